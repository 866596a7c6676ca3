/*
 * Builds one geofence entry for a watch on a form screen and sends it to the server. Each form row
 * opens a sub-screen with startActivityForResult, and onActivityResult copies the returned title,
 * place, radius, week days or time slot into the shared GuardSetting mBean and into the on-screen
 * labels. Time slots are kept in mList, and each one is paired with an ExLinearLayout row and a
 * tag taken from positionMarker, so edits and deletes find a slot by its tag rather than its
 * index. save validates the bean and the slot list, fills a WatchInfo.DefendItem and sends it.
 * modOrAddGuardInfo, registered by name in doBusiness, handles the reply and closes the screen on
 * success.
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
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.gaode.GaodeGuardAddressActivity;
import com.galtefen.watch.ui.google.GoogleGuardAddressActivity;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.StringUtil;
import com.galtefen.watch.view.ExLinearLayout;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 电子栅栏
 *
 */
public class GuardSetActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Extra keys shared with TimeSlotActivity when a slot is modified; EXTRA_POSITION carries the
	 * slot's tag, not its index in mList.
	 */
	public static final String EXTRA_START = "EXTRA_START";
	public static final String EXTRA_END = "EXTRA_END";
	public static final String EXTRA_POSITION = "EXTRA_POSITION";
	
	private LinearLayout root;
	
	private ImageView backBt;
	private TextView bt_save;
	private ToggleButton openBt, disturbBt;
	private RelativeLayout titleLayout, locationLayout, regionLayout, addtimeLayout, repeatLayout;
	private TextView title_val, location_val, region_val, weekTv;
	private LinearLayout mLinearLayout;
	
	/**
	 * Becomes true once the user picks a title on TitleActivity, and from then on titles suggested
	 * by the map pickers no longer overwrite it.
	 */
	private boolean isDefineTitle = false;
	
	/**
	 * The guard being built; onActivityResult fills it field by field and save reads it.
	 */
	GuardSetting mBean = new GuardSetting();
	
	//修改保存传递传递过来的位置
	private int positionMarker = 1;
	
	/**
	 * Request codes that route results in onActivityResult, so each value must stay distinct.
	 */
	private int CODE_TITLE = 9;
	private int REQUEST_PLACE_PICKER = 10;
	private int CODE_TIMEADDCODE = 13;
	private int CODE_WEEKCODE = 14;
	private int CODE_TIMEMODIFY = 15;
	private int REQUEST_RADIUS_PICKER = 16;
	private int CODE_ADDRESSCODE = 17;

	private final int WAHT_DISSMISS = 1;
	
	/**
	 * Created without a Looper, so it is bound to the thread that constructs the activity;
	 * modOrAddGuardInfo posts its finish step through it.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == WAHT_DISSMISS){

			}
		};
	};
	
	@Override
	protected int bindView() {
		return R.layout.layout_guard_setting;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.babyguard_set_title));
		
		root = (LinearLayout) findViewById(R.id.guard_setting_root);
		
		backBt = (ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		
		openBt = (ToggleButton) findViewById(R.id.babyguard_set_open);
		// A new guard starts enabled with do-not-disturb off; save turns these checked states into
		// status and notDisturb values of 1 or 0.
		openBt.setChecked(true);
		
		disturbBt = (ToggleButton) findViewById(R.id.babyguard_set_disturbbt);
		disturbBt.setChecked(false);
		
		bt_save = (TextView) findViewById(R.id.title_edit);
		bt_save.setText(getResources().getString(R.string.babyguard_set_save));
		bt_save.setOnClickListener(this);
		
		titleLayout = (RelativeLayout) findViewById(R.id.babyguard_set_title);
		locationLayout = (RelativeLayout) findViewById(R.id.babyguard_set_location);
		regionLayout = (RelativeLayout) findViewById(R.id.babyguard_set_region);
		addtimeLayout =(RelativeLayout) findViewById(R.id.babyguard_set_addtime);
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
		
		//初始化数据
		region_val.setText(AppConstant.default_radius + "m");
		// The label and the bean both start at the default radius, so save has a radius even if
		// the region row is never opened.
		mBean.setRadius(AppConstant.default_radius);
		
		mLinearLayout = (LinearLayout) findViewById(R.id.babyguard_set_swipview);
		// Until a week set is picked, the label reads "never" and save sends an empty JSON array.
		weekTv.setText(R.string.babyguard_set_never);
	}

	@Override
	protected void doBusiness() {
		//注册监听
		registerEvent();
		//初始化数据
		GuardTime guardTime = new GuardTime();
		// Seeds one all-day slot, so mList starts with one entry tagged 1, and the empty-list
		// check in save only trips after the user deletes every slot.
		guardTime.setStart("00:00");
		guardTime.setEnd("23:59");
		updateTime(guardTime);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The mainland map screen returns address, lat, lon, radius and a suggested title as
		// extras. Coordinates are stored as "lat,lon", so 31.2 and 121.5 give "31.2,121.5", and a
		// missing coordinate becomes 0.
		if(requestCode == CODE_ADDRESSCODE){//国内
			if(resultCode == RESULT_OK){
				String address = data.getStringExtra("guard_address");
				mBean.setLocation(address);
				
				double lat = data.getDoubleExtra("guard_lat", 0);
				double lon = data.getDoubleExtra("guard_lon", 0);
				String latlon = String.valueOf(lat)+","+String.valueOf(lon);
				mBean.setLatLon(latlon);
				
				// A missing radius falls back to AppConstant.default_radius here, while the
				// REQUEST_RADIUS_PICKER branch falls back to 200.
				int radius = data.getIntExtra("guard_radius", AppConstant.default_radius);
				mBean.setRadius(radius);
				
				// The suggested title is applied only while the user has not chosen one, and an
				// empty suggestion is ignored.
				if(!isDefineTitle){
					String title = data.getStringExtra("guard_title");
					if(!TextUtils.isEmpty(title)){
						mBean.setTitle(title);
						title_val.setText(StringUtil.checkLength(title));
					}
				}
				
				if(!TextUtils.isEmpty(address)){
					location_val.setText(StringUtil.checkLength(address));
				}
				
				region_val.setText(radius+"m");
			}
		}else if(requestCode == REQUEST_PLACE_PICKER){//添加国外
			// For a PlacePicker result, the address is used as the location text, and the place
			// name is used instead when the address is empty.
			if (resultCode == RESULT_OK) {
				Place place = PlacePicker.getPlace(data, this);
	            final CharSequence name = place.getName();
	            final CharSequence address = place.getAddress();
	            PlacePicker.getAttributions(data);
	            LatLng latlng = place.getLatLng();

	            CharSequence str = null;
	            if (TextUtils.isEmpty(address)) {
	                str = name;
	            } else {
	                str = address;
	            }
	            mBean.setLocation(str.toString());
	            
	            double lat = latlng.latitude;
				double lon = latlng.longitude;
				String latlon = String.valueOf(lat)+","+String.valueOf(lon);
				mBean.setLatLon(latlon);
				
				if(!isDefineTitle && !TextUtils.isEmpty(name)){
					mBean.setTitle(name.toString());
					
					title_val.setText(StringUtil.checkLength(name.toString()));
				}
				
				if(!TextUtils.isEmpty(str)){
					location_val.setText(StringUtil.checkLength(str.toString()));
				}
			}
		}else if(requestCode == CODE_TIMEADDCODE){
			if(resultCode == RESULT_OK){
				String start = data.getStringExtra("TIME_FROM");
				String end = data.getStringExtra("TIME_END");
				
				// Each new slot is appended as a new row through the one-argument updateTime.
				GuardTime guardTime = new GuardTime();
				guardTime.setStart(start);
				guardTime.setEnd(end);
				
				updateTime(guardTime);
			}
		}else if(requestCode == CODE_TIMEMODIFY){
			if(resultCode == RESULT_OK){
				String start = data.getStringExtra("TIME_FROM");
				String end = data.getStringExtra("TIME_END");
				// position is the row tag that setClick sent. A default of 0 matches no row
				// because tags start at 1, so updateTime then changes nothing.
				int position = data.getIntExtra(EXTRA_POSITION, 0);
				
				updateTime(position, start, end);
			}
		}else if(requestCode == CODE_WEEKCODE){
			if(resultCode == RESULT_OK){
				String weekJson = data.getStringExtra("INTENT_KEY_GUARD_WEEK_RET");
				
				// DateUtil turns the week JSON into readable text, and empty text shows "never".
				// The bean is updated only for non-empty JSON, so an earlier choice stays stored
				// when an empty string comes back.
				String text = DateUtil.getFirendlyWeekDate(weekJson);
				if(TextUtils.isEmpty(text)){
					weekTv.setText(R.string.babyguard_set_never);
				}else{
					weekTv.setText(text + "");
				}
				
				//更新数据
				if(!TextUtils.isEmpty(weekJson)){
					mBean.setWeekDate(weekJson);
				}
			}
		}else if(requestCode == CODE_TITLE){
			if(resultCode == RESULT_OK){
				String title = data.getStringExtra("INTENT_KEY_GUARD_TITLE_RET");
				
				mBean.setTitle(title);
				title_val.setText(StringUtil.checkLength(title));
				
				isDefineTitle  = true;
			}
		}else if(requestCode == REQUEST_RADIUS_PICKER){
			if(resultCode == RESULT_OK){
				// The Google region screen returns only a radius; location and coordinates keep
				// the values already in mBean.
				int radius = data.getIntExtra("guard_radius", 200);
				mBean.setRadius(radius);
				
				region_val.setText(radius+"m");
			}
		}
	}

	/**
	 * One time slot. tag is its fixed id from positionMarker, view is its row in mLinearLayout,
	 * and start and end are what save sends.
	 */
	private class MessageItem{
		public View view;
		public int tag;
		public String msg;
		public String start;
		public String end;
	}
	
	/**
	 * A tap opens TimeSlotActivity in modify mode with this slot's times and the tag read from the
	 * view, and a long press asks before deleting. The listeners capture start and end, so after
	 * an edit updateTime calls this again to replace them with listeners that hold the new times.
	 */
	private void setClick(final ExLinearLayout linear, final String start, final String end, final int tag){
		linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuardSetActivity.this,TimeSlotActivity.class);
				intent.putExtra("INTENT_MODIFY", true);
				intent.putExtra(EXTRA_START, start);
				intent.putExtra(EXTRA_END, end);
				intent.putExtra(EXTRA_POSITION, ((Integer)linear.getTag()).intValue());
		        startActivityForResult(intent, CODE_TIMEMODIFY);
			}
		});
		
		linear.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				new AlertDialog(GuardSetActivity.this).builder()
				.setMsg(getString(R.string.babyguard_set_deletetime) + start +"-"+end + "?")
				.setPositiveButton(getString(R.string.app_ok), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						//移除集合中数据
						for(int i=0; i<mList.size(); i++){
							// The slot is removed by tag, so the remaining rows keep their tags
							// and their existing "period N" titles.
							if(mList.get(i).tag == tag){
								mList.remove(i);
								
								break;
							}
						}
						
						//移除在父视图中item
						mLinearLayout.removeView(linear);
					}
				}).setNegativeButton(getString(R.string.app_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						//不做处理
					}
				}).show();
				// Returning true consumes the long press, so no normal click fires after the
				// dialog opens.
				return true;
			}
		});
	}
	
	//添加时间段
	private void updateTime(GuardTime item){
		// num counts the rows already present, so titles are 1-based: with two slots, the new row
		// is titled with the period text plus "3".
		int num = mList.size();
		
		//add footView
		ExLinearLayout linear = new ExLinearLayout(this);
		
		linear.setTitle(getResources().getString(R.string.babyguard_set_period) + (num+1));
		linear.setMsg(item.getStart() + "-" + item.getEnd());
		// The view and the item carry the same tag. positionMarker only grows, so tags are never
		// reused: after adding tags 1, 2 and 3 and deleting 2, the next slot gets 4.
		linear.setTag(positionMarker);
		MessageItem messageItem = new MessageItem();
		messageItem.start = item.getStart();
		messageItem.end = item.getEnd();
		messageItem.view = linear;
		messageItem.tag = positionMarker;
		
		mList.add(messageItem);
				
		mLinearLayout.addView(linear);
		
		positionMarker++;
		
		setClick(linear,item.getStart(),item.getEnd(),messageItem.tag);
	}
	
	private void updateTime(int position, String start, String end){
		// An index of -1 means no row has this tag, and in that case nothing is changed.
		int index  = -1;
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
			linear.setMsg(start + "-" + end);
			
			//设置监听
			setClick(linear, start, end, position);
		}
		
	}
	
	/**
	 * Insertion order is kept, and it is also the order in which save sends the slots.
	 */
	private List<MessageItem> mList = new ArrayList<MessageItem>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.babyguard_set_title:
			startActivityForResult(new Intent(this, TitleActivity.class), CODE_TITLE);
			break;
		case R.id.babyguard_set_location:
			// The code "86" stored under SOCKET_MAIN_CODE selects the Gaode map picker; any other
			// or missing code uses the Google PlacePicker.
			String login_code = AppSP.getString("SOCKET_MAIN_CODE");
			if(!TextUtils.isEmpty(login_code) && login_code.equals("86")){
				 //进入高德地图选址
				startActivityForResult(new Intent(this, GaodeGuardAddressActivity.class), CODE_ADDRESSCODE);
			}else{
				try {
					PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
					Intent intent = intentBuilder.build(this);
					startActivityForResult(intent, REQUEST_PLACE_PICKER);
				} catch (GooglePlayServicesRepairableException e) {
				} catch (GooglePlayServicesNotAvailableException e) {
				}
			}
			break;
		case R.id.babyguard_set_region:
			// A radius can only be set once a location exists, because the Google screen is
			// centred on the stored coordinates.
			if(TextUtils.isEmpty(mBean.getLatLon())){
				  Toast.makeText(GuardSetActivity.this, R.string.babyguard_set_loc_null, Toast.LENGTH_SHORT).show();
				  return;
			}
			
			//条件判断
			String logincode = AppSP.getString("SOCKET_MAIN_CODE");
			if(!TextUtils.isEmpty(logincode) && logincode.equals("86")){
				//国内区域添加
				Intent intent = new Intent(this, GaodeGuardAddressActivity.class);
		        // The mainland branch reuses CODE_ADDRESSCODE, so its result replaces location,
		        // coordinates and radius together. The other branch passes the current point,
		        // title and address to the Google screen.
		        startActivityForResult(intent,CODE_ADDRESSCODE);
			}else{
				//国外区域添加
				Intent intent = new Intent(this, GoogleGuardAddressActivity.class);
				intent.putExtra("latlon", mBean.getLatLon());
				intent.putExtra("name", mBean.getTitle());
				intent.putExtra("address", mBean.getLocation());
				startActivityForResult(intent, REQUEST_RADIUS_PICKER);
			}
			
			break;
		case R.id.babyguard_set_addtime:
			startActivityForResult(new Intent(this, TimeSlotActivity.class), CODE_TIMEADDCODE);
			break;
		case R.id.babyguard_set_repeat:
			startActivityForResult(new Intent(this, WeekActivity.class), CODE_WEEKCODE);
			break;
		case R.id.title_edit:
			save();
			break;
		default:
			break;
		}
	}
	
	//////////////////////////////////////////////////数据请求/////////////////////////////////////////////////////////
	/**
	 * 注册监听
	 */
	private void registerEvent(){
		registerCallBack(CommandEnum.modOrAddGuardInfo, "modOrAddGuardInfo");
	}
	
	/**
	 * Invoked by name through registerCallBack. A response code of 1 is success; any other code
	 * goes to AppConstant's handler and the screen stays open. On success, setResult and finish
	 * are posted through mHandler so that they run on the handler's thread.
	 */
	public SocketRequest modOrAddGuardInfo(SocketResponse resp){
		mHandler.sendEmptyMessage(WAHT_DISSMISS);
		 if(resp.getRspCode() != 1){
			 AppConstant.self().handleResponseCode(resp.getRspCode());
        }else{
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
	
	
	////////////////////////////////////////////保存///////////////////////////////////////////
	private void save(){
		//合法性判断
		boolean res = (TextUtils.isEmpty(mBean.getTitle()));
		// Checks run in order: title, then coordinates and location, then at least one slot. The
		// first failure shows a toast and stops the save.
		if(res){
			Toast.makeText(GuardSetActivity.this, getResources().getString(R.string.babyguard_set_warn1), Toast.LENGTH_SHORT).show();
			return;
		}
		
		res = (TextUtils.isEmpty(mBean.getLatLon()) || TextUtils.isEmpty(mBean.getLocation()));
		if(res){
			Toast.makeText(GuardSetActivity.this, getResources().getString(R.string.babyguard_set_warn2), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(mList.size() == 0){
			Toast.makeText(GuardSetActivity.this, getResources().getString(R.string.babyguard_set_warn3), Toast.LENGTH_SHORT).show();
			return;
		}
		
		//更新item
		//设置状态
		if(openBt.isChecked()){
			mBean.setStatus(1);
		}else{
			mBean.setStatus(0);
		}
		
		if(disturbBt.isChecked()){
			mBean.setNotDisturb(1);
		}else{
			mBean.setNotDisturb(0);
		}
		
		//开始构造栅栏数据
		WatchInfo.DefendItem.Builder builder = WatchInfo.DefendItem.newBuilder();
		// Bean fields are copied into the protobuf builder; status and notDisturb were set just
		// above from the toggles.
		builder.setTitle(mBean.getTitle());
		builder.setLocation(mBean.getLocation());
		builder.setLatLon(mBean.getLatLon());
		builder.setRadius(mBean.getRadius());
		builder.setStatus(mBean.getStatus());
		builder.setNotDisturb(mBean.getNotDisturb());
		
		//处理WeekDate
		if(!TextUtils.isEmpty(mBean.getWeekDate())){
			builder.setWeekDate(mBean.getWeekDate());
		}else{
			// With no week days chosen, the string "[]" from an empty JSONArray is sent.
			JSONArray jsonArray = new JSONArray();
			builder.setWeekDate(jsonArray.toString());
		}
		
		//处理时间片段
		for(int i=0; i<mList.size(); i++){
			// Each slot in mList becomes one DefendItemTime, in list order.
			WatchInfo.DefendItemTime.Builder defendTimeBuilder = WatchInfo.DefendItemTime.newBuilder();
			defendTimeBuilder.setStart(mList.get(i).start);
			defendTimeBuilder.setEnd(mList.get(i).end);
			
			builder.addTimeList(defendTimeBuilder);
		}
		
		// The serialized item is sent under modOrAddGuardInfo, and the reply comes back through
		// the callback registered in registerEvent.
		sendRequest(CommandEnum.modOrAddGuardInfo, builder.build().toByteArray());
	}
}
