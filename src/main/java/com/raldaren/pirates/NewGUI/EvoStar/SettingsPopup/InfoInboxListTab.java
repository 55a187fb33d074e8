/*
 * Shows the cached info inbox messages as a scrolling list with striped row backgrounds, or a
 * loading or error view instead. The constructor creates the scroll area and both labels, then
 * calls requestData, which runs fillScroll and updateView in that order. fillScroll reads the
 * shared Perets.staticInfoInboxData, adds one row per message and sets the two status flags that
 * updateView then reads to choose which single view to attach. Each row background texture is kept
 * in rowBackgrounds until clearTabBeforeRemove disposes them.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.perets.Models.InfoInboxModel;
import com.raldaren.pirates.perets.Perets;

public class InfoInboxListTab extends ActorBaseContainer {
    protected Label loading;
    protected Label error;
    protected ScrollContainer scrollContainer;
    /**
     * These two flags select the view in updateView, where an error outranks loading.
     */
    protected boolean isLoading = false;
    protected boolean isError = false;

    private Texture oddBackground;
    private Texture evenBackground;
    /**
     * Every row texture goes here, since the odd and even fields keep only the latest of each.
     */
    private final Array<Texture> rowBackgrounds = new Array<Texture>();

    /**
     * The scroll area is 20 pixels shorter than the tab, leaving the strip that fillScroll keeps
     * free at the bottom.
     */
    public InfoInboxListTab(float width, float height) {
	super(width, height);
	scrollContainer = new ScrollContainer(this.getWidth(), this.getHeight() - 20, false);
	createLoadingLabels();
	createErrorLabels();

	requestData();
    }

    /**
     * Even indexes get an iron background and odd ones charcoal, so rows alternate from the first
     * row down.
     */
    protected void addMessageRow(InfoInboxModel inboxModel, int index) {

	InfoInboxMessageRow messageRow = new InfoInboxMessageRow(inboxModel,scrollContainer.getWidth());
	Group group = new Group();

	// Alternate background:
	if (index % 2 == 0) {
	    // The background is the scroll width and 30 pixels taller than the row; a 70-pixel row
	    // gets a 100-pixel strip with the row centred 15 pixels from each edge.
	    Pixmap pixmap = getPixmap(false, messageRow.getHeight());
	    group.setSize(pixmap.getWidth(), pixmap.getHeight());

	    evenBackground = new Texture(pixmap);
	    rowBackgrounds.add(evenBackground);
	    // The texture keeps its own copy of the pixels, so the pixmap is freed at once.
	    pixmap.dispose();

	    group.addActor(new Image(evenBackground));

	} else {
	    Pixmap pixmap = getPixmap(true, messageRow.getHeight());
	    group.setSize(pixmap.getWidth(), pixmap.getHeight());

	    oddBackground = new Texture(pixmap);
	    rowBackgrounds.add(oddBackground);
	    pixmap.dispose();

	    group.addActor(new Image(oddBackground));
	}

	messageRow.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
	group.addActor(messageRow);

	// The group carrying background and row becomes one scroll item, so both scroll together.
	scrollContainer.addItem(group);
    }

    /**
     * Frees every row texture made so far; rows already in the scroll container still point at
     * them, so this belongs just before the tab is taken off screen.
     */
    public void clearTabBeforeRemove() {
	for (Texture texture : rowBackgrounds) texture.dispose();
	rowBackgrounds.clear();
    }

    protected void createErrorLabels() {
        error = new Label(LocalizationHolder.getCurrentLocalization().NO_ERROR_MSGS, new LabelStyle(
    		PiratesGame.instance.services.font28, Color.RED));
		
		error.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
    }

    protected void createLoadingLabels() {
	loading = new Label(LocalizationHolder.getCurrentLocalization().LOADING, new LabelStyle(
		PiratesGame.instance.services.font28, Color.WHITE));
	
	loading.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
	 
    }

    protected void fillScroll() {
	// With the container as wide as the tab this puts its left edge at 0; the next line then sets
	// its bottom 20 pixels up, overriding the centred Y.
	scrollContainer.setPosition(getWidth() / 2, 0, Align.center);
	scrollContainer.setY(20);

	// Null or empty message data marks the error state; otherwise every message is added in list
	// order.
	if (Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size() > 0) {
	    for (int i = 0; i < Perets.staticInfoInboxData.messages.size(); i++) {
		addMessageRow(Perets.staticInfoInboxData.messages.get(i), i);
	    }
	    isLoading = false;
	    isError = false;
	}
	else {
	    isLoading = false;
	    isError = true;
	}
    }

    /**
     * A true flag gives charcoal and false gives iron; the strip height is the given height plus
     * 30, cut to whole pixels.
     */
    protected Pixmap getPixmap(boolean flag, float height) {
	Color c = Colors.IRON;
	Color b = flag ? Colors.CHARCOAL : c;

        return PixmapFactory.createPixmap((int) scrollContainer.getWidth(), (int) (height + 30), b, false);
    }

    public void hide() {
	this.setVisible(false);
	// Scrolls back to the top so the list opens from its first message when shown again.
	scrollContainer.getScrollPane().setScrollY(0);
    }

    public void requestData() {
	// Marks loading and clears any earlier error before the list is filled and the view chosen.
	isLoading = true;
	isError = false;
	fillScroll();
	updateView();
    }

    public void show() {
	this.setVisible(true);
    }

    public void updateView() {
	// Data is checked again here, so an empty or missing inbox shows the error label even when the
	// flags say otherwise.
	if (isError || Perets.staticInfoInboxData == null || Perets.staticInfoInboxData.messages.size() == 0) {
	    // Each branch clears all children first, so only one of the error, loading or list views
	    // is attached at a time.
	    clearChildren();
	    addActor(error);
	} else if (isLoading) {
	    clearChildren();
	    addActor(loading);
	    addActor(Loader.getSmallLoader(getWidth(),getHeight()));
	} else {
	    clearChildren();
	    addActor(scrollContainer);
	}
    }

}
