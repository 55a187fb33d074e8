package com.raldaren.pirates.perets.Models;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.colors.Colors;

public enum SpecialEffect {
    freeze,
    tar;

    /**
     * Get the matching color of the special effect.
     * Add more colors in case you add more special effects... obviously.
     */
    public Color getColor(){
        Color c = null;

        // Default only applies to constants added without a case; they render white.
        switch (this){
            case freeze: c = Color.CYAN; break;
            case tar: c = Colors.SLATE_DARK; break;
            default: c = Color.WHITE; break;
        }

        return c;
    }
}
