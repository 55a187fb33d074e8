/*
 * Builds and registers a popup for PopupHelper.showActorAsPopup on the render thread. The actor
 * goes into a plain group of its own size, and the group is wrapped by PopupUtils and stored under
 * the actor's class. The group is then animated in or handed to the callback before the name and
 * stack events are posted.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.chat.actions.ActorOperation;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PopupStackChangedEvent;
import com.raldaren.pirates.holders.TextHolder;

final class PopupShowRunnable extends Action2
{
    final Actor             actor;
    final boolean           focus;
    final ActorOperation    callback;

    PopupShowRunnable(Actor actor, boolean focus, ActorOperation callback)
    {
        this.actor = actor;
        this.focus = focus;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        super.run();
        Group group = new Group();
        // Sizing the group to the actor lets animateActorIn centre its origin correctly; a 300 by
        // 200 actor gives an origin of (150, 100).
        group.setSize(actor.getWidth(), actor.getHeight());
        group.addActor(actor);
        Group newGroup = PopupUtils.surroundWithFocus(group, focus, true);
        PopupHelper.addPopupToScreen(newGroup, actor.getClass());

        if (this.callback == null)
        {
            // The inner group is animated, not the wrapper that PopupUtils returned.
            PopupHelper.animateActorIn(group);
        }
        else
        {
            this.callback.apply(group);
        }

        EventBus.post(new TextHolder(actor.getName()));
        EventBus.post(new PopupStackChangedEvent());
    }
}
