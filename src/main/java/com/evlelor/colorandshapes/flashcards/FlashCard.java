/*
 * Shows a swipeable deck of picture cards for one colour, chosen from the static
 * MyConstant.flashCardType when the activity is created. onCreate runs getList, which builds that
 * colour's ImageClass objects and refills the shared static list. It then records the list size
 * and attaches MyPagerAdapter, whose pages are MyImageFragment instances built from each list
 * entry. A page-change callback keeps the static index pos in step with the pager, recolours the
 * control bar, swaps its texture and plays the card's name sound, while the arrow, play, home,
 * quiz and match buttons act on that same pos. Because the list, its size and pos are static, the
 * nested adapter reads them without a reference to the activity, so getList must finish before
 * LIST_SIZE is read and the adapter is attached.
 */
package com.evlelor.colorandshapes.flashcards;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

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
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.fragment.MyImageFragment;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClass;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is itself the click listener for all six control buttons, and onClick tells them
 * apart by view id. It also registers an anonymous ViewPager2 callback in onCreate that drives
 * pos, the header colour and the sounds.
 */
public class FlashCard extends FragmentActivity implements View.OnClickListener {
    /**
     * Number of cards in the current deck. It is set once in onCreate from the filled list and
     * read by MyPagerAdapter.getItemCount and by onPageScrolled to find the last page; it is
     * static so the static nested adapter can reach it.
     */
    private static int LIST_SIZE;
    /**
     * Index of the card on screen. onCreate resets it to 0, and after that only onPageSelected
     * writes it; the arrow buttons step from it and the play button replays the sound of the card
     * at this index.
     */
    public static int pos;
    /**
     * Deck type codes, compared against MyConstant.flashCardType in getList and passed as the last
     * ImageClass argument of every card. The values run 0 to 7 and then jump to 10 for pink, so a
     * flashCardType of 8 or 9 matches no branch in getList.
     */
    public static final int TYPE_RED = 0;
    public static final int TYPE_BLUE = 1;
    public static final int TYPE_BLACK = 2;
    public static final int TYPE_GREEN = 3;
    public static final int TYPE_ORANGE = 4;
    public static final int TYPE_WHITE = 5;
    public static final int TYPE_YELLOW = 6;
    public static final int TYPE_BROWN = 7;
    public static final int TYPE_PINK = 10;
    /**
     * Set to this in onCreate and passed as the OnClickListener for every button; onDestroy clears
     * it only if it still points to the instance being destroyed.
     */
    public static FlashCard mContext;
    /**
     * The one card list shared by all instances. The constructor creates it once; each later deck
     * reuses the same object, emptied by removeListItem and refilled by an add method, so anything
     * holding the list returned by getimageClassList sees the new contents.
     */
    private static List<ImageClass> imageClassList;
    /**
     * Replaced by a new Random on every getRandomTexture call.
     */
    Random random;
    ImageView btnHome;
    LinearLayout relativeLayoutControls;
    RelativeLayout rlTopTexture;
    ToggleButton btnSound;
    ImageView btnMatch;
    ImageView btnQuiz;
    /**
     * Card holders filled by the create methods and copied into imageClassList by the matching add
     * methods; each colour's fields stay null until its create method runs, and getList fills only
     * one colour per visit.
     */
    ImageClass red1, red2, red3, red4, red5, red6, red7, red8, red9, red10,
            red11, red12, red13, red14, red15;
    ImageClass blue1, blue2, blue3, blue4, blue5, blue6, blue7, blue8, blue9,
            blue10;
    ImageClass black1, black2, black3, black4, black5, black6, black7, black8,
            black9, black10, black11, black12, black13, black14, black15;
    ImageClass green1, green2, green3, green4, green5, green6, green7, green8,
            green9, green10, green11, green12, green13, green14, green15, green16;
    ImageClass orange1, orange2, orange3, orange4, orange5, orange6, orange7,
            orange8, orange9, orange10, orange11, orange12;
    ImageClass white1, white2, white3, white4, white5, white6, white7, white8,
            white9;
    ImageClass yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, yellow7,
            yellow8, yellow9, yellow10, yellow11, yellow12, yellow13, yellow14;
    ImageClass brown1, brown2, brown3, brown4, brown5, brown6, brown7, brown8,
            brown9, brown10, brown11, brown12;
    ImageClass pink1, pink2, pink3, pink4, pink5, pink6, pink7, pink8, pink9,
            pink10, pink11, pink12, pink13, pink14, pink15, pink16;

    private ImageView btnLeft;
    private ImageView btnPlay;
    private ImageView btnRight;

    private Intent intent;
    public static boolean ttsManagerIntiated = false;
    /**
     * The pager whose selected page drives pos; the arrow buttons move it with setCurrentItem.
     */
    private ViewPager2 vpPager;
    private MyPagerAdapter adapterViewPager;
    /**
     * Created in onCreate and used by every sound in the class; StopMp is called before each
     * playSound.
     */
    public MyMediaPlayer mediaPlayer;
    public static String name;
    private AdView myAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every visit starts on the first card; pos is static and would otherwise keep the index
        // left by an earlier deck.
        pos = 0;
        MyAdmob.createAd(this, null);
        // Assigned before the listeners below, because setOnClickListener(mContext) reads the
        // static field and must receive this instance, not null or an older FlashCard.
        mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        System.gc();

        // Created before getList and the pager so the page callbacks and playObjectSound can use
        // it as soon as pages change.
        mediaPlayer = new MyMediaPlayer(this);
        // Fills the static list for the current MyConstant.flashCardType. It must run before
        // LIST_SIZE is read below and before the adapter is set. If the type matches no branch,
        // the list keeps whatever it held before, which may be nothing.
        getList();
        setContentView(R.layout.view_pager);
        btnLeft = this.findViewById(R.id.btnLeft);
        btnLeft.setOnClickListener(mContext);

        btnPlay = this.findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(mContext);

        btnRight = this.findViewById(R.id.btnRight);
        btnRight.setOnClickListener(mContext);

        btnHome = (ImageView) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(mContext);

        btnQuiz = (ImageView) findViewById(R.id.btnQuiz);
        btnQuiz.setOnClickListener(mContext);

        btnMatch = (ImageView) findViewById(R.id.btnMatch);
        btnMatch.setOnClickListener(mContext);

        relativeLayoutControls = (LinearLayout) findViewById(R.id.rlTop);
        // The first card's background colour tints the control bar. The exception is swallowed, so
        // an empty list, for example after getList matched no type, leaves the bar untouched
        // instead of stopping onCreate at get(0).
        try {

            relativeLayoutControls.setBackgroundResource(imageClassList
                    .get(pos).getImageBackgroundColor());
        } catch (Exception e) {

        }

        rlTopTexture = (RelativeLayout) findViewById(R.id.rlTopTexture);
        // The value returned here is not used; the next line draws again and applies that texture.
        getRandomTexture();
        rlTopTexture.setBackgroundResource(getRandomTexture());

        // Read after getList so it counts the new deck, for example 15 for red, 10 for blue or 9
        // for white; getItemCount and the arrow logic both depend on it.
        LIST_SIZE = imageClassList.size();

        vpPager = (ViewPager2) findViewById(R.id.pager);
        // The adapter holds no cards of its own and reads the static imageClassList and LIST_SIZE
        // on demand, so both must be ready before setAdapter.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(),
                getLifecycle());

        vpPager.setAdapter(adapterViewPager);

        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);

                // Hide the left arrow on the first card and the right arrow on the last, so the
                // buttons never ask for a page outside 0 to LIST_SIZE-1. With the 10 blue cards,
                // position 9 hides the right arrow; with a single card both arrows are hidden.
                // This runs on every scroll step, using the position the pager reports while
                // dragging.
                if (position == 0) {
                    btnLeft.setVisibility(View.INVISIBLE);
                } else {
                    btnLeft.setVisibility(View.VISIBLE);
                }
                if (position == (LIST_SIZE - 1)) {
                    btnRight.setVisibility(View.INVISIBLE);
                } else {
                    btnRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // On each selection the player is stopped, the swipe sound starts, and then
                // playObjectSound stops the player again before starting the card's name sound.
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.swipe);

                // Only this callback moves pos after onCreate, so the arrow and play buttons act
                // on the page the pager last selected rather than on the one a button requested.
                FlashCard.pos = position;
                // name holds the resolved text of the selected card's string resource.
                name = getResources().getString(
                        imageClassList.get(FlashCard.pos).getImageName());

                // Recolours the bar with this card's colour and draws a new random texture on
                // every selection, so the texture can change even between two cards of the same
                // colour.
                relativeLayoutControls
                        .setBackgroundResource(imageClassList.get(pos)
                                .getImageBackgroundColor());

                rlTopTexture.setBackgroundResource(getRandomTexture());
                playObjectSound(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Called after setContentView because it looks up R.id.adContainer in the inflated layout.
        setupAD();
    }

    /**
     * A banner is attached only when SharedPreference.getBuyChoise returns 0; any other value sets
     * the container to GONE, so it takes no space in the layout.
     */
    private void setupAD() {
        MyAdView ad = new MyAdView(this);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        if (SharedPreference.getBuyChoise(this) == 0) {
            ad.SetAD(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The framework creates the activity through this no-argument constructor. The list is created
     * only while the static field is still null, so every later instance reuses the same list
     * object.
     */
    public FlashCard() {
        if (imageClassList == null) {
            imageClassList = new ArrayList<ImageClass>();
        }
    }

    /**
     * removeAll with the list itself as argument removes every element and leaves the same list
     * object empty; each add method calls this first so two decks never mix.
     */
    public void removeListItem() {
        imageClassList.removeAll(imageClassList);
    }

    /**
     * Returns the shared static list itself, not a copy, so later removeListItem and add calls
     * change what the caller holds.
     */
    public List<ImageClass> getimageClassList() {
        return imageClassList;
    }

    /**
     * Each branch first builds that colour's card objects and then replaces the list contents with
     * them. The order matters: an add method run before its create method would put null entries
     * in the list. At most one branch runs, and nothing changes when flashCardType matches none of
     * them.
     */
    private void getList() {
        // Assigns the static field to itself; the list object stays the same.
        imageClassList = getimageClassList();
        if (MyConstant.flashCardType == FlashCard.TYPE_BLACK) {
            createBlackSet();
            addBlackSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_YELLOW) {
            createYellowSet();
            addYellowSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_GREEN) {
            createGreenSet();
            addGreenSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_RED) {
            createRedSet();
            addRedSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_BLUE) {
            createBlueSet();
            addBlueSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_ORANGE) {
            createOrangeSet();
            addOrangeSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_PINK) {
            createPinkSet();
            addPinkSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_WHITE) {
            createWhiteSet();
            addWhiteSet();
        } else if (MyConstant.flashCardType == FlashCard.TYPE_BROWN) {
            createBrownSet();
            addBrownSet();
        }
    }

    /**
     * nextInt(5) yields 0 to 4, so temp is 1 to 5 and each value has its own pattern; the default
     * case is not reached with this range. For example temp 3 returns patternzigzag and temp 5
     * returns patternzigzag2.
     */
    public int getRandomTexture() {
        random = new Random();
        int temp = random.nextInt(5) + 1;

        switch (temp) {
            case 1:
                return R.drawable.patterncircle;

            case 2:
                return R.drawable.patternlines;

            case 3:
                return R.drawable.patternzigzag;

            case 4:
                return R.drawable.patternlines2;

            case 5:
                return R.drawable.patternzigzag2;

            default:
                return R.drawable.patternzigzag;

        }
    }

    /**
     * Plays the pop_in_low animation on the tapped view; onClick runs it for every button before
     * acting.
     */
    private void animateClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onClick(View v) {
        // requestFocus in touch mode only succeeds on a view that is focusable in touch mode, so
        // that flag is turned on just for the call and turned off again right after.
        animateClick(v);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        switch (v.getId()) {
            case R.id.btnLeft:

                playClickSound();

                // Steps from the static pos; the pager then calls onPageSelected, which updates
                // pos. The left arrow is hidden on card 0, so the button is normally not visible
                // when pos is 0.
                vpPager.setCurrentItem(pos - 1);
                break;

            case R.id.btnHome:
                // Leaves through finishActivity, the same path as Back.
                finishActivity();
                break;

            case R.id.btnRight:

                playClickSound();
                // Mirrors the left arrow: the right arrow is hidden on the last card, and pos
                // changes only once onPageSelected fires.
                vpPager.setCurrentItem(pos + 1);
                break;

            case R.id.btnPlay:

                playClickSound();

                // Replays the current card's name sound without changing page.
                playObjectSound(pos);
                break;

            case R.id.btnQuiz:

                playClickSound();

                // Quiz and Match are started on top of this activity, which is not finished, so
                // Back from either returns here.
                intent = new Intent(FlashCard.this, Quiz.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
                break;

            case R.id.btnMatch:

                playClickSound();

                intent = new Intent(FlashCard.this, Match.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
                break;

            default:
                break;
        }

    }

    /**
     * Back goes through finishActivity instead of the default handling, so it behaves like the
     * home button.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Shared by the home button and Back so both exits request the interstitial through MyAdmob,
     * stop the current sound and play the click before finish closes the activity.
     */
    private void finishActivity() {
        MyAdmob.showInterstitial(FlashCard.this);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);

        finish();
    }

    /**
     * A newer FlashCard may already have set mContext when this one is destroyed; the identity
     * check keeps that newer reference and clears only this instance's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext == this)
            mContext = null;
    }

    /**
     * Stops the player first, then plays the card's name sound only when its name-sound flag is
     * set. position must be a valid index into imageClassList; callers pass pos or the pager's
     * selected position.
     */
    public void playObjectSound(int position) {
        mediaPlayer.StopMp();
        if (imageClassList.get(position).isImageNameSoundIDFlag())
            mediaPlayer.playSound(imageClassList.get(position)
                    .getImageNameSoundID());

    }

    /**
     * Stops anything playing and plays the shared click sound; every navigation button except home
     * uses it, and home plays its click inside finishActivity.
     */
    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Builds the 15 red cards. The second argument is a boolean paired with the third: red7, red10
     * and red14 pass true with an _anim raw resource, the rest pass false with R.raw.click. The
     * fourth argument is true in every entry, followed by the name sound, the name string,
     * R.color.red and TYPE_RED.
     */
    public void createRedSet() {
        red1 = new ImageClass(R.drawable.red_flower, false, R.raw.click, true,
                R.raw.flower, R.string.red_flower, R.color.red, TYPE_RED);
        red2 = new ImageClass(R.drawable.red_strawberry, false, R.raw.click,
                true, R.raw.strawberry, R.string.red_strawberry, R.color.red,
                TYPE_RED);
        red3 = new ImageClass(R.drawable.red_tomato, false, R.raw.click, true,
                R.raw.tomato, R.string.red_tomato, R.color.red, TYPE_RED);
        red4 = new ImageClass(R.drawable.red_redchili, false, R.raw.click,
                true, R.raw.redchilli, R.string.red_redchili, R.color.red,
                TYPE_RED);
        red5 = new ImageClass(R.drawable.red_ant, false, R.raw.click, true,
                R.raw.ant, R.string.red_ant, R.color.red, TYPE_RED);
        red6 = new ImageClass(R.drawable.red_lamp, false, R.raw.click, true,
                R.raw.lamp, R.string.red_lamp, R.color.red, TYPE_RED);
        red7 = new ImageClass(R.drawable.red_firetruck, true,
                R.raw.firetruck_anim, true, R.raw.fire_truck,
                R.string.red_firetruck, R.color.red, TYPE_RED);
        red8 = new ImageClass(R.drawable.red_apple, false, R.raw.click, true,
                R.raw.apple, R.string.red_apple, R.color.red, TYPE_RED);
        red9 = new ImageClass(R.drawable.red_bucket, false, R.raw.click, true,
                R.raw.bucket, R.string.red_bucket, R.color.red, TYPE_RED);
        red10 = new ImageClass(R.drawable.red_car, true, R.raw.car_anim, true,
                R.raw.car, R.string.red_car, R.color.red, TYPE_RED);
        red11 = new ImageClass(R.drawable.red_cherry, false, R.raw.click, true,
                R.raw.cherry, R.string.red_cherry, R.color.red, TYPE_RED);
        red12 = new ImageClass(R.drawable.red_heart, false, R.raw.click, true,
                R.raw.heart, R.string.red_heart, R.color.red, TYPE_RED);
        red13 = new ImageClass(R.drawable.red_jam, false, R.raw.click, true,
                R.raw.jam, R.string.red_jam, R.color.red, TYPE_RED);
        red14 = new ImageClass(R.drawable.red_train, true, R.raw.train_anim,
                true, R.raw.train, R.string.red_train, R.color.red, TYPE_RED);
        red15 = new ImageClass(R.drawable.red_watermelon, false, R.raw.click,
                true, R.raw.watermelon, R.string.red_watermelon, R.color.red,
                TYPE_RED);

    }

    /**
     * Empties the shared list and appends red1 to red15 in order, so page index i shows card
     * red(i+1) and LIST_SIZE becomes 15; createRedSet must have run first.
     */
    public void addRedSet() {
        removeListItem();
        imageClassList.add(red1);
        imageClassList.add(red2);
        imageClassList.add(red3);
        imageClassList.add(red4);
        imageClassList.add(red5);
        imageClassList.add(red6);
        imageClassList.add(red7);
        imageClassList.add(red8);
        imageClassList.add(red9);
        imageClassList.add(red10);
        imageClassList.add(red11);
        imageClassList.add(red12);
        imageClassList.add(red13);
        imageClassList.add(red14);
        imageClassList.add(red15);

    }

    /**
     * Replaces the list contents with blue1 to blue10 in order, giving a 10-card deck;
     * createBlueSet must have run first or nulls are added.
     */
    public void addBlueSet() {
        removeListItem();

        imageClassList.add(blue1);
        imageClassList.add(blue2);
        imageClassList.add(blue3);
        imageClassList.add(blue4);
        imageClassList.add(blue5);
        imageClassList.add(blue6);
        imageClassList.add(blue7);
        imageClassList.add(blue8);
        imageClassList.add(blue9);
        imageClassList.add(blue10);

    }

    /**
     * Builds the 10 blue cards. Five of them, blue1, blue2, blue4, blue6 and blue7, pass true with
     * an _anim sound as second and third arguments; the others pass false with R.raw.click. Every
     * entry uses R.color.blue and TYPE_BLUE.
     */
    public void createBlueSet() {
        blue1 = new ImageClass(R.drawable.blue_dolphin, true,
                R.raw.dolphin_anim, true, R.raw.dolphin, R.string.blue_dolphin,
                R.color.blue, TYPE_BLUE);
        blue2 = new ImageClass(R.drawable.blue_bird, true, R.raw.bird_anim,
                true, R.raw.bird, R.string.blue_bird, R.color.blue, TYPE_BLUE);
        blue3 = new ImageClass(R.drawable.blue_butterfly, false, R.raw.click,
                true, R.raw.butterfly, R.string.blue_butterfly, R.color.blue,
                TYPE_BLUE);
        blue4 = new ImageClass(R.drawable.blue_balloon, true,
                R.raw.balloon_anim, true, R.raw.balloon, R.string.blue_balloon,
                R.color.blue, TYPE_BLUE);
        blue5 = new ImageClass(R.drawable.blue_comb, false, R.raw.click, true,
                R.raw.comb, R.string.blue_comb, R.color.blue, TYPE_BLUE);
        blue6 = new ImageClass(R.drawable.blue_fan, true, R.raw.fan_anim, true,
                R.raw.fan, R.string.blue_fan, R.color.blue, TYPE_BLUE);
        blue7 = new ImageClass(R.drawable.blue_scooter, true,
                R.raw.scooter_anim, true, R.raw.scooter, R.string.blue_scooter,
                R.color.blue, TYPE_BLUE);
        blue8 = new ImageClass(R.drawable.blue_cup, false, R.raw.click, true,
                R.raw.cup, R.string.blue_cup, R.color.blue, TYPE_BLUE);
        blue9 = new ImageClass(R.drawable.blue_diamond, false, R.raw.click,
                true, R.raw.diamond, R.string.blue_diamond, R.color.blue,
                TYPE_BLUE);
        blue10 = new ImageClass(R.drawable.blue_sky, false, R.raw.click, true,
                R.raw.sky, R.string.blue_sky, R.color.blue, TYPE_BLUE);
    }

    /**
     * Replaces the list contents with black1 to black15 in order, giving a 15-card deck;
     * createBlackSet must have run first.
     */
    public void addBlackSet() {
        removeListItem();

        imageClassList.add(black1);
        imageClassList.add(black2);
        imageClassList.add(black3);
        imageClassList.add(black4);
        imageClassList.add(black5);
        imageClassList.add(black6);
        imageClassList.add(black7);
        imageClassList.add(black8);
        imageClassList.add(black9);
        imageClassList.add(black10);
        imageClassList.add(black11);
        imageClassList.add(black12);
        imageClassList.add(black13);
        imageClassList.add(black14);
        imageClassList.add(black15);
    }

    /**
     * Builds the 15 black cards. black1, black3, black6 and black13 pass true with an _anim sound;
     * the other eleven pass false with R.raw.click. Every entry uses R.color.black and TYPE_BLACK.
     */
    public void createBlackSet() {
        black1 = new ImageClass(R.drawable.black_gorilla, true,
                R.raw.gorilla_anim, true, R.raw.gorilla, R.string.black_gorilla,
                R.color.black, TYPE_BLACK);
        black2 = new ImageClass(R.drawable.black_shoes, false, R.raw.click,
                true, R.raw.shoes, R.string.black_shoes, R.color.black,
                TYPE_BLACK);
        black3 = new ImageClass(R.drawable.black_coffeemaker, true,
                R.raw.coffeemachine_anim, true, R.raw.coffeemaker,
                R.string.black_coffeemaker, R.color.black, TYPE_BLACK);
        black4 = new ImageClass(R.drawable.black_laptop, false, R.raw.click,
                true, R.raw.laptop, R.string.black_laptop, R.color.black,
                TYPE_BLACK);
        black5 = new ImageClass(R.drawable.black_television, false, R.raw.click,
                true, R.raw.television, R.string.black_television,
                R.color.black, TYPE_BLACK);
        black6 = new ImageClass(R.drawable.black_vacuumcleaner, true,
                R.raw.vacuum_anim, true, R.raw.vaccumcleaner,
                R.string.black_vacuumcleaner, R.color.black, TYPE_BLACK);
        black7 = new ImageClass(R.drawable.black_hat, false, R.raw.click, true,
                R.raw.hat, R.string.black_hat, R.color.black, TYPE_BLACK);
        black8 = new ImageClass(R.drawable.black_bat, false, R.raw.click, true,
                R.raw.bat, R.string.black_bat, R.color.black, TYPE_BLACK);
        black9 = new ImageClass(R.drawable.black_blackboard, false, R.raw.click,
                true, R.raw.blackboard, R.string.black_blackboard, R.color.black,
                TYPE_BLACK);
        black10 = new ImageClass(R.drawable.black_fryingpan, false, R.raw.click,
                true, R.raw.fryingpan, R.string.black_fryingpan, R.color.black,
                TYPE_BLACK);
        black11 = new ImageClass(R.drawable.black_glasses, false, R.raw.click,
                true, R.raw.glasses, R.string.black_glasses, R.color.black,
                TYPE_BLACK);
        black12 = new ImageClass(R.drawable.black_hair, false, R.raw.click,
                true, R.raw.hair, R.string.black_hair, R.color.black, TYPE_BLACK);
        black13 = new ImageClass(R.drawable.black_phone, true, R.raw.phone_anim,
                true, R.raw.phone, R.string.black_phone, R.color.black,
                TYPE_BLACK);
        black14 = new ImageClass(R.drawable.black_tyre, false, R.raw.click,
                true, R.raw.wheel, R.string.black_wheel, R.color.black,
                TYPE_BLACK);
        black15 = new ImageClass(R.drawable.black_sunglasses, false, R.raw.click,
                true, R.raw.sunglasses, R.string.black_sunglasses, R.color.black,
                TYPE_BLACK);
    }

    /**
     * Replaces the list contents with green1 to green16 in order, giving a 16-card deck;
     * createGreenSet must have run first.
     */
    public void addGreenSet() {
        removeListItem();

        imageClassList.add(green1);
        imageClassList.add(green2);
        imageClassList.add(green3);
        imageClassList.add(green4);
        imageClassList.add(green5);
        imageClassList.add(green6);
        imageClassList.add(green7);
        imageClassList.add(green8);
        imageClassList.add(green9);
        imageClassList.add(green10);
        imageClassList.add(green11);
        imageClassList.add(green12);
        imageClassList.add(green13);
        imageClassList.add(green14);
        imageClassList.add(green15);
        imageClassList.add(green16);

    }

    /**
     * Builds the 16 green cards. green4, green6, green11 and green12 pass true with an _anim
     * sound; the other twelve pass false with R.raw.click. Every entry uses R.color.green and
     * TYPE_GREEN.
     */
    public void createGreenSet() {
        green1 = new ImageClass(R.drawable.green_book, false, R.raw.click,
                true, R.raw.book, R.string.green_book, R.color.green,
                TYPE_GREEN);
        green2 = new ImageClass(R.drawable.green_cabbage, false, R.raw.click,
                true, R.raw.cabbage, R.string.green_cabbage, R.color.green,
                TYPE_GREEN);
        green3 = new ImageClass(R.drawable.green_capsicum, false, R.raw.click,
                true, R.raw.capsicum, R.string.green_capsicum, R.color.green,
                TYPE_GREEN);
        green4 = new ImageClass(R.drawable.green_car, true, R.raw.car_anim,
                true, R.raw.car, R.string.green_car, R.color.green, TYPE_GREEN);
        green5 = new ImageClass(R.drawable.green_cucumber, false, R.raw.click,
                true, R.raw.cucumber, R.string.green_cucumber, R.color.green,
                TYPE_GREEN);
        green6 = new ImageClass(R.drawable.green_dino, true, R.raw.dinosaur_anim,
                true, R.raw.dinosaur, R.string.green_dino, R.color.green,
                TYPE_GREEN);
        green7 = new ImageClass(R.drawable.green_greenapple, false,
                R.raw.click, true, R.raw.greenapple, R.string.green_greenapple,
                R.color.green, TYPE_GREEN);
        green8 = new ImageClass(R.drawable.green_lemon, false, R.raw.click,
                true, R.raw.lemon, R.string.green_lemon, R.color.green,
                TYPE_GREEN);
        green9 = new ImageClass(R.drawable.green_peas, false, R.raw.click,
                true, R.raw.peas, R.string.green_peas, R.color.green,
                TYPE_GREEN);
        green10 = new ImageClass(R.drawable.green_towel, false, R.raw.click,
                true, R.raw.towel, R.string.green_towel, R.color.green,
                TYPE_GREEN);
        green11 = new ImageClass(R.drawable.green_turtle, true,
                R.raw.turtle_anim, true, R.raw.turtle, R.string.green_turtle,
                R.color.green, TYPE_GREEN);
        green12 = new ImageClass(R.drawable.green_balloon, true,
                R.raw.balloon_anim, true, R.raw.balloon, R.string.green_balloon,
                R.color.green, TYPE_GREEN);
        green13 = new ImageClass(R.drawable.green_broccoli, false,
                R.raw.click, true, R.raw.broccoli, R.string.green_broccoli,
                R.color.green, TYPE_GREEN);
        green14 = new ImageClass(R.drawable.green_leaves, false, R.raw.click,
                true, R.raw.leaf, R.string.green_leaves, R.color.green,
                TYPE_GREEN);
        green15 = new ImageClass(R.drawable.green_shirt, false, R.raw.click,
                true, R.raw.shirt, R.string.green_shirt, R.color.green,
                TYPE_GREEN);
        green16 = new ImageClass(R.drawable.green_sofa, false, R.raw.click,
                true, R.raw.sofa, R.string.green_sofa, R.color.green,
                TYPE_GREEN);

    }

    /**
     * Replaces the list contents with orange1 to orange12 in order, giving a 12-card deck;
     * createOrangeSet must have run first.
     */
    public void addOrangeSet() {
        removeListItem();

        imageClassList.add(orange1);
        imageClassList.add(orange2);
        imageClassList.add(orange3);
        imageClassList.add(orange4);
        imageClassList.add(orange5);
        imageClassList.add(orange6);
        imageClassList.add(orange7);
        imageClassList.add(orange8);
        imageClassList.add(orange9);
        imageClassList.add(orange10);
        imageClassList.add(orange11);
        imageClassList.add(orange12);

    }

    /**
     * Builds the 12 orange cards. orange2, orange4 and orange9 pass true with an _anim sound; the
     * other nine pass false with R.raw.click. Every entry uses R.color.orange and TYPE_ORANGE.
     */
    public void createOrangeSet() {
        orange1 = new ImageClass(R.drawable.orange_juice, false, R.raw.click,
                true, R.raw.juice, R.string.orange_juice, R.color.orange,
                TYPE_ORANGE);
        orange2 = new ImageClass(R.drawable.orange_camel, true, R.raw.camel_anim,
                true, R.raw.camel, R.string.orange_camel, R.color.orange,
                TYPE_ORANGE);
        orange3 = new ImageClass(R.drawable.orange_fish, false, R.raw.click,
                true, R.raw.fish, R.string.orange_fish, R.color.orange,
                TYPE_ORANGE);
        orange4 = new ImageClass(R.drawable.orange_fox, true, R.raw.fox_anim,
                true, R.raw.fox, R.string.orange_fox, R.color.orange,
                TYPE_ORANGE);
        orange5 = new ImageClass(R.drawable.orange_carrot, false, R.raw.click,
                true, R.raw.carrot, R.string.orange_carrot, R.color.orange,
                TYPE_ORANGE);
        orange6 = new ImageClass(R.drawable.orange_peaches, false, R.raw.click,
                true, R.raw.peach, R.string.orange_peaches, R.color.orange,
                TYPE_ORANGE);
        orange7 = new ImageClass(R.drawable.orange_orange, false, R.raw.click,
                true, R.raw.orange, R.string.orange_orange, R.color.orange,
                TYPE_ORANGE);
        orange8 = new ImageClass(R.drawable.orange_flower, false, R.raw.click,
                true, R.raw.flower, R.string.orange_flower, R.color.orange,
                TYPE_ORANGE);
        orange9 = new ImageClass(R.drawable.orange_balloon, true,
                R.raw.balloon_anim, true, R.raw.balloon, R.string.orange_balloon,
                R.color.orange, TYPE_ORANGE);
        orange10 = new ImageClass(R.drawable.orange_leaf, false, R.raw.click,
                true, R.raw.leaf, R.string.orange_leaf, R.color.orange,
                TYPE_ORANGE);
        orange11 = new ImageClass(R.drawable.orange_pumpkin, false, R.raw.click,
                true, R.raw.pumpkin, R.string.orange_pumpkin, R.color.orange,
                TYPE_ORANGE);
        orange12 = new ImageClass(R.drawable.orange_pencil, false, R.raw.click,
                true, R.raw.pencil, R.string.orange_pencil, R.color.orange,
                TYPE_ORANGE);
    }

    /**
     * Replaces the list contents with white1 to white9 in order, giving the smallest deck, 9
     * cards; createWhiteSet must have run first.
     */
    public void addWhiteSet() {
        removeListItem();

        imageClassList.add(white1);
        imageClassList.add(white2);
        imageClassList.add(white3);
        imageClassList.add(white4);
        imageClassList.add(white5);
        imageClassList.add(white6);
        imageClassList.add(white7);
        imageClassList.add(white8);
        imageClassList.add(white9);

    }

    /**
     * Builds the 9 white cards. white5 and white7 pass true with an _anim sound; the other seven
     * pass false with R.raw.click. Every entry uses R.color.white and TYPE_WHITE.
     */
    public void createWhiteSet() {
        white1 = new ImageClass(R.drawable.white_milk, false, R.raw.click,
                true, R.raw.milk, R.string.white_milk, R.color.white,
                TYPE_WHITE);
        white2 = new ImageClass(R.drawable.white_moon, false, R.raw.click,
                true, R.raw.moon, R.string.white_moon, R.color.white, TYPE_WHITE);
        white3 = new ImageClass(R.drawable.white_toiletpaper, false,
                R.raw.click, true, R.raw.toiletpaper, R.string.white_toiletpaper,
                R.color.white, TYPE_WHITE);
        white4 = new ImageClass(R.drawable.white_washbasin, false, R.raw.click,
                true, R.raw.washbasin, R.string.white_washbasin, R.color.white,
                TYPE_WHITE);
        white5 = new ImageClass(R.drawable.white_clock, true, R.raw.clock_anim,
                true, R.raw.clock, R.string.white_clock, R.color.white, TYPE_WHITE);
        white6 = new ImageClass(R.drawable.white_glass, false, R.raw.click,
                true, R.raw.glass, R.string.white_glass, R.color.white, TYPE_WHITE);
        white7 = new ImageClass(R.drawable.white_sailboat, true, R.raw.boat_anim,
                true, R.raw.boat, R.string.white_boat, R.color.white, TYPE_WHITE);
        white8 = new ImageClass(R.drawable.white_egg, false, R.raw.click, true,
                R.raw.egg, R.string.white_egg, R.color.white, TYPE_WHITE);
        white9 = new ImageClass(R.drawable.white_teeth, false, R.raw.click,
                true, R.raw.teeth, R.string.white_teeth, R.color.white,
                TYPE_WHITE);
    }

    /**
     * Replaces the list contents with yellow1 to yellow14 in order, giving a 14-card deck;
     * createYellowSet must have run first.
     */
    public void addYellowSet() {
        removeListItem();

        imageClassList.add(yellow1);
        imageClassList.add(yellow2);
        imageClassList.add(yellow3);
        imageClassList.add(yellow4);
        imageClassList.add(yellow5);
        imageClassList.add(yellow6);
        imageClassList.add(yellow7);
        imageClassList.add(yellow8);
        imageClassList.add(yellow9);
        imageClassList.add(yellow10);
        imageClassList.add(yellow11);
        imageClassList.add(yellow12);
        imageClassList.add(yellow13);
        imageClassList.add(yellow14);

    }

    /**
     * Builds the 14 yellow cards. yellow1 and yellow6 to yellow9 pass true with an _anim sound;
     * the other nine pass false with R.raw.click. Every entry uses R.color.yellow and TYPE_YELLOW.
     */
    public void createYellowSet() {
        yellow1 = new ImageClass(R.drawable.yellow_duck, true, R.raw.duck_anim,
                true, R.raw.duck, R.string.yellow_duck, R.color.yellow,
                TYPE_YELLOW);
        yellow2 = new ImageClass(R.drawable.yellow_sun, false, R.raw.click,
                true, R.raw.sun, R.string.yellow_sun, R.color.yellow,
                TYPE_YELLOW);
        yellow3 = new ImageClass(R.drawable.yellow_sunflower, false, R.raw.click,
                true, R.raw.sunflower, R.string.yellow_sunflower, R.color.yellow,
                TYPE_YELLOW);
        yellow4 = new ImageClass(R.drawable.yellow_bananas, false, R.raw.click,
                true, R.raw.banana, R.string.yellow_bananas, R.color.yellow,
                TYPE_YELLOW);
        yellow5 = new ImageClass(R.drawable.yellow_corn, false, R.raw.click,
                true, R.raw.corn, R.string.yellow_corn, R.color.yellow,
                TYPE_YELLOW);
        yellow6 = new ImageClass(R.drawable.yellow_balloon, true,
                R.raw.balloon_anim, true, R.raw.balloon, R.string.yellow_balloon,
                R.color.yellow, TYPE_YELLOW);
        yellow7 = new ImageClass(R.drawable.yellow_giraffe, true,
                R.raw.giraffe_anim, true, R.raw.giraffe, R.string.yellow_giraffe,
                R.color.yellow, TYPE_YELLOW);
        yellow8 = new ImageClass(R.drawable.yellow_lion, true, R.raw.lion_anim,
                true, R.raw.lion, R.string.yellow_lion, R.color.yellow,
                TYPE_YELLOW);
        yellow9 = new ImageClass(R.drawable.yellow_schoolbus, true,
                R.raw.bus_anim, true, R.raw.schoolbus, R.string.yellow_schoolbus,
                R.color.yellow, TYPE_YELLOW);
        yellow10 = new ImageClass(R.drawable.yellow_bulb, false, R.raw.click,
                true, R.raw.bulb, R.string.yellow_bulb, R.color.yellow,
                TYPE_YELLOW);
        yellow11 = new ImageClass(R.drawable.yellow_cheese, false, R.raw.click,
                true, R.raw.cheese, R.string.yellow_cheese, R.color.yellow,
                TYPE_YELLOW);
        yellow12 = new ImageClass(R.drawable.yellow_mango, false, R.raw.click,
                true, R.raw.mango, R.string.yellow_mango, R.color.yellow,
                TYPE_YELLOW);
        yellow13 = new ImageClass(R.drawable.yellow_lemon, false, R.raw.click,
                true, R.raw.lemon, R.string.yellow_lemon, R.color.yellow,
                TYPE_YELLOW);
        yellow14 = new ImageClass(R.drawable.yellow_fish, false, R.raw.click,
                true, R.raw.fish, R.string.yellow_fish, R.color.yellow,
                TYPE_YELLOW);
    }

    /**
     * Replaces the list contents with brown1 to brown12 in order, giving a 12-card deck;
     * createBrownSet must have run first.
     */
    public void addBrownSet() {
        removeListItem();

        imageClassList.add(brown1);
        imageClassList.add(brown2);
        imageClassList.add(brown3);
        imageClassList.add(brown4);
        imageClassList.add(brown5);
        imageClassList.add(brown6);
        imageClassList.add(brown7);
        imageClassList.add(brown8);
        imageClassList.add(brown9);
        imageClassList.add(brown10);
        imageClassList.add(brown11);
        imageClassList.add(brown12);

    }

    /**
     * Builds the 16 pink cards with TYPE_PINK. Every entry passes R.color.pink as its background
     * colour argument.
     */
    public void createPinkSet() {
        // Three entries, pink1, pink3 and pink11, pass true with an _anim sound as second and
        // third arguments; the other thirteen pass false with R.raw.click.
        pink1 = new ImageClass(R.drawable.pink_pig, true, R.raw.pig_anim, true,
                R.raw.pig, R.string.pink_pig, R.color.pink, TYPE_PINK);
        pink2 = new ImageClass(R.drawable.pink_icecream, false, R.raw.click,
                true, R.raw.ice_cream, R.string.pink_icecream, R.color.pink,
                TYPE_PINK);
        pink3 = new ImageClass(R.drawable.pink_flamingo, true, R.raw.flamingo_anim,
                true, R.raw.flamingo, R.string.pink_flamingo, R.color.pink,
                TYPE_PINK);
        pink4 = new ImageClass(R.drawable.pink_jar, false, R.raw.click, true,
                R.raw.jam, R.string.pink_jam, R.color.pink, TYPE_PINK);
        pink5 = new ImageClass(R.drawable.shape_circle, false, R.raw.click, true,
                R.raw.shape_circle, R.string.pink_circle, R.color.pink, TYPE_PINK);
        pink6 = new ImageClass(R.drawable.pink_jellyfish, false, R.raw.click,
                true, R.raw.jellyfish, R.string.pink_jellyfish, R.color.pink,
                TYPE_PINK);
        pink7 = new ImageClass(R.drawable.pink_flower, false, R.raw.click, true,
                R.raw.flower, R.string.pink_flower, R.color.pink, TYPE_PINK);
        pink8 = new ImageClass(R.drawable.pink_comb, false, R.raw.click, true,
                R.raw.comb, R.string.pink_comb, R.color.pink, TYPE_PINK);
        pink9 = new ImageClass(R.drawable.pink_book, false, R.raw.click, true,
                R.raw.book, R.string.pink_book, R.color.pink, TYPE_PINK);
        pink10 = new ImageClass(R.drawable.pink_umbrella, false, R.raw.click,
                true, R.raw.umbrella, R.string.pink_umbrella, R.color.pink,
                TYPE_PINK);
        pink11 = new ImageClass(R.drawable.pink_balloon, true, R.raw.balloon_anim,
                true, R.raw.balloon, R.string.pink_balloon, R.color.pink,
                TYPE_PINK);
        pink12 = new ImageClass(R.drawable.pink_curtains, false, R.raw.click,
                true, R.raw.curtain, R.string.pink_curtains, R.color.pink,
                TYPE_PINK);
        pink13 = new ImageClass(R.drawable.pink_cake, false, R.raw.click, true,
                R.raw.cake, R.string.pink_cake, R.color.pink, TYPE_PINK);
        pink14 = new ImageClass(R.drawable.pink_radish, false, R.raw.click, true,
                R.raw.radish, R.string.pink_radish, R.color.pink, TYPE_PINK);
        pink15 = new ImageClass(R.drawable.pink_onion, false, R.raw.click, true,
                R.raw.onion, R.string.pink_onion, R.color.pink, TYPE_PINK);
        pink16 = new ImageClass(R.drawable.pink_cup, false, R.raw.click, true,
                R.raw.cup, R.string.pink_cup, R.color.pink, TYPE_PINK);

    }

    /**
     * Replaces the list contents with pink1 to pink16 in order, giving a 16-card deck;
     * createPinkSet must have run first.
     */
    public void addPinkSet() {
        removeListItem();

        imageClassList.add(pink1);
        imageClassList.add(pink2);
        imageClassList.add(pink3);
        imageClassList.add(pink4);
        imageClassList.add(pink5);
        imageClassList.add(pink6);
        imageClassList.add(pink7);
        imageClassList.add(pink8);
        imageClassList.add(pink9);
        imageClassList.add(pink10);
        imageClassList.add(pink11);
        imageClassList.add(pink12);
        imageClassList.add(pink13);
        imageClassList.add(pink14);
        imageClassList.add(pink15);
        imageClassList.add(pink16);

    }

    /**
     * Builds the 12 brown cards. brown1, brown4, brown6 and brown8 pass true with an _anim sound;
     * the other eight pass false with R.raw.click. Every entry uses R.color.brown and TYPE_BROWN.
     */
    public void createBrownSet() {
        brown1 = new ImageClass(R.drawable.brown_dog, true, R.raw.dog_anim, true,
                R.raw.dog, R.string.brown_dog, R.color.brown, TYPE_BROWN);
        brown2 = new ImageClass(R.drawable.brown_chocolate, false, R.raw.click,
                true, R.raw.chocolate, R.string.brown_chocolate, R.color.brown,
                TYPE_BROWN);
        brown3 = new ImageClass(R.drawable.brown_coconut, false, R.raw.click,
                true, R.raw.coconut, R.string.brown_coconut, R.color.brown,
                TYPE_BROWN);
        brown4 = new ImageClass(R.drawable.brown_monkey, true, R.raw.monkey_anim,
                true, R.raw.monkey, R.string.brown_monkey, R.color.brown,
                TYPE_BROWN);
        brown5 = new ImageClass(R.drawable.brown_muffin, false, R.raw.click,
                true, R.raw.muffin, R.string.brown_muffin, R.color.brown,
                TYPE_BROWN);
        brown6 = new ImageClass(R.drawable.brown_teddy, true, R.raw.teddy_anim,
                true, R.raw.teddy_bear, R.string.brown_teddy, R.color.brown,
                TYPE_BROWN);
        brown7 = new ImageClass(R.drawable.brown_cake, false, R.raw.click, true,
                R.raw.cake, R.string.brown_cake, R.color.brown, TYPE_BROWN);
        brown8 = new ImageClass(R.drawable.brown_horse, true, R.raw.horse_anim,
                true, R.raw.horse, R.string.brown_horse, R.color.brown, TYPE_BROWN);
        brown9 = new ImageClass(R.drawable.brown_icecream, false, R.raw.click,
                true, R.raw.ice_cream, R.string.brown_icecream, R.color.brown,
                TYPE_BROWN);
        brown10 = new ImageClass(R.drawable.brown_swing, false, R.raw.click, true,
                R.raw.swing, R.string.brown_swing, R.color.brown, TYPE_BROWN);
        brown11 = new ImageClass(R.drawable.brown_wood, false, R.raw.click, true,
                R.raw.wood, R.string.brown_wood, R.color.brown, TYPE_BROWN);
        brown12 = new ImageClass(R.drawable.brown_bench, false, R.raw.click,
                true, R.raw.bench, R.string.brown_bench, R.color.brown,
                TYPE_BROWN);
    }

    /**
     * The static nested adapter can reach imageClassList and LIST_SIZE only because those are
     * static. It builds every page from the list entry at that index instead of holding cards
     * itself.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter {
        public MyPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        // Returns total number of pages
        @Override
        public int getItemCount() {
            // Must equal imageClassList.size() so that createFragment is never asked for an index
            // the list lacks; onCreate sets it right after filling the list.
            return LIST_SIZE;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment createFragment(int position) {
            // The same position picks both the list entry, whose getter values are passed to
            // MyImageFragment.newInstance, and the drawable from getShapeImages, which comes first
            // in the call.
            return MyImageFragment.newInstance(getShapeImages(position),
                    imageClassList.get(position).getImageResourceId(),
                    imageClassList.get(position).isImageSoundIdFlag(),
                    imageClassList.get(position).getImageSoundId(),
                    imageClassList.get(position).isImageNameSoundIDFlag(),
                    imageClassList.get(position).getImageNameSoundID(),
                    imageClassList.get(position).getImageName(),
                    imageClassList.get(position).getImageBackgroundColor(),
                    imageClassList.get(position).getImageType());
        }

    }

    /**
     * Maps a page index to a fixed drawable, whatever the colour of the deck. Positions 1 to 9
     * each have their own image and every other index gets white_clock; in a 16-card deck, pages 0
     * and 10 to 15 all receive white_clock.
     */
    private static int getShapeImages(int position) {

        switch (position) {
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
