/*
 * Lays caller-supplied actors out as a grid in one table, starting a new row after every given
 * number of slots, then centres the table vertically at the horizontal point from
 * getButtonsPositionX. The short addButtons overloads fill in the default padding and row length
 * before delegating, and subclasses can override getButtonsPositionX to shift the grid sideways.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class AbstractSettingsContainer extends Group {

	private int DEF_PAD_RIGHT = 20;
	private int DEF_PAD_BOTTOM = 30; 
	private int DEF_BTNS_IN_ROW = 4;
	private Table tbl;

	public AbstractSettingsContainer(float width, float height) {
		setSize(width, height);
		tbl = new Table();
	}

	/**
	 * The slot counter also advances for null actors, so a null keeps its place in the row count
	 * without adding a cell; for example, six actors at four per row break after the fourth,
	 * giving rows of four and two. inEveryRow must be nonzero, because the modulo on zero throws
	 * ArithmeticException.
	 */
	public void addButtons(int inEveryRow, float padRight, float padBottom, Actor... actors) {
		int i = 1;
		for(Actor actor : actors) {
			if(actor!=null){
				tbl.add(actor).padRight(padRight).padBottom(padBottom);
			}
			if(i%inEveryRow == 0) {
				tbl.row();
			}
			i++;
		}
		// Packing first gives the table its preferred size, so the centre alignment below uses the
		// real grid dimensions.
		tbl.pack();
		tbl.setPosition(getButtonsPositionX(), getHeight()/2, Align.center);
		addActor(tbl);
	}
	
	public void addButtons(int inEveryRow, Actor... actors){
		addButtons(inEveryRow,DEF_PAD_RIGHT,DEF_PAD_BOTTOM,actors);
	}
	public void addButtons(Actor... actors){
		addButtons(DEF_BTNS_IN_ROW,DEF_PAD_RIGHT,DEF_PAD_BOTTOM,actors);
	}

	protected float getButtonsPositionX() {
		return getWidth()/2;
	}
}
