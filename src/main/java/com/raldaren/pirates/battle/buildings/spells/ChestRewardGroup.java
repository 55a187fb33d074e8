/*
 * Builds a chest actor plus one prize actor for each positive reward in a ChestPrizeModel, then
 * plays the prizes out one at a time or all at once. The constructor creates the chest and then
 * fills prizeActors in a fixed order: gold, food, gems, then collectibles sorted by trophy group.
 * startReveal queues ChestStartAction and RevealNextAction. RevealNextAction launches the prize at
 * collectedCount and increments that count; for gold and gems it also schedules a fly-to-bar
 * animation. layoutPrizes instead shows every prize in a row, and MarkFinishedAction sets finished
 * once the staggered reveals are done. The collecting flag, shared with the action classes, is set
 * when a launch starts and cleared by the last step of prizeLaunchAction.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardFromChest;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.LootCard;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PrizeActor;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.spine.ChestSpine;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.ui.visual.ChestActor;

import java.util.ArrayList;
import java.util.Collections;

public class ChestRewardGroup extends Group {
	ChestActor chestActor;
	ArrayList<PrizeActor> prizeActors;

	PrizeActor currentPrize;
	
	/**
	 * Number of prizes launched so far, incremented by RevealNextAction, which also uses it as the
	 * index of the next prize.
	 */
	int collectedCount = 0;

	/**
	 * Base duration in seconds for the launch animation and for the delay before a collect
	 * animation; the layout reveal runs 1.5 times this, 0.45 s.
	 */
	private float animTime = 0.3f;
   /**
    * Set to true only by MarkFinishedAction, which layoutPrizes queues on the chest.
    */
   public Boolean finished = false;

	/**
	 * While true, RevealNextAction and layoutPrizes only fast-forward currentPrize and start
	 * nothing new.
	 */
	boolean collecting = false;
private float scale;

private ChestLevel level;

private ChestPrizeModel prizeModel;

private boolean withAnimation;
	
	public ChestRewardGroup( ChestLevel level, float scale, ChestPrizeModel prizeModel, boolean withAnimation) {
	   this.scale = scale;
	   this.level = level;
	   this.prizeModel = prizeModel;
        this.withAnimation = withAnimation;

        // createChest must run before setSize because the group takes the chest actor's
        // dimensions.
        createChest(withAnimation);
		buildPrizes();
		
        setSize(chestActor.getWidth(), chestActor.getHeight());
		addActor(chestActor);
	}
	
	public ChestRewardGroup( ChestLevel level, ChestPrizeModel prizeModel, boolean withAnimation) {
	    // Uses a default scale of 0.5.
	    this(level, 0.5f, prizeModel, withAnimation);
	}

    private void addCollectible( int index, long amount )
    {
        // The card is added only when the collectible's static data exists and the
        // found-collectibles list has an entry for the index; otherwise no prize is added, so
        // getPrizeCount can be lower than the number of collectibles in the model.
        if( Perets.StaticCollectiblesListData != null && Perets.StaticCollectiblesListData.result != null
                && Perets.StaticCollectiblesListData.result.getBySerial( index ) != null && Perets.gameData() != null
                && Perets.gameData().foundCollectiblesList != null
                && Perets.gameData().foundCollectiblesList.get( index ) != null )
        {
            CardFromChest card = new CardFromChest( index, amount );
            addCardPrize( card, amount, Perets.StaticCollectiblesListData.result.getBySerial(index).getSoundByRarity() );
        }
    }


    private void addCurrencyPrize(Currency currency, long value) {
        // Gold plays goldFound; food and gems play commonFound.
        Sounds sound = currency.equals(Currency.gold) ? Sounds.goldFound : Sounds.commonFound;
        addLootPrize(new LootCard(currency, value), value, currency, sound);
    }

	private void addCardPrize(CardFromChest card, long amount, Sounds sound) {
		PrizeActor p = new PrizeActor(card, amount, sound);
		// Card prizes ignore touch; loot prizes keep their default touchability.
		p.setTouchable(Touchable.disabled);
		
		prizeActors.add(p);
	}

	private void addLootPrize(LootCard card, long amount, Currency currency, Sounds sound) {
		PrizeActor p = new PrizeActor(card, amount, currency, sound);
		
		prizeActors.add(p);
	}
	
	
	void scheduleCollect( PrizeActor p) {
		// Any currency other than gold is mapped to gems here; RevealNextAction calls this only
		// for gold and gems.
		ResourcesEnum r = p.getCurrency().equals(Currency.gold) ? ResourcesEnum.gold : ResourcesEnum.gems;

		IBarCollectToObject bc = p.getCurrency().equals(Currency.gold)
				? PiratesGame.instance.getGameScreen().getHud().hudPanel.getBarsHolder().getGoldBarForCollectAnimation()
				: PiratesGame.instance.getGameScreen().getHud().hudPanel.getBarsHolder().getGemsBarForCollectAnimation();
				// The fly-to-bar animation starts animTime, 0.3 s, after the call, while the
				// launch animation is still playing.
				addAction(Actions.delay(animTime, new CollectAnimationAction(this, p, bc, r)));

	}

	private void createChest(boolean withAnimation) {
		ChestSpine signal = new ChestSpine( level );
		chestActor = new ChestActor( level, scale, signal.spawn( scale ), withAnimation );
	}

	private void buildPrizes() {
		prizeActors = new ArrayList<>();


		// A null or zero amount adds no prize.
		if (prizeModel.gold != null && prizeModel.gold > 0) {
			addCurrencyPrize(Currency.gold, prizeModel.gold );
			if ( withAnimation  ) {
			}
		}

		if (prizeModel.food != null && prizeModel.food > 0) {
			addCurrencyPrize(Currency.food, prizeModel.food );
		}

		if (prizeModel.gems != null && prizeModel.gems > 0) {
			addCurrencyPrize(Currency.gems, prizeModel.gems );
			if ( withAnimation  ) {
			}

		}

        if ( prizeModel.collectibles != null && prizeModel.collectibles.size() > 0 )
        {
            ArrayList<CollectibleIndexAmount> theseCards = new ArrayList<>();
            for ( CollectibleIndexAmount card : prizeModel.collectibles.values() )
            {
                // Cards with a zero or negative amount are dropped before sorting.
                if ( card.amount.intValue() > 0 )
                {
                    theseCards.add( card );
                }
            }

            // Collections.sort is stable, and unknown or equal trophy groups compare as 0, so
            // those cards keep the map's iteration order.
            Collections.sort( theseCards, new TrophyComparator( this ));

            for ( CollectibleIndexAmount card : theseCards )
            {
                addCollectible( card.prizeIndex.intValue(), card.amount.intValue() );
            }
        }
	}
	
		
	/**
	 * Fades a laid-out prize in from transparent while it rises 170 units over 0.45 s with a fast
	 * ease-out.
	 */
	private Action prizeRevealAction() {
		return Actions.sequence(
				Actions.alpha(0),
				Actions.parallel(
						Actions.alpha(1, animTime * 1.5f),
						Actions.moveBy( 0, 170, animTime * 1.5f, Interpolation.exp5Out )
				)
			);
	}	
	
	/**
	 * A launched prize starts transparent at scale 0.3, then over 0.3 s fades in, grows to full
	 * size and rises 150 units. From 0.15 s it also slides 110 units left for 0.3 s.
	 * ClearCollectingAction runs only after this whole parallel block ends, at about 0.45 s.
	 */
	final Action prizeLaunchAction() {
		return Actions.sequence(
				Actions.alpha(0)
				,
				Actions.scaleTo(0.3f, 0.3f
				),
				Actions.parallel(
						Actions.alpha(1, animTime),
						Actions.scaleTo(1, 1, animTime
						),
						Actions.parallel(
								Actions.moveBy( 0, 150,  animTime, Interpolation.exp5Out ),
								Actions.delay(animTime*0.5f, Actions.moveBy( -110, 0, animTime, Interpolation.exp5In )
								))),
		
			
			new ClearCollectingAction(this))
		;
	}	
	
	
	public int getPrizeCount() {
		return prizeActors.size();
	}
	
	/**
	 * Prizes not yet launched; equals getPrizeCount before the first reveal.
	 */
	public int getRemainingCount() {
		return getPrizeCount() - collectedCount;
	}
	public void startReveal() {
		// ChestStartAction comes first so the chest animation begins in the same sequence before
		// the first launch.
		addAction(Actions.sequence(new ChestStartAction(this),new RevealNextAction(this)));
	}
	
	/**
	 * Returns false and changes nothing else while a launch is in flight; otherwise shows all
	 * prizes at once and returns true.
	 */
	public boolean layoutPrizes() {

		if ( prizeActors == null )
		{
			
		}
		else if ( collecting) {
			// a prize is still flying out: fast-forward it and skip the layout
			currentPrize.act(2);
            
            return false;
		} else {
			for ( Actor p : prizeActors )
			{
				p.remove();
			}
		}
		
		// Clears pending actions on this group, such as a delayed CollectAnimationAction, so they
		// do not fire after the layout.
		clearActions();
		
		float delay = 0;
		for(int i = 0; i < prizeActors.size(); ++i ) {
			float position = i;
			PrizeActor p = prizeActors.get(i);
			
            p.removeAllSurroundingActors(); 
            p.setPosition( 0, 0, Align.center );
            p.remove();

            // Centres the row on the chest: x = chestWidth/2 + (i − (n−1)/2) × (prizeWidth + 40).
            // With three prizes of width 100, the offsets are −140, 0 and +140.
            p.setPosition( chestActor.getWidth() / 2 + (position - (prizeActors.size() -1) / 2.0f) * (p.getWidth() + 40), chestActor.getHeight(), Align.center );
			p.getColor().a = 0;
			// Reveals are staggered 0.15 s apart from 0.10 s (0.10, 0.25, 0.40 …); after the loop,
			// delay holds the last prize's start time.
			delay = (i * 0.15f + 0.10f);
			p.addAction(Actions.delay(delay, prizeRevealAction()));
			
			addActor(p);
		}
		
		// The chest sinks 50 units over 0.6 s. finished is set 0.85 s after the last reveal
		// starts, which is 0.4 s after that 0.45 s reveal ends; with no prizes, delay stays 0 and
		// finished comes after 0.85 s.
		chestActor.addAction(Actions.parallel(Actions.moveBy(0, -50, 0.6f),Actions.delay(delay + 0.85f, new MarkFinishedAction(this))));
		return true;
	}

	public boolean hasMorePrizes() {
		// Compares the launch count with the prize count; the clamp in RevealNextAction lets
		// collectedCount grow past the prize count.
		return collectedCount < getPrizeCount();
	}
}
