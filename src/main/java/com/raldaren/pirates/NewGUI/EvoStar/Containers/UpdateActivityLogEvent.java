/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

public class UpdateActivityLogEvent
{
}
