/*
 * Carries eight string fields, among them success and error strings, and moves them between
 * Android components as a Parcel. Getters and setters pass values through unchanged, so any field
 * never set reads back as null. writeToParcel and the Parcel constructor both walk the fields in
 * declaration order, from success to shipmentType, and must stay matched; CREATOR is what the
 * platform uses to reach that constructor.
 */
package com.jaldavo.bluetoothlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder with no validation or defaults; the default constructor leaves all eight strings
 * null.
 */
public class PrintTrailerTaskBean implements Parcelable{

    /**
     * success : true
     * shipmentNo : 8850029
     * errorCode : null
     * vehicleType : 2125
     * errorMsg : null
     * shipmentType : 提货整车
     */

    private String success;
    private String trailerNo;
    private String shipmentNo;
    private String errorCode;
    private String shipmentName;
    private String vehicleType;
    private String errorMsg;
    private String shipmentType;

    public String getSuccess() {
        // Returned as text; nothing here parses it into a boolean, so callers compare strings.
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getShipmentNo() {
        return shipmentNo;
    }

    public void setShipmentNo(String shipmentNo) {
        this.shipmentNo = shipmentNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order; the constructor below reads the same eight strings in that
        // order, so a new field must be added at the same position in both. A null string is
        // written as null and reads back as null.
        dest.writeString(this.success);
        dest.writeString(this.trailerNo);
        dest.writeString(this.shipmentNo);
        dest.writeString(this.errorCode);
        dest.writeString(this.shipmentName);
        dest.writeString(this.vehicleType);
        dest.writeString(this.errorMsg);
        dest.writeString(this.shipmentType);
    }

    public PrintTrailerTaskBean() {
    }

    protected PrintTrailerTaskBean(Parcel in) {
        this.success = in.readString();
        this.trailerNo = in.readString();
        this.shipmentNo = in.readString();
        this.errorCode = in.readString();
        this.shipmentName = in.readString();
        this.vehicleType = in.readString();
        this.errorMsg = in.readString();
        this.shipmentType = in.readString();
    }

    /**
     * Public static field the platform looks up to recreate PrintTrailerTaskBean objects and
     * arrays from a Parcel.
     */
    public static final Creator<PrintTrailerTaskBean> CREATOR = new Creator<PrintTrailerTaskBean>() {
        @Override
        public PrintTrailerTaskBean createFromParcel(Parcel source) {
            return new PrintTrailerTaskBean(source);
        }

        @Override
        public PrintTrailerTaskBean[] newArray(int size) {
            return new PrintTrailerTaskBean[size];
        }
    };
}
