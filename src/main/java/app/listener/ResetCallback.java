package app.listener;

import com.ss.maths.logic.game.PuzzleActivity;

/**
 * Forwards the ad-closed event to the static PuzzleActivity.resumeAfterAd for the stored activity.
 */
public class ResetCallback extends com.google.android.gms.ads.AdListener {
    public final PuzzleActivity activity;

    public ResetCallback(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        PuzzleActivity.resumeAfterAd(activity);
    }
}
