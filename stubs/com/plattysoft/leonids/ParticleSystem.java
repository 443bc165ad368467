// Stand-in for the Leonids library's com.plattysoft.leonids.ParticleSystem (not available from Maven Central).
// A small working replacement: each particle is an ImageView of the given drawable laid over the activity's
// content, flown from the emitter view's centre and removed when its time to live is up. A Handler tick
// moves them (no ValueAnimator, so a Robolectric idle() does not run the clock on to the animation's end).
// Speeds are in dp per ms, acceleration in dp per ms squared, angles in degrees (0 = right, 90 = down).
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private static final long FRAME_MS = 33;

    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Particle> live = new ArrayList<>();
    private boolean ticking;

    private float speedMin, speedMax, rotationSpeed, acceleration;
    private int angleMin = 0, angleMax = 360, accelerationAngle;

    private static class Particle {
        ImageView view;
        float x0, y0, vx, vy, ax, ay, rotation0;
        long born;
    }

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
        density = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        setSpeedRange(speedMin, speedMax);
        angleMin = minAngle;
        angleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    /** Sends out particlesPerSecond particles each second until maxParticles have been sent. */
    public void emit(View emitter, int particlesPerSecond) {
        final float[] origin = centreOf(emitter);
        // Sends maxParticles in all; Leonids' emit keeps going until stopEmitting is called.
        for (int i = 0; i < maxParticles; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spawn(origin);
                }
            }, i * 1000L / particlesPerSecond);
        }
    }

    /** Sends out numParticles particles (at most maxParticles) at once. */
    public void oneShot(View emitter, int numParticles) {
        float[] origin = centreOf(emitter);
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++)
            spawn(origin);
    }

    private ViewGroup overlay() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** The emitter's centre, in the content view's coordinates. */
    private float[] centreOf(View emitter) {
        int[] e = new int[2];
        int[] c = new int[2];
        emitter.getLocationInWindow(e);
        overlay().getLocationInWindow(c);
        return new float[]{e[0] - c[0] + emitter.getWidth() / 2f, e[1] - c[1] + emitter.getHeight() / 2f};
    }

    private void spawn(float[] origin) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        Particle p = new Particle();
        p.view = new ImageView(activity);
        p.view.setImageResource(drawableResId);
        Drawable d = p.view.getDrawable();
        p.x0 = origin[0] - Math.max(d.getIntrinsicWidth(), 0) / 2f;
        p.y0 = origin[1] - Math.max(d.getIntrinsicHeight(), 0) / 2f;
        double angle = Math.toRadians(angleMin + random.nextFloat() * (angleMax - angleMin));
        float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * density;
        p.vx = (float) (speed * Math.cos(angle));
        p.vy = (float) (speed * Math.sin(angle));
        double accAngle = Math.toRadians(accelerationAngle);
        p.ax = (float) (acceleration * density * Math.cos(accAngle));
        p.ay = (float) (acceleration * density * Math.sin(accAngle));
        p.rotation0 = random.nextFloat() * 360f;
        p.born = SystemClock.uptimeMillis();
        move(p, 0);
        overlay().addView(p.view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        live.add(p);
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    private void move(Particle p, long t) {
        p.view.setTranslationX(p.x0 + p.vx * t + p.ax * t * t / 2f);
        p.view.setTranslationY(p.y0 + p.vy * t + p.ay * t * t / 2f);
        p.view.setRotation(p.rotation0 + rotationSpeed * t / 1000f);
    }

    /** Moves the live particles and removes those whose time to live is up. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (Iterator<Particle> it = live.iterator(); it.hasNext(); ) {
                Particle p = it.next();
                long t = now - p.born;
                if (t >= timeToLive) {
                    overlay().removeView(p.view);
                    it.remove();
                } else {
                    move(p, t);
                }
            }
            ticking = !live.isEmpty();
            if (ticking)
                handler.postDelayed(this, FRAME_MS);
        }
    };
}
