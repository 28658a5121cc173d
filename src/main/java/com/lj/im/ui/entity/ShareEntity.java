/*
 * Parcelable link card for sharing into chat: a type plus title, description, link url and icon
 * url, all strings. The parcel constructor and writeToParcel move the five strings in one order,
 * and CREATOR lets Android rebuild an instance from a Parcel.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享到聊天的链接
 */
public class ShareEntity implements Parcelable {

    /**
     * A free-form String; nothing here restricts its values.
     */
    private String type;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;
    private String iconUrl;

    public ShareEntity() {
    }

    /**
     * Reads type, title, description, url and icon in the order they are written; since all are
     * strings, a misordered pair would swap values silently.
     */
    protected ShareEntity(Parcel in) {
        type = in.readString();
        shareTitle = in.readString();
        shareDes = in.readString();
        shareUrl = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(shareTitle);
        dest.writeString(shareDes);
        dest.writeString(shareUrl);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Static CREATOR that Android needs to unparcel ShareEntity.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new ShareEntity[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
