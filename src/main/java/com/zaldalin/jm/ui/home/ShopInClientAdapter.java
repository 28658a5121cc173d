/*
 * Renders the client rows of the in-shop statistics list, one item_shop_in_client_list row per
 * entry, and reuses row views through a view holder stored as each row's tag. setClients replaces
 * the whole list and asks the list view to redraw; a null list shows no rows. Each row shows the
 * best available name, an optional guide label, an in-shop status and a divider that the last row
 * hides.
 */
package com.zaldalin.jm.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ShopInStaticsInfo;

import java.util.ArrayList;

public class ShopInClientAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<ShopInStaticsInfo.ClientItemInfo> clients;
    private LayoutInflater inflater;
    /**
     * When true, the guide label is hidden on every row.
     */
    private boolean isGuide = false;

    public ShopInClientAdapter(Context context, boolean isGuide) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.isGuide = isGuide;
    }

    public void setClients(ArrayList<ShopInStaticsInfo.ClientItemInfo> clients1) {
        this.clients = clients1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clients == null ? 0 : clients.size();
    }

    @Override
    public Object getItem(int i) {
        return clients.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClientViewHolder holder = null;
        ShopInStaticsInfo.ClientItemInfo info = clients.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_in_client_list, viewGroup, false);
            holder = new ClientViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.companyView = (TextView) view.findViewById(R.id.txt_com);
            holder.statusView = (TextView) view.findViewById(R.id.txt_status);
            holder.guideView = (TextView) view.findViewById(R.id.txt_guide);
            holder.lineView = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ClientViewHolder) view.getTag();
        }

        String remarkName = info.nickNameRemarkLocal;
        String memberName = info.memberName;
        String wxName = info.nickName;

        // The name falls back in order: local remark, member name, nickname, then empty. For
        // example, a blank remark with a member name present shows the member name. Setting the
        // empty text clears a value left over from a recycled row.
        if (!TextUtils.isEmpty(remarkName)) {
            holder.nameView.setText(remarkName);

        } else if (!TextUtils.isEmpty(memberName)) {
            holder.nameView.setText(memberName);
        } else if (!TextUtils.isEmpty(wxName)) {

            holder.nameView.setText(wxName);
        } else {
            holder.nameView.setText("");
        }
        // The label shows only when the adapter is not in guide mode and the client has a guide
        // number; its text is still set on hidden rows.
        holder.guideView.setVisibility(isGuide || TextUtils.isEmpty(info.memberNoGm) ? View.GONE : View.VISIBLE);
        holder.guideView.setText(String.format(context.getString(R.string.guide_from), info.memberNameGm));
        // isExp of 1 selects the already-in-shop text and disables the status view; any other
        // value shows the not-in-shop text with the view enabled.
        holder.statusView.setText(info.isExp == 1 ? context.getString(R.string.already_in_shop) : context.getString(R.string.no_in_shop));
        holder.statusView.setEnabled(info.isExp != 1);
        // Only the last row hides its divider.
        holder.lineView.setVisibility(i == clients.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    class ClientViewHolder {
        TextView nameView;
        TextView statusView;
        TextView companyView;
        TextView guideView;
        View lineView;
    }
}
