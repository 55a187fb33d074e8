/*
 * Builds the clan-creation panel. A player below the configured minimum level sees only a red
 * notice. Otherwise the layout runs top to bottom: a name input row, a join-options row for
 * minimum trophies and invite-only, then a column of pickers beside a flag preview with the create
 * button. Building the layout assigns the nameContainer, clanFlag, minTrophiesPicker and
 * requestOptionPicker fields, which the create button's click handler reads later. Clicking checks
 * gems, then the name, then charges gems and sends the create request.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanEmblem;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlagColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ColorPicker;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.EmblemColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.EmblemPickerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.MinTrophiesPicker;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Models.FleetData.FleetFlagModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.regex.Pattern;

public class CreateFleetContainer extends AbstractSettingsContainer
{
	private Table content;
	CustomTextInput nameContainer;
	ClanFlag clanFlag;
	MinTrophiesPicker minTrophiesPicker;
	RequestOptionPicker requestOptionPicker;
	/**
	 * Compiled once per container from the current localization's pattern; a match anywhere in the
	 * entered name rejects it.
	 */
	Pattern regexp = Pattern.compile(LocalizationHolder.getCurrentLocalization().CLAN_NAME_REGEX);
	
	public CreateFleetContainer(float width, float height)
	{
		super(width, height);
		setContent();
		// Positioned only after setContent, because the table's final size is known once it has
		// been packed.
		content.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		addActor(content);
	}

	private Table addMinTrophiesToJoin() {
		 // The picker starts at 0 trophies; the chosen value is read through getTrophiesNum at
		 // click time.
		 minTrophiesPicker = new MinTrophiesPicker(0);
		  return minTrophiesPicker;
	}
	
	private Table addRequestOption() {
		 // Starts with false, and getJoinRequiresInvite is read when the clan is created.
		 requestOptionPicker = new RequestOptionPicker(false);
		  return requestOptionPicker;
	}
	
	private Table getClanNameContainer(){
		 nameContainer = new CustomTextInput(false);
		 Table clanNameTable = new Table();
		  clanNameTable.add(new Label(LocalizationHolder.getCurrentLocalization().CLAN_NAME, new Label.LabelStyle(GameAssets.instance.font28, Colors.SKY_BLUE)));
		  // The input cell is fixed at 500 wide, whatever the label width.
		  clanNameTable.add(nameContainer).width(500);
		  clanNameTable.pack();
		  return clanNameTable;
	}
	
	private Actor getCreateButton(){
		if(Perets.gameData().level < GameConfig.getConfig().MIN_LEVEL_TO_CREATE_CLAN){
			 return new Label(LocalizationHolder.formatText("Creating Clans available from level {0}", GameConfig.getConfig().MIN_LEVEL_TO_CREATE_CLAN), new Label.LabelStyle(PiratesGame.instance.services.font26, Color.RED));
		}
		//'Rectangle-Medium' 'Yellow' Create
		CreateClanButton createFleetButton = new CreateClanButton();
		// The price is shown as the configured number turned into a string.
		createFleetButton.updatePrice((GameConfig.getConfig().CREATE_CLAN_PRICE + ""));
		ClickableFactory.setClick(createFleetButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			
			@Override
			public void after()
			{
				// Gems are checked at click time, so resources gained after the panel opens are
				// counted.
				if(Perets.gameData().resources.gems < GameConfig.getConfig().CREATE_CLAN_PRICE)
				{
					TempTextMessageHelper.showMessage("Not enough resources", Color.RED);
				}
				else if(regexp.matcher(nameContainer.getText()).find()){
					TempTextMessageHelper.showMessage("CLAN_NAME_ERROR", Color.RED);
				}
				else
				{
					// Gems are taken before the request is sent. The entered name is passed as
					// both of the first two arguments. The flag model and trophy limit come from
					// the widgets' state at the moment of the click.
					PiratesGame.instance.resetLoading();
					TakeResourceHelper.Take(GameConfig.getConfig().CREATE_CLAN_PRICE, ResourcesEnum.gems, true, null);
					
					PlayerData.CreateFleet(nameContainer.getText(), nameContainer.getText(), requestOptionPicker.getJoinRequiresInvite(), new FleetFlagModel(clanFlag.getEmblemColor(), clanFlag.getEmblemIndex(), clanFlag.getFlagColor()), minTrophiesPicker.getTrophiesNum());
				}
			}
		});
		return createFleetButton;
	}
	
	private Actor getEmblemColorPicker(){
		ColorPicker picker = new ColorPicker();
		return picker;
	}
	
	private Actor getEmblemPicker(){
		return new EmblemPickerContainer();
	}
	
	private Actor getFlagColorPicker(){
		return new FlagPickerContainer();
	}
	
	private Actor getFlagTable(){
		Table flagContainer = new Table();
		// Random starting design at 0.8 scale; every index has a lower bound of 1.
		clanFlag =  new ClanFlag(CombatMath.randomInt(1, ClanFlagColor.values().length-1), CombatMath.randomInt(1, ClanEmblem.values().length-1), CombatMath.randomInt(1, EmblemColor.values().length), 0.8f, true);
		flagContainer.add(clanFlag).padTop(15).padBottom(15).row();
		// The create button sits in the row under the flag preview.
		flagContainer.add(getCreateButton());
		flagContainer.pack();
		return flagContainer;
	}
	
	private Table getJoinOptions(){
		Table joinOptionsTable = new Table();
		joinOptionsTable.add(new Label(LocalizationHolder.getCurrentLocalization().MIN_TROPHIES, new Label.LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE))).padRight(0);
		joinOptionsTable.add(addMinTrophiesToJoin()).padRight(5);
		joinOptionsTable.add(new Label(LocalizationHolder.getCurrentLocalization().JOIN_REQ, new Label.LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE))).padRight(0);
		joinOptionsTable.add(addRequestOption());
		joinOptionsTable.pack();
		return joinOptionsTable;
	}
	
	private Table getPickersTable(){
		Table pickersTable = new Table();
		// The pickers are stacked in one column: flag colour, emblem, then emblem colour.
		pickersTable.add(getFlagColorPicker()).row();
		pickersTable.add(getEmblemPicker()).row();
		pickersTable.add(getEmblemColorPicker());
		pickersTable.pack();
		return pickersTable;
	}
	
	private void setContent(){
		
		  content = new Table();
		  // The same level gate as the create button: below the minimum level only the notice is
		  // added, so none of the picker fields get assigned.
		  if(Perets.gameData().level < GameConfig.getConfig().MIN_LEVEL_TO_CREATE_CLAN){
			  content.add(new Label(LocalizationHolder.formatText("Creating Clans available from level {0}", GameConfig.getConfig().MIN_LEVEL_TO_CREATE_CLAN), new Label.LabelStyle(GameAssets.instance.font26, Color.RED)));
		  }
		  else{
			  // The name and join rows each span both columns, so the pickers and the flag table
			  // below share the width as two cells.
			  content.add(getClanNameContainer()).colspan(2).padBottom(5).left().row();
			  content.add(getJoinOptions()).colspan(2).row();
			  content.add(getPickersTable()).left().padRight(30F);
			  content.add(getFlagTable()); 
		  }
		  // Packing sets the table's size, which the constructor needs in order to centre it.
		  content.pack();
	}
	
}
