/*
 * Writes one string setting under the given key into the app's private shared-preferences file,
 * committing it asynchronously with apply.
 */
package com.ss.maths.logic.game;

import android.content.Context;

/**
 * Settings store: every setting is kept as a string in the preferences file that MainActivity
 * reads back.
 */
public class SettingsStore {

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences("com.ss.maths.logic.game.shared", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }
}
