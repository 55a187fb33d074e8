/*
 * Owns every sound effect and music track, keyed by the Sounds and MusicPlayed enums, and reacts
 * to settings changes and bus events. playSimpleSound, playSound, playSoundOptions and
 * playSoundWithDistance all funnel into playSoundPositioned. That method checks the settings, the
 * mute flag and the table, picks a pitch, applies a shared rate limit in allowPlay, and only then
 * hands the play to the ThrottledSound. Music follows a single musicState: setMusicState and
 * onSettingsChanged both lead to updateMusic, which starts that state's tracks and stops the rest.
 * The battle, pre-battle and ambient tracks stay null until loadFightSounds runs, so until then
 * only the menu track can sound.
 */
package com.raldaren.pirates.sound;

import com.badlogic.gdx.audio.Music;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.MusicPlayed;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.settings.AssetHolder;
import com.raldaren.pirates.settings.AudioSettingsListener;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ExplosionEvent;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.holders.SoundEffectHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * This class holds all our sounds and musics and controls their settings in the game
 */

public class SoundManager implements AudioSettingsListener
{

    /**
     * Shared generator for the pitch randomization in playSoundPositioned.
     */
    private Random random = new Random();

    private Music menuMusic;
    private Music battleMusic;
    private Music preBattleMusic;

    /**
     * Kept even while music is disabled or stopped, so updateMusic can bring the same tracks back
     * later.
     */
    private MusicPlayed musicState = MusicPlayed.MENU;

    /**
     * Perets.now() times of recent plays of sounds whose throttled flag is false; allowPlay admits
     * a new one only while fewer than five remain after pruning.
     */
    ArrayList<Long> recentPlays = new ArrayList<Long>();
    /**
     * Silences sound effects only; none of the music methods read it.
     */
    private boolean muted = false;

    /**
     * Constructor, loads all audios
     */
    public SoundManager(GameAssets assets, AssetHolder settings)
    {

        this.assets = assets;
        this.settings = settings;
        // Registering as a listener makes every settings change re-run updateMusic through
        // onSettingsChanged.
        this.settings.addListener(this);

        sounds = new HashMap<Sounds, ThrottledSound>(40);
        // The constructor arguments are the throttled flag (true skips the five-per-window limit),
        // the volume scale, a 750 cooldown between plays, and pitch randomization; any omitted
        // argument defaults to false, 1, false or false.
        sounds.put(Sounds.gemsReceive, new ThrottledSound(this.assets.gemDingSound, true, 0.6f, false));
        sounds.put(Sounds.goldCollect, new ThrottledSound(this.assets.goldCollectSound));
        sounds.put(Sounds.goldReceive, new ThrottledSound(this.assets.goldDingSound));
        // Click pitch is drawn between 0.75 and 1.25 on every play; for example, a random draw of
        // 0.5 gives 0.5 × 0.5 + 0.75 = 1.0.
        sounds.put(Sounds.click, new ThrottledSound(this.assets.clickSound).setRandomizePitch(true).setMaxPitch(1.25f).setMinPitch(0.75f));
        sounds.put(Sounds.buttonBump, new ThrottledSound(this.assets.buttonBumpSound, 0.8f).setRandomizePitch(true).setMaxPitch(1.1f).setMinPitch(0.8f));
        sounds.put(Sounds.victory, new ThrottledSound(this.assets.victorySound, true, 0.9f, true));
        sounds.put(Sounds.swordA, new ThrottledSound(this.assets.swordASound));
        sounds.put(Sounds.buildingHit, new ThrottledSound(this.assets.buildingHitSound));
        sounds.put(Sounds.ouch, new ThrottledSound(this.assets.ouchSound));
        sounds.put(Sounds.archerEnter, new ThrottledSound(this.assets.archerEntranceSound, true, 0.4f));
        sounds.put(Sounds.horseEnter, new ThrottledSound(this.assets.horseEntranceSound, true, 0.4f));
        sounds.put(Sounds.catapultRockHit, new ThrottledSound(this.assets.catapultRockHitSound));
        sounds.put(Sounds.fireBall, new ThrottledSound(this.assets.fireballSound));
        sounds.put(Sounds.collectJuiceStart, new ThrottledSound(this.assets.collectJuiceStartSound));
        sounds.put(Sounds.juiceDing, new ThrottledSound(this.assets.juiceDingSound));
        sounds.put(Sounds.placeBuilding, new ThrottledSound(this.assets.placeBuildingSound, true, 0.8f, true));

        sounds.put(Sounds.openChest, new ThrottledSound(this.assets.chestOpenSound, true, 0.6f, false));
        sounds.put(Sounds.lighting, new ThrottledSound(this.assets.lightingSound, true, 0.8f, false));
        sounds.put(Sounds.anvil, new ThrottledSound(this.assets.anvilSound, true, 0.8f, false));
        // Blizzard always randomizes its pitch, but within a narrower band of 0.9 to 1.1 instead
        // of the default 0.5 to 1.5.
        sounds.put(Sounds.blizzard, new ThrottledSound(this.assets.blizzardSound, true, 0.8f, false, true).setMaxPitch(1.1f).setMinPitch(0.9f));
        sounds.put(Sounds.tarJar1, new ThrottledSound(this.assets.tarjar1Sound, true, 0.8f, false));
        sounds.put(Sounds.tarJar2, new ThrottledSound(this.assets.tarjar2Sound, true, 0.8f, false));
        sounds.put(Sounds.hellFire, new ThrottledSound(this.assets.hellfireSound, true, 0.8f, false));
        sounds.put(Sounds.buccaneerShot, new ThrottledSound(this.assets.buccaneerShotSound));
        sounds.put(Sounds.buccaneerEntry, new ThrottledSound(this.assets.buccaneerEntrySound, true));
        sounds.put(Sounds.parrotEntry, new ThrottledSound(this.assets.parrotEntrySound, true));
        sounds.put(Sounds.parrotAttack, new ThrottledSound(this.assets.parrotAttackSound));
        sounds.put(Sounds.engineerEntry, new ThrottledSound(this.assets.engineerEntrySound));
        sounds.put(Sounds.engineerAttack, new ThrottledSound(this.assets.engineerAttackSound));
        sounds.put(Sounds.seaGiantEntry, new ThrottledSound(this.assets.seaGiantEntrySound, true));
        sounds.put(Sounds.seaGiantHit, new ThrottledSound(this.assets.seaGiantHitSound));
        sounds.put(Sounds.demolitionistsEntry, new ThrottledSound(this.assets.demolitionistEntrySound, true));
        sounds.put(Sounds.demolitionistsAttack, new ThrottledSound(this.assets.demolitionistAttackSound));
        sounds.put(Sounds.skeletonsEntry, new ThrottledSound(this.assets.skeletonsEntrySound, true, 0.5f));
        sounds.put(Sounds.bombardierEntry, new ThrottledSound(this.assets.bombardierEntrySound, true));
        sounds.put(Sounds.bombardierShot, new ThrottledSound(this.assets.bombardierShotSound));
        sounds.put(Sounds.harpoonerEntry, new ThrottledSound(this.assets.harpoonerEntrySound, true));
        sounds.put(Sounds.harpooneerAtttack, new ThrottledSound(this.assets.harpoonerAttackSound));
        sounds.put(Sounds.crabsEntry, new ThrottledSound(this.assets.crabsEntrySound, true));
        sounds.put(Sounds.turtleEntry, new ThrottledSound(this.assets.turtleEntrySound, true));
        sounds.put(Sounds.commonFound, new ThrottledSound(this.assets.commonCardSound, true));
        sounds.put(Sounds.goldFound, new ThrottledSound(this.assets.goldFoundSound));
        sounds.put(Sounds.shipExplosion, new ThrottledSound(this.assets.shipExplosionSound));
        sounds.put(Sounds.rareFound, new ThrottledSound(this.assets.rareCardSound, true));
        sounds.put(Sounds.epicFound, new ThrottledSound(this.assets.epicCardSound, true));
        sounds.put(Sounds.legendaryFound, new ThrottledSound(this.assets.legendaryCardSound, true));
        sounds.put(Sounds.levelUpCelebrate, new ThrottledSound(this.assets.levelUpCelebrateSound));
        sounds.put(Sounds.levelUpDing, new ThrottledSound(this.assets.levelUpDingSound));
        sounds.put(Sounds.cannoneerEntry, new ThrottledSound(this.assets.cannoneerEntrySound, true));
        sounds.put(Sounds.cannoneerShot, new ThrottledSound(this.assets.cannoneerShotSound));
        sounds.put(Sounds.piratesEntry, new ThrottledSound(this.assets.piratesEntrySound, true));
        sounds.put(Sounds.piratesAttack, new ThrottledSound(this.assets.piratesAttackSound));
        sounds.put(Sounds.maradeurAttack, new ThrottledSound(this.assets.maradeurAttackSound));
        sounds.put(Sounds.marauderEntry, new ThrottledSound(this.assets.marauderEntrySound, true));
        sounds.put(Sounds.turtleShot, new ThrottledSound(this.assets.turtleShotSound));
        sounds.put(Sounds.banditsAttack, new ThrottledSound(this.assets.banditsAttackSound));
        sounds.put(Sounds.banditsEntry, new ThrottledSound(this.assets.banditsEntrySound));
        sounds.put(Sounds.dragonAttack, new ThrottledSound(this.assets.dragonAttackSound));
        sounds.put(Sounds.dragonEntry, new ThrottledSound(this.assets.dragonEntrySound));
        sounds.put(Sounds.crabAttack, new ThrottledSound(this.assets.crabAttackSound));
        sounds.put(Sounds.hammerheadAttack, new ThrottledSound(this.assets.hammerheadAttackSound));
        sounds.put(Sounds.medusaShot, new ThrottledSound(this.assets.medusaShotSound));
        sounds.put(Sounds.mermaidShot, new ThrottledSound(this.assets.mermaidShotSound));
        sounds.put(Sounds.sharkAttack, new ThrottledSound(this.assets.sharkAttackSound));
        sounds.put(Sounds.skeletonsShot, new ThrottledSound(this.assets.skeletonsShotSound));
        sounds.put(Sounds.squidAttack, new ThrottledSound(this.assets.squidAttackSound));
        sounds.put(Sounds.sharpshooterAttack, new ThrottledSound(this.assets.sharpshooterAttackSound));
        // Popup sounds are scaled to a tenth of the volume the caller asks for, so playSimpleSound
        // plays them at 0.1.
        sounds.put(Sounds.openPopup, new ThrottledSound(this.assets.openPopupSound, 0.1f));
        sounds.put(Sounds.closePopup, new ThrottledSound(this.assets.closePopupSound, 0.1f));
        sounds.put(Sounds.buccaneerHmm, new ThrottledSound(this.assets.buccaneerHmmSound, true, 1f, true));
        sounds.put(Sounds.buccaneerLaugh, new ThrottledSound(this.assets.buccaneerLaughSound, true, 1f, true));
        sounds.put(Sounds.buccaneerSurprised, new ThrottledSound(this.assets.buccaneerSurprisedSound, true, 1f, true));
        sounds.put(Sounds.seagulls1, new ThrottledSound(this.assets.seagull1Sound));
        sounds.put(Sounds.seagulls2, new ThrottledSound(this.assets.seagull2Sound));
        sounds.put(Sounds.emotesClick, new ThrottledSound(this.assets.emotesClickSound));
        sounds.put(Sounds.emotesAngry, new ThrottledSound(this.assets.emotesAngrySound));
        sounds.put(Sounds.emotesCry, new ThrottledSound(this.assets.emotesCrySound));
        sounds.put(Sounds.emotesLaugh, new ThrottledSound(this.assets.emotesLaughSound));
        sounds.put(Sounds.emotesThumbs, new ThrottledSound(this.assets.emotesThumbsSound));
        sounds.put(Sounds.skullCollect, new ThrottledSound(this.assets.skullCollectSound));
        sounds.put(Sounds.addCard, new ThrottledSound(this.assets.cardFlapSound, 0.1f).setRandomizePitch(true).setMaxPitch(1.1f).setMinPitch(0.9f));

        // Only the menu track is assigned here; the other tracks wait for loadFightSounds.
        menuMusic = this.assets.piratesMainMusic;
        menuMusic.setLooping(true);
        // With only menuMusic set, this starts the menu track if music is enabled and the state is
        // MENU; any other state finds its tracks null and plays nothing.
        updateMusic();

        // Registering last means no bus event can reach the handlers before the table and the menu
        // track exist.
        EventBus.register(this, true);
    }

    /**
     * Sounds flagged as throttled always play; others are limited to 5 within the recent window
     */
    private boolean allowPlay(ThrottledSound sound)
    {
        if(sound.throttled)
        {
            return true;
        }
        else
        {
            // Pruning first makes the count cover only plays inside the window; for example, five
            // plays at time 0 block a sixth until they are more than 220 old, which first happens
            // at 221.
            pruneRecentPlays();
            if(recentPlays.size() < 5)
            {
                // The slot is taken here, before the ThrottledSound's own cooldown check, so a
                // play that the cooldown then refuses still counts toward the five.
                recentPlays.add(Perets.now());
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    private GameAssets assets;
    private AssetHolder settings;

    private HashMap<Sounds, ThrottledSound> sounds;

    private Music ambientMusic;

    /**
     * Inits the ambient music
     */
    private void initAmbientMusic()
    {
        ambientMusic = GameAssets.instance.wavesShipMusic;
        // Rewinding means the next play starts the waves track from its beginning.
        ambientMusic.setPosition(0);
        ambientMusic.setLooping(true);
    }

    /**
     * Plays ending music
     */
    private void playEndingMusic()
    {
        // The ending state leaves only the ambient track running; the null checks let this run
        // before the fight tracks are assigned.
        if((battleMusic != null) && battleMusic.isPlaying())
        {
            battleMusic.stop();
        }

        if((menuMusic != null) && menuMusic.isPlaying())
        {
            menuMusic.stop();
        }

        if((preBattleMusic != null) && preBattleMusic.isPlaying())
        {
            preBattleMusic.stop();
        }
        if((ambientMusic != null) && !ambientMusic.isPlaying())
        {
            ambientMusic.play();
        }
    }

    /**
     * Plays battle music
     */
    private void playBattleMusic()
    {
        if((battleMusic != null) && !battleMusic.isPlaying())
        {
            battleMusic.play();
        }

        // Battle is the only state that stops the ambient track.
        if((ambientMusic != null) && ambientMusic.isPlaying())
        {
            ambientMusic.stop();
        }

        if((menuMusic != null) && menuMusic.isPlaying())
        {
            menuMusic.stop();
        }

        if((preBattleMusic != null) && preBattleMusic.isPlaying())
        {
            preBattleMusic.stop();
        }
    }

    /**
     * Plays pre battle music
     */
    private void playPreBattleMusic()
    {
        if((preBattleMusic != null) && !preBattleMusic.isPlaying())
        {
            preBattleMusic.play();
        }

        // Pre-battle keeps the ambient track running under the pre-battle track.
        if((ambientMusic != null) && !ambientMusic.isPlaying())
        {
            ambientMusic.play();
        }

        if((menuMusic != null) && menuMusic.isPlaying())
        {
            menuMusic.stop();
        }

        if((battleMusic != null) && battleMusic.isPlaying())
        {
            battleMusic.stop();
        }
    }

    /**
     * Plays menu music
     */
    private void playMenuMusic()
    {
        // Only tracks that are not already playing are started, so repeated updateMusic calls
        // leave running tracks alone.
        if((menuMusic != null) && !menuMusic.isPlaying())
        {
            menuMusic.play();
        }

        if((ambientMusic != null) && !ambientMusic.isPlaying())
        {
            ambientMusic.play();
        }

        if((battleMusic != null) && battleMusic.isPlaying())
        {
            battleMusic.stop();
        }

        if((preBattleMusic != null) && preBattleMusic.isPlaying())
        {
            preBattleMusic.stop();
        }
    }

    /**
     * Reused scratch buffer, emptied at the end of each prune.
     */
    ArrayList<Long> expiredPlays = new ArrayList<Long>();

    /**
     * Drops play times older than 220 milliseconds
     */
    private void pruneRecentPlays()
    {
        // Expired times are collected first and removed afterwards, because removing from
        // recentPlays inside this for-each would throw ConcurrentModificationException.
        for(Long playTime : recentPlays)
        {
            // The comparison is strictly greater than, so an entry exactly 220 old is kept.
            if(Perets.now() - playTime > 220f)
            {
                expiredPlays.add(playTime);
            }
        }
        for(Long playTime : expiredPlays)
        {
            // remove is given a Long object, so it removes by value, one matching entry per call;
            // equal timestamps each get their own removal.
            recentPlays.remove(playTime);
        }
        expiredPlays.clear();
    }

    /**
     * Inits pre battle music
     */
    private void initPreBattleMusic()
    {
        preBattleMusic = assets.preBattleMusic;
        preBattleMusic.setVolume(1);
        // Looping keeps the track going until another state stops it.
        preBattleMusic.setLooping(true);
    }

    /**
     * Plays sound with distance
     * 
     * @param sound the sound to play
     * @param playerX x of the player who hears the sound
     * @param playerY y of the player who hears the sound
     * @param unitX x of the position that the sound came from
     * @param unitY y of the position that the sound came from
     * @param volume the desired volume
     */
    public long playSoundWithDistance(Sounds sound, float playerX, float playerY, float unitX, float unitY, float volume)
    {
        // Volume is full within 1024 units and falls off inversely beyond that: a unit 2048 away
        // gives 1024 / 2048 = 0.5, so volume 0.8 becomes 0.4. At zero distance the division gives
        // Infinity, which the cap below turns into 1.
        float dist = 1024 / (float) Math.sqrt(Math.pow(playerX - unitX, 2) + Math.pow(playerY - unitY, 2));
        volume = (dist > 1 ? 1 : dist) * volume;

        // Distance-based plays always randomize pitch, so the sound's own minimum and maximum
        // apply.
        return playSound(sound, volume, true);
    }

    /**
     * Returns the wrapped Sound's instance id, or -1 in any of these cases: the sound is null,
     * sound is disabled in settings, the key is not in the table (for example explosion before
     * loadFightSounds), effects are muted, the window is full, or the sound is on cooldown.
     */
    public long playSoundPositioned(Sounds sound, float volume, float pitch, float pan, boolean loop, boolean randomizePitch)
    {
        if(sound != null && settings.soundEnabled && sounds.containsKey(sound) && !muted)
        {
            final ThrottledSound s = sounds.get(sound);

            if(randomizePitch || s.randomizePitch)
            {
                // A randomized pitch replaces the pitch argument; with the default range of 0.5 to
                // 1.5, a draw of 0.25 gives 1.0 × 0.25 + 0.5 = 0.75.
                pitch = (s.maxPitch - s.minPitch) * random.nextFloat() + s.minPitch;
            }

            if(allowPlay(s))
            {
                if(loop)
                {
                    // Looping goes through ThrottledSound.loop, which applies the same volume
                    // scaling and cooldown as play.
                    return s.loop(volume, pitch, pan); // retrieve the sound instance ID for further manipulation
                }
                else
                {
                    return s.play(volume, pitch, pan); // retrieve the sound instance ID for further manipulation
                }
            }
        }

        return -1; // can't play sound, return -1 (which is never a valid sound id)
    }

    /**
     * Plays a sound
     * 
     * @param sound the sound to play
     * @param volume the desired volume
     * @param randomizePitch if true, the sound will come out at a slightly different pitch than normal
     */
    public long playSound(Sounds sound, float volume, boolean randomizePitch)
    {
        return playSoundOptions(sound, volume, false, randomizePitch);
    }

    public long playSoundOptions(Sounds sound, float volume, boolean loop, boolean randomizePitch)
    {
        // A pan of 0 centres the sound and a pitch of 1 plays it at normal speed; randomization is
        // the only thing that overrides the pitch.
        return playSoundPositioned(sound, volume, 1.0f, 0f, loop, randomizePitch);
    }

    public long playSimpleSound(Sounds sound, boolean randomizePitch)
    {
        // Volume 1 is still scaled by each sound's own volume factor.
        return playSound(sound, 1, randomizePitch);
    }

    /**
     * Loads all fight screen sounds
     */

    public void loadFightSounds()
    {
        // sounds is assigned in the constructor and never reset to null, so these entries are
        // always added; after releaseAll they are the only entries in the table.
        if(sounds != null)
        {
            sounds.put(Sounds.explosion, new ThrottledSound(assets.explosionSound, true, 0.6f));
            sounds.put(Sounds.kiball, new ThrottledSound(assets.kiballSound));
            sounds.put(Sounds.defeat, new ThrottledSound(assets.defeatSound, true));
        }

        // This is what gives the battle, pre-battle and ambient states tracks to play. It does not
        // call updateMusic, so a state set earlier only starts on the next setMusicState call or
        // settings change.
        this.initBattleMusic();
        this.initPreBattleMusic();
        this.initAmbientMusic();
    }

    public void setMusicState(MusicPlayed state)
    {
        musicState = state;
        updateMusic();
    }

    public boolean isFightAudioLoaded()
    {
        // Only these two files are checked, by path, in the asset manager.
        return this.assets.assetManager.isLoaded("Audio/fightMusic.mp3") && this.assets.assetManager.isLoaded("Audio/punch.mp3");
    }

    /**
     * Inits battle music
     */
    public void initBattleMusic()
    {
        battleMusic = assets.fightMusic;
        battleMusic.setVolume(1.4f);
        battleMusic.setLooping(true);
    }

    @Override
    public void onSettingsChanged()
    {
        // Re-running updateMusic starts the stored state's tracks when music is re-enabled and
        // stops every track when it is disabled.
        this.updateMusic();
    }

    public void updateMusic()
    {
        // When music is disabled, musicState is left untouched, so enabling it again restores the
        // same state's tracks.
        if(settings.musicEnabled) // plays musicState
        {
            if(musicState == MusicPlayed.MENU)
            {
                playMenuMusic();
            }
            else if(musicState == MusicPlayed.PRE_BATTLE)
            {
                playPreBattleMusic();
            }
            else if(musicState == MusicPlayed.BATTLE)
            {
                playBattleMusic();
            }
            else if(musicState == MusicPlayed.ENDING_FIGHT_SCREEN)
            {
                // A state not matched by any branch leaves the tracks as they are.
                playEndingMusic();
            }
        }
        else
        { // mutes musicState
            stopAllMusic();
        }
    }

    /**
     * Stops all music
     */
    public void stopAllMusic()
    {
        if((menuMusic != null) && menuMusic.isPlaying())
        {
            menuMusic.stop();
        }

        if((ambientMusic != null) && ambientMusic.isPlaying())
        {
            ambientMusic.stop();
        }

        if((battleMusic != null) && battleMusic.isPlaying())
        {
            battleMusic.stop();
        }

        if((preBattleMusic != null) && preBattleMusic.isPlaying())
        {
            preBattleMusic.stop();
        }
    }

    /**
     * Stops all audios
     */
    public void stopAllSounds()
    {
        // Each entry's stop() forwards to the wrapped Sound's stop(), ending every playing
        // instance of it.
        for(Map.Entry<Sounds, ThrottledSound> item : sounds.entrySet())
        {
            item.getValue().stop();
        }
    }

    /**
     * Stops all audio and clears the sound table
     */
    public void releaseAll()
    {
        stopAllMusic();
        stopAllSounds();
        // The map is emptied but kept, so later plays return -1 until loadFightSounds adds its
        // three entries back.
        sounds.clear();
    }

    public void mute()
    {
        // Only sound effects check this flag, so music keeps playing while muted.
        muted = true;
    }

    public void unmute()
    {
        muted = false;
    }

    @Subscribe
    public void onEvent(SoundEffectHolder soundHolder)
    {
        // Bus handler that plays the requested effect at volume 1.
        this.playSimpleSound(soundHolder.sound, soundHolder.randomizePitch);
    }

    @Subscribe
    public void onEvent(ExplosionEvent explosionHolder)
    {
        // Returns -1 and plays nothing until loadFightSounds has added the explosion entry.
        this.playSimpleSound(Sounds.explosion, false);
    }

    @Subscribe
    public void onPlaySoundEvent(PlayerLevelUpEvent explosionHolder)
    {

    }

    @Subscribe
    public void playMusic(MusicPlayRequest request)
    {
        // A request with shouldPlay false stops the music but keeps musicState, so a later
        // settings change starts it again.
        if(request.shouldPlay)
        {
            setMusicState(request.state);
        }
        else
        {
            stopAllMusic();
        }
    }
}
