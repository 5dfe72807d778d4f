// Stand-in for the StartApp ad service (not rebuilt here): it takes the activity's lifecycle and shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
