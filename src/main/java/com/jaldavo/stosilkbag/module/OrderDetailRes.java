/*
 * Holds one order's details as nullable fields with getters and setters, and moves them between
 * Android components through the Parcelable contract. writeToParcel emits the fields in one fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always change together. Strings travel through writeString/readString.
 * Boxed Double and Integer fields travel through writeValue/readValue so that a null survives the
 * round trip, and the single primitive boolean travels as one byte. Some Double getters pass their
 * field through CommonUtils.checkIsNull instead of returning it directly.
 */
package com.jaldavo.stosilkbag.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldavo.stosilkbag.utils.CommonUtils;

/**
 * Mutable order record: no setter validates or converts its input, so whatever a caller supplies
 * is stored as is and later written to a Parcel unchanged.
 */
public class OrderDetailRes implements Parcelable {

    /**
     * Identifier fields such as this one are stored and parceled as plain strings; nothing in this
     * class parses them or checks their format.
     */
    private String recAreaId;

    private String orderId;

    private String assignSiteName;

    private String sendCityId;

    /**
     * Date-like fields such as this one, orderDate, fetchStartDate and cancelDate are kept as
     * strings; nothing here parses them, so any caller comparing or sorting them must do its own
     * parsing and handle null.
     */
    private String fetchEndDate;

    private String payType;

    private String sendMobile;

    private String recPhone;

    private String goodsName;

    private String sendProvId;

    private String customerMessage;

    /**
     * Coordinates are held as strings in two pairs, the baidu fields and the gaode fields; nothing
     * here converts them to numbers, so a caller doing arithmetic must parse them and cope with
     * null or malformed text.
     */
    private String baiduLongitude;

    /**
     * Boxed Double, so an absent value can stay null; it is parceled with writeValue rather than a
     * primitive write, so a null round-trips as null instead of failing or becoming 0.
     */
    private Double weight;

    private String sendTownId;

    private String goodsType;

    private String sendAddress;

    private String cancelCause;

    private String recTown;

    private String recCityId;

    private String orderDate;

    private Double tranFee;

    private String sendAreaId;

    private String status;

    private String fetchStartDate;

    private String sendCity;

    /**
     * Boxed Double whose getter, unlike getWeight or getTranFee, returns the raw field, so callers
     * can receive null.
     */
    private Double toPayMent;

    private String createIp;

    private String recProvId;

    private String gaodeLatitude;

    private String openId;

    private String sendProv;

    private String remark;

    private String recName;

    private String recArea;

    /**
     * Boxed Integer that may be null; getPieces returns it unchanged, so a caller that unboxes it
     * into an int must check for null first.
     */
    private Integer pieces;

    private String assignSiteId;

    private String isAuth;

    /**
     * Like toPayMent, returned raw by its getter and therefore possibly null.
     */
    private Double goodsPayMent;

    private String jiBao;

    private String recMobile;

    private String monthCustomer;

    private String recAddress;

    private String recProv;

    private String sendTown;

    private String gaodeLongitude;

    private String orderSource;

    private String orderFrom;

    private String sendName;

    private String baiduLatitude;

    private String assignMan;

    private String assignSiteCode;

    private String printCode;

    private String sendArea;

    /**
     * Like toPayMent, returned raw by its getter and therefore possibly null.
     */
    private Double otherFee;

    private String recCity;

    private String billCode;

    /**
     * The only primitive field, so it starts as false rather than null and is parceled as a single
     * byte.
     */
    private boolean blSign;

    private String assignManCode;

    private String sendPhone;

    private String recTownId;

    private String assignManPhone;

    private String printMark;

    private String systemTime;

    private String payStatus;

    private Double realPrice;

    private Double volumeWeight;

    private String billStatus;

    private Double rewardPrice;

    private String payChannel;

    private Double estimatePrice;

    private String cancelDate;

    private String bindBillCodeDate;

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getBindBillCodeDate() {
        return bindBillCodeDate;
    }

    public void setBindBillCodeDate(String bindBillCodeDate) {
        this.bindBillCodeDate = bindBillCodeDate;
    }

    /**
     * Returns the field passed through CommonUtils.checkIsNull rather than the raw value.
     * getRewardPrice, getVolumeWeight, getRealPrice, getWeight and getTranFee use the same
     * wrapping, while the setters store whatever they are given, including null.
     */
    public Double getEstimatePrice() {
        return CommonUtils.checkIsNull(estimatePrice);
    }

    public void setEstimatePrice(Double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Same checkIsNull wrapping as getEstimatePrice; the stored field itself can still be null,
     * and writeToParcel writes that raw field, not this getter's result.
     */
    public Double getRewardPrice() {
        return CommonUtils.checkIsNull(rewardPrice);
    }

    public void setRewardPrice(Double rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    /**
     * Same checkIsNull wrapping as getEstimatePrice; the raw field, possibly null, is what gets
     * parceled.
     */
    public Double getVolumeWeight() {
        return CommonUtils.checkIsNull(volumeWeight);
    }

    public void setVolumeWeight(Double volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    /**
     * Same checkIsNull wrapping as getEstimatePrice; the raw field, possibly null, is what gets
     * parceled.
     */
    public Double getRealPrice() {
        return CommonUtils.checkIsNull(realPrice);
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setRecAreaId(String recAreaId) {
        this.recAreaId = recAreaId;
    }

    public String getRecAreaId() {
        return recAreaId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAssignSiteName(String assignSiteName) {
        this.assignSiteName = assignSiteName;
    }

    public String getAssignSiteName() {
        return assignSiteName;
    }

    public void setSendCityId(String sendCityId) {
        this.sendCityId = sendCityId;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setSendProvId(String sendProvId) {
        this.sendProvId = sendProvId;
    }

    public String getSendProvId() {
        return sendProvId;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public void setBaiduLongitude(String baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public String getBaiduLongitude() {
        return baiduLongitude;
    }

    /**
     * Same checkIsNull wrapping as getEstimatePrice; the raw field, possibly null, is what gets
     * parceled.
     */
    public Double getWeight() {
        return CommonUtils.checkIsNull(weight);
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setSendTownId(String sendTownId) {
        this.sendTownId = sendTownId;
    }

    public String getSendTownId() {
        return sendTownId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public void setRecTown(String recTown) {
        this.recTown = recTown;
    }

    public String getRecTown() {
        return recTown;
    }

    public void setRecCityId(String recCityId) {
        this.recCityId = recCityId;
    }

    public String getRecCityId() {
        return recCityId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Same checkIsNull wrapping as getEstimatePrice; the raw field, possibly null, is what gets
     * parceled.
     */
    public Double getTranFee() {
        return CommonUtils.checkIsNull(tranFee);
    }

    public void setTranFee(Double tranFee) {
        this.tranFee = tranFee;
    }

    public void setSendAreaId(String sendAreaId) {
        this.sendAreaId = sendAreaId;
    }

    public String getSendAreaId() {
        return sendAreaId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getFetchEndDate() {
        return fetchEndDate;
    }

    public void setFetchEndDate(String fetchEndDate) {
        this.fetchEndDate = fetchEndDate;
    }

    public String getFetchStartDate() {
        return fetchStartDate;
    }

    public void setFetchStartDate(String fetchStartDate) {
        this.fetchStartDate = fetchStartDate;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setCreateIp(String createIp) {
        this.createIp = createIp;
    }

    public String getCreateIp() {
        return createIp;
    }

    public void setRecProvId(String recProvId) {
        this.recProvId = recProvId;
    }

    public String getRecProvId() {
        return recProvId;
    }

    public void setGaodeLatitude(String gaodeLatitude) {
        this.gaodeLatitude = gaodeLatitude;
    }

    public String getGaodeLatitude() {
        return gaodeLatitude;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public String getSendProv() {
        return sendProv;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public String getRecArea() {
        return recArea;
    }

    public Integer getPieces() {
        return pieces;
    }

    public void setPieces(Integer pieces) {
        this.pieces = pieces;
    }

    public void setAssignSiteId(String assignSiteId) {
        this.assignSiteId = assignSiteId;
    }

    public String getAssignSiteId() {
        return assignSiteId;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsAuth() {
        return isAuth;
    }

    /**
     * Returns the raw field without the checkIsNull wrapping that getWeight uses, so the result
     * can be null and unboxing it directly can throw.
     */
    public Double getToPayMent() {
        return toPayMent;
    }

    public void setToPayMent(Double toPayMent) {
        this.toPayMent = toPayMent;
    }

    /**
     * Returns the raw field without checkIsNull wrapping, so the result can be null.
     */
    public Double getGoodsPayMent() {
        return goodsPayMent;
    }

    public void setGoodsPayMent(Double goodsPayMent) {
        this.goodsPayMent = goodsPayMent;
    }

    public void setJiBao(String jiBao) {
        this.jiBao = jiBao;
    }

    public String getJiBao() {
        return jiBao;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setMonthCustomer(String monthCustomer) {
        this.monthCustomer = monthCustomer;
    }

    public String getMonthCustomer() {
        return monthCustomer;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public String getRecProv() {
        return recProv;
    }

    public void setSendTown(String sendTown) {
        this.sendTown = sendTown;
    }

    public String getSendTown() {
        return sendTown;
    }

    public void setGaodeLongitude(String gaodeLongitude) {
        this.gaodeLongitude = gaodeLongitude;
    }

    public String getGaodeLongitude() {
        return gaodeLongitude;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setBaiduLatitude(String baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public String getBaiduLatitude() {
        return baiduLatitude;
    }

    public void setAssignMan(String assignMan) {
        this.assignMan = assignMan;
    }

    public String getAssignMan() {
        return assignMan;
    }

    public void setAssignSiteCode(String assignSiteCode) {
        this.assignSiteCode = assignSiteCode;
    }

    public String getAssignSiteCode() {
        return assignSiteCode;
    }

    public void setPrintCode(String printCode) {
        this.printCode = printCode;
    }

    public String getPrintCode() {
        return printCode;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendArea() {
        return sendArea;
    }

    /**
     * Returns the raw field without checkIsNull wrapping, so the result can be null.
     */
    public Double getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(Double otherFee) {
        this.otherFee = otherFee;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public String getRecCity() {
        return recCity;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBlSign(boolean blSign) {
        this.blSign = blSign;
    }

    /**
     * Reads the same field as isBlSign, so either accessor reports the same flag.
     */
    public boolean getBlSign() {
        return blSign;
    }

    public void setAssignManCode(String assignManCode) {
        this.assignManCode = assignManCode;
    }

    public String getAssignManCode() {
        return assignManCode;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setRecTownId(String recTownId) {
        this.recTownId = recTownId;
    }

    public String getRecTownId() {
        return recTownId;
    }

    public void setAssignManPhone(String assignManPhone) {
        this.assignManPhone = assignManPhone;
    }

    public String getAssignManPhone() {
        return assignManPhone;
    }

    public void setPrintMark(String printMark) {
        this.printMark = printMark;
    }

    public String getPrintMark() {
        return printMark;
    }


    /**
     * Second accessor for blSign; it returns the same value as getBlSign.
     */
    public boolean isBlSign() {
        return blSign;
    }

    /**
     * Leaves every object field null and blSign false until setters fill them.
     */
    public OrderDetailRes() {
    }

    /**
     * No file descriptors are written by writeToParcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors read for read.
     * Inserting, removing or reordering a write without the matching read shifts every later field
     * and corrupts the rebuilt object. The flags argument i is not used. For example, weight =
     * null and pieces = 3 are written as a null value and an Integer 3, and the constructor reads
     * back null and 3 into the same fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.recAreaId);
        parcel.writeString(this.orderId);
        parcel.writeString(this.assignSiteName);
        parcel.writeString(this.sendCityId);
        parcel.writeString(this.fetchEndDate);
        parcel.writeString(this.payType);
        parcel.writeString(this.sendMobile);
        parcel.writeString(this.recPhone);
        parcel.writeString(this.goodsName);
        parcel.writeString(this.sendProvId);
        parcel.writeString(this.customerMessage);
        parcel.writeString(this.baiduLongitude);
        // writeValue tags the boxed Double with its type so that readValue can rebuild it, or
        // null, on the receiving side.
        parcel.writeValue(this.weight);
        parcel.writeString(this.sendTownId);
        parcel.writeString(this.goodsType);
        parcel.writeString(this.sendAddress);
        parcel.writeString(this.cancelCause);
        parcel.writeString(this.recTown);
        parcel.writeString(this.recCityId);
        parcel.writeString(this.orderDate);
        parcel.writeValue(this.tranFee);
        parcel.writeString(this.sendAreaId);
        parcel.writeString(this.status);
        parcel.writeString(this.fetchStartDate);
        parcel.writeString(this.sendCity);
        parcel.writeValue(this.toPayMent);
        parcel.writeString(this.createIp);
        parcel.writeString(this.recProvId);
        parcel.writeString(this.gaodeLatitude);
        parcel.writeString(this.openId);
        parcel.writeString(this.sendProv);
        parcel.writeString(this.remark);
        parcel.writeString(this.recName);
        parcel.writeString(this.recArea);
        // Integer goes through writeValue like the Double fields, so a null count is preserved.
        parcel.writeValue(this.pieces);
        parcel.writeString(this.assignSiteId);
        parcel.writeString(this.isAuth);
        parcel.writeValue(this.goodsPayMent);
        parcel.writeString(this.jiBao);
        parcel.writeString(this.recMobile);
        parcel.writeString(this.monthCustomer);
        parcel.writeString(this.recAddress);
        parcel.writeString(this.recProv);
        parcel.writeString(this.sendTown);
        parcel.writeString(this.gaodeLongitude);
        parcel.writeString(this.orderSource);
        parcel.writeString(this.orderFrom);
        parcel.writeString(this.sendName);
        parcel.writeString(this.baiduLatitude);
        parcel.writeString(this.assignMan);
        parcel.writeString(this.assignSiteCode);
        parcel.writeString(this.printCode);
        parcel.writeString(this.sendArea);
        parcel.writeValue(this.otherFee);
        parcel.writeString(this.recCity);
        parcel.writeString(this.billCode);
        // The boolean becomes byte 1 for true and byte 0 for false; the constructor maps any
        // nonzero byte back to true.
        parcel.writeByte((byte) (this.blSign ? 1 : 0));
        parcel.writeString(this.assignManCode);
        parcel.writeString(this.sendPhone);
        parcel.writeString(this.recTownId);
        parcel.writeString(this.assignManPhone);
        parcel.writeString(this.printMark);
        parcel.writeString(this.systemTime);
        parcel.writeString(this.payStatus);
        parcel.writeValue(this.realPrice);
        parcel.writeValue(this.volumeWeight);
        parcel.writeString(this.billStatus);
        parcel.writeValue(this.rewardPrice);
        parcel.writeString(this.payChannel);
        parcel.writeValue(this.estimatePrice);
        // These two trailing writes match the constructor's last two reads; a new field must be
        // appended in both places at the same position.
        parcel.writeString(this.cancelDate);
        parcel.writeString(this.bindBillCodeDate);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote. Outside code
     * reaches it through CREATOR rather than by calling it directly.
     */
    protected OrderDetailRes(Parcel in) {
        this.recAreaId = in.readString();
        this.orderId = in.readString();
        this.assignSiteName = in.readString();
        this.sendCityId = in.readString();
        this.fetchEndDate = in.readString();
        this.payType = in.readString();
        this.sendMobile = in.readString();
        this.recPhone = in.readString();
        this.goodsName = in.readString();
        this.sendProvId = in.readString();
        this.customerMessage = in.readString();
        this.baiduLongitude = in.readString();
        // readValue needs a class loader to rebuild the boxed value; the result is cast back to
        // Double and is null when null was written.
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.sendTownId = in.readString();
        this.goodsType = in.readString();
        this.sendAddress = in.readString();
        this.cancelCause = in.readString();
        this.recTown = in.readString();
        this.recCityId = in.readString();
        this.orderDate = in.readString();
        this.tranFee = (Double) in.readValue(Double.class.getClassLoader());
        this.sendAreaId = in.readString();
        this.status = in.readString();
        this.fetchStartDate = in.readString();
        this.sendCity = in.readString();
        this.toPayMent = (Double) in.readValue(Double.class.getClassLoader());
        this.createIp = in.readString();
        this.recProvId = in.readString();
        this.gaodeLatitude = in.readString();
        this.openId = in.readString();
        this.sendProv = in.readString();
        this.remark = in.readString();
        this.recName = in.readString();
        this.recArea = in.readString();
        // Cast to Integer to match the writeValue of pieces; the result is null when null was
        // written.
        this.pieces = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assignSiteId = in.readString();
        this.isAuth = in.readString();
        this.goodsPayMent = (Double) in.readValue(Double.class.getClassLoader());
        this.jiBao = in.readString();
        this.recMobile = in.readString();
        this.monthCustomer = in.readString();
        this.recAddress = in.readString();
        this.recProv = in.readString();
        this.sendTown = in.readString();
        this.gaodeLongitude = in.readString();
        this.orderSource = in.readString();
        this.orderFrom = in.readString();
        this.sendName = in.readString();
        this.baiduLatitude = in.readString();
        this.assignMan = in.readString();
        this.assignSiteCode = in.readString();
        this.printCode = in.readString();
        this.sendArea = in.readString();
        this.otherFee = (Double) in.readValue(Double.class.getClassLoader());
        this.recCity = in.readString();
        this.billCode = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.blSign = in.readByte() != 0;
        this.assignManCode = in.readString();
        this.sendPhone = in.readString();
        this.recTownId = in.readString();
        this.assignManPhone = in.readString();
        this.printMark = in.readString();
        this.systemTime = in.readString();
        this.payStatus = in.readString();
        this.realPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.volumeWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.billStatus = in.readString();
        this.rewardPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.payChannel = in.readString();
        this.estimatePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.cancelDate = in.readString();
        this.bindBillCodeDate = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to unparcel the type; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<OrderDetailRes> CREATOR = new Creator<OrderDetailRes>() {
        @Override
        public OrderDetailRes createFromParcel(Parcel source) {
            return new OrderDetailRes(source);
        }

        @Override
        public OrderDetailRes[] newArray(int size) {
            return new OrderDetailRes[size];
        }
    };
}
