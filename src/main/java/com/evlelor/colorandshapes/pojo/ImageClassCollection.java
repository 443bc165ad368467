/*
 * Describes a picture together with a list of further integer values: an image, a sound with its
 * flag, a name, and the list. The constructor and setImageCollectionArr store the list reference
 * as given, and getImageCollectionArr returns that same reference. Changes made to the list
 * through one side are therefore seen through the other.
 */
package com.evlelor.colorandshapes.pojo;

import java.util.ArrayList;

public class ImageClassCollection {
    int imageResourceId;
    boolean imageSoundIdFlag;
    int imageSoundId;
    int imageName;
    ArrayList<Integer> imageCollectionArr;

    public ImageClassCollection(int imageResourceId, boolean imageSoundIdFlag,
                                int imageSoundId, int imageName, ArrayList<Integer> imageCollectionArr) {
        this.imageResourceId = imageResourceId;
        this.imageSoundIdFlag = imageSoundIdFlag;
        this.imageSoundId = imageSoundId;
        this.imageName = imageName;
        // A null list is accepted here, and getImageCollectionArr then returns null.
        this.imageCollectionArr = imageCollectionArr;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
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

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public ArrayList<Integer> getImageCollectionArr() {
        return imageCollectionArr;
    }

    public void setImageCollectionArr(ArrayList<Integer> imageCollectionArr) {
        this.imageCollectionArr = imageCollectionArr;
    }
}
