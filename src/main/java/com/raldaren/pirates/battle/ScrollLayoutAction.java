/*
 * Temporal action that lays out the scroll pane and jumps it to the far right horizontally and to
 * the given vertical percent. updateVisualScroll removes any smoothing.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class ScrollLayoutAction extends TemporalAction {

    final BattleScreen screen;
    final float scrollPercentY;

    ScrollLayoutAction(final BattleScreen screen, final float duration, final float scrollPercentY) {
        super(duration);
        this.screen = screen;
        this.scrollPercentY = scrollPercentY;
    }

    @Override
    protected void update(final float percent) {
        // Layout runs first so the scroll limits are current before the percentages are applied.
        screen.scrollPane.layout();
        screen.scrollPane.setScrollPercentX(1);
        screen.scrollPane.setScrollPercentY(scrollPercentY);
        screen.scrollPane.updateVisualScroll();
    }

}
