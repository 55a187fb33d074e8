/*
 * Wraps one InteractionModel reference in a public field that the constructor assigns, with null
 * accepted.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;

public class InteractionHolder {
	public InteractionModel interaction;	
    public InteractionHolder(InteractionModel interaction) { this.interaction = interaction; }
    }
