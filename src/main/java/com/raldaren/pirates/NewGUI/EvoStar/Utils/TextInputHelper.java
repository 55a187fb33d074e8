/*
 * Asks the player for a name through the platform text-input dialog and validates it before
 * passing it to a listener. askForName must create the listener before opening the dialog, because
 * InitiateNameInput reads the localTextInputListener field. An invalid entry reopens the same
 * dialog with a hint message, so the prompt repeats until a valid name is entered or the dialog is
 * cancelled.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;

@Deprecated
public class TextInputHelper {
	TextInputListener localTextInputListener;

	final void InitiateNameInput(final String title, final String buttonText) {
		Gdx.app.postRunnable(new ActionRunnable(new Action2() {

			@Override
			public void run() {
				// In libGDX's getTextInput, the third argument is the initial text and the fourth
				// is the hint. So the prompt opens empty, and the buttonText parameter is shown as
				// the hint.
				Gdx.input.getTextInput(localTextInputListener, title, "", buttonText);
			}

		}));

	}

	final void createTextInput(final IPeretsActionCompleteListener<String> listener) {

		localTextInputListener = new TextInputListener() {
			@Override
			public void input(final java.lang.String text) {

				// check new name string
				{
					// Strips every whitespace character, not only those at the ends: " Jo hn 7 "
					// becomes "John7", length 5, which passes the 3-to-12 check.
					final String trimmed = text.replaceAll("\\s", "");

					if (trimmed.length() < 3) {
						InitiateNameInput(LocalizationHolder.getCurrentLocalization().CHANGE_NAME_TITLE, LocalizationHolder.getCurrentLocalization().NAME_LONGER);
					} else if (trimmed.length() > 12) {
						InitiateNameInput(LocalizationHolder.getCurrentLocalization().CHANGE_NAME_TITLE, LocalizationHolder.getCurrentLocalization().NAME_SHORTER);
					} else {

						boolean isValid = true;

						// check for only numbers or letters
						for (int i = 0; i < trimmed.length(); ++i) {
							char c = trimmed.charAt(i);
							// Accepts ASCII letters and any character that Character.isDigit
							// accepts. A name such as José fails on é and re-prompts with
							// VALID_NAME.
							if (((c >= 'A') && (c <= 'Z')) == false && ((c >= 'a') && (c <= 'z')) == false) {
								if (Character.isDigit(c) == false) {
									isValid = false;
									break;
								}
							}
						}

						if (isValid) {
							Gdx.app.postRunnable(new ActionRunnable(new Action2() {
								@Override
								public void run() {
									TempTextMessageHelper.showMessage("func not used!!! !!! !!!");
									listener.onComplete(trimmed);
								}
							}));
						} else {
							InitiateNameInput(LocalizationHolder.getCurrentLocalization().CHANGE_NAME_TITLE, LocalizationHolder.getCurrentLocalization().VALID_NAME);
						}

					}

				}
			}

			@Override
			public void canceled() {
				// Cancelling reports failure with no value.
				listener.onFail(null);
			}
		};

	}

	public void askForName(final IPeretsActionCompleteListener<String> listener) {
		Gdx.app.postRunnable(new ActionRunnable(new Action2() {
			@Override
			public void run() {
				createTextInput(listener);
				InitiateNameInput(LocalizationHolder.getCurrentLocalization().CHANGE_NAME_TITLE, LocalizationHolder.getCurrentLocalization().VALID_NAME);
			}
		}));
	}
}
