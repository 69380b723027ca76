/*
 * Runs a number-pattern puzzle in which each round fills a 3x3 grid: all three rows apply the same
 * two operations with the same two small operands to a different base, and one result in the
 * bottom row is hidden as "?". onCreate reads the music and timer flags, binds the views, starts
 * loading ads and builds the first round through showNextQuestion. showNextQuestion draws the
 * numbers, computes each cell with evaluate, records the workings in hintBuilder for the hint
 * dialog and stores the hidden value in correctAnswer. When the timer is on, each round gets its
 * own CountDownTimer, and when it finishes it reveals the hint and switches the button to next.
 * After 20 rounds a dialog interrupts play, and a finished Unity ad also starts a new round.
 */
package com.ss.maths.logic.game;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.listener.AnswerSubmitListener;
import app.listener.DismissDialogListener;
import app.listener.PauseResumeListener;
import app.listener.ExitAppListener;
import app.listener.ExpressionEvaluator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class PuzzleActivity extends AppCompatActivity {

    public Dialog hintDialog;
    public TextView answerText, cardText;
    /**
     * Grid cells in row-major order: cell1 to cell3 form the top row and cell7 to cell9 the bottom
     * row, whose middle or right cell is hidden.
     */
    public TextView cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9;
    public EditText answerInput;
    public Button replayButton;
    public TextView questionCounter, scoreView, popupText;
    public TextView timerText;
    public TextView hintView;

    public Random random;
    public ExpressionEvaluator evaluator;

    public int base1 = 0, base2 = 0, base3 = 0;  // row bases
    public int step1 = 0, step2 = 0, step3 = 0;   // middle column of the grid
    public int answer1 = 0, answer2 = 0, answer3 = 0;  // right column of the grid
    /**
     * Shared by all three rows of a round, so every row follows the same pattern; each is drawn
     * from 2 to 5.
     */
    public int smallNum1, smallNum2;
    /**
     * Value of the hidden cell, taken from the bottom row once the grid is built.
     */
    public int correctAnswer = 0;
    /**
     * Set true here only when the countdown finishes.
     */
    public boolean answered = false;
    /**
     * Each built round sets this to the opposite of isAnswerInCell9.
     */
    public boolean isAnswerInCell8 = false;

    public int score = 0;
    public int questionNumber = 1;
    /**
     * Counts countdown ticks in the current round; it drives the seek bar progress and the color
     * thresholds.
     */
    public int elapsedTicks = 0;
    /**
     * In seconds; used as the seek bar maximum and, times 1000, as the countdown length.
     */
    public int timeLimit = 30;
    /**
     * Tick counts at which the timer turns red and orange; startTimer computes them from
     * timeLimit.
     */
    public int redThreshold, orangeThreshold;

    public Animation bounceAnimation;
    public CountDownTimer countDownTimer;
    public SeekBar timerSeekBar;
    public ImageView timerIcon;
    public CardView answerCard;
    /**
     * Workings of the current round's three rows, shown in the hint dialog and cleared at the
     * start of each round.
     */
    public StringBuilder hintBuilder = new StringBuilder();

    public boolean isAnswerInCell9 = false;
    public boolean musicEnabled = false;
    public boolean timerEnabled = false;
    public MediaPlayer pointsPlayer, coinPlayer;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        // Without extras both flags stay false, so the timer layout is hidden and no countdown
        // runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            musicEnabled = bundle.getBoolean("isMusic");
            timerEnabled = bundle.getBoolean("isTimer");
        }

        random = new Random();
        evaluator = new ExpressionEvaluator();

        cell1 = findViewById(R.id.tv1);
        cell2 = findViewById(R.id.tv2);
        cell3 = findViewById(R.id.tv3);
        cell4 = findViewById(R.id.tv4);
        cell5 = findViewById(R.id.tv5);
        cell6 = findViewById(R.id.tv6);
        cell7 = findViewById(R.id.tv7);
        cell8 = findViewById(R.id.tv8);
        cell9 = findViewById(R.id.tv9);
        replayButton = findViewById(R.id.btnReplay);
        answerInput = findViewById(R.id.ed_answer);

        questionCounter = findViewById(R.id.tv_qustionCnt);
        scoreView = findViewById(R.id.tv_scoreCnt);
        hintView = findViewById(R.id.tv_hint);
        answerText = findViewById(R.id.tv_ans);

        timerSeekBar = findViewById(R.id.seek_timer);
        timerText = findViewById(R.id.tv_timer);
        timerIcon = findViewById(R.id.timer_img);
        popupText = findViewById(R.id.tv_popup);

        hintDialog = new Dialog(this);
        cardText = findViewById(R.id.card_tv);
        answerCard = findViewById(R.id.card_answer);

        // INVISIBLE rather than GONE keeps the layout's space when the timer is off.
        LinearLayout timerLayout = findViewById(R.id.lay_timer);
        if (timerEnabled) timerLayout.setVisibility(View.VISIBLE);
        else timerLayout.setVisibility(View.INVISIBLE);

        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        UnityAds.initialize(this, getString(R.string.unity_id), new UnityAdsListener());

        // Round 1 is built only after timerEnabled is read, because showNextQuestion starts the
        // countdown through startTimer.
        showNextQuestion();

        replayButton.setOnClickListener(new AnswerSubmitListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // A running countdown would otherwise finish on the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns 1, 2 or 3 with equal chance, so a test for one value holds one time in three.
     */
    public final int randomChoice() {
        return randomInt(1, 3);
    }

    /**
     * Colors whichever cell is hidden this round, as chosen by isAnswerInCell9.
     */
    public final void resetAnswerColor() {
        if (isAnswerInCell9) {
            cell9.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            cell8.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public final void showNextQuestion() {
        // After question 20 the counter restarts at 1 and a non-cancelable dialog forces a choice
        // between going on and quitting. No new puzzle is built on this call.
        if (questionNumber > 20) {
            questionNumber = 1;
            final Dialog levelDialog = new Dialog(this);
            // The dialog cannot be dismissed by back or by an outside touch, so one of its two
            // buttons must be used.
            levelDialog.setCancelable(false);
            levelDialog.setContentView(R.layout.level_popup);
            Button btnLevel = levelDialog.findViewById(R.id.btnLevel);
            Button btnQuit = levelDialog.findViewById(R.id.btnQuit);
            btnLevel.setOnClickListener(new PauseResumeListener(this, levelDialog));
            btnQuit.setOnClickListener(new ExitAppListener(this));
            // Skips showing the dialog when the activity is already finishing.
            if (!this.isFinishing()) levelDialog.show();

        } else {
            popupText.setText("");
            answerInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            answerCard.setVisibility(View.INVISIBLE);
            answerText.setVisibility(View.GONE);
            hintBuilder.setLength(0);
            // Shows the number before the increment at the end of this branch, so the first round
            // reads 1/20.
            questionCounter.setText(questionNumber + "/20");
            replayButton.setText(R.string.submit);
            // Both candidate hidden cells are reset to grey; the hidden one is recolored after the
            // grid is filled.
            cell9.setTextColor(getResources().getColor(R.color.colorGrey));
            cell8.setTextColor(getResources().getColor(R.color.colorGrey));
            setHintVisible(0);
            timerSeekBar.setMax(timeLimit);
            startTimer(timeLimit * 1000);

            String op1, op2;
            // Addition one time in three, otherwise multiplication. For op2 the two draws give +
            // with chance 1/3, - with 2/9 and * with 4/9.
            op1 = randomChoice() == 1 ? "+" : "*";
            // Each randomChoice call is a fresh draw, so op2 may draw twice. A first draw of 1 gives
            // "+"; otherwise a second draw of 2 gives "-", and anything else gives "*".
            op2 = randomChoice() == 1 ? "+" : randomChoice() == 2 ? "-" : "*";

            // The range of the base widens row by row: 2-10, 2-15 and 2-20.
            base1 = randomInt(2, 10);
            base2 = randomInt(2, 15);
            base3 = randomInt(2, 20);

            smallNum1 = randomInt(2, 5); // will be (X op1 smallNum1)
            smallNum2 = randomInt(2, 5); // will be result op2 smallNum2

            // One chance in three of hiding the right cell of the bottom row; otherwise the middle
            // cell is hidden.
            if (randomChoice() == 1) {
                isAnswerInCell9 = true;
                // Structure: base op1 smallNum1 = step, step op2 smallNum2 = answer (hidden in cell 9)

                step1 = evaluate(base1, op1, smallNum1);
                // For example, base1 4 with op1 * and smallNum1 3 gives step1 12, and then op2 -
                // with smallNum2 2 gives answer1 10.
                answer1 = evaluate(step1, op2, smallNum2);
                appendWorkings(base1, op1, smallNum1, step1, op2, smallNum2, answer1);

                step2 = evaluate(base2, op1, smallNum1);
                answer2 = evaluate(step2, op2, smallNum2);
                appendWorkings(base2, op1, smallNum1, step2, op2, smallNum2, answer2);

                step3 = evaluate(base3, op1, smallNum1);
                answer3 = evaluate(step3, op2, smallNum2);
                appendWorkings(base3, op1, smallNum1, step3, op2, smallNum2, answer3);

                fillCells();
                // fillCells has already written the true value into cell9, so the "?" must be set
                // after it.
                correctAnswer = answer3;
                cell9.setText("?");
                cell9.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                isAnswerInCell8 = false;

            } else {
                isAnswerInCell9 = false;
                // Structure: base op1 smallNum1 = X, X op2 smallNum2 = ?
                // e.g. 5 + 2 = 7, 7 * 3 = 21

                answer1 = evaluate(base1, op1, smallNum1);
                // Here the names swap roles: answer holds the first result, shown in the right
                // column, and step holds the final result, shown in the middle column, which makes
                // cell8 the hidden cell.
                step1 = evaluate(answer1, op2, smallNum2);
                appendWorkings(base1, op1, smallNum1, answer1, op2, smallNum2, step1);

                answer2 = evaluate(base2, op1, smallNum1);
                step2 = evaluate(answer2, op2, smallNum2);
                appendWorkings(base2, op1, smallNum1, answer2, op2, smallNum2, step2);

                answer3 = evaluate(base3, op1, smallNum1);
                step3 = evaluate(answer3, op2, smallNum2);
                appendWorkings(base3, op1, smallNum1, answer3, op2, smallNum2, step3);

                fillCells();
                // With op2 as -, the hidden value can be negative: 2 + 2 = 4, then 4 - 5 = -1.
                correctAnswer = step3;
                cell8.setText("?");
                cell8.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                isAnswerInCell8 = true;
            }

            // Counts the round just built, so the check at the top sees 21 after the twentieth
            // round.
            questionNumber++;
        }
    }

    /**
     * Writes all nine values row by row as base, middle and right, the hidden one included;
     * callers overwrite the hidden cell afterwards.
     */
    public final void fillCells() {
        TextView[] grid = {cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9};
        int[] values = {base1, step1, answer1, base2, step2, answer2, base3, step3, answer3};
        for (int i = 0; i < grid.length; i++) {
            grid[i].setText(String.valueOf(values[i]));
        }
    }

    /**
     * Adds one row of workings; int plus String here is string concatenation, so 5, + and 2 read
     * as 5+2.
     */
    public final void appendWorkings(int base, String op1, int smallNum, int step, String op2, int smallNum2, int answer) {
        // Row: base op1 smallNum = step | step op2 smallNum2 = answer
        hintBuilder.append(base + op1 + smallNum + " = " + step + " | " + step + op2 + smallNum2 + " = " + answer);
        // Two separators leave a blank line between rows in the hint dialog.
        hintBuilder.append(System.getProperty("line.separator"));
        hintBuilder.append(System.getProperty("line.separator"));
    }

    /**
     * Builds a text expression such as 7*3 and hands it to the ExpressionEvaluator.
     */
    public final int evaluate(int base, String op, int smallNum) {
        Log.e("TAG", "calAnswer: " + base + op + smallNum);
        String expression = base + op + smallNum;
        try {
            return evaluator.evaluate(expression);
        } catch (Exception e) {
            Log.e("TAG", "calAnswer: " + e.toString());
            Toast.makeText(this, "Something went wrong plz replay", Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * Recolors the hidden cell, then shows the result card with the given message and color and
     * plays the bounce animation.
     */
    public final void showResult(String message, int color) {
        resetAnswerColor();
        cardText.setText(message);
        cardText.setTextColor(color);
        answerCard.setVisibility(View.VISIBLE);
        answerCard.startAnimation(bounceAnimation);
        answerText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a short message in the popup line, which showNextQuestion clears at each new round.
     */
    public final void showMessage(String message) {
        popupText.startAnimation(bounceAnimation);
        popupText.setText(message);
    }

    /**
     * Does nothing when the timer is off. Otherwise it resets progress and thresholds and starts a
     * countdown of millis that ticks once a second. With timeLimit 30, redThreshold is 30 - 7 = 23
     * and orangeThreshold is 30 - 10 = 20, so ticks 1-19 stay dark, ticks 20-22 are orange and
     * tick 23 onward is red.
     */
    public void startTimer(Integer millis) {
        if (timerEnabled) {
            timerSeekBar.setProgress(0);
            elapsedTicks = 0;
            redThreshold = timeLimit - (timeLimit / 4);
            orangeThreshold = timeLimit - (timeLimit / 3);
            timerIcon.setBackgroundResource(R.drawable.ic_alarm_on_black_24dp);
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down by integer division.
                    String time = (millisUntilFinished / 1000) + " sec";
                    timerText.setTextColor(getResources().getColor(R.color.colorWhite));
                    timerText.setText(time);
                    elapsedTicks++;
                    if (elapsedTicks >= redThreshold) {
                        timerSeekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        timerSeekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        timerText.setTextColor(Color.RED);
                    } else if (elapsedTicks >= orangeThreshold) {
                        timerSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorOrange), PorterDuff.Mode.SRC_IN);
                        timerSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.colorOrange), PorterDuff.Mode.SRC_IN);
                        timerText.setTextColor(getResources().getColor(R.color.colorOrange));
                    } else {
                        timerSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                        timerSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    }
                    timerSeekBar.setProgress(elapsedTicks);
                }

                @Override
                public void onFinish() {
                    // Ends the round as if it were answered: it hides the input, turns the button
                    // to next, shows the hint and marks the hidden cell.
                    timerText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    timerText.setText(R.string.done);
                    timerSeekBar.setProgress(0);
                    elapsedTicks = 0;
                    timerIcon.setBackgroundResource(R.drawable.ic_alarm_off_black_24dp);
                    replayButton.setText(R.string.next);
                    answerInput.setVisibility(View.GONE);
                    answered = true;
                    setHintVisible(1);
                    resetAnswerColor();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 1 shows the hint link and attaches the dialog opener; any other value hides it.
     */
    public final void setHintVisible(int i) {
        if (i == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout is set again on each click, so the dialog text always shows the
                    // current hintBuilder.
                    hintDialog.setContentView(R.layout.hint_layout);
                    hintDialog.findViewById(R.id.tv_close_popup).setOnClickListener(new DismissDialogListener(PuzzleActivity.this));
                    TextView tv_explain = hintDialog.findViewById(R.id.tv_explain);
                    tv_explain.setText(hintBuilder.toString());
                    hintDialog.show();
                }
            });
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    public final int randomInt(int min, int max) {
        // Inclusive on both ends: randomInt(2, 5) calls nextInt(4), which gives 0-3, and adding 2
        // gives 2-5.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Starts a new round for the given activity; the ad listener calls it when an ad finishes.
     */
    public static void resumeAfterAd(PuzzleActivity activity) {
        activity.showNextQuestion();
    }

    /**
     * Only the finish callback acts, and it starts a new round whatever the finish state.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            resumeAfterAd(PuzzleActivity.this);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }
}
