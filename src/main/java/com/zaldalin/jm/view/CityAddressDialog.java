/*
 * Shows a three-level area picker of province, city and county wheels, filled from CityDBHelper
 * with each level queried by its parent's id. bindContent only finds the wheels and buttons;
 * setSelectedAddress must be called afterwards, because it runs setupWheels, which fills the
 * wheels, preselects entries by name and attaches the change listeners. A province change reloads
 * cities and counties, and a city change reloads counties. The name and code fields hold the
 * current choice, and the confirm button reads the county from its wheel before passing all six
 * values to OnAddressSelectedListener.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.adapters.AbstractWheelAdapter;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.lj.common.widget.wheel.views.OnWheelScrollListener;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.db.CityDBHelper;

import java.util.ArrayList;
import java.util.List;

public class CityAddressDialog extends BaseDialog implements View.OnClickListener{
    private CustomWheelView provinceWheel;
    private CustomWheelView cityWheel;
    private CustomWheelView countyWheel;
    private TextView sureButton;
    private TextView cancelButton;

    private CityWheelAdapter provinceAdapter;
    private CityWheelAdapter cityAdapter;
    private CityWheelAdapter countyAdapter;

    private Context context;
    private OnAddressSelectedListener listener;

    /**
     * Rows each wheel shows at once; applied again whenever a wheel gets a new adapter.
     */
    private int visibleItems = 5;
    private int defaultIndex = 0;
    /**
     * loadCities and loadCounties replace these references, so listeners always index the newest
     * list with the wheel's current item.
     */
    private List<CityInfo> provinces = new ArrayList<>();
    private List<CityInfo> cities = new ArrayList<>();
    private List<CityInfo> counties = new ArrayList<>();

    /**
     * Names to preselect and the codes that go with them when setSelectedAddress gets an empty
     * province; setupWheels overwrites them with the entries actually selected.
     */
    private String provinceName = "广东省";
    private String cityName = "广州市";
    private String countyName = "";
    private String provinceCode = "104";
    private String cityCode = "10401";
    private String countyCode = "";


    public CityAddressDialog(Context context, OnAddressSelectedListener listener) {
        super(context, R.layout.dialog_city_address);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Binds views and click handling only; the wheels stay empty until setSelectedAddress runs
     * setupWheels.
     */
    @Override
    public void bindContent(DialogViewHolder viewHolder) {
        View view = viewHolder.getView();
        provinceWheel = (CustomWheelView) view.findViewById(R.id.wv_address_province);
        cityWheel = (CustomWheelView) view.findViewById(R.id.wv_address_city);
        countyWheel = (CustomWheelView) view.findViewById(R.id.wv_address_county);

        sureButton = (TextView) view.findViewById(R.id.btn_sure);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Fills the wheels top-down and needs the wheel fields that bindContent sets. Each level is
     * selected by findIndex on its stored name, with index 0 when there is no match, and the
     * stored name and code are then replaced by that entry's. Example: if cityName matches the
     * third city, the city wheel starts at index 2 and cityCode becomes that city's code.
     */
    private void setupWheels() {

        provinces = queryProvinces();
        provinceAdapter = new CityWheelAdapter(context, provinces, 0, 16, 14);
        provinceWheel.setVisibleItems(visibleItems);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(findIndex(provinceName, provinces));
        provinceName = provinces.get(provinceWheel.getCurrentItem()).getName();
        provinceCode = provinces.get(provinceWheel.getCurrentItem()).getCode();
        // Cities are loaded only after the province is selected, because they are queried by its
        // id.
        loadCities(provinces.get(provinceWheel.getCurrentItem()).getId());

        cityWheel.setCurrentItem(findIndex(cityName, cities));
        // With no cities the city fields become empty strings, and those are what the listener
        // receives.
        if (cities != null && cities.size() <= 0) {
            cityName = "";
            cityCode = "";
        } else {
            cityName = cities.get(cityWheel.getCurrentItem()).getName();
            cityCode = cities.get(cityWheel.getCurrentItem()).getCode();
        }
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {
            loadCounties(cities.get(cityWheel.getCurrentItem()).getId());
        } else {
            // No city is selected, so no county query runs here and the city wheel is hidden.
            cityWheel.setVisibility(View.INVISIBLE);
        }


        // Counties use the same name lookup; countyCode is not changed in the else branch, because
        // onClick sets it again on confirm.
        if (counties != null && counties.size() > 0) {
            countyWheel.setCurrentItem(findIndex(countyName, counties));
            countyName = counties.get(countyWheel.getCurrentItem()).getName();
            countyCode = counties.get(countyWheel.getCurrentItem()).getCode();
        } else {
            countyName = "";
        }

        // On a province change the first city of the new list becomes the choice and its counties
        // are loaded.
        provinceWheel.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                CityInfo cityInfo = provinces.get(wheel.getCurrentItem());
                provinceName = cityInfo.getName();
                provinceCode = cityInfo.getCode();
                highlightSelected(provinceName, provinceAdapter);
                loadCities(cityInfo.getId());

                if (cities != null && cities.size() > 0) {
                    cityName = cities.get(0).getName();
                    cityCode = cities.get(0).getCode();
                    loadCounties(cities.get(0).getId());
                } else {
                    // Without cities the county list is emptied and its wheel hidden, so
                    // hasCounties reports false on confirm.
                    cityName = "";
                    counties.clear();
                    countyWheel.setVisibility(View.INVISIBLE);
                }

            }
        });
        // When a fling comes to rest, the enlarged text is applied again to the adapter text at
        // the current index.
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, provinceAdapter);
            }
        });

        // A city change reloads counties for that city's id; the county selection itself is read
        // on confirm.
        cityWheel.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                CityInfo cityInfo = cities.get(wheel.getCurrentItem());
                cityName = cityInfo.getName();
                cityCode = cityInfo.getCode();
                highlightSelected(cityName, cityAdapter);
                loadCounties(cityInfo.getId());
            }
        });
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, cityAdapter);
            }
        });

        countyWheel.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                // Only the county name is tracked while scrolling; the county code is taken in
                // onClick.
                countyName = (String) countyAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(countyName, countyAdapter);
            }
        });
        countyWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String currentText = (String) countyAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, countyAdapter);
            }
        });
    }

    /**
     * Receives the confirmed choice; an empty string stands for a level that had no entries.
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(String provinceName, String cityName, String countyName, String provinceCode, String cityCode, String countyCode);
    }

    /**
     * Stores the names to preselect only when a province name is given; otherwise the defaults or
     * the previous choice are used. It then builds the wheels.
     */
    public void setSelectedAddress(String provinceName, String cityName, String countyName) {
        if (!TextUtils.isEmpty(provinceName)) {
            this.provinceName = provinceName;
            this.cityName = cityName;
            this.countyName = countyName;
        }
        setupWheels();
    }


    /**
     * Replaces cities with the children of provinceId and builds a fresh adapter for them. An
     * empty result hides the city wheel and clears the city name and code. The empty adapter is
     * still set, so the wheel drops its old rows.
     */
    private void loadCities(String provinceId) {
        cities.clear();
        cities = queryChildren(provinceId);
        cityAdapter = new CityWheelAdapter(context, cities, 0, 16, 14);
        if (cities != null && cities.size() > 0) {
            cityWheel.setVisibility(View.VISIBLE);
            cityWheel.setVisibleItems(visibleItems);
            cityWheel.setViewAdapter(cityAdapter);
        } else {
            cityWheel.setVisibility(View.INVISIBLE);
            cityWheel.setViewAdapter(cityAdapter);
            cityName = "";
            cityCode = "";
        }
    }

    /**
     * Same as loadCities one level down, except that the county name and code are left alone,
     * because onClick reads them from the wheel on confirm.
     */
    private void loadCounties(String cityId) {
        counties.clear();
        counties = queryChildren(cityId);
        if (counties != null && counties.size() > 0) {
            countyAdapter = new CityWheelAdapter(context, counties, 0, 16, 14);
            countyWheel.setVisibleItems(visibleItems);
            countyWheel.setViewAdapter(countyAdapter);
            countyWheel.setVisibility(View.VISIBLE);
        } else {
            countyAdapter = new CityWheelAdapter(context, counties, 0, 16, 14);
            countyWheel.setViewAdapter(countyAdapter);
            countyWheel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every level comes from one lookup keyed by parent id.
     */
    private List<CityInfo> queryChildren(String parentId) {
        return CityDBHelper.queryAllAreaByParentId(parentId);
    }

    /**
     * Provinces are the children of a fixed root parent id.
     */
    private List<CityInfo> queryProvinces() {
        return CityDBHelper.queryAllAreaByParentId("1");
    }

    /**
     * Linear search by exact name that returns the first match's position. It returns 0 for no
     * match, an empty list or a null list, so an unknown name selects the first entry. Example: a
     * match at i = 3 returns 3, because index always equals i.
     */
    private int findIndex(String name, List<CityInfo> areas) {
        if (areas != null && areas.size() > 0) {
            int index = 0;
            int size = areas.size();
            for (int i = 0; i < size; i++) {
                if (name.equals(areas.get(i).getName())) {
                    return index;
                }
                index++;
            }
            return 0;
        } else {
            return 0;
        }

    }

    /**
     * Enlarges the text of the item matching the selected name.
     */
    private void highlightSelected(String selectedItem, CityWheelAdapter adapter) {
        // Matching is by text, so every item view with the same name is set to 18 and all others
        // to 14.
        ArrayList<View> items = adapter.getItemViews();
        int itemsCount = items.size();
        for (int i = 0; i < itemsCount; i++) {
            TextView itemView = (TextView) items.get(i);
            String currentItem = itemView.getText().toString();
            if (selectedItem.equals(currentItem)) {
                itemView.setTextSize(18);
            } else {
                itemView.setTextSize(14);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Confirm takes the county entry at the county wheel's current index, because the county
        // listener tracks only the name. With a null listener the dialog just closes. Both buttons
        // dismiss.
        switch (v.getId()) {
            case R.id.btn_sure:
                if (listener != null) {
                    if (hasCounties()) {
                        countyName = counties.get(countyWheel.getCurrentItem()).getName();
                        countyCode = counties.get(countyWheel.getCurrentItem()).getCode();
                    } else {
                        countyName = "";
                        countyCode = "";
                    }
                    listener.onAddressSelected(provinceName, cityName, countyName, provinceCode, cityCode, countyCode);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * True only for a non-null, non-empty county list.
     */
    private boolean hasCounties() {
        if (counties != null && counties.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wheel adapter showing area names.
     */
    private class CityWheelAdapter extends AbstractWheelAdapter {
        /**
         * The list reference given at construction; the dialog builds a new adapter for each
         * reload instead of changing this list.
         */
        List<CityInfo> cities;

        protected CityWheelAdapter(Context context, List<CityInfo> cities,
                                   int currentItem, int maxTextSize,int minTextSize) {
            // setTextViewResourceId tells the base adapter which view in each row layout receives
            // getItemText; 16 and 14 go to the base class as the maximum and minimum text sizes.
            super(context, R.layout.item_birth_year, 0, currentItem, maxTextSize, minTextSize);
            this.cities = cities;
            setTextViewResourceId(R.id.tempValue);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenation turns a null name into the text "null" instead of throwing.
            return cities.get(index).getName() + "";
        }
    }

}
