/*
 * Shows a full-stage loading overlay in one of two modes chosen by onClose. With no callback it
 * shows tip text plus Next and Home buttons and waits for a click. With a callback it shows no
 * buttons and, once shown, runs the callback on the application thread after a short delay. Each
 * show posts a TIP_SCREEN_OPENED event, and the background is always cream.
 */
package com.raldaren.pirates.tip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.tips.LoadingOverlay;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;

public class TipScreen extends BaseScreen {
    /**
     * Null selects the interactive tip mode; non-null selects the timed auto-close mode.
     */
    final Runnable onClose;
	private final LoadingOverlay tipActor;
	
	public TipScreen(Runnable onClose) {
		super(PiratesGame.instance, "TipScreen");
        this.onClose = onClose;

		// The overlay is sized to the whole stage and added before the buttons, so the buttons
		// draw above it.
		tipActor = new LoadingOverlay(getStage().getWidth(), getStage().getHeight());

		getStage().addActor(tipActor);
		if (onClose == null) {
			tipActor.setTipText(LocalizationHolder.getCurrentLocalization().TIP);
			addButtons();
		}

		updateTimeEvents = false;
	}

	private void addButtons() {
		SpartaniaButton nextButton = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().NEXT);
		ClickableFactory.setClick(nextButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, new NextButtonAfter(this));
		// The buttons sit 25 units in from the side edges at height 200, anchored by their bottom
		// corners.
		nextButton.setPosition(getStage().getWidth() - 25, 200, Align.bottomRight);
		getStage().addActor(nextButton);

		SpartaniaButton homeButton = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().HOME);
		ClickableFactory.setClick(homeButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, new HomeButtonAfter(this));
		homeButton.setPosition(25, 200, Align.bottomLeft);
		getStage().addActor(homeButton);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Detaches the overlay from the stage after the base cleanup.
		tipActor.remove();
	}

	@Override
	protected void render(Color color, float delta) {
		// Ignores the passed color so the screen is always cleared with cream.
		super.render(Colors.CREAM, delta);
	}

	@Override
	public void show() {
		super.show();

		// post an event
		EventBus.post(new TextHolder("TIP_SCREEN_OPENED"));

		if (onClose != null) {
            // The nested delays add up to 2.52 seconds (2.5 plus 0.02) before
            // DelayedCallbackAction posts onClose.
            getStage().addAction(
                    Actions.sequence(
                            Actions.delay(2.5f),
                            Actions.sequence(
                                    Actions.delay(0.02f),
                                    new DelayedCallbackAction(this))));
        }
	}
}
