// Stand-in for the ads SDK's listener: no ad is ever shown, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
