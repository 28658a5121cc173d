/*
 * Lets the user tick members and enter a number for each one in a setting task's detail list.
 * setItems copies every item's check flag and daily number into two maps keyed by position.
 * Binding reads from those maps, and user edits write back into them and notify the
 * OnItemChangeListener. The SettingTaskItemInfo objects themselves are only read, so the maps and
 * the listener calls are where changed values go.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.SettingTaskItemInfo;

import java.util.ArrayList;

public class SettingTaskDetailAdapter extends RecyclerView.Adapter<SettingTaskDetailAdapter.TaskDetailHolder>{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SettingTaskItemInfo> items;

    // Check state and entered number per row, so they survive view recycling
    private static SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * These maps are static, so every instance of the adapter shares them. Each setItems call
     * clears and refills them.
     */
    private static SparseArray<String> numberStates = new SparseArray<>();
    private OnItemChangeListener listener;

    public SettingTaskDetailAdapter(Context context,OnItemChangeListener listener){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * items must be non-null here, because its size is read in the loop. For example, three items
     * with numDay 5, 0 and 8 leave numberStates holding "5", "0" and "8" at keys 0 to 2.
     */
    public void setItems(ArrayList<SettingTaskItemInfo> items){
        this.items = items;
        checkedStates.clear();
        numberStates.clear();
        for (int i = 0;i < items.size();i++){
            checkedStates.put(i,items.get(i).isCheck());
            numberStates.put(i,String.valueOf(items.get(i).getNumDay()));
        }
        notifyDataSetChanged();
    }

    @Override
    public TaskDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskDetailHolder(inflater.inflate(R.layout.item_today_setting_task_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(final TaskDetailHolder holder, final int position) {
        SettingTaskItemInfo itemInfo = items.get(position);
        holder.mCheckName.setText(itemInfo.getMemberNameGm());
        // SparseBooleanArray returns false for a key that was never stored.
        holder.mCheckName.setChecked(checkedStates.get(position));
        // Detach the watcher of the previous binding before filling in the text
        holder.mEditNumber.removeTextChangedListener((TextWatcher) holder.mEditNumber.getTag());
        holder.mEditNumber.setText(numberStates.get(position));
        // Places the cursor after the restored text.
        holder.mEditNumber.setSelection(holder.mEditNumber.getText().length());
        // The position is captured at bind time and used by both callbacks below. A later bind of
        // this holder replaces both callbacks.
        final int adapterPosition = holder.getAdapterPosition();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is stored and reported as "0". Any other text is kept exactly as
                // typed.
                numberStates.put(adapterPosition,s.length() == 0?"0":s.toString());
                listener.onNumberChanged(adapterPosition,numberStates.get(adapterPosition));
            }
        };
        holder.mEditNumber.setTag(textWatcher);
        holder.mEditNumber.addTextChangedListener(textWatcher);
        holder.mCheckName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is toggled rather than read from the box, then the new value is
                // reported. If no entry was stored, the toggle produces true.
                checkedStates.put(adapterPosition,!checkedStates.get(adapterPosition));
                listener.onCheckChanged(adapterPosition,checkedStates.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    class TaskDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_name)
        CheckBox mCheckName;
        @BindView(R.id.edit_number)
        EditText mEditNumber;

        public TaskDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemChangeListener{
        void onNumberChanged(int position,String number);

        void onCheckChanged(int positon,boolean isChecked);
    }
}
