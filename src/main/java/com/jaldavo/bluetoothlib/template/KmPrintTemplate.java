/*
 * Fills printer label templates stored as assets and hands the results to class d. Each public
 * print method builds a map from placeholder text to values taken from a PrintBean or from user
 * details. It then reads a UTF-8 template through inputStreamToByte, replaces every placeholder,
 * and passes the text to d.g. It may add bitmaps, and finishes with d.b followed by d.a. Address
 * strings are cut into fixed-width lines first, so each line fills its own placeholder. Every
 * method is static and shares no state; any exception makes a method return false, and it returns
 * true only after d.a has been reached.
 */
package com.jaldavo.bluetoothlib.template;

import KMAndroidSDK.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KmPrintTemplate {

    /**
     * Builds the map for the STO.txt template. Most empty or null bean fields become a single
     * space, so their placeholders print blank rather than staying in the text. Returns false if
     * anything throws, including a null address or a null value passed to String.replace.
     */
    public static boolean print(Context context, PrintBean postModel, boolean clean) {

        try {
            Map<String, String> map = new HashMap<>();
            map.put("[barcode]", StringUtils.isEmpty(postModel.getWayBillNumber()) ? " " : postModel.getWayBillNumber());
            map.put("[type]", StringUtils.isEmpty(postModel.getRemark()) ? " " : postModel.getRemark());
            map.put("[distributing]", StringUtils.isEmpty(postModel.getJbAddress()) ? " " : postModel.getJbAddress());
            map.put("[receiver_name]", StringUtils.isEmpty(postModel.getReceiveName()) ? " " : postModel.getReceiveName());
            // Unlike its neighbours, this value is not defaulted, so a null phone makes the later
            // replace throw and the method return false.
            map.put("[receiver_phone]", postModel.getReceivePhoneNumber());
            map.put("[number]", StringUtils.isEmpty(postModel.getCourierNumber()) ? " " : postModel.getCourierNumber());
            map.put("[code]", StringUtils.isEmpty(postModel.getPieceCode()) ? " " : postModel.getPieceCode());
            map.put("[date]", postModel.getPrintTime());
            // An empty month number prints as 无 instead of a blank.
            map.put("[Monthly]", StringUtils.isEmpty(postModel.getMonthNumber()) ? "无" : postModel.getMonthNumber());
            map.put("[Goods]", StringUtils.isEmpty(postModel.getGoodsName()) ? " " : postModel.getGoodsName());
            // A weight of "2.5" becomes "2.5KG"; an empty weight stays a single space.
            map.put("[weight]", StringUtils.isEmpty(postModel.getGoodsWeight()) ? " " : postModel.getGoodsWeight() + "KG");
            // The fee is appended with 元 unless the pay type is exactly 月结. For example, a pay
            // type "X" with fee "12" gives "X12元".
            map.put("[payType]", StringUtils.isEmpty(postModel.getPayType()) ? " " : postModel.getPayType() + ("月结".equals(postModel.getPayType()) ? "" : postModel.getTranFee() + "元"));
            // An empty flag is compared as " ", so only an exact "0" selects the 否/未实名 pair; null,
            // empty and any other value select 是/已实名.
            if ("0".equals(StringUtils.isEmpty(postModel.getIsAuth()) ? " " : postModel.getIsAuth())) {
                map.put("[Realname]", "否");
                map.put("[Realname2]", "未实名");
            } else {
                map.put("[Realname]", "是");
                map.put("[Realname2]", "已实名");
            }

            // long addresses switch to another font size and a longer line
            String receiverAddress = postModel.getReceiverAddress();
            // 18 applies unless the receiver address is longer than 36 characters, in which case
            // it becomes 28.
            int lineLength = 18;
            String receiverFontSize;
            if (receiverAddress.length() > 36) {
                receiverFontSize = "55";
                lineLength = 28;
            } else {
                receiverFontSize = "24";
            }
            map.put("[fontsize1]", receiverFontSize);
            String receiverLine1;
            String receiverLine2;
            String receiverLine3;
            if (receiverAddress.length() > lineLength) {
                receiverLine1 = receiverAddress.substring(0, lineLength);
                receiverLine2 = receiverAddress.substring(lineLength);
                receiverLine3 = "";
                if (receiverLine2.length() > lineLength) {
                    receiverLine3 = receiverLine2.substring(lineLength);
                    receiverLine2 = receiverLine2.substring(0, lineLength);
                }
            } else {
                receiverLine1 = receiverAddress;
                receiverLine2 = "";
                receiverLine3 = "";
            }
            map.put("[receiver_address1]", receiverLine1);
            map.put("[receiver_address2]", receiverLine2);
            map.put("[receiver_address3]", receiverLine3);
            map.put("[sender_name]", StringUtils.isEmpty(postModel.getSendName()) ? " " : postModel.getSendName());
            map.put("[sender_phone]", postModel.getSendPhoneNumber());

            String sendAddress = postModel.getSendAddress();
            String senderFontSize;
            // Both branches assign lineLength because the receiver block may have left it at 28;
            // without the reset, a short sender address would be split at 28.
            if (sendAddress.length() > 36) {
                senderFontSize = "55";
                lineLength = 28;
            } else {
                senderFontSize = "24";
                lineLength = 18;
            }
            map.put("[fontsize2]", senderFontSize);
            String senderLine1;
            String senderLine2;
            String senderLine3;
            // Applies the same rule as the receiver split. A 30-character sender address uses 18,
            // giving lines of 18 and 12 characters.
            if (sendAddress.length() > lineLength) {
                senderLine1 = sendAddress.substring(0, lineLength);
                senderLine2 = sendAddress.substring(lineLength);
                senderLine3 = "";
                if (senderLine2.length() > lineLength) {
                    senderLine3 = senderLine2.substring(lineLength);
                    senderLine2 = senderLine2.substring(0, lineLength);
                }
            } else {
                senderLine1 = sendAddress;
                senderLine2 = "";
                senderLine3 = "";
            }
            map.put("[sender_address1]", senderLine1);
            map.put("[sender_address2]", senderLine2);
            map.put("[sender_address3]", senderLine3);

            // the same addresses again, cut into lines of 13 characters
            String receiverPart1;
            String receiverPart2;
            String receiverPart3;
            String receiverPart4;
            String receiverPart5;
            // These lines do not depend on the font choice. The first four parts hold at most 13
            // characters each, and part 5 holds everything past 52 characters.
            if (receiverAddress.length() > 13) {
                receiverPart1 = receiverAddress.substring(0, 13);
                String receiverRest = receiverAddress.substring(13);
                receiverPart3 = "";
                receiverPart4 = "";
                receiverPart5 = "";
                if (receiverRest.length() > 13) {
                    receiverPart2 = receiverRest.substring(0, 13);
                    receiverPart3 = receiverRest.substring(13);
                    // Offsets 13, 26 and 39 are relative to the remainder after part 1. For
                    // example, a 45-character address gives parts of 13, 13, 13 and 6 characters,
                    // with part 5 empty.
                    if (receiverPart3.length() > 13) {
                        receiverPart3 = receiverRest.substring(13, 26);
                        receiverPart4 = receiverRest.substring(26);
                    }
                    // Part 4 can exceed 13 characters only if the previous check set it, which
                    // needs more than 52 characters in total.
                    if (receiverPart4.length() > 13) {
                        receiverPart4 = receiverRest.substring(26, 39);
                        receiverPart5 = receiverRest.substring(39);
                    }
                } else {
                    // For example, a 20-character address gives a 13-character part 1 and a
                    // 7-character part 2.
                    receiverPart2 = receiverRest;
                }
            } else {
                receiverPart1 = receiverAddress;
                receiverPart2 = "";
                receiverPart3 = "";
                receiverPart4 = "";
                receiverPart5 = "";
            }
            map.put("[receiver_address1_1]", receiverPart1);
            map.put("[receiver_address1_2]", receiverPart2);
            map.put("[receiver_address1_3]", receiverPart3);
            map.put("[receiver_address1_4]", receiverPart4);
            map.put("[receiver_address1_5]", receiverPart5);

            String senderPart1;
            String senderPart2;
            String senderPart3;
            String senderPart4;
            String senderPart5;
            // This mirrors the receiver split character for character.
            if (sendAddress.length() > 13) {
                senderPart1 = sendAddress.substring(0, 13);
                String senderRest = sendAddress.substring(13);
                senderPart3 = "";
                senderPart4 = "";
                senderPart5 = "";
                if (senderRest.length() > 13) {
                    senderPart2 = senderRest.substring(0, 13);
                    senderPart3 = senderRest.substring(13);
                    if (senderPart3.length() > 13) {
                        senderPart3 = senderRest.substring(13, 26);
                        senderPart4 = senderRest.substring(26);
                    }
                    if (senderPart4.length() > 13) {
                        senderPart4 = senderRest.substring(26, 39);
                        senderPart5 = senderRest.substring(39);
                    }
                } else {
                    senderPart2 = senderRest;
                }
            } else {
                senderPart1 = sendAddress;
                senderPart2 = "";
                senderPart3 = "";
                senderPart4 = "";
                senderPart5 = "";
            }
            map.put("[sender_address1_1]", senderPart1);
            map.put("[sender_address1_2]", senderPart2);
            map.put("[sender_address1_3]", senderPart3);
            map.put("[sender_address1_4]", senderPart4);
            map.put("[sender_address1_5]", senderPart5);

            // Keys come out in HashMap order, which is unspecified. Each replace call substitutes
            // every occurrence of its placeholder.
            Iterator iIt = map.keySet().iterator();
            // Resources are read through the passed Context, so the template and logo must exist
            // as assets of the calling app.
            InputStream is = context.getResources().getAssets().open("STO.txt");
            byte buffer[] = inputStreamToByte(is);
            // If inputStreamToByte returned null, this constructor throws, and the catch block
            // turns that into false.
            String str = new String(buffer, "utf-8");
            while (iIt.hasNext()) {
                String key = (String) iIt.next();
                String obj = map.get(key);
                str = str.replace(key, obj);
            }
            // The text sent to d.g has every mapped placeholder already replaced.
            d.g(str);
            Bitmap bm = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            // With clean set, the logo bitmap goes to d.a twice, with 10/15 and then 10/1016.
            // Without it, the logo is decoded but not used.
            if (clean) {
                d.a("10", "15", bm, (byte) 0);
                d.a("10", "1016", bm, (byte) 0);
            }
            // Every print path ends with d.b then d.a, after all text and bitmaps have been
            // passed.
            d.b();
            d.a();
        } catch (Exception e) {
            // Only the exception message is logged, under the tag stolog.
            Log.i("stolog", "快麦打印异常：" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Reads the stream one byte at a time until read returns -1, then returns the collected bytes.
     * On any exception it prints the stack trace and returns null. The input stream is left open
     * for the caller.
     */
    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills km_erweima.txt with the user name and id, sends it through d.g, and passes the
     * caller's bitmap to d.a.
     */
    public static boolean printQrCode(Context context, String userName, String userId, Bitmap bitmap) {
        try {
            Map<String, String> mapData = new HashMap<String, String>();
            // These keys have no brackets, so every literal "userName" or "userCode" in the
            // template is replaced.
            mapData.put("userName", userName);
            mapData.put("userCode", userId);
            Iterator it = mapData.keySet().iterator();
            InputStream is = context.getResources().getAssets().open("km_erweima.txt");
            byte[] buffer = inputStreamToByte(is);
            String str = new String(buffer, "utf-8");
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = mapData.get(key);
                str = str.replace(key, value);
            }
            d.g(str);
            // The caller's bitmap goes to d.a with the values 80 and 160; no logo is used here.
            d.a("80", "160", bitmap, (byte) 0);

            d.b();
            d.a();
            return true;
        } catch (Exception b) {
            // The failure is logged at error level, with the exception message appended.
            Log.e("HPRTSDKSample", "Activity_Main --> STexpress " + b.getMessage());
            return false;
        }
    }

    /**
     * Fills km_new.txt with a PrintBean, giving each address at most two lines. It applies no
     * defaults, so a null field makes String.replace throw, and the method returns false.
     */
    public static boolean printNew(Context context, PrintBean printBean, boolean clean){
        String add11;
        String add12;
        String receiverAddress =  printBean.getReceiverAddress();
        // long addresses use lines of 29 characters, others 19; at most two lines
        int receiverLineLength = 57 <= receiverAddress.length() ? 29 : 19;
        // Text beyond two lines is dropped. For example, a 70-character address uses 29, giving
        // lines of 0 to 29 and 29 to 58, and the last 12 characters are lost. A 40-character
        // address uses 19 and loses its last 2 characters.
        if(receiverAddress.length() > receiverLineLength * 2){
            add11 = receiverAddress.substring(0, receiverLineLength);
            add12 = receiverAddress.substring(receiverLineLength, receiverLineLength * 2);
        }else if(receiverLineLength < receiverAddress.length() && receiverAddress.length() <= receiverLineLength * 2){
            add11 = receiverAddress.substring(0, receiverLineLength);
            add12 = receiverAddress.substring(receiverLineLength, receiverAddress.length());
        }else{
            add11 = receiverAddress;
            add12 = "";
        }

        String add21;
        String add22;
        String sendAddress =  printBean.getSendAddress();
        // The sender address follows the same 57-character threshold and two-line limit as the
        // receiver address.
        int senderLineLength = 57 <= sendAddress.length() ? 29 : 19;
        if(sendAddress.length() > senderLineLength * 2){
            add21 = sendAddress.substring(0, senderLineLength);
            add22 = sendAddress.substring(senderLineLength, senderLineLength * 2);
        }else if(senderLineLength < sendAddress.length() && sendAddress.length() <= senderLineLength * 2){
            add21 = sendAddress.substring(0, senderLineLength);
            add22 = sendAddress.substring(senderLineLength, sendAddress.length());
        }else{
            add21 = sendAddress;
            add22 = "";
        }
        try {
            Map<String, String> map = new HashMap<>();
            // Values are copied as is; unlike print, empty fields are not replaced with a space.
            map.put("[barcode]", printBean.getWayBillNumber());
            map.put("[thirdcode]", printBean.getRemark());
            map.put("[distributing]", printBean.getJbAddress());
            map.put("[receiver_name]", printBean.getReceiveName());
            map.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            map.put("[receiver_address1]", add11);
            map.put("[receiver_address2]", add12);
            map.put("[sender_name]", printBean.getSendName());
            map.put("[sender_phone]", printBean.getSendPhoneNumber());
            map.put("[sender_address1]", add21);
            map.put("[sender_address2]", add22);
            map.put("[print_currenttime]", printBean.getPrintTime());
            map.put("[print_month_customer]", printBean.getMonthNumber());
            map.put("[goods_weight]", printBean.getGoodsWeight());
            map.put("[kg]", printBean.getGoodsUnit());
            map.put("[paytype]", printBean.getPayType());
            map.put("[tran_fee]", printBean.getTranFee());
            map.put("[order_date]", printBean.getOrderDate());
            // Replacement then works as in print, using this map and the km_new.txt template.
            Iterator it = map.keySet().iterator();
            InputStream is = context.getResources().getAssets().open("km_new.txt");
            byte[] buffer = inputStreamToByte(is);
            String str = new String(buffer,"utf-8");
            while(it.hasNext()){
                String key = (String) it.next();
                String value = map.get(key);
                str = str.replace(key,value);
            }
            d.g(str);
            Bitmap bm = BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            if (clean) {
                d.a("10", "15", bm, (byte) 0);
                d.a("10", "1016", bm, (byte) 0);
            }
            d.b();
            d.a();
            return true;
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
