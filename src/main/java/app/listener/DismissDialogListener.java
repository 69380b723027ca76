/*
 * Closes the puzzle screen's hint dialog on click and changes no other state.
 */
package app.listener;

import android.view.View;

import com.ss.maths.logic.game.PuzzleActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public DismissDialogListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hintDialog.dismiss();
    }
}
