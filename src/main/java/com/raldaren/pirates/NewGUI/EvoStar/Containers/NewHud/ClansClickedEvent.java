/*
 * Carries no data; an instance signals only through its type.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

public class ClansClickedEvent {

}
