/*
 * Sets up the tip overlay used as the level-up popup's full-screen title layer: a localized
 * level-up title in the 110 font, no banner and no work on show. It keeps a reference to the
 * owning popup.
 */
package com.raldaren.pirates.levelup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.tips.TipOverlay;

class LevelUpTitleBar extends TipOverlay {
    LevelUpTitleBar(LevelUpPopup popup, float width, float height) {
        super(width, height);
        this.popup = popup;
    }

    @Override
    protected BitmapFont getFont() {
        return GameAssets.instance.font110;
    }

    @Override
    protected String getMessage() {
        return LocalizationHolder.getCurrentLocalization().LEVEL_UP_TITLE;
    }

    @Override
    protected void addBanner() {
    }

    protected void onShow() {
    }

    final LevelUpPopup popup;

}
