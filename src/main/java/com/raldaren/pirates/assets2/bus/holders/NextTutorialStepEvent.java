/*
 * Fieldless event type whose class alone identifies it to listeners.
 */
package com.raldaren.pirates.assets2.bus.holders;

public class NextTutorialStepEvent {}
