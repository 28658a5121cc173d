/*
 * Shows the string passed in the content extra in a link-aware text view under a title bar whose
 * left button closes the screen. onCreate binds the views, sets up the title bar, then sets the
 * text.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.zaldalin.jm.R;

/**
 * 长文本
 */
public class LongTextActivity extends AppCompatActivity {
    @BindView(R.id.ctb_fcof_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tv_content)
    AutoLinkTextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_text);
        ButterKnife.bind(this);

        initTitleBar();

        // A missing extra gives null, which is passed to setText as is.
        String consts = getIntent().getStringExtra("content");

        tv_content.setText(consts);
    }

    /**
     * The left side gets a back icon, back text and a dark text color; tapping it finishes this
     * activity.
     */
    private void initTitleBar() {
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextLeft(R.string.back);
        mTitleBar.setTextCenter(R.string.bottom_bar_circle);
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LongTextActivity.this.finish();
            }
        });
    }
}
