package c.b.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.b_2;

/**
 * Stand-in for the interstitial-ad SDK's ad state; no ad service is reached. A loaded request
 * makes one ad ready; showing it uses it up and reports it closed once the caller's turn is over.
 */
public class InterstitialCore {
    public b_2 listener;
    public j32 request;

    /** Loads a request. */
    public void a(j32 request) {
        this.request = request;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return request != null;
    }

    /** Shows the loaded ad; the close reaches the listener set by then. */
    public void c() {
        request = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
