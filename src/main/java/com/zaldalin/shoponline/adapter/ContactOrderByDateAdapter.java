/*
 * Flattens year groups, each holding month groups of contacts, into rows of four view types: 0
 * search header, 1 year header, 2 month header, 3 contact. buildItems precomputes per-year rows,
 * headers and month names, while items holds only what is shown: the search header, one year
 * header and that year's rows. Clicking the year header opens a picker of year strings; choosing
 * one calls expandYear, which swaps the visible year and reports its formatted month labels to the
 * MonthSelectListener. findMonthPosition maps such a label back to a row index.
 */
package com.zaldalin.shoponline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.entity.ContactsGroupContentEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.utils.ContactNameUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按时间排列的通讯录联系人列表适配器
 */

public class ContactOrderByDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Context context;
    private LayoutInflater inflater;

    /**
     * Rows currently shown. Once built, index 0 is headerItem and at most one year is expanded.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Month headers followed by their contacts for each year, keyed by the year's index in
     * yearEntities, not by the year value.
     */
    private Map<Integer, List<ListItem>> itemsByYear = new HashMap<>();
    private List<ListItem> yearHeaders = new ArrayList<>();
    private List<ContactsGroupByYearEntity> yearEntities;
    private ContactSelectListener selectListener;
    private RecyclerView recyclerView;
    private View.OnClickListener headerClickListener;
    /**
     * Year strings for the picker, index-aligned with yearEntities; indexOf on this list gives the
     * index expandYear takes.
     */
    private List<String> years = new ArrayList<>();
    /**
     * Raw month strings per year index, formatted only when sent to the listener.
     */
    private Map<Integer, List<String>> monthsByYear = new HashMap<>();
    private MonthSelectListener monthListener;
    private ListItem headerItem = new ListItem(false, 0, 0, 0, "头部", "头部", null);

    public ContactOrderByDateAdapter(Context context, List<ContactsGroupByYearEntity> yearEntities) {
        this.context = context;
        this.yearEntities = yearEntities;
        inflater = LayoutInflater.from(this.context);
        buildItems();
    }

    /**
     * Clears every cache first, so repeated calls from setYearEntities do not pile up rows. A null
     * list leaves items empty, and an empty list shows only the search header. Example: a first
     * year with month "3" holding two contacts yields [header, year header, month header with
     * count 2, contact, contact].
     */
    private void buildItems() {
        items.clear();
        monthsByYear.clear();
        yearHeaders.clear();
        itemsByYear.clear();
        years.clear();
        if (yearEntities != null) {
            items.add(headerItem);
            if (yearEntities.size() > 0) {
                for (int i = 0; i < yearEntities.size(); i++) {
                    ContactsGroupByYearEntity yearEntity = yearEntities.get(i);
                    // A year header's count comes from the entity, while a month header's count is
                    // its number of contacts. Every row of the year stores i, so a click knows
                    // which year is open.
                    ListItem yearHeaderItem = new ListItem(false, 1, yearEntity.getCount(), i, yearEntity.getYear(), "", null);
                    yearHeaders.add(yearHeaderItem);
                    List<ListItem> itemList = new ArrayList<>();
                    for (int j = 0; j < yearEntity.getMonthList().size(); j++) {
                        ContactsGroupByMonthEntity monthEntity = yearEntity.getMonthList().get(j);
                        if (monthsByYear.containsKey(i)) {
                            monthsByYear.get(i).add(monthEntity.getMonth());
                        } else {
                            List<String> months = new ArrayList<>();
                            months.add(monthEntity.getMonth());
                            monthsByYear.put(i, months);
                        }
                        itemList.add(new ListItem(false, 2, monthEntity.getContentList().size(), i, monthEntity.getMonth(), "", monthEntity));

                        for (int k = 0; k < monthEntity.getContentList().size(); k++) {
                            ContactsGroupContentEntity contentItem = monthEntity.getContentList().get(k);
                            // Contact rows carry the WxContactInfo that bindContact uses for the
                            // name and avatar and that the click callback receives.
                            itemList.add(new ListItem(false, 3, 0, i, contentItem.getTip(), "", contentItem.getWxContactInfo()));
                        }
                        Logger.log("ContactOrderByDateAdapter", "" + itemList);
                    }
                    itemsByYear.put(i, itemList);

                    years.add(yearEntity.getYear());
                }
                // 默认展开第一年
                items.add(yearHeaders.get(0));
                items.addAll(itemsByYear.get(0));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.include_layout_contact_search, parent, false);
                holder = new SearchHeaderHolder(view);
                view.setOnClickListener(this);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_contact_order_by_date_header, parent, false);
                holder = new YearHeaderHolder(view);
                View yearRootView = view.findViewById(R.id.ll_item_contact_order_date_year_root);
                // For year headers only the inner root view is clickable, so bindYearHeader also
                // tags that view with the position; onClick reads the tag from the clicked view.
                yearRootView.setOnClickListener(this);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_contact_order_by_date_contact_header, parent, false);
                holder = new MonthHeaderHolder(view);
                view.setOnClickListener(this);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_contact_order_by_date_contact, parent, false);
                holder = new ContactViewHolder(view);
                view.setOnClickListener(this);
                break;
            default:
                view = inflater.inflate(R.layout.item_contact_order_by_date_contact, parent, false);
                holder = new ContactViewHolder(view);
                view.setOnClickListener(this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onClick casts this tag back to the row index, so it is set for every type, including the
        // search header, which has no bind step of its own.
        holder.itemView.setTag(position);
        switch (getItemViewType(position)) {
            case 1:
                bindYearHeader((YearHeaderHolder) holder, position);
                break;
            case 2:
                bindMonthHeader((MonthHeaderHolder) holder, position);
                break;
            case 3:
                bindContact((ContactViewHolder) holder, position);
                break;
        }
    }

    private void bindYearHeader(YearHeaderHolder holder, int position) {
        holder.rootView.setTag(position);
        holder.yearView.setText(String.format(context.getResources().getString(R.string._year), items.get(position).getText()));
        holder.totalCountView.setText(String.format(context.getResources().getString(R.string.contacts_total_count), items.get(position).getCount()));
    }

    private void bindMonthHeader(MonthHeaderHolder holder, int position) {
        ListItem item = items.get(position);
        if (item != null && item.getText() != null) {
            String monthString = item.getText();
            monthString = String.format(context.getResources().getString(R.string._month), monthString) + String.format(context.getResources().getString(R.string._count), item.getCount());
            holder.monthView.setText(monthString);
        }
    }

    private void bindContact(ContactViewHolder holder, int position) {
        String name = ContactNameUtils.getDisplayName((WxContactInfo) items.get(position).getData());
        holder.nameView.setText(name);
        Glide.with(holder.headView.getContext())
                .load(UserSession.resolveUrl(((WxContactInfo) items.get(position).getData()).getHeadAddress()))
                .asBitmap()
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_corners)
                .error(R.mipmap.icon_photo_default_corners)
                .into(holder.headView);
    }

    /**
     * position is the year index now shown, or -1 for a search result row. Picking the open year
     * does nothing, picking another year expands it, and any other non-null text goes to
     * showSearchResult. Example: from a search row (-1), picking the first year gives index 0,
     * which differs from -1, so that year expands.
     */
    private void showYearPicker(final int position) {
        String[] months = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            months[i] = years.get(i);
        }
        ConfirmDialog.show(context, months, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onSelected(int sum, String msg) {
                if (msg != null) {
                    if (years.contains(msg)) {
                        int index = years.indexOf(msg);
                        if (index != position) {
                            expandYear(index);
                        }
                    } else {
                        showSearchResult(msg);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows the search header and one year-header-style row with msg, count 0 and year index -1,
     * so clicking it reopens the picker. The cached year lists stay intact.
     */
    private void showSearchResult(String msg){
        items.clear();
        items.add(headerItem);
        items.add(new ListItem(false, 1, 0, -1, msg, null, null));
        notifyDataSetChanged();
    }

    /**
     * buildItems expands year 0, so the listener is told about year 0. With no years, or no months
     * in year 0, no callback fires and the listener keeps its previous months.
     */
    public void setYearEntities(List<ContactsGroupByYearEntity> yearEntities) {
        this.yearEntities = yearEntities;
        buildItems();
        notifyMonthList(0);
        notifyDataSetChanged();
    }

    /**
     * Uses the same R.string._month format that findMonthPosition compares against, so a label
     * from onMonthsLoaded can be passed back to find its row.
     */
    private void notifyMonthList(int position) {
        if (monthListener != null) {
            if (monthsByYear.containsKey(position)) {
                List<String> months = monthsByYear.get(position);
                if (months != null) {
                    String[] monthList = new String[months.size()];
                    for (int j = 0; j < months.size(); j++) {
                        monthList[j] = String.format(context.getResources().getString(R.string._month), months.get(j));
                    }
                    monthListener.onMonthsLoaded(monthList);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 always gets the search header type, whatever its item.
        return position == 0 ? 0 : items.get(position).type;
    }

    public void setContactSelectListener(ContactSelectListener listener) {
        this.selectListener = listener;
    }

    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
    }

    public void setHeaderClickListener(View.OnClickListener click) {
        this.headerClickListener = click;
    }

    @Override
    public void onClick(View v) {
        // Month headers (type 2) have a click listener but no case below, so their clicks are
        // ignored.
        int position = (Integer) v.getTag();
        int type = items.get(position).getType();
        ListItem item = items.get(position);
        switch (type) {
            case 0:
                if (headerClickListener != null)
                    headerClickListener.onClick(v);
                break;
            case 1:
                showYearPicker(item.getPosition());
                break;
            case 3:
                if (selectListener != null) {
                    selectListener.onContactClick(v, type, position, items.get(position).getData());
                }
                break;
        }
    }

    /**
     * position must be a valid year index or the list lookups throw, and setRecyclerView must have
     * been called first. Scrolling to row 1 brings the new year header to the top after the
     * refresh.
     */
    public void expandYear(int position) {
        items.clear();
        items.add(headerItem);
        items.add(yearHeaders.get(position));
        items.addAll(itemsByYear.get(position));

        notifyDataSetChanged();
        notifyMonthList(position);
        recyclerView.scrollToPosition(1);

    }

    /**
     * Returns -1 for a null label or when only two rows are shown, as after a search. Otherwise it
     * returns the index of the first month header of the open year whose formatted text equals the
     * label. ListItem does not override equals, so indexOf matches by identity.
     */
    public int findMonthPosition(String monthString) {
        if (monthString != null) {
            if (items != null && items.size() == 2) {
                return -1;
            }
            for (ListItem item : items) {
                if (item.getType() == 2) {
                    if (String.format(context.getString(R.string._month), item.getText())
                            .equals(monthString)) {
                        return items.indexOf(item);
                    }
                }
            }
        }
        return -1;
    }

    public void setMonthListener(MonthSelectListener listener) {
        this.monthListener = listener;
    }

    public interface MonthSelectListener {
        void onMonthsLoaded(String[] months);
    }

    class YearHeaderHolder extends RecyclerView.ViewHolder {
        TextView yearView;
        TextView totalCountView;
        View rootView;

        public YearHeaderHolder(View itemView) {
            super(itemView);
            yearView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_year);
            totalCountView = (TextView) itemView.findViewById(R.id.tv_contact_order_date_year_total_count);
            rootView = itemView.findViewById(R.id.ll_item_contact_order_date_year_root);
        }

    }

    class MonthHeaderHolder extends RecyclerView.ViewHolder {
        private TextView monthView;

        public MonthHeaderHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_month);
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView headView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_contact_name);
            headView = (ImageView) itemView.findViewById(R.id.iv_item_contact_order_date_contact_head);
        }
    }

    class SearchHeaderHolder extends RecyclerView.ViewHolder {
        public SearchHeaderHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Fired only for contact rows, with type 3, the row index and the row's WxContactInfo.
     */
    public interface ContactSelectListener {
        void onContactClick(View v, int type, int position, Object data);
    }

    /**
     * One row of any type; position is the index of the year it belongs to, or -1 for a search
     * result row.
     */
    private class ListItem {
        private int type, count, position;
        private String text, subtitle;
        private Object data;
        private boolean selectable;

        /**
         * @param type       类型
         * @param count      元素个数
         * @param position   当前所在年份位置
         * @param text       要显示的文字
         */
        public ListItem(boolean selectable, int type, int count, int position, String text, String subtitle, Object data) {
            this.selectable = selectable;
            this.type = type;
            this.count = count;
            this.position = position;
            this.text = text;
            this.subtitle = subtitle;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }

        public Object getData() {
            return data;
        }
    }
}
