/*
 * Lets the user pick a start and end date and lists the contacts that the presenter groups for
 * that range. Tapping either date view records which end is being set and opens one shared
 * DateSelector. Its callback writes the chosen date, and once both views hold text and
 * TimeFormatUtils.isValidRange accepts them, requestFilter turns them into epoch seconds for the
 * presenter. Results arrive in showGroupedContacts and failures in showError, and both close the
 * loading dialog that requestFilter opened.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.util.ToastUtil;
import com.lj.im.ui.adapter.ContactGroupAdapter;
import com.lj.im.ui.contract.WxContactGroupContract;
import com.lj.im.ui.presenter.ContactDatePresenter;
import com.lj.im.ui.utils.TimeFormatUtils;
import com.lj.im.ui.widget.DateSelector;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filters contacts by date.
 */
public class ContactFiltrateActivity extends BaseAppCompatActivity 
        implements WxContactGroupContract.View2 {
    
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    
    @BindView(R.id.recycler_filtrate)
    RecyclerView mRecyclerFiltrate;
    
    @BindView(R.id.txt_start_date)
    TextView mTxtStartDate;
    
    @BindView(R.id.txt_end_date)
    TextView mTxtEndDate;

    private ContactGroupAdapter filtrateAdapter;
    /**
     * Trimmed texts of the two date views, refreshed by every date selection and read by
     * requestFilter.
     */
    private String startDate;
    private String endDate;
    // Full start and end time strings
    private String startTime = "";
    /**
     * Hold the last built time strings. The start uses the clock parts 00, 00, 01 and the end uses
     * 23, 59, 59.
     */
    private String endTime = "";
    private DateSelector datePicker;
    /**
     * Set by the tapped date view before the picker opens. The picker callback reads it to route
     * the chosen date and to pick the error text.
     */
    private boolean selectingStartDate;

    @Override
    public MvpView getMvpView() {
        return getFiltrateView();
    }

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public WxContactGroupContract.Presenter createPresenter() {
        return new ContactDatePresenter();
    }

    public WxContactGroupContract.View2 getFiltrateView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_filtrate);
        ButterKnife.bind(this);
        setupTitleBar();
    }

    private void setupTitleBar() {
        mViewTitle.setTextCenter(R.string.contact_screen);
        mViewTitle.setTextLeft(R.string.back);
        mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mViewTitle.setLeftImageResource(R.drawable.ic_header_back);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Besides the title bar, this also wires the list and its adapter. Only the end date gets
        // a default, so no request runs until a start date is chosen.
        if (filtrateAdapter == null) {
            filtrateAdapter = new ContactGroupAdapter(this);
        }
        mRecyclerFiltrate.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerFiltrate.setAdapter(filtrateAdapter);
        // Default end date is today
        mTxtEndDate.setText(TimeFormatUtils.getCurrentDate());
    }

    @Override
    public void showGroupedContacts(Map<String, List<WxContactInfo>> contactsInfosMap) {
        LoadingDialog.dismiss();
        // A null or empty map clears the list and shows the search-error toast.
        if (contactsInfosMap != null && contactsInfosMap.size() > 0) {
            filtrateAdapter.setGroups(contactsInfosMap);
        } else {
            filtrateAdapter.clearGroups();
            showError("");
        }
    }

    @Override
    public void showError(String error) {
        // The message argument is not shown; every failure displays the same search-error text.
        LoadingDialog.dismiss();
        ToastUtil.showShortAppToastRes(R.string.error_search_contact);
    }

    @OnClick(R.id.txt_end_date)
    public void onEndDateClick(View v) {
        selectingStartDate = false;
        showDatePicker();
    }

    @OnClick(R.id.txt_start_date)
    public void onStartDateClick() {
        selectingStartDate = true;
        showDatePicker();
    }

    /**
     * Shows the date picker, creating it on first use.
     * The {@link DateSelector} callback writes the chosen date into the start or end view.
     */
    private void showDatePicker() {
        // Built once and reused for both date views, so the callback reads selectingStartDate at
        // selection time to know which view to fill.
        if (datePicker == null) {
            datePicker = new DateSelector.Builder()
                    .context(this)
                    .showDay(false)
                    .showTime(false)
                    .listener(new DateSelector.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day, int hour, int minute) {
                            // A month or day below 10 gets a leading zero, so month 3 becomes
                            // "03", before filling the date_format string.
                            String date = String.format(getResources().getString(R.string.date_format), year + "", month < 10 ? 0 + "" + month : month + "", day < 10 ? 0 + "" + day : day + "");

                            if (selectingStartDate) {
                                mTxtStartDate.setText(date);
                            } else {
                                mTxtEndDate.setText(date);
                            }

                            // Both values are re-read from the views, so a date set earlier for
                            // the other end is kept.
                            startDate = mTxtStartDate.getText().toString().trim();
                            endDate = mTxtEndDate.getText().toString().trim();
                            // If both dates selected, request filtered contacts
                            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                                // Validate date range
                                if (!TimeFormatUtils.isValidRange(startDate, endDate)) {
                                    // On an invalid range the new text stays in the view, but no
                                    // request is sent; the toast names the end that was just
                                    // changed.
                                    if (selectingStartDate) {
                                        ToastUtil.showShortAppToastRes(R.string.error_start_time_bofore);
                                    } else {
                                        ToastUtil.showShortAppToastRes(R.string.error_end_time_after);
                                    }
                                    return;
                                }

                                requestFilter();
                            }
                        }
                    }).build();
        }
        // Back or an outside tap closes the dialog without calling the listener's onDateSelected.
        datePicker.getDialog().getSettings()
                .setCancelable(true)
                .setOutsideCancelable(true)
                .show();
    }

    /**
     * Executes the request to filter all contacts based on selected start and end dates.
     */
    private void requestFilter() {
        // The dialog opened here is closed by showGroupedContacts or showError.
        LoadingDialog.show(this, R.string.llib_loading, true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // The substrings take characters 0-3, 5-6 and 8-9 as year, month and day, so the displayed
        // date needs one-character separators at indexes 4 and 7. The formatted time must then
        // match the yyyy-MM-dd HH:mm:ss pattern to parse.
        try {
            // Build the full start and end time strings from the selected dates
            startTime = String.format(getResources().getString(R.string.time_format), startDate.substring(0, 4), startDate.substring(5, 7), startDate.substring(8, 10), "00", "00", "01");
            endTime = String.format(getResources().getString(R.string.time_format), endDate.substring(0, 4), endDate.substring(5, 7), endDate.substring(8, 10), "23", "59", "59");

            // These locals shadow the string fields of the same names. getTime is in milliseconds,
            // so dividing by 1000 gives epoch seconds; for example, 1500 ms gives 1.
            Date startDate = dateFormat.parse(startTime);
            Date endDate = dateFormat.parse(endTime);
            // Request filtered contacts
            ((WxContactGroupContract.Presenter) getPresenter()).loadContactsBetween(startDate.getTime() / 1000L, endDate.getTime() / 1000L);
        } catch (Exception e) {
            // Any failure here, such as a date string too short for the substrings or an
            // unparsable time, ends in the search-error toast and dismisses the dialog.
            showError("");
        }
    }

}
