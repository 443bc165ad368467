package com.evlelor.colorandshapes.constants;

import com.evlelor.colorandshapes.R;

/**
 * Values shared between the screens through static fields.
 */
public class MyConstant {

    // Card set chosen in FlashCardCategory and read by the pager, Quiz and Match.
    public static int flashCardType = 0;

    // Colouring book pages: 0 is the blank page, 4 the more-apps tile, and the last one takes
    // tile 4's place for play-pass users.
    public static int[] bitmapIds = {R.drawable.page_0, R.drawable.page_1, R.drawable.page_2,
            R.drawable.page_3, R.drawable.page_4, R.drawable.page_5, R.drawable.page_6,
            R.drawable.page_7, R.drawable.page_8, R.drawable.page_9, R.drawable.page_10,
            R.drawable.page_11, R.drawable.page_12, R.drawable.page_13, R.drawable.page_14,
            R.drawable.page_15, R.drawable.page_16, R.drawable.page_17, R.drawable.page_18,
            R.drawable.page_19};
    /**
     * This is the same array object as bitmapIds, not a copy, so a write through either name
     * changes both.
     */
    public static int[] selected_bitmapIds = bitmapIds;
    // -1 means the blank page.
    public static int selectedImageFromBitmap = -1;
    /**
     * 0 is the fill tool and 1 the brush. Because the field is static, the choice carries over to
     * the next DrawActivity.
     */
    public static int selectedTool = 0;
    public static boolean fromGridActivityColoringBook = false;
    /**
     * DrawActivity sets this before it opens the grid again.
     */
    public static boolean isBackFromDrawActivity = false;
    public static int widthInPixels, heightInPixels;

    public static boolean showNewApp = true;
    public static boolean updateChecked = false;

    // Replaced by the link read from the server in MainActivity.
    public static String youtubeLink = "https://www.youtube.com/";
    // Package opened in the store by a long press on the more-apps tile.
    public static String randomCorrectLink1 = "com.example.moreapps";

    // Google's published sample ids for AdMob tests.
    public static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String BANNER_AD_ID = "ca-app-pub-3940256099942544/6300978111";
}
