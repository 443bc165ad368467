/*
 * Groups the integer identifiers for one colour entry: the colour image, an object image, a
 * completed object image, and sounds for the colour and for the object. Values are set by the
 * constructor and read or replaced through matching getters and setters.
 */
package com.evlelor.colorandshapes.pojo;

public class ImageClassColor {
    int imageColorId;
    int imageColorObjectId;
    int colorSoundId;
    int colorObjectSoundID;
    
    /**
     * The argument order differs from the field order. The completed object id comes third,
     * between the object id and the colour sound, and the two sound ids come last.
     */
    public ImageClassColor(int imageColorId, int imageColorObjectId, int imageColorObjectCompleteId, 
            int colorSoundId, int colorObjectSoundID) {
        this.imageColorId = imageColorId;
        this.imageColorObjectId = imageColorObjectId;
        this.colorSoundId = colorSoundId;
        this.colorObjectSoundID = colorObjectSoundID;
        this.imageColorObjectCompleteId = imageColorObjectCompleteId;
    }
    
    public int getImageColorId() {
        return imageColorId;
    }
    public void setImageColorId(int imageColorId) {
        this.imageColorId = imageColorId;
    }
    public int getImageColorObjectId() {
        return imageColorObjectId;
    }
    public void setImageColorObjectId(int imageColorObjectId) {
        this.imageColorObjectId = imageColorObjectId;
    }
    public int getColorSoundId() {
        return colorSoundId;
    }
    public void setColorSoundId(int colorSoundId) {
        this.colorSoundId = colorSoundId;
    }
    public int getColorObjectSoundID() {
        return colorObjectSoundID;
    }
    public void setColorObjectSoundID(int colorObjectSoundID) {
        this.colorObjectSoundID = colorObjectSoundID;
    }
    /**
     * Declared below the accessors, but the constructor fills it like the others.
     */
    int imageColorObjectCompleteId;

    public int getImageColorObjectCompleteId() {
        return imageColorObjectCompleteId;
    }

    public void setImageColorObjectCompleteId(int imageColorObjectCompleteId) {
        this.imageColorObjectCompleteId = imageColorObjectCompleteId;
    }
}
