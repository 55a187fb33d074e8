/*
 * Single-button popup with a wrapped description block in the upper part, one centred OK button
 * near the bottom, and an optional extra actor supplied by subclasses. Both Cancel and OK only
 * close the popup. addButtons runs twice during construction, once from the superclass constructor
 * and once from setContent. Each run removes the previous OK button, so only one stays.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.screentransition.PopupHelper;

public class ApprovalBoxSpartania extends ApprovalBoxContainer
{
	public ApprovalBoxSpartania()
	{
		super();
		setContent();
		// additionalActor is a hook that returns null here; subclasses return an actor and may
		// override setAdditionalActorPosition to place it.
		Actor additionalActor = additionalActor();
		if(additionalActor != null) {
			setAdditionalActorPosition(additionalActor);
			addActor(additionalActor);
		}
	}
	
	public ApprovalBoxSpartania(Actor actorToDraw)
	{
		super();
		setContent();
		if(actorToDraw != null) {
			// This constructor skips the additionalActor hook and centres the given actor 10 units
			// below the popup's middle.
			actorToDraw.setPosition(getWidth()/2, getHeight()/2-10, Align.center);
			addActor(actorToDraw);
		}
	}

	private void setContent()
	{
		addButtons();


		// description text
		Group descriptionContainer = new Group();
		// The container spans 80% of the width and 42% of the height, with its top at 72% of the
		// height; for a 432-high popup that is about 181 high, reaching from about 130 up to 311.
		descriptionContainer.setSize(getWidth()*0.8f,getHeight()*0.42f);

            Label spartaMsg = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));

            spartaMsg.pack();
            spartaMsg.setWrap(true);
            // Filling the parent makes the label wrap at the container width, and top alignment
            // keeps the text starting at the container's top edge.
            spartaMsg.setFillParent(true);
            spartaMsg.setAlignment(Align.top);

			descriptionContainer.setPosition(getWidth()/2 ,getHeight()*0.72f,Align.top);

			descriptionContainer.addActor(spartaMsg);

		this.addActor(descriptionContainer);
		spartaMsg.toFront();


	}
	protected Actor additionalActor() {
		return null;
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
	protected    void addButtons() {
		// Removes the button left by an earlier call so the second run of addButtons does not
		// leave two OK buttons; on the first call there is no earlier button.
		removeActor(buttonOK);
		buttonOK = getButtonOK();
		if(buttonOK != null) {
			buttonOK.setPosition(   getWidth()/2, 80, Align.center);
            buttonOK.setName("SyncFailed");
            addActor(buttonOK);
		}
	}


	@Override
	protected SpartaniaButton getButtonCancel()
    {
        // Returning null means this popup has no Cancel button, and addButtons here never asks for
        // one.
        SpartaniaButton button = null;
        return button;
    }

	@Override
	protected SpartaniaButton getButtonOK()
	{
		return super.getButtonOK();
	}

	@Override
	protected String getDescriptionString() {
		return "";
	}

	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().SPARTANIA;
	}

	
	public void setAdditionalActorPosition(Actor additionalActor) {
		additionalActor.setPosition(getWidth()/2+20, getHeight()/4+10 , Align.bottom);
	}
	
}
