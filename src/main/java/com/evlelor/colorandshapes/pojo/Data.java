/*
 * Holds one item's image identifier, its text, a colorSeq value, a colour identifier and a clicked
 * flag. The constructor sets all of these, and any of them can be changed later through the
 * setters or by writing the public fields directly.
 */
package com.evlelor.colorandshapes.pojo;

public class Data {
    public int imageId;
    public String txt;
    public int colorSeq;
    public boolean isClicked() {
        return clicked;
    }
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getColorId and setColorId.
     */
    int colorId;
    public boolean clicked;
    public Data(int colorSeq, int imageId, String txt,int colorId) {
        this.imageId = imageId;
        this.txt = txt;
        this.colorSeq = colorSeq;
        this.colorId = colorId;
        // Every new item starts unclicked, whatever the other arguments are.
        clicked = false;
    }

    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public String getTxt() {
        return txt;
    }
    public void setTxt(String txt) {
        this.txt = txt;
    }
    public int getColorSeq() {
        return colorSeq;
    }
    public void setColorSeq(int colorSeq) {
        this.colorSeq = colorSeq;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

}
