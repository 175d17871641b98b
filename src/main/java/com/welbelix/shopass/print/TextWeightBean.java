/*
 * Holds one text block and its weight, which sets the block's share of the width of a line built
 * by getLineTextAccordingWeight.
 */
package com.welbelix.shopass.print;

public class TextWeightBean {
	private String Text;
	private float Weight;

	public TextWeightBean(String text, float weight) {
		super();
		Text = text;
		Weight = weight;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public float getWeight() {
		return Weight;
	}

	public void setWeight(float weight) {
		Weight = weight;
	}
}
