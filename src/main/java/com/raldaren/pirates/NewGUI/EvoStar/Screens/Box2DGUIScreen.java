/*
 * Screen base that owns a Box2D PhysicsManager, created and initialised with the screen itself in
 * the constructor. createBoundaries records the world rectangle and builds the terrain for it.
 * dispose also disposes the manager.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.World;
import com.raldaren.pirates.battle.BattleScreen;
import com.raldaren.pirates.battle.PhysicsManager;

/**
 * General box2d screen
 */
public class Box2DGUIScreen extends BaseScreen {
    protected PhysicsManager m_box2dWorldManager;
    float worldX, worldY, worldWidth, worldHeight;

    public Box2DGUIScreen(Game game, boolean renderStage, String screenName,boolean isStaticHorizontal) {
        super(game, renderStage, screenName,isStaticHorizontal);
        m_box2dWorldManager = new PhysicsManager();
        // The cast throws ClassCastException unless the concrete screen is a BattleScreen.
        m_box2dWorldManager.initialize((BattleScreen) this);
    }

    /**
     * The stored bounds are what the getters return; they stay zero until this runs.
     */
    protected void createBoundaries(float tempWorldX, float tempWorldY, float tempWorldWidth, float tempWorldHeight) {
        worldX = tempWorldX;
        worldY = tempWorldY;
        worldWidth = tempWorldWidth;
        worldHeight = tempWorldHeight;
        m_box2dWorldManager.createTerrain(worldX, worldY, worldWidth, worldHeight);

    }

    @Override
    public void dispose() {
        super.dispose();

        m_box2dWorldManager.dispose();
    }

    /**
     * Throws NullPointerException instead of returning null when no manager is set.
     */
    public PhysicsManager getBox2DManager() {
        if (m_box2dWorldManager == null) {
            throw new NullPointerException();
        }
        return m_box2dWorldManager;
    }

    public World getBox2dWorld() {
        if (m_box2dWorldManager == null) {
            throw new NullPointerException();
        }
        return m_box2dWorldManager.getWorld();
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldX() {
        return worldX;
    }

    public float getWorldY() {
        return worldY;
    }

    @Override
    public void render(float deltaTime) {
        super.render(deltaTime);
    }
}
