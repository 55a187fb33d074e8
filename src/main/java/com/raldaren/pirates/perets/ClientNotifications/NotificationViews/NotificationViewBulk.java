package com.raldaren.pirates.perets.ClientNotifications.NotificationViews;

import java.util.ArrayList;

/**
 * this class will hold all the notification views connected together and will update them
 */
public class NotificationViewBulk {
	
	ArrayList<NotificationView> m_views = new ArrayList<NotificationView>();
	
	public void addView(NotificationView nv){
		m_views.add(nv);
	}
	
	/**
	 * Forces an immediate recount of every registered view; null entries are skipped.
	 */
	public void updateViews(){
		for(NotificationView nv : m_views){
			if(nv!=null)
				nv.update();
		}
	}
}
