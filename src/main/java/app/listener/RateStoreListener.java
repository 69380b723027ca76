/*
 * Opens the app's store page through MainActivity.rateApp on click, without touching any stored
 * rating preference.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.MainActivity;

public class RateStoreListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateStoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.rateApp(activity);
    }
}
