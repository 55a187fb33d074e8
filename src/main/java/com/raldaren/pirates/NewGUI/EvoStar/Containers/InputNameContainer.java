/*
 * Builds a full-stage popup for picking a player name, with a nine-patch panel holding a text
 * field, a red error label and OK and Not now buttons, plus a yellow title above it. An action on
 * the text field reruns nameCheckAction on every act, which sets isNameValid, the error text and
 * the OK button tint. OK reads that flag and opens a ChangeNameApproval for the typed name. Not
 * now opens one for a generated name unless the name was changed before, in which case it just
 * closes the popup. The container joins the event bus on creation and again whenever it is added
 * to a stage, and leaves it when removed.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ChangeNameApproval;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PopupStackChangedEvent;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.CreateFakeOpponent;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * Input name container
 */
public class InputNameContainer extends Group
{
    /** Error label */
    Label errorLbl;

    /** is name is valid */
    boolean isNameValid;

    /** the text input */
    CustomTextInput name;

    /** the ok btn */
    SpartaniaButton ok;

    private Group contentGroup;

    protected Label title;

    public InputNameContainer()
    {
        // getContent and addTitle centre their actors against this size, so it must be set before
        // either runs.
        this.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());

        this.addActor(getContent());

        addTitle();

        // Returning true ends this action after its first act, so setSelected runs once; it
        // focuses the field only if a stage is set by then.
        this.addAction(new Action() {
            @Override
            public boolean act(float delta)
            {
                setSelected();

                return true;
            }
        });

        EventBus.register(this);
    }

    @Override
    protected void setStage(Stage stage)
    {
        super.setStage(stage);

        // Off the stage it leaves the bus; register skips a container that is still on it.
        if(stage == null && EventBus.isRegistered(this))
        {
            EventBus.unregister(this);
        }
        else if(stage != null)
        {
            EventBus.register(this);
        }
    }

    /**
     * Get the background
     */
    private NinePatchContainer getBackground()
    {
        return new NinePatchContainer(GameAssets.instance.approvalBoxPatch);
    }

    /**
     * Get the buttons container actor
     */
    private Actor getButtons()
    {
        HorizontalGroup res = new HorizontalGroup();

        res.addActor(getOkButton());
        res.space(50);
        res.addActor(getCancelButton());

        return res;
    }

    /**
     * Get the cancel button
     */
    private Actor getCancelButton()
    {
        SpartaniaButton res = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().NOT_NOW);

        ClickableFactory.setClick(res, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after()
            {
                // A player who has not renamed yet is shown the approval for a generated name: a
                // fake name followed by CombatMath.randomInt(20, 9080). Otherwise the popup just
                // closes.
                if(!Perets.gameData().getChangedName())
                {
                    PopupHelper.showActorAsPopup(new ChangeNameApproval(CreateFakeOpponent.getFakeName(true) + CombatMath.randomInt(20, 9080), true), false);
                }
                else
                {
                    PopupHelper.closePopup();
                }

                // This runs after both branches, so the keyboard is hidden however the popup is
                // left.
                name.getOnscreenKeyboard().show(false);
            }
        });

        return res;
    }

    /**
     * Get the content holder
     */
    private Group getContent()
    {
        contentGroup = new Group();
        NinePatchContainer bg = getBackground();
        // The panel is half the container's width and 40% of its height; on a 1280x720 stage that
        // is 640x288.
        bg.setSize(getWidth() * 0.5f, getHeight() * 0.4f);
        PopupTitleContainer title = new PopupTitleContainer(bg.getWidth());
        // contentGroup must be sized before getTable runs, because getTable centres the table on
        // contentGroup's width and height.
        contentGroup.setSize(bg.getWidth() * bg.getScaleX(), bg.getHeight());
        title.setPosition(bg.getWidth() / 2, bg.getHeight(), Align.center);
        contentGroup.addActor(bg);
        contentGroup.addActor(title);

        contentGroup.addActor(getTable());

        // The panel is anchored by its top centre, 50 units below the container's top edge.
        contentGroup.setPosition(getWidth() / 2, getHeight() - 50, Align.top);

        return contentGroup;
    }

    /**
     * Get the error label
     */
    private Label getErrorLbl()
    {
        // The label starts empty, and nameCheckAction sets or clears its text on each act.
        errorLbl = new Label("", new LabelStyle(GameAssets.instance.font32, Color.RED));

        return errorLbl;
    }

    /**
     * Get the text input
     */
    private CustomTextInput getNameInput()
    {
        name = new CustomTextInput();

        // The inner action never returns true and is wrapped in forever, so validation reruns on
        // every act of the field and follows each keystroke without a change listener.
        name.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta)
            {
                nameCheckAction().run();

                return false;
            }
        }));
        return name;
    }

    /**
     * Get the ok button
     */
    private Actor getOkButton()
    {
        ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().OK);

        ClickableFactory.setClick(ok, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after()
            {
                String text = name.getText();
                // The length is checked again here because isNameValid is only updated when the
                // field acts, and it keeps its old value while an over-long name is being trimmed.
                if((text.length() > 2) && isNameValid)
                {
                    name.getOnscreenKeyboard().show(false);
                    // The approval gets the raw text. Whitespace cannot reach it, because
                    // validation turns whitespace into '_', which fails the character check.
                    PopupHelper.showActorAsPopup(new ChangeNameApproval(text, false), false);
                }
            }
        });

        return ok;
    }

    /**
     * Get the table that holds the inputs.
     */
    private Table getTable()
    {
        Table res = new Table();
        // This label is only measured and never added. The input is as wide as the localized
        // ENTER_NAME prompt in font38, minus 100.
        Label title = new Label(LocalizationHolder.getCurrentLocalization().ENTER_NAME, new LabelStyle(GameAssets.instance.font38, Color.WHITE));
        res.add(getNameInput()).align(Align.center).width(title.getPrefWidth() - 100).padBottom(15).row();
        res.add(getErrorLbl()).align(Align.center).padBottom(15).row();

        res.add(getButtons());

        // pack sizes the table to its rows, so the Align.center positioning below uses its real
        // size.
        res.pack();

        res.setPosition(contentGroup.getWidth() / 2, contentGroup.getHeight() * 0.5f, Align.center);

        return res;
    }

    final Action2 nameCheckAction()
    {
        return new Action2() {
            /*
             * (non-Javadoc)
             * 
             * @see com.raldaren.pirates.assets2.Action2#run()
             */
            @Override
            public void run()
            {
                super.run();

                // Whitespace becomes '_', so spaces count toward the length and then fail the
                // letter/digit check. For example, "Jack Sparrow" becomes "Jack_Sparrow" (12
                // characters) and is rejected.
                String text = name.getText().replaceAll("\\s", "_");

                if(text.length() < 3)
                {
                    isNameValid = false;
                    errorLbl.setText(LocalizationHolder.getCurrentLocalization().NAME_LONGER);
                }
                else if(text.length() > 12)
                {
                    // Trim one character per frame until the length limit is met
                    name.setText(name.getText().substring(0, text.length() - 1));
                    // The cursor moves to the new end. In this branch isNameValid and the error
                    // label keep their previous values, so 14 characters become 13, then 12, and
                    // only then is the name checked again.
                    name.setCursorPosition(text.length() - 1);
                }
                else
                {
                    isNameValid = true;
                    for(int i = 0 ; i < text.length() ; i++)
                    {
                        char c = text.charAt(i);
                        // Only ASCII letters pass, plus anything Character.isDigit accepts, which
                        // includes non-ASCII digits.
                        if(!(((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')) || Character.isDigit(c)))
                        {
                            isNameValid = false;
                            break;
                        }
                    }

                    if(!isNameValid)
                    {
                        errorLbl.setText(LocalizationHolder.getCurrentLocalization().VALID_NAME);
                    }
                    else
                    {
                        errorLbl.setText("");
                    }

                }

                // The OK button is dimmed with the shadow tint whenever the flag is false,
                // including when a false flag is carried through the trimming branch.
                ok.setBaseColorOverlay(!isNameValid ? Colors.SHADOW : Color.WHITE);
            }
        };
    }

    protected void addTitle()
    {
        // The label is created once; a later call reuses it and only re-packs and repositions it.
        if(title == null)
        {
            title = new Label(getTitleString(), new LabelStyle(getTitleFont(), getTitleColor()));
        }

        title.pack();

        // Touches pass through the title to the actors beneath it.
        title.setTouchable(Touchable.disabled);

        // The title is anchored by its top centre, 8 units below the container's top edge.
        title.setPosition(getWidth() / 2, getHeight() - 8, Align.top);

        this.addActor(title);
    }

    /**
     * The title's colour, font and text come from these overridable getters, which are read only
     * when addTitle first creates the label.
     */
    protected Color getTitleColor()
    {
        return Color.YELLOW;
    }

    protected BitmapFont getTitleFont()
    {
        return PiratesGame.instance.services.font42;
    }

    protected float getTitleHeight()
    {
        // This reads title, so addTitle must have run first; for example, a height of 720 with a
        // 50-high title gives 653.
        return this.getHeight() - title.getPrefHeight() - 17;
    }

    protected String getTitleString()
    {
        return LocalizationHolder.getCurrentLocalization().CHANGE_NAME;
    }

    @Subscribe
    public void onEvent(PopupStackChangedEvent event)
    {
    }

    public void setSelected()
    {
        // Without a stage nothing can hold keyboard focus, so the call does nothing and the
        // keyboard is left as it is.
        if(getStage() != null)
        {
            getStage().setKeyboardFocus(name);
            name.getOnscreenKeyboard().show(true);
        }
    }

}
