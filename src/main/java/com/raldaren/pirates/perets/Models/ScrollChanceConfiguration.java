package com.raldaren.pirates.perets.Models;

/**
 * The chances (in percent) of scrolls 1 to 4 for one dimension.
 */
public class ScrollChanceConfiguration
{
	public float scroll1;
	public float scroll2;
	public float scroll3;
	public float scroll4;
}
