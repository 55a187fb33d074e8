/*
 * Base for tutorial pointers: a scene2d Group that reports the name of the actor it is attached
 * to.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class TutorialPointer extends Group {
    public abstract String getAttachedActorName();
}
