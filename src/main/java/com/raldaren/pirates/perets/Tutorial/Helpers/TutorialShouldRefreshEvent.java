package com.raldaren.pirates.perets.Tutorial.Helpers;

/**
 * Event signalling that the tutorial should refresh.
 */
public class TutorialShouldRefreshEvent {
}
