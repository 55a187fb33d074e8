package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements;

import com.raldaren.pirates.NewGUI.Loader;

/**
 * Base class for popup scroll elements that show a loader while loading their items
 */

public abstract class LoadablePopupScrollElement extends PopupScrollElement
{
    public LoadablePopupScrollElement(String title, boolean defenceNotOffence)
    {
        super(title,defenceNotOffence);
        // The loader is added first so it is showing while loadFunction runs, which happens before
        // subclass fields are assigned.
        showLoader();
        loadFunction();
    }

    private void showLoader()
    {
        // The loader covers the whole element, using the size the base constructor set.
        smallLoader = Loader.getSmallLoader(this.getWidth(),this.getHeight());
        this.addActor(smallLoader);
    }

    /**
     * Load the data and fill the popup scroll element with items
     */
    protected abstract void loadFunction();
}
