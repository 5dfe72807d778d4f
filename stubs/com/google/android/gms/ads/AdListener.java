// Stand-in for the Google Mobile Ads service (not rebuilt here): the callback an ad tells when it closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
