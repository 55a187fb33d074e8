/*
 * Adds to a CallCharacterStep (message, animation, after-value) the spine character to draw, its
 * ally flag, level and screen side. It also holds a type string that sets the drawing scale.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.fighting.spine.WarriorSpine;

public class ExtendedCallCharacterStep extends CallCharacterStep
{
    //region Fields
    private WarriorSpine characterPresenter;
    private boolean isAlly;
    private int level;
    private boolean isPlacedFromLeft;

    /**
     * Read only by getScale to choose the scale.
     */
    private String characterType;
    //endregion

    //region Constructors
    public ExtendedCallCharacterStep(WarriorSpine characterPresenter, String characterType, int level, boolean isAlly, boolean isPlacedFromLeft,
                                     String message, SpineAnimations animation, AfterStep after)
    {
        super(message, animation, after);
        this.characterPresenter = characterPresenter;
        this.isAlly = isAlly;
        this.level = level;
        this.isPlacedFromLeft = isPlacedFromLeft;
        this.characterType = characterType;
    }
    //endregion

    //region Getters
    public WarriorSpine getCharacterPresenter() {
        return characterPresenter;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Maps the type to a scale: "bandits" gives 0.4, "elephant" gives 0.3, and any other type
     * gives 0.6. equals is called on characterType, so a null type throws NullPointerException.
     */
    public float getScale()
    {
        // per-character scale corrections
        return this.characterType.equals("bandits")?0.4f:this.characterType.equals("elephant")?0.3f:0.6f;
    }

    public boolean isCharacterAlly() {
        return isAlly;
    }

    public boolean isPlacedFromLeft() {
        return isPlacedFromLeft;
    }

    //endregion
}
