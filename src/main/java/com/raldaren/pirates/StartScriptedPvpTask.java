package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.ScriptedPvpStartLevelData;
import com.raldaren.pirates.screentransition.ScreenHelper;

/**
 * Opens a scripted PvP level from the data, taking isMyCamp and fromFriend from the posting
 * listener.
 */
class StartScriptedPvpTask extends Action2 {
    final PvpStartListener parent;
    final ScriptedPvpStartLevelData data;

    StartScriptedPvpTask(PvpStartListener parent, ScriptedPvpStartLevelData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        super.run();
        // isAttackingFriend is always set to false here, even when fromFriend is true; fromFriend
        // only goes to showScriptedPvpLevel as its second argument.
        this.data.isAttackingFriend = false;
        this.data.isMyCamp = this.parent.isMyCamp;

        ScreenHelper.showScriptedPvpLevel(this.data, this.parent.fromFriend);
    }
}
