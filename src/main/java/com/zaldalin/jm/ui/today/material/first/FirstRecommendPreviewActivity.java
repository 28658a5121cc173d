/*
 * Preview screen for the first self-introduction that loads no data of its own: the back icon
 * closes it and the edit text opens FirstRecommendEditActivity.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.view.View;

import butterknife.OnClick;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;

/**
 *  第一次自我介绍 预览
 */
public class FirstRecommendPreviewActivity extends BaseActivity {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_recommend_preview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * btn_save is bound but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.back_iv, R.id.txt_edit, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.txt_edit:
                //编辑
                ActivityNavigator.start(this, FirstRecommendEditActivity.class, false);
                break;
            default:
                break;
        }
    }
}
