/*
 * Builds the rate-us dialog on AbstractOracleContainer: a localized question, a row of five stars,
 * and OK, cancel and never buttons. getActor creates the star row and keeps it in a field, and
 * funcOk reads that field to decide the outcome, so the row must exist before OK is handled. OK
 * sends a five-star rating to the app rating flow and a lower one to a low-rating popup, and
 * stores the count in PlayerData. Cancel counts a decline, and never marks the prompt as refused
 * for good.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.RankUsOraclePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.PlayerData;

public class RankUsContainer extends AbstractOracleContainer {

	/**
	 * Set by getActor and read by funcOk for the chosen star count.
	 */
	RankUsStarsContainer	stars;

	// getters
	// ========
	@Override
	protected BitmapFont getFont() {
		return GameAssets.instance.font32;
	}

	@Override
	protected String getLabelText() {
		return LocalizationHolder.getCurrentLocalization().HOW_RANK;
	}

	@Override
	protected Color getLabelColor() {
		return Colors.SKY_BLUE;
	}

	@Override
	protected String getOkText() {
		return LocalizationHolder.getCurrentLocalization().RATE_US_OK;
	}

	private String getNeverText() {
		return LocalizationHolder.getCurrentLocalization().NEVER;
	}

	@Override
	protected Actor getActor() {
		stars = new RankUsStarsContainer();
		return stars;
	}

	// add the buttons
	// ========
	@Override
	protected void addButtons() {
		SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, getOkText(), GameAssets.instance.font32);
		ClickableFactory.setClick(ok, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				funcOk();
			}
		});
		SpartaniaButton cancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.YELLOW, getCancelText(), GameAssets.instance.font32);
		ClickableFactory.setClick(cancel, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				funcCancel();
			}
		});

		SpartaniaButton never = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, getNeverText(), GameAssets.instance.font32);
		ClickableFactory.setClick(never, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				funcNever();
			}
		});

		Group buttonsContainer = new Group();
		// The row holds three buttons plus 60 px, which leaves a 30 px gap on each side of the
		// centered button; with 200 px buttons the row is 660 wide, OK spans 0–200, never spans
		// 230–430 and cancel spans 460–660.
		buttonsContainer.setSize(ok.getWidth() * 3 + 60, ok.getHeight());
		ok.setPosition(0, 0, Align.bottomLeft);
		cancel.setPosition(buttonsContainer.getWidth(), 0, Align.bottomRight);
		never.setPosition(buttonsContainer.getWidth() / 2, 0, Align.bottom);
		buttonsContainer.addActor(ok);
		buttonsContainer.addActor(cancel);
		buttonsContainer.addActor(never);
		tbl.add(buttonsContainer).align(Align.bottom);
	}

	// button functions
	// ========
	@Override
	protected void funcCancel() {
		super.funcCancel();
		// Runs after the base cancel handling, so each cancel also increments the stored decline
		// count.
		PlayerData.addDeclineRankUsCount();
	}

	@Override
	protected void funcOk() {
		// All stars start full, so pressing OK without touching them gives 5 and takes the rating
		// path; tapping the fourth star gives 4 and shows the low-rating popup instead.
		if (stars.getFullStarsCount() <= 4) {
			closeOracle();
			RankUsOraclePopup.showRatingLowPopup();
		} else {
			PiratesGame.instance.getAnalyticsSdk().rateApp();
			closeOracle();
		}

		// The count is stored on both paths.
		PlayerData.setRankUs(stars.getFullStarsCount());
	}

	final void funcNever() {
		closeOracle();
		PlayerData.setRankUsNever();
	}
}
