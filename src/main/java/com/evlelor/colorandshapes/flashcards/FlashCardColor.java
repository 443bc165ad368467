/*
 * Shows ten colour cards in a ViewPager2, one fragment per entry of the static imageClassList.
 * onCreate resets pos, refills the list through getList, paints the control bar from the first
 * entry and sets LIST_SIZE, all before the adapter is attached, because MyPagerAdapter reads the
 * same static list and size. The page callback then keeps pos, name, the bar colour, the texture
 * and the spoken name in step with the visible page. The arrow buttons move one page from pos,
 * Play repeats the name, and Match and Quiz open those activities. Home and back both go through
 * finishActivity, which shows an interstitial and finishes.
 */
package com.evlelor.colorandshapes.flashcards;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evlelor.colorandshapes.Match;
import com.evlelor.colorandshapes.Quiz;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ads.MyAdView;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.fragment.MyImageFragmentColor;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.pojo.ImageClass;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlashCardColor extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate from the list size and read by the adapter's getItemCount and by the arrow
	 * visibility check; with the ten colours it is 10.
	 */
	private static int LIST_SIZE;
	// Global static variables
	public static final int TYPE_COLOR = 8;
	public static boolean ttsManagerIntiated = false;
	/**
	 * Index of the selected page, reset to 0 in onCreate and updated only in onPageSelected; the
	 * arrow and Play buttons read it.
	 */
	public static int pos;
	/**
	 * Static, so it outlives any one activity; the constructor creates it once and every onCreate
	 * empties and refills it with the same ten entries.
	 */
	public static List<ImageClass> imageClassList;
	private ViewPager2 vpPager;
	private MyPagerAdapter adapterViewPager;
	private ImageView btnLeft;
	private ImageView btnRight;
	public static String name;
	private ImageView btnPlay;
	ImageView btnMatch;
	ImageView btnQuiz;
	ImageView btnHome;
	RelativeLayout rlTopTexture;
	RelativeLayout relativeLayoutTop;

	LinearLayout relativeLayoutControls;
	/**
	 * Points at the newest instance from onCreate until that instance is destroyed.
	 */
	public static FlashCardColor mContext;

	private Intent intent;

	ToggleButton btnSound;

	Random random;

	public MyMediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pos = 0;

		MyAdmob.createAd(this, null);
		mContext = this;
		// Set screen orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.gc();

		mediaPlayer = new MyMediaPlayer(this);
		// Must come before setContentView's uses below, since the control bar colour is read from
		// entry 0 of this list.
		getList();

		setContentView(R.layout.view_pager);

		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(this);

		btnPlay = (ImageView) findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(this);

		btnRight = (ImageView) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);

		btnHome = (ImageView) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);

		btnQuiz = (ImageView) findViewById(R.id.btnQuiz);
		btnQuiz.setOnClickListener(this);

		btnMatch = (ImageView) findViewById(R.id.btnMatch);
		btnMatch.setOnClickListener(this);

		relativeLayoutControls = (LinearLayout) findViewById(R.id.rlTop);
		relativeLayoutControls
				.setBackgroundResource(imageClassList.get(pos)
						.getImageBackgroundColor());

		rlTopTexture = (RelativeLayout) findViewById(R.id.rlTopTexture);
		// get random texture
		getRandomTexture();
		// Picks one of five textures at random for the top strip; a new one is picked on every
		// page change.
		rlTopTexture.setBackgroundResource(getRandomTexture());

		// Assigned before setAdapter so getItemCount returns the real count when the pager first
		// asks.
		LIST_SIZE = imageClassList.size();
		// ViewPager
		vpPager = (ViewPager2) findViewById(R.id.pager);
		adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(),
				getLifecycle());
		vpPager.setAdapter(adapterViewPager);

		vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			// This method will be invoked when the current page is scrolled
			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {
				// Hides the left arrow on the first page and the right arrow on the last; with ten
				// pages, position 9 hides the right arrow.
				if (position == 0) {
					btnLeft.setVisibility(View.INVISIBLE);
				} else {
					btnLeft.setVisibility(View.VISIBLE);
				}
				if (position == LIST_SIZE - 1) {
					btnRight.setVisibility(View.INVISIBLE);
				} else {
					btnRight.setVisibility(View.VISIBLE);
				}
			}

			// This method will be invoked when a new page becomes selected.
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// The swipe sound plays first, then playObjectSound calls StopMp again before
				// playing the colour name.
				mediaPlayer.StopMp();
				mediaPlayer.playSound(R.raw.swipe);
				// The only place pos changes; the arrow buttons just ask the pager to move and
				// rely on this callback.
				pos = position;
				name = getResources().getString(
						imageClassList.get(pos).getImageName());
				relativeLayoutControls.setBackgroundResource(imageClassList
						.get(pos).getImageBackgroundColor());
				// get random texture
				rlTopTexture.setBackgroundResource(getRandomTexture());

				playObjectSound(position);
			}
		});

		setupAD();
	}

	private void setupAD() {
		MyAdView adView = new MyAdView(this);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adContainer);
		// When SharedPreference.getBuyChoise returns 0 the ad is placed in the container; any
		// other value hides the container entirely.
		int choise = SharedPreference.getBuyChoise(this);
		if (choise == 0) {
			adView.SetAD(frameLayout);
		} else {
			frameLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static, so it takes its data from the static imageClassList and LIST_SIZE rather than from
	 * an outer instance.
	 */
	public static class MyPagerAdapter extends FragmentStateAdapter {
		public MyPagerAdapter(FragmentManager fragmentManager,
				Lifecycle lifecycle) {
			super(fragmentManager, lifecycle);
		}

		@Override
		public Fragment createFragment(int position) {
			// Passes a picture chosen by position from getShapeImages along with the entry's own
			// image, sound flags and ids, name, background colour and type.
			return MyImageFragmentColor.newInstance(getShapeImages(position),
					imageClassList.get(position).getImageResourceId(),
							imageClassList.get(position).isImageSoundIdFlag(),
							imageClassList.get(position).getImageSoundId(),
							imageClassList.get(position).isImageNameSoundIDFlag(),
							imageClassList.get(position).getImageNameSoundID(),

					imageClassList.get(position).getImageName(),
					imageClassList.get(position).getImageBackgroundColor(),
					imageClassList.get(position).getImageType());
		}

		@Override
		public int getItemCount() {
			return LIST_SIZE;
		}
	}

	/**
	 * Creates the shared list only when none exists yet; a later instance reuses the list left by
	 * an earlier one.
	 */
	public FlashCardColor() {
		if (imageClassList == null) {
			imageClassList = new ArrayList<ImageClass>();
		}
	}

	/**
	 * getimageClassList returns the same static list, so this keeps the reference, builds the ten
	 * fields and swaps the list's contents for them.
	 */
	private void getList() {
		imageClassList = getimageClassList();
		createColorSet();
		addColorSet();
	}

	/**
	 * This method returns color list;
	 */
	public List<ImageClass> getimageClassList() {
		return imageClassList;
	}

	public void removeListItem() {
		// Removing the list from itself empties it, so addColorSet starts from zero entries each
		// time.
		imageClassList.removeAll(imageClassList);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mediaPlayer.StopMp();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mediaPlayer.StopMp();
	}

	public int getRandomTexture() {

		final int ranNum;
		random = new Random();
		// nextInt(5) returns 0 to 4, so ranNum is 1 to 5 and every value has a case; a draw of 0
		// gives 1 and patterncircle.
		ranNum = random.nextInt(5) + 1;
		int backgroundImage = R.drawable.patternzigzag;

		switch (ranNum) {
		case 1:
			backgroundImage = R.drawable.patterncircle;
			break;
		case 2:
			backgroundImage = R.drawable.patternlines;
			break;
		case 3:
			backgroundImage = R.drawable.patternzigzag;
			break;
		case 4:
			backgroundImage = R.drawable.patternlines2;
			break;
		case 5:
			backgroundImage = R.drawable.patternzigzag2;
			break;

		default:
			break;
		}
		return backgroundImage;
	}

	// start animation of clicked view
	private void animateClick(View view) {
		Animation loadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.pop_in_low);
		view.startAnimation(loadAnimation);
	}

	@Override
	public void onClick(View v) {
		animateClick(v);

		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		switch (v.getId()) {

		case R.id.btnPlay:
			playClickSound();
			// Repeats the current page's name; the click sound is stopped by playObjectSound
			// before the name starts.
			playObjectSound(pos);
			break;

		case R.id.btnLeft:
			playClickSound();
			// Asks for the neighbouring page; pos itself is updated later by onPageSelected.
			vpPager.setCurrentItem(pos - 1);
			break;

		case R.id.btnRight:
			playClickSound();
			vpPager.setCurrentItem(pos + 1);
			break;

		case R.id.btnHome:
			finishActivity();
			break;

		case R.id.btnMatch:
			playClickSound();
			intent = new Intent(FlashCardColor.this, Match.class);
			startActivity(intent);
			// Same zoom animation used for entering and leaving so both screens scale during the
			// switch.
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
			break;

		case R.id.btnQuiz:
			playClickSound();
			intent = new Intent(FlashCardColor.this, Quiz.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	// finish this activity
	private void finishActivity() {
		// Shown before the sounds and finish, so both the back key and Home show the interstitial
		// on the way out.
		MyAdmob.showInterstitial(this);
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points at this instance, so a newer instance created first
		// keeps its reference.
		if (mContext == this)
			mContext = null;
	}

	public void playObjectSound(final int index) {
		mediaPlayer.StopMp();
		// Speaks the entry's name sound only when its flag is set; all ten colours set it to true.
		if (imageClassList.get(index).isImageNameSoundIDFlag()) {
			mediaPlayer.playSound(imageClassList.get(index)
					.getImageNameSoundID());
		}
	}

	public void playClickSound() {
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
	}

	// create color list;
	ImageClass color1;
	ImageClass color2;
	ImageClass color3;
	ImageClass color4;
	ImageClass color5;
	ImageClass color6;
	ImageClass color7;
	ImageClass color8;
	ImageClass color9;
	ImageClass color10;

	public void addColorSet() {
				// List order becomes page order: red, blue, green, yellow, black, white, orange,
				// brown, pink, purple.
				removeListItem();
		imageClassList.add(color1);
		imageClassList.add(color2);
		imageClassList.add(color3);
		imageClassList.add(color4);
		imageClassList.add(color5);
		imageClassList.add(color6);
		imageClassList.add(color7);
		imageClassList.add(color8);
		imageClassList.add(color9);
		imageClassList.add(color10);
		}

	/**
	 * Each entry uses the same raw sound for both its sound id and its name sound id, with type 8;
	 * the fields must be built here before addColorSet adds them.
	 */
	public void createColorSet() {
		color1 = new ImageClass(R.drawable.redsplash, true, R.raw.color_red,
				true, R.raw.color_red, R.string.color_red,
				R.color.red, TYPE_COLOR);

		color2 = new ImageClass(R.drawable.bluesplash, true, R.raw.color_blue,
				true, R.raw.color_blue, R.string.color_blue, R.color.blue,
				TYPE_COLOR);

		color3 = new ImageClass(R.drawable.greensplash, true,
				R.raw.color_green, true, R.raw.color_green, R.string.color_green,
				R.color.green, TYPE_COLOR);

		color4 = new ImageClass(R.drawable.yellowplash, true, R.raw.color_yellow,
				true, R.raw.color_yellow, R.string.color_yellow, R.color.yellow,
				TYPE_COLOR);

		color5 = new ImageClass(R.drawable.blacksplash, true, R.raw.color_black, true,
				R.raw.color_black, R.string.color_black, R.color.black,
				TYPE_COLOR);

		color6 = new ImageClass(R.drawable.whitesplash, true, R.raw.color_white, true,
				R.raw.color_white, R.string.color_white, R.color.white,
				TYPE_COLOR);

		color7 = new ImageClass(R.drawable.orangesplash, true,
				R.raw.color_orange, true, R.raw.color_orange, R.string.color_orange,
				R.color.orange, TYPE_COLOR);

		color8 = new ImageClass(R.drawable.brownsplash, true,
				R.raw.color_brown, true, R.raw.color_brown, R.string.color_brown,
				R.color.brown, TYPE_COLOR);

		color9 = new ImageClass(R.drawable.pinksplash, true,
				R.raw.color_pink, true, R.raw.color_pink, R.string.color_pink,
				R.color.pink, TYPE_COLOR);

		color10 = new ImageClass(R.drawable.purplesplash, true,
				R.raw.color_purple, true, R.raw.color_purple, R.string.color_purple,
				R.color.purple, TYPE_COLOR);
	}

	/**
	 * This method returns drawable according to it resource index
	 */
	private static int getShapeImages(int pos) {
		// Position 0 and any position outside 1 to 9 keep white_clock; position 3, for example,
		// gets shape_squarechoco.
		int imageResource = R.drawable.white_clock;
		switch (pos)

		{

			case 1:
				imageResource = R.drawable.black_blackboard;
				break;
	
			case 2:
				imageResource = R.drawable.shape_trianglepizza;
				break;
	
			case 3:
				imageResource = R.drawable.shape_squarechoco;
				break;
	
			case 4:
				imageResource = R.drawable.white_egg;
				break;
	
			case 5:
				imageResource = R.drawable.shape_diamonkite;
				break;
	
			case 6:
				imageResource = R.drawable.shape_heartballoon;
				break;
	
			case 7:
				imageResource = R.drawable.shape_starfish;
				break;
	
			case 8:
				imageResource = R.drawable.shape_hexagonbeehive;
				break;
	
			case 9:
				imageResource = R.drawable.shape_pentagondiamond;
				break;
		}
		return imageResource;
	}
}
