package c.b.b.a.a;

/**
 * Stand-in for the interstitial-ad SDK's ad listener; no ad service is reached. a() is the
 * ad-closed event and does nothing by default.
 */
public class b_2 {

    public void a() {
    }
}
