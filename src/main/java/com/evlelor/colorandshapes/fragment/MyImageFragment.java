/*
 * Shows one flash card page: a picture loaded with Glide, a caption drawn in a font from the app
 * assets, and a tap handler that animates the picture and plays a sound. newInstance packs the
 * card data into the argument Bundle, onCreate unpacks it into fields, onCreateView builds the
 * views, and onViewCreated attaches the tap listener to the ImageView assigned in onCreateView.
 * Sound playback and Glide go through the static FlashCard.mContext, so that activity must have
 * set it before a page is built or tapped. On each tap one number from 1 to 9 picks both the
 * animation and the fallback sound.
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
import com.evlelor.colorandshapes.flashcards.FlashCard;

import java.util.Random;

public class MyImageFragment extends Fragment implements View.OnClickListener{

    ImageView imageView, imageView2;

    int imageBackgroundColor;
    int imageResourceId, imageSoundId, imageName,  imageNameSoundID, imageType;

    boolean imageSoundIdFlag, imageNameSoundIDFlag;

    private int shapeImageId;
    private Typeface font;

    /**
     * Card data goes into the argument Bundle rather than constructor fields so the framework can
     * restore it when it recreates the fragment with the no-argument constructor; every key
     * written here must match the key read back in onCreate.
     */
    public static MyImageFragment newInstance(int shapeImageId, int imageResourceId, boolean imageSoundIdFlag, int imageSoundId,
                                              boolean imageNameSoundIDFlag, int imageNameSoundID, int imageName,
                                             int imageBackgroundColor, int imageType) {

        MyImageFragment fragment = new MyImageFragment();
        Bundle args = new Bundle();
        // Stored under "position" and read back into shapeImageId; this class does not use it after
        // reading it.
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
        // Each read falls back to 0 or false when its key is absent, so a fragment built without
        // newInstance ends up with imageName 0, which getString in onCreateView rejects.
        shapeImageId = getArguments().getInt("position", 0);

        imageResourceId = getArguments().getInt("imageResourceId",0);
        imageSoundIdFlag = getArguments().getBoolean("imageSoundIdFlag",false);
        imageSoundId = getArguments().getInt("imageSoundId",0);

        imageNameSoundIDFlag = getArguments().getBoolean("imageNameSoundIDFlag",false);
        imageNameSoundID =getArguments().getInt("imageNameSoundID",0);
        imageName= getArguments().getInt("imageName",0);

        imageBackgroundColor = getArguments().getInt("imageBackgroundColor",0);
        imageType = getArguments().getInt("imageType",0);

        // random is created here so the tap listener, attached later in onViewCreated, finds it
        // already set.
        random = new Random();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.my_image_fragment, container, false);



        imageView = (ImageView) rootView.findViewById(R.id.imageView1);
        // Any exception thrown in this block, for example from getString when imageName is not a
        // valid string id, is caught, so the page is still returned, just without whatever the
        // failing step would have set.
        try {

            Glide.with(FlashCard.mContext).load(imageResourceId).into(imageView);

            TextView AnimalName = (TextView) rootView.findViewById(R.id.tvAnimalName);
            // The font is read from the assets folder again each time a page view is built.
            font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "english.ttf");
            AnimalName.setTypeface(font);


            // imageName holds a string resource id, so the caption text comes from the app
            // resources and follows the device locale.
            AnimalName.setText(getResources().getString(imageName));
        }
        catch (Exception e){

        }

        return rootView;
    }

    Random random;
    Animation animationServiceList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // imageView was assigned in onCreateView, which the framework runs before this callback,
        // so the listener has a view to attach to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StopMp is called on the shared player before the new sound starts further down.
                FlashCard.mContext.mediaPlayer.StopMp();

                // nextInt(9) returns 0 to 8, so randomNumber is 1 to 9; the same value selects the
                // animation and the fallback sound, e.g. 3 gives clockwise2 with random_sticky.
                int randomNumber = random.nextInt(9)+1;
                int animationResourceId = getRandomAnimation(randomNumber);

                animationServiceList = AnimationUtils.loadAnimation(getActivity(),animationResourceId);
                imageView.startAnimation(animationServiceList);

                // With imageSoundIdFlag set the card's own sound plays; otherwise the random sound
                // paired with the chosen animation plays.
                if (imageSoundIdFlag){
                    FlashCard.mContext.mediaPlayer.playSound(imageSoundId);
                }
                else {
                    randomSoundPlay(randomNumber);
                }

            }
        });


    }

    /**
     * Plays the raw sound mapped to randomNumber through the shared player; a value outside 1 to
     * 10 plays nothing and does not throw.
     */
    public void randomSoundPlay(int randomNumber) {
        switch (randomNumber){
            case 1:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_comical);
                break;
            case 2:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_anim_boing);
                break;
            case 3:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_sticky);
                break;
            case 4:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 5:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_gone);
                break;
            case 6:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_peeking);
                break;
            case 7:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_whish);
                break;
            case 8:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_squeaky_pop);
                break;
            case 9:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_whiparound);
                break;
            case 10:
                FlashCard.mContext.mediaPlayer.playSound(R.raw.random_twitch);
                break;
        }
    }

    /**
     * Returns one animation resource for each value 1 to 9; any other value, such as 0 or 10,
     * falls to the default and gets zoom_in.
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
