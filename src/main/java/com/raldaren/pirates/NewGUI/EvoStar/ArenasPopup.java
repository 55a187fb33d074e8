/*
 * Builds a scrollable popup that lists every arena in Perets.arenaData, each as a header (name,
 * trophy minimum, icon, arena number) followed by shelves of that arena's collectible cards. The
 * constructor calls generateArena once per arena, and generateArena lays out the header and hands
 * the card list to addCardsToArena, which packs cards into CollectiblesShelf rows. Arenas and
 * cards above the player's current arena are drawn dimmed or locked. Scrolling is blocked until a
 * delayed action runs, which jumps to the player's arena and then re-enables touch.
 */
package com.raldaren.pirates.NewGUI.EvoStar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectiblesShelf;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.BaseCardInfoPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardBase;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardStatContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.assets.TreasureKind;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.ArenaData.ArenaModel;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ArenasPopup extends BigPopup
{
	/**
	 * Shared by createScroll, generateArena and the delayed action, so createScroll must run
	 * before any arena is generated.
	 */
	ScrollContainer sc;
	/**
	 * Reassigned on every generateArena call, so it only refers to the most recently built arena.
	 */
	Table arenaTable;
	int lastArena = 0;
	/**
	 * Keyed by the treasure kind of each arena id; if two ids share a kind, the later table
	 * replaces the earlier one here, though both stay in the scroll container.
	 */
	HashMap<TreasureKind, Table> arenasList;
	
	public ArenasPopup(boolean isRankUP)
	{
		super();
		this.setOrigin(Align.center);
		arenasList = new HashMap<TreasureKind, Table>();
		this.createScroll();
		// Empty entries go before the first arena and after each one, spacing the arena pages.
		sc.addEmpty();
		for (ArenaModel arena : Perets.arenaData.arenas)
		{
			int arenaId = arena.id;
			this.generateArena(arenaId);
			sc.addEmpty();
			this.lastArena = arenaId;
		}

		this.addActor(sc);
		sc.setOrigin(Align.center);
		sc.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		this.columnsToFront();
		// Touch stays disabled until this delay ends (0.75 s after a rank-up, otherwise 0.35 s),
		// so the list is not dragged before the automatic scroll. The action returns true, so it
		// runs once and is removed.
		this.addAction(Actions.delay(isRankUP ? 0.75f : 0.35f, new Action(){public boolean act(float delta) {
			scrollToCurrentArena();
			sc.getScrollPane().setTouchable(Touchable.enabled);
			if(isRankUP)
			{
				// The rank-up message names the arena the player now holds, read from
				// resources.arena at the moment the delay ends.
				TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().RANK_UP, Perets.arenaData.getArena(Perets.gameData().resources.arena).name), Color.GREEN);
				
			}
			return true;
		}}));
		sc.getScrollPane().setTouchable(Touchable.disabled);
	}
	
	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().ARENAS_SCREEN;
	}
	
	protected void addCardsToArena(Table table, ArrayList<CollectiblesDataModel> cards, final int arenaNumber)
	{
		int counter = 0;
		CollectiblesShelf shelf;
		ArrayList<SelectCardActor> shelfA = new ArrayList<SelectCardActor>();
		// Only the first cards.size() passes add a card; the counter still advances on every pass.
		for(int i = 0; i < cards.size() + 4; i++)
		{
			if(i < cards.size())
			{
				final CollectiblesDataModel cardModel = cards.get(i);
				
				// start a new shelf once the current row is full
				if(counter / GameConfig.getConfig().GRID_COLS_COUNT > 0 && counter % GameConfig.getConfig().GRID_COLS_COUNT == 0)
				{
					shelf = new CollectiblesShelf(shelfA.toArray(new SelectCardActor[shelfA.size()]));
					shelfA.clear();
					table.add(shelf).center().row();
				}
				
				// The last argument is true when the player has not found this card yet.
				shelfA.add(new SelectCardActor(new AttackDeck(), cardModel.serialNumber, !Perets.gameData().foundCollectiblesList.containsKey(cardModel.serialNumber))
				{
					
					@Override
					protected void initGroup(boolean firstTime)
					{
						// The card is drawn locked only when it is unfound and its arena is above
						// the player's; a found card always shows unlocked.
						cardBase = new CardBase(serialNumber, !wasFound && arenaNumber > Perets.gameData().resources.arena, 0.7f, false);
						
						// The extra 25 units of height leave space below the top-aligned card.
						setSize(cardBase.getWidth(), cardBase.getHeight() + 25);
						cardBase.setPosition(getWidth() / 2, getHeight(), Align.top);
						
						this.addActor(cardBase);
					}
					
					@Override
					protected void plusClickAction()
					{}
					
					@Override
					protected void minusClickAction()
					{}
					
					@Override
					protected void infoClickAction()
					{
						CollectiblesDataModel d = Perets.StaticCollectiblesListData.result.getBySerial(serialNumber);
						
						if(d != null && (d.isComingSoon == null || !d.isComingSoon))
						{
							
							BaseCardInfoPopup bcip = new BaseCardInfoPopup(this,
							((Perets.gameData().foundCollectiblesList.get(serialNumber) != null) ? Perets.gameData().foundCollectiblesList.get(serialNumber) : new FoundCollectiblesModel(1l, serialNumber, false, 1)));
							
							PopupHelper.showPopup(bcip, true, true);
						}
						else
						{
							TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
						}
					}
					
					@Override
					protected void addSpecificIndicators()
					{}
					
					@Override
					public void select()
					{}
					
					@Override
					protected boolean isInDeck()
					{
						return false;
					}
					
					@Override
					protected void createClickEvent()
					{
						// Clicks are resolved in order. A coming-soon card shows a message. A
						// locked card shows ARENA_TOO_LOW with the 1-based arena number, so arena
						// id 2 reads as 3. Any other card opens the info popup.
						if(Perets.StaticCollectiblesListData.isCardComingSoon(serialNumber))
						{
							ClickableFactory.setClick(this.clickableOverlay, EvoActions.basicGUI, Sounds.click, new AfterMethod(){ @Override public void after()
							{ TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
							}});
						}
						else if(!wasFound && arenaNumber > Perets.gameData().resources.arena)
						{
							ClickableFactory.setClick(this.clickableOverlay, EvoActions.basicGUI, Sounds.click, new AfterMethod(){ @Override public void after()
							{ TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ARENA_TOO_LOW, arenaNumber + 1));
							}});
						}
						else
						{
							ClickableFactory.setClick(this.clickableOverlay, EvoActions.basicGUI, Sounds.click, new AfterMethod(){ @Override public void after()
							{ infoClickAction(); 
							}});
						}
					}
				});
			}
			counter++;
		}
		// Whatever is left becomes the last shelf; with an empty card list this adds a shelf built
		// from an empty array.
		shelf = new CollectiblesShelf(shelfA.toArray(new SelectCardActor[shelfA.size()]));
		shelfA.clear();
		table.add(shelf).center().row();
	}
	
	public void createScroll()
	{
		// Sized to 75% of the popup's width and 95% of its height; the constructor then centres
		// it.
		sc = new ScrollContainer(this.getWidth() * 0.75f, this.getHeight() * 0.95f, false);
		sc.setShouldShowArrows(false);
	}

	public void generateArena(int id)
	{
		// The treasure kind picks both the map key and the arena icon.
		TreasureKind currentTreasure = IslandFactory.getTreasureKind(id);
		arenasList.put(currentTreasure, new Table());

		arenaTable = arenasList.get(currentTreasure);
		ArrayList<CollectiblesDataModel> cards = Perets.StaticCollectiblesListData.result.getCardsOfArenaSortedByRarity(id);
		Label nameLabel = new Label(Perets.arenaData.getArena(id).name,
		new LabelStyle(GameAssets.instance.font32, Color.WHITE));
		
		Image arenaIcon = new Image(IslandFactory.getTreasureRegion(currentTreasure));
		Label arenaNumber = new Label(LocalizationHolder.getCurrentLocalization().ARENA + " " + (id + 1),
		new LabelStyle(GameAssets.instance.font22, Color.WHITE));

		Image trophyIcon = new Image(GameAssets.instance.trophy);

		Table trophyTable = new Table();
		trophyTable.add(trophyIcon).width(trophyIcon.getWidth() * 0.5f).height(trophyIcon.getHeight() * 0.5f);

		CardStatContainer arenaNum;
		// Shows the arena's minimum trophies followed by "+" next to a half-size trophy image.
		arenaNum = new CardStatContainer("", 80, true, Perets.arenaData.getArena(id).minTrophies + "+", trophyTable,
		true, Color.GOLD);
		// Arenas above the player's current arena are greyed out.
		if(id > Perets.gameData().resources.arena)
		{
			arenaIcon.setColor(Color.DARK_GRAY);
			arenaNumber.setColor(Color.LIGHT_GRAY);
		}
		arenaTable.add(nameLabel).center().row();
		arenaTable.add(arenaNum).center().row();
		arenaTable.add(arenaIcon).center().height(arenaIcon.getHeight()).row();
		arenaTable.add(arenaNumber).center().row();
		// Cards are added after the four header rows, so they appear beneath the arena number.
		addCardsToArena(arenaTable, cards, id);
		// Packed before adding it to the scroll container so the table has its final size.
		arenaTable.pack();
		sc.addItem(arenaTable);
	}

	protected void scrollToCurrentArena()
	{
		int currentArena = Perets.gameData().resources.arena;
		TreasureKind currentTreasure = IslandFactory.getTreasureKind(currentArena);
		// Skips scrolling when the player's arena has no table.
		if(arenasList.containsKey(currentTreasure))
		{

			// Uses the arena id as the page index.
			sc.scrollToPage(currentArena, 25);
			sc.getScrollPane().setSmoothScrolling(true);
			// Advances the scroll pane by one step right away so the scroll begins without waiting
			// for the next frame.
			sc.getScrollPane().act(0.1f);
		}

	}
}
