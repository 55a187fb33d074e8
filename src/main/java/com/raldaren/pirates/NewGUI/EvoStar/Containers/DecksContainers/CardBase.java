/*
 * Assembles a collectible card as stacked images: a tier-tinted frame, a bottom base, the
 * character image from the card's bonus type, and a top effect frame, plus an optional tier-tinted
 * label strip. Card data comes from the static list by serial, and level or lock state comes from
 * the player's found-collectibles map. The constructors chain into init, and setAllScale scales
 * and re-centres each child. draw swaps in a grayscale shader while isGrayOut holds.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.NewGUI.Controls.Helpers.GrayableImage;
import com.raldaren.pirates.NewGUI.GrayscaleShader;
import com.raldaren.pirates.assets.CollectibleTextures;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;

public class CardBase extends Group {
    public Image base;
    public Image frame;
    protected Image effectFrame;
    protected GrayableImage character;
    private boolean isLegendary;
    public boolean isGrayOut = true;
    protected Image labelPlacer;
    protected Label name;
    protected String lblText = "";
    protected Color txtClr;
    float opacity;
    /**
     * Legendary top frames are raised 6 units above centre.
     */
    private final float FRAME_OFFSET_Y_POSITION = 6;

    /**
     * Scale 1 with a label.
     */
    public CardBase(int cardSerial, boolean canGrayOut) {
        this(cardSerial, canGrayOut, 1, true);
    }

    public CardBase(int cardSerial, boolean canGrayOut, float scale, float opacity, boolean withLabel, boolean isAdvanced) {
        init(cardSerial, canGrayOut, scale, opacity, withLabel);
        // Applied after init, so init always runs with the group's default transform setting.
        setTransform(isAdvanced);
    }

    public CardBase(int cardSerial, boolean canGrayOut, float scale, float opacity, boolean withLabel) {
        this(cardSerial, canGrayOut, scale, opacity, withLabel, false);
    }

    public CardBase(int cardSerial, boolean canGrayOut, float scale, boolean withLabel) {
        this(cardSerial, canGrayOut, scale, 1.0f, withLabel);
    }

    /**
     * Uses the stored opacity, and does not touch the effect frame or label strip, unlike
     * setOpacity.
     */
    private void applyOpacity() {
        character.getColor().a = opacity;
        frame.getColor().a = opacity;
        base.getColor().a = opacity;
    }

    private void init(int cardSerial, boolean canGrayOut, float scale, float opacity, boolean withLabel) {
        isLegendary = Perets.StaticCollectiblesListData.result.getBySerial(cardSerial).isLegendary();

        frame = new Image(GameAssets.instance.cardFrame);
        base = new Image(GameAssets.instance.cardFrameBottom);
        effectFrame = new Image(isLegendary ? GameAssets.instance.legendaryCardFrameTop : GameAssets.instance.cardFrameTop);

        this.opacity = opacity;

        setOrigin(Align.center);

        CollectibleType bonusImprove = Perets.StaticCollectiblesListData.result.getBySerial(cardSerial).bonusImprove;
        character = CollectibleTextures.getInstance().createImage(bonusImprove);

        // This goes through the setScale override, so the children are already scaled here;
        // labelPlacer is still null, so it is skipped.
        this.setScale(scale);
        // The group takes the frame's scaled size, e.g. a 100x140 frame at scale 0.5 gives a 50x70
        // card centred at (25,35).
        setSize(frame.getWidth() * getScaleX(), frame.getHeight() * getScaleY());
        frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // setColor replaces alpha too, which is why applyOpacity runs only after every tint is
        // set.
        frame.setColor(RankColors.getTierColor(Perets.StaticCollectiblesListData.result.getBySerial(cardSerial).trophyGroup));
        addActor(frame);
        base.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(base);

        character.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(character);

        if(isLegendary)
        {
            effectFrame.setPosition(getWidth()/2, getHeight()/2 + FRAME_OFFSET_Y_POSITION, Align.center);
        }
        else {
            effectFrame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }
        addActor(effectFrame);
        
        if(withLabel)
        {
            labelPlacer = new Image(GameAssets.instance.frame);
            labelPlacer.setPosition(getWidth() / 2, 0, Align.bottom);
            labelPlacer.setColor(RankColors.getTierColor(Perets.StaticCollectiblesListData.result.getBySerial(cardSerial).trophyGroup));

            // The name label exists only on this path, so getNameLabel returns null for cards
            // built without a label.
            updateCardNameOrLevel(cardSerial, canGrayOut);
            addActor(labelPlacer);
            addActor(name);
        }

        // A coming-soon card is grayed even when canGrayOut is false.
        isGrayOut = (isGrayOut && canGrayOut) || Perets.StaticCollectiblesListData.isCardComingSoon(cardSerial);

        if (!canGrayOut) {
            applyOpacity();
        }

        this.getColor().a = opacity;
        setAllScale(scale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Falls back to normal drawing when the shader failed to compile, and resets to null
        // afterwards so later actors draw with the batch default shader.
        if (isGrayOut && GrayscaleShader.getShader().isCompiled()) {
            batch.setShader(GrayscaleShader.getShader());
            super.draw(batch, parentAlpha);
            batch.setShader(null);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    protected Integer getCardActualLevel(int cardSerial) {
        // A card the player has not found is reported as level 1.
        return null == Perets.gameData().foundCollectiblesList.get(cardSerial) ? 1 : Perets.gameData().foundCollectiblesList.get(cardSerial).getActualLevel();
    }

    protected Integer getCardLevel(int cardSerial) {
        return null == Perets.gameData().foundCollectiblesList.get(cardSerial) ? 1 : Perets.gameData().foundCollectiblesList.get(cardSerial).level;
    }

    public Label getNameLabel() {
        return name;
    }

    public Image getNameLabelBackgroud() {
        return labelPlacer;
    }

    /**
     * Dims each layer with overlay colours, leaving the label text as it is.
     */
    protected void grayCardOut() {
        character.setColor(Colors.DARK_OVERLAY);
        frame.setColor(Colors.OVERLAY);
        base.setColor(Colors.OVERLAY);
        
        if(labelPlacer != null) {
            labelPlacer.setColor(Colors.OVERLAY);
        }
        
        effectFrame.setColor(Colors.OVERLAY);
    }

    protected void resetPosition()   {
        frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        base.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        character.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        
        if(labelPlacer != null) {
            labelPlacer.setPosition(getWidth() / 2, 0, Align.bottom);
        }
        
        if(isLegendary) {
            effectFrame.setPosition(getWidth() / 2, getHeight() / 2 + FRAME_OFFSET_Y_POSITION, Align.center);
        }
        else {
            effectFrame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }
    }

    /**
     * Each child is scaled about its centre and then re-centred through resetPosition, so the
     * layers stay aligned at any scale.
     */
    protected void setAllScale(float scale) {
        character.setOrigin(Align.center);
        frame.setOrigin(Align.center);
        base.setOrigin(Align.center);
        
        if(labelPlacer != null) {
            labelPlacer.setOrigin(Align.center);
        }
        
        effectFrame.setOrigin(Align.center);

        character.setScale(scale);
        frame.setScale(scale);
        base.setScale(scale);
        
        if(labelPlacer != null) {
            labelPlacer.setScale(scale);
        }
        
        effectFrame.setScale(scale);
        resetPosition();
    }

    /**
     * Unlike applyOpacity, this also covers the label strip and the effect frame.
     */
    protected void setOpacity(float opacity) {
        character.getColor().a = opacity;
        frame.getColor().a = opacity;
        base.getColor().a = opacity;
        
        if(labelPlacer != null) {
            labelPlacer.getColor().a = opacity;
        }
        
        effectFrame.getColor().a = opacity;
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        setAllScale(scaleX);
    }

    /**
     * Three locked texts apply only when the card is unfound and graying is on: "not found" if the
     * local user can find it, "coming soon" for such cards, otherwise the arena number in orchid.
     * Any other card shows "Unlocked!" when newly found, or "Level N" in the tier accent colour.
     */
    public void updateCardNameOrLevel(int cardSerial, boolean canGrayOut) {
        boolean isFound = Perets.gameData().foundCollectiblesList.containsKey(cardSerial);
        
        //If we shall display the locked info
        if (false == isFound && isGrayOut && canGrayOut) {
            boolean isCardComingSoon = Perets.StaticCollectiblesListData.isCardComingSoon(cardSerial);
            boolean canBeFound = false;
            
            //Get if the local user can find this card
            if (Perets.StaticCollectiblesListData.canLocalUserFind(cardSerial) && !isCardComingSoon) {
                canBeFound = true;
            }
            
            //Display info for a card that the user can find
            if (canBeFound == true) {
                lblText = LocalizationHolder.getCurrentLocalization().NOT_FOUND;
                txtClr = Color.WHITE;
            }
            //Display info for a coming soon card
            else if (isCardComingSoon) {
                lblText = LocalizationHolder.getCurrentLocalization().COMING_SOON;
                txtClr = Color.WHITE;
            }
            //Display the arena in which the card can be got
            else {
                int arenaToGet = Perets.StaticCollectiblesListData.getArenaToGet(cardSerial);
                lblText = LocalizationHolder.getCurrentLocalization().ARENA + " " + arenaToGet;
                txtClr = Colors.ORCHID;
            }
        } 
        //Card is found or is not shown as locked
        else {
            int cardActualLevel = getCardActualLevel(cardSerial);
            
            //Get if this is a newly found card
            boolean isNewlyFound = false;
            if (Perets.gameData().foundCollectiblesList.containsKey(cardSerial)) 
            {
                isNewlyFound = Perets.gameData().foundCollectiblesList.get(cardSerial).isNewlyFound;
            }
            
            lblText = isNewlyFound ? LocalizationHolder.getCurrentLocalization().UNLOCKED + "!" : LocalizationHolder.getCurrentLocalization().LEVEL + " " + cardActualLevel;
            txtClr = RankColors.getAccentColor(Perets.StaticCollectiblesListData.result.getBySerial(cardSerial).trophyGroup);
        }

        // The first call creates the label with the chosen color. Later calls replace the color
        // and text and re-pack.
        if (name == null) {
            name = new Label(lblText, new Label.LabelStyle(GameAssets.instance.font26, txtClr));
        } 
        else {
            name.getStyle().fontColor = txtClr;
            name.setText(lblText);
            name.pack();
        }

        // The label is centred at 11% of the card height, e.g. y=7.7 on a 70-unit card.
        name.setPosition(getWidth() / 2, getHeight() * 0.11f, Align.center);
    }
}
