/*
 * Builds a star-burst picture from five spike sprites, each rotated 45 degrees about its centre.
 * One sprite sits in the middle of the group and the other four hang off its corners.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.BattleTextureAtlas;

public class StarBurstGroup extends Group {

    public StarBurstGroup() {
        build();
    }

    private void build() {
        Image sprite1 = new Image(BattleTextureAtlas.getSpikeRegion());
        Image sprite2 = new Image(BattleTextureAtlas.getSpikeRegion());
        Image sprite3 = new Image(BattleTextureAtlas.getSpikeRegion());
        Image sprite4 = new Image(BattleTextureAtlas.getSpikeRegion());
        Image sprite5 = new Image(BattleTextureAtlas.getSpikeRegion());

        // The group is 1.5 times one sprite, so a 40 by 40 spike gives a 60 by 60 group, with the
        // centre sprite at (30, 30).
        setSize(sprite1.getWidth() * 1.5f, sprite1.getHeight() * 1.5f);
        // Origins must be centred before rotating, so each spike turns in place.
        sprite1.setOrigin(Align.center);
        sprite2.setOrigin(Align.center);
        sprite3.setOrigin(Align.center);
        sprite4.setOrigin(Align.center);
        sprite5.setOrigin(Align.center);
        sprite1.setRotation(45);
        sprite2.setRotation(45);
        sprite3.setRotation(45);
        sprite4.setRotation(45);
        sprite5.setRotation(45);
        sprite1.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // corner sprites are anchored by their opposite corner, so they stick out of the group
        sprite2.setPosition(0, 0, Align.right | Align.top);
        sprite3.setPosition(getWidth(), 0, Align.left | Align.top);
        sprite4.setPosition(0, getHeight(), Align.right | Align.bottom);
        sprite5.setPosition(getWidth(), getHeight(), Align.left | Align.bottom);
        addActor(sprite1);
        addActor(sprite2);
        addActor(sprite3);
        addActor(sprite4);
        addActor(sprite5);
    }
}
