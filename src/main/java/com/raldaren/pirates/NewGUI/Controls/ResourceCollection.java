/*
 * Plain scene2d Group subclass with no members of its own.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ResourceCollection extends Group
{
}
