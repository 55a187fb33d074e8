/*
 * Empty event type that carries no data, only its type.
 */
package com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen;

public class UnselectSpecialsEvent {
}
