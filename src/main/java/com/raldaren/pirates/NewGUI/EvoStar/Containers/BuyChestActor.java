/*
 * Builds a clickable shop tile for buying a chest, on a square background. The chest's name is at
 * the top, an animated chest with a glow in the middle, and a gem price over a price tag near the
 * bottom. The tile's size comes from the background given to the base class, and each child is
 * positioned relative to it. A click anywhere on the tile opens a BuyChestApproval popup with the
 * price, chest level and name.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.spine.ChestSpine;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.ui.visual.ChestActor;

public class BuyChestActor  extends ActorBaseContainer {

	/**
	 * Created in addItemPrice, then placed next to a gem icon by setPriceByAmbrosia, which needs
	 * it assigned first.
	 */
	Label priceLabel;
	long price;
	private Table chestTable;
	int chestLevel;
 
	private float chestScale;

	String chestName;
	
	/**
	 * chestScale sizes the chest spine and actor, while scale further resizes the chest inside its
	 * holder. ambrosiaPrice becomes price and is shown beside the gems icon.
	 */
	public BuyChestActor(Integer chestLevel, Long ambrosiaPrice, String name, float chestScale,float scale) {

		super(PiratesGame.instance.services.square);
		this.price = ambrosiaPrice;
		this.chestLevel = chestLevel;
		this.chestScale = chestScale;
		this.chestName = name;
		this.chestTable = new Table();
		Group actor = getChestActor(scale);
		// This height is set after the chest was placed at 75% of the holder's earlier height, so
		// the table cell is 200 high whatever the scale.
		actor.setHeight(200);
		addItemName(name);
		// chestTable holds only the chest; the name and price are added directly to this actor
		// instead.
		chestTable.add(actor).width(actor.getWidth()).height(actor.getHeight()).row();
		
		addItemPrice(price + "");
		
		chestTable.pack();
		addActor(chestTable);
		// Centres the packed table at 60% of the tile's height, between the name at the top and
		// the price at the bottom.
		chestTable.setPosition(this.getWidth() / 2, this.getHeight() * .6f, Align.center);
		// Makes the whole tile clickable, using the same popup action that getPriceButton uses.
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, onClickAction());
	}
	
	private void addItemName(String text) {
		Label nameLabel = new Label(text, new Label.LabelStyle(PiratesGame.instance.services.font28Alias, Color.WHITE));
		nameLabel.setWrap(true);
		
		nameLabel.setAlignment(Align.top);
		
		// The label wraps within 90% of the tile width and is top-anchored 5 pixels below the
		// tile's top edge.
		nameLabel.setWidth(this.getWidth() * .9f);
		nameLabel.setPosition(this.getWidth() / 2, this.getHeight() - 5, Align.top);
		addActor(nameLabel);
	}

	private void addItemPrice(String text) {
		Image priceTag = new Image(GameAssets.instance.priceTag);
		priceTag.setPosition(this.getWidth() / 2, this.getHeight() * .12f, Align.center);
		addActor(priceTag);

		priceLabel = new Label(text, new Label.LabelStyle(PiratesGame.instance.services.font32,Color.WHITE));
		// Must follow the price tag so that the gem group is drawn over it.
		setPriceByAmbrosia();

		Image i = new Image(GameAssets.instance.info);
		i.setOrigin(Align.center);
		i.setScale(0.85f);
		i.rotateBy(-10);
		// Centred on the price tag's top-right corner, scaled to 0.85 and tilted 10 degrees
		// clockwise about its own centre.
		i.setPosition(priceTag.getX(Align.topRight), priceTag.getY(Align.topRight), Align.center);
		addActor(i);
	}
	
	private Group getChestActor(float scale){
		// The chest level is resolved from its serial number, and the spine is spawned at
		// chestScale before being passed to the ChestActor.
		ChestSpine chestSpine = new ChestSpine(ChestLevel.getBySerialNumber(chestLevel));
		ChestActor chestActor = new ChestActor(ChestLevel.getBySerialNumber(chestLevel), chestScale, chestSpine.spawn(chestScale), true);
		chestActor.showGlow();
		Group holder = new Group();
		// The holder is made exactly the scaled chest's size, but the chest is centred at 75% of
		// its height, so a quarter sticks out above. For example, a 100-high chest spans 25 to 125
		// in a 100-high holder.
		chestActor.setSize(chestActor.getWidth()*scale, chestActor.getHeight()*scale);
		holder.setSize(chestActor.getWidth(), chestActor.getHeight());
		chestActor.setPosition(holder.getWidth()*.5f, holder.getHeight()*.75f,Align.center);
		holder.addActor(chestActor);
		return holder;
	}
	
	private Actor getPriceButton() {
		// Blue button with the price and gems icon centred on it and an info icon at its top-right
		// corner; a click opens the same approval popup as the tile.
		SpartaniaButton priceButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.BLUE);

		Actor container = getPriceContainer();
		container.setPosition(priceButton.getWidth() / 2, priceButton.getHeight() / 2, Align.center);
		priceButton.addActor(container);

		Image i = new Image(GameAssets.instance.info);
		i.setOrigin(Align.center);
		i.setScale(0.85f);
		i.rotateBy(-10);
		i.setPosition(priceButton.getWidth() + 3, priceButton.getHeight() + 3, Align.topRight);
		priceButton.addActor(i);

		ClickableFactory.setClick(priceButton, EvoActions.basicGUI, Sounds.click, onClickAction());

		return priceButton;
	}
	
	private Actor getPriceContainer()
	{
		// The price text followed by the gems icon in one row, packed to its preferred size.
		Table t=new Table();
		t.add(new Label("" + price, new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE)));
		t.add(new Image(GameAssets.instance.gemsIconAlias));
		t.pack();
		return t;
	}

	private AfterMethod onClickAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// price, chestLevel and chestName are read from the fields when the click happens.
				PopupHelper.showPopup(new BuyChestApproval(price,chestLevel,chestName), true,false);
			}
		};
	}
	
	private void setPriceByAmbrosia() {
		// Gem icon first, then the price label, centred on the same point as the price tag, at 12%
		// of the tile height.
		HorizontalGroup priceGroup = new HorizontalGroup();
		priceGroup.addActor(new Image(GameAssets.instance.gemsIconAlias));
		priceGroup.addActor(priceLabel);

		priceGroup.pack();
		priceGroup.setPosition(this.getWidth() / 2, this.getHeight() * .12f, Align.center);
		addActor(priceGroup);
	}
	
	

}
