/*
 * Edits one stored guard setting (a place with a radius, repeat days and a list of time slots) and
 * sends the edited version to the server. doBusiness loads the setting by the id in the intent,
 * plus its time slots, from the local database, and builds one row per slot. Each editable field
 * opens a child screen with startActivityForResult. onActivityResult writes the returned values
 * into mBean, or into mList for time slots, and refreshes the labels. save validates mBean and
 * mList and sends them as one DefendItem message. The modOrAddGuardInfo reply closes the screen
 * with RESULT_OK on success.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.model.GuardTime;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.gaode.GaodeGuardAddressActivity;
import com.galtefen.watch.ui.google.GoogleGuardAddressActivity;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.StringUtil;
import com.galtefen.watch.view.ExLinearLayout;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ModifyGuardSetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent keys shared with TimeSlotActivity; EXTRA_POSITION carries a row's tag out, and the
	 * result hands the same tag back so the edited row can be found.
	 */
	public static final String EXTRA_END = "EXTRA_END";
	public static final String EXTRA_POSITION = "EXTRA_POSITION";
	public static final String EXTRA_START = "EXTRA_START";

	private ImageView backBt;
	private ToggleButton openBt, disturbBt;
	private TextView bt_save;
	private TextView title_val, location_val, region_val, weekTv;
	private RelativeLayout titleLayout, locationLayout, regionLayout, repeatLayout, addtimeLayout;
	private LinearLayout root;
	/**
	 * Message code that modOrAddGuardInfo sends to mHandler on every server reply.
	 */
	private final int WHAT_DISSIMISS = 1;
	/**
	 * The guard being edited: loaded in doBusiness, changed by onActivityResult, and read by save
	 * to build the request.
	 */
	private GuardSetting mBean;
	/**
	 * Becomes true once the user picks a title through TitleActivity; after that, location results
	 * no longer replace the title.
	 */
	private boolean isDefineTitle = false;
	/**
	 * Tag for the next time-slot row. It starts at 1 and only increases, so tags stay unique even
	 * after rows are deleted, and a tag is never 0.
	 */
	private int positionMarker = 1;
	
	private LinearLayout mLinearLayout;
	
	/**
	 * Request codes passed to startActivityForResult; onActivityResult branches on them, so each
	 * value must differ from the others.
	 */
	private int CODE_TITLE = 9;
	
	private int REQUEST_PLACE_PICKER = 10;

	
	//请求时间段 
	private int CODE_TIMEADDCODE = 13;
	
	private int CODE_TIMEMODIFY = 15;
	
	private int CODE_WEEKCODE = 14;
	private int REQUEST_RADIUS_PICKER = 16;
	
	private int CODE_ADDRESSCODE = 17;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == WHAT_DISSIMISS){
			}
		}
	};
	
	@Override
	protected int bindView() {
		return R.layout.layout_guard_setting;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.babyguard_modify_title));
		root = (LinearLayout) findViewById(R.id.guard_setting_root);
		
		backBt = (ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		
        openBt = (ToggleButton) findViewById(R.id.babyguard_set_open);
        openBt.setChecked(true);
        disturbBt = (ToggleButton) findViewById(R.id.babyguard_set_disturbbt);
        disturbBt.setChecked(true);
        
		bt_save = (TextView) findViewById(R.id.title_edit);
		bt_save.setText(R.string.app_save);
		bt_save.setOnClickListener(this);
		
		titleLayout = (RelativeLayout) findViewById(R.id.babyguard_set_title);
		locationLayout = (RelativeLayout) findViewById(R.id.babyguard_set_location);
		regionLayout = (RelativeLayout) findViewById(R.id.babyguard_set_region);
		addtimeLayout = (RelativeLayout) findViewById(R.id.babyguard_set_addtime);
		repeatLayout = (RelativeLayout) findViewById(R.id.babyguard_set_repeat);
		
		titleLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		addtimeLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);
		
		title_val = (TextView) findViewById(R.id.babyguard_set_title_val);
		location_val = (TextView) findViewById(R.id.babyguard_set_location_val);
		region_val = (TextView) findViewById(R.id.babyguard_set_region_val);
		weekTv = (TextView) findViewById(R.id.babyguard_set_repeat_val);
		// Shown until doBusiness replaces it with the stored radius.
		region_val.setText(AppConstant.default_radius+"m");
		//时间段列表容器
		mLinearLayout = (LinearLayout) findViewById(R.id.babyguard_set_swipview);
	}

	@Override
	protected void doBusiness() {
        registerEvent();
        
        Intent intent = getIntent();
        // The id falls back to -1 when the extra is missing.
        long id = intent.getLongExtra("INTENT_KEY_DEFEND_ID", -1);
        ManagerFactory manager = ManagerFactory.getManager();
		mBean = manager.getGuardInfoByItemId(id);
		// Without a stored setting the screen shows a toast and closes, and the else branch never
		// fills the fields.
		if(mBean == null){
			Toast.makeText(this, "获取本地数据失败", Toast.LENGTH_SHORT).show();
			finish();
		}else {
			if(mBean.getStatus().intValue() == 1){
				openBt.setChecked(true);
			} else {
				openBt.setChecked(false);
			}
			title_val.setText(StringUtil.checkLength(mBean.getTitle()));
			location_val.setText(StringUtil.checkLength(mBean.getLocation()));
			region_val.setText(mBean.getRadius()+"m");
			String week = mBean.getWeekDate();
			JSONArray jsonArray = null;
			// A malformed or empty week string makes the JSONArray constructor throw, which leaves
			// jsonArray null, so the "never" label is shown below.
			try {
				jsonArray = new JSONArray(week);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(TextUtils.isEmpty(week) || jsonArray == null || jsonArray.length() <= 0 ){
				weekTv.setText(R.string.babyguard_set_never);
			} else {
				String weekstr = DateUtil.getFirendlyWeekDate(week);
				weekTv.setText(weekstr);
			}
			
			// Slots are looked up by the setting's local id and attached to mBean. Each one then
			// becomes a row in order, so a setting with three slots gets tags 1, 2 and 3.
			int guardId = mBean.getId();
			List<GuardTime> guardTimeList = manager.getGuardTimeByTimeId(guardId);
			mBean.setGuardTime(guardTimeList);
			for(int i=0; i<guardTimeList.size(); i++){
				GuardTime item = guardTimeList.get(i);
				updateTime(item);
			}
			
			if(mBean.getNotDisturb().intValue() == 1){
				disturbBt.setChecked(true);
			} else {
				disturbBt.setChecked(false);
			}
		}
		
	}
	
	/**
	 * Wires a slot row. A tap opens TimeSlotActivity in modify mode with the row's current times
	 * and tag. A long press asks for confirmation, then removes the MessageItem with the matching
	 * tag and the row view. start and end are captured when this runs, so the method must be
	 * called again after each edit.
	 */
	private void setClick(final ExLinearLayout linear, final String start, final String end, final int tag){
		linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ModifyGuardSetActivity.this, TimeSlotActivity.class);
				intent.putExtra("INTENT_MODIFY", true);
				intent.putExtra(EXTRA_START, start);
				intent.putExtra(EXTRA_END, end);
				// The tag is read from the view at tap time; updateTime set it to that row's
				// positionMarker value.
				intent.putExtra(EXTRA_POSITION, ((Integer)linear.getTag()).intValue());
				startActivityForResult(intent, CODE_TIMEMODIFY);
			}
		});
        
        linear.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				new AlertDialog(ModifyGuardSetActivity.this).builder().setMsg("确定删除时间段"+start+"-"+end+"?")
				.setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The search uses the tag rather than the index, because indexes shift
						// once earlier rows are removed.
						for(int i=0; i<mList.size(); i++){
							if(mList.get(i).tag == tag){
								mList.remove(i);
								break;
							}
						}
						mLinearLayout.removeView(linear);
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
				// Returning true consumes the long press, so the normal click handling
				// does not also run after the dialog opens.
				return true;
			}
		});
	}
	
	/**
	 * Adds a slot row and its MessageItem. The title number is the current list size plus one, so
	 * with two rows present the new row is titled with 3. The row takes the current positionMarker
	 * as its tag, and the marker then moves on.
	 */
	private void updateTime(GuardTime item){
		int num = mList.size();
		ExLinearLayout linear = new ExLinearLayout(this);
		linear.setTitle("时间段"+(num+1));
		linear.setMsg(item.getStart()+"-"+item.getEnd());
		linear.setTag(positionMarker);
		final MessageItem messageItem = new MessageItem();
		messageItem.start = item.getStart();
		messageItem.end = item.getEnd();
		messageItem.view = linear;
		messageItem.timeId = item.getTimeId();
		messageItem.tag = positionMarker;
		mList.add(messageItem);
		mLinearLayout.addView(linear);
		positionMarker = positionMarker+1;
		
		setClick(linear, item.getStart(), item.getEnd(), messageItem.tag);
	}
	
	//更新时间
	private void updateTime(int position, String start, String end){
		// Finds the row whose tag equals position. If that row was deleted meanwhile, no index is
		// found and nothing changes.
		int index = -1;
		for(int i=0; i<mList.size(); i++){
			if(mList.get(i).tag == position){
				index = i;
				break;
			}
		}
		if(index != -1){
			MessageItem item = mList.get(index);
			item.start = start;
			item.end = end;
			mList.set(index, item);
			ExLinearLayout linear = (ExLinearLayout) item.view;
			linear.setMsg(start+"-"+end);
			// Rewires the listeners so the next tap and the delete dialog use the new times.
			setClick(linear, start, end, position);
		}
	}
	
	
	/**
	 * Time slots in display order. save reads this list, so its order is the order sent to the
	 * server.
	 */
	private List<MessageItem> mList = new ArrayList<MessageItem>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result from GaodeGuardAddressActivity. It replaces location, radius (the default when
		// the extra is absent) and coordinates, which are stored as "lat,lon", for example 22.5
		// and 114.0 give "22.5,114.0".
		if(requestCode==CODE_ADDRESSCODE){//gaode
			if(resultCode == RESULT_OK){
				String loc = data.getStringExtra("guard_address");
				mBean.setLocation(loc);
				int radius = data.getIntExtra("guard_radius", AppConstant.default_radius);
				mBean.setRadius(radius);
				double lat = data.getDoubleExtra("guard_lat", 0.0);
				double lon = data.getDoubleExtra("guard_lon", 0.0);
				String latlon = String.valueOf(lat)+","+String.valueOf(lon);
				mBean.setLatLon(latlon);
				if(!isDefineTitle){
					// mBean takes the returned title even when it is empty; only the label waits
					// for a non-empty one.
					String title = data.getStringExtra("guard_title");
					mBean.setTitle(title);
					if(!TextUtils.isEmpty(title)){
						title_val.setText(StringUtil.checkLength(title));
					}
				}
				location_val.setText(StringUtil.checkLength(mBean.getLocation()));
				region_val.setText(mBean.getRadius()+"m");
			}
		} else if(requestCode == REQUEST_PLACE_PICKER){
			if (resultCode == RESULT_OK) {
		    	Place place = PlacePicker.getPlace(data, this);
		    	CharSequence name = place.getName();//获取定位名称    
		        CharSequence address = place.getAddress();//获取详细地址  
		        String attributions = PlacePicker.getAttributions(data);
		        LatLng latlng = place.getLatLng();
		        if (attributions == null) {
		            attributions = "";
		        }
		        DebugLog.d(TAG, ""+name+"///"+address+"///"+attributions+"///");
		        // When the place has no address, its name is stored as the location.
		        if(TextUtils.isEmpty(address)){
		        	address = name;
		        }
		        mBean.setLocation(address.toString());
		        double _lat = latlng.latitude;
		        double _lon = latlng.longitude;
		        String latlon = String.valueOf(_lat)+","+String.valueOf(_lon);
		        mBean.setLatLon(latlon);
		        if(!isDefineTitle){
		        	if(!TextUtils.isEmpty(name)){
		        		mBean.setTitle(name.toString());
		        		title_val.setText(StringUtil.checkLength(name.toString()));
		        	}
		        }
		        if(!TextUtils.isEmpty(address)){
		        	location_val.setText(StringUtil.checkLength(address.toString()));
		        }
		        
		    }
		} else if(requestCode == CODE_TIMEADDCODE){
			if(resultCode == RESULT_OK){
				String start = data.getStringExtra("TIME_FROM");
				String end = data.getStringExtra("TIME_END");
				// A slot added here carries only start and end; its timeId is never set.
				GuardTime guardTime = new GuardTime();
				guardTime.setStart(start);
				guardTime.setEnd(end);
				updateTime(guardTime);
			}
		} else if(requestCode == CODE_TIMEMODIFY){
			if(resultCode == RESULT_OK){
				String start = data.getStringExtra("TIME_FROM");
				String end = data.getStringExtra("TIME_END");
				// The fallback of 0 matches no row, because tags start at 1, so a result without a
				// position changes nothing.
				int position = data.getIntExtra(EXTRA_POSITION, 0);
				updateTime(position, start, end);
			}
		} else if(requestCode == CODE_WEEKCODE){
			if(resultCode == RESULT_OK){
				String weekJson = data.getStringExtra("INTENT_KEY_GUARD_WEEK_RET");
				String text = DateUtil.getFirendlyWeekDate(weekJson);
				if(TextUtils.isEmpty(text)){
					weekTv.setText(R.string.babyguard_set_never);
				} else {
					weekTv.setText(""+text);
				}
				// An empty result leaves the stored week unchanged, although the label may still
				// switch to "never".
				if(!TextUtils.isEmpty(weekJson)){
					mBean.setWeekDate(weekJson);
					DebugLog.d(TAG, "修改守护:"+mBean.getWeekDate());
				}
			}
		} else if(requestCode == CODE_TITLE){
			if(resultCode == RESULT_OK){
				String _title = data.getStringExtra("INTENT_KEY_GUARD_TITLE_RET");
				mBean.setTitle(_title);
				title_val.setText(StringUtil.checkLength(_title));
				// Protects the chosen title from being overwritten by later location results.
				isDefineTitle = true;
			}
		} else if(requestCode == REQUEST_RADIUS_PICKER){
			if(resultCode == RESULT_OK){
				// 200 is used when the radius extra is absent.
				int radius = data.getIntExtra("guard_radius", 200);
				mBean.setRadius(radius);
				region_val.setText(""+radius+"m");
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_edit:
			save();
			break;
		case R.id.babyguard_set_location:{
			// A stored code of "86" opens GaodeGuardAddressActivity; any other value, including
			// none, opens the Play Services place picker. The break inside the if ends the switch
			// case early.
			String login_code = AppSP.getString("SOCKET_MAIN_CODE");
			/**
			 * 区号 86 使用高德地图
			 */
			if(!TextUtils.isEmpty(login_code) && login_code.equals("86")){
				
				Intent mgaodeIntent = new Intent(ModifyGuardSetActivity.this,GaodeGuardAddressActivity.class);
				mgaodeIntent.putExtra("ismodify", true);
				mgaodeIntent.putExtra("LATLON", mBean.getLatLon());
				mgaodeIntent.putExtra("radius", mBean.getRadius());
				startActivityForResult(mgaodeIntent,CODE_ADDRESSCODE);
				break;
			}
			// If Play Services is missing or needs repair, the exception is swallowed, so nothing
			// opens and no message is shown.
			try {
				PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
				Intent intent = intentBuilder.build(this);
				startActivityForResult(intent, REQUEST_PLACE_PICKER);
			} catch (GooglePlayServicesRepairableException e) {
			} catch (GooglePlayServicesNotAvailableException e) {
			}
		}
			break;
		case R.id.babyguard_set_region:{	
			// A radius can only be chosen after a location exists; return leaves onClick at once.
			if(TextUtils.isEmpty(mBean.getLatLon())){
				Toast.makeText(this, R.string.babyguard_set_loc_null, Toast.LENGTH_SHORT).show();
				return;
			}
			String login_code = AppSP.getString("SOCKET_MAIN_CODE");
			/**
			 * 区号 86 使用高德地图
			 */
			if(!TextUtils.isEmpty(login_code) && login_code.equals("86")){
				
				Intent mgaodeIntent = new Intent(ModifyGuardSetActivity.this,GaodeGuardAddressActivity.class);
				mgaodeIntent.putExtra("ismodify", true);
				mgaodeIntent.putExtra("LATLON", mBean.getLatLon());
				mgaodeIntent.putExtra("radius", mBean.getRadius());
				startActivityForResult(mgaodeIntent,CODE_ADDRESSCODE);
				break;
			}
			// The current place is passed to GoogleGuardAddressActivity. Its result arrives under
			// REQUEST_RADIUS_PICKER, which updates only the radius.
			Intent intent = new Intent(this, GoogleGuardAddressActivity.class);
			intent.putExtra("latlon", mBean.getLatLon());
			intent.putExtra("name", mBean.getTitle());
			intent.putExtra("address", mBean.getLocation());
			intent.putExtra("radius", mBean.getRadius());
			startActivityForResult(intent, REQUEST_RADIUS_PICKER);
		}
			break;
		case R.id.babyguard_set_title:{
			Intent intent = new Intent(this, TitleActivity.class);
			startActivityForResult(intent, CODE_TITLE);
		}
			break;
		case R.id.babyguard_set_repeat:
			Intent intent = new Intent(this, WeekActivity.class);
			intent.putExtra("INTENT_MODIFY", true);
			intent.putExtra("INTENT_KEY_GUARD_WEEK", mBean.getWeekDate());
			startActivityForResult(intent, CODE_WEEKCODE);
			break;
		case R.id.babyguard_set_addtime:
			Intent timeintent = new Intent(this, TimeSlotActivity.class);
			startActivityForResult(timeintent, CODE_TIMEADDCODE);
			break;
		}
	}
	
	
	private void registerEvent(){
		// The string names the public handler method below, so the two must stay the same.
		registerCallBack(CommandEnum.modOrAddGuardInfo, "modOrAddGuardInfo");
	}
	
	/**
	 * Handles the server reply to save. A code other than 1 goes to AppConstant's handler, and the
	 * screen stays open. On success, setResult and finish run through mHandler, which was created
	 * with the activity on its own thread, so they run on that thread. It returns null, so no
	 * follow-up request is sent.
	 */
	public SocketRequest modOrAddGuardInfo(SocketResponse response){
		mHandler.sendEmptyMessage(WHAT_DISSIMISS);
		if(response.getRspCode() != 1){
			AppConstant.self().handleResponseCode(response.getRspCode());
		} else {//成功
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					setResult(RESULT_OK);
					finish();
				}
			});
		}

		return null;
	}
	
	/**
	 * One time-slot row. tag links it to its view's tag, and timeId comes from the database for
	 * slots that were loaded there.
	 */
	private class MessageItem{
		public String start, end, msg;
		public View view;
		public int timeId;
		public int tag;
	}
	
	
	/**
	 * Checks in this order: a title, then both coordinates and a location, then at least one slot.
	 * The first failure shows its toast and stops. It then copies both toggles into mBean and
	 * builds the DefendItem keyed by the server-side defend id. The screen stays open until
	 * modOrAddGuardInfo receives the reply.
	 */
	private void save(){
		if(TextUtils.isEmpty(mBean.getTitle())){
			Toast.makeText(this, getResources().getString(R.string.babyguard_set_warn1), Toast.LENGTH_SHORT).show();
			return;
		}
		if( TextUtils.isEmpty(mBean.getLatLon()) ||
				TextUtils.isEmpty(mBean.getLocation())){
			Toast.makeText(this, getResources().getString(R.string.babyguard_set_warn2), Toast.LENGTH_SHORT).show();
			return;
		}
		if(mList.size() == 0){
			Toast.makeText(this, getResources().getString(R.string.babyguard_set_warn3), Toast.LENGTH_SHORT).show();
			return;
		}
		if(openBt.isChecked()){
			mBean.setStatus(1);
		} else {
			mBean.setStatus(0);
		}
		if(disturbBt.isChecked()){
			mBean.setNotDisturb(1);
		} else {
			mBean.setNotDisturb(0);
		}
		WatchInfo.DefendItem.Builder builder = WatchInfo.DefendItem.newBuilder();
		builder.setItemId(mBean.getDefendId());
		builder.setTitle(mBean.getTitle());
		builder.setLocation(mBean.getLocation());
		builder.setLatLon(mBean.getLatLon());
		builder.setRadius(mBean.getRadius());
		builder.setNotDisturb(mBean.getNotDisturb());
		builder.setStatus(mBean.getStatus());
		// An empty week is sent as an empty JSON array, "[]", rather than as an empty string.
		if(TextUtils.isEmpty(mBean.getWeekDate())){	
			builder.setWeekDate(new JSONArray().toString());
		} else {
			builder.setWeekDate(mBean.getWeekDate());
		}
		for (int i=0;i<mList.size();i++) {
			WatchInfo.DefendItemTime.Builder defendTimeBuilder = WatchInfo.DefendItemTime.newBuilder();
			defendTimeBuilder.setTimeId(mList.get(i).timeId);
			defendTimeBuilder.setStart(mList.get(i).start);
			defendTimeBuilder.setEnd(mList.get(i).end);
			builder.addTimeList(defendTimeBuilder);
		}
		sendRequest(CommandEnum.modOrAddGuardInfo, builder.build().toByteArray());
	}
}
