// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player: the player type PlayerView takes and the repeat-mode constant. Called members only.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_ALL = 2;
}
