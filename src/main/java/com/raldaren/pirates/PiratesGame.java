package com.raldaren.pirates;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.LoginProvider;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.InAppPurchases.IPurchasesManager;
import com.raldaren.pirates.NewGUI.Controls.Helpers.LikeUsOraclePopup;
import com.raldaren.pirates.NewGUI.Controls.Helpers.LoginToFacebookOraclePopup;
import com.raldaren.pirates.NewGUI.Controls.Helpers.RankUsOraclePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpecialOfferPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.EnemiesManager;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.platform.AchievementCallback;
import com.raldaren.pirates.platform.AdsService;
import com.raldaren.pirates.platform.AnalyticsService;
import com.raldaren.pirates.tracking.AnalyticsTracker;
import com.raldaren.pirates.platform.BillingService;
import com.raldaren.pirates.platform.KeepScreenListener;
import com.raldaren.pirates.platform.LifecycleListener;
import com.raldaren.pirates.platform.LoginService;
import com.raldaren.pirates.platform.NetworkService;
import com.raldaren.pirates.platform.PushRegistrar;
import com.raldaren.pirates.platform.StatsService;
import com.raldaren.pirates.platform.StoreProvider;
import com.raldaren.pirates.callbacks.GameContext;
import com.raldaren.pirates.callbacks.SocialService;
import com.raldaren.pirates.bridge.ServiceProvider;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.sound.SoundManager;
import com.raldaren.pirates.settings.AssetHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.battle2.AtlasLoader;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.loading.LoadingScreen;
import com.raldaren.pirates.levelup.LevelUpPopup;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.screentransition.ScreenHelper;
import com.raldaren.pirates.tips.LoadingOverlay;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.assets2.ResourceReleaser;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.AnalyticsManager;
import com.raldaren.pirates.perets.PlanetAssets;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Interactions.InteractionsManager;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PeretsSynchronizer;
import com.raldaren.pirates.perets.Results.CreateFakeOpponent;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Tutorial.Tutorial;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Root libGDX game. It holds the three overlay stages (loader, message, tutorial) that are drawn
 * over every screen, and it hands platform services on to the ServiceProvider it was built with.
 */
public class PiratesGame extends Game implements GameContext, ServiceProvider {
    //<editor-fold desc="Private vars">
    private static boolean initialized = true;
    private Group loaderGroup;
    private boolean overlayShown = false;
    private String loadingMessage;
    private String loadingSubtext;
    private boolean ready = false;
    private InteractionsManager interactions;
    private float loaderTimer = 0f;
    private boolean loaderVisible = false;
    private Texture pixelTexture;
    private Image whiteImage;
    private float backKeyTimer = 0f;
    private boolean catchBackKey = true;

    /** The platform services provider. */
    ServiceProvider provider = null;

    //</editor-fold>

    //<editor-fold desc="Public vars">
    /** The app name, used as log tag. */
    public static String appName = "DragonRollX";

    public static String appVersion;

    /** The instance. */
    public static PiratesGame instance;

    /** The login provider. */
    public static String loginProvider;

    /** The analytics manager. */
    private AnalyticsManager analyticsManager;

    /** One app wide SpriteBatch, shared by the stages. */
    public SpriteBatch batch;

    /** The services. */
    public GameAssets services;

    /** The input mode - see {@link #setTutorialMode(boolean)}. */
    public static int inputMode = 0;

    /** The previous input mode. */
    public static int prevInputMode = 0;

    public SoundManager screenCycle;

    /** The same object as services, under the name most screens read it by. */
    public GameAssets assets;

    /** The same object again: the assets that every planet shares. */
    public GameAssets sharedAssets;

    /** The planets whose own assets are ready. */
    public final PlanetAssets planetAssets = new PlanetAssets();

    /** The player's settings. */
    public AssetHolder settings;

    public AtlasLoader levelModel;

    public Tutorial tutorial;

    public Long sessionStartTime;

    public Stage loaderStage;

    public Stage messageStage;

    public Stage tutorialStage;

    public int screenWidth = 0;

    public int screenHeight = 0;

    public float elapsedTime = 0f;

    /** Last active time, handed to the chat manager on resume. */
    public long lastActiveTime = Perets.now();

    private final InputProcessor inputHandler = new InputHandler(this);

    /**
     * The constructor publishes this object as the static instance, so static helpers can reach it
     * before create() runs.
     */
    public PiratesGame(ServiceProvider serviceBundle) {
        super();
        provider = serviceBundle;
        instance = this;
    }

    //</editor-fold>

    //<editor-fold desc="Loader">

    /**
     * Should we show the loader animation?
     */
    private boolean loaderActive = false;

    /**
     * How long we have been trying to show the loader
     */
    private float loaderElapsed = 0f;

    /**
     * update the loader timer
     */
    private void updateLoader() {
        // The loader keeps updating while it is active, and for at least 0.4s once it has started
        // counting. Clearing it 0.1s in still leaves it drawn until elapsed reaches 0.4; clearing
        // it before any tick (elapsed 0) removes it at once.
        if (loaderActive || (loaderElapsed > 0 && loaderElapsed < 0.4f)) {
            loaderElapsed += Gdx.graphics.getDeltaTime();

            // loaderGroup is only created in onGameReady, so before that time is counted but
            // nothing is drawn.
            if (loaderGroup != null && loaderStage != null) {
                if (!loaderVisible) {
                    loaderVisible = true;
                    Loader.showLoader(loaderStage);
                }

                loaderStage.act(Gdx.graphics.getDeltaTime());

                // The SpriteBatch is shared by all stages, and Stage.draw begins the batch, which
                // throws if it is already drawing.
                if (!loaderStage.getBatch().isDrawing()) {
                    loaderStage.draw();
                }
            }
        } else if (loaderStage != null) {
            // This branch runs on every idle frame once the stages exist, not only on the frame
            // the loader stops.
            Loader.removeLoader();
            loaderActive = false;
            loaderVisible = false;
        }
    }

    //</editor-fold>

    //<editor-fold desc="Show Popups">

    /**
     * Show a Special Offer if there is one
     */
    public static boolean showPendingSpecialOffers() {
        return showSpecialOfferIfPending();
    }

    /**
     * Show special offer if available
     * @return True if showed
     */
    private static boolean showSpecialOfferIfPending() {
        boolean showed = false;
        if (hasPendingSpecialOffer()) {
            SpecialOfferPopup.showPopup(false, Perets.staticSpecialOffers);
            // Storing the SKU makes hasPendingSpecialOffer false for this same offer, so each
            // offer pops up only once.
            EncryptedPrefs.putString("sp_lsrp", Perets.staticSpecialOffers.activeOfferSku);
            showed = true;
        }
        return showed;
    }

    /**
     * Whether there is a valid special offer to notify the user about
     * @return true if the offer exists and was not shown before
     */
    private static boolean hasPendingSpecialOffer() {
        return Perets.staticSpecialOffers != null &&
                Perets.staticSpecialOffers.activeOfferSku != null &&
                !Perets.staticSpecialOffers.activeOfferSku.isEmpty() &&
                !EncryptedPrefs.getString2("sp_lsrp").equals(Perets.staticSpecialOffers.activeOfferSku);
    }

    /**
     * Show a level popup if a certain level, ig like us or rank us
     * @param level
     */
    public static void showLevelPopups(int level){
        // Rank-us wins when a level matches both rules; like-us is then skipped for that level.
        if(isRankUsLevel(level)) {
            // Asks only while the latest rank is below 5 and the user has declined fewer than 3
            // times.
            if(Perets.gameData().profile.history.rankus.rankusLatestRank < 5) {
                if(Perets.gameData().profile.history.rankus.rankusDeclinedCount < 3){

                    // show the rank us oracle message
                    RankUsOraclePopup.showPopup();
                    PlayerData.addShownRankUsCount();
                }
            }
        }
        else if(isLikeUsLevel(level)) {
            // Users who never connected to Facebook get the login prompt; connected users who have
            // not liked get the like prompt. Both stop after 3 declines.
            if(!Perets.gameData().everConnectedToFacebook){
                if( Perets.gameData().profile.history.likeus.likeusDeclinedCount < 3) {
                    LoginToFacebookOraclePopup.showPopup();
                    PlayerData.addShownLikeUsCount();
                }
            } else if(!Perets.gameData().didLikeOnFacebook){
                if(!Perets.gameData().didClickLikeOnFacebook){
                    if( Perets.gameData().profile.history.likeus.likeusDeclinedCount < 3) {
                        LikeUsOraclePopup.showPopup();
                        PlayerData.addShownLikeUsCount();
                    }
                }
            }
        }
    }

    /**
     * Show the level Up Popu-up
     * @param level
     */
    public static void showLevelUpPopup(Integer level) {
        // show the popup
        PopupHelper.showGroupPopup(new LevelUpPopup(new IntegerAfterAction(level)), false , false, 0 , new ScaleInEffect() , null);
    }

    /**
     * Whether the rank us popup is due at this level
     * @param level
     */
    private static boolean isRankUsLevel(int level) {
        // Java's % keeps the sign, but a zero remainder still matches. With delta 2 this is levels
        // 2, 5, 8… With delta 5, level 2 also matches, because -3 % 3 == 0.
        return level >= 2 && (level - GameConfig.getInstance().ASK_FOR_RANKUS_LEVEL_DELTA) % 3 == 0;
    }

    /**
     * Whether the like us popup is due at this level
     * @param level
     */
    private static boolean isLikeUsLevel(int level) {
        // Every second level above 2. With delta 1 this is levels 3, 5, 7…
        return level > 2 && (level - GameConfig.getInstance().ASK_FOR_LIKEUS_LEVEL_DELTA) % 2 == 0;
    }

    //</editor-fold>

    //<editor-fold desc="General">

    /**
     * Sets the input processors from a list
     * @param inputProcessorList
     */
    private void setInputProcessorList(ArrayList<InputProcessor> inputProcessorList){
        // Copies the list into an array for the varargs call. The three overlay stages are added
        // in front of these processors.
        InputProcessor[] inputProcessor = new InputProcessor[inputProcessorList.size()];
        for (int i = 0; i < inputProcessorList.size(); i++) {
            inputProcessor[i] = inputProcessorList.get(i);
        }
        this.setInputProcessors(inputProcessor);
    }

    /**
     * Posts a game task to the render thread
     */
    public void postGameTask() {
        Gdx.app.postRunnable(new ActionRunnable(new GameTask(this)));
    }

    /**
     * Whether the game is now in tutorial
     * @return
     */
    public boolean isInTutorial() {
        // Reads the static instance rather than this; tutorial is null until onGameReady.
        return instance.tutorial != null && instance.tutorial.isInTutorial();
    }

    /**
     * If the user is or was in the tutorial, this is true
     * @return
     */
    public boolean isInTutorialOrEarlyBattles() {
        // Strict '<': with 3 tutorial battles this is true for 0–2 attacks.
        // isInTutorialOrFirstAttacks uses '<=' and also covers attack 3.
        return isInTutorial() || Perets.gameData().numOfAttacks < GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES;
    }

    /**
     * If the user is or was in the tutorial, this is true
     * @return
     */
    public boolean isInTutorialOrFirstAttacks() {
        return isInTutorial() || Perets.gameData().numOfAttacks <= GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES;
    }

    /**
     * The current screen if it is a battle screen.
     * @return
     */
    public BattleScreen2 getGameScreen() {
        // Null whenever the current screen is not a battle screen; callers must check.
        return getScreen() instanceof BattleScreen2 ? (BattleScreen2) getScreen() : null;
    }

    /**
     * Requests the cloud service with the ads service id
     */
    public void loadOpponent() {
        instance.getCloud().loginAsGuest(instance.getAds().getId(), new LoadingActionListener<>(new TokenListener(this), true));
    }

    /**
     * Get the interactions manager
     * @return
     */
    public InteractionsManager getInteractionsManager() {
        // Created lazily on the first call and kept for the life of the game.
        if (interactions == null) {
            interactions = new InteractionsManager();
        }

        return interactions;
    }

    /**
     * To run on the GDX main/render thread
     * @param loadingData
     * @param text
     * @param useCamp
     */
        public void startLevelWithData(NewStartLevelData loadingData, String text, boolean useCamp) {
        // May be called off the render thread; the level is built on the render thread through
        // postRunnable.
        Gdx.app.postRunnable(new ActionRunnable(new StartLevelTask(this, loadingData, useCamp)));
    }

    public void startLoadedLevel(NewStartLevelData loadingData, boolean fast, boolean useCamp) {
        ScreenHelper.showFightingLevel(loadingData, fast);
    }

    /**
     * Fade to black, run the runnable, then fade back
     * @param runnable
     */
    public void runWithFade(Runnable runnable) {
        // whiteImage exists only after create(). Before that the runnable is just posted, with no
        // fade.
        if (whiteImage != null) {
            // show fade layer
            messageStage.addActor(whiteImage);

            float speedMul = 1f;

            // fade in
            whiteImage.clearActions();
            // Black with alpha 0, so fadeIn goes from clear to opaque black rather than flashing
            // white.
            whiteImage.setColor(Color.BLACK);
            whiteImage.getColor().a = 0;
            // The runnable runs while the screen is fully black, after 0.35s. The layer then tints
            // to white over 0.25s while fading out over 0.35s. speedMul scales all three
            // durations.
            whiteImage.addAction(Actions.sequence(
                    Actions.fadeIn(0.35f * speedMul), new RunnableAction(this, runnable),
                    Actions.parallel(Actions.color(Color.WHITE, 0.25f * speedMul), Actions.fadeOut(speedMul * 0.35f))
            ));
        } else {
            // no whiteImage, so run the action as-is.
            Gdx.app.postRunnable(runnable);
        }
    }

    /**
     * Show a temporary text message.
     * @param name
     * @param message
     */
    public void showMessage(String name, String message) {
        // Shown as "name: message".
        TempTextMessageHelper.showMessage(name + ": " + message);
    }

    /**
     * Start a co-op mode level
     * @param battleToken
     * @param payloadMode
     * @param mode
     */
    public void startCoopLevel(String battleToken, String payloadMode, String mode) {
        LocalPerets.startCoopLevel(battleToken, payloadMode, mode, new LoadingActionListener<>(new CoopLevelCallback(this), true));
    }

    /**
     * Start a PVP mode level
     * @param battleToken
     * @param payloadMode
     * @param isMyCamp
     */
    public void startPvpLevel(String battleToken, String payloadMode, boolean isMyCamp) {
        LocalPerets.startPvpLevel(battleToken, payloadMode, new LoadingActionListener<NewStartLevelData>(new LevelStartCallback(this, isMyCamp),false));
    }

    /**
     * Start a level with an empty tag
     * @param targetUserId
     */
    public void startLevel(String targetUserId,boolean showAttackResults, boolean fast, boolean fromFriendList) {
        // An empty tag is passed, so plain starts and tagged starts use the same path.
        this.startNamedLevel(targetUserId, showAttackResults, fast, fromFriendList, "");
    }

    /**
     * Start a level
     * @param targetUserId
     * @param showAttackResults
     * @param fast
     * @param fromFriendList
     * @param tag
     */
    public void startNamedLevel(String targetUserId,boolean showAttackResults, boolean fast, boolean fromFriendList, String tag) {
        LocalPerets.startLevel(targetUserId, tag, showAttackResults, fast, new LoadingActionListener<NewStartLevelData>(new StartLevelListener(this, fromFriendList, showAttackResults),true));
    }

    /**
     * Catch the back key and store the given flag.
     * @param catchBack
     */
    public void setBackKeyCatch(boolean catchBack) {
        // The platform always catches the back key whatever the argument; only the stored flag
        // follows it.
        Gdx.input.setCatchBackKey(true);
        this.catchBackKey = catchBack;
    }

    /**
     * Fetch the tutorial opponent
     * @param fast
     * @param showAttackResults
     */
    public void startTutorialOpponent(boolean fast, boolean showAttackResults) {
        LocalPerets.getTutorialOpponent(new LoadingActionListener<>(new PvpStartListener(this, fast, showAttackResults),false));
    }

    /**
     * Start a level from a model
     * @param fast
     * @param showAttackResults
     * @param seedModel
     * @param isVisitOnly
     * @param isMyCamp
     * @param isDuelBattle
     */
    public void startLevelFromModel(boolean fast, boolean showAttackResults, final OpponentIdentificationModel seedModel, Boolean isVisitOnly, Boolean isMyCamp
            ,Boolean isDuelBattle, Boolean gameJustInitialized
    ){
        // stop intensive polling
        StateManager.intensivePoll = false;

        // get the level result from which we'll be creating a level
        NewStartLevelData playData = LocalPerets.getLevelResult(seedModel, isVisitOnly, isMyCamp,isDuelBattle);
        // Assumes getLevelResult returns non-null; this line dereferences it.
        playData.gameJustInitialized = gameJustInitialized;

        // start the level finally
        startLoadedLevel(playData, fast, showAttackResults);
    }

    /**
     * Start a level against a fake opponent
     * @param fast
     * @param gameJustInitialized
     * @param showAttackResults
     */
    public void startFakeLevel(boolean fast, boolean gameJustInitialized, boolean showAttackResults) {
        startLevelFromModel(fast,showAttackResults, CreateFakeOpponent.getMe(), false, true, true, gameJustInitialized);
    }

    /**
     * Sets the loader, message and tutorial stages and the given processors as the input processor.
     * The previous input processor is cleared first.
     *
     * @param processors the processors
     */
    public void setInputProcessors(InputProcessor... processors) {
        // Dropping the old processor first means no stale multiplexer stays active while the new
        // one is built.
        this.clearInputProcessor();

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // InputMultiplexer tries processors in order and stops at the first that handles the
        // event. The loader takes input first, then messages, then tutorial, then the screen. The
        // stages must exist, so this cannot run before create().
        inputMultiplexer.addProcessor(loaderStage);
        inputMultiplexer.addProcessor(messageStage);
        inputMultiplexer.addProcessor(tutorialStage);

        // the user list of processors to add (from the parameter)
        for (InputProcessor processor : processors)
            inputMultiplexer.addProcessor(processor);

        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    //</editor-fold>

    //<editor-fold desc="Interfaces">
    @Override
    public LifecycleListener getDataStore() {
        // All service getters pass straight to the provider given to the constructor.
        return provider.getDataStore();
    }

    @Override
    public AnalyticsTracker getRemoteService() {
        return provider.getRemoteService();
    }

    @Override
    public LoginService getCloud() {
        return provider.getCloud();
    }
    @Override
    public AdsService getAds() {
        return provider.getAds();
    }
    @Override
    public NetworkService getNetwork() {
        return provider.getNetwork();
    }

    @Override
    public BillingService getBilling() {
        return provider.getBilling();
    }

    @Override
    public StatsService getStats() { return provider.getStats(); }

    @Override
    public IPurchasesManager getPurchases() {
        return provider.getPurchases();
    }

    @Override
    public SocialService getSocial() {
        return provider.getSocial();
    }

    @Override
    public PushRegistrar getSounds() {
        return provider.getSounds();
    }

    @Override
    public StoreProvider getAccounts() {
        return provider.getAccounts();
    }

    @Override
    public AnalyticsService getAnalyticsSdk() {
        return provider.getAnalyticsSdk();
    }

    @Override
    public KeepScreenListener getStorage() {
        return provider.getStorage();
    }

    @Override
    public AchievementCallback getLeaderboards() {
        return provider.getLeaderboards();
    }

    //</editor-fold>

    //<editor-fold desc="Listeners">
    @Override
    public void create() {
        // One batch of 1500 sprites (6 * 250), shared by every stage created below.
        batch = new SpriteBatch(6 * 250);

        // Services and the platform sound component are set up before any stage, asset or screen.
        this.initServices();
        getDataStore();

        getSounds().init();

        settings = new AssetHolder();

        levelModel = new AtlasLoader();

        // 1280x720 virtual size. ExtendViewport widens one axis on other aspect ratios instead of
        // letterboxing.
        loaderStage = new Stage(new ExtendViewport(1280f,
                720f, new OrthographicCamera(1280f, 720f)), batch);

        messageStage = new Stage(new ExtendViewport(1280f,
                720f, new OrthographicCamera(1280f, 720f)), batch);

        tutorialStage = new Stage(new ExtendViewport(1280f, 720f, new OrthographicCamera(1280f, 720f)), batch);

        // Root names tell the three overlay stages apart when inspecting the actor tree.
        loaderStage.getRoot().setName("LoaderStage");
        messageStage.getRoot().setName("messageStage");
        tutorialStage.getRoot().setName("tutorialStage");

        // fade layer for runWithFade
        if (pixelTexture == null) {
            // A 1x1 white pixel stretched over the stage; its colour is set per use by
            // runWithFade. The pixmap can be freed once the texture is made from it.
            Pixmap pix = PixmapFactory.createPixmap(1, 1, Color.WHITE, false);
            pixelTexture = new Texture(pix);
            whiteImage = new Image(pixelTexture);
            whiteImage.setFillParent(true);
            // Starts fully transparent, so the layer is invisible until a fade runs.
            whiteImage.getColor().a = 0;
            pix.dispose();
        }

        messageStage.getRoot().addActor(whiteImage);

        // This must come last: setScreen installs input processors that include the stages built
        // above.
        ScreenHelper.showLoadingScreen();
    }

    /**
     * Clear the actual input used
     */
    public void clearInputProcessor() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Show the loader with the default message
     */
    public void resetLoading() {
        // Nulls select the localised LOADING text and an empty subtext, and also switch the loader
        // on.
        this.setLoadingMessage(null, null);
    }

    /**
     * Stop showing the loader
     */
    public void clearLoader() {
        // Only stops new activity; updateLoader still keeps the loader up until 0.4s have elapsed.
        loaderActive = false;
    }

    /**
     * Reset all gameplay related stuff and go back to the loading screen
     */
    public void resetGame() {
        // The order matters: leave chat and stop sync before clearing the stages, so no callback
        // adds actors to a stage that is about to be cleared.
        ChatManager.getInstance().leaveChat();
        resetLoading();
        PeretsSynchronizer.stopSync(true);
        // Clearing the stages also drops whiteImage and the tutorial skip button; runWithFade
        // re-adds the former.
        tutorialStage.clear();
        messageStage.clear();
        loaderStage.clear();

        if (screenCycle != null) {
            screenCycle.releaseAll();
        }

        EnemiesManager.getInstance().reset();
        ScreenHelper.showLoadingScreen();
        // The loader is switched off after the loading screen is set, so it is on during the
        // switch.
        clearLoader();
    }

    @Override
    public void dispose() {
        super.dispose();

        // Dispose of all the native resources
        this.services.dispose2();
        // services is null after this, so nothing may touch it once the game is disposed.
        this.services = null;
        loaderStage.dispose();
        messageStage.dispose();
        tutorialStage.dispose();
        pixelTexture.dispose();
        this.batch.dispose();
        TextureCache.dispose();
    }

    /**
     * Inits the services.
     */
    public void initServices() {
        assets = services = sharedAssets = new GameAssets(this);
        services.queueCoreAssets();

        // The login provider depends on the platform. Other types, such as WebGL or headless, get
        // an empty string.
        switch (Gdx.app.getType()) {
            case Android:
                loginProvider = LoginProvider.google.toString();
                break;

            case iOS:
                loginProvider = LoginProvider.apple.toString();
                break;

            case Desktop:
                loginProvider = LoginProvider.device.toString();
                break;

            default:
                loginProvider = "";
                break;
        }

        // Gdx.app.getVersion is the OS/API level (0 on desktop), not the app's build version.
        appVersion = String.valueOf(Gdx.app.getVersion());
    }

    @Override
    public void pause() {
        super.pause();
        PeretsSynchronizer.pause();
        ChatManager.getInstance().clearIfPending();
        // Only replaces a value under 1000, which is treated as unset; a recorded time is kept.
        if (lastActiveTime < 1000L) {
            lastActiveTime = Perets.now();
        }
        // screenCycle exists only after onGameReady, so a pause before then skips sound handling.
        if (screenCycle != null) {
            screenCycle.stopAllSounds();
            screenCycle.stopAllMusic();
        }
    }

    //</editor-fold>

    //<editor-fold desc="Game ready delegate">

    /**
     * Sets up the game once it is ready
     */
    public void onGameReady() {
        // SoundManager needs services and settings, which create() built earlier.
        TextureCache.initialize();
        screenCycle = new SoundManager(services, settings);
        instance.services.loadMusicAndSounds();
        loaderGroup = new Group();
        // Creating loaderGroup is what lets updateLoader start drawing the loader.
        loaderGroup.setSize(loaderStage.getWidth(), loaderStage.getHeight());
        loaderGroup.addListener(new StageTouchListener(this));

        // Until this line tutorial is null, so handleBackKey ignores the back key.
        tutorial = new Tutorial();

        if (instance.tutorial.isInTutorial() && GameConfig.getInstance().showSkipTutorial) {
            // show tutorial skip button
            ActorCenterTextContainer skip = new ActorCenterTextContainer(
                    new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE),
                    new Label("Skip Tutorial", new Label.LabelStyle(instance.services.font24, Color.WHITE)));
            // The skip button is drawn at 75% opacity, 15px from the top-left corner of the
            // message stage.
            skip.getColor().a = 0.75f;
            skip.setPosition(15, messageStage.getHeight() - 15, Align.top | Align.left);
            skip.addAction(new MilestoneWaitAction(this, skip));
            ClickableFactory.setClick(skip, ActionsFactory.EvoActions.basicGUI, Sounds.click, new TutorialSkipAfter(this, skip));
            messageStage.addActor(skip);
        }

        // Called only to force lazy creation of the manager now.
        instance.getInteractionsManager();

        getSocial().setContext(this);

        PeretsSynchronizer.startSync();

        instance.getStorage().setKeepScreenOn();

        // Requires a logged-in user with resources; otherwise only the login error is shown.
        if (Perets.LoggedInUser != null && Perets.gameData().resources != null) {
            EventBus.clearTransient();

            ResourceReleaser.disposeAll();

            // new client session ID
            Perets.LoggedInUser.clientSessionId = UUID.randomUUID().toString();
            sessionStartTime = Perets.now();

            // The tutorial resumes only at its ATTACKS milestone; every other case opens a fake
            // level. That level is not fast, is flagged as just initialised, and shows attack
            // results.
            if (isInTutorial() && tutorial.getCurMilestone().m_strName.equals("ATTACKS")) {
                tutorial.startTutorialIfNotStarted();
            } else {
                // start a level against a fake opponent
                startFakeLevel(false, true, true);
            }
        } else {
            instance.showMessage(LocalizationHolder.getCurrentLocalization().ERROR_TITLE,
                    LocalizationHolder.getCurrentLocalization().LOGIN_ERROR);
        }
    }

    /**
     * Back key handling
     */
    public void handleBackKey() {
        // The back key is ignored on the loading screen, before the tutorial exists, during the
        // tutorial, and while an approval box is on the message stage.
        if (!(this.getScreen() instanceof LoadingScreen) && instance.tutorial != null && !instance.tutorial.isInTutorial() && !hasApprovalBox()) {
            Screen screen = this.getScreen();
            if (screen instanceof BaseScreen) {
                ((BaseScreen) screen).keyBackPressed();
            }
        }
    }

    @Override
    public void render() {
        // The screen renders first; the tutorial, message and loader stages are then drawn over it
        // in that order.
        super.render();

        PeretsSynchronizer.render(Gdx.graphics.getDeltaTime());

        ChatManager.update(Gdx.graphics.getDeltaTime());

        tutorialStage.act(Gdx.graphics.getDeltaTime());
        tutorialStage.draw();

        messageStage.act(Gdx.graphics.getDeltaTime());
        messageStage.draw();

        // All loaders must show on top of all messages
        updateLoader();
        //needed to prevent fast clicks on the back button
        //allow only one back button request every 0.15 seconds
        if (backKeyTimer < 0.15f) {
            backKeyTimer += Gdx.graphics.getDeltaTime();
        }

        // A desktop keyboard has no back key: Escape is the back key there (its press, which a quick
        // tap may release before the frame)
        if ((Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.app.getType() == ApplicationType.Desktop && Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) && backKeyTimer > 0.15f) {
            backKeyTimer = 0;
            this.handleBackKey();
        }
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Stage resizing is done later on the render thread, after the screen has been resized.
        Gdx.app.postRunnable(new ActionRunnable(new ResizeTask(this, width, height)));
    }

    @Override
    public void resume() {
        super.resume();

        if (screenCycle != null) {
            screenCycle.updateMusic();
        }

        PeretsSynchronizer.resume();
        if (lastActiveTime < 1000L) {
            lastActiveTime = Perets.now();
        }

        // The chat manager gets the time of the last activity before onResume runs.
        ChatManager.getInstance().timestamp = lastActiveTime;
        ChatManager.getInstance().onResume();

        if (tutorial != null) {
            tutorial.resume();
        }
    }

    public boolean hasApprovalBox() {
        // Looks only at direct children of the message stage; nested approval boxes are not found.
        for (Actor actor : messageStage.getActors()) {
            if (actor instanceof ApprovalBoxSpartania) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setScreen(Screen loader) {
        Log2.logDebug(PiratesGame.appName, "setScreen");
        // The old screen must be read before super.setScreen replaces it.
        Screen oldScreen = this.getScreen(); // get the old screen before the game changes to the new screen using setScreen()

        super.setScreen(loader);

        // Every screen passed here must be a BaseScreen, or this cast throws.
        ArrayList<InputProcessor> inputProcessorList = ((BaseScreen) loader).getRelevantInputProcessors();
        // A null list leaves the current input processors as they are.
        if(inputProcessorList!=null) {
            setInputProcessorList(inputProcessorList);
        }

        // Game.setScreen only hides the old screen, so it is disposed here. Setting the same
        // screen again skips disposal.
        if ((oldScreen != null) && (oldScreen != this.getScreen())) {
            oldScreen.dispose();
        }

    }

    /**
     * Gets the analytics manager.
     *
     * @return the analytics manager instance
     */
    public AnalyticsManager getAnalyticsManager() {
        // Created lazily on the first call.
        if (analyticsManager == null) {
            analyticsManager = new AnalyticsManager();
        }

        return analyticsManager;
    }

    /**
     * Restart session.
     */
    public void restartSession() {
        // The restart runs on the render thread.
        Gdx.app.postRunnable(new ActionRunnable(new RestartSessionTask(this)));
    }

    //</editor-fold>

    //<editor-fold desc="Message boxes">

    public void showLoadingOverlay() {
        // overlayShown is never cleared in this class, so the overlay is shown at most once per
        // game instance.
        if (!overlayShown) {
            overlayShown = true;
            PopupHelper.showActorAsPopup(new LoadingOverlay(messageStage.getWidth(), messageStage.getHeight()), false);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Loading message">

    /**
     * Show loading text
     * @param message
     */
    public void setLoadingMessage(String message, String subtext) {
        if (message == null) {
            message = LocalizationHolder.getCurrentLocalization().LOADING;
        }

        if (subtext == null) {
            subtext = "";
        }

        this.loadingMessage = message;

        this.loadingSubtext = subtext;

        // Restarting elapsed at 0 and updating at once shows the loader in the same frame.
        loaderActive = true;
        loaderElapsed = 0f;
        updateLoader();
    }

    /**
     * Told by the loading screen each time a loading step finishes; an empty hook.
     */
    public void onLoadingProgress() {
    }

    /**
     * Told by LoadAssetsScreen once a planet's assets are ready: the game goes on to the home camp,
     * as onGameReady does.
     */
    public void onAssetsLoaded(boolean gameJustInitialized) {
        startFakeLevel(false, gameJustInitialized, true);
    }

    //</editor-fold>

    /**
     * Sets tutorial mode.
     *
     * @param tutorialMode the new tutorial mode
     */
    public void setTutorialMode(boolean tutorialMode) {
        if (tutorialMode) {
            inputMode = 4;
        } else {
            inputMode = 0;
        }
    }

}
