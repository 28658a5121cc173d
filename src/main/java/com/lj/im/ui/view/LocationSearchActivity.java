/*
 * Lets the user type a place keyword, waits for typing to pause, asks a presenter to search, and
 * shows the hits in a paged list; tapping a hit hands it back to the caller. Text edits flow
 * through afterTextChanged into scheduleSearch, which posts a message with what 10 delayed 500 ms,
 * and the handler then calls the presenter's searchKeyword. The presenter answers through
 * showResults and setLoadingState. The handler, the adapter and the two reusable views (loading
 * and empty) are shared state: clearSearch, showLoadingView and setLoadingState each swap or hide
 * the adapter's empty view.
 */
package com.lj.im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.im.ui.adapter.LocationSearchResultAdapter;
import com.lj.im.ui.contract.LocationSearchContract;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.im.ui.presenter.LocationSearchPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.ArrayList;

/**
 * Acts as its own listener for the keyboard action, list item clicks and load-more requests, and
 * as the View2 side of the search contract that the presenter calls back.
 */
public class LocationSearchActivity extends BaseAppCompatActivity
                                    implements TextView.OnEditorActionListener,
                                               BaseQuickAdapter.OnItemClickListener,
                                               BaseQuickAdapter.RequestLoadMoreListener,
                                               LocationSearchContract.View2 {

    @BindView(R.id.edit_search)
    EditText mSearchEdt;
    @BindView(R.id.txt_cancel)
    TextView mSearchCancelTv;
    @BindView(R.id.img_del)
    ImageView mSearchClearIv;
    @BindView(R.id.rv_asl_search_result)
    RecyclerView mResultRv;

    private View loadingView;
    private View emptyView;
    private LocationSearchResultAdapter resultAdapter;

    /**
     * Handles only what 10, whose obj is the keyword string; other codes are ignored. Pending
     * messages are removed by scheduleSearch, clearSearch, the empty branch of afterTextChanged
     * and onDestroy, so a search still waiting is dropped when the field is cleared or the screen
     * closes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    String keyword = (String) msg.obj;
                    ((LocationSearchContract.Presenter) getPresenter()).searchKeyword(keyword);
                    break;
            }
        }
    };

    @Override
    public MvpView provideMvpView() {
        return getMvpView();
    }

    /**
     * Each call creates a new presenter through createPresenter; the rest of this class reaches
     * the presenter through getPresenter and casts it to the contract type.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    public LocationSearchContract.Presenter createPresenter() {
        return new LocationSearchPresenter();
    }

    public LocationSearchContract.View2 getMvpView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this, getClass());
        setContentView(R.layout.activity_search_location);
        // Binding must happen before initViews, which uses every bound view.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this a search posted less than 500 ms before closing would still reach the
        // presenter after the screen is gone.
        handler.removeMessages(10);
        ActivityTracker.unregister(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initViews() {
        mSearchEdt.setOnEditorActionListener(this);
        mSearchEdt.setHint(R.string.search_location_hint);

        mSearchCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSearchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText also fires afterTextChanged with empty text, which takes the same
                // clearing path, so clearing happens both there and in the direct call below.
                mSearchEdt.setText("");
                clearSearch();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Orientation 1 is the vertical constant, matching the vertical LinearLayoutManager.
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        // 设置分隔线
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal));
        mResultRv.addItemDecoration(divider);
        mResultRv.setLayoutManager(layoutManager);

        // Both views are inflated once with no parent and reused; showLoadingView, setLoadingState
        // and clearSearch swap or hide them as the adapter's empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.include_im_empty_layout, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_iiel_tip);
        emptyText.setText(getText(R.string.empty_location_tip));
        loadingView = LayoutInflater.from(this).inflate(R.layout.include_im_loading_view, null);

        Intent intent = getIntent();
        // getParcelableExtra gives null when the key is absent, and that null goes to initSearch
        // unchanged.
        LocationMapToSearchEntity locationMapToSearchEntity = intent.getParcelableExtra("intern_key_bundle_info");
        ((LocationSearchContract.Presenter) getPresenter()).initSearch(locationMapToSearchEntity);
    }

    private void clearSearch() {
        // The empty view is cast to a container, and its child (the loading or empty view) is
        // removed and the container hidden, so neither shows over a cleared list.
        View footerLay = resultAdapter.getEmptyView();
        if (footerLay != null) {
            ViewGroup lay = (ViewGroup) footerLay;
            lay.removeAllViews();
            footerLay.setVisibility(View.GONE);
        }
        handler.removeMessages(10);
        // The adapter's own list is emptied in place, so the refresh below is what makes the list
        // redraw.
        resultAdapter.getData().clear();
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showResults(ArrayList<LocationSearchResultEntity> results) {
        // The first answer creates the adapter around that list and attaches load-more (tied to
        // this RecyclerView) and item clicks; every later answer is appended with addData, so
        // pages add up in one list.
        if (resultAdapter == null) {
            resultAdapter = new LocationSearchResultAdapter(getContext(), R.layout.item_location_map_result,
                    results);
            resultAdapter.setOnLoadMoreListener(this, mResultRv);
            mResultRv.setAdapter(resultAdapter);
            resultAdapter.setOnItemClickListener(this);
        } else {
            resultAdapter.addData(results);
        }
    }

    @Override
    public void setLoadingState(boolean hasMore, boolean success) {
        // 成功，显示loadMore；
        if (success) {
            if (hasMore) {
                resultAdapter.setEnableLoadMore(true);
                resultAdapter.loadMoreComplete();
            } else {
                // Passing true hides the no-more footer instead of showing it.
                resultAdapter.loadMoreEnd(true);
            }
        } else {
            // 失败，显示retry；
            resultAdapter.loadMoreFail();
        }
        // This runs after either branch. The empty view is shown only when the adapter's list is
        // empty and the field has text, so a cleared field stays blank.
        String keyword = mSearchEdt.getText().toString();
        if (resultAdapter.getData().size() == 0 && !TextUtils.isEmpty(keyword)) {
            resultAdapter.setEmptyView(emptyView);
            resultAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }

        // Refreshes once, after whichever load-more state and empty view were set above.
        resultAdapter.notifyDataSetChanged();
    }

    @OnTextChanged(value = R.id.edit_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Each keystroke with text shows the loading view and restarts the 500 ms wait. Example:
        // typing a then b 200 ms apart posts a search for a, which the b edit removes, then posts
        // ab, so searchKeyword runs once, with ab, about 700 ms after the first key.
        if (!TextUtils.isEmpty(s)) {
            showLoadingView();
            scheduleSearch(s);
        } else {
            handler.removeMessages(10);
            clearSearch();
        }
    }

    private void showLoadingView() {
        // Before the first results arrive the adapter is null, so the first search shows no
        // loading view.
        if (resultAdapter != null) {
            resultAdapter.setEmptyView(loadingView);
            resultAdapter.getEmptyView().setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void scheduleSearch(Editable s) {
        Message message = handler.obtainMessage();
        message.what = 10;
        // The text is copied into a String because the Editable keeps changing as the user types.
        message.obj = s.toString();
        // The message obtained above is not queued yet, so only an older pending search is
        // removed; at most one search waits at a time.
        handler.removeMessages(10);
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only an in-range, non-null entry sets RESULT_OK with the entity under
        // key_search_location_result; otherwise the screen still closes, with no result set here.
        if (position < resultAdapter.getData().size()) {
            LocationSearchResultEntity entity = resultAdapter.getData().get(position);
            if (entity != null) {
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_search_location_result", entity);
                returnIntent.putExtras(bundle);
                this.setResult(Activity.RESULT_OK, returnIntent);
            }
        }
        finish();
    }

    @Override
    public void onLoadMoreRequested() { // load more
        ((LocationSearchContract.Presenter) getPresenter()).loadMore();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Reacts to the keyboard send action or an Enter key event, which can come with any action
        // id.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Editable s = mSearchEdt.getText();
            if (!TextUtils.isEmpty(s)) {
                // Uses the same 500 ms delayed path as typing rather than searching at once, and
                // it replaces any search already waiting.
                scheduleSearch(s);
            }
            // The event is consumed even when the field is empty; other actions return false and
            // get default handling.
            handled = true;
        }

        return handled;
    }
}
