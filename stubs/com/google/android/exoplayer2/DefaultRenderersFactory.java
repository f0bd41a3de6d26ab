// Stand-in for ExoPlayer 2's DefaultRenderersFactory: carries the Context the stand-in player plays with.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext();
    }
}
