package com.lj.common.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lj.common.R;

/**
 * Base of the web screens. Their layouts hold a back view (back_iv) and a title (tv_title).
 */
public class BaseActivity extends AppCompatActivity {

    protected View backView;
    protected TextView titleView;

    /**
     * Looks up the title bar of the content view just set and shows the title.
     */
    protected void initTitleBar(String title) {
        backView = findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.tv_title);
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
