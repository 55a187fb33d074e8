package com.raldaren.pirates.Enums;

/**
 * Interaction enum state options
 *
 */
public enum InteractionState
{
	GotInteraction, Show, Accept, Dismiss, IgnoreByFreq, IgnoreByOneOfAType, IgnoreByTutorial, InvalidModel
}
