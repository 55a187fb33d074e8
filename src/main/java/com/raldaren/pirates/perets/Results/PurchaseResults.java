package com.raldaren.pirates.perets.Results;

import java.util.ArrayList;

/**
 * What the server gave for a purchase, one entry per item bought.
 */
public class PurchaseResults extends PeretsResult
{
	public ArrayList<PurchaseResult> result;
}
