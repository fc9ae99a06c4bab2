/*
 * Carries seventeen string fields and a list of nested stop entries, and moves them between
 * Android components as a Parcel. The nested ShipmentStopBean is itself Parcelable: the outer
 * writeToParcel hands the list to the Parcel as a typed list, and the outer Parcel constructor
 * rebuilds it through ShipmentStopBean.CREATOR. Getters differ in how they treat missing values:
 * most return the stored value, null included, doors and trailerNo turn null or empty into "", and
 * the stop getters other than getStopName turn it into "-". Both the outer and the nested parcel
 * code depend on writer and reader walking the fields in one matching order.
 */
package com.jaldavo.bluetoothlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Mutable holder with no validation; the default constructor leaves every field null, the stop
 * list included, so callers of getShipmentStop must handle null.
 */
public class PrintTaskBean implements Parcelable {

    /**
     * Declared next to its accessors rather than with the other fields; in the parcel it is the
     * final string.
     */
    private String vehicleType;

    public String getVehicleType() {
        // Returns the raw value, so an unset vehicleType yields null here, unlike getDoors and
        // getTrailerNo.
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }


    private String speed;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    private String shipmentType;

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    private String doors;

    public String getDoors() {
        // Only doors and trailerNo among the outer getters turn null or empty into ""; the rest
        // return null unchanged. For example, an unset doors reads as "" while an unset speed
        // reads as null.
        return TextUtils.isEmpty(doors) ? "" : doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    private String trailerNo;

    public String getTrailerNo() {
        return TextUtils.isEmpty(trailerNo) ? "" : trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    private String errorCode;
    private String errorMsg;
    private String vehicleNo;
    private String planDepartureTime;
    private String carrierName;
    /**
     * Kept as a String, so any check against it is a text comparison; nothing here turns it into a
     * boolean.
     */
    private String success;
    private String shipmentNo;
    private String driverName;
    private String tel;
    private String driverTel;
    private String shipmentName;
    private String originName;
    /**
     * List order survives the parcel, because writeTypedList and createTypedArrayList walk it
     * front to back; each entry also carries its own sortNum string.
     */
    private List<ShipmentStopBean> shipmentStop;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getShipmentNo() {
        return shipmentNo;
    }

    public void setShipmentNo(String shipmentNo) {
        this.shipmentNo = shipmentNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public List<ShipmentStopBean> getShipmentStop() {
        return shipmentStop;
    }

    public void setShipmentStop(List<ShipmentStopBean> shipmentStop) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show through this bean, and getShipmentStop hands back that same object.
        this.shipmentStop = shipmentStop;
    }

    public PrintTaskBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: thirteen strings ending
        // with trailerNo, then the stop list, then doors, shipmentType, speed and vehicleType. Any
        // field added on one side must be added at the same position on the other.
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.planDepartureTime);
        dest.writeString(this.carrierName);
        dest.writeString(this.success);
        dest.writeString(this.shipmentNo);
        dest.writeString(this.driverName);
        dest.writeString(this.tel);
        dest.writeString(this.driverTel);
        dest.writeString(this.shipmentName);
        dest.writeString(this.originName);
        dest.writeString(this.trailerNo);
        // writeTypedList writes the element count and then each stop's own writeToParcel output; a
        // null list is written as a count of -1, so it comes back as null rather than as an empty
        // list.
        dest.writeTypedList(this.shipmentStop);
        dest.writeString(this.doors);
        dest.writeString(this.shipmentType);
        dest.writeString(this.speed);
        dest.writeString(this.vehicleType);
    }

    protected PrintTaskBean(Parcel in) {
        this.errorCode = in.readString();
        this.errorMsg = in.readString();
        this.vehicleNo = in.readString();
        this.planDepartureTime = in.readString();
        this.carrierName = in.readString();
        this.success = in.readString();
        this.shipmentNo = in.readString();
        this.driverName = in.readString();
        this.tel = in.readString();
        this.driverTel = in.readString();
        this.shipmentName = in.readString();
        this.originName = in.readString();
        this.trailerNo = in.readString();
        // Rebuilds the list through ShipmentStopBean.CREATOR; it has to sit between trailerNo and
        // doors to match the writer, or the remaining strings would be read from the wrong bytes.
        this.shipmentStop = in.createTypedArrayList(ShipmentStopBean.CREATOR);
        this.doors = in.readString();
        this.shipmentType = in.readString();
        this.speed = in.readString();
        this.vehicleType = in.readString();
    }

    /**
     * Public static field the platform looks up to recreate PrintTaskBean objects and arrays from
     * a Parcel.
     */
    public static final Creator<PrintTaskBean> CREATOR = new Creator<PrintTaskBean>() {
        @Override
        public PrintTaskBean createFromParcel(Parcel source) {
            return new PrintTaskBean(source);
        }

        @Override
        public PrintTaskBean[] newArray(int size) {
            return new PrintTaskBean[size];
        }
    };

    /**
     * One stop entry of the list, with its own writeToParcel, Parcel constructor and CREATOR,
     * which the outer bean's typed-list calls use for each element.
     */
    public static class ShipmentStopBean implements Parcelable {
        /**
         * planDepartureTime : -
         * distance : -
         * sortNum : 0
         * planDrivingTime : -
         * planArrivalTime : -
         * stopName : 龙岩
         */


        private String stopName;
        private String planDepartureTime;
        private String distance;
        private String sortNum;
        private String planDrivingTime;
        private String planArrivalTime;

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public String getPlanDepartureTime() {
            // Null or empty reads as "-", so a caller cannot tell a missing value from a stored
            // "-". The other numeric and time getters here do the same, while getStopName has no
            // such fallback and can return null.
            return TextUtils.isEmpty(planDepartureTime) ? "-" : planDepartureTime;
        }

        public void setPlanDepartureTime(String planDepartureTime) {
            this.planDepartureTime = planDepartureTime;
        }

        public String getDistance() {
            return TextUtils.isEmpty(distance) ? "-" : distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSortNum() {
            return TextUtils.isEmpty(sortNum) ? "-" : sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public String getPlanDrivingTime() {
            return TextUtils.isEmpty(planDrivingTime) ? "-" : planDrivingTime;
        }

        public void setPlanDrivingTime(String planDrivingTime) {
            this.planDrivingTime = planDrivingTime;
        }

        public String getPlanArrivalTime() {
            return TextUtils.isEmpty(planArrivalTime) ? "-" : planArrivalTime;
        }

        public void setPlanArrivalTime(String planArrivalTime) {
            this.planArrivalTime = planArrivalTime;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nested order puts stopName last although it is declared first; the Parcel
            // constructor reads the six strings in this same order.
            dest.writeString(this.planDepartureTime);
            dest.writeString(this.distance);
            dest.writeString(this.sortNum);
            dest.writeString(this.planDrivingTime);
            dest.writeString(this.planArrivalTime);
            dest.writeString(this.stopName);
        }

        public ShipmentStopBean() {
        }

        protected ShipmentStopBean(Parcel in) {
            this.planDepartureTime = in.readString();
            this.distance = in.readString();
            this.sortNum = in.readString();
            this.planDrivingTime = in.readString();
            this.planArrivalTime = in.readString();
            // stopName is read last to mirror writeToParcel; moving it would swap it with
            // planArrivalTime without any error.
            this.stopName = in.readString();
        }

        public static final Creator<ShipmentStopBean> CREATOR = new Creator<ShipmentStopBean>() {
            @Override
            public ShipmentStopBean createFromParcel(Parcel source) {
                return new ShipmentStopBean(source);
            }

            @Override
            public ShipmentStopBean[] newArray(int size) {
                return new ShipmentStopBean[size];
            }
        };
    }
}
