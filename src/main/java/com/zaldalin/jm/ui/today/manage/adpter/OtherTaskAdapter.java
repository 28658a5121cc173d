/*
 * Lists extra tasks, each with a name, a daily target and an input field for the finished count.
 * Each setTasks call switches every row between read-only and editable. When editable, each bound
 * field gets a TextWatcher that passes the row position and the new text to the
 * OnCountChangeListener given at construction. The adapter itself never writes the entered value
 * into the task. The watcher is kept in the EditText's tag so that the next getView on a recycled
 * row can detach it before rebinding.
 */
package com.zaldalin.jm.ui.today.manage.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;

import java.util.ArrayList;

public class OtherTaskAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ManageWorkDetailInfo.OtherTaskList> tasks;
    /**
     * Called from afterTextChanged on every edit, so it must be non-null whenever editable rows
     * are shown.
     */
    private OnCountChangeListener listener;
    /**
     * Applies to every row at once and is set together with the list.
     */
    private boolean editable = false;

    public OtherTaskAdapter(Context context,OnCountChangeListener listener){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * Changing only editable still needs this call, so that rows rebind with the new enabled state
     * and watchers.
     */
    public void setTasks(ArrayList<ManageWorkDetailInfo.OtherTaskList> tasks,boolean editable){
        this.tasks = tasks;
        this.editable = editable;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ManageWorkDetailInfo.OtherTaskList otherTask = tasks.get(position);
        OtherTaskHolder otherTaskHolder = null;
        if (convertView == null){
            // Uses the same row layout and view ids as ComWorkAdapter.
            convertView = inflater.inflate(R.layout.item_manage_wrok_com_list,parent,false);
            otherTaskHolder = new OtherTaskHolder();
            otherTaskHolder.nameText = (TextView) convertView.findViewById(R.id.txt_option_name);
            otherTaskHolder.totalText = (TextView) convertView.findViewById(R.id.txt_option_total);
            otherTaskHolder.countEdit = (EditText) convertView.findViewById(R.id.edit_option_count_com);
            convertView.setTag(otherTaskHolder);
        }else {
            otherTaskHolder = (OtherTaskHolder) convertView.getTag();
        }
        otherTaskHolder.nameText.setText(otherTask.taskName);
        otherTaskHolder.totalText.setText(String.valueOf(otherTask.numDay));
        // Detaches the watcher that an earlier binding stored in the field's tag before the text
        // changes, so that it writes nothing into the task it was bound to.
        otherTaskHolder.countEdit.removeTextChangedListener((TextWatcher) otherTaskHolder.countEdit.getTag());
        // setText runs while no watcher is attached, so showing the stored numFinish reports
        // nothing to the listener.
        otherTaskHolder.countEdit.setText(String.valueOf(otherTask.numFinish));
        otherTaskHolder.countEdit.setEnabled(editable);
        if (editable){
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied field is reported as "0". For example, deleting "15" down to
                    // blank sends this position with "0". Any other text is sent as typed, with no
                    // numeric check here.
                    listener.onCountChanged(position,s.length() == 0?"0":s.toString());
                }
            };
            otherTaskHolder.countEdit.setTag(textWatcher);
            otherTaskHolder.countEdit.addTextChangedListener(textWatcher);
        }else {
            // With the tag cleared, the next bind's removeTextChangedListener receives null
            // instead of a watcher that was already detached.
            otherTaskHolder.countEdit.setTag(null);
        }
        return convertView;
    }

    class OtherTaskHolder{
        TextView nameText;
        TextView totalText;
        EditText countEdit;
    }

    public interface OnCountChangeListener{
        void onCountChanged(int position,String count);
    }
}
