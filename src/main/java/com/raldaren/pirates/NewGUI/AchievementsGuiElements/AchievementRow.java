package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementModel;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementPrize;
import com.raldaren.pirates.rewards.AchievementManager;

/**
 * Class that represents a single row (line) in the achievements window
 *
 */
public class AchievementRow extends Group {

	/**
	 * Delay before the currency animation starts
	 */
	private float ACTOR_EFFECT_DURATION = 0.3f;

	/**
	 * Padding
	 */
	private float PAD = 10f;

	/**
	 * The current created achievement background
	 */
	private Texture background;

	/**
	 * The image that draws the current background
	 */
	private Image backgroundImage;

	/**
	 * The skulls of the achievement
	 */
	private AchievementSkulls skulls;

	/**
	 * The progress bar of the achievement
	 */
	private AchievementProgressBar bar;

	/**
	 * The achievement shown in this row
	 */
	AchievementModel achievement;

	/**
	 * The achievement explanation
	 */
	private AchievementExplanation explanation;

	/**
	 * Variable that points to the completed container
	 */
	private AchievementCompletedContainer completed;

	
	/**
	 * Collect reward button
	 */
	SpartaniaButton collectReward;
	
	/**
	 * Final rank label
	 */
	private Label curRank;
	
	// Fields
	int currStep;
	private int index;
	private float width;

	private AchievementRewardContainer reward;

	/**
	 * Ctor
	 * @param achievement The achievement object
	 * @param width The width of the desired achievement row
	 * @param stepIndex The current level
	 * @param index The index of the achievement row inside the window
	 */
	public AchievementRow(AchievementModel achievement, float width, int stepIndex, int index) {
		this.achievement = achievement;
		// currStep is 1-based (stepIndex + 1). amount and title read index currStep for the next
		// step and currStep-1 for the step already reached.
		this.currStep = stepIndex + 1;
		this.width = width;
		this.index = index;
		// init must run before anything else reads the row size, because addSkulls is what gives
		// the row its width and height.
		this.init(stepIndex);

		// Draw without a transform matrix
		this.setTransform(false);
	}

	/**
	 * Adds a "Collect reward" button to the table
	 */
	private void addCollectReward() {
		collectReward = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.NEW_GREEN, LocalizationHolder.getCurrentLocalization().COLLECT_PRIZE, GameAssets.instance.font22);
		collectReward.setPosition(this.getWidth() * 0.61f, this.getHeight() / 2f, Align.center);

		ClickableFactory.setClick(collectReward, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				
				// The collect call comes before the resources are granted, and
				// updateCollectedAchievementReward comes after them. refresh relies on that state
				// to swap the button for the explanation.
				D.collectAchievementReward(achievement.serialNumber);	
				
				
				
				for (int i=0; i<achievement.prizeType.size(); i++) {
					
					// Only gold and gems prizes are added here; chest, experience and card prizes
					// are not resources.
					ResourcesEnum type = achievement.prizeType.get(i).equals(AchievementPrize.gold) ? 
							ResourcesEnum.gold : achievement.prizeType.get(i).equals(AchievementPrize.gems) ? ResourcesEnum.gems : null;
					if (type == null)
						continue;
					
					// Amounts are indexed first by the reached step (currStep-1), then by prize
					// position i, so prizeAmount rows must line up with prizeType.
					long amount = achievement.prizeAmount.get(currStep-1).get(i);
					
					// Add money to player data
					if (type.equals(ResourcesEnum.gold))
						D.addGold(amount);
					
					if (type.equals(ResourcesEnum.gems))
						D.addGems(amount);
					
					// Run currency animation
					runCurrencyToBarAnimation(type, amount, collectReward.getX(Align.center), collectReward.getY(Align.center));
				}
				
				D.updateCollectedAchievementReward(achievement.serialNumber);					
				
				// refresh must come last so that hasCollectedReward sees the updated state.
				refresh();
			}
		});     

		this.addActor(collectReward);
	}

	/**
	 * Adds the completed container to the last level of the achievement
	 */
	private void addCompleted() {
		completed = new AchievementCompletedContainer();
		completed.setPosition(this.getWidth() * 0.57f, this.getHeight() / 2f, Align.center);
		this.addActor(completed);
	}

	/**
	 * Adds the final level curRank to the table
	 */
	private void addFinalAchievementRank() {
		this.curRank = new Label(achievement.title.get(currStep-1), new LabelStyle(GameAssets.instance.font38, Color.GOLD));
		this.curRank.setPosition(this.getWidth() * 0.35f, this.getHeight() / 2f, Align.center);
		this.addActor(curRank);
	}

	/**
	 * Adds the progress bar to the table
	 */
	private void addProgressBar() {
		// The bar targets the next step's amount, currStep. init only calls this while currStep <
		// amount.size(), so the index stays in range.
		bar = new AchievementProgressBar(achievement.amount.get(currStep), AchievementManager.getProgress(achievement), achievement.title.get(currStep));
		bar.setPosition(this.getWidth() * 0.35f, this.getHeight() / 2f, Align.center);
		this.addActor(bar);
	}

	/**
	 * Adds the achievement reward to the table
	 */
	private void addReward() {
		// Once collected, the reward shown is for step currStep; otherwise AchievementManager
		// picks the step.
		int rewardStep = hasCollectedReward() ? currStep : AchievementManager.getDisplayedStep(achievement);
		reward = new AchievementRewardContainer(achievement, rewardStep);
		reward.setPosition(this.getWidth() * 0.85f, this.getHeight() / 2f, Align.center);
		this.addActor(reward);
	}

	/**
	 * Adds the skulls to the table, based on the current achievement row
	 */
	private void addSkulls(int stepIndex) {
		skulls = new AchievementSkulls(stepIndex + 1);

		// Sizes the row by the height of the skulls, plus a padding
		this.setSize(width, skulls.getHeight() + PAD * 2f);

		// Set the position of the skulls
		this.skulls.setPosition(PAD, this.getHeight() / 2f, Align.left);
		this.addActor(skulls);
	}

	/**
	 * Adds an explanation to the achievement
	 */
	private void addTargetExplanation() {
		this.explanation = new AchievementExplanation(achievement, currStep);
		this.explanation.setPosition(this.getWidth() * 0.61f, this.getHeight() / 2f, Align.center);
		this.addActor(explanation);
	}

	/**
	 * Returns the background color of the current achievement
	 * @return Color
	 */
	private Color getBackgroundColor() {
		// Multiples of 3 take priority: indexes 0,1,2,3,4,5,6 give silver, steel blue, slate gray,
		// silver, slate gray, steel blue, silver.
		return index % 3 == 0 ? Colors.SILVER : index % 2 == 0 ? Colors.SLATE_GRAY : Colors.STEEL_BLUE_TRANSLUCENT;
	}
	
	/**
	 * Does the player already collected the reward for the current achievement?
	 * @return boolean
	 */
	private boolean hasCollectedReward() {
		return AchievementManager.isPrizeCollected(achievement);
	}
	
	/**
	 * 
	 * @param stepIndex 0-based
	 */
	private void init(int stepIndex) {
		this.addSkulls(stepIndex);
		this.setBackground();

		// With three amounts, stepIndex 2 gives currStep 3, so the row shows the final rank
		// instead of a progress bar.
		if(currStep < achievement.amount.size()) {
			
			this.addProgressBar();
			
			// Explanation or button 
			if (hasCollectedReward()) {
				this.addTargetExplanation();
			} else {
				this.addCollectReward();
			}
			
			this.addReward();
		}
		else {
			this.addFinalAchievementRank();
			this.addCompleted();
		}
	}
	
	/**
	 * Refreshes the achievement row
	 */
	final void refresh() {
		if(skulls != null) skulls.remove();
		if(bar != null) bar.remove();
		if(explanation != null) explanation.remove();
		if(completed != null) completed.remove();
		if(collectReward != null) collectReward.remove();
		if(curRank != null) curRank.remove();
		if(reward != null) reward.remove();

		// Converts back to the 0-based index so the row is rebuilt for the same step.
		this.init(currStep - 1);
	}

	final void runCurrencyToBarAnimation(final ResourcesEnum resourceType, final long amount, final float xPos, final float yPos) {

		final Currency currency = resourceType.equals(ResourcesEnum.gold) ? Currency.gold : Currency.gems;
		
		final IBarCollectToObject bar = currency.equals(Currency.gold) ? PiratesGame.instance.getGameScreen().getSocial().hud.
				getBarsHolder().getGoldBarForCollectAnimation() : PiratesGame.instance.getGameScreen().getSocial().hud.
				getBarsHolder().getGemsBarForCollectAnimation();

				AchievementRow.this.addAction(Actions.delay(ACTOR_EFFECT_DURATION, new Action() { 
					@Override 
					public boolean act(float delta) {  

						long addedGems = amount;
						long gemsCopy = amount;
						float loopcounter = 0;
						float increment = 1f;
						// Each icon takes away floor(increment), with increment growing by 1.5
						// each time. An amount of 10 goes 9, 8, 6, 3, then is clamped to 0, which
						// makes five icons.
						while (addedGems > 0) {
							Image gem = new Image(currency.equals(Currency.gold) ? GameAssets.instance.gold : GameAssets.instance.gemsIconAlias);
							PiratesGame.instance.getGameScreen().getSocial().addActor(gem);
							// The icon lives on the social layer, not in the row, so the button
							// centre is converted from row space to stage coordinates.
							Vector2 pos = localToStageCoordinates(new Vector2(xPos, yPos));
							gem.setPosition(pos.x, pos.y, Align.center);
							gem.toFront();
							gem.getColor().a = 0;
							addedGems -= (int) Math.floor(increment);
							increment *= 1.5f; 
							if (addedGems < 0) addedGems = 0;
							// The loop always ends after at most 22 icons, however large the
							// amount is.
							if (loopcounter > 20) addedGems = 0;
							loopcounter ++;							

							final long finalAddedGems = addedGems;
							// The fraction passed here grows with each icon and is divided by the
							// amount, capped at 20.
							PiratesGame.instance.getGameScreen().getSocial().hud.addCollectAnimation(bar, addedGems, loopcounter / (gemsCopy > 20 ? 20 : gemsCopy), gem, new AfterMethod() {

								@Override
								public void after() {
									// Only the icon that brings the remainder to 0 posts the
									// resource event, so it is posted once per prize.
									if(finalAddedGems == 0) 
										EventBus.post(new ResourceHolder(resourceType));									
								}
							}, Sounds.gemsReceive, 0.9f, 0);
						}
						// Returning true finishes the action, so the icons are spawned only once.
						return true; 
					} 
				})); 
	}

	/**
	 * Creates the row background, colored by the row index
	 */
	private void setBackground() {
		if (backgroundImage != null) backgroundImage.remove();
		if (background != null) background.dispose();
		Pixmap pixmap = PixmapFactory.createPixmap((int) this.getWidth(), (int) this.getHeight(), getBackgroundColor(), false);
		background = new Texture(pixmap);
		// The pixmap is no longer needed once it is uploaded. The texture stays alive until it is
		// replaced or clearDisposables.
		pixmap.dispose();

		Image image = new Image(background);
		backgroundImage = image;
		this.addActor(image);
		image.toBack();
	}
	
	/**
	 * Clears allocated resources 
	 */
	public void clearDisposables() {
		// The owner must call this, because the background texture is not released anywhere else.
		this.background.dispose();
	}

}
