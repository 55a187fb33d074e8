/*
 * Holds when gems were last collected; the field is null until assigned.
 */
package com.raldaren.pirates.perets.Models;

public class LastCollected
{
	public Long gemsLastCollected;
}
