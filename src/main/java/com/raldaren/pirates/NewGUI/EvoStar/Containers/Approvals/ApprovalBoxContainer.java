/*
 * Base for modal confirmation popups sized as a fraction of the message stage. Each constructor
 * sizes the popup and then calls the abstract addButtons, so subclasses build and place their
 * buttons before their own constructors run. The button factories wire each click to call actionOk
 * or actionCancel at click time. What those actions do, and the title and description text, are
 * left to subclasses.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public abstract class ApprovalBoxContainer extends BasePopup
{
    protected SpartaniaButton buttonCancel;
    protected SpartaniaButton buttonOK;

	public ApprovalBoxContainer()
	{
		// Default size is three fifths of the message stage on each side, so a 1280 by 720 stage
		// gives a 768 by 432 popup.
		super(PiratesGame.instance.messageStage.getWidth() * 3 / 5, PiratesGame.instance.messageStage.getHeight() * 3 / 5);
		addButtons();

	}

	public ApprovalBoxContainer(float ratio)
	{
        // The ratio scales both sides alike, so 0.5 on a 1280 by 720 stage gives 640 by 360.
        super(PiratesGame.instance.messageStage.getWidth() * ratio, PiratesGame.instance.messageStage.getHeight() * ratio);
        addButtons();
	}

    /**
     * Runs inside the superclass constructor chain, before subclass fields are assigned, so
     * overrides must not rely on those fields.
     */
    protected abstract void addButtons();
    protected abstract ActionRunnable actionCancel();
    protected abstract ActionRunnable actionOk();
    protected abstract String getDescriptionString();
    @Override
    protected abstract String getTitleString();

	protected SpartaniaButton getButtonCancel()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().CANCEL);

		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				// actionCancel is called on every click rather than once at creation, so overrides
				// take effect and each click gets a new runnable.
				actionCancel().run();
			}
		});

		return button;
	}

	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().OK);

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
