/*
 * Saves launchCount under the rate-status key and dismisses the rate popup. Without this save,
 * MainActivity would count on from the older stored value, so the popup would come back on the
 * next launch.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class ClosePopupListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClosePopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.save(activity.context, activity.getString(R.string.rate_us_status_preference),
                String.valueOf(activity.launchCount));
        activity.ratePopup.dismiss();
    }
}
