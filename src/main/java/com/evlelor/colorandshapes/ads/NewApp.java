/*
 * Activity that shows the promotion dialog, using the image and link that AdManager left in its
 * static fields, so it relies on AdManager having loaded them first. Cancel only closes the
 * dialog. Never and Yes both store the no-show flag and close, and Yes also opens promoteLink in
 * the store.
 */
package com.evlelor.colorandshapes.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RedirectManager;
import com.evlelor.colorandshapes.util.SharedPreference;

public class NewApp extends Activity implements OnClickListener {

	private ImageView iv;
	private ImageView btnYes;
	private ImageView btnNever;
	private ImageView btnCancel;
	
	MyMediaPlayer mediaPlayer;
	public MainActivity activity;
	private SharedPreference sharedPreference_isShowNewApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyConstant.showNewApp = false;
		setContentView(R.layout.newapp);

		iv = (ImageView) findViewById(R.id.imageView);
		// If no image was downloaded this is null, and the view shows no image.
		iv.setImageBitmap(AdManager.promoteMain);
		
		btnYes = (ImageView) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		// Only the Yes button is given the zoom animation.
		startButtonAnimation(btnYes);
		
		btnNever = (ImageView) findViewById(R.id.btnNever);
		btnNever.setOnClickListener(this);
		
		btnCancel = (ImageView) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		
		System.err.println("promo code::"+AdManager.promoteCode);
		
		mediaPlayer = new MyMediaPlayer(this);
		// The field is null on every new instance, so each onCreate builds a fresh
		// SharedPreference with these file and key names.
		if (sharedPreference_isShowNewApp == null) {
			System.err.println("getDialogeNoShow object created:"+sharedPreference_isShowNewApp);
			sharedPreference_isShowNewApp = new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp");
		}
	}


	private void animateClick(View view) {
        Animation popClickAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(popClickAnimation);
    }
	

	// click listener
	@Override
	public void onClick(View v) {
		// The pop animation and click sound run for every click before it is handled by id.
		animateClick(v);
		mediaPlayer.playClickSound();
		int id = v.getId();
		if (id == R.id.btnCancel) {
			finish();
		} else if (id == R.id.btnNever) {
			sharedPreference_isShowNewApp.setDialogNoShow(true);
			finish();
		} else if (id == R.id.btnYes) {
			System.err.println("promolink:"+AdManager.promoteLink);
			sharedPreference_isShowNewApp.setDialogNoShow(true);
			// finish() does not return from the method, so the store redirect still runs, with
			// this activity as the context.
			finish();
        	RedirectManager.showAppInStore(this,AdManager.promoteLink);
		}
	}
	
	
	private void startButtonAnimation(final ImageView btn) {
		Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // The 800 ms duration overrides whatever duration the animation resource sets.
        startAnimation.setDuration(800);
        btn.startAnimation(startAnimation);
	}

}
