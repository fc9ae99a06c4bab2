/*
 * Parcelable triple of code, full name and id, so an organisation can be passed through Parcels;
 * AccountApi.searchBaseOrganize also returns lists of it.
 */
package com.jaldavo.stosilkbag.module.words;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An organisation; Parcelable because the site picker returns it through the result intent.
 */
public class Organize implements Parcelable {

    private String code;
    private String fullName;
    private String id;

    public Organize() {
    }

    /**
     * Reads in the exact order writeToParcel writes: code, fullName, id. A new field must go at
     * the same position in both methods, or values shift into the wrong fields.
     */
    protected Organize(Parcel in) {
        code = in.readString();
        fullName = in.readString();
        id = in.readString();
    }

    /**
     * Required by the Parcelable contract; the platform calls it to rebuild single instances and
     * to size arrays.
     */
    public static final Creator<Organize> CREATOR = new Creator<Organize>() {
        @Override
        public Organize createFromParcel(Parcel in) {
            return new Organize(in);
        }

        @Override
        public Organize[] newArray(int size) {
            return new Organize[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(fullName);
        dest.writeString(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
