/*
 * Fills text label templates stored in the app's assets with shipment or user data, then passes
 * the result and optional bitmaps to the static methods of c. Each label method first cuts the
 * receiver and sender addresses into fixed-width pieces, maps bracketed placeholder keys to
 * values, reads the template through InputStreamToByte, decodes it as UTF-8 and replaces every
 * placeholder occurrence. The calls to c always come in one order: c.g with the filled text, c.a
 * once per image, then c.d and c.b. Exceptions inside each try block are logged or shown and
 * reported as false.
 */
package com.jaldavo.bluetoothlib.template;

import HPRTAndroidSDKA300.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Desc  ${汉印打印模板}
 */

public class HanYPrintTemplate {
    /**
     * 汉印快递单打印模板
     *
     * @param context
     * @param result
     * @return
     */
    public static boolean printerHanYin(Context context, PrintBean result) {
        // Defaults for short addresses: pieces of 19 characters and the value "8" for the
        // [recFontSize] placeholder, both switched together when the address is long.
        String recFontSize = "8";
        String receiveAddress1 = "";
        String receiveAddress2 = "";
        String receiveAddress3 = "";
        String sendAddress1 = "";
        String sendAddress2 = "";
        String sendAddress3 = "";
        int LENGTH = 19;


        // The address is read before the try block, so a null address throws a
        // NullPointerException to the caller instead of making the method return false.
        String receiveAddress = result.getReceiverAddress();
        // At 57 characters or more the piece width grows to 29 and the font value becomes "55", so
        // long addresses fit in at most three pieces plus an overflow tail.
        if (57 <= receiveAddress.length()) {
            LENGTH = 29;
            recFontSize = "55";
        }

        // Worked cases: length 45 keeps width 19 and 45 > 38, giving pieces 0–19, 19–38 and 38–45;
        // length 30 gives 19 and 11 characters; length 60 switches to width 29 and gives 29, 29
        // and 2; length 57 also switches to 29 but 57 <= 58, so it gives 29 and 28. Lengths count
        // UTF-16 chars, not bytes.
        if (receiveAddress.length() > LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, LENGTH * 2);
            receiveAddress3 = receiveAddress.substring(LENGTH * 2, receiveAddress.length());
        } else if (LENGTH < receiveAddress.length() && receiveAddress.length() <= LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, receiveAddress.length());
        } else {
            // Addresses of 19 characters or fewer, including the empty string, go whole into the
            // first piece and leave the other two empty.
            receiveAddress1 = receiveAddress;
        }
        // The sender address uses the same thresholds and splitting rule as the receiver address,
        // with its own width and font value for [sendFontSize].
        int senderAddressLentgh = 19;
        String sendAddress = result.getSendAddress();
        String sendFontSize = "8";
        if (57 <= sendAddress.length()) {
            senderAddressLentgh = 29;
            sendFontSize = "55";
        }
        if (sendAddress.length() > senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, senderAddressLentgh * 2);
            sendAddress3 = sendAddress.substring(senderAddressLentgh * 2, sendAddress.length());
        } else if (senderAddressLentgh < sendAddress.length() && sendAddress.length() <= senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, sendAddress.length());
        } else {
            sendAddress1 = sendAddress;
        }

        try {
            // Keys include the square brackets, so only bracketed text in the template is
            // replaced; a null value here makes String.replace throw, which the catch turns into
            // false.
            Map<String, String> map = new HashMap<String, String>();
            map.put("[barcode]", result.getWayBillNumber());
            map.put("[orderid]", result.getOrderNumber());
            map.put("[printMark]", result.getRemark());
            map.put("[distributing]", result.getJbAddress());
            map.put("[receiver_name]", result.getReceiveName());
            map.put("[receiver_phone]", result.getReceivePhoneNumber());
            map.put("[receiver_address1]", receiveAddress1);
            map.put("[receiver_address2]", receiveAddress2);
            map.put("[receiver_address3]", receiveAddress3);
            map.put("[sender_name]", result.getSendName());
            map.put("[sender_phone]", result.getSendPhoneNumber());
            map.put("[sender_address1]", sendAddress1);
            map.put("[sender_address2]", sendAddress2);
            map.put("[sender_address3]", sendAddress3);
            map.put("[print_assignman_code]", result.getCourierNumber());
            map.put("[print_printcode]", result.getPieceCode());
            map.put("[print_currenttime]", result.getPrintTime());
            map.put("[print_month_customer]", result.getMonthNumber());
            map.put("[goods_name]", result.getGoodsName());
            map.put("[goods_weight]", result.getGoodsWeight());
            map.put("[kg]", result.getGoodsUnit());
            map.put("[paytype]", result.getPayType());
            map.put("[recFontSize]", recFontSize);
            map.put("[sendFontSize]", sendFontSize);

            // HashMap gives no fixed key order, so if a substituted value happens to contain
            // another placeholder, whether that text is replaced too depends on iteration order.
            Iterator<String> iter = map.keySet().iterator();
            // A missing asset throws an IOException that lands in the catch below and yields
            // false.
            InputStream cpclStream = context.getResources().getAssets().open("STO_CPCL.txt");
            String data = new String(InputStreamToByte(cpclStream), "utf-8");

            while (iter.hasNext()) {
                String key = iter.next();
                String value = map.get(key);
                // String.replace swaps every occurrence of the key, so one placeholder may appear
                // several times in the template.
                data = data.replace(key, value);
            }

            // The filled text goes to c.g first; c.d and c.b follow only if it did not throw.
            c.g(data);
            c.d(); // 打印
            c.b();
            return true;
        } catch (Exception e) {
            // Only the exception message is logged; the stack trace and the exception itself are
            // not kept.
            String rsststr = "Activity_Main --> PrintSampleReceipt " + e.getMessage();
            Log.i("stolog", "汉印打印异常：" + rsststr);
        }
        return false;
    }

    /**
     * 带LOGO的打印模板
     *
     * @param result
     * @param context
     * @return
     */
    public static boolean printerHanYinWithLogo(PrintBean result, Context context) {
        // Same address splitting as printerHanYin; the differences are the blank-value
        // substitutions in the map and the two logo images.
        String recFontSize = "8";
        String receiveAddress = result.getReceiverAddress();
        String receiveAddress1 = "";
        String receiveAddress2 = "";
        String receiveAddress3 = "";
        String sendAddress1 = "";
        String sendAddress2 = "";
        String sendAddress3 = "";
        int LENGTH = 19;
        if (57 <= receiveAddress.length()) {
            LENGTH = 29;
            recFontSize = "55";
        }
        if (receiveAddress.length() > LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, LENGTH * 2);
            receiveAddress3 = receiveAddress.substring(LENGTH * 2, receiveAddress.length());
        } else if (LENGTH < receiveAddress.length() && receiveAddress.length() <= LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, receiveAddress.length());
        } else {
            receiveAddress1 = receiveAddress;
        }
        int senderAddressLentgh = 19;
        String sendAddress = result.getSendAddress();
        String sendFontSize = "8";
        if (57 <= sendAddress.length()) {
            senderAddressLentgh = 29;
            sendFontSize = "55";
        }
        if (sendAddress.length() > senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, senderAddressLentgh * 2);
            sendAddress3 = sendAddress.substring(senderAddressLentgh * 2, sendAddress.length());
        } else if (senderAddressLentgh < sendAddress.length() && sendAddress.length() <= senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, sendAddress.length());
        } else {
            sendAddress1 = sendAddress;
        }
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("[barcode]", result.getWayBillNumber());
            map.put("[orderid]", result.getOrderNumber());
            // Fields that StringUtils.isEmpty reports as empty become a single space, so their
            // placeholders are replaced by a blank rather than left as bracketed text; barcode,
            // order id, phones and print time have no such guard.
            map.put("[printMark]", StringUtils.isEmpty(result.getRemark()) ? " " : result.getRemark());
            map.put("[distributing]", StringUtils.isEmpty(result.getJbAddress()) ? " " : result.getJbAddress());
            map.put("[receiver_name]", StringUtils.isEmpty(result.getReceiveName()) ? " " : result.getReceiveName());
            map.put("[receiver_phone]", result.getReceivePhoneNumber());
            map.put("[receiver_address1]", receiveAddress1);
            map.put("[receiver_address2]", receiveAddress2);
            map.put("[receiver_address3]", receiveAddress3);
            map.put("[sender_name]", StringUtils.isEmpty(result.getSendName()) ? " " : result.getSendName());
            map.put("[sender_phone]", result.getSendPhoneNumber());
            map.put("[sender_address1]", sendAddress1);
            map.put("[sender_address2]", sendAddress2);
            map.put("[sender_address3]", sendAddress3);
            map.put("[print_assignman_code]", StringUtils.isEmpty(result.getCourierNumber()) ? " " : result.getCourierNumber());
            map.put("[print_printcode]", StringUtils.isEmpty(result.getPieceCode()) ? " " : result.getPieceCode());
            map.put("[print_currenttime]", result.getPrintTime());
            // An empty monthly customer number is shown as the fixed text 无 instead of a space.
            map.put("[print_month_customer]", StringUtils.isEmpty(result.getMonthNumber()) ? "无" : result.getMonthNumber());
            map.put("[goods_name]", StringUtils.isEmpty(result.getGoodsName()) ? " " : result.getGoodsName());
            map.put("[goods_weight]", StringUtils.isEmpty(result.getGoodsWeight()) ? " " : result.getGoodsWeight());
            // The unit placeholder is fixed to "Kg" here, ignoring the unit in the PrintBean.
            map.put("[kg]", "Kg");
            map.put("[paytype]", StringUtils.isEmpty(result.getPayType()) ? " " : result.getPayType());
            map.put("[recFontSize]", recFontSize);
            map.put("[sendFontSize]", sendFontSize);

            Iterator<String> iter = map.keySet().iterator();
            InputStream cpclStream = context.getResources().getAssets().open("STO_CPCL.txt");
            String data = new String(InputStreamToByte(cpclStream), "utf-8");

            while (iter.hasNext()) {
                String key = iter.next();
                String value = map.get(key);
                data = data.replace(key, value);
            }
            c.g(data);
            // The logo asset is opened and decoded twice, giving one separate bitmap for each of
            // the two positions below.
            Bitmap logoBitmap = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            Bitmap logoBitmap1 = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            // The images are passed after c.g has received the text and before c.d, at coordinate
            // pairs (20, 10) and (10, 1016), given as strings.
            c.a("20", "10", logoBitmap, 0);
            c.a("10", "1016", logoBitmap1, 0);
            c.d(); // 打印
            c.b();
            return true;

        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
        return false;
    }

    /**
     * Buffers an entire stream into a byte array so callers can decode it as UTF-8 in one step; an
     * empty stream yields an empty array. The stream is read one byte at a time until read returns
     * -1.
     */
    private static byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        // Closing a ByteArrayOutputStream has no effect on the array already returned by
        // toByteArray.
        bytestream.close();
        return imgdata;
    }

    /**
     * Fills a separate template with a user name and phone number, then places the supplied bitmap
     * at (80, 160) before the same c.d and c.b calls. On any exception it shows a short Toast and
     * returns false instead of logging.
     */
    public static boolean printQrCode(Context context, String userName, String userPhoneNumber, Bitmap qrBitmap) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            // These keys have no brackets, so every occurrence of the words userName and userCode
            // in the template is replaced.
            map.put("userName", userName);
            map.put("userCode", userPhoneNumber);

            Iterator<String> iter = map.keySet().iterator();
            InputStream cpclStream = context.getResources().getAssets().open("STO_CPCL_erweima.txt");
            String data = new String(InputStreamToByte(cpclStream), "utf-8");

            while (iter.hasNext()) {
                String key = iter.next();
                String value = map.get(key);
                data = data.replace(key, value);
            }

            c.g(data);
            // The caller owns qrBitmap; a null bitmap is passed straight to c.a, and what follows
            // depends on c.
            c.a("80", "160", qrBitmap, 0);

            c.d(); // 打印
            c.b();
            return true;
        } catch (Exception e) {
            Toast.makeText(context, "订单信息异常", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 新版打印模板
     *
     * @param context
     * @param result
     * @param isWithLOGO 是否打印LOGO
     * @return
     */
    public static boolean printNew(Context context, PrintBean result, boolean isWithLOGO) {
        // Unlike the older methods, no font size placeholder is filled, and the third address
        // pieces are computed but have no key in the map below.
        String receiveAddress1 = "";
        String receiveAddress2 = "";
        String receiveAddress3 = "";
        String sendAddress1 = "";
        String sendAddress2 = "";
        String sendAddress3 = "";
        int LENGTH = 29;
        String receiveAddress = result.getReceiverAddress();
        // Same thresholds as the other methods: 57 or more characters means width 29, otherwise
        // 19; the initial 29 is always overwritten.
        if (57 <= receiveAddress.length()) {
            LENGTH = 29;
        } else {
            LENGTH = 19;
        }
        if (receiveAddress.length() > LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, LENGTH * 2);
            receiveAddress3 = receiveAddress.substring(LENGTH * 2, receiveAddress.length());
        } else if (LENGTH < receiveAddress.length() && receiveAddress.length() <= LENGTH * 2) {
            receiveAddress1 = receiveAddress.substring(0, LENGTH);
            receiveAddress2 = receiveAddress.substring(LENGTH, receiveAddress.length());
        } else {
            receiveAddress1 = receiveAddress;
        }
        int senderAddressLentgh = 29;
        String sendAddress = result.getSendAddress();
        if (57 <= sendAddress.length()) {
            senderAddressLentgh = 29;
        } else {
            senderAddressLentgh = 19;
        }
        if (sendAddress.length() > senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, senderAddressLentgh * 2);
            sendAddress3 = sendAddress.substring(senderAddressLentgh * 2, sendAddress.length());
        } else if (senderAddressLentgh < sendAddress.length() && sendAddress.length() <= senderAddressLentgh * 2) {
            sendAddress1 = sendAddress.substring(0, senderAddressLentgh);
            sendAddress2 = sendAddress.substring(senderAddressLentgh, sendAddress.length());
        } else {
            sendAddress1 = sendAddress;
        }
        try {
            Map<String, String> map = new HashMap<String, String>();
            // This template is read from a different asset, so its placeholder set differs: it has
            // [thirdcode], [tran_fee] and [order_date], and no order id, goods name or courier
            // keys.
            map.put("[barcode]", result.getWayBillNumber());
            // The [thirdcode] placeholder is filled from the remark field of the PrintBean.
            map.put("[thirdcode]", result.getRemark());
            map.put("[distributing]", result.getJbAddress());
            map.put("[receiver_name]", result.getReceiveName());
            map.put("[receiver_phone]", result.getReceivePhoneNumber());
            map.put("[receiver_address1]", receiveAddress1);
            map.put("[receiver_address2]", receiveAddress2);
            map.put("[sender_name]", result.getSendName());
            map.put("[sender_phone]", result.getSendPhoneNumber());
            map.put("[sender_address1]", sendAddress1);
            map.put("[sender_address2]", sendAddress2);
            map.put("[print_currenttime]", result.getPrintTime());
            map.put("[print_month_customer]", result.getMonthNumber());
            // Values are used as returned, with no blank substitution, so any null getter result
            // here leads to the catch and false.
            map.put("[goods_weight]", result.getGoodsWeight());
            map.put("[kg]", result.getGoodsUnit());
            map.put("[paytype]", result.getPayType());
            map.put("[tran_fee]", result.getTranFee());
            map.put("[order_date]", result.getOrderDate());

            Iterator<String> iter = map.keySet().iterator();
            // Reading the template, decoding it and replacing placeholders follow the same steps
            // as in the other label methods.
            InputStream cpclStream = context.getResources().getAssets().open("STO_NEW_HY.txt");
            String data = new String(InputStreamToByte(cpclStream), "utf-8");

            while (iter.hasNext()) {
                String key = iter.next();
                String value = map.get(key);
                data = data.replace(key, value);
            }
            c.g(data);
            // Logos are optional here; with isWithLOGO false the fixed images below are still
            // placed.
            if (isWithLOGO) {
                Bitmap logoBitmap = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
                Bitmap logoBitmap1 = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
                c.a("20", "10", logoBitmap, 0);
                c.a("10", "1016", logoBitmap1, 0);
            }
            // Variable names and asset names differ: bitmapSender is decoded from receiver.jpg and
            // bitmapReceiver from sender.jpg, so positions should be matched to asset names when
            // editing the layout.
            InputStream imgInStreamSender = context.getResources().getAssets().open("receiver.jpg");
            InputStream imgInStreamReceiver = context.getResources().getAssets().open("sender.jpg");
            InputStream imgInStreamPai = context.getResources().getAssets().open("pai.jpg");
            InputStream imgInStreamKe = context.getResources().getAssets().open("ke.jpg");
            InputStream imgInStreamReceiver_ = context.getResources().getAssets().open("sender_.jpg");
            InputStream imgInStreamBzkd = context.getResources().getAssets().open("bzkd.jpg");
            Bitmap bitmapSender = BitmapFactory.decodeStream(imgInStreamSender);
            Bitmap bitmapReceiver = BitmapFactory.decodeStream(imgInStreamReceiver);
            Bitmap bitmapPai = BitmapFactory.decodeStream(imgInStreamPai);
            Bitmap bitmapBzkd = BitmapFactory.decodeStream(imgInStreamBzkd);
            Bitmap bitmapKe = BitmapFactory.decodeStream(imgInStreamKe);
            Bitmap bitmapReceiver_ = BitmapFactory.decodeStream(imgInStreamReceiver_);
            // Coordinates are (x, y) pairs passed as strings; the sender.jpg image goes at y 878
            // and 1205, the receiver.jpg image at y 282, 798 and 1090.
            c.a("400", "15", bitmapBzkd, 0);
            c.a("20", "878", bitmapReceiver, 0);
            c.a("20", "1205", bitmapReceiver, 0);
            // Only the receiver.jpg placements pass 1 as the last argument; every other image call
            // in this file passes 0.
            c.a("20", "282", bitmapSender, 1);
            c.a("20", "798", bitmapSender, 1);
            c.a("20", "1090", bitmapSender, 1);
            c.a("543", "160", bitmapPai, 0);
            c.a("543", "705", bitmapKe, 0);
            c.a("543", "1060", bitmapReceiver_, 0);
            c.d(); // 打印
            c.b();
            return true;
        } catch (Exception e) {
            // Unlike printerHanYin, failures here go to the error log under a different tag.
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
            return false;
        }
    }


}
