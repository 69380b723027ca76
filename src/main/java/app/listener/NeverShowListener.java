/*
 * Ticking the rate popup's checkbox stores "1" under the do-not-show key and closes the popup, and
 * MainActivity then skips the whole popup block on later launches. Unticking stores nothing.
 */
package app.listener;

import android.widget.CompoundButton;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class NeverShowListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NeverShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SettingsStore.save(activity.context, activity.getString(R.string.rate_us_do_not_show), "1");
            activity.ratePopup.dismiss();
        }
    }
}
