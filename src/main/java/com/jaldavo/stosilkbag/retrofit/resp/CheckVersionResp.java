/*
 * Holds a version-check result (code, package URL, update text, update type and version) and
 * carries it through an Android Parcel. CREATOR rebuilds an instance with the no-argument
 * constructor and assigns the private fields directly. It reads in the same order writeToParcel
 * writes: three strings, an int, then a string.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本检查的结果；作为 Parcelable 交给 UpLoadDialog
 */
public class CheckVersionResp implements Parcelable {

    /**
     * Declared above the fields, which does not matter in Java. What matters is that these reads
     * mirror writeToParcel step for step.
     */
    public static final Creator<CheckVersionResp> CREATOR = new Creator<CheckVersionResp>() {
        @Override
        public CheckVersionResp createFromParcel(Parcel in) {
            CheckVersionResp resp = new CheckVersionResp();
            resp.code = in.readString();
            resp.packageUrl = in.readString();
            resp.updateContent = in.readString();
            // updateType is the only int in the sequence, so reading it with readString would
            // misalign the version read after it.
            resp.updateType = in.readInt();
            resp.version = in.readString();
            return resp;
        }

        @Override
        public CheckVersionResp[] newArray(int size) {
            return new CheckVersionResp[size];
        }
    };

    private String code;
    private String packageUrl;
    private String updateContent;
    /**
     * The class fixes no set of values for updateType, and it defaults to 0 when never set.
     */
    private int updateType;
    private String version;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(packageUrl);
        dest.writeString(updateContent);
        dest.writeInt(updateType);
        dest.writeString(version);
    }
}
