/*
 * Shows each TaskInfo as a RecyclerView row with its name, its monthly amount plus unit, and a
 * setting link that opens TodaySettingTaskDetailActivity for that task. setTasks replaces the
 * whole list and redraws. Each TaskHolder gets its views through ButterKnife when it is created,
 * and onBindViewHolder fills them for the given position.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.TaskInfo;
import com.zaldalin.jm.ui.today.manage.TodaySettingTaskDetailActivity;
import com.zaldalin.jm.util.MoneyUtils;

import java.util.ArrayList;

public class SettingTaskAdapter extends RecyclerView.Adapter<SettingTaskAdapter.TaskHolder>{

    /**
     * This must be an Activity, because the click handler casts it to one to start the detail
     * screen.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TaskInfo> tasks;

    public SettingTaskAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    public void setTasks(ArrayList<TaskInfo>tasks){
        this.tasks = tasks;
        notifyDataSetChanged();
    }
    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(inflater.inflate(R.layout.item_today_setting_task,parent,false));
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final TaskInfo taskInfo = tasks.get(position);
        holder.mTxtTitle.setText(taskInfo.getTaskName());
        // Calling equals on the literal keeps a null task unit on the count-unit path instead of
        // throwing.
        boolean isYuan = "YUAN".equals(taskInfo.getTaskUnit());
        String unit = "";
        if (isYuan){
            unit = context.getString(R.string.buy_record_unit_yuan);
        }else {
            unit = context.getString(R.string.buy_record_unit_ge);
        }
        // kuohao is formatted with two string arguments. The first is the monthly amount, passed
        // through MoneyUtils.fenToYuan for YUAN tasks. The second is the unit text.
        if (isYuan){
            holder.mEditCount.setText(String.format(context.getString(R.string.kuohao), String.valueOf(MoneyUtils.fenToYuan(taskInfo.getNumMonth())), unit));
        }else {
            holder.mEditCount.setText(String.format(context.getString(R.string.kuohao), String.valueOf(taskInfo.getNumMonth()), unit));
        }
        // Each bind sets a new listener that replaces the previous one, so a recycled row always
        // opens the task now at its position.
        holder.mTxtSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extra = new Bundle();
                // The detail screen receives the whole TaskInfo under the "task" key, which
                // requires TaskInfo to be Serializable.
                extra.putSerializable("task",taskInfo);
                ActivityNavigator.startActivity((Activity) context,TodaySettingTaskDetailActivity.class,extra,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks == null?0:tasks.size();
    }

    class TaskHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.edit_count)
        TextView mEditCount;
        @BindView(R.id.txt_setting)
        TextView mTxtSetting;
        public TaskHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder; onBindViewHolder only changes their content.
            ButterKnife.bind(this,itemView);
        }
    }
}
