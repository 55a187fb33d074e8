/*
 * Static entry points for the popup stack of whatever BaseScreen PiratesGame.instance is currently
 * showing. To show a popup, the code wraps it in a PopupUtils focus container and registers it
 * under a class. Closing removes the top popup at once, removes a popup by class, or waits for an
 * animation action first. Stack changes made here are followed by a PopupStackChangedEvent on the
 * EventBus. The popup queries also count the battle GUI's visible defence deck widget as an open
 * popup.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.ScrollStorePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.actions.ActorOperation;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PopupStackChangedEvent;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class PopupHelper
{

    public static void closePopup()
    {
        closePopup(null);
    }

    /**
     * The caller must pass a BaseScreen, because the casts are unchecked; closePopup checks this,
     * and ScreenPopupCloseAction reuses that checked screen. After the removal, the new top popup
     * gets its bars back. If no top popup is left on a battle screen, the upper menu is restored
     * instead.
     */
    protected static void closePopupOnScreen(Screen screen)
    {
        ((BaseScreen)screen).removePopup();

        if (!((BaseScreen)screen).popups.isEmpty() && ((BaseScreen)screen).getTopPopup() != null)
        {
            PopupUtils.addBars(((BaseScreen)screen).getTopPopup());
        }
        else if (((BaseScreen)screen).getTopPopup() == null && screen instanceof BattleScreen2)
        {
            ((BattleScreen2)screen).getGameStage().gui.addUpperMenu();
        }

        EventBus.post(new TextHolder("POPUP_CLOSED_EVENT"));
        EventBus.post(new PopupStackChangedEvent());

        // This text event is sent only when getTopPopupName finds neither a popup nor a visible
        // defence deck widget.
        if (getTopPopupName() == null)
        {
            EventBus.post(new TextHolder("ScreenInitiatedFightingScreenFriendlyFS"));
        }
    }

    /**
     * With an action, the popup stays until the action ends on the FocusContainer's base, and then
     * ScreenPopupCloseAction removes it. If the top actor is not a FocusContainer, nothing is
     * closed. Without an action the popup closes at once.
     */
    public static void closePopup(Action action)
    {
        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen)
        {
            if (action != null)
            {
                Actor popupActor = ((BaseScreen)screen).getTopPopupActor();

                if ((popupActor instanceof FocusContainer))
                {
                    ((FocusContainer)popupActor).getBase().addAction(Actions.sequence(action, new ScreenPopupCloseAction(screen)));
                }
            }
            else
            {
                closePopupOnScreen(screen);
            }
        }

        // The on-screen keyboard is hidden on every call, even when nothing was closed or the
        // close is still animating.
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    /**
     * Centring the origin makes the 0.7 by 0.8 start scale of ActorSlideInAction grow from the
     * middle. The slide-in makes the actor visible again.
     */
    public static void animateActorIn(final Actor actor)
    {
        actor.setVisible(false);
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.addAction(new ActorSlideInAction(actor));
    }

    public static void showActorAsPopup(final Actor actor, final boolean focus)
    {
        showActorAsPopup(actor, focus, null);
    }

    public static void showActorAsPopup(final Actor actor, final boolean focus, final ActorOperation customActionOnShow)
    {
        // Posted with Gdx.app.postRunnable, so the popup is built on the render thread in a later
        // frame, not during this call. A null customActionOnShow means the default slide-in is
        // used.
        Gdx.app.postRunnable(new ActionRunnable(new PopupShowRunnable(actor, focus, customActionOnShow)));
    }

    public static void showPopup(Group group)
    {
        // By default the close key is shown and the popup is blocking; the two-argument form is
        // non-blocking. Both forms use a 40-unit keyboard shift.
        showPopup(group, true, true);
    }

    public static void showPopup(Group group, boolean showCloseKey)
    {
        showPopup(group, showCloseKey, false);
    }

    public static void showPopup(final Group group, final boolean showCloseKey, final boolean isBlocking)
    {
        showPopup(group, showCloseKey, isBlocking, 40f);
    }

    public static void showPopup(Group group, boolean showCloseKey, boolean isBlocking, float keyboardOpenShift)
    {
        showGroupPopup(group, showCloseKey, isBlocking, keyboardOpenShift, null, null);
    }

    public static void showGroupPopup(final Group group, final boolean showCloseKey, final boolean isBlocking, final float keyboardOpenShift,
        final ActorOperation customCloseAction, final ActorOperation customHideAction)
    {
        // This path assumes a BaseScreen, since the cast used for the same-class check below is
        // unchecked.
        Screen screen = PiratesGame.instance.getScreen();
        if(screen instanceof BattleScreen2)
        {
            ((BattleScreen2)screen).getGameStage().gui.removeAllBarExplanationsIfNeeded();
        }

        //skip if a popup of the same class is already on top
        if (((BaseScreen)screen).getTopPopup() == null || ((BaseScreen)screen).getTopPopup().getClass() != group.getClass())
        {
            // The wrapper is built with the negated shift and then moved down by it, so with the
            // default of 40 its y ends 40 units lower. If a ScrollStorePopup is already on top, a
            // second one is skipped, while a popup of another class stacks.
            Group newGroup = PopupUtils.surroundWithFocus(group, showCloseKey, isBlocking, true, -keyboardOpenShift);
            newGroup.setPosition(newGroup.getX(), newGroup.getY() - keyboardOpenShift);

            // Both custom operations run before registration: the close operation on the caller's
            // group, the hide operation on the focus wrapper.
            if (customCloseAction != null)
            {
                customCloseAction.apply(group);
            }

            if (customHideAction != null)
            {
                customHideAction.apply(newGroup);
            }

            // Registered under the caller's group class rather than the wrapper's class, so
            // lookups by class use the original popup type.
            addPopupToScreen(newGroup, group.getClass());

            EventBus.post(new PopupStackChangedEvent());
        }
    }

    public static void showChestPopup(final OpenChestContainer openChest)
    {
        // Chest popups get no keyboard shift, and one OpenChestAnimator fills both operation
        // slots. This form shows no close key and is non-blocking.
        OpenChestAnimator hideCloseAnimation = new OpenChestAnimator(openChest);
        showGroupPopup(openChest, false, false, 0f, hideCloseAnimation, hideCloseAnimation);
    }

    public static void showChestPopup(final OpenChestContainer openChest, final boolean showCloseKey, final boolean isBlocking)
    {
        OpenChestAnimator hideCloseAnimation = new OpenChestAnimator(openChest);
        showGroupPopup(openChest, showCloseKey, isBlocking, 0f, hideCloseAnimation, hideCloseAnimation);
    }

    public static void closePopupOfType(Class<? extends Actor> cls)
    {
        closePopupOfType(cls, false);
    }

    /**
     * Removes a popup by class rather than the top one. Unlike closePopupOnScreen, it does not
     * restore bars or the battle upper menu. isContinuePeriodic is passed on inside the stack
     * event.
     */
    public static void closePopupOfType(Class<? extends Actor> cls, boolean isContinuePeriodic)
    {
        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen)
        {
            ((BaseScreen)screen).removePopup(cls);

            EventBus.post(new TextHolder("POPUP_CLOSED_EVENT"));
            EventBus.post(new PopupStackChangedEvent(isContinuePeriodic));

            if (getTopPopupName() == null)
            {
                EventBus.post(new TextHolder("ScreenInitiatedFightingScreenFriendlyFS"));
            }
        }
    }

    public static void showNotEnoughResourcesPopup()
    {
        // The top popup is closed first and synchronously, so the store check sees the stack after
        // that close. If a store is still open, an EmptyEvent is posted; otherwise a new
        // ScrollStorePopup opens. The message is shown in either case.
        PopupHelper.closePopup();
        if (PopupHelper.hasStorePopup())
        {
            EventBus.post(new EmptyEvent());
        }
        else
        {
            PopupHelper.showPopup(new ScrollStorePopup(true, false));
        }

        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().NOT_ENOUGH_RESOURCE,
            LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME));
    }

    /**
     * The group is silently dropped when the current screen is not a BaseScreen.
     */
    static void addPopupToScreen(Group group, Class<? extends Actor> cls)
    {
        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen)
        {
            ((BaseScreen)screen).addPopup(group, cls);
        }
    }

    public static boolean hasOpenPopup()
    {
        boolean retVal = false;

        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen)
        {
            // The widget is checked only when the screen has no popups, and this relies on
            // getGameScreen returning a screen. On screens other than BaseScreen the result is
            // always false.
            retVal = ((BaseScreen)screen).hasPopups() || PiratesGame.instance.getGameScreen().getGameStage().gui.isDefenceDeckWidgetVisible();
        }

        return retVal;
    }

    public static boolean hasStorePopup()
    {
        boolean retVal = false;

        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen)
        {
            retVal = ((BaseScreen)screen).hasStorePopup();
        }

        return retVal;
    }

    /**
     * A BaseScreen popup name comes first. Otherwise, on any screen, a visible defence deck widget
     * supplies its decks container's name. The result is null when neither applies, and the close
     * paths above read null as "no popup open".
     */
    public static String getTopPopupName()
    {
        String retVal = null;

        Screen screen = PiratesGame.instance.getScreen();

        if (screen instanceof BaseScreen && ((BaseScreen)screen).getTopPopupName() != null)
        {
            retVal = ((BaseScreen)screen).getTopPopupName();
        }
        else if (PiratesGame.instance.getGameScreen().getGameStage().gui.isDefenceDeckWidgetVisible())
        {
            retVal = PiratesGame.instance.getGameScreen().getGameStage().gui.getBeforeFightButtonsContainer().getDecksContainer().getName();
        }

        return retVal;
    }
}
