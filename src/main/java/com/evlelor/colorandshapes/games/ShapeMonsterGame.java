/*
 * Runs a repeating shape-matching round: the monster at the top shows one of three randomly picked
 * shapes, and the player taps the matching shape below it. Each round, setGameScreen draws
 * distinct indices into the ten-entry shapeList, tags the three shape views with them and picks
 * one as the target, randomCorrect. The shapes pop in one after another, then the monster jumps
 * in, and only then are the shapes made clickable and the target's sound played. A correct tap
 * spins the monster, and that spin's end listener starts the next round after 500 ms, so rounds
 * loop until the exit or back button closes the activity through finishActivity, which clears the
 * delayed steps left on mHandler.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClassShape;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Random;

public class ShapeMonsterGame extends Activity implements OnClickListener {
	private Intent intent;
	private ImageView btnExit;
	private ArrayList<ImageClassShape> shapeList;
	/**
	 * Filled by createShapeSet and copied into shapeList by addShapes; a shape's position in that
	 * list is the index stored in view tags and in randomCorrect.
	 */
	private ImageClassShape Shape1, Shape2, Shape3,Shape4,Shape5,Shape6,Shape7,Shape8,Shape9,Shape10;
	/**
	 * Type codes passed to each ImageClassShape in createShapeSet, one per shape.
	 */
	public static final int TYPE_CIRCLE = 1;
	public static final int TYPE_TRIANGLE = 2;
	public static final int TYPE_RECTANGLE =3;
	public static final int TYPE_HEART = 4;
	public static final int TYPE_DIAMOND = 5;
	public static final int TYPE_HEXAGON = 6;
	public static final int TYPE_PENTAGON = 7;
	public static final int TYPE_OVAL = 8;
	public static final int TYPE_SQUARE = 9;
	public static final int TYPE_STAR = 10;
	private ImageView shape1;
	private ImageView shape2;
	private ImageView shape3;
	private ImageView btnHome;
	/**
	 * Carries every delayed round step (pop-in start, hiding shapes, next round), so
	 * finishActivity can drop them all at once.
	 */
	private Handler mHandler;
	private ImageView monster_top;

	
	/**
	 * Plays effects and round sounds; myMediaPlayer below plays the spoken shape sound and the
	 * touch cue, and onStop stops both.
	 */
	private MyMediaPlayer mediaPlayer;
	/**
	 * Shake played on a wrongly tapped shape.
	 */
	private Animation anim;
	private AdView myAdView;
	/**
	 * Happy spin after a correct tap; its end listener starts the next round.
	 */
	private Animation animRotate;
	private Animation animRotateclick;
	/**
	 * Index into shapeList of the target shape for the current round, always one of the first
	 * three entries of randomNumbersArrayForShapes.
	 */
	private Integer randomCorrect;
	private ArrayList <Integer> randomNumbersArrayForShapes ;
	private Animation animation;
	private MyMediaPlayer myMediaPlayer;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_monster_game);
		MyAdmob.createAd(this, null);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setMediaPlyer();
		getLayoutIds();
		initialize();
		createShapeSet();
		addShapes();	
		setGameScreen();
		setupAD();
	}
	
	private void setupAD() {
		MyAdView InMobiAds = new MyAdView(this);
		FrameLayout mainContainer = (FrameLayout)findViewById(R.id.adContainer);
		// Shows the ad in the container only when the stored choice is 0; any other value hides
		// the container.
		if(SharedPreference.getBuyChoise(this) == 0)
			InMobiAds.SetAD(mainContainer);
		else{
			mainContainer.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackButton.hideBackButtonBar(this);
	}
	/**
	 * Sets up one round: shapes are non-clickable from here until the monster's jump animation
	 * ends, so taps during the pop-in are ignored.
	 */
	private void setGameScreen() {
		
		setInvisibleTopMonster();
		mediaPlayer.playSound(R.raw.random_squeaky_pop);
		// With ten shapes this asks for size 10 over 0..9 and gets back nine distinct indices in
		// random order; only the first three are shown.
		randomNumbersArrayForShapes = getRandomNonRepeatingIntegers(shapeList.size(), 0, shapeList.size()-1);	
		setRandomShapes(randomNumbersArrayForShapes);
		setCorrectShapeId();
		setMonsterCorrecIDShape(randomCorrect);
		setNonClickableShapes();
		// Starts the pop-in chain after a 200 ms pause.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startShapeAnimation(shape1,shape2,shape3);
			}
		}, 200);;
		
	}
	private void setInvisibleTopMonster() {
		monster_top.setVisibility(View.INVISIBLE);
	}
	private void setVisibleTopMonster() {
		monster_top.setVisibility(View.VISIBLE);
	}
	private void setClickableShapes() {
		shape1.setClickable(true);
		shape2.setClickable(true);
		shape3.setClickable(true);
		
	}
	/**
	 * Shows an interstitial ad and stops sound and the pending round steps before closing. The back
	 * button and the exit button both take this path.
	 */
	private void finishActivity() {
		MyAdmob.showInterstitial(this);
		mediaPlayer.StopMp();
		mHandler.removeCallbacksAndMessages(null);
		finish();
	}
	// Speak Shapes Words function
		private void speakWords(String speech){
			String value = "touch";
			int touch_id = getBaseContext().getResources().getIdentifier(value, "raw", getBaseContext().getPackageName());
			if(touch_id != 0){
				myMediaPlayer.playSound(touch_id);
			}
			int sound_id = getBaseContext().getResources().getIdentifier(speech.toLowerCase(), "raw", getBaseContext().getPackageName());
			Handler handler = new Handler();
			final int delay = 400; //milliseconds
			handler.postDelayed(new Runnable(){
			    public void run(){
			    	if(sound_id != 0){
			    		myMediaPlayer.playSound(sound_id);
					}
			    }
			}, delay);
		}
	private void setNonClickableShapes() {
		shape1.setClickable(false);
		shape2.setClickable(false);
		shape3.setClickable(false);
		
	}
	private void setMediaPlyer() {
		mediaPlayer = new MyMediaPlayer(this);
		
	}
	/**
	 * Shows the target's object image on the monster, as opposed to the plain image the three
	 * choices use.
	 */
	private void setMonsterCorrecIDShape(Integer randomCorrect2) {
		System.err.println("monster::"+randomCorrect2 + "---");
		monster_top.setImageResource(shapeList.get(randomCorrect2).getImageShapeObjectId());
		
	}
	/**
	 * Picks one of the three shown positions at random, so the target is always one of the visible
	 * shapes.
	 */
	private void setCorrectShapeId() {
		int random_id = getRandomInt(0, 2);
		if(random_id == 0){
			randomCorrect = randomNumbersArrayForShapes.get(0);
		}else if(random_id == 1){
			randomCorrect = randomNumbersArrayForShapes.get(1);
		}else if(random_id == 2){
			randomCorrect = randomNumbersArrayForShapes.get(2);
		}
		
	}
	/**
	 * Each view's tag holds its shapeList index, which checkCorrectShape later compares with
	 * randomCorrect.
	 */
	private void setRandomShapes(ArrayList<Integer> arrayList) {
		shape1.setTag(arrayList.get(0));
		shape2.setTag(arrayList.get(1));
		shape3.setTag(arrayList.get(2));
		
		
		shape1.setImageResource(shapeList.get(arrayList.get(0)).getImageShapeId());
		shape2.setImageResource(shapeList.get(arrayList.get(1)).getImageShapeId());
		shape3.setImageResource(shapeList.get(arrayList.get(2)).getImageShapeId());
		
	}
	 /**
	  * Draws random values in min..max inclusive and keeps only new ones until size-1 have been
	  * collected; for example size 10 over 0..9 yields nine distinct values. If size-1 exceeds the
	  * number of values in the range, the loop never ends.
	  */
	 public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
		    ArrayList<Integer> numbers = new ArrayList<Integer>();

		    while (numbers.size() < size-1) {
		        int random = getRandomInt(min, max);

		        if (!numbers.contains(random)) {
		            numbers.add(random);
		        }
		    }
		    return numbers;

		}
	 public int getRandomInt(int min, int max) {
		    Random r = new Random();
		    // nextInt(max - min + 1) gives 0..max-min, so both ends are included: (0, 2) gives 0,
		    // 1 or 2.
		    return r.nextInt((max - min) + 1) + min;
		}
	private void initialize() {
		animRotateclick = AnimationUtils.loadAnimation(this, R.anim.shake_shapes);
		myMediaPlayer = new MyMediaPlayer(this);
		// Keeps an existing list if one is already present; addShapes clears it before refilling.
		if(shapeList == null){
			shapeList = new ArrayList<ImageClassShape>();
		}
		
		mHandler = new Handler();
		anim = AnimationUtils.loadAnimation(this, R.anim.shake1);
		anim.setDuration(320);
		
		animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_monster);
		animRotate.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The next round starts 500 ms after the happy spin ends.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setGameScreen();
					}
				}, 500);		
			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		finishActivity();
	}


	@Override
	protected void onPause() {

		
			
		
		
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mediaPlayer.StopMp();
		myMediaPlayer.StopMp();
		
	}



	public void removeListItem() {
		// Removing the list's own elements from itself empties it.
		shapeList.removeAll(shapeList);
	}

	/**
	 * Chains the three pop-out animations: each shape becomes visible when its animation starts,
	 * the next starts when the previous ends, and the third's end brings in the monster.
	 */
	private void startShapeAnimation(final ImageView shape1,final ImageView shape2,final ImageView shape3) {
		shape1.setVisibility(View.INVISIBLE);
		shape2.setVisibility(View.INVISIBLE);
		shape3.setVisibility(View.INVISIBLE);
		final Animation animationShape1 = AnimationUtils.loadAnimation(ShapeMonsterGame.this, R.anim.pop_out);
		final Animation animationShape2 = AnimationUtils.loadAnimation(ShapeMonsterGame.this, R.anim.pop_out);
		final Animation animationShape3 = AnimationUtils.loadAnimation(ShapeMonsterGame.this, R.anim.pop_out);
		shape1.startAnimation(animationShape1);
		animationShape1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				shape1.setVisibility(View.VISIBLE);
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				shape2.startAnimation(animationShape2);
			}
		});
		animationShape2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				shape2.setVisibility(View.VISIBLE);
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				shape3.startAnimation(animationShape3);
			}
		});
		animationShape3.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mediaPlayer.playSound(R.raw.appear);
				shape3.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				startMonsterAnimation(monster_top);
			}
		});
	}

	private void getLayoutIds() {
		
		monster_top = (ImageView)findViewById(R.id.monster_top);
		
		shape1 = (ImageView)findViewById(R.id.shape1);
		shape2 = (ImageView)findViewById(R.id.shape2);
		shape3 = (ImageView)findViewById(R.id.shape3);
		shape1.setOnClickListener(this);
		shape2.setOnClickListener(this);
		shape3.setOnClickListener(this);
		monster_top.setOnClickListener(this);
		
		btnExit = (ImageView)findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);
	}

	/**
	 * When the jump ends the shapes become clickable and the target's sound plays, so a tap is
	 * possible only after the whole intro.
	 */
	private void startMonsterAnimation(ImageView img) {
		mediaPlayer.playSound(R.raw.appear3);
		animation = AnimationUtils.loadAnimation(ShapeMonsterGame.this, R.anim.jump);
		img.startAnimation(animation);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				setVisibleTopMonster();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setClickableShapes();
				speakWords(shapeList.get(randomCorrect).getShapeSoundId());
			}
		});
		
	}
	/**
	 * Each shape gets a plain image, an object image, a complete image, a sound name and a type
	 * code; createShapeSet must run before addShapes, which reads these fields.
	 */
	public void createShapeSet() {
		
		Shape1 = new ImageClassShape(R.drawable.s_triangle,R.drawable.monstertryangle1,R.drawable.monstertryangle2, "triangle", TYPE_TRIANGLE);
		Shape2 = new ImageClassShape(R.drawable.s_circle,R.drawable.monstercircle1,R.drawable.monstercircle2 ,"circle",TYPE_CIRCLE);	
		Shape3 = new ImageClassShape(R.drawable.s_diamond,R.drawable.monsterdiamond1,R.drawable.monsterdiamond2, "diamond", TYPE_DIAMOND);
		Shape4 = new ImageClassShape(R.drawable.s_heart,R.drawable.monsterheart1,R.drawable.monsterheart2, "heart", TYPE_HEART);
		Shape5 = new ImageClassShape(R.drawable.s_hexagon,R.drawable.monsterpolygon1,R.drawable.monsterpolygon2, "hexagon", TYPE_HEXAGON);
		Shape6 = new ImageClassShape(R.drawable.s_oval,R.drawable.monsterovel1,R.drawable.monsterovel2, "oval", TYPE_OVAL);
		Shape7 = new ImageClassShape(R.drawable.s_pentagon,R.drawable.monsterpentagon1,R.drawable.monsterpentagon2, "pentagon", TYPE_PENTAGON);
		Shape8 = new ImageClassShape(R.drawable.s_rectangle,R.drawable.monsterrectangle1,R.drawable.monsterrectangle2, "rectangle", TYPE_RECTANGLE);
		Shape9 = new ImageClassShape(R.drawable.s_square,R.drawable.monstersqure1,R.drawable.monstersqure2, "square", TYPE_SQUARE);
		Shape10 = new ImageClassShape(R.drawable.s_star,R.drawable.monsterstar1,R.drawable.monsterstar2 ,"star",TYPE_STAR);
	}

	/**
	 * List order sets each shape's index, from 0 for the triangle to 9 for the star.
	 */
	public void addShapes() {
removeListItem();
		
		shapeList.add(Shape1);
		shapeList.add(Shape2);
		shapeList.add(Shape3);
		shapeList.add(Shape4);
		shapeList.add(Shape5);
		shapeList.add(Shape6);
		shapeList.add(Shape7);
		shapeList.add(Shape8);
		shapeList.add(Shape9);
		shapeList.add(Shape10);
		
		
	}
	public void playClickSound(){
		myMediaPlayer.StopMp();
		myMediaPlayer.playSound(R.raw.click);
	}

	@Override
	public void onClick(View v) {
		
		// Moves focus to the tapped view, then switches focusable-in-touch-mode off again.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		mediaPlayer.playClickSound();
		
		switch (v.getId()) {
		case R.id.btnExit:
			startButtonAnimation(btnExit);
			break;
			
		case R.id.shape1:
			// The tag is the shapeList index set by setRandomShapes for the current round.
			checkCorrectShape((Integer) shape1.getTag(),shape1);
			
			break;
		case R.id.shape2:
			checkCorrectShape((Integer) shape2.getTag(),shape2);
			
			break;
		case R.id.shape3:
			checkCorrectShape((Integer) shape3.getTag(),shape3);
			
			break;
		case R.id.monster_top:
			
			// This shake has no listener, so tapping the monster never ends the round.
			monster_top.startAnimation(animRotateclick);
			mediaPlayer.playMonsterRandomSound();
			
			break;
		default:
			break;
		}


	}
	

	/**
	 * The exit button bounces for 320 ms and the activity closes when the bounce ends.
	 */
	private void startButtonAnimation(ImageView img) {
		Animation animation = AnimationUtils.loadAnimation(ShapeMonsterGame.this,
				R.anim.bounce);
		animation.setDuration(320);
		animation.setAnimationListener(new AnimationListener() {
			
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
		img.startAnimation(animation);
	}
	private void setMonsterHappy(){
		// Swaps in the target's complete image before the spin whose end starts the next round.
		monster_top.setImageResource(shapeList.get(randomCorrect).getImageShapeObjectCompleteId());
		monster_top.startAnimation(animRotate);
	}
	private void startOneShotParticle(ImageView shape) {
		// Leonids emitter: up to 100 spark particles living 600 ms, with 20 fired once from the
		// tapped view.
		new ParticleSystem(this, 100, R.drawable.spark, 600)
				.setSpeedRange(0.25f, 0.45f).oneShot(shape, 20);
	}
	
	private void checkCorrectShape(Integer tag,ImageView view) {
		
			// Both the tag and randomCorrect are entries taken from the same
			// randomNumbersArrayForShapes list, so == matches when the tapped view holds the
			// target's entry.
			if(tag==randomCorrect){
				
				
				mediaPlayer.playSound(R.raw.yupi);
				startOneShotParticle(view);
				// Disabling all three stops further taps from scoring again while the monster
				// spins.
				shape1.setClickable(false);
				shape2.setClickable(false);
				shape3.setClickable(false);
				setMonsterHappy();
				mediaPlayer.speakApplause();
				
				// Hides the choices 200 ms into the spin; the next round's pop-in makes them
				// visible again.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						shape1.setVisibility(View.INVISIBLE);
						shape2.setVisibility(View.INVISIBLE);
						shape3.setVisibility(View.INVISIBLE);
						
					}
				}, 200);
				
				
				
			}else{
				mediaPlayer.playSound(R.raw.wrong);
				view.startAnimation(anim);
				
			}
		}
			
	private void setTagOnShapes() {
		
		
		
		
	}

	
}
