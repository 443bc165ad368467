/*
 * Shows a two-column grid of coloring pictures and routes a tap to the drawing screen, to a store
 * page, or back to the main menu. onCreate fills screen size and resets the selection in
 * MyConstant, builds the grid with ImageAdapter, and installs the tap and long-press handlers. A
 * picked picture reaches DrawActivity only through static MyConstant fields, which are set just
 * before that screen is started. Background music follows the lifecycle: it starts in onStart,
 * pauses in onPause and onStop, and is released in onDestroy.
 */
package com.evlelor.colorandshapes.drawing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.media.MediaPlayerSoundAndMusic;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.DisplayManager;
import com.evlelor.colorandshapes.tools.RedirectManager;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.SharedPreference;

public class GridActivityColoringBook extends Activity implements View.OnClickListener {

    private LinearLayout topll;
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    private ImageView back;
    private MyMediaPlayer myMediaPlayer;
    private RecyclerView gridView;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and adapter are built because ImageAdapter sizes its cards from
        // MyConstant.widthInPixels, which this call fills in.
        intialize();
        setContentView(R.layout.grid_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        myMediaPlayer = new MyMediaPlayer(this);
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        // The submenu track is only prepared here; playback waits for onStart.
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.submenu);

        int margin_grid_layout = MyConstant.widthInPixels / 20;
        topll = (LinearLayout) findViewById(R.id.topll);

        gridView = (RecyclerView) findViewById(R.id.grid_view);
        gridView.setHasFixedSize(true);
        // Two columns match the adapter's card width of just under half the screen.
        gridView.setLayoutManager(new GridLayoutManager(this, 2));

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        final ImageAdapter imageAdapter = new ImageAdapter(this);
        gridView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selectedImage) {

                myMediaPlayer.playClickSound();
                // A buy choice of 0 limits taps to positions 0 through 13, and the adapter shows
                // its lock on positions 14 and up, so the two checks must change together.
                if (SharedPreference.getBuyChoise(GridActivityColoringBook.this) == 0) {
                    if (selectedImage > 13) {
                        myMediaPlayer.playSound(R.raw.no);
                    } else {

                        // Position 0 opens DrawActivity without choosing a picture, which leaves
                        // selectedImageFromBitmap at the -1 set in intialize.
                        if (selectedImage == 0) {
                            finishActivityOnItemSelect();
                        } else {
                            // Position 4 only shows a hint on tap; its store page opens on long
                            // press through checkMoreAppsLongClick.
                            if (selectedImage == 4) {
                                checkMoreAppsClick(selectedImage);
                            } else {
                                // The picked index travels through static MyConstant fields rather
                                // than Intent extras, so they are set before
                                // finishActivityOnItemSelect starts the new screen, and the tool
                                // is reset to 0.
                                MyConstant.selectedImageFromBitmap = selectedImage;
                                MyConstant.fromGridActivityColoringBook = true;
                                MyConstant.selectedTool = 0;
                                finishActivityOnItemSelect();
                            }
                        }
                    }
                } else {
                    // With any other buy choice every position is open, and the routing below
                    // repeats the branch above without the lock check.
                    if (selectedImage == 0) {

                        finishActivityOnItemSelect();
                    } else {
                        if (selectedImage == 4) {
                            checkMoreAppsClick(selectedImage);

                        } else {
                            MyConstant.selectedImageFromBitmap = selectedImage;
                            MyConstant.fromGridActivityColoringBook = true;
                            MyConstant.selectedTool = 0;
                            finishActivityOnItemSelect();
                        }
                    }
                }

            }
        });

        // Long presses are forwarded for every position, but only position 4 acts on them.
        imageAdapter.setOnItemLongClickListener(new ImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int selectedImage) {

                checkMoreAppsLongClick(selectedImage);
            }
        });

    }

    private void checkMoreAppsLongClick(int selectedImage) {
        if (selectedImage == 4) {
            // Opens the store listing for MyConstant.randomCorrectLink1.
            RedirectManager.showAppInStore(this, MyConstant.randomCorrectLink1);

        }
    }

    private void checkMoreAppsClick(int selectedImage) {
        if (selectedImage == 4) {
            Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar is hidden each time the window regains focus, as well as in onResume.
        if (hasFocus) {
            RemoveBackButton.hideBackButtonBar(this);
        }
    }

    /**
     * Resets the selection to -1, caches the screen size, and points selected_bitmapIds at the
     * same bitmapIds array that the adapter reads.
     */
    private void intialize() {

        MyConstant.selectedImageFromBitmap = -1;
        MyConstant.heightInPixels = DisplayManager.getScreenHeight(this);
        MyConstant.widthInPixels = DisplayManager.getScreenWidth(this);

        MyConstant.selected_bitmapIds = MyConstant.bitmapIds;


    }

    /**
     * Return path for both the back button and system back: it sets showNewApp, closes this screen
     * and opens MainActivity.
     */
    public void finishActivity() {
        MyConstant.showNewApp = true;

        finish();
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    /**
     * Finishes any DrawActivity still held in its static field, so at most one drawing screen
     * stays open, then closes this grid and starts a fresh DrawActivity.
     */
    public void finishActivityOnItemSelect() {
        if (DrawActivity.drawActivity != null) {
            DrawActivity.drawActivity.finish();
        }
        finish();

        startActivity(new Intent(this, DrawActivity.class));

    }

    @Override
    protected void onStart() {
        super.onStart();
        mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();

        RemoveBackButton.hideBackButtonBar(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused here as well as in onPause, so the music stays stopped while the screen is
        // hidden.
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; onStart will not restart it after this point.
        mediaPlayerSoundAndMusic.destroyMusic();
    }

    private void animateClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        myMediaPlayer.playClickSound();
        // The animation and click sound run for any view using this listener, but only the back
        // button navigates.
        if (v.getId() == R.id.back) {

            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; finishActivity then also opens MainActivity.
        super.onBackPressed();
        finishActivity();

    }

}
