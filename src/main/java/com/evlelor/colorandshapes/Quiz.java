/*
 * Runs a one-question picture quiz. onCreate loads the card list chosen by
 * MyConstant.flashCardType and takes the current card index from the matching flash card screen.
 * It then fills four image slots with that card and three other cards in shuffled order, and
 * speaks the prompt. A tap is checked against posOnRandomSelection: the right slot spins and the
 * activity finishes when the spin ends, while a wrong slot shakes and the prompt is replayed.
 * imageClassList and flashCardPos are static, so getList and setPostion must run before
 * setQuizImages and playObjectSound, which read them.
 */
package com.evlelor.colorandshapes;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.flashcards.FlashCard;
import com.evlelor.colorandshapes.flashcards.FlashCardColor;
import com.evlelor.colorandshapes.flashcards.FlashCardShape;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClass;
import com.evlelor.colorandshapes.tools.RemoveBackButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Quiz extends Activity implements View.OnClickListener {



    /**
     * Card indices shown in slots 1 to 4, in slot order, filled by setQuizImages.
     */
    int[] num;
    /**
     * Static, so it is shared by every Quiz instance and reassigned each time getList runs.
     */
    private static List<ImageClass> imageClassList;

    /**
     * Values of MyConstant.flashCardType that select the color and shape decks; getList maps the
     * values 0 to 7 and 10 to FlashCard decks.
     */
    public static final int TYPE_COLOR = 8;
    public static final int TYPE_SHAPE = 9;


    private ImageView imageView1, imageView2, imageView3, imageView4;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;

    /**
     * Index of the card being asked about; it is static because the static
     * getRandomNonRepeatingIntegers reads it to keep the answer out of the distractors.
     */
    private static int flashCardPos;
    Random random;
    /**
     * Slot (0 to 3) that holds the right answer after the shuffle.
     */
    int posOnRandomSelection;
    String text1;
    String text2;

    MyMediaPlayer mediaPlayer;

    TextView tvName;

    Animation animationServiceListClockWise;
    Animation animationServiceListShake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These two calls must come first, because setQuizImages and playObjectSound below index
        // imageClassList with flashCardPos.
        getList();
        setPostion();
        setContentView(R.layout.activity_quiz);

        mediaPlayer = new MyMediaPlayer(this);
        random = new Random();

        imageView1 = findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView2 = findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView3 = findViewById(R.id.imageView3);
        imageView3.setOnClickListener(this);
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setOnClickListener(this);

        linearLayout1 = findViewById(R.id.imageViewLL1);
        linearLayout2 = findViewById(R.id.imageViewLL2);
        linearLayout3 = findViewById(R.id.imageViewLL3);
        linearLayout4 = findViewById(R.id.imageViewLL4);

        tvName = findViewById(R.id.tvName);

        setQuizImages();
        playObjectSound(flashCardPos);
    }

    /**
     * Reads the position left in the static pos field of the flash card screen for the current
     * type; every type other than color and shape falls back to FlashCard.pos.
     */
    private void setPostion() {
        if (MyConstant.flashCardType == TYPE_COLOR) {
            flashCardPos = FlashCardColor.pos;
        } else if (MyConstant.flashCardType == TYPE_SHAPE) {
            flashCardPos = FlashCardShape.pos;
        } else {
            flashCardPos = FlashCard.pos;
        }
    }

    /**
     * Both ends are inclusive: for min 0 and max 5, nextInt(6) gives 0 to 5, and adding min shifts
     * that range up to start at min.
     */
    public static int getRandomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    // Collects size - 1 distinct indices in [min, max], never the current card's index.
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<>();
        // Redraws until enough values pass the checks. With the range [0, size - 1] and size - 1
        // values wanted, the result is every index except flashCardPos, in random order. For a
        // list of 6 and flashCardPos 2, it returns some order of 0, 1, 3, 4, 5.
        while (numbers.size() < size-1) {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random) && random != flashCardPos)
                numbers.add(random);
        }
        return numbers;
    }

    private void setQuizImages() {

        // Needs at least four cards, since three distinct other indices are read below.
        ArrayList<Integer> randomUniqueNumber = getRandomNonRepeatingIntegers(imageClassList.size(), 0, imageClassList.size() - 1);

        // Three distractors plus the right answer, shuffled into the four slots
        List<Integer> nums = new ArrayList<>();
        nums.add(randomUniqueNumber.get(0));
        nums.add(randomUniqueNumber.get(1));
        nums.add(randomUniqueNumber.get(2));
        nums.add(flashCardPos);

        Collections.shuffle(nums);

        num = new int[nums.size()];

        // Copies the shuffled list and records where the answer landed; nums [4, 7, 2, 1] with
        // flashCardPos 7 gives posOnRandomSelection 1, so imageView2 is the right tap.
        for (int i = 0; i < nums.size(); i++) {
            num[i] = nums.get(i);
            if (num[i] == flashCardPos)
                posOnRandomSelection = i;
        }

        // Each slot's layout gets the card's background color resource and its image view gets the
        // picture through Glide, following the order in num.
        linearLayout1.setBackgroundResource(imageClassList.get(num[0]).getImageBackgroundColor());
        Glide.with(this)
                .load(imageClassList.get(num[0]).getImageResourceId())
                .into(imageView1);

        linearLayout2.setBackgroundResource(imageClassList.get(num[1]).getImageBackgroundColor());
        Glide.with(this)
                .load(imageClassList.get(num[1]).getImageResourceId())
                .into(imageView2);

        linearLayout3.setBackgroundResource(imageClassList.get(num[2]).getImageBackgroundColor());
        Glide.with(this)
                .load(imageClassList.get(num[2]).getImageResourceId())
                .into(imageView3);

        linearLayout4.setBackgroundResource(imageClassList.get(num[3]).getImageBackgroundColor());
        Glide.with(this)
                .load(imageClassList.get(num[3]).getImageResourceId())
                .into(imageView4);

        // The prompt is the touch string followed by the answer card's name, drawn in the
        // english.ttf asset font.
        Typeface typeface=Typeface.createFromAsset(getApplicationContext().getAssets(),"english.ttf");
        tvName.setTypeface(typeface);
        tvName.setText(getResources().getString(R.string.touch) + " " + getResources().getString(imageClassList.get(flashCardPos).getImageName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only at creation.
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    public void onClick(View v) {
        // Moves focus onto the tapped view, then turns touch focus off again so the next tap on it
        // is handled as a click rather than taken as a focus change.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        click();
        // Animations are loaded fresh on every tap; only the clockwise one carries the listener,
        // so only a right answer ends the quiz.
        animationServiceListClockWise = AnimationUtils.loadAnimation(this, R.anim.clockwisefast);
        animationServiceListShake = AnimationUtils.loadAnimation(this, R.anim.shake1);
        animationServiceListClockWise.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Finishing at the end of the spin lets the animation play out before the screen
                // slides away.
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
            }
        });

        switch (v.getId()) {

            case R.id.imageView1:
                    // Each case compares its own slot number with posOnRandomSelection.
                    if (posOnRandomSelection == 0) {
                        correct();
                        imageView1.startAnimation(animationServiceListClockWise);
                    } else {
                        incorrect();
                        imageView1.startAnimation(animationServiceListShake);
                    }

                    break;
            case R.id.imageView2:
                    if (posOnRandomSelection == 1) {
                        correct();
                        imageView2.startAnimation(animationServiceListClockWise);
                    } else {
                        incorrect();
                        imageView2.startAnimation(animationServiceListShake);
                    }
                    break;
            case R.id.imageView3:
                    if (posOnRandomSelection == 2) {
                        correct();
                        imageView3.startAnimation(animationServiceListClockWise);
                    } else {
                        incorrect();
                        imageView3.startAnimation(animationServiceListShake);
                    }
                    break;
            case R.id.imageView4:
                    if (posOnRandomSelection == 3) {
                        correct();
                        imageView4.startAnimation(animationServiceListClockWise);
                    } else {
                        incorrect();
                        imageView4.startAnimation(animationServiceListShake);
                    }
                    break;
        }
    }

    public void removeListItem() {
        // Passing the list to its own removeAll empties it.
        imageClassList.removeAll(imageClassList);
    }

    private void getList() {
        // The values 0 to 7 and 10 pick a FlashCard deck, while TYPE_COLOR and TYPE_SHAPE pick
        // their own classes. Any other value leaves imageClassList as it was, which is null before
        // the first load. In each branch the list reference is taken before the create and add
        // calls run.
        if (MyConstant.flashCardType == 2) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createBlackSet();
            flashCard.addBlackSet();
        } else if (MyConstant.flashCardType == 6) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createYellowSet();
            flashCard.addYellowSet();
        } else if (MyConstant.flashCardType == 3) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createGreenSet();
            flashCard.addGreenSet();
        } else if (MyConstant.flashCardType == 0) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createRedSet();
            flashCard.addRedSet();
        } else if (MyConstant.flashCardType == 1) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createBlueSet();
            flashCard.addBlueSet();
        } else if (MyConstant.flashCardType == 4) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createOrangeSet();
            flashCard.addOrangeSet();
        } else if (MyConstant.flashCardType == 10) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createPinkSet();
            flashCard.addPinkSet();
        } else if (MyConstant.flashCardType == 5) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createWhiteSet();
            flashCard.addWhiteSet();
        } else if (MyConstant.flashCardType == 7) {
            FlashCard flashCard = new FlashCard();
            imageClassList = flashCard.getimageClassList();
            flashCard.createBrownSet();
            flashCard.addBrownSet();
        } else if (MyConstant.flashCardType == TYPE_COLOR) {
            FlashCardColor flashCardColor = new FlashCardColor();
            imageClassList = flashCardColor.getimageClassList();
            flashCardColor.createColorSet();
            flashCardColor.addColorSet();
        } else if (MyConstant.flashCardType == TYPE_SHAPE) {
            FlashCardShape flashCardShape = new FlashCardShape();
            imageClassList = flashCardShape.getimageClassList();
            flashCardShape.createShapeSet();
            flashCardShape.addShapeSet();
        }
    }

    /**
     * Only speaks when the card's flag says it has a name sound; otherwise it just stops whatever
     * is playing.
     */
    public void playObjectSound(final int pos) {
        mediaPlayer.StopMp();
        String objectName = getResources().getString(R.string.touch);
        if (imageClassList.get(pos).isImageNameSoundIDFlag()) {
            speakWordsTouch(pos);
        }
    }

    private void speakWordsTouch(int pos) {
        mediaPlayer.StopMp();
        // Looks the touch clip up by name; getIdentifier returns 0 when no raw resource has that
        // name, and then only the card name is played.
        int resID = getBaseContext().getResources().getIdentifier("touch", "raw", getBaseContext().getPackageName());
        if (resID != 0) {
            mediaPlayer.StopMp();
            mediaPlayer.playSound(resID);
        }
        // The card name follows 500 ms later on the main thread, leaving time for the touch clip.
        // finalPos gives the Runnable a final copy of the index to capture.
        Handler handler = new Handler();
        final int finalPos = pos;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.StopMp();
                mediaPlayer.playSound(imageClassList.get(finalPos).getImageNameSoundID());
            }
        }, 500);
    }


    public void click() {
        mediaPlayer.playSound(R.raw.click);
    }

    public void correct() {
        mediaPlayer.playSound(R.raw.yupi);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Starts the spoken prompt and then the wrong-answer sound; the card name still comes 500 ms
     * later through the posted Runnable.
     */
    public void incorrect() {
        playObjectSound(flashCardPos);
        mediaPlayer.playSound(R.raw.wrong);
    }
}
