/*
 * A fixed-size scene2d group that lays added actors out in a row or column inside a ScrollPane,
 * with two blinking arrow images at its left and right edges. Each added item is wrapped in its
 * own group sized along the scroll axis. That size is appended to a running list, which
 * scrollToPage sums to turn a page index into a scroll percentage. Arrow visibility is recomputed
 * every frame by actions that read the pane's horizontal scroll state. Another container can be
 * tied to this one through addParallax, after which it copies this pane's scroll position, scaled
 * by a ratio, each frame.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

import java.util.ArrayList;

public class ScrollContainer extends Group {
	ScrollPane scroll;
	private ScrollPane secondScroll;
	Image leftArrow;
	Image rightArrow;
	boolean shouldShowArrows = false;
	private Group itemTable;
	private Group secondItemTable;
	Action blinkRightArrowAction;
	Action blinkLeftArrowAction;
	private boolean isHorizontal;
	/**
	 * Seeded with a leading 0, then gets one entry per addItem call holding that item's length
	 * along the scroll axis; spacers added through space or addEmpty are not recorded here.
	 */
	private ArrayList<Float> pagesSizeList;

	/**
	 * Builds a HorizontalGroup-backed pane plus a second VerticalGroup-backed pane, both with
	 * scrolling disabled on both axes; isHorizontal stays false, so addItem and scrollToPage work
	 * along the vertical axis.
	 */
	public ScrollContainer(float width, float height) {
		itemTable = new HorizontalGroup();
		secondItemTable = new VerticalGroup();
		pagesSizeList = new ArrayList<Float>();
		pagesSizeList.add(0f);
		itemTable.setTouchable(Touchable.childrenOnly);

		itemTable.setSize(width, height);
		secondItemTable.setTouchable(Touchable.childrenOnly);

		secondItemTable.setSize(width, height);

        createScroll(width, height);

        // setSize has to run before createArrows, which reads getWidth and getHeight to place the
        // arrows at the edges.
        setSize(width, height);

		// Create the arrows
		shouldShowArrows = true;
		createArrows();

		setTouchable(Touchable.childrenOnly);
	}

	/**
	 * Builds a single pane whose group type and allowed scroll axis both follow isHorizontal.
	 */
	public ScrollContainer(float width, float height, boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
		pagesSizeList = new ArrayList<Float>();
		if (isHorizontal) {
			itemTable = new HorizontalGroup();
		} else {
			itemTable = new VerticalGroup();
		}

		pagesSizeList.add(0f);

		itemTable.setTouchable(Touchable.childrenOnly);

		itemTable.setSize(width, height);

		createScroll(width, height, isHorizontal);

		setSize(width, height);

		// Create the arrows
		shouldShowArrows = true;
		createArrows();
		setTouchable(Touchable.childrenOnly);

	}

	private void createArrows() {
		// Prepare arrow sprites
		leftArrow = new Image(GameAssets.instance.arrow);
		// Rotating about the centre flips the shared arrow texture in place so it points the other
		// way without leaving its spot.
		leftArrow.setOrigin(Align.center);
		leftArrow.rotateBy(180f);
		leftArrow.setPosition(5, getHeight() / 2, Align.left);
		rightArrow = new Image(GameAssets.instance.arrow);
		rightArrow.setPosition(getWidth() - 5, getHeight() / 2, Align.right);

		// Create actions
		blinkLeftArrowAction = Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));
		blinkRightArrowAction = Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));

		// Check if arrows should be visible or not
		leftArrow.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				if (isVisible() && shouldShowArrows) {
					leftArrow.setVisible(scroll.getVisualScrollPercentX() > 0.1f && scroll.getMaxX() > 0f);
					if (!leftArrow.getActions().contains(blinkLeftArrowAction, false)) {
						leftArrow.addAction(blinkLeftArrowAction);
					}
				}
				return false;
			}
		}));
		rightArrow.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				if (isVisible() && shouldShowArrows) {
					// Mirror of the left check: the right arrow shows until the visual scroll
					// reaches 90 percent, so at 0.95 it hides.
					rightArrow.setVisible(scroll.getVisualScrollPercentX() < 0.9f && scroll.getMaxX() > 0f);
					if (!rightArrow.getActions().contains(blinkRightArrowAction, false)) {
						rightArrow.addAction(blinkRightArrowAction);
					}
				}
				return false;
			}
		}));

		addActor(leftArrow);
		addActor(rightArrow);
	}

    private void createScroll(float width, float height) {
        Group scrollContainer = new Group();

        // Prepare scroll drawing area
        scrollContainer.setSize(width, height);
        scrollContainer.setPosition(0, 0);
        scrollContainer.setTouchable(Touchable.childrenOnly);

        // Prepare scroll
        scroll = new ScrollPane(itemTable, new ScrollPane.ScrollPaneStyle());
        scroll.setScrollingDisabled(true, true);
        scroll.setSize(width, height);
        scroll.setX(10);
        scrollContainer.addActor(scroll);
        scroll.setTouchable(Touchable.childrenOnly);

        // Prepare second scroll
        secondScroll = new ScrollPane(secondItemTable, new ScrollPane.ScrollPaneStyle());
        secondScroll.setScrollingDisabled(true, true);
        secondScroll.setSize(width, height);
        secondScroll.setX(10);
        scrollContainer.addActor(secondScroll);
        secondScroll.setTouchable(Touchable.childrenOnly);

        addActor(scrollContainer);
    }

	private void createScroll(float width, float height, boolean isHorizontal) {
		Group scrollContainer = new Group();

		// Prepare scroll drawing area
		scrollContainer.setSize(width, height);
		scrollContainer.setPosition(0, 0);
		scrollContainer.setTouchable(Touchable.childrenOnly);

		// Prepare scroll
		scroll = new ScrollPane(itemTable, new ScrollPane.ScrollPaneStyle());
		// With touch focus kept, children still get their touch events after the pane starts a
		// drag.
		scroll.setCancelTouchFocus(false);
		// Only the axis named by isHorizontal stays scrollable; for example, true disables Y and
		// leaves X.
		scroll.setScrollingDisabled(!isHorizontal, isHorizontal);

		scroll.setSize(width, height);
		scrollContainer.addActor(scroll);
		scroll.setTouchable(Touchable.childrenOnly);

		addActor(scrollContainer);
	}

	/**
	 * Makes this pane follow parent every frame: on each axis this pane can scroll, its position
	 * becomes the parent's times ratio, so a parent scrollX of 400 with ratio 0.5 gives 200. The
	 * inner action returns true, so forever restarts it each frame.
	 */
	private void setScrollDependency(final ScrollContainer parent, final float ratio) {
		scroll.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				if (scroll.isScrollY()) {
					scroll.setScrollY(parent.scroll.getScrollY() * ratio);
				}

				if (scroll.isScrollX()) {
					scroll.setScrollX(parent.scroll.getScrollX() * ratio);
				}
				return true;
			}
		}));
	}

	public void addEmpty() {
		space(50);
	}

	public void addItem(Actor item) {
		addItem(item, Align.center, null);
	}

	/**
	 * Wraps item in a group as long as the item along the scroll axis and as large as this
	 * container across it. It places the item's align point at the wrapper's centre and records
	 * the length in pagesSizeList for scrollToPage. Unnamed wrappers are named containerItem.
	 */
	public void addItem(Actor item, int align, String actorName) {
		Group container = new Group();
		if (actorName != null) {
			container.setName(actorName);
		}
		if (isHorizontal) {
			container.setSize(item.getWidth(), getHeight());
			pagesSizeList.add(container.getWidth());

		} else {
			container.setSize(getWidth(), item.getHeight());
			pagesSizeList.add(container.getHeight());
		}
		item.setPosition(container.getWidth() / 2, container.getHeight() / 2, align);
		container.addActor(item);
		container.setTransform(false);
		if (actorName == null) {
			container.setName("containerItem");
		}
		itemTable.addActor(container);
	}

	public void addItem(Actor item, String actorName) {
		addItem(item, Align.center, actorName);
	}

	public void addParallax(final ScrollContainer container, final float ratio) {
		container.setTouchable(Touchable.disabled);
		// The follower stops taking touches, so it moves only through the scroll position copied
		// from this container.
		container.setScrollDependency(this, ratio);
	}

	public void clearItems() {
		itemTable.clear();
	}

	public Group getItemTable() {
		return itemTable;
	}

	public ScrollPane getScrollPane() {
		return scroll;
	}

	public boolean isHorizontal() {
		return isHorizontal;
	}

	/**
	 * layout refreshes the pane's scroll range from its current children before the percent is
	 * set, and updateVisualScroll snaps the drawn position to it instead of easing there.
	 */
	public void scrollToBottom() {
		scroll.layout();
		scroll.setScrollPercentY(100);
		scroll.updateVisualScroll();
	}

	/**
	 * Animates the horizontal percent toward 0 at 1/time per second, so time 2 moves 0.5 per
	 * second and a full sweep from 1 takes about 2 seconds. At 0.01 or below it snaps to 0 and the
	 * action ends. Calling layout each frame keeps the range current while items change.
	 */
	public void scrollToEndLeft(float time) {
		final float movementStepAmount = 1 / time;

		scroll.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				scroll.layout();
				if (scroll.getScrollPercentX() > 0.01f) {
					scroll.setScrollPercentX(scroll.getScrollPercentX() - movementStepAmount * delta);
					scroll.updateVisualScroll();
					return false;
				} else {
					scroll.setScrollPercentX(0);
					scroll.updateVisualScroll();
					return true;
				}
			}
		});
	}

	/**
	 * Same stepping as scrollToEndLeft but toward 1, finishing and snapping once the percent
	 * reaches 0.99.
	 */
	public void scrollToEndRight(float time) {

		final float movementStepAmount = 1 / time;
		scroll.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				scroll.layout();
				if (scroll.getScrollPercentX() < 0.99f) {
					scroll.setScrollPercentX(scroll.getScrollPercentX() + movementStepAmount * delta);
					scroll.updateVisualScroll();
					return false;
				} else {
					scroll.setScrollPercentX(1);
					scroll.updateVisualScroll();
					return true;
				}
			}
		});
	}

	public void scrollToPage(int pageNumNotAbsolute) {
		scrollToPage(pageNumNotAbsolute, 0);
	}

	/**
	 * Clamps the page to the list's range, then divides the sum of entries 0 through page by the
	 * sum of all entries except the last. With items of 100, 200 and 300 the list is [0, 100, 200,
	 * 300]. Page 1 gives 100 / 300, about 0.33, and page 2 gives 300 / 300 = 1, so each page
	 * scrolls to its item's starting offset, minus x.
	 */
	public void scrollToPage(int pageNumNotAbsolute, float x) {

		float scrollSize = 0;

		if (pageNumNotAbsolute > pagesSizeList.size() - 1) {
			pageNumNotAbsolute = pagesSizeList.size() - 1;
		} else if (pageNumNotAbsolute < 0) {
			pageNumNotAbsolute = 0;
		}

		float currentPosition = 0;
		for (int i = 0; i < pageNumNotAbsolute + 1; i++) {
			currentPosition += pagesSizeList.get(i);
		}

		for (int i = 0; i < pagesSizeList.size() - 1; i++) {
			scrollSize += pagesSizeList.get(i);
		}

		// With no items, or just one, the divisor is 0 and the call returns without scrolling.
		if (scrollSize == 0) {
			return;
		}

		if (isHorizontal) {
			scroll.setScrollPercentX((currentPosition - x) / scrollSize);
		} else {
			scroll.setScrollPercentY((currentPosition - x) / scrollSize);
		}
	}

	public void scrollToRight() {
		scroll.layout();
		scroll.setScrollPercentX(100);
		scroll.updateVisualScroll();
	}

	public void setScrollName(String name) {
		scroll.setName(name);
	}

	/**
	 * Sets both arrows' visibility at once; while false, the per-frame checks skip their work, so
	 * the arrows stay hidden.
	 */
	public void setShouldShowArrows(boolean shouldShowArrows) {
		this.shouldShowArrows = shouldShowArrows;
		leftArrow.setVisible(shouldShowArrows);
		rightArrow.setVisible(shouldShowArrows);
	}

	/**
	 * Adds an empty wrapper of the given length along the scroll axis and returns it; since it is
	 * not recorded in pagesSizeList, scrollToPage does not count its length.
	 */
	public Actor space(float space) {

		Group container = new Group();

		if (isHorizontal) {
			container.setSize(space, getHeight());
		} else {
			container.setSize(getWidth(), space);
		}
		container.setTransform(false);
		itemTable.addActor(container);
		return container;
	}
}
