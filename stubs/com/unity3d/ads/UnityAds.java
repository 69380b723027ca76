package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK; no ad service is reached and no ad is ever shown, so the
 * listener is never called.
 */
public class UnityAds {

    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }
}
