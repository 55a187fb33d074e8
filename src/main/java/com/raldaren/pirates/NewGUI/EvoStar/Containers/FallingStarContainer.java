/*
 * Moves a 10x10 actor carrying a particle effect down its parent at a random angle, like a falling
 * star. A forever action advances it by its velocity each frame. When it reaches the parent's y,
 * the actor jumps to the top of the stage at a random x, and setSpeedAndPosition picks a new angle
 * and restarts the effect. The constructor sets the first velocity before the particle container
 * is added.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.Random;

public class FallingStarContainer extends ActorBaseContainer
{
    private final ParticleEffect effect;
    private final ParticleEffectContainer particleEffectContainer;
    /**
     * Velocity components in pixels per second, derived from totalSpeed and the angle.
     */
    float xSpeed, ySpeed;
    private float totalSpeed;
    Random random;

    public FallingStarContainer(ParticleEffect effect, float speed)
    {
        super(10, 10);
        this.effect = effect;
        this.totalSpeed = speed;
        particleEffectContainer = new ParticleEffectContainer(this.effect);
        random = new Random();
        createPositionAction();
        createMovement();
        setSpeedAndPosition();
        addActor(particleEffectContainer);
    }

    private void createMovement()
    {
    }

    private void createPositionAction()
    {
        // The single inner action returns true, so forever re-runs it every frame.
        addAction(Actions.forever(
                Actions.sequence(
                        new Action()
                        {
                            @Override
                            public boolean act(float v)
                            {
                                // The new x lies between 0.2 and 1.0 of the parent's width: a
                                // parent 1000 wide gives 200 to 1000.
                                if (outOfBounds())
                                {
                                    // Restart from the top at a random horizontal position
                                    setPosition(getParent().getWidth() * 0.2f + getParent().getWidth() * 0.8f * random.nextFloat(), getStage().getHeight());
                                    setSpeedAndPosition();
                                }
                                else
                                {

                                    // Scaling by the frame delta keeps the speed independent of
                                    // frame rate.
                                    setPosition(getX() + xSpeed * v, getY() + ySpeed * v);
                                }
                                return true;
                            }
                        }
                )
                )
        );
    }

    final boolean outOfBounds()
    {
        if (getY() <= getParent().getY())
            return true;
        return false;
    }

    final void setSpeedAndPosition()
    {

        // The angle is between 45 and 135 degrees.
        float angle = CombatMath.randomInt(45, 135);
        // sin(180 + a) = -sin(a), so ySpeed is always downward and at least 0.707 of totalSpeed.
        // cos(180 - a) = -cos(a) makes xSpeed -0.707 of totalSpeed at 45 degrees, 0 at 90 and
        // +0.707 at 135.
        ySpeed = (float) Math.sin(Math.toRadians(180 + angle)) * totalSpeed;
        xSpeed = (float) Math.cos(Math.toRadians(180 - angle)) * totalSpeed;
        Log2.logDebug("speed", "" + xSpeed);
        particleEffectContainer.setAngle(angle);
        // Restarts the emitter so the trail starts fresh at the new position.
        effect.reset();
    }
}
