/*
 * Runs a pair-matching game on six tiles. On creation it picks a card deck using the global flash
 * card type and reads the current card index from that deck's class. It then lays out two copies
 * of that card and two copies each of two other random cards, in shuffled order. onClick treats
 * the first tap as a pick and a tap on another tile as a guess: a right guess hides both tiles,
 * and a wrong one shakes the tapped tile and replays prompts through MyMediaPlayer. After the
 * third pair a celebration layout replaces the board and the activity closes two seconds later.
 * The deck list and card index are static and are reassigned by getList and setPostion in
 * onCreate, which must run before setQuizImages reads them.
 */
package com.evlelor.colorandshapes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 * The activity is its own click listener for the six tiles and the clown image; a click on a view
 * with no case in onClick only reloads the animations.
 */
public class Match extends Activity implements View.OnClickListener {


    /**
     * Each tile is an ImageView inside a LinearLayout whose background shows the card color or the
     * selection border. Its boolean turns true once the tile is picked first or matched, and from
     * then on onClick ignores taps on it.
     */
    private ImageView imageView1;
    private LinearLayout linearLayout1;
    private boolean imageView1Bool;
    private ImageView imageView2;
    private LinearLayout linearLayout2;
    private boolean imageView2Bool;
    private ImageView imageView3;
    private LinearLayout linearLayout3;
    private boolean imageView3Bool;
    private ImageView imageView4;
    private LinearLayout linearLayout4;
    private boolean imageView4Bool;
    private ImageView imageView5;
    private LinearLayout linearLayout5;
    private boolean imageView5Bool;
    private ImageView imageView6;
    private LinearLayout linearLayout6;
    private boolean imageView6Bool;
    /**
     * True between a first pick and its matching tap; while true, taps on other tiles are judged
     * against selectedSameObjPos. It stays true after a wrong guess, so a first pick cannot be
     * undone, only matched.
     */
    private boolean selectFirstBool;
    /**
     * Holds the deck index (a value from num) of the first-picked tile, not a tile position;
     * because matching compares deck indices, the two copies of a card match whichever tiles they
     * landed on.
     */
    int selectedSameObjPos;
    LinearLayout selectedLL;
    /**
     * The first-picked tile, kept so the second tap of a pair can slide it out and hide it
     * together with the tapped tile.
     */
    ImageView selectedImageView;
    /**
     * Index in imageClassList of the card being practised; setPostion copies it from the chosen
     * deck class's static pos, and setQuizImages places it on exactly two tiles.
     */
    private static int flashCardPos;
    /**
     * Static, so every instance shares it; getList reassigns it only when flashCardType matches
     * one of its branches.
     */
    private static List<ImageClass> imageClassList;
    LinearLayout llMiddle, llcomplete;
    MyMediaPlayer mediaPlayer;
    /**
     * Six deck indices, one per tile in the order imageView1 to imageView6, filled by
     * setQuizImages.
     */
    int[] num;
    ImageView imageViewclown, imageViewball, imageViewstar;
    int selecedImagepos;
    Random random;
    int posOnRandomSelection1;
    int posOnRandomSelection2;
    int count = 0;
    /**
     * Pairs matched so far; the match that brings it to 3 is the last pair and takes the
     * completion branch.
     */
    int countFinish = 0;
    /**
     * Next write slot in matchPos; it starts at 0 in each new activity and setQuizImages raises it
     * once per target tile, so it ends at 2.
     */
    int j = 0;
    /**
     * Tile positions 0 to 5 that hold the two copies of flashCardPos; it is only printed.
     */
    int[] matchPos;
    /**
     * Reloaded on every click in onClick, so each tap starts new animation objects.
     */
    Animation animationServiceListClockWise, animationServiceListShake, animationServiceListSlideOut;
    /**
     * Values of MyConstant.flashCardType that select the FlashCardColor and FlashCardShape decks;
     * the other handled values select one of the FlashCard sets.
     */
    public static final int TYPE_COLOR = 8;
    public static final int TYPE_SHAPE = 9;
    String str1, str2;
    boolean imageSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The deck list and card index must be in place before setQuizImages, at the end of
        // onCreate, indexes into them.
        getList();
        setPostion();

        setContentView(R.layout.activity_match);
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.matchingpair);
        // Allocated before setQuizImages, which writes the two target tile positions into it.
        matchPos = new int[2];

        random = new Random();

        imageView1 = findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView2 = findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView3 = findViewById(R.id.imageView3);
        imageView3.setOnClickListener(this);
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setOnClickListener(this);
        imageView5 = findViewById(R.id.imageView5);
        imageView5.setOnClickListener(this);
        imageView6 = findViewById(R.id.imageView6);
        imageView6.setOnClickListener(this);


        linearLayout1 = findViewById(R.id.imageViewLL1);
        linearLayout2 = findViewById(R.id.imageViewLL2);
        linearLayout3 = findViewById(R.id.imageViewLL3);
        linearLayout4 = findViewById(R.id.imageViewLL4);
        linearLayout5 = findViewById(R.id.imageViewLL5);
        linearLayout6 = findViewById(R.id.imageViewLL6);


        llMiddle = findViewById(R.id.llmiddle);
        llcomplete = findViewById(R.id.llcomplete);
        imageViewclown = findViewById(R.id.imageViewclown);
        // The clown gets the listener too, but onClick has no case for its id.
        imageViewclown.setOnClickListener(this);
        imageViewball = findViewById(R.id.imageViewball);
        // Runs after all view lookups because it writes a background and an image to every tile.
        setQuizImages();
    }

    /**
     * Passing the list to its own removeAll removes every element, leaving empty the shared static
     * list that setQuizImages reads.
     */
    public void removeListItem() {
        imageClassList.removeAll(imageClassList);
    }

    /**
     * Chooses one deck by flashCardType: 0 to 7 and 10 each map to a set in FlashCard, TYPE_COLOR
     * to FlashCardColor and TYPE_SHAPE to FlashCardShape. Each branch reads the deck's list
     * reference first and then calls the create and add methods on that same deck object. Any
     * other value leaves imageClassList unchanged, which is null if no earlier run set it.
     */
    private void getList() {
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
            FlashCardColor flashCard = new FlashCardColor();
            imageClassList = flashCard.getimageClassList();
            flashCard.createColorSet();
            flashCard.addColorSet();
        } else if (MyConstant.flashCardType == TYPE_SHAPE) {
            FlashCardShape flashCard = new FlashCardShape();
            imageClassList = flashCard.getimageClassList();
            flashCard.createShapeSet();
            flashCard.addShapeSet();
        }
    }

    /**
     * Draws from the closed range min to max. For example, min 0 and max 4 give nextInt(5) plus 0,
     * which is 0 to 4 inclusive. A new Random is made on each call.
     */
    public static int getRandomInt(int min, int max) {

        // nextInt as provided by Random is exclusive of the top value so you need to add 1
        return new Random().nextInt((max - min) + 1) + min;

    }


    /**
     * Keeps drawing until it holds size - 1 distinct values in min to max, dropping repeats and
     * flashCardPos. setQuizImages passes size n with range 0 to n-1, so when flashCardPos lies in
     * range exactly n - 1 values qualify and the result is every other index in random order. For
     * example, n = 5 and flashCardPos = 2 can give [4, 0, 3, 1]. The loop stops only on count, so
     * at least size - 1 qualifying values must exist.
     */
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();

        // The bound is size - 1 rather than size because excluding flashCardPos leaves one fewer
        // candidate in a range of size values.
        while (numbers.size() < size - 1) {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random)) {
                // Excluding the target index keeps both distractor cards different from the card
                // being practised, so only two tiles carry it.
                if (random != flashCardPos) {
                    numbers.add(random);
                }


            }
        }

        return numbers;
    }

    /**
     * Reads the current card index from the static pos of the same deck class getList chose, using
     * the same TYPE_COLOR and TYPE_SHAPE tests; all other types use FlashCard.pos.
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
     * Builds the board from two distractor indices, each used twice, plus the target twice,
     * shuffled across six tiles. The deck needs at least three cards so that get(0) and get(1)
     * find two indices other than flashCardPos.
     */
    private void setQuizImages() {
        ArrayList<Integer> randomNonRepeatingIntegers = getRandomNonRepeatingIntegers(imageClassList.size(), 0, imageClassList.size() - 1);

        List<Integer> numList = new ArrayList<Integer>();
        // Only the first two random indices are used, and each goes in twice so every distractor
        // also forms a pair.
        numList.add(randomNonRepeatingIntegers.get(0));
        numList.add(randomNonRepeatingIntegers.get(0));
        numList.add(randomNonRepeatingIntegers.get(1));
        numList.add(randomNonRepeatingIntegers.get(1));
        numList.add(flashCardPos);
        numList.add(flashCardPos);

        // Example: target 3 with distractors 0 and 5 gives [0, 0, 5, 5, 3, 3]; shuffling to [5, 3,
        // 0, 3, 5, 0] puts tiles 1 and 3 into matchPos.
        Collections.shuffle(numList);
        num = new int[numList.size()];
        for (int i = 0; i < numList.size(); i++) {
            //Assign the random number to element 'i' of the array...
            num[i] = numList.get(i);
            // Exactly two entries equal flashCardPos because the distractors never do, so j stays
            // within matchPos's two slots.
            if (num[i] == flashCardPos) {
                matchPos[j] = i;
                j++;
            }
        }

        System.out.println(" matchPos[0]" + matchPos[0]);
        System.out.println(" matchPos[1]" + matchPos[1]);
        // Each tile gets its card's background color on the layout and its image, loaded through
        // Glide, in the ImageView; tile k uses num[k-1].
        linearLayout1.setBackgroundResource(imageClassList.get(num[0]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[0]).getImageResourceId())
                .into(imageView1);
        linearLayout2.setBackgroundResource(imageClassList.get(num[1]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[1]).getImageResourceId())
                .into(imageView2);
        linearLayout3.setBackgroundResource(imageClassList.get(num[2]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[2]).getImageResourceId())
                .into(imageView3);
        linearLayout4.setBackgroundResource(imageClassList.get(num[3]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[3]).getImageResourceId())
                .into(imageView4);
        linearLayout5.setBackgroundResource(imageClassList.get(num[4]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[4]).getImageResourceId())
                .into(imageView5);
        linearLayout6.setBackgroundResource(imageClassList.get(num[5]).getImageBackgroundColor());
        Glide.with(this).load(imageClassList.get(num[5]).getImageResourceId())
                .into(imageView6);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar is hidden again whenever the activity returns to the
        // foreground.
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    public void onClick(View view) {

        animationServiceListClockWise =
                AnimationUtils.loadAnimation(this, R.anim.clockwise);
        animationServiceListShake =
                AnimationUtils.loadAnimation(this, R.anim.shake1);
        animationServiceListSlideOut =
                AnimationUtils.loadAnimation(this, R.anim.slide_out_right);


        // Each case repeats one flow for its own tile and num slot. A tile already picked or
        // matched is ignored. With no pick pending, the tap becomes the first pick. With a pick
        // pending, equal deck indices count as a match and unequal ones as a wrong guess.
        switch (view.getId()) {
            case R.id.imageView1:
                // imageView1Bool is true once this tile was picked first or matched, so a second
                // tap on the picked tile cannot match itself.
                if (!imageView1Bool) {
                    if (selectFirstBool==true) {
                        if (selectedSameObjPos == num[0]) {
                            countFinish++;
                            // countFinish is 1 or 2 for the first two pairs; the third match goes
                            // to the else branch.
                            if (countFinish < 3) {
                                System.out.println("check if 1 match");
                                imageView1Bool = true;
                                // Clearing the pending pick lets the next tap start a new pair.
                                selectFirstBool = false;
                                correct();
                                linearLayout1.setBackgroundResource(R.drawable.selectedborder);
                                imageView1.startAnimation(animationServiceListClockWise);
                                imageView1.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView1.setVisibility(View.INVISIBLE);
                            } else {
                                // Last pair: plays the clap, shows the celebration layout and
                                // schedules finish. The tile flags are left as they are, and the
                                // activity closes two seconds later.
                                complete();
                                linearLayout1.setBackgroundResource(R.drawable.selectedborder);
                                imageView1.startAnimation(animationServiceListClockWise);
                                // This tile gets a freshly loaded slide-out while the shared one
                                // runs on the first-picked tile.
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView1.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView1.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Wrong guess: the pending pick stays selected and this tile is not
                            // flagged, so the player can keep trying other tiles. incorrect
                            // replays the prompt for the first pick's card.
                            incorrect();
                            imageView1.startAnimation(animationServiceListShake);
                            System.out.println("check if 1 incorrect");
                        }


                    } else {
                        // First pick: flagging the tile, recording its deck index and remembering
                        // its views prepare the comparison on the next tap.
                        imageView1Bool = true;
                        selectFirstBool = true;

                        linearLayout1.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[0];
                        // Speaks the card's name if it has one, stopping whatever sound was
                        // playing.
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout1;
                        selectedImageView = imageView1;
                        System.out.println("check else 1:" + selectedSameObjPos);
                    }

                }
                break;

            // Same flow as imageView1, using num[1] and the second tile's flag, layout and image.
            case R.id.imageView2:
                if (!imageView2Bool) {
                    if (selectFirstBool == true) {
                        if (selectedSameObjPos == num[1]) {
                            countFinish++;
                            if (countFinish < 3) {
                                imageView2Bool = true;
                                selectFirstBool = false;
                                System.out.println("check if 2 match");
                                correct();
                                linearLayout2.setBackgroundResource(R.drawable.selectedborder);
                                imageView2.startAnimation(animationServiceListClockWise);
                                imageView2.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView2.setVisibility(View.INVISIBLE);
                            } else {
                                complete();
                                linearLayout2.setBackgroundResource(R.drawable.selectedborder);
                                imageView2.startAnimation(animationServiceListClockWise);
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView2.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView2.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            incorrect();
                            imageView2.startAnimation(animationServiceListShake);
                            System.out.println("check if 2 incorrect");
                        }


                    } else {

                        imageView2Bool = true;
                        selectFirstBool = true;
                        linearLayout2.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[1];
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout2;
                        selectedImageView = imageView2;
                        System.out.println("check else 2:" + selectedSameObjPos);
                    }
                }
                break;
            // Same flow as imageView1, using num[2] and the third tile's views.
            case R.id.imageView3:
                if (!imageView3Bool) {
                    if (selectFirstBool == true) {
                        if (selectedSameObjPos == num[2]) {
                            countFinish++;
                            if (countFinish < 3) {
                                imageView3Bool = true;
                                System.out.println("check if 3 match");
                                selectFirstBool = false;
                                correct();
                                linearLayout3.setBackgroundResource(R.drawable.selectedborder);
                                imageView3.startAnimation(animationServiceListClockWise);
                                imageView3.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView3.setVisibility(View.INVISIBLE);
                            } else {
                                complete();
                                linearLayout3.setBackgroundResource(R.drawable.selectedborder);
                                imageView3.startAnimation(animationServiceListClockWise);
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView3.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView3.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            incorrect();
                            imageView3.startAnimation(animationServiceListShake);
                            System.out.println("check if 3 incorrect");
                        }


                    } else {
                        imageView3Bool = true;
                        selectFirstBool = true;
                        linearLayout3.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[2];
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout3;
                        selectedImageView = imageView3;
                        System.out.println("check else 3:" + selectedSameObjPos);
                    }

                }

                break;
            // Same flow as imageView1, using num[3] and the fourth tile's views.
            case R.id.imageView4:
                if (!imageView4Bool) {
                    if (selectFirstBool == true) {
                        if (selectedSameObjPos == num[3]) {
                            countFinish++;
                            if (countFinish < 3) {
                                imageView4Bool = true;
                                System.out.println("check if 4 match");
                                selectFirstBool = false;
                                correct();
                                linearLayout4.setBackgroundResource(R.drawable.selectedborder);
                                imageView4.startAnimation(animationServiceListClockWise);
                                imageView4.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView4.setVisibility(View.INVISIBLE);
                            } else {
                                complete();
                                linearLayout4.setBackgroundResource(R.drawable.selectedborder);
                                imageView4.startAnimation(animationServiceListClockWise);
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView4.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView4.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            incorrect();
                            imageView4.startAnimation(animationServiceListShake);
                            System.out.println("check if 4 incorrect");
                        }


                    } else {

                        imageView4Bool = true;
                        selectFirstBool = true;
                        linearLayout4.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[3];
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout4;
                        selectedImageView = imageView4;
                        System.out.println("check else 3:" + selectedSameObjPos);
                    }

                }
                break;
            // Same flow as imageView1, using num[4] and the fifth tile's views.
            case R.id.imageView5:
                if (!imageView5Bool) {
                    if (selectFirstBool == true) {
                        if (selectedSameObjPos == num[4]) {
                            countFinish++;
                            if (countFinish < 3) {
                                imageView5Bool = true;
                                System.out.println("check if 5 match");
                                selectFirstBool = false;
                                correct();
                                linearLayout5.setBackgroundResource(R.drawable.selectedborder);
                                imageView5.startAnimation(animationServiceListClockWise);
                                imageView5.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView5.setVisibility(View.INVISIBLE);

                            } else {
                                complete();
                                linearLayout5.setBackgroundResource(R.drawable.selectedborder);
                                imageView5.startAnimation(animationServiceListClockWise);
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView5.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView5.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            incorrect();
                            imageView5.startAnimation(animationServiceListShake);
                            System.out.println("check if 5 incorrect");
                        }


                    } else {

                        imageView5Bool = true;
                        selectFirstBool = true;
                        linearLayout5.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[4];
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout5;
                        selectedImageView = imageView5;
                        System.out.println("check else 5:" + selectedSameObjPos);
                    }

                }
                break;
            // Same flow as imageView1, using num[5] and the sixth tile's views.
            case R.id.imageView6:
                if (!imageView6Bool) {
                    if (selectFirstBool == true) {
                        if (selectedSameObjPos == num[5]) {
                            countFinish++;
                            if (countFinish < 3) {
                                imageView6Bool = true;
                                System.out.println("check if 6 match");
                                selectFirstBool = false;
                                correct();
                                linearLayout6.setBackgroundResource(R.drawable.selectedborder);
                                imageView6.startAnimation(animationServiceListClockWise);
                                imageView6.startAnimation(animationServiceListSlideOut);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                selectedImageView.setVisibility(View.INVISIBLE); imageView6.setVisibility(View.INVISIBLE);

                            } else {
                                complete();
                                linearLayout6.setBackgroundResource(R.drawable.selectedborder);
                                imageView6.startAnimation(animationServiceListClockWise);
                                Animation animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                                imageView6.startAnimation(animSlide);
                                selectedImageView.startAnimation(animationServiceListSlideOut);
                                finishActivity();
                                selectedImageView.setVisibility(View.INVISIBLE); imageView6.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            incorrect();
                            imageView6.startAnimation(animationServiceListShake);
                            System.out.println("check if 6 incorrect");
                        }


                    } else {

                        imageView6Bool = true;
                        selectFirstBool = true;
                        linearLayout6.setBackgroundResource(R.drawable.selectedborder);

                        selectedSameObjPos = num[5];
                        playObjectSound(selectedSameObjPos);
                        selectedLL = linearLayout6;
                        selectedImageView = imageView6;
                        System.out.println("check else 6:" + selectedSameObjPos);
                    }

                }
                break;
        }
    }

    /**
     * Stops current playback first so the name does not overlap an earlier sound; cards whose
     * name-sound flag is false stay silent.
     */
    public void playObjectSound(int pos) {


        mediaPlayer.StopMp();

        if (imageClassList.get(pos).isImageNameSoundIDFlag()) {
            mediaPlayer.playSound(imageClassList.get(pos).getImageNameSoundID());
        }


    }

    /**
     * Like playObjectSound, but the card name comes after the touch prompt played by
     * speakWordsTouch.
     */
    public void playObjectSoundWithTouch(int pos) {


        mediaPlayer.StopMp();
        getResources().getString(R.string.touch);

        if (imageClassList.get(pos).isImageNameSoundIDFlag()) {
            speakWordsTouch(pos);

        }


    }


    /**
     * Looks up the raw resource named touch at run time; getIdentifier returns 0 when no such
     * resource exists, and then the prompt is skipped. The card name follows 500 ms later on a
     * Handler bound to the calling thread's looper, which is the main thread because onClick leads
     * here.
     */
    private void speakWordsTouch(final int pos) {
        mediaPlayer.StopMp();
        int srcId = getBaseContext().getResources().getIdentifier("touch", "raw", getBaseContext().getPackageName());

        if (!(srcId == 0)) {
            mediaPlayer.StopMp();
            mediaPlayer.playSound(srcId);
        }
        // The delay gives the prompt time to play. The runnable stops it before saying the name of
        // the card at pos, captured as final.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.StopMp();
                mediaPlayer.playSound(imageClassList.get(pos).getImageNameSoundID());

            }
        }, 500);
    }

    /**
     * Shows the celebration layout at once, then posts a finish delayed by 2000 ms. It is called
     * from onClick on the UI thread, so runOnUiThread runs its block right away.
     */
    private void finishActivity() {

        animateCompleteScene();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int SPLASH_TIME_OUT = 2000;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();

                    }
                }, SPLASH_TIME_OUT);

            }
        });

    }

    /**
     * Takes the board layout out of view, shows the completion layout, and starts a spin on the
     * ball and a shake on the clown.
     */
    private void animateCompleteScene() {
        llMiddle.setVisibility(View.GONE);
        llcomplete.setVisibility(View.VISIBLE);

        Animation animationz = AnimationUtils.loadAnimation(this, R.anim.clockwisefast);
        Animation animationy = AnimationUtils.loadAnimation(this, R.anim.shake);
        // An INFINITE repeat count keeps both animations going until the activity finishes.
        animationy.setRepeatCount(Animation.INFINITE);
        animationz.setRepeatCount(Animation.INFINITE);
        imageViewball.startAnimation(animationz);
        imageViewclown.startAnimation(animationy);
    }


    public void click() {
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Played for each match except the last, which plays complete instead.
     */
    public void correct() {
        mediaPlayer.playSound(R.raw.yupi);
    }

    public void complete() {
        mediaPlayer.playSound(R.raw.clap);
    }

    /**
     * Uses selectedSameObjPos, the first pick's card, so the prompt names the card the player is
     * looking for. The wrong sound is requested right after the touch prompt starts, and the card
     * name follows 500 ms later.
     */
    public void incorrect() {
        playObjectSoundWithTouch(selectedSameObjPos);
        mediaPlayer.playSound(R.raw.wrong);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
