// Stand-in for ExoPlayer 2's source.MediaSource: the type SimpleExoPlayer.prepare takes.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
