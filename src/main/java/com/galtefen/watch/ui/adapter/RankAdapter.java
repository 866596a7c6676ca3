/*
 * Displays a step-count ranking. Each RankInfo row shows its place, name, steps, follow count, an
 * avatar, and a progress bar scaled against the top entry's steps. The row whose baby id matches
 * the current watch's baby id gets a highlight background; that id is read once from
 * ManagerFactory at construction. Tapping the follow area of an entry not yet followed notifies an
 * optional FollowListener. It also raises the count on screen and in the RankInfo, stores the
 * count through ManagerFactory and blocks further taps on that row.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtefen.watch.database.model.RankInfo;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RankAdapter extends BaseAdapter {
	private Context mContext;
	private List<RankInfo> mList;
	private FollowListener followListener;
	private String babyID;
	/**
	 * Steps of the first entry, used as 100% for the progress bars. It starts at 1 and is replaced
	 * each time position 0 is bound.
	 */
	private int MaxSteps=1;
	public  RankAdapter(Context context,List<RankInfo> list){
		this.mContext=context;
		this.mList=list;
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watchInfo = manager.getWatchInfo();
		babyID = watchInfo.getBabyId();
	}
	public void setFollowListener(FollowListener followListener){
		this.followListener=followListener;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public RankInfo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if(convertView==null){
			viewHoder=new ViewHoder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.layout_pedometer_item, null);
			viewHoder.head=(ImageView) convertView.findViewById(R.id.pedometer_rank_head);
			viewHoder.name=(TextView) convertView.findViewById(R.id.pedometer_rank_name);
			viewHoder.rankTv=(TextView) convertView.findViewById(R.id.pedometer_rank_rank);
			viewHoder.stepTv=(TextView) convertView.findViewById(R.id.pedometer_rank_mark);
			viewHoder.followsTv=(TextView) convertView.findViewById(R.id.pedometer_rank_num);
			viewHoder.progressBar=(ProgressBar) convertView.findViewById(R.id.pedometer_rank_progress);
			viewHoder.followIv=(ImageView) convertView.findViewById(R.id.pedometer_rank_follow);
			viewHoder.followlayout=(LinearLayout) convertView.findViewById(R.id.pedometer_rank_followlayout);
			viewHoder.item=convertView.findViewById(R.id.pedometer_rank_item);
			convertView.setTag(viewHoder);
		}else{
			viewHoder=(ViewHoder) convertView.getTag();
		}
		
		final RankInfo rankInfo=getItem(position);
		// the first entry has the most steps and scales the progress bars
		if(position==0){
			MaxSteps=rankInfo.getSteps();
		}
		if(rankInfo!=null){
			viewHoder.name.setText(""+rankInfo.getName());
		}
		String babyId = rankInfo.getBabyId();
		// Only the current watch's own entry gets the item_select background; every other row is
		// reset to item_press_up so recycled rows lose the highlight.
		if (!TextUtils.isEmpty(babyId)&&babyID.equals(babyId)) {
			viewHoder.item.setBackgroundResource(R.color.item_select);
		}else{
			viewHoder.item.setBackgroundResource(R.color.item_press_up);
			
		}
		// The place shown is the list position plus one, so the list must already be in ranking
		// order.
		viewHoder.rankTv.setText(""+(position+1));
		viewHoder.stepTv.setText(""+rankInfo.getSteps());
		viewHoder.followsTv.setText(""+rankInfo.getFollows());
		 // An entry already followed shows the red icon and has its handler cleared, because a
		 // recycled row may still carry the handler of an earlier, unfollowed entry.
		 if(rankInfo.getIsFollow()){
			 viewHoder.followIv.setImageResource(R.drawable.icon_praise_red);
			 viewHoder.followlayout.setOnClickListener(null);
		 }else{
			 viewHoder.followIv.setImageResource(R.drawable.icon_praise_grey);
			 // A final copy of the holder lets the click handler update this row's views.
			 final ViewHoder hoder=viewHoder;
			 viewHoder.followlayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(followListener!=null){
							followListener.onFollow(rankInfo.getBabyId());
						}
						// The screen is updated first, then the model: 4 follows are shown as 5,
						// and setFollows then stores the same 5 in rankInfo.
						hoder.followIv.setImageResource(R.drawable.icon_praise_red);
						Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale);
						hoder.followIv.startAnimation(anim);
						hoder.followsTv.setText(""+(rankInfo.getFollows()+1));
						rankInfo.setIsFollow(true);
						rankInfo.setFollows(rankInfo.getFollows()+1);
						ManagerFactory manager = ManagerFactory.getManager();
						// Stores the new count keyed by the entry's tag and baby id, then removes
						// the handler so the row can be followed only once.
						manager.updateRankFollows(rankInfo.getTag(),rankInfo.getBabyId(), rankInfo.getFollows());
						hoder.followlayout.setOnClickListener(null);
					}
				});
		 }
		// Example: 3000 steps against a MaxSteps of 6000 gives round(0.5 * 100) = 50.
		int progress=Math.round(((float)rankInfo.getSteps()/(float)MaxSteps)*100);
		viewHoder.progressBar.setProgress(progress);
		Drawable draw= mContext.getResources().getDrawable(R.drawable.progressbar_horizonta_blue);
		viewHoder.progressBar.setProgressDrawable(draw);
		
		String icon=rankInfo.getIcon();
		// Without an icon url, the default head image replaces whatever a recycled row showed.
		if(!TextUtils.isEmpty(icon)){
			Picasso.with(mContext).load(icon).into(viewHoder.head);
		}else{
			viewHoder.head.setImageResource(R.drawable.icon_head);
		}
		
		return convertView;
	}
	
	private class ViewHoder{
		View item;
		ImageView head;
		TextView name;
		TextView rankTv;
		TextView stepTv;
		TextView followsTv;
		ImageView followIv;
		ProgressBar progressBar;
		LinearLayout followlayout;
	}
	public interface FollowListener{
		void onFollow(String babyId);
	}
}
