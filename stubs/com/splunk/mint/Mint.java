package com.splunk.mint;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mint crash-reporting service, which is not served here. It starts no session
 * and sends nothing; it only logs the call so that the splash screen runs.
 */
public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "stand-in: no crash-reporting session started");
    }
}
