/*
 * Lists unfinished tasks, one line of text per task, showing the error amount for each.
 * setErrorTasks replaces the list and triggers a redraw. getView fills the row's single TextView
 * from the leijiqian format string.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;
import com.zaldalin.jm.util.MoneyUtils;

import java.util.ArrayList;

public class ErrorWorkAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setErrorTasks is called. Only getCount guards against the null case.
     */
    private ArrayList<ManageWorkDetailInfo.UnfinishTaskList> errorTasks;

    public ErrorWorkAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setErrorTasks(ArrayList<ManageWorkDetailInfo.UnfinishTaskList> tasks){
        errorTasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return errorTasks != null?errorTasks.size():0;
    }

    @Override
    public Object getItem(int position) {
        return errorTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ManageWorkDetailInfo.UnfinishTaskList task = errorTasks.get(position);
        ErrorWorkHolder holder = null;
        // The single TextView is cached in a holder kept in the row's tag, so recycled rows skip
        // the lookup.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_manage_detail_error_work_list,parent,false);
            holder = new ErrorWorkHolder();
            holder.contentText  = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        }else {
            holder = (ErrorWorkHolder) convertView.getTag();
        }
        // taskUnit must be non-null here, because equals is called on it.
        boolean isYuan = task.taskUnit.equals("YUAN");
        // YUAN amounts are converted through MoneyUtils.fenToYuan. Any other unit shows errorNum
        // unchanged.
        long errNum = isYuan?MoneyUtils.fenToYuan(task.errorNum):task.errorNum;
        // The format receives two arguments in this order: the long error amount, then the unit
        // name joined directly to the task names.
        holder.contentText.setText(String.format(context.getResources().getString(R.string.leijiqian),errNum,task.taskUnitName + task.nameList));
        return convertView;
    }

    class ErrorWorkHolder{
        TextView contentText;
    }
}
