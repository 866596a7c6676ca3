/*
 * Builds and styles an MPAndroidChart line chart of step counts. getLineData turns a list of
 * SportDraw records into one filled blue data set: each record's name becomes an x label, and its
 * step count becomes the y value at the same index. showChart then attaches that data to a
 * LineChart, hides the legend and the right axis, styles the x axis and left axis, and animates
 * the line in.
 */
package com.galtefen.watch.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galtefen.watch.database.model.SportDraw;

import java.util.ArrayList;
import java.util.List;

public class ChartManager {

	public static void showChart(Context context, LineChart chart, LineData lineData, int color) {

		chart.setDrawBorders(true);
		chart.setBorderColor(Color.parseColor("#808080"));// 设置外边线颜色
		chart.setDescription("");
		chart.setNoDataTextDescription("");         // 如果没有数据的时候，会显示这个，类似listview的emtpyview
		chart.setDrawGridBackground(true);         //绘制网格背景
        // ARGB value: white at alpha 0x70, so the grid area is a translucent white over the
        // background color passed in.
        chart.setGridBackgroundColor(0x70ffffff);

        chart.setTouchEnabled(true);               //图表是否可以被触摸
		chart.setDragEnabled(true);                // 图表是否可以被拖拽
		chart.setScaleEnabled(false);              // 图表是否可以被缩放
		chart.setPinchZoom(false);                 // 如果禁用,分开的X轴和Y轴缩放

		chart.setBackgroundColor(color);//表格颜色
		chart.setData(lineData);
		/*----------表格设置-------------*/
		//设置文字的描括意义：比如下面的折线描述
		Legend mLegend = chart.getLegend();
		// Hidden because the only data set has an empty label.
		mLegend.setEnabled(false);

        /*----------X轴设置-------------*/
		XAxis mXAxis = chart.getXAxis();
		mXAxis.setEnabled(true);                           //是否绘制X轴
		mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);          //设置x轴位置
		mXAxis.setTextColor(Color.parseColor("#808080"));  //字体颜色
		mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);          //设置x轴位置
        mXAxis.setAvoidFirstLastClipping(true);

        /*----------左边Y轴设置-------------*/
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setLabelCount(6, false);                        //设置显示的label个数
		// The left axis begins at 0 rather than at the smallest step count. A count of 6 is a
		// target only, since the force flag is false.
		leftAxis.setStartAtZero(true);                           //设置Y轴数据从0开始
		leftAxis.setTextColor(Color.parseColor("#808080"));      //字体颜色
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);  //位置
		leftAxis.setDrawGridLines(false);                         //绘制与X轴平行的纵轴的网格线
		leftAxis.setAxisLineColor(Color.parseColor("#808080"));  //设置坐标轴线的颜色

        /*----------右边Y轴设置-------------*/
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

        /*----------动画-------------*/
        chart.animateX(2500);
	}

	/**
	 * Both lists are built in the same order, so entry i pairs with label i. An empty list yields
	 * a data set with no points.
	 */
	public static LineData getLineData(List<SportDraw> mChartList) {
		ArrayList<String> xValues = new ArrayList<String>();
		for (int i = 0; i < mChartList.size(); i++) {
			// Appending "" turns a null name into the text "null".
			xValues.add(mChartList.get(i).getName() + "");
		}

		// y轴的数据
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		for (int i = 0; i < mChartList.size(); i++) {
			// Entry takes the value first and the x index second. The step count is truncated to
			// an int.
			yValues.add(new Entry(mChartList.get(i).getStep().intValue(), i));
		}
		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yValues, "");
		set1.setLineWidth(1f);                  // 线宽
		set1.setCircleSize(3f);                 // 显示的圆形大小
		set1.setColor(Color.parseColor("#0074ff"));               // 折线颜色
		set1.setCircleColor(Color.parseColor("#0074ff"));         // 小圆点颜色
		set1.setHighLightColor(Color.WHITE);    // 高亮颜色
		set1.setDrawHorizontalHighlightIndicator(false);          // 是否绘制水平高亮线
		set1.setDrawCircles(true);
		// Cubic drawing is off, so the intensity on the next line only matters if cubic drawing is
		// turned on.
		set1.setDrawCubic(false);               // 设置预设折线图还是曲线图,true:曲线 false:折线（默认）
		set1.setCubicIntensity(0.6f);           // 设置曲线平滑度,数值越大越平滑
		set1.setDrawFilled(true);		// 是否填充颜色
		set1.setFillColor(Color.parseColor("#C6E2FF"));		// 填充区域颜色

		ArrayList<LineDataSet> dataSets = new ArrayList<>();
		dataSets.add(set1); // add the datasets
		LineData data = new LineData(xValues, dataSets);	//生成数据
        data.setDrawValues(false);                          //设置是否显示数据点的值
        return data;
	}
}
