/*
 * Builds the theme-change confirmation box: a pair of light and dark check boxes shown as the
 * box's extra actor, plus an OK button that sends the chosen theme to the server. Clicking either
 * box flips the other, so the light box's state alone is sent. On a true server reply the game is
 * reset to apply the theme; a null or false reply, or a failed call, shows a red error message
 * instead.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class ChangeThemeApproval extends ApprovalBoxSpartania{

	/**
	 * Built by initCheckBoxes, which getCheckBoxesTable calls, so both are null until the extra
	 * actor is requested.
	 */
	SpartaniaCheckBox lightThemeCheckBox, darkThemeCheckBox;

	/**
	 * Rebuilds both check boxes on each call, so the table returned always holds fresh instances
	 * wired to each other.
	 */
	private Actor getCheckBoxesTable(){
		Table t = new Table();
		initCheckBoxes();
		t.add(lightThemeCheckBox).padRight(50);
		t.add(darkThemeCheckBox);
		t.pack();
		return t;
	}

	private void initCheckBoxes() {
		darkThemeCheckBox = new SpartaniaCheckBox(LocalizationHolder.getCurrentLocalization().DARK_THEME,
				Color.GRAY, true);
		lightThemeCheckBox = new SpartaniaCheckBox(LocalizationHolder.getCurrentLocalization().LIGHT_THEME,
				Colors.LIGHT_PARCHMENT, true);
		// Each click on one box flips the other box's checked state, keeping the two linked.
		lightThemeCheckBox.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				darkThemeCheckBox.setChecked(!darkThemeCheckBox.isChecked());
			}
		});
		darkThemeCheckBox.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				lightThemeCheckBox.setChecked(!lightThemeCheckBox.isChecked());
			}
		});
		
	}

	@Override
	protected ActionRunnable actionOk() {
		return new ActionRunnable(new Action2(){
			@Override
			public void run() {
				super.run();
				// Only the light box's state is sent, so the dark box affects the request only
				// through its link to the light box.
				Perets.setTheme(lightThemeCheckBox.isChecked(), new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>(){
					@Override
					public void onComplete(final BooleanResult result) {
						// The reply can arrive off the render thread, so the result check, message
						// and game reset are posted back to the libGDX application thread.
						Gdx.app.postRunnable(new Runnable(){

							@Override
							public void run() {
								// A missing result counts as a failure the same as an explicit
								// false.
								if (result==null || !result.result){
									TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CHANGE_THEME_ERROR, Color.RED);
								}
								else{
									// The game is reset only after a confirmed success, which is
									// how the new theme takes effect.
									PiratesGame.instance.resetGame();
								}
							}
							
						});
						
					}
					@Override
					public void onFail(PeretsError errCB) {
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CHANGE_THEME_ERROR, Color.RED);
					}
					
				},true));
			}});
	}

	@Override
	protected Actor additionalActor() {
		return getCheckBoxesTable();
	}
	
    @Override
    protected SpartaniaButton getButtonOK(){
	// Replaces the base OK button with a small blue rectangle labelled with the approval text.
	SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().CHANGE_THEME_APPROVAL );
	// The click plays the basic GUI action and click sound, and only afterwards runs the server
	// request built by actionOk.
	ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
	    @Override
	    public void after() {
		actionOk().run();
	    }
	});
	return button;
    }
	
	@Override
	protected String getDescriptionString() {
		return LocalizationHolder.getCurrentLocalization().CHANGE_THEME_DESCRIPTION;
	}

	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().CHANGE_THEME;
	}
	
	@Override
	public void setAdditionalActorPosition(Actor a) {
		// Places the check box table with its bottom edge on the box's centre point.
		a.setPosition(getWidth()/2f, getHeight()/2f, Align.bottom);
	}

}
