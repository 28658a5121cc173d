/*
 * Shows a dialog for one IntroduceInfo entry with cancel, delete and edit buttons. bindContent
 * wires all three to onClick, which switches on the clicked view id. Delete calls
 * MerchantApi.deleteIntroduceMaterial with the entry's code. On success it restarts the list
 * screen and finishes the current one; on failure or error it shows a toast. Edit opens
 * FirstRecommendEditActivity with the entry, its template number and its sort value, then finishes
 * the list screen. Every branch except the default ends by dismissing the dialog.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.content.Context;
import android.view.View;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;

import okhttp3.Call;

/**
 * 自定义dialog
 */
public class IntroduceDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The entry the buttons act on. Its code picks what delete removes, and the whole object goes
     * to the edit screen.
     */
    private IntroduceInfo introduceInfo;
    /**
     * Kept so the server callbacks can start activities and finish the list screen after the
     * constructor has returned.
     */
    private Context context;

    /**
     * For edit and delete, context must be a PersonalIntroduceListActivity, because those branches cast it.
     */
    public IntroduceDialog(Context context, IntroduceInfo introduceInfo) {
        super(context,R.layout.dialog_introduce);
        this.introduceInfo=introduceInfo;
        this.context=context;
    }

    @Override
    public void bindContent(DialogViewHolder holder) {
        // An id without a matching case in onClick falls to the default branch and does nothing.
        View contentView=holder.getView();
        contentView.findViewById(R.id.tv_introduce_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_introduce_del).setOnClickListener(this);
        contentView.findViewById(R.id.tv_introduce_mod).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_introduce_cancel:
                dismiss();
                break;
            case R.id.tv_introduce_del:
                try {
                    // The dialog stays open until one of the callbacks below, or the catch block,
                    // dismisses it.
                    MerchantApi.deleteIntroduceMaterial(introduceInfo.getCode(),new ResponseCallback(){

                        @Override
                        public void onResponse(Object response) {
                            // The body is cast to String, but success is decided by isSuccess() on
                            // the callback, not by the string's content.
                            handleDeleteResult((String) response);
                        }

                        public void handleDeleteResult(String response) {
                            if (isSuccess()) {
                                // On success the list screen is started again with three empty
                                // strings, in place of this one, so the removed entry no longer shows.
                                PersonalIntroduceListActivity.start(IntroduceDialog.this.context,"","","");
                                ((PersonalIntroduceListActivity) IntroduceDialog.this.context).finish();
                                IntroduceDialog.this.dismiss();
                            } else {
                                IntroduceDialog.this.dismiss();
                                ToastUtil.showShortAppToast("删除模版失败！");

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Network or parsing failures land here and get the same toast as an
                            // unsuccessful reply.
                            e.printStackTrace();
                            IntroduceDialog.this.dismiss();
                            ToastUtil.showShortAppToast("删除模版失败！");
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building or sending the request, such as a
                    // null introduceInfo. In that case the dialog closes without a toast.
                    e.printStackTrace();
                    dismiss();
                }
                break;
            case R.id.tv_introduce_mod:
                // The template number and sort value are passed separately, alongside the whole
                // entry.
                FirstRecommendEditActivity.start(context,introduceInfo,introduceInfo.getTemplateNo(),introduceInfo.getSort());
                ((PersonalIntroduceListActivity)context).finish();
                dismiss();
                break;
            default:
                break;
        }
    }
}
