/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served whole here: it lets
 * the app's own ad code run and shows no ads. See README.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
