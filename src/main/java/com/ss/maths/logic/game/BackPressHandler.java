/*
 * Only writes an error-level log line, changing no state and finishing nothing.
 */
package com.ss.maths.logic.game;

import android.util.Log;

/**
 * Runs on a back press in AboutActivity, before the activity finishes.
 */
public class BackPressHandler {

    public static void onBackPressed() {
        Log.e("TAG", "onBackPressed: closing about screen");
    }
}
