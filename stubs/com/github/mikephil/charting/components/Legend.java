// Stand-in for MPAndroidChart's legend: nothing is drawn; it keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
