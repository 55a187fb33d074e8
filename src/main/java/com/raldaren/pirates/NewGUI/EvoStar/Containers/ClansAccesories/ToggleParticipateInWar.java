/*
 * A checkbox image with a localized caption that flips the public toggle flag when the image is
 * clicked. Each click clears the table's cells and calls init again. init then rebuilds the image
 * for the new state and attaches a fresh click callback.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ToggleParticipateInWar extends Table
{
   public boolean toggle;
   Image img;

   String title = LocalizationHolder.getCurrentLocalization().CLANWAR_PARTICIPATING;

   public ToggleParticipateInWar(boolean toggle)
   {
      this.toggle = toggle;
      init();
   }

   /**
    * Final because the constructor calls it; reads toggle to pick the checked or unchecked image.
    */
   final void init()
   {
      img = new Image(toggle ? (GameAssets.instance.checkBoxChecked) : (GameAssets.instance.checkBoxUnchecked));
      add(img).space(5);
      add(new Label(title, new LabelStyle(GameAssets.instance.font28, Color.WHITE)));
      
      ClickableFactory.setClick(img,ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() 
      {
         @Override
         public void after()
         {
            toggle = !toggle;
            // Removing the old cells first keeps the rebuild from adding a second image and label
            // beside them.
            clearChildren();
            init();
         }
      });
   }
}
