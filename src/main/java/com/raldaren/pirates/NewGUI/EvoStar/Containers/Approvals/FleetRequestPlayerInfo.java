/*
 * Shows another player's profile popup with an extra block holding their name and level, trophy
 * counts, rank and a Visit button. The constructor builds that block once, and clicking Visit
 * starts a level for the stored id.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup.NewPlayerProfilePopupDONTUSEME;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class FleetRequestPlayerInfo extends NewPlayerProfilePopupDONTUSEME {

	String id;
	
	public FleetRequestPlayerInfo(String _id,Evostar user,boolean isLocalUser) {
		super(user, isLocalUser,_id);
		// Player id is assigned before the content is built, because the name container and the
		// Visit click both read it.
		this.id=_id;
		addActor(buildContentForPopup());
		
    }

	private Actor getVisitButton() {
		SpartaniaButton visitButton = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN,LocalizationHolder.getCurrentLocalization().VISIT);
		ClickableFactory.setClick(visitButton, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
				@Override
				public void after() {
					// Runs only on click and reads the id field at that moment.
					PiratesGame.instance.startLevel(id, true, true,false);	
				
				}
			});
		return visitButton;

	}
	
	public Actor buildContentForPopup(){
		Table masterTbl = new Table();
		masterTbl.setSize(getWidth() * 0.8f, getHeight() * 0.42f);
		// colSpan counts the first row's cells so the Visit button spans all of them. Name,
		// trophies and rank give 3, and a nonzero legendary count adds a fourth cell, giving 4.
		int colSpan = 2;
		
		Actor trophies_proc =  addCurrency(trophies, PiratesGame.instance.services.trophy);
		Actor legendaryTrophies_proc =addCurrency(legendaryTrophies, PiratesGame.instance.services.trophy);
   		
		masterTbl.add(new UserNameLevelContainer(userName,level.toString(),!isLocalUser,id)).padRight(10);
		
			// Legendary trophies get their own cell only when above zero; otherwise their actor is
			// built but never added.
			if(legendaryTrophies>0)
			{
				colSpan=3;
				masterTbl.add(trophies_proc).padRight(10).align(Align.center);
				masterTbl.add(legendaryTrophies_proc).align(Align.center);
			}
			else
			{
				masterTbl.add(trophies_proc).align(Align.center);
			}
		
		colSpan+=1;
		masterTbl.add(getRank()).row();
		masterTbl.add(getVisitButton()).colspan(colSpan);
		
		masterTbl.pack();
		masterTbl.setPosition(getWidth()*0.5f, getHeight()*0.6f,Align.center);
		addActor(masterTbl);
		masterTbl.toFront();
		return masterTbl;

		}
	

}
