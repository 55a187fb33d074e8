/*
 * A touch listener for the update button. On release it pulses the button and opens the app store
 * page from GameConfig. Android and desktop get the Google Play URL; every other platform gets the
 * iTunes URL.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.strings.GameConfig;

class StoreLinkListener extends ActorGestureListener {
    final LoadingScreen screen;

    StoreLinkListener(LoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // Grows the button by 10 units in each direction over 0.2 s, then shrinks it back over 0.2
        // s, so its size is unchanged after 0.4 s.
        this.screen.updateButton.addAction(Actions.sequence(Actions.sizeBy(10f, 10f, 0.2f), Actions.sizeBy(-10f, -10f, 0.2f)));

        if(Gdx.app.getType() == ApplicationType.Android || Gdx.app.getType() == ApplicationType.Desktop) {
            Gdx.net.openURI(GameConfig.getConfig().GOOGLE_PLAY_URL);
        }
        else {
            // Covers iOS and any other ApplicationType.
            Gdx.net.openURI(GameConfig.getConfig().ITUNES_URL);
        }
    }
}
