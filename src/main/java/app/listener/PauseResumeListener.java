/*
 * Dismisses the given dialog after either showing the interstitial ad, if one is loaded, or moving
 * straight to the next question. It also attaches a ResetCallback, so closing the ad calls
 * PuzzleActivity.resumeAfterAd.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.ss.maths.logic.game.PuzzleActivity;

public class PauseResumeListener implements View.OnClickListener {
    public final PuzzleActivity activity;
    public final Dialog dialog;

    public PauseResumeListener(PuzzleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.showNextQuestion();
        }
        activity.interstitialAd.setAdListener(new ResetCallback(activity));
        dialog.dismiss();
    }
}
