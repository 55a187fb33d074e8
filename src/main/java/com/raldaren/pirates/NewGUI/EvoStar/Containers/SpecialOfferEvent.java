/*
 * Declares an empty class with no fields or methods.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

public class SpecialOfferEvent {}
