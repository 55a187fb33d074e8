/*
 * A dialog callback that quits the application when its after method runs. MaintenanceStatusStep
 * attaches it to the maintenance dialog.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class MaintenanceExitCallback implements AfterMethod {
    final MaintenanceStatusStep step;

    MaintenanceExitCallback(MaintenanceStatusStep step) {
        this.step = step;
    }

    @Override
    public void after() {
        Gdx.app.exit();
    }
}
