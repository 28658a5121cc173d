/*
 * Lists contacts grouped by year and month in a RecyclerView, one year at a time. buildContactData
 * flattens each year into a year header (type 1), then per month a month header (type 2) followed
 * by its contacts (type 3), caching each year's rows by year index. The visible list is the search
 * header (type 0), then the chosen year's header and rows. Tapping the year header opens a picker
 * of all years; selectYear swaps the rows, scrolls to the year header and sends that year's month
 * labels to the YearIndexListener. Every holder uses this adapter as its click listener, which
 * finds the row from the position stored in the view's tag while binding.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.entity.ContactsGroupContentEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactOrderByDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements View.OnClickListener {

  private final Context context;
  private LayoutInflater inflater;
  private ContactClickListener contactClickListener;
  private List<ContactsGroupByYearEntity> years;
  /**
   * Rows now on screen; headerSearch comes first whenever years is not null.
   */
  private List<OrderItem> items = new ArrayList<>();
  /**
   * Each year's month headers and contact rows, without the year header, keyed by the year's index
   * in years.
   */
  private final Map<Integer, List<OrderItem>> yearItemsCache = new HashMap<>();
  /**
   * Year header rows, indexed like years.
   */
  private final List<OrderItem> yearOrderItems = new ArrayList<>();
  /**
   * Year labels in order, used as picker options and to map a picked label back to its index.
   */
  private final List<String> yearsCache = new ArrayList<>();
  /**
   * Month labels per year index; a year with no months gets no entry.
   */
  private final Map<Integer, List<String>> monthsCache = new HashMap<>();
  /**
   * One search header row, reused at position 0 of every list built here.
   */
  private final OrderItem headerSearch =
      new OrderItem(false, 0, 0, 0, "头部", "头部", null);
  private RecyclerView rv;
  private View.OnClickListener clickListener;
  private YearIndexListener yearIndexListener;

  public ContactOrderByDateAdapter(Context context, List<ContactsGroupByYearEntity> data) {
    this.context = context;
    this.years = data;
    this.inflater = LayoutInflater.from(this.context);
    buildContactData();
  }

  /**
   * Rebuilds all caches from years. Null gives no rows, an empty list gives only the search
   * header, and otherwise the first year is shown. For years 2018, with one month of two contacts,
   * and 2017, the rows are header, 2018, month, contact, contact, with 2017's rows cached under
   * index 1.
   */
  private void buildContactData() {
    items.clear();
    monthsCache.clear();
    yearOrderItems.clear();
    yearItemsCache.clear();
    yearsCache.clear();
    if (years != null) {
      items.add(headerSearch);
      if (years.size() > 0) {
        for (int i = 0; i < years.size(); i++) {
          ContactsGroupByYearEntity yearEntity = years.get(i);
          // The year header keeps its year index as position, which onClick passes to the picker
          // as the year now shown.
          OrderItem oi =
              new OrderItem(false,
                  1,
                  yearEntity.getCount(),
                  i,
                  yearEntity.getYear(),
                  "",
                  null);
          yearOrderItems.add(oi);
          List<OrderItem> orderItems = new ArrayList<>();
          for (int m = 0; m < yearEntity.getMonthList().size(); m++) {
            ContactsGroupByMonthEntity monthEntity = yearEntity.getMonthList().get(m);
            if (monthsCache.containsKey(i)) {
              monthsCache.get(i).add(monthEntity.getMonth());
            } else {
              List<String> months = new ArrayList<>();
              months.add(monthEntity.getMonth());
              monthsCache.put(i, months);
            }
            // A month header's count is the number of contacts in that month and appears in its
            // label.
            OrderItem oiMonth = new OrderItem(false,
                2,
                monthEntity.getContentList().size(),
                i,
                monthEntity.getMonth(),
                "",
                monthEntity);
            orderItems.add(oiMonth);
            for (int c = 0; c < monthEntity.getContentList().size(); c++) {
              ContactsGroupContentEntity contentEntity = monthEntity.getContentList().get(c);
              // Contact rows keep the content's tip as title and its WxContactInfo as data, which
              // bindContactItem casts back.
              OrderItem orderItem = new OrderItem(
                  false,
                  3,
                  0,
                  i,
                  contentEntity.getTip(),
                  "",
                  contentEntity.getWxContactInfo());
              orderItems.add(orderItem);
            }
            Logger.log("ContactOrderByDateAdapter", "" + orderItems);
          }
          yearItemsCache.put(i, orderItems);
          yearsCache.add(yearEntity.getYear());
        }
        // Only the first year is shown at the start; the others come in through selectYear.
        items.add(yearOrderItems.get(0));
        items.addAll(yearItemsCache.get(0));
      }
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 0:
        holder = new SearchHeaderHolder(
            inflater.inflate(R.layout.include_layout_contact_search, parent, false));
        // Every holder sends clicks to onClick; the year row listens on its root view, whose tag
        // bindYearHeader also sets.
        holder.itemView.setOnClickListener(this);
        break;
      case 1:
        holder = new YearHeaderHolder(
            inflater.inflate(R.layout.item_contact_order_by_date_header, parent, false));
        holder.itemView.findViewById(R.id.ll_item_contact_order_date_year_root).setOnClickListener(this);
        break;
      case 2:
        holder = new MonthHeaderHolder(
            inflater.inflate(R.layout.item_contact_order_by_date_contact_header, parent, false));
        holder.itemView.setOnClickListener(this);
        break;
      case 3:
        holder = new ContactItemHolder(
            inflater.inflate(R.layout.item_contact_order_by_date_contact_im, parent, false));
        holder.itemView.setOnClickListener(this);
        break;
      default:
        holder = new ContactItemHolder(
            inflater.inflate(R.layout.item_contact_order_by_date_contact_im, parent, false));
        holder.itemView.setOnClickListener(this);
        break;
    }

    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // onClick reads this tag back as the row position, so it must be refreshed on each bind of a
    // recycled view.
    holder.itemView.setTag(position);
    int type = getItemViewType(position);
    switch (type) {
      case 0:
        break;
      case 1:
        bindYearHeader((YearHeaderHolder) holder, position);
        break;
      case 2:
        bindMonthHeader((MonthHeaderHolder) holder, position);
        break;
      case 3:
        bindContactItem((ContactItemHolder) holder, position);
        break;
    }
  }

  private void bindYearHeader(YearHeaderHolder acihHolder, int position) {
    acihHolder.yearRoot.setTag(position);
    acihHolder.yearText.setText(String.format(context.getResources().getString(R.string._year),
        items.get(position).getTitle()));
    acihHolder.yearTotalView.setText(
        String.format(context.getResources().getString(R.string.contacts_total_count),
            items.get(position).getCount()));
  }

  private void bindMonthHeader(MonthHeaderHolder mihHolder, int position) {
    OrderItem item = items.get(position);
    if (item != null && item.getTitle() != null) {
      // The label joins the formatted month string and the formatted count string.
      String yearAndMonth = String.format(context.getResources().getString(R.string._month),
              item.getTitle()) + String.format(context.getResources().getString(R.string._count),
              item.getCount());
      mihHolder.monthView.setText(yearAndMonth);
    }
  }

  private void bindContactItem(ContactItemHolder ciHolder, int position) {
    WxContactInfo wxContactInfo = (WxContactInfo) items.get(position).getData();
    String contactName = ContactNameUtils.getDisplayName(wxContactInfo);
    ciHolder.nameView.setText(contactName);
    Glide.with(ciHolder.avatarView.getContext())
        .load(ImUiManager.resolveUrl(
            ((WxContactInfo) items.get(position).getData()).getHeadAddress()))
        .asBitmap()
        .dontAnimate()
        .placeholder(R.drawable.default_avatar)
        .error(R.drawable.default_avatar)
        .into(ciHolder.avatarView);
    long createTime = wxContactInfo.getCreateTime();

    // A zero or negative time leaves the date view empty.
    ciHolder.dateView.setText("");
    // The text is cleared above because rows are recycled; without that, a contact with no time
    // would show the previous contact's date.
    if (createTime > 0) {
      String createFormatTime = TimeFormatUtils.formatTime(new Date(createTime));

      // An empty formatted string also leaves the view blank.
      if (!TextUtils.isEmpty(createFormatTime)) {
        ciHolder.dateView.setText(createFormatTime);
      }
    }
  }

  /**
   * index is the year now shown. Picking that same year does nothing, and a label not among the
   * years is shown as a search result.
   */
  private void showYearPicker(final int index) {
    String[] options = new String[yearsCache.size()];
    for (int i = 0; i < yearsCache.size(); i++) {
      options[i] = yearsCache.get(i);
    }

    ConfirmDialog.show(context, options, new ConfirmDialog.ConfirmListener() {
      @Override public void onSelected(int pos, String option) {
        if (option != null) {
          if (yearsCache.contains(option)) {
            int gotoIndex = yearsCache.indexOf(option);
            if (gotoIndex != index) {
              selectYear(gotoIndex);
            }
          } else {
            showSearchResult(option);
          }
        }
      }

      @Override public void onCancel() {
      }
    });
  }

  /**
   * Shows the keyword as a single year-style row with count 0 and position -1; tapping it opens
   * the picker, where every year differs from -1 and so gets selected.
   */
  private void showSearchResult(String keyword) {
    items.clear();
    items.add(headerSearch);

    items.add(
        new OrderItem(false, 1, 0, -1, keyword, null,
            null));
    notifyDataSetChanged();
  }

  /**
   * Replaces the data, rebuilds every cache, shows the first year and sends its month labels to
   * the index listener before redrawing.
   */
  public void setYears(List<ContactsGroupByYearEntity> yearEntities) {
    this.years = yearEntities;
    buildContactData();
    updateMonthIndex(0);
    notifyDataSetChanged();
  }

  /**
   * Labels use the same _month format that getPositionForMonth compares against, so an index label
   * finds its header row. Nothing is sent without a listener or when the year has no months.
   */
  private void updateMonthIndex(int index) {
    if (yearIndexListener != null && monthsCache.containsKey(index)) {
      List<String> months = monthsCache.get(index);
      if (months != null) {
        String[] indexes = new String[months.size()];
        for (int i = 0; i < months.size(); i++) {
          indexes[i] =
              String.format(context.getResources().getString(R.string._month), months.get(i));
        }
        yearIndexListener.onYearsChanged(indexes);
      }
    }
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Position 0 always reports the search header type, whatever item is stored there.
   */
  @Override public int getItemViewType(int position) {
    return position == 0 ? 0 : items.get(position).type;
  }

  public void setContactClickListener(ContactClickListener contactClickListener) {
    this.contactClickListener = contactClickListener;
  }

  public void setRecyclerView(RecyclerView recyclerView) {
    this.rv = recyclerView;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Month header clicks match no case and do nothing.
   */
  @Override public void onClick(View view) {
    int position = (int) view.getTag();
    OrderItem oi = items.get(position);
    int type = oi.getType();
    switch (type) {
      case 0:
        if (clickListener != null) {
          clickListener.onClick(view);
        }
        break;
      case 1:
        showYearPicker(oi.getPosition());
        break;

      case 3:
        if (contactClickListener != null) {
          contactClickListener.onContactClick(view, type, position,
              items.get(position).getData());
        }
        break;
    }
  }

  /**
   * One flat row: type 0 is the search header, 1 a year, 2 a month and 3 a contact; count is the
   * total shown, and position is the year index.
   */
  private class OrderItem {

    private boolean isHeader;
    private int type;
    private int count;
    private int position;
    private String title;
    private String subtitle;
    private Object data;

    public OrderItem(
        boolean isHeader,
        int type,
        int count,
        int position,
        String title,
        String subtitle,
        Object data) {
      this.isHeader = isHeader;
      this.type = type;
      this.count = count;
      this.position = position;
      this.title = title;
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

    public String getTitle() {
      return title;
    }

    public Object getData() {
      return data;
    }
  }

  /**
   * Needs setRecyclerView called first, since it scrolls through rv; an index outside
   * yearOrderItems throws. Scrolling to 1 brings the new year header to the top.
   */
  public void selectYear(int index) {
    items.clear();
    items.add(headerSearch);
    items.add(yearOrderItems.get(index));
    items.addAll(yearItemsCache.get(index));
    notifyDataSetChanged();
    updateMonthIndex(index);
    rv.scrollToPosition(1);
  }

  /**
   * 根据指定月份，获取相应月份位于items中的位置
   *
   * @param month 指定的月份
   * @return 返回该月在items中的位置，-1为异常
   */
  public int getPositionForMonth(String month) {
    // Two rows mean the search header plus one year-style row with no month header after it, so -1
    // is returned at once.
    if (month != null) {
      if (items != null && items.size() == 2) {
        return -1;
      }
      if (items != null) {
        for (OrderItem oi : items) {
          if (oi.getType() == 2) {
            String t = oi.getTitle();

            // Formats the title as updateMonthIndex does so that an index label matches; indexOf
            // then finds the row by identity, since OrderItem keeps the default equals.
            Object tmp = String.format(context.getString(R.string._month), t);

            if (tmp.equals(month)) {
              return items.indexOf(oi);
            }
          }
        }
      }
    }
    return -1;
  }

  class SearchHeaderHolder extends RecyclerView.ViewHolder {
    public SearchHeaderHolder(View itemView) {
      super(itemView);
    }
  }

  class YearHeaderHolder extends RecyclerView.ViewHolder {
    TextView yearText, yearTotalView;
    View yearRoot;

    public YearHeaderHolder(View itemView) {
      super(itemView);
      yearTotalView = (TextView) itemView.findViewById(R.id.tv_contact_order_date_year_total_count);
      yearText = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_year);
      yearRoot = itemView.findViewById(R.id.ll_item_contact_order_date_year_root);
    }
  }

  class MonthHeaderHolder extends RecyclerView.ViewHolder {
    TextView monthView;

    public MonthHeaderHolder(View itemView) {
      super(itemView);
      monthView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_month);
    }
  }

  class ContactItemHolder extends RecyclerView.ViewHolder {
    TextView nameView, dateView;
    ImageView avatarView;

    public ContactItemHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_contact_name);
      avatarView = (ImageView) itemView.findViewById(R.id.iv_item_contact_order_date_contact_head);
      dateView = (TextView) itemView.findViewById(R.id.tv_item_contact_order_date_contact_date);
    }
  }

  public void setYearIndexListener(YearIndexListener yearChangedListener) {
    this.yearIndexListener = yearChangedListener;
  }

  public interface YearIndexListener {
    void onYearsChanged(String[] years);
  }

  public interface ContactClickListener {
    void onContactClick(View v, int type, int position, Object data);
  }
}
