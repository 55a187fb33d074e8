/*
 * Builds the loading screen's UI and the tree of loading steps that the LoadingStepScreen base
 * class walks through. The first show() creates the splash and starts the root step. Each frame,
 * render() polls the current blocking step and accumulates step and total timers. finish() is
 * called as steps complete; it reports per-step analytics and calls onBulkFinished once every
 * child of the current step is done. Failures and dialogs are posted to the render thread through
 * Gdx.app.postRunnable. Helper listeners and step classes in this package receive this screen to
 * call back into it.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.SplashControl;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.LoadingApproval;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.AnalyticsManager;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.settings.AssetHolder;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ButtonFactory;
import com.raldaren.pirates.assets2.ResourceReleaser;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.FontPaths;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

/**
 * The screen displayed for the player when the game is loading
 */
public class LoadingScreen extends LoadingStepScreen
{
	/**
	 * Also used as the log tag by the step classes in this package.
	 */
	final static String TAG = LoadingScreen.class.getName();
	
	private Image overlayImage;
	
	Texture blackTexture;
	TextureRegion blackRegion;
	BitmapFont font;
	TextButton updateButton;
	TextButton retryButton;
	com.badlogic.gdx.scenes.scene2d.ui.Label loadingLabel;
	SplashControl splash;
	String text;
	LoadingApproval approval;

	/**
	 * Four localized labels that nextRetryText cycles through in a fixed order.
	 */
	private String[] retryTexts;
	private Texture splashTexture;

	private Texture overlayTexture;

	private Texture containerTexture;
	
	boolean loaded = false;

	/**
	 * Used to center buttons horizontally: 1280 / 2 - 200 / 2 places a 200-wide button at x = 540.
	 */
	private final int width = 1280;
	private final int height = 720;

	/**
	 * Both timers are in seconds, advanced in render() only while not paused, and reported to
	 * analytics in milliseconds. stepTime is reset by notifyStart().
	 */
	private float totalTime = 0f;
	private float stepTime = 0f;

	boolean paused = false;

	/**
	 * Index of the next entry in retryTexts; nextRetryText wraps it back to 0 once it passes the
	 * array length.
	 */
	private short retryIndex = 0;
	/**
	 * Ensures the one-time setup in show() runs only on the first call.
	 */
	private boolean firstShow = true;

	/**
	 * Loaded only when legendaryEnabled is set, and disposed in dispose() only if it is non-null.
	 */
	Sound legendarySound = null;
	
	boolean started = false;

	PiratesGame game;

	GameAssets assets;
	private final AssetHolder settings;
	/**
	 * Read once at construction. It decides whether the legendary sound is loaded and which intro
	 * animation playIntroAnimation runs.
	 */
	private final boolean legendaryEnabled;	

	/**
	 * Resets shared state before building this screen's UI. Released resources are disposed, the
	 * event bus is emptied, and only then is this screen registered, so the clear cannot remove
	 * its own registration.
	 */
	public LoadingScreen(PiratesGame game) {
		super(game, "Loading Screen");
		
		PiratesGame.instance.getStorage().clearKeepScreenOn();
		
		ResourceReleaser.disposeAll();
		EventBus.clearAll();
		EventBus.register(this);
		
		StateManager.platformLoginStatus = null;
		this.game = game;
		this.assets = this.game.services;
		this.settings = new AssetHolder();
		this.legendaryEnabled = this.settings.legendaryEnabled;
		this.loaded = false;
		this.buildUi();
		// Turns off the base class's time events for this screen; secondTick is empty here.
		this.updateTimeEvents = false;
		if (this.legendaryEnabled) {
			this.legendarySound = Gdx.audio.newSound(Gdx.files.internal("Audio/legendaryCard.mp3"));
		}
	}
	
	final void loadConstants(final LoadingCallback onComplete) {
	    // PhysicsListener gets this screen and the callback to run when the constants arrive,
	    // wrapped in a LoadingActionListener.
	    Perets.getConstsData(new LoadingActionListener<>(new PhysicsListener(this, onComplete)));
	}

	/**
	 * All dialog overloads end here. The dialog is built on the render thread through
	 * postRunnable, so step callbacks on other threads can call this.
	 */
	final void showDialog(final String title, final String message, final String buttonText, final String secondButtonText, final boolean showCloseButton, final boolean initialPause, final AfterMethod after) {
	    Gdx.app.postRunnable(new ActionRunnable(new ShowApprovalAction(this, showCloseButton, title, message, buttonText, secondButtonText, initialPause, after)));
	}

	final void showDialog(final String title, final String message, final String exitButtonText, final boolean showCloseButton, final AfterMethod after) {
	    // Short form that defaults initialPause to true.
	    this.showDialog(title, message, exitButtonText, showCloseButton, true, after);
	}
	
    final void showDialog(final String title, final String message, final String buttonText, final boolean showCloseButton, final boolean initialPause, final AfterMethod after) {
        // Passes null as the second button text.
        this.showDialog(title, message, buttonText, null, showCloseButton, initialPause, after);
    }
	
	final void checkMaintenance(final LoadingCallback callback) {
        // MaintenanceListener receives the step's callback, so the calling step is finished or
        // failed when the response arrives, not here.
        Perets.getIsUnderMaintenance(new LoadingActionListener<>(new MaintenanceListener(this, callback))); 
	}
	
	final void showUserBlocked(final LoadingCallback callback) {
	    // Has a close button and starts unpaused; BlockedCallback holds the callback for the
	    // button press.
	    this.showDialog(LocalizationHolder.getCurrentLocalization().USER_BLOCKED_TITLE,
	            LocalizationHolder.getCurrentLocalization().USER_BLOCKED_ERROR_MASSAGE,
	            LocalizationHolder.getCurrentLocalization().USER_BLOCKED_BUTTON,
	            "", true, false, new BlockedCallback(this, callback));
	}

	/**
	 * Builds the font, the buttons, the splash, the bottom bar, the label and, last of all, the
	 * overlay. The order sets how actors stack on the stage, since later actors draw on top.
	 */
	private void buildUi() {
		this.initRetryTexts();

		// The font is always generated from the "en" font path, whatever the current localization
		// is.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FontPaths.getFontPath("en")));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.minFilter = Texture.TextureFilter.Linear;
		parameter.magFilter = Texture.TextureFilter.Linear;
		parameter.gamma = 1.0f;
		parameter.borderGamma = 1.0f;
		parameter.renderCount = 1;
		parameter.borderWidth = 1f;
		parameter.shadowColor = Color.BLACK;
		parameter.shadowOffsetX = 2;
		parameter.shadowOffsetY = 2;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 2f;
		Color lerped = new Color(Color.WHITE);
		// Moving white 93% of the way to black gives channels of 1 - 0.93 = 0.07, a near-black
		// gray. It replaces the pure black border and shadow colors set above.
		lerped.lerp(Color.BLACK, 0.93f);
		// ceil(30 * 0.75) = ceil(22.5) = 23 pixels.
		Integer fontSize = (int) Math.ceil(30.0f * 0.75f);
		parameter.borderColor = lerped;
		parameter.shadowColor = lerped;
		parameter.renderCount = 1;
		parameter.size = fontSize;
		// Overrides the earlier border widths of 1 and 2; 0.7 is the width actually used.
		parameter.borderWidth = 0.7f;
		// The comparison is between constants, so both shadow offsets are always 2.
		parameter.shadowOffsetY = 30.0f > 28.0f ? 2 : 1;
		parameter.shadowOffsetX = 30.0f > 28.0f ? 2 : 1;
		generator.scaleForPixelHeight(fontSize);
		font = generator.generateFont(parameter);
		// The generator is no longer needed once the font exists. The font itself is disposed in
		// dispose().
		generator.dispose();

		// The update and retry buttons share a black background
		Pixmap pm = PixmapFactory.createPixmap(200, 200, Color.BLACK, false);
		blackTexture = new Texture(pm);
		// Disposing the pixmap after the texture is made from it is fine; the texture is kept and
		// disposed in dispose().
		pm.dispose();
		blackTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		blackRegion = new TextureRegion(blackTexture, blackTexture.getWidth(), blackTexture.getHeight());

		// x = 1280 / 2 - 200 / 2 = 540 and y = 194. The retry button below uses the same spot.
		updateButton = ButtonFactory.createTextButton(blackRegion, blackRegion, blackRegion, font, (width / 2) - (blackTexture.getWidth() / 2), 194f, new StoreLinkListener(this), Sounds.click);
		updateButton.setText(LocalizationHolder.getCurrentLocalization().UPDATE);

		// Created without a listener. Its click behaviour comes from ClickableFactory on the next
		// line, which runs LoadingExitCallback.
		retryButton = ButtonFactory.createTextButton(blackRegion, blackRegion, blackRegion, font, (width / 2) - (blackTexture.getWidth() / 2), 194f, null, Sounds.click);
		
		ClickableFactory.setClick(retryButton,EvoActions.basicGUI, Sounds.click, new LoadingExitCallback(this));
		retryButton.setText(LocalizationHolder.getCurrentLocalization().RETRY);
		this.hook();
		this.addSplashImage();
		this.addBottomBar();

		loadingLabel = new Label(LocalizationHolder.getCurrentLocalization().LOADING_GAME, new Label.LabelStyle(font, Color.WHITE));
		loadingLabel.setTouchable(Touchable.disabled);
		// Bottom-centered at y = 30; startStep later moves it to y = 15.
		loadingLabel.setPosition(stage.getWidth() / 2.0f, 30f, com.badlogic.gdx.utils.Align.bottom);
		getStage().addActor(loadingLabel);
		retryButton.toFront();

		// Added last, so the full-screen black overlay covers everything until playIntroAnimation
		// fades it out.
		this.addOverlay();
	}

	private void addOverlay() {
		// Add the overlay
		Pixmap overlayPixmap = PixmapFactory.createPixmap(1, 1, Color.BLACK, false);
		this.overlayTexture = new Texture(overlayPixmap);
		this.overlayImage = new Image(overlayTexture);
		overlayImage.setFillParent(true);
		overlayPixmap.dispose();
		getStage().addActor(this.overlayImage);
	}

	private void addSplashImage() {
		splashTexture = new Texture("data/GUI/Loading/splash.png");
		splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Image img = new Image(splashTexture);

		// Off iOS the splash is stretched to fill the screen without keeping its proportions.
		if(!Gdx.app.getType().equals(ApplicationType.iOS)){
			img.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			img.setFillParent(true);
		}
		else{
			// Height matches the stage, width is image width times stage height over image height,
			// keeping the image's proportions, centered.
			float imgRatio = img.getPrefHeight();
			// For example, a 1920x1080 image on a 720-high stage gives a factor of 720 / 1080 ≈
			// 0.667 and a width of 1280.
			float top = img.getPrefWidth();
			float inverseRatio = getStage().getHeight()/imgRatio;
			img.setSize(inverseRatio*top, getStage().getHeight());
			img.setPosition(getStage().getWidth() / 2.0f, getStage().getHeight()/2.0f, com.badlogic.gdx.utils.Align.center);
		}
		getStage().addActor(img);
	}

	private void initRetryTexts() {
	    this.retryTexts = new String[4];
	    this.retryTexts[0] = LocalizationHolder.getCurrentLocalization().RETRY;
	    this.retryTexts[1] = LocalizationHolder.getCurrentLocalization().COME_ON;
	    this.retryTexts[2] = LocalizationHolder.getCurrentLocalization().FIXED_IT;
	    this.retryTexts[3] = LocalizationHolder.getCurrentLocalization().SWEAR;
	}
	
	
	private void addBottomBar() {
		// A 256x70 bar in Colors.OVERLAY. It is aligned to the bottom of a full-size container
		// whose y is set to 20.
		Pixmap pm = PixmapFactory.createPixmap(256, 70, Colors.OVERLAY, false);
		containerTexture = new Texture(pm);
		Image image = new Image(containerTexture);
		Container grayRectContainer = new Container<Image>(image);
		grayRectContainer.setFillParent(true);
		grayRectContainer.align(com.badlogic.gdx.utils.Align.bottom);
		grayRectContainer.setY(20f);
		pm.dispose();
		getStage().addActor(grayRectContainer);
	}
	
	private void hook() {
	}

	final void reportFacebookFriends() {
		// Only runs when the social login is active. A null listener is passed, so the response is
		// not handled here.
		if (PiratesGame.instance.getSocial().isLoggedIn()) {
			Perets.getFacebookFriends(PiratesGame.instance.getSocial().getAccessToken(), null);
		}
	}
	
	/**
	 * Returns the next retry label in turn. For example, with retryIndex 3 it returns entry 3 and
	 * sets the index to 4; the next call wraps to 0 and returns RETRY. A null array or a null
	 * entry falls back to the localized RETRY, and a null entry still advances the index.
	 */
	final String nextRetryText() {
	     String result = null;
	        if(this.retryTexts != null) {
	            
	            if(this.retryIndex >= this.retryTexts.length) {
                    this.retryIndex = 0;
                }
	            
	            result = this.retryTexts[this.retryIndex];	            
	            this.retryIndex++;
	            
	            if (result != null) {
	                return result;
	            }
	        }
	        
	        return LocalizationHolder.getCurrentLocalization().RETRY;
	}

	/**
	 * Creates a ROOT step
	 */
	@Override
	public Step createStep() {
	    Step root = new StepsStep(this, this);
		
		// Each retrying step gets 3 attempts, or 2 on iOS.
		int maxRetries = 3;
		
		if (Gdx.app.getType() == ApplicationType.iOS) {
			maxRetries = 2;
		}

		// Create the big steps
		Step group2 = new LoginStepGroup(this, root);
		Step group1 = new ServerStepGroup(this, root);
		
		StepContainer container2 = new GameDataStepContainer(this);
		StepContainer container3 = new LoadStepContainer(this);
	
		// Create steps                
		GuestLoginStep extraA = new GuestLoginStep(this, maxRetries);
		UserBlockedCheckStep extraB = new UserBlockedCheckStep(this, maxRetries);
		RegisterPushStep registerPush = new RegisterPushStep(this, maxRetries);
		LoginStep loginStep = new LoginStep(this, root);
		FindServerStep findServer = new FindServerStep(this, maxRetries);
		MaintenanceCheckStep maintStep = new MaintenanceCheckStep(this, maxRetries);
		MaintenanceStatusStep maintStatus = new MaintenanceStatusStep(this, maxRetries);
		VersionCheckStep versionCheck = new VersionCheckStep(this, maxRetries);
		// Integer.MAX_VALUE retries leave this step effectively unbounded.
		GdxWaitStep gdxStep = new GdxWaitStep(this, Integer.MAX_VALUE);
		TimeDiffStep timeDiff = new TimeDiffStep(this, maxRetries);
		ConstsStep constsStep = new ConstsStep(this, maxRetries);
		FacebookRewardStep fbReward = new FacebookRewardStep(this, maxRetries);
		StaticsStep staticsStep = new StaticsStep(this, maxRetries);
		EventsStep eventsStep = new EventsStep(this, maxRetries);
		CheckSpecialOffersStep offersStep = new CheckSpecialOffersStep(this, maxRetries);
		ClanDataStep clanDataStep = new ClanDataStep(this, maxRetries);
		LanguagePromptStep langPromptStep = new LanguagePromptStep(this, maxRetries);
				
		LoadAssetsStep loadAssetsStep = new LoadAssetsStep(this, root, true);
		StartGameStep startGame = new StartGameStep(this);
		StartGameWaitStep waitStartGame = new StartGameWaitStep(this, this, true);
		
		// Add the steps
		container2.addSteps(timeDiff, registerPush, loginStep, constsStep, staticsStep);
		group2.addSteps(gdxStep, versionCheck, maintStep, maintStatus, extraA, extraB, eventsStep, offersStep, clanDataStep, container2);
		group1.addSteps(findServer, group2);
		container3.addSteps(loadAssetsStep, group1);
		root.addSteps(container3, langPromptStep, fbReward, waitStartGame, startGame);

		return root;
	}

	@Override
	public void fail(String title, String message) {
		// The failure is only posted to the render thread here; LoadingErrorHandler decides what
		// is shown.
		LoadingErrorHandler errorHandler = new LoadingErrorHandler(this, title, message);
		Gdx.app.postRunnable(errorHandler);
	}

	@Override
	protected void startStep() {
		// The base class starts the step first, so getTitle() below reflects the step that was
		// just started. Alignment 1 is libGDX Align.center.
		super.startStep();
		loadingLabel.setText(step.getTitle());
		loadingLabel.setWrap(true);
		loadingLabel.setAlignment(1);
		loadingLabel.setPosition(stage.getWidth() / 2.0f, 15f, com.badlogic.gdx.utils.Align.bottom);
	}

	
  
	public void onBulkFinished() {
		Log2.logDebug(TAG, "11ManaLoadScr bulkFinished");
		loadingLabel.setText(step.getTitle());
		PiratesGame.instance.onLoadingProgress();
		// Total time goes in milliseconds; for example, 4.25 s of unpaused loading reports 4250.
		AnalyticsManager.reportEvent("Loading_Bulk_Finished", (int) (this.totalTime * 1000f));
	}
	
	/**
	 * Loading done, clean its resources up
	 */
	@Override
	public void dispose() {
		// Expects show() to have run, since splash is only created there.
		super.dispose();
		splash.disposeSplash();
		this.font.dispose();
		this.splashTexture.dispose();
		this.blackTexture.dispose();
		this.overlayTexture.dispose();
		this.containerTexture.dispose();
		if (this.legendarySound != null) {
			this.legendarySound.dispose();
		}
	}
	
	public void playIntroAnimation(){
		// The legendary path fades the overlay over 0.5 s. In parallel, AfterFadeAction runs once
		// at 0.2 s and AfterIntroAction runs 3.5 s after that, at 3.7 s in total.
		if(this.legendaryEnabled){
			overlayImage.addAction(Actions.parallel(                                 
						  Actions.fadeOut(0.5f),
						  Actions.sequence(
								  Actions.delay(0.2f, new RunOnceAction(new AfterFadeAction(this))),
								  Actions.delay(3.5f,new AfterIntroAction(this))
						  		)
						)
			);		
		}
		else{
			// Otherwise LoadingFinishAction starts together with the 0.5 s fade instead of after
			// it.
			overlayImage.addAction(Actions.parallel(                                 
					  Actions.fadeOut(0.5f),
					  new LoadingFinishAction(this)
					)
); 		
		}
		
	}

	@Override
	public void notifyStart() {
		// Starting a step resets only the per-step timer; totalTime keeps running.
		this.stepTime = 0f;
	}

	
	@Override
	public void finish() {
		loadingLabel.setText(step.getTitle());
		Log2.logDebug(TAG, "11ManaLoadScr onStepFinished " + step.getTitle());
		PiratesGame.instance.onLoadingProgress();
		// The event name embeds the step name, for example "Loading_FindServer_Finished", with the
		// step time in milliseconds.
		AnalyticsManager.reportEvent("Loading_" + step.getName() + "_Finished", (int) (this.stepTime * 1000f));
		// Count the steps that are still running
		int count = step.steps.size();
    	for(LoadingStep currentStep : step.steps) {
    		count = currentStep.isFinished() ? count-1 : count; 
    	}
    	if(count == 0){
    		this.onBulkFinished();
    	}
	}
    
	

	@Override
	public boolean keyBackPressed() {
	    // Back exits the application instead of going to another screen.
	    Gdx.app.exit();
	    return false;			
	}

	/**
	 * Render the game loading screen
	 */
	@Override
	public void render(float delta) {
		super.render(delta);

		if (step.getCurrent() != null) {
			 // A blocking step that has not finished is polled every frame through
			 // finishStepIfReady until it completes.
			 if(!step.getCurrent().isFinished() && step.getCurrent().isBlocking()){
			     finishStepIfReady();
			 }
			 loadingLabel.setText(step.getTitle());
		}
		
		if (!this.paused) {
			this.stepTime += delta;
			this.totalTime += delta;
		}
	}

	@Override
	public void secondTick() {

	}


	
	@Override
	public void show() {
		// Later show() calls, such as returning to this screen, do nothing. The splash has to
		// exist before startStep, and ShowStageAction runs after a 0.5 s delay.
		if (this.firstShow) {
			this.firstShow = false;
			Perets.LoggedInUser = null;
			splash = new SplashControl(this.getStage(), this, this.legendaryEnabled);
			this.getStage().addAction(Actions.delay(0.5f, new ShowStageAction(this)));
			splash.setPosition(0, 0);
			splash.toFront();
			PiratesGame.instance.setInputProcessors(this.getStage());
			this.startStep();
		}
	}
}
