/*
 * Runs a colour-finding game: twelve objects, three of each colour, are shuffled onto twelve shelf
 * views. Each round names one of four colours and lasts until all three matching objects are
 * tapped. Round state lives in currentColor, round, roundOver and each Data's clicked flag, and
 * checkObject updates it. After a win, a 2000 ms Handler post calls nextRound, which moves to the
 * next colour, or reshuffles everything after the fourth. finishActivity sets homeButtonClicked so
 * a pending post does nothing after exit, and each resume opens lockActivity while getBuyChoise is
 * 0.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.Data;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Game where objects of the named colour are picked out of an almirah, one colour per round.
 */
public class ColorObjectAlmirahGame extends Activity implements View.OnClickListener {
    /**
     * These values are both each Data's colour and the indexes into colorNames, colorSounds and
     * colorIds, so they must stay 0 to 3 in this order. startGame also loops from COLOR_RED to
     * COLOR_YELLOW.
     */
    public static final int COLOR_RED = 0;
    public static final int COLOR_BLUE = 1;
    public static final int COLOR_GREEN = 2;
    public static final int COLOR_YELLOW = 3;
    // Indexed by the colorSeq values above.
    private final int[] colorNames = {R.string.color_red, R.string.color_blue, R.string.color_green, R.string.color_yellow};
    /**
     * colorSounds and colorIds use the same index order as colorNames.
     */
    private final int[] colorSounds = {R.raw.color_red, R.raw.color_blue, R.raw.color_green, R.raw.color_yellow};
    private final int[] colorIds = {R.color.red, R.color.blue, R.color.green, R.color.yellow};
    /**
     * There are twelve ids, one per entry in dataList. startGame reads dataList by each view's
     * position, so the two counts must match.
     */
    private final int[] objectIds = {R.id.object1, R.id.object2, R.id.object3, R.id.object4, R.id.object5, R.id.object6,
            R.id.object7, R.id.object8, R.id.object9, R.id.object10, R.id.object11, R.id.object12};

    private ImageView btnExit;
    private TextView tvColorName;
    private Intent intent;
    private MyMediaPlayer mediaPlayer;
    private Handler mHandler;
    private boolean homeButtonClicked = false;
    /**
     * roundOver is true from a won round until the next round starts, and it blocks taps in
     * between.
     */
    private boolean roundOver = false;
    private int round = 0;
    /**
     * colorOrder holds a shuffled order of the four colours, and round is its index.
     */
    private ArrayList<Integer> colorOrder = new ArrayList<>();

    ArrayList<Data> dataList;
    List<ImageView> objectImagesArr = new ArrayList<>();
    int currentColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.almirah_game);
        // An interstitial starts loading here so that one may be ready at exit.
        MyAdmob.createAd(this, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaPlayer = new MyMediaPlayer(this);
        mHandler = new Handler();
        homeButtonClicked = false;

        // The order matters: startGame needs both dataList and the views collected by
        // getLayoutIds.
        createDataSet();
        getLayoutIds();
        startGame();
        setupAD();
    }

    private void setupAD() {
        MyAdView adView = new MyAdView(this);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        // The banner is shown only while getBuyChoise returns 0; otherwise its container is removed.
        if (SharedPreference.getBuyChoise(this) == 0)
            adView.SetAD(adContainer);
        else
            adContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
        // This runs on every resume, not only the first, so returning from lockActivity without
        // buying opens it again.
        if (SharedPreference.getBuyChoise(this) == 0) {
            intent = new Intent(this, lockActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Twelve objects, three of each colour; one per ImageView of the almirah.
     */
    private void createDataSet() {
        dataList = new ArrayList<>();
        // Each entry's colorSeq and colour resource agree, but allFound and checkObject use
        // colorSeq alone.
        dataList.add(new Data(COLOR_RED, R.drawable.red_apple, "apple", R.color.red));
        dataList.add(new Data(COLOR_RED, R.drawable.red_car, "car", R.color.red));
        dataList.add(new Data(COLOR_RED, R.drawable.red_strawberry, "strawberry", R.color.red));
        dataList.add(new Data(COLOR_BLUE, R.drawable.blue_bird, "bird", R.color.blue));
        dataList.add(new Data(COLOR_BLUE, R.drawable.blue_balloon, "balloon", R.color.blue));
        dataList.add(new Data(COLOR_BLUE, R.drawable.blue_butterfly, "butterfly", R.color.blue));
        dataList.add(new Data(COLOR_GREEN, R.drawable.green_car, "car", R.color.green));
        dataList.add(new Data(COLOR_GREEN, R.drawable.green_book, "book", R.color.green));
        dataList.add(new Data(COLOR_GREEN, R.drawable.green_turtle, "turtle", R.color.green));
        dataList.add(new Data(COLOR_YELLOW, R.drawable.yellow_sun, "sun", R.color.yellow));
        dataList.add(new Data(COLOR_YELLOW, R.drawable.yellow_duck, "duck", R.color.yellow));
        dataList.add(new Data(COLOR_YELLOW, R.drawable.yellow_bananas, "bananas", R.color.yellow));
    }

    private void getLayoutIds() {
        tvColorName = (TextView) findViewById(R.id.tvColorName);
        btnExit = (ImageView) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);
        for (int id : objectIds) {
            ImageView iv = (ImageView) findViewById(id);
            iv.setOnClickListener(this);
            // Views are added in objectIds order, which is the shelf order the tags refer to.
            objectImagesArr.add(iv);
        }
    }

    /**
     * Shuffles the objects onto the shelves, each view's tag holding its index in dataList, and
     * shuffles the order in which the colours are named.
     */
    private void startGame() {
        // Because the list is shuffled first, tag k points at the shuffled entry now shown in view
        // k.
        Collections.shuffle(dataList);
        for (int k = 0; k < objectImagesArr.size(); k++) {
            Data data = dataList.get(k);
            // This clears the found flags left from an earlier game.
            data.setClicked(false);
            ImageView iv = objectImagesArr.get(k);
            iv.setTag(k);
            iv.setImageResource(data.getImageId());
            iv.setContentDescription(data.getTxt());
            // Full opacity is restored on objects that were dimmed when found.
            iv.setAlpha(1f);
        }
        colorOrder.clear();
        for (int c = COLOR_RED; c <= COLOR_YELLOW; c++)
            colorOrder.add(c);
        Collections.shuffle(colorOrder);
        round = 0;
        startRound();
    }

    private void startRound() {
        roundOver = false;
        // Example: with colorOrder [2, 0, 3, 1], round 0 names green, round 1 red and round 3
        // blue.
        currentColor = colorOrder.get(round);
        tvColorName.setText(colorNames[currentColor]);
        tvColorName.setTextColor(getResources().getColor(colorIds[currentColor]));
        tvColorName.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in));
        // playSound stops whatever sound was already playing.
        mediaPlayer.playSound(colorSounds[currentColor]);
    }

    /**
     * Runs 2000 ms after a round is won; after the last colour the game starts over.
     */
    private void nextRound() {
        // This check stops a post queued before exit from starting another round.
        if (homeButtonClicked)
            return;
        round++;
        // After the fourth round, round becomes 4, which equals the list size, so a new shuffled
        // game begins.
        if (round < colorOrder.size())
            startRound();
        else
            startGame();
    }

    /**
     * This returns true only once every object of the current colour has been tapped, which with
     * three per colour is the third correct tap.
     */
    private boolean allFound() {
        for (Data data : dataList)
            if (data.getColorSeq() == currentColor && !data.isClicked())
                return false;
        return true;
    }

    /**
     * A found object is ignored, so it counts once; taps wait while a won round moves on.
     */
    private void checkObject(ImageView view, Data data) {
        // A found object stays tappable but does nothing. A wrong tap sets no flag, so only
        // correct taps count toward the round.
        if (roundOver || data.isClicked())
            return;
        if (data.getColorSeq() == currentColor) {
            data.setClicked(true);
            // Half opacity marks the object as found until startGame restores it.
            view.setAlpha(0.5f);
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in));
            mediaPlayer.playSound(R.raw.yupi);
            if (allFound()) {
                // roundOver is set before the delay, so taps during the 2000 ms cannot act on the
                // finished colour.
                roundOver = true;
                mediaPlayer.speakApplause();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextRound();
                    }
                }, 2000);
            }
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            mediaPlayer.playSound(R.raw.wrong);
        }
    }

    @Override
    public void onClick(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        switch (v.getId()) {
            case R.id.btnExit:
                startButtonAnimation(btnExit);
                break;
            default:
                // Only the object views carry Integer tags, so any other view falls through here
                // with no effect.
                if (v.getTag() instanceof Integer)
                    checkObject((ImageView) v, dataList.get((Integer) v.getTag()));
                break;
        }
    }

    /**
     * The activity finishes only when the bounce ends, so the press is seen first.
     */
    private void startButtonAnimation(ImageView imageButton) {
        Animation animation = AnimationUtils.loadAnimation(ColorObjectAlmirahGame.this, R.anim.bounce);
        // The 320 ms set here replaces the animation's own duration, so it is the wait before the
        // activity closes.
        animation.setDuration(320);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishActivity();
            }
        });
        imageButton.startAnimation(animation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sound stops whenever the screen is hidden, including when lockActivity opens over it.
        mediaPlayer.StopMp();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Setting the flag first stops a pending round change from going on after exit.
     */
    private void finishActivity() {
        // The flag is set before anything else, so nextRound stops even if the post fires while
        // the activity is finishing.
        homeButtonClicked = true;
        MyAdmob.showInterstitial(this);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
    }
}
