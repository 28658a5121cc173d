/*
 * Shows chat records in a multi-type list, where each ChatContentType can register one view type
 * for its received layout and one for its sent layout, but only when that layout id is nonzero.
 * The constructor builds one VoicePlayer and gives it to both helpers, so stopPlaying halts audio
 * started from either side. It registers received types, then sent types, before any binding
 * happens. For each row, convert matches the holder's view type against each type's receive view
 * type and then its send view type, and hands the row to the renderer or the binder. Exceptions
 * during setup or binding are logged, not rethrown.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.widget.voice.VoicePlayer;

import java.util.List;

/**
 * 聊天记录的适配器
 *
 */
public class ChatContentAdapter extends BaseMultiItemQuickAdapter<ChatContentEntity, BaseViewHolder> {

    /**
     * Binds rows whose view type equals some type's send view type.
     */
    private ChatContentBinder sendHelper;
    /**
     * Binds rows whose view type equals some type's receive view type, and holds the entity marked
     * through addEntity.
     */
    private ChatContentRenderer receiveHelper;
    /**
     * One instance shared by both helpers, so a single player controls all voice playback in this
     * list.
     */
    private VoicePlayer voicePlayer;

    public ChatContentAdapter(Context context, List<ChatContentEntity> data, WxContactInfo info) {
        super(data);
        // Set before the helpers are built, because both of them receive mContext.
        this.mContext = context;

        // If any step here throws, the exception is only logged, and the fields after the failing
        // step stay null.
        try {
            voicePlayer = new VoicePlayer(context);
            sendHelper = new ChatContentBinder(mContext, info, voicePlayer);
            receiveHelper = new ChatContentRenderer(mContext, info, voicePlayer);
            registerReceiveTypes();
            registerSendTypes();
        } catch (Exception e) {
            Log.e("imdebug", "eee42: " + e.toString());
        }
    }

    /**
     * This overload is chosen by the listener's type and passes it to the send-side binder.
     */
    public void setReceiveListener(ChatContentBinder.ChatContentListener l) {
        sendHelper.setListener(l);
    }

    /**
     * This overload takes the renderer's listener type and passes it to the receive-side renderer.
     */
    public void setReceiveListener(ChatContentRenderer.ChatItemListener l) {
        receiveHelper.setListener(l);
    }

    /**
     * Adds nothing to the data list; it only marks the entity as focused in the renderer.
     */
    public void addEntity(ChatContentEntity entity) {
        receiveHelper.setFocusedEntity(entity);
    }

    /**
     * A receive layout id of 0 means the type has no received layout, so no view type is
     * registered for it and the else branch only logs.
     */
    private void registerReceiveTypes() {
        for (ChatContentType type : ChatContentType.values()) {
            int layoutId = type.getRvReceiveLayoutId();
            if (layoutId != 0) {
                Log.e("imdebug", "addReceiveType 69 ---->" + type.getRvReceiveLayoutId());
                Log. e("imdebug", "getRvReceiveType 73 ---->" + type.getRvReceiveType());

                addItemType(type.getRvReceiveType(), layoutId);
            }else {
                Log. e("imdebug", "addReceiveType 77 ---->" + type.getRvReceiveLayoutId());
                Log. e("imdebug", "getRvReceiveType 78 ---->" + type.getRvReceiveType());

            }
        }


    }

    /**
     * Same rule for the sent side: a type is registered only if its send layout id is nonzero.
     */
    private void registerSendTypes() {
        for (ChatContentType type : ChatContentType.values()) {
            int layoutId = type.getRvSendLayoutId();
            if (layoutId != 0) {
                Log. e("imdebug", "addSendType 94 ---->" + type.getRvSendLayoutId());
                Log. e("imdebug", "getRvSendType 94 ---->" + type.getRvSendType());
                addItemType(type.getRvSendType(), layoutId);
            }else {
                Log. e("imdebug", "addSendType 100 ---->" + type.getRvSendLayoutId());
                Log. e("imdebug", "getRvSendType 101 ---->" + type.getRvSendType());

            }
        }
    }

    /**
     * The loop visits every type. For each one, the receive view type is checked first and the
     * send view type only if that fails. So if type A's receive view type equals the holder's view
     * type and A has a receive layout, the renderer binds the row, and scanning still goes on
     * through the remaining types.
     */
    @Override
    protected void convert(BaseViewHolder container, ChatContentEntity entity) {
        try {
            for (ChatContentType type : ChatContentType.values()) {
                if (type.getRvReceiveType() == container.getItemViewType()) {
                    if (type.getRvReceiveLayoutId() != 0)
                        receiveHelper.bindContent(type, container, entity);
                } else if (type.getRvSendType() == container.getItemViewType()) {
                    if (type.getRvSendLayoutId() != 0)
                        sendHelper.bind(type, container, entity);
                }
            }
        } catch (Exception e) {
            Log.e("imdebug", "eee96: " + e.toString());
        }
    }

    /**
     * Stops the player shared by both helpers, whichever side started the playback.
     */
    public void stopPlaying() {
        voicePlayer.stop();
    }

}
