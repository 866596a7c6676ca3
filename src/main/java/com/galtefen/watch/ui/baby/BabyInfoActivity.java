/*
 * Shows the profile of the account's primary watch wearer, read from the local database. getData
 * copies the watch record and the account's relation to it into babyBean, and setData maps those
 * values onto the views. Loading runs in doBusiness, again in every onResume, and again whenever a
 * getChildInfo response arrives. In the last two cases setData is posted through mHandler. The
 * edit button is shown only to users with a positive profile authority, and it opens
 * BabyinfoEditActivity.
 */
package com.galtefen.watch.ui.baby;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.BabyBean;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.ProfileManager;
import com.galtefen.watch.database.presenter.WatchManager;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

public class BabyInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created while the activity is constructed, so it posts to the main thread; getChildInfo and
	 * onResume use it to run setData there.
	 */
	private Handler mHandler = new Handler();
	private ImageView backBt;
	private ImageView babyinfo_headicon;// 头像
	private TextView babyinfo_name;// 姓名
	private TextView babyinfo_relation;// 关系
	private TextView babyinfo_sex;// 性别
	private TextView babyinfo_grade;// 年级
	private TextView babyinfo_phone;// 手机号
	private TextView babyinfo_shortnum;// 短号
	private TextView babyinfo_birth;// 生日
	private TextView babyinfo_height;// 身高
	private TextView babyinfo_weight;// 体重
	private TextView edit;
	/**
	 * Snapshot written by getData and read by setData; getData also uses it as the lock for its
	 * writes.
	 */
	private BabyBean babyBean = new BabyBean();

	@Override
	protected int bindView() {
		return R.layout.layout_babyinfo;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, true,
				getString(R.string.babyinfo_title));
		backBt = (ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		babyinfo_headicon = (ImageView) findViewById(R.id.babyinfo_headicon);
		babyinfo_name = (TextView) findViewById(R.id.babyinfo_name);
		babyinfo_relation = (TextView) findViewById(R.id.babyinfo_relation);
		babyinfo_sex = (TextView) findViewById(R.id.babyinfo_sex);
		babyinfo_grade = (TextView) findViewById(R.id.babyinfo_grade);
		babyinfo_phone = (TextView) findViewById(R.id.babyinfo_phone);
		babyinfo_shortnum = (TextView) findViewById(R.id.babyinfo_shortnum);
		babyinfo_birth = (TextView) findViewById(R.id.babyinfo_birth);
		babyinfo_height = (TextView) findViewById(R.id.babyinfo_height);
		babyinfo_weight = (TextView) findViewById(R.id.babyinfo_weight);

		edit = (TextView) findViewById(R.id.titlebar_edit);
		edit.setOnClickListener(this);
	}

	@Override
	protected void doBusiness() {
		// Pairs the getChildInfo command with the getChildInfo(SocketResponse) method below, which
		// refreshes the screen when the server answers.
		registerCallBack(CommandEnum.getChildInfo, "getChildInfo");
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watchInfo = manager.getWatchInfo();
		// With no current watch nothing is loaded here, and the edit button keeps its layout
		// visibility.
		if (watchInfo != null) {
			int auth = manager.queryUserAuthProfile();
			// Any positive authority value shows the edit entry; zero or a negative value hides
			// it.
			if (auth > 0) {
				edit.setVisibility(View.VISIBLE);
			} else {
				edit.setVisibility(View.GONE);
			}
			getData();
			setData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.titlebar_edit:
			Intent intent = new Intent(BabyInfoActivity.this,
					BabyinfoEditActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Looks up the primary watch of the active account rather than reusing
	 * ManagerFactory.getWatchInfo, then fills babyBean; it touches no views, so it can run off the
	 * main thread.
	 */
	public void getData() {

		WatchManager watchManager = ManagerFactory.getWatchManager();
		ProfileManager profileManager = ManagerFactory.getProfileManager();
		AccountManger accountManger = ManagerFactory.getAccountManger();
		int watchId = accountManger.getAliveAccount().getPrimaryWatch();
		WatchInfo watchInfo = watchManager.queryWatchInfo(watchId);
		// The relation is keyed by the account id and the watch serial, so it is looked up only
		// when a watch record exists.
		String relation = watchInfo == null ? null : profileManager.queryRelation(accountManger
				.getAliveAccount().getId(), watchInfo.getSn());
		synchronized (babyBean) {

			if (watchInfo != null) {
				babyBean.setBirthday(watchInfo.getBirthday());
				babyBean.setGrade(watchInfo.getGrade());
				DebugLog.e("AAAAAAAAAAAAAAA", "AAAAAAAAAAAAAAA" + watchInfo.getGrade());
				babyBean.setIcon(watchInfo.getIcon());
				babyBean.setNickName(watchInfo.getNickName());
				babyBean.setPhone(watchInfo.getPhone());
				babyBean.setPhoneSmall(watchInfo.getShortPhone());
				babyBean.setSex(watchInfo.getSex());
				babyBean.setHeight(watchInfo.getHeight());
				babyBean.setWeight(watchInfo.getWeight());
			}
			// A null relation keeps whatever relation babyBean already held from an earlier load.
			if (relation != null) {
				babyBean.setReleation(relation);
			}
		}
	}

	/**
	 * Reloads from the database rather than reading the response body, then hands the view update
	 * to the main thread.
	 */
	public void getChildInfo(SocketResponse response) {
		getData();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				setData();
			}
		});
	}

	// 设置界面显示
	private void setData() {
		// Most fields are written only when non-empty, so a value that turns empty keeps its
		// previous text on screen.
		if (!TextUtils.isEmpty(babyBean.getNickName())) {
			babyinfo_name.setText(babyBean.getNickName());
		}
		// Sex 0 selects babyinfo_sex_girl, and every other value selects babyinfo_sex_boy.
		if (babyBean.getSex() == 0) {
			babyinfo_sex.setText(R.string.babyinfo_sex_girl);
		} else {
			babyinfo_sex.setText(R.string.babyinfo_sex_boy);
		}
		if (!TextUtils.isEmpty(babyBean.getBirthday())) {
			babyinfo_birth.setText(babyBean.getBirthday());
		}
		if (!TextUtils.isEmpty(babyBean.getGrade())) {
			String grade = babyBean.getGrade();
			// Grades "1" to "9" map to their string resources; any other value, such as "10",
			// leaves the grade field unchanged.
			if ("1".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade1));
			} else if ("2".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade2));
			} else if ("3".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade3));
			} else if ("4".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade4));
			} else if ("5".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade5));
			} else if ("6".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade6));
			} else if ("7".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade7));
			} else if ("8".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade8));
			} else if ("9".equals(grade)) {
				babyinfo_grade.setText(getResources().getString(
						R.string.babyinfo_grade9));
			}
		}
		if (!TextUtils.isEmpty(babyBean.getPhone())) {
			babyinfo_phone.setText(babyBean.getPhone());
		}
		if (!TextUtils.isEmpty(babyBean.getPhoneSmall())) {
			babyinfo_shortnum.setText(babyBean.getPhoneSmall());
		}

		String relationType = babyBean.getReleation();
		if (!TextUtils.isEmpty(relationType)) {
			// Codes "0" to "7" map to fixed relation strings; any other non-empty value, such as a
			// custom label, is shown as typed.
			if ("0".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_father));
			} else if ("1".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_mother));
			} else if ("2".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_grandfather));
			} else if ("3".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_grandmother));
			} else if ("4".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_uncle));
			} else if ("5".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_aunt));
			} else if ("6".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_brother));
			} else if ("7".equals(relationType)) {
				babyinfo_relation.setText(getResources().getString(
						R.string.releation_sister));
			} else if (!TextUtils.isEmpty(relationType)) {
				babyinfo_relation.setText(relationType);
			}
		}
		if (!TextUtils.isEmpty(babyBean.getIcon())) {
			Picasso.with(BabyInfoActivity.this).load(babyBean.getIcon())
					.into(babyinfo_headicon);
		}
		// Height and weight are always written, with the unit appended to the raw number; a height
		// of 120 shows as "120" followed by the babyinfo_cm text.
		babyinfo_height.setText(babyBean.getHeight()
				+ getString(R.string.babyinfo_cm));
		babyinfo_weight.setText(babyBean.getWeight()
				+ getString(R.string.babyinfo_kg));
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, including after BabyinfoEditActivity closes, so
		// edits saved to the database appear here.
		getData();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				setData();
			}
		});
		super.onResume();
	}
}
