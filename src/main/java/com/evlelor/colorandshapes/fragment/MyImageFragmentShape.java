/*
 * Shows one page of the shape flash cards with two tappable pictures and a caption: imageView1
 * shows imageResourceId and imageView2 shows the drawable id passed in as "position". Data passes
 * from newInstance through the argument Bundle into fields in onCreate; onCreateView loads both
 * pictures and the caption, and onViewCreated gives each picture its own tap listener. Tapping the
 * first picture plays imageNameSoundID when imageNameSoundIDFlag is set, and tapping the second
 * plays imageSoundId when imageSoundIdFlag is set; otherwise each plays a random sound paired with
 * its random animation. All playback and Glide loading go through the static
 * FlashCardShape.mContext, which must be set first.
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
import com.evlelor.colorandshapes.flashcards.FlashCardShape;

import java.util.Random;

public class MyImageFragmentShape extends Fragment implements View.OnClickListener{

    /**
     * Both image views are assigned in onCreateView and read by the listeners attached in
     * onViewCreated, so they must be set before that callback runs.
     */
    ImageView imageView, imageView2;

    int imageBackgroundColor;
    int imageResourceId, imageSoundId, imageName,  imageNameSoundID, imageType;

    boolean imageSoundIdFlag, imageNameSoundIDFlag;

    private int shapeImageId;
    private Typeface font;

    /**
     * shapeImageId is stored as "position" and later loaded as the second picture, so callers must pass a
     * drawable resource id here, not a page index.
     */
    public static MyImageFragmentShape newInstance(int shapeImageId, int imageResourceId, boolean imageSoundIdFlag, int imageSoundId,
                                              boolean imageNameSoundIDFlag, int imageNameSoundID, int imageName,
                                              int imageBackgroundColor, int imageType) {

        MyImageFragmentShape fragment = new MyImageFragmentShape();
        // Values travel in the argument Bundle so they survive the framework recreating the
        // fragment; each key here must match its read in onCreate.
        Bundle args = new Bundle();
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
        // shapeImageId holds a drawable id. It defaults to 0 when the argument is absent.
        shapeImageId = getArguments().getInt("position", 0);

        // Each remaining read defaults to 0 or false; an imageName of 0 later makes getString
        // throw in onCreateView.
        imageResourceId = getArguments().getInt("imageResourceId",0);
        imageSoundIdFlag = getArguments().getBoolean("imageSoundIdFlag",false);
        imageSoundId = getArguments().getInt("imageSoundId",0);

        imageNameSoundIDFlag = getArguments().getBoolean("imageNameSoundIDFlag",false);
        imageNameSoundID =getArguments().getInt("imageNameSoundID",0);
        imageName= getArguments().getInt("imageName",0);

        imageBackgroundColor = getArguments().getInt("imageBackgroundColor",0);
        imageType = getArguments().getInt("imageType",0);

        // random is shared by both tap listeners, so their draws come from one sequence.
        random = new Random();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The shape layout must contain imageView1, imageView2 and tvAnimalName; if one is absent,
        // findViewById returns null and the call on it throws.
        View rootView = inflater
                .inflate(R.layout.my_image_fragment_shape, container, false);



        imageView = (ImageView) rootView.findViewById(R.id.imageView1);
            // Nothing in onCreateView is wrapped in a try block, so a failure in any load or
            // lookup escapes the method.
            Glide.with(FlashCardShape.mContext).load(imageResourceId).into(imageView);

        // the "position" argument is loaded as the second image's resource
        imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
        Glide.with(FlashCardShape.mContext).load(shapeImageId).into(imageView2);

        TextView AnimalName = (TextView) rootView.findViewById(R.id.tvAnimalName);
        font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "english.ttf");
        AnimalName.setTypeface(font);
        // imageName is a string resource id, so the caption follows the device locale.
        AnimalName.setText(getResources().getString(imageName));

        return rootView;
    }

    Random random;
    Animation animationServiceList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first picture's tap uses the name sound pair, not the card sound pair used by the
        // second picture below.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StopMp is called on the shared player before this tap starts its own sound.
                FlashCardShape.mContext.mediaPlayer.StopMp();

                // nextInt(9) gives 0 to 8, so randomNumber is 1 to 9; e.g. 8 selects shake1 and,
                // as the fallback sound, random_squeaky_pop.
                int randomNumber = random.nextInt(9)+1;
                int animationResourceId = getRandomAnimation(randomNumber);

                animationServiceList = AnimationUtils.loadAnimation(getActivity(),animationResourceId);
                imageView.startAnimation(animationServiceList);

                // With imageNameSoundIDFlag set, imageNameSoundID plays; otherwise the random
                // sound for the same number as the animation.
                if (imageNameSoundIDFlag){
                    FlashCardShape.mContext.mediaPlayer.playSound(imageNameSoundID);
                }
                else {
                    randomSoundPlay(randomNumber);
                }

            }
        });

        // The second picture gets its own listener, which animates imageView2 rather than
        // imageView.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlashCardShape.mContext.mediaPlayer.StopMp();

                // A fresh draw from the shared random, so the two pictures pick their animations
                // independently.
                int randomNumber = random.nextInt(9)+1;
                int animationResourceId = getRandomAnimation(randomNumber);

                animationServiceList = AnimationUtils.loadAnimation(getActivity(),animationResourceId);
                imageView2.startAnimation(animationServiceList);

                // imageSoundIdFlag chooses between imageSoundId and the random sound matched to
                // this tap's animation.
                if (imageSoundIdFlag){
                    FlashCardShape.mContext.mediaPlayer.playSound(imageSoundId);
                }
                else {
                    randomSoundPlay(randomNumber);
                }
            }
        });


    }

    /**
     * Plays the raw sound for randomNumber 1 to 10 through FlashCardShape's player; any other
     * value matches no case and plays nothing.
     */
    public void randomSoundPlay(int randomNumber) {
        switch (randomNumber){
            case 1:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_comical);
                break;
            case 2:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_anim_boing);
                break;
            case 3:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_sticky);
                break;
            case 4:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 5:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_gone);
                break;
            case 6:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_peeking);
                break;
            case 7:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_whish);
                break;
            case 8:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_squeaky_pop);
                break;
            case 9:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_whiparound);
                break;
            case 10:
                FlashCardShape.mContext.mediaPlayer.playSound(R.raw.random_twitch);
                break;
        }
    }

    /**
     * Values 1 to 9 each return a distinct animation resource; every other value, including 0 and
     * 10, returns zoom_in.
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
