/*
 * Shows a permission prompt for push notifications, with a blue confirm button and a red cancel
 * button side by side under the label text. Confirming stores a flag in encrypted preferences,
 * asks the game's sounds service to request push permission and closes the dialog. Cancelling goes
 * to the inherited funcCancel.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

public class PermissionContainer extends AbstractOracleContainer
{

	@Override
	protected void addButtons()
	{
		SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.BLUE, getOkText());
		ClickableFactory.setClick(ok, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcOk();
			}
		});

		SpartaniaButton cancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.RED, getCancelText());
		ClickableFactory.setClick(cancel, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcCancel();
			}
		});

		Group buttons = new Group();
		// The row is two ok-widths plus 60 wide. With ok at 200 wide, the row is 460, ok spans 0
		// to 200 and cancel's right edge sits at 460, which leaves a 60 gap when both buttons are
		// equally wide.
		buttons.setSize(ok.getWidth() * 2 + 60, ok.getHeight());
		ok.setPosition(0, 0, Align.bottomLeft);
		cancel.setPosition(buttons.getWidth(), 0, Align.bottomRight);
		buttons.addActor(ok);
		buttons.addActor(cancel);
		tbl.add(buttons).align(Align.bottom);
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationHolder.getCurrentLocalization().ALLOW_PUSH;
	}
	
	@Override
	protected void funcOk()
	{
		EncryptedPrefs.putBoolean("nnsp_apios", true);
		PiratesGame.instance.getSounds().requestPushPermission();
		closeOracle();
	}
}
