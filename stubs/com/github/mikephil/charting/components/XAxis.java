// Stand-in for MPAndroidChart's x axis: nothing is drawn; it keeps the settings.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	private boolean enabled = true;
	private XAxisPosition position = XAxisPosition.TOP;
	private int textColor = 0xff000000;
	private boolean avoidFirstLastClipping;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setAvoidFirstLastClipping(boolean enabled) {
		avoidFirstLastClipping = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	public int getTextColor() {
		return textColor;
	}

	public boolean isAvoidFirstLastClippingEnabled() {
		return avoidFirstLastClipping;
	}
}
