/*
 * Robolectric tests that drive MainActivity and the screens it opens through real clicks, then
 * check the preference strings it leaves behind. prefs() opens the same file MainActivity uses, so
 * within one test a value written by one launch is read by the next. The launch counter
 * rate_us_status decides when the rate popup appears, and rate_us_do_not_show suppresses it.
 * Toggle tests relaunch to confirm that settings survive. Started intents are captured by the
 * shadow activity instead of opening anything.
 */
package com.ss.maths.logic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected both as the share text and as the browser fallback when the market link can't open.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=com.ss.maths.logic.game";

    SharedPreferences prefs() {
        // Same file name and private mode as the app, so reads and writes here see exactly what
        // MainActivity stores.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ss.maths.logic.game.shared", 0);
    }

    MainActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // preference reads and launch counting in its startup have already happened.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches with 14 launches counted, so this one brings the popup. */
    MainActivity launchFifteenth() {
        // commit() finishes the write before launch() reads it. The value is a string like every
        // setting, and this launch raises it to 15.
        prefs().edit().putString("rate_us_status", "14").commit();
        MainActivity activity = launch();
        assertTrue(activity.ratePopup.isShowing());
        return activity;
    }

    int backgroundRes(View view) {
        // Gives the resource id the background drawable came from, which tells the test which icon
        // a button shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startReadsDefaultsAndCountsLaunch() {
        MainActivity activity = launch();
        assertTrue(activity.musicOn);
        assertTrue(activity.timerOn);
        // At count 1 no popup is built, so the field stays null.
        assertNull(activity.ratePopup);
        // A fresh start counts this launch as "1".
        assertEquals("1", prefs().getString("rate_us_status", null));
        assertEquals(R.drawable.ic_volume_up_black_24dp, backgroundRes(activity.volumeButton));
    }

    @Test
    public void ratePopupOnFifteenthLaunch() {
        // Close and Not now both dismiss the popup without setting rate_us_do_not_show, so it can
        // appear again later.
        for (int button : new int[] {R.id.tv_close_popup, R.id.btnNotNow}) {
            MainActivity activity = launchFifteenth();
            activity.ratePopup.findViewById(button).performClick();
            assertFalse(activity.ratePopup.isShowing());
            assertEquals("15", prefs().getString("rate_us_status", null));
            assertNull(prefs().getString("rate_us_do_not_show", null));
        }

        MainActivity activity = launchFifteenth();
        activity.ratePopup.findViewById(R.id.btnRateNow).performClick();
        assertFalse(activity.ratePopup.isShowing());
        // Rate now sets the do-not-show flag and opens the market: details page for this package.
        assertEquals("1", prefs().getString("rate_us_do_not_show", null));
        assertEquals(Uri.parse("market://details?id=com.ss.maths.logic.game"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Clearing the flag lets the next fifteenth launch show the popup again, this time to test
        // the never checkbox.
        prefs().edit().remove("rate_us_do_not_show").commit();
        activity = launchFifteenth();
        activity.ratePopup.findViewById(R.id.checkBoxNever).performClick();
        assertFalse(activity.ratePopup.isShowing());
        assertEquals("1", prefs().getString("rate_us_do_not_show", null));

        // With do-not-show set, a launch at count 14 builds no popup and leaves the count at 14.
        prefs().edit().putString("rate_us_status", "14").commit();
        activity = launch();
        assertNull(activity.ratePopup);
        assertEquals("14", prefs().getString("rate_us_status", null));
    }

    @Test
    public void rateCardOpensMarketElseWebStore() {
        MainActivity activity = launch();
        activity.findViewById(R.id.card_rate).performClick();
        // Without activity checks every intent counts as started, so the market link is taken
        // first.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // From here startActivity fails when nothing resolves the intent. The market link then
        // fails, MainActivity falls back to the web store URL, and the browser entry below is
        // registered for that URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        activity.findViewById(R.id.card_rate).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Buttons start on. The first click turns the setting off, saved as "0", and the second turns
     * it back on, saved as "1". After each click a fresh launch must read the saved value and show
     * the same icon.
     */
    void checkToggle(int viewId, String key, int onIcon, int offIcon) {
        MainActivity activity = launch();
        View button = activity.findViewById(viewId);
        button.performClick();
        assertEquals("0", prefs().getString(key, null));
        assertEquals(offIcon, backgroundRes(button));
        assertEquals(offIcon, backgroundRes(launch().findViewById(viewId)));

        button.performClick();
        assertEquals("1", prefs().getString(key, null));
        assertEquals(onIcon, backgroundRes(button));
        assertEquals(onIcon, backgroundRes(launch().findViewById(viewId)));
    }

    @Test
    public void musicToggle() {
        checkToggle(R.id.img_vol, "isMusic", R.drawable.ic_volume_up_black_24dp, R.drawable.ic_volume_off_black_24dp);
        // The last click left "1" stored, so a new launch reads the setting as on.
        assertTrue(launch().musicOn);
    }

    @Test
    public void timerToggle() {
        checkToggle(R.id.img_timer, "isTimer", R.drawable.ic_alarm_on_black_24dp, R.drawable.ic_alarm_off_black_24dp);
        assertTrue(launch().timerOn);
    }

    @Test
    public void shareSendsStoreLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.img_share).performClick();
        // The share click wraps the send intent in an ACTION_CHOOSER intent, and the real intent
        // sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsLicenceAndBackCloses() {
        MainActivity main = launch();
        main.findViewById(R.id.card_about).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so AboutActivity gets exactly what MainActivity sent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView licence = about.findViewById(R.id.tv_license);
        assertTrue(licence.getText().toString().contains("SIL OPEN FONT LICENSE Version 1.1"));
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void startPuzzleCarriesSettings() {
        MainActivity main = launch();
        // Music is turned off before starting, so the puzzle must receive the current settings
        // through the intent: music false, timer still true.
        main.findViewById(R.id.img_vol).performClick();
        main.findViewById(R.id.card_start).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), intent.getComponent().getClassName());

        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        assertFalse(puzzle.musicEnabled);
        assertTrue(puzzle.timerEnabled);
        // With the timer on, the timer layout is visible.
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.lay_timer).getVisibility());
    }
}
