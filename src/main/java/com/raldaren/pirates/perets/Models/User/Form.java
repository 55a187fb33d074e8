/*
 * Describes a character's look (hair style, colors for hair, body, eyes and aura) and its
 * transformation level, with several ways to copy it. The copy constructor and setFormLook share
 * the source's Color objects, while applyWhatsNotNull and cpy make new Color instances, so edits
 * to one form's colors don't reach the other. applyWhatsNotNull overlays only the non-null fields
 * of another form.
 */
package com.raldaren.pirates.perets.Models.User;

import com.badlogic.gdx.graphics.Color;

public class Form {

	public String hairStyle;
	public Color hairColor;
	public Color bodyColor;
	public Color eyesInColor;
	public Color eyesOutColor;
	public Color auraColor;
	public Integer transformationLevel;

	public Form(Form other) {
		this.initiateForm(other.hairStyle, other.bodyColor, other.hairColor, other.eyesInColor, other.eyesOutColor, other.auraColor, other.transformationLevel);
	}

	private void initiateForm(String hairStyle, Color bodyColor, Color hairColor, Color eyesInColor, Color eyesOutColor, Color auraColor, Integer level) {

		this.hairStyle = hairStyle;
		this.hairColor = hairColor;
		this.bodyColor = bodyColor;
		this.eyesInColor = eyesInColor;
		this.eyesOutColor = eyesOutColor;
		this.auraColor = auraColor;
		this.transformationLevel = level;
	}

	public void initiateForm() {

		// Defaults are opaque white for every color, hair style "15" and level 1.
		this.initiateForm("15", new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), 1);
	}

	public Form() {
	}

	public void setFormLook(Form other) {
		// Copies the look only: transformationLevel is left as it is and the colors stay shared
		// with other.
		this.hairStyle = other.hairStyle;
		this.bodyColor = other.bodyColor;
		this.hairColor = other.hairColor;
		this.eyesInColor = other.eyesInColor;
		this.eyesOutColor = other.eyesOutColor;
		this.auraColor = other.auraColor;

	}

	/**
	 * A null argument or null fields leave this form unchanged, so a partial form can be applied
	 * as an update.
	 */
	public void applyWhatsNotNull(Form other) {
		if (other != null) {
			if (other.transformationLevel != null) {
				this.transformationLevel = other.transformationLevel;
			}
			if (other.hairStyle != null) {
				this.hairStyle = other.hairStyle;
			}
			if (other.bodyColor != null) {
				this.bodyColor = new Color(other.bodyColor);
			}
			if (other.hairColor != null) {
				this.hairColor = new Color(other.hairColor);
			}
			if (other.eyesInColor != null) {
				this.eyesInColor = new Color(other.eyesInColor);
			}
			if (other.eyesOutColor != null) {
				this.eyesOutColor = new Color(other.eyesOutColor);
			}
			if (other.auraColor != null) {
				this.auraColor = new Color(other.auraColor);
			}
		}
	}

	public Form cpy() {
		Form nwForm = new Form();

		nwForm.hairStyle = hairStyle;
		// Every color must be non-null, since each one is copied into a new Color.
		nwForm.bodyColor = new Color(bodyColor);
		nwForm.hairColor = new Color(hairColor);
		nwForm.eyesInColor = new Color(eyesInColor);
		nwForm.eyesOutColor = new Color(eyesOutColor);
		nwForm.auraColor = new Color(auraColor);
		nwForm.transformationLevel = this.transformationLevel;

		return nwForm;
	}
}
