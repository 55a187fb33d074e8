/*
 * Shows a "Sort by" label and one cycling sort button. Clicking it sorts the shared collectibles
 * list in place and swaps the button for the next one in the cycle arena → rarity → level → cost →
 * arena. It then posts SortOrderHolder and a "DECK_RESORTED" TextHolder so listeners can redraw.
 * Each comparator first puts cards unlocked for the local user ahead of locked ones, then applies
 * its own key.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SortOrderHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.Collections;
import java.util.Comparator;

public class SortByContainer extends VerticalGroup
{
	SpartaniaButton levelBtn,rarityBtn,costBtn, arenaBtn;
	private boolean sortedByRarity = false;
	
	Comparator<CollectiblesDataModel> levelComparator;
	Comparator<CollectiblesDataModel> costComparator;
	Comparator<CollectiblesDataModel> rarityComparator;
	Comparator<CollectiblesDataModel> arenaComparator;
	public SortByContainer()
	{
		// init must run before setClicks because setClicks attaches handlers to the buttons
		// created there; the comparator fields are read only when a click happens.
		init();
		setComparators();
		setClicks();
	}
	
	private void init()
	{
		Label l = new Label(LocalizationHolder.strings().SORT_BY, new LabelStyle(GameAssets.instance.font22, Color.WHITE));
		arenaBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, LocalizationHolder.labels().ARENA);
		rarityBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, LocalizationHolder.labels().RARITY);
		levelBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, LocalizationHolder.labels().LEVEL);
		costBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, LocalizationHolder.labels().COST);
		
		addActor(l);
		addActor(arenaBtn);
		// Only the label and the arena button start in the group; the other buttons are added
		// later by setSelected.
		pack();
	}
	
	private void setClicks()
	{
		ClickableFactory.setClick(arenaBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod(){
			@Override
			public void after() {
				// Sorts the shared list in place; Collections.sort is stable, so cards that
				// compare equal keep their previous relative order.
				Collections.sort(Perets.getCollectiblesData(), arenaComparator);
				setSelected(arenaBtn);
				EventBus.post(new SortOrderHolder());
				EventBus.post(new TextHolder("DECK_RESORTED"));
			}
		});
		
		ClickableFactory.setClick(rarityBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod(){
			@Override
			public void after() {

				Collections.sort(Perets.getCollectiblesData(), rarityComparator);
				setSelected(rarityBtn);
				EventBus.post(new SortOrderHolder());
				EventBus.post(new TextHolder("DECK_RESORTED"));
			}
		});
		
		ClickableFactory.setClick(levelBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod(){
			@Override
			public void after() {

				Collections.sort(Perets.getCollectiblesData(), levelComparator);
				setSelected(levelBtn);
				EventBus.post(new SortOrderHolder());
				EventBus.post(new TextHolder("DECK_RESORTED"));
			}
		});
		
		ClickableFactory.setClick(costBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod(){
			@Override
			public void after() {

				Collections.sort(Perets.getCollectiblesData(), costComparator);
				setSelected(costBtn);
				EventBus.post(new SortOrderHolder());
				EventBus.post(new TextHolder("DECK_RESORTED"));
			}
		});
		
	}
	
	private void setComparators()
	{
		// The unlocked check is o2 against o1 so true sorts first: for locked o1 and unlocked o2,
		// true.compareTo(false) is 1 and o1 moves after o2. Ties then go to ascending unlock arena
		// and then ascending trophy group.
		arenaComparator = new Comparator<CollectiblesDataModel>() 
		{
			@Override
			public int compare(CollectiblesDataModel o1, CollectiblesDataModel o2)
			{
				int result = 0;
				
				// First by unlocked state
				result = o2.isUnlockedForLocalUser().compareTo(o1.isUnlockedForLocalUser());
				
				// If we didn't find the result yet
				if(result == 0)
				{
					// Second by arena
					result = o1.unlocksAtArena.compareTo(o2.unlocksAtArena);
					
					if(result == 0)
					{
						// Third by trophy group
						result = o1.trophyGroup.compareTo(o2.trophyGroup);
					}
				}
		
				return result;
			}
		};
		
		levelComparator = new Comparator<CollectiblesDataModel>() 
		{
			@Override
			public int compare(CollectiblesDataModel o1, CollectiblesDataModel o2)
			{
				int result = 0;
				
				// First by unlocked state
				result = o2.isUnlockedForLocalUser().compareTo(o1.isUnlockedForLocalUser());
				
				// If we didn't find the result yet
				if(result == 0)
				{
					int level;
					
					level = o2.getLocalUserCardLevel();
					// Rank is the user's card level plus the trophy group's startingLevel minus 1;
					// for example, level 3 with startingLevel 6 gives rank 8. Comparing second
					// against first puts higher ranks first.
					Integer secondRank = level + Perets.cardProgressionData.data.get(Perets.StaticCollectiblesListData.result.getBySerial(o2.serialNumber).trophyGroup).startingLevel - 1;
					level = o1.getLocalUserCardLevel();
					Integer firstRank = level + Perets.cardProgressionData.data.get(Perets.StaticCollectiblesListData.result.getBySerial(o1.serialNumber).trophyGroup).startingLevel - 1;
					
					// Second by rank, highest first
					result = secondRank.compareTo(firstRank);
					
				}

				return result;
			}
		};
		
		// After unlocked cards first, orders by elixirCount ascending.
		costComparator = new Comparator<CollectiblesDataModel>() 
		{
			@Override
			public int compare(CollectiblesDataModel o1, CollectiblesDataModel o2)
			{
				int result = 0;
				
				// First by unlocked state
				result = o2.isUnlockedForLocalUser().compareTo(o1.isUnlockedForLocalUser());
				
				// If we didn't find the result yet
				if(result == 0)
				{
					// Second by cost
					result = o1.elixirCount.compareTo(o2.elixirCount);
					
				}
		
				return result;
			}
		};
		
		rarityComparator = new Comparator<CollectiblesDataModel>() 
		{
			@Override
			public int compare(CollectiblesDataModel o1, CollectiblesDataModel o2)
			{
				// After the unlocked check, the trophy-group difference orders lower groups first:
				// groups 1 and 3 give -2, so group 1 comes first.
				int result = 0;
				
				// First by unlocked state
				result = o2.isUnlockedForLocalUser().compareTo(o1.isUnlockedForLocalUser());
				
				// If we didn't find the result yet
				if(result == 0)
				{
					// Second by trophy group
					result = o1.trophyGroup - o2.trophyGroup;
					
				}
		
				return result;
			}
		};
	}
	
	/**
	 * The next button is appended after the clicked one, and then the clicked one is removed, so
	 * the group again holds only the label and one button. The visible button therefore names the
	 * sort the next click will apply: after an arena sort it shows rarity.
	 */
	final void setSelected(SpartaniaButton selected)
	{
		if(selected == arenaBtn)
		{
			addActor(rarityBtn);
		}
		else if(selected == rarityBtn)
		{
			addActor(levelBtn);
		}
		else if(selected == levelBtn)
		{
			addActor(costBtn);
		}
		else if (selected == costBtn) 
		{
			addActor(arenaBtn);
		}
		
		selected.remove();
	}
	
	/**
	 * Performs the same sort as an arena click but posts no "DECK_RESORTED" text event.
	 */
	public void sortByArena()
	{
		Collections.sort(Perets.getCollectiblesData(), arenaComparator);
		setSelected(arenaBtn);
		EventBus.post(new SortOrderHolder());
	}
}
