/*
 * Lists the info inbox messages held in Perets.staticInfoInboxData, each on its own alternating
 * translucent background. fillScroll resets the list of retired textures and adds a row per
 * message through addMessageRow, which sizes every background to its row. Since every row has its
 * own texture, the previous texture of the same parity moves to earlierBackgrounds, and
 * clearDisposables releases those along with the two current ones.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.InfoInboxMessageRow;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.InfoInboxModel;
import com.raldaren.pirates.perets.Perets;

public class InfoInboxScrollElement extends FillablePopupScrollElement
{

    private Texture oddBackground;
    private Texture evenBackground;
    /**
     * Holds every replaced stripe texture so that clearDisposables can dispose it; the two fields
     * above hold only the latest texture of each parity.
     */
    private Array<Texture> earlierBackgrounds;

    public InfoInboxScrollElement()
    {
        super(LocalizationHolder.get().INFO, false);
    }

    @Override
    protected void fillScroll()
    {
        // Made here, not by an initializer: the base constructor runs fillScroll first.
        earlierBackgrounds = new Array<Texture>();
        // With no data or no messages, nothing is added.
        if (Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size() > 0)
        {
            for (int i = 0; i < Perets.staticInfoInboxData.messages.size(); i++)
            {
                addMessageRow(Perets.staticInfoInboxData.messages.get(i), i);
            }
        }
    }

    /**
     * Even indexes call getPixmap(false, ...) and so get TRANSLUCENT_SLATE; odd ones get
     * TRANSLUCENT_LIGHT_GRAY. The group takes the pixmap size, 30 px taller than the row, and the
     * row is centered in it.
     */
    protected void addMessageRow(InfoInboxModel data, int index)
    {
        InfoInboxMessageRow row = new InfoInboxMessageRow(data, getWidth());
        Group group = new Group();
        Pixmap pixmap;
        if (index % 2 == 0)
        {
            pixmap = getPixmap(false, row.getHeight());
            group.setSize(pixmap.getWidth(), pixmap.getHeight());
            // The old texture is still drawn by the earlier row, so it is retired to the list
            // rather than disposed.
            if (evenBackground != null) earlierBackgrounds.add(evenBackground);
            evenBackground = new Texture(pixmap);
            pixmap.dispose();
            group.addActor(new Image(evenBackground));
        }
        else
        {
            pixmap = getPixmap(true, row.getHeight());
            group.setSize(pixmap.getWidth(), pixmap.getHeight());
            if (oddBackground != null) earlierBackgrounds.add(oddBackground);
            oddBackground = new Texture(pixmap);
            pixmap.dispose();
            group.addActor(new Image(oddBackground));
        }
        row.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
        group.addActor(row);

        addItem(group);
    }

    protected Pixmap getPixmap(boolean even, float height)
    {
        Color c1 = (even) ? Colors.TRANSLUCENT_LIGHT_GRAY : Colors.TRANSLUCENT_SLATE;

        // E.g. a row 50 high gives a pixmap getWidth() wide and 80 high, with the row 15 px from
        // the top and the bottom.
        return PixmapFactory.createPixmap((int) getWidth(), (int) (height + 30), c1,
                false);
    }

    @Override
    public void clearDisposables()
    {
        for (Texture texture : earlierBackgrounds) texture.dispose();
        earlierBackgrounds.clear();
        if (oddBackground != null)
        {
            oddBackground.dispose();
        }
        if (evenBackground != null)
        {
            evenBackground.dispose();
        }
    }
}
