/*
 * Shows a speech bubble with the captain's level, damage and health, read from the commander
 * building's static data for the given level, above a button that opens the player's profile
 * popup. The group scales with camera zoom through its parent class. Construction order matters:
 * the info column and the button are built first because the bubble and the inner container are
 * sized from them. The group itself then takes the bubble's size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.NewPopups.NewPlayerProfilePopup;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class CaptainExplanationBubble extends AntiZoomGroup
{
	private ExplanationActorBubble bubble;
	private Group container;
	private VerticalGroup info;
	private float infoWidth;
	private SpartaniaButton profileButton;
	private int level;
	private float PAD = 20f;

	public CaptainExplanationBubble(int level)
	{
		this.level = level;
		this.init();
		// Set after init so the size is already known; zoom scaling then pivots on the bottom
		// centre.
		this.setOrigin(Align.bottom);
 	}

	private void addActors()
	{
		setSize(bubble.getWidth(), bubble.getHeight());
		addActor(bubble);

		addInfoContainer();
	}

	private void addInfoContainer()
	{
		container = new Group();
		// Uses the same height the bubble was given: info plus button plus half of PAD (10).
		container.setSize(info.getWidth(), info.getHeight() + profileButton.getHeight() + PAD / 2);
		info.setPosition(container.getWidth(), container.getHeight() * 0.68f, Align.center);
		profileButton.setPosition(container.getWidth() / 2, 0, Align.bottom);
		container.addActor(info);
		container.addActor(profileButton);
		// Centred on the group but raised by PAD / 2, so a 200-high group puts the container's
		// centre at y = 110.
		container.setPosition(getWidth() / 2, (getHeight() + PAD) / 2, Align.center);
		container.setTransform(false);
		addActor(container);

	}

	private Label getDamage()
	{
		long dmg = Perets.StaticBuildingsData.get(BuildingType.commander).get(level).warriorStats.dmg.longValue();
		return new Label(LocalizationHolder.getCurrentLocalization().CAPTAIN_DAMAGE + " : " + dmg, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
	}

	private Label getHealth()
	{
		long hp = Perets.StaticBuildingsData.get(BuildingType.commander).get(level).warriorStats.hp.longValue();
		return new Label(LocalizationHolder.getCurrentLocalization().CAPTAIN_HEALTH + " : " + hp, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
	}

	private Label getLevel()
	{
		return new Label(LocalizationHolder.getCurrentLocalization().LEVEL + " : " + level, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
	}

	private void init()
	{
		initActors();
		addActors();
	}

	private void initActors()
	{
		initInfo();
		initProfileButton();
		initBubble();

	}

	private void initBubble()
	{
		bubble = new ExplanationActorBubble(info.getWidth(), info.getHeight() + profileButton.getHeight() + PAD / 2, 0.4f, false);
	}

	private void initInfo()
	{
		info = new VerticalGroup();
		Label damage = getDamage();
		// Widths are read before mirroring and packing, so infoWidth uses the labels' unmirrored
		// widths. For example, widths of 150, 180 and 120 give 180 + 20 = 200.
		float damageWidth = damage.getWidth();
		damage.setFontScaleX(-1);

		Label health = getHealth();
		float healthWidth = health.getWidth();
		health.setFontScaleX(-1);

		Label level = getLevel();
		float levelWidth = level.getWidth();
		level.setFontScaleX(-1);

		health.pack();
		damage.pack();
		level.pack();

		this.infoWidth = Math.max(Math.max(damageWidth, healthWidth), levelWidth) + PAD;

		info.addActor(level);
		info.addActor(damage);
		info.addActor(health);

		info.pack();
		// Overrides the packed width so the column matches infoWidth, which also sizes the bubble.
		info.setWidth(infoWidth);

	}

	private void initProfileButton()
	{
		profileButton = new SpartaniaButton(ButtonShape.BUTTON_FOR_BUBBLE, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().PROFILE,
											GameAssets.instance.font26);

		profileButton.setOrigin(Align.center);
		// Mirrored horizontally around its centre, like the info labels.
		profileButton.setScaleX(-1);

		// Registers the standard press action, the click sound and a callback that opens the
		// current user's profile popup.
		ClickableFactory.setClick(profileButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.showPopup(new NewPlayerProfilePopup(Perets.gameData(), true, Perets.getUserId(), true));
			}

		});
	}
}
