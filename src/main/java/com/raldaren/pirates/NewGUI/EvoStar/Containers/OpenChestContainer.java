/*
 * Shows a full-screen popup for one chest, built around a ChestRewardGroup. A chest in CLOSED or
 * IN_PROGRESS state gets a title, a description, an optional countdown label and either an open
 * button or a gem finish-now button. An opened chest gets a title, star effects, a prize counter
 * and an automatic first reveal. Clicks on the background or the chest go to wasClicked, which
 * steps through revealing prizes, laying out the summary, advancing it once, and closing. Every
 * close path ends in one closePopup overload, and a popup tied to a slot listens on the event bus
 * so it can rebuild itself as opened.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.StarsEffect;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.battle.buildings.spells.ChestRewardGroup;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ChestSlot;
import com.raldaren.pirates.holders.ChestSlotHolder;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class OpenChestContainer extends BasePopup
{
    ChestRewardGroup chest;
    Image background;
    /**
     * True from show until a close cleanup runs; onSlotDataChanged ignores slot updates while it
     * is false.
     */
    boolean isPopupPresent =false;
    /**
     * Holds whatever layoutPrizes returned, so while it returns false each later click retries the
     * layout instead of moving on.
     */
    private boolean wasSummaryShown = false;

    /**
     * Guards the single fast-forward of the summary animation in wasClicked.
     */
    private boolean didEndSummary = false;
    private Actor openButton;
    private StarsEffect stars1;
    private StarsEffect stars2;
    /**
     * Latched by canClosePopup so repeated clicks during the fade cannot start a second close.
     */
    private boolean didClosePopupAlready = false;
    private int luckyCoins;

    /**
     * Returns true on the first call only and then always false. Every click-driven close goes
     * through it, so only one of them takes effect.
     */
    private boolean canClosePopup()
    {
        boolean allowed = true;
        if (!didClosePopupAlready)
        {
            didClosePopupAlready = true;
        }
        else
        {
            allowed = false;
        }
        return allowed;
    }

    /**
     * Works as a step machine for an opened chest. While prizes remain, each click reveals the
     * next one; then it lays out the summary; then it advances the summary once; once
     * chest.finished is true it closes, logging the opened state and running afterMethod if one
     * was given. For a closed chest, any click just closes the popup.
     */
    final void wasClicked()
    {
        if (!isClosed)
        {
            if (chest.hasMorePrizes())
            {
                chest.startReveal();

                // A slotIndex of -1 marks a popup not tied to a slot; only real slots call the
                // forgotten-chest helper on each reveal.
                if(slotIndex != -1)
                {
                    ForgotOpenChestHelper.sendForgotToOpenChestIfNeeded();
                }
            }
            else if (!wasSummaryShown)
            {
                wasSummaryShown = chest.layoutPrizes();
            }
            else if(!chest.finished)
            {
                if(!didEndSummary)
                {//advance the summary animation once
                    chest.act(0.75f);
                    // Once set, further clicks do nothing until the chest reports finished.
                    didEndSummary = true;
                }
            }
            else
            {

                // The two branches differ only in whether the afterMethod is handed to closePopup,
                // which runs it right after starting the fade.
                if(afterMethod == null)
                {
                    if (canClosePopup())
                    {
                        closePopup(false, true, true);
                    }
                }
                else
                {
                    if (canClosePopup())
                    {
                        closePopup(false, true, afterMethod, true);
                    }
                }
            }
        }
        else
        {
            // logIfOpened is false here, but closePopup still posts the close event because the
            // state is CLOSED or IN_PROGRESS.
            if(canClosePopup()) closePopup(false, true);
        }
    }


    /**
     * True for CLOSED and IN_PROGRESS states. It picks the layout, whether effects are added and
     * what a click does; onSlotDataChanged recomputes it.
     */
    private boolean isClosed;

    private Table content;
    /**
     * Either -1 or an index into ChestSlot.values(), which onSlotDataChanged relies on.
     */
    int slotIndex;
    ChestSlotData data;
    /**
     * False when game data is not loaded. It decides between the blue open button and the gem
     * finish-now button, and also which branch the button's click takes.
     */
    boolean canOpenChest;

    /**
     * Delegates with luckyCoins set to 0.
     */
    public OpenChestContainer(ChestSlotData data,int slotIndex)
    {
        this(data,slotIndex,0);
    }
    private AfterMethod afterMethod;
    /**
     * The delegated constructor has already built and shown the popup before afterMethod is
     * assigned. This still works because afterMethod is only read when wasClicked reaches its
     * closing step, and that happens later, from stage actions or clicks.
     */
    public OpenChestContainer(ChestSlotData data,int slotIndex,AfterMethod afterMethod) {
        this(data,slotIndex,0);
        this.afterMethod = afterMethod;
    }
    /**
     * Order matters here. isClosed and canOpenChest must be set before init, which reads them to
     * build the layout; addEffects needs the chest that init creates; and show needs both
     * background and content.
     */
    public OpenChestContainer(ChestSlotData data,int slotIndex,int luckyCoins){
        super(PiratesGame.instance.messageStage.getWidth(), PiratesGame.instance.messageStage.getHeight(),true, false);

        setName("CHEST_INFO_POPUP");
        this.luckyCoins = luckyCoins;
        // A chest that is still counting down is treated the same as an unopened one.
        this.isClosed = data.getState().equals(ChestState.CLOSED)||data.getState().equals(ChestState.IN_PROGRESS);

        this.slotIndex = slotIndex;
        this.data = data;
        this.canOpenChest = Perets.gameData() != null && Perets.gameData().canStartOpenChest(slotIndex);

        // Only slot-bound popups register, matching the slot lookup in onSlotDataChanged.
        if (slotIndex!=-1){
            EventBus.register(this);
        }
        // Fixed 1280x720 size replaces the stage size passed to super; background and content are
        // centred against this size.
        setSize(1280f,720f);
        init();
        if(!isClosed)
        {
            addEffects();


            // After a 0.04 s delay, sets the HUD gold and gem collect bars to count from 0 up to
            // the prize amounts, skipping null or zero amounts. Returning true ends the action
            // after one run.
            addAction(Actions.delay(0.04f, new Action()
            {
                @Override
                public boolean act(float delta)
                {
                    if(data != null && data.getPrizes() != null)
                    {
                        if(data.getPrizes().gold != null && data.getPrizes().gold > 0)
                            PiratesGame.instance.getGameScreen().getCurrentView().hud.getBarsHolder().getGoldBarForCollectAnimation().setCurrentAmount(0, data.getPrizes().gold);

                        if(data.getPrizes().gems != null && data.getPrizes().gems > 0)
                            PiratesGame.instance.getGameScreen().getCurrentView().hud.getBarsHolder().getGemsBarForCollectAnimation().setCurrentAmount(0, data.getPrizes().gems);
                    }

                    return true;
                }
            }));
        }

        show();
    }

    private void addActors(ChestSlotData data) {
        // The last argument tells the reward group whether the chest is already open.
        chest = new ChestRewardGroup(data.getChestLevel(), data.getPrizes() , !isClosed);
        if(isClosed) {setAsClosed();} else {setAsOpened();}
    }

    private void addBackGround() {
        background = new Image();
        // An Image with no drawable, sized to twice the loader stage and centred on the popup,
        // acting as a full-screen click catcher behind the content.
        background.setSize(2 * PiratesGame.instance.loaderStage.getWidth(), 2 * PiratesGame.instance.loaderStage.getHeight());
        background.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
        addActor(background);

    }

    private void addEffects() {
       // Both star effects share the same bounds: 1.2 times the scaled chest width, 5 times its
       // scaled height, shifted left by half the unscaled width. They are added as chest children,
       // so they move with it.
       stars1 = new StarsEffect(chest.getX(Align.bottomLeft) - (chest.getWidth()/2), chest.getY() , chest.getWidth() *chest.getScaleX() *1.2f,chest.getHeight() * chest.getScaleY() *5);
        stars2 = new StarsEffect(chest.getX(Align.bottomLeft) - (chest.getWidth()/2), chest.getY()  , chest.getWidth() *chest.getScaleX() *1.2f, chest.getHeight() * chest.getScaleY() *5);

        chest.addActor(stars1);
        chest.addActor(stars2);
    }

    /**
     * Background and chest clicks both go to wasClicked. onSlotDataChanged re-adds only the chest
     * listener, since it replaces only the chest.
     */
    private void addClickAction() {
        background.addListener(new ClickListener()
        {
              @Override
              public void clicked(InputEvent event, float x, float y)
              {
                  super.clicked(event, x, y);

                  OpenChestContainer.this.wasClicked();
              }
        });

        chest.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                OpenChestContainer.this.wasClicked();
            }
        });


    }


    private Table getDescription() {
        return new ChestDescriptionTable(data.getChestLevel().getSerialNumber(), data.arena);
    }
    /**
     * Every second, the label either refreshes its text or closes the popup once the open finish
     * time has passed. The repeating action keeps running until the popup is removed.
     */
    private Actor getCantOpenChestLabel(){
        final Label label = new Label(getCantOpenChestString(), new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
        label.addAction(Actions.forever(Actions.sequence(Actions.delay(1),new Action() {
            @Override
            public boolean act(float delta) {
                //Close once the opening time has passed, otherwise refresh the countdown
                if (data.getOpenFinishedTime() - Perets.now() < 0){
                    OpenChestContainer.this.closePopup(false, true);
                }else{
                    label.setText(OpenChestContainer.this.getCantOpenChestString());
                }
                return true;
            }
        })));
        return label;
    }

    final String getCantOpenChestString(){
        // IN_PROGRESS shows the localized time left until opening; any other state shows the
        // ANOTHER_CHEST text.
        return data.getState().equals(ChestState.IN_PROGRESS)? LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().WILL_OPEN_IN, TimeUtil.remainingTime(data.getOpenFinishedTime() - Perets.now())) :LocalizationHolder.getCurrentLocalization().ANOTHER_CHEST;
    }

    private String getIsClosedTitle() {
        // Both titles look up the chest name in the static chest list by the chest level's serial
        // number.
        return Perets.StaticChestsListData.result.getChestByIndex(data.getChestLevel().getSerialNumber()).name;
    }
    private String getIsOpenedTitle() {
        return LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().CHEST_OPENED,Perets.StaticChestsListData.result.getChestByIndex(data.getChestLevel().getSerialNumber()).name);
    }

    private Label getTitle() {
        return new Label(isClosed ? getIsClosedTitle(): getIsOpenedTitle(), new Label.LabelStyle(GameAssets.instance.font42, Colors.SKY_BLUE));
    }
    /**
     * When opening can start, builds a blue button with the OPEN_CHEST text over a clock icon and
     * duration, and posts CHEST_INFO_SHOWN. Otherwise it builds a yellow finish-now button priced
     * in gems.
     */
    private Actor getButton() {
        Actor res;
        if (canOpenChest){
            SpartaniaButton b = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM,ButtonColor.BLUE);
            VerticalGroup vg = new VerticalGroup();
            Label l = new Label(LocalizationHolder.getCurrentLocalization().OPEN_CHEST,new Label.LabelStyle(PiratesGame.instance.services.font32,Color.WHITE));
            l.setAlignment(Align.center,Align.center);
            vg.addActor(l);
            // Durations above one hour (3600000 ms) use formatHours and the rest use
            // formatSeconds. For example, 10800000 ms goes to formatHours, while exactly 3600000
            // ms goes to formatSeconds because the test is strict.
            vg.addActor(new CurrencyAndAmountHorizontalContainer(new Image(GameAssets.instance.chestClock),
                    " " + ((data.getOpenTime()-3600000L) > 0 ?TimeFormatter.formatHours(data.getOpenTime()):TimeFormatter.formatSeconds(data.getOpenTime()))));
            vg.setPosition(b.getX(Align.center),b.getY(Align.center),Align.center);
            vg.align(Align.center);
            b.addActor(vg);
            res = b;
            b.setName("CLICK_CHEST_OPEN");
            EventBus.post(new TextHolder("CHEST_INFO_SHOWN"));
        }else{
            res = new PriceItemFinishNowContainer(new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.YELLOW)) {
                @Override
                protected Currency getCurrency() {
                    return Currency.gems;
                }

                @Override
                protected BitmapFont getFont() {
                    return PiratesGame.instance.services.font32;
                }

                @Override
                protected String calcPrice() {
                    // The price is read from the slot data through getFinishNowGemsPrice(true).
                    return data.getFinishNowGemsPrice(true).toString();
                }

                @Override
                protected String getTitle() {
                    return LocalizationHolder.getCurrentLocalization().OPEN_NOW;
                }
            };
        }
        return res;
    }

    /**
     * The click either finishes the chest now (when it cannot start opening and the slot is real)
     * or starts opening it and fades the popup out.
     */
    private Actor getOpenButton() {
        openButton = getButton();
        ClickableFactory.setClick(openButton, ActionsFactory.EvoActions.basicGUI, Sounds.click
                , new AfterMethod() {
                    @Override
                    public void after() {
                        if (!OpenChestContainer.this.canOpenChest && OpenChestContainer.this.slotIndex >= 0){
                            // On success, the popup closes instantly, the returned data is marked
                            // OPENED and a fresh popup for the same slot is shown, which then
                            // plays the reveal. On failure, the popup just closes instantly.
                            LocalPerets.finishOpenChestNow(OpenChestContainer.this.slotIndex,
                                    new LoadingActionListener<ChestSlotData>(new IPeretsActionCompleteListener<ChestSlotData>() {
                                        @Override
                                        public void onComplete(ChestSlotData data) {
                                            EventBus.post(new TextHolder("CHEST_OPEN_CLICKED"));
                                            ForgotOpenChestHelper.cancelForgotToOpenChestPush();
                                            OpenChestContainer.this.closePopup(true, false);
                                            // Setting OPENED makes the new popup compute isClosed
                                            // as false, so it gets effects and the automatic first
                                            // reveal.
                                            data.setState(ChestState.OPENED);
                                            PopupHelper.showPopup(new OpenChestContainer(data, OpenChestContainer.this.slotIndex), false, true);
                                        }
                                        @Override
                                        public void onFail(PeretsError e) {
                                            OpenChestContainer.this.closePopup(true,false);
                                        }
                                    }));
                        }else{
                            PlayerData.startOpenChest(OpenChestContainer.this.slotIndex);
                            OpenChestContainer.this.closePopup(false,false);
                        }

                    }
                });
        return openButton;
    }

    private void setAsClosed() {
        content= new Table();
        content.add(getTitle()).padBottom(20f).row();
        // The chest cell is 250x300; padding below it is 30 when the button follows directly and
        // 20 when the countdown label comes first.
        content.add(chest).width(250f).height(300f).padBottom(canOpenChest? 30f : 20f).row();
        content.add(getDescription()).padBottom(30f).row();
        if (!canOpenChest) content.add(getCantOpenChestLabel()).padBottom(20f).row();
        content.add(getOpenButton());
        content.pack();
        content.setPosition(this.getWidth()/2,this.getHeight()/2,Align.center);
        addActor(content);
    }

    private void setAsOpened() {
        content= new Table();
        // The opened layout has more room under the title, a taller chest cell and no button,
        // because clicks drive the reveal instead.
        content.add(getTitle()).padBottom(100f).row();
        content.add(chest).width(250f).height(350f).row();
        content.pack();
        content.setPosition(this.getWidth()/2,this.getHeight()/2,Align.center);
        addActor(content);
    }

    /**
     * Closes without logging an opened state and without an after method.
     */
    final void closePopup(boolean instant, boolean fromUser)
    {
        closePopup(instant, fromUser, false);
    }

    private void closePopup(boolean instant, boolean fromUser, boolean logIfOpened)
    {
        closePopup(instant,fromUser,null,logIfOpened);
    }

    /**
     * For OPENED or EMPTY it posts CLOSE_CHEST_POPUP plus the state only when logIfOpened is set;
     * for CLOSED or IN_PROGRESS it always posts; other states post nothing. The button is then
     * disabled so it cannot fire during the close.
     */
    private void closePopup(boolean instant, boolean fromUser,final AfterMethod method, boolean logIfOpened)
    {
        if(!data.getState().equals(ChestState.CLOSED) && !data.getState().equals(ChestState.IN_PROGRESS) && logIfOpened && (data.getState().equals(ChestState.OPENED) || data.getState().equals(ChestState.EMPTY))){
            EventBus.post(new TextHolder("CLOSE_CHEST_POPUP" + (data.getState())));
        }else if(data.getState().equals(ChestState.CLOSED) || data.getState().equals(ChestState.IN_PROGRESS)){
            EventBus.post(new TextHolder("CLOSE_CHEST_POPUP"  + (data.getState())));
        }
        if (openButton!=null) openButton.setTouchable(Touchable.disabled);
        if(!instant)
        {

            // The three actions run together inside Actions.parallel: a no-op, a 0.6 s fade, and a
            // cleanup action. The cleanup returns true on the first frame it acts, clearing the
            // present flag, unregistering from the bus and closing through PopupHelper.
            this.addAction(Actions.parallel(new Action()
            {
                @Override
                public boolean act(float delta)
                {
                    return true;
                }
            }, Actions.fadeOut(0.6f),
                    new Action()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            isPopupPresent = false;
                            EventBus.unregisterOnly(OpenChestContainer.this);
                            PopupHelper.closePopup();
                            return true;
                        }
                    }));

            // Runs right away, while the fade is still starting, rather than after it.
            if(method != null)
            {
                method.after();
            }
        }
        else
        {
            // Instant close performs the same cleanup synchronously, with no fade.
            isPopupPresent = false;
            EventBus.unregisterOnly(this);
            PopupHelper.closePopup();
        }
    }

    /**
     * Background is added first so it sits behind content. Click listeners come last because they
     * need both background and chest to exist.
     */
    private void init() {
        addBackGround();
        addActors(data);
        addClickAction();
    }

    /**
     * Fades background and content in. For an opened chest it also plays the open sound, adds an
     * icon showing chest.getRemainingCount(), starts the stars and schedules the first reveal.
     */
    private void show()
    {
        isPopupPresent = true;
        background.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        content.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));
        if (!isClosed) {
            EventBus.post(new SoundEffectHolder(Sounds.openChest));
            NotificationIcon icon = new NotificationIcon();
            icon.addComponent(new NotificationComponent() {
                @Override
                public int update() {
                    return chest.getRemainingCount();
                }
            });
            // Places the icon horizontally from the content centre plus half the chest width, and
            // vertically two icon heights above the chest centre.
            icon.setPosition(content.getX(Align.center) + chest.getWidth() / 2f - icon.getWidth() / 2f, chest.getY(Align.center) + icon.getHeight() * 2f, Align.center);
            addActor(icon);

        }
        // The stars exist only after addEffects, which is called only for opened chests.
        if (stars1 != null && stars2 != null){
            stars1.startEffect();
            stars2.startEffect();
        }

        if(!isClosed)
        {
            // Touch is disabled for 0.35 s, then re-enabled, and wasClicked is called to reveal
            // the first prize, so a user click cannot land in the gap before it.
            this.addAction(Actions.sequence(
                    new Action()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            chest.setTouchable(Touchable.disabled);
                            background.setTouchable(Touchable.disabled);

                            return true;
                        }
                    },
                    Actions.delay(0.35f),
                    new Action()
                    {
                        @Override
                        public boolean act(float delta)
                        {
                            chest.setTouchable(Touchable.enabled);
                            background.setTouchable(Touchable.enabled);

                            OpenChestContainer.this.wasClicked();

                            return true;
                        }
                    }));
        }
    }

    public boolean isClosed() {
        return isClosed;
    }

    /**
     * Reacts only while the popup is shown, when the holder's slot is this slot or ALL_SLOTS, and
     * when opened is set. It swaps in the new data, rebuilds the content and effects, shows again
     * (scheduling the first reveal) and stops listening.
     */
    @Subscribe
    public void onSlotDataChanged(ChestSlotHolder holder){
        //check if values are changed and reset them.
        if(isPopupPresent && (holder.slot.equals(ChestSlot.values()[this.slotIndex]) || holder.slot.equals(ChestSlot.ALL_SLOTS)) && holder.opened){
            // Only content is removed; the background and its listener stay, so only the new chest
            // needs a listener.
            this.content.remove();
            this.data = holder.slotData;
            this.isClosed = data.getState().equals(ChestState.CLOSED)||data.getState().equals(ChestState.IN_PROGRESS);
            this.canOpenChest = Perets.gameData() != null && Perets.gameData().canStartOpenChest(this.slotIndex);

            addActors(this.data);
            chest.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    OpenChestContainer.this.wasClicked();
                }
            });
            addEffects();
            show();
            // Unregistering here means the popup reacts to at most one matching update.
            EventBus.unregisterOnly(this);
            PlayerData.endOpenChest(slotIndex);
        }
    }
}
