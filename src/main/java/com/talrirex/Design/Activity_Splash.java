/*
 * Shows a full-screen splash, starts a Mint session, and after three seconds opens the dashboard.
 * The wait runs on a separate thread. The dashboard start sits in finally, so it happens even if
 * the sleep is interrupted. onPause finishes the splash, so it is not left under the dashboard.
 */
package com.talrirex.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talrirex.R;
import com.splunk.mint.Mint;

public class Activity_Splash  extends AppCompatActivity {

    private final int SPLASH_DISPLAY_LENGTH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(Activity_Splash.this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_splash);


        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {

                    // Sleeping here blocks only the background thread, so the splash stays
                    // responsive while it waits.
                    sleep(3000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                } finally {

                    Intent i = new Intent(Activity_Splash.this, Activity_Dashboard.class);
                    startActivity(i);
                }
            }
        };
        splashThread.start();




    }

    @Override
    protected void onPause() {
        super.onPause();
        // Going to the dashboard pauses this screen, and finishing here means back does not return
        // to the splash.
        finish();
    }
}
