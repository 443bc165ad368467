/*
 * Shows a portrait screen of ten shape pictures with text labels, where tapping a picture plays a
 * click, shakes the picture and plays a raw sound clip named after that shape. Tapping the exit
 * image bounces it and closes the screen. onCreate binds the views, applies one font to the
 * labels, loads one shake animation that all pictures reuse, and shows or hides the banner
 * depending on the stored purchase choice. A single MyMediaPlayer is shared by every sound call,
 * and each clip is preceded by StopMp. Back and exit both leave through finishActivity, which
 * shows an interstitial, stops sound and finishes.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;

public class ShapAutoActivity extends Activity implements OnClickListener
{
	/**
	 * Read once in onCreate from the speech_rate resource through getFloatvalue.
	 */
	float speechRateValue;
	private Intent i, intent;
	private ImageView btnExit;
	/**
	 * Filled from string resources by getShapeString, which needs res assigned first.
	 */
	String sRectangle, sCircle, sTriangle, sHeart, sOval, sStar, sDiamond,
			sPentagone, sHexagone, sCube, sSquare;
	private TextView tvRectangle, tvCircle, tvTriangle, tvHeart, tvOval,
			tvStar, tvDiamond, tvPentagone, tvHexagone, tvSquare;
	private ImageView ivRectangle, ivCircle, ivTriangle, ivHeart, ivOval,
			ivStar, ivDiamond, ivPentagone, ivHexagone, ivSquare;
	private ImageView btnHome;
	private Typeface font;
	Resources res;
	private Animation anim;

	MyMediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Portrait is requested here; onConfigurationChanged may later switch large screens to
		// landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		MyAdmob.createAd(this, null);

		mediaPlayer = new MyMediaPlayer(this);

		setContentView(R.layout.shape_auto);
		// speakWords resolves resources through the base context rather than res, so it can run
		// before res is set.
		speakWords("learn_shapes");
		// resources used for the shape names (strings.xml)
		res = getResources();
		speechRateValue = getFloatvalue();

		// Must follow the res assignment, since getShapeString reads through res and would fail on
		// null.
		getShapeString();
		// creating animation variable applied on the shape images.
		anim = AnimationUtils.loadAnimation(ShapAutoActivity.this,
				R.anim.shake_shapes);
		// The 320 ms duration overrides the XML value, and this one instance is started on
		// whichever shape is tapped.
		anim.setDuration(320);

		btnExit = (ImageView) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);

		ivRectangle = (ImageView) findViewById(R.id.ivRect);
		ivCircle = (ImageView) findViewById(R.id.ivCircle);
		ivTriangle = (ImageView) findViewById(R.id.ivTriangle);
		ivHeart = (ImageView) findViewById(R.id.ivHeart);
		ivOval = (ImageView) findViewById(R.id.ivOval);
		ivStar = (ImageView) findViewById(R.id.ivStar);
		ivDiamond = (ImageView) findViewById(R.id.ivDiamond);
		ivPentagone = (ImageView) findViewById(R.id.ivPentagone);
		ivHexagone = (ImageView) findViewById(R.id.ivHexagone);
		ivSquare = (ImageView) findViewById(R.id.ivSquare);

		tvRectangle = (TextView) findViewById(R.id.tvRect);
		tvCircle = (TextView) findViewById(R.id.tvCircle);
		tvTriangle = (TextView) findViewById(R.id.tvTriangle);
		tvHeart = (TextView) findViewById(R.id.tvHeart);
		tvOval = (TextView) findViewById(R.id.tvOval);
		tvStar = (TextView) findViewById(R.id.tvStar);
		tvDiamond = (TextView) findViewById(R.id.tvDiamond);
		tvPentagone = (TextView) findViewById(R.id.tvPentagone);
		tvHexagone = (TextView) findViewById(R.id.tvHexagone);
		tvSquare = (TextView) findViewById(R.id.tvSquare);

		font = Typeface.createFromAsset(getAssets(), "english.ttf");

		tvRectangle.setTypeface(font);
		tvCircle.setTypeface(font);
		tvTriangle.setTypeface(font);
		tvHeart.setTypeface(font);
		tvOval.setTypeface(font);
		tvStar.setTypeface(font);
		tvDiamond.setTypeface(font);
		tvPentagone.setTypeface(font);
		tvHexagone.setTypeface(font);
		tvSquare.setTypeface(font);

		ivRectangle.setOnClickListener(this);
		ivCircle.setOnClickListener(this);
		ivTriangle.setOnClickListener(this);
		ivHeart.setOnClickListener(this);
		ivOval.setOnClickListener(this);
		ivStar.setOnClickListener(this);
		ivDiamond.setOnClickListener(this);
		ivPentagone.setOnClickListener(this);
		ivHexagone.setOnClickListener(this);
		ivSquare.setOnClickListener(this);
		
		setupAD();
	}

	private void setupAD()
	{

		MyAdView myAdView = new MyAdView(this);
		FrameLayout adContainr = (FrameLayout) findViewById(R.id.adContainer);
		// A stored choice of 0 fills the container with a banner; any other value removes the
		// container from layout with GONE.
		if (SharedPreference.getBuyChoise(this) == 0)
			myAdView.SetAD(adContainr);
		else
			adContainr.setVisibility(View.GONE);

	}

	public void getShapeString()
	{
		sRectangle = res.getString(R.string.sRectangle);
		sCircle = res.getString(R.string.sCircle);
		sTriangle = res.getString(R.string.sTriangle);
		sHeart = res.getString(R.string.sHeart);
		sOval = res.getString(R.string.sOval);
		sStar = res.getString(R.string.sStar);
		sDiamond = res.getString(R.string.sDiamond);
		sPentagone = res.getString(R.string.sPentagone);
		sHexagone = res.getString(R.string.sHexagone);
		sCube = res.getString(R.string.sCube);
		sSquare = res.getString(R.string.sSquare);
	}

	private void finishActivity()
	{
		// The interstitial is requested before sound stops and the activity finishes.
		MyAdmob.showInterstitial(this);
		mediaPlayer.StopMp();
		finish();
	}

	private void animateClick(View v)
	{
		// A fresh pop animation is loaded on every tap, so it does not share state with the shake
		// animation.
		Animation pop = AnimationUtils
				.loadAnimation(this, R.anim.pop_in_low);
		v.startAnimation(pop);
	}

	// Hiding back button bar
	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		RemoveBackButton.hideBackButtonBar(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	// Overriding onclick method for responding to user interactions
	@Override
	public void onClick(View v)
	{
		animateClick(v);
		// In touch mode, requestFocus only succeeds while the view is focusable in touch mode. The
		// flag is set just for this call and cleared afterward, so later taps still arrive as
		// plain clicks.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		// When the shape clip exists, speakWords calls StopMp before playing it, so the click is
		// followed by the spoken name.
		mediaPlayer.playClickSound();
		switch (v.getId())
		{
		case R.id.ivRect:
			ivRectangle.startAnimation(anim);
			speakWords("rectangle");
			break;

		case R.id.ivCircle:
			ivCircle.startAnimation(anim);
			speakWords("circle");
			break;
		case R.id.ivTriangle:
			ivTriangle.startAnimation(anim);
			speakWords("triangle");
			break;
		case R.id.ivHeart:
			ivHeart.startAnimation(anim);
			speakWords("heart");
			break;
		case R.id.ivOval:
			ivOval.startAnimation(anim);
			speakWords("oval");
			break;
		case R.id.ivStar:
			ivStar.startAnimation(anim);
			speakWords("star");
			break;
		case R.id.ivDiamond:
			ivDiamond.startAnimation(anim);
			speakWords("diamond");
			break;
		case R.id.ivPentagone:
			ivPentagone.startAnimation(anim);
			// The raw names are spelled differently from the view ids; a name with no raw match
			// makes speakWords play nothing.
			speakWords("pentagon");
			break;
		case R.id.ivHexagone:
			ivHexagone.startAnimation(anim);
			speakWords("hexagon");
			break;
		case R.id.ivSquare:
			ivSquare.startAnimation(anim);
			speakWords("square");
			break;
		case R.id.btnExit:
			// The exit button does not finish here; the bounce listener finishes once the
			// animation ends.
			startButtonAnimation(btnExit);
			break;
		}
	}

	/**
	 * Bounces the given button, then finishes the activity
	 */
	private void startButtonAnimation(ImageView iv)
	{

		// This local anim shadows the shared shake field, so the end listener is never attached to
		// the shape animation.
		Animation anim = AnimationUtils.loadAnimation(ShapAutoActivity.this,
				R.anim.bounce);
		anim.setDuration(320);
		anim.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				// Runs after the 320 ms bounce, so the screen stays visible until the bounce
				// completes.
				finishActivity();
			}
		});
		iv.startAnimation(anim);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The bar is hidden in both onResume and onPostResume.
		RemoveBackButton.hideBackButtonBar(this);

	}

	public void playClickSound()
	{
		// Stops any current sound before the click, so clicks cut off a playing clip.
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
	}

	@Override
	public void onBackPressed()
	{
		// Back takes the same exit path as the exit button, without the bounce.
		finishActivity();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops sound even when the activity is destroyed without going through finishActivity.
		mediaPlayer.StopMp();
	}

	// Get speech rate value.
	public float getFloatvalue()
	{
		TypedValue value = new TypedValue();
		// resolveRefs true follows resource references, and getFloat reads the raw data as a
		// float. The resource must therefore hold a plain float, not a dimension with a unit.
		getResources().getValue(R.dimen.speech_rate, value, true);
		return (value.getFloat());
	}

	// Play the raw sound resource named after the given word, if it exists
	private void speakWords(String speech)
	{
		// getIdentifier returns 0 when no raw resource has this name; for example, "learn_shapes"
		// resolves only if R.raw.learn_shapes exists.
		int id = getBaseContext().getResources().getIdentifier(speech, "raw",
				getBaseContext().getPackageName());
		if (id != 0)
		{
			mediaPlayer.StopMp();
			mediaPlayer.playSound(id);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Large and xlarge screens request landscape; all others request portrait.
		if (isXLargeScreen(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	// True for large and xlarge screens
	public static boolean isXLargeScreen(Context context)
	{
		// The mask keeps only the size bits (small 1, normal 2, large 3, xlarge 4), so a normal
		// phone gives 2 >= 3, which is false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
