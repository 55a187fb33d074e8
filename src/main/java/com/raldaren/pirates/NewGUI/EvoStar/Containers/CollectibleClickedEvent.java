/*
 * Event object that carries the collectible data model of the item that was clicked; listeners in
 * this package read the package-private field directly.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;

public class CollectibleClickedEvent
{

	CollectiblesDataModel collectiblesDataModel;

	public CollectibleClickedEvent(CollectiblesDataModel item)
	{
		collectiblesDataModel = item;
	}

}
