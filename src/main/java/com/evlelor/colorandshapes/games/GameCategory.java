/*
 * A game menu: each of eight image tiles starts its own game activity, while exit and back return
 * to MainActivity. MyMediaPlayer plays click sounds and MediaPlayerSoundAndMusic carries the
 * welcome music, which starts in onResume and pauses in onPause and onDestroy. onCreate must set
 * the layout, then look up the views, then apply lock visibility, since setMenuResource uses the
 * lock fields that getLayoutIds fills. Lock icons show only while the buy choice is 0.
 */
package com.evlelor.colorandshapes.games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.media.MediaPlayerSoundAndMusic;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;

public class GameCategory extends Activity implements View.OnClickListener{
	/**
	 * lock3 to lock6 only change visibility and have no click listeners.
	 */
	private ImageView ivGame1,ivGame2,ivGame3,ivGame4,ivGame5,lock3,ivGame6,lock4,ivGame7,lock5;
	private ImageView flashcardsColors,ivGame8,btnExit,flashcardsShapes, lock6;
	private Intent i, intent;
	private MyMediaPlayer mediaPlayer;
	public static Activity context;
	private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.game_category);
		// The static field keeps a reference to the latest instance so other code can reach it; it
		// is cleared when that instance is destroyed.
		context = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 
		// Music must be set up here because onResume, which follows onCreate, starts it;
		// getLayoutIds must run before setMenuResource or the lock fields are still null.
		setMediaPlayer();
		getLayoutIds();
		setMenuResource();
	}
	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackButton.hideBackButtonBar(this);	
		// Started on every resume and paused in onPause, so music plays only while this menu is in
		// front.
		mediaPlayerSoundAndMusic.startMainMusic();
	}
	
	/**
	 * A buy choice of 0 shows the four lock icons; any other value makes them INVISIBLE, which
	 * keeps their layout space, unlike GONE.
	 */
	private void setMenuResource(){
		
		int check = SharedPreference.getBuyChoise(this);
		if(check == 0){
			lock3.setVisibility(View.VISIBLE);
			lock4.setVisibility(View.VISIBLE);
			lock5.setVisibility(View.VISIBLE);
			lock6.setVisibility(View.VISIBLE);
		}else{
			lock3.setVisibility(View.INVISIBLE);
			lock4.setVisibility(View.INVISIBLE);
			lock5.setVisibility(View.INVISIBLE);
			lock6.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setMediaPlayer(){
		
		mediaPlayer = new MyMediaPlayer(this);
		mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
		// Loads the welcome clip as the menu's music; playback begins in onResume.
		mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.welcome);
		
	}
	
	private void getLayoutIds(){

	lock3=(ImageView)findViewById(R.id.lock3);
	lock4=(ImageView)findViewById(R.id.lock4);
	lock5=(ImageView)findViewById(R.id.lock5);
	lock6=(ImageView)findViewById(R.id.lock6);
		
	ivGame1 = (ImageView) findViewById(R.id.ivGame1);
	ivGame1.setOnClickListener(this);
	ivGame2 = (ImageView) findViewById(R.id.ivGame2);
	ivGame2.setOnClickListener(this);
	ivGame3 = (ImageView) findViewById(R.id.ivGame3);
	ivGame3.setOnClickListener(this);
	ivGame4 = (ImageView) findViewById(R.id.ivGame4);
	ivGame4.setOnClickListener(this);
	ivGame5 = (ImageView) findViewById(R.id.ivGame5);
	ivGame5.setOnClickListener(this);
	ivGame6 = (ImageView) findViewById(R.id.ivGame6);
	ivGame6.setOnClickListener(this);
	ivGame7 = (ImageView) findViewById(R.id.ivGame7);
	ivGame7.setOnClickListener(this);
	ivGame8 = (ImageView) findViewById(R.id.ivGame8);
	ivGame8.setOnClickListener(this);
	
	btnExit= (ImageView)findViewById(R.id.btnExit);
	btnExit.setOnClickListener(this);
	}
	
	/**
	 * Sets MyConstant.showNewApp, then starts MainActivity with CLEAR_TOP, so activities above an
	 * existing MainActivity in the task are cleared. The slide transition is set after finish so
	 * it applies to this exit.
	 */
	private void finishActivity(){
		MyConstant.showNewApp = true;
		intent = new Intent(GameCategory.this,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	/**
	 * Runs on every clicked view; for the exit button the bounce started afterwards replaces this
	 * pop animation, since startAnimation replaces the running one.
	 */
	private void animateClick(View view){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(animation);
	}
	
	@Override
	public void onClick(View v){
		animateClick(v);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		// The click sound replaces any sound playing at that moment.
		mediaPlayer.StopMp();
		mediaPlayer.playSound(R.raw.click);
		switch(v.getId()) {
		case R.id.btnExit:
			startButtonAnimation(btnExit);
			break;
		case R.id.ivGame1:
			// The menu stays in the back stack under each game, so returning from a game calls
			// onResume here and restarts the music.
			i=new Intent(this, ShapAutoActivity.class);
			startActivity(i);
			break;
		case R.id.ivGame2:
			i=new Intent(this, ColorSelfActivity.class);
			startActivity(i);				
			break;
		case R.id.ivGame3:
			i=new Intent(this, ShapeMatch.class);
			startActivity(i);		
			break;
		case R.id.ivGame4:
			i=new Intent(this, ColorObjectAlmirahGame.class);
			startActivity(i);				
			break;
		case R.id.ivGame5:
			i=new Intent(this, Shape_Memory.class);
			startActivity(i);			
			break;
		case R.id.ivGame6:
			i=new Intent(this, ColorFishDragMatch.class);
			startActivity(i);					
			break;
		case R.id.ivGame7:
			i=new Intent(this, ShapeMonsterGame.class);
			startActivity(i);					
			break;
		case R.id.ivGame8:
			i=new Intent(this, ColorOctopusDragMatch.class);
			startActivity(i);						
			break;
		}
	}
	
	/**
	 * A 320 ms bounce whose end listener calls finishActivity, so leaving waits for the animation.
	 */
	private void startButtonAnimation(ImageView ivhome){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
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
	public void playClickSound(){
		// Unlike onClick, this plays without calling StopMp first.
		mediaPlayer.playSound(R.raw.click);
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves the same way as exit, minus the bounce.
		finishActivity();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static field only if it still points to this instance, so a newer instance's
		// reference is kept.
		if (context == this)
			context = null;
		mediaPlayer.StopMp();
		// Music is paused here too, in addition to onPause.
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}
}
