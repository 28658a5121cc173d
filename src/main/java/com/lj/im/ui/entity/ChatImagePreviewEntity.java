/*
 * Carries the fields of a chat message that an image preview needs, copied from a
 * ChatContentEntity, and can travel through a Parcel. The Parcel constructor reads the values in
 * exactly the order writeToParcel writes them. CREATOR lets Android rebuild instances on the
 * receiving side.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 图片预览实体类
 * <p>
 */

public class ChatImagePreviewEntity implements Parcelable {

    private String msgID;
    private String content;
    private String resources;
    private ChatDirect chatDirect;
    private String resourceLocalPath;
    private String picThumbPath;
    private String suffix;
    private String type;

    /**
     * Copies eight values by reference at construction, so later reassignments in the source
     * entity are not seen here. A null argument throws NullPointerException on the first getter
     * call.
     */
    public ChatImagePreviewEntity(ChatContentEntity chatContentEntity) {
        setMsgID(chatContentEntity.getMsgID());
        setContent(chatContentEntity.getContent());
        setResources(chatContentEntity.getResources());
        setChatDirect(chatContentEntity.getChatDirect());
        setResourceLocalPath(chatContentEntity.getResourceLocalPath());
        setPicThumbPath(chatContentEntity.getPicThumbPath());
        setSuffix(chatContentEntity.getSuffix());
        setType(chatContentEntity.getType());
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public ChatDirect getChatDirect() {
        return chatDirect;
    }

    public void setChatDirect(ChatDirect chatDirect) {
        this.chatDirect = chatDirect;
    }

    public String getResourceLocalPath() {
        return resourceLocalPath;
    }

    public void setResourceLocalPath(String resourceLocalPath) {
        this.resourceLocalPath = resourceLocalPath;
    }

    public String getPicThumbPath() {
        return picThumbPath;
    }

    public void setPicThumbPath(String picThumbPath) {
        this.picThumbPath = picThumbPath;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChatImagePreviewEntity     msgID:" + msgID
                + "      content:" + content
                + "      resources:" + resources
                + "      chatDirect:" + chatDirect
                + "      resourceLocalPath:" + resourceLocalPath
                + "      picThumbPath:" + picThumbPath
                + "      suffix:" + suffix
                + "      type:" + type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order in this method is the wire format. Any new field must be written here and
     * read in the Parcel constructor at the same position, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgID);
        dest.writeString(this.content);
        dest.writeString(this.resources);
        // Stores the ordinal rather than chatDirectId, with -1 for null. For example, SEND writes
        // 1.
        dest.writeInt(this.chatDirect == null ? -1 : this.chatDirect.ordinal());
        dest.writeString(this.resourceLocalPath);
        dest.writeString(this.picThumbPath);
        dest.writeString(this.suffix);
        dest.writeString(this.type);
    }

    protected ChatImagePreviewEntity(Parcel in) {
        this.msgID = in.readString();
        this.content = in.readString();
        this.resources = in.readString();
        int tmpChatDirect = in.readInt();
        // Indexing values() by the ordinal needs the same ChatDirect constant order on both ends.
        // An int that is out of range and not -1 throws ArrayIndexOutOfBoundsException.
        this.chatDirect = tmpChatDirect == -1 ? null : ChatDirect.values()[tmpChatDirect];
        this.resourceLocalPath = in.readString();
        this.picThumbPath = in.readString();
        this.suffix = in.readString();
        this.type = in.readString();
    }

    /**
     * Parcelable requires a static field with this name. createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ChatImagePreviewEntity> CREATOR = new Parcelable.Creator<ChatImagePreviewEntity>() {
        @Override
        public ChatImagePreviewEntity createFromParcel(Parcel source) {
            return new ChatImagePreviewEntity(source);
        }

        @Override
        public ChatImagePreviewEntity[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new ChatImagePreviewEntity[size];
        }
    };
}
