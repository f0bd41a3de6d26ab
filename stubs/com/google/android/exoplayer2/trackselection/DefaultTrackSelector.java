// Stand-in for ExoPlayer 2's trackselection.DefaultTrackSelector: a token argument of ExoPlayerFactory.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector() {
    }
}
