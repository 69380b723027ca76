package app.listener;

import com.ss.maths.logic.game.PuzzleActivity;

/**
 * Forwards a() to the static PuzzleActivity.resumeAfterAd for the stored activity.
 */
public class ResetCallback extends c.b.b.a.a.b_2 {
    public final PuzzleActivity activity;

    public ResetCallback(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        PuzzleActivity.resumeAfterAd(activity);
    }
}
