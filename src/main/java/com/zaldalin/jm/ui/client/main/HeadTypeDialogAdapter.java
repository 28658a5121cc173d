/*
 * Lists head types in a dialog through BaseQuickAdapter. Each CMHeadTypeInfo uses the
 * item_dialog_group layout, and convert only writes its type name into tv_dialog_group.
 */
package com.zaldalin.jm.ui.client.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeInfo;

import java.util.List;

public class HeadTypeDialogAdapter extends BaseQuickAdapter<CMHeadTypeInfo,BaseViewHolder>{

    public HeadTypeDialogAdapter(List<CMHeadTypeInfo> data) {
        super(R.layout.item_dialog_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CMHeadTypeInfo item) {
        helper.setText(R.id.tv_dialog_group, item.getTypeName());
    }
}
