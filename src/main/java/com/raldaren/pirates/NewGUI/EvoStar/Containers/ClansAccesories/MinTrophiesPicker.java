/*
 * A table row with left and right arrows around a number label, letting the user pick a trophy
 * value in steps of 500. The constructor builds the arrows and the label in setElements, then
 * places the label in a fixed-size group between the arrows. Each arrow click runs a callback that
 * changes trophiesNum within its limits and re-centres the label text. getTrophiesNum reads the
 * current value back.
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

public class MinTrophiesPicker extends Table
{

   private Group                                  leftArrow;
   private Group                                  rightArrow;

   private static final float                     ARROW_PADDING = 35;

   /**
    * Current value shown in the label; only the arrow callbacks change it after construction.
    */
   int                                            trophiesNum   = 0;
   /**
    * Amount added or removed per click; from a start value of 1000, one right click gives 1500.
    */
   int                                            ARROW_STEP    = 500;

   Label trophiesLbl;
   Group labelGroup;

   public MinTrophiesPicker(int initTrophies)
   {
      trophiesNum = initTrophies;
      // Must run before getTrophiesLabelGroup, because that method places the trophiesLbl created
      // here.
      setElements();
      add(leftArrow);
      add(getTrophiesLabelGroup());
      add(rightArrow);
      pack();
   }

   private Group getTrophiesLabelGroup()
   {
      // This label is only measured and never added: the group takes the size of four-digit text,
      // so the arrows stay put as the number gains or loses digits.
      Label label = new Label("9999", new LabelStyle(GameAssets.instance.font28, Color.WHITE));
      labelGroup = new Group();
      labelGroup.setSize(label.getPrefWidth(), label.getPrefHeight());
      trophiesLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
      labelGroup.addActor(trophiesLbl);

      return labelGroup;
   }

   private AfterMethod leftArrowAction()
   {
      return new AfterMethod() {
         @Override
         public void after()
         {
            // Lower limit: at 0 the click does nothing, and from 500 one click gives 0.
            if (trophiesNum > 0)
            {
               trophiesNum -= ARROW_STEP;
               trophiesLbl.setText(trophiesNum + "");
               // Resize the label to fit its new text, then re-centre it in the fixed group.
               trophiesLbl.pack();
               trophiesLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
            }
         }
      };
   }

   private AfterMethod rightArrowAction()
   {
      return new AfterMethod() {
         @Override
         public void after()
         {
            // Upper limit: 4000 steps to 4500, and at 4500 the click is ignored.
            if (trophiesNum < 4500)
            {
               trophiesNum += ARROW_STEP;
               trophiesLbl.setText(trophiesNum + "");
               trophiesLbl.pack();
               trophiesLbl.setPosition(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2, Align.center);
            }
         }
      };
   }

   private void setElements()
   {
      // Left Arrow ******************************************************
      Image arrowImg = new Image(GameAssets.instance.arrow);
      // Rotate about the centre so the flipped image stays in place and points the other way.
      arrowImg.setOrigin(Align.center);
      arrowImg.rotateBy(180);

      leftArrow = new Group();
      leftArrow.addActor(arrowImg);
      leftArrow.setTransform(false);
      // The group is larger than the image by the padding, which gives a bigger tap area with the
      // image centred in it.
      leftArrow.setSize(arrowImg.getWidth() + ARROW_PADDING, arrowImg.getHeight() + ARROW_PADDING);

      arrowImg.setPosition(leftArrow.getWidth() / 2 - arrowImg.getWidth() / 2, leftArrow.getHeight() / 2 - arrowImg.getHeight() / 2);

      ClickableFactory.setClick(leftArrow, arrowImg, EvoActions.basicGUI, Sounds.click, leftArrowAction());

      // Right Arrow *************************************************
      arrowImg = new Image(GameAssets.instance.arrow);
      rightArrow = new Group();
      rightArrow.addActor(arrowImg);
      rightArrow.setTransform(false);
      rightArrow.setSize(arrowImg.getWidth() + ARROW_PADDING, arrowImg.getHeight() + ARROW_PADDING);

      arrowImg.setPosition(rightArrow.getWidth() / 2 - arrowImg.getWidth() / 2, rightArrow.getHeight() / 2 - arrowImg.getHeight() / 2);

      ClickableFactory.setClick(rightArrow, arrowImg, EvoActions.basicGUI, Sounds.click, rightArrowAction());

      // Title ********************************************************
      trophiesLbl = new Label(trophiesNum + "", new LabelStyle(GameAssets.instance.font28, Color.WHITE));
   }

   public int getTrophiesNum()
   {
      return trophiesNum;
   }
}
