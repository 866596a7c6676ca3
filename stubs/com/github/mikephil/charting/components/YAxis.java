// Stand-in for MPAndroidChart's y axis: nothing is drawn; it keeps the settings.
package com.github.mikephil.charting.components;

public class YAxis {

	public enum YAxisLabelPosition {
		OUTSIDE_CHART, INSIDE_CHART
	}

	private boolean enabled = true;
	private int labelCount = 6;
	private boolean forceLabels;
	private boolean startAtZero = true;
	private int textColor = 0xff000000;
	private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
	private boolean drawGridLines = true;
	private int axisLineColor = 0xff808080;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Stores count unchanged. The library clamps it to 2..25, so setLabelCount(30, false) keeps 30
	 * here but gives 25 there.
	 */
	public void setLabelCount(int count, boolean force) {
		labelCount = count;
		forceLabels = force;
	}

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setPosition(YAxisLabelPosition position) {
		this.position = position;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public void setAxisLineColor(int color) {
		axisLineColor = color;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public boolean isForceLabelsEnabled() {
		return forceLabels;
	}

	public boolean isStartAtZeroEnabled() {
		return startAtZero;
	}

	public int getTextColor() {
		return textColor;
	}

	public YAxisLabelPosition getLabelPosition() {
		return position;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public int getAxisLineColor() {
		return axisLineColor;
	}
}
