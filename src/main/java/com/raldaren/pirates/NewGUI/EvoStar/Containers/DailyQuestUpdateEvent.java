package com.raldaren.pirates.NewGUI.EvoStar.Containers;

/**
 * Event that indicates that daily quest data has been updated.
 */
public class DailyQuestUpdateEvent {
}
