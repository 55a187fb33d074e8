/*
 * A row with two arrows around a label that switches between the localized invite-required and
 * free-join texts. The chosen option is kept only as the label's text. Both arrows share one
 * callback that swaps the text, and getJoinRequiresInvite compares the text with REQUIRES_INVITE.
 * The constructor builds the parts, places the label in a group sized from the invite text, then
 * shows the requested starting option.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class RequestOptionPicker extends Table
{

   private Group               leftArrow;
   private Group               rightArrow;

   private static final float  ARROW_PADDING = 35;

   Label requestLbl;
   Group labelGroup;

   /**
    * Field initializers run before the constructor body, so these strings are already set when
    * setElements uses them.
    */
   String REQUIRES_INVITE = LocalizationHolder.getCurrentLocalization().REQ_INVITE;
   String FREE_JOIN = LocalizationHolder.getCurrentLocalization().FREE_JOIN;

   public RequestOptionPicker(boolean isInviteNeeded)
   {
      // Creates requestLbl, which getTrophiesLabelGroup needs.
      setElements();
      add(leftArrow);
      add(getTrophiesLabelGroup());
      add(rightArrow);
      
      // The label was created with the invite text, so here it is set to the requested option and
      // re-centred.
      requestLbl.setText(isInviteNeeded ? REQUIRES_INVITE : FREE_JOIN);
      requestLbl.pack();
      requestLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
      pack();
   }

   private AfterMethod arrowAction()
   {
      return new AfterMethod() {
         @Override
         public void after()
         {
            // Any text other than REQUIRES_INVITE becomes REQUIRES_INVITE, so each click flips the
            // option: invite becomes free join and back.
            requestLbl.setText(requestLbl.getText().toString().equals(REQUIRES_INVITE) ? FREE_JOIN : REQUIRES_INVITE);
            requestLbl.pack();
            requestLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
         }
      };
   }

   private Group getTrophiesLabelGroup()
   {
      labelGroup = new Group();
      // The width comes from the text at this point, which is the invite text, plus 20. The group
      // keeps that size when the text changes.
      labelGroup.setSize(requestLbl.getPrefWidth() + 20, requestLbl.getPrefHeight());
      requestLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
      labelGroup.addActor(requestLbl);

      return labelGroup;
   }

   private void setElements()
   {
      // Left Arrow ******************************************************
      Image arrowImg = new Image(GameAssets.instance.arrow);
      arrowImg.setOrigin(Align.center);
      arrowImg.rotateBy(180);

      leftArrow = new Group();
      leftArrow.addActor(arrowImg);
      leftArrow.setTransform(false);
      leftArrow.setSize(arrowImg.getWidth() + ARROW_PADDING, arrowImg.getHeight() + ARROW_PADDING);

      arrowImg.setPosition(leftArrow.getWidth() / 2 - arrowImg.getWidth() / 2, leftArrow.getHeight() / 2 - arrowImg.getHeight() / 2);

      ClickableFactory.setClick(leftArrow, arrowImg, EvoActions.basicGUI, Sounds.click, arrowAction());

      // Right Arrow *************************************************
      arrowImg = new Image(GameAssets.instance.arrow);
      rightArrow = new Group();
      rightArrow.addActor(arrowImg);
      rightArrow.setTransform(false);
      rightArrow.setSize(arrowImg.getWidth() + ARROW_PADDING, arrowImg.getHeight() + ARROW_PADDING);

      arrowImg.setPosition(rightArrow.getWidth() / 2 - arrowImg.getWidth() / 2, rightArrow.getHeight() / 2 - arrowImg.getHeight() / 2);

      // Gets the same callback as the left arrow, since there are only two options.
      ClickableFactory.setClick(rightArrow, arrowImg, EvoActions.basicGUI, Sounds.click, arrowAction());

      // Title ********************************************************
      requestLbl = new Label(REQUIRES_INVITE, new LabelStyle(GameAssets.instance.font28, Color.WHITE));
   }

   public boolean getJoinRequiresInvite()
   {
      // True exactly when the label shows the invite text.
      return requestLbl.getText().toString().equals(REQUIRES_INVITE);
   }
}
