/*
 * Lays out and prints logistics paperwork: a three-part waybill (print, printNew386, printNew380),
 * a QR-code flyer (printQrCode), a vehicle transport task sheet (printCarTaskNo,
 * printCarTaskNo488) and a trailer loading slip (printGcZcNo, printGcZcNo488). Most methods drive
 * the object returned by QrFactory.getPrintPPCPL() in a fixed order: pageSetup first, then many
 * drawLine, drawText, drawTextInBox, drawBarCode and drawGraphic calls at absolute coordinates,
 * and print(0, 1) last. The two methods ending in 488 instead build TSPL commands with a
 * TsplCommandBuilder, collect them as byte arrays in a list, and write the whole list in one call
 * to QRDeskFactory.getPrintPort(). Each public method returns a boolean, and any exception thrown
 * inside its try block becomes false. This includes a missing asset or a null field that gets
 * dereferenced. The two private helpers return beans filled with fixed literal values.
 */
package com.jaldavo.bluetoothlib.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.qr.TsplCommandBuilder;
import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.entity.PrintTaskBean;
import com.jaldavo.bluetoothlib.entity.PrintTrailerTaskBean;
import com.jaldavo.bluetoothlib.printer.factory.QRDeskFactory;
import com.jaldavo.bluetoothlib.printer.factory.QrFactory;
import com.jaldavo.bluetoothlib.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 打印模板
 */

public class QrPrintTemplate {
    /**
     * @param isShowLogo 是否打印logo
     */
    public static boolean print(Context context, PrintBean bean, boolean isShowLogo) {
        // Draws the whole waybill on one page in three stacked parts, each marked by its label in
        // the right-hand column. The "派 件 联" part spans y 0 to 670, the "客 户 联" part spans 695 to
        // 967, and the "寄 件 联" part spans 990 to 1418. Each part draws its own rules first and
        // then its content, so moving one part's coordinates does not shift the others. A null
        // receiver or sender address throws when length() is called, and a logo asset that cannot
        // be opened also throws; both end in false.
        try {
            // Every coordinate used below stays inside this page: rules reach at most x 554 and y
            // 1418.
            QrFactory.getPrintPPCPL().pageSetup(586, 1428);
            // Top-part rows at y 0, 90, 180 and 670 span the full width of 554. The rows at 260,
            // 410 and 560 differ in length: 260 runs to 554, but 410 and 560 stop at 512, which
            // leaves the strip between x 512 and 554 unbroken for the vertical part label.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 554, 0, true);//从左到右
            QrFactory.getPrintPPCPL().drawLine(1, 0, 90, 554, 90, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 180, 554, 180, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 260, 554, 260, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 410, 512, 410, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 560, 512, 560, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 670, 554, 670, true);

            // The vertical rules form the outer frame at x 0 and 554. Between them, x 40 fences
            // the receiver and sender tags from y 260 to 560, x 190 splits the bottom row into a
            // courier block and a signature block, and x 512 bounds the label strip.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 0, 670, true);//从上到下
            QrFactory.getPrintPPCPL().drawLine(1, 40, 260, 40, 560, true);
            QrFactory.getPrintPPCPL().drawLine(1, 190, 560, 190, 670, true);
            QrFactory.getPrintPPCPL().drawLine(1, 512, 260, 512, 670, true);
            QrFactory.getPrintPPCPL().drawLine(1, 554, 0, 554, 670, true);


            // The logo is opened from the app assets on each call. If the asset is missing, open
            // throws and the method returns false. If decodeStream returns null for an undecodable
            // file, the drawGraphic call is skipped and printing continues.
            if (isShowLogo) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 10, bitmap.getWidth(), bitmap.getHeight(), bitmap);
                }
            }
            //条码的同时打印上面的文字
            String shouhuoma = StringUtils.isEmpty(bean.getWayBillNumber()) ? " " : bean.getWayBillNumber();
            // The waybill number, replaced by a single space when empty, feeds both the barcode
            // and the readable copy drawn under it at y 65. An empty number therefore still
            // reaches both calls as a one-character string.
            QrFactory.getPrintPPCPL().drawBarCode(180, 8, shouhuoma, 1, 0, 3, 50);

            QrFactory.getPrintPPCPL().drawTextInBox(240, 65, 760, 50, shouhuoma, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(6, 100, StringUtils.isEmpty(bean.getRemark()) ? " " : bean.getRemark(), 6, 0, 0, false, false);
            //集包地
            QrFactory.getPrintPPCPL().drawTextInBox(6, 185, 760, 60, StringUtils.isEmpty(bean.getJbAddress()) ? " " : bean.getJbAddress(), 6, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(10, 290, 32, 120, "收 件", 2, 0, 0, false, false);
            // Only the receiver name gets a fallback. The phone is concatenated as it is, so a
            // null phone prints as the text "null" through Java string concatenation.
            QrFactory.getPrintPPCPL().drawTextInBox(46, 275, 460, 32, (StringUtils.isEmpty(bean.getReceiveName()) ? " " : bean.getReceiveName())
                    + " " + bean.getReceivePhoneNumber(), 2, 0, 0, false, false);
            //收件人地址
            int style = 2;
            // An address of 57 or more characters is drawn with style 1, and a shorter one with
            // style 2. For example, 60 characters give style 1 and 56 give style 2. The chosen
            // style is kept and used again for the receiver address in the bottom part.
            if (57 <= bean.getReceiverAddress().length()) {
                style = 1;
            }
            QrFactory.getPrintPPCPL().drawTextInBox(46, 305, 460, 120, bean.getReceiverAddress(), style, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(10, 443, 32, 96, "发 件", 2, 0, 0, false, false);
            // The sender name falls back to an empty string here, whereas the receiver line above
            // falls back to a space. The phone expression yields getSendPhoneNumber() in both
            // branches.
            QrFactory.getPrintPPCPL().drawTextInBox(46, 420, 460, 0, (StringUtils.isEmpty(bean.getSendName()) ? "" : bean.getSendName())
                    + " " + (StringUtils.isEmpty(bean.getSendPhoneNumber()) ? bean.getSendPhoneNumber() : bean.getSendPhoneNumber()), 2, 0, 0, false, false);
            // The same 57-character threshold is applied to the sender address. The result,
            // style4, is held for the sender address in the bottom part as well.
            int style4 = 2;
            if (57 <= bean.getSendAddress().length()) {
                style4 = 1;
            }
            //发件人地址
            QrFactory.getPrintPPCPL().drawTextInBox(46, 450, 460, 112, bean.getSendAddress(), style4, 0, 0, false, false);
//        派件联：

            QrFactory.getPrintPPCPL().drawTextInBox(520, 352, 32, 96, "派 件 联", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(525, 502, 16, 96, "总部", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(530, 542, 8, 96, "APP", 1, 0, 0, false, false);

            // The courier number and the pickup code each fall back to a space after their labels.
            // The print time is passed without a check.
            QrFactory.getPrintPPCPL().drawTextInBox(5, 580, 180, 96, "快递员编号：" + (StringUtils.isEmpty(bean.getCourierNumber()) ? " " : bean.getCourierNumber()), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(5, 610, 180, 96, "取件码：" + (StringUtils.isEmpty(bean.getPieceCode()) ? " " : bean.getPieceCode()), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(5, 645, 155, 96, bean.getPrintTime(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawTextInBox(195, 575, 260, 96, "签收人/签收时间", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(435, 575, 320, 96, "月  日", 2, 0, 0, false, false);

            // Only the exact string "1" prints the "是" (yes) variant. Any other value, including
            // null, prints "否".
            if ("1".equals(bean.getIsAuth())) {
                QrFactory.getPrintPPCPL().drawTextInBox(195, 605, 380, 30, "是否实名：是", 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawTextInBox(195, 605, 380, 30, "是否实名：否", 2, 0, 0, false, false);
            }
            // An empty month-settlement number prints as "无".
            QrFactory.getPrintPPCPL().drawTextInBox(195, 640, 320, 96, "月结编号：" + (StringUtils.isEmpty(bean.getMonthNumber()) ? "无" : bean.getMonthNumber()), 2, 0, 0, false, false);
            // The middle part starts at y 695, which leaves a blank band from 670 to 695 between
            // parts. Here the rules at x 40 and 296 fence the receiver and sender tags, which sit
            // side by side rather than stacked. The rules at 256 and 512 close the two address
            // columns.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 695, 554, 695, true);//从左到右
            QrFactory.getPrintPPCPL().drawLine(1, 0, 766, 554, 766, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 904, 512, 904, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 967, 554, 967, true);


            QrFactory.getPrintPPCPL().drawLine(1, 0, 695, 0, 967, true);//从上到下
            QrFactory.getPrintPPCPL().drawLine(1, 40, 766, 40, 904, true);
            QrFactory.getPrintPPCPL().drawLine(1, 256, 766, 256, 904, true);
            QrFactory.getPrintPPCPL().drawLine(1, 296, 766, 296, 904, true);
            QrFactory.getPrintPPCPL().drawLine(1, 512, 766, 512, 967, true);
            QrFactory.getPrintPPCPL().drawLine(1, 554, 695, 554, 967, true);


            // Unlike the top part, an empty waybill number reaches drawBarCode and drawTextInBox
            // as "" rather than a space.
            QrFactory.getPrintPPCPL().drawBarCode(290, 698, (StringUtils.isEmpty(bean.getWayBillNumber()) ? "" : bean.getWayBillNumber()), 1, 0, 2, 40);

            QrFactory.getPrintPPCPL().drawTextInBox(320, 741, 760, 50, (StringUtils.isEmpty(bean.getWayBillNumber()) ? "" : bean.getWayBillNumber()), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawTextInBox(10, 792, 32, 96, "收 件", 2, 0, 0, false, false);

            // Receiver and sender each get a 206-wide column at a fixed style 1, whatever the
            // address length. The 57-character threshold does not apply in this part.
            QrFactory.getPrintPPCPL().drawTextInBox(50, 774, 206, 24, (StringUtils.isEmpty(bean.getReceiveName()) ? " " : bean.getReceiveName())
                    + " " + (StringUtils.isEmpty(bean.getReceivePhoneNumber()) ? bean.getReceivePhoneNumber() : bean.getReceivePhoneNumber()), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(50, 793, 206, 80, bean.getReceiverAddress(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(266, 792, 32, 96, "发 件", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(306, 774, 206, 24, (StringUtils.isEmpty(bean.getSendName()) ? " " : bean.getSendName())
                    + " " + (StringUtils.isEmpty(bean.getSendPhoneNumber()) ? bean.getSendPhoneNumber() : bean.getSendPhoneNumber()), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawTextInBox(306, 793, 206, 80, bean.getSendAddress(), 1, 0, 0, false, false);


            // The goods line shows the goods type unless the type is "其他" or "其它" (both spellings
            // of "other"); in those two cases it shows the goods name instead. An empty type maps
            // to "", which matches neither word, so this branch runs and prints an empty type. The
            // payment tail works as follows: an empty pay type gives a space; "月结" prints alone;
            // any other pay type is followed by the fee and "元". For example, type "文件", weight
            // "2" and pay "月结" give "物品：文件 2Kg 月结". Pay "P" with fee "12" gives "物品：文件 2Kg P12元".
            if (!"其他".equals(StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType())
                    && !"其它".equals(StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType())) {
                QrFactory.getPrintPPCPL().drawText(21, 924, "物品：" + (StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType()) + " " +
                        (StringUtils.isEmpty(bean.getGoodsWeight()) ? " " : bean.getGoodsWeight()) + "Kg " +
                        ((StringUtils.isEmpty(bean.getPayType()) ? " " : (bean.getPayType() + ("月结".equals(bean.getPayType()) ? "" : bean.getTranFee() + "元"))))
                        , 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(21, 924, "物品：" + (StringUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName()) + " " +
                        (StringUtils.isEmpty(bean.getGoodsWeight()) ? " " : bean.getGoodsWeight()) + "Kg " +
                        ((StringUtils.isEmpty(bean.getPayType()) ? " " : (bean.getPayType() + ("月结".equals(bean.getPayType()) ? "" : bean.getTranFee() + "元"))))
                        , 2, 0, 0, false, false);


            }

            // The inspection mark is enclosed by the four rules that follow, a box from x 382 to
            // 472 and y 931 to 961.
            QrFactory.getPrintPPCPL().drawText(392, 934, "已验视", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawLine(1, 382, 931, 382, 961, true);
            QrFactory.getPrintPPCPL().drawLine(1, 472, 931, 472, 961, true);

            QrFactory.getPrintPPCPL().drawLine(1, 382, 931, 472, 931, true);
            QrFactory.getPrintPPCPL().drawLine(1, 382, 961, 472, 961, true);

            QrFactory.getPrintPPCPL().drawTextInBox(520, 796, 32, 96, "客 户 联", 2, 0, 0, false, false);


            // Bottom-part rules run from y 990 to 1418. Here the label strip is bounded at x 530
            // rather than 512, and x 40 fences the tags between 1098 and 1358.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 990, 554, 990, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1098, 554, 1098, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1228, 512, 1228, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1358, 512, 1358, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1418, 554, 1418, true);

            QrFactory.getPrintPPCPL().drawLine(1, 0, 990, 0, 1418, true);//从上到下
            QrFactory.getPrintPPCPL().drawLine(1, 40, 1098, 40, 1358, true);
            QrFactory.getPrintPPCPL().drawLine(1, 530, 1098, 530, 1418, true);
            QrFactory.getPrintPPCPL().drawLine(1, 554, 990, 554, 1418, true);



            // The logo asset is opened and decoded a second time, to place a copy at (10, 1000) in
            // the bottom part, under the same missing-asset and null-bitmap rules as the first.
            if (isShowLogo) {
                InputStream is1 = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
                if (bitmap1 != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, bitmap1.getWidth(), bitmap1.getHeight(), bitmap1);
                }

            }

            // The waybill barcode and its readable number are repeated here for the bottom part.
            QrFactory.getPrintPPCPL().drawBarCode(290, 1000, (StringUtils.isEmpty(bean.getWayBillNumber()) ? "" : bean.getWayBillNumber()), 1, 0, 2, 40);


            QrFactory.getPrintPPCPL().drawTextInBox(320, 1053, 760, 50, (StringUtils.isEmpty(bean.getWayBillNumber()) ? "" : bean.getWayBillNumber()), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawTextInBox(6, 1123, 32, 96, "收 件", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(46, 1106, 460, 24, (StringUtils.isEmpty(bean.getReceiveName()) ? "" : bean.getReceiveName())
                    + " " + (StringUtils.isEmpty(bean.getReceivePhoneNumber()) ? bean.getReceivePhoneNumber() : bean.getReceivePhoneNumber()), 2, 0, 0, false, false);
            // This call reuses style, chosen earlier from the receiver address length, so the
            // bottom part matches the top part's choice.
            QrFactory.getPrintPPCPL().drawTextInBox(46, 1138, 460, 64, bean.getReceiverAddress(), style, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(6, 1247, 32, 96, "发 件", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(46, 1240, 460, 24, (StringUtils.isEmpty(bean.getSendName()) ? " " : bean.getSendName())
                    + " " + (StringUtils.isEmpty(bean.getSendPhoneNumber()) ? bean.getSendPhoneNumber() : bean.getSendPhoneNumber()), 2, 0, 0, false, false);
            // This call reuses style4, chosen from the sender address length.
            QrFactory.getPrintPPCPL().drawTextInBox(46, 1272, 460, 72, bean.getSendAddress(), style4, 0, 0, false, false);

            // The rule is the same as in the middle part's goods line, but this copy uses the
            // label "物品:" and puts no space between type and weight. For example, "文件", "2" and
            // "月结" give "物品:文件2Kg 月结".
            if (!"其他".equals(StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType())
                    && !"其它".equals(StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType())) {
                QrFactory.getPrintPPCPL().drawText(5, 1375, "物品:" + (StringUtils.isEmpty(bean.getGoodsType()) ? "" : bean.getGoodsType()) +
                        (StringUtils.isEmpty(bean.getGoodsWeight()) ? " " : bean.getGoodsWeight()) + "Kg " +
                        ((StringUtils.isEmpty(bean.getPayType()) ? " " : (bean.getPayType() + ("月结".equals(bean.getPayType()) ? "" : bean.getTranFee() + "元"))))
                        , 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(5, 1375, "物品:" + (StringUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName()) +
                        (StringUtils.isEmpty(bean.getGoodsWeight()) ? " " : bean.getGoodsWeight()) + "Kg " +
                        ((StringUtils.isEmpty(bean.getPayType()) ? " " : (bean.getPayType() + ("月结".equals(bean.getPayType()) ? "" : bean.getTranFee() + "元"))))
                        , 2, 0, 0, false, false);


            }

            // The label sits at x 532, inside the narrower strip that starts at 530 in this part.
            QrFactory.getPrintPPCPL().drawTextInBox(532, 1178, 32, 96, "寄 件 联", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawTextInBox(300, 1378, 155, 96, bean.getPrintTime(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(455, 1378, "已验视", 2, 0, 0, false, false);

            // These four rules box the inspection mark at x 450 to 530 and y 1372 to 1402.
            QrFactory.getPrintPPCPL().drawLine(1, 450, 1372, 450, 1402, true);
            QrFactory.getPrintPPCPL().drawLine(1, 530, 1372, 530, 1402, true);

            QrFactory.getPrintPPCPL().drawLine(1, 450, 1372, 530, 1372, true);
            QrFactory.getPrintPPCPL().drawLine(1, 450, 1402, 530, 1402, true);


            // This call comes only after all three parts are drawn. Returning true afterwards
            // means only that no call in the sequence threw.
            QrFactory.getPrintPPCPL().print(0, 1);//走纸
            return true;
        } catch (Exception e) {
            // The stack trace goes to standard error and the caller gets false, with no partial
            // print sent unless the exception came from print itself.
            e.printStackTrace();
            return false;
        }
    }

    public static boolean printQrCode(String top1, String top2, Bitmap bp) {
        try {
            // Draws a single framed flyer. A header band from 0 to 100 holds top1 and top2 at x
            // 380. A body from 100 to 560 holds a fixed scan prompt and the caller's bitmap at
            // (80, 150). A footer band from 560 to 660 holds fixed promotional text. The strings
            // are passed through unchecked, so their handling of null is left to drawText.
            QrFactory.getPrintPPCPL().pageSetup(586, 1428);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 554, 0, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 100, 554, 100, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 560, 554, 560, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 660, 554, 660, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 0, 660, true);//从上到下
            QrFactory.getPrintPPCPL().drawLine(1, 554, 0, 554, 660, true);//从上到下


            QrFactory.getPrintPPCPL().drawText(380, 17, top1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(380, 55, top2, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(140, 120, "微信扫一扫，一键下单", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(15, 590, "散客扫码即下单，便携式打印机", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(15, 620, "台式打印机任你选", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(310, 600, "“示例小APP”小程序", 2, 0, 0, false, false);
            // A null bitmap is skipped, leaving the body empty apart from the prompt, and the
            // flyer is still printed.
            if (bp != null) {
                QrFactory.getPrintPPCPL().drawGraphic(80, 150, bp.getWidth(), bp.getHeight(), bp);
            }


            QrFactory.getPrintPPCPL().print(0, 1);//走纸
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    public static boolean printNew386(Context context, PrintBean bean, boolean isShowLogo) {
        try {
            // Both addresses are split into at most two strings before any drawing. The later
            // drawText calls place each string at its own fixed y, with no wrapping box. Strings
            // that are not needed stay "", so a short address draws an empty second line.
            String sendAddress1 = "";
            String sendAddress2 = "";
            String receAddress1 = "";
            String receAddress2 = "";
            //收件信息
            int len;
            // The line length is chosen from the total length: 57 or more characters give
            // 29-character lines, and anything shorter gives 19. A null address throws here and
            // the method returns false.
            if (57 <= bean.getReceiverAddress().length()) {
                len = 29;
            } else {
                len = 19;
            }
            // Three cases follow. (1) Longer than 2*len: only the first 2*len characters are kept.
            // A 70-character address becomes characters 0 to 29 and 29 to 58, and the last 12 are
            // not printed; a 40-character address, with len 19, keeps 19 + 19. (2) Between len and
            // 2*len: the address is split at len, so 30 characters become 19 + 11. (3) Len or
            // fewer: everything stays on the first line.
            if (bean.getReceiverAddress().length() > len * 2) {
                receAddress1 = bean.getReceiverAddress().substring(0, len);
                receAddress2 = bean.getReceiverAddress().substring(len, len * 2);
            } else if (len < bean.getReceiverAddress().length() && bean.getReceiverAddress().length() <= len * 2) {
                receAddress1 = bean.getReceiverAddress().substring(0, len);
                receAddress2 = bean.getReceiverAddress().substring(len, bean.getReceiverAddress().length());
            } else {
                receAddress1 = bean.getReceiverAddress();
            }
//            发件信息

            if (57 <= bean.getSendAddress().length()) {
                // The same rule is applied to the sender address. Len is reassigned in both
                // branches, so the receiver's value never carries over.
                len = 29;
            } else {
                len = 19;
            }
            if (bean.getSendAddress().length() > len * 2) {
                sendAddress1 = bean.getSendAddress().substring(0, len);
                sendAddress2 = bean.getSendAddress().substring(len, len * 2);
            } else if (len < bean.getSendAddress().length() && bean.getSendAddress().length() <= len * 2) {
                sendAddress1 = bean.getSendAddress().substring(0, len);
                sendAddress2 = bean.getSendAddress().substring(len, bean.getSendAddress().length());
            } else {
                sendAddress1 = bean.getSendAddress();
            }
            //打印参数
            QrFactory.getPrintPPCPL().pageSetup(576, 1400);
            // The layout has three parts. The top part runs from 0 to 645, with a split at x 240
            // below 550 for the fee and signature blocks. The middle part's rows at 750, 830 and
            // 920 stop at x 420, which leaves the right strip for the rotated barcode and number.
            // The bottom part has rows at 1090, 1210 and 1335.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 80, 576, 80, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 150, 556, 150, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 230, 576, 230, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 375, 576, 375, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 550, 576, 550, false);
            QrFactory.getPrintPPCPL().drawLine(1, 240, 550, 240, 645, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 750, 420, 750, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 830, 420, 830, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 920, 420, 920, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1090, 556, 1090, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1210, 576, 1210, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1335, 576, 1335, false);

            //logo
            if (isShowLogo) {
                // When shown, the logo is drawn twice, at the top-left corner and at (10, 1000)
                // for the bottom part, from one decoded bitmap.
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 0, bitmap.getWidth(), bitmap.getHeight(), bitmap);
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, bitmap.getWidth(), bitmap.getHeight(), bitmap);

                }

            }
            // The six image assets are opened on every call, whatever isShowLogo is. A missing
            // file throws and returns false. If decodeStream yields null for one of them, the
            // first getWidth call on it throws, which also ends in false.
            InputStream is2 = context.getResources().getAssets().open("receiver.jpg");
            InputStream is3 = context.getResources().getAssets().open("sender.jpg");
            InputStream is4 = context.getResources().getAssets().open("pai.jpg");
            InputStream is5 = context.getResources().getAssets().open("ke.jpg");
            InputStream is6 = context.getResources().getAssets().open("sender_.jpg");
            InputStream is7 = context.getResources().getAssets().open("bzkd.jpg");


            Bitmap inputStream2Bitmap = BitmapFactory.decodeStream(is2);
            Bitmap inputStream3Bitmap = BitmapFactory.decodeStream(is3);
            Bitmap inputStream4Bitmap = BitmapFactory.decodeStream(is4);

            Bitmap inputStream7Bitmap = BitmapFactory.decodeStream(is7);

            Bitmap inputStream5Bitmap = BitmapFactory.decodeStream(is5);

            Bitmap inputStream6Bitmap = BitmapFactory.decodeStream(is6);

            // The images are placed by file name: bzkd.jpg at the top right, receiver.jpg beside
            // every receiver block, and sender.jpg beside every sender block. pai.jpg, ke.jpg and
            // sender_.jpg go at x 538 near the part boundaries at y 134, 700 and 1074.
            // receiver.jpg and sender.jpg are each decoded once and drawn several times.
            QrFactory.getPrintPPCPL().drawGraphic(400, 0, inputStream7Bitmap.getWidth(), inputStream7Bitmap.getHeight(), inputStream7Bitmap);
            QrFactory.getPrintPPCPL().drawGraphic(20, 250, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 134, inputStream4Bitmap.getWidth(), inputStream4Bitmap.getHeight(), inputStream4Bitmap);


            QrFactory.getPrintPPCPL().drawGraphic(538, 1074, inputStream6Bitmap.getWidth(), inputStream6Bitmap.getHeight(), inputStream6Bitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 700, inputStream5Bitmap.getWidth(), inputStream5Bitmap.getHeight(), inputStream5Bitmap);


            QrFactory.getPrintPPCPL().drawGraphic(20, 755, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);

            QrFactory.getPrintPPCPL().drawGraphic(20, 840, inputStream3Bitmap.getWidth(), inputStream3Bitmap.getHeight(), inputStream3Bitmap);


            QrFactory.getPrintPPCPL().drawGraphic(20, 1100, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);

            QrFactory.getPrintPPCPL().drawGraphic(20, 1225, inputStream3Bitmap.getWidth(), inputStream3Bitmap.getHeight(), inputStream3Bitmap);

            // Unlike print, the fields here are drawn without empty checks. Wherever a field is
            // concatenated, a null becomes the text "null". For example, a weight of "2" with a
            // null unit prints "重量：2null".
            QrFactory.getPrintPPCPL().drawText(20, 90, bean.getRemark(), 4, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(20, 165, bean.getJbAddress(), 4, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 250, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 3, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 295, receAddress1, 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 325, receAddress2, 2, 0, 0, false, false);

            // The large barcode and the readable number below it at y 510 both come from
            // getWayBillNumber().
            QrFactory.getPrintPPCPL().drawBarCode(40, 395, bean.getWayBillNumber(), 1, 0, 4, 105);


            QrFactory.getPrintPPCPL().drawText(180, 510, bean.getWayBillNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 560, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 585, "金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 605, "月结编号：" + bean.getMonthNumber(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(5, 625, "打印时间：" + bean.getPrintTime(), 1, 0, 0, false, false);


            // The left block holds weight, fee, month number and print time. The right block, past
            // the rule at x 240, holds signature labels and a two-line acknowledgement broken at a
            // fixed character.
            QrFactory.getPrintPPCPL().drawText(250, 560, "签收人：", 1, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 583, "签收时间：", 1, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 605, "您的签字代表您已签收此包裹，并确认商品信", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 625, "息无误、包装完整、无划痕、破损等质量问题。", 1, 0, 0, false, false);
            // The middle part repeats the receiver and sender details, using the same pre-split
            // address lines as the top part, 27 apart here.
            QrFactory.getPrintPPCPL().drawText(80, 755, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 783, receAddress1, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 810, receAddress2, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 840, bean.getSendName() + "    " + bean.getSendPhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 870, sendAddress1, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 896, sendAddress2, 1, 0, 0, false, false);

            // Weight and fee share one line in this part. The following box from x 375 to 440 and
            // y 920 to 945 encloses the inspection mark.
            QrFactory.getPrintPPCPL().drawText(15, 925, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit() + "    金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(385, 925, "已验视", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 375, 920, 440, 945);
            // This barcode and the number at (460, 730) pass 3 where the other calls pass 0. They
            // sit in the right strip beyond x 420, where the middle part's rows end.
            QrFactory.getPrintPPCPL().drawBarCode(470, 920, bean.getWayBillNumber(), 1, 3, 2, 55);
            QrFactory.getPrintPPCPL().drawText(460, 730, bean.getWayBillNumber(), 2, 3, 1, false, false);
            // A smaller barcode and its number head the bottom part, to the right of the lower
            // logo.
            QrFactory.getPrintPPCPL().drawBarCode(310, 1020, bean.getWayBillNumber(), 1, 0, 2, 35);
            QrFactory.getPrintPPCPL().drawText(330, 1065, bean.getWayBillNumber(), 2, 0, 0, false, false);

            //收件方信息
            QrFactory.getPrintPPCPL().drawText(80, 1100, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 1130, receAddress1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1160, receAddress2, 2, 0, 0, false, false);
            //发件方信息
            QrFactory.getPrintPPCPL().drawText(80, 1225, bean.getSendName() + "    " + bean.getSendPhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 1255, sendAddress1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1285, sendAddress2, 2, 0, 0, false, false);
            //费用信息

            QrFactory.getPrintPPCPL().drawText(15, 1345, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(15, 1365, "金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);

            // The bottom part adds the order date next to the print time. Both are concatenated
            // without a check.
            QrFactory.getPrintPPCPL().drawText(160, 1345, "下单时间：" + bean.getOrderDate(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1365, "打印时间：" + bean.getPrintTime(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(435, 1345, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 415, 1340, 540, 1375);

            // This call runs only once every element of all three parts is placed.
            QrFactory.getPrintPPCPL().print(0, 1);//走纸
            return true;
        } catch (Exception e) {
            // Any exception, including those from missing assets and null addresses, returns false
            // without being logged.
            return false;
        }
    }

    public static boolean printNew380(Context context, PrintBean bean, boolean isShowLogo) {
        try {
            // Draws the same waybill as printNew386, with identical address splitting, assets and
            // text. Only coordinates differ. The top rule is at 90 instead of 80, the remark is at
            // y 100, and bzkd.jpg sits at y 10. The middle part's rows are at 780, 850 and 940
            // instead of 750, 830 and 920, with its text and images shifted to match. Content
            // changes must be made in both methods to keep them alike.
            String sendAddress1 = "";
            String sendAddress2 = "";
            String receAddress1 = "";
            String receAddress2 = "";
            //收件信息
            int len;
            // The 57-character threshold and the 19 or 29 split rule are the same as in
            // printNew386. For example, a 45-character address gives 19 + 19, and the last 7
            // characters are dropped.
            if (57 <= bean.getReceiverAddress().length()) {
                len = 29;
            } else {
                len = 19;
            }
            if (bean.getReceiverAddress().length() > len * 2) {
                receAddress1 = bean.getReceiverAddress().substring(0, len);
                receAddress2 = bean.getReceiverAddress().substring(len, len * 2);
            } else if (len < bean.getReceiverAddress().length() && bean.getReceiverAddress().length() <= len * 2) {
                receAddress1 = bean.getReceiverAddress().substring(0, len);
                receAddress2 = bean.getReceiverAddress().substring(len, bean.getReceiverAddress().length());
            } else {
                receAddress1 = bean.getReceiverAddress();
            }
//            发件信息

            if (57 <= bean.getSendAddress().length()) {
                // The sender address gets the same threshold and split, with len reassigned.
                len = 29;
            } else {
                len = 19;
            }
            if (bean.getSendAddress().length() > len * 2) {
                sendAddress1 = bean.getSendAddress().substring(0, len);
                sendAddress2 = bean.getSendAddress().substring(len, len * 2);
            } else if (len < bean.getSendAddress().length() && bean.getSendAddress().length() <= len * 2) {
                sendAddress1 = bean.getSendAddress().substring(0, len);
                sendAddress2 = bean.getSendAddress().substring(len, bean.getSendAddress().length());
            } else {
                sendAddress1 = bean.getSendAddress();
            }
            //打印参数
            QrFactory.getPrintPPCPL().pageSetup(576, 1400);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 90, 576, 90, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 150, 556, 150, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 230, 576, 230, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 375, 576, 375, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 550, 576, 550, false);
            QrFactory.getPrintPPCPL().drawLine(1, 240, 550, 240, 645, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 780, 420, 780, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 850, 420, 850, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 940, 420, 940, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1090, 556, 1090, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1210, 576, 1210, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1335, 576, 1335, false);

            //logo
            if (isShowLogo) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 0, bitmap.getWidth(), bitmap.getHeight(), bitmap);
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, bitmap.getWidth(), bitmap.getHeight(), bitmap);

                }

            }
            InputStream is2 = context.getResources().getAssets().open("receiver.jpg");
            InputStream is3 = context.getResources().getAssets().open("sender.jpg");
            InputStream is4 = context.getResources().getAssets().open("pai.jpg");
            InputStream is5 = context.getResources().getAssets().open("ke.jpg");
            InputStream is6 = context.getResources().getAssets().open("sender_.jpg");
            InputStream is7 = context.getResources().getAssets().open("bzkd.jpg");
            Bitmap inputStream2Bitmap = BitmapFactory.decodeStream(is2);
            Bitmap inputStream3Bitmap = BitmapFactory.decodeStream(is3);
            Bitmap inputStream4Bitmap = BitmapFactory.decodeStream(is4);
            Bitmap inputStream7Bitmap = BitmapFactory.decodeStream(is7);

            Bitmap inputStream5Bitmap = BitmapFactory.decodeStream(is5);

            Bitmap inputStream6Bitmap = BitmapFactory.decodeStream(is6);
            QrFactory.getPrintPPCPL().drawGraphic(400, 10, inputStream7Bitmap.getWidth(), inputStream7Bitmap.getHeight(), inputStream7Bitmap);

            QrFactory.getPrintPPCPL().drawGraphic(20, 250, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 134, inputStream4Bitmap.getWidth(), inputStream4Bitmap.getHeight(), inputStream4Bitmap);


            QrFactory.getPrintPPCPL().drawGraphic(538, 1074, inputStream6Bitmap.getWidth(), inputStream6Bitmap.getHeight(), inputStream6Bitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 700, inputStream5Bitmap.getWidth(), inputStream5Bitmap.getHeight(), inputStream5Bitmap);


            // The receiver and sender images are placed at 785 and 860 to follow the shifted
            // middle-part rows.
            QrFactory.getPrintPPCPL().drawGraphic(20, 785, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);

            QrFactory.getPrintPPCPL().drawGraphic(20, 860, inputStream3Bitmap.getWidth(), inputStream3Bitmap.getHeight(), inputStream3Bitmap);


            QrFactory.getPrintPPCPL().drawGraphic(20, 1100, inputStream2Bitmap.getWidth(), inputStream2Bitmap.getHeight(), inputStream2Bitmap);

            QrFactory.getPrintPPCPL().drawGraphic(20, 1225, inputStream3Bitmap.getWidth(), inputStream3Bitmap.getHeight(), inputStream3Bitmap);

            QrFactory.getPrintPPCPL().drawText(20, 100, bean.getRemark(), 4, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(20, 165, bean.getJbAddress(), 4, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 250, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 3, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 295, receAddress1, 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 325, receAddress2, 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawBarCode(40, 395, bean.getWayBillNumber(), 1, 0, 4, 105);


            QrFactory.getPrintPPCPL().drawText(180, 510, bean.getWayBillNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 560, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 585, "金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 605, "月结编号：" + bean.getMonthNumber(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(5, 625, "打印时间：" + bean.getPrintTime(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(250, 560, "签收人：", 1, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 583, "签收时间：", 1, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 605, "您的签字代表您已签收此包裹，并确认商品信", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(250, 625, "息无误、包装完整、无划痕、破损等质量问题。", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 785, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 813, receAddress1, 1, 0, 0, false, false);
            // Here the receiver's second address line is only 18 below the first, at 813 and 831,
            // against 27 in printNew386.
            QrFactory.getPrintPPCPL().drawText(80, 831, receAddress2, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 860, bean.getSendName() + "    " + bean.getSendPhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 890, sendAddress1, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 916, sendAddress2, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(15, 945, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit() + "    金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(385, 945, "已验视", 1, 0, 0, false, false);
            // The inspection box moves down to 940–965 together with the middle part's last row.
            QrFactory.getPrintPPCPL().drawBox(2, 375, 940, 440, 965);
            // The rotated barcode and number take the same right-strip placement as in
            // printNew386, with y adjusted to 940 and 750.
            QrFactory.getPrintPPCPL().drawBarCode(470, 940, bean.getWayBillNumber(), 1, 3, 2, 55);
            QrFactory.getPrintPPCPL().drawText(460, 750, bean.getWayBillNumber(), 2, 3, 1, false, false);
            QrFactory.getPrintPPCPL().drawBarCode(310, 1020, bean.getWayBillNumber(), 1, 0, 2, 35);
            QrFactory.getPrintPPCPL().drawText(330, 1065, bean.getWayBillNumber(), 2, 0, 0, false, false);

            //收件方信息
            QrFactory.getPrintPPCPL().drawText(80, 1100, bean.getReceiveName() + "    " + bean.getReceivePhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 1130, receAddress1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1160, receAddress2, 2, 0, 0, false, false);
            //发件方信息
            QrFactory.getPrintPPCPL().drawText(80, 1225, bean.getSendName() + "    " + bean.getSendPhoneNumber(), 2, 0, 1, false, false);


            QrFactory.getPrintPPCPL().drawText(80, 1255, sendAddress1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1285, sendAddress2, 2, 0, 0, false, false);
            //费用信息

            QrFactory.getPrintPPCPL().drawText(15, 1345, "重量：" + bean.getGoodsWeight() + bean.getGoodsUnit(), 1, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(15, 1365, "金额：" + bean.getTranFee() + "元", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(160, 1345, "下单时间：" + bean.getOrderDate(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1365, "打印时间：" + bean.getPrintTime(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(435, 1345, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 415, 1340, 540, 1375);

            QrFactory.getPrintPPCPL().print(0, 1);//走纸
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打印车队任务单
     */
    public static boolean printCarTaskNo(Context context, PrintTaskBean t) {
        // The printer status is checked before anything is drawn. If it reports exactly
        // "CoverOpened" or "NoPaper", the method returns false and the page is never set up. The
        // status is queried twice, once per comparison. Because this check sits outside the try,
        // an exception from getPrinterStatus reaches the caller instead of becoming false.
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().getPrinterStatus()) || "NoPaper".equals(QrFactory.getPrintPPCPL().getPrinterStatus())) {
            return false;
        }
        try {
            // The page is 576 by 1000. The frame rules at y 0 and 990 and at x 0 and 566 enclose
            // all three regions.
            QrFactory.getPrintPPCPL().pageSetup(576, 1000);

            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 566, 0, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 0, 1000, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 990, 566, 990, true);
            QrFactory.getPrintPPCPL().drawLine(1, 566, 0, 566, 1000, true);


            //第一个区域
            QrFactory.getPrintPPCPL().drawLine(1, 0, 60, 566, 60, true);
            // The first region has rows every 60 from 60 to 240. The divider at x 288 splits each
            // row into a left and a right field: origin and date, dispatch phone and carrier,
            // driver and driver phone.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 120, 566, 120, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 180, 566, 180, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 240, 566, 240, true);
            QrFactory.getPrintPPCPL().drawLine(1, 288, 60, 288, 240, true);


            //第二个区域
            QrFactory.getPrintPPCPL().drawLine(1, 0, 300, 566, 300, true);
            // The second region is a five-column table: a heading row from 300 to 360 and a value
            // row from 360 to 440. Its columns start at x 0, 109, 238, 362 and 486.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 360, 566, 360, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 440, 566, 440, true);
            QrFactory.getPrintPPCPL().drawLine(1, 109, 300, 109, 440, true);
            QrFactory.getPrintPPCPL().drawLine(1, 238, 300, 238, 440, true);
            QrFactory.getPrintPPCPL().drawLine(1, 362, 300, 362, 440, true);
            QrFactory.getPrintPPCPL().drawLine(1, 486, 300, 486, 440, true);

            //第三个区域
            QrFactory.getPrintPPCPL().drawLine(1, 0, 580, 566, 580, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 580, 566, 580, true);
            // The stop table has a heading row from 580 to 620, then five 40-high rows down to
            // 820. Its columns are at x 50, 180, 310, 430 and 493. The row height matches the
            // 40-unit step used in the stop loop.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 620, 566, 620, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 660, 566, 660, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 700, 566, 700, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 740, 566, 740, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 780, 566, 780, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 820, 566, 820, true);

            QrFactory.getPrintPPCPL().drawLine(1, 50, 580, 50, 820, true);
            QrFactory.getPrintPPCPL().drawLine(1, 180, 580, 180, 820, true);
            QrFactory.getPrintPPCPL().drawLine(1, 310, 580, 310, 820, true);
            QrFactory.getPrintPPCPL().drawLine(1, 430, 580, 430, 820, true);
            QrFactory.getPrintPPCPL().drawLine(1, 493, 580, 493, 820, true);


            // The title is the shipment type followed by "运输任务单".
            QrFactory.getPrintPPCPL().drawText(180, 10, t.getShipmentType() + "运输任务单", 3, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 80, "始发站点:" + t.getOriginName(), 2, 0, 0, false, false);

            // The departure date keeps only the text before the first space of planDepartureTime,
            // so "<date> <time>" prints as "<date>". A null or empty value leaves "" after the
            // label. The length check matters for a value made only of spaces, which split turns
            // into an empty array.
            String time = "";
            String[] timeContentBeforeSplit;
            if (!TextUtils.isEmpty(t.getPlanDepartureTime())) {
                timeContentBeforeSplit = t.getPlanDepartureTime().split(" ");
                if (timeContentBeforeSplit.length > 0) {
                    time = timeContentBeforeSplit[0];
                }

            }
            QrFactory.getPrintPPCPL().drawText(293, 80, "发车日期:" + time, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 130, "调度电话:", 2, 0, 0, false, false);

            // The dispatch phone is drawn as separate text at x 130, beside its label.
            QrFactory.getPrintPPCPL().drawText(130, 125, t.getTel(), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(5, 190, "驾驶员:" + t.getDriverName(), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(293, 190, "联系电话:" + t.getDriverTel(), 2, 0, 0, false, false);

            String carrierName = t.getCarrierName();
            // Carrier names shorter than 8 characters print on one line at y 140, after the label.
            // Longer names put the label at y 125 and split the name into its first 7 characters
            // at y 125 and the rest at y 150; a 10-character name becomes 7 + 3. An empty or null
            // name draws nothing in that cell.
            if (!TextUtils.isEmpty(carrierName)) {
                if (carrierName.length() < 8) {
                    QrFactory.getPrintPPCPL().drawText(293, 140, "承运商:" + t.getCarrierName(), 2, 0, 0, false, false);
                } else {
                    QrFactory.getPrintPPCPL().drawText(293, 125, "承运商:", 2, 0, 0, false, false);
                    QrFactory.getPrintPPCPL().drawText(373, 125, carrierName.substring(0, 7), 2, 0, 0, false, false);
                    QrFactory.getPrintPPCPL().drawText(373, 150, carrierName.substring(7, carrierName.length()), 2, 0, 0, false, false);
                }
            }
            QrFactory.getPrintPPCPL().drawText(50, 255, t.getShipmentName(), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(10, 310, "车牌号", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(119, 310, "挂车号", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(248, 310, "车型", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(372, 310, "均速", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(496, 310, "车门", 2, 0, 0, false, false);

            // The values sit under the headings drawn just above, one per column.
            QrFactory.getPrintPPCPL().drawText(10, 370, t.getVehicleNo(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(119, 370, t.getTrailerNo(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(248, 370, t.getVehicleType(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(378, 370, t.getSpeed(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(496, 370, t.getDoors(), 2, 0, 0, false, false);

            // The shipment number is printed as a barcode in the band between 440 and 580, with
            // its readable form at y 550.
            QrFactory.getPrintPPCPL().drawBarCode(40, 445, t.getShipmentNo(), 1, 0, 4, 100);
            QrFactory.getPrintPPCPL().drawText(150, 550, t.getShipmentNo(), 3, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(5, 590, "序号", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(75, 590, "站点", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(185, 590, "规定到达时间", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(315, 590, "规定发车时间", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(435, 590, "公里数", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(498, 590, "时效要求", 1, 0, 0, false, false);

            // Each stop gets one row at y 635 + 40*i, so i = 0 gives 635 and i = 2 gives 715, each
            // inside its 40-high grid row that starts at 620. The grid holds five data rows; a
            // sixth stop would be drawn at 835, below the rule at 820. The sequence text i + 1 +
            // "" adds before it concatenates, giving "1" for i = 0. A null or empty list prints
            // only the headings.
            List<PrintTaskBean.ShipmentStopBean> stopBeanList = t.getShipmentStop();
            if (null != stopBeanList && stopBeanList.size() > 0) {
                for (int i = 0; i < stopBeanList.size(); i++) {
                    //顺序
                    QrFactory.getPrintPPCPL().drawText(18, 645 + i * 40, i + 1 + "", 1, 0, 0, false, false);
                    //站点
                    QrFactory.getPrintPPCPL().drawText(55, 635 + i * 40, stopBeanList.get(i).getStopName(), 1, 0, 0, false, false);

//规定到达时间
                    String planArrivalTime = stopBeanList.get(i).getPlanArrivalTime();
                    // A time that is exactly "-" prints as-is at the row's middle y. Otherwise the
                    // value is split on spaces. With at least two parts, the first goes 10 above
                    // the middle and the second 10 below; for i = 1 that is y 665 and 685. A value
                    // without a space prints nothing. A null value throws on split, and the method
                    // returns false.
                    if ("-".equals(planArrivalTime)) {
                        QrFactory.getPrintPPCPL().drawText(195, 635 + i * 40, planArrivalTime, 1, 0, 0, false, false);
                    } else {
                        timeContentBeforeSplit = planArrivalTime.split(" ");
                        if (timeContentBeforeSplit.length > 1) {
                            QrFactory.getPrintPPCPL().drawText(195, 625 + i * 40, timeContentBeforeSplit[0], 1, 0, 0, false, false);
                            QrFactory.getPrintPPCPL().drawText(195, 645 + i * 40, timeContentBeforeSplit[1], 1, 0, 0, false, false);
                        }

                    }
                    //规定发车时间
                    String planDepartureTime = stopBeanList.get(i).getPlanDepartureTime();
                    // The planned departure time follows the same "-" and two-part rule at x 325.
                    if ("-".equals(planDepartureTime)) {
                        QrFactory.getPrintPPCPL().drawText(325, 635 + i * 40, planDepartureTime, 1, 0, 0, false, false);
                    } else {
                        timeContentBeforeSplit = planDepartureTime.split(" ");
                        if (timeContentBeforeSplit.length > 1) {
                            QrFactory.getPrintPPCPL().drawText(325, 625 + i * 40, timeContentBeforeSplit[0], 1, 0, 0, false, false);
                            QrFactory.getPrintPPCPL().drawText(325, 645 + i * 40, timeContentBeforeSplit[1], 1, 0, 0, false, false);
                        }

                    }
                    //公里数
                    QrFactory.getPrintPPCPL().drawText(455, 635 + i * 40, stopBeanList.get(i).getDistance(), 1, 0, 0, false, false);
                    //时效要求
                    QrFactory.getPrintPPCPL().drawText(518, 635 + i * 40, stopBeanList.get(i).getPlanDrivingTime(), 1, 0, 0, false, false);
                }

            }

            // The bottom area under the table holds two QR codes with fixed targets, each under
            // its caption.
            QrFactory.getPrintPPCPL().drawText(40, 830, "扫描下载司机APP", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawQrCode(60, 860, "https://download.example/driver-app", 0, 3, 20);
            QrFactory.getPrintPPCPL().drawText(340, 830, "扫描关注微信公众号", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawQrCode(340, 860, "https://wechat.example/official-account", 0, 3, 20);
            // Printing happens only after every stop row is drawn.
            QrFactory.getPrintPPCPL().print(0, 1);//走纸

            return true;
        } catch (Exception e) {

            // Exceptions from drawing, for example a null stop time, return false without logging.
            return false;
        }
    }

    /**
     * 打印挂车装车小票
     */
    public static boolean printGcZcNo(Context context, PrintTrailerTaskBean ptb) {
        // This is the same status gate as the task sheet. "CoverOpened" or "NoPaper" returns false
        // before any drawing, and an exception from getPrinterStatus is not caught here.
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().getPrinterStatus()) || "NoPaper".equals(QrFactory.getPrintPPCPL().getPrinterStatus())) {
            return false;
        }
        try {
            // The page is 576 by 1000, but only the top 420 units are used. The rows at 60, 120
            // and 240 span the full width. The row at 180 starts at x 60, so the left label column
            // from 120 to 240 stays unbroken. The dividers at 248 and 416 make three value
            // columns. A separate box from 260 to 420 holds the barcode.
            QrFactory.getPrintPPCPL().pageSetup(576, 1000);

            QrFactory.getPrintPPCPL().drawLine(1, 0, 60, 566, 60, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 120, 566, 120, true);
            QrFactory.getPrintPPCPL().drawLine(1, 60, 180, 566, 180, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 240, 566, 240, true);

            QrFactory.getPrintPPCPL().drawLine(1, 60, 120, 60, 240, true);

            QrFactory.getPrintPPCPL().drawLine(1, 248, 120, 248, 240, true);
            QrFactory.getPrintPPCPL().drawLine(1, 416, 120, 416, 240, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 260, 566, 260, true);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 420, 566, 420, true);
            QrFactory.getPrintPPCPL().drawLine(1, 60, 260, 60, 420, true);
            // The shipment number is printed as a barcode at x 90, right of the label column, with
            // its readable form at y 380.
            QrFactory.getPrintPPCPL().drawBarCode(90, 265, ptb.getShipmentNo(), 1, 0, 4, 105);

            QrFactory.getPrintPPCPL().drawText(200, 380, ptb.getShipmentNo(), 3, 0, 0, false, false);

            //挂箱信息
            QrFactory.getPrintPPCPL().drawText(10, 125, "挂", 2, 0, 0, false, false);
            // The label for each block is stacked one character per line at a 25-unit step, from
            // 125 to 200 and from 280 to 355. This keeps each label inside the 60-wide left
            // column.
            QrFactory.getPrintPPCPL().drawText(10, 150, "箱", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(10, 175, "信", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(10, 200, "息", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(10, 280, "任", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(10, 305, "务", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(10, 330, "单", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(10, 355, "号", 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(180, 10, "挂车装车小票", 3, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(50, 75, ptb.getShipmentName(), 2, 0, 0, false, false);


            QrFactory.getPrintPPCPL().drawText(70, 130, "挂车号", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(268, 130, "车型", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(436, 130, "任务类型", 2, 0, 0, false, false);

            // The three values sit under their headings, each shifted 10 to the right of its
            // heading.
            QrFactory.getPrintPPCPL().drawText(70, 190, ptb.getTrailerNo(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(278, 190, ptb.getVehicleType(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(446, 190, ptb.getShipmentType(), 2, 0, 0, false, false);
            // This call runs after all slip content is placed. Unlike the task sheet, no QR codes
            // or frame rules are added.
            QrFactory.getPrintPPCPL().print(0, 1);
            return true;
        } catch (Exception e) {
            return false;

        }

    }

    private static PrintTaskBean getPrintTaskBean() {
        // Builds a PrintTaskBean from fixed literals, with every field that printCarTaskNo reads
        // set to a non-null value.
        PrintTaskBean t = new PrintTaskBean();
        t.setShipmentType("自有正班");
        t.setTrailerNo("沪A66666");
        t.setVehicleNo("沪A88888");
        t.setPlanDepartureTime("2019-05-18 00:00");
        t.setCarrierName("示例物流服务测试单位");
        t.setShipmentNo("84190000010");
        t.setDriverName("张三");
        t.setTel("13800000000");
        t.setDriverTel("13800000000");
        t.setShipmentName("长沙-上海省公司(四班车)");

        t.setOriginName("长沙");
        t.setDoors("5");
        t.setSpeed("50");
        t.setVehicleType("5545");
        List<PrintTaskBean.ShipmentStopBean> goodBeanList = new ArrayList<>();


        // Five stops exactly fill the five data rows of the stop grid. The times contain one
        // space, so each prints as two lines. sortNum gets "0" to "4" from i + "", but the
        // printers number rows from the loop index instead.
        for (int i = 0; i < 5; i++) {
            PrintTaskBean.ShipmentStopBean bean = new PrintTaskBean.ShipmentStopBean();
            bean.setPlanDepartureTime("2019-05-18 00:00");
            bean.setDistance("10");
            bean.setPlanArrivalTime("2019-05-18 00:00");
            bean.setSortNum(i + "");
            bean.setPlanDrivingTime("10");
            bean.setStopName("江苏江阴航空部");
            goodBeanList.add(bean);
        }
        t.setShipmentStop(goodBeanList);
        return t;
    }

    private static PrintTrailerTaskBean getPtb() {
        // Builds a PrintTrailerTaskBean from fixed literals, covering the five fields that
        // printGcZcNo reads.
        PrintTrailerTaskBean printTrailerTaskBean = new PrintTrailerTaskBean();
        printTrailerTaskBean.setTrailerNo("沪A66666");
        printTrailerTaskBean.setShipmentNo("84190000010");
        printTrailerTaskBean.setShipmentName("长沙-上海省公司(四班车)");

        printTrailerTaskBean.setShipmentType("自有正班");
        printTrailerTaskBean.setVehicleType("车型测试");


        return printTrailerTaskBean;

    }

    public static boolean printCarTaskNo488(Context context, PrintTaskBean t) {
        // Produces the task sheet as raw TSPL commands instead of calls on the QrFactory printer.
        // There is no status gate here. Each builder call returns one command as a byte array, and
        // commands are appended in drawing order, which is the order the printer receives them.
        ArrayList<byte[]> datas = new ArrayList<byte[]>();
        TsplCommandBuilder b = null;
        try {
            b = new TsplCommandBuilder();
            // Setup commands come first: size, gap, direction, tear, speed and density, then CLS.
            // In TSPL, CLS clears the image buffer, so it must precede every drawing command;
            // anything drawn before it would be erased.
            datas.add(b.addSize
                    (72, 130));
            datas.add(b.addGap(0, 0));
            datas.add(b.setDirection(true));
            datas.add(b.setTear(true));
            datas.add(b.addSpeed(5));
            datas.add(b.addDensity(13));
            datas.add(b.addCls());

            // Judged against the drawLine layout, horizontal bars pass a long third argument and 2
            // as the fourth, and vertical bars pass 2 then a long value. So the third and fourth
            // arguments act as width and height. This frame is 566 by 1000, with the bottom edge
            // at 1000.
            datas.add(b.addBar(0, 0, 566, 2, 0));
            datas.add(b.addBar(0, 0, 2, 1000, 0));
            datas.add(b.addBar(0, 1000, 566, 2, 0));
            datas.add(b.addBar(566, 0, 2, 1000, 0));


            //第一个区域
            datas.add(b.addBar(0, 90, 566, 2, 0));
            // The first region sits 30 lower than in printCarTaskNo, with rows at 90, 150, 210 and
            // 270. The divider at x 288 is 180 tall, spanning 90 to 270.
            datas.add(b.addBar(0, 150, 566, 2, 0));
            datas.add(b.addBar(0, 210, 566, 2, 0));
            datas.add(b.addBar(0, 270, 566, 2, 0));
            datas.add(b.addBar(288, 90, 2, 180, 0));

            //第二个区域
            datas.add(b.addBar(0, 330, 566, 2, 0));
            // The second region has its heading row from 330 to 390 and its value row from 390 to
            // 440. The column bars at 109, 238, 372 and 486 are each 110 tall. The third bar is at
            // 372 here, against 362 in printCarTaskNo.
            datas.add(b.addBar(0, 390, 566, 2, 0));
            datas.add(b.addBar(0, 440, 566, 2, 0));
            datas.add(b.addBar(109, 330, 2, 110, 0));
            datas.add(b.addBar(238, 330, 2, 110, 0));
            datas.add(b.addBar(372, 330, 2, 110, 0));
            datas.add(b.addBar(486, 330, 2, 110, 0));


            //第三个区域
            datas.add(b.addBar(0, 580, 566, 2, 0));
            // The stop grid keeps the same rows (580 to 820, every 40) and columns as
            // printCarTaskNo, so the loop below can use the same y formula.
            datas.add(b.addBar(0, 580, 566, 2, 0));
            datas.add(b.addBar(0, 620, 566, 2, 0));
            datas.add(b.addBar(0, 660, 566, 2, 0));
            datas.add(b.addBar(0, 700, 566, 2, 0));
            datas.add(b.addBar(0, 740, 566, 2, 0));
            datas.add(b.addBar(0, 780, 566, 2, 0));
            datas.add(b.addBar(0, 820, 566, 2, 0));



            datas.add(b.addBar(50, 580, 2, 240, 0));
            datas.add(b.addBar(180, 580, 2, 240, 0));
            datas.add(b.addBar(310, 580, 2, 240, 0));
            datas.add(b.addBar(430, 580, 2, 240, 0));
            datas.add(b.addBar(493, 580, 2, 240, 0));


            // Three printer font names are used: TSS32.BF2 for the title, TSS24.BF2 for header and
            // vehicle text, and TSS16.BF2 for the stop table and QR captions. This follows the 3,
            // 2 and 1 size arguments used for the same elements in printCarTaskNo.
            datas.add(b.addText(240, 40, "TSS32.BF2", 0, 0, 0, t.getShipmentType() + "运输任务单"));
            datas.add(b.addText(5, 120, "TSS24.BF2", 0, 0, 0, "始发站点:" + t.getOriginName()));
            String time = "";
            String[] timeContentBeforeSplit;
            // The date extraction is the same as in printCarTaskNo: text before the first space. A
            // null, empty or all-space value leaves "".
            if (!TextUtils.isEmpty(t.getPlanDepartureTime())) {
                timeContentBeforeSplit = t.getPlanDepartureTime().split(" ");
                if (timeContentBeforeSplit.length > 0) {
                    time = timeContentBeforeSplit[0];
                }

            }
            datas.add(b.addText(293, 120, "TSS24.BF2", 0, 0, 0, "发车日期:" + time));
            datas.add(b.addText(5, 160, "TSS24.BF2", 0, 0, 0, "调度电话:"));
            datas.add(b.addText(130, 155, "TSS24.BF2", 0, 0, 0, t.getTel()));
            datas.add(b.addText(0, 220, "TSS24.BF2", 0, 0, 0, "驾驶员:" + t.getDriverName()));
            datas.add(b.addText(293, 220, "TSS24.BF2", 0, 0, 0, "联系电话:" + t.getDriverTel()));

            String carrierName = t.getCarrierName();
            // The carrier split is the same: under 8 characters gives one line at y 170, otherwise
            // the label at 155 and the name split 7 + rest at y 155 and 180.
            if (!TextUtils.isEmpty(carrierName)) {
                if (carrierName.length() < 8) {
                    datas.add(b.addText(293, 170, "TSS24.BF2", 0, 0, 0, "承运商:" + t.getCarrierName()));
                } else {
                    datas.add(b.addText(293, 155, "TSS24.BF2", 0, 0, 0, "承运商:"));
                    datas.add(b.addText(373, 155, "TSS24.BF2", 0, 0, 0, carrierName.substring(0, 7)));
                    datas.add(b.addText(373, 180, "TSS24.BF2", 0, 0, 0, carrierName.substring(7, carrierName.length())));
                }
            }

            datas.add(b.addText(50, 285, "TSS24.BF2", 0, 0, 0, t.getShipmentName()));
            datas.add(b.addText(10, 340, "TSS24.BF2", 0, 0, 0, "车牌号"));
            datas.add(b.addText(119, 340, "TSS24.BF2", 0, 0, 0, "挂车号"));
            datas.add(b.addText(248, 340, "TSS24.BF2", 0, 0, 0, "车型"));
            datas.add(b.addText(373, 340, "TSS24.BF2", 0, 0, 0, "均速"));
            datas.add(b.addText(496, 340, "TSS24.BF2", 0, 0, 0, "车门"));
            datas.add(b.addText(10, 400, "TSS24.BF2", 0, 0, 0, t.getVehicleNo()));
            datas.add(b.addText(119, 400, "TSS24.BF2", 0, 0, 0, t.getTrailerNo()));
            datas.add(b.addText(248, 400, "TSS24.BF2", 0, 0, 0, t.getVehicleType()));
            datas.add(b.addText(378, 400, "TSS24.BF2", 0, 0, 0, t.getSpeed()));
            datas.add(b.addText(496, 400, "TSS24.BF2", 0, 0, 0, t.getDoors()));
            // The shipment barcode is added here, but no separate readable line for the number is
            // added.
            datas.add(b.addBarcode(40, 446, 0, 100, 2, 0, 3, t.getShipmentNo()));

            datas.add(b.addText(5, 590, "TSS16.BF2", 0, 0, 0, "序号"));
            datas.add(b.addText(75, 590, "TSS16.BF2", 0, 0, 0, "站点"));
            datas.add(b.addText(185, 590, "TSS16.BF2", 0, 0, 0, "规定到达时间"));
            datas.add(b.addText(315, 590, "TSS16.BF2", 0, 0, 0, "规定发车时间"));
            datas.add(b.addText(435, 590, "TSS16.BF2", 0, 0, 0, "公里数"));
            datas.add(b.addText(498, 590, "TSS16.BF2", 0, 0, 0, "时效要求"));


            List<PrintTaskBean.ShipmentStopBean> stopBeanList = t.getShipmentStop();
            if (null != stopBeanList && stopBeanList.size() > 0) {
                // Stop rows use the same 635 + 40*i layout, with time parts at 625 and 645 + 40*i,
                // as in printCarTaskNo.
                for (int i = 0; i < stopBeanList.size(); i++) {
                    //顺序
                    datas.add(b.addText(18, 645 + i * 40, "TSS16.BF2", 0, 0, 0, i + 1 + ""));
                    //站点
                    datas.add(b.addText(55, 635 + i * 40, "TSS16.BF2", 0, 0, 0, stopBeanList.get(i).getStopName()));

//规定到达时间
                    String planArrivalTime = stopBeanList.get(i).getPlanArrivalTime();
                    // The "-" rule is the same: exactly "-" prints as-is, a value with a space
                    // prints as two lines, a value with no space prints nothing, and null throws,
                    // which ends in false.
                    if ("-".equals(planArrivalTime)) {
                        datas.add(b.addText(195, 635 + i * 40, "TSS16.BF2", 0, 0, 0, planArrivalTime));
                    } else {
                        timeContentBeforeSplit = planArrivalTime.split(" ");
                        if (timeContentBeforeSplit.length > 1) {
                            datas.add(b.addText(195, 625 + i * 40, "TSS16.BF2", 0, 0, 0, timeContentBeforeSplit[0]));
                            datas.add(b.addText(195, 645 + i * 40, "TSS16.BF2", 0, 0, 0, timeContentBeforeSplit[1]));
                        }

                    }
                    //规定发车时间
                    String planDepartureTime = stopBeanList.get(i).getPlanDepartureTime();
                    if ("-".equals(planDepartureTime)) {
                        datas.add(b.addText(325, 635 + i * 40, "TSS16.BF2", 0, 0, 0, planDepartureTime));
                    } else {
                        timeContentBeforeSplit = planDepartureTime.split(" ");
                        if (timeContentBeforeSplit.length > 1) {
                            datas.add(b.addText(325, 625 + i * 40, "TSS16.BF2", 0, 0, 0, timeContentBeforeSplit[0]));
                            datas.add(b.addText(325, 645 + i * 40, "TSS16.BF2", 0, 0, 0, timeContentBeforeSplit[1]));
                        }

                    }

                    //公里数
                    datas.add(b.addText(455, 635 + i * 40, "TSS16.BF2", 0, 0, 0, stopBeanList.get(i).getDistance()));
                    //时效要求
                    datas.add(b.addText(518, 635 + i * 40, "TSS16.BF2", 0, 0, 0, stopBeanList.get(i).getPlanDrivingTime()));

                }

            }

            datas.add(b.addText(40, 840, "TSS16.BF2", 0, 0, 0, "扫描下载司机APP"));
            // QR codes with fixed targets are added at y 870, 30 below their captions.
            datas.add(b.addQrCode(60, 870, 3, 0, 3, "https://download.example/driver-app"));


            datas.add(b.addText(340, 840, "TSS16.BF2", 0, 0, 0, "扫描关注微信公众号"));
            datas.add(b.addQrCode(340, 870, 3, 0, 3, "https://wechat.example/official-account"));

            // PRINT is the last command added. The whole list goes to the port in one write, so a
            // failure while building commands returns false before any bytes are sent.
            datas.add(b.addPrint(1));
            QRDeskFactory.getPrintPort().write(datas);
            // The log entry is written only after write returns. "Success" here means only that
            // the write call did not throw.
            Log.i("tag","打印成功");
            return true;
        } catch (Exception e) {
            // Any exception, from building or writing, returns false and is not logged.
            return false;
        }
    }

    public static boolean printGcZcNo488(Context context, PrintTrailerTaskBean t) {
        // Produces the loading slip as TSPL commands, with the same setup sequence and CLS before
        // drawing as printCarTaskNo488. There is no status gate here, unlike printGcZcNo. The
        // layout sits 10 lower than printGcZcNo: rows at 70, 130, 190 and 250, and the barcode box
        // from 270 to 430.
        ArrayList<byte[]> datas = new ArrayList<byte[]>();
        TsplCommandBuilder b = null;
        try {
            b = new TsplCommandBuilder();
            datas.add(b.addSize
                    (72, 130));
            datas.add(b.addGap(0, 0));
            datas.add(b.setDirection(true));
            datas.add(b.setTear(true));
            datas.add(b.addSpeed(5));
            datas.add(b.addDensity(13));
            datas.add(b.addCls());


            // The frame has a top bar at y 10 and side bars from 10 to 430. The bottom edge comes
            // from the bar at 430 further down.
            datas.add(b.addBar(0, 10, 566, 2, 0));
            datas.add(b.addBar(0, 10, 2, 420, 0));
            datas.add(b.addBar(566, 10, 2, 420, 0));


            //第一个区域
            datas.add(b.addBar(0, 70, 566, 2, 0));
            datas.add(b.addBar(0, 130, 566, 2, 0));
            // This row starts at x 60 and is 506 wide, so it ends at 566. The left label column
            // stays unbroken, as in printGcZcNo.
            datas.add(b.addBar(60, 190, 506, 2, 0));
            datas.add(b.addBar(0, 250, 566, 2, 0));
            datas.add(b.addBar(60, 130, 2, 120, 0));
            datas.add(b.addBar(248, 130, 2, 120, 0));
            datas.add(b.addBar(413, 130, 2, 120, 0));
            datas.add(b.addBar(0, 270, 566, 2, 0));
            datas.add(b.addBar(0, 430, 566, 2, 0));
            datas.add(b.addBar(60, 270, 2, 160, 0));

            datas.add(b.addText(250, 30, "TSS32.BF2", 0, 0, 0, "挂车装车小票"));
            datas.add(b.addText(50, 85, "TSS24.BF2", 0, 0, 0, t.getShipmentName()));
            // Column labels are stacked one character per line at a 25-unit step, from 135 to 210
            // and from 290 to 365, inside the 60-wide left column.
            datas.add(b.addText(10, 135, "TSS24.BF2", 0, 0, 0, "挂"));
            datas.add(b.addText(10, 160, "TSS24.BF2", 0, 0, 0, "箱"));
            datas.add(b.addText(10, 185, "TSS24.BF2", 0, 0, 0, "信"));
            datas.add(b.addText(10, 210, "TSS24.BF2", 0, 0, 0, "息"));
            datas.add(b.addText(10, 290, "TSS24.BF2", 0, 0, 0, "任"));
            datas.add(b.addText(10, 315, "TSS24.BF2", 0, 0, 0, "务"));
            datas.add(b.addText(10, 340, "TSS24.BF2", 0, 0, 0, "单"));
            datas.add(b.addText(10, 365, "TSS24.BF2", 0, 0, 0, "号"));
            datas.add(b.addText(70, 140, "TSS24.BF2", 0, 0, 0, "挂车号"));
            datas.add(b.addText(268, 140, "TSS24.BF2", 0, 0, 0, "车型"));
            datas.add(b.addText(436, 140, "TSS24.BF2", 0, 0, 0, "任务类型"));
            datas.add(b.addText(70, 200, "TSS24.BF2", 0, 0, 0, t.getTrailerNo()));
            datas.add(b.addText(278, 200, "TSS24.BF2", 0, 0, 0, t.getVehicleType()));
            datas.add(b.addText(446, 200, "TSS24.BF2", 0, 0, 0, t.getShipmentType()));
            // Only the barcode is drawn inside the 270–430 box. No readable copy of the shipment
            // number is added here.
            datas.add(b.addBarcode(90, 275, 0, 100, 2, 0, 3, t.getShipmentNo()));
            datas.add(b.addPrint(1));
            // The command list is written in one call after PRINT is appended. A throw from the
            // port skips the log and returns false.
            QRDeskFactory.getPrintPort().write(datas);
            Log.i("tag","打印成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
