/*
 * Lays out a popup as three side-by-side columns: tabs on the left, content in the middle and an
 * extra column on the right. It is built from an ordered map of tabs to scroll elements. With more
 * than one entry it builds a vertical tab column; with exactly one entry it shows that element
 * without tabs. Clicking an unselected tab syncs the selected flag on every tab and element, then
 * swaps the middle column. clearPopupBeforeRemove closes and detaches each element and empties the
 * map.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.PopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;

import java.util.LinkedHashMap;

public class NewBasePopup extends BasePopup {

    /**
     * Insertion order sets the tab order from top to bottom, and it also decides the single entry
     * shown when there is only one.
     */
    protected LinkedHashMap<PopupTabElement, PopupScrollElement> elements;
    private PopupScrollElement curElement;
    private Group tabsPart, mainPart, extraPart;

    public NewBasePopup(float width, float height, LinkedHashMap<PopupTabElement, PopupScrollElement> elements) {
        super(width, height, false, false);
        this.elements = elements;
        // init must run after elements is assigned, because addElements reads it.
        init(width,height);
        setTransform(false);
    }

    public NewBasePopup(LinkedHashMap<PopupTabElement, PopupScrollElement> elements) {
        this(PiratesGame.instance.messageStage.getWidth() * GameConfig.popupWidthRatio, PiratesGame.instance.messageStage.getHeight() * GameConfig.popupHeightRatio, elements);
    }

    private void addElements() {
        // A null or empty map leaves the middle column empty.
        if (elements != null && elements.keySet().size() > 1)
            addTabs();
        else if (elements != null && elements.keySet().size() == 1)
            setMainPart(elements.get(elements.keySet().toArray()[0]));
    }

    private void addTabs() {
        VerticalGroup verticalGroup = new VerticalGroup();
        for (PopupTabElement tabElement : elements.keySet()) {
            // Each tab that starts out selected calls setMainPart, so if several are selected the
            // last one wins. If none is selected, the middle stays empty until a tab is clicked.
            if (tabElement.isSelected()) {
                elements.get(tabElement).setSelected(true);
                setMainPart(elements.get(tabElement));
            }
            tabElement.addListener(onTabClick(tabElement));
            verticalGroup.addActor(tabElement);
        }
        verticalGroup.pack();
        verticalGroup.setPosition(-5, tabsPart.getHeight() / 2, Align.left);
        tabsPart.addActor(verticalGroup);
    }

    private void init(float width,float height) {
        setSize(width, height);
        setParts();
        addElements();
    }

    final void setMainPart(PopupScrollElement element) {
        // The previous element is unselected and the middle column is cleared, so only one wrapper
        // popup is ever in it.
        if (curElement != null) {
            curElement.onUnselect();
            mainPart.clear();
        }
        this.curElement = element;
        this.curElement.onSelect();
        // The position is reset here before the relative moveBy below, so showing the same element
        // again does not add up the offset.
        this.curElement.setPosition(mainPart.getWidth() / 2, 0, Align.bottom);
        // Each selection wraps the element in a new anonymous BasePopup sized 83% by 90% of the
        // message stage.
        BasePopup popup = new BasePopup(PiratesGame.instance.messageStage.getWidth() * 0.83f, PiratesGame.instance.messageStage.getHeight() * 0.9f, true, false) {
        };
        element.getScrollPane().setHeight(PiratesGame.instance.messageStage.getHeight() * 0.85f);
        // With a stage height of 720, the scroll pane is 612 high and the element moves 20 right
        // and about 15.3 up.
        element.moveBy(20, element.getScrollPane().getHeight() * 0.025f);
        popup.addActor(this.curElement);
        // The wrapper ignores touches itself but still passes them to its children.
        popup.setTouchable(Touchable.childrenOnly);
        mainPart.addActor(popup);
    }

    private void setPart(Group group, float widthPercentage, float xPos) {
        group.setSize(getWidth() * widthPercentage, getHeight());
        group.setTransform(false);
        group.setPosition(xPos, 0, Align.bottomLeft);
        addActor(group);
    }

    private void setParts() {
        // The side columns split what the middle leaves. For example, a middle ratio of 0.6 gives
        // 0.2 each. Each column's x uses the widths of the columns before it, so they must be
        // created left to right.
        float restSpace = 1 - GameConfig.popupMainWidthRatio;
        float sideWidth = restSpace / 2;
        tabsPart = new Group();
        mainPart = new Group();
        extraPart = new Group();
        setPart(tabsPart, sideWidth, 0);
        setPart(mainPart, GameConfig.popupMainWidthRatio, tabsPart.getWidth());
        setPart(extraPart, sideWidth, tabsPart.getWidth() + mainPart.getWidth());
    }

    @Override
    public void clearPopupBeforeRemove() {
        for (PopupScrollElement element : elements.values()) {
            element.onClose();
            element.remove();
        }
        // Clearing the map means a second call closes nothing.
        elements.clear();
    }

    @Override
    protected void addTitle() {
        // Suppresses the base popup's title.
        return;
    }

    protected ClickListener onTabClick(final PopupTabElement element) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event,x,y);
                // Clicking a tab that is already selected does nothing.
                if (!element.isSelected()) {
                    for (PopupTabElement tabBtn : elements.keySet()) {
                        tabBtn.setSelected(tabBtn.equals(element));
                        elements.get(tabBtn).setSelected(tabBtn.equals(element));
                    }
                    setMainPart(elements.get(element));
                    element.updateNotificationComponent();
                }
            }
        };
    }

    protected ClickListener onTabClick(final PopupTabElement element, final AfterMethod method) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event,x,y);
                if (!element.isSelected()) {
                    for (PopupTabElement tabBtn : elements.keySet()) {
                        tabBtn.setSelected(tabBtn.equals(element));
                        elements.get(tabBtn).setSelected(tabBtn.equals(element));
                    }
                    setMainPart(elements.get(element));
                    element.updateNotificationComponent();
                }
                // Unlike the other overload, the callback runs on every click, even when the tab
                // was already selected.
                method.after();
            }
        };
    }
}
