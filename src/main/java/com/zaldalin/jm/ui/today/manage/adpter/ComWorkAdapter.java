/*
 * Shows each main work task as a list row with its name, its required amount and its finished
 * amount. setTasks replaces the list and asks the attached list view to redraw. getView then reads
 * the task at each position, reuses or inflates the row, and formats both amounts with a unit
 * chosen from taskUnit. Until setTasks is called, getCount reports zero rows.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;
import com.zaldalin.jm.util.MoneyUtils;

import java.util.ArrayList;

public class ComWorkAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setTasks is called. getCount treats null as an empty list, but getItem and
     * getView assume a list is present.
     */
    private ArrayList<ManageWorkDetailInfo.MainWorkTaskList> tasks;

    public ComWorkAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setTasks(ArrayList<ManageWorkDetailInfo.MainWorkTaskList>tasks){
        this.tasks = tasks;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return tasks == null?0:tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ManageWorkDetailInfo.MainWorkTaskList com = tasks.get(position);
        ComWorkHolder holder = null;
        // On first use the three views are inflated and cached in a holder. A recycled row reuses
        // the holder stored in its tag, which skips the findViewById lookups.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_manage_wrok_com_list,parent,false);
            holder = new ComWorkHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_option_name);
            holder.totalText = (TextView) convertView.findViewById(R.id.txt_option_total);
            holder.countEdit = (EditText) convertView.findViewById(R.id.edit_option_count_com);
            convertView.setTag(holder);
        }else {
            holder = (ComWorkHolder) convertView.getTag();
        }
        // Calling equals on the literal means a null taskUnit falls through to the count unit
        // instead of throwing.
        boolean isYuan = "YUAN".equals(com.taskUnit);
        String unit = "";
        if (isYuan){
            unit = context.getString(R.string.buy_record_unit_yuan);
        }else {
            unit = context.getString(R.string.buy_record_unit_ge);
        }
        long numDay = 0;
        long numFinish = 0;
        // For YUAN tasks both stored amounts go through MoneyUtils.fenToYuan. Any other unit shows
        // the raw counts.
        if (isYuan){
            numDay = MoneyUtils.fenToYuan(com.requireNum);
            numFinish = MoneyUtils.fenToYuan(com.finishNum);
        }else {
            numDay = com.requireNum;
            numFinish = com.finishNum;
        }
        holder.nameText.setText(com.nameList);
        // The number and the unit are joined with no space. For example, requireNum 12 on a
        // non-YUAN task shows "12" followed directly by the count unit's text.
        holder.totalText.setText(numDay + unit);
        holder.countEdit.setText(numFinish + unit);
        return convertView;
    }

    class ComWorkHolder{
        TextView nameText;
        TextView totalText;
        EditText countEdit;
    }
}
