/*
 * Shows a step-count ranking: each row has a rank number, name, steps, follow count, a progress
 * bar scaled against the first row's steps, and a follow control. The constructor reads the
 * current watch's baby id so that baby's row is highlighted. Tapping the follow control on a row
 * not yet followed notifies the FollowListener, updates the row's icon and count at once, writes
 * the new count to the bean and through ManagerFactory.updateRankFollows, and then removes the
 * click handler so a second tap does nothing.
 */
package com.galtefen.watch.adapter;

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
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private Context mContext;
    private List<RankInfo> mList;
    /**
     * Step count of the row at position 0, used as the 100% mark for every progress bar; starts at
     * 1.
     */
    private int MaxSteps = 1;
    private FollowListener followListener;
    /**
     * Baby id of the current watch, read once at construction; the row with the same id gets the
     * selected background.
     */
    private String babyID;
    public RankAdapter(Context mContext, List<RankInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
        ManagerFactory manager = ManagerFactory.getManager();
        WatchInfoBean watchInfoBean = manager.getWatchInfo();
        babyID = watchInfoBean.getBabyId();
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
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
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pedometer_item, null);
            viewHoder.head = convertView.findViewById(R.id.pedometer_rank_head);
            viewHoder.name = convertView.findViewById(R.id.pedometer_rank_name);
            viewHoder.rankTv = convertView.findViewById(R.id.pedometer_rank_rank);
            viewHoder.stepTv = convertView.findViewById(R.id.pedometer_rank_mark);
            viewHoder.followsTv = convertView.findViewById(R.id.pedometer_rank_num);
            viewHoder.progressBar = convertView.findViewById(R.id.pedometer_rank_progress);
            viewHoder.followIv = convertView.findViewById(R.id.pedometer_rank_follow);
            viewHoder.followlayout = convertView.findViewById(R.id.pedometer_rank_followlayout);
            viewHoder.item = convertView.findViewById(R.id.pedometer_rank_item);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        final RankInfo rankInfo = getItem(position);
        // The value is refreshed only when position 0 is bound, so other rows use whatever was
        // stored by the last bind of position 0.
        if (position == 0) {
            //当list是以steps的数量从大到小排序的时候获取最大的步速
            MaxSteps = rankInfo.getSteps();
        }

        if (rankInfo != null) {
            viewHoder.name.setText(rankInfo.getName() + "");
        }


        String babyId = rankInfo.getBabyId();
        // isEmpty guards the row's id; equals is called on the stored babyID.
        if (!TextUtils.isEmpty(babyId) && babyID.equals(babyId)) {
            viewHoder.item.setBackgroundResource(R.color.item_select);
        } else {
            viewHoder.item.setBackgroundResource(R.color.item_press_up);
        }

        // Rank is the 1-based list position, e.g. position 0 shows 1, so list order is the
        // ranking.
        viewHoder.rankTv.setText((position + 1) + "");
        viewHoder.stepTv.setText(rankInfo.getSteps() + "");
        viewHoder.followsTv.setText(rankInfo.getFollows() + "");

        if (rankInfo.getIsFollow()) {
            //已经关注
            viewHoder.followIv.setImageResource(R.drawable.icon_praise_red);
            // Clearing the listener matters because the row may be recycled from an unfollowed row
            // that still had one.
            viewHoder.followlayout.setOnClickListener(null);
        } else {
            viewHoder.followIv.setImageResource(R.drawable.icon_praise_grey);

            // Final copy so the anonymous listener can reach this row's views.
            final ViewHoder hoder = viewHoder;
            viewHoder.followlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followListener != null) {
                        followListener.onFollow(rankInfo.getBabyId());
                    }
                    hoder.followIv.setImageResource(R.drawable.icon_praise_red);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale);
                    hoder.followIv.startAnimation(anim);
                    // The shown count is computed from the old value before setFollows below, e.g.
                    // 4 follows shows 5 and the bean then stores 5.
                    hoder.followsTv.setText((rankInfo.getFollows() + 1) + "");
                    rankInfo.setIsFollow(true);
                    rankInfo.setFollows(rankInfo.getFollows() + 1);
                    ManagerFactory manager = ManagerFactory.getManager();
                    // Persists the incremented follow count under the rank info's tag and baby id.
                    manager.updateRankFollows(rankInfo.getTag(), rankInfo.getBabyId(), rankInfo.getFollows());
                    hoder.followlayout.setOnClickListener(null);
                }
            });
        }

        // Percent of the leader's steps, rounded: 3000 of 8000 steps gives 37.5, shown as 38. A
        // row with more steps than MaxSteps exceeds 100, which ProgressBar clamps to its max.
        int progress = Math.round(((float) rankInfo.getSteps() / (float) MaxSteps) * 100);
        viewHoder.progressBar.setProgress(progress);
        // The progress drawable is fetched and set again on every bind.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.progressbar_horizonta_blue);
        viewHoder.progressBar.setProgressDrawable(drawable);


        String icon = rankInfo.getIcon();
        // An empty icon URL falls back to the default head drawable.
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(mContext).load(icon).into(viewHoder.head);
        } else {
            viewHoder.head.setImageResource(R.drawable.icon_head);
        }
        return convertView;
    }


    private class ViewHoder {
        ImageView head;
        TextView name;
        TextView rankTv;
        TextView stepTv;
        TextView followsTv;
        ProgressBar progressBar;
        ImageView followIv;
        LinearLayout followlayout;
        View item;
    }

    /**
     * Receives the baby id of the row the user followed.
     */
    public interface FollowListener {
        void onFollow(String babyId);
    }

}
