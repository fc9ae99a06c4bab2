/*
 * Holds one call-history entry (a name, two number forms, a type, a date, a duration and a
 * location) and flattens it into an Android Parcel and back. writeToParcel and the protected
 * Parcel constructor must visit the seven fields in exactly the same order and with the same
 * types, because a Parcel stores no field names. CREATOR is the hook the platform uses to reach
 * that constructor.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录，在页面之间以 Parcelable 传递
 */
public class CallRecordBean implements Parcelable {

    private String name;
    private String matched_number;
    private String formatted_number;
    private String type;
    private long date;
    private long duration;
    private String location;

    public CallRecordBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMatched_number() {
        return matched_number;
    }

    public void setMatched_number(String matched_number) {
        this.matched_number = matched_number;
    }

    public String getFormatted_number() {
        return formatted_number;
    }

    public void setFormatted_number(String formatted_number) {
        this.formatted_number = formatted_number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only case the
        // Parcelable contract flags here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.matched_number);
        parcel.writeString(this.formatted_number);
        parcel.writeString(this.type);
        parcel.writeLong(this.date);
        parcel.writeLong(this.duration);
        parcel.writeString(this.location);
    }

    /**
     * Reads back in write order: four strings, two longs, then one string. A field added on only
     * one side would make every later read return the wrong data.
     */
    protected CallRecordBean(Parcel in) {
        this.name = in.readString();
        this.matched_number = in.readString();
        this.formatted_number = in.readString();
        this.type = in.readString();
        this.date = in.readLong();
        this.duration = in.readLong();
        this.location = in.readString();
    }

    public static final Creator<CallRecordBean> CREATOR = new Creator<CallRecordBean>() {
        @Override
        public CallRecordBean createFromParcel(Parcel source) {
            return new CallRecordBean(source);
        }

        @Override
        public CallRecordBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new CallRecordBean[size];
        }
    };
}
