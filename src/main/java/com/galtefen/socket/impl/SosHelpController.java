/*
 * Fetches SOS alerts page by page, saving each alert's voice clip to a file and its location to
 * storage. While the server reports more pages, it returns a new sosHelp request. On the last page
 * it plays an alert sound and notifies ResponseListener only if some page carried items, with
 * mSosReceived carrying that fact across calls.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchLocation;
import com.galtefen.po.record.MediaManager;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.CommonUtils;
import com.allero.sdk.util.FileUtil;

import java.io.File;

/**
 * sos报警，语音通知处理类
 */
public class SosHelpController {
	
	private Context mContext;
	
	// Whether any page of the current SOS fetch has held items.
	private boolean mSosReceived;
	
	public SosHelpController(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 获取SOS报警或语音通知
	 * @param resp
	 * @return
	 */
	public SocketRequest sosHelp(SocketResponse resp){
		if(resp.getRspCode()==1){
			try {
				WatchLocation.SOSList list = WatchLocation.SOSList.parseFrom(resp.getByteData());
				ManagerFactory factory=ManagerFactory.getManager();
				for(int index=0;index<list.getListCount();index++){
					WatchLocation.SOSItem item = list.getList(index);
					
					long itemId = item.getItemId();
					
					// A file name from FileUtil.getFileName() is taken for each item, with an .amr
					// extension under the voice directory.
					String voicePath = CommonUtils.getVoicePath() + File.separator + FileUtil.getFileName() + ".amr";
					boolean result = FileUtil.saveFile(voicePath, item.getVoice().toByteArray());
					int duration = 0;
					if (result) {
						float timelong = MediaManager.getAmrDuration(voicePath);
						// Duration is the rounded clip length with a floor of 1 for a saved clip:
						// 0.4 gives 1 and 2.6 gives 3; a failed save stores a null path and
						// duration 0.
						if (Math.round(timelong) < 1) {
							duration = 1;
						} else {
							duration = Math.round(timelong);
						}
					}else{
						voicePath=null;
					}
					WatchLocation.LocationInfo locInfo = item.getLocation();
					String lat = locInfo.getLat();
					String lon = locInfo.getLon();
					String location = locInfo.getLocation();
					int type = locInfo.getType();
					int radius = locInfo.getRadius();
					long locTime = locInfo.getTime();
					factory.addSos(itemId, voicePath, lat, lon, location, locTime, type, radius, duration);
				}
				
				if(list.getListCount()>0){
					mSosReceived = true;
				}
				if(list.getHasNext()){
					//还有分页需要继续获取
					return new SocketRequest(CommandEnum.sosHelp);
				}else{
					// On the last page, the sound plays and listeners are notified only if any
					// page has items.
					if(mSosReceived){
						// Cleared before the sound and hand-off so the next fetch starts fresh; a
						// code other than 1, or a parse failure, returns null and leaves the flag
						// as it was.
						mSosReceived = false;
						//播放提示音
						MediaManager.playMusic3(mContext);
						//通知刷新界面
						ResponseListener.handleRespose(resp);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
