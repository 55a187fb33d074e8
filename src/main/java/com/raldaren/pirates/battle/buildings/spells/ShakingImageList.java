/*
 * A fixed list of five images that alternate the two cord atlas regions (1, 2, 1, 2, 1), built in
 * the constructor for ShakingGroup to lay out and animate.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets2.BattleTextureAtlas;

import java.util.ArrayList;

class ShakingImageList extends ArrayList<Image> {
   final ShakingGroup owner;
   ShakingImageList(ShakingGroup owner ) { this.owner =owner; add( new Image( BattleTextureAtlas.getCord1Region() ) );
            add( new Image( BattleTextureAtlas.getCord2Region() ) );
            add( new Image( BattleTextureAtlas.getCord1Region() ) );
            add( new Image( BattleTextureAtlas.getCord2Region() ) );
            add( new Image( BattleTextureAtlas.getCord1Region() ) ); }}
