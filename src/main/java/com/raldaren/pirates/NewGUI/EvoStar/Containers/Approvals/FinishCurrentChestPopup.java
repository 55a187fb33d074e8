/*
 * Variant of the finish-now chest popup that uses a SmallChestIcon of the given chest as its
 * centre actor and SHOULD_FINISH as its description. The price, title, buttons and finish request
 * for slotIndex all come from ChestFinishNowPopup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.SmallChestIcon;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;

public class FinishCurrentChestPopup extends ChestFinishNowPopup
{
	public FinishCurrentChestPopup(ChestSlotData chest, int slotIndex)
	{
		super(new SmallChestIcon(chest), slotIndex);
	}

	@Override
	protected String getDescriptionString()
	{
		return LocalizationHolder.getCurrentLocalization().SHOULD_FINISH;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().ASK_OPEN;
	}
}
