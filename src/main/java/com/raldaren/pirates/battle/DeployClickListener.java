/*
 * Reacts to taps on the battle field where no deployment happens, telling the player why with a
 * red message and a click sound. Drag and release drive the battle screen's shared suppressClick
 * flag, so a drag that ends over the field shows no message.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class DeployClickListener extends ClickListener {
    final PvpBattleScreen battle;

    DeployClickListener(PvpBattleScreen battle) {
        this.battle = battle;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // A drag set the flag, so this tap is swallowed once and the flag is cleared for the next
        // one.
        if(battle.suppressClick) {
            battle.suppressClick = false;
        }
        else {
            // With a card selected, the spot itself is refused; with none, the player is told to
            // pick a troop first. Either message appears at the mirrored x, 20 units above the
            // touch.
            if(CurrentCardHolder.hasCurrentCard()) {
                TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CANNOT_RELEASE_HERE, battle.mirrorX(event, x), y+20, Color.RED);
                PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
            } else {
                TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_TROOP_SELECTED, battle.mirrorX(event, x), y+20, Color.RED);
                PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
            }
            battle.suppressClick = false;
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        battle.suppressClick = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // ClickListener.touchUp calls clicked while the flag is still set from touchDragged, so
        // the reset must come after super.touchUp; otherwise every drag would end with a message.
        super.touchUp(event, x, y, pointer, button);
        battle.suppressClick = false;
    }
}
