/*
 * Ambrosia purchase notice built on the single-button popup. It supplies the title and body text,
 * a sky blue title colour, a gems icon as the extra actor and a long yellow OKAY button. Its OK
 * action keeps the parent behaviour of closing the popup. Because the parent constructor calls
 * additionalActor and setAdditionalActorPosition, the icon is added and placed during
 * construction.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class BuyAmbrosiaApproval extends ApprovalBoxSpartania
{
	@Override
	protected ActionRunnable actionOk() {
		return super.actionOk();
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().BUY_AMBROSIA_TITLE;
	}
	@Override
	protected String getDescriptionString()
	{
		return LocalizationHolder.getCurrentLocalization().BUY_AMBROSIA_TEXT;
	}

	@Override
	protected Color getTitleColor()
	{
		return Colors.SKY_BLUE;
	}
	
	@Override
	protected Actor additionalActor() {
		Image img = new Image(GameAssets.instance.gemsIconAlias);
		// Scaling changes only how the icon is drawn, not the width and height that the alignment
		// below uses.
		img.setScale(1.3f);
		return img;
	}
	
	@Override
	public void setAdditionalActorPosition(Actor additionalActor) {
		// Centres the icon horizontally at 45% of the popup height, replacing the parent's
		// placement.
		additionalActor.setPosition(getWidth()/2, getHeight() * 0.45f, Align.center);
	}

	@Override
	protected SpartaniaButton getButtonOK()
	{
		// Only the look changes: the parent's addButtons still centres this button at y 80, and a
		// click still reaches actionOk.
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().OKAY);

		
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				actionOk().run();
			}
		});

		return button;
	}
}
