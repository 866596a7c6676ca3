package com.galtefen.watch.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galtefen.watch.AppHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server stand-in, then the launcher AppStart as the system starts
 * it, twice: the first start shows the guide, the second goes on to the login screen, connected.
 * Prints the screen reached and writes a picture of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().area("1").startServices();
        try {
            show(host, host.follow(host.start(AppStart.class)), "start-1.png");
            Activity splash = host.start(AppStart.class);
            // 4500 ms lets the 4000 ms splash delay pass on the main looper.
            host.idleFor(4500);
            Activity reached = host.follow(splash);
            // Waited for only after the login screen opens, as on a device.
            host.waitConnected();
            show(host, reached, "start-2.png");
            assertTrue(host.connected());
        } finally {
            host.stop();
        }
    }

    private void show(AppHost host, Activity screen, String png) throws Exception {
        host.idle();
        View root = screen.getWindow().getDecorView();
        // At least 1 x 1, because createBitmap refuses a zero width or height, as with a root that
        // was never laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // FileOutputStream fails if target/ does not exist.
        File out = new File("target", png);
        try (FileOutputStream f = new FileOutputStream(out)) {
            // PNG is lossless; the quality value 100 is ignored for it.
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screen reached: " + screen.getClass().getName() + " (picture: " + out + ")");
    }
}
