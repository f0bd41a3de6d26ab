// Stand-in for ExoPlayer 2's DefaultLoadControl: a token argument of ExoPlayerFactory; the stand-in player buffers on its own.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
