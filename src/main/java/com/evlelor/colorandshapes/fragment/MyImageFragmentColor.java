/*
 * Shows one page of the color flash cards: the card picture loaded with Glide, a caption in the
 * asset font, and a tap that animates the picture and plays a sound. Arguments flow from
 * newInstance through the Bundle into fields in onCreate; onCreateView then builds the views and
 * onViewCreated attaches the listener to the ImageView kept from onCreateView. Playback and image
 * loading depend on the static FlashCardColor.mContext, which must be set before the page appears.
 * A single random number from 1 to 9 chooses both the tap animation and, when the card has no
 * sound of its own, the sound.
 */
package com.evlelor.colorandshapes.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.flashcards.FlashCardColor;

import java.util.Random;

public class MyImageFragmentColor extends Fragment implements View.OnClickListener{

    ImageView imageView, imageView2;

    int imageBackgroundColor;
    int imageResourceId, imageSoundId, imageName,  imageNameSoundID, imageType;

    boolean imageSoundIdFlag, imageNameSoundIDFlag;

    private int shapeImageId;
    private Typeface font;

    /**
     * Keys written here are the contract with onCreate; renaming one on only one side silently
     * yields the default value instead of an error.
     */
    public static MyImageFragmentColor newInstance(int shapeImageId, int imageResourceId, boolean imageSoundIdFlag, int imageSoundId,
                                              boolean imageNameSoundIDFlag, int imageNameSoundID, int imageName,
                                             int imageBackgroundColor, int imageType) {

        MyImageFragmentColor fragment = new MyImageFragmentColor();
        Bundle args = new Bundle();
        // Stored under "position" and read back into shapeImageId, which this class does not use
        // afterwards.
        args.putInt("position", shapeImageId);

        args.putInt("imageResourceId",imageResourceId);
        args.putBoolean("imageSoundIdFlag",imageSoundIdFlag);
        args.putInt("imageSoundId",imageSoundId);

        args.putBoolean("imageNameSoundIDFlag",imageNameSoundIDFlag);
        args.putInt("imageNameSoundID",imageNameSoundID);
        args.putInt("imageName", imageName);

        args.putInt("imageBackgroundColor",imageBackgroundColor);
        args.putInt("imageType",imageType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0 or false, and an imageName of 0 later makes getString throw,
        // because 0 is not a valid resource id.
        shapeImageId = getArguments().getInt("position", 0);

        imageResourceId = getArguments().getInt("imageResourceId",0);
        imageSoundIdFlag = getArguments().getBoolean("imageSoundIdFlag",false);
        imageSoundId = getArguments().getInt("imageSoundId",0);

        imageNameSoundIDFlag = getArguments().getBoolean("imageNameSoundIDFlag",false);
        imageNameSoundID =getArguments().getInt("imageNameSoundID",0);
        imageName= getArguments().getInt("imageName",0);

        imageBackgroundColor = getArguments().getInt("imageBackgroundColor",0);
        imageType = getArguments().getInt("imageType",0);

        // Creating random in onCreate guarantees it exists before onViewCreated attaches the
        // listener that uses it.
        random = new Random();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.my_image_fragment, container, false);



        imageView = (ImageView) rootView.findViewById(R.id.imageView1);

            // None of these steps sits in a try block, so an exception here, for example from
            // getString when imageName is not a string id, escapes onCreateView.
            Glide.with(FlashCardColor.mContext).load(imageResourceId).into(imageView);

            TextView AnimalName = (TextView) rootView.findViewById(R.id.tvAnimalName);
            font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "english.ttf");
            AnimalName.setTypeface(font);
            // The caption text is looked up by resource id, so it changes with the device
            // language.
            AnimalName.setText(getResources().getString(imageName));


        return rootView;
    }

    Random random;
    Animation animationServiceList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already run and set imageView, which is why it can be read here without
        // a null check.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StopMp runs on the shared player first, before this tap's sound is started
                // below.
                FlashCardColor.mContext.mediaPlayer.StopMp();

                // nextInt(9) yields 0 to 8, so this gives 1 to 9; e.g. 5 picks the move animation
                // and, without a card sound, random_gone.
                int randomNumber = random.nextInt(9)+1;
                int animationResourceId = getRandomAnimation(randomNumber);

                // animationServiceList is overwritten on every tap, so only the most recent
                // animation stays referenced.
                animationServiceList = AnimationUtils.loadAnimation(getActivity(),animationResourceId);
                imageView.startAnimation(animationServiceList);

                // imageSoundIdFlag decides between the card's own sound id and the random sound
                // matched to randomNumber.
                if (imageSoundIdFlag){
                    FlashCardColor.mContext.mediaPlayer.playSound(imageSoundId);
                }
                else {
                    randomSoundPlay(randomNumber);
                }

            }
        });


    }

    /**
     * Each value 1 to 10 plays one raw sound through FlashCardColor's player; other values fall
     * through the switch and play nothing.
     */
    public void randomSoundPlay(int randomNumber) {
        switch (randomNumber){
            case 1:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_comical);
                break;
            case 2:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_anim_boing);
                break;
            case 3:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_sticky);
                break;
            case 4:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 5:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_gone);
                break;
            case 6:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_peeking);
                break;
            case 7:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_whish);
                break;
            case 8:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_squeaky_pop);
                break;
            case 9:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_whiparound);
                break;
            case 10:
                FlashCardColor.mContext.mediaPlayer.playSound(R.raw.random_twitch);
                break;
        }
    }

    /**
     * Each value 1 to 9 maps to its own animation resource; anything else, 0 or 10 included,
     * returns zoom_in.
     */
    public int getRandomAnimation(int randomNumber) {

        int resourceId;

        switch (randomNumber) {
            case 1:
                resourceId = R.anim.bounce;
                break;
            case 2:
                resourceId = R.anim.clockwise;
                break;
            case 3:
                resourceId = R.anim.clockwise2;
                break;
            case 4:
                resourceId = R.anim.fade_in;
                break;
            case 5:
                resourceId = R.anim.move;
                break;
            case 6:
                resourceId = R.anim.scale;
                break;
            case 7:
                resourceId = R.anim.shake;
                break;
            case 8:
                resourceId = R.anim.shake1;
                break;
            case 9:
                resourceId = R.anim.slide_up;
                break;
            default:
                resourceId = R.anim.zoom_in;
        }

        return resourceId;

    }


    @Override
    public void onClick(View v) {

    }
}
