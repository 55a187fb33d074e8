/*
 * Action that resets the whole game through PiratesGame.instance; UpdateLanguageListener posts it
 * after the server accepts the new language.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;

class ReloadGameAction extends Action2 {
    final UpdateLanguageListener listener;

    ReloadGameAction(UpdateLanguageListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        PiratesGame.instance.resetGame();
    }
}
