/*
 * A dropdown popup that lists items in a ListView and passes row clicks straight to the caller's
 * listener. type decides how a row gets its text: 1 and 2 both cast the item to VrMaterienSubType
 * and show its category name, and other values set no text. The row at selectedPosition gets its
 * own text color.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.VrMaterienSubType;

import java.util.List;

public class SpinnerPopupWindow<T> extends PopupWindow {

    private ListView listView;
    private SpinnerAdapter adapter;
    private LayoutInflater inflater;
    private List<T> items;
    private Context context;

    //选中位置
    private int selectedPosition;

    /**
     * Both handled values expect VrMaterienSubType items; other item types fail the cast with
     * ClassCastException.
     */
    private int type;

    public SpinnerPopupWindow(Context context, List<T> items,int type, AdapterView.OnItemClickListener listener) {
        super(context);
        this.type=type;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Kept by reference; the adapter reads it on every count and bind.
        this.items = items;
        initView(listener);
    }

    private void initView(AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets the popup take touches and be
        // dismissed by an outside touch or back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter = new SpinnerAdapter());
        listView.setOnItemClickListener(listener);
    }

    /**
     * Only stored; the adapter is not notified here, so rows show it when getView next runs.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    private class SpinnerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View  convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the tag, so inflation and the findViewById lookup happen
            // once per row view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spiner_item_layout, null);
                viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The color is set on every bind, because a recycled row may still carry the selected
            // color.
            if(position == selectedPosition){
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.statistics_percent_num));
            }else{
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }

            // For other type values the text is not set, so a recycled row keeps its previous
            // text.
            if(type==1) {
                VrMaterienSubType info=(VrMaterienSubType) items.get(position);
                if(info!=null) viewHolder.nameView.setText(info.getCategoryName());
            }else if(type==2){
                VrMaterienSubType info=(VrMaterienSubType) items.get(position);
                if(info!=null) viewHolder.nameView.setText(info.getCategoryName());
            }

            return convertView;
        }
    }

    private class ViewHolder {
        private TextView nameView;
    }

}
