/*
 * Lists every arena from the loaded arena data as an alternating row and flags the row that
 * matches the player's arena value. When opened from the login screen, it scrolls toward that
 * arena. Rows are named so clearDisposables can find them among the children and free their
 * backgrounds.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ArenaInfoRow;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.ArenaData.ArenaModel;
import com.raldaren.pirates.perets.Perets;

public class ArenasScrollElement extends FillablePopupScrollElement
{
    public ArenasScrollElement(boolean fromLoginScreen)
    {
        super(LocalizationHolder.getCurrentLocalization().ARENAS_SCREEN, false);

        float multiplyRatio = 20;

        if(fromLoginScreen)
        {
            // Layout is forced first so the pane has its content sizes before scrolling. The
            // offset is 20 at arena 0; otherwise it is minus 5% of the height minus 20 per arena,
            // e.g. arena 3 at height 800 gives page 4 and offset -100.
            this.getScrollPane().layout();
            this.scrollToPage(Perets.gameData().resources.arena.intValue() +1,Perets.gameData().resources.arena.intValue() > 0 ? - this.getHeight() * .05f - multiplyRatio * Perets.gameData().resources.arena.intValue() : multiplyRatio);
        }
    }

    @Override
    public void clearDisposables()
    {
        for(Actor a : this.getChildren())
        {
            if(a.getName() != null && a.getName().equals("arenaInfoRow"))
            {
                ArenaInfoRow row = (ArenaInfoRow)a;
                row.disposeBackground();
            }
        }
    }

    @Override
    protected void fillScroll()
    {
        int current = 0;
        this.space(this.getHeight() * .05f);

        for(ArenaModel arena : Perets.arenaData.arenas)
        {
            // The third flag is true for odd positions, which alternates the rows. The fourth is
            // true only for the row whose position equals the player's arena value.
            ArenaInfoRow row = new ArenaInfoRow(this.getWidth(),arena.id.intValue(),current % 2 != 0,current == Perets.gameData().resources.arena.intValue());
            this.addItem(row, "arenaInfoRow");
            this.space(20);
            current++;
        }
    }
}
