/*
 * Forwards every Sound call to a wrapped libGDX Sound, multiplying the caller's volume by a fixed
 * per-sound factor on play, loop, setVolume and setPan. When the cooldown is on, play and loop
 * return -1 for 750 after the last accepted call. The throttled, randomizePitch and pitch-range
 * fields are only stored here; SoundManager reads them to apply its rate limit and to pick the
 * pitch it passes in.
 */
package com.raldaren.pirates.sound;

import com.badlogic.gdx.audio.Sound;
import com.raldaren.pirates.perets.Perets;

/**
 * Wraps a sound with a volume scale, optional pitch randomization and an optional replay cooldown
 */
public class ThrottledSound implements Sound
{

    /**
     * The setters return this so they can be chained onto a constructor call, as SoundManager
     * does.
     */
    public ThrottledSound setMaxPitch(float maxPitch)
    {
        this.maxPitch = maxPitch;
        return this;
    }

    public ThrottledSound setMinPitch(float minPitch)
    {
        this.minPitch = minPitch;
        return this;
    }

    Sound sound;
    /**
     * Read by SoundManager.allowPlay: true skips its five-per-window limit.
     */
    boolean throttled = false;
    float volume = 1;
    boolean randomizePitch = false;
    boolean cooldownEnabled = false;
    /**
     * The default range of 0.5 to 1.5 applies only when SoundManager randomizes pitch.
     */
    float maxPitch = 1.5f;
    float minPitch = 0.5f;
    /**
     * Perets.now() time of the last accepted play or loop; a refused call leaves it unchanged.
     */
    long lastPlayTime = 0;

    public ThrottledSound(Sound sound)
    {
        this(sound, 1);
    }

    public ThrottledSound setRandomizePitch(boolean shouldRandomizePitch)
    {
        this.randomizePitch = shouldRandomizePitch;
        return this;
    }

    public ThrottledSound(Sound sound, float volume)
    {
        this(sound, false, volume);
    }

    /**
     * Constructor. makes the basic setting of the sound
     */
    public ThrottledSound(Sound sound, boolean throttled)
    {
        this(sound, throttled, 1);
    }

    public ThrottledSound(Sound sound, boolean throttled, float volume)
    {
        this(sound, throttled, volume, false);
    }

    public ThrottledSound(Sound sound, boolean throttled, float volume, boolean enableCooldown)
    {
        this(sound, throttled, volume, enableCooldown, false);
    }

    /**
     * Every shorter constructor chains down to this one, defaulting throttled to false, volume to
     * 1, the cooldown to off and randomization to off.
     */
    public ThrottledSound(Sound sound, boolean throttled, float volume, boolean enableCooldown, boolean randomizePitch)
    {
        this.sound = sound;
        this.throttled = throttled;
        this.volume = volume;
        this.cooldownEnabled = enableCooldown;
        this.randomizePitch = randomizePitch;
    }

    public boolean isOnCooldown()
    {
        // The check is inclusive: with a last play at 1000, calls are refused up to and including
        // 1750.
        return Perets.now() - lastPlayTime <= 750f;
    }

    @Override
    public void dispose()
    {
        this.sound.dispose();
    }

    @Override
    public long loop()
    {
        if(cooldownEnabled && isOnCooldown())
        {
            // -1 marks a refused play and matches the failure value SoundManager returns.
            return -1;
        }
        lastPlayTime = Perets.now();
        return this.sound.loop(this.volume);
    }

    @Override
    public long loop(float playVolume)
    {
        if(cooldownEnabled && isOnCooldown())
        {
            return -1;
        }
        lastPlayTime = Perets.now();
        // The factor multiplies the caller's volume; a factor of 0.6 with a playVolume of 0.5
        // plays at 0.3.
        long returnValue = this.sound.loop(this.volume * playVolume);
        return returnValue;
    }

    @Override
    public long loop(float playVolume, float pitch, float pan)
    {
        if(cooldownEnabled && isOnCooldown())
        {
            return -1;
        }
        lastPlayTime = Perets.now();
        long returnValue = this.sound.loop(this.volume * playVolume, pitch, pan);
        return returnValue;
    }

    @Override
    public void pause()
    {
        this.sound.pause();
    }

    @Override
    public void pause(long soundId)
    {
        this.sound.pause(soundId);
    }

    @Override
    public long play()
    {
        if(cooldownEnabled && isOnCooldown())
        {
            return -1;
        }

        lastPlayTime = Perets.now();
        long returnValue = this.sound.play(this.volume);
        return returnValue;
    }

    @Override
    public long play(float playVolume)
    {
        if(cooldownEnabled && isOnCooldown())
        {
            return -1;
        }
        lastPlayTime = Perets.now();
        long returnValue = this.sound.play(this.volume * playVolume);
        return returnValue;
    }

    @Override
    public long play(float playVolume, float pitch, float pan)
    {
        if(cooldownEnabled && isOnCooldown())
        {
            return -1;
        }
        lastPlayTime = Perets.now();
        long returnValue = this.sound.play(this.volume * playVolume, pitch, pan);
        return returnValue;
    }

    @Override
    public void resume()
    {
        this.sound.resume();
    }

    @Override
    public void resume(long soundId)
    {
        this.sound.resume(soundId);
    }

    @Override
    public void setLooping(long soundId, boolean looping)
    {
        this.sound.setLooping(soundId, looping);

    }

    @Override
    public void setPan(long soundId, float pan, float volume)
    {
        // setPan and setVolume apply the same factor as play, so a later volume change keeps this
        // sound's level relative to the others.
        this.sound.setPan(soundId, pan, this.volume * volume);
    }

    @Override
    public void setPitch(long soundId, float pitch)
    {
        this.sound.setPitch(soundId, pitch);
    }

    @Override
    public void setVolume(long soundId, float volume)
    {
        this.sound.setVolume(soundId, this.volume * volume);
    }

    @Override
    public void stop()
    {
        // Without an id, libGDX's Sound.stop() stops every playing instance of the wrapped sound.
        this.sound.stop();
    }

    @Override
    public void stop(long soundId)
    {
        this.sound.stop(soundId);
    }

}
