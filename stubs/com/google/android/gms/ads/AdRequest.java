// Stand-in for Google's ads SDK, which the registries here do not serve: only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
