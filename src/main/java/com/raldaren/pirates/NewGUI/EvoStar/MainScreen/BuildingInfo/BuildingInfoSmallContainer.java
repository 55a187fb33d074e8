/*
 * Info bubble for a building card. It draws the card's level and name over a BuildingInfoBase
 * backdrop. An ally outside a replay gets a remove button; otherwise an empty group is added. An
 * exit button closes the bubble. update rebuilds the button row and the title; it runs once on the
 * first act, and again on every PlayerLevelUpEvent from the event bus. Each frame, act rescales
 * the bubble by the camera zoom and brings it to the front.
 */
package com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.logging.Log2;

public class BuildingInfoSmallContainer extends ActorBaseContainer
{

	final String TAG = getClass().getSimpleName();

	private CardInDeck card;
	private Evostar opponentData;
	private Label title;
	private Label level;

	private Group exitButton;

	private AfterMethod removeMethod;

	private boolean isAlly;
	private boolean isInReplay;

	private final HorizontalGroup horizontalGroup;

	/**
	 * Static, so one flag is shared by every instance. It is true from a touch-down on any button
	 * in the row until that touch is released.
	 */
	public static boolean isTryingToDragButton = false;

	public AfterMethod closeMethod = new AfterMethod()
	{
		@Override
		public void after()
		{
			// Detaches this bubble from its parent and then calls ActiveBattle.activate with null.
			BuildingInfoSmallContainer.this.remove();
			ActiveBattle.activate(null);
		}
	};

	public BuildingInfoSmallContainer(boolean isAlly, boolean isInReplay, Evostar opponentData, CardInDeck card, AfterMethod removeMethod)
	{
		super(new BuildingInfoBase());
		this.card = card;
		this.opponentData = opponentData;
		this.removeMethod = removeMethod;

		// The backdrop takes no touches, so only the buttons and the exit icon receive input.
		base.setTouchable(Touchable.disabled);

		this.isAlly = isAlly;
		this.isInReplay = isInReplay;

		createTitle();
		createLevel();

		horizontalGroup = new HorizontalGroup();
		horizontalGroup.space(10f);

		// At this point only createTitle and createLevel have run since the base was set, so the
		// size comes from the backdrop passed to the superclass.
		horizontalGroup.setSize(getWidth(), getHeight() / 2);

		addActor(horizontalGroup);

		horizontalGroup.setTouchable(Touchable.childrenOnly);

		createExitButton();
		setExitButtonVisible(true);

		// Lets onLevelUp receive PlayerLevelUpEvent through the event bus.
		EventBus.register(this);

		// update
		this.addAction(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				update();
				// Returning true marks the action as finished, so update runs a single time, on
				// the first act call after this bubble is on a stage.
				return true;
			}
		});

		this.setTouchable(Touchable.childrenOnly);
	}

	private void createExitButton()
	{
		exitButton = new Group();
		Image minusIcon = new Image(GameAssets.instance.exitButton);
		minusIcon.setOrigin(Align.center);
		minusIcon.setScale(0.6f);
		// The group takes the icon's scaled size, so for a 100 by 100 icon it is 60 by 60. The
		// icon is scaled about its centre and centred at (30, 30), so the visible 60 by 60 icon
		// exactly fills the group.
		exitButton.setSize(minusIcon.getWidth() * minusIcon.getScaleX(), minusIcon.getHeight() * minusIcon.getScaleY());
		minusIcon.setPosition(exitButton.getWidth() / 2, exitButton.getHeight() / 2, Align.center);
		exitButton.setTouchable(Touchable.childrenOnly);
		exitButton.addActor(minusIcon);
		// Centres the exit icon on the bubble's right edge, 5 units below the top.
		exitButton.setPosition(getWidth(), getHeight() - 5, Align.center);
		ClickableFactory.setClick(exitButton, EvoActions.basicGUI, Sounds.click, closeMethod);
	}

	private void createLevel()
	{
		level = new Label("", new Label.LabelStyle(GameAssets.instance.font26, Colors.TEAL));
		level.setAlignment(Align.top);
		level.setFillParent(true);
		// Both labels fill the parent and align to the top, so this offset puts the level text 30
		// units below the title.
		level.setY(-30f);
		level.setTouchable(Touchable.disabled);
		this.addActor(level);
	}

	private void createTitle()
	{
		title = new Label("", new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		title.setAlignment(Align.top);
		title.setFillParent(true);
		title.setY(0f);
		title.setTouchable(Touchable.disabled);
		this.addActor(title);
	}

	private void enemyBuilding()
	{
		VerticalGroup verticalGroup = new VerticalGroup();
		verticalGroup.align(Align.top);
		verticalGroup.padTop(-20f);
		verticalGroup.space(-7f);

		horizontalGroup.addActor(verticalGroup);
	}

	private void myBuilding()
	{
		// The remove button appears only when a removeMethod was supplied.
		if (isAlly && removeMethod != null)
		{
			horizontalGroup.addActor(new BuildingRemoveButoon(removeMethod));
		}

		// update clears the row before calling this, so each rebuild attaches listeners only to
		// the freshly created buttons.
		for (Actor actor : horizontalGroup.getChildren())
		{
			actor.addListener(new DragListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					isTryingToDragButton = true;
					Log2.logDebug(TAG, "Drag canceled");
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					isTryingToDragButton = false;
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
	}

	private void setState()
	{
		// A replay always shows the enemy layout, even for an ally building.
		if (isAlly && !isInReplay)
		{
			// ----------------------------- my building buttons ---------------------------------//
			myBuilding();
		} else
		{
			// ------------------------------ enemy building buttons ------------------------//
			enemyBuilding();
		}

		// pack buttons into a HorizontalGroup
		horizontalGroup.pack();
		// The group is packed to its children's size first, so this top-centre placement at 65
		// percent of the height uses the packed bounds.
		horizontalGroup.setPosition(getWidth() / 2, getHeight() * 0.65f, Align.top);
	}

	private void updateLabels()
	{
		// With no card, the title keeps its previous text, which is empty until a card sets it.
		if (card != null)
		{
			// title
			title.setText("Level " + card.getCardLevel(true) + "\n" + card.getCardName());
			// card.getCardLevel is called with true.
			title.setColor(card.getCardColor());

		}
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (getStage() != null)
		{
			OrthographicCamera oc = (OrthographicCamera) getStage().getCamera();
			// Scaling by the camera zoom offsets the zoom's effect, keeping the on-screen size
			// roughly constant; the negative X scale mirrors the bubble horizontally.
			setScale(-oc.zoom, oc.zoom);
			// Called every frame so the bubble stays drawn above its siblings, including ones
			// added later.
			toFront();
		}
	}

	@Subscribe
	public void onLevelUp(PlayerLevelUpEvent event)
	{
		update();
	}

	public void setExitButtonVisible(boolean visible)
	{
		// Adding an actor that is already a child only moves it to the end of the children, so
		// calling this with true twice does not duplicate the exit button.
		if (visible)
		{
			this.addActor(exitButton);
		} else
		{
			this.removeActor(exitButton);
		}
	}

	public void update()
	{
		// Clearing first is needed because setState adds new children on every call; without it,
		// each update would stack another set of buttons.
		horizontalGroup.clearChildren();
		setState();
		updateLabels();
	}
}
