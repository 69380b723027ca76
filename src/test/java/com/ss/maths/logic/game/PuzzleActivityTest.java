/*
 * Robolectric tests that drive PuzzleActivity through its intent extras, its answer field and its
 * single replay button, then check the views and fields it exposes. The button first grades an
 * answer and then, as Next, moves on. Timed behaviour is checked by advancing the main looper's
 * clock instead of waiting. Hint rows are parsed with ROW and recomputed with apply to check the
 * hidden cell against correctAnswer.
 */
package com.ss.maths.logic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    /**
     * One hint row is two equations joined by " | ", with groups 1–4 for the first and 5–8 for the
     * second; operands are unsigned but results may be negative, as in "3+4 = 7 | 7*2 = 14".
     */
    static final Pattern ROW = Pattern.compile("(\\d+)([-+*])(\\d+) = (-?\\d+) \\| (-?\\d+)([-+*])(\\d+) = (-?\\d+)");

    PuzzleActivity start(boolean music, boolean timer) {
        // Every media source is given a 200 ms duration and no preparation delay, so the players
        // the activity creates can be prepared; setup() then runs the activity through create,
        // start and resume.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                .putExtra("isMusic", music).putExtra("isTimer", timer);
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    }

    String text(PuzzleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void answer(PuzzleActivity activity, String value) {
        // Typing and then clicking replayButton grades the answer; clicking again while the button
        // reads Next moves to the next question.
        activity.answerInput.setText(value);
        activity.replayButton.performClick();
    }

    static int apply(int a, String op, int b) {
        // Any operator other than + or - is taken as *, which covers the three operators that ROW
        // allows.
        return op.equals("+") ? a + b : op.equals("-") ? a - b : a * b;
    }

    @Test
    public void questionHidesTheHintsLastResult() {
        PuzzleActivity activity = start(false, false);
        assertEquals("1/20", text(activity, R.id.tv_qustionCnt));
        int[] cells = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        // Cells tv1 to tv7 hold plain numbers, while exactly one of tv8 and tv9 holds the ?
        // placeholder.
        for (int i = 0; i < 7; i++) {
            assertTrue(text(activity, cells[i]).matches("-?\\d+"));
        }
        boolean inCell9 = text(activity, R.id.tv9).equals("?");
        assertTrue(inCell9 != text(activity, R.id.tv8).equals("?"));

        // Rows are separated by a blank line, and the third row is the question's own chain. For
        // "3+4 = 7 | 7*2 = 14", step is 7 and hidden is 14, so tv7 shows 3, the unhidden cell
        // shows 7 and correctAnswer is 14.
        String[] rows = activity.hintBuilder.toString().trim().split("\\s*\n\\s*\n");
        assertEquals(3, rows.length);
        Matcher row = ROW.matcher(rows[2]);
        assertTrue(rows[2], row.matches());
        int step = apply(Integer.parseInt(row.group(1)), row.group(2), Integer.parseInt(row.group(3)));
        int hidden = apply(step, row.group(6), Integer.parseInt(row.group(7)));
        assertEquals(String.valueOf(step), row.group(4));
        assertEquals(String.valueOf(hidden), row.group(8));
        assertEquals(hidden, activity.correctAnswer);
        assertEquals(row.group(1), text(activity, R.id.tv7));
        assertEquals(String.valueOf(step), text(activity, inCell9 ? R.id.tv8 : R.id.tv9));
    }

    @Test
    public void gradingScoresOnlyRightAnswers() {
        PuzzleActivity activity = start(true, false);
        // An empty answer only raises a toast and leaves the question ungraded.
        answer(activity, "");
        assertEquals("plz provide answer", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.answered);

        answer(activity, String.valueOf(activity.correctAnswer));
        assertEquals("Correct", text(activity, R.id.tv_popup));
        assertEquals("1", text(activity, R.id.tv_scoreCnt));
        assertEquals(View.VISIBLE, activity.answerCard.getVisibility());
        assertEquals("Next", activity.replayButton.getText().toString());

        activity.replayButton.performClick();
        assertEquals("2/20", text(activity, R.id.tv_qustionCnt));
        assertEquals("", activity.answerInput.getText().toString());
        assertEquals(View.VISIBLE, activity.answerInput.getVisibility());

        // An answer one above the right one is graded Wrong without changing the score.
        answer(activity, String.valueOf(activity.correctAnswer + 1));
        assertEquals("Wrong", text(activity, R.id.tv_popup));
        assertEquals("1", text(activity, R.id.tv_scoreCnt));

        // The players held at this point must be in END, the state after release, once the next
        // two questions have been graded.
        MediaPlayer coin = activity.coinPlayer, points = activity.pointsPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.replayButton.performClick();
        answer(activity, String.valueOf(activity.correctAnswer));
        activity.replayButton.performClick();
        answer(activity, String.valueOf(activity.correctAnswer + 1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(coin).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(points).getState());
    }

    @Test
    public void hintShowsWorkingsAfterGrading() {
        PuzzleActivity activity = start(false, false);
        // The hint stays hidden until an answer is graded; "0" is graded whether it is right or
        // wrong.
        assertEquals(View.GONE, activity.hintView.getVisibility());
        answer(activity, "0");
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());

        activity.hintView.performClick();
        assertTrue(activity.hintDialog.isShowing());
        // The dialog shows the whole hint text, blank-line separators included.
        assertEquals(activity.hintBuilder.toString(), ((TextView) activity.hintDialog.findViewById(R.id.tv_explain)).getText().toString());
        activity.hintDialog.findViewById(R.id.tv_close_popup).performClick();
        assertFalse(activity.hintDialog.isShowing());
    }

    @Test
    public void timeUpShowsDoneAndNextMovesOn() {
        PuzzleActivity activity = start(false, true);
        // Advancing the looper clock runs the countdown's scheduled ticks; after 32 seconds in
        // total, the time-up path has shown Done, hidden the input and offered the hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(activity, R.id.tv_timer).endsWith(" sec"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Done", text(activity, R.id.tv_timer));
        assertEquals("Next", activity.replayButton.getText().toString());
        assertEquals(View.GONE, activity.answerInput.getVisibility());
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());

        // Next after a time-up advances just as it does after a graded answer, and it shows the
        // input again.
        activity.replayButton.performClick();
        assertEquals("2/20", text(activity, R.id.tv_qustionCnt));
        assertEquals(View.VISIBLE, activity.answerInput.getVisibility());
    }

    @Test
    public void destroyStopsTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class).putExtra("isTimer", true);
        ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
        controller.destroy();
        // Once the activity is destroyed, 31 seconds of looper time must pass without the
        // countdown marking the question answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(controller.get().answered);
    }

    Dialog playLevel(PuzzleActivity activity) {
        // Twenty correct answers, each followed by Next, finish the level; the last Next is
        // expected to show the level dialog, fetched as the latest dialog shown.
        for (int i = 0; i < 20; i++) {
            answer(activity, String.valueOf(activity.correctAnswer));
            activity.replayButton.performClick();
        }
        Dialog level = ShadowDialog.getLatestDialog();
        assertTrue(level.isShowing());
        return level;
    }

    @Test
    public void levelPopupGoesOnThroughAdOrQuits() {
        PuzzleActivity activity = start(false, false);
        Dialog level = playLevel(activity);
        assertEquals("20", text(activity, R.id.tv_scoreCnt));
        // No ad service is reached here, so no ad is loaded and the next level starts at once.
        assertFalse(activity.interstitialAd.isLoaded());
        // Continuing dismisses the dialog and restarts the counter at 1/20.
        level.findViewById(R.id.btnLevel).performClick();
        assertFalse(level.isShowing());
        assertEquals("1/20", text(activity, R.id.tv_qustionCnt));
        // When a shown ad closes, the registered listener moves on.
        activity.interstitialAd.getAdListener().onAdClosed();
        assertEquals("2/20", text(activity, R.id.tv_qustionCnt));

        activity = start(false, false);
        // Quitting from the level dialog finishes the activity.
        playLevel(activity).findViewById(R.id.btnQuit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void randomIntStaysWithinBothBounds() {
        PuzzleActivity activity = start(false, false);
        Set<Integer> seen = new HashSet<>();
        // With 400 draws, missing any of 2 to 5 is vanishingly unlikely, so the set check shows
        // that both bounds are inclusive and that nothing falls outside them.
        for (int i = 0; i < 400; i++) {
            seen.add(activity.randomInt(2, 5));
        }
        assertEquals(Set.of(2, 3, 4, 5), seen);
    }
}
