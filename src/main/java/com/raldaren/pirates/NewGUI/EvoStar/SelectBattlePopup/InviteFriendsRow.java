package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InviteFriendsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * The invite-friends strip of the social and friends tabs: the invite reward (or the time until
 * it is ready) and a button that opens the invite friends popup.
 */
public class InviteFriendsRow extends Table
{
	public InviteFriendsRow()
	{
		add(new FacebookRewardContainer()).padRight(40);

		SpartaniaButton invite = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().INVIITE_FRIENDS, GameAssets.instance.font26);
		ClickableFactory.setClick(invite, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.showPopup(new InviteFriendsContainer());
			}
		});
		add(invite);
		pack();
	}
}
