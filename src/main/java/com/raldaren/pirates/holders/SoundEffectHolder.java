package com.raldaren.pirates.holders;

import com.raldaren.pirates.Enums.Sounds;

/**
 * Only the six sounds listed in the constructor play at a random pitch. Every other sound, and
 * null, plays at its own pitch.
 */
public class SoundEffectHolder {
	public SoundEffectHolder(Sounds _snd) {
		sound = _snd;
	// Field initializers run before the constructor body whatever their position in the file. So
	// the `randomizePitch = false` declared below is applied first and does not undo this assignment.
	if (_snd!=null && (_snd.equals(Sounds.ouch) || _snd.equals(Sounds.swordA) || _snd.equals(Sounds.seagulls1) || _snd.equals(Sounds.seagulls2) || _snd.equals(Sounds.cardFlap) || _snd.equals(Sounds.blizzard)))
	randomizePitch = true;
	}
	public boolean randomizePitch = false;
	public Sounds sound;
}
