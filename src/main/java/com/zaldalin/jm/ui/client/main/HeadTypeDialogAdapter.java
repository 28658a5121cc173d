package com.zaldalin.jm.ui.client.main;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeInfo;

import java.util.List;

public class HeadTypeDialogAdapter extends b_2<CMHeadTypeInfo,c_2>{

    public HeadTypeDialogAdapter(List<CMHeadTypeInfo> data) {
        // Rows are built from item_dialog_group; data is passed through as given.
        super(R.layout.item_dialog_group, data);
    }

    @Override
    protected void a(c_2 helper, CMHeadTypeInfo item) {
        // Each row passes its type name to the helper with the tv_dialog_group id.
        helper.a(R.id.tv_dialog_group, item.getTypeName());
    }
}
