/*
 * Adapts the match summary to a lost match by replacing the title, and adds builders for a revenge
 * button and for text describing losses and loot. Because the parent constructor calls the title
 * methods, the overrides here decide the title that is actually built.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class MatchResultsLostContainer extends MatchResultsContainer
{
    public MatchResultsLostContainer(MessageModel message, float width, float height)
    {
        super(message, width, height);
    }

    /**
     * Wraps the revenge button and its label in one centred actor and sets the click handler on
     * that wrapper.
     */
    protected Group getButton()
    {
        SpartaniaButton revengeBtn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE);
        Label revengeLabel = new Label(LocalizationHolder.strings().REVENGE, new LabelStyle(PiratesGame.instance.services.labelFont, Color.WHITE));
        ActorCenterTextContainer rtn = new ActorCenterTextContainer(revengeBtn, revengeLabel);

        // If was consumed add overlay
        if (matchResult.wasConsumed())
        {
            // A consumed match greys out both the button and its label, then adds a red REVENGED
            // label inside a group rotated 30 degrees.
            revengeBtn.setColor(Color.DARK_GRAY);
            revengeLabel.setColor(Color.DARK_GRAY);

            Group revengedGroup = new Group();
            Label revengedLbl = new Label(LocalizationHolder.strings().REVENGED, new LabelStyle(PiratesGame.instance.services.labelFont, Color.RED));
            revengedLbl.setOrigin(Align.center);
            revengedGroup.addActor(revengedLbl);
            revengedGroup.setRotation(30);
            rtn.addActor(revengedGroup);

        }

        ClickableFactory.setClick(rtn, EvoActions.basicGUI, Sounds.click, new AfterMethod()
        {
            @Override
            public void after()
            {
                // clicking does nothing
            }
        });

        return rtn;
    }

    protected String getDestroyedText()
    {
        // As attacker the player lost their own troops, otherwise the losses are the enemies
        // destroyed.
        return matchResult.isAttacker ? LocalizationHolder.strings().TROOPS_DEAD : LocalizationHolder.strings().ENEMIES_DEAD;
    }

    protected String getLootText()
    {
        return LocalizationHolder.strings().STOLEN_LOOT;
    }

    @Override
    protected Color getTitleColor()
    {
        // Teal marks a match against a friend, red any other loss.
        return matchResult.isFacebookFriend ? Colors.TEAL : Color.RED;
    }

    @Override
    protected String getTitleText()
    {
        // An attacker gets ATTACK_LOST; a defender gets DEFENSE_LOST, prefixed by the ATTACKED
        // string formatted with the friend's name when isFacebookFriend is set.
        return matchResult.isAttacker ? LocalizationHolder.strings().ATTACK_LOST : ((matchResult.isFacebookFriend ? LocalizationHolder.format(LocalizationHolder.strings().ATTACKED,
                matchResult.facebookFriendName) : "") + LocalizationHolder.strings().DEFENSE_LOST);
    }
}
