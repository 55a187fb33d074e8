/*
 * Splash screen that shows a full-screen image, optionally plays an intro sound, then fades out
 * and hands control to the loading screen. The constructor loads both assets and queues one action
 * sequence: fade in, play the sound, hold, fade out, call playIntroAnimation, then remove the
 * actor. Removal does not free the texture or sound, so disposeSplash must be called separately.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.loading.LoadingScreen;

public class SplashControl extends WidgetGroup
{
    private static final String TAG = "SplashControl";
    
    //Textures
    private Texture splash;
    
  //Sounds
    private Sound splashSound;
    
    public SplashControl(final Stage stage, final LoadingScreen endListener, final boolean shouldPlaySounds)
    {
        Pixmap temp = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        temp.setColor(Color.WHITE);
        temp.fill();
        
      //Sounds
        if(shouldPlaySounds)
        {
        	// The sound is only loaded when sounds are enabled, so splashSound stays null
        	// otherwise.
        	splashSound = Gdx.audio.newSound(Gdx.files.internal("Audio/ExportedSFXStar/RaldarenIntro.mp3"));
        }

        splash = new Texture("data/GUI/raldarenSplash.jpg");
        splash.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        Image splashImage = new Image(splash);
        

        // On iOS the image is scaled to the stage height, with its width multiplied by the same
        // ratio. For example, a 1024x768 stage and a 512 tall image give a width of 1.5 × the
        // image width, centred on the stage.
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS)) {

            setSize(stage.getWidth(), stage.getHeight());
            splashImage.setSize(stage.getHeight()/splashImage.getPrefHeight() * splashImage.getPrefWidth(), stage.getHeight());

            splashImage.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        } else {

            // Off iOS the image simply stretches to fill the parent, without keeping its aspect
            // ratio.
            setFillParent(true);
            splashImage.setFillParent(true);
        }


        addActor(splashImage);

        // Hold time after the 0.6 s fade-in: on iOS the fade-out starts at 4.5 s and ends at 4.9
        // s; elsewhere it starts at 3.0 s and ends at 3.4 s.
        final float Seconds_Before_FadeOut = Gdx.app.getType() == Application.ApplicationType.iOS? 3.9f : 2.4f;
        final float FadeOut_390 = 0.4f;

        // The sound action runs alongside the fade-in and returns true, so it plays once at the
        // start of the fade.
        addAction(Actions.sequence(Actions.fadeOut(0), Actions.parallel(Actions.fadeIn(0.6f), Actions.sequence(Actions.delay(0), new Action() {
            @Override
            public boolean act(float delta) {

                playSplashSound(shouldPlaySounds);
                return true;
            }
        })), Actions.delay(Seconds_Before_FadeOut - 0), Actions.fadeOut(FadeOut_390), new Action() {
            @Override
            public boolean act(float delta) {
                // Runs after the fade-out completes and before the actor is removed from the
                // stage.
                endListener.playIntroAnimation();
                return true;
            }
        }, Actions.removeActor()));
        
        temp.dispose();
    }

    
    //Dispose textures and sound
    public void disposeSplash ()
    {
    	// Both checks are needed because the sound exists only when it was enabled at
    	// construction.
    	if (splash!=null)
    	{
    		splash.dispose();
    	}
    	if(splashSound != null)
    	{
    		splashSound.dispose();
    	}
    }
    
    //Play the splash sound
   public boolean playSplashSound(final boolean shouldPlaySounds)
   {
	   if(!shouldPlaySounds)
	   {
		   return true;
	   }
	   else
	   {
		   // play returns -1 when the sound can't be played, and the method reports that as false;
		   // the guard above keeps the null sound from being touched.
		   if (splashSound.play()!=-1)
			   return true;
	   }
	   
	   return false;
   }
}
