/*
 * Shows step, calorie and distance totals plus a line chart for today, the week or the month. Each
 * show method clears the chart, looks up the stored protocol version for its command and sends
 * that version with the request through the parent HealthActivity. Responses come back by method
 * name to getDayStep, getWeekStep or getMonthStep. These ignore the response body and post
 * drawLine with type 1, 2 or 3. drawLine then reads the totals and chart points for the account's
 * primary watch from HealthManager and fills the text views and chart. Calling init before the
 * view exists defers showing today's data until initView runs.
 */
package com.galtefen.watch.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.base.BaseFragment;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.model.SportData;
import com.galtefen.watch.database.model.SportDraw;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.HealthManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.HealthActivity;
import com.galtefen.watch.util.ChartManager;

import java.util.ArrayList;
import java.util.List;

public class HealthStepFragment extends BaseFragment {

	private View rootLayout;

	/**
	 * 运动总量
	 */
	private TextView calorieTv, stepTv, metreTv;

	private LineChart mLinechart;
	private HealthActivity mParentActivity;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * the fragment. The response handlers and setSportsData rely on this to reach the views.
	 */
	private Handler mHandler = new Handler();

	private SportData sportData;

	private List<SportDraw> sportDraw = new ArrayList<SportDraw>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout, callback registration and pending today-load run only once, on the first
		// inflation.
		if (rootLayout == null) {
			rootLayout = inflater.inflate(R.layout.layout_fragment_step, null);
			initView();
		}
		// A reused root view must be detached from its previous container before it is returned
		// again.
		if (rootLayout.getParent() != null) {
			ViewParent parent = rootLayout.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(rootLayout);
			}
		}
		return rootLayout;
	}

	/**
	 * Set by init and consumed by initView, so a request to show today made before the views exist
	 * still runs once they do.
	 */
	private boolean isInit;

	/**
	 * 初始化视图
	 */
	private void initView() {
		registerEvent();
		calorieTv = (TextView) rootLayout.findViewById(R.id.pedometer_calorie_val);
		stepTv = (TextView) rootLayout.findViewById(R.id.pedometer_step_val);
		metreTv = (TextView) rootLayout.findViewById(R.id.pedometer_kilometre_val);
		mLinechart = (LineChart) rootLayout.findViewById(R.id.pedometer_step_linechart);
		mLinechart.setNoDataText(getActivity().getResources().getString(R.string.pedometer_nodata));
		// 视图创建后再加载今日数据
		if (isInit) {
			isInit = false;
			showTodayView();
		}

	}

	/**
	 * 标记视图创建后加载今日数据
	 */
	public void init() {
		isInit = true;
	}

	private void registerEvent() {
		// Each string names the method below that handles that command's response.
		registerCallBack(CommandEnum.getDayStep, "getDayStep");
		registerCallBack(CommandEnum.getWeekStep, "getWeekStep");
		registerCallBack(CommandEnum.getMonthStep, "getMonthStep");
	}

	/**
	 * 显示运动总量
	 * 
	 * @param steps
	 * @param carys
	 * @param metres
	 */
	public void setSportsData(final String steps, final String carys, final String metres) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The + "" concatenation shows a null value as the text "null" rather than passing
				// null to setText.
				calorieTv.setText(carys + "");
				stepTv.setText(steps + "");
				metreTv.setText(metres + "");
			}
		});

	}

	/**
	 * 画图
	 * 
	 * @param type
	 *            时间类型(1=今天，2=周，3=月)
	 */
	private void drawLine(int type) {
		mLinechart.removeAllViews();
		HealthManager healthManager = ManagerFactory.getHealthManager();
		AccountManger accountManger = ManagerFactory.getAccountManger();
		// 获取主手表ID
		int primaryWatchId = accountManger.getAliveAccount().getPrimaryWatch();
		// Both the totals and the chart points come from local storage for the given type, not
		// from the response object. This assumes the response data has already been stored when
		// the handler runs.
		sportData = healthManager.querySportData(primaryWatchId, type);

		sportDraw = healthManager.querySportDraw(primaryWatchId, type);
		// 运动总量
		setSportsData(sportData.getSteps(), sportData.getCary(), sportData.getMetres());
		// 画图
		LineData mLineData = ChartManager.getLineData(sportDraw);
		ChartManager.showChart(getActivity(), mLinechart, mLineData, -1);
	}

	/**
	 * 获取当天的运动信息反馈
	 * 
	 * @param socketResponse
	 */
	public void getDayStep(SocketResponse socketResponse) {

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Type 1 selects today's stored data in drawLine. The week and month handlers use
				// 2 and 3.
				drawLine(1);
			}
		});
	}

	/**
	 * 获取一周的运动信息反馈
	 * 
	 * @param socketResponse
	 */
	public void getWeekStep(SocketResponse socketResponse) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				drawLine(2);
			}
		});

	}

	/**
	 * 获取一个月的运动信息
	 * 
	 * @param socketResponse
	 */
	public void getMonthStep(SocketResponse socketResponse) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				drawLine(3);
			}
		});
	}

	/**
	 * 显示今天视图
	 */
	public void showTodayView() {
		mLinechart.clear();
		// 查本地版本信息
		ManagerFactory managerFactory = ManagerFactory.getManager();
		String ver = "";
		ProtoVersionBean bean = managerFactory
				.queryVersion(CommandEnum.getDayStep.commandId);
		// Without a stored version record, the request is sent with the initial empty ver.
		if (bean != null) {
			ver = bean.getVersion();
		}
		mParentActivity.sendRequest(CommandEnum.getDayStep,
				DataWrapper.getTodaySportInfoData(ver));

	}

	/**
	 * 显示一周的视图
	 */
	public void showWeekView() {
		mLinechart.clear();
		ManagerFactory managerFactory = ManagerFactory.getManager();
		// 查本地版本信息
		String ver = "";
		ProtoVersionBean bean = managerFactory
				.queryVersion(CommandEnum.getWeekStep.commandId);
		if (bean != null) {
			ver = bean.getVersion();
		}
		mParentActivity.sendRequest(CommandEnum.getWeekStep,
				DataWrapper.getGetWeekSportInfoData(ver));

	}

	/**
	 * 显示一个月视图
	 */
	public void showMonthView() {
		mLinechart.clear();
		ManagerFactory managerFactory = ManagerFactory.getManager();
		// 查本地版本信息
		String ver = "";
		ProtoVersionBean bean = managerFactory
				.queryVersion(CommandEnum.getMonthStep.commandId);
		if (bean != null) {
			ver = bean.getVersion();
		}
		mParentActivity.sendRequest(CommandEnum.getMonthStep,
				DataWrapper.getMonthSportInfoData(ver));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mParentActivity = (HealthActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The show methods use mParentActivity, so they need the fragment attached.
		mParentActivity = null;
	}
}
