/*
 * Supplies the contact-us variant of AbstractOracleContainer, with its label text, an OK and a
 * cancel button, and what each button does. OK opens the device's mail client at a mailto URI
 * whose subject holds the player name and whose body holds device and account details. Cancel runs
 * the superclass cancel handling first and then calls D.addDeclineRankUsCount.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;

public class MailToOracleContainer extends AbstractOracleContainer {

    /**
     * Spaces become %20 instead of the '+' that URLEncoder produces. If encoding throws, the raw
     * string is used unencoded.
     */
    private static String encodeMailPart(String s)
	{
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

    private void mailTo()
	{
		// The work is posted as a runnable to the application loop, not run inside the click
		// callback.
		Gdx.app.postRunnable(new ActionRunnable(new Action2() {

			@Override
			public void run() {
								String mailBody = "In English, please describe your issue below:\n\n"+
      			          "\n\nPlease do not delete the text below this line"+
      					" \n================================================= \n"+
      					"D_ID: "+ PiratesGame.instance.getAds().getDeviceId() +" "+'\n'+
 					            "L_C: false "+'\n'+
			                    "UNAME: "+(Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.name != null?Perets.LoggedInUser.spartania.name:"Unavailable")+" "+'\n'+
								"ULEVEL: "+ (Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.level != null?Perets.LoggedInUser.spartania.level:"Unavailable") +" "+'\n'+
								"U_ID: "+ (Perets.LoggedInUser != null && Perets.LoggedInUser._id != null ? Perets.LoggedInUser._id : "Unavailable") +" "+'\n'+
	        					            "GAME VERSION: " + GameConfig.version + " "+'\n'+
	        					            "PLATFORM: "+ Gdx.app.getType()+" "+'\n'+
	        					            "DEVICE: "+ PiratesGame.instance.getAds().getDeviceName()+" "+'\n'+
	        					            "OS VERSION: "+ Gdx.app.getVersion()+
								" \n=================================================";
				// The subject takes the name from Perets.gameData(), with no fallback value.
				Gdx.net.openURI("mailto:support@mail.example?subject="+encodeMailPart("Pirate Brawl support Request by "+Perets.gameData().name)+"&body="+encodeMailPart(mailBody));
			}
		}));
	}

	@Override
	protected void addButtons() {
		SpartaniaButton okBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.BLUE, getOkText());
        ClickableFactory.setClick(okBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				funcOk();
			}
		});
        
		SpartaniaButton cancelBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.RED, getCancelText());
		ClickableFactory.setClick(cancelBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
           funcCancel();			
			}		
		});

		Group grp = new Group();
		
		// The group is two button widths plus 60 px wide. OK sits at the left edge and cancel is
		// right-aligned to the far edge, so a 60 px gap is left between them; for example, 200 px
		// buttons give a 460 px group with cancel spanning 260 to 460.
		grp.setSize(okBtn.getWidth() * 2 + 60, okBtn.getHeight());
		okBtn.setPosition(0, 0, Align.bottomLeft);
		cancelBtn.setPosition(grp.getWidth(), 0, Align.bottomRight);
		grp.addActor(okBtn);
		grp.addActor(cancelBtn);
		
		// The buttons go into the superclass's table as one cell, aligned to the bottom.
		tbl.add(grp).align(Align.bottom);
	}

	@Override
	protected void funcCancel() {
		super.funcCancel();
      // This runs after the superclass cancel handling.
      D.addDeclineRankUsCount();
	}

	@Override
	protected String getLabelText() {
		return LocalizationHolder.getCurrentLocalization().CONTACT_US;
	}

	
	@Override
	protected void funcOk() {
		mailTo();
	}
}
