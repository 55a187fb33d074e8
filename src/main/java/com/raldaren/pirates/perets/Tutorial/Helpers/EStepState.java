/*
 * States a tutorial step can be in, from guide display to waiting.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

public enum EStepState {
    NormalGuide, NormalGuideWithPointer, addTempText, addTip, PerformAction, WaitingForAction, WaitingForEvent
}
