/*
 * Action2 task whose run tells PeretsSynchronizer the device time changed; it holds its owning
 * PiratesGame.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.PeretsSynchronizer;

class DeviceTimeChangeTask extends Action2 {
    final PiratesGame parent;

    DeviceTimeChangeTask(PiratesGame parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PeretsSynchronizer.deviceTimeChanged();
    }
}
