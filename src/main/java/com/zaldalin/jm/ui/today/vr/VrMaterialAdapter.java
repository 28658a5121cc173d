/*
 * Binds a list of VR material entries to list rows, each showing a title and an image that Glide
 * fetches from the configured image base URL joined to the entry's image path. Callers replace the
 * whole list through setItems, which refreshes the list view. Rows are recycled by caching their
 * child views in a holder stored as the row's tag.
 */
package com.zaldalin.jm.ui.today.vr;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.VRMaterienInfo;
import com.zaldalin.jm.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class VrMaterialAdapter extends BaseAdapter {

    private List<VRMaterienInfo> items = new ArrayList<>();


    private LayoutInflater inflater;

    private Context context;

    public VrMaterialAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given reference without copying it. A null list is allowed: getCount then reports
     * zero rows.
     */
    public void setItems(List<VRMaterienInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the children only for a fresh row. A recycled row reuses the
        // holder in its tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.vr_list_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_vr_photo);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_vr_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        VRMaterienInfo info = items.get(position);
        if (info != null) {
            String name = info.getTitle();
            // A null or empty title is set to "" explicitly, so a recycled row never keeps the
            // previous entry's title.
            if (!TextUtils.isEmpty(name)) {
                holder.titleView.setText(name);
            } else {
                holder.titleView.setText("");
            }


            // The image path is appended after one slash. The same default image shows while
            // loading and when the load fails, and dontAnimate swaps it in without a fade.
            String url = ServerConfig.imageBaseUrl + "/" + info.getImgAddr();
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.vr_list_item_default)
                    .error(R.mipmap.vr_list_item_default)
                    .into(holder.image);


        }

        return convertView;
    }



    public class ViewHolder {
        ImageView image;
        TextView titleView;
    }
}
