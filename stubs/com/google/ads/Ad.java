// Stand-in for the old AdMob SDK's Ad (an ad service, not served): only the members the app calls.
package com.google.ads;

public interface Ad {
	void loadAd(AdRequest request);

	void stopLoading();
}
