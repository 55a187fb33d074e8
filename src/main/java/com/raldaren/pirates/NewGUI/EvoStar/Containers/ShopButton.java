/*
 * Shows the shop icon with a localized caption; a click plays the click sound and opens a new
 * store popup. It listens on the event bus for menu clicks and fades itself out or back in when
 * the event's defense-screen flag matches its own. An event for the other kind of screen leaves it
 * untouched.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.ScrollStorePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * The Class ShopButton.
 */
public class ShopButton extends Group {

	/** The shop icon. */
	private Image shopIcon;

  private boolean isDefenceScreen;

  /**
   * Instantiates a new shop button.
   */
	public ShopButton(boolean defScreen) {
		// The image comes first because it sets the group size that the caption's position is
		// computed from.
		setImage();
		setLabel();
		setClick();

    this.isDefenceScreen = defScreen;
    // From here on, menu click events posted on the bus reach onMenuClicked.
    EventBus.register(this);
	}

  /**
	 * Sets the click event.
	 */
	private void setClick() {

    ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
      @Override
      public void after() {
        // A new popup instance is built on every click.
        PopupHelper.showPopup(new ScrollStorePopup(), true, true);
      }
    }, false, true);
	}

	/**
	 * Sets the image.
	 */
	private void setImage() {
		shopIcon = new Image(AtlasCache.getShop());
		setSize(shopIcon.getWidth(), shopIcon.getHeight());
		addActor(shopIcon);
	}

	/**
	 * Sets the label.
	 */
	private void setLabel() {
		Label shopLbl = new Label(LocalizationHolder.getCurrentLocalization().SHOP,new LabelStyle(AtlasCache.getFont(), Color.WHITE));
		// The caption is centred horizontally, with its bottom at 20% of the icon height.
		shopLbl.setPosition(getWidth() / 2, getHeight() * 0.2f, Align.bottom);
		addActor(shopLbl);
	}

  @Subscribe
  public void onMenuClicked(MenuClickedEvent e) {
    // Only a matching screen type acts, and the button then flips between shown and hidden. Hiding
    // fades over 0.2 s before turning visibility off; showing turns visibility on first so the
    // fade-in can be seen.
    if ( isDefenceScreen && e.isMenuOnDefenseScreen() && isVisible() ) {
        this.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
    }
    else if ( !isDefenceScreen && !e.isMenuOnDefenseScreen() && isVisible() ) {
      this.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
    }
    else if ( isDefenceScreen && e.isMenuOnDefenseScreen() && !isVisible() ) {
      this.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.2f)));
    }
    else if ( !isDefenceScreen && !e.isMenuOnDefenseScreen() && !isVisible() ) {
      this.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.2f)));
    }
  }
}
