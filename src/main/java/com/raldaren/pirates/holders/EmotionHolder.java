/*
 * Wraps one Emotion behind a getter. With the field private and no setter, the reference cannot be
 * replaced from outside after construction.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;

public class EmotionHolder {
    private Emotion emotion;

    public EmotionHolder(Emotion val) {
        emotion = val;
    }

    public Emotion getEmotion() {
        return this.emotion;
    }
}
