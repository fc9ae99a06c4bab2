/*
 * Carries one record of twenty-three text fields and a logo flag, and moves it between Android
 * components as a Parcel. Setters store values unchanged, null included, while every string getter
 * turns null or empty into "", so code reading a bean never sees a null string. writeToParcel and
 * the Parcel constructor must visit the fields in the same sequence, and CREATOR is how the
 * platform reaches that constructor on the receiving side. That sequence is not the declaration
 * order: orderDate is declared first but travels as the last string, just before the logo byte.
 */
package com.jaldavo.bluetoothlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Mutable holder with no validation; a bean built with the default constructor has every string
 * null and showLogo false, yet each string getter still yields "" for those fields.
 */
public class PrintBean implements Parcelable {
    //要打印的内容
    /**
     * 出发日期
     */
    private String orderDate;
    /**
     * 运单号
     */
    private String wayBillNumber;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 备注
     */
    private String remark;
    /**
     * 3码
     */
    private String threeCode;
    /**
     * jb地址 ex:450805
     */
    private String jbAddress;
    /**
     * 收件人姓名
     */
    private String receiveName;

    /**
     * 收件人电话号码
     */
    private String receivePhoneNumber;
    /**
     * 收件人地址
     */
    private String receiverAddress;
    /**
     * 寄件人姓名
     */
    private String sendName;
    /**
     * 寄件电话号码
     */
    private String sendPhoneNumber;
    /**
     * 寄件人地址
     */
    private String sendAddress;
    /**
     * 快递员编号
     */
    private String courierNumber;
    /**
     * 件码 ex:33
     */
    private String pieceCode;
    /**
     * 打印时间
     */
    private String printTime;
    /**
     * 月结编号
     */
    private String monthNumber;
    /**
     * 物品名称
     */
    private String goodsName;
    /**
     * 货品重量
     */
    private String goodsWeight;
    /**
     * 货品计量单位
     */
    private String goodsUnit;
    /**
     * 付款方式
     */
    private String payType;
    /**
     * Kept as a String rather than a boolean; whatever text is set is parceled and returned as is,
     * and an unset value reads back as "".
     */
    private String isAuth;
    /**
     * 开单费用
     */
    private String tranFee;
    /***
     * 货物类型
     */
    private String goodsType;
    /**
     * LOGO是否显示
     */
    private boolean showLogo = false;

    /**
     * Leaves every string null and showLogo false; fields are filled only through the setters.
     */
    public PrintBean() {
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel, reading the strings in exactly the
     * order they were written. Since every value is a string, reading one out of place raises no
     * error but shifts each later value into the wrong field.
     */
    protected PrintBean(Parcel in) {
        wayBillNumber = in.readString();
        orderNumber = in.readString();
        remark = in.readString();
        threeCode = in.readString();
        jbAddress = in.readString();
        receiveName = in.readString();
        receivePhoneNumber = in.readString();
        receiverAddress = in.readString();
        sendName = in.readString();
        sendPhoneNumber = in.readString();
        sendAddress = in.readString();
        courierNumber = in.readString();
        pieceCode = in.readString();
        printTime = in.readString();
        monthNumber = in.readString();
        goodsName = in.readString();
        goodsWeight = in.readString();
        goodsUnit = in.readString();
        payType = in.readString();
        isAuth = in.readString();
        tranFee = in.readString();
        goodsType = in.readString();
        // orderDate is read here, last among the strings, because writeToParcel writes it last,
        // not first as the field list would suggest.
        orderDate = in.readString();
        // The flag travels as one byte and any non-zero byte reads as true, so the 1 written for
        // true and the 0 written for false round-trip exactly.
        showLogo = in.readByte() != 0;
    }

    /**
     * Public static field named CREATOR that the platform looks up to recreate PrintBean objects
     * and arrays when reading a Parcel; a Parcelable class without it cannot be unparceled.
     */
    public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel in) {
            return new PrintBean(in);
        }

        @Override
        public PrintBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new PrintBean[size];
        }
    };

    public String getOrderDate() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either returns "";
        // a string of spaces is not empty and comes back unchanged. Example: after
        // setOrderDate(null) this returns "", after setOrderDate(" ") it returns " ". Every other
        // string getter in this class follows the same pattern.
        return TextUtils.isEmpty(orderDate) ? "" : orderDate;
    }

    public void setOrderDate(String orderDate) {
        // Stores the value unchanged, null included; the substitution happens only in the getter,
        // so the field and the parcel can still hold null.
        this.orderDate = orderDate;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public String getGoodsType() {
        return TextUtils.isEmpty(goodsType) ? "" : goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getWayBillNumber() {
        return TextUtils.isEmpty(wayBillNumber) ? "" : wayBillNumber;
    }

    public void setWayBillNumber(String wayBillNumber) {
        this.wayBillNumber = wayBillNumber;
    }


    public String getOrderNumber() {
        return TextUtils.isEmpty(orderNumber) ? "" : orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getThreeCode() {
        return TextUtils.isEmpty(threeCode) ? "" : threeCode;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public String getJbAddress() {
        return TextUtils.isEmpty(jbAddress) ? "" : jbAddress;
    }

    public void setJbAddress(String jbAddress) {
        this.jbAddress = jbAddress;
    }

    public String getReceiveName() {
        return TextUtils.isEmpty(receiveName) ? "" : receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhoneNumber() {
        return TextUtils.isEmpty(receivePhoneNumber) ? "" : receivePhoneNumber;
    }

    public void setReceivePhoneNumber(String receivePhoneNumber) {
        this.receivePhoneNumber = receivePhoneNumber;
    }

    public String getReceiverAddress() {
        return TextUtils.isEmpty(receiverAddress) ? "" : receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSendName() {
        return TextUtils.isEmpty(sendName) ? "" : sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhoneNumber() {
        return TextUtils.isEmpty(sendPhoneNumber) ? "" : sendPhoneNumber;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public String getSendAddress() {
        return TextUtils.isEmpty(sendAddress) ? "" : sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getCourierNumber() {
        return TextUtils.isEmpty(courierNumber) ? "" : courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public String getPieceCode() {
        return TextUtils.isEmpty(pieceCode) ? "" : pieceCode;
    }

    public void setPieceCode(String pieceCode) {
        this.pieceCode = pieceCode;
    }

    public String getPrintTime() {
        return TextUtils.isEmpty(printTime) ? "" : printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getMonthNumber() {
        return TextUtils.isEmpty(monthNumber) ? "" : monthNumber;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public String getGoodsName() {
        return TextUtils.isEmpty(goodsName) ? "" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsWeight() {
        return TextUtils.isEmpty(goodsWeight) ? "" : goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsUnit() {
        return TextUtils.isEmpty(goodsUnit) ? "" : goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getPayType() {
        return TextUtils.isEmpty(payType) ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsAuth() {
        return TextUtils.isEmpty(isAuth) ? "" : isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getTranFee() {
        return TextUtils.isEmpty(tranFee) ? "" : tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    /**
     * Returns 0 because the parcel holds only strings and a flag byte, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order that the Parcel constructor reads back one for one:
        // the strings from wayBillNumber through goodsType in declaration order, then orderDate,
        // then the logo byte. A new field must be added at the same position in both methods. The
        // raw fields are written rather than the getters, so a null string stays null after the
        // round trip, though the getters hide that difference.
        dest.writeString(wayBillNumber);
        dest.writeString(orderNumber);
        dest.writeString(remark);
        dest.writeString(threeCode);
        dest.writeString(jbAddress);
        dest.writeString(receiveName);
        dest.writeString(receivePhoneNumber);
        dest.writeString(receiverAddress);
        dest.writeString(sendName);
        dest.writeString(sendPhoneNumber);
        dest.writeString(sendAddress);
        dest.writeString(courierNumber);
        dest.writeString(pieceCode);
        dest.writeString(printTime);
        dest.writeString(monthNumber);
        dest.writeString(goodsName);
        dest.writeString(goodsWeight);
        dest.writeString(goodsUnit);
        dest.writeString(payType);
        dest.writeString(isAuth);
        dest.writeString(tranFee);
        dest.writeString(goodsType);
        dest.writeString(orderDate);
        // The flag is packed into a byte, true as 1 and false as 0; the constructor's != 0 test
        // turns it back into a boolean.
        dest.writeByte((byte) (showLogo ? 1 : 0));
    }
}
