/*
 * Builds an outpost tower that skips initGraphics and the info container, ignores touch, and
 * carries a lieutenant WarriorActor as its health bar. onPlaced creates that bar during
 * construction and registers it with the battle as a leader unit. Afterwards tint, hit flashes,
 * scale changes and destruction are forwarded to the bar, and setParent repositions it through
 * shake. Maximum HP comes from DataHelper by level and is reduced for enemy outposts early in
 * play. Collision bits use the outpost constants.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TowerDestroyedEvent;

public class OutpostActor extends AbstractBuilding {
    private WarriorActor healthBar;
    Vector2 offsetPosition = new Vector2();

    public OutpostActor(BattleScreen2 battle, boolean enemy, boolean attackerTower, float x, float y, DefenseTileGrid grid, CardInDeck card) {
        super(battle, enemy, attackerTower, x, y, grid, card);
        setTouchable(Touchable.disabled);
        // Runs at once so the health bar exists before tint, onHitFlash, onScaleChanged or
        // fadeOutAndRemove use it.
        onPlaced();
    }

    @Override
    protected void initGraphics() {
    }

     @Override
    protected void createInfoContainer() {
    }

    @Override
    public boolean isOutpost() {
        return true;
    }

    @Override
    protected float getBarOffsetY() {
        // 2.5 times the scaled image height; an image 100 high at scale 0.8 gives 200.
        return image.getHeight() * 2.5f * image.getScaleY();
    }

    @Override
    protected float getBarOffsetX() {
        // Uses absolute scale so that a mirrored image gives the same offset. Width 100 at scaleX
        // -0.5 gives 100 × 1.1 × 0.5 / 2 = 27.5, plus 20 / 0.5 = 40, for 67.5.
        return image.getWidth() * 1.1f * Math.abs(image.getScaleX()) / 2 + 20 / Math.abs(image.getScaleX());
    }

    /**
     * A player-owned outpost uses the player's level; an enemy one uses the defense's spartania
     * level times a reduction factor that defaults to 1.
     */
    @Override
    public double getMaxHp() {
        if (isPlayerOwned()) {
            return DataHelper.getOutpostHealth(Perets.gameData().level);
        }
        else {
            float hpReductionFactor = 1f;
            // During the tutorial's ATTACKS milestone, the first-three-battles factor applies
            // whatever the attack count.
            if (PiratesGame.instance.isInTutorial() == true && PiratesGame.instance.tutorial.getCurMilestone().m_strName.equals("ATTACKS")) {
                hpReductionFactor = GameConfig.getConfig().FIRST_THREE_BATTLES_OUTPOST_HP_FACTOR;
            }
            else {
                // Attack counts 0 to 2 use the first-three factor and 3 uses the fourth-battle
                // factor. Four or more keep the factor at 1, so full health applies.
                if (Perets.gameData().numOfAttacks < 4) {
                    switch (Perets.gameData().numOfAttacks.intValue()) {
                    case 0:
                    case 1:
                    case 2:
                        hpReductionFactor = GameConfig.getConfig().FIRST_THREE_BATTLES_OUTPOST_HP_FACTOR;
                        break;
                    case 3:
                        hpReductionFactor = GameConfig.getConfig().FOURTH_BATTLE_OUTPOST_HP_FACTOR;
                        break;
                    default:
                    }
                }
            }
            return hpReductionFactor * DataHelper.getOutpostHealth(getBattle().getGameData().getDefense().spartania.level);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (healthBar != null) {
            // Sets the bar's flying offset on every update, to 50 plus the frame delta.
            healthBar.setFlyingOffset(50.0f + delta);
        }
    }

    @Override
    protected void tint(Color color) {
        super.tint(color);
        // The bar shares the building's tint and hit flash.
        healthBar.physics.setTint(color);
    }

    @Override
    public void onHitFlash(Color color, float duration) {
        super.onHitFlash(color, duration);
        healthBar.onHitFlash(color, duration);
    }

    @Override
    protected void fadeOutAndRemove() {
        // The bar dies and the destruction event, carrying this outpost's side, is posted before
        // the superclass fades the building out.
        healthBar.die();
        EventBus.post(new TowerDestroyedEvent(isFriendly()));
        super.fadeOutAndRemove();
    }

    @Override
    protected short getEnemyMaskBits() {
        return PhysicsConstants.outpostEnemyMask;
    }

    @Override
    protected short getCategoryBits() {
        return PhysicsConstants.outpostCategory;
    }

    @Override
    protected short getSensorMaskBits() {
        return PhysicsConstants.outpostSensorMask;
    }

    @Override
    protected short getSensorCategoryBits() {
        return PhysicsConstants.outpostSensorCategory;
    }

    @Override
    Image createImage() {
        return new Image(GameAssets.instance.tower);
    }

    @Override
    protected Drawable getBuildingIcon() {
        return createImage().getDrawable();
    }

    @Override
    public void onPlaced() {
        // The null check keeps repeated onPlaced calls from creating a second bar. The bar's level
        // is the player's level when player-owned and the defense level otherwise. It starts 10
        // right of centre and 166 above the image's bottom.
        if (healthBar == null) {
            healthBar = new WarriorActor(WarriorType.lieutenant, isPlayerOwned() ? Perets.gameData().getLevel() : battle.getGameData().getDefense().getLevel().intValue(), isFriendly(), isPlayerOwned(), new Vector2(getCenterX() + 10,
                    getActor().getY(Align.bottom) + image.getY(Align.bottom) + 166), getBattle(), false);
            boolean isPvp = battle instanceof PvpBattleScreen;
            // Registers the bar with the battle as a leader unit, passing whether this battle is a
            // PvpBattleScreen.
            getBattle().addLeaderUnit(healthBar, isPvp, isPvp ? healthBar.isFriendly() : healthBar.isFriendly());
        }
    }

    @Override
    public void applyScale(float msFrameDelta) {
        super.applyScale(msFrameDelta);
    }

    @Override
    public void onScaleChanged(float delta) {
        super.onScaleChanged(delta);
        healthBar.onScaleChanged(delta);
    }

    @Override
    protected void setParent(Group parent) {
        // Each time the outpost gets a parent, the bar is repositioned using the screen's
        // height-based scale for the outpost's y.
        super.setParent(parent);
        shake(BattleScreen2.scaleForHeight(getY()));
    }

    /**
     * A friendly bar moves left by 20 × 2 × scale, and the bar is raised by (0.6 × image height −
     * half the bar height) × scale. At scale 0.5, with an image 200 high and a bar 40 high, a
     * friendly bar sits 20 left of centre and 50 above y.
     */
    protected void shake(float scale) {
        offsetPosition = image.localToParentCoordinates(offsetPosition);
        healthBar.setPosition(getCenterX() + (isFriendly() ? -20 : 0) * (scale * 2), getY() + ((image.getHeight() * 0.6f) - healthBar.getHeight() / 2) * scale);
    }

    /**
     * Returns the bar without changing it.
     */
    public WarriorActor updateHpBar() {
        return healthBar;
    }
}
