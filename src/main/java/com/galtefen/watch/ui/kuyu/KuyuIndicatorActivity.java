/*
 * Shows a four-page swipeable image guide, with Chinese or English artwork chosen from the device
 * locale. initView inflates all four pages up front into viewpager_item, and the inner adapter
 * adds and removes those same View objects by position, so the list and getCount must agree on
 * four pages. Tapping the fourth page opens LoginActivity unless the launching intent's "activity"
 * extra is "about", and then finishes this screen in both cases.
 */
package com.galtefen.watch.ui.kuyu;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Locale;

public class KuyuIndicatorActivity extends BaseActivity{
        private ViewPager viewPager;
        private ArrayList<View> viewpager_item = new ArrayList<View>();
        /**
         * Value of the launching intent's "activity" extra. It is null when the extra is absent,
         * which does not equal "about" and so leads to the login screen.
         */
        private String activity;

        @Override
        protected int bindView() {
            return R.layout.activity_indicator;
        }

        @Override
        protected void initView() {
            activity = getIntent().getStringExtra("activity");
            Locale locale = getResources().getConfiguration().locale;
            // Locale.getLanguage gives a lowercase ISO code such as "zh" for any Chinese locale.
            // Any other code, or an empty one, selects the English images below.
            String language = locale.getLanguage();
            viewPager = (ViewPager)findViewById(R.id.indicator_vp);
            // The page count of 4 here must match getCount, because the adapter reads
            // viewpager_item by position 0 to 3.
            for (int t = 0; t < 4; t++) {
                View view = LayoutInflater.from(this).inflate(R.layout.indicator_vp_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.indicator_item_iv);
                if(t == 0){
                    if(!TextUtils.isEmpty(language)&&"zh".equals(language)) {
                        imageView.setImageResource(R.drawable.kuyu_indicator01);
                    }else{
                        imageView.setImageResource(R.drawable.kuyu_indicator_en01);
                    }
                }else if(t == 1){
                    if(!TextUtils.isEmpty(language)&&"zh".equals(language)) {
                        imageView.setImageResource(R.drawable.kuyu_indicator02);
                    }else{
                        imageView.setImageResource(R.drawable.kuyu_indicator_en02);
                    }
                }else if(t == 2){
                    if(!TextUtils.isEmpty(language)&&"zh".equals(language)) {
                        imageView.setImageResource(R.drawable.kuyu_indicator03);
                    }else{
                        imageView.setImageResource(R.drawable.kuyu_indicator_en03);
                    }
                }else if(t == 3){
                    if(!TextUtils.isEmpty(language)&&"zh".equals(language)) {
                        imageView.setImageResource(R.drawable.kuyu_indicator04);
                    }else{
                        imageView.setImageResource(R.drawable.kuyu_indicator_en04);
                    }
                }
                viewpager_item.add(view);
            }
            viewPager.setAdapter(new MyAdapter());
            viewPager.setCurrentItem(0);
        }

        @Override
        protected void doBusiness() {

        }

        public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The listener is reattached to the fourth page each time any page is instantiated, so
            // it is in place before that page can be shown. Setting it again only replaces the
            // same behaviour.
            viewpager_item.get(3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!"about".equals(activity)) {
                        startActivity(new Intent(KuyuIndicatorActivity.this, LoginActivity.class));
                    }
                    finish();

                }
            });
            // Returns the page View itself as the key object, which is what lets isViewFromObject
            // compare by identity.
            container.addView(viewpager_item.get(position), 0);
            return viewpager_item.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No adapter state is saved, so restoreState has nothing to read back.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }

        /**
         * Removes the view from the pager but keeps it in viewpager_item, so instantiateItem can
         * add the same instance again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewpager_item.get(position));
        }
    }
}
