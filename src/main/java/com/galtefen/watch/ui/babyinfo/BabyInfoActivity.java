/*
 * Shows the profile of the logged-in account's primary watch wearer (photo, name, relation, sex,
 * grade, phones, birthday, height, weight), read from the local database managers. The screen is
 * refilled by loadData each time it resumes and again whenever a getChildInfo socket response
 * arrives. The socket response is handed to the thread that created the activity before the views
 * are touched. The edit button is hidden when the account's auth value for the watch is zero or
 * less. Back closes the screen and edit opens BabyinfoEditActivity.
 */
package com.galtefen.watch.ui.babyinfo;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

public class BabyInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper, and posts
	 * from socket callbacks run loadData there.
	 */
	private Handler mHandler = new Handler();

	private ImageView iv_back;
	private TextView edit;

	private ImageView iv_head;
	private TextView tv_name;
	private TextView tv_relation;
	private TextView tv_sex;
	private TextView tv_grade;
	private TextView tv_phone;
	private TextView tv_shortnum;
	private TextView tv_birth;
	private TextView tv_height;
	private TextView tv_weight;

	
	@Override
	protected int bindView() {
		return R.layout.activity_baby_info;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.babyinfo_title));
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		edit = (TextView) findViewById(R.id.title_edit);
		edit.setOnClickListener(this);
		iv_head = (ImageView) findViewById(R.id.babyinfo_headicon);
		tv_name = (TextView) findViewById(R.id.babyinfo_name);
		tv_relation = (TextView) findViewById(R.id.babyinfo_relation);
		tv_sex = (TextView) findViewById(R.id.babyinfo_sex);
		tv_grade = (TextView) findViewById(R.id.babyinfo_grade);
		tv_phone = (TextView) findViewById(R.id.babyinfo_phone);
		tv_shortnum = (TextView) findViewById(R.id.babyinfo_shortnum);
		tv_birth = (TextView) findViewById(R.id.babyinfo_birth);
		tv_height = (TextView) findViewById(R.id.babyinfo_height);
		tv_weight = (TextView) findViewById(R.id.babyinfo_weight);

		// The callback method is looked up by this name
		registerCallBack(CommandEnum.getChildInfo, "getChildInfo");

	}

	/**
	 * Left empty because all loading happens in onResume and in the socket callback.
	 */
	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.title_edit:
			// No extras are passed, so the edit screen must find the watch on its own.
			Intent intent = new Intent(this, BabyinfoEditActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Reads the primary watch id and account id from the alive account, then fills every view from
	 * the matching WatchInfoBean. If no bean exists for that id, nothing is changed. It uses the
	 * view fields, so initView must already have assigned them.
	 */
	public void loadData() {
		int watchId = ManagerFactory.getAccountManger().getAliveAccount()
				.getPrimaryWatch();
		int accountId = ManagerFactory.getAccountManger().getAliveAccount()
				.getId();

		WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager()
				.queryWatchInfoById(watchId);
		if (watchInfoBean != null) {
			int mAuth = ManagerFactory.getProfileManager().queryAuth(
					accountId, watchInfoBean.getSn());
			// Nothing here makes the button visible again, so once hidden it stays hidden for this
			// activity instance.
			if (mAuth <= 0) {
				edit.setVisibility(View.GONE);
			}

			String Relation = ManagerFactory.getProfileManager().queryRelation(
					accountId, watchInfoBean.getSn());

			// With an empty icon, Picasso is not called and the head view keeps whatever image it
			// already shows.
			if (!TextUtils.isEmpty(watchInfoBean.getIcon())) {
				Picasso.with(BabyInfoActivity.this)
						.load(watchInfoBean.getIcon()).into(iv_head);
			}
			tv_name.setText(watchInfoBean.getNickName() + "");
			// Codes "0" to "7" map to fixed relation strings; for example "3" shows the
			// grandmother string. Any other non-empty value, such as "9", is shown as the raw
			// text.
			if (!TextUtils.isEmpty(Relation)) {
				if ("0".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_father));
				} else if ("1".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_mother));
				} else if ("2".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_grandfather));
				} else if ("3".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_grandmother));
				} else if ("4".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_uncle));
				} else if ("5".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_aunt));
				} else if ("6".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_brother));
				} else if ("7".equals(Relation)) {
					tv_relation.setText(this.getResources().getString(
							R.string.releation_sister));

				} else if (!TextUtils.isEmpty(Relation)) {
					tv_relation.setText(Relation);
				}
			}
			tv_phone.setText(watchInfoBean.getPhone() + "");
			// Only 0 and 1 are mapped, and any other value leaves the previous text in place.
			if (watchInfoBean.getSex() == 0) {
				tv_sex.setText(R.string.babyinfo_sex_girl);
			} else if (watchInfoBean.getSex() == 1) {
				tv_sex.setText(R.string.babyinfo_sex_boy);
			}
			tv_height.setText(watchInfoBean.getHeight() + "");
			tv_weight.setText(watchInfoBean.getWeight() + "");

			tv_birth.setText(watchInfoBean.getBirthday() + "");

			// Grades "1" to "9" map to string resources. Other values, such as "10", leave the
			// field unchanged.
			if (!TextUtils.isEmpty(watchInfoBean.getGrade())) {
				String gradeText = watchInfoBean.getGrade();
				if ("1".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade1));
				} else if ("2".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade2));
				} else if ("3".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade3));
				} else if ("4".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade4));
				} else if ("5".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade5));
				} else if ("6".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade6));
				} else if ("7".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade7));
				} else if ("8".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade8));
				} else if ("9".equals(gradeText)) {
					tv_grade.setText(this.getResources().getString(
							R.string.babyinfo_grade9));
				}
			}

			tv_shortnum.setText(watchInfoBean.getShortPhone());

		}
	}

	/**
	 * The response contents are ignored, and the screen simply reloads from the database on the
	 * handler's thread.
	 */
	public void getChildInfo(final SocketResponse response) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				loadData();
			}
		});
	}

	@Override
	protected void onResume() {
		// Reloading on each resume refreshes the screen after returning from the edit activity.
		loadData();
		super.onResume();
	}

}
