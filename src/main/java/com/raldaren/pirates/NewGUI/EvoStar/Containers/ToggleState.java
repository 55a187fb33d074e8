/*
 * Three states with conversions to and from 0, 1 and 2; getStateByInt maps any other int, for
 * example 7 or -1, to STATE0.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

enum ToggleState
{
	STATE0,
	STATE1,
	STATE2;

	public static int getIntByState(ToggleState state)
	{
		int res = 0;
		// A null state throws a NullPointerException here.
		switch(state) 
		{
			case STATE1: res = 1; break;
			case STATE2: res = 2; break;

			default: break;
		}

		return res;
	}

	public static ToggleState getStateByInt(int state)
	{
		ToggleState res;

		switch(state) 
		{
			case 0: res = STATE0; break;
			case 1: res = STATE1; break;
			case 2: res = STATE2; break;

			default: res = STATE0; break;	
		}

		return res;
	}
}
