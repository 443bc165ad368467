/*
 * Shows a colouring page on a bitmap owned by DrawingView and lets the child change it with a
 * flood fill or a brush. onCreate passes the page chosen in MyConstant to the view before layout,
 * because the view draws the page only when it first gets a size. The tool choice lives in
 * MyConstant.selectedTool, which both the buttons and the view's touch handler read. Save writes
 * the bitmap through CapturePhotoUtils and opens ShareUrArt, while back returns to the grid with
 * isBackFromDrawActivity set and tries to show an interstitial.
 */
package com.evlelor.colorandshapes.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlelor.colorandshapes.CapturePhotoUtils;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.ShareUrArt;
import com.evlelor.colorandshapes.ads.MyAdmob;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.RemoveBackButton;

/**
 * Colours the page chosen in GridActivityColoringBook: tool 0 fills the touched region, tool 1
 * paints with a brush; save stores the picture and opens ShareUrArt.
 */
public class DrawActivity extends Activity implements View.OnClickListener {

    /**
     * The field is set in onCreate and cleared in onDestroy only if it still points at this
     * instance, so a reference held by a newer instance is kept.
     */
    public static DrawActivity drawActivity;

    /**
     * paletteIds and paletteColors are parallel arrays: the button at index i selects the colour
     * at the same index, so both must keep the same order and length.
     */
    private static final int[] paletteIds = {R.id.color_red, R.id.color_blue, R.id.color_green,
            R.id.color_yellow, R.id.color_orange, R.id.color_pink, R.id.color_purple,
            R.id.color_brown, R.id.color_black, R.id.color_white};
    private static final int[] paletteColors = {R.color.red, R.color.blue, R.color.green,
            R.color.yellow, R.color.orange, R.color.pink, R.color.purple,
            R.color.brown, R.color.black, R.color.white};

    private DrawingView drawingView;
    private ImageView fill, brush;
    private MyMediaPlayer myMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawActivity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_draw);

        myMediaPlayer = new MyMediaPlayer(this);

        drawingView = (DrawingView) findViewById(R.id.drawingView);
        // -1 (tile 0) leaves the page blank.
        drawingView.setPage(MyConstant.selectedImageFromBitmap == -1 ? 0
                : MyConstant.selected_bitmapIds[MyConstant.selectedImageFromBitmap]);
        // Red, the first palette entry, is the starting colour.
        drawingView.setColor(getResources().getColor(paletteColors[0]));

        for (int id : paletteIds) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : new int[]{R.id.back, R.id.fill, R.id.brush, R.id.save}) {
            findViewById(id).setOnClickListener(this);
        }
        fill = (ImageView) findViewById(R.id.fill);
        brush = (ImageView) findViewById(R.id.brush);
        // The dimming follows the value left in MyConstant, so the last tool used carries over
        // from one page to the next.
        showTool();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myMediaPlayer.StopMp();
        if (drawActivity == this) {
            drawActivity = null;
        }
    }

    /**
     * The tool not in use is dimmed.
     */
    private void showTool() {
        fill.setAlpha(MyConstant.selectedTool == 0 ? 1f : 0.4f);
        brush.setAlpha(MyConstant.selectedTool == 1 ? 1f : 0.4f);
    }

    private void animateClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        myMediaPlayer.playClickSound();
        int id = v.getId();
        if (id == R.id.back) {
            finishActivity();
        } else if (id == R.id.save) {
            saveDrawing();
        } else if (id == R.id.fill || id == R.id.brush) {
            // Fill is tool 0 and brush is tool 1, and DrawingView reads the same field on each
            // touch.
            MyConstant.selectedTool = id == R.id.fill ? 0 : 1;
            showTool();
        } else {
            // Any other id is looked up in paletteIds, and an id that is not found changes
            // nothing.
            for (int i = 0; i < paletteIds.length; i++) {
                if (paletteIds[i] == id) {
                    drawingView.setColor(getResources().getColor(paletteColors[i]));
                }
            }
        }
    }

    /**
     * The return value of insertImage is not read, so ShareUrArt is started either way. When the
     * save fails, CapturePhotoUtils.url is null.
     */
    private void saveDrawing() {
        CapturePhotoUtils.insertImage(getContentResolver(), drawingView.getBitmap(),
                "Color and Shapes", "My coloring page");
        startActivity(new Intent(this, ShareUrArt.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // The flag is set before the grid activity starts, so it is already true when that
        // activity is created.
        MyConstant.isBackFromDrawActivity = true;
        finish();
        startActivity(new Intent(DrawActivity.this, GridActivityColoringBook.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        // showInterstitial also starts loading the next ad, and it does nothing once ads are
        // removed.
        MyAdmob.showInterstitial(DrawActivity.this);
    }

    /**
     * The page as a bitmap of the view's size: fill and brush change its pixels.
     */
    public static class DrawingView extends View {

        // Pixels whose channels all stay within this distance of the touched pixel are filled.
        private static final int TOLERANCE = 64;

        /**
         * This bitmap holds all the colouring. It stays null until the view first gets a non-zero
         * size, which is why onDraw and onTouchEvent check for null.
         */
        private Bitmap bitmap;
        private Canvas bitmapCanvas;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int pageId;
        private float lastX, lastY;

        public DrawingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke is 12 dp wide, so at a density of 3 it is 36 pixels.
            paint.setStrokeWidth(getResources().getDisplayMetrics().density * 12);
        }

        /**
         * pageId is read only in onSizeChanged, so it must be set before the view is laid out. A
         * value of 0 gives a blank white page.
         */
        public void setPage(int pageId) {
            this.pageId = pageId;
        }

        public void setColor(int color) {
            paint.setColor(color);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w <= 0 || h <= 0) {
                return;
            }
            // Each size change starts a new white bitmap and redraws the page, so colour added
            // earlier does not carry over.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.WHITE);
            if (pageId != 0) {
                // Scaled to fit inside the view, keeping its proportions, and centred.
                Drawable page = getResources().getDrawable(pageId);
                // A drawable with no intrinsic size takes the view's size, which makes the scale 1
                // in that direction.
                int pw = page.getIntrinsicWidth() > 0 ? page.getIntrinsicWidth() : w;
                int ph = page.getIntrinsicHeight() > 0 ? page.getIntrinsicHeight() : h;
                // Example: a 1080x1500 view and a 600x800 page give a scale of min(1.8, 1.875) =
                // 1.8, a 1080x1440 image, and bounds from 0,30 to 1080,1470.
                float scale = Math.min((float) w / pw, (float) h / ph);
                int dw = (int) (pw * scale), dh = (int) (ph * scale);
                page.setBounds((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
                page.draw(bitmapCanvas);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            float x = event.getX(), y = event.getY();
            if (MyConstant.selectedTool == 0) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Fill acts once per touch, on the down event, and move events are ignored.
                    floodFill((int) x, (int) y, paint.getColor());
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A tap with the brush leaves a round dot even when the finger does not move.
                bitmapCanvas.drawPoint(x, y, paint);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Each move joins the previous event's point to this one, so fast moves still
                // leave an unbroken line.
                bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
            }
            // The last point is kept for every event, fill included, so the next brush move starts
            // from the last touch.
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        /**
         * Fills the 4-connected region of pixels close in colour to the touched one; the page's
         * dark lines differ from the region's colour, so they bound it.
         */
        public void floodFill(int x, int y, int color) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (x < 0 || y < 0 || x >= w || y >= h) {
                return;
            }
            // The fill works on a copy of all the pixels and writes them back once at the end.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int target = pixels[y * w + x];
            // A pixel is marked in seen when it is pushed, so it enters the stack at most once.
            // This keeps the stack within w*h entries, and it ends the loop even when the new
            // colour is itself close to the target.
            boolean[] seen = new boolean[w * h];
            int[] stack = new int[w * h];
            int top = 0;
            stack[top++] = y * w + x;
            seen[y * w + x] = true;
            while (top > 0) {
                int p = stack[--top];
                pixels[p] = color;
                int px = p % w;
                // Left and right neighbours are set to -1 at the row edges so the scan does not
                // wrap onto the next row. Up and down neighbours off the image fall outside 0..w*h
                // and are dropped by the range check. Example: with w=100, p=199 is a row end, so
                // its right neighbour is -1 rather than 200.
                int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, p - w, p + w};
                for (int n : next) {
                    // Each neighbour is compared with the colour first touched, not with the pixel
                    // it was reached from, so only shades within TOLERANCE of that one colour join
                    // the region.
                    if (n >= 0 && n < w * h && !seen[n] && isClose(pixels[n], target)) {
                        seen[n] = true;
                        stack[top++] = n;
                    }
                }
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        /**
         * Alpha is not compared. Example: red values of 200 and 140 differ by 60, which is within
         * 64, while 200 and 130 differ by 70, so that pixel stops the fill.
         */
        private static boolean isClose(int a, int b) {
            return Math.abs(Color.red(a) - Color.red(b)) <= TOLERANCE
                    && Math.abs(Color.green(a) - Color.green(b)) <= TOLERANCE
                    && Math.abs(Color.blue(a) - Color.blue(b)) <= TOLERANCE;
        }
    }
}
