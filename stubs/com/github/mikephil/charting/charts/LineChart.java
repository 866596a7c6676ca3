// Stand-in for MPAndroidChart's line chart: no chart is drawn (an empty FrameLayout); it keeps the data and settings the app gives it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends FrameLayout {

	private final Legend legend = new Legend();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private LineData data;
	private boolean drawBorders;
	private int borderColor = 0xff000000;
	private String description = "Description";
	private String noDataTextDescription;
	private String noDataText = "No chart data available.";
	private boolean drawGridBackground = true;
	private int gridBackgroundColor = 0xfff0f0f0;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private int animateXMillis;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawBorders(boolean enabled) {
		drawBorders = enabled;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color) {
		gridBackgroundColor = color;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	/**
	 * Only stores the reference. The library's setData also computes axis ranges and offsets
	 * through notifyDataSetChanged, and none of that happens here.
	 */
	public void setData(LineData data) {
		this.data = data;
	}

	/** Like the library, drops the data. */
	public void clear() {
		data = null;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	/** No animation runs; the duration is kept. */
	public void animateX(int durationMillis) {
		animateXMillis = durationMillis;
	}

	public LineData getData() {
		return data;
	}

	public boolean isDrawBordersEnabled() {
		return drawBorders;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public String getDescription() {
		return description;
	}

	public String getNoDataTextDescription() {
		return noDataTextDescription;
	}

	public String getNoDataText() {
		return noDataText;
	}

	public boolean isDrawGridBackgroundEnabled() {
		return drawGridBackground;
	}

	public int getGridBackgroundColor() {
		return gridBackgroundColor;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	public boolean isScaleEnabled() {
		return scaleEnabled;
	}

	public boolean isPinchZoomEnabled() {
		return pinchZoom;
	}

	public int getAnimateXMillis() {
		return animateXMillis;
	}
}
