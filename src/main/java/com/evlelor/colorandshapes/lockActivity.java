/*
 * A full-screen blocking screen that plays the no sound when it opens and offers a single way out.
 * Both the exit button and the back key go through finishActivity, which plays a click, opens
 * GameCategory and closes this screen with a left slide.
 */
package com.evlelor.colorandshapes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlelor.colorandshapes.games.GameCategory;
import com.evlelor.colorandshapes.media.MyMediaPlayer;

public class lockActivity extends Activity implements View.OnClickListener {


    private Intent intent;
    private ImageView btnExit;
    private MyMediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and full-screen requests come before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock);

        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.no);
        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);

    }

    public void playClickSound() {
        // Stops the current sound first so the click starts at once.
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    private void animateClick(View v) {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animation1);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        switch (v.getId()) {
            case R.id.btnExit:
                finishActivity();
                break;
        }
    }

    private void finishActivity() {
        // Stopping first cuts off the no sound if it is still playing.
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        intent = new Intent(lockActivity.this,GameCategory.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in GameCategory does
        // not return here.
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }
}
