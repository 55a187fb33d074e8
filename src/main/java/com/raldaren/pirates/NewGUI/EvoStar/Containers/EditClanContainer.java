/*
 * A clan settings panel that is built from a clan model and rebuilt whenever new data arrives.
 * Only super users see the editors: name, an optional war participation toggle, the join rules,
 * the flag, emblem and colour pickers, a flag preview and a save button. Saving does not change
 * the clan directly. It gathers the picker values into a new model and opens an approval popup
 * with it. Other users see only a notice to become an officer.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.EditClanApprovalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ColorPicker;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.EmblemPickerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.MinTrophiesPicker;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.RequestOptionPicker;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ToggleParticipateInWar;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

import java.util.regex.Pattern;

public class EditClanContainer extends AbstractSettingsContainer{
	private Label nameContainer;
	private Table content;
	
	
	MinTrophiesPicker minTrophiesPicker;
	RequestOptionPicker requestOptionPicker;
	
	ClanFlag clanFlag;
	ToggleParticipateInWar participateToggle;
	
	/**
	 * Compiled once from the current localization when the panel is created, so a later language
	 * change does not alter it.
	 */
	private Pattern regexp = Pattern.compile(LocalizationHolder.getCurrentLocalization().CLAN_NAME_REGEX);
	
	private ClanModel clanData;
	
	
	public EditClanContainer(float width, float height, ClanModel clanData){
		super(width, height);		
		
		this.clanData = clanData;
		// The content is built straight away, using the size given to the parent.
		resetContent();
	}	

	private Table addMinTrophiesToJoin() {
		minTrophiesPicker = new MinTrophiesPicker(clanData.minJoinTrophies);		

		return minTrophiesPicker;
	}
	
	private Table addRequestOption(){
		requestOptionPicker = new RequestOptionPicker(clanData.requiresInvite);
		return requestOptionPicker;
	}
	
	private Table getClanNameContainer(){
		nameContainer = new Label(clanData.name, new LabelStyle(PiratesGame.instance.assets.font32, Color.WHITE));
		
		Table tab = new Table();
		tab.add(new Label(LocalizationHolder.getCurrentLocalization().CLAN_NAME+": ", new LabelStyle(GameAssets.instance.font32, Colors.SKY_BLUE)));
		tab.add(nameContainer).width(300);
		tab.pack();
		
		return tab;
		
	}
	
	private Actor getEmblemColorPicker(){
		return new ColorPicker();
	}
	
	private Actor getEmblemPicker(){
		return new EmblemPickerContainer();
	}
		
	private Actor getFlagColorPicker(){
		return new FlagPickerContainer();
	}
	
	private Actor getFlagTable(){
		Table table = new Table();
		
		// The preview starts from the clan's current flag colour, emblem and emblem colour at 0.8
		// scale. The save action later reads its values back from this preview.
		clanFlag = new ClanFlag(clanData.flagColorIndex, clanData.emblemIndex, clanData.emblemColorIndex, 0.8f, true);
		table.add(clanFlag).padTop(15).padBottom(15).row();
		table.add(getSaveButton());
		
		table.pack();
		return table;
	}
	
	private Table getJoinOptions(){
		Table requestOpColors = new Table();
		requestOpColors.add(new Label(LocalizationHolder.getCurrentLocalization().MIN_TROPHIES, new LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE))).padRight(0);
		requestOpColors.add(addMinTrophiesToJoin()).padRight(5);
		requestOpColors.add(new Label(LocalizationHolder.getCurrentLocalization().JOIN_REQ, new LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE))).padRight(0);
		requestOpColors.add(addRequestOption());
		requestOpColors.pack();	
		return requestOpColors;
	} 
	
	private Actor getPerticipationCheckbox(){
		// The toggle starts at the clan's current setting.
		participateToggle = new ToggleParticipateInWar(!Boolean.FALSE.equals(clanData.war.wantsWar));
		return participateToggle;
	}
	
	private Table getPickersTable(){
		Table pickers = new Table();
		
		pickers.add(getFlagColorPicker()).row();
		pickers.add(getEmblemPicker()).row();
		pickers.add(getEmblemColorPicker());
		
		
		pickers.pack();
		
		return pickers;
	}
	
	/**Save button that opens the edit approval popup; a notice for users who may not edit.*/
	private Actor getSaveButton() {
		Actor butt = null;
		
		// Only super users get a working button. Everyone else gets a red notice label in its
		// place.
		if(clanData.isSuperUser()){
			
	        SpartaniaButton editClanButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.YELLOW);
	        butt = new ActorCenterTextContainer(editClanButton, new Label(LocalizationHolder.getCurrentLocalization().SAVE,new LabelStyle(PiratesGame.instance.assets.font38, Color.WHITE)));
	        ClickableFactory.setClick(butt, EvoActions.basicGUI, Sounds.click,
	        		new AfterMethod() {

						@Override
						public void after() {
							// The new model holds only the edited fields. The name and any other
							// fields keep whatever a fresh model sets.
							ClanModel data = new ClanModel();
							data.flagColorIndex = clanFlag.getFlagColor();
							data.emblemIndex = clanFlag.getEmblemIndex();
							data.emblemColorIndex = clanFlag.getEmblemColor(); 
							data.requiresInvite = requestOptionPicker.getJoinRequiresInvite();
							data.minJoinTrophies = minTrophiesPicker.getTrophiesNum();
							// The war choice is copied only when the feature is enabled and the
							// toggle was built, which happens only on the super user layout with
							// that flag set.
							if( GameConfig.getInstance().ENABLE_WAR_PARTICIPATION_TOGGLE && participateToggle != null){
								data.war.wantsWar = participateToggle.toggle;
							}
							PopupHelper.showPopup(new EditClanApprovalContainer(data),false);
						}
	        		});
		}else{
	        butt = new Label(LocalizationHolder.getCurrentLocalization().BECOME_OFFICER, new LabelStyle(PiratesGame.instance.assets.font28, Color.RED));
		}

		return butt;
	}

	private void setContent(){
		content = new Table();
		
		if(clanData.isSuperUser()){
			
			// With the toggle, the name and toggle share the first row, one column each. Without
			// it, the name spans both columns alone, so the rows below still line up.
			if(GameConfig.getInstance().ENABLE_WAR_PARTICIPATION_TOGGLE){
				content.add(getClanNameContainer()).colspan(1).padBottom(10).left();
				content.add(getPerticipationCheckbox()).colspan(1).padBottom(10).right();
			}else{
				content.add(getClanNameContainer()).colspan(2).padBottom(10).left();
			}


			content.row();
			content.add(getJoinOptions()).colspan(2).row();
			// The last row places the pickers on the left and, on the right, the flag preview with
			// the save button under it.
			content.add(getPickersTable()).left().padRight(30);			
			content.add(getFlagTable());	
		}else{
			content.add(new Label(LocalizationHolder.getCurrentLocalization().BECOME_OFFICER, new LabelStyle(GameAssets.instance.font28, Color.RED)));
		}
		
		content.pack();
	}
	
	public void refreshData(ClanModel clanData){
		this.clanData = clanData;
		// All children are cleared before the rebuild, so the old content does not stay under the
		// new one.
		clearChildren();
		resetContent();
	}
	
	/**
	 * Set content position and size,
	 * Add content to the actors.
	 */
	public void resetContent(){
		setContent();	
		// Centred on the panel, using the content's packed size.
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(content);
	}
	
	public void updateTab(){
		// Rebuilds from the current clan data, not new data, and removes only the old content
		// table rather than every child.
		if( content != null ){
			content.remove();
			resetContent();
		}
	}

}
