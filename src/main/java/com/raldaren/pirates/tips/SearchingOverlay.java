/*
 * Matchmaking overlay built on the tip overlay, which calls the overridden addCharacter from its
 * constructor to draw a centered map. Then it adds either a magnifier that keeps moving between
 * four corner waypoints or, when isMatchFound returns true, a pulsing match-found image. Here
 * isMatchFound returns false; overriding it switches to the pulse and blanks the headline. dismiss
 * fades the group out before removing it.
 */
package com.raldaren.pirates.tips;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.ArrayList;

public class SearchingOverlay extends TipOverlay
{

	private Actor pulseImage;
	
	/**
	 * Left without an initializer because addCharacter fills it during the superclass constructor,
	 * and a field initializer would run afterwards and replace the list.
	 */
	ArrayList<Vector2 > waypoints;
    public SearchingOverlay(float w, float h) {
		super(w, h);

	}

	@Override
	protected void addCharacter()
	{
		Image searchingMap = new Image(GameAssets.instance.searchMap);
		searchingMap.setOrigin(Align.center);
		searchingMap.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		addActor(searchingMap);

		if(!isMatchFound())
		{
			waypoints = new ArrayList<Vector2 >();
			waypoints.add(new Vector2(-150,-100) );
			waypoints.add(new Vector2(150,-100) );
			waypoints.add(new Vector2(-150,100) );
			waypoints.add(new Vector2(150,100) );
			

			com.badlogic.gdx.scenes.scene2d.ui.Image magnifierImg = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.instance.magnifier);
	        magnifierImg.setOrigin(magnifierImg.getWidth()*.308f, magnifierImg.getHeight()*.64f);
	        magnifierImg.setPosition(searchingMap.getX(Align.center), searchingMap.getY(Align.center)+70);
	        
	        // The first move goes to the map center plus (150, 20) over one second; after that,
	        // RandomHoverAction rewrites the target of this same action object.
	        MoveToAction moveAction = Actions.moveTo(searchingMap.getX(Align.center)+150, searchingMap.getY(Align.center)+70-50, 1f, Interpolation.fade);
			// Each repeat of the inner sequence restarts moveAction from the magnifier's current
			// spot toward the target that RandomHoverAction set on the previous pass.
			magnifierImg.addAction(Actions.sequence(Actions.forever(Actions.sequence(moveAction,new RandomHoverAction(this,moveAction,searchingMap)))));

	        this.addActor(magnifierImg);
	        
		}
		else
		{
			pulseImage = new Image(GameAssets.instance.matchFound);
			pulseImage.setPosition(searchingMap.getX(Align.center), searchingMap.getY(Align.center),Align.center);
			pulseImage.setOrigin(Align.center);
			this.addActor(pulseImage);
			
			// After 0.3 s the image is made invisible at triple scale instantly, then fades in
			// over 0.75 s while shrinking to normal size over 2 s.
			pulseImage.addAction(Actions.delay(0.3f,Actions.sequence(
					Actions.parallel(Actions.fadeOut(0),Actions.scaleTo(3, 3)), 
					Actions.parallel(Actions.fadeIn(0.75f),Actions.scaleTo(1, 1,2,Interpolation.exp5In)))));
			
		}
		

	}
	  
 
	@Override
	public void act(float delta) {
	 super.act(delta);

	}

	@Override
	protected void addTipLabel()
	{
		super.addTipLabel();
		// The base class places the label at -50; with fill-parent and top alignment, -20 keeps
		// the text 30 units higher.
		tipLabel.setY(-20);
	}
	
	@Override
	protected String getMessage() {
		
		return isMatchFound() ?  "" : LocalizationHolder.get().SEARCHING_FOR_OPPONENT;
	}

	@Override
	protected String getTipText() {
		String tipText = super.getTipText();
		return tipText;
	}
	
	// true shows the match-found pulse instead of the searching magnifier
	protected boolean isMatchFound(){
		return false;
	}

	public void dismiss() {
		// CompleteAction runs between the fade and the removal; removeActor then calls this
		// group's remove override, which clears children and unloads the tip texture.
		addAction(Actions.sequence(Actions.fadeOut(0.35f),new CompleteAction(this),Actions.removeActor()));
	}
}
