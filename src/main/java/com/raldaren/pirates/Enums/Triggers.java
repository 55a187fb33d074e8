/*
 * Named game events; Tutorial_Finished is the only one defined.
 */
package com.raldaren.pirates.Enums;

public enum Triggers {
	Tutorial_Finished
}
