package com.raldaren.pirates.holders;

public class IntValueHolderB {
	public int value;
	public IntValueHolderB(int value) { this.value = value; }	
}
