/*
 * Runs a colour-matching round in which three colour drops are dragged onto three fish. A drop
 * counts as a match when both views carry the same integer tag, which is an index into the list of
 * nine colour sets. onCreate builds and fills that list, picks three distinct indices, and tags
 * and paints the top colour views and the fish in two independent shuffles. It then starts a chain
 * of animations: each fish slides in after the previous one, the colours pop in one by one, and
 * only the last pop-in attaches the touch, click and drag listeners. Each correct drop fills its
 * fish and swims it away; the third fires confetti and relaunches the activity two seconds later
 * with a new draw.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClassColor;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Activity that owns the views, the media player and all game state, and also handles taps on the
 * exit button and the three fish.
 */
public class ColorFishDragMatch extends Activity implements View.OnClickListener {
    private ImageView btnExit, btnHome, myImage1, myImage2, myImage3,
            myImage4, myImage5, myImage6,dust;
    /**
     * Both arrays hold the same three colour indices in separately shuffled orders: num for the
     * draggable colour views and numBottom for the fish, so each colour has exactly one fish with
     * an equal tag.
     */
    private int[] num,numBottom;
    private Intent intent;
    private String mLang;
    private Animation anim, animation21, animation;
    private Animation animation22, animation23;
    private TranslateAnimation translate2;
    private MyMediaPlayer mediaPlayer;
    private View view;
    /**
     * The three distinct indices taken from the colour list before shuffling.
     */
    private Integer randomCorrect1, randomCorrect2,randomCorrect3;
    /**
     * The fish whose shake is running; the shake's end listener reads it to start the rotation on
     * that same fish.
     */
    private ImageView clickedFishId;
    /**
     * Count of correct drops this round; the win check reads it before incrementing it, so the
     * third match sees the value 2.
     */
    private int i = 0;
    private boolean dragEnded = false;
    private ArrayList<ImageClassColor> ImageClassListColor;
    /**
     * Matches needed to end a round; the win check compares i against item_count - 1 because i has
     * not yet been incremented at that point.
     */
    private int item_count = 3;//number of game item
    /**
     * Set when the player leaves through exit or back; restartActivity does nothing once it is
     * true, so a delayed relaunch cannot reopen a closed game.
     */
    private boolean homeButtonClicked = false;


    /**
     * Nine colour sets built by createcolorSet; their order in ImageClassListColor is what the
     * integer tags index.
     */
    ImageClassColor color1, color2, color3, color4, color5, color6, color7,color8, color9;
    int posOnRandomSelection;

    /**
     * Order matters: the sets must exist before they are added, the list must hold nine entries
     * before setRandomNo draws indices, and the views must be found before tags and images are
     * set. Fish and colours start hidden and only appear through the entry animations started by
     * setFishAnimation1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fish_color_game);
        MyAdmob.createAd(this, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.matchingpair);

        //get image arraylist
        if (ImageClassListColor == null) {
            ImageClassListColor = new ArrayList<ImageClassColor>();
        }
        // Shake played when a fish is tapped; at its end the rotate animation runs on the fish
        // stored by setClickedFishId, which onClick sets before starting the shake.
        anim = AnimationUtils.loadAnimation(ColorFishDragMatch.this, R.anim.shake_shapes);
        anim.setDuration(320);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(getClickedFishId());
            }
        });
        createcolorSet();
        addColorSet();
        homeButtonClicked = false;
        // Fills num and numBottom with three colour indices; needs the list that addColorSet has
        // just filled.
        setRandomNo();
        myImage1 = (ImageView) findViewById(R.id.color1);
        myImage2 = (ImageView) findViewById(R.id.color2);
        myImage3 = (ImageView) findViewById(R.id.color3);
        myImage4 = (ImageView) findViewById(R.id.fish1);
        myImage5 = (ImageView) findViewById(R.id.fish2);
        myImage6 = (ImageView) findViewById(R.id.fish3);
        btnExit = (ImageView) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);
        setRandomAnimalImages();
        setRandomAnimalBottomImages();
        setInvisibleFish();
        setInvisibleColors();
        // Starts the chain fish 1, fish 2, fish 3, then the colour pop-ins; listeners are attached
        // only at its very end, so nothing can be dragged or tapped during the intro.
        setFishAnimation1(myImage4);
        setupAD();

    }//end of oncreate() method

    /**
     * Shows the banner when the stored purchase choice is 0 and hides the ad container for any
     * other value.
     */
    private void setupAD() {
        MyAdView adView = new MyAdView(this);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        if (SharedPreference.getBuyChoise(this) == 0)
            adView.SetAD(adContainer);
        else
            adContainer.setVisibility(View.GONE);
    }


    /**
     * Called only after the last colour has popped in. Colour views start drags from touch, while
     * fish react to taps and receive drops; each view gets its own listener instance, but all of
     * them share the activity's fields.
     */
    private void enabletouchandDragListner() {
        myImage1.setOnTouchListener(new MyClickListener());
        myImage2.setOnTouchListener(new MyClickListener());
        myImage3.setOnTouchListener(new MyClickListener());

        myImage4.setOnClickListener(this);
        myImage5.setOnClickListener(this);
        myImage6.setOnClickListener(this);
        myImage4.setOnDragListener(new MyDragListener());
        myImage5.setOnDragListener(new MyDragListener());
        myImage6.setOnDragListener(new MyDragListener());
    }


    private void setInvisibleFish() {
        myImage4.setVisibility(View.INVISIBLE);
        myImage5.setVisibility(View.INVISIBLE);
        myImage6.setVisibility(View.INVISIBLE);
    }

    private void setInvisibleColors() {
        myImage1.setVisibility(View.INVISIBLE);
        myImage2.setVisibility(View.INVISIBLE);
        myImage3.setVisibility(View.INVISIBLE);
    }


    /**
     * Must run before addColorSet; until then the nine fields are null and would be added as null
     * entries.
     */
    public void createcolorSet() {
        //color image, fish image, colored fish image and two sounds for each color

        color1 = new ImageClassColor(R.drawable.fish_red_dot, R.drawable.fish_red_i, R.drawable.fish_red_c,R.raw.color_red,R.raw.redchilli);
        color2 = new ImageClassColor(R.drawable.fish_orange_dot, R.drawable.fish_orange_i, R.drawable.fish_orange_c, R.raw.color_orange,R.raw.orange);
        color3 = new ImageClassColor(R.drawable.fish_yellow_dot, R.drawable.fish_yellow_i, R.drawable.fish_yellow_c,R.raw.color_yellow,R.raw.banana);
        color4 = new ImageClassColor(R.drawable.fish_green_dot, R.drawable.fish_green_i, R.drawable.fish_green_c,R.raw.color_green,R.raw.greenapple);
        color5 = new ImageClassColor(R.drawable.fish_blue_dot, R.drawable.fish_blue_i, R.drawable.fish_blue_c,R.raw.color_blue,R.raw.sky);
        color6 = new ImageClassColor(R.drawable.fish_purple_dot, R.drawable.fish_purple_i, R.drawable.fish_purple_c,R.raw.color_purple,R.raw.blackboard);
        color7 = new ImageClassColor(R.drawable.fish_pink_dot, R.drawable.fish_pink_i, R.drawable.fish_pink_c,R.raw.color_pink,R.raw.comb);
        color8 = new ImageClassColor(R.drawable.fish_brown_dot, R.drawable.fish_brown_i, R.drawable.fish_brown_c,R.raw.color_brown,R.raw.hat);
        color9 = new ImageClassColor(R.drawable.fish_gray_dot, R.drawable.fish_gray_i, R.drawable.fish_gray_c,R.raw.color_black,R.raw.blackboard);
    }

    public void removeListItemABC() {
        // removeAll with the list itself as argument drops every element, leaving it empty so
        // addColorSet never adds a second copy.
        ImageClassListColor.removeAll(ImageClassListColor);
    }


    /**
     * Refills the list in fixed order, so index 0 holds color1 and index 8 holds color9; every tag
     * set later is one of these indices.
     */
    public void addColorSet() {
        removeListItemABC();
        ImageClassListColor.add(color1);
        ImageClassListColor.add(color2);
        ImageClassListColor.add(color3);
        ImageClassListColor.add(color4);
        ImageClassListColor.add(color5);
        ImageClassListColor.add(color6);
        ImageClassListColor.add(color7);
        ImageClassListColor.add(color8);
        ImageClassListColor.add(color9);
    }


    /**
     * Each time the screen returns to the foreground the back button bar is hidden, and when the
     * stored purchase choice is 0 the lock activity is launched on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
        if (SharedPreference.getBuyChoise(this) == 0) {
            intent = new Intent(this, lockActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Briefly making the tapped view focusable in touch mode lets requestFocus move focus to it,
     * and the flag is then cleared again. Exit bounces before finishing; a fish tap records the
     * fish, plays a random fish sound and shakes it, and the shake's listener then rotates that
     * fish.
     */
    @Override
    public void onClick(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        switch (v.getId()) {
            case R.id.btnExit: {
                startButtonAnimation((ImageView) findViewById(R.id.btnExit));
                break;
            }

            case R.id.fish1: {
                setClickedFishId(myImage4);
                mediaPlayer.playFishRandomSound();
                myImage4.startAnimation(anim);
                break;
            }
            case R.id.fish2: {
                setClickedFishId(myImage5);
                mediaPlayer.playFishRandomSound();
                myImage5.startAnimation(anim);
                break;
            }
            case R.id.fish3: {
                setClickedFishId(myImage6);
                mediaPlayer.playFishRandomSound();
                myImage6.startAnimation(anim);
                break;
            }
            default:
                break;

        }
    }

    /**
     * The activity is finished only once the 320 ms bounce ends, so the bounce is seen before the
     * screen closes.
     */
    private void startButtonAnimation(ImageView imageButton) {
        Animation animation = AnimationUtils.loadAnimation(ColorFishDragMatch.this, R.anim.bounce);
        animation.setDuration(320);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops playback whenever the screen is no longer visible, including on the way to a relaunch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.StopMp();
    }


    public ImageView getClickedFishId() {
        return clickedFishId;
    }

    public void setClickedFishId(ImageView clickedFishId) {
        this.clickedFishId = clickedFishId;
    }


    /**
     * Detaches a view from its parent; returns quietly for a null view or one with no parent, and
     * casts any parent to ViewGroup.
     */
    private static void removeFromParent(View v) {
        if (v == null)
            return;
        ViewParent p = v.getParent();
        if (p == null)
            return;
        ViewGroup pg = (ViewGroup) p;
        pg.removeView(v);
    }


    /**
     * Attached to each fish. Returning true for every action, including ACTION_DRAG_STARTED, keeps
     * the fish registered for the rest of the drag, so it also gets the drop and the end event.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // The local state is the colour view passed to startDrag in MyClickListener; it is
            // kept in the shared field so the posted removal runnable can reach it.
            view = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DROP:
                    // Without a local state there is no colour to compare, so only the re-show
                    // fallback applies.
                    if (view == null) {
                        //without a dragged view the drop is handled like the end of the drag
                        if (dropEventNotHandled(event)) {
                            visibleAllView();
                        }
                        return true;
                    }
                    // v is compared by identity with the three fish to find which one got the
                    // drop. Tags are Integer indices into the colour list, so equals compares
                    // values, and because num and numBottom share the same three indices, exactly
                    // one fish matches each colour.
                    if ((v == findViewById(R.id.fish1)) || (v == findViewById(R.id.fish2))
                            || (v == findViewById(R.id.fish3))) {
                        //if dragging right shape
                        if (view.getTag().equals(v.getTag())) {

                            mediaPlayer.playSound(R.raw.fishmatch);
                            // The removal is posted to the main thread queue, so the dragged view
                            // is detached only after this callback has returned. Once detached,
                            // later calls to visibleAllView no longer put the matched colour back
                            // on screen.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    removeFromParent(view);
                                }
                            });
                            // The fish's tag indexes the same colour set, so the fish is repainted
                            // with that set's completed image.
                            if (v == findViewById(R.id.fish1)) {
                                //set drop object(correct) image in fish/correct object.
                                myImage4.setImageResource(ImageClassListColor.get((Integer) v.getTag()).getImageColorObjectCompleteId());
                                startOneShotParticle(myImage4);
                                //set animation
                                Handler handler2 = new Handler();
                                // The 500 ms delay lets the spark burst and the new image show
                                // before the fish swims away.
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setFishMatchAnimation(myImage4);

                                    }
                                }, 500);

                            } else if (v == findViewById(R.id.fish2)) {
                                System.err.println("fish 5");
                                //set drop object(correct) image in fish/correct object.
                                myImage5.setImageResource(ImageClassListColor.get((Integer) v.getTag()).getImageColorObjectCompleteId());
                                startOneShotParticle(myImage5);
                                //set animation
                                Handler handler2 = new Handler();
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setFishMatchAnimation(myImage5);

                                    }
                                }, 500);

                            } else if (v == findViewById(R.id.fish3)) {
                                //set drop object(correct) image in fish/correct object.
                                myImage6.setImageResource(ImageClassListColor.get((Integer) v.getTag()).getImageColorObjectCompleteId());
                                startOneShotParticle(myImage6);
                                //set animation
                                Handler handler2 = new Handler();
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setFishMatchAnimation(myImage6);

                                    }
                                }, 500);

                            }

                            mediaPlayer.playSound(R.raw.drag_right);
                            // i is 0, 1 or 2 here, so with item_count 3 only the third correct
                            // drop (i == 2) starts the confetti and schedules the relaunch 2000 ms
                            // later. i then becomes 3, and no further match can reach this branch.
                            if (i == item_count - 1) {
                                startOneEmitterParticle();
                                Handler emitterHandle = new Handler();
                                emitterHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        restartActivity();
                                    }
                                }, 2000);//delay time here, after the last match the game restarts
                            }
                            i++;


                        } else {
                            //set drag item(wrong) visible
                            view.setVisibility(View.VISIBLE);
                            // The colour was hidden when the drag began; showing it again returns
                            // it to its slot for another try, and the error sound plays.
                            view.invalidate();
                            mediaPlayer.playSound(R.raw.drag_wrong);

                        }

                    } else {
                        // A drop on any view other than the three fish also just shows the colour
                        // again.
                        view.setVisibility(View.VISIBLE);
                        view.invalidate();
                    }
                    break;
                // getResult is true when some listener returned true for ACTION_DROP. A false
                // result means the drag ended away from every fish, so all three colours are shown
                // again. Each fish gets this event, so the reset can run up to three times and
                // only repeats the same visibility change.
                case DragEvent.ACTION_DRAG_ENDED:
                    if (dropEventNotHandled(event)) {
                        visibleAllView();
                    }
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                default:
                    break;
            }
            return true;


        }
    }

    /**
     * Negation of the event's getResult; named for its use in the end-of-drag checks.
     */
    private boolean dropEventNotHandled(DragEvent dragEvent) {
        return !dragEvent.getResult();
    }

    /**
     * Makes all three colour views visible; colours already detached after a match stay off
     * screen.
     */
    private void visibleAllView() {
        myImage1.setVisibility(View.VISIBLE);
        myImage2.setVisibility(View.VISIBLE);
        myImage3.setVisibility(View.VISIBLE);

    }

    /**
     * Touch handler on the colour views that turns a press into a drag rather than a click.
     */
    private final class MyClickListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            final int action = event.getAction();
            final int pointer_id = event.getPointerId(event.getActionIndex());
            // Masking with ACTION_MASK strips the pointer index bits, so a second finger's press
            // arrives as ACTION_POINTER_DOWN and falls to the default case.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    if (pointer_id == 0) {
                        // The clip label and text both carry the tag as a string, so tag 4 becomes
                        // "4"; the drop side does not read them and compares the local-state
                        // view's tag instead.
                        ClipData.Item item = new ClipData.Item(view.getTag().toString());
                        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData(
                                view.getTag().toString(), clipDescription, item);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                        // Passing the view itself as local state is what lets MyDragListener read
                        // its tag on drop.
                        view.startDrag(dragData, myShadow, view, 0);
                        // The running animation is cleared and the original hidden, so only the
                        // shadow moves; the drop and end handlers show it again when it does not
                        // match.
                        view.clearAnimation();
                        view.setVisibility(View.INVISIBLE);
                        // The tag is the colour's list index, used here to pick its sound.
                        playObjectSound((Integer) view.getTag());
                    }
                }
                break;

                // An up event that reaches this listener shows the view again.
                case MotionEvent.ACTION_UP:
                    view.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // Other actions return false, so they are not consumed.
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * End-of-round celebration: plays the end sound and starts four particle systems, one on each
     * anchor view. Each allows up to 80 particles of its own random spark, living 10000 ms and
     * emitted at 20 per second, moving at angles 30 to 150 degrees with a slight acceleration at
     * 90 degrees.
     */
    private void startOneEmitterParticle() {
        mediaPlayer.playSound(R.raw.game_end);
        new ParticleSystem(ColorFishDragMatch.this, 80, getRandomSpark(), 10000).
                setSpeedRange(1f, 2f).
                setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150).
                setRotationSpeed(544).
                setAcceleration(0.00005f, 90).
                emit(findViewById(R.id.emiter_top_right), 20);

        new ParticleSystem(ColorFishDragMatch.this, 80, getRandomSpark(), 10000).
                setSpeedRange(1f, 2f).
                setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150).
                setRotationSpeed(544).
                setAcceleration(0.00005f, 90).
                emit(findViewById(R.id.emiter_center_left), 20);

        new ParticleSystem(ColorFishDragMatch.this, 80, getRandomSpark(), 10000).
                setSpeedRange(1f, 2f).
                setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150).
                setRotationSpeed(544).
                setAcceleration(0.00005f, 90).
                emit(findViewById(R.id.emiter_center_right), 20);

        new ParticleSystem(ColorFishDragMatch.this, 80, getRandomSpark(), 10000).
                setSpeedRange(1f, 2f).
                setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150).
                setRotationSpeed(544).
                setAcceleration(0.00005f, 90).
                emit(findViewById(R.id.emiter_top_left), 20);

    }

    /**
     * Shared exit path for the exit button and the back key; setting homeButtonClicked first stops
     * a pending restartActivity from relaunching the game after it has closed.
     */
    private void finishActivity() {
        homeButtonClicked = true;
        MyAdmob.showInterstitial(this);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        finish();
    }

    /**
     * getRandomInt(1, 13) gives each of the 13 cases the same chance, so every result is a spark
     * drawable id; the local i holds that id and shadows the match counter.
     */
    private int getRandomSpark() {
        int i = getRandomInt(1, 13);
        switch (i) {
            case 1:
                i = R.drawable.spark_bluedot;
                break;
            case 2:
                i = R.drawable.spark_green1;
                break;
            case 3:
                i = R.drawable.spark_greendot;
                break;
            case 4:
                i = R.drawable.spark_orange1;
                break;
            case 5:
                i = R.drawable.spark_pink1;
                break;
            case 6:
                i = R.drawable.spark_pinkdot;
                break;
            case 7:
                i = R.drawable.spark_purple;
                break;
            case 8:
                i = R.drawable.spark_purple1;
                break;
            case 9:
                i = R.drawable.spark_red;
                break;
            case 10:
                i = R.drawable.spark_reddot;
                break;
            case 11:
                i = R.drawable.spark_yellow1;
                break;
            case 12:
                i = R.drawable.spark_yellowdot;
                break;
            case 13:
                i = R.drawable.spark_cyan;
                break;

        }
        return i;

    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) yields 0 to max - min, and min is then added.
     * For min 1 and max 13 that is nextInt(13) + 1, giving 1 to 13. A new Random is made on every
     * call.
     */
    public int getRandomInt(final int min, final int max) {
        final Random rand = new Random();
        return rand.nextInt(max - min + 1) + min;
    }

    /**
     * Keeps drawing until the list holds size - 1 distinct values, skipping repeats; the loop only
     * ends if size - 1 is at most max - min + 1. With size 9 over 0 to 8, as setRandomNo calls it,
     * it returns eight distinct indices in draw order.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(final int size, final int min, final int max) {

        final ArrayList<Integer> numbers = new ArrayList<Integer>();
        while (numbers.size() < size - 1) {

            final int random_int = getRandomInt(min, max);

            if (!numbers.contains(random_int)) {

                //Make sure its not already in the ArrayList
                numbers.add(random_int);

            }

        }

        return numbers;

    }
    /**
     * Quick burst on a fish after a correct drop: 20 particles released at once from the target,
     * each living 600 ms, at speeds from 0.25 to 0.45.
     */
    private void startOneShotParticle(ImageView target) {

        new ParticleSystem(this, 100, R.drawable.spark, 600).
                setSpeedRange(0.25f, 0.45f).
                oneShot(target, 20);



    }

    /**
     * Takes the first three distinct indices, so the three colours always differ. The same list is
     * shuffled twice, first into num and then into numBottom; for example, num {4, 0, 7} and
     * numBottom {7, 4, 0} put colour 4 on the first colour view and on the second fish.
     */
    private void setRandomNo() {
        int max, min, arraySize;
        // Needs at least four colour sets, because the helper returns size - 1 indices and three
        // are read.
        arraySize = (ImageClassListColor.size());
        max = ImageClassListColor.size() - 1;
        min = 0;

        ArrayList<Integer> randomNonRepeatingIntegers = getRandomNonRepeatingIntegers(arraySize, min, max);
        randomCorrect1 = randomNonRepeatingIntegers.get(0);
        randomCorrect2 = randomNonRepeatingIntegers.get(1);
        randomCorrect3 = randomNonRepeatingIntegers.get(2);
        List<Integer> listImage = new ArrayList<>();
        listImage.add(randomCorrect1);
        listImage.add(randomCorrect2);
        listImage.add(randomCorrect3);
        Collections.shuffle(listImage);
        num = new int[listImage.size()];
        for (int i=0;i<listImage.size();i++){
            num[i]=listImage.get(i);
        }
        Collections.shuffle(listImage);
        numBottom = new int[listImage.size()];
        for (int i=0;i<listImage.size();i++){
            numBottom[i]=listImage.get(i);
        }
    }

    /**
     * Tags each colour view with its index from num and shows that set's colour image; the tag is
     * what drops compare and what picks the sound.
     */
    private void setRandomAnimalImages() {


        myImage1.setTag(num[0]);
        myImage2.setTag(num[1]);
        myImage3.setTag(num[2]);

        myImage1.setImageResource(ImageClassListColor.get(num[0]).getImageColorId());
        myImage2.setImageResource(ImageClassListColor.get(num[1]).getImageColorId());
        myImage3.setImageResource(ImageClassListColor.get(num[2]).getImageColorId());

    }

    /**
     * Tags each fish with its index from numBottom and shows that set's fish image until a match
     * replaces it with the completed one.
     */
    private void setRandomAnimalBottomImages() {
        myImage4.setTag(numBottom[0]);
        myImage5.setTag(numBottom[1]);
        myImage6.setTag(numBottom[2]);
        myImage4.setImageResource(ImageClassListColor.get(numBottom[0]).getImageColorObjectId());
        myImage5.setImageResource(ImageClassListColor.get(numBottom[1]).getImageColorObjectId());
        myImage6.setImageResource(ImageClassListColor.get(numBottom[2]).getImageColorObjectId());
    }

    /**
     * Stops whatever is playing, so sounds do not overlap, then plays the sound of the set at
     * colorIndex, which must be within the nine-entry list.
     */
    public void playObjectSound(int colorIndex){
        mediaPlayer.StopMp();
        getResources().getString(R.string.choose);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(ImageClassListColor.get(colorIndex).getColorSoundId());
    }

    public void playClickSound(){
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }
    /**
     * Swims a matched fish 1500 px to the left over 2000 ms. Without fill-after the view snaps
     * back to its layout position when the animation ends, so the end listener hides it to keep it
     * gone. Clicks are disabled so a leaving fish cannot be shaken.
     */
    private void setFishMatchAnimation(final ImageView ivEnd) {
        ivEnd.setClickable(false);
        translate2 = new TranslateAnimation(0f, -1500f, 0f, 0f);
        translate2.setDuration(2000);
        translate2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivEnd.setClickable(false);
                ivEnd.setVisibility(View.INVISIBLE);
            }
        });

        ivEnd.startAnimation(translate2);

    }
    /**
     * First link of the intro chain: slides the fish in from 3500 px to the right over 1000 ms,
     * making it visible and playing the appear sound as it starts. At the end it rotates the first
     * fish and starts the second fish's slide.
     */
    private void setFishAnimation1(final ImageView iv){

        TranslateAnimation animation = new TranslateAnimation(3500f, 0f, 0f, 0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.fishappear);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                startAnimation(myImage4);
                setFishAnimation2(myImage5);
            }

        });
        iv.startAnimation(animation);
    }

    /**
     * Second link: the same slide for the second fish, which is then rotated before the third fish
     * starts.
     */
    private void setFishAnimation2(final ImageView iv){

        TranslateAnimation animation = new TranslateAnimation(3500f, 0f, 0f, 0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.fishappear);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                startAnimation(myImage5);
                setFishAnimation3(myImage6);
            }

        });
        iv.startAnimation(animation);
    }

    /**
     * Last fish link; when it ends the fish rotates and the colour pop-ins begin.
     */
    private void setFishAnimation3(final ImageView iv){

        TranslateAnimation animation = new TranslateAnimation(3500f, 0f, 0f, 0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.fishappear);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(myImage6);
                startShapeAnimation(myImage1,myImage2,myImage3);
            }

        });
        iv.startAnimation(animation);
    }
    /**
     * Each colour gets its own pop_out instance so each can carry its own listener. The three run
     * one after another, each made visible and sounded as it starts, and the end of the third
     * attaches the game listeners.
     */
    private void startShapeAnimation(final ImageView shape1,final ImageView shape2,final ImageView shape3){
        shape1.setVisibility(View.INVISIBLE);
        shape2.setVisibility(View.INVISIBLE);
        shape3.setVisibility(View.INVISIBLE);

        final Animation shapeanimation1 = AnimationUtils.loadAnimation(this,R.anim.pop_out);
        final Animation shapeanimation2 = AnimationUtils.loadAnimation(this,R.anim.pop_out);
        final Animation shapeanimation3 = AnimationUtils.loadAnimation(this,R.anim.pop_out);


        shape1.startAnimation(shapeanimation1);
        shapeanimation1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.appear);
                shape1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shape2.startAnimation(shapeanimation2);
            }
        });
        shapeanimation2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.appear);
                shape2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                shape3.startAnimation(shapeanimation3);
            }
        });
        shapeanimation3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.appear);
                shape3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                enabletouchandDragListner();
            }
        });


    }
    /**
     * Runs the rotate animation on a view; the animation is stored in animation21, which each call
     * replaces, and its listener does nothing. Used after each fish arrives and after a fish's
     * shake.
     */
    private void startAnimation(final ImageView iv) {
        animation21 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        iv.startAnimation(animation21);
        animation21.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

    }

    /**
     * The back key leaves through the same path as the exit button, without the bounce.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }
    /**
     * Does nothing once the player has left. Otherwise it stops sound and relaunches this screen
     * with its own Intent, so onCreate draws a new set of colours, and the slide transition
     * replaces the default one.
     */
    private void restartActivity() {
        if (!homeButtonClicked) {
            mediaPlayer.StopMp();
            finish();
            Intent mainIntent = getIntent();
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

}//end of whole class
