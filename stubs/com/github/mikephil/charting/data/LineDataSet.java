// Stand-in for MPAndroidChart's line series: nothing is drawn; it keeps its entries, label and styling.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

	private final List<Entry> yVals;
	private final String label;
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private int color = 0xff8cebff;
	private int circleColor = 0xff8cebff;
	private int highLightColor = 0xffffbb73;
	private boolean drawHorizontalHighlightIndicator = true;
	private boolean drawCircles = true;
	private boolean drawCubic;
	private float cubicIntensity = 0.2f;
	private boolean drawFilled;
	private int fillColor = 0xff8cebff;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	/**
	 * Stores the width as given. The library clamps it to 0.2..10 and converts dp to pixels, so
	 * getLineWidth can differ between the two.
	 */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public void setDrawHorizontalHighlightIndicator(boolean enabled) {
		drawHorizontalHighlightIndicator = enabled;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setDrawCubic(boolean enabled) {
		drawCubic = enabled;
	}

	/**
	 * Stores the intensity as given, without the library's clamp to 0.05..1, so 0.01 stays 0.01
	 * here.
	 */
	public void setCubicIntensity(float intensity) {
		cubicIntensity = intensity;
	}

	public void setDrawFilled(boolean filled) {
		drawFilled = filled;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals == null ? 0 : yVals.size();
	}

	public String getLabel() {
		return label;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public int getColor() {
		return color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public int getHighLightColor() {
		return highLightColor;
	}

	public boolean isHorizontalHighlightIndicatorEnabled() {
		return drawHorizontalHighlightIndicator;
	}

	public boolean isDrawCirclesEnabled() {
		return drawCircles;
	}

	public boolean isDrawCubicEnabled() {
		return drawCubic;
	}

	public float getCubicIntensity() {
		return cubicIntensity;
	}

	public boolean isDrawFilledEnabled() {
		return drawFilled;
	}

	public int getFillColor() {
		return fillColor;
	}
}
