// Stand-in for ExoPlayer 2's upstream.DataSource: only its nested Factory type is used.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
