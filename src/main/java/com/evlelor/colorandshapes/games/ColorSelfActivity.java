/*
 * A colour-learning screen: each of ten colour buttons shakes, tints the llTop area with a colour
 * resource and plays a clip looked up by name, while tapping the outer area lays a random pattern
 * over llTop2 for 500 ms with a random sound. All audio goes through one MyMediaPlayer, and StopMp
 * is called before each playSound. The exit image bounces, and only when the bounce ends does
 * finishActivity show an interstitial, stop sound and finish; a back press calls finishActivity at
 * once. The banner ad is shown only while SharedPreference.getBuyChoise returns 0.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.Random;

public class ColorSelfActivity extends Activity implements View.OnClickListener {

	private ImageView btnExit,btnHome;
	private Button button_black,button_blue,button_brown,button_green,button_orange,button_pink;
	private Button button_purple,button_red,button_yellow,button_white;
	private LinearLayout llTopOuter,llTop,llTop2;
	private Intent i,intent;
	MyMediaPlayer mediaPlayer;
	private Random random;
	private Typeface font;
	private Animation anim;
	float speechRateValue;
	Resources res;
	protected int length;
	private MediaPlayer mp;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MyAdmob.createAd(this, null);

		length = 0;
		// Portrait is also re-requested in onConfigurationChanged.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.color_self);
		// Must be created before speakWords on the next line, which plays through it.
		mediaPlayer = new MyMediaPlayer(this);		

		speakWords("learn_colors");

		// res must be set before getFloatvalue, which reads through it.
		res = getResources();

		speechRateValue=getFloatvalue();

		llTopOuter = (LinearLayout) findViewById(R.id.llTopOuter);
		llTop = (LinearLayout) findViewById(R.id.llTop);
		llTop2 = (LinearLayout) findViewById(R.id.llTop2);
		// Starting transparent keeps the pattern overlay hidden until llTopOuter is tapped.
		llTop2.setBackgroundResource(R.drawable.transparent);

		button_black = (Button) findViewById(R.id.button_black);
		button_blue = (Button) findViewById(R.id.button_blue);
		button_brown = (Button) findViewById(R.id.button_brown);
		button_green = (Button) findViewById(R.id.button_green);
		button_orange = (Button) findViewById(R.id.button_orange);
		button_pink = (Button) findViewById(R.id.button_pink);
		button_purple = (Button) findViewById(R.id.button_purple);
		button_red = (Button) findViewById(R.id.button_red);
		button_yellow = (Button) findViewById(R.id.button_yellow);
		button_white = (Button) findViewById(R.id.button_white);
		button_black.setOnClickListener(this);
		button_blue.setOnClickListener(this);
		button_brown.setOnClickListener(this);
		button_green.setOnClickListener(this);
		button_orange.setOnClickListener(this);
		button_pink.setOnClickListener(this);
		button_purple.setOnClickListener(this);
		button_red.setOnClickListener(this);
		button_yellow.setOnClickListener(this);
		button_white.setOnClickListener(this);

		btnExit= (ImageView)findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);


		llTopOuter.setOnClickListener(this);

		font = Typeface.createFromAsset(this.getAssets(), "english.ttf");

		anim = AnimationUtils.loadAnimation(this, R.anim.shake_shapes);
		// One Animation instance is shared by all ten colour buttons, with its XML duration
		// overridden to 320 ms.
		anim.setDuration(320);
		
		// setting advetisement funtion
		setupAD();
		
	}
		
	/**
	 * A buy choice of 0 fills the container with a banner; any other value hides it with GONE, so
	 * it takes no layout space.
	 */
	private void setupAD()
	   {
		   MyAdView admob = new MyAdView(this);
		   FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
			int check = SharedPreference.getBuyChoise(this);	
			if (check == 0)
			{
				admob.SetAD(adContainer);
			}
			else
			{
			    adContainer.setVisibility(View.GONE);
			}
	   }



	@Override
	public void onClick(View v) {
		// Focusable-in-touch-mode is switched on just long enough to move focus to the tapped
		// view, then off again so later taps click at once instead of first taking focus.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		// Every tap first plays the appear clip; speakWords or the exit case then stop it and play
		// their own clip, but if the colour clip is not found the appear clip keeps playing.
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.appear);
		switch (v.getId()) {
		
		case R.id.btnExit:
		{ 
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
		// Finishing is deferred to the end of the bounce animation.
		startButtonAnimation(btnExit);
			}
		break;
		case R.id.button_black:
			button_black.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.black1));    
			speakWords("color_black");
			break;
		case R.id.button_blue:
			button_blue.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.blue1));    
			speakWords("color_blue");
			break;
		case R.id.button_brown:
			button_brown.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.brown1)); 
			speakWords("color_brown");
			break;

		case R.id.button_green:
			button_green.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.green1));
			speakWords("color_green");
			break;
		case R.id.button_orange:
			button_orange.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.orange1)); 
			speakWords("color_orange");
			break;
		case R.id.button_pink:
			button_pink.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.pink1));	
			speakWords("color_pink");
			break;
		case R.id.button_purple:
			button_purple.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.purple1));
			speakWords("color_purple");
			break;
		case R.id.button_red:
			button_red.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.red1));
			speakWords("color_red");
			break;
		case R.id.button_yellow:
			button_yellow.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.yellow1));
			speakWords("color_yellow");
			break;
		case R.id.button_white:
			button_white.startAnimation(anim);
			llTop.setBackgroundColor(getResources().getColor(R.color.white1)); 
			speakWords("color_white");
			break;
		case R.id.llTopOuter:
			// flash a random pattern over the colour area for half a second
			llTop2.setBackgroundResource(getRandomTexture());         
			// The Handler is made on the UI thread, so the reset runs there; if the area is tapped
			// twice within 500 ms, the first reset clears whatever pattern is showing then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					llTop2.setBackgroundResource(R.drawable.transparent);
				}
			}, 500);
			mediaPlayer.playMonsterRandomSound();
			break;


		}
	}

	/**
	 * nextInt(5) gives 0 to 4, so randomNumber is 1 to 5, one per pattern drawable; for example a
	 * draw of 0 becomes 1 and returns patterncircle. A new Random is made and stored in the field
	 * on each call.
	 */
	public int getRandomTexture()
	{
		random = new Random();
		int randomNumber = random.nextInt(5)+1;

		switch (randomNumber) {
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


		}
		return R.drawable.patternzigzag;

	}
	/**
	 * Plays a 320 ms bounce on the given view, and its end listener calls finishActivity, so the
	 * screen closes only after the animation finishes.
	 */
	private void startButtonAnimation(ImageView ivhome)
	{
	Animation animation=AnimationUtils.loadAnimation(this, R.anim.bounce);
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
	ivhome.startAnimation(animation);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, not just once in onCreate.
		RemoveBackButton.hideBackButtonBar(this);
	}

	@Override
	public void onBackPressed() {	
		// Skips the exit animation but still goes through the interstitial and sound stop.
		finishActivity();

	}

	
	/**
	 * Stops the current sound before playing the click clip.
	 */
	public void playClickSound()
	{
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
	}


	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Stopping here ends audio once the screen is no longer visible.
		mediaPlayer.StopMp();
	}
	
	/**
	 * Resolves the speech_rate dimen into a TypedValue, following references, and reads it as a
	 * float; res must already be set.
	 */
	public float getFloatvalue()
	{
		TypedValue value=new TypedValue();
		res.getValue(R.dimen.speech_rate,value, true);
		return value.getFloat();

	}
	private void speakWords(String speech) 
	{
		
	// getIdentifier looks up a raw resource by name at run time, so "color_red" finds
	// R.raw.color_red if it exists and returns 0 otherwise.
	int id = getBaseContext().getResources().getIdentifier(speech, "raw", getBaseContext().getPackageName());
	// With an id of 0 nothing is stopped or played.
	if (id != 0)
	{
		mediaPlayer.StopMp();
		mediaPlayer.playSound(id);
	}
	}

	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		boolean isTablet = isXLargeScreen(this);

		// Both branches request portrait, so the result does not depend on screen size.
		if (isTablet) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public static boolean isXLargeScreen(Context context) 
	{
		// Masks out the size bits and compares them to LARGE, so large and xlarge screens return
		// true; a normal screen (size 2) is below LARGE (3) and returns false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	private void finishActivity() {

		// The interstitial is requested before sound is stopped and the activity finishes.
		MyAdmob.showInterstitial(ColorSelfActivity.this);

		mediaPlayer.StopMp();
		finish();

			
		
	}
	
	
}
