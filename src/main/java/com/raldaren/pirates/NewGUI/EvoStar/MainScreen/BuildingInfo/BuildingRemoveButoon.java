package com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * Red remove button that runs the given callback when clicked.
 */
public class BuildingRemoveButoon extends BuildingActionButton {
    public BuildingRemoveButoon(AfterMethod method) {
        super(method);
    }

    @Override
    protected SpartaniaButton getButton() {
        return new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().REMOVE);
    }
}
