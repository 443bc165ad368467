/*
 * Groups the data for one shape entry: the shape image, an object image and its completed form as
 * integer identifiers, a sound identifier held as a String, and an integer shape type. The
 * constructor sets all five, and getters and setters expose each one independently.
 */
package com.evlelor.colorandshapes.pojo;

public class ImageClassShape {
    int imageShapeId;
    int imageShapeObjectId;
    String shapeSoundId;
    int shapeType;
    int imageShapeObjectCompleteId;

    /**
     * The completed object id is the third argument, ahead of the String sound id and the type,
     * which differs from the field declaration order.
     */
    public ImageClassShape(int imageShapeId, int imageShapeObjectId, int imageShapeObjectCompleteId, String shapeSoundId, int shapeType) {
        this.imageShapeId = imageShapeId;
        this.imageShapeObjectId = imageShapeObjectId;
        this.shapeSoundId = shapeSoundId;
        this.shapeType = shapeType;
        this.imageShapeObjectCompleteId = imageShapeObjectCompleteId;
    }

    public int getImageShapeId() {
        return imageShapeId;
    }

    public void setImageShapeId(int imageShapeId) {
        this.imageShapeId = imageShapeId;
    }

    public int getImageShapeObjectId() {
        return imageShapeObjectId;
    }

    public void setImageShapeObjectId(int imageShapeObjectId) {
        this.imageShapeObjectId = imageShapeObjectId;
    }

    public String getShapeSoundId() {
        return shapeSoundId;
    }

    public void setShapeSoundId(String shapeSoundId) {
        this.shapeSoundId = shapeSoundId;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getImageShapeObjectCompleteId() {
        return imageShapeObjectCompleteId;
    }

    public void setImageShapeObjectCompleteId(int imageShapeObjectCompleteId) {
        this.imageShapeObjectCompleteId = imageShapeObjectCompleteId;
    }
}
