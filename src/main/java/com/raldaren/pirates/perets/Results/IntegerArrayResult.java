/*
 * Result wrapping an Integer list, keeping the passed reference rather than a copy.
 */
package com.raldaren.pirates.perets.Results;

import java.util.ArrayList;

public class IntegerArrayResult extends PeretsResult
{
	public ArrayList<Integer> result;

	public IntegerArrayResult(ArrayList<Integer> result)
	{
		this.result = result;
	}
}
