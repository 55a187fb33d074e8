package com.raldaren.pirates.Enums;

/**
 * flag state enum for units
 */
public enum FlagOptions 
{ 
	CAN_TRAIN, RECOVER, UPGRADE, NONE, CONVERT, EMPTY
};
