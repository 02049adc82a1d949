// Stand-in for the PLDroid player (com.pili.pldroid.player), a native video player no registry serves: a player callback.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
