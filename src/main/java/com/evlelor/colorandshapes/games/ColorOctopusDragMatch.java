/*
 * Runs a color-matching game in which the child drags three colored pieces from a row onto three
 * octopuses, and a drop counts as a match when the piece's tag equals the octopus's tag. A list of
 * eight color entries supplies the drawables and name sounds. Three distinct random indices into
 * it are shuffled once to tag the pieces and once more to tag the octopuses. A static stage value
 * moves through three rounds and picks which drawable pieces and octopuses show. A match counter
 * decides when to refill the row and when to celebrate and relaunch the activity. The octopuses,
 * then the pieces, pop in one at a time, and the octopuses only take taps after that chain ends.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClassOctopus;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Serves as the click handler for the exit button and for the three octopuses; the octopuses get
 * it only in addListnerandAnimation, after their pop-in chain ends.
 */
public class ColorOctopusDragMatch extends Activity implements OnClickListener {

	/**
	 * Holds the eight color entries in a fixed order; a piece's or octopus's Integer tag is an
	 * index into this list, so the order must not change while a game is running.
	 */
	private ArrayList<ImageClassOctopus> ImageClassListColor;

	/**
	 * Each entry bundles seven octopus drawables and one color-name sound; the drawable a view
	 * shows is picked by the current stage.
	 */
	ImageClassOctopus color1, color2, color3, color4, color5, color6, color7,
			color8;

	/**
	 * Set from the drag's local state on every drag event, which is the piece view passed to
	 * startDrag; the posted runnables read it later.
	 */
	private View view;
	private MyMediaPlayer mediaPlayer;
	private ImageView myImage1, myImage2, myImage3, myImage4, myImage5,
			myImage6;
	private ImageView btnHome, btnExit;

	/**
	 * Counts successful matches and is checked before it is incremented, so the third, sixth and
	 * ninth matches see 2, 5 and 8.
	 */
	private int i = 0;

	/**
	 * Number of pieces per round; the refill check uses item_count - 1 and item_count * 2 - 1,
	 * giving 2 and 5.
	 */
	private int item_count = 3;
	/**
	 * Compared with the counter before it is incremented, so the value 8 is reached on the ninth
	 * match, which ends the third round.
	 */
	private int item_count_complete = 8;

	private Integer randomCorrect1, randomCorrect2, randomCorrect3;
	/**
	 * num gives the order of the three color indices on the draggable pieces; numBottom gives the
	 * same three indices in a second shuffled order for the octopuses.
	 */
	private int[] num, numBottom;
	int posOnRandomSelection;
	/**
	 * Row that holds the three draggable pieces; matched pieces are detached from it and re-added
	 * when a new round starts.
	 */
	private LinearLayout color_rl;
	private TranslateAnimation translate2;
	private Intent intent;
	private String mLang;

	/**
	 * Stage values: SET1 is set before setup, and setRandomAnimalImages advances it to SET2, SET3
	 * and SET4 as rounds begin; being static, it outlives the instance and is reset in onCreate.
	 */
	public static int SET2 = 2;
	public static int SET3 = 3;
	public static int SET4 = 4;
	public static int SET = 0;
	public static int SET1 = 1;
	private Animation anim, animation, animation21, animation22, animation23;

	/**
	 * The octopus tapped most recently; the shake animation's end callback spins this view.
	 */
	private ImageView clickedOctopusId;
	private ImageView dust;
	private boolean dragEnded = false;

	/**
	 * Set when the user leaves through exit or back, so the delayed restart after the final match
	 * does not relaunch the game.
	 */
	private boolean homeButtonClicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.octopus_color_game);
		MyAdmob.createAd(this, null);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mediaPlayer = new MyMediaPlayer(this);
		mediaPlayer.playSound(R.raw.matchingpair);



		if (ImageClassListColor == null)
			ImageClassListColor = new ArrayList<ImageClassOctopus>();

		// Shared shake used for every octopus tap; its end callback starts the rotate animation on
		// whichever octopus was stored as clicked.
		anim = AnimationUtils.loadAnimation(ColorOctopusDragMatch.this,
				R.anim.shake_shapes);
		anim.setDuration(320);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				startAnimation(getClickedOctopusId());

			}
		});

		// Order matters: the entries must exist before they are added, and the list must be filled
		// before setRandomNo draws indices from its size.
		createcolorSet();
		addColorSet();
		homeButtonClicked = false;

		setRandomNo();

		color_rl = (LinearLayout) findViewById(R.id.color_rl);
		myImage1 = (ImageView) findViewById(R.id.color1);
		myImage2 = (ImageView) findViewById(R.id.color2);
		myImage3 = (ImageView) findViewById(R.id.color3);
		myImage4 = (ImageView) findViewById(R.id.Octopus1);
		myImage5 = (ImageView) findViewById(R.id.Octopus2);
		myImage6 = (ImageView) findViewById(R.id.Octopus3);

		myImage1.setOnTouchListener(new MyClickListener());
		myImage2.setOnTouchListener(new MyClickListener());
		myImage3.setOnTouchListener(new MyClickListener());

		myImage4.setOnDragListener(new MyDragListener());
		myImage5.setOnDragListener(new MyDragListener());
		myImage6.setOnDragListener(new MyDragListener());

		btnExit = (ImageView) findViewById(R.id.btnExit);

		btnExit.setOnClickListener(this);

		// The stage must be SET1 before the first setRandomAnimalImages call, because that call
		// both tags the pieces and advances the stage to SET2.
		SET = SET1;
		setRandomAnimalImages();
		setRandomAnimalBottomImages();

		// All six views start hidden; the pop-in chains make each one visible as its own animation
		// starts.
		setInvisibleOctopus();
		setInvisibleColors();

		startOctopusInitialAnimation(myImage4, myImage5, myImage6);


		setupAD();

	}

	private void setupAD() {
		MyAdView myAdViewcolor = new MyAdView(ColorOctopusDragMatch.this);
		FrameLayout frameLayoutcolor = (FrameLayout) findViewById(R.id.adContainer);
		// A stored value of 0 loads a banner into the container; any other value hides the
		// container entirely.
		if (SharedPreference.getBuyChoise(ColorOctopusDragMatch.this) == 0) {
			myAdViewcolor.SetAD(frameLayoutcolor);
		} else {
			frameLayoutcolor.setVisibility(View.GONE);
		}
	}

	private void setInvisibleOctopus() {
		myImage4.setVisibility(View.INVISIBLE);
		myImage5.setVisibility(View.INVISIBLE);
		myImage6.setVisibility(View.INVISIBLE);
	}

	private void setInvisibleColors() {
		myImage1.setVisibility(View.INVISIBLE);
		myImage2.setVisibility(View.INVISIBLE);
		myImage3.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds the eight color entries, each with its seven drawables in order and the sound of that
	 * color's name.
	 */
	public void createcolorSet() {
		color1 = new ImageClassOctopus(R.drawable.ob1, R.drawable.ob2,
				R.drawable.ob3, R.drawable.ob4, R.drawable.ob5, R.drawable.ob6,
				R.drawable.ob7, R.raw.color_blue);
		color2 = new ImageClassOctopus(R.drawable.obr1, R.drawable.obr2,
				R.drawable.obr3, R.drawable.obr4, R.drawable.obr5,
				R.drawable.obr6, R.drawable.obr7, R.raw.color_brown);
		color3 = new ImageClassOctopus(R.drawable.og1, R.drawable.og2,
				R.drawable.og3, R.drawable.og4, R.drawable.og5, R.drawable.og6,
				R.drawable.og7, R.raw.color_green);
		color4 = new ImageClassOctopus(R.drawable.oo1, R.drawable.oo2,
				R.drawable.oo3, R.drawable.oo4, R.drawable.oo5, R.drawable.oo6,
				R.drawable.oo7, R.raw.color_orange);
		color5 = new ImageClassOctopus(R.drawable.op1, R.drawable.op2,
				R.drawable.op3, R.drawable.op4, R.drawable.op5, R.drawable.op6,
				R.drawable.op7, R.raw.color_purple);
		color6 = new ImageClassOctopus(R.drawable.opi1, R.drawable.opi2,
				R.drawable.opi3, R.drawable.opi4, R.drawable.opi5,
				R.drawable.opi6, R.drawable.opi7, R.raw.color_pink);
		color7 = new ImageClassOctopus(R.drawable.or1, R.drawable.or2,
				R.drawable.or3, R.drawable.or4, R.drawable.or5, R.drawable.or6,
				R.drawable.or7, R.raw.color_red);
		color8 = new ImageClassOctopus(R.drawable.oy1, R.drawable.oy2,
				R.drawable.oy3, R.drawable.oy4, R.drawable.oy5, R.drawable.oy6,
				R.drawable.oy7, R.raw.color_yellow);

	}



	/**
	 * Marks the game as left before finishing, so a restart already posted by the final match is
	 * skipped.
	 */
	private void finishActivity() {
		homeButtonClicked = true;

		MyAdmob.showInterstitial(this);

		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
		finish();
	}

	public void removeListItemABC() {
		// Removing the list's own contents from itself empties it, so repeated calls never leave
		// duplicate entries.
		ImageClassListColor.removeAll(ImageClassListColor);
	}

	/**
	 * Fills the list with the eight entries in the order of their fields; tags index into this
	 * order.
	 */
	public void addColorSet() {
		removeListItemABC();

		ImageClassListColor.add(color1);
		ImageClassListColor.add(color2);
		ImageClassListColor.add(color3);
		ImageClassListColor.add(color4);
		ImageClassListColor.add(color5);
		ImageClassListColor.add(color6);
		ImageClassListColor.add(color7);
		ImageClassListColor.add(color8);


	}

	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackButton.hideBackButtonBar(this);
	}

	@Override
	public void onClick(View v) {
		// Briefly making the view focusable in touch mode lets it take focus without needing a
		// second tap afterwards.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		switch (v.getId()) {

		// Each octopus tap plays a random fish sound and shakes that octopus; the shake listener
		// then spins the same view.
		case R.id.Octopus1:
			setClickedOctopusId(myImage4);
			mediaPlayer.playFishRandomSound();
			myImage4.startAnimation(anim);
			break;
		case R.id.Octopus2:
			setClickedOctopusId(myImage5);
			mediaPlayer.playFishRandomSound();
			myImage5.startAnimation(anim);
			break;
		case R.id.Octopus3:
			setClickedOctopusId(myImage6);
			mediaPlayer.playFishRandomSound();
			myImage6.startAnimation(anim);
			break;

		// The exit goes through the bounce animation, and its end callback finishes the activity.
		case R.id.btnExit:
			startButtonAnimation(btnExit);
			break;

		default:
			break;
		}

	}

	private void startButtonAnimation(ImageView iv) {
		final Animation anim = AnimationUtils.loadAnimation(
				ColorOctopusDragMatch.this, R.anim.bounce);
		anim.setDuration(320);

		anim.setAnimationListener(new Animation.AnimationListener() {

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

		iv.startAnimation(anim);
	}


	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops playback whenever the screen leaves view, including after finish or restart.
		mediaPlayer.StopMp();
	}

	public ImageView getClickedOctopusId() {
		return clickedOctopusId;
	}

	public void setClickedOctopusId(ImageView clickedOctopusId) {
		this.clickedOctopusId = clickedOctopusId;
	}

	// Method to remove from old parent
	private static void removeFromParent(View view) {
		if (view == null) {

			return;
		}
		// Detaching the matched piece from the row lets setnewObjects re-add it later without a
		// duplicate-parent error.
		ViewParent parent = view.getParent();
		if (parent != null) {
			ViewGroup parentViewGp = (ViewGroup) parent;
			parentViewGp.removeView(view);
		}
	}

	/**
	 * getResult is false for an ended drag when no listener accepted the drop, which happens when
	 * the piece was released outside every octopus.
	 */
	private boolean dropEventNotHandled(DragEvent dragEvent) {
		return !dragEvent.getResult();
	}

	class MyDragListener implements OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {

			// Every drag event carries the piece view that was passed to startDrag, so the shared
			// field always names the piece being dragged.
			view = (View) event.getLocalState();

			final int action = event.getAction();

			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				// Drag dropped in correct container

				if (view != null) {
					// Only the octopuses have this listener, but any other target would simply
					// show the piece again in the row.
					if (!(v == findViewById(R.id.Octopus1)
							|| v == findViewById(R.id.Octopus2) 
							|| v == findViewById(R.id.Octopus3))) {

						view.setVisibility(View.VISIBLE);

					} else {
						// The tags are boxed Integers, so equals compares color indices; for
						// example a piece tagged 4 matches only an octopus tagged 4.
						if (view.getTag().equals(v.getTag())) {
							if (v == findViewById(R.id.Octopus1)) {

								mediaPlayer.playSound(R.raw.fishmatch);
								// Removal is posted so the view tree does not change while the
								// drop is still being dispatched; it runs before a refill posted
								// later on the same looper.
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										removeFromParent(view);
									}
								});

								
								// The stage has already moved one step past the round being
								// played, so round one shows drawable 3, round two drawable 5 and
								// round three drawable 7.
								if (SET == SET2) {
									myImage4.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus3());
									

								} else if (SET == SET3) {
									myImage4.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus5());
									

								} else if (SET == SET4) {
									myImage4.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus7());
									
								}
								startOneShotParticle(myImage4);

								// In the last round the matched octopus swims off half a second
								// after the particle burst.
								if (SET == SET4) {
									Handler h = new Handler();
									h.postDelayed(new Runnable() {
										@Override
										public void run() {
											setOctopusMatchAnimation(myImage4);
										}
									}, 500);
								}

							} else if (v == findViewById(R.id.Octopus2)) {

								mediaPlayer.playSound(R.raw.fishmatch);
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										removeFromParent(view);
									}
								});
								if (SET == SET2) {
									myImage5.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus3());

								} else if (SET == SET3) {
									myImage5.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus5());
									

								} else if (SET == SET4) {
									myImage5.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus7());
									
								}
								startOneShotParticle(myImage5);

								if (SET == SET4) {
									Handler h = new Handler();
									h.postDelayed(new Runnable() {
										@Override
										public void run() {
											setOctopusMatchAnimation(myImage5);
										}
									}, 500);
								}

							} else if (v == findViewById(R.id.Octopus3)) {

								mediaPlayer.playSound(R.raw.fishmatch);
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										removeFromParent(view);
									}
								});
								
								if (SET == SET2) {
									myImage6.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus3());

								} else if (SET == SET3) {
									myImage6.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus5());
									

								} else if (SET == SET4) {
									myImage6.setImageResource(ImageClassListColor
											.get((Integer) view.getTag())
											.getOctopus7());
									
								}
								startOneShotParticle(myImage6);

								if (SET == SET4) {
									Handler h = new Handler();
									h.postDelayed(new Runnable() {
										@Override
										public void run() {
											setOctopusMatchAnimation(myImage6);
										}
									}, 500);
								}

							}

							// A match always ends with this sound, whichever octopus was hit.
							mediaPlayer.playSound(R.raw.drag_right);

							// With three pieces per round this fires when the counter is 2 or 5.
							// For example, the third match sees 2 and refills the row for round
							// two.
							if (i == item_count - 1
									|| i == (item_count) * 2 - 1) {

								// Posted after the removal runnable on the same looper, so the
								// third piece is detached first and is not pulled out again right
								// after being re-added.
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										setnewObjects();
									}
								});
							}

							// The ninth match finishes round three: confetti starts, and the
							// activity relaunches two seconds later unless the user has left.
							if (i == item_count_complete) {
								startOneEmitterParticle();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										restartActivity();

									}
								}, 2000);
							}

							i++;

						} else {
							// On a mismatch the piece reappears in the row so the child can try
							// again.
							view.setVisibility(View.VISIBLE);
							mediaPlayer.playSound(R.raw.drag_wrong);

						}

					}

				}

				break;
			case DragEvent.ACTION_DRAG_ENDED:
				// Drag-ended reaches every listener that took part, so an unaccepted drop shows
				// all three pieces again; already matched pieces are detached and are not shown.
				if (dropEventNotHandled(event)) {
					visibleAllView();

				}
				break;

			default:
				break;
			}
			return true;
		}

	}

	/**
	 * Used after a refill and after a drop that no octopus accepted.
	 */
	private void visibleAllView() {
		// FOR COLORS
		myImage1.setVisibility(View.VISIBLE);
		myImage2.setVisibility(View.VISIBLE);
		myImage3.setVisibility(View.VISIBLE);

	}


	/**
	 * Starts a drag when a finger goes down on a piece, instead of waiting for a long press.
	 */
	private final class MyClickListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			// Masking removes the pointer index bits, so a second finger's down maps to
			// ACTION_POINTER_DOWN and falls to the default branch.
			final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
			final int pointerID = motionEvent.getPointerId(motionEvent.getActionIndex());

			switch (action) {
			case MotionEvent.ACTION_MOVE:

				break;

			case MotionEvent.ACTION_DOWN:
				// Only the first pointer starts a drag, which keeps a second finger from starting
				// a second drag.
				if (pointerID == 0) {
					ClipData.Item item = new ClipData.Item(v.getTag().toString());
					String[] clipDescription = { ClipDescription.MIMETYPE_TEXT_PLAIN };
					ClipData dragData = new ClipData(v.getTag().toString(),	clipDescription, item);

					DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

					// The piece itself is the local state, which the drop listener reads back to
					// compare tags and to remove it.
					v.startDrag(dragData, myShadow, v,	0);
					v.clearAnimation();
					

					// The piece is hidden while its shadow follows the finger; a drop or a release
					// shows it again.
					v.setVisibility(View.INVISIBLE);

					// The tag is the color index, so touching a piece speaks that color's name.
					playObjectSound(((Integer) v.getTag()));

				
				}

				break;

			// If the finger lifts before a drag takes over, the piece is shown again.
			case MotionEvent.ACTION_UP:

				v.setVisibility(View.VISIBLE);

				break;

			// Returning false for other actions leaves them to the view's default handling.
			default:
				return false;
			}

			return true;
		}
	}

	/**
	 * Stops any current sound before playing the color-name sound of the list entry at index i.
	 */
	public void playObjectSound(int i) {		

		mediaPlayer.StopMp();
		getResources().getString(R.string.choose);
		mediaPlayer.StopMp();
		mediaPlayer.playSound(ImageClassListColor.get(i).getOctopusColorSound());
	}

	public void playClickSound() {
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
	}

	private void startOneEmitterParticle() {

		// Plays the end-of-game sound and fires four long-lived particle showers from four anchor
		// views in the layout, each with its own randomly picked spark drawable.
		mediaPlayer.playSound(R.raw.game_end);

		// Each shower holds up to 80 particles that live for 10 seconds, emitted at 20 per second
		// from the anchor view.
		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1, 2).setSpeedModuleAndAngleRange(1f, 1.3f, 30,
						150).setRotationSpeed(544).setAcceleration(0.00005f, 90)
				.emit((findViewById(R.id.emiter_top_right)), 20);

		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1, 2).setSpeedModuleAndAngleRange(1f, 1.3f, 30,
						150).setRotationSpeed(544).setAcceleration(0.00005f, 90)
				.emit((findViewById(R.id.emiter_center_left)), 20);

		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1, 2).setSpeedModuleAndAngleRange(1f, 1.3f, 30,
						150).setRotationSpeed(544).setAcceleration(0.00005f, 90)
				.emit((findViewById(R.id.emiter_center_right)), 20);

		new ParticleSystem(this, 80, getRandomSpark(), 10000)
				.setSpeedRange(1, 2).setSpeedModuleAndAngleRange(1f, 1.3f, 30,
						150).setRotationSpeed(544).setAcceleration(0.00005f, 90)
				.emit((findViewById(R.id.emiter_top_left)), 20);

	}

	private int getRandomSpark() {
		// getRandomInt(1, 13) gives one of thirteen cases, each mapped to a spark drawable.
		int partiBack = getRandomInt(1, 13);
		int partiX = partiBack;
		switch (partiBack) {
		case 1:
			partiX = R.drawable.spark_bluedot;
			break;
		case 2:
			partiX = R.drawable.spark_green1;
			break;
		case 3:
			partiX = R.drawable.spark_greendot;
			break;
		case 4:
			partiX = R.drawable.spark_orange1;
			break;
		case 5:
			partiX = R.drawable.spark_pink1;
			break;
		case 6:
			partiX = R.drawable.spark_pinkdot;
			break;
		case 7:
			partiX = R.drawable.spark_purple;
			break;
		case 8:
			partiX = R.drawable.spark_purple1;
			break;
		case 9:
			partiX = R.drawable.spark_red;
			break;
		case 10:
			partiX = R.drawable.spark_reddot;
			break;
		case 11:
			partiX = R.drawable.spark_yellow1;
			break;
		case 12:
			partiX = R.drawable.spark_yellowdot;
			break;
		case 13:
			partiX = R.drawable.spark_cyan;
			break;

		}

		return partiX;
	}

	/**
	 * Both bounds are included: for (1, 13), nextInt(13) yields 0 to 12, and adding 1 gives 1 to
	 * 13.
	 */
	public int getRandomInt(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}

	/**
	 * Draws distinct values by rejection and returns size - 1 of them; size - 1 must not exceed
	 * max - min + 1, or the loop cannot end.
	 */
	public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min,
			int max) {
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		while (numbers.size() < size - 1) {
			int random = getRandomInt(min, max);
			if (!numbers.contains(random)) {
				numbers.add(random);
			}
		}
		return numbers;
	}

	private void startOneShotParticle(ImageView iv) {

		new ParticleSystem(this, 100, R.drawable.spark, 600).setSpeedRange(
				0.25f, 0.45f).oneShot(iv, 20);
	}

	
	
	/**
	 * With eight entries this asks for seven distinct indices from 0 to 7 and keeps the first
	 * three as the round's colors.
	 */
	private void setRandomNo() {

		int size = ImageClassListColor.size();
		int min = 0;
		int max = ImageClassListColor.size() - 1;

		ArrayList<Integer> list = getRandomNonRepeatingIntegers(size, min, max);

		randomCorrect1 = list.get(0);

		randomCorrect2 = list.get(1);

		randomCorrect3 = list.get(2);

		// for random selection
		List<Integer> ar = new ArrayList<Integer>();

		ar.add(randomCorrect1);
		ar.add(randomCorrect2);
		ar.add(randomCorrect3);

		// Shuffling twice gives the pieces and the octopuses two independent orders of the same
		// three indices, so every piece has exactly one matching octopus.
		Collections.shuffle(ar);
		num = new int[ar.size()];
		for (int index = 0; index < ar.size(); index++) {
			num[index] = ar.get(index);
		}

		Collections.shuffle(ar);
		numBottom = new int[ar.size()];
		for (int index = 0; index < ar.size(); index++) {
			numBottom[index] = ar.get(index);

		}

	}

	/**
	 * Shows the round's drawable on the three pieces and advances the stage. Only the first stage
	 * sets tags; later rounds reuse them, because the same three views are re-added.
	 */
	private void setRandomAnimalImages() {

		// SET1 shows drawable 2, SET2 drawable 4 and SET3 drawable 6; SET4 matches none of the
		// cases, so a call then changes nothing.
		switch (SET) {
		case 1:
			System.out.println("SET1");

			myImage1.setTag(num[0]);
			myImage2.setTag(num[1]);
			myImage3.setTag(num[2]);

			myImage1.setImageResource(ImageClassListColor.get(num[0])
					.getOctopus2());
			myImage2.setImageResource(ImageClassListColor.get(num[1])
					.getOctopus2());
			myImage3.setImageResource(ImageClassListColor.get(num[2])
					.getOctopus2());

			SET = SET2;

			break;
		case 2:
			System.out.println("SET2");

			myImage1.setImageResource(ImageClassListColor.get(num[0])
					.getOctopus4());
			myImage2.setImageResource(ImageClassListColor.get(num[1])
					.getOctopus4());
			myImage3.setImageResource(ImageClassListColor.get(num[2])
					.getOctopus4());

			SET = SET3;

			break;

		case 3:
			System.out.println("SET3");

			myImage1.setImageResource(ImageClassListColor.get(num[0])
					.getOctopus6());
			myImage2.setImageResource(ImageClassListColor.get(num[1])
					.getOctopus6());
			myImage3.setImageResource(ImageClassListColor.get(num[2])
					.getOctopus6());

			SET = SET4;

			break;

		default:
			break;
		}

	}

	/**
	 * Clearing the row first avoids adding a piece that is still attached; re-adding restores the
	 * original order, then the next stage's drawables are shown.
	 */
	private void setnewObjects() {
		color_rl.removeAllViews();

		color_rl.addView(myImage1);
		color_rl.addView(myImage2);
		color_rl.addView(myImage3);

		setRandomAnimalImages();
		visibleAllView();

	}

	/**
	 * Tags the octopuses with the second shuffled order and shows their starting drawable 1.
	 */
	private void setRandomAnimalBottomImages() {

		myImage4.setTag(numBottom[0]);
		myImage5.setTag(numBottom[1]);
		myImage6.setTag(numBottom[2]);

		myImage4.setImageResource(ImageClassListColor.get(numBottom[0])
				.getOctopus1());
		myImage5.setImageResource(ImageClassListColor.get(numBottom[1])
				.getOctopus1());
		myImage6.setImageResource(ImageClassListColor.get(numBottom[2])
				.getOctopus1());

		

	}

	/**
	 * Slides the octopus 1500 pixels left over two seconds and then hides it. Without the hide,
	 * the view would jump back to its place, because a TranslateAnimation moves only the drawing.
	 */
	private void setOctopusMatchAnimation(final ImageView ivEnd) {
		ivEnd.setClickable(false);

		translate2 = new TranslateAnimation(0, -1500, 0, 0);
		translate2.setDuration(2000);
		translate2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivEnd.setClickable(false);
				ivEnd.setVisibility(View.INVISIBLE);

			}
		});

		ivEnd.startAnimation(translate2);

	}

	/**
	 * Pops the three octopuses in one after another: each animation's end starts the next, and
	 * each view becomes visible as its own animation starts.
	 */
	private void startOctopusInitialAnimation(final ImageView iv1,
			final ImageView iv2, final ImageView iv3) {
		iv1.setVisibility(View.INVISIBLE);
		iv2.setVisibility(View.INVISIBLE);
		iv3.setVisibility(View.INVISIBLE);
		final Animation anim1, anim2, anim3;
		anim1 = AnimationUtils.loadAnimation(this, R.anim.pop_out);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.pop_out);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.pop_out);

		// The listener is attached after the animation starts; its start callback still fires,
		// since the animation only begins on the view's next draw.
		iv1.startAnimation(anim1);

		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv1.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv2.startAnimation(anim2);
			}
		});
		anim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv3.startAnimation(anim3);
			}
		});
		anim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv3.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Octopus taps and the rotate idle animation are enabled only after the last
				// octopus appears, and then the pieces begin their own pop-in.
				addListnerandAnimation();
				startShapeAnimation(myImage1, myImage2, myImage3);
			}
		});

	}

	private void addListnerandAnimation() {
		myImage4.setOnClickListener(this);
		myImage5.setOnClickListener(this);
		myImage6.setOnClickListener(this);
		startAnimation(myImage4);
		startAnimation(myImage5);
		startAnimation(myImage6);

	}

	/**
	 * Same chained pop-in as the octopuses, applied to the three draggable pieces, and nothing
	 * follows the last one.
	 */
	private void startShapeAnimation(final ImageView iv1, final ImageView iv2,
			final ImageView iv3) {
		iv1.setVisibility(View.INVISIBLE);
		iv2.setVisibility(View.INVISIBLE);
		iv3.setVisibility(View.INVISIBLE);
		final Animation anim1, anim2, anim3;
		anim1 = AnimationUtils.loadAnimation(this, R.anim.pop_out);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.pop_out);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.pop_out);

		iv1.startAnimation(anim1);

		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv1.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv2.startAnimation(anim2);
			}
		});
		anim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv3.startAnimation(anim3);
			}
		});
		anim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				iv3.setVisibility(View.VISIBLE);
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
	 * Loads a new rotate animation on each call, so several octopuses can spin at once; the field
	 * keeps only the latest one.
	 */
	private void startAnimation(ImageView iv) {

		animation21 = AnimationUtils
				.loadAnimation(this, R.anim.rotate);

		iv.startAnimation(animation21);

		animation21.setAnimationListener(new Animation.AnimationListener() {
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

	@Override
	public void onBackPressed() {
		// Back behaves like the exit button without its bounce, which also blocks a pending
		// restart.
		finishActivity();
	}

	private void restartActivity() {
		// Relaunches the same intent, which builds a fresh game with new random colors, unless the
		// user has already left.
		if (homeButtonClicked == false) {
			mediaPlayer.StopMp();
			finish();
			startActivity(getIntent());
		}

	}

}
