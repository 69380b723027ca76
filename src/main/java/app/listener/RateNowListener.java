/*
 * Stores "1" under the do-not-show key so the popup never returns, opens the store page through
 * MainActivity.rateApp, and then closes the popup.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class RateNowListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.save(activity.context, activity.getString(R.string.rate_us_do_not_show), "1");
        MainActivity.rateApp(activity);
        activity.ratePopup.dismiss();
    }
}
