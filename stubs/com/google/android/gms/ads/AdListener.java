// Stand-in for Google's ads SDK, which the registries here do not serve: only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
