// Stand-in for the old AdMob SDK's AdRequest (an ad service, not served): an empty request and
// the error code that the app checks.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
