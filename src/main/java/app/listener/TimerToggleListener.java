/*
 * Does for the timer what the music toggle does for music. On click it stores "1" or "0" under the
 * isTimer key, swaps the alarm icon, updates MainActivity.timerOn and shows a toast.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class TimerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public TimerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkTimer holds the new state: if timerOn is false, checkTimer is true, so "1" is saved
        // and the alarm-on icon is shown.
        boolean checkTimer = !activity.timerOn;
        // Logs both switches at error level under the tag "TAG" on every click.
        Log.e("TAG", "onClick: check " + checkTimer + " isMusic " + activity.musicOn);

        if (checkTimer) {
            SettingsStore.save(activity, activity.getString(R.string.isTimer), "1");
            activity.timerButton.setBackgroundResource(R.drawable.ic_alarm_on_black_24dp);
            activity.timerOn = true;
            MainActivity.showToast(activity, "Timer On");
        } else {
            SettingsStore.save(activity, activity.getString(R.string.isTimer), "0");
            activity.timerButton.setBackgroundResource(R.drawable.ic_alarm_off_black_24dp);
            activity.timerOn = false;
            MainActivity.showToast(activity, "Timer Off");
        }
    }
}
