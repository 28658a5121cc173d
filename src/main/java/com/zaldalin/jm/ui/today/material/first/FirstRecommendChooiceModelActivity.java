/*
 * Shows a swipeable set of introduce templates and lets the user pick one before moving to the
 * edit screen. afterBind shows the loading layer and asks the presenter for templates. The
 * presenter then calls showIntroduceModes or showError, which hide that layer or switch it to the
 * error view. The pager is built only from a non-empty list, so the modulo indexing in the adapter
 * and in currentModel never divides by zero. afterBind also serves as the retry action, so a retry
 * repeats the whole load.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceModeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.material.contract.IntroduceModeContract;
import com.zaldalin.jm.ui.today.material.presenter.IntroduceModePresenter;
import com.zaldalin.jm.ui.today.material.first.transform.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class FirstRecommendChooiceModelActivity extends BaseActivity<IntroduceModePresenter,MerchantApi> implements IntroduceModeContract.View2{
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.vp_first)
    ViewPager mViewPager;
    /**
     * Replaced by the loaded list and read by both the adapter and currentModel, which map pager
     * positions onto it by modulo.
     */
    List<IntroduceModeInfo> modes=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_recommend_choice_model;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void afterBind() {
        super.afterBind();
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().loadIntroduceModes();
    }
    public static void start(Context context){
        context.startActivity(new Intent(context,FirstRecommendChooiceModelActivity.class));
    }
    @Override
    protected void initListeners() {
        // Tapping the status layer reruns afterBind, which shows loading again and sends a new
        // request.
        StatusLayout.getInstance((Object) this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterBind();
            }
        });
        mViewTitle.setTextCenter(R.string.setting_model);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    private void initViewPager() {
        // A negative margin makes neighbouring pages overlap, and three offscreen pages per side
        // stay alive so the zoom transformer can draw the side cards.
        mViewPager.setPageMargin(-28);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(FirstRecommendChooiceModelActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // The position is folded onto the list; with 3 modes, position 5 shows mode 5 % 3
                // = 2.
                String img=modes.get(position%modes.size()).getValue();
                Glide.with(FirstRecommendChooiceModelActivity.this).load(UserSession.resolveUrl(img)).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // endless paging; positions wrap around the mode list
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Starts at position 2, so with 3 modes the first card is modes[2] and only two pages lie
        // to its left.
        mViewPager.setCurrentItem(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private IntroduceModeInfo currentModel() {
        // Uses the same modulo mapping as instantiateItem, so the id and sort sent on "next" match
        // the card on screen.
        return modes.get(mViewPager.getCurrentItem()%modes.size());
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // Closes the picker after opening the editor, so going back from the editor skips this
        // screen.
        FirstRecommendEditActivity.start(this,null,currentModel().getId(),currentModel().getSort());
        finish();
    }

    @Override
    public void showIntroduceModes(List<IntroduceModeInfo> introduceModes) {
        StatusLayout.getInstance((Object) this).hide();
        // The response can arrive after the screen is gone; returning here keeps the pager from
        // being set up on a destroyed activity.
        if(isDestroyed()){
            return;
        }
        // A null or empty list counts as "no data" rather than a failure, so no retry button is
        // set.
        if(introduceModes!=null && introduceModes.size()>0){
            modes=introduceModes;
            initViewPager();
        }else{
            showState(true);
        }
    }
    /**
     * Sets the error layer's image and text: isEmpty selects the no-data text, otherwise the
     * load-failed text plus a retry button that reruns afterBind.
     */
    private void showState(boolean isEmpty){


        int imgResource=isEmpty?R.mipmap.icon_empty_data:R.mipmap.icon_empty_data;
        int text=isEmpty?R.string.error_no_data:R.string.load_failed;
        StatusLayout.getInstance((Object) this).setErrorImage(imgResource);
        StatusLayout.getInstance((Object) this).setErrorText(text);
        if(isEmpty)
            StatusLayout.getInstance((Object) this).hide();
        else {
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }

    @Override
    public void showError(String error) {
        // The message is dropped; every failure gets the same load-failed state with retry.
        showState(false);
    }
}
