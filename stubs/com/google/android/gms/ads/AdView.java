// Stand-in for the ad service's banner, which is not served here: an empty FrameLayout.
// No ad service is reachable, so every request for an ad ends in "failed to load".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The stand-in's own error code: no ad service is reachable. */
    static final int NO_AD_SERVICE = 2;

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * loadAd fails at once, in the calling thread, with NO_AD_SERVICE when a listener is set, and
     * does nothing otherwise. The real AdView instead requests an ad over the network and reports
     * the result later.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_AD_SERVICE);
        }
    }
}
