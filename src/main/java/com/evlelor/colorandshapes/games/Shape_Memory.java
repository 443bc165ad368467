/*
 * Runs a portrait memory game on a grid of two columns and three rows of face-down cards that hide
 * three shuffled picture pairs. onCreate shuffles the picture pool, builds the grid of ImageViews
 * and deals pair values into the cards array. ButtonListener turns up to two cards, and 1300 ms
 * later a Timer posts to UpdateCardsHandler, which pops a matching pair or flips a mismatched pair
 * back. The shared lock object, the firstCard/seconedCard slots and the poppingAnimationStart flag
 * keep taps, the timer and the handler from acting on a pair at the same time. After the third
 * match it plays a sound, fires particles and relaunches itself five seconds later unless the
 * player has already left.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;

import com.google.android.gms.ads.AdView;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.lockActivity;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.Card;
import com.evlelor.colorandshapes.tools.DisplayManager;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Shape_Memory extends Activity implements View.OnClickListener {
	
	private Animation animation;
	private Context context;
	private int height, width;
	private Card firstCard, seconedCard;
	private UpdateCardsHandler handler;
	private TableLayout mainTable;
	/**
	 * Static grid size, -1 until newGame sets it; loadCards, createRow and createImageButton all
	 * divide or index by these, so they must run after newGame assigns them.
	 */
	private static int COL_COUNT = -1, ROW_COUNT = -1;
	/**
	 * Counts matches before the last one: startShapePopAnimation raises it from 0 to 2, and a
	 * match found when it is already 2 ends the game.
	 */
	int turns = 0;
	private Integer backImage;
	private ImageView btnHome,btnExit;
    /**
     * Static monitor shared by the click listener, the Timer thread and the handler, so a pair is
     * not being turned while it is being checked.
     */
    private static Object lock = new Object();
	private List<Integer> images;

	private AdView myAdView; 
	private MyMediaPlayer myMediaPlayer;
    private Intent intent, myIntent;
	private boolean myHomeTouch = false;
	private ButtonListener buttonListener;
	/**
	 * Pair value per cell, indexed [column][row]; each value from 0 to size/2-1 sits in two cells
	 * and selects a picture by its index into images.
	 */
	private int[][] cards;
	private boolean matched = false, checking = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyAdmob.createAd(this, null); 
		// set images 
		
		loadImages();
		//add layout
		setContentView(R.layout.memory_shape);
		myHomeTouch = false;
		// Created on the main thread, so the messages the Timer thread sends are handled on the UI
		// thread, where the card views may be changed.
		handler = new UpdateCardsHandler();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// set media player
		setMediaPlyer();
		//measure screen
		measureDisplay();

		btnExit = (ImageView) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);

		backImage = R.drawable.back1;

		buttonListener = new ButtonListener();
		mainTable = (TableLayout) findViewById(R.id.TableLayout03);
		TableRow.LayoutParams tableRowLayout = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mainTable.setLayoutParams(tableRowLayout);
		// context must be set before newGame, because createRow and createImageButton build their
		// views with it; measureDisplay above likewise supplies the width and height they divide.
		context = mainTable.getContext();
		// Two columns by three rows gives six cards, that is three pairs, which matches the three
		// matches after which the game ends.
		newGame(2,3);
		setupAD();
	}
	private void setupAD() {
		// open ad
		MyAdView ad = new MyAdView(this);
		FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.adContainer);
		// A buy choice of 0 shows the banner; any other value hides the ad container.
		if(SharedPreference.getBuyChoise(Shape_Memory.this)==0){
			ad.SetAD(bannerLayout);
		}else{
			bannerLayout.setVisibility(View.GONE);

		}
	}


	private void finishActivity() {
		// Set first so that a restart already scheduled after a win does not relaunch the game
		// once the player has left.
		myHomeTouch = true;
		MyAdmob.showInterstitial(this);

		myMediaPlayer.StopMp();
		myMediaPlayer.playSound(R.raw.click);
		this.finish();
	}

	/*memory animation*/
	private void startCardFlipAnimation(final ImageView iv) {
		//start sound
		myMediaPlayer.playSound(R.raw.pop);
		animation = AnimationUtils.loadAnimation(this, R.anim.flip);
		iv.startAnimation(animation);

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
	 * Flips a mismatched card back with a 100 ms flip; when it ends the image is cleared to
	 * transparent, so only the back picture that checkCards set stays visible.
	 */
	private void startCardFlipAnimation1(final ImageView iv) {
		//start sound
		myMediaPlayer.playSound(R.raw.pop);
		animation = AnimationUtils.loadAnimation(this, R.anim.flip);
		animation.setDuration(100);
		iv.startAnimation(animation);

		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv.setImageResource(R.color.trans);
				iv.setImageResource(R.color.trans);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
		// While the buy choice is 0, each resume opens lockActivity over the game.
		if (SharedPreference.getBuyChoise(Shape_Memory.this) == 0) {
			intent = new Intent(Shape_Memory.this, lockActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Pop for the second card of a matched pair; its end decides whether the game goes on or is
	 * won.
	 */
	private void startShapePopAnimation(ImageView iv){
		System.err.println("chekingg ::startShapePopAnimation");

		myMediaPlayer.playSound(R.raw.memory_correct);
		animation =AnimationUtils.loadAnimation(this,R.anim.pop_in);
		animation.setDuration(100);
		iv.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

				iv.setClickable(false);

			}


			@Override
			public void onAnimationEnd(Animation animation) {

				System.err.println("chekingg ::onAnimationEnd");
				iv.setVisibility(View.INVISIBLE);
				matched =true;
				checking=false;
				// With three pairs, the first two matches raise turns to 1 and then 2; the third
				// arrives with turns at 2 and takes the win branch.
				if (turns < 2) {
					if (matched) {
						turns++;
					}
					// Lifts the block on taps that startShapePopAnimation1 set; in the win branch
					// the flag stays true, so the board stays locked until the restart.
					poppingAnimationStart =false;
				}else {
					myMediaPlayer.playSound(R.raw.yupi);
					startOneEmitterParticle();
					Handler handler = new Handler();
					// The five-second delay lets the sound and particles play before
					// restartActivity replaces the screen.
					handler.postDelayed(new Runnable() {
						public void run() {
							restartActivity();
						}
					}, 5000);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});


	}

	/**
	 * Pop for the first card of a matched pair; from its start it blocks new taps, and the partner
	 * animation started right after it lifts the block when it ends.
	 */
	private void startShapePopAnimation1(ImageView iv){

		myMediaPlayer.playSound(R.raw.memory_correct);
		animation =AnimationUtils.loadAnimation(this,R.anim.pop_in);
		animation.setDuration(100);
		iv.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

				iv.setClickable(false);
                poppingAnimationStart =true;



			}


			@Override
			public void onAnimationEnd(Animation animation) {

				iv.setVisibility(View.INVISIBLE);
				matched =true;
				checking=false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});


	}
	private void measureDisplay() {
		// measure screen
		width = DisplayManager.getScreenWidth(this);
		height = DisplayManager.getScreenHeight(this);
	}
	
	/**
	 * Rebuilds the grid: the old table inside TableRow03 is removed, a new TableLayout with
	 * ROW_COUNT rows is added, and then the pair values are dealt.
	 */
	private void newGame(int col,int row) {
		ROW_COUNT = row;
		COL_COUNT = col;
		cards = new int[COL_COUNT][ROW_COUNT];
		TableRow parentRow = (TableRow) findViewById(R.id.TableRow03);
        parentRow.removeAllViews();
        mainTable = new TableLayout(context);
        parentRow.addView(mainTable);
        for (int y = 0; y < ROW_COUNT; y++) {
			TableRow tableRow = createRow(y);
			mainTable.addView(tableRow);
		}
		firstCard = null;
		loadCards();
	}

	private void loadImages() {

		images = new ArrayList<Integer>();
		images.add(new Integer(R.drawable.obj_c1));
		images.add(new Integer(R.drawable.obj_c2));
		images.add(new Integer(R.drawable.obj_c3));
		images.add(new Integer(R.drawable.obj_c4));
		images.add(new Integer(R.drawable.obj_c5));
		images.add(new Integer(R.drawable.obj_c6));
		images.add(new Integer(R.drawable.obj_c7));
		images.add(new Integer(R.drawable.obj_c8));
		images.add(new Integer(R.drawable.obj_c9));
		images.add(new Integer(R.drawable.obj_c10));
		images.add(new Integer(R.drawable.obj_c11));
		images.add(new Integer(R.drawable.obj_c12));


		images.add(new Integer(R.drawable.obj_o1));
		images.add(new Integer(R.drawable.obj_o2));
		images.add(new Integer(R.drawable.obj_o3));
		images.add(new Integer(R.drawable.obj_o4));
		images.add(new Integer(R.drawable.obj_o5));
		images.add(new Integer(R.drawable.obj_o6));
		images.add(new Integer(R.drawable.obj_o7));
		images.add(new Integer(R.drawable.obj_o8));
		images.add(new Integer(R.drawable.obj_o9));

		images.add(new Integer(R.drawable.obj_r1));
		images.add(new Integer(R.drawable.obj_r2));
		images.add(new Integer(R.drawable.obj_r3));
		images.add(new Integer(R.drawable.obj_r4));
		images.add(new Integer(R.drawable.obj_r5));
		images.add(new Integer(R.drawable.obj_r6));
		images.add(new Integer(R.drawable.obj_r7));
		images.add(new Integer(R.drawable.obj_r8));
		images.add(new Integer(R.drawable.obj_r9));

		images.add(new Integer(R.drawable.obj_s1));
		images.add(new Integer(R.drawable.obj_s2));
		images.add(new Integer(R.drawable.obj_s3));
		images.add(new Integer(R.drawable.obj_s4));
		images.add(new Integer(R.drawable.obj_s5));
		images.add(new Integer(R.drawable.obj_s6));
		images.add(new Integer(R.drawable.obj_s7));
		images.add(new Integer(R.drawable.obj_s8));
		images.add(new Integer(R.drawable.obj_s9));

		images.add(new Integer(R.drawable.obj_t1));
		images.add(new Integer(R.drawable.obj_t2));
		images.add(new Integer(R.drawable.obj_t3));
		images.add(new Integer(R.drawable.obj_t4));
		images.add(new Integer(R.drawable.obj_t5));
		images.add(new Integer(R.drawable.obj_t6));
		images.add(new Integer(R.drawable.obj_t7));
		images.add(new Integer(R.drawable.obj_t8));

		// Only the first size/2 entries of the shuffled list are shown, so the shuffle picks which
		// pictures appear in each game.
		shuffleArray(images);
		
	}

	private void shuffleArray(List<Integer> list) {
		Collections.shuffle(list);

	}
	
	private void loadCards() {
		try {
			int size = ROW_COUNT * COL_COUNT;

			Log.i("loadCards()", "size=" + size);
			ArrayList<Integer> list = new ArrayList<Integer>();
			for (int i = 0; i < size; i++) {
				list.add(new Integer(i));
			}

			Random r = new Random();
			// Walks the cells from last to first; the list still holds i+1 numbers, and nextInt(i)
			// picks one of the first i of them, while at i = 0 the one number left is taken.
			for (int i = size - 1; i >= 0; i--) {
				int t = 0;
				if (i > 0) {
					t = r.nextInt(i);
				}
				t = list.remove(t).intValue();
				// Cell i sits at column i % COL_COUNT and row i / COL_COUNT, and the number drawn
				// is folded into a pair value. For example, with size 6, i = 5 is cell [1][2], and
				// a drawn 4 becomes 4 % 3 = 1, as does a drawn 1, so each value lands in exactly
				// two cells.
				cards[i % COL_COUNT][i / COL_COUNT] = t % (size / 2);
				Log.i("loadCards()",
						"card[" + (i % COL_COUNT) + "][" + (i / COL_COUNT)
								+ "]=" + cards[i % COL_COUNT][i / COL_COUNT]);

			}
		} catch (Exception e) {
			// An exception is only logged, and any cells not yet dealt keep the default 0 of the
			// new array.
			Log.e("loadCards()", e + "");
		}

	}

	private TableRow createRow(int y) {
		TableRow row = new TableRow(context);
        row.setHorizontalGravity(Gravity.CENTER);
        row.setVerticalGravity(Gravity.CENTER);
        row.setGravity(Gravity.CENTER);
        for(int x = 0; x < COL_COUNT; x++){
        	row.addView(createImageButton(x, y));
		}
		return row;
	}
	
	private View createImageButton(int x, int y) {
		ImageView button = new ImageView(context);
		button.setBackgroundResource(backImage);

		// Packs the cell into the view id, which ButtonListener decodes as x = id / 100 and y = id
		// % 100; for example x 1, y 2 gives 102. The decoding works while y stays below 100.
		button.setId(100 * x + y);
		// Each card is one column's share of the screen width less the margin for the screen size,
		// and a quarter of the height for three rows; for example, 1080 px on a normal screen
		// gives 1080 / 2 - 100 = 440 px wide.
		button.setLayoutParams(new LayoutParams(width/COL_COUNT - getMarginCheckScreenSize(), height/(ROW_COUNT+1)));
		button.setOnClickListener(buttonListener);
		return button;
	}

	private int customMargin;
	/**
	 * Picks a margin from the screen size bucket: 100 for small, normal and unknown screens, 50
	 * for large and 30 for extra large, and also keeps it in customMargin.
	 */
	private int getMarginCheckScreenSize(){
		int screenLayout = this.getResources().getConfiguration().screenLayout; //gets screen of the activity from configuration.
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK; //masks value to get the screen size.

		switch (screenLayout) {

			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				Log.d("Screen Size: ", "SMALL");
				customMargin = 100;
				break;

			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				Log.d("Screen Size: ", "NORMAL");
				customMargin = 100;
				break;

			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				Log.d("Screen Size: ", "LARGE");
				customMargin = 50;
				break;

			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				Log.d("Screen Size: ", "XLARGE");
				customMargin = 30;
				break;

			default:
				Log.d("Screen Size: ", "UNKNOWN_CATEGORY_SCREEN_SIZE");
				customMargin = 100;
				break;

		}
		return customMargin;
	}

	@Override
	public void onClick(View v) {
		// Making the view focusable in touch mode for a moment lets it take focus, and the flag is
		// then turned off again.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		switch (v.getId()) {
			case R.id.btnExit:
				// The activity finishes only when the bounce ends, so the press animation can be
				// seen.
				startButtonAnimation(btnExit);
				break;

			default:
				break;
		}
	}
	/*Exit button animation*/
	private void startButtonAnimation(ImageView button) {
		Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
		myAnim.setDuration(320);
		myAnim.setAnimationListener(new AnimationListener() {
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
		button.startAnimation(myAnim);

	}

	public void playClickSound() {
		myMediaPlayer.StopMp();
		myMediaPlayer.playSound(R.raw.click);
	}


	private void restartActivity() {
		// Skipped when the player has already left through finishActivity, so a pending win
		// restart does not bring the game back.
		if (!myHomeTouch) {
			myMediaPlayer.StopMp();
			finish();
			Intent mIntent = getIntent();
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Starts the same intent again, so the new instance runs onCreate and deals a new
			// shuffle and layout.
			startActivity(mIntent);
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// The music stops whenever the activity leaves the screen, not only when it finishes.
		myMediaPlayer.StopMp();
	}
	@Override
	public void onBackPressed() {
		// Back goes through finishActivity, so it takes the same exit path as the exit button.
		finishActivity();
	}

	private void setMediaPlyer() {
		myMediaPlayer = new MyMediaPlayer(this);

	}

	class ButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
            synchronized (lock) {
				// check if connect between timer flip cards and user touch to shape
				if (!poppingAnimationStart) {
					// Once both slots hold cards, further taps are dropped until checkCards clears
					// them.
					if (firstCard == null || seconedCard == null) {
						int id = v.getId();
						int x = id / 100;
						int y = id % 100;
						turnCard((ImageView) v, x, y);
                    }
                }

			}
		}
		
		/**
		 * Shows the card's face, then fills the first empty slot; filling the second slot
		 * schedules the pair check.
		 */
		private void turnCard(ImageView button, int x, int y) {
			startCardFlipAnimation(button);
			button.setBackgroundResource(R.color.trans);
			button.setImageResource(images.get(cards[x][y]));
			if (firstCard == null) {
				firstCard = new Card(button, x, y);
			} else {
				if (firstCard.x == x && firstCard.y == y) {
					// Tapping the face-up first card again changes nothing and schedules no check.
					return; // the user pressed on the same button
				}
				seconedCard = new Card(button, x, y);
                TimerTask task = new TimerTask() {
                    public void run() {
                        try {
                            synchronized (lock) {
                                handler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            Log.e("E1", e.getMessage());
                        }
                    }
                };
                // A non-daemon Timer whose own thread sends message 0 after 1300 ms, which gives
                // the player time to see both faces before UpdateCardsHandler checks them.
                Timer timer = new Timer(false);
                timer.schedule(task, 1300);
            }

        }
	}
	class UpdateCardsHandler extends Handler {
        @Override
		public void handleMessage(Message msg) {
            synchronized (lock) {
                System.err.println("chekinggggggggg ::"+ poppingAnimationStart);

                // The pair is checked only when no pop animation holds the board.
                if (!poppingAnimationStart && turns < 3) {
                    checkCards();
                }
            }

		}

		public void checkCards() {
			//matched and image animation
			System.err.println("chekingg turns::" + turns);
			// Equal pair values mean the two cards match.
			if (cards[seconedCard.x][seconedCard.y] == cards[firstCard.x][firstCard.y]) {
				checking = true;
				// The order matters: this pop sets poppingAnimationStart when it starts, and the
				// second card's pop clears it when it ends.
				startShapePopAnimation1(firstCard.button);
				startShapePopAnimation(seconedCard.button);

			/*unmatched and flip animation*/
			} else {
				matched = false;

				// For a mismatch both faces are cleared and the backs restored before the quick
				// flip back.
				seconedCard.button.setImageResource(R.drawable.transparent);
				firstCard.button.setImageResource(R.drawable.transparent);
				seconedCard.button.setBackgroundResource(backImage);
				firstCard.button.setBackgroundResource(backImage);
				startCardFlipAnimation1(seconedCard.button);
                startCardFlipAnimation1(firstCard.button);
			}
			// Clearing both slots opens the board to taps in ButtonListener again.
			firstCard = null;
			seconedCard = null;
		}
	}
	/**
	 * Set true when a matched pair starts popping and false when the second card's pop ends,
	 * except after the winning match.
	 */
	private boolean poppingAnimationStart = false;

	/*particles*/
	private void startOneEmitterParticle(){
		myMediaPlayer.playSound(R.raw.game_end);
		// Each of the four emitters allows up to 80 particles that live 10000 ms, emits 20 per
		// second and draws its own random spark.
		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1f, 2f)
				.setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
				.setRotationSpeed(544)
				.setAcceleration(0.00005f, 90)
				.emit(findViewById(R.id.emiter_top_right), 20);

		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1f, 2f)
				.setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
				.setRotationSpeed(544)
				.setAcceleration(0.00005f, 90)
				.emit(findViewById(R.id.emiter_center_left), 20);

		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1f, 2f)
				.setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
				.setRotationSpeed(544)
				.setAcceleration(0.00005f, 90)
				.emit(findViewById(R.id.emiter_center_right), 20);
		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1f, 2f)
				.setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
				.setRotationSpeed(544)
				.setAcceleration(0.00005f, 90)
				.emit(findViewById(R.id.emiter_top_left), 20);
	}public int getRandomInt(int min, int max) {
		Random rand = new Random();
		// Inclusive range: for (1, 13), nextInt(13) yields 0 to 12, and adding 1 gives 1 to 13.
		return rand.nextInt((max - min) + 1) + min;
	}
	private int getRandomSpark(){
		// Picks one of 13 spark drawables; the default case is reached only for values outside 1
		// to 13, which getRandomInt(1, 13) does not return.
		int x=getRandomInt(1,13);
		switch (x) {
			case 1:{
				return R.drawable.spark_bluedot;
			}
			case 2:{
				return R.drawable.spark_green1;
			}
			case 3:{
				return R.drawable.spark_greendot;
			}
			case 4:{
				return R.drawable.spark_orange1;
			}
			case 5:{
				return R.drawable.spark_pink1;
			}
			case 6:{
				return R.drawable.spark_pinkdot;
			}
			case 7:{
				return R.drawable.spark_purple;
			}
			case 8:{
				return R.drawable.spark_purple1;
			}
			case 9:{
				return R.drawable.spark_red;
			}
			case 10:{
				return R.drawable.spark_reddot;
			}
			case 11:{
				return R.drawable.spark_yellow1;
			}
			case 12:{
				return R.drawable.spark_yellowdot;
			}
			case 13:{
				return R.drawable.spark_cyan;
			}

			default:
				return x;
		}
	}
	private void startOneShotParticle(ImageView v){
		// A single burst of 20 particles from the view, each living 600 ms.
		new ParticleSystem(this, 100, R.drawable.spark, 600)
				.setSpeedRange(0.25f, 0.45f)
				.oneShot(v, 20);
	}
}
