/*
 * Holds one dispatch order's details as plain values and lets Android pass the whole order between
 * components as a Parcelable. Setters store exactly what they are given. Most getters hand the
 * stored field back unchanged, but some replace null with an empty string or with the placeholder
 * "暂无", so screens can show them without null checks. writeToParcel and the protected Parcel
 * constructor move every field in one fixed order, and CREATOR calls that constructor when Android
 * rebuilds the object. Serialization uses the raw fields, not the getters, so a null field stays
 * null after a parcel round trip and is only replaced when a defaulting getter reads it.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailBean implements Parcelable {

    /**
     * Every field except blSign is a String, including amounts, weights, coordinates, counts and
     * status codes. Nothing in this class parses or checks them, so any numeric conversion or
     * range check is up to the code that reads them.
     */
    private String recAreaId;                   //区编码
    private String orderId;                     //订单流水号
    private String idCard;                     //身份证
    private String volumeWeight;                   //体积重
    private String assignSiteName;                 //屏蔽网点名称
    private String sendCityId;                 //城市ID
    private String fetchEndDate;                 //要求小件员上门结束时间
    private String payType;                    //货款类型 0 未收款 1 收款不含代收货款 2 收款含代收货款
    private String pickUpType;                 //自取标志 0 自取 1非自取，送货上门
    private String sendMobile;                 //发件人手机
    private String recPhone;                   //收件人座机
    private String goodsName;                  //托寄物品名称
    private String assignCenterId;             //城市代码,用户校验小件员调度城市代码
    private String sendProvId;                 //发件人省份编码
    private String customerMessage;            //客户描述
    /**
     * Baidu and Gaode coordinates are kept as two separate pairs. This class never converts one
     * pair into the other or fills one from the other, so either pair can be null while the other
     * is set.
     */
    private String baiduLongitude;             //百度经度
    private String weight;                     //重量
    private String sendTownId;                 //发件人村镇编码
    private String goodsType;                  //0：文件资料，1：其他类
    private String sendAddress;                //发件人详细地址
    private String cancelCause;                //取消原因+规则名
    private String recTown;                    //收件人村镇
    private String recCompanyName;             //收件人公司
    private String takeOrderStatus;            //1 接单 2 取消
    private String recCityId;                  //收件人城市编码
    private String orderDate;                  //下单时间
    private String tranFee;                    //运费
    private String sendAreaId;                 //发件人区编码
    private String status;                     //订单状态
    private String fetchStartDate;             //要求小件员上门开始时间
    private String sendCity;                   //发件人城市
    /**
     * Money fields such as this one, goodsPayMent, realFee and otherFee are kept in fen as text.
     * For example, "1500" means 15.00 yuan. No conversion happens here, so callers must divide by
     * 100 before showing yuan.
     */
    private String toPayMent;                  //代收货款金额 单位：分
    private String createIp;                   //下单IP
    private String recProvId;                  //收件人省份编码
    private String gaodeLatitude;              //高德纬度
    private String openId;                     //客户编码
    private String sendProv;                   //发件人省份
    private String remark;                     //备注
    private String assignCenterName;           //分拣城市名称
    private String recName;                    //收件人员姓名
    private String assignCenterCode;           //调度编码
    private String recArea;                    //收件人区
    private String pieces;                     //件数，单位：件
    private String assignSiteId;               //屏蔽网点ID
    private String isAuth;                     //是否实名认证 1 未使用 2 未认证 3 已认证
    private String goodsPayMent;               //保价金额 单位：分
    private String jiBao;                      //0:没保价，1：保价
    private String printCount;                 //打印次数：0：未打印，1 打印完成
    private String recMobile;                  //收件人手机
    private String sendCompanyName;            //发件人公司
    private String monthCustomer;              //收件人月结号
    private String recAddress;                 //收件人详细地址
    private String recProv;                    //收件人省
    private String realFee;                    //实收运费 单位：分
    private String sendTown;                   //发件人村镇
    private String gaodeLongitude;             //高德经度
    private String orderSource;                //订单来源(APP、WEC)
    private String sendName;                   //发件人姓名
    private String baiduLatitude;              //百度纬度
    private String assignMan;                  //调度小件员姓名
    private String assignSiteCode;             //输出网点编码
    private String printCode;                  //第一次所绑定的运单号码
    private String sendArea;                   //发件人区
    private String otherFee;                   //其他费用 单位：分
    private String sendUserAddressId;          //发件人通讯本ID
    private String recCity;                    //收件人城市
    private String billCode;                   //运单号
    private String recUserAddressId;           //收件人通讯本id
    /**
     * blSign is the only primitive field, so it can never be null. A new instance starts as false.
     * It is also the only value that goes into the parcel as a byte rather than a string.
     */
    private boolean blSign;                      //当前订单用户是否可绑定
    private String assignManCode;              //调度小件员代码
    private String sendPhone;                  //发件人座机
    private String recTownId;                  //收件人村镇编码
    private String assignManPhone;             //调度小件员手机
    private String printMark;                  //订单打印模式:0非云打印 1云打印
    private String payStatus;                  //支付状态:0未支付 1已支付
    private String bindBillCodeDate;           //运单绑定时间

    /**
     * Getters with no fallback, like this one, return null when the field was never set or arrived
     * as null. Callers must check these before calling string methods on them, unlike the getters
     * that substitute "" or "暂无".
     */
    public String getRecAreaId() {
        return recAreaId;
    }

    /**
     * Setters do no checks or trimming. Passing null clears the field, and for the defaulting
     * getters that brings their fallback value back.
     */
    public void setRecAreaId(String recAreaId) {
        this.recAreaId = recAreaId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getAssignSiteName() {
        return assignSiteName;
    }

    public void setAssignSiteName(String assignSiteName) {
        this.assignSiteName = assignSiteName;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public void setSendCityId(String sendCityId) {
        this.sendCityId = sendCityId;
    }

    public String getFetchEndDate() {
        // Returns the placeholder "暂无" instead of null so the end of the pickup window always has
        // display text. A caller cannot tell an unset time from a time whose text really is that
        // placeholder, so use the field's null state only through code in this class.
        return fetchEndDate!=null ? fetchEndDate : "暂无";
    }

    public void setFetchEndDate(String fetchEndDate) {
        this.fetchEndDate = fetchEndDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPickUpType() {
        return pickUpType;
    }

    public void setPickUpType(String pickUpType) {
        this.pickUpType = pickUpType;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAssignCenterId() {
        return assignCenterId;
    }

    public void setAssignCenterId(String assignCenterId) {
        this.assignCenterId = assignCenterId;
    }

    public String getSendProvId() {
        return sendProvId;
    }

    public void setSendProvId(String sendProvId) {
        this.sendProvId = sendProvId;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSendTownId() {
        return sendTownId;
    }

    public void setSendTownId(String sendTownId) {
        this.sendTownId = sendTownId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getSendAddress() {
        // Returns "" for a missing sender address. A caller can join province, city, area and
        // address without null checks. With sendProv "A" and sendAddress null, the getters give
        // "A" and "", so the joined text is "A".
        return sendAddress!=null ? sendAddress : "";
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public String getRecTown() {
        return recTown;
    }

    public void setRecTown(String recTown) {
        this.recTown = recTown;
    }

    public String getRecCompanyName() {
        return recCompanyName;
    }

    public void setRecCompanyName(String recCompanyName) {
        this.recCompanyName = recCompanyName;
    }

    public String getTakeOrderStatus() {
        return takeOrderStatus;
    }

    public void setTakeOrderStatus(String takeOrderStatus) {
        this.takeOrderStatus = takeOrderStatus;
    }

    public String getRecCityId() {
        return recCityId;
    }

    public void setRecCityId(String recCityId) {
        this.recCityId = recCityId;
    }

    public String getOrderDate() {
        // A null order time becomes "" rather than the "暂无" placeholder used by the fetch and bind
        // dates, so the two kinds of date fields show differently when empty.
        return orderDate!=null ? orderDate : "";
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

    public String getSendAreaId() {
        return sendAreaId;
    }

    public void setSendAreaId(String sendAreaId) {
        this.sendAreaId = sendAreaId;
    }

    public String getStatus() {
        // Returns "" when status is null, so getStatus().equals(...) cannot throw. It simply fails
        // to match any status code. The same does not hold for takeOrderStatus or payStatus, whose
        // getters can return null.
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFetchStartDate() {
        // Returns the same "暂无" placeholder as the end time when the start of the pickup window is
        // missing. The two window getters therefore always give a pair of strings even if neither
        // was set.
        return fetchStartDate != null ? fetchStartDate : "暂无";
    }

    public void setFetchStartDate(String fetchStartDate) {
        this.fetchStartDate = fetchStartDate;
    }

    public String getSendCity() {
        // Sender city falls back to "", like the other address parts sendProv and sendArea.
        // sendTown has no fallback and can still be null.
        return sendCity!=null ? sendCity : "";
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getToPayMent() {
        return toPayMent;
    }

    public void setToPayMent(String toPayMent) {
        this.toPayMent = toPayMent;
    }

    public String getCreateIp() {
        return createIp;
    }

    public void setCreateIp(String createIp) {
        this.createIp = createIp;
    }

    public String getRecProvId() {
        return recProvId;
    }

    public void setRecProvId(String recProvId) {
        this.recProvId = recProvId;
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

    public String getSendProv() {
        // A missing sender province reads as "" so it can lead an address string without special
        // handling.
        return sendProv!=null?sendProv:"";
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAssignCenterName() {
        return assignCenterName;
    }

    public void setAssignCenterName(String assignCenterName) {
        this.assignCenterName = assignCenterName;
    }

    public String getRecName() {
        // Only the receiver's name is defaulted to "". sendName has no fallback and can return
        // null.
        return recName!=null ? recName : "";
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getAssignCenterCode() {
        return assignCenterCode;
    }

    public void setAssignCenterCode(String assignCenterCode) {
        this.assignCenterCode = assignCenterCode;
    }

    public String getRecArea() {
        // A missing receiver area reads as "", in line with recProv, recCity and recAddress.
        // recTown keeps null.
        return recArea!=null ? recArea : "";
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public String getPieces() {
        return pieces;
    }

    public void setPieces(String pieces) {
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

    public String getGoodsPayMent() {
        return goodsPayMent;
    }

    public void setGoodsPayMent(String goodsPayMent) {
        this.goodsPayMent = goodsPayMent;
    }

    public String getJiBao() {
        return jiBao;
    }

    public void setJiBao(String jiBao) {
        this.jiBao = jiBao;
    }

    public String getPrintCount() {
        return printCount;
    }

    public void setPrintCount(String printCount) {
        this.printCount = printCount;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getSendCompanyName() {
        return sendCompanyName;
    }

    public void setSendCompanyName(String sendCompanyName) {
        this.sendCompanyName = sendCompanyName;
    }

    public String getMonthCustomer() {
        return monthCustomer;
    }

    public void setMonthCustomer(String monthCustomer) {
        this.monthCustomer = monthCustomer;
    }

    public String getRecAddress() {
        // A missing receiver detail address reads as "". Joining recProv, recCity, recArea and
        // this value therefore never puts the text "null" into the result.
        return recAddress!=null ? recAddress : "";
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getRecProv() {
        // A missing receiver province reads as "", so it can lead the receiver address string.
        return recProv!=null ? recProv : "";
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    public String getSendTown() {
        return sendTown;
    }

    public void setSendTown(String sendTown) {
        this.sendTown = sendTown;
    }

    public String getGaodeLongitude() {
        return gaodeLongitude;
    }

    public void setGaodeLongitude(String gaodeLongitude) {
        this.gaodeLongitude = gaodeLongitude;
    }

    public String getOrderSource() {
        // A missing order source reads as "". The field comment lists APP and WEC as values, so
        // checks against those constants get false rather than a NullPointerException when the
        // source is missing.
        return orderSource != null ? orderSource : "";
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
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
        // A missing print code reads as "". A caller testing for a bound first waybill should
        // check isEmpty() rather than null, because this getter never returns null.
        return printCode!=null ? printCode : "";
    }

    public void setPrintCode(String printCode) {
        this.printCode = printCode;
    }

    public String getSendArea() {
        // A missing sender area reads as "", in line with the other sender address parts.
        return sendArea!=null ? sendArea : "";
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getSendUserAddressId() {
        return sendUserAddressId;
    }

    public void setSendUserAddressId(String sendUserAddressId) {
        this.sendUserAddressId = sendUserAddressId;
    }

    public String getRecCity() {
        // A missing receiver city reads as "" so the receiver address can be built without null
        // checks.
        return recCity!=null ? recCity : "";
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public String getBillCode() {
        // A missing waybill number reads as "". Like printCode, an unbound waybill shows up as an
        // empty string, never null, to callers of this getter.
        return billCode!=null ? billCode : "";
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getRecUserAddressId() {
        return recUserAddressId;
    }

    public void setRecUserAddressId(String recUserAddressId) {
        this.recUserAddressId = recUserAddressId;
    }

    public boolean isBlSign() {
        // Reads the only boolean field. A fresh instance, or one built from a parcel that held
        // byte 0, gives false.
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

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getRecTownId() {
        return recTownId;
    }

    public void setRecTownId(String recTownId) {
        this.recTownId = recTownId;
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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBindBillCodeDate() {
        // A missing binding time becomes "暂无", the same placeholder the pickup window getters use.
        // orderDate falls back to "" instead.
        return bindBillCodeDate != null ? bindBillCodeDate : "暂无";
    }

    public void setBindBillCodeDate(String bindBillCodeDate) {
        this.bindBillCodeDate = bindBillCodeDate;
    }

    /**
     * Leaves every String field null and blSign false. Until setters run, the defaulting getters
     * return "" or "暂无" and the rest return null.
     */
    public OrderDetailBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and one byte and no file descriptors, so
        // no CONTENTS_FILE_DESCRIPTOR flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in one fixed sequence, and the Parcel constructor must read them back
        // in exactly the same sequence because the parcel holds no field names. If a field is
        // added here but not at the same spot in the constructor, every later read is shifted. For
        // example, the value meant for orderId would land in recAreaId's successor and so on. The
        // raw fields are written, not the getter results, so nulls are kept.
        dest.writeString(this.recAreaId);
        dest.writeString(this.orderId);
        dest.writeString(this.idCard);
        dest.writeString(this.volumeWeight);
        dest.writeString(this.assignSiteName);
        dest.writeString(this.sendCityId);
        dest.writeString(this.fetchEndDate);
        dest.writeString(this.payType);
        dest.writeString(this.pickUpType);
        dest.writeString(this.sendMobile);
        dest.writeString(this.recPhone);
        dest.writeString(this.goodsName);
        dest.writeString(this.assignCenterId);
        dest.writeString(this.sendProvId);
        dest.writeString(this.customerMessage);
        dest.writeString(this.baiduLongitude);
        dest.writeString(this.weight);
        dest.writeString(this.sendTownId);
        dest.writeString(this.goodsType);
        dest.writeString(this.sendAddress);
        dest.writeString(this.cancelCause);
        dest.writeString(this.recTown);
        dest.writeString(this.recCompanyName);
        dest.writeString(this.takeOrderStatus);
        dest.writeString(this.recCityId);
        dest.writeString(this.orderDate);
        dest.writeString(this.tranFee);
        dest.writeString(this.sendAreaId);
        dest.writeString(this.status);
        dest.writeString(this.fetchStartDate);
        dest.writeString(this.sendCity);
        dest.writeString(this.toPayMent);
        dest.writeString(this.createIp);
        dest.writeString(this.recProvId);
        dest.writeString(this.gaodeLatitude);
        dest.writeString(this.openId);
        dest.writeString(this.sendProv);
        dest.writeString(this.remark);
        dest.writeString(this.assignCenterName);
        dest.writeString(this.recName);
        dest.writeString(this.assignCenterCode);
        dest.writeString(this.recArea);
        dest.writeString(this.pieces);
        dest.writeString(this.assignSiteId);
        dest.writeString(this.isAuth);
        dest.writeString(this.goodsPayMent);
        dest.writeString(this.jiBao);
        dest.writeString(this.printCount);
        dest.writeString(this.recMobile);
        dest.writeString(this.sendCompanyName);
        dest.writeString(this.monthCustomer);
        dest.writeString(this.recAddress);
        dest.writeString(this.recProv);
        dest.writeString(this.realFee);
        dest.writeString(this.sendTown);
        dest.writeString(this.gaodeLongitude);
        dest.writeString(this.orderSource);
        dest.writeString(this.sendName);
        dest.writeString(this.baiduLatitude);
        dest.writeString(this.assignMan);
        dest.writeString(this.assignSiteCode);
        dest.writeString(this.printCode);
        dest.writeString(this.sendArea);
        dest.writeString(this.otherFee);
        dest.writeString(this.sendUserAddressId);
        dest.writeString(this.recCity);
        dest.writeString(this.billCode);
        dest.writeString(this.recUserAddressId);
        // The boolean is written as byte 1 or 0, and the constructor turns it back with a != 0
        // test. It sits between recUserAddressId and assignManCode, and that position must be the
        // same on both sides.
        dest.writeByte(this.blSign ? (byte) 1 : (byte) 0);
        dest.writeString(this.assignManCode);
        dest.writeString(this.sendPhone);
        dest.writeString(this.recTownId);
        dest.writeString(this.assignManPhone);
        dest.writeString(this.printMark);
        dest.writeString(this.payStatus);
        // This is the last value written. Any new field has to be appended after it here and read
        // after bindBillCodeDate in the constructor, or both sides must change together.
        dest.writeString(this.bindBillCodeDate);
    }

    /**
     * Called only through CREATOR. It assigns each field from the parcel in the same order
     * writeToParcel used, and strings that were written as null come back as null.
     */
    protected OrderDetailBean(Parcel in) {
        this.recAreaId = in.readString();
        this.orderId = in.readString();
        this.idCard = in.readString();
        this.volumeWeight = in.readString();
        this.assignSiteName = in.readString();
        this.sendCityId = in.readString();
        this.fetchEndDate = in.readString();
        this.payType = in.readString();
        this.pickUpType = in.readString();
        this.sendMobile = in.readString();
        this.recPhone = in.readString();
        this.goodsName = in.readString();
        this.assignCenterId = in.readString();
        this.sendProvId = in.readString();
        this.customerMessage = in.readString();
        this.baiduLongitude = in.readString();
        this.weight = in.readString();
        this.sendTownId = in.readString();
        this.goodsType = in.readString();
        this.sendAddress = in.readString();
        this.cancelCause = in.readString();
        this.recTown = in.readString();
        this.recCompanyName = in.readString();
        this.takeOrderStatus = in.readString();
        this.recCityId = in.readString();
        this.orderDate = in.readString();
        this.tranFee = in.readString();
        this.sendAreaId = in.readString();
        this.status = in.readString();
        this.fetchStartDate = in.readString();
        this.sendCity = in.readString();
        this.toPayMent = in.readString();
        this.createIp = in.readString();
        this.recProvId = in.readString();
        this.gaodeLatitude = in.readString();
        this.openId = in.readString();
        this.sendProv = in.readString();
        this.remark = in.readString();
        this.assignCenterName = in.readString();
        this.recName = in.readString();
        this.assignCenterCode = in.readString();
        this.recArea = in.readString();
        this.pieces = in.readString();
        this.assignSiteId = in.readString();
        this.isAuth = in.readString();
        this.goodsPayMent = in.readString();
        this.jiBao = in.readString();
        this.printCount = in.readString();
        this.recMobile = in.readString();
        this.sendCompanyName = in.readString();
        this.monthCustomer = in.readString();
        this.recAddress = in.readString();
        this.recProv = in.readString();
        this.realFee = in.readString();
        this.sendTown = in.readString();
        this.gaodeLongitude = in.readString();
        this.orderSource = in.readString();
        this.sendName = in.readString();
        this.baiduLatitude = in.readString();
        this.assignMan = in.readString();
        this.assignSiteCode = in.readString();
        this.printCode = in.readString();
        this.sendArea = in.readString();
        this.otherFee = in.readString();
        this.sendUserAddressId = in.readString();
        this.recCity = in.readString();
        this.billCode = in.readString();
        this.recUserAddressId = in.readString();
        // Any nonzero byte is read as true, so only an exact 0 gives false.
        this.blSign = in.readByte() != 0;
        this.assignManCode = in.readString();
        this.sendPhone = in.readString();
        this.recTownId = in.readString();
        this.assignManPhone = in.readString();
        this.printMark = in.readString();
        this.payStatus = in.readString();
        // Reading stops at the same last field writeToParcel writes. Any bytes a newer writer
        // appended after it would be left unread.
        this.bindBillCodeDate = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild instances from a
     * Parcel, for example when an order is passed in an Intent extra. Without it, unmarshalling
     * this type fails.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            // Hands the whole parcel to the protected constructor, which consumes the fields in
            // order.
            return new OrderDetailBean(source);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null. Android fills
            // them in when it unmarshals an array of these orders.
            return new OrderDetailBean[size];
        }
    };
}
