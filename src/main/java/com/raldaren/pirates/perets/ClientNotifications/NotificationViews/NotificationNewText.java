/*
 * Localized "new" tag: a white label sized to its own glyph layout. It is shown whenever the
 * summed count is nonzero and always hidden while the tutorial runs.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * This is the class that will represent if something is new or not
 */
public class NotificationNewText extends NotificationView{
	
	private Label text;
	
	public NotificationNewText() {
		text = new Label(LocalizationHolder.getCurrentLocalization().NEW, new Label.LabelStyle(PiratesGame.instance.services.font,Color.WHITE));
		text.setTouchable(Touchable.disabled);
		// The group takes the text's measured size, so updateText centres the label inside it and
		// then nudges it 3 units down.
		setSize(text.getGlyphLayout().width, text.getGlyphLayout().height);
		updateText(text.getText().toString());
		
		setTouchable(Touchable.disabled);
		addActor(text);
		setVisible(false);
		setTouchable(Touchable.disabled);
	}
	
	private void updateText(String iString){
		text.setText(iString);
		text.setPosition(-text.getGlyphLayout().width / 2 + getWidth() / 2, -text.getGlyphLayout().height /2  + getHeight() / 2 - 3);
	}
	
	@Override
	public void updateView(int iCount) {
		switch (iCount) {
		case -1:
			setVisible(true);
			break;
		case 0:
			setVisible(false);
			break;
		default:
			setVisible(true);
			break;
		}
		
		// This check comes after the switch so the tutorial hides the tag whatever the count.
		if(PiratesGame.instance.tutorial.isInTutorial())
			setVisible(false);
	}
}
