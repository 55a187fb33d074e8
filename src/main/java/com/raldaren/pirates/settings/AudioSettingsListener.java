package com.raldaren.pirates.settings;

/**
 * Told by AssetHolder.save when the player changes the audio settings.
 */
public interface AudioSettingsListener
{
    void onSettingsChanged();
}
