/*
 * Holds a SortedBy choice, and the no-argument constructor leaves it null until assigned.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.NewSortByContainer.SortedBy;

public class SortOrderHolder {
	public SortOrderHolder() {}
	public SortOrderHolder(SortedBy val) { sortOrder = val; }
	public SortedBy sortOrder;
}
