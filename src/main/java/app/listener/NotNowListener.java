/*
 * Works like the close link: it stores launchCount as the rate status and dismisses the popup.
 * Counting resumes from that value, so a popup at launch 15 next returns at launch 30.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class NotNowListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.save(activity.context, activity.getString(R.string.rate_us_status_preference),
                String.valueOf(activity.launchCount));
        activity.ratePopup.dismiss();
    }
}
