/*
 * Lays out a shipping label on the SNBC printer obtained from BtpFactory by making drawing calls
 * on an ImageRenderer: coordinate pairs, text, bitmaps and Code128 data. It then writes a short
 * command string to the factory's connection. The first overload fills three stacked parts (y
 * 0–655, 683–951 and 975–1385) on a 560 by 1440 viewport from one PrintBean, splitting long
 * addresses into fixed-width lines. The second fills one bordered panel with an optional bitmap,
 * an order number and a consumer number. In both, the renderer is configured before any drawing
 * and the command is written last; each returns true unless an exception reaches its catch block.
 */
package com.jaldavo.bluetoothlib.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.d.a.a.api.ImageRenderer;
import com.printer.sdk.constants.Alignment;
import com.printer.sdk.constants.BarcodeType;
import com.printer.sdk.constants.PrintDirection;
import com.printer.sdk.constants.Rotation;
import com.d.a.a.session.ServiceBundle;
import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.printer.factory.BtpFactory;
import com.jaldavo.bluetoothlib.util.StringUtils;

public class BtpPrintTemplate {
    /**
     * 打印三联快递单
     */
    public static boolean STOexpressForSNBC(Context context, final PrintBean printBean,boolean printLogo) {
        // The renderer, the connection and the decode type all come from the same
        // BtpFactory.getSnbcApplication() object, so this method relies on that application
        // already holding a printer and a connection.
        final ServiceBundle printer = BtpFactory.getSnbcApplication().getPrinter();
        boolean ret = true;
        try {
            //设置打印方向
            printer.getDeviceControl().setFlashMode(PrintDirection.Normal);
            ImageRenderer render = printer.getRenderer();
            render.setScale(1, 0);
            render.setViewport(560, 1440);//画布宽高
            if(printLogo){//判断是否打印logo
                // The logo is decoded from the asset file twice, once at the top of the first part
                // and once at y 990 in the third. A missing asset makes open throw an IOException,
                // which lands in the catch block and returns false with a toast.
                render.drawBitmap(10, 5, BitmapFactory.decodeStream(context.getAssets().open("logo_sto_print.png")));//打印logo
                render.drawBitmap(10, 990, BitmapFactory.decodeStream(context.getAssets().open("logo_sto_print.png")));//打印logo
            }
            /**
             * 第一联 横线 参数依次(起点x,起点y,终点x,终点y,线宽)
             */
            render.clearRect(2, 0, 560, 0, 1);//横线 第一条
            render.clearRect(2, 88, 555, 88, 1);//横线 第二条
            render.clearRect(2, 194, 555, 194, 1);//横线 第三条
            render.clearRect(2, 275, 555, 275, 1);//横线 第四条
            render.clearRect(2, 417, 520, 417, 1);//横线 第五条
            render.clearRect(2, 555, 520, 555, 1);//横线 第六条
            render.clearRect(2, 655, 555, 655, 1);//横线 第七条
            /**第一联 竖线**/
            render.clearRect(0, 0, 0, 655, 1);//竖线 第一条
            render.clearRect(40, 280, 40, 555, 1);//竖线 第二条
            render.clearRect(186, 560, 186, 655, 1);//竖线 第三条
            render.clearRect(520, 275, 520, 655, 1);//竖线 第四条
            render.clearRect(555, 0, 555, 655, 1);//竖线 第五条
            /*
             * 第二联 横线 参数依次(起点x,起点y,终点x,终点y,线宽)
             */
            render.clearRect(2, 683, 555, 683, 1);//横线 第一条
            render.clearRect(2, 762, 555, 762, 1);//横线 第二条
            render.clearRect(2, 901, 520, 901, 1);//横线 第三条
            render.clearRect(2, 951, 556, 951, 1);//横线 第四条
			/*
			 * 第二联 竖线
			 */
            render.clearRect(0, 683, 0, 951, 1);//竖线 第一条
            render.clearRect(37, 683, 37, 901, 1);//竖线 第二条
            render.clearRect(261, 768, 261, 901, 1);//竖线 第三条
            render.clearRect(291, 768, 291, 901, 1);//竖线 第四条
            render.clearRect(520, 768, 520, 951, 1);//竖线 第五条
            render.clearRect(556, 683, 556, 951, 1);//竖线 第六条

			/*
			 * 第三联 横线 参数依次(起点x,起点y,终点x,终点y,线宽)
			 */
            render.clearRect(2, 975, 555, 975, 1);//横线 第一条
            render.clearRect(2, 1079, 555, 1079, 1);//横线 第二条
            render.clearRect(2, 1205, 526, 1205, 1);//横线 第三条
            render.clearRect(2, 1341, 556, 1341, 1);//横线 第四条
            render.clearRect(2, 1385, 556, 1385, 1);//横线 第五条

			/*
			 * 第三联 竖线
			 */
            render.clearRect(0, 980, 0, 1385, 1);//竖线 第一条
            render.clearRect(52, 1084, 52, 1340, 1);//竖线 第二条
            render.clearRect(520, 1084, 520, 1385, 1);//竖线 第三条
            render.clearRect(556, 980, 556, 1385, 1);//竖线 第四条

            /**第一联左文字**/
            render.drawLabelLayout(12, 109, "8", !StringUtils.isEmpty(printBean.getRemark()) ? printBean.getRemark() : " ", Rotation.Rotation0, 5, 6, 1);//备注
            render.drawLabelLayout(12, 204, "8", !StringUtils.isEmpty(printBean.getJbAddress()) ? printBean.getJbAddress() : " ", Rotation.Rotation0, 4, 4, 1);

            // The address is read without a null check, so a null makes length() throw, and the
            // catch then returns false and shows a toast.
            String address = printBean.getReceiverAddress();//收件人地址
            int row = 18;//每行字长
            String receiveAddrLine1 = "";
            String receiveAddrLine2 = "";
            String receiveAddrLine3 = "";
            String receiverAddrSize="24";//收件人地址字体大小
            // Addresses of up to 36 characters use font "24" with 18 characters per line, and
            // longer ones switch to font "55" with 28 per line. Example: 30 characters split into
            // 18 and 12; 40 characters split into 28 and 12.
            if (address.length() > 36) {
                receiverAddrSize="55";
                row=28;
            }
            if (address.length() > row) {
                receiveAddrLine1 = address.substring(0, row);
                receiveAddrLine2 = address.substring(row, address.length());
                if (receiveAddrLine2.length() > row) {
                    receiveAddrLine2 = address.substring(row, row * 2);
                    receiveAddrLine3 = address.substring(row * 2, address.length());
                }
            } else{
                receiveAddrLine1 = address;
            }
            // A missing name becomes an empty string, so the text starts with a space before the
            // phone number, which is appended without an empty check.
            render.drawLabelLayout(48, 284+4, "24", (StringUtils.isEmpty(printBean.getReceiveName()) ?"":printBean.getReceiveName())+" "+printBean.getReceivePhoneNumber(), Rotation.Rotation0, 0, 0, 0);//收件人名字 电话
            render.drawLabelLayout(48, 318, receiverAddrSize, receiveAddrLine1, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(48, 343, receiverAddrSize, receiveAddrLine2, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(48, 378, receiverAddrSize, receiveAddrLine3, Rotation.Rotation0, 0, 1, 1);//收件人地址

            /**第一联竖行文字**/
            render.drawLabelLayout(10, 318, "24", "收", Rotation.Rotation0, 0, 0, 0);//收
            render.drawLabelLayout(10, 318+54, "24", "件", Rotation.Rotation0, 0, 0, 0);//件
            render.drawLabelLayout(10, 318+138, "24", "发", Rotation.Rotation0, 0, 0, 0);//发
            render.drawLabelLayout(10, 318+190, "24", "件", Rotation.Rotation0, 0, 0, 0);//件


            /**第一联右侧文字**/
            render.drawLabelLayout(525, 388, "24", "派", Rotation.Rotation0, 0, 0, 0);//派
            render.drawLabelLayout(525, 388+70, "24", "件", Rotation.Rotation0, 0, 0, 0);//件
            render.drawLabelLayout(525, 388+134, "24", "联", Rotation.Rotation0, 0, 0, 0);//联
            render.drawLabelLayout(530, 546, "55", "总", Rotation.Rotation0, 0, 0, 0);//总
            render.drawLabelLayout(530, 566, "55", "部", Rotation.Rotation0, 0, 0, 0);//部
            render.drawLabelLayout(535, 592, "55", "A", Rotation.Rotation0, 0, 0, 0);//A
            render.drawLabelLayout(535, 592+20, "55", "P", Rotation.Rotation0, 0, 0, 0);//P
            render.drawLabelLayout(535, 592+40, "55", "P", Rotation.Rotation0, 0, 0, 0);//P

            /**第二联左侧文字**/
            render.drawLabelLayout(10, 805, "24", "收", Rotation.Rotation0, 0, 0, 0);//收
            render.drawLabelLayout(10, 805+60, "24", "件", Rotation.Rotation0, 0, 0, 0);//件
            render.drawLabelLayout(263, 805, "24", "发", Rotation.Rotation0, 0, 0, 0);//发
            render.drawLabelLayout(263, 865, "24", "件", Rotation.Rotation0, 0, 0, 0);//件

            /**第二联右侧文字**/
            render.drawLabelLayout(525, 821, "24", "客", Rotation.Rotation0, 0, 0, 0);//客
            render.drawLabelLayout(525, 853, "24", "户", Rotation.Rotation0, 0, 0, 0);//户
            render.drawLabelLayout(525, 896, "24", "联", Rotation.Rotation0, 0, 0, 0);//联

            /**第三联左侧文字**/
            render.drawLabelLayout(18, 1103, "24", "收", Rotation.Rotation0, 0, 0, 0);//收
            render.drawLabelLayout(18, 1103+54, "24", "件", Rotation.Rotation0, 0, 0, 0);//件
            render.drawLabelLayout(18, 1239, "24", "发", Rotation.Rotation0, 0, 0, 0);//发
            render.drawLabelLayout(18, 1239+51, "24", "件", Rotation.Rotation0, 0, 0, 0);//件

            /**第三联右侧文字**/
            render.drawLabelLayout(525, 1149, "24", "寄", Rotation.Rotation0, 0, 0, 0);//寄
            render.drawLabelLayout(525, 1149+70, "24", "件", Rotation.Rotation0, 0, 0, 0);//件
            render.drawLabelLayout(525, 1285, "24", "联", Rotation.Rotation0, 0, 0, 0);//联

            /**第一联寄件人数据**/
            render.drawLabelLayout(58, 422, "24", (StringUtils.isEmpty(printBean.getSendName()) ?"":printBean.getSendName())+" "+printBean.getSendPhoneNumber(), Rotation.Rotation0, 0, 0, 0);//寄件人名字 电话
            String sendAddr = printBean.getSendAddress();
            String sendAddrLine1 = "";
            String sendAddrLine2 = "";
            String sendAddrLine3 = "";
            String sendAddrSize="24";
            // row is reset before the sender split, so the receiver address does not change the
            // sender line width.
            row = 18;
            if (sendAddr.length() > 36) {
                row=28;
                sendAddrSize="55";
            }
            if (sendAddr.length() > row) {
                sendAddrLine1 = sendAddr.substring(0, row);
                sendAddrLine2 = sendAddr.substring(row, sendAddr.length());
                if (sendAddrLine2.length() > row) {
                    sendAddrLine2 = sendAddr.substring(row, row * 2);
                    sendAddrLine3 = sendAddr.substring(row * 2, sendAddr.length());
                }
            } else
                sendAddrLine1 = sendAddr;
            render.drawLabelLayout(58, 422+30, sendAddrSize, sendAddrLine1, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(58, 422+60, sendAddrSize, sendAddrLine2, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(58, 422+90, sendAddrSize, sendAddrLine3, Rotation.Rotation0, 0, 0, 0);//寄件人地址

            //第一联底部
            render.drawLabelLayout(8, 572, "55", "快递员编号："+ (StringUtils.isEmpty(printBean.getCourierNumber()) ?" ":printBean.getCourierNumber()), Rotation.Rotation0, 0, 0, 0);//快递员编号
            render.drawLabelLayout(8, 603, "36", "取件码："+ (StringUtils.isEmpty(printBean.getPieceCode()) ?" ":printBean.getPieceCode()), Rotation.Rotation0, 0, 0, 0);//取件码
            render.drawLabelLayout(8, 630, "55", printBean.getPrintTime(), Rotation.Rotation0, 0, 0, 0);//打印时间

            render.drawLabelLayout(196, 562, "24", "签收人/签收时间", Rotation.Rotation0, 0, 0, 0);
            // Only the exact string "0" selects the not-verified texts; an empty value becomes " "
            // and so takes the verified branch. The same choice writes to all three parts: y 592
            // in the first, 917 in the second and 1357 in the third.
            String stationNo = StringUtils.isEmpty(printBean.getIsAuth()) ?" ":printBean.getIsAuth();
            if("0".equals(stationNo)){
                render.drawLabelLayout(196, 562+30, "24", "是否实名：否", Rotation.Rotation0, 0, 0, 0);//是否实名
                render.drawLabelLayout(355, 917, "24", "未实名", Rotation.Rotation0, 0, 0, 0);
                render.drawLabelLayout(355, 1357, "24", "未实名", Rotation.Rotation0, 0, 0, 0);
            }else{
                render.drawLabelLayout(196, 562+30, "24", "是否实名：是", Rotation.Rotation0, 0, 0, 0);//是否实名
                render.drawLabelLayout(355, 917, "24", "已实名", Rotation.Rotation0, 0, 0, 0);
                render.drawLabelLayout(355, 1357, "24", "已实名", Rotation.Rotation0, 0, 0, 0);
            }
            // An empty monthly account number prints as 无 after the label.
            String monthOrder = StringUtils.isEmpty(printBean.getMonthNumber()) ? "无" : printBean.getMonthNumber();
            render.drawLabelLayout(196, 622, "24", "月结编号："+monthOrder, Rotation.Rotation0, 0, 0, 0);//月结编号

            //签收日期
            render.drawLabelLayout(440, 562, "24", "月", Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(496, 562, "24", "日", Rotation.Rotation0, 0, 0, 0);

            //第二联 收件人地址按每行14个字拆分
            String receiverName = (StringUtils.isEmpty(printBean.getReceiveName()) ?"":printBean.getReceiveName())+" "+printBean.getReceivePhoneNumber();
            String receiver1="",receiver2="",receiver3="",receiver4="",receiver5="";
            String receiver = address;
            // receiver2 first holds everything after character 14 and is cut back to its own first
            // 14 characters only at the end, so receiver3 to receiver5 start at offsets 14, 28 and
            // 42 within that remainder. Example with 50 characters: the remainder is 36, receiver3
            // is 22 and is trimmed to 14, and receiver4 gets 8, giving lines of 14/14/14/8. With
            // 80 characters receiver4 would be 38, so it is trimmed to 14 and receiver5 takes the
            // last 24.
            if(receiver.length() > 14){//第一行
                receiver1 =receiver.substring(0, 14);
                receiver2 =receiver.substring(14, receiver.length());
                if(receiver2.length() > 14){//第二行
                    String receiverTemp =receiver2.substring(0, 14);
                    receiver3 =receiver2.substring(14, receiver2.length());
                    if(receiver3.length() > 14){//第三行
                        receiver3 =receiver2.substring(14, 28);
                        receiver4 =receiver2.substring(28, receiver2.length());
                    }
                    // receiver4 is still empty when the third line fitted, so this test passes
                    // only after the branch above has filled it. Both outcomes restore receiver2
                    // to its 14-character head.
                    if(receiver4.length() > 14){//第四行
                        receiver4 =receiver2.substring(28, 42);
                        receiver5 =receiver2.substring(42, receiver2.length());
                        receiver2 = receiverTemp;
                    }else{
                        receiver2 =receiverTemp;
                    }
                }
            }else{
                receiver1 =receiver;
            }

            // Rows step roughly 20 pixels from y 778, inside the column between x 40 and the x 261
            // vertical.
            render.drawLabelLayout(40, 778, "55", receiverName, Rotation.Rotation0, 0, 0, 0);//收件人名字 电话
            render.drawLabelLayout(40, 778+20, "55", receiver1, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(40, 798+20, "55", receiver2, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(40, 815+20, "55", receiver3, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(40, 835+20, "55", receiver4, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(40, 855+20, "55", receiver5, Rotation.Rotation0, 0, 0, 0);//收件人地址

            // The sender split repeats the receiver logic step for step on sendAddr, and its rows
            // are drawn at x 293, just right of the x 291 vertical.
            String sendName = (StringUtils.isEmpty(printBean.getSendName()) ?"":printBean.getSendName())+" "+printBean.getSendPhoneNumber();
            String send1="",send2="",send3="",send4="",send5="";
            String send = sendAddr;
            if (send.length() > 14) {//第一行
                send1 =send.substring(0, 14);
                send2 =send.substring(14, send.length());

                if(send2.length() > 14){//第二行
                    String sendTemp =send2.substring(0, 14);
                    send3 =send2.substring(14, send2.length());

                    if(send3.length() > 14){//第三行
                        send3 =send2.substring(14, 28);
                        send4 =send2.substring(28, send2.length());
                    }
                    if(send4.length() > 14){//第四行
                        send4 =send2.substring(28, 42);
                        send5 =send2.substring(42, send2.length());
                        send2 = sendTemp;
                    }else{
                        send2 =sendTemp;
                    }
                }
            } else
                send1 = sendAddr;
            render.drawLabelLayout(293, 778, "55", sendName, Rotation.Rotation0, 0, 0, 0);//寄件人名字 电话
            render.drawLabelLayout(293, 778+20, "55", send1, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(293, 798+20, "55", send2, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(293, 818+20, "55", send3, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(293, 838+20, "55", send4, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(293, 858+20, "55", send5, Rotation.Rotation0, 0, 0, 0);//寄件人地址

            // The goods fields share y 917 with the verification text drawn earlier at x 355. The
            // weight gets its KG suffix even when it falls back to a space.
            render.drawLabelLayout(22, 917, "24", "物品:"+(StringUtils.isEmpty(printBean.getGoodsName()) ? " " : printBean.getGoodsName()), Rotation.Rotation0, 0, 0, 0);//物品
            render.drawLabelLayout(170, 917, "24", (StringUtils.isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight())+"KG", Rotation.Rotation0, 0, 0, 0);//重量
            render.drawLabelLayout(270, 917, "24", StringUtils.isEmpty(printBean.getPayType()) ?" ":printBean.getPayType(), Rotation.Rotation0, 0, 0, 0);//付款方式
            render.drawLabelLayout(450, 917, "24", "已验视", Rotation.Rotation0, 0, 0, 0);//验视

            //第三联 收件人、寄件人信息
            String receiverName3 = (StringUtils.isEmpty(printBean.getReceiveName()) ?"":printBean.getReceiveName())+" "+printBean.getReceivePhoneNumber();
            render.drawLabelLayout(68, 1083, "24", receiverName3, Rotation.Rotation0, 0, 0, 0);//收件人名字 电话
            render.drawLabelLayout(68, 1113, receiverAddrSize, receiveAddrLine1, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(68, 1113+30, receiverAddrSize, receiveAddrLine2, Rotation.Rotation0, 0, 0, 0);//收件人地址
            render.drawLabelLayout(68, 1113+60, receiverAddrSize, receiveAddrLine3, Rotation.Rotation0, 0, 0, 0);//收件人地址

            String senderName3 = (StringUtils.isEmpty(printBean.getSendName()) ?"":printBean.getSendName())+" "+printBean.getSendPhoneNumber();
            render.drawLabelLayout(68, 1209, "24", senderName3, Rotation.Rotation0, 0, 0, 0);//寄件人名字 电话
            render.drawLabelLayout(68, 1239, sendAddrSize, sendAddrLine1, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(68, 1269, sendAddrSize, sendAddrLine2, Rotation.Rotation0, 0, 0, 0);//寄件人地址
            render.drawLabelLayout(68, 1299, sendAddrSize, sendAddrLine3, Rotation.Rotation0, 0, 0, 0);//寄件人地址

            render.drawLabelLayout(22, 1357, "24", "物品:"+(StringUtils.isEmpty(printBean.getGoodsName()) ? " " : printBean.getGoodsName()), Rotation.Rotation0, 0, 0, 0);//物品
            render.drawLabelLayout(175, 1357, "24", (StringUtils.isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight())+"KG", Rotation.Rotation0, 0, 0, 0);//重量
            // By operator precedence, an empty pay type yields " ". Otherwise the pay type is
            // followed by the fee and 元, unless it equals 月结. Example: pay type 现付 with fee 12
            // prints 现付12元, while 月结 prints alone.
            render.drawLabelLayout(250, 1357, "24", StringUtils.isEmpty(printBean.getPayType()) ?" ":printBean.getPayType()+("月结".equals(printBean.getPayType())?"":(printBean.getTranFee()+"元")), Rotation.Rotation0, 0, 0, 0);//付款方式 运费
            render.drawLabelLayout(450, 1357, "24", "已验视", Rotation.Rotation0, 0, 0, 0);//验视
            render.drawLabelLayout(300, 1341, "24", printBean.getPrintTime(), Rotation.Rotation0, 0, 0, 0);//打印时间

            //单号
            render.drawLabelLayout(316, 64, "24", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);//物流单号
            render.drawLabelLayout(357, 744, "65", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);//物流单号
            render.drawLabelLayout(372, 1054, "65", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);//物流单号

            // Each rectangle starts at x 450, one pixel above the 已验视 text at y 917 and 1357, and
            // is 72 wide and 23 high, so it encloses that text.
            render.drawRect(450, 916, 72, 23,1);//标记的矩形
            render.drawRect(450, 1356, 72, 23,1);//标记的矩形

            //条码
            render.drawFrameData(230, 5, BarcodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty( printBean.getWayBillNumber())?"":printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 48, Alignment.None, 2, 4);
            render.drawFrameData(230, 705, BarcodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty( printBean.getWayBillNumber())?"":printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 40, Alignment.None, 2, 4);
            render.drawFrameData(230, 995, BarcodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty( printBean.getWayBillNumber())?"":printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 48, Alignment.None, 2, 4);

            //标签走纸指令
            String resultStr = "GAP-SENSE\r\nFORM\r\n";
            if (TextUtils.isEmpty(resultStr)) {
                ret = false;
            } else {
                BtpFactory.getSnbcApplication().getConnect().write(resultStr.getBytes(BtpFactory.getSnbcApplication().getDecodeType()));
                printer.getPreview().setPreviewSize(1, 1);
            }
        } catch (Exception ex) {
            // Any exception from the assets, the address splitting, the encoding or the printer
            // calls ends here. The stack trace is printed, the result becomes false, and a short
            // toast is shown through the caller's context.
            ex.printStackTrace();
            ret = false;
            Toast.makeText(context,"订单信息异常",Toast.LENGTH_SHORT).show();
        }

        return ret;
    }

    public static boolean STOexpressForSNBC(final String orderNo, String consumerNumber, Bitmap bitmap) {
        // This overload takes neither a PrintBean nor a context, so a failure only prints a stack
        // trace and returns false, with no toast.
        final ServiceBundle printer = BtpFactory.getSnbcApplication().getPrinter();
        boolean ret = true;
        try {
            //设置打印方向
            printer.getDeviceControl().setFlashMode(PrintDirection.Normal);
            ImageRenderer render = printer.getRenderer();
            render.setScale(1, 0);
            render.setViewport(560, 1440);//画布宽高
            // A null bitmap is skipped; otherwise it is drawn at (80, 120), between the
            // horizontals at y 85 and y 510.
            if (null != bitmap) {//判断bitmap
                render.drawBitmap(80, 120, bitmap);//打印图片
            }
            /**
             * 横线 参数依次(起点x,起点y,终点x,终点y,线宽)
             */
            render.clearRect(0, 0, 560, 0, 1);//横线 第一条
            render.clearRect(0, 85, 555, 85, 1);//横线 第二条
            render.clearRect(0, 510, 555, 510, 1);//横线 第三条
            render.clearRect(0, 610, 555, 610, 1);//横线 第四条

            /**竖线**/
            render.clearRect(0, 0, 0, 655, 1);//竖线 第一条
            render.clearRect(555, 0, 555, 655, 1);//竖线 第二条

            //顶部
            render.drawLabelLayout(380, 17, "24", orderNo, Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(380, 55, "24", consumerNumber, Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(135, 100, "24", "微信扫一扫，一键下单", Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(15, 530, "24", "散客扫码即下单，便携式打印机", Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(15, 560, "24", "台式打印机任你选", Rotation.Rotation0, 0, 0, 0);
            render.drawLabelLayout(310, 590, "24", "“示例助手”小程序", Rotation.Rotation0, 0, 0, 0);

            //标签走纸指令
            String resultStr = "GAP-SENSE\r\nFORM\r\n";
            if (TextUtils.isEmpty(resultStr)) {
                ret = false;
            } else {
                BtpFactory.getSnbcApplication().getConnect().write(resultStr.getBytes("GB18030"));
                printer.getPreview().setPreviewSize(1, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }

        return ret;
    }
}
