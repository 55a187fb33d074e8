/*
 * Describes one notification with a title, subtitle and timestamp, plus an optional colour and
 * highlighted and dismissible flags. Every constructor ends up in the three-argument one and then
 * sets its own extras.
 */
package com.raldaren.pirates.holders;

import com.badlogic.gdx.graphics.Color;

public class NotificationEntry {
	public String title;
    public String subtitle;
    public long timestamp;
    public boolean highlighted;
    public Color color;
    public boolean dismissible;
    
    public NotificationEntry(String title, String subtitle, long timestamp) {
    this.title = title;
    this.subtitle = subtitle;
    this.timestamp = timestamp;	
    }

    public NotificationEntry(String title, String subtitle, long timestamp, Color color) {
        this(title, subtitle, timestamp);
        this.color = color;
    }

    /**
     * Routes through the boolean overload with dismissible false and then sets color, so entries
     * built this way are highlighted as asked but never dismissible.
     */
    public NotificationEntry(String title, String subtitle, long timestamp, boolean highlighted, Color color) {
        this(title, subtitle, timestamp, highlighted, false);
        this.color = color;
    }

    /**
     * color stays null in this form, unlike the overload that takes a Color.
     */
    public NotificationEntry(String title, String subtitle, long timestamp, boolean highlighted, boolean dismissible) {
        this(title, subtitle, timestamp);
        this.highlighted = highlighted;
        this.dismissible = dismissible;
    }
}
