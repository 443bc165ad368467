/*
 * Runs a portrait shape-sorting game. Two of five shapes are picked at random, and seven object
 * pictures must each be dragged onto the target image of their shape: four objects belong to the
 * first shape and three to the second. onCreate builds the shape collection, stores the two chosen
 * indices in numBottom, and tags both the objects and the two targets with those indices, so a
 * drop is judged only by comparing tags. An animation chain runs the intro: the boxes animate in,
 * then the objects pop in one after another, then all of them rotate. Each correct drop removes
 * its object and increments i. The seventh correct drop triggers particles and, two seconds later,
 * a restart of the activity unless the player has already left.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClassCollection;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game where objects are dragged onto the box of their matching shape.
 */
public class ShapeMatch extends Activity implements OnClickListener {

    /**
     * myImage1 to myImage7 are the draggable objects; image5 and image6 are the drop targets,
     * whose tags hold the shape index each one accepts.
     */
    private ImageView myImage1, myImage2, myImage3, myImage4, myImage5,
            myImage6, myImage7, image5, image6, dust, inside_image5, inside_image6, imageQuiz;
    private ImageView btnExit;
    private RelativeLayout box1, box2;
    private Animation animation, animation2;
    private TranslateAnimation translate2;
    private MyMediaPlayer mediaPlayer;
    /**
     * Hold the first two shape indices drawn by setRandomNo.
     */
    private Integer randomCorrect1, randomCorrect2, randomCorrect3;
    /**
     * num and numBottom hold the same two shape indices in independently shuffled orders;
     * numBottom drives the targets, the object tags and the box sounds.
     */
    private int[] num, numBottom, objectNum;
    /**
     * Overwritten by the drag listener on every drag event with that drag's local state, which is
     * the object view being dragged.
     */
    private View view;
    /**
     * Only incremented on a matching drop and never reset within one instance, because a finished
     * round restarts the whole activity.
     */
    private int i = 0; //for Correct answer count
    private Intent intent;
    /**
     * Must equal the number of object views tagged in setRandomAnimalImages, seven, or the
     * round-end check in the drop handler never fires.
     */
    private int item_count = 7;
    private AdView myAdView;
    private LinearLayout lock_layout;
    private ArrayList<ImageClassCollection> imageClassCollection;
    /**
     * Set once the player exits, so a restart still waiting on the Handler does nothing.
     */
    private boolean homeButtonClicked = false;
    /**
     * Drawable ids of object pictures for each shape; a round reads entries 0 to 3, so any shape
     * chosen first needs at least four entries.
     */
    private ArrayList<Integer> triangleArr = new ArrayList<>();
    private ArrayList<Integer> circleArr = new ArrayList<>();
    private ArrayList<Integer> rectangleArr = new ArrayList<>();
    private ArrayList<Integer> squareArr = new ArrayList<>();
    private ArrayList<Integer> ovalArr = new ArrayList<>();
    private ImageClassCollection Shape4;
    ImageClassCollection Shape1,Shape2,Shape3,Shape5;

    /**
     * Shuffled before tagging, so which of the seven views show the first shape changes from round
     * to round.
     */
    List<ImageView> objectImagesArr = new ArrayList<>();

    private boolean nullView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.shape_match);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mediaPlayer = new MyMediaPlayer(this);
        MyAdmob.createAd(ShapeMatch.this, null);
        homeButtonClicked = false;

        if (imageClassCollection == null) {
            imageClassCollection = new ArrayList<>();
        }

        // Order matters here: the per-shape lists are filled before createShapeSet wraps them, and
        // the collection is filled before setRandomNo reads its size.
        intializeShapeObjectArr();
        createShapeSet();
        addShapes();

        setRandomNo();

        myImage1 = (ImageView) findViewById(R.id.shape1);
        myImage2 = (ImageView) findViewById(R.id.shape2);
        myImage3 = (ImageView) findViewById(R.id.shape3);
        myImage4 = (ImageView) findViewById(R.id.shape4);
        myImage5 = (ImageView) findViewById(R.id.shape5);
        myImage6 = (ImageView) findViewById(R.id.shape6);
        myImage7 = (ImageView) findViewById(R.id.shape7);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);

        box1 = (RelativeLayout) findViewById(R.id.box1);
        box2 = (RelativeLayout) findViewById(R.id.box2);
        box1.setOnClickListener(this);
        box2.setOnClickListener(this);
        inside_image5 = (ImageView) findViewById(R.id.inside_image5);
        inside_image6 = (ImageView) findViewById(R.id.inside_image6);

        // Everything starts hidden so that each view appears only when its own intro animation
        // starts.
        setInvisibleBoxAndObjects();

        // Starts the intro chain; the object pop-in and rotation are triggered later by animation
        // callbacks, not here.
        startBoxAnimation(box1, box2);
        // Must run before setRandomAnimalImages, which assigns shapes by position in this shuffled
        // list.
        addObjectsImageViewArr();

        // Set touch listeners
        myImage1.setOnTouchListener(new MyClickListener());
        myImage2.setOnTouchListener(new MyClickListener());
        myImage3.setOnTouchListener(new MyClickListener());
        myImage4.setOnTouchListener(new MyClickListener());
        myImage5.setOnTouchListener(new MyClickListener());
        myImage6.setOnTouchListener(new MyClickListener());
        myImage7.setOnTouchListener(new MyClickListener());

        // Set drag listeners
        image5.setOnDragListener(new MyDragListener());
        image6.setOnDragListener(new MyDragListener());

        btnExit = (ImageView) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);

        // Both calls read numBottom, so they depend on setRandomNo having run above.
        setRandomAnimalImages();
        setRandomAnimalBottomImages();
        setupAD();
    }

    /**
     * Shows the banner only when the stored purchase choice is 0; any other value removes the ad
     * container from the layout.
     */
    private void setupAD(){
        MyAdView ad = new MyAdView(this);
        FrameLayout adContainer = (FrameLayout)findViewById(R.id.adContainer);
        int buyChoise = SharedPreference.getBuyChoise(ShapeMatch.this);
        if (buyChoise == 0) {
            ad.SetAD(adContainer);
        }
        else {
            adContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Runs once the last object has popped in, so every object rotates.
     */
    private void startObjectAnimation() {
        startAnimation(myImage1);
        startAnimation(myImage2);
        startAnimation(myImage3);
        startAnimation(myImage4);
        startAnimation(myImage5);
        startAnimation(myImage6);
        startAnimation(myImage7);
    }

    /**
     * Loads a new rotate animation for the view and stores it in the shared animation field,
     * replacing its previous value; the listener does nothing. Also used to set a rejected object
     * rotating again.
     */
    private void startAnimation(final ImageView imageView) {
        imageView.startAnimation(animation = AnimationUtils.loadAnimation(
                ShapeMatch.this, R.anim.rotate));
        animation.setAnimationListener(new AnimationListener() {
            @Override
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
     * INVISIBLE, unlike GONE, keeps each view's space in the layout while it is hidden.
     */
    private void setInvisibleBoxAndObjects() {
        myImage1.setVisibility(View.INVISIBLE);
        myImage2.setVisibility(View.INVISIBLE);
        myImage3.setVisibility(View.INVISIBLE);
        myImage4.setVisibility(View.INVISIBLE);
        myImage5.setVisibility(View.INVISIBLE);
        myImage6.setVisibility(View.INVISIBLE);
        myImage7.setVisibility(View.INVISIBLE);
        box1.setVisibility(View.INVISIBLE);
        box2.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals the seven objects in sequence: the end of each pop_out animation starts the next
     * one, and a view becomes visible, with a sound, only when its own animation starts.
     */
    private void startShapeAnimation(final ImageView shape1, final ImageView shape2, final ImageView shape3,
                                      final ImageView shape4, final ImageView shape5, final ImageView shape6, final ImageView shape7) {
        // change Image visibility
        shape1.setVisibility(View.INVISIBLE);
        shape2.setVisibility(View.INVISIBLE);
        shape3.setVisibility(View.INVISIBLE);
        shape4.setVisibility(View.INVISIBLE);
        shape5.setVisibility(View.INVISIBLE);
        shape6.setVisibility(View.INVISIBLE);
        shape7.setVisibility(View.INVISIBLE);

        // Load animation
        final Animation animShape1 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape2 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape3 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape4 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape5 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape6 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);
        final Animation animShape7 = AnimationUtils.loadAnimation(ShapeMatch.this, R.anim.pop_out);

        // Start animation of image1
        shape1.startAnimation(animShape1);
        animShape1.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 2
                shape2.startAnimation(animShape2);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image1 visibility
                shape1.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

        // Start animation of image2
        animShape2.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 3
                shape3.startAnimation(animShape3);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image2 visibility
                shape2.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

        // Start animation of image3
        animShape3.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 4
                shape4.startAnimation(animShape4);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image3 visibility
                shape3.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

        // Start animation of image4
        animShape4.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 5
                shape5.startAnimation(animShape5);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image4 visibility
                shape4.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

        // Start animation of image5
        animShape5.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 6
                shape6.startAnimation(animShape6);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image5 visibility
                shape5.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

        // Start animation of image6
        animShape6.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // start animation of image 7
                shape7.startAnimation(animShape7);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image6 visibility
                shape6.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });
        // Start animation of  image7
        animShape7.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // End of the pop-in chain: hands over to the rotation of all objects.
                startObjectAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image7 visibility
                shape7.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);
            }
        });

    }

    private void addObjectsImageViewArr() {
        objectImagesArr.add(myImage1);
        objectImagesArr.add(myImage2);
        objectImagesArr.add(myImage3);
        objectImagesArr.add(myImage4);
        objectImagesArr.add(myImage5);
        objectImagesArr.add(myImage6);
        objectImagesArr.add(myImage7);
        Collections.shuffle(objectImagesArr);
    }

    /**
     * Lists range from 8 to 12 entries, but setRandomAnimalImages reads at most the first four of
     * any list.
     */
    private void intializeShapeObjectArr(){
        triangleArr.add(R.drawable.obj_t1);
        triangleArr.add(R.drawable.obj_t2);
        triangleArr.add(R.drawable.obj_t3);
        triangleArr.add(R.drawable.obj_t4);
        triangleArr.add(R.drawable.obj_t5);
        triangleArr.add(R.drawable.obj_t6);
        triangleArr.add(R.drawable.obj_t7);
        triangleArr.add(R.drawable.obj_t8);

        circleArr.add(R.drawable.obj_c1);
        circleArr.add(R.drawable.obj_c2);
        circleArr.add(R.drawable.obj_c3);
        circleArr.add(R.drawable.obj_c4);
        circleArr.add(R.drawable.obj_c5);
        circleArr.add(R.drawable.obj_c6);
        circleArr.add(R.drawable.obj_c7);
        circleArr.add(R.drawable.obj_c8);
        circleArr.add(R.drawable.obj_c9);
        circleArr.add(R.drawable.obj_c10);
        circleArr.add(R.drawable.obj_c11);
        circleArr.add(R.drawable.obj_c12);

        rectangleArr.add(R.drawable.obj_r1);
        rectangleArr.add(R.drawable.obj_r2);
        rectangleArr.add(R.drawable.obj_r3);
        rectangleArr.add(R.drawable.obj_r4);
        rectangleArr.add(R.drawable.obj_r5);
        rectangleArr.add(R.drawable.obj_r6);
        rectangleArr.add(R.drawable.obj_r7);
        rectangleArr.add(R.drawable.obj_r8);
        rectangleArr.add(R.drawable.obj_r9);

        squareArr.add(R.drawable.obj_s1);
        squareArr.add(R.drawable.obj_s2);
        squareArr.add(R.drawable.obj_s3);
        squareArr.add(R.drawable.obj_s4);
        squareArr.add(R.drawable.obj_s5);
        squareArr.add(R.drawable.obj_s6);
        squareArr.add(R.drawable.obj_s7);
        squareArr.add(R.drawable.obj_s8);
        squareArr.add(R.drawable.obj_s9);

        ovalArr.add(R.drawable.obj_o1);
        ovalArr.add(R.drawable.obj_o2);
        ovalArr.add(R.drawable.obj_o3);
        ovalArr.add(R.drawable.obj_o4);
        ovalArr.add(R.drawable.obj_o5);
        ovalArr.add(R.drawable.obj_o6);
        ovalArr.add(R.drawable.obj_o7);
        ovalArr.add(R.drawable.obj_o8);
        ovalArr.add(R.drawable.obj_o9);
    }

    /**
     * One jump animation is shared by both boxes; its start shows them and plays a sound, and its
     * end begins the object pop-in sequence.
     */
    private void startBoxAnimation(RelativeLayout box1, RelativeLayout box2) {
        box1.startAnimation(animation = AnimationUtils.loadAnimation(this, R.anim.jump));
        box2.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // Change image visibility
                box1.setVisibility(View.VISIBLE);
                box2.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear3);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                startShapeAnimation(myImage1, myImage2, myImage3, myImage4, myImage5, myImage6, myImage7);

            }
        });
    }


    /**
     * Empties the shape collection by removing from it every element it holds.
     */
    public void removeListItemABC() {
        imageClassCollection.removeAll(imageClassCollection);
    }

    /**
     * Builds one entry per shape from its image resource, its name sound, its name string and its
     * list of object pictures.
     */
    public void createShapeSet(){
        Shape1 = new ImageClassCollection(R.drawable.s_triangle, false, R.raw.triangle,
                R.string.triangle, triangleArr);
        Shape2 = new ImageClassCollection(R.drawable.s_circle, false, R.raw.circle,
                R.string.circle, circleArr);
        Shape3 = new ImageClassCollection(R.drawable.s_rectangle2, false, R.raw.rectangle,
                R.string.rectangle, rectangleArr);
        Shape4 = new ImageClassCollection(R.drawable.s_oval, false, R.raw.oval,
                R.string.oval, ovalArr);
        Shape5 = new ImageClassCollection(R.drawable.s_square, false, R.raw.square,
                R.string.square, squareArr);
    }

    /**
     * The insertion order fixes the indices used by numBottom and by all view tags: 0 triangle, 1
     * circle, 2 rectangle, 3 oval, 4 square.
     */
    public void addShapes(){
        imageClassCollection.add(Shape1);
        imageClassCollection.add(Shape2);
        imageClassCollection.add(Shape3);
        imageClassCollection.add(Shape4);
        imageClassCollection.add(Shape5);
    }

    /**
     * On every resume with purchase choice 0, lockActivity is started on top of the game.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
        int buyChoise = SharedPreference.getBuyChoise(ShapeMatch.this);
        if (buyChoise == 0) {
            intent = new Intent(this, lockActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // Stops the current sound first so that a new sound doesn't overlap it.
        mediaPlayer.StopMp();
        switch (v.getId()) {
            case R.id.btnExit:
                startButtonAnimation(btnExit);
                break;
            case R.id.box1:
                // Speaks the name of the shape at index numBottom[0], the same index that image5
                // carries as its tag.
                mediaPlayer.playSound(imageClassCollection.get(numBottom[0]).getImageSoundId());
                break;
            case R.id.box2:
                mediaPlayer.playSound(imageClassCollection.get(numBottom[1]).getImageSoundId());
                break;
        }
    }

    /**
     * Bounces the exit button for 320 ms, overriding the resource's duration, and leaves the
     * activity only after that animation ends.
     */
    private void startButtonAnimation(final ImageView btnExit) {
        final Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        scaleAnimation.setDuration(320);
        scaleAnimation.setAnimationListener(new AnimationListener() {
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

        btnExit.startAnimation(scaleAnimation);
    }

    /**
     * Starts a drag as soon as an object is touched and passes the view itself as local state, so
     * the drop handler can hide, remove or restore it.
     */
    private final class MyClickListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            int actionCode = action & MotionEvent.ACTION_MASK;
            // Only the pointer with id 0 may start a drag, so a second finger can't begin another
            // drag of the same object.
            int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
            switch (actionCode) {
                case MotionEvent.ACTION_UP:
                    view.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (pointerId == 0) {
                        // The shape index travels as plain text in the clip, but matching compares
                        // the view tags, not this text.
                        ClipData.Item item = new ClipData.Item(view.getTag().toString());
                        String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData(view.getTag().toString(), mimeType, item);
                        DragShadowBuilder myShadow = new DragShadowBuilder(view);
                        view.startDrag(dragData, myShadow, view, 0);
                        // Clears the rotation and hides the original, so only the drag shadow
                        // seems to move; later drag events show it again.
                        view.clearAnimation();
                        view.setVisibility(View.INVISIBLE);
                        // The cast holds because setRandomAnimalImages stores Integer tags, each
                        // one an index into imageClassCollection.
                        playObjectSound((Integer) view.getTag());
                    }
                    break;
                default:
                    // Other actions are reported as not handled.
                    return false;
            }
            return true;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so both targets keep receiving
     * the events of each drag.
     */
    class MyDragListener implements OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Null when a drag carries no local state; the drop branch below handles that case
            // separately.
            view = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // getResult is false when no drop listener returned true, for example when the
                    // object is released outside both targets; all objects are then shown again.
                    if (dropEventNotHandled(event)) {
                        visibleAllView();
                    }
                    break;

                case DragEvent.ACTION_DROP:
                    if (view != null) {
                        // A drop reaching any view other than the two targets just shows the
                        // object again and sets it rotating.
                        if (!(v == findViewById(R.id.image5)) &&
                                !(v == findViewById(R.id.image6))) {
                            view.setVisibility(View.VISIBLE);
                            startAnimation((ImageView) view);
                        } else {
                            try {
                                ViewGroup parent1 = (ViewGroup) view.getParent();
                                // Tags are Integer shape indices, so equals compares values:
                                // object tag 3 on a target tagged 3 matches, on a target tagged 1
                                // it doesn't.
                                if (view.getTag().equals(v.getTag())) {
                                    // A matched object is detached from its parent, so it can't be
                                    // dragged or shown again.
                                    parent1.removeView(view);
                                    if (v == findViewById(R.id.image5)) {
                                        startOneShotParticle(image5);
                                    } else if (v == findViewById(R.id.image6)) {
                                        startOneShotParticle(image6);
                                    }
                                    mediaPlayer.playSound(R.raw.drag_right);
                                    // Checked before the increment: after six matches i is 6, so
                                    // the seventh match ends the round and i then becomes 7.
                                    if (i == item_count - 1) {
                                        startOneEmitterParticle();

                                        // The two-second delay lets the celebration play before
                                        // restartActivity, which does nothing if the player has
                                        // already exited.
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                restartActivity();
                                            }
                                        }, 2000);
                                    }
                                    i++;
                                } else {
                                    // On a wrong target the object is shown again, sets off
                                    // rotating and a wrong-answer sound plays.
                                    startAnimation((ImageView) view);
                                    view.setVisibility(View.VISIBLE);
                                    mediaPlayer.playSound(R.raw.drag_wrong);
                                }
                            } catch (Exception e) {
                                // Any exception while handling the drop is only printed; the
                                // listener still returns true.
                                e.printStackTrace();
                            }
                        }
                    } else if (dropEventNotHandled(event)) {
                        visibleAllView();
                    }
                    break;

                default:
                    break;
            }
            return true;
        }

    }


    private boolean dropEventNotHandled(DragEvent dragEvent) {
        // True when no listener accepted the drop.
        return !dragEvent.getResult();
    }

    private void visibleAllView() {
        // Matched objects are already detached from the layout, so making them visible again has
        // no effect on screen.
        myImage1.setVisibility(View.VISIBLE);
        myImage2.setVisibility(View.VISIBLE);
        myImage3.setVisibility(View.VISIBLE);
        myImage4.setVisibility(View.VISIBLE);
        myImage5.setVisibility(View.VISIBLE);
        myImage6.setVisibility(View.VISIBLE);
        myImage7.setVisibility(View.VISIBLE);
    }

    /**
     * Particle System - emit explosion animation with many colors on several coordinates
     */
    private void startOneEmitterParticle() {

        // Plays the end sound, then starts four emitters at the anchor views in the layout.
        mediaPlayer.playSound(R.raw.game_end);

        // Each system uses a randomly picked spark drawable, holds at most 80 particles that live
        // for 10000 ms, and emits 20 per second from its anchor.
        new ParticleSystem(this, 80, getRandomSpark(), 10000)
                .setSpeedRange(1.0f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_top_right), 20);

        new ParticleSystem(this, 80, getRandomSpark(), 10000)
                .setSpeedRange(1.0f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_center_left), 20);


        new ParticleSystem(this, 80, getRandomSpark(), 10000)
                .setSpeedRange(1.0f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_center_right), 20);

        new ParticleSystem(this, 80, getRandomSpark(), 10000)
                .setSpeedRange(1.0f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_top_left), 20);
    }

    private int getRandomSpark() {
        // getRandomInt is inclusive at both ends, so every value from 1 to 13 reaches one of the
        // thirteen cases and the final return is never reached.
        int spark = getRandomInt(1, 13);
        switch (spark) {
            case 1:
                return R.drawable.spark_bluedot;
            case 2:
                return R.drawable.spark_green1;
            case 3:
                return R.drawable.spark_greendot;
            case 4:
                return R.drawable.spark_orange1;
            case 5:
                return R.drawable.spark_pink1;
            case 6:
                return R.drawable.spark_pinkdot;
            case 7:
                return R.drawable.spark_purple;
            case 8:
                return R.drawable.spark_purple1;
            case 9:
                return R.drawable.spark_red;
            case 10:
                return R.drawable.spark_reddot;
            case 11:
                return R.drawable.spark_yellow1;
            case 12:
                return R.drawable.spark_yellowdot;
            case 13:
                return R.drawable.spark_cyan;

        }
        return spark;
    }

    /**
     * Particle System - just one time effect in this app uses only in onDrag event
     */
    private void startOneShotParticle(ImageView view) {
        // just one time effect - start particle
        new ParticleSystem(this, 100, R.drawable.spark, 600)
                .setSpeedRange(0.25f, 0.45f)
                .oneShot(view, 20);

    }

    /**
     * Inclusive range: nextInt(max - min + 1) gives 0 to max - min, then min is added; for 1 and
     * 13 that is nextInt(13) + 1, which gives 1 to 13.
     */
    public int getRandomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws values in min..max and keeps only values it hasn't seen yet, stopping at size - 1 of
     * them; with size 5 and range 0 to 4 it returns four distinct indices. The loop never ends if
     * size - 1 is larger than the number of values in the range.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        while (numbers.size() < size - 1) {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random)) {  //if it's not already present in the List
                numbers.add(random);
            }
        }
        return numbers;
    }

    /**
     * Picks two different shape indices: with five shapes it asks for distinct values from 0 to 4
     * and keeps the first two, for example 3 and 0.
     */
    private void setRandomNo() {
        int allAnimals = imageClassCollection.size();
        int maxLength = imageClassCollection.size() - 1;

        ArrayList<Integer> randomNumbers = getRandomNonRepeatingIntegers(allAnimals, 0, maxLength);
        randomCorrect1 = randomNumbers.get(0);
        randomCorrect2 = randomNumbers.get(1);

        List<Integer> numberList = new ArrayList<>();
        numberList.add(randomCorrect1);
        numberList.add(randomCorrect2);
        // num and numBottom get the same two indices in independently shuffled orders, for example
        // num {0, 3} and numBottom {3, 0}.
        Collections.shuffle(numberList);

        num = new int[numberList.size()];
        for (int i = 0; i < numberList.size(); i++)
            num[i] = numberList.get(i);

        Collections.shuffle(numberList);

        numBottom = new int[numberList.size()];
        for (int i = 0; i < numberList.size(); i++)
            numBottom[i] = numberList.get(i);
    }

    /**
     * Tags four objects with numBottom[0] and three with numBottom[1], and shows the first four
     * and first three pictures of those shapes; numBottom {2, 4} gives four rectangle objects and
     * three square objects.
     */
    private void setRandomAnimalImages() {

        objectImagesArr.get(0).setTag(numBottom[0]);  // put first shape's Number to TAG
        objectImagesArr.get(1).setTag(numBottom[0]);
        objectImagesArr.get(2).setTag(numBottom[0]);
        objectImagesArr.get(3).setTag(numBottom[0]);
        objectImagesArr.get(4).setTag(numBottom[1]);  // put second shape's Number to TAG
        objectImagesArr.get(5).setTag(numBottom[1]);
        objectImagesArr.get(6).setTag(numBottom[1]);


        objectImagesArr.get(0).setImageResource(imageClassCollection.get(numBottom[0]).getImageCollectionArr().get(0));
        objectImagesArr.get(1).setImageResource(imageClassCollection.get(numBottom[0]).getImageCollectionArr().get(1));
        objectImagesArr.get(2).setImageResource(imageClassCollection.get(numBottom[0]).getImageCollectionArr().get(2));
        objectImagesArr.get(3).setImageResource(imageClassCollection.get(numBottom[0]).getImageCollectionArr().get(3));

        objectImagesArr.get(4).setImageResource(imageClassCollection.get(numBottom[1]).getImageCollectionArr().get(0));
        objectImagesArr.get(5).setImageResource(imageClassCollection.get(numBottom[1]).getImageCollectionArr().get(1));
        objectImagesArr.get(6).setImageResource(imageClassCollection.get(numBottom[1]).getImageCollectionArr().get(2));
    }

    /**
     * image5 accepts the first chosen shape and image6 the second; their tags are the same Integer
     * indices the objects carry, and each shows the image resource stored for its shape.
     */
    private void setRandomAnimalBottomImages() {
        image5.setTag(numBottom[0]);  // put first shape's Number to TAG
        image6.setTag(numBottom[1]);  // put second shape's Number to TAG

        image5.setImageResource(imageClassCollection.get(numBottom[0]).getImageResourceId());
        image6.setImageResource(imageClassCollection.get(numBottom[1]).getImageResourceId());
    }

    /**
     * The id is an index into imageClassCollection; current audio stops first so that sounds
     * aren't layered.
     */
    public void playObjectSound(int id) {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(imageClassCollection.get(id).getImageSoundId());
    }

    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops audio whenever the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.StopMp();
    }

    /**
     * Back goes through finishActivity, so it sets the exit flag and shows the interstitial, just
     * like the exit button.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Reopens this activity from its own intent for a new round, because i and the random choices
     * are only set in onCreate; it is skipped once homeButtonClicked is set.
     */
    private void restartActivity() {
        if (!homeButtonClicked) {
            mediaPlayer.StopMp();
            finish();
            Intent bootUpIntent = getIntent();
            bootUpIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            bootUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(bootUpIntent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }

    /**
     * The flag is set before anything that could throw, so a pending restart is cancelled even if
     * showing the ad fails; failures are only logged.
     */
    private void finishActivity() {
        try {
            homeButtonClicked = true;
            MyAdmob.showInterstitial(ShapeMatch.this);
            mediaPlayer.StopMp();
            mediaPlayer.playSound(R.raw.click);
            finish();
        } catch (Exception e) {
            Log.e("CRASH_CHECK", e.toString());
        }
    }

}
