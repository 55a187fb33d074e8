/*
 * Builds a season panel as a scene2d group: a translucent background, an hourglass icon and an
 * info icon that both pop up the same trophy message, a SeasonTimer counting down to the season's
 * end, and, when the result holds winners, a right-aligned table of up to three last-season
 * players with a button that opens the full list. The constructor sizes the group and then calls
 * init, which adds the children in drawing order. The background texture belongs to this group and
 * is freed only by clearDisposables.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewLastSeasonTopPopup;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.SeasonWinnerModel;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SeasonInfo extends Group {
    
    /**
     * Extra height added to the requested height; both the group and its background are h + PAD
     * tall, so a request for 300 gives 320.
     */
    private float PAD = 20;
    private float w;
    private float h;
    /**
     * Created in addBackground and kept here so that clearDisposables can free it, because the
     * Image only draws it.
     */
    private Texture background;
    
    private SeasonInfoResult data;
    
    public SeasonInfo (float width, float height, SeasonInfoResult data) {
        w = width;
        h = height;
        this.data = data;
        // The size must be set before init, because every child is placed relative to getWidth and
        // getHeight.
        setSize(w, h + PAD);
        init();
        // With transform off, children draw straight into the parent batch with no matrix change,
        // and any scale or rotation on this group is ignored.
        setTransform(false);
    }
    
    private void addBackground () {
        Pixmap pixmap = PixmapFactory.createPixmap((int) w, (int) (h + PAD), Colors.TRANSLUCENT_LIGHT_GRAY, false);
        background = new Texture(pixmap);
        // The pixel data has been uploaded into the Texture, so the pixmap is no longer needed and
        // is disposed at once.
        pixmap.dispose();
        Image img = new Image(background);
        img.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(img);
    }
    
    private void addHourglass () {
        Image img = new Image(GameAssets.instance.hourglass);
        img.setPosition(getWidth() * 0.07f, getHeight() / 2f, Align.left);
        addActor(img);
        // A tap shows a short pink message built from the ANY_TROPHY text and the configured
        // trophy cap; the info icon shows the same message.
        ClickableFactory.setClick(img, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            
            @Override
            public void after () {
                TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ANY_TROPHY, GameConfig.getInstance().MAX_TROPHIES_AMOUNT),
                        Color.PINK);
            }
        });
    }
    
    private void addInfo () {
        Image img = new Image(GameAssets.instance.info);
        img.setOrigin(Align.center);
        // Scaled to 70% before it is positioned, so the bottom-left anchor uses the smaller size.
        img.setSize(img.getWidth() * 0.7f, img.getHeight() * 0.7f);
        img.setPosition(getWidth() * 0.07f, getHeight() * 0.1f, Align.bottomLeft);
        addActor(img);
        ClickableFactory.setClick(img, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            
            @Override
            public void after () {
                TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ANY_TROPHY, GameConfig.getInstance().MAX_TROPHIES_AMOUNT),
                        Color.PINK);
            }
        });
    }
    
    /**
     * The first row holds the title label and the view button. Below it, each winner gets a row
     * spanning both columns. The loop stops at three and skips indices past the end of the list
     * and null entries, so two winners give two rows.
     */
    private void addLastSeasonRankings (final SeasonInfoResult result) {
        Table table = new Table();
        table.add(new Label(LocalizationHolder.getCurrentLocalization().LAST_SEASON_TOP, new Label.LabelStyle(GameAssets.instance.font24, Color.WHITE))).left().padRight(20);
        table.add(getViewButton(result)).row();
        
        if (result.winners != null && result.winners.size() > 0) {
            // Sorts the caller's list in place, so the popup opened by the view button gets the
            // same order.
            sortWinners(result.winners);
            // Add up to 3 players
            for (int i = 0; i < 3; i++) {
                if (result.winners.size() > i && result.winners.get(i) != null) {
                    table.add(new TopPlayerGroup(TopPlayerGroup.Rank.values()[i], result.winners.get(i).name, w / 3)).colspan(2).center().row();
                }
            }
        }
        
        // Packing computes the table's real size, so the right-edge alignment on the next line
        // uses its true width.
        table.pack();
        table.setPosition(getWidth(), getHeight() / 2f, Align.right);
        addActor(table);
    }
    
    private void addSeasonTimer () {
        SeasonTimer seasonTimer = new SeasonTimer(data);
        seasonTimer.setPosition(getWidth() * 0.2f, getHeight() / 2f, Align.left);
        addActor(seasonTimer);
    }
    
    private SpartaniaButton getViewButton (final SeasonInfoResult result) {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_DARK_BLUE, LocalizationHolder.getCurrentLocalization().VIEW, GameAssets.instance.font24);
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            
            @Override
            public void after () {
                NewLastSeasonTopPopup popup = new NewLastSeasonTopPopup(result);
                PopupHelper.showPopup(popup, true, false);
            }
        });
        return button;
    }
    
    /**
     * Children are drawn in the order they are added, so the background comes first and sits
     * behind the rest; the rankings are left out entirely when there are no winners.
     */
    private void init () {
        addBackground();
        addHourglass();
        addSeasonTimer();
        addInfo();
        
        if (data.winners != null && data.winners.size() > 0) {
            addLastSeasonRankings(data);
        }
    }
    
    private void sortWinners (ArrayList<SeasonWinnerModel> winners) {
        Collections.sort(winners, new Comparator<SeasonWinnerModel>() {
            
            @Override
            public int compare (SeasonWinnerModel o1, SeasonWinnerModel o2) {
                // The arguments are swapped to sort by newTrophies in descending order: for o1 =
                // 120 and o2 = 80 the result is negative, so 120 comes first.
                return Long.valueOf(o2.newTrophies).compareTo(Long.valueOf(o1.newTrophies));
            }
        });
    }
    
    /**
     * The owner must call this when the panel is thrown away, since only this method disposes the
     * background texture.
     */
    public void clearDisposables () {
        if (background != null) background.dispose();
    }
}
