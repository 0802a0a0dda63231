// Stand-in for the HB ad SDK's ad types; the SDK is not rebuilt.
package com.hb.api;

public enum HbAdType {
	BANNER, FULLVIDEO, VIDEO
}
