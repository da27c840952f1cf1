// Stand-in for the ad service's ad request: a plain stand-in written from this app's callers (loads no ad).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
