/*
 * Starts PuzzleActivity with MainActivity's current music and timer switches as the boolean extras
 * "isMusic" and "isTimer". The puzzle screen therefore gets the values as they stand at click
 * time.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.ss.maths.logic.game.MainActivity;
import com.ss.maths.logic.game.PuzzleActivity;

public class StartPuzzleListener implements View.OnClickListener {
    public final MainActivity activity;

    public StartPuzzleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent puzzleIntent = new Intent(activity, PuzzleActivity.class);
        puzzleIntent.putExtra("isMusic", activity.musicOn);
        puzzleIntent.putExtra("isTimer", activity.timerOn);
        activity.startActivity(puzzleIntent);
    }
}
