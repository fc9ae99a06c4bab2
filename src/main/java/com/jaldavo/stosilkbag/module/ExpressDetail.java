/*
 * Carries one shipment-tracking result between Android components as a Parcelable: one order
 * record plus a list of trace records. ExpressDetail writes its OrderInfoBean with writeParcelable
 * and its TraceListBean list with writeTypedList. Its Parcel constructor reads them back in the
 * same order, and each nested class's own writeToParcel and Parcel constructor handle the
 * field-level work. Each class has a static CREATOR that the Parcel framework calls to rebuild
 * instances. Apart from plain getters and setters, a few getters turn a null field into an empty
 * string; the rest return their field unchanged, null included.
 */
package com.jaldavo.stosilkbag.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder that pairs one order record with its trace entries. The no-arg constructor
 * leaves both fields null, and they stay null unless a setter or the Parcel constructor fills
 * them.
 */
public class ExpressDetail implements Parcelable {

    /**
     * Order summary. It may be null; writeParcelable writes a null marker for it, so it is
     * restored as null rather than as an empty object.
     */
    private OrderInfoBean orderInfo;
    /**
     * Trace entries, in the order the list holds them. writeTypedList keeps that order, and a null
     * list is restored as null, not as an empty list.
     */
    private List<TraceListBean> traceList;

    /**
     * May return null when no order info was ever set or parceled, so callers reading nested
     * fields need to check first.
     */
    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object and what the next writeToParcel sends.
     */
    public List<TraceListBean> getTraceList() {
        return traceList;
    }

    /**
     * Keeps the caller's list by reference. Later edits the caller makes to that list show up
     * here, and null is accepted as is.
     */
    public void setTraceList(List<TraceListBean> traceList) {
        this.traceList = traceList;
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework that no file descriptors are carried; the nested classes
        // hold only strings, numbers and a boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its fields, so the reader must
        // supply a class loader that can find OrderInfoBean. The flags are passed through so the
        // nested write sees the same context.
        dest.writeParcelable(this.orderInfo, flags);
        // Writes a count and then each element's fields through that element's own writeToParcel,
        // with no class names. The reader must therefore name TraceListBean.CREATOR explicitly.
        dest.writeTypedList(this.traceList);
    }

    /**
     * Leaves orderInfo and traceList null; code that builds an instance by hand fills them through
     * the setters.
     */
    public ExpressDetail() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote: order info first, then the list.
     * Swapping the two reads would interpret the list's count and strings as an order record and
     * misread everything after it.
     */
    protected ExpressDetail(Parcel in) {
        // The class loader of OrderInfoBean is passed so that the class name stored by
        // writeParcelable can be resolved to that class and its CREATOR.
        this.orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and calls
        // TraceListBean.CREATOR once per element. A count of -1, written for a null list, gives
        // back null.
        this.traceList = in.createTypedArrayList(TraceListBean.CREATOR);
    }

    /**
     * Parcel looks this field up by name when it unflattens an ExpressDetail. It has to stay a
     * public static field named CREATOR, or unparceling fails.
     */
    public static final Parcelable.Creator<ExpressDetail> CREATOR = new Parcelable.Creator<ExpressDetail>() {
        @Override
        public ExpressDetail createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which does the reading.
            return new ExpressDetail(source);
        }

        @Override
        public ExpressDetail[] newArray(int size) {
            // Returns an array of nulls of the requested length; the framework fills the slots
            // itself when reading arrays of ExpressDetail.
            return new ExpressDetail[size];
        }
    };

    /**
     * Flat record of one order: sender and receiver names, phones, addresses and region codes,
     * assigned site and courier, dates, fees, prices and status. Most values are stored as strings
     * exactly as set. weight, toPayMent, pieces, goodsPayMent and otherFee are ints, realPrice and
     * estimatePrice are nullable Doubles, and blSign is a boolean.
     */
    public static class OrderInfoBean implements Parcelable {
        /**
         * weight is an int here but a String in TraceListBean, so a value moved between the two
         * classes has to be converted by the caller.
         */
        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * These strings may be null, and null goes through a Parcel as null. Only the getters for
         * orderId, receiverCity, senderName, senderCity, receiverAddress, status and receiverName
         * turn null into an empty string; every other String getter returns the field as is.
         */
        private String postWay;
        private String senderAddress;
        private String orderId;
        private String receiverTownCode;
        private String receiverProv;
        private String assignSiteName;
        private String signDate;
        private String receiverCity;
        private String senderArea;
        private String fetchEndDate;
        private String receiverAreaCode;
        private String senderTownCode;
        private String senderName;
        private String senderTown;
        private String payType;
        private String receiverPhone;
        private String senderProvCode;
        private String senderAreaCode;
        private String goodsName;
        private String customerMessage;
        private String baiduLongitude;
        private String receiverProvCode;

        private String recDate;
        private String senderCity;
        private String goodsType;
        private String receiverAddress;
        private String senderPhone;
        private String orderDate;
        private String tranFee;
        private String status;
        /**
         * Boxed so that a price that was never set (null) stays distinct from 0.0. The Parcel code
         * uses writeValue and readValue, which keep that null.
         */
        private Double realPrice;
        private String fetchStartDate;
        /**
         * Like pieces, goodsPayMent, otherFee and weight, this is a primitive int. It is 0 when
         * never set, and 0 is carried through the Parcel unchanged, so a real 0 and an unset value
         * look the same.
         */
        private int toPayMent;
        private String cancelDate;
        private String createIp;
        private String gaodeLatitude;
        private String senderCityCode;
        private String openId;
        private String receiverCityCode;
        private String remark;
        private String senderProv;
        private int pieces;
        private String assignSiteId;
        private String isAuth;
        private int goodsPayMent;
        private String jiBao;
        private String monthCustomer;
        private String cancelReason;
        private String receiverTown;
        private String gaodeLongitude;
        private String orderSource;
        private String baiduLatitude;
        private String assignMan;
        private String assignSiteCode;
        private String printCode;
        private String receiverName;
        private int otherFee;
        private String receiverMobile;
        private String senderMobile;
        private String billCode;
        private String receiverArea;
        /**
         * false until set; it goes into the Parcel as a single byte, 1 or 0.
         */
        private boolean blSign;
        private String assignManCode;
        private String assignManPhone;
        private String printMark;
        /**
         * Nullable for the same reason as realPrice: an estimate that is missing stays null rather
         * than becoming 0.0.
         */
        private Double estimatePrice;
        private String goodsTypeCode;
        private String payMode;
        private String isPayForGoods;
        private String payForGoodsPrice;
        private String customerCode;
        private String isEvaluated;

        /**
         * Declared last but written to the Parcel right after receiverProvCode. The order of field
         * declarations has no effect on parceling; only the write and read sequences, which must
         * match, matter.
         */
        private int weight;

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGaodeLatitude() {
            return gaodeLatitude;
        }

        public void setGaodeLatitude(String gaodeLatitude) {
            this.gaodeLatitude = gaodeLatitude;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getPostWay() {
            return postWay;
        }

        public void setPostWay(String postWay) {
            this.postWay = postWay;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public void setSenderAddress(String senderAddress) {
            this.senderAddress = senderAddress;
        }

        public String getOrderId() {
            // Never returns null: an unset orderId comes back as an empty string, so callers can
            // compare or display it directly. The raw field, null included, is what writeToParcel
            // sends.
            return orderId == null ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getReceiverTownCode() {
            return receiverTownCode;
        }

        public void setReceiverTownCode(String receiverTownCode) {
            this.receiverTownCode = receiverTownCode;
        }

        public String getReceiverProv() {
            return receiverProv;
        }

        public void setReceiverProv(String receiverProv) {
            this.receiverProv = receiverProv;
        }

        public String getAssignSiteName() {
            return assignSiteName;
        }

        public void setAssignSiteName(String assignSiteName) {
            this.assignSiteName = assignSiteName;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public String getReceiverCity() {
            // Same rule as getOrderId. setReceiverCity(null) is accepted and reads back here as an
            // empty string.
            return receiverCity == null ? "" : receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getSenderArea() {
            return senderArea;
        }

        public void setSenderArea(String senderArea) {
            this.senderArea = senderArea;
        }

        public String getFetchEndDate() {
            return fetchEndDate;
        }

        public void setFetchEndDate(String fetchEndDate) {
            this.fetchEndDate = fetchEndDate;
        }

        public String getReceiverAreaCode() {
            return receiverAreaCode;
        }

        public void setReceiverAreaCode(String receiverAreaCode) {
            this.receiverAreaCode = receiverAreaCode;
        }

        public String getSenderTownCode() {
            return senderTownCode;
        }

        public void setSenderTownCode(String senderTownCode) {
            this.senderTownCode = senderTownCode;
        }

        public String getSenderName() {
            // Returns an empty string for a null senderName. The field itself keeps null.
            return senderName == null ? "" : senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderTown() {
            return senderTown;
        }

        public void setSenderTown(String senderTown) {
            this.senderTown = senderTown;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getSenderProvCode() {
            return senderProvCode;
        }

        public void setSenderProvCode(String senderProvCode) {
            this.senderProvCode = senderProvCode;
        }

        public String getSenderAreaCode() {
            return senderAreaCode;
        }

        public void setSenderAreaCode(String senderAreaCode) {
            this.senderAreaCode = senderAreaCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCustomerMessage() {
            return customerMessage;
        }

        public void setCustomerMessage(String customerMessage) {
            this.customerMessage = customerMessage;
        }

        public String getBaiduLongitude() {
            return baiduLongitude;
        }

        public void setBaiduLongitude(String baiduLongitude) {
            this.baiduLongitude = baiduLongitude;
        }

        public String getReceiverProvCode() {
            return receiverProvCode;
        }

        public void setReceiverProvCode(String receiverProvCode) {
            this.receiverProvCode = receiverProvCode;
        }

        public String getRecDate() {
            return recDate;
        }

        public void setRecDate(String recDate) {
            this.recDate = recDate;
        }

        public String getSenderCity() {
            // Returns an empty string when senderCity is null, matching getReceiverCity.
            return senderCity == null ? "" : senderCity;
        }

        public void setSenderCity(String senderCity) {
            this.senderCity = senderCity;
        }

        public String getReceiverAddress() {
            // Returns an empty string when receiverAddress is null, so string joins and length
            // checks on it do not throw.
            return receiverAddress == null ? "" : receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public void setSenderPhone(String senderPhone) {
            this.senderPhone = senderPhone;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getTranFee() {
            return tranFee;
        }

        public void setTranFee(String tranFee) {
            this.tranFee = tranFee;
        }

        public String getStatus() {
            // Returns an empty string instead of null, so getStatus().equals(...) cannot throw. An
            // unset status therefore matches no non-empty value.
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Double getRealPrice() {
            // May return null when no price was set or parceled. Unboxing the result into a double
            // without a check throws a NullPointerException.
            return realPrice;
        }

        public void setRealPrice(Double realPrice) {
            this.realPrice = realPrice;
        }

        public String getFetchStartDate() {
            return fetchStartDate;
        }

        public void setFetchStartDate(String fetchStartDate) {
            this.fetchStartDate = fetchStartDate;
        }

        public int getToPayMent() {
            return toPayMent;
        }

        public void setToPayMent(int toPayMent) {
            this.toPayMent = toPayMent;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public String getCreateIp() {
            return createIp;
        }

        public void setCreateIp(String createIp) {
            this.createIp = createIp;
        }


        public String getSenderCityCode() {
            return senderCityCode;
        }

        public void setSenderCityCode(String senderCityCode) {
            this.senderCityCode = senderCityCode;
        }

        public String getReceiverCityCode() {
            return receiverCityCode;
        }

        public void setReceiverCityCode(String receiverCityCode) {
            this.receiverCityCode = receiverCityCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSenderProv() {
            return senderProv;
        }

        public void setSenderProv(String senderProv) {
            this.senderProv = senderProv;
        }

        public int getPieces() {
            return pieces;
        }

        public void setPieces(int pieces) {
            this.pieces = pieces;
        }

        public String getAssignSiteId() {
            return assignSiteId;
        }

        public void setAssignSiteId(String assignSiteId) {
            this.assignSiteId = assignSiteId;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public int getGoodsPayMent() {
            return goodsPayMent;
        }

        public void setGoodsPayMent(int goodsPayMent) {
            this.goodsPayMent = goodsPayMent;
        }

        public String getJiBao() {
            return jiBao;
        }

        public void setJiBao(String jiBao) {
            this.jiBao = jiBao;
        }

        public String getMonthCustomer() {
            return monthCustomer;
        }

        public void setMonthCustomer(String monthCustomer) {
            this.monthCustomer = monthCustomer;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getReceiverTown() {
            return receiverTown;
        }

        public void setReceiverTown(String receiverTown) {
            this.receiverTown = receiverTown;
        }

        public String getGaodeLongitude() {
            return gaodeLongitude;
        }

        public void setGaodeLongitude(String gaodeLongitude) {
            this.gaodeLongitude = gaodeLongitude;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getBaiduLatitude() {
            return baiduLatitude;
        }

        public void setBaiduLatitude(String baiduLatitude) {
            this.baiduLatitude = baiduLatitude;
        }

        public String getAssignMan() {
            return assignMan;
        }

        public void setAssignMan(String assignMan) {
            this.assignMan = assignMan;
        }

        public String getAssignSiteCode() {
            return assignSiteCode;
        }

        public void setAssignSiteCode(String assignSiteCode) {
            this.assignSiteCode = assignSiteCode;
        }

        public String getPrintCode() {
            return printCode;
        }

        public void setPrintCode(String printCode) {
            this.printCode = printCode;
        }

        public String getReceiverName() {
            return receiverName == null ? "" : receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public int getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(int otherFee) {
            this.otherFee = otherFee;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public void setSenderMobile(String senderMobile) {
            this.senderMobile = senderMobile;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getReceiverArea() {
            return receiverArea;
        }

        public void setReceiverArea(String receiverArea) {
            this.receiverArea = receiverArea;
        }

        public boolean isBlSign() {
            // Returns the stored flag. After a Parcel round trip, any nonzero byte has become
            // true.
            return blSign;
        }

        public void setBlSign(boolean blSign) {
            this.blSign = blSign;
        }

        public String getAssignManCode() {
            return assignManCode;
        }

        public void setAssignManCode(String assignManCode) {
            this.assignManCode = assignManCode;
        }

        public String getAssignManPhone() {
            return assignManPhone;
        }

        public void setAssignManPhone(String assignManPhone) {
            this.assignManPhone = assignManPhone;
        }

        public String getPrintMark() {
            return printMark;
        }

        public void setPrintMark(String printMark) {
            this.printMark = printMark;
        }

        public Double getEstimatePrice() {
            // May return null, so unboxing it needs the same check as getRealPrice.
            return estimatePrice;
        }

        public void setEstimatePrice(Double estimatePrice) {
            this.estimatePrice = estimatePrice;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getIsPayForGoods() {
            return isPayForGoods;
        }

        public void setIsPayForGoods(String isPayForGoods) {
            this.isPayForGoods = isPayForGoods;
        }

        public String getPayForGoodsPrice() {
            return payForGoodsPrice;
        }

        public void setPayForGoodsPrice(String payForGoodsPrice) {
            this.payForGoodsPrice = payForGoodsPrice;
        }

        public String getIsEvaluated() {
            return isEvaluated;
        }

        public void setIsEvaluated(String isEvaluated) {
            this.isEvaluated = isEvaluated;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        /**
         * Strings and Doubles start as null, ints as 0 and blSign as false. The setters then fill
         * whatever the caller has.
         */
        public OrderInfoBean() {
        }

        @Override
        public int describeContents() {
            // Zero, because none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed sequence that the Parcel constructor repeats one for
            // one. Adding, removing or moving a write without the same change on the read side
            // shifts every later field: strings land in the wrong fields, or an int read consumes
            // string data.
            dest.writeString(this.postWay);
            dest.writeString(this.senderAddress);
            dest.writeString(this.orderId);
            dest.writeString(this.receiverTownCode);
            dest.writeString(this.receiverProv);
            dest.writeString(this.assignSiteName);
            dest.writeString(this.signDate);
            dest.writeString(this.receiverCity);
            dest.writeString(this.senderArea);
            dest.writeString(this.fetchEndDate);
            dest.writeString(this.receiverAreaCode);
            dest.writeString(this.senderTownCode);
            dest.writeString(this.senderName);
            dest.writeString(this.senderTown);
            dest.writeString(this.payType);
            dest.writeString(this.receiverPhone);
            dest.writeString(this.senderProvCode);
            dest.writeString(this.senderAreaCode);
            dest.writeString(this.goodsName);
            dest.writeString(this.customerMessage);
            dest.writeString(this.baiduLongitude);
            dest.writeString(this.receiverProvCode);
            // weight is written here, between receiverProvCode and recDate, and the constructor
            // reads it at this same point.
            dest.writeInt(this.weight);
            dest.writeString(this.recDate);
            dest.writeString(this.senderCity);
            dest.writeString(this.goodsType);
            dest.writeString(this.receiverAddress);
            dest.writeString(this.senderPhone);
            dest.writeString(this.orderDate);
            dest.writeString(this.tranFee);
            dest.writeString(this.status);
            // writeValue writes a type tag before the value, so a null Double is recorded as a
            // null marker and comes back as null.
            dest.writeValue(this.realPrice);
            dest.writeString(this.fetchStartDate);
            dest.writeInt(this.toPayMent);
            dest.writeString(this.cancelDate);
            dest.writeString(this.createIp);
            dest.writeString(this.gaodeLatitude);
            dest.writeString(this.senderCityCode);
            dest.writeString(this.openId);
            dest.writeString(this.receiverCityCode);
            dest.writeString(this.remark);
            dest.writeString(this.senderProv);
            dest.writeInt(this.pieces);
            dest.writeString(this.assignSiteId);
            dest.writeString(this.isAuth);
            dest.writeInt(this.goodsPayMent);
            dest.writeString(this.jiBao);
            dest.writeString(this.monthCustomer);
            dest.writeString(this.cancelReason);
            dest.writeString(this.receiverTown);
            dest.writeString(this.gaodeLongitude);
            dest.writeString(this.orderSource);
            dest.writeString(this.baiduLatitude);
            dest.writeString(this.assignMan);
            dest.writeString(this.assignSiteCode);
            dest.writeString(this.printCode);
            dest.writeString(this.receiverName);
            dest.writeInt(this.otherFee);
            dest.writeString(this.receiverMobile);
            dest.writeString(this.senderMobile);
            dest.writeString(this.billCode);
            dest.writeString(this.receiverArea);
            // Stored as one byte: 1 for true, 0 for false.
            dest.writeByte(this.blSign ? (byte) 1 : (byte) 0);
            dest.writeString(this.assignManCode);
            dest.writeString(this.assignManPhone);
            dest.writeString(this.printMark);
            // Same tagged encoding as realPrice, so a null estimate stays null.
            dest.writeValue(this.estimatePrice);
            dest.writeString(this.goodsTypeCode);
            dest.writeString(this.payMode);
            dest.writeString(this.isPayForGoods);
            dest.writeString(this.payForGoodsPrice);
            // customerCode comes before isEvaluated here and in the reader, though the getters
            // list them the other way round; only this sequence counts.
            dest.writeString(this.customerCode);
            dest.writeString(this.isEvaluated);
        }

        /**
         * Each read advances the Parcel's position, so the order of these reads is the only thing
         * tying a value to its field. It must mirror writeToParcel exactly.
         */
        protected OrderInfoBean(Parcel in) {
            this.postWay = in.readString();
            this.senderAddress = in.readString();
            this.orderId = in.readString();
            this.receiverTownCode = in.readString();
            this.receiverProv = in.readString();
            this.assignSiteName = in.readString();
            this.signDate = in.readString();
            this.receiverCity = in.readString();
            this.senderArea = in.readString();
            this.fetchEndDate = in.readString();
            this.receiverAreaCode = in.readString();
            this.senderTownCode = in.readString();
            this.senderName = in.readString();
            this.senderTown = in.readString();
            this.payType = in.readString();
            this.receiverPhone = in.readString();
            this.senderProvCode = in.readString();
            this.senderAreaCode = in.readString();
            this.goodsName = in.readString();
            this.customerMessage = in.readString();
            this.baiduLongitude = in.readString();
            this.receiverProvCode = in.readString();
            // Matches the writeInt of weight placed after receiverProvCode in writeToParcel.
            this.weight = in.readInt();
            this.recDate = in.readString();
            this.senderCity = in.readString();
            this.goodsType = in.readString();
            this.receiverAddress = in.readString();
            this.senderPhone = in.readString();
            this.orderDate = in.readString();
            this.tranFee = in.readString();
            this.status = in.readString();
            // readValue returns Object, either the boxed Double or null for the null marker, so
            // the cast is needed. A null stays null instead of becoming 0.0.
            this.realPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.fetchStartDate = in.readString();
            this.toPayMent = in.readInt();
            this.cancelDate = in.readString();
            this.createIp = in.readString();
            this.gaodeLatitude = in.readString();
            this.senderCityCode = in.readString();
            this.openId = in.readString();
            this.receiverCityCode = in.readString();
            this.remark = in.readString();
            this.senderProv = in.readString();
            this.pieces = in.readInt();
            this.assignSiteId = in.readString();
            this.isAuth = in.readString();
            this.goodsPayMent = in.readInt();
            this.jiBao = in.readString();
            this.monthCustomer = in.readString();
            this.cancelReason = in.readString();
            this.receiverTown = in.readString();
            this.gaodeLongitude = in.readString();
            this.orderSource = in.readString();
            this.baiduLatitude = in.readString();
            this.assignMan = in.readString();
            this.assignSiteCode = in.readString();
            this.printCode = in.readString();
            this.receiverName = in.readString();
            this.otherFee = in.readInt();
            this.receiverMobile = in.readString();
            this.senderMobile = in.readString();
            this.billCode = in.readString();
            this.receiverArea = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            this.blSign = in.readByte() != 0;
            this.assignManCode = in.readString();
            this.assignManPhone = in.readString();
            this.printMark = in.readString();
            // Same tagged read as realPrice; null comes back as null.
            this.estimatePrice = (Double) in.readValue(Double.class.getClassLoader());
            this.goodsTypeCode = in.readString();
            this.payMode = in.readString();
            this.isPayForGoods = in.readString();
            this.payForGoodsPrice = in.readString();
            this.customerCode = in.readString();
            // Last field read. The Parcel is now positioned just after this object's data, which
            // is where ExpressDetail's constructor continues with the trace list.
            this.isEvaluated = in.readString();
        }

        /**
         * readParcelable in ExpressDetail reaches this through the class name that writeParcelable
         * stored. It must stay a public static field named CREATOR.
         */
        public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
            @Override
            public OrderInfoBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads all fields in order.
                return new OrderInfoBean(source);
            }

            @Override
            public OrderInfoBean[] newArray(int size) {
                // Returns an array of nulls of the given length, for the framework to fill.
                return new OrderInfoBean[size];
            }
        };
    }

    /**
     * One tracking event: who handled the item, at which site, when it was scanned or uploaded,
     * plus related codes and notes. Every field is a String, including pieces and weight, which
     * OrderInfoBean keeps as ints.
     */
    public static class TraceListBean implements Parcelable {

        /**
         * All fields start as null. Only getId and getMemo replace null with an empty string;
         * every other getter returns null as is.
         */
        private String employeeMobile;
        private String pickerName;
        private String uploadSiteName;
        private String goodsCategory;
        private String dispatch;
        private String remark;
        private String uploadSiteId;
        private String scanDate;
        private String carSignCode;
        private String employeeId;
        private String packageNo;
        private String pdaSn;
        private String pieces;
        private String preOrNext;
        private String uploadDate;
        private String pickerId;
        private String imageUrl;
        private String uploadSiteMobile;
        private String pickerMobile;
        private String weight;
        private String scanType;
        private String banCi;
        private String id;
        private String sendSite;
        private String employeeName;
        private String memo;

        public String getEmployeeMobile() {
            return employeeMobile;
        }

        public void setEmployeeMobile(String employeeMobile) {
            this.employeeMobile = employeeMobile;
        }

        public String getPickerName() {
            return pickerName;
        }

        public void setPickerName(String pickerName) {
            this.pickerName = pickerName;
        }

        public String getUploadSiteName() {
            return uploadSiteName;
        }

        public void setUploadSiteName(String uploadSiteName) {
            this.uploadSiteName = uploadSiteName;
        }

        public String getGoodsCategory() {
            return goodsCategory;
        }

        public void setGoodsCategory(String goodsCategory) {
            this.goodsCategory = goodsCategory;
        }

        public String getDispatch() {
            return dispatch;
        }

        public void setDispatch(String dispatch) {
            this.dispatch = dispatch;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUploadSiteId() {
            return uploadSiteId;
        }

        public void setUploadSiteId(String uploadSiteId) {
            this.uploadSiteId = uploadSiteId;
        }

        public String getScanDate() {
            return scanDate;
        }

        public void setScanDate(String scanDate) {
            this.scanDate = scanDate;
        }

        public String getCarSignCode() {
            return carSignCode;
        }

        public void setCarSignCode(String carSignCode) {
            this.carSignCode = carSignCode;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getPdaSn() {
            return pdaSn;
        }

        public void setPdaSn(String pdaSn) {
            this.pdaSn = pdaSn;
        }

        /**
         * A String here, unlike OrderInfoBean's int pieces, so any counting or arithmetic needs
         * the caller to parse it first.
         */
        public String getPieces() {
            return pieces;
        }

        public void setPieces(String pieces) {
            this.pieces = pieces;
        }

        public String getPreOrNext() {
            return preOrNext;
        }

        public void setPreOrNext(String preOrNext) {
            this.preOrNext = preOrNext;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public String getPickerId() {
            return pickerId;
        }

        public void setPickerId(String pickerId) {
            this.pickerId = pickerId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUploadSiteMobile() {
            return uploadSiteMobile;
        }

        public void setUploadSiteMobile(String uploadSiteMobile) {
            this.uploadSiteMobile = uploadSiteMobile;
        }

        public String getPickerMobile() {
            return pickerMobile;
        }

        public void setPickerMobile(String pickerMobile) {
            this.pickerMobile = pickerMobile;
        }

        /**
         * Also a String, kept exactly as set; it can be null or any text.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getBanCi() {
            return banCi;
        }

        public void setBanCi(String banCi) {
            this.banCi = banCi;
        }

        public String getId() {
            // Returns an empty string when id is unset, so callers can compare it or use it as a
            // map key without a null check.
            return id != null ? id : "";
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSendSite() {
            return sendSite;
        }

        public void setSendSite(String sendSite) {
            this.sendSite = sendSite;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getMemo() {
            // Same rule as getId: a null memo is returned as an empty string, but the raw null is
            // what writeToParcel sends.
            return memo != null ? memo : "";
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Every field stays null until set.
         */
        public TraceListBean() {
        }

        @Override
        public int describeContents() {
            // Zero, because all fields are plain strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All 26 fields are strings, written in declaration order, and the Parcel constructor
            // reads them in the same order. A null field is written as a null marker and restored
            // as null.
            dest.writeString(this.employeeMobile);
            dest.writeString(this.pickerName);
            dest.writeString(this.uploadSiteName);
            dest.writeString(this.goodsCategory);
            dest.writeString(this.dispatch);
            dest.writeString(this.remark);
            dest.writeString(this.uploadSiteId);
            dest.writeString(this.scanDate);
            dest.writeString(this.carSignCode);
            dest.writeString(this.employeeId);
            dest.writeString(this.packageNo);
            dest.writeString(this.pdaSn);
            dest.writeString(this.pieces);
            dest.writeString(this.preOrNext);
            dest.writeString(this.uploadDate);
            dest.writeString(this.pickerId);
            dest.writeString(this.imageUrl);
            dest.writeString(this.uploadSiteMobile);
            dest.writeString(this.pickerMobile);
            dest.writeString(this.weight);
            dest.writeString(this.scanType);
            dest.writeString(this.banCi);
            // Writes the raw id, which may be null. The empty-string substitution in getId does
            // not apply here, so null survives the round trip.
            dest.writeString(this.id);
            dest.writeString(this.sendSite);
            dest.writeString(this.employeeName);
            dest.writeString(this.memo);
        }

        /**
         * Repeats the sequence of writeToParcel. Because every field is a String, reading in a
         * different order would not throw; it would silently swap values between fields.
         */
        protected TraceListBean(Parcel in) {
            this.employeeMobile = in.readString();
            this.pickerName = in.readString();
            this.uploadSiteName = in.readString();
            this.goodsCategory = in.readString();
            this.dispatch = in.readString();
            this.remark = in.readString();
            this.uploadSiteId = in.readString();
            this.scanDate = in.readString();
            this.carSignCode = in.readString();
            this.employeeId = in.readString();
            this.packageNo = in.readString();
            this.pdaSn = in.readString();
            this.pieces = in.readString();
            this.preOrNext = in.readString();
            this.uploadDate = in.readString();
            this.pickerId = in.readString();
            this.imageUrl = in.readString();
            this.uploadSiteMobile = in.readString();
            this.pickerMobile = in.readString();
            this.weight = in.readString();
            this.scanType = in.readString();
            this.banCi = in.readString();
            this.id = in.readString();
            this.sendSite = in.readString();
            this.employeeName = in.readString();
            // Last read. When this object is part of a list, createTypedArrayList moves on to the
            // next element's data from here.
            this.memo = in.readString();
        }

        /**
         * ExpressDetail passes this to createTypedArrayList, because writeTypedList stores no
         * class names for the list elements.
         */
        public static final Parcelable.Creator<TraceListBean> CREATOR = new Parcelable.Creator<TraceListBean>() {
            @Override
            public TraceListBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads all 26 strings in order.
                return new TraceListBean(source);
            }

            @Override
            public TraceListBean[] newArray(int size) {
                // Returns an array of nulls of the given length, for the caller to fill.
                return new TraceListBean[size];
            }
        };
    }
}
