/*
 * Runs under Robolectric with native graphics, so views really render into bitmaps. The test
 * builds SplashActivity and waits until its guide pager shows or the splash finishes. It then
 * either clicks through the guide to LoginActivity and logs in, or goes straight to MainActivity,
 * leaving the waiting and the lookup of each next activity to TestEnv. Every screen passes through
 * show, which prints its texts and adds a screenshot to shots. write joins the shots left to right
 * into one PNG.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README: mvn -q -Pstart test): the backend stand-in on a free loopback port, the app's
 * settings pointed at it, then SplashActivity launched as Android would and every Intent it starts
 * followed. Prints each screen (activity and visible texts) and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final List<Bitmap> shots = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Setting the environment variable LOG sends Android log output to standard out.
        if (System.getenv("LOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        System.out.println("backend stand-in at " + TestEnv.SERVER.baseUrl());
        // setup() drives the activity through its lifecycle until it is visible.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        final ViewPager guide = (ViewPager) splash.findViewById(R.id.guidle_viewpager);
        // Both possible outcomes of the splash end this wait.
        TestEnv.waitFor(() -> guide.isShown() || splash.isFinishing());
        Activity next;
        if (guide.isShown()) {
            // Index 2 is the third page. false skips the smooth scroll, so the page is set at
            // once.
            guide.setCurrentItem(2, false);
            TestEnv.waitFor(() -> true);
            show(splash);
            // Looks through all the pager's children and clicks each start button that is visible,
            // rather than assuming which page is shown.
            for (int i = 0; i < guide.getChildCount(); i++) {
                View start = guide.getChildAt(i).findViewById(R.id.start_btn);
                if (start.getVisibility() == View.VISIBLE) {
                    start.performClick();
                }
            }
            next = TestEnv.next(LoginActivity.class);
        } else {
            next = TestEnv.next(MainActivity.class);
        }
        show(next);
        if (next instanceof LoginActivity) {
            // The phone number comes from the system property phone, or this default.
            TestEnv.login(System.getProperty("phone", "13912345678"));
            show(TestEnv.next(MainActivity.class));
        }
        write("target/start.png");
    }

    private void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + TestEnv.textsOf(a));
        View decor = a.getWindow().getDecorView();
        // Both sizes are at least 1 because createBitmap rejects zero, which a decor view that was
        // never laid out would report.
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        shots.add(b);
    }

    private void write(String path) throws Exception {
        // The combined image is as wide as all the shots together and as tall as the tallest one.
        int w = 0;
        int h = 0;
        for (Bitmap b : shots) {
            w += b.getWidth();
            h = Math.max(h, b.getHeight());
        }
        Bitmap all = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(all);
        // Dark gray fills the space below shorter shots.
        c.drawColor(Color.DKGRAY);
        int x = 0;
        for (Bitmap b : shots) {
            c.drawBitmap(b, x, 0, null);
            x += b.getWidth();
        }
        FileOutputStream out = new FileOutputStream(path);
        // PNG is lossless, so the quality argument has no effect.
        all.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("wrote " + path);
    }
}
