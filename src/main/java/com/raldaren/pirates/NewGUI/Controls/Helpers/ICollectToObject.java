/*
 * A target that CollectAnimator flies actors to and notifies at the start of the flight and on
 * arrival.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.badlogic.gdx.math.Vector2;

public interface ICollectToObject
{
    Vector2 getPosition();

    boolean actOnCollectedStarted();

    void actOnCollectedReached();
}
