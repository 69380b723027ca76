/*
 * On click, finishes the puzzle activity along with the activities below it that share its
 * affinity, using finishAffinity.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.PuzzleActivity;

public class ExitAppListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public ExitAppListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
