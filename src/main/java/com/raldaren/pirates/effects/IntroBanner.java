/*
 * Plays an intro animation: a top image drops to the bottom of a group of the requested height
 * while a shadow grows under it, then a cracks image fades in once both finish.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.TextureCache;

public class IntroBanner extends Group {
  private Image topImage;
  private Image middleImage;
  private Image bottomImage;
  private float height;

  public IntroBanner (float height) {
    this.height = height;
    build();
  }

  private void build() {
    createImages();
    // Width comes from the top image, so createImages must run first.
    setSize(topImage.getWidth(), height);
    layoutActors();
  }

  private void layoutActors() {
    topImage.setPosition(getWidth() / 2, getHeight(), Align.top);
    // Moving by -(height - image height) brings the image's bottom edge to y = 0; with height 300
    // and a 100-tall image it travels 200 down over 1.4 seconds.
    topImage.addAction(Actions.moveBy(0, -height + topImage.getHeight(), 1.4f, Interpolation.exp10In));
    addActor(topImage);

    middleImage.setPosition(getWidth() / 2, 0, Align.center);
    middleImage.setOrigin(Align.center);
    middleImage.setScale(0.5f);
    middleImage.addAction(Actions.scaleTo(1, 1, 1.4f));
    addActor(middleImage);


    bottomImage.setPosition(getWidth() / 2 + 10, 0, Align.center);
    bottomImage.getColor().a = 0;
    bottomImage.addAction(Actions.delay(1.4f, Actions.fadeIn(0.25f)));
    addActor(bottomImage);

  }

  private void createImages() {
    topImage = new Image(TextureCache.anvilRegion());
    middleImage = new Image(TextureCache.anvilShadowRegion());
    bottomImage = new Image(TextureCache.anvilCracksRegion());
  }
}
