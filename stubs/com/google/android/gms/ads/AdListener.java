// Stand-in for the ads service's listener of ad events.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only this callback here; the real listener also has onAdClosed.
	 */
	public void onAdLoaded() {
	}
}
