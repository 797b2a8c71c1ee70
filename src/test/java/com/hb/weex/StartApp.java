/*
 * Runs as a JUnit test only to start the app under Robolectric and look at it, with no assertions:
 * any failure shows up as an exception, and the finally block stops the server either way.
 */
package com.hb.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import trainingserver.TrainingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (run with -Dtest=StartApp): the host's part only. It starts the server stand-in on
 * loopback, lets Robolectric create MyApplication and launch the manifest's launcher activity,
 * prints the activity and the texts on its screen, and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TrainingServer server = new TrainingServer(18765).start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher activity comes from the package's manifest rather than being named
            // here. It is built with that launch intent, so it gets the same action and
            // categories.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the tasks posted to the main looper during setup, so their effects are in place
            // before texts and pixels are read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Started: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            for (String text : AppTestCase.texts(root)) {
                System.out.println("Text: " + text);
            }
            // NATIVE graphics mode lets draw produce real pixels. The bitmap takes the decor
            // view's laid-out size, which must not be zero, or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must exist there
            // or opening the stream fails.
            File png = new File("target/start-screen.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
