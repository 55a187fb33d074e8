/*
 * Two-button confirmation popup with OK at one third of the width and Cancel at two thirds, both
 * resting on the bottom edge. In this class the button factories and text getters return null, so
 * subclasses supply the real buttons, title and text. OK and Cancel both close the popup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.screentransition.PopupHelper;

public class ApprovalBoxTwoButtons extends ApprovalBoxContainer
{
	public ApprovalBoxTwoButtons()
	{
		super();

        Label descriptionLabel = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWidth(getWidth()*0.8f);
        descriptionLabel.setWrap(true);
        // Align.top makes this y the label's top edge, placed the label's current height below
        // getTitleHeight.
        descriptionLabel.setPosition(getWidth()/2,getTitleHeight()-descriptionLabel.getHeight(), Align.top);
        addActor(descriptionLabel);
	}

	/**
	 * This constructor still runs the superclass no-argument constructor, so the size and buttons
	 * are set up. It adds no description label, which lets a subclass add its own once its fields
	 * are set.
	 */
	public ApprovalBoxTwoButtons(boolean override)
	{

	}

	@Override
	protected ActionRunnable actionCancel()
	{
		return new ActionRunnable(new Action2(){
			@Override
			public void run() {
                PopupHelper.closePopup();
			}
		});
	}

	@Override
	protected ActionRunnable actionOk()
	{
		return new ActionRunnable(new Action2(){
			@Override
			public void run() {
                PopupHelper.closePopup();
			}
		});
	}
	@Override
	protected String getTitleString()
	{
		return null;
	}
	@Override
	protected void addButtons()
	{
		buttonOK = getButtonOK();
        if(buttonOK != null) {
            // Centring at half the button height puts the button's bottom edge at y 0; in a
            // 768-wide popup OK sits at x 256 and Cancel at x 512.
            buttonOK.setPosition(getWidth() / 3, buttonOK.getHeight()/2, Align.center);
            addActor(buttonOK);
        }

		buttonCancel = getButtonCancel();

        if(buttonCancel != null) {
            buttonCancel.setPosition(2*getWidth() / 3, buttonCancel.getHeight()/2, Align.center);
            addActor(buttonCancel);
        }
	}


	@Override
	protected SpartaniaButton getButtonCancel()
    {
        return null;
    }

	@Override
	protected SpartaniaButton getButtonOK()
	{
		return null;
	}

	@Override
	protected String getDescriptionString()
	{
		return null;
	}

}
