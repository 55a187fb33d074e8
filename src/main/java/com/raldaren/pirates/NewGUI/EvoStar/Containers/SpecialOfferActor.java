/*
 * Builds a full-screen special-offer popup with a rotating backdrop, a greeting with the player's
 * name, a title, and buy and not-now buttons between two trumpet decorations. A countdown row sits
 * below. Buy purchases the offer's active SKU through StoreHelper and closes the popup; not-now
 * only closes it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.ActiveSpecialOfferTimer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class SpecialOfferActor extends WidgetGroup {

	SpecialOfferResult offer;

	public SpecialOfferActor(SpecialOfferResult offer) {
		this.offer = offer;
		// Added before the table, so it is drawn behind everything else.
		WinningRotationActor rotate = new WinningRotationActor();
		setFillParent(true);
		addActor(rotate);

		init();
	}

	private Actor getButtons() {
		HorizontalGroup buttons = new HorizontalGroup();
		buttons.addActor(getBuyButton());
		buttons.space(50);
		buttons.addActor(getCancelButton());

		// The group is sized to its preferred size, with 50 px between the buttons. childrenOnly
		// lets the buttons receive touches while the group itself does not.
		buttons.setSize(buttons.getPrefWidth(), buttons.getPrefHeight());

		buttons.setTouchable(Touchable.childrenOnly);

		return buttons;
	}

	private Actor getBuyButton() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().DO_WANT);
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {

			@Override
			public void after() {

				// The purchase is started before the popup closes.
				StoreHelper.purchaseItem(offer.activeOfferSku);

				PopupHelper.closePopup();

			}
		});

		return button;
	}

	private Actor getCancelButton() {

		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().NOT_NOW);
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {

			@Override
			public void after() {

				PopupHelper.closePopup();
			}
		});

		return button;
	}

	private void init() {
		Table wrapper = new Table();
		
		Table contentTable = getContentTable();

		// The table has three columns (left trumpet, content, right trumpet), then a timer row
		// spanning all three.
		wrapper.add(new TrumpetsContainer(false)).align(Align.topLeft);
		wrapper.add(contentTable);
		wrapper.add(new TrumpetsContainer(true)).align(Align.topRight).row();
		wrapper.add(getTimer()).colspan(3);
		

		// Moves the content to the end of the wrapper's children so it draws over the trumpets
		// where they overlap.
		contentTable.toFront();
		

		wrapper.setFillParent(true);

		addActor(wrapper);
	}

	private Table getContentTable() {
		Table t = new Table();

		// The negative top padding lifts the greeting 50 px, and padBottom leaves 5 px above the
		// title.
		t.add(getUsername()).padBottom(5).padTop(-50).row();
		t.add(getTitle()).row();

		t.add(getButtons());
		
		return t;
	}

	private Label getTitle() {
		return new Label(LocalizationHolder.getCurrentLocalization().CONGRATS_OFFER, new LabelStyle(PiratesGame.instance.services.font30, Color.WHITE));
	}

	private Actor getUsername() {
		Group g = new Group();
		Label lbl = new Label(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().DEAR_COMMANDER, Perets.gameData().name), new LabelStyle(
			GameAssets.instance.font42, Color.GREEN));

		// A plain Group reports no preferred size, so it is given the label's size to give its
		// table cell real bounds.
		g.setSize(lbl.getPrefWidth(), lbl.getPrefHeight());

		g.addActor(lbl);

		return g;

	}

	private HorizontalGroup getTimer() {
		ActiveSpecialOfferTimer timerActor = new ActiveSpecialOfferTimer();

		HorizontalGroup cont = new HorizontalGroup();

		Label lbl = new Label(LocalizationHolder.getCurrentLocalization().AVAILABLE_FOR, new LabelStyle(GameAssets.instance.font32, Color.WHITE));

		// The width is the label plus the timer and the height is the timer's, so the row has
		// bounds for its table cell.
		cont.setSize(lbl.getPrefWidth() + timerActor.getWidth(), timerActor.getHeight());

		cont.addActor(lbl);
		cont.addActor(timerActor);

		cont.setPosition(getWidth() * 0.9f, 20, Align.bottom);

		return cont;
	}

	private Label getDescription() {
		return new Label(LocalizationHolder.getCurrentLocalization().GREAT_POWER, new LabelStyle(PiratesGame.instance.services.font32, Color.WHITE));
	}
}
