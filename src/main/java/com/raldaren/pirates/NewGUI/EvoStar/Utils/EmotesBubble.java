/*
 * Builds a speech-bubble actor for an Emotion: a nine-patch bubble image sized around either an
 * emoji image or a label with a randomly chosen phrase. Emojis also post their matching sound when
 * the bubble is created. flip mirrors the bubble horizontally for display on the other side.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.perets.Perets;

public class EmotesBubble extends Group
{
    private float PAD = 20;

    private Emotion emotion;
    private Image bubble;
    private Actor emotionActor;
    private boolean isMyEmotion;

    public EmotesBubble(Emotion emotion, boolean isMyEmotion)
    {
        this.emotion = emotion;
        this.isMyEmotion= isMyEmotion;
        addEmotion();
    }

    private void addEmotion()
    {
        bubble = new Image(GameAssets.instance.emotesBubblePatch);
        emotionActor = getEmotionActor();

        float width = emotionActor.getWidth();
        float height = emotionActor.getHeight();

        // Width pads the content by 20 on each side. Height does the same only when the content is
        // taller than 70; otherwise it is fixed at 80. Example: a 60x50 label gives a 100x80
        // bubble, and a 60x100 emoji gives a 100x140 bubble.
        setSize(width + PAD*2, (height > 70) ? (height + PAD*2) : 80);

        bubble.setSize(getWidth(), getHeight());
        addActor(bubble);

        // Content is centred horizontally and placed at 40% of the bubble's height, below its
        // middle.
        emotionActor.setPosition(getWidth()/2, getHeight()*(0.4f), Align.center);
        addActor(emotionActor);

        if (emotion.isEmoji())
        {
            EventBus.post(new SoundEffectHolder(getSoundByEmotion()));
        }
    }

    private Actor getEmoji()
    {
        // Emotions without a case here get an empty Image.
        Image image = new Image();
        switch (emotion)
        {
            case emojiMad:
                image = new Image(GameAssets.instance.emojiAngry);
                break;
            case emojiLaugh:
                image = new Image(GameAssets.instance.emojiLaugh);
                break;
            case emojiCry:
                image = new Image(GameAssets.instance.emojiCry);
                break;
            case emojiThumbs:
                image = new Image(GameAssets.instance.emojiThumbs);
                break;
        }

        return image;
    }

    private Actor getEmotionActor()
    {
        return !this.emotion.isEmoji() ? new Label(getRandomStringForEmotion(), new Label.LabelStyle(GameAssets.instance.font26, Color.WHITE)) : getEmoji();
    }

    private String getRandomStringForEmotion()
    {
        // Stays empty when phrase data for this emotion has not been loaded.
        String response = "";
        if (Perets.emotionsData != null && Perets.emotionsData.data != null && Perets.emotionsData.data.get(this.emotion) != null)
        {
            //random string
            double random = Math.random();
            // Math.random is in [0,1), so the index stays below the list size. With three phrases
            // and a random value of 0.7, 3*0.7 = 2.1 gives index 2.
            int index = (int)(Perets.emotionsData.data.get(this.emotion).size()*random);

            response = Perets.emotionsData.data.get(this.emotion).get(index);
        }

        return response;
    }

    private Sounds getSoundByEmotion()
    {
        // Laugh is the fallback sound for any emotion not listed below.
        Sounds response = Sounds.emotesLaugh;

        switch (emotion)
        {

            case emojiMad:
                response = Sounds.emotesAngry;
                break;
            case emojiLaugh:
                response = Sounds.emotesLaugh;
                break;

            case emojiCry:
                response = Sounds.emotesCry;
                break;
            case emojiThumbs:
                response = Sounds.emotesThumbs;
                break;
        }

        return response;
    }

    public void flip()
    {
        bubble.setOrigin(Align.center);
        emotionActor.setOrigin(Align.center);
        bubble.setScaleX(-1);
        if (emotion.isEmoji())
        {
            // Only emojis are mirrored; a text label keeps its normal scale so it stays readable
            // inside the flipped bubble.
            emotionActor.setScaleX(-1);
        }
    }


}
