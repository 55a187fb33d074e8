/*
 * Carries a music request over the event bus: when shouldPlay is false, SoundManager stops all
 * music, and otherwise it switches to state.
 */
package com.raldaren.pirates.sound;

import com.raldaren.pirates.Enums.MusicPlayed;

public class MusicPlayRequest
{
    boolean shouldPlay;
    public MusicPlayed state;
    
    public MusicPlayRequest(boolean shouldPlay)
    {
        this(shouldPlay, MusicPlayed.MENU);
    }
    
    public MusicPlayRequest(boolean shouldPlay, MusicPlayed state)
    {
        this.shouldPlay = shouldPlay;
        this.state = state;
    }
}
