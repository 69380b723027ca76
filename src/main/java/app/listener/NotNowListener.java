package app.listener;

import android.view.View;

import b.t.x;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;

/**
 * Same effect as closing the popup: the count is kept and the popup will return.
 */
public class NotNowListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        x.a(activity.context, activity.getString(R.string.rate_us_status_preference),
                String.valueOf(activity.launchCount));
        activity.ratePopup.dismiss();
    }
}
