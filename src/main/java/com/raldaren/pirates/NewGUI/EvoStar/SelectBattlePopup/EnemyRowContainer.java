package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * One opponent in the opponent picker: name (with the clan's name under it), trophies, and a
 * FIGHT (or CHALLENGE) button that closes the picker and starts the battle from the opponent's
 * model. isFake starts it as a fake level, as for a bot.
 */
public class EnemyRowContainer extends AbstractRankRow
{
	private final boolean isChallenge;
	private final boolean isFake;

	public EnemyRowContainer(OpponentIdentificationModel player, boolean isChallenge, boolean isFake)
	{
		super(player);
		this.isChallenge = isChallenge;
		this.isFake = isFake;

		addName(player.spartania.name, player.spartania.clan != null ? player.spartania.clan.name : null);
		addCurrency(player.getTrophies(), GameAssets.instance.trophy, false, false);
		addSpace(30);
		addAttackButton();
		pack();
	}

	@Override
	protected String getButtonName()
	{
		return isChallenge ? LocalizationHolder.getCurrentLocalization().CHALLENGE : LocalizationHolder.getCurrentLocalization().FIGHT;
	}

	@Override
	protected AfterMethod getButtonAction()
	{
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.closePopup();
				PiratesGame.instance.startLevelFromModel(false, true, player, isFake, false, false, false);
			}
		};
	}
}
