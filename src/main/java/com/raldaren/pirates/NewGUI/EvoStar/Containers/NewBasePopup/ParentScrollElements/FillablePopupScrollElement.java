package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements;

/**
 * Base class for popup scroll elements that fill their scroll pane with items
 */

public abstract class FillablePopupScrollElement extends PopupScrollElement
{

    public FillablePopupScrollElement(String title, boolean centerContent)
    {
        super(title, centerContent);
        // This runs inside the base constructor, after the title is added but before subclass
        // fields are assigned, so any field initializer there would wipe what this fills.
        fillScroll();
    }

    /**
     * Fill the popup scroll element with items
     */
    protected abstract void fillScroll();
}
