/*
 * Builds an 800x500 feedback box with a title, a text field that shows the hint until the player
 * types, and a send button. A tap on the button hides the on-screen keyboard and sends the typed
 * text through LocalPerets.sendUserFeedback. The popup closes whether the call succeeds or fails.
 * Building one is enough to show it, because the constructor ends with PopupHelper.showPopup.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CustomTextInput;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * Feedback popup: a title, a text box showing the hint until the player types, and a button that
 * sends the text as user feedback and closes the popup. It shows itself when built.
 */
public class CustomInputForm extends ActorBaseContainer
{
	/**
	 * Final and read in the click handler, so the handler sends whatever text the field holds at
	 * the moment of the tap.
	 */
	private final CustomTextInput input;

	public CustomInputForm(String title, String hint, String buttonText)
	{
		super(new Image(GameAssets.instance.approvalBoxPatch), 800, 500);

		Label titleLabel = new Label(title, new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE));
		// Centred 60 pixels below the top edge, at y 440 of 500.
		titleLabel.setPosition(getWidth() / 2, getHeight() - 60, Align.center);
		addActor(titleLabel);

		input = new CustomTextInput(true);
		input.setMessageText(hint);
		// 700 by 225: 50 pixels of margin on each side and 45% of the height.
		input.setSize(getWidth() - 100, getHeight() * 0.45f);
		input.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(input);

		SpartaniaButton send = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, buttonText);
		// Bottom-centred 30 pixels above the box's lower edge.
		send.setPosition(getWidth() / 2, 30, Align.bottom);
		ClickableFactory.setClick(send, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after()
			{
				// The keyboard is hidden before the request goes out, so it does not stay open
				// over the closing popup.
				input.getOnscreenKeyboard().show(false);
				LocalPerets.sendUserFeedback(input.getText(), new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
					@Override
					public void onComplete(BooleanResult result)
					{
						// Success and failure both close the popup, so a failed send never leaves
						// the player stuck in the form.
						PopupHelper.closePopup();
					}

					@Override
					public void onFail(PeretsError error)
					{
						PopupHelper.closePopup();
					}
				}, false));
			}
		});
		addActor(send);

		// Shown only after every child has been added; callers should not show it again.
		PopupHelper.showPopup(this);
	}
}
