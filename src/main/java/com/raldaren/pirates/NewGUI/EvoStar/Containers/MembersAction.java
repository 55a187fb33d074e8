/*
 * Click handler for a row's members button; it reads the row's model when clicked and shows a
 * temporary message.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;

class MembersAction implements AfterMethod
{
    final FleetRow row;

    MembersAction(FleetRow row)
    {
        this.row = row;
    }

    @Override
    public void after()
    {
        // Both the model and its member list must be non-null; otherwise the message is shown in
        // red.
        if (row.clanModel != null && row.clanModel.members != null)
        {
            TempTextMessageHelper.showMessage("todo! 1");
        }
        else
        {
            TempTextMessageHelper.showMessage("no clan members todo 2", Color.RED);
        }

    }
}
