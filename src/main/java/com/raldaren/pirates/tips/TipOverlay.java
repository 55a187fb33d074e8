/*
 * Base full-screen overlay: a group of tiled background images that marks input as handled, a
 * character, a bottom banner with the tip text, and a headline label. The constructor resolves
 * TipInfo first, then calls the four overridable add methods in a fixed order. Subclass overrides
 * therefore run before subclass fields are initialized. Removing the group disposes the overlay
 * texture if set, clears the children and unloads the tip image from the shared asset manager.
 */
package com.raldaren.pirates.tips;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.WrappedLabel;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.spine.SpineActorWrapper;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.ui.visual.WarriorActor;

public abstract class TipOverlay extends com.badlogic.gdx.scenes.scene2d.Group
{
	 private TipInfo tipInfo;
	 
	 protected Texture overlayTexture;
	 protected Texture tipTexture;
	 protected Label tipLabel ;
	 

	 public TipOverlay( float w, float h) {
	    // Advances the persisted tip counter, so each overlay built this way shows the following
	    // tip.
	    this(TipRepository.getInstance().nextTip(),w,h);
	}
	 
	public TipOverlay(Tip tip,float w, float h) 
	{	
		// Must come before the add calls, because addBanner reads tipInfo through getTipText.
		tipInfo = TipRepository.getInstance().getTipInfo(tip);
		this.setSize(w, h);
		addTiledBackground();
		addCharacter();
		addBanner();
		addTipLabel();
		setTransform(false);
	}
	
	

    /**
     * Unloads the image only when the asset manager reports that path as a loaded Texture, and
     * finishLoading then blocks until the queue is processed. tipTexture is cleared whenever a
     * path exists, whether or not it was loaded.
     */
    private void unloadTipTexture() {
        if (tipInfo.getImagePath() != null) {
            AssetManager manager = GameAssets.instance.assetManager;
            if (manager.isLoaded(tipInfo.getImagePath(), Texture.class)) {
                manager.unload(tipInfo.getImagePath());
                manager.finishLoading();
            }
            tipTexture = null;
        }
    }

    protected void addCharacter()
    {
    	WarriorActor character = new WarriorActor(10, 0.5f, true, new SpineActorWrapper(SpineHelper.getHelper("buccaneer").getAnimation(SpineAnimations.talk2, true)), SpineHelper.getHelper("buccaneer").createActor(0.5f, false, false), null );
        character.setPosition(this.getWidth()/2, this.getHeight()*0.3f,Align.bottom);
        addActor(character);        
    }
	
    /**
     * Set the tip text - not retrieved from repository
     */
    public void setTipText(String tipText){
        // Does nothing if addTipLabel has not created the label.
        if(tipLabel != null){
            tipLabel.setText(tipText);
        }
    }

    protected void addTipLabel()
	{
		tipLabel = new Label(getMessage(), new LabelStyle(getFont(),Color.WHITE));
		tipLabel.setFillParent(true);
		tipLabel.setAlignment(Align.top);
		tipLabel.setY(-50);
		addActor(tipLabel);		
	}
	
	protected BitmapFont getFont() {
        return GameAssets.instance.font42;
	}

	protected abstract String getMessage();
	
	
	public Label getTipLabel() {
		return tipLabel;
	}



	protected void addTiledBackground()
	{
		Image tip = new Image(GameAssets.instance.tip);
		
		float tileWidth = tip.getWidth();
		float tileHeight = tip.getHeight();	
		
		// The <= test adds a partial tile past each edge: width 1000 with 256-wide tiles gives x =
		// 0, 256, 512, 768, covering up to 1024. A tile size of zero would keep these loops from
		// ever ending.
		for(float y=0 ; y<=this.getHeight() ; y += tileHeight)
		{
			for(float x=0 ; x<=this.getWidth() ; x += tileWidth)
			{
				tip = new Image(GameAssets.instance.tip);
				tip.setPosition(x,y);
				addActor(tip);
			}
		}		
		
		this.addListener(new InputBlocker(this));
	}
	
	protected void addBanner(){
		
		Image banner = new Image(GameAssets.instance.tipBGPatch);
		banner.setBounds(0, 0, 960, 100);
		// The 960-wide banner is centered horizontally with its bottom at 45; for a width of 1280
		// its left edge lands at 160.
		banner.setPosition(this.getWidth()/2, 45,Align.bottom);
		addActor(banner);

		// Wraps at the banner width minus 128, which is 832 for the 960-wide banner.
		WrappedLabel text = new WrappedLabel(getTipText(), new LabelStyle(GameAssets.instance.font32,Color.WHITE),banner.getWidth()-128);
		text.setPosition(this.getWidth()/2, this.getHeight()*0.15f, Align.center);
		addActor(text);		
	}
	
	public void releaseResources(){
		unloadTipTexture();
	}
	
	protected String getTipText() {
		return tipInfo.getText();
	}



	@Override
	public boolean remove() {
		if (this.overlayTexture != null){
			this.overlayTexture.dispose();
		}
		
		// Children are cleared before the tip texture is released.
		this.clearChildren();
		releaseResources();
		return super.remove();
	}

	

}
