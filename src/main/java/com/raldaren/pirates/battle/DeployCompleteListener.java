/*
 * Finishes a server-sent deploy for its placeholder image. On success the image waits 0.25 s,
 * fades over 0.1 s and is then removed by RemoveDeployedImageAction, which reads the image back
 * from this listener. On failure a message is shown and the image is removed at once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class DeployCompleteListener implements IPeretsActionCompleteListener {
    final WarriorDeployListener2 parent;
    final Image image;

    DeployCompleteListener(WarriorDeployListener2 parent, Image image) {
        this.parent = parent;
        this.image = image;
    }

    public void onDeploySuccess(BooleanResult result)
    {
        image.addAction(
                Actions.delay(0.25f, Actions.sequence(Actions.fadeOut(0.1f),
                        new RemoveDeployedImageAction(this))));
    }

    @Override
    public void onComplete(Object stageClearResult) {
        // The completion result is cast to BooleanResult, so a result of any other type throws
        // ClassCastException here.
        onDeploySuccess((BooleanResult) stageClearResult);
    }

    @Override
    public void onFail(PeretsError error) {
        TempTextMessageHelper.showMessage("error sending deploy action");
        image.remove();
    }
}
