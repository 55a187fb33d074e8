package com.raldaren.pirates;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

/**
 * void method with integer parameter as field value, that execute PiratesGame.showLevelPopups certain parameter.
 */
final class IntegerAfterAction implements AfterMethod {
    final Integer value;

    IntegerAfterAction(Integer value) {
        this.value = value;
    }

    @Override
    public void after() {
        // Runs later as an AfterMethod callback with the value captured at construction.
        PiratesGame.showLevelPopups(this.value);
    }

}
