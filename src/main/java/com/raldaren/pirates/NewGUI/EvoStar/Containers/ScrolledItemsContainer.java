/*
 * A toggle button that, when clicked, spins a full turn and either fans out or folds back a set of
 * secondary actors stacked below it. Secondary items are wrapped, parked invisible and untouchable
 * at the button's centre, and each wrapper's vertical offset is kept in a map. Opening moves each
 * wrapper by its offset and fades it in; collapsing moves it back and fades it out. An
 * isOnAnimation flag drops clicks until the spin finishes, and isOpen flips only once the spin
 * completes. Both directions post a MenuClickedEvent carrying the defence-screen flag.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.chat.bus.EventBus;

import java.util.HashMap;

public class ScrolledItemsContainer extends ActorBaseContainer {
    private Actor toggleItem;
    private HashMap<Actor, Float> secondaryItems;
    private final float TIME = 0.3f;
    boolean isOpen, isOnAnimation;
    private boolean isOnDefenceScreen;

    public ScrolledItemsContainer(Actor toggleItem, boolean isDefence) {
        super(toggleItem.getWidth(), toggleItem.getHeight());
        this.isOnDefenceScreen = isDefence;
        this.toggleItem = toggleItem;
        // Centring the origin makes the 360 degree spin in toggleItems turn the button in place.
        toggleItem.setOrigin(toggleItem.getWidth() / 2, toggleItem.getHeight() / 2);
        addActor(toggleItem);
        secondaryItems = new HashMap<Actor, Float>();
        isOpen = false;
        isOnAnimation = false;

        ClickableFactory.setClick(this.toggleItem, ActionsFactory.EvoActions.exitBtn, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                toggleItems();
            }
        });
    }

    public void addSecondaryItems(Actor... items) {
        for (Actor item : items) {
            addSecondaryItems(item);
        }
        // Brings the button above the wrappers, which are parked on top of it.
        toggleItem.toFront();
    }

    private void addSecondaryItems(Actor item) {
        ContainerWrapper container = new ContainerWrapper(item, 0, 10);
        container.setTouchable(Touchable.childrenOnly);
        // calcNewItemY runs before put, so the new item's offset is the total height of earlier
        // items plus its own, negated: heights of 50 then 40 give -50 and -90, stacking downward.
        secondaryItems.put(container, calcNewItemY() - container.getHeight());
        addActor(container);
        container.setPosition(toggleItem.getX(Align.center), toggleItem.getY(Align.center), Align.center);
        // Ends disabled and fully transparent, so a closed menu neither shows nor takes clicks.
        container.setTouchable(Touchable.disabled);
        container.getColor().a = 0;
    }

    public float calcNewItemY() {
        float y = 0;
        for (Actor item : secondaryItems.keySet()) {
            y -= item.getHeight();
        }
        return y;
    }

    private void collapseItems() {
        EventBus.post(new MenuClickedEvent(isOnDefenceScreen));

        for (Actor item : secondaryItems.keySet()) {
            item.addAction(Actions.fadeOut(TIME));
            // Touch is removed at once, before the fade ends, and the negated offset carries each
            // wrapper back to the button centre.
            item.setTouchable(Touchable.disabled);
            item.addAction(Actions.sequence(Actions.moveBy(0, -secondaryItems.get(item), TIME)));
        }
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    private void openAllItems() {
        EventBus.post(new MenuClickedEvent(isOnDefenceScreen));

        for (final Actor item : secondaryItems.keySet()) {
            item.addAction(Actions.fadeIn(TIME));
            // Touch is enabled only after the move finishes, so items cannot be clicked while
            // sliding out.
            item.addAction(Actions.sequence(Actions.moveBy(0, secondaryItems.get(item), TIME), new Action() {
                @Override
                public boolean act(float delta) {
                    item.setTouchable(Touchable.enabled);
                    return true;
                }
            }));
        }
    }

    final void toggleItems() {
        if (!isOnAnimation) {
            isOnAnimation = true;
            // Spin direction depends on the state before the toggle. The trailing action clears
            // the busy flag and flips isOpen only after TIME, so the branch below still reads the
            // old state.
            toggleItem.addAction(Actions.sequence(Actions.rotateBy(360 * (isOpen ? 1 : -1), TIME, Interpolation.pow2In), new Action() {

                @Override
                public boolean act(float delta) {
                    isOnAnimation = false;
                    isOpen = !isOpen;
                    return true;
                }
            }));
            if (isOpen) {
                collapseItems();
            }
            else {
                openAllItems();
            }
        }
    }
}
