/*
 * Loads the audio flags once, when constructed; changes to the public fields stay in memory until
 * save is called.
 */
package com.raldaren.pirates.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

/**
 * The player's settings. The sound and music flags are kept in the "settings" preferences; save
 * stores them and tells the listeners.
 */
public class AssetHolder
{
    public boolean soundEnabled;
    public boolean musicEnabled;
    /**
     * Never read from or written to the preferences, so each new instance starts with it false.
     */
    public boolean legendaryEnabled = false;

    private final ArrayList<AudioSettingsListener> listeners = new ArrayList<AudioSettingsListener>();

    public AssetHolder()
    {
        Preferences prefs = getPreferences();
        // Both flags default to true when nothing was stored yet, as on a first start.
        soundEnabled = prefs.getBoolean("soundEnabled", true);
        musicEnabled = prefs.getBoolean("musicEnabled", true);
    }

    public void addListener(AudioSettingsListener listener)
    {
        listeners.add(listener);
    }

    public void save()
    {
        Preferences prefs = getPreferences();
        prefs.putBoolean("soundEnabled", soundEnabled);
        prefs.putBoolean("musicEnabled", musicEnabled);
        // Writes the values out; without flush they may be lost.
        prefs.flush();

        // Listeners run after the flush, in the order they were added.
        for (AudioSettingsListener listener : listeners)
        {
            listener.onSettingsChanged();
        }
    }

    private static Preferences getPreferences()
    {
        return Gdx.app.getPreferences("settings");
    }
}
