/*
 * Runs the puzzle screen's answer button as a two-step toggle keyed on PuzzleActivity.answered.
 * The first click grades the typed answer: it cancels the timer, updates the score and result
 * views, and plays a coin or points sound. It also writes the answer into cell8 or cell9 and
 * relabels the replay button with R.string.next. The second click loads the next question and
 * reopens an empty input. All state lives in PuzzleActivity fields that this listener reads and
 * writes.
 */
package app.listener;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.ss.maths.logic.game.PuzzleActivity;
import com.ss.maths.logic.game.R;

public class AnswerSubmitListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public AnswerSubmitListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userAnswer = activity.answerInput.getText().toString();
        // An empty answer is rejected only while grading is pending; once answered, the input is
        // hidden and a click always advances.
        if (userAnswer.isEmpty() && !activity.answered) {
            Toast.makeText(activity, "plz provide answer", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!activity.answered) {
            activity.setHintVisible(1);
            if (activity.timerEnabled) {
                activity.countDownTimer.cancel();
            }
            // The comparison is of strings, not numbers: with correctAnswer 12, "12" scores, but
            // "012" or "12 " counts as wrong.
            if (userAnswer.equals(String.valueOf(activity.correctAnswer))) {
                activity.score++;
                activity.scoreView.setText(String.valueOf(activity.score));
                activity.showMessage("Correct");
                activity.showResult(String.valueOf(activity.correctAnswer), Color.GREEN);
                if (activity.musicEnabled) {
                    try {
                        // The last player is stopped and released, whether it is still playing
                        // or already finished; an IllegalStateException turns into a toast.
                        if (activity.coinPlayer != null) {
                            activity.coinPlayer.stop();
                            activity.coinPlayer.release();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "music off", Toast.LENGTH_SHORT).show();
                    }
                }
                if (activity.musicEnabled) {
                    // The new player is stored and released on a later grade.
                    activity.coinPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.coin);
                    activity.coinPlayer.start();
                }
            } else {
                activity.showMessage("Wrong");
                activity.showResult(String.valueOf(activity.correctAnswer), Color.RED);
                if (activity.musicEnabled) {
                    try {
                        if (activity.pointsPlayer != null) {
                            activity.pointsPlayer.stop();
                            activity.pointsPlayer.release();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "music off", Toast.LENGTH_SHORT).show();
                    }
                }
                // This branch uses the same stop, release and recreate steps as the correct
                // branch, kept in pointsPlayer so the coin and points sounds are handled
                // separately.
                if (activity.musicEnabled) {
                    activity.pointsPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.points);
                    activity.pointsPlayer.start();
                }
            }
            // Setting this after grading makes the next click take the advance branch below.
            activity.answered = true;
            // isAnswerInCell8 picks the grid cell that shows the typed answer: cell8 when true,
            // otherwise cell9.
            if (!activity.isAnswerInCell8) {
                activity.cell9.setText(userAnswer);
            } else {
                activity.cell8.setText(userAnswer);
            }
            activity.replayButton.setText(R.string.next);
            activity.answerInput.setVisibility(View.GONE);
        } else {
            activity.showNextQuestion();
            activity.answerInput.setVisibility(View.VISIBLE);
            activity.answerInput.setText("");
            activity.answered = false;
        }
    }
}
