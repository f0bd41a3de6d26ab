// Stand-in for ExoPlayer 2's upstream.DefaultDataSourceFactory: a DataSource.Factory token; the stand-in player reads the media itself.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
