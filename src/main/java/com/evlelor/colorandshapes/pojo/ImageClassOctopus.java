/*
 * Holds seven integer values in numbered fields plus one colour sound identifier, all supplied
 * together by the constructor. Each of the eight values has its own getter and setter, and none
 * depends on another. There is no indexed access, so each numbered slot is read through its own
 * getter.
 */
package com.evlelor.colorandshapes.pojo;

public class ImageClassOctopus {
    int octopus1;
    int octopus2;
    int octopus3;
    int octopus4;
    int octopus5;
    int octopus6;
    int octopus7;
    /**
     * The only value that is not one of the numbered slots; it is stored and returned unchanged.
     */
    int octopusColorSound;

    /**
     * The arguments map one to one onto the fields in the same order. The first seven fill
     * octopus1 through octopus7, and the last sets octopusColorSound.
     */
    public ImageClassOctopus(int octopus1, int octopus2, int octopus3,
                             int octopus4, int octopus5, int octopus6,
                             int octopus7, int octopusColorSound) {
        this.octopus1 = octopus1;
        this.octopus2 = octopus2;
        this.octopus3 = octopus3;
        this.octopus4 = octopus4;
        this.octopus5 = octopus5;
        this.octopus6 = octopus6;
        this.octopus7 = octopus7;
        this.octopusColorSound = octopusColorSound;
    }

    public int getOctopus1() {
        return octopus1;
    }

    public void setOctopus1(int octopus1) {
        this.octopus1 = octopus1;
    }

    public int getOctopus2() {
        return octopus2;
    }

    public void setOctopus2(int octopus2) {
        this.octopus2 = octopus2;
    }

    public int getOctopus3() {
        return octopus3;
    }

    public void setOctopus3(int octopus3) {
        this.octopus3 = octopus3;
    }

    public int getOctopus4() {
        return octopus4;
    }

    public void setOctopus4(int octopus4) {
        this.octopus4 = octopus4;
    }

    public int getOctopus5() {
        return octopus5;
    }

    public void setOctopus5(int octopus5) {
        this.octopus5 = octopus5;
    }

    public int getOctopus6() {
        return octopus6;
    }

    public void setOctopus6(int octopus6) {
        this.octopus6 = octopus6;
    }

    public int getOctopus7() {
        return octopus7;
    }

    public void setOctopus7(int octopus7) {
        this.octopus7 = octopus7;
    }

    public int getOctopusColorSound() {
        return octopusColorSound;
    }

    public void setOctopusColorSound(int octopusColorSound) {
        this.octopusColorSound = octopusColorSound;
    }
}
