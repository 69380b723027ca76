package c.b.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the interstitial-ad SDK's ad request; no ad service is reached. d.a_2 is its
 * builder, whose field a holds the request's settings.
 */
public class d {

    public static class a_2 {
        public final Bundle a = new Bundle();
    }
}
