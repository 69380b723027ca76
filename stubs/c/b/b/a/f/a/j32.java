package c.b.b.a.f.a;

import android.os.Bundle;

/**
 * Stand-in for the interstitial-ad SDK's built ad request; no ad service is reached.
 */
public class j32 {
    public final Bundle settings;

    public j32(Bundle settings) {
        this.settings = settings;
    }
}
