/*
 * Holds one message theme record (IDs, type, theme text and creator details) as Strings, and makes
 * it Parcelable so it can travel in an Android Intent or Bundle. writeToParcel and the Parcel
 * constructor move the seven fields in one fixed order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.jaldavo.stosilkbag.module.words;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgThemeBean implements Parcelable {

    private String ID;
    private String MessageTypeId;
    private String MessageType;
    private String MessageTheme;
    private String CreateBy;
    private String CreateSite;
    private String CreateOn;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMessageTypeId() {
        return MessageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        MessageTypeId = messageTypeId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getMessageTheme() {
        return MessageTheme;
    }

    public void setMessageTheme(String messageTheme) {
        MessageTheme = messageTheme;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getCreateSite() {
        return CreateSite;
    }

    public void setCreateSite(String createSite) {
        CreateSite = createSite;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }

    /**
     * Kept alongside the Parcel constructor so instances can also be created empty and filled
     * through the setters.
     */
    public MsgThemeBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in MsgThemeBean(Parcel). Swapping two lines on
        // one side only puts each value into the wrong field. A null String is written and read
        // back as null.
        dest.writeString(this.ID);
        dest.writeString(this.MessageTypeId);
        dest.writeString(this.MessageType);
        dest.writeString(this.MessageTheme);
        dest.writeString(this.CreateBy);
        dest.writeString(this.CreateSite);
        dest.writeString(this.CreateOn);
    }

    protected MsgThemeBean(Parcel in) {
        this.ID = in.readString();
        this.MessageTypeId = in.readString();
        this.MessageType = in.readString();
        this.MessageTheme = in.readString();
        this.CreateBy = in.readString();
        this.CreateSite = in.readString();
        this.CreateOn = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild MsgThemeBean objects and arrays from a
     * Parcel. newArray only allocates the array, leaving every element null.
     */
    public static final Parcelable.Creator<MsgThemeBean> CREATOR = new Parcelable.Creator<MsgThemeBean>() {
        @Override
        public MsgThemeBean createFromParcel(Parcel source) {
            return new MsgThemeBean(source);
        }

        @Override
        public MsgThemeBean[] newArray(int size) {
            return new MsgThemeBean[size];
        }
    };
}
