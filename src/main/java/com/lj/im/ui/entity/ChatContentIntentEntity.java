/*
 * Carries the chat content screen's start arguments, a noWx string and two flags, through an
 * Android Parcel so they can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order: noWx, isMallUser, then
 * isShowPointsMall.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
* @Description: 聊天内容界面 接收参数
 */
public class ChatContentIntentEntity implements Parcelable {

    /**
     * 用户的 本月微信号
     */
    private String noWx;

    /**
     * 是否是 商城用户
     */
    private boolean isMallUser;

    /**
     * 是否是 积分商城
     */
    private boolean isShowPointsMall;

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public boolean isMallUser() {
        return isMallUser;
    }

    public void setMallUser(boolean mallUser) {
        isMallUser = mallUser;
    }

    public boolean isShowPointsMall() {
        return isShowPointsMall;
    }

    public void setShowPointsMall(boolean showPointsMall) {
        isShowPointsMall = showPointsMall;
    }

    public ChatContentIntentEntity() {
    }

    protected ChatContentIntentEntity(Parcel in) {
        noWx = in.readString();
        // Each boolean is written as one byte, 1 or 0. Any nonzero byte reads back as true, and
        // the reads must follow the write order in writeToParcel.
        isMallUser = in.readByte() != 0;
        isShowPointsMall = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noWx);
        dest.writeByte((byte) (isMallUser ? 1 : 0));
        dest.writeByte((byte) (isShowPointsMall ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the unmarshalling factory by the static field name CREATOR, so renaming it
     * breaks reading the object back from a Parcel.
     */
    public static final Creator<ChatContentIntentEntity> CREATOR = new Creator<ChatContentIntentEntity>() {
        @Override
        public ChatContentIntentEntity createFromParcel(Parcel in) {
            return new ChatContentIntentEntity(in);
        }

        @Override
        public ChatContentIntentEntity[] newArray(int size) {
            return new ChatContentIntentEntity[size];
        }
    };
}
