/*
 * Renders the start-up path: the splash is built and run, and the Intent it starts is used to open
 * the dashboard. print then walks the dashboard's views depth-first, writing each Button's label,
 * before the decor view is drawn into an ARGB bitmap.
 */
package com.talrirex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the app's start under Robolectric. Runs the splash, lets its wait pass, opens the
 * dashboard it starts, prints the title and button labels and saves target/dashboard.png.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        System.out.println("Splash shown, waiting for the dashboard...");
        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, Screens.nextStarted(6000));

        System.out.println("Screen: " + dashboard.getTitle());
        print(dashboard.getWindow().getDecorView());

        View root = dashboard.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor view to be laid
        // out already.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream fails if target/ doesn't exist under the working directory;
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/dashboard.png");
    }

    private static void print(View view) {
        // A Button is not a ViewGroup, so it ends the descent; labels print in layout order.
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
