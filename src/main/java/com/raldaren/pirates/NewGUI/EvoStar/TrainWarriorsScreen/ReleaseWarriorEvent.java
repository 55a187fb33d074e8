/*
 * Carries a warrior's release position and card serial, with a flag saying whether the position
 * was actually chosen.
 */
package com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen;

/**
 * This event is called when a warrior is released
 */
public class ReleaseWarriorEvent {
    public int y;
    public int x;
    public int cardSerial;
    public boolean wasPositionChosen;

    public ReleaseWarriorEvent(int x, int y, int cardSerial) {
        this.y = y;
        this.x = x;
        this.cardSerial = cardSerial;
        // The position counts as chosen only when both coordinates are positive; for example, (0,
        // 300) is not chosen.
        wasPositionChosen = x>0 && y>0 ? true : false;
    }
    
    public ReleaseWarriorEvent(int x, int y, boolean wasPositionChosen, int cardSerial) {
        this.x = x;
        this.y = y;
        this.wasPositionChosen = wasPositionChosen;
        this.cardSerial = cardSerial;
    }
}
