/*
 * Bundles the integer values that describe one picture: its image, a sound and a name sound, each
 * paired with a boolean flag, plus a name, a background colour and a type. The constructor fills
 * every field in one call, and getters and setters read or replace each value on its own. No
 * method here checks a flag against its sound value.
 */
package com.evlelor.colorandshapes.pojo;

public class ImageClass {
    int imageResourceId;
    /**
     * The flag and imageSoundId are set and read independently, and no method here updates one
     * when the other changes.
     */
    boolean imageSoundIdFlag;
    int imageSoundId;
    /**
     * Stored apart from imageNameSoundID in the same way: changing either leaves the other as it
     * was.
     */
    boolean imageNameSoundIDFlag;
    int imageNameSoundID;
    int imageName;
    int imageBackgroundColor;

    int imageType;
    /**
     * The arguments are positional and mostly int, so swapping two of them still compiles. The
     * order is image, sound flag, sound, name-sound flag, name sound, name, background colour,
     * type.
     */
    public ImageClass(int imageResourceId, boolean imageSoundIdFlag,
                      int imageSoundId, boolean imageNameSoundIDFlag,
                      int imageNameSoundID, int imageName, int imageBackgroundColor,
                      int imageType) {
        this.imageResourceId = imageResourceId;
        this.imageSoundIdFlag = imageSoundIdFlag;
        this.imageSoundId = imageSoundId;
        this.imageNameSoundIDFlag = imageNameSoundIDFlag;
        this.imageNameSoundID = imageNameSoundID;
        this.imageName = imageName;
        this.imageBackgroundColor = imageBackgroundColor;
        this.imageType = imageType;
    }

    public boolean isImageSoundIdFlag() {
        return imageSoundIdFlag;
    }

    public void setImageSoundIdFlag(boolean imageSoundIdFlag) {
        this.imageSoundIdFlag = imageSoundIdFlag;
    }

    public int getImageSoundId() {
        return imageSoundId;
    }

    public void setImageSoundId(int imageSoundId) {
        this.imageSoundId = imageSoundId;
    }

    public boolean isImageNameSoundIDFlag() {
        return imageNameSoundIDFlag;
    }

    public void setImageNameSoundIDFlag(boolean imageNameSoundIDFlag) {
        this.imageNameSoundIDFlag = imageNameSoundIDFlag;
    }

    public int getImageNameSoundID() {
        return imageNameSoundID;
    }

    public void setImageNameSoundID(int imageNameSoundID) {
        this.imageNameSoundID = imageNameSoundID;
    }

    /**
     * @return the imageBackgroundColor
     */
    public int getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    /**
     * @param imageBackgroundColor the imageBackgroundColor to set
     */
    public void setImageBackgroundColor(int imageBackgroundColor) {
        this.imageBackgroundColor = imageBackgroundColor;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    /**
     * @return the imageType
     */
    public int getImageType() {
        return imageType;
    }

    /**
     * @param imageType the imageType to set
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
