/*
 * Supplies four full-page guide images to a ViewPager. Each page is inflated fresh in
 * instantiateItem and removed in destroyItem, and the page view itself is the key object, which
 * isViewFromObject checks by identity. Tapping the last image opens the login screen and sets the
 * lj_first_loading preference to false; taps on the other pages do nothing.
 */
package com.zaldalin.jm.ui.start;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.util.PrefsUtil;

public class GuidePagerAdapter extends PagerAdapter {

    private Activity activity;

    public GuidePagerAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getCount(){
        // Fixed at four, matching the four cases in the switch below and the position the click
        // listener checks.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position){
        View view = LayoutInflater.from(activity).inflate(R.layout.item_other_guide_image, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.guide);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(position == 3) {
                	ActivityNavigator.startActivity(activity, LoginActivity.class, true);
                    PrefsUtil.putBoolean("lj_first_loading", false);
                }

            }
        });
        int res = -1;
        switch(position) {
            case 0:
                res = R.mipmap.guide1;
                break;
            case 1:
                res = R.mipmap.guide2;
                break;
            case 2:
                res = R.mipmap.guide3;
                break;
            case 3:
                res = R.mipmap.guide4;
                break;
        }
        // Positions outside 0 to 3 keep res at -1 and leave the image unset.
        if(res != -1) {
            img.setImageResource(res);
        }
        // The inflate call passed false for attaching, so the view is added to the container here
        // and returned as the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
