package com.evlelor.colorandshapes.pojo;

import android.widget.ImageView;

/**
 * A turned memory card: its view and its row and column in the grid.
 */
public class Card {

    public int x;
    public int y;
    public ImageView button;

    /**
     * The given view itself is kept, so changes made through button show on screen.
     */
    public Card(ImageView button, int x, int y) {
        this.button = button;
        this.x = x;
        this.y = y;
    }
}
