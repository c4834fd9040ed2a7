/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served whole here: it lets
 * the app's own ad code run and shows no ads. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner that keeps its unit id and size and stays empty.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("loadAd needs an ad unit id and a size");
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
