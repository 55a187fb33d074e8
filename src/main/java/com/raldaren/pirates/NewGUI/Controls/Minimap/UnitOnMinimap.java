/*
 * Marks one BattleUnit on the minimap with a texture chosen by its kind and side. Each frame it
 * moves to the unit's position divided by 6, mirroring x across fieldWidth when isFlipped is true.
 * A dead non-ship unit removes its marker from the shared side list and from the map.
 */
package com.raldaren.pirates.NewGUI.Controls.Minimap;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;

import java.util.ArrayList;

public class UnitOnMinimap extends Image
{

    private BattleUnit connectedCharacter;
    /**
     * Side list owned by MinimapContainer; this marker removes itself from it on death.
     */
    private ArrayList<UnitOnMinimap> container;
    private boolean isAlly;
    private float fieldWidth;
    private final boolean isFlipped;

    public UnitOnMinimap(BattleUnit character, ArrayList<UnitOnMinimap> units, boolean amIAlly, float width, boolean isFlipped) {

        super(getUnitTexture(character, amIAlly));

        connectedCharacter = character;
        this.container = units;
        this.isAlly = amIAlly;
        this.fieldWidth = width;
        this.isFlipped = isFlipped;
        // 1 is Align.center, so rotation and scaling pivot on the middle.
        this.setOrigin(1);

        if (character.isShip()) {

        }

    }

    /**
     * Static because it runs inside the super call, before any field is set; a tower is checked
     * before a ship.
     */
    protected static TextureRegion getUnitTexture(BattleUnit character, boolean isAlly) {

        if (character.isTower()) {
            return isAlly ? GameAssets.instance.blueTowerMinimap : GameAssets.instance.redTowerMinimap;
        }
        else if (character.isShip()) {
            return isAlly ? GameAssets.instance.blueShipMinimap : GameAssets.instance.redShipMinimap;
        }
        else {
            return isAlly ? GameAssets.instance.blueUnitMinimap : GameAssets.instance.redUnitMinimap;
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float x = connectedCharacter.getX();
        // Ships hang from their top edge, others are centred. Example: fieldWidth 1800, unit x
        // 300, flipped gives (1800 - 300) / 6 = 250.
        this.setPosition((isFlipped ? fieldWidth - x : x) / 6, connectedCharacter.getY() / 6, connectedCharacter.isShip() ? Align.top : Align.center);

        // Ship markers stay even after the ship is no longer alive.
        if (!connectedCharacter.isAlive() && !connectedCharacter.isShip()) {
            container.remove(this);
            this.remove();
        }
    }
}
