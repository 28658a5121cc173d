/*
 * Shows the list of message types for the current member and reloads it each time the screen
 * resumes. afterBind is the single load path. It puts StatusLayout into its loading state and asks
 * MsgTypePresenter for the types, and the answer comes back through showMsgTypes or showLoadError.
 * A null or empty list is shown the same way as a failure, with a retry that runs afterBind again.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgTypeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.message.adpter.MsgAdapter;
import com.zaldalin.jm.ui.user.message.contract.MsgContract;
import com.zaldalin.jm.ui.user.message.presenter.MsgTypePresenter;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity<MsgTypePresenter, MemberRecordApi> implements MsgContract.MsgView{

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recycler_msg)
    RecyclerView mRecyclerMsg;

    /**
     * Created in initListeners and filled by showMsgTypes.
     */
    private MsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The retry click on the attached status layout runs the same load as onResume.
        StatusLayout.getInstance((Object) this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterBind()    ;
            }
        });

        mViewTitle.setTextCenter(R.string.msg_manage);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new MsgAdapter(this);
        mRecyclerMsg.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMsg.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means that coming back from another screen
        // refreshes the list.
        afterBind();
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance((Object) this).showLoading();
        // Shop members are queried by getMemberNoShop(), all other members by getMemberNoGuid().
        getPresenter().loadMsgTypes(UserSession.isShopMember()?UserSession.getUser().getMemberNoShop():UserSession.getUser().getMemberNoGuid());
    }

    @Override
    public void showMsgTypes(ArrayList<MsgTypeInfo> rows) {
        // Results that arrive after finish() has been called are dropped, so a closing screen's
        // status layout is not changed.
        if (!isFinishing()) {
            if (rows != null && rows.size() > 0) {
                StatusLayout.getInstance((Object) this).hide();
                adapter.setData(rows);
            } else {
                showLoadFailed();
            }
        }
    }

    @Override
    public void showLoadError(String errorMessage) {
        if (!isFinishing()) {
            showLoadFailed();
        }
    }

    /**
     * Sets the image, text and retry action before showError, so pressing retry runs afterBind and
     * shows loading again.
     */
    private void showLoadFailed() {
        StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
        StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
        StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
        StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterBind();
            }
        });
        StatusLayout.getInstance((Object) this).showError();
    }
}
