package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.f.a.InterstitialCore;

/**
 * Stand-in for the interstitial-ad SDK's interstitial ad; no ad service is reached and no ad is
 * drawn. Field a loads, tells and shows the ad.
 */
public class g {
    public final InterstitialCore a = new InterstitialCore();

    public g(Context context) {
    }

    /** Takes the ad unit id, which the stand-in sends nowhere. */
    public void a(String adUnitId) {
    }

    /** Takes the listener told when the ad closes. */
    public void a(b_2 listener) {
        a.listener = listener;
    }
}
