package com.raldaren.pirates.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;

import java.util.ArrayList;

/**
 * this class will represent the view of this notification
 */
public abstract class NotificationView  extends Group{
	
	ArrayList<NotificationComponent> m_notificationComponents = new ArrayList<NotificationComponent>();
	
	public NotificationView() {
		// The inline action returns false and so never finishes, which makes update() run on every
		// act frame while the view is on a stage.
		addAction(Actions.forever(Actions.sequence(new Action(){
			@Override
			public boolean act(float iDelta) {
				NotificationView.this.update();
				return false;
			}
		},Actions.delay(.25f *1000.0f))));
		// With transform off, group scale is not applied to children, which is why subclasses
		// scale their children directly.
		setTransform(false);
	}
	
	public void addComponent(NotificationComponent nc){
		m_notificationComponents.add(nc);
	}
	
	public void update(){
		int sum = 0;
		for(NotificationComponent nc:m_notificationComponents){
			// -1 counts as 1 and null components are skipped, e.g. results -1 and 2 sum to 3; any
			// result other than -1 calls update() a second time and uses that second value.
			sum =  (nc!=null  ?  sum + (nc.update()==-1 ? 1 : nc.update())  : sum);
		}
		updateView(sum);
	}
	
	/**
	 * This amount represent the amount of times the message has been brought from all the components together
	 * @param iAmount
	 */
	protected abstract void updateView(int iAmount);
}
