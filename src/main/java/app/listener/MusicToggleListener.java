/*
 * Flips the music setting on click. It stores "1" or "0" under the isMusic key, swaps the volume
 * icon, updates MainActivity.musicOn and shows a toast.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.R;
import com.ss.maths.logic.game.SettingsStore;

public class MusicToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public MusicToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // musicOn is read before it changes, so the branch matches the state being left.
        // MainActivity.onCreate reads the same key back and treats anything but "1" as off.
        if (!activity.musicOn) {
            SettingsStore.save(activity, activity.getString(R.string.isMusic), "1");
            activity.volumeButton.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
            activity.musicOn = true;
            MainActivity.showToast(activity, "Music On");
        } else {
            SettingsStore.save(activity, activity.getString(R.string.isMusic), "0");
            activity.volumeButton.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
            activity.musicOn = false;
            MainActivity.showToast(activity, "Music Off");
        }
    }
}
