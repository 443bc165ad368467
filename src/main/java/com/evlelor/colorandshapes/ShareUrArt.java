/*
 * Shows the picture at CapturePhotoUtils.url and lets the user share it. If that URL is null, the
 * activity leaves at once for GridActivityColoringBook. Otherwise it decodes the image into the
 * view and sets up the click sound and an ad. Sharing writes the picture as a PNG into the cache
 * images folder, wraps it in a FileProvider URI and opens a chooser. Leaving by the back key or
 * the back button sets MyConstant.isBackFromDrawActivity, opens the coloring grid and shows an
 * interstitial.
 */
package com.evlelor.colorandshapes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.drawing.GridActivityColoringBook;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.FileUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUrArt extends Activity implements View.OnClickListener {

    Bitmap bmp ,myBitmap;
    private ImageView back;
    private Bitmap image;
    private Bitmap capturedBitmap;
    private Bitmap bitmap;
    private MyMediaPlayer mediaPlayer;
    private ImageView share_btn;
    ImageView iv_urart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a URL there is nothing to show, so no layout is set and no views or player are
        // created.
        if (CapturePhotoUtils.url == null)
            finishActivityWhenUrlNull();
        else {
            setContentView(R.layout.shareurart);

            back = findViewById(R.id.back);
            back.setOnClickListener(this);

            iv_urart = findViewById(R.id.iv_urart);

            capturedBitmap = uriToBitmap(CapturePhotoUtils.url);
            iv_urart.setImageBitmap(capturedBitmap);


            share_btn = (ImageView)findViewById(R.id.share_btn);
            share_btn.setOnClickListener(this);

            mediaPlayer = new MyMediaPlayer(this);
            MyAdmob.createAd(this, null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

    /**
     * Opens the URI read-only through the content resolver and decodes it. On IOException it
     * returns the image field, which is null unless an earlier call set it.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private void animateClick(View v) {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animation1);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        // Stops any sound still playing so the click starts at once.
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
        switch (v.getId()){
            case R.id.back:
                finishActivity();
                break;
            case R.id.share_btn:
                shareApp();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Sets the flag and opens the coloring grid like finishActivityWhenUrlNull, then also shows an
     * interstitial after the slide transition is set.
     */
    private void finishActivity() {
        MyConstant.isBackFromDrawActivity = true;
        finish();
        menuActivityStart();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        MyAdmob.showInterstitial(ShareUrArt.this);
    }

    private void menuActivityStart() {
        Intent mainIntent = new Intent(ShareUrArt.this, GridActivityColoringBook.class);
        ShareUrArt.this.startActivity(mainIntent);
    }

    /**
     * Used when there is no picture; it shows no interstitial, since MyAdmob.createAd is not
     * called on this path.
     */
    private void finishActivityWhenUrlNull() {
        MyConstant.isBackFromDrawActivity = true;
        finish();
        menuActivityStart();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void shareApp() {
        try {
            // FileUtil.from turns the content URI into a file so the picture can be decoded by
            // path.
            String filePath = FileUtil.from(this, CapturePhotoUtils.url).getAbsolutePath();
            String packageName = this.getPackageName();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            // Copy the artwork into the cache folder exposed by the FileProvider
            File imagesFolder = new File(getCacheDir(), "images");
            // mkdirs creates the folder on the first share and leaves it alone later; each share
            // overwrites image.png.
            imagesFolder.mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(imagesFolder + "/image.png");
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            File imagePath = new File(getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");

            // The authority string must match the provider declared for this app, and the file
            // must lie in a folder that provider exposes, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this, "com.evlelor.colorandshapes.fileprovider", newFile);
            if (imageUri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Grants the receiving app read access to this one URI; the MIME type comes from
                // the provider, based on the .png name.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Checkout my amazing art with this awesome app: " + "https://play.google.com/store/apps/details?id=" + packageName);
                intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Color and Shapes");
                startActivity(Intent.createChooser(intent, "Choose an app"));
            }
        } catch (IOException e) {
            // Only I/O failures are caught here, and they are just logged.
            Log.d("SHARE_CHECK", "shareApp: " + e);
        }
    }
}
