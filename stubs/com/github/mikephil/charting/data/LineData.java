// Stand-in for MPAndroidChart's line chart data: nothing is drawn; it keeps the x labels and series.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

	private final List<String> xVals;
	private final List<LineDataSet> dataSets;
	private boolean drawValues = true;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}

	public int getDataSetCount() {
		return dataSets == null ? 0 : dataSets.size();
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}
}
