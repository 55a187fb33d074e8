/*
 * Builds a popup box half the size of the stage with a title banner, wrapped description text and
 * three buttons: a support-mail button, a middle button with caller-supplied text, and an exit
 * button. The constructor order matters: fonts must exist before any label is made, and initBase
 * must run before the rest because the title, description and buttons read the base width and this
 * container's size. The fonts and the button atlas belong to this instance and are disposed only
 * when the middle button is clicked with isCloseOnClick set. The mail button opens a mailto URI
 * whose body carries device and user details, plus the error step and stack trace when a trace is
 * given.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.assets2.localization.FontPaths;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoadingApproval extends ActorBaseContainer {
	private BitmapFont titleFont;
	private BitmapFont descriptionFont;
	/**
	 * Loaded when the instance is created; it supplies the box patch, the three button patches and
	 * the title banner regions.
	 */
	private TextureAtlas buttonsAtlas = new TextureAtlas("data/GUI/buttons.pack");

	/**
	 * The description is passed to the button setup as well, where the mail button reports it as
	 * the failing step next to stackTrace.
	 */
	public LoadingApproval(String title, String description, String buttonText, final String stackTrace, Stage stage, final boolean isCloseOnClick,
	        final AfterMethod afterMethod) {
		super(new Image());

		initFonts();
		initBase(stage, buttonsAtlas);
		initTitle(title);
		initDescription(description);
		initButtons(buttonText, isCloseOnClick, afterMethod, description, stackTrace);
	}

	/**
	 * The same params object is reused across calls, and only the last value set for each field
	 * takes effect. The result is a font at three quarters of the requested size (rounded up),
	 * with a 0.7 px border and a shadow, both in near-black. The shadow offset is 2 px when the
	 * requested size is above 28 and 1 px otherwise.
	 */
	private BitmapFont generateFont(FreeTypeFontGenerator generator, FreeTypeFontParameter params, int size) {

		params.minFilter = TextureFilter.Linear;
		params.magFilter = TextureFilter.Linear;

		params.borderColor = Color.BLACK;
		params.borderWidth = 2;
		params.shadowColor = Color.BLACK;
		params.shadowOffsetX = -1;
		params.shadowOffsetY = 1;

		params.size = size;
		params.minFilter = TextureFilter.Linear;
		params.magFilter = TextureFilter.Linear;
		params.gamma = 1.0f;
		params.borderGamma = 1.0f;
		params.spaceX = 0;
		params.spaceY = 0;
		params.renderCount = 1;
		params.borderWidth = 1.0f;
		params.shadowColor = Color.BLACK;
		params.shadowOffsetX = 2;
		params.shadowOffsetY = 2;

		Color borderColor = new Color(Color.WHITE);
		// Moving white 93% of the way to black leaves a very dark grey, which is used for both the
		// border and the shadow.
		borderColor.lerp(Color.BLACK, 0.93f);

		// Example: size 30 gives ceil(22.5) = 23 and size 22 gives ceil(16.5) = 17.
		Integer borderFontSize = (int) Math.ceil(size * 0.75f);

		params.borderColor = borderColor;
		params.shadowColor = borderColor;
		params.renderCount = 1;
		params.size = borderFontSize;
		params.borderWidth = 0.7f;

		params.shadowOffsetY = size > 28 ? 2 : 1;
		params.shadowOffsetX = size > 28 ? 2 : 1;

		generator.scaleForPixelHeight(borderFontSize);

		return generator.generateFont(params);
	}

	/**
	 * Every button is a 150 x 75 nine-patch stretched from the named atlas region and wrapped in
	 * its own container, so a label can be added as a child.
	 */
	private ActorBaseContainer getButton(String atlasRegionString) {
		Image btnImg = new Image(buttonsAtlas.createPatch(atlasRegionString));
		btnImg.setSize(150, 75);
		return new ActorBaseContainer(btnImg);
	}

	private void initBase(Stage stage, TextureAtlas atlas) {

		// This replaces the empty Image passed to the super constructor with the approval box
		// patch.
		base = new Image(atlas.createPatch("approvalBox"));
		base.setSize(stage.getWidth() * 0.5f, stage.getHeight() * 0.5f);
		// The container takes the box's size; every later setPosition works from these width and
		// height values.
		this.setSize(base.getWidth(), base.getHeight());
		this.addActor(base);
	}

	private void initButtons(String buttonText, final boolean isCloseOnClick, final AfterMethod afterMethod, final String description,
	        final String stackTrace) {
		initContactButton(description, stackTrace);
		initMidBtn(buttonText, isCloseOnClick, afterMethod);
		initExitButton();
	}

	// mailto URIs need spaces as %20 rather than '+'
	final String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// does, the checked exception is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	private void initContactButton(final String step, final String stackTrace) {
		ActorBaseContainer contactBtn = getButton("yellowBtn");
		// The three buttons share a row at 20% of the height and are centred at 25%, 50% and 75%
		// of the width.
		contactBtn.setPosition(getWidth() * 0.25f, getHeight() * 0.2f, Align.center);
		// Each space in the localized text becomes a line break, so a multi-word caption stacks
		// one word per line inside the narrow button.
		Label contactLbl = new Label("   " + LocalizationHolder.getCurrentLocalization().MAIL_SUPPORT.replace(" ", "\n"), new LabelStyle(descriptionFont,
		        Color.WHITE));
		// With touch disabled on the label, a tap on the text reaches the button underneath.
		contactLbl.setTouchable(Touchable.disabled);
		contactBtn.addActor(contactLbl);
		// The label is raised by half its glyph height; the contact and exit labels both get this
		// offset.
		contactLbl.setPosition(contactBtn.getWidth() / 2, contactBtn.getHeight() / 2 + contactLbl.getGlyphLayout().height / 2, Align.center);
		ClickableFactory.setClick(contactBtn, EvoActions.basicGUI, null, new AfterMethod() {

			@Override
			public void after() {
				// The mail is built and opened inside a runnable posted to the application loop,
				// not directly in the click handler.
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {

					@Override
					public void run() {
						String mailBody = "In English, please describe your issue below:\n\n"+
	        			          "\n\nPlease do not delete the text below this line"+
	        					" \n================================================= \n"+
	        					"D_ID: "+ PiratesGame.instance.getAds().getDeviceId() +" " + '\n'+
	        					                    (stackTrace != null?("L_C: true "+'\n'+"L_Cs: " +step+ "\n" + "L_Cr: "  + stackTrace+"\n"):"L_C: false "+'\n')+
						                        "UNAME: "+(Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.name != null?Perets.LoggedInUser.spartania.name:"Unavailable")+" "+'\n'+
	        									"ULEVEL: "+ (Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.level != null?Perets.LoggedInUser.spartania.level:"Unavailable") +" "+'\n'+
	        									"U_ID: "+ (Perets.LoggedInUser != null && Perets.LoggedInUser._id != null ? Perets.LoggedInUser._id : "Unavailable") +" "+'\n'+
		        					            "GAME VERSION: " + GameConfig.version + " "+'\n'+
		        					            "PLATFORM: "+ Gdx.app.getType()+" "+'\n'+
		        					            "DEVICE: "+ PiratesGame.instance.getAds().getDeviceName()+" "+'\n'+
		        					            "OS VERSION: "+ Gdx.app.getVersion()+
	        									" \n=================================================";
						String mailSubject = "Pirate Brawl support Request by " + (Perets.LoggedInUser !=null&&Perets.LoggedInUser.spartania != null  && Perets.LoggedInUser.spartania.name != null ? Perets.LoggedInUser.spartania.name : "UNKNOWN_NAME");
						// The subject and body are encoded separately, so their '&', '=' and line
						// breaks cannot break the query string.
						String uriString = String.format("mailto:%s?subject=%s&body=%s","support@mail.example", urlEncode(mailSubject), urlEncode(mailBody));
						Gdx.net.openURI(uriString);
					}
				}));
			}
		});
		addActor(contactBtn);
	}

	private void initDescription(String descriptionStr) {
		Label description = new Label(descriptionStr, new LabelStyle(descriptionFont, Color.WHITE));

		description.setAlignment(Align.top);
		// The label is 70 px narrower than the box, so wrapped text keeps a margin, and it is as
		// tall as the whole container.
		description.setSize(base.getWidth() - 70, this.getHeight());
		description.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		description.setWrap(true);
		// This overrides the vertical centring from the line above: with the label as tall as the
		// container, centring gives y = 0, and this moves it 50 px lower.
		description.setY(-50);

		addActor(description);
	}

	private void initExitButton() {
		ActorBaseContainer exitBtn = getButton("redBtn");
		exitBtn.setPosition(getWidth() * 0.75f, getHeight() * 0.2f, Align.center);
		Label exitLbl = new Label(LocalizationHolder.getCurrentLocalization().EXIT, new LabelStyle(descriptionFont, Color.WHITE));
		exitLbl.setTouchable(Touchable.disabled);
		exitBtn.addActor(exitLbl);
		exitLbl.setPosition(exitBtn.getWidth() / 2, exitBtn.getHeight() / 2 + exitLbl.getGlyphLayout().height / 2, Align.center);
		ClickableFactory.setClick(exitBtn, EvoActions.basicGUI, null, new AfterMethod() {

			@Override
			public void after() {
				Gdx.app.exit();
			}
		});
		addActor(exitBtn);
	}

	private void initFonts() {
		// The font file is picked by the language saved under "sp_lng", so the glyphs match the
		// current localization.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FontPaths.getFontPath(EncryptedPrefs.getString2("sp_lng"))));
		FreeTypeFontParameter params = new FreeTypeFontParameter();
		// Title 30 and description 22 become fonts generated at 23 and 17 px by generateFont.
		titleFont = generateFont(generator, params, 30);
		descriptionFont = generateFont(generator, params, 22);

		// The generator is only needed while fonts are generated; the two BitmapFonts stay in use
		// after it is disposed.
		generator.dispose();
	}

	private void initMidBtn(String buttonText, final boolean isCloseOnClick, final AfterMethod afterMethod) {
		ActorBaseContainer midBtn = getButton("blueBtn");
		midBtn.setPosition(getWidth() * 0.5f, getHeight() * 0.2f, Align.center);
		Label midLbl = new Label(buttonText, new LabelStyle(descriptionFont, Color.WHITE));
		midLbl.setPosition(midBtn.getWidth() / 2, midBtn.getHeight() / 2, Align.center);
		midBtn.addActor(midLbl);
		ClickableFactory.setClick(midBtn, EvoActions.basicGUI, null, new AfterMethod() {

			@Override
			public void after() {
				// Closing removes the popup and disposes the atlas and both fonts, so this
				// instance must not be shown or reused afterwards.
				if (isCloseOnClick) {
					LoadingApproval.this.remove();
					buttonsAtlas.dispose();
					titleFont.dispose();
					descriptionFont.dispose();
				}

				// The callback runs whether or not the popup closed, and may be null.
				if (afterMethod != null) {
					afterMethod.after();
				}
			}
		});
		addActor(midBtn);
	}

	private void initTitle(String titleStr) {
		Label title = new Label(titleStr, new LabelStyle(titleFont, Color.YELLOW));

		PopupTitleContainer titleContainer = new PopupTitleContainer(base.getWidth(), title, buttonsAtlas.findRegion("woodTopLeft"), buttonsAtlas
		        .findRegion("woodTopRight"), buttonsAtlas.findRegion("redFabric"));
		// Centring on y = getHeight() puts the banner across the top edge of the box, half above
		// and half below it.
		titleContainer.setPosition(getWidth() / 2, getHeight(), Align.center);

		addActor(titleContainer);
	}
}
