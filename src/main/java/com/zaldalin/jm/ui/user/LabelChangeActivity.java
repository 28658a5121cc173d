/*
 * Lets the user edit a set of labels. Labels passed in as a JSON array under the "info" extra
 * start out as removable chips in a free-form FlowLayout, and the labels fetched from
 * MemberApi2.queryLabels are offered as tappable tags in a TagFlowLayout. Tapping a tag adds it as
 * a chip or removes the matching chip; tapping a chip once marks it with a trailing " ×" and a
 * second tap deletes it. selectedViews and selectedStates are parallel, index-aligned lists
 * holding every chip and its marked flag. The right title-bar button maps chip texts back to
 * fetched LabelBean objects, returns them as JSON under "select" with result code 9998, and
 * finishes.
 */
package com.zaldalin.jm.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lj.common.base.BaseActivity;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.ImUiManager;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.LabelBean;
import com.zaldalin.jm.util.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class LabelChangeActivity extends BaseActivity {
    /**
     * Holds the chip views for labels the user has picked; a click on the layout itself either
     * commits the pending buffer text as a chip or unmarks chips.
     */
    private FlowLayout flowLayout;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter<String> adapter;
    /**
     * Shared by every chip, so each chip gets wrap-content size with a 20-pixel margin on all four
     * sides.
     */
    private LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Used as a text buffer: label text is written into it, and addLabelView reads it and then
     * clears it. It is replaced in onCreate and once per initial label in showLabels.
     */
    private EditText inputEditText;
    /**
     * Names parsed from the incoming extra; they seed both the initial chips and the initial tag
     * selection.
     */
    private List<String> selectedLabelNames = new ArrayList<>();
    /**
     * Tag list for the adapter: the incoming names come first, then each fetched name not already
     * present, so duplicates are dropped and the incoming order is kept.
     */
    private List<String> allLabelNames = new ArrayList<>();
    /**
     * Chips currently in flowLayout, in insertion order; selectedStates holds the marked flag for
     * the chip at the same index, so every add or remove must change both lists.
     */
    final List<TextView> selectedViews = new ArrayList<>();
    final List<Boolean> selectedStates = new ArrayList<>();
    /**
     * Last selection set reported by the TagFlowLayout select listener; deselectLabel removes from
     * it and pushes it back to the adapter.
     */
    final Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Labels returned by the server. The confirm button returns only chips whose text matches one
     * of these, so a typed label absent from this list is left out.
     */
    private List<LabelBean> labelBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_change);
        Intent intent = getIntent();
        // Views are set up before the label load starts, because the response handler uses
        // flowLayout, tagFlowLayout and the chip layout params.
        initViews();

        String option = intent.getStringExtra("info");
        // The extra must hold a JSON array of LabelBean; each entry's name becomes a preselected
        // label.
        List<LabelBean> labelBeanList = JsonUtils.parseArray(option, LabelBean.class);
        for (LabelBean labelBean : labelBeanList) {
            selectedLabelNames.add(labelBean.getLabelName());
        }

        // Created before any click handler can read inputEditText.
        inputEditText = new EditText(getApplicationContext());
        loadLabels();
    }

    private void loadLabels() {
        // The query is keyed by the merchant member number of the signed-in IM user; results
        // arrive in onResponse, failures in onError, and both failure paths show the same toast.
        MemberApi2.queryLabels(ImUiManager.getUserInfo().getMemberNoMerchant(), new ResponseCallback<List<LabelBean>>() {
            @Override
            public void onResponse(List<LabelBean> labelBeanList) {
                showLabels(labelBeanList);
            }

            public void showLabels(List<LabelBean> labelBeanList) {
                Logger.log("LabelChangeActivity", "response 58---->" + labelBeanList);
                // On failure no chips or tags are built.
                if (isSuccess()) {
                    labelBeans = labelBeanList;
                    // Incoming names go first, so their indexes in selectedLabelNames are also
                    // their tag positions; e.g. incoming [A, B] and fetched [B, C] give tags [A,
                    // B, C].
                    allLabelNames.addAll(selectedLabelNames);
                    for (LabelBean labelBean : labelBeanList) {
                        String labelName = labelBean.getLabelName();
                        if (!allLabelNames.contains(labelName)) {
                            allLabelNames.add(labelBean.getLabelName());
                        }
                    }
                    for (int i = 0; i < selectedLabelNames.size(); i++) {
                        // A fresh EditText per name is used, since addLabelView clears the buffer
                        // after adding a chip; the last one created stays in inputEditText for
                        // later clicks.
                        inputEditText = new EditText(getApplicationContext());
                        inputEditText.setText(selectedLabelNames.get(i));
                        addLabelView(inputEditText);
                    }
                    // Built only after allLabelNames is complete, since the adapter is constructed
                    // over that list.
                    initTagLayout();
                } else {
                    ToastUtil.showShortAppToast("服务器异常！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showShortAppToast("服务器异常！");
            }
        });
    }

    private void initViews() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.ctb_title);
        titleBar.setTextCenter("设置标签");
        titleBar.setTextRightColor(this.getResources().getColor(R.color.colorAccent));
        titleBar.setTextRight("确定");
        titleBar.setTextLeftColor(this.getResources().getColor(R.color.color_333333));
        titleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each chip text is compared with every fetched bean, so a chip yields one bean
                // per bean with that name and none if no name matches; a chip still marked with "
                // ×" no longer equals its name and is skipped.
                List<LabelBean> labelBeanList = new ArrayList<>();
                for (TextView textView : selectedViews) {
                    String textViewText = textView.getText().toString();
                    Logger.log("LabelChangeActivity", "textView  123--->" + textViewText);
                    for (LabelBean labelBean : labelBeans) {
                        if (textViewText.equals(labelBean.getLabelName())) {
                            labelBeanList.add(labelBean);
                        }
                    }
                }
                String selectedJson = JSON.toJSONString(labelBeanList);
                Logger.log("LabelChangeActivity", "sss  157--->" + selectedJson);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("select", selectedJson);
                intent.putExtras(bundle);
                // The caller receives result code 9998 with the JSON under "select"; the left
                // button finishes without setting a result, so the caller gets the default
                // canceled result.
                setResult(9998, intent);
                finish();
            }
        });


        flowLayout = (FlowLayout) findViewById(R.id.id_flowlayout);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_two);
        tagLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(20, 20, 20, 20);

        flowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the chip area with an empty buffer unmarks every marked chip; with text
                // pending, it commits that text as a chip.
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    clearSelectionMarks();
                } else {
                    addLabelView(inputEditText);
                }
            }
        });
    }

    // =========================================选择标签 start================================================
    private void initTagLayout() {
        // Each tag is inflated from flag_adapter with attachToRoot false, so only the returned
        // view is placed by the layout.
        adapter = new TagAdapter<String>(allLabelNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTwo = (TextView) getLayoutInflater().inflate(R.layout.flag_adapter,
                        tagFlowLayout, false);
                tvTwo.setText(s);
                return tvTwo;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        // Compares every incoming name with every tag name and records the incoming index i, which
        // equals the tag position because incoming names lead allLabelNames.
        Set<Integer> initialPositions = new HashSet<>();
        for (int i = 0; i < selectedLabelNames.size(); i++) {
            for (int j = 0; j < allLabelNames.size(); j++) {
                if (selectedLabelNames.get(i).equals(allLabelNames.get(j))) {
                    initialPositions.add(i);
                }
            }
        }
        adapter.setSelectedList(initialPositions);
        adapter.notifyDataChanged();


        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // With no chips, the tapped tag is always added. Otherwise it toggles: a tag whose
                // name already has a chip removes that chip and its state, and any other tag adds
                // a chip.
                if (selectedViews.size() == 0) {
                    inputEditText.setText(allLabelNames.get(position));
                    addLabelView(inputEditText);
                } else {
                    // Snapshot of chip texts. A chip marked with " ×" will not match its tag name,
                    // so tapping that tag adds a second, unmarked chip.
                    List<String> selectedViewsTitle = new ArrayList<>();
                    for (int i = 0; i < selectedViews.size(); i++) {
                        selectedViewsTitle.add(selectedViews.get(i).getText().toString());
                    }
                    if (selectedViewsTitle.contains(allLabelNames.get(position))) {
                        for (int j = 0; j < selectedViewsTitle.size(); j++) {
                            if (allLabelNames.get(position).equals(selectedViewsTitle.get(j))) {
                                flowLayout.removeView(selectedViews.get(j));
                                selectedViews.remove(j);
                                selectedStates.remove(j);
                            }
                        }
                    } else {
                        inputEditText.setText(allLabelNames.get(position));
                        addLabelView(inputEditText);
                    }
                }
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Mirrors the layout's selection so that deselectLabel works from the latest set.
                selectedPositions.clear();
                selectedPositions.addAll(selectPosSet);
            }
        });
    }

    /**
     * Returns true on every path and callers ignore the value. Empty text does nothing; text equal
     * to an existing chip's text only clears and refocuses the buffer, so no two chips share the
     * exact same text.
     */
    private boolean addLabelView(EditText inputEditText) {
        String currentLabelName = inputEditText.getText().toString();
        if (!currentLabelName.equals("")) {
            for (TextView textView : selectedViews) {
                if (textView.getText().toString().equals(currentLabelName)) {
                    inputEditText.setText("");
                    inputEditText.requestFocus();
                    return true;
                }
            }
            // 创建标签TextView并添加点击监听器
            final TextView tagView = createLabelView(inputEditText.getText().toString());
            selectedViews.add(tagView);
            selectedStates.add(false);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time because earlier removals shift
                    // positions in selectedViews.
                    int index = selectedViews.indexOf(tagView);
                    // 切换选中/取消选中状态
                    if (!selectedStates.get(index)) {
                        tagView.setText(tagView.getText() + " ×");
                        tagView.setBackgroundResource(R.drawable.label_del);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        selectedStates.set(index, true);
                    } else { // 删除标签
                        // Passed the marked text, which ends in " ×"; deselectLabel matches it by
                        // appending the same suffix to each tag name.
                        deselectLabel(tagView.getText().toString());
                        flowLayout.removeView(tagView);
                        selectedViews.remove(index);
                        selectedStates.remove(index);

                        // Rebuilds the tag selection as the indexes of incoming names that still
                        // have a chip, again relying on those indexes matching tag positions.
                        Set<Integer> remainingPositions = new HashSet<>();
                        for (int i = 0; i < selectedLabelNames.size(); i++) {
                            for (int j = 0; j < selectedViews.size(); j++) {
                                if (selectedLabelNames.get(i).equals(selectedViews.get(j).getText())) {
                                    remainingPositions.add(i);
                                }
                            }
                        }
                        adapter.setSelectedList(remainingPositions);
                        adapter.notifyDataChanged();
                    }
                }
            });
            flowLayout.addView(tagView);
            // The buffer is cleared after the chip is added, so the next tap or entry starts
            // empty.
            inputEditText.bringToFront();
            inputEditText.setText("");
            inputEditText.requestFocus();
            return true;
        }
        return true;
    }

    /**
     * Removes from selectedPositions every tag index whose name plus " ×" equals labelText; e.g.
     * tag "A" at index 2 with labelText "A ×" removes 2.
     */
    private void deselectLabel(String labelText) {
        for (int i = 0; i < allLabelNames.size(); i++) {
            String tempContent = allLabelNames.get(i) + " ×";
            if (tempContent.equals(labelText)) {
                selectedPositions.remove(i);
            }
        }
        // The chip click handler replaces this selection right afterwards and then calls
        // notifyDataChanged.
        adapter.setSelectedList(selectedPositions);
    }

    /**
     * Unmarks every marked chip: strips " ×", resets its flag, and restores the background and
     * text color that createLabelView gives new chips.
     */
    private void clearSelectionMarks() {
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                TextView textView = selectedViews.get(i);
                textView.setText(textView.getText().toString().replace(" ×", ""));
                selectedStates.set(i, false);
                textView.setBackgroundResource(R.drawable.label_normal);
                textView.setTextColor(Color.parseColor("#00FF00"));
            }
        }
    }

    /**
     * Chips use the application context, a 12sp text size and the shared tagLayoutParams.
     */
    private TextView createLabelView(String labelText) {
        TextView labelView = new TextView(getApplicationContext());
        labelView.setTextSize(12);
        labelView.setBackgroundResource(R.drawable.label_normal);
        labelView.setTextColor(Color.parseColor("#00FF00"));
        labelView.setText(labelText);
        labelView.setLayoutParams(tagLayoutParams);
        return labelView;
    }
    // =========================================选择标签 end================================================
}
