/*
 * Builds a modal rate-the-game pop-up with a dimming overlay, a container with a title and prompt,
 * five star toggles, an approve button and a close button, all children of this group. The
 * constructor creates every actor, sizes the stars from the group's width and sets the starting
 * rating with updateStarButtons. It then calls setPositions and addToStage, so every actor must
 * exist before those two run. Star taps store their number in currentStarsChecked, and the approve
 * handler reads it to choose between the rate-app call and a feedback form.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ButtonFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.ui.labels.AlignedTextActor;

public class CustomRankUs extends Group
{
	
	
	public final String TAG = "CustomRankUs";

	
	// Properties ---------------------------------

	private GameAssets assets;
	/**
	 * Background and frame of the dialog; its size becomes the group's size and is the base for
	 * every child position computed in setPositions.
	 */
	private TextButton container;
	/**
	 * Dimming layer sized to the whole message stage and kept behind the container.
	 */
	private ButtonGame backgroundBlackOverlay;

	/**
	 * Buttons
	 */

	private TextButton btnCancel;
	private TextButton btnApprove;

	private TextButton btnStar1, btnStar2, btnStar3, btnStar4, btnStar5;
	private AlignedTextActor text;
	/**
	 * Holds the value passed to the last updateStarButtons call, not the number of checked stars;
	 * it is 6 once the constructor finishes.
	 */
	int currentStarsChecked = 0;
	
	/**
	 * Divisor for star size: each star is a square one seventh of the group width, e.g. 100 by 100
	 * for a 700-wide container.
	 */
	public float STAR_PART_OF_ALL = 7;
	
	/**
	 * labels
	 */
	private Label lblTitle;
	
	// Ctors ---------------------------------
	
	public CustomRankUs()
	{
		this.assets = PiratesGame.instance.services;
		
		// Create container template
		container = ButtonFactory.createTextButton(assets.bg, assets.bg, assets.bg, assets.font32, 0, 0, null,
				null);
		container.getLabel().setAlignment(Align.top);
		// Create title
		lblTitle = new Label(LocalizationHolder.getCurrentLocalization().FUN, new Label.LabelStyle(assets.font32, Color.WHITE));
		lblTitle.setPosition(container.getWidth() / 2, container.getHeight() - 40, Align.center);
		container.addActor(lblTitle);
		// The group takes the container's size here, and the star sizing below divides getWidth(),
		// so this must come before it.
		setSize(container.getWidth(), container.getHeight());

		// Create background overlay
		backgroundBlackOverlay = ButtonFactory.createButtonGame(assets.blankRegionP, 0, 0, null, null);
		backgroundBlackOverlay.setSize(PiratesGame.instance.messageStage.getWidth(), PiratesGame.instance.messageStage.getHeight());

		// Create close button
		btnCancel = ButtonFactory.createTextButton(assets.closeBtn, assets.closeBtn, assets.closeBtn, assets.font32, 0,
				0, new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						// Fires on press (touchDown), not on release, and only detaches this group
						// from its parent.
						closeWindow();
					}
				}, Sounds.click);

		btnApprove = ButtonFactory.createTextButton(new TextureRegion(assets.blueBtnPatch.getTexture()), new TextureRegion(
				assets.blueBtnPatch.getTexture()), new TextureRegion(assets.blueBtnPatch.getTexture()), assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						// Stars 4 and 5, and the untouched starting value 6, lead to the rate-app
						// call; stars 1 to 3 lead to the feedback form.
						if (currentStarsChecked > 3)
						{
							closeWindow();

							// postRunnable defers the rate-app call to the render thread at the
							// start of the next frame, after the pop-up has been removed.
							Gdx.app.postRunnable(new ActionRunnable(new Action2()
							{
								@Override
								public void run()
								{
									PiratesGame.instance.getAnalyticsSdk().rateApp();
								}
							}));
						}
						else
						{
							closeWindow();
							// Show feedback form
							new CustomInputForm("Don't like the game?", "Tell us why...", "Send");
						}
					}
				}, Sounds.click);
		// The OK label is a child of the button and spans its full size, so it moves with the
		// button when setPositions places it.
		btnApprove.addActor(new AlignedTextActor(LocalizationHolder.getCurrentLocalization().OK, Color.WHITE, assets.font32, Align.center,
				true, btnApprove.getWidth(), btnApprove.getHeight(), 25, 10, 10, 10));

		

		btnStar1 = ButtonFactory.createTextButton(assets.starRegion, assets.starRegion, assets.starCheckedRegion, assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						// Touching star 1 stores 1, and because updateStarButtons only checks
						// stars whose number is below that value, every star ends up unchecked.
						updateStarButtons(1);
					}
				}, Sounds.click);
		
		
		btnStar1.setSize(getWidth() / STAR_PART_OF_ALL, getWidth() / STAR_PART_OF_ALL);

		btnStar2 = ButtonFactory.createTextButton(assets.starRegion, assets.starRegion, assets.starCheckedRegion, assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						updateStarButtons(2);
					}
				}, Sounds.click);
		btnStar2.setSize(getWidth() / STAR_PART_OF_ALL, getWidth() / STAR_PART_OF_ALL);

		btnStar3 = ButtonFactory.createTextButton(assets.starRegion, assets.starRegion, assets.starCheckedRegion, assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						updateStarButtons(3);
					}
				}, Sounds.click);
		btnStar3.setSize(getWidth() / STAR_PART_OF_ALL, getWidth() / STAR_PART_OF_ALL);

		btnStar4 = ButtonFactory.createTextButton(assets.starRegion, assets.starRegion, assets.starCheckedRegion, assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						updateStarButtons(4);
					}
				}, Sounds.click);
		btnStar4.setSize(getWidth() / STAR_PART_OF_ALL, getWidth() / STAR_PART_OF_ALL);

		btnStar5 = ButtonFactory.createTextButton(assets.starRegion, assets.starRegion, assets.starCheckedRegion, assets.font32, 0, 0,
				new ActorGestureListener()
				{
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						super.touchDown(event, x, y, pointer, button);
						updateStarButtons(5);
					}
				}, Sounds.click);
		btnStar5.setSize(getWidth() / STAR_PART_OF_ALL, getWidth() / STAR_PART_OF_ALL);

		// Start with every star checked
		updateStarButtons(6);
		// Create text labels
		text = new AlignedTextActor(LocalizationHolder.getCurrentLocalization().PLEASE_RATE, Color.WHITE, assets.font32, Align.center, container.getWidth() - 30);

		// Initialize 2d positions
		setPositions(PiratesGame.instance.messageStage);

		// Add actors to stage
		addToStage();
	}

	// Methods ---------------------------------

	/**
	 * Adds all actors to this group
	 */
	private void addToStage()
	{
		// Background black overlay
		addActor(backgroundBlackOverlay);

		// Children draw in the order they are added, so the overlay sits under the container while
		// the stars and the prompt text, added last, draw on top.
		addActor(container);

		// Raises this whole group above its siblings in the parent it already has.
		toFront();
		backgroundBlackOverlay.toFront();
		container.toFront();
		btnApprove.toFront();

		if (btnCancel != null)
		{
			addActor(btnCancel);
			btnCancel.toFront();
		}
		
		addActor(btnApprove);
		

		addActor(btnStar1);

		addActor(btnStar2);

		addActor(btnStar3);

		addActor(btnStar4);

		addActor(btnStar5);


		addActor(text);
	}

	/**
	 * remove window
	 */
	final void closeWindow()
	{

		// Remove actor
		this.remove();
	}

	/**
	 * Set each speicific actors position inside the container (Align type - Align.x)
	 * 
	 * @param stage
	 *            Current stage - used to determine position of entire popup (if supplied)
	 */
	private void setPositions(Stage stage)
	{
		// Positions of elements

		if (btnCancel != null)
		{
			// Set cancel button's position
			btnCancel.setPosition((container.getWidth() - btnCancel.getWidth()) + 30, (container.getHeight() - btnCancel.getHeight()) + 30);
		}
		// Set approve button's position
		btnApprove.setPosition(container.getX(Align.center), btnApprove.getHeight(), Align.center);

		// Set each star button's location
		float containerX = container.getX();
		float containerWidth = container.getWidth();
		// Star row height: each star's bottom edge sits at 1/2.5, that is 40%, of the container
		// height above the container's bottom.
		float contanierHeight = (container.getHeight() / 2.5f);

		// Left edges sit at 1/12, 3/12, 5/12, 7/12 and 9/12 of the container width plus 5, one
		// sixth of the width apart; for a width of 600 they are 55, 155, 255, 355 and 455, each
		// star about 86 wide.
		btnStar1.setPosition((0.083333336f * containerWidth) + containerX + 5, container.getY() + contanierHeight);
		btnStar2.setPosition((0.25f * containerWidth) + containerX + 5, container.getY() + contanierHeight);
		btnStar3.setPosition((0.41666666f * containerWidth) + containerX + 5, container.getY() + contanierHeight);
		btnStar4.setPosition((0.58333331f * containerWidth) + containerX + 5, container.getY() + contanierHeight);
		btnStar5.setPosition(containerX + (containerWidth * 0.75f) + 5, container.getY() + contanierHeight);

		// The prompt starts 20 units in from the left, at 1/1.3, about 77%, of the container
		// height.
		text.setPosition((container.getX() + 20), (container.getY() + (container.getHeight() / 1.3f)));

		// Set backgroundBlackOverlay's position to center of windows
		backgroundBlackOverlay.setPosition(container.getX(Align.center), container.getY(Align.center), Align.center);

		// If stage was supplied
		if (stage != null)
		{
			// Set position of entire popup
			this.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
		}
	}

	/**
	 * Update stars checked (each time new checked is)
	 * 
	 * @param currenStars
	 *            number of the star that was touched
	 */
	final void updateStarButtons(int currenStars)
	{
		// Star k is checked only when the argument exceeds k: 1 checks none, 4 checks stars 1 to
		// 3, and 6 checks all five.
		currentStarsChecked = currenStars;

		btnStar1.setChecked(currenStars > 1 ? true : false);
		btnStar2.setChecked(currenStars > 2 ? true : false);
		btnStar3.setChecked(currenStars > 3 ? true : false);
		btnStar4.setChecked(currenStars > 4 ? true : false);
		btnStar5.setChecked(currenStars > 5 ? true : false);
	}
}
