/*
 * Click handler that wraps an ACTION_SEND intent carrying MainActivity's shareUrl as plain text in
 * a system chooser. The user then picks the app that receives the link.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.ss.maths.logic.game.MainActivity;

/**
 * Shares the store link that MainActivity built, as plain text through the system's chooser.
 */
public class ShareListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
