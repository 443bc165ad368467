/*
 * Shows a menu of colour and shape tiles. Each tap stops MyMediaPlayer, plays a click and a pop
 * animation, and writes a type code into the shared MyConstant.flashCardType. Nine colour tiles
 * also speak their colour and then open FlashCard, while the two remaining tiles open the colour
 * or shape pager. Every launch goes through startGame, which blocks further launches through
 * isClickable until its delayed Runnable runs. Background music from MediaPlayerSoundAndMusic is
 * built in onCreate, started in onResume and paused in onPause and onStop. The back key and the
 * exit button's bounce both end in finishActivity, which returns to MainActivity.
 */
package com.evlelor.colorandshapes.flashcards;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.media.MediaPlayerSoundAndMusic;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;

public class FlashCardCategory extends Activity implements View.OnClickListener {

	Intent intent;
	/**
	 * Cleared by startGame and set back by its delayed Runnable; while it is false, taps still
	 * play sounds and change MyConstant.flashCardType but open no screen.
	 */
	public boolean isClickable = true;
	private ImageView btnExit;
	private ImageView btnMoreApps;

	public static final String PREFS_NAME = "pref_name";
	public static final String PREFS_KEY = "pref_key";

	public static int appStartTimes;

	public static FrameLayout top_frame;

	/**
	 * Codes written to MyConstant.flashCardType before a screen is opened: 0 to 7 and 10 for
	 * single colours, 8 for the colour pager and 9 for the shape pager.
	 */
	public static final int TYPE_RED = 0;
	public static final int TYPE_BLUE = 1;
	public static final int TYPE_BLACK = 2;
	public static final int TYPE_GREEN = 3;
	public static final int TYPE_ORANGE = 4;
	public static final int TYPE_WHITE = 5;
	public static final int TYPE_YELLOW = 6;
	public static final int TYPE_BROWN = 7;
	public static final int TYPE_COLOR = 8;
	public static final int TYPE_SHAPE = 9;

	public static final int TYPE_PINK = 10;

	private ImageView colorFlashCards;
	private ImageView shapeFlashCards;

	private ImageView ImageViewRed;
	private ImageView ImageViewBlue;
	private ImageView ImageViewBlack;
	private ImageView ImageViewyellow;
	private ImageView ImageViewOrange;
	private ImageView ImageViewWhite;
	private ImageView ImageViewGreen;
	private ImageView ImageViewBrown;
	private ImageView ImageViewPink;

	public static final int ACTIVITY_MAIN = 21;
	public static final int ACTIVITY_MATCH = 22;
	public static final int ACTIVITY_QUIZ = 23;

	// Global static variables
	static final String TAG = "FirstWord";

	/**
	 * Player for the colour name of the latest tapped tile; each call to playColorSound replaces
	 * the reference with a new player.
	 */
	MediaPlayer mMediaPlayer;
	/**
	 * Plays click sounds; StopMp is called on it on every tap, in onStop, in onDestroy and in
	 * finishActivity.
	 */
	MyMediaPlayer mediaPlayer;
	MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flash_card_category);
		// Set screen orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Built before the listeners are attached, since onClick calls it on the first tap.
		mediaPlayer = new MyMediaPlayer(this);

		ImageViewBlack = (ImageView) findViewById(R.id.ImageView11);
		ImageViewBlack.setOnClickListener(this);

		ImageViewyellow = (ImageView) findViewById(R.id.ImageView12);
		ImageViewyellow.setOnClickListener(this);

		ImageViewGreen = (ImageView) findViewById(R.id.ImageView13);
		ImageViewGreen.setOnClickListener(this);

		ImageViewRed = (ImageView) findViewById(R.id.ImageView21);
		ImageViewRed.setOnClickListener(this);

		ImageViewBlue = (ImageView) findViewById(R.id.ImageView22);
		ImageViewBlue.setOnClickListener(this);

		ImageViewOrange = (ImageView) findViewById(R.id.ImageView23);
		ImageViewOrange.setOnClickListener(this);

		ImageViewPink = (ImageView) findViewById(R.id.ImageView31);
		ImageViewPink.setOnClickListener(this);

		ImageViewWhite = (ImageView) findViewById(R.id.ImageView32);
		ImageViewWhite.setOnClickListener(this);

		ImageViewBrown = (ImageView) findViewById(R.id.ImageView33);
		ImageViewBrown.setOnClickListener(this);

		colorFlashCards = (ImageView) findViewById(R.id.ImageView41);
		colorFlashCards.setOnClickListener(this);

		shapeFlashCards = (ImageView) findViewById(R.id.ImageView42);
		shapeFlashCards.setOnClickListener(this);

		btnExit = (ImageView) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);

		// Has to run in onCreate, because onResume and onPause call into the object built here and
		// would find the field null without it.
		initialiseMainMusic();
	}

	private void initialiseMainMusic() {
		mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
		mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.welcome);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Remove or hide the back button bar
		RemoveBackButton.hideBackButtonBar(this);
		// Started on every resume through the same object, so each return to this menu from a game
		// screen starts the music again.
		mediaPlayerSoundAndMusic.startMainMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both players are halted here because opening a game screen stops this menu without
		// destroying it.
		mediaPlayer.StopMp();
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}

	// start animation of clicked view
	private void animateClick(View view) {

		Animation loadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.pop_in_low);
		view.startAnimation(loadAnimation);
	}

	// handling of onclick event
	@Override
	public void onClick(View v) {
		// Briefly makes the tapped view focusable in touch mode so it can take focus from any
		// other view, then turns that off so later taps on it fire a click on the first touch.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		mediaPlayer.StopMp();
		mediaPlayer.playClickSound();
		animateClick(v);

		// Each colour tile sets its code, speaks its colour, then asks startGame to open
		// FlashCard. For example, tapping ImageView22 sets type 1 and plays color_blue. The code
		// is written before isClickable is checked, so a second tap inside the 500 ms window
		// changes the shared value before the pending launch runs.
		switch (v.getId()) {
		case R.id.ImageView11:
			MyConstant.flashCardType = TYPE_BLACK;
			playColorSound(R.raw.color_black);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView12:
			MyConstant.flashCardType = TYPE_YELLOW;
			playColorSound(R.raw.color_yellow);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView13:
			MyConstant.flashCardType = TYPE_GREEN;
			playColorSound(R.raw.color_green);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView21:
			MyConstant.flashCardType = TYPE_RED;
			playColorSound(R.raw.color_red);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView22:
			MyConstant.flashCardType = TYPE_BLUE;
			playColorSound(R.raw.color_blue);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView23:
			MyConstant.flashCardType = TYPE_ORANGE;
			playColorSound(R.raw.color_orange);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView31:
			MyConstant.flashCardType = TYPE_PINK;
			playColorSound(R.raw.color_pink);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView32:
			MyConstant.flashCardType = TYPE_WHITE;
			playColorSound(R.raw.color_white);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView33:
			MyConstant.flashCardType = TYPE_BROWN;
			playColorSound(R.raw.color_brown);
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this, FlashCard.class);
				startGame(intent);
			}
			break;
		// These two tiles set codes 8 and 9 and open their pagers without a spoken colour name.
		case R.id.ImageView41:
			MyConstant.flashCardType = TYPE_COLOR;
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this,
						FlashCardColor.class);
				startGame(intent);
			}
			break;
		case R.id.ImageView42:
			MyConstant.flashCardType = TYPE_SHAPE;
			if (isClickable) {
				intent = new Intent(FlashCardCategory.this,
						FlashCardShape.class);
				startGame(intent);
			}
			break;

		// The exit button opens nothing here; leaving waits for its bounce animation to end.
		case R.id.btnExit:
			startButtonAnimation(btnExit);
			break;

		default:
			break;
		}
	}

	/**
	 * Delays the launch by 500 ms so the click animation and the colour name can start first. The
	 * Runnable keeps a reference to this activity until it runs, and launches nothing once the
	 * menu has been left.
	 */
	private void startGame(final Intent i) {
		// Lowered before posting, so taps inside the next 500 ms cannot queue a second launch.
		isClickable = false;

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				isClickable = true;

				if (!isFinishing())
					startActivity(i);
			}
		}, 500);
	}

	private void startButtonAnimation(final ImageView button) {
		Animation buttonRotation = AnimationUtils.loadAnimation(this,
				R.anim.bounce);
		// Replaces the duration from the bounce resource, so the menu closes 320 ms after the tap.
		buttonRotation.setDuration(320);
		buttonRotation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// Only here, once the bounce has finished, does the menu close and hand over to
			// MainActivity.
			public void onAnimationEnd(Animation animation) {
				finishActivity();
			}
		});
		button.startAnimation(buttonRotation);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.StopMp();
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	// play click sound
	public void playClickSound() {
		mediaPlayer.playSound(R.raw.click);
	}
	
	// finish this activity
	private void finishActivity() {
		// Set on both exit paths, the back key and the exit button, before this activity finishes.
		MyConstant.showNewApp = true;
		mediaPlayer.StopMp();
		finish();
		// MainActivity is started after finish(), which only schedules the close, so this activity
		// can still launch it.
		intent = new Intent(FlashCardCategory.this, MainActivity.class);
		FlashCardCategory.this.startActivity(intent);
	}

	// play object sound
		public void playColorSound(int resourceId) {
			// Each call builds and starts a new player, so quick taps on different colour tiles
			// can sound together; each player is released only by its own completion listener.
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer = MediaPlayer.create(this, resourceId);

			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						// Releases the player that finished, mp. A second tap before then has
						// overwritten mMediaPlayer, which keeps playing its own sound.
						public void onCompletion(final MediaPlayer mp) {
							try {
								mp.stop();
								mp.reset();
								mp.release();
								if (mMediaPlayer == mp)
									mMediaPlayer = null;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}

}
