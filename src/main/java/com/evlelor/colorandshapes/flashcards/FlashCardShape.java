/*
 * Shows ten shape flash cards as swipeable portrait pages, with arrow, replay, home, quiz and
 * match buttons and an optional banner ad. onCreate fills the static card list through getList,
 * stores its size in LIST_SIZE and only then attaches MyPagerAdapter, which reads the same static
 * list and size to build one MyImageFragmentShape per page. The page callback keeps pos, name, the
 * background colour, the texture and the spoken name in step with the visible page. onClick uses
 * pos to step pages or replay the name, and finishActivity shows an interstitial, plays a click
 * and closes the screen.
 */
package com.evlelor.colorandshapes.flashcards;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.evlelor.colorandshapes.Match;
import com.evlelor.colorandshapes.Quiz;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.fragment.MyImageFragmentShape;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClass;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlashCardShape extends FragmentActivity implements View.OnClickListener{

    /**
     * Passed as the last ImageClass argument for every card built in createShapeSet.
     */
    public static final int TYPE_SHAPE = 9;
    /**
     * Static so the static adapter's getItemCount can read it; it stays 0 until onCreate assigns
     * it, and with 0 the pager shows no pages.
     */
    private static int LIST_SIZE = 0;
    /**
     * Shared by the activity and the static adapter; the constructor creates it if it is null, and
     * getList empties and refills it on every onCreate.
     */
    private static List<ImageClass> imageClassList;
    public static boolean ttsManagerIntiated = false;
    /**
     * Index of the visible card; reset to 0 in onCreate and updated in onPageSelected, and the
     * left and right buttons step from it.
     */
    public static int pos;
    /**
     * Set only in onPageSelected, from the string resource of the selected card's name.
     */
    public static String name;
    /**
     * Instance used as the click listener for every button; onDestroy clears it only if it still
     * points at that instance.
     */
    public static FlashCardShape mContext = null;
    private ViewPager2 vpPager;
    private MyPagerAdapter adapterViewPager;
    private ImageView btnLeft, btnPlay, btnRight;
    ImageView btnHome;
    ToggleButton btnSound;
    ImageView btnQuiz;
    ImageView btnMatch;
    LinearLayout relativeLayoutControls;
    RelativeLayout relativeLayoutTop,rlTopTexture;
    Random random;

    private Intent intent;
    public MyMediaPlayer mediaPlayer;
    private AdView myAdView;

    /**
     * Built by createShapeSet and appended in this order by addShapeSet, so shapeN becomes page
     * N-1, matching the index used by getShapeImages.
     */
    ImageClass shape1;
    ImageClass shape2;
    ImageClass shape3;
    ImageClass shape4;
    ImageClass shape5;
    ImageClass shape6;
    ImageClass shape7;
    ImageClass shape8;
    ImageClass shape9;
    ImageClass shape10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reset before the list is read at the background step below, so a new screen starts on
        // the first card.
        FlashCardShape.pos = 0;

        MyAdmob.createAd(this, null);
        FlashCardShape.mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        System.gc();

        mediaPlayer = new MyMediaPlayer(this);

        // Must run before the list is read below; on an empty list, get(pos) would throw
        // IndexOutOfBoundsException.
        getList();

        setContentView(R.layout.view_pager);

        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnLeft.setOnClickListener(mContext);

        btnPlay = (ImageView) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(mContext);

        btnRight = (ImageView) findViewById(R.id.btnRight);
        btnRight.setOnClickListener(mContext);

        btnHome = (ImageView) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(mContext);

        btnQuiz = (ImageView) findViewById(R.id.btnQuiz);
        btnQuiz.setOnClickListener(mContext);

        btnMatch = (ImageView) findViewById(R.id.btnMatch);
        btnMatch.setOnClickListener(mContext);

        relativeLayoutControls = (LinearLayout) findViewById(R.id.rlTop);
        relativeLayoutControls.setBackgroundResource(imageClassList.get(pos).getImageBackgroundColor());

        rlTopTexture = (RelativeLayout) findViewById(R.id.rlTopTexture);
        getRandomTexture();
        rlTopTexture.setBackgroundResource(getRandomTexture());

        // Assigned before the adapter is created and set, because getItemCount returns this value.
        LIST_SIZE = imageClassList.size();

        vpPager = (ViewPager2) findViewById(R.id.pager);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), getLifecycle());
        vpPager.setAdapter(adapterViewPager);

        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Hides the arrows at the ends: with LIST_SIZE 10, position 0 hides the left arrow
                // and position 9 hides the right one.
                if (position == 0) {
                    btnLeft.setVisibility(View.INVISIBLE);
                } else
                    btnLeft.setVisibility(View.VISIBLE);

                if (position == (LIST_SIZE - 1)) {
                    btnRight.setVisibility(View.INVISIBLE);
                } else
                    btnRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.swipe);
                // pos is updated first because the name, background and sound steps below all read
                // the list at pos.
                pos = position;
                name = getResources().getString(imageClassList.get(pos).getImageName());
                relativeLayoutControls.setBackgroundResource(imageClassList.get(pos).getImageBackgroundColor());
                rlTopTexture.setBackgroundResource(getRandomTexture());
                playObjectSound(position);
            }
        });

        setupAD();

    }


    private void setupAD() {
        MyAdView ad = new MyAdView(this);
        FrameLayout flAD = (FrameLayout) findViewById(R.id.adContainer);

        // The ad is loaded only when the stored choice is 0; any other value removes the container
        // from the layout with GONE.
        if (SharedPreference.getBuyChoise(this) == 0) {
            ad.SetAD(flAD);
        } else
            flAD.setVisibility(View.GONE);

    }


    /**
     * Only creates the list when it is null and never clears it; content is replaced later in
     * getList.
     */
    public FlashCardShape() {
        if (imageClassList == null) {
            imageClassList = new ArrayList<>();
        }
    }

    /**
     * getimageClassList returns the same static list, so the assignment keeps the reference;
     * createShapeSet must run before addShapeSet, which appends the fields it builds.
     */
    private void getList() {
        imageClassList = getimageClassList();

        createShapeSet();
        addShapeSet();
    }

    public List<ImageClass> getimageClassList() {
        return imageClassList;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.StopMp();

    }


    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.StopMp();
    }


    /**
     * nextInt(5) + 1 gives 1 to 5, and each value maps to one of five patterns; for example a draw
     * of 2 gives 3, which selects patternzigzag.
     */
    public int getRandomTexture() {
        int texture = 0;
        random = new Random();
        int randomTexture = random.nextInt(5) + 1;
        switch (randomTexture) {
            case 1:
                texture = R.drawable.patterncircle;
                break;
            case 2:
                texture = R.drawable.patternlines;
                break;
            case 3:
                texture = R.drawable.patternzigzag;
                break;
            case 4:
                texture = R.drawable.patternlines2;
                break;
            case 5:
                texture = R.drawable.patternzigzag2;
                break;
            default:
                texture = R.drawable.patternzigzag;
        }

        return texture;
    }

    /**
     * Static, so it holds no reference to the activity and reads only the static list and
     * LIST_SIZE.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        @NonNull
        public Fragment createFragment(int position) {
            // Combines the picture for this index from getShapeImages with nine fields of the card
            // at the same position in the list.
            return MyImageFragmentShape.newInstance(FlashCardShape.getShapeImages(position),
                    imageClassList.get(position).getImageResourceId(),
                    imageClassList.get(position).isImageSoundIdFlag(),
                    imageClassList.get(position).getImageSoundId(),
                    imageClassList.get(position).isImageNameSoundIDFlag(),
                    imageClassList.get(position).getImageNameSoundID(),
                    imageClassList.get(position).getImageName(),
                    imageClassList.get(position).getImageBackgroundColor(),
                    imageClassList.get(position).getImageType());
        }

        @Override
        public int getItemCount() {
            return LIST_SIZE;
        }
    }

    public void addShapeSet() {

        // Emptying first keeps the list at exactly ten cards when onCreate runs again on a new
        // instance.
        removeListItem();

        imageClassList.add(shape1);
        imageClassList.add(shape2);
        imageClassList.add(shape3);
        imageClassList.add(shape4);
        imageClassList.add(shape5);
        imageClassList.add(shape6);
        imageClassList.add(shape7);
        imageClassList.add(shape8);
        imageClassList.add(shape9);
        imageClassList.add(shape10);

    }

    public void removeListItem() {
        // Removing the list's own elements from itself leaves it empty.
        imageClassList.removeAll(imageClassList);
    }

    public void createShapeSet(){

        // Each card takes a drawable, an object-sound flag and sound, a name-sound flag and sound,
        // a name string, a yellow background and TYPE_SHAPE; every name flag is true, so
        // playObjectSound speaks every card.
        shape1  = new ImageClass(R.drawable.s_circle, true, R.raw.clock, true,R.raw.shape_circle, R.string.shape_circle, R.color.yellow, TYPE_SHAPE);
        shape2  = new ImageClass(R.drawable.s_rectangle, true, R.raw.blackboard, true, R.raw.shape_rectangle, R.string.shape_rectangle, R.color.yellow, TYPE_SHAPE);
        shape3  = new ImageClass(R.drawable.s_triangle, true, R.raw.pizza, true,R.raw.shape_triangle, R.string.shape_triangle, R.color.yellow, TYPE_SHAPE);
        shape4  = new ImageClass(R.drawable.s_square, true, R.raw.chocolate,true, R.raw.shape_square, R.string.shape_square, R.color.yellow, TYPE_SHAPE);
        shape5  = new ImageClass(R.drawable.s_oval, true, R.raw.egg, true,R.raw.shape_oval, R.string.shape_oval, R.color.yellow, TYPE_SHAPE);
        shape6  = new ImageClass(R.drawable.s_diamond, true, R.raw.kite,true, R.raw.shape_diamond, R.string.shape_diamond, R.color.yellow, TYPE_SHAPE);
        shape7  = new ImageClass(R.drawable.s_heart, true, R.raw.balloon,true, R.raw.shape_heart, R.string.shape_heart, R.color.yellow, TYPE_SHAPE);
        shape8  = new ImageClass(R.drawable.s_star, true, R.raw.starfish, true, R.raw.shape_star, R.string.shape_star, R.color.yellow, TYPE_SHAPE);
        shape9  = new ImageClass(R.drawable.s_hexagon, true, R.raw.honeycomb, true,R.raw.shape_hexagon, R.string.shape_hexagon, R.color.yellow, TYPE_SHAPE);
        shape10  = new ImageClass(R.drawable.s_pentagon, true, R.raw.diamond, true,R.raw.shape_pentagon, R.string.shape_pentagon, R.color.yellow, TYPE_SHAPE);

    }

    private void animateClick(View v) {
        Animation animWheel = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animWheel);
    }

    @Override
    public void onClick(View v) {
        // Focusable-in-touch-mode is turned on only long enough to request focus, then turned off
        // again.
        animateClick(v);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        switch (v.getId()) {

            case R.id.btnLeft:
                playClickSound();
                // The page change fires onPageSelected, which updates pos; at position 0 the left
                // arrow is hidden by onPageScrolled.
                vpPager.setCurrentItem(pos - 1);
                break;
            case R.id.btnPlay:
                playClickSound();
                playObjectSound(pos);
                break;
            case R.id.btnRight:
                playClickSound();
                vpPager.setCurrentItem(pos + 1);
                break;
            case R.id.btnHome:
                // No playClickSound call here, because finishActivity plays the click itself.
                finishActivity();
                break;
            case R.id.btnQuiz:
                playClickSound();
                startActivity(new Intent(FlashCardShape.this, Quiz.class));
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
                break;
            case R.id.btnMatch:
                playClickSound();
                startActivity(new Intent(FlashCardShape.this, Match.class));
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference from being cleared when an older
        // one is destroyed.
        if (mContext == this)
            mContext = null;
    }

    /**
     * Stops any current sound first, then plays the name sound only when that card's flag is set;
     * with no flag set, nothing plays.
     */
    public void playObjectSound(int position) {
        mediaPlayer.StopMp();
        if (imageClassList.get(position).isImageNameSoundIDFlag()) {
            mediaPlayer.playSound(imageClassList.get(position).getImageNameSoundID());
        }
    }

    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Requests the interstitial, plays the click after stopping any sound, then closes the
     * activity.
     */
    private void finishActivity() {
        MyAdmob.showInterstitial(this);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
    }

    /**
     * Returns the picture for each page in the same order as shape1 to shape10, for example 2
     * gives the triangle pizza; any index outside 0 to 9 falls back to the clock picture.
     */
    private static int getShapeImages(int position) {

        switch (position) {

            case 0:
                return R.drawable.white_clock;
            case 1:
                return R.drawable.black_blackboard;
            case 2:
                return R.drawable.shape_trianglepizza;
            case 3:
                return R.drawable.shape_squarechoco;
            case 4:
                return R.drawable.white_egg;
            case 5:
                return R.drawable.shape_diamonkite;
            case 6:
                return R.drawable.shape_heartballoon;
            case 7:
                return R.drawable.shape_starfish;
            case 8:
                return R.drawable.shape_hexagonbeehive;
            case 9:
                return R.drawable.shape_pentagondiamond;
            default:
                return R.drawable.white_clock;
        }
    }
}
