/*
 * Loading step that may show a one-time language-change dialog. When every condition in start()
 * holds, it records that the prompt was shown and pops up LanguageChangeDialog, leaving the step
 * unfinished until the dialog's cancel path finishes it. Otherwise it finishes immediately.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.util.Locale;

class LanguagePromptStep extends RetryingLoadingStep {
    final LoadingScreen screen;

    LanguagePromptStep(LoadingScreen screen, int maxRetry) {
        super(maxRetry);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();

            // Ask only once, and only Russian devices whose profile language differs
            if (GameConfig.getConfig().SHOW_LANG_BUTTON
                    && !Perets.gameData().profile.language.equals(Locale.getDefault().getLanguage())
                    && Locale.getDefault().getLanguage().equals("ru")
                    && !EncryptedPrefs.getBoolean("sp_lng_msg", false)) {
                // The flag is stored before the dialog appears, so the prompt is not repeated on a
                // later launch even if the player leaves without choosing.
                EncryptedPrefs.putBoolean("sp_lng_msg", true);
                LanguageChangeDialog dialog = new LanguageChangeDialog(this, this);
                // The dialog receives this step twice: as its owner, and as the step its cancel
                // action finishes.
                PopupHelper.showActorAsPopup(dialog, true);
            } else {
                finish();
            }

        } catch (Throwable e) {
            fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle() {
        return LocalizationHolder.getCurrentLocalization().STEP_LANG_DESC;
    }

    @Override
    public String getName() {
        return LocalizationHolder.getCurrentLocalization().STEP_LANG;
    }
}
