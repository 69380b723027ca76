/*
 * Home screen. It counts launches in the "com.ss.maths.logic.game.shared" preferences, shows a
 * rate popup on every 15th one unless that is disabled, restores the music and timer switches, and
 * attaches the app.listener classes to its cards and icons. Those listeners read and change this
 * activity's public fields and save through SettingsStore under the same preference keys. They
 * depend on context and the two toggle images that onCreate sets.
 */
package com.ss.maths.logic.game;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.ClosePopupListener;
import app.listener.MusicToggleListener;
import app.listener.NeverShowListener;
import app.listener.NotNowListener;
import app.listener.RateNowListener;
import app.listener.RateStoreListener;
import app.listener.ShareListener;
import app.listener.StartPuzzleListener;
import app.listener.TimerToggleListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; the listeners and showToast use it as the Context for saving
     * settings and for toasts.
     */
    public Context context;
    /**
     * Holds the web store link for this package, built in onCreate; this class does not read it
     * again.
     */
    public String shareUrl;
    /**
     * Created only on a popup launch, so otherwise it stays null; the rate listeners dismiss it,
     * and onDestroy checks it for null.
     */
    public Dialog ratePopup;
    public ImageView volumeButton;
    public ImageView timerButton;
    /**
     * Counts launches so far: read from preferences and incremented once per onCreate, then saved
     * back here or by the rate listeners.
     */
    public int launchCount = 0;
    /**
     * Both switches are loaded in onCreate, flipped by the toggle listeners and passed on by
     * StartPuzzleListener.
     */
    public boolean musicOn = false;
    public boolean timerOn = false;

    public static void rateApp(MainActivity mainActivity) {
        mainActivity.openStore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        volumeButton = findViewById(R.id.img_vol);
        timerButton = findViewById(R.id.img_timer);
        shareUrl = "http://play.google.com/store/apps/details?id=" + context.getPackageName();

        // Set up 'About' card
        findViewById(R.id.card_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        // Initialize rating popup
        // Stored values are int strings or "0"/"1"; anything else makes parseInt throw.
        launchCount = Integer.parseInt(getSharedPreferences("com.ss.maths.logic.game.shared", MODE_PRIVATE)
                .getString(getString(R.string.rate_us_status_preference), "0"));
        
        // Any nonzero value, set to "1" by the never-show checkbox or the rate-now button, turns
        // the popup off for good.
        int doNotShowRate = Integer.parseInt(getSharedPreferences("com.ss.maths.logic.game.shared", MODE_PRIVATE)
                .getString(getString(R.string.rate_us_do_not_show), "0"));
        
        launchCount++;
        
        // When the popup is off, nothing below saves launchCount, so the stored count stops
        // growing.
        if (doNotShowRate == 0) {
            // Every 15th count opens the popup: a stored "14" becomes 15 here, the popup shows,
            // and only the close and not-now listeners save the count. Otherwise, as with 16, the
            // count is saved at once.
            if (launchCount % 15 == 0) {
                ratePopup = new Dialog(this);
                ratePopup.setContentView(R.layout.rate_us_popup);
                
                Button notNowButton = ratePopup.findViewById(R.id.btnNotNow);
                Button rateNowButton = ratePopup.findViewById(R.id.btnRateNow);
                CheckBox neverShowCheckBox = ratePopup.findViewById(R.id.checkBoxNever);
                TextView closePopupText = ratePopup.findViewById(R.id.tv_close_popup);

                closePopupText.setOnClickListener(new ClosePopupListener(this));
                notNowButton.setOnClickListener(new NotNowListener(this));
                rateNowButton.setOnClickListener(new RateNowListener(this));
                neverShowCheckBox.setOnCheckedChangeListener(new NeverShowListener(this));
                
                if (!isFinishing()) {
                    ratePopup.show();
                }
            } else {
                SettingsStore.save(context, getString(R.string.rate_us_status_preference), String.valueOf(launchCount));
            }
        }

        // Set up 'Start Puzzle' card
        findViewById(R.id.card_start).setOnClickListener(new StartPuzzleListener(this));
        
        // Set up 'Rate Store' card
        findViewById(R.id.card_rate).setOnClickListener(new RateStoreListener(this));

        // Music toggle
        String currentSetting = getSharedPreferences("com.ss.maths.logic.game.shared", MODE_PRIVATE)
                .getString(getString(R.string.isMusic), "1");
        
        // A missing key defaults to "1", so music, and below it the timer, start on; any stored
        // value other than "1" means off.
        if (currentSetting.equals("1")) {
            volumeButton.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
            musicOn = true;
        } else {
            volumeButton.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
            musicOn = false;
        }
        volumeButton.setOnClickListener(new MusicToggleListener(this));

        currentSetting = getSharedPreferences("com.ss.maths.logic.game.shared", MODE_PRIVATE)
                .getString(getString(R.string.isTimer), "1");
        
        if (currentSetting.equals("1")) {
            timerButton.setBackgroundResource(R.drawable.ic_alarm_on_black_24dp);
            timerOn = true;
        } else {
            timerButton.setBackgroundResource(R.drawable.ic_alarm_off_black_24dp);
            timerOn = false;
        }
        timerButton.setOnClickListener(new TimerToggleListener(this));

        // Share functionality
        findViewById(R.id.img_share).setOnClickListener(new ShareListener(this));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup's window from outliving the activity; the check is
        // needed because ratePopup is null when no popup was made on this launch.
        if (ratePopup != null) {
            ratePopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Tries the market: URI first and falls back to the web store page when no activity can handle
     * it.
     */
    public final void openStore() {
        Uri storeUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, storeUri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            startActivity(webIntent);
        }
    }

    public static void showToast(MainActivity mainActivity, String message) {
        Toast.makeText(mainActivity.context, message, Toast.LENGTH_SHORT).show();
    }
}
