/*
 * Ship display categories; each carries a string identical to its own constant name.
 */
package com.raldaren.pirates.Enums;

public enum EShipDisplayType {
	
	NONE("NONE"),
	GROUND("GROUND"),
	LITTLE("LITTLE"),
	SPELL("SPELL");
	
	public String m_name;

	EShipDisplayType() {
		this("no value yet");
	}

	EShipDisplayType(String name) {
		this.m_name = name;
	}
}
