/*
 * Provides static helpers for the dispatch order list: picking a status icon, filling a list row's
 * labels and copying an order summary to the clipboard. getStatusIconRes turns an order status
 * text into a drawable id. applyStatusLabels fills the row's four label views from three inputs:
 * the status code, the viewing site's type and the order status. It reads the facts it shows from
 * the first schedule record of the order, and a few times come from the order itself.
 * copyOrderInfo formats the order's sender and site details as plain text. The helpers keep no
 * state between calls.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.DrawableRes;

import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.dispatch.OrderDispatchBean;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

/**
 * 对调度单状态的特殊处理
 */
public class DispatchHelper {

    static final int DISPATCH_CODE_0 = 0;
    static final int DISPATCH_CODE_1001 = 1001;
    static final int DISPATCH_CODE_1002 = 1002;
    static final int DISPATCH_CODE_1003 = 1003;
    static final int DISPATCH_CODE_2001 = 2001;
    static final int DISPATCH_CODE_2002 = 2002;
    static final int DISPATCH_CODE_2003 = 2003;
    static final int DISPATCH_CODE_2004 = 2004;
    static final int DISPATCH_CODE_3001 = 3001;
    static final int DISPATCH_CODE_4001 = 4001;

    //站点类型
    static final String HEADQUARTERS = "总部";
    /**
     * The siteType argument of applyStatusLabels is compared against these texts. The nested
     * branches mostly compare getPrevSiteType() against the same words written as literals, so
     * renaming a site type means changing both places.
     */
    static final String CENTER_SITE = "中心网点";
    static final String RECEIVING_SITE = "接单网点";
    static final String MANAGEMENT_AREA = "管理区";
    static final String SALESPERSON = "业务员";


    /**
     * Maps a status text to its list icon: dispatched, not dispatched, unassigned, assigned,
     * returned, cancelled or completed. Any other text yields 0. A null status throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    @DrawableRes
    public static int getStatusIconRes(String status) {
        final int resourceId;
        switch (status) {
            case "已调派":
                resourceId = R.mipmap.list_yidiaopai;
                break;
            case "未调派":
                resourceId = R.mipmap.list_weidiaopei;
                break;
            case "未分配":
                resourceId = R.mipmap.list_weifenpei;
                break;
            case "已分配":
                resourceId = R.mipmap.list_yifenpei;
                break;
            case "打回":
                resourceId = R.mipmap.list_yidahui;
                break;
            case "取消":
                resourceId = R.mipmap.list_yiquxaio;
                break;
            case "完成":
                resourceId = R.mipmap.list_yiwancheng;
                break;
            default:
                // 0 is never a valid Android resource id, so callers can test for it to find
                // statuses that have no icon.
                resourceId = 0;
                break;
        }
        return resourceId;
    }

    /**
     * Chooses label text by statusCode, then by the viewer's siteType, then by the order status
     * and often by the first record's previous site type. siteCode is the viewer's own site code.
     * Cases "2" and "7" compare it with the record's previous site code. When the record list is
     * null or empty nothing is touched, so the recycled row keeps the visibility and text from its
     * previous binding.
     */
    public static void applyStatusLabels(RecyclerViewHolder holder, OrderDispatchBean.ListBean bean,
                                        String statusCode, String siteType, String siteCode) {
        String orderStatus = bean.getStatus();
        final List<OrderDispatchBean.ListBean.ScheduleRecordListBean> scheduleRecordList = bean.getScheduleRecordList();
        if (scheduleRecordList == null || scheduleRecordList.isEmpty()) {
            //scheduleRecordList为空时就不做操作
            return;
        }
        // Only index 0 is read; later records in the list never affect the labels.
        OrderDispatchBean.ListBean.ScheduleRecordListBean recordBean = scheduleRecordList.get(0);
        // 默认时每个label都不显示
        holder.setVisible(R.id.tvLabel2, false);
        holder.setVisible(R.id.tvLabel3, false);
        holder.setVisible(R.id.tvLabel4, false);
        //仅tvLabel1显示
        holder.setVisible(R.id.tvLabel1, true);

        // A combination that matches no branch below leaves tvLabel1 visible with the old text
        // from the recycled holder, because only visibility was reset. For example, statusCode "0"
        // with siteType "管理区" sets no text at all.
        switch (statusCode) {
            case "0":
                // Headquarters viewer: the originator line depends on the order status. Returned
                // orders also show the operator and the reason.
                if (HEADQUARTERS.equals(siteType)) {
                    if ("未调派".equals(orderStatus)) {
                        holder.setText(R.id.tvLabel1, "发起方：系统自动调派，未能识别接单网点与中心网点");
                    } else if ("打回".equals(orderStatus)) {
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        // Each empty field is replaced with "暂无". For example, prevSiteName "" and
                        // prevSiteType "中心网点" give "发起方：暂无打回（中心网点）".
                        holder.setText(R.id.tvLabel1, "发起方：" + ("".equals(recordBean.getPrevSiteName()) ? "暂无" : recordBean.getPrevSiteName()) + "打回（" + recordBean.getPrevSiteType() + "）");
                        holder.setText(R.id.tvLabel2, "发起方操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                        holder.setText(R.id.tvLabel3, "打回原因：" + ("".equals(recordBean.getNextOrderRemark()) ? "暂无" : recordBean.getNextOrderRemark()));
                    } else if ("已调派".equals(orderStatus)) {
                        holder.setVisible(R.id.tvLabel2, true);
                        // The originator here is a fixed group name, not a field of the record.
                        holder.setText(R.id.tvLabel1, "发起方：示例物流集团");
                        holder.setText(R.id.tvLabel2, "发起方操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                    }
                } else if (RECEIVING_SITE.equals(siteType)) {
                    if ("已调派".equals(orderStatus)) {
                        // An empty previous site type is shown as an automatic system dispatch.
                        // Otherwise the previous type decides the caption. A previous 接单网点 is a
                        // transfer between sites of the same level, so its reason is shown as
                        // well.
                        if ("".equals(recordBean.getPrevSiteType())) {
                            holder.setText(R.id.tvLabel1, "发起方：系统自动调派到接单网点");
                        } else {
                            if ("总部".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setText(R.id.tvLabel1, "发起方：示例物流集团");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                            } else if ("中心网点".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setText(R.id.tvLabel1, "发起方：" + recordBean.getPrevSiteName());
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                            } else if ("接单网点".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setVisible(R.id.tvLabel3, true);
                                holder.setText(R.id.tvLabel1, "发起方：" + recordBean.getPrevSiteName() + " 转单（同级网点转单）");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                                holder.setText(R.id.tvLabel3, "转单原因：" + ("".equals(recordBean.getNextOrderRemark()) ? "暂无" : recordBean.getNextOrderRemark()));
                            }
                        }
                    } else if ("打回".equals(orderStatus)) {
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        // A returned order at a receiving site always names the salesperson as
                        // originator. The operator comes from prevSiteUserName instead of
                        // createBy.
                        holder.setText(R.id.tvLabel1, "发起方：业务员");
                        holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getPrevSiteUserName());
                        holder.setText(R.id.tvLabel3, "打回原因：" + ("".equals(recordBean.getNextOrderRemark()) ? "暂无" : recordBean.getNextOrderRemark()));
                    }
                } else if (CENTER_SITE.equals(siteType)) {
                    if ("未调派".equals(orderStatus)) {
                        // Same pattern as the receiving site, but here it also applies to orders
                        // not yet dispatched. The automatic case says the receiving site could not
                        // be identified.
                        if ("".equals(recordBean.getPrevSiteType())) {
                            holder.setText(R.id.tvLabel1, "发起方：系统自动调派，未能识别接单网点");
                        } else {
                            if ("总部".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setText(R.id.tvLabel1, "发起方：示例物流集团");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                            } else if ("中心网点".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setVisible(R.id.tvLabel3, true);
                                holder.setText(R.id.tvLabel1, "发起方：" + recordBean.getPrevSiteName() + " 转单（同级网点转单）");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                                holder.setText(R.id.tvLabel3, "转单原因：" + recordBean.getNextOrderRemark());
                            } else {
                                // Any other previous site type also hides tvLabel1, so the row
                                // shows no labels at all.
                                holder.setVisible(R.id.tvLabel1, false);
                            }
                        }
                    } else if ("已调派".equals(orderStatus)) {
                        if ("".equals(recordBean.getPrevSiteType())) {
                            holder.setText(R.id.tvLabel1, "发起方：系统自动调派到接单网点");
                        } else {
                            if ("总部".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setText(R.id.tvLabel1, "发起方：示例物流集团");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                            } else if ("中心网点".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setVisible(R.id.tvLabel3, true);
                                holder.setText(R.id.tvLabel1, "发起方：" + recordBean.getPrevSiteName() + "转单（同级网点转单）");
                                holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                                holder.setText(R.id.tvLabel3, "转单原因：" + recordBean.getNextOrderRemark());
                            } else {
                                holder.setVisible(R.id.tvLabel1, false);
                            }
                        }
                    } else if ("打回".equals(orderStatus)) {
                        // A returned order at a center site is labelled only when the previous
                        // site is a receiving site or a salesperson. In the salesperson case the
                        // operator comes from prevSiteUserName.
                        if ("接单网点".equals(recordBean.getPrevSiteType())) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setVisible(R.id.tvLabel3, true);
                            holder.setText(R.id.tvLabel1, "发起方：" + recordBean.getPrevSiteName() + "打回");
                            holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getCreateBy());
                            holder.setText(R.id.tvLabel3, "打回原因：" + recordBean.getNextOrderRemark());
                        } else if ("业务员".equals(recordBean.getPrevSiteType())) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setVisible(R.id.tvLabel3, true);
                            holder.setText(R.id.tvLabel1, "发起方：业务员");
                            holder.setText(R.id.tvLabel2, "发起方操作人：" + recordBean.getPrevSiteUserName());
                            holder.setText(R.id.tvLabel3, "打回原因：" + recordBean.getNextOrderRemark());
                        }
                    }
                }
                break;
            case "1":
                if (HEADQUARTERS.equals(siteType)) {
                    // Headquarters sees its own operator and assignment details only while the
                    // record's previous site is headquarters itself. Otherwise the row reports
                    // that the order moved on, with the previous and current sites.
                    if (HEADQUARTERS.equals(recordBean.getPrevSiteType())) {
                        if ("已调派".equals(orderStatus) || "未调派".equals(orderStatus) || "已分配".equals(orderStatus)) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setVisible(R.id.tvLabel3, true);
                            holder.setText(R.id.tvLabel1, "本网点操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                            holder.setText(R.id.tvLabel2, "指派组织：" + ("".equals(recordBean.getNextSiteType()) ? "暂无" : recordBean.getNextSiteType()));
                            holder.setText(R.id.tvLabel3, "网点名称：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                            // For assigned orders, tvLabel3's caption is replaced with the
                            // receiving site wording. tvLabel4 appears only for a non-empty
                            // collecting salesperson. For example, nextSiteUserName "" leaves
                            // tvLabel4 hidden from the reset.
                            if ("已分配".equals(orderStatus)) {
                                holder.setText(R.id.tvLabel3, "接单网点：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                                if (!"".equals(recordBean.getNextSiteUserName())) {
                                    holder.setVisible(R.id.tvLabel4, true);
                                    holder.setText(R.id.tvLabel4, "当前揽件业务员：" + ("".equals(recordBean.getNextSiteUserName()) ? "暂无" : recordBean.getNextSiteUserName()));
                                }
                            }
                        }
                    } else {
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        holder.setText(R.id.tvLabel1, "本网点已操作过的订单已更新");
                        holder.setText(R.id.tvLabel2, "上一站网点：" + ("".equals(recordBean.getPrevSiteName()) ? "暂无" : recordBean.getPrevSiteName()));
                        holder.setText(R.id.tvLabel3, "当前操作网点：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                    }
                } else if (CENTER_SITE.equals(siteType)) {
                    // The center site shows the assignment target for dispatched orders. For
                    // assigned orders it shows the previous site and the receiving salesperson,
                    // with no "暂无" placeholders.
                    if ("已调派".equals(orderStatus)) {
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        holder.setText(R.id.tvLabel1, "本网点操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                        holder.setText(R.id.tvLabel2, "指派组织：" + ("".equals(recordBean.getNextSiteType()) ? "暂无" : recordBean.getNextSiteType()));
                        holder.setText(R.id.tvLabel3, "网点名称：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                    } else if ("已分配".equals(orderStatus)) {
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        holder.setText(R.id.tvLabel1, "操作人：" + recordBean.getCreateBy());
                        holder.setText(R.id.tvLabel2, "上一站网点：" + recordBean.getPrevSiteName());
                        holder.setText(R.id.tvLabel3, "接单业务员：" + recordBean.getNextSiteUserName());
                    }
                }
                break;
            case "2":
                if (RECEIVING_SITE.equals(siteType)) {
                    if ("已分配".equals(orderStatus)) {
                        // An empty previous site type means the system assigned the salesperson
                        // automatically, so no operator line is shown.
                        if ("".equals(recordBean.getPrevSiteType())) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setText(R.id.tvLabel1, "接单业务员：" + recordBean.getNextSiteUserName());
                            holder.setText(R.id.tvLabel2, "发起方：系统自动调派到业务员");
                        } else {
                            if ("总部".equals(recordBean.getPrevSiteType()) || "中心网点".equals(recordBean.getPrevSiteType()) || "业务员".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setVisible(R.id.tvLabel3, true);
                                holder.setText(R.id.tvLabel1, "接单业务员：" + recordBean.getNextSiteUserName());
                                holder.setText(R.id.tvLabel2, "发起方：" + recordBean.getPrevSiteName());
                                holder.setText(R.id.tvLabel3, "发起方操作人：" + recordBean.getCreateBy());
                            } else if ("接单网点".equals(recordBean.getPrevSiteType())) {
                                holder.setVisible(R.id.tvLabel2, true);
                                holder.setVisible(R.id.tvLabel3, true);
                                holder.setText(R.id.tvLabel1, "接单业务员：" + recordBean.getNextSiteUserName());
                                holder.setText(R.id.tvLabel3, "发起方操作人：" + recordBean.getCreateBy());
                                // If the previous site code equals the viewer's siteCode, this
                                // site started the assignment and gets the "（本网点）" suffix.
                                // Otherwise it is a same-level transfer. getPrevSiteCode() must be
                                // non-null here, since equals is called on it.
                                if (recordBean.getPrevSiteCode().equals(siteCode)) {
                                    holder.setText(R.id.tvLabel2, "发起方：" + recordBean.getPrevSiteName() + "（本网点）");
                                } else {
                                    holder.setText(R.id.tvLabel2, "发起方：" + recordBean.getPrevSiteName() + " 转单（同级网点转单）");
                                }
                            }
                        }
                    }
                } else if (CENTER_SITE.equals(siteType)) {

                }
                break;
            case "4":
                // Receiving and center sites show the salesperson, the appointment time and the
                // actual collection time. Both times come from the order, not from the record.
                if (RECEIVING_SITE.equals(siteType) || CENTER_SITE.equals(siteType)) {
                    holder.setVisible(R.id.tvLabel2, true);
                    holder.setVisible(R.id.tvLabel3, true);
                    if (CENTER_SITE.equals(siteType)) {
                        // The center site adds the creating company in parentheses and does not
                        // substitute "暂无" for an empty name.
                        holder.setText(R.id.tvLabel1, "业务员：" + recordBean.getPrevSiteUserName() + "（" + recordBean.getCreateCompany() + "）");
                    } else {
                        holder.setText(R.id.tvLabel1, "业务员：" + ("".equals(recordBean.getPrevSiteUserName()) ? "暂无" : recordBean.getPrevSiteUserName()));
                    }
                    holder.setText(R.id.tvLabel2, "预约时间：" + ("".equals(bean.getFetchStartDate()) ? "暂无" : bean.getFetchStartDate()));
                    holder.setText(R.id.tvLabel3, "实际揽收时间：" + ("".equals(bean.getBindBillCodeDate()) ? "暂无" : bean.getBindBillCodeDate()));
                }
                break;
            case "6":
                //取消
                holder.setVisible(R.id.tvLabel2, true);
                // Unlike the other cases, this one is shown for every site type. The operator
                // comes from the first record and the cancel reason from the order.
                holder.setText(R.id.tvLabel1, "操作人：" + recordBean.getCreateBy() + "（" + recordBean.getCreateCompany() + "）");
                holder.setText(R.id.tvLabel2, "取消原因：" + ("".equals(bean.getCancelReason()) ? "暂无" : bean.getCancelReason()));
                break;
            case "7":
                if (RECEIVING_SITE.equals(siteType) || CENTER_SITE.equals(siteType)) {
                    //当前网点是否对这条调度单做过操作
                    boolean currentStationOperate = recordBean.getPrevSiteCode().equals(siteCode);
                    if (currentStationOperate) {
                        if ("打回".equals(orderStatus)) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setVisible(R.id.tvLabel3, true);
                            holder.setVisible(R.id.tvLabel4, true);
                            holder.setText(R.id.tvLabel1, "本网点操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                            holder.setText(R.id.tvLabel2, "上报组织：" + ("".equals(recordBean.getNextSiteType()) ? "暂无" : recordBean.getNextSiteType()));
                            holder.setText(R.id.tvLabel3, "打回原因：" + ("".equals(recordBean.getNextOrderRemark()) ? "暂无" : recordBean.getNextOrderRemark()));
                            // An opFlag of "0" shows as unhandled. Any other value, null included,
                            // shows as handled.
                            holder.setText(R.id.tvLabel4, "上级处理状态：" + ("0".equals(recordBean.getOpFlag()) ? "未处理" : "已处理"));
                        } else if ("已调派".equals(orderStatus) || "已分配".equals(orderStatus) || "未调派".equals(orderStatus)) {
                            holder.setVisible(R.id.tvLabel2, true);
                            holder.setVisible(R.id.tvLabel3, true);
                            holder.setVisible(R.id.tvLabel4, true);
                            holder.setText(R.id.tvLabel1, "本网点操作人：" + ("".equals(recordBean.getCreateBy()) ? "暂无" : recordBean.getCreateBy()));
                            holder.setText(R.id.tvLabel2, "转单网点：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                            holder.setText(R.id.tvLabel3, "转单原因：" + ("".equals(recordBean.getNextOrderRemark()) ? "暂无" : recordBean.getNextOrderRemark()));
                            holder.setText(R.id.tvLabel4, "上级处理状态：" + ("0".equals(recordBean.getOpFlag()) ? "未处理" : "已处理"));
                        }
                    } else {
                        // Same moved-on layout as the headquarters branch of case "1": the
                        // previous site and the site that now holds the order.
                        holder.setVisible(R.id.tvLabel2, true);
                        holder.setVisible(R.id.tvLabel3, true);
                        holder.setText(R.id.tvLabel1, "本网点已操作过的订单已更新");
                        holder.setText(R.id.tvLabel2, "上一站网点：" + ("".equals(recordBean.getPrevSiteName()) ? "暂无" : recordBean.getPrevSiteName()));
                        holder.setText(R.id.tvLabel3, "当前操作网点：" + ("".equals(recordBean.getNextSiteName()) ? "暂无" : recordBean.getNextSiteName()));
                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * Builds a plain-text summary of the order and sets it as the clipboard's primary clip,
     * replacing whatever was there. The summary holds the order id, the sender's name, phone and
     * address, the order time and the current site. A null manager is replaced by the clipboard
     * service looked up through Utils.getApp(). Null getter values are appended as the text "null"
     * by StringBuilder.
     */
    static void copyOrderInfo(ClipboardManager clipboardManager, OrderDispatchBean.ListBean data) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        StringBuilder copySb = new StringBuilder();
        copySb.append("订单号：").append(data.getOrderId()).append("\n");
        // Name and phone are joined with "---", while province, city, district and address are
        // joined with no separator. For example, name A, phone 138, province P and city C give
        // "寄件信息：A---138---PC…".
        copySb.append("寄件信息：").append(data.getSenderName()).append("---").append(data.getSendMobile()).append("---")
                .append(data.getSenderProvince()).append(data.getSenderCity())
                .append(data.getSenderDistrict()).append(data.getSenderAddress()).append("\n");
        copySb.append("下单时间：").append(data.getOrderDate()).append("\n");
        // The current site line is added only when records exist. It takes the first record's next
        // site name and ends without a newline.
        if (data.getScheduleRecordList() != null && !data.getScheduleRecordList().isEmpty()) {
            OrderDispatchBean.ListBean.ScheduleRecordListBean scheduleRecordBean = data.getScheduleRecordList().get(0);
            copySb.append("当前网点：").append(scheduleRecordBean.getNextSiteName());
        }
        // "Label" is only the clip's description; it is not part of the copied text.
        ClipData clip = ClipData.newPlainText("Label", copySb.toString());
        clipboardManager.setPrimaryClip(clip);
    }

}
