/*
 * Counter badge made of an atlas circle image with a white label on top. It stays hidden and
 * untouchable until updateView gets a nonzero count, then shows that count, or "1" for -1. The
 * star variant leaves the image unscaled and pins the label at the bottom-left instead of centring
 * it.
 */
package com.raldaren.pirates.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.AtlasCache;

/**
 * this class is a view of notification stating the number of notifications
 */
public class NotificationIcon extends NotificationView{

	private Image imgMap;
	private Image img;
	private Label text;
	private boolean isStar;

	public NotificationIcon() {
		this(false);
	}
	
	/**
	 * Both branches fetch the image through getImage so a subclass can supply a different one. The
	 * non-star branch ends up at scale 0.9 and the star branch at 1.
	 */
	public NotificationIcon(boolean isStar) {
		this.isStar = isStar;
		if(!isStar){
			img = getImage();
			img.setTouchable(Touchable.disabled);
			img.setOrigin(Align.center);
			img.setScale(isStar?1.1f:.9f);
		}
		else{
			img = getImage();
			img.setTouchable(Touchable.disabled);
			img.setOrigin(Align.center);
			img.setScale(1f);
		}
		// A provisional unscaled size. The final size set below multiplies by the image scale, so
		// a 40-pixel circle at 0.9 becomes 36.
		setSize(img.getWidth(), img.getHeight());

		text = new Label("1",new Label.LabelStyle(AtlasCache.getFont(), Color.WHITE));
		text.setTouchable(Touchable.disabled);
		updateText(text.getText().toString());

		setTouchable(Touchable.disabled);
		addActor(img);
		addActor(text);

		// update size
		setSize(img.getWidth()*img.getScaleX(),img.getHeight()*img.getScaleY());
		setVisible(false);
		setTouchable(Touchable.disabled);
	}

	protected Image getImage(){
		return new Image(AtlasCache.getNotificationCircle());
	}
	
	/**
	 * The label is packed so its size fits the new text before it is positioned. In the non-star
	 * case it is centred on the unscaled image's centre.
	 */
	private void updateText(String iString){
		text.setText(iString);
		text.pack();
		if(!isStar){
			text.setPosition(img.getWidth() / 2, img.getHeight() / 2,Align.center);
		}
		else
			text.setPosition(0,-5,Align.bottomLeft);
	}

	@Override
	public void setScale(float iScale){
		img.setScale(iScale);
		text.setScale(iScale);
	}

	@Override
	public void updateView(int iCount) {
		switch (iCount) {
		case -1:
			updateText("1");
			setVisible(true);
			break;
		case 0:
			setVisible(false);
			break;
		default:
			updateText(String.valueOf(iCount));
			setVisible(true);
			break;
		}
	}
}
