/*
 * Builds and rebuilds a popup for one collectible card. The popup shows a tinted title strip with
 * rarity and type, the card image beside its description, and a two-column table of stats. When
 * the player's copy of the card is given, it also shows an XP reward label and a gold upgrade
 * button. The constructor looks up the static card data by serial and calls addActors, which reads
 * building level data for the current and next level and fills statList before laying the stats
 * out in pairs. A successful upgrade purchase calls init, which removes the title strip and table,
 * clears both lists and runs addActors again, so each rebuild starts from empty lists.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.StarsEffect;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BlackBackgroundContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectibleLevelUpEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PriceItemUpgradeContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.BuildingLevelData;
import com.raldaren.pirates.perets.Models.CardStatWraper;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.DefenseDeck;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.ArrayList;

public class BaseCardInfoPopup extends BasePopup {
	private SelectCardActor cardActor;
	private CardStatContainer cardRarity;
	private CardStatContainer cardType;

	private Label description;
	private Table infoTable;

	/**
	 * Each entry pairs a stat container with whether it shows an upgrade bonus; addActors appends
	 * them in display order and the table takes them two per row.
	 */
	private ArrayList<CardStatWraper> statList = new ArrayList<CardStatWraper>();
	/**
	 * One HorizontalGroup per table row, as many as half the stat count rounded up; init clears
	 * this list along with statList.
	 */
	private ArrayList<HorizontalGroup> statRowsList = new ArrayList<HorizontalGroup>();

	/**
	 * Static definition of the card, looked up by the actor's serial; it supplies the tier color,
	 * rarity, type, description, troop count and the building type used to fetch level stats.
	 */
	private CollectiblesDataModel collectibleDataModel;
	/**
	 * The player's copy of the card, which may be null; then both level lookups use level 1, no
	 * bonus is shown, and bottom padding replaces the reward and upgrade row.
	 */
	FoundCollectiblesModel collectiblesModel;

	private SelectCardActor cardRefInList; // The card actor shown in the deck
											// selection list. It is updated
											// when upgrading the level.

	public BaseCardInfoPopup(SelectCardActor actor, FoundCollectiblesModel foundCollectible) {
		// The popup is sized to 80% of the message stage width and 85% of its height; all later
		// layout uses fractions of this size.
		super(PiratesGame.instance.messageStage.getWidth() * 0.8f, PiratesGame.instance.messageStage.getHeight() * 0.85f);

		collectibleDataModel = Perets.StaticCollectiblesListData.result.getBySerial(actor.serialNumber);
		this.collectiblesModel = foundCollectible;

		this.cardRefInList = actor;

		// Builds the whole body; it reads collectibleDataModel and collectiblesModel, so both must
		// be assigned before this call.
		addActors(actor);

		this.setName("POPUP_SELECT_ATTACK_CARD_ACTOR");
		// Naming the exit button is deferred to a later frame through postRunnable, and it is
		// skipped if no exit button exists by then.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (exitButton != null) exitButton.setName("INFO_EXIT_BTN");
			}

		});

		// Posts the _AVAILABLE variant only when an upgrade is possible right now; without a
		// player copy it posts _NOT_AVAILABLE.
		EventBus.post(new TextHolder("INFO_ON_DECK" + (collectiblesModel != null && collectiblesModel.canUpdate() ? "_AVAILABLE" : "_NOT_AVAILABLE")));
	}

	private void addCardStatsTitle() {
		Group titleGroup = new Group();

		// Kept in a field so init can remove the whole title group through this image's parent,
		// and so the upgrade callback can push it behind the rarity and type labels.
		titleBackground = new Image(GameAssets.instance.whiteFillTexture);
		titleBackground.setWidth(getWidth() * 0.95f);
		titleBackground.setColor(RankColors.getTierColor(this.collectibleDataModel.trophyGroup));

		titleGroup.setSize(titleBackground.getWidth(), titleBackground.getHeight());
		// The group's center sits at 85% of the popup height, above the info table, which is
		// centered at 42%.
		titleGroup.setPosition(getWidth() / 2, getHeight() * 0.85f, Align.center);

		cardRarity = new CardStatContainer(CardStatType.Rarity, this.collectibleDataModel.getRarityName(), titleGroup.getWidth() / 4);
		cardType = new CardStatContainer(CardStatType.Type, this.collectibleDataModel.cardType.m_name, titleGroup.getWidth() / 4);

		// Rarity is anchored by its left edge at 15% of the strip and type by its right edge at
		// 85%, so the two grow inward from opposite sides.
		cardRarity.setPosition(titleGroup.getWidth() * 0.15f, titleGroup.getHeight() * 0.7f, Align.left);
		cardType.setPosition(titleGroup.getWidth() * 0.85f, titleGroup.getHeight() * 0.7f, Align.right);

		titleGroup.addActor(titleBackground);

		titleGroup.addActor(cardRarity);
		titleGroup.addActor(cardType);

		titleGroup.setTransform(false);

		this.addActor(titleGroup);
	}

	/**
	 * add effect for card when upgrading
	 */
	final void addUpgradeEffect() {
		// The effect box is 1.2 times the card's width and 2.5 times its height, offset 20 down,
		// and is attached to the card actor so it moves with it; init replaces cardActor, so
		// calling this after init puts the effect on the new card.
		StarsEffect eff = new StarsEffect(0, -20, cardActor.getWidth() * 1.2f, cardActor.getHeight() * 2.5f);
		cardActor.addActor(eff);
		eff.startEffect();
	}

	Image titleBackground;

	/**
	 * Returns one half of a stat row background, scaled to the given width and 36 high. With
	 * isBuild it takes the card's tier color. Otherwise an upgraded half (isCurrentFrame) is
	 * emerald, toned with light gray or gray by the stripe flag, and a half without an upgrade
	 * uses LIGHT_SHADOW whichever stripe it is.
	 */
	private Image getBackGround(float width, boolean lightStripe,boolean isBuild, boolean isCurrentFrame) {
		Texture texture = GameAssets.instance.getWhiteTexture();

		Image ret = new Image(texture);
		ret.setScale(width, 36);
		if(isBuild){
			ret.setColor(RankColors.getTierColor(Perets.StaticCollectiblesListData.result.getBySerial(this.collectibleDataModel.serialNumber.intValue()).trophyGroup));
		}else {
			if (lightStripe)
				ret.setColor(isCurrentFrame? new Color(Colors.EMERALD.cpy().mul(Color.LIGHT_GRAY)) : Colors.LIGHT_SHADOW); // Light colored
			else
				ret.setColor(isCurrentFrame? new Color(Colors.EMERALD.cpy().mul(Color.GRAY)) : Colors.LIGHT_SHADOW); // Dark colored
			if (isCurrentFrame) {
				// Upgraded halves pulse forever: 1.5 seconds toward 125% of the base color, then
				// 1.5 seconds toward 95%, both targets computed once from the color set above.
				ret.addAction(Actions.forever(Actions.sequence(Actions.color(ret.getColor().cpy().mul(1.25f), 1.5f, Interpolation.sineIn), Actions.color(
						ret.getColor().cpy().mul(0.95f), 1.5f, Interpolation.sineIn))));
			}
		}

		return ret;
	}

	/**
	 * Create horizontal table impression for stats painting.
	 * 
	 * @param width
	 *            Width of the requested impression.
	 * @param lastUsed
	 *            If true, will paint it as a light strip.
	 * @return The desired impression.
	 */
	private Group getBgGroup(float width, boolean lastUsed, boolean leftUpgrade, boolean rightUpgrade) {
		// Stat rows use this variant, which passes isBuild false, so each half is colored by
		// stripe and upgrade state rather than by tier.
		return getBgGroup(width, lastUsed, false, leftUpgrade, rightUpgrade);
	}

	private Group getBgGroup(float width, boolean lastUsed,boolean isBuild) {
		// Variant with no upgrade highlighting on either half.
		return getBgGroup(width, lastUsed,isBuild,false,false);
	}

	/**
	 * Builds a full-width row background from two halves; the right half gets the opposite stripe
	 * flag from the left and starts 5 units past the midpoint, leaving a gap between them.
	 */
	private Group getBgGroup(float width, boolean lastUsed,boolean isBuild, boolean leftUpgrade, boolean rightUpgrade) {
		Group bgGroup = new Group();
		Image bg1 = getBackGround(width / 2, lastUsed,isBuild,leftUpgrade);
		Image bg2 = getBackGround(width / 2, !lastUsed,isBuild,rightUpgrade);
		bg2.setX((width / 2) + 5);

		bgGroup.addActor(bg1);
		bgGroup.addActor(bg2);
		bgGroup.setSize(width, 36);
		return bgGroup;
	}

	/**
	 * Create card image and description combination
	 * 
	 * @param width
	 *            Width of the impression.
	 * @param descriptionActor
	 *            The description to be painted on the right.
	 * @return The desired Group.
	 */
	private Group getCardImageAndDescription(float width, Group descriptionActor) {
		Group ret = new Group();

		ret.setSize(width, cardActor.getHeight());

		// The card is anchored left at 1% of the width and the description right at 100.6%, both
		// vertically centered, so the description reaches slightly past the right edge.
		cardActor.setPosition(ret.getWidth() * 0.01f, ret.getHeight() / 2, Align.left);
		descriptionActor.setPosition(ret.getWidth() * 1.006f, ret.getHeight() / 2, Align.right);

		ret.addActor(cardActor);
		ret.addActor(descriptionActor);

		// With transform off, the children draw without a per-group matrix flush, and this group's
		// own scale and rotation are not applied.
		ret.setTransform(false);

		return ret;
	}

	/**
	 * Get description container
	 * 
	 * @param width
	 *            Width of the required container.
	 * @param height
	 *            Height of the description label.
	 */
	private Group getDescription(float width, float height) {
		description = new Label(this.collectibleDataModel.extraInfo, new LabelStyle(GameAssets.instance.font24, Color.WHITE));
		description.setWrap(true);
		// The label width subtracts the card width again; with a table width of 800 and a 200-wide
		// card, addActors passes 570, so the label wraps at 370 inside a 580-wide black container.
		description.setWidth(width - cardActor.getWidth());
		description.setHeight(height);

		// The container adds 10 to both the given width and the label height as margin, and the
		// label is centered in it.
		BlackBackgroundContainer descriptionGroup = new BlackBackgroundContainer(width + 10, 10 + description.getHeight());
		description.setPosition(descriptionGroup.getWidth() / 2, descriptionGroup.getHeight() / 2, Align.center);
		descriptionGroup.addActor(description);
		return descriptionGroup;
	}

	/**
	 * Builds the bottom row: the XP gained for upgrading at the current level, stacked under a
	 * reward caption, with the upgrade button on the right. It reads collectiblesModel.level, so
	 * addActors calls it only when a player copy exists.
	 */
	private Group getRewardXpGroup(float width) {
		Group ret = new Group();
		VerticalGroup vert = new VerticalGroup();

		Label upgradeReward = new Label(LocalizationHolder.getCurrentLocalization().UPGRADE_REWARDS, new LabelStyle(GameAssets.instance.font26, Color.YELLOW));
		Label upgradeXp = new Label(
				Perets.cardProgressionData.getDataForCard(collectibleDataModel.serialNumber.intValue(), collectiblesModel.level.intValue()).expGainForUpgrade.toString() + " "
						+ LocalizationHolder.getCurrentLocalization().XP, new LabelStyle(GameAssets.instance.font26, Color.WHITE));
		vert.addActor(upgradeReward);
		vert.addActor(upgradeXp);
		vert.pack();
		PriceItemUpgradeContainer upgradeRest = getUpgradeButton();
		// Row height follows the button; the button's right edge sits on the row's right edge and
		// the labels end 10 units to its left.
		ret.setSize(width, upgradeRest.getHeight());
		upgradeRest.setPosition(ret.getWidth(), ret.getHeight() / 2, Align.right);
		vert.setPosition(ret.getWidth() - upgradeRest.getWidth() - 10, ret.getHeight() / 2, Align.right);
		ret.addActor(upgradeRest);
		ret.addActor(vert);
		ret.setTransform(false);
		return ret;
	}

	/**
	 * @return a gold upgrade button with the price for upgrading the card.
	 */
	private PriceItemUpgradeContainer getUpgradeButton() {

		// Button color and the dimming overlay reflect canUpdate at build time; after an upgrade,
		// init builds a fresh button, so this state is refreshed.
		final SpartaniaButton btn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, collectiblesModel.canUpdate() ? ButtonColor.GREEN : ButtonColor.YELLOW);

		if (!collectiblesModel.canUpdate()) {
			btn.setBaseColorOverlay(new Color(0f, 0f, 0f, 0.5f));
		}

		// The anonymous subclass uses larger fonts for the label and the price and halves the
		// currency icon; the second argument is true when the card cannot be upgraded now.
		PriceItemUpgradeContainer priceItem = new PriceItemUpgradeContainer(btn, !collectiblesModel.canUpdate()) {
			@Override
			protected BitmapFont getFont() {
				return PiratesGame.instance.assets.font32;
			}

			@Override
			protected void setFontsAndIcons(Currency currency) {
				super.setFontsAndIcons(currency);
				priceLblFont = PiratesGame.instance.assets.font28;
				icon.setScale(0.5f);
			}
		};

		priceItem.setScale(1);

		// Gold cost to upgrade from the current level, captured once; it stays current because
		// each successful upgrade rebuilds the body and this button.
		final long goldCost = Perets.cardProgressionData.getDataForCard(collectiblesModel.serialNumber, collectiblesModel.level).goldCostToUpgrade.intValue();

		priceItem.updatePrice(goldCost + "", collectiblesModel.canUpdate());

		// upgrade collectible
		ClickableFactory.setClick(btn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				// canUpdate is checked again at click time, so a dimmed button does nothing; the
				// gold is taken through TakeResourceHelper, and the steps below run only on
				// success.
				if (collectiblesModel.canUpdate()) {
					TakeResourceHelper.Take(goldCost, ResourcesEnum.gold, ResourcesUses.CollectibleUpgrade, new IPeretsActionCompleteListener() {

						@Override
						public void onComplete(Object responseObject) {
							// Records the upgrade with the Boolean returned by the resource step,
							// then raises the local card level; this must happen before init so
							// the rebuild reads the new level and the stats for the level after
							// it.
							D.syncActionObject.upgradeCollectible(collectiblesModel.serialNumber, (Boolean) responseObject);

							D.upgradeFoundCollectible(collectiblesModel.serialNumber);

							// Rebuilds the title strip, the table and this button from the new
							// level; the steps below then act on the new cardActor that init
							// creates.
							init();

							EventBus.post(new CollectibleLevelUpEvent(collectiblesModel.serialNumber.intValue()));

							EventBus.post(new TextHolder("CARD_UPGRADE_BTN"));

							addUpgradeEffect();

							// Updates the title text to the new level through getTitleString.
							title.setText(getTitleString());

							// Keeps the tier strip at the back of its rebuilt title group, behind
							// the rarity and type labels.
							if (titleBackground != null) titleBackground.toBack();

							// Raises the exit button's parent above the newly added table and
							// title group so the exit button stays visible and clickable.
							if (exitButton != null && exitButton.getParent() != null) exitButton.getParent().toFront();
						}

						// On failure nothing is changed and the popup keeps its current state.
						@Override
						public void onFail(PeretsError error) {
						}
					});
				}
			}
		});

		// The name goes on the returned container; the click handler is on the button inside it.
		priceItem.setName("CARD_UPGRADE_BTN");

		return priceItem;
	}

	/**
	 * Rebuilds the body in place. The table and title strip are removed, both lists are emptied,
	 * the deck-list card is refreshed, and the popup is laid out again.
	 */
	final void init() {
		// Removes the whole title group built by addCardStatsTitle, reached through the strip
		// image's parent.
		if (titleBackground != null && titleBackground.getParent() != null) titleBackground.getParent().remove();
		if (this.infoTable != null) {
			this.infoTable.remove();
			this.infoTable = null;
		}

		// Without clearing, addActors would append to the old lists and every stat would be shown
		// twice.
		if (this.statList != null) this.statList.clear();
		if (this.statRowsList != null) this.statRowsList.clear();

		this.cardRefInList.updateCard();

		// cardActor has the same serial as the original actor, and addActors reads only that
		// serial before replacing cardActor.
		addActors(this.cardActor);
	}

	protected void addActors(SelectCardActor actor) {
		// The table is 82% of the popup width, and each stat cell is half of the table less 50;
		// for an 800-wide popup that gives 656 and 278.
		float tableWidth = getWidth() * 0.82f;
		float statWidth = (tableWidth / 2) - 50;

		// Get the level properties data
		// ////////////////////////////////////////////
		BuildingLevelData buildingData = Perets.StaticBuildingsData
				.get(this.collectibleDataModel.bonusImprove.getBuildingTypeByCollectibleType()).get(collectiblesModel != null ? collectiblesModel.level : 1);
		// Next-level data drives the bonus strings; without a player copy both lookups use level
		// 1, so no difference can appear.
		BuildingLevelData upgradedBuildingData = Perets.StaticBuildingsData
				.get(this.collectibleDataModel.bonusImprove.getBuildingTypeByCollectibleType()).get(collectiblesModel != null ? collectiblesModel.level + 1 : 1);
		// Every bonus string below requires this flag, directly or through damage and speed for
		// DPS, so bonuses appear only when an upgrade is possible now.
		boolean isUpgrade = collectiblesModel != null && collectiblesModel.canUpdate();

		// ////////////////////////////////////////////

		this.addCardStatsTitle();

		// A separate card actor just for the popup; the third argument is true when the serial is
		// absent from the player's found collectibles.
		this.cardActor = new SelectCardActor(new DefenseDeck(), actor.serialNumber, !Perets.gameData().foundCollectiblesList.containsKey(actor.serialNumber)) {

			@Override
			protected void initGroup(boolean isSoldier) // init action group
			{
				// Only the card face is built, in an actor 25 units taller than the card base and
				// aligned to its top; the overrides below disable deck membership and the plus and
				// minus buttons.
				cardBase = new CardBase(this.serialNumber.intValue(), false, 1f, true);

				this.setSize(cardBase.getWidth(), cardBase.getHeight() + 25);

				cardBase.setPosition(this.getWidth() / 2f, this.getHeight(), Align.top);

				this.addActor(cardBase);
			}

			@Override
			protected boolean isInDeck() {
				return false;
			}

			@Override
			protected void initButtons() {
			}

			@Override
			protected void plusClickAction() {
			}

			@Override
			protected void minusClickAction() {
			}
		};

		// / Create top row from the card itself and its description.
		Group cardImageAndDescription = getCardImageAndDescription(tableWidth, getDescription(tableWidth - cardActor.getWidth() - 30, cardActor.getHeight() - 5));

		// ////////////////////////////////////////////
		// Add Stats ( table creation ) in the following rule:
		// HP
		// Damage
		// Attack Delay/Speed
		// DPS
		// Range
		// Splash
		// Move Speed
		// Troop Count
		// Special effect
		// Spell Duration
		// Spawn Data

		// /////// Warrior/defense building HP

		String bonusHPString = null;
		// Warrior HP takes priority, and building HP is shown only when neither level has warrior
		// HP. The bonus is the difference of the short values, so 120 rising to 150 gives " + 30".
		if ((buildingData.warriorStats.hp > 0) || (upgradedBuildingData.warriorStats.hp > 0)) {
			if (isUpgrade && buildingData.warriorStats.hp.shortValue() < upgradedBuildingData.warriorStats.hp.shortValue()) {
				bonusHPString = " + " + (upgradedBuildingData.warriorStats.hp.shortValue() - buildingData.warriorStats.hp.shortValue());
			}

			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.HP, buildingData.warriorStats.hp.shortValue() + "", bonusHPString, statWidth),
					bonusHPString != null));
		} else if ((buildingData.buildingStats.hp > 0) || (upgradedBuildingData.buildingStats.hp > 0)) {
			if (isUpgrade && buildingData.buildingStats.hp.shortValue() < upgradedBuildingData.buildingStats.hp.shortValue()) {
				bonusHPString = " + " + (upgradedBuildingData.buildingStats.hp.shortValue() - buildingData.buildingStats.hp.shortValue());
			}

			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.BuildingHP, buildingData.buildingStats.hp.shortValue() + "", bonusHPString, statWidth),
					bonusHPString != null));
		}

		// /////// Warrior/defense building Damage

		String bonusDMGString = null;
		// The damage bonus is computed before the visibility check because the DPS bonus below
		// also reads it.
		if (isUpgrade && buildingData.warriorStats.dmg.shortValue() < upgradedBuildingData.warriorStats.dmg.shortValue())
			bonusDMGString = " + " + (upgradedBuildingData.warriorStats.dmg.shortValue() - buildingData.warriorStats.dmg.shortValue());

		if ((buildingData.warriorStats.dmg > 0) || (upgradedBuildingData.warriorStats.dmg > 0)) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.Damage, buildingData.warriorStats.dmg.shortValue() + "", bonusDMGString, statWidth),
					bonusDMGString != null));
		}

		// /////// Warrior Attack Speed

		double attackSpeed = Math.round(((1.0 / buildingData.warriorStats.attackDelay.doubleValue()) * 100.0)) / 100.0;
		// Attack speed is the inverse of the attack delay rounded to two decimals, so a delay of
		// 1.5 gives 0.67 per second.
		double attackSpeedUpgrade = Math.round(((1.0 / upgradedBuildingData.warriorStats.attackDelay.doubleValue()) * 100.0)) / 100.0;

		String bonusAttackSpeedString = null;
		if (isUpgrade && (attackSpeed < attackSpeedUpgrade)) {
			// The bonus is also rounded to two decimals, so 0.67 rising to 0.8 gives " + 0.13".
			bonusAttackSpeedString = " + " + (Math.round((attackSpeedUpgrade - attackSpeed) * 100.0) / 100.0);
		}

		if ((attackSpeed > 0) || (attackSpeedUpgrade > 0)) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.AttackSpeed, (attackSpeed) + " /sec", bonusAttackSpeedString, statWidth),
					bonusAttackSpeedString != null));
		}

		// /////// DPS

		double dps = Math.round((attackSpeed * buildingData.warriorStats.dmg.doubleValue() * 100.0)) / 100.0;
		// DPS multiplies the rounded attack speed by damage: 0.67 × 30 gives 20.1, displayed as
		// 20.
		double upgradeDps = Math.round((attackSpeedUpgrade * upgradedBuildingData.warriorStats.dmg.doubleValue() * 100.0)) / 100.0;

		String bonusDPSString = null;
		if ((bonusAttackSpeedString != null) || (bonusDMGString != null)) {
			// A DPS bonus appears whenever speed or damage improves, shown as the whole-number
			// rounding of the difference; going from 20.1 to 0.8 × 33 = 26.4 gives " + 6".
			bonusDPSString = " + " + (Math.round(upgradeDps - dps));
		}

		if ((dps > 0) || (upgradeDps > 0)) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.DPS, Math.round(dps) + "", bonusDPSString, statWidth), bonusDPSString != null));
		}

		// /////// RANGE

		String bonusRangeString = null;
		if (isUpgrade && (buildingData.warriorStats.range.intValue() < upgradedBuildingData.warriorStats.range.intValue())) {
			bonusRangeString = " + " + (upgradedBuildingData.warriorStats.range.intValue() - buildingData.warriorStats.range.intValue());
		}

		// Range and move speed appear only when the current level has a positive value, whereas
		// HP, damage and splash also appear when only the next level has one.
		if (buildingData.warriorStats.range > 0) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.Range, buildingData.warriorStats.range.intValue() + "", bonusRangeString, statWidth),
					bonusRangeString != null));
		}

		// /////// Splash Radius
		float splashRadius = (buildingData.warriorStats.rangeRadius != null) ? buildingData.warriorStats.rangeRadius.floatValue() : 0f;
		// A missing splash radius counts as 0, and the bonus is rounded to two decimals as a
		// float.
		float upgradedSplashRadius = (upgradedBuildingData.warriorStats.rangeRadius != null) ? upgradedBuildingData.warriorStats.rangeRadius.floatValue() : 0f;

		String bonusSplashRadiusString = null;
		if (isUpgrade && (splashRadius < upgradedSplashRadius)) {
			bonusSplashRadiusString = " + " + (Math.round((upgradedSplashRadius - splashRadius) * 100.0) / (float) 100);
		}

		if (splashRadius > 0 || upgradedSplashRadius > 0) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.SplashRadius, splashRadius + "", bonusSplashRadiusString, statWidth),
					bonusSplashRadiusString != null));

		}

		// /////// Move Speed

		String bonusMoveSpeedString = null;
		if (isUpgrade && (buildingData.warriorStats.speed.intValue() < upgradedBuildingData.warriorStats.speed.intValue())) {
			bonusMoveSpeedString = " + " + (upgradedBuildingData.warriorStats.speed.intValue() - buildingData.warriorStats.speed.intValue());
		}

		if (buildingData.warriorStats.speed > 0) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.MoveSpeed, buildingData.warriorStats.speed.intValue() + "", bonusMoveSpeedString, statWidth),
					bonusMoveSpeedString != null));
		}

		// /////// Troop Count
		if (this.collectibleDataModel.troopCount > 0) {
			// Troop count and special effect come from fixed data and never carry a bonus.
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.TroopCount, this.collectibleDataModel.troopCount + "", statWidth), false));
		}

		// /////// Special effect
		if (buildingData.warriorStats.effect != null) {
			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.Special, buildingData.warriorStats.effect.name(), statWidth), false));
		}

		// /////// DURATION IN SECONDS
		if (buildingData.warriorStats.durationSeconds != null && buildingData.warriorStats.durationSeconds > 0) {
			String bonusDurationString = null;
			// The duration row is shown only when the current level has a positive duration; the
			// value and the bonus are both rounded to two decimals, so 2.5 rising to 3.25 gives "
			// + 0.75".
			if (isUpgrade && (buildingData.warriorStats.durationSeconds < upgradedBuildingData.warriorStats.durationSeconds)) {
				bonusDurationString = " + "
						+ ((Math
								.round(((upgradedBuildingData.warriorStats.durationSeconds.doubleValue() - buildingData.warriorStats.durationSeconds.doubleValue()) * 100.0)) / (float) 100))
						+ "";
			}

			statList.add(new CardStatWraper(new CardStatContainer(CardStatType.SpecialDuration,
					(Math.round(buildingData.warriorStats.durationSeconds.doubleValue() * 100.0) / (float) 100) + " sec", bonusDurationString, statWidth), bonusDurationString != null));
		}

		/////// SPAWN DATA
		if (buildingData.warriorStats.spawnWarriorType != null) {
			// Looks up the spawned warrior's data; if it is not found, none of the spawn rows are
			// added.
			CollectiblesDataModel spawnRef = WarriorType.getWarriorData(buildingData.warriorStats.spawnWarriorType);
			if (spawnRef != null) { // If we found data for that type of warrior
				String spawnedUnitName = spawnRef.name;
				if (spawnedUnitName != null) { // If the warrior has no name skip
												// this step
					int rarityLevel = Perets.cardProgressionData.convertRarityLevelBetweenTypes(
							this.collectibleDataModel.bonusImprove.getWarriorTypeByCollectibleType(), this.collectibleDataModel.getLocalUserCardLevel(),
							buildingData.warriorStats.spawnWarriorType);
					// The spawned unit's level is converted from this card's local level, and
					// again from the next level, so the two can be compared. The label adds an "s"
					// when more than one spawns and the name does not already end in s, so level
					// 3, an amount of 2 and the name Archer show "Level 3 Archers".
					int rarityLevelUpgrade = Perets.cardProgressionData.convertRarityLevelBetweenTypes(
							this.collectibleDataModel.bonusImprove.getWarriorTypeByCollectibleType(),
							this.collectibleDataModel.getLocalUserCardLevel() + 1, buildingData.warriorStats.spawnWarriorType);
					// warrior spawn
					String stringToDisplay = "Level " + (rarityLevel) + " " + spawnedUnitName
							+ ((buildingData.warriorStats.amountToSpawn > 1 && !spawnedUnitName.endsWith("s")) ? "s" : "");
					String bonusWarriorSpawnString = null;
					if (isUpgrade && rarityLevel < rarityLevelUpgrade) {
						bonusWarriorSpawnString = "Level" + " + " + (rarityLevelUpgrade - rarityLevel);
					}

					statList.add(new CardStatWraper(new CardStatContainer(CardStatType.WarriorSpawn, stringToDisplay, bonusWarriorSpawnString, statWidth),
							bonusWarriorSpawnString != null));
				}

				// time to spawn
				String bonusTimeToSpawnString = null;
				// Time to spawn improves by going down, so the bonus uses a minus when the next
				// level is shorter, and 10 falling to 8 gives " - 2 sec".
				if (isUpgrade && buildingData.warriorStats.timeToSpawn > upgradedBuildingData.warriorStats.timeToSpawn) {
					bonusTimeToSpawnString = " - " + (buildingData.warriorStats.timeToSpawn - upgradedBuildingData.warriorStats.timeToSpawn) + " sec";
				}

				// The time and max-spawn rows are added whenever spawn data is found, even when
				// the unit name is null.
				statList.add(new CardStatWraper(new CardStatContainer(CardStatType.TimeToSpawn, buildingData.warriorStats.timeToSpawn + " sec",
						bonusTimeToSpawnString, statWidth), bonusTimeToSpawnString != null));

				// / max simultaneous spawnees
				String bonusMaxSimultaneousString = null;
				if (isUpgrade && buildingData.warriorStats.maxSimultaneousSpawnees < upgradedBuildingData.warriorStats.maxSimultaneousSpawnees) {
					bonusMaxSimultaneousString = " + "
							+ (upgradedBuildingData.warriorStats.maxSimultaneousSpawnees - buildingData.warriorStats.maxSimultaneousSpawnees);
				}

				statList.add(new CardStatWraper(new CardStatContainer(CardStatType.MaxSpawnAmount, buildingData.warriorStats.maxSimultaneousSpawnees + "", bonusMaxSimultaneousString,
						statWidth), bonusMaxSimultaneousString != null));
			}
		}

		// /////////////////////////////////////////////

		// /////////////////////////////////////////////
		// Actual table bulding
		int initialSize = 2;

		// The row count is the stat count halved and rounded up: 5 stats give (4 / 2) + 1 = 3
		// rows, and with no stats integer division gives (-1 / 2) + 1 = 1, a single empty row.
		for (int i = 0; i < ((statList.size() - 1) / initialSize) + 1; i++) {
			HorizontalGroup newStatRow = new HorizontalGroup();
			statRowsList.add(newStatRow);
		}

		infoTable = new Table();
		infoTable.setWidth(tableWidth);

		infoTable.add(cardImageAndDescription).padBottom(10).row();

		boolean colorToggle = false;
		// k is the index of the first stat in row i, so row i holds stats 2i and 2i+1; a missing
		// second stat in the last row leaves null.
		for (int i = 0, k = 0; i < statRowsList.size(); i++, k += initialSize) {
			HorizontalGroup row = statRowsList.get(i);

			CardStatWraper currentTableStat1 = statList.size() > k ? statList.get(k) : null;
			CardStatWraper currentTableStat2 = statList.size() > k + 1 ? statList.get(k + 1) : null;

			// Each half of the row is painted as upgraded if its stat is an upgrade
			Group bgGroup = getBgGroup(tableWidth, colorToggle, currentTableStat1 != null ? currentTableStat1.isUpgrade : false,
					currentTableStat2 != null ? currentTableStat2.isUpgrade : false);
			// Rows alternate the stripe flag, which changes only which upgraded half gets the
			// lighter emerald, since halves without an upgrade share one color.
			colorToggle = !colorToggle;

			row.setWidth(tableWidth);
			row.space(20);

			if (currentTableStat1 != null) row.addActor(currentTableStat1.cardStatContainer);
			if (currentTableStat2 != null) row.addActor(currentTableStat2.cardStatContainer);

			// The row sits at half the 36-unit background height inside the background group, so
			// it draws over both halves.
			row.setY(bgGroup.getHeight() / 2);
			bgGroup.addActor(row);

			infoTable.add(bgGroup).padBottom(5).row();
		}

		// Without a player copy there is no reward or button row, and bottom padding of 85 takes
		// its place.
		if (collectiblesModel != null) {
			infoTable.add(getRewardXpGroup(tableWidth)).padTop(15);
		} else {
			infoTable.padBottom(85).row();
		}

		// The table is centered at 42% of the popup height, below the title strip at 85%.
		infoTable.setPosition(getWidth() / 2, getHeight() * 0.42f, Align.center);
		addActor(infoTable);

		// add title after background and table as it should be to front
		super.addTitle();
	}

	/**
	 * Calls through this type's addTitle do nothing; the title is added only by the explicit
	 * super.addTitle() at the end of addActors.
	 */
	@Override
	protected void addTitle() {
		// overriding so we'll not add a title.
		// we are using card/buildings title backgrounds instead.
	}

	/**
	 * Level 5 yields "Level 5 " followed by the card name; without a player copy, only the name is
	 * returned.
	 */
	@Override
	protected String getTitleString() {
		// need to return here card title + level.
		return (collectiblesModel != null ? "Level " + collectiblesModel.getActualLevel() + " " : "") + collectibleDataModel.name;
	}
}
