/*
 * Drives Bluetooth printing end to end: SelectPrinterActivity lists bonded and discovered devices,
 * a tap connects through BluetoothPrinterManager, and JSWebViewActivity's BridgeWebView takes
 * print calls from the page and reports each result back as onBLEPrintFinished. Each printer
 * family has a recorded command list; bluetoothOn clears them all and disconnects the manager
 * before every test, since both are static and would otherwise carry over. Print jobs are Base64
 * JSON of the three beans filled once in the static block. Tests compare the page's results and
 * the recorded commands to tell which family prints which document.
 */
package com.jaldavo.stosilkbag.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.entity.PrintTaskBean;
import com.jaldavo.bluetoothlib.entity.PrintTrailerTaskBean;
import com.jaldavo.bluetoothlib.manager.KmManager;
import com.jaldavo.bluetoothlib.printer.BluetoothPrinterManager;
import com.jaldavo.bluetoothlib.printer.PrinterType;
import com.jaldavo.stosilkbag.AppTest;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.bluetooth.SelectPrinterActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.module.eventbus.BLEMessages;
import com.jaldavo.stosilkbag.utils.Base64;
import com.jaldavo.stosilkbag.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Pick a Bluetooth printer, connect through its family's factory, print the three documents. */
public class PrinterTest extends AppTest {

    /**
     * The default adapter, enabled in bluetoothOn; tests switch it off or set its bonded devices
     * through its shadow.
     */
    private BluetoothAdapter adapter;

    @Before
    public void bluetoothOn() {
        // Declares Bluetooth LE so code that checks the feature sees the host as capable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothPrinterManager.getInstance().setDisconnected();
        HPRTAndroidSDKA300.c.recorded().clear();
        KMAndroidSDK.d.recorded().clear();
        com.qr.a.a_2.recorded().clear();
        com.qr.a_2.recorded().clear();
        com.d.a.a.session.BplDriver.recorded().clear();
    }

    /** A device as Robolectric's Bluetooth reports it; class 0x0680 is an imaging printer. */
    private static BluetoothDevice device(String name, String address, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // BluetoothClass is built by reflection from the raw class value.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    private void bond(BluetoothDevice... devices) {
        // Replaces the whole bonded set on each call, so the last call decides what the printer
        // screen lists.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(devices)));
    }

    private static void found(BluetoothDevice device) {
        // Announces a device the way a discovery broadcast would.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        waitFor(() -> true);
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private static List<View> rows(SelectPrinterActivity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        View root = screen.getWindow().getDecorView();
        // RecyclerView creates its child rows only once laid out, so the window is measured and
        // laid out at 720 by 1280 before children are counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the first bonded printer and lets the connection (made on a worker thread) come back. */
    private static SelectPrinterActivity connectFirstBonded(SelectPrinterActivity screen) {
        // The toast is reset so the wait below ends only on a toast from this connection or on the
        // screen finishing.
        ShadowToast.reset();
        rows(screen, R.id.rv_pairedDevice).get(0).findViewById(R.id.llItem).performClick();
        // Success closes the screen and failure shows a toast, so either one ends the wait.
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void printerScreenListsBondedAndDiscoveredPrinters() {
        bond(device("KM-300S-01", "00:11:22:33:44:01", 0x0680));
        SelectPrinterActivity screen = Robolectric.buildActivity(SelectPrinterActivity.class).setup().get();
        found(device("QR-386A-02", "00:11:22:33:44:02", 0x0680));
        found(device("QR-386A-02", "00:11:22:33:44:02", 0x0680));
        found(device("BTP-P32-03", "00:11:22:33:44:03", 0x0200)); // a phone
        found(device("Canon-04", "00:11:22:33:44:04", 0x0680));   // not a printer the app knows

        // Discovery lists the QR device once despite two broadcasts, and lists neither the
        // phone-class device nor the unknown name.
        List<View> bonded = rows(screen, R.id.rv_pairedDevice);
        assertEquals(1, bonded.size());
        assertEquals("KM-300S-01", text(bonded.get(0), R.id.tvPrinterName));
        List<View> discovered = rows(screen, R.id.rv_discoverDevice);
        assertEquals(1, discovered.size());
        // A discovered row shows the name and the address joined by a semicolon.
        assertEquals("QR-386A-02;00:11:22:33:44:02", text(discovered.get(0), R.id.tvBlueTooth));
    }

    /**
     * Collects every BLEMessages posted on the default EventBus while registered; the test
     * unregisters it in finally so later tests keep no stale subscriber.
     */
    public static class Posted {
        final List<BLEMessages> messages = new ArrayList<>();

        @Subscribe
        public void on(BLEMessages message) {
            messages.add(message);
        }
    }

    @Test
    public void connectingPicksTheFactoryByNameAndPostsTheConnection() {
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            bond(device("KM-300S-01", "00:11:22:33:44:01", 0x0680));
            SelectPrinterActivity screen = connectFirstBonded(
                    Robolectric.buildActivity(SelectPrinterActivity.class).setup().get());

            assertTrue(screen.isFinishing());
            assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
            BluetoothPrinterManager manager = BluetoothPrinterManager.getInstance();
            assertTrue(manager.isConnected());
            // The KM-300S name picks PrinterType.KM300, whose factory builds a KmManager.
            assertEquals(PrinterType.KM300, manager.getPrinterType());
            assertTrue(manager.getSelectedPrinterFactory().createBluetoothCentralManager() instanceof KmManager);
            // Exactly one connection message, carrying the tapped device's name and address.
            assertEquals(1, posted.messages.size());
            assertEquals("KM-300S-01", posted.messages.get(0).bluetoohName);
            assertEquals("00:11:22:33:44:01", posted.messages.get(0).bluthAddress);
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }

    @Test
    public void unknownModelIsRefusedAndTheConnectedPrinterJustClosesTheScreen() {
        bond(device("HM-B200-01", "00:11:22:33:44:05", 0x0680));
        SelectPrinterActivity screen = connectFirstBonded(
                Robolectric.buildActivity(SelectPrinterActivity.class).setup().get());
        // HM-B200 is not recognised: a toast, the screen stays open and nothing connects.
        assertEquals("不支持的打印机", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(BluetoothPrinterManager.getInstance().isConnected());

        bond(device("QR-488-01", "00:11:22:33:44:06", 0x0680));
        // Connects a QR-488 so the next printer screen opens with a printer already connected.
        connectFirstBonded(Robolectric.buildActivity(SelectPrinterActivity.class).setup().get());
        // back on the screen, the connected printer is named; tapping it closes without reconnecting
        ShadowToast.reset();
        screen = Robolectric.buildActivity(SelectPrinterActivity.class).setup().get();
        assertEquals("当前连接设备：QR-488-01", ((TextView) screen.findViewById(R.id.tv_unpairedDevice)).getText().toString());
        // Tapping the connected device's row finishes the screen without a toast, so no new
        // connection was tried.
        rows(screen, R.id.rv_pairedDevice).get(0).findViewById(R.id.llItem).performClick();
        assertTrue(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static String base64Json(Object bean) {
        // Base64 of the bean's Gson JSON in the platform charset, the form the bridge handlers
        // take.
        return Base64.encodeBytes(GsonUtils.toJson(bean).getBytes());
    }

    private static final PrintBean WAYBILL = new PrintBean();
    private static final PrintTaskBean TASK = new PrintTaskBean();
    private static final PrintTrailerTaskBean LOADING = new PrintTrailerTaskBean();

    static {
        WAYBILL.setWayBillNumber("773012345678");
        WAYBILL.setReceiveName("李四");
        WAYBILL.setReceivePhoneNumber("13255555555");
        WAYBILL.setReceiverAddress("上海市青浦区华志路1685号");
        WAYBILL.setSendName("王五");
        WAYBILL.setSendPhoneNumber("13812345678");
        WAYBILL.setSendAddress("杭州市西湖区文三路100号");
        WAYBILL.setGoodsWeight("1.5");
        WAYBILL.setPrintTime("2024-05-18 10:00");
        TASK.setShipmentNo("84190000010");
        TASK.setShipmentType("自有正班");
        TASK.setShipmentName("长沙-上海(四班车)");
        TASK.setOriginName("长沙转运中心");
        TASK.setPlanDepartureTime("2024-05-18 08:00");
        TASK.setVehicleNo("沪A88888");
        PrintTaskBean.ShipmentStopBean stop = new PrintTaskBean.ShipmentStopBean();
        stop.setStopName("上海青浦分拨");
        stop.setPlanArrivalTime("2024-05-18 20:00");
        stop.setPlanDepartureTime("-");
        TASK.setShipmentStop(Collections.singletonList(stop));
        LOADING.setShipmentNo("84190000011");
        LOADING.setShipmentName("长沙-上海(四班车)");
        LOADING.setTrailerNo("沪A66666");
    }

    /** The page calls one of the bridge's print handlers with Base64 JSON. */
    private static void pagePrints(BridgeWebView web, String handler, Object bean) throws Exception {
        // Builds the message the page side would send, naming the handler and its data, then idles
        // the main looper so the handler runs before results are read.
        web.dispatchMessageFromPage(new JSONObject().put("handlerName", handler).put("data", base64Json(bean)).toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page was told of its prints, oldest first. */
    private static List<Boolean> printResults(BridgeWebView web) throws Exception {
        List<Boolean> results = new ArrayList<>();
        // Sent messages are read in order; only onBLEPrintFinished ones count, each with an isSucc
        // flag in its data.
        for (String message : web.getSentMessages()) {
            JSONObject json = new JSONObject(message);
            if ("onBLEPrintFinished".equals(json.optString("handlerName"))) {
                results.add(new JSONObject(json.getString("data")).getBoolean("isSucc"));
            }
        }
        return results;
    }

    private static boolean hasBarcode(List<String> sent, String code) {
        for (String command : sent) {
            // A barcode line counts only if it starts with BARCODE and holds the number somewhere
            // in it.
            if (command.startsWith("BARCODE") && command.contains(code)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void printsWaybillTaskSheetAndLoadingListThroughEachFamily() throws Exception {
        // The web view of a set-up JSWebViewActivity, whose bridge handlers pagePrints calls.
        BridgeWebView web = Robolectric.buildActivity(JSWebViewActivity.class).setup().get().findViewById(R.id.webView);
        // The arrays are index-aligned: entry i of each names one family's printer, its recorded
        // command list and what it is expected to print.
        String[] printers = {"HM-A350-01", "KM-300S-01", "QR-386A-01", "BTP-P32-01", "QR-488-01"};
        List<?>[] sentTo = {HPRTAndroidSDKA300.c.recorded(), KMAndroidSDK.d.recorded(), com.qr.a.a_2.recorded(),
                com.d.a.a.session.BplDriver.recorded(), com.qr.a_2.recorded()};
        // the families with a waybill template, and those with the task sheet and loading list templates
        boolean[] waybill = {true, true, true, true, false};
        // A false entry means the page hears the print failed and none of that document's content
        // reaches the family's commands; QR-488-01 has no waybill but both sheets, while
        // QR-386A-01 prints all three.
        boolean[] sheets = {false, false, true, false, true};
        for (int i = 0; i < printers.length; i++) {
            // Each round disconnects and bonds only its own printer, so the waybill print opens
            // the printer screen and the first bonded row is this round's printer; the address
            // ends 10 for i 0 through 14 for i 4.
            BluetoothPrinterManager.getInstance().setDisconnected();
            bond(device(printers[i], "00:11:22:33:44:1" + i, 0x0680));
            pagePrints(web, "doPrinterWithBLE", WAYBILL);
            // no printer yet: the printer screen opens, and the waybill goes out once one is connected
            connectFirstBonded((SelectPrinterActivity) open(nextStarted(1000)));
            pagePrints(web, "printTransportTaskSheet", TASK);
            pagePrints(web, "printLoadingList", LOADING);

            // Earlier rounds' results stay in the same web view, so only the last three, waybill,
            // task sheet and loading list, are compared.
            List<Boolean> results = printResults(web);
            assertEquals(printers[i], Arrays.asList(waybill[i], sheets[i], sheets[i]),
                    results.subList(results.size() - 3, results.size()));
            @SuppressWarnings("unchecked")
            List<String> sent = new ArrayList<>((List<String>) sentTo[i]);
            // The family's commands joined with newlines, so each text check can search all of
            // them at once.
            String all = String.join("\n", sent);
            // The waybill is recognised by its barcode number, both addresses and the receiver's
            // name-and-phone line.
            assertEquals(printers[i], waybill[i], hasBarcode(sent, "773012345678"));
            assertEquals(printers[i], waybill[i], all.contains("上海市青浦区华志路1685号")
                    && all.contains("杭州市西湖区文三路100号") && all.contains("李四 13255555555"));
            // Each sheet check needs its barcode and all its texts together, so a partial print
            // counts as not printed.
            assertEquals(printers[i], sheets[i], hasBarcode(sent, "84190000010") && all.contains("始发站点:长沙转运中心")
                    && all.contains("上海青浦分拨") && all.contains("沪A88888"));
            assertEquals(printers[i], sheets[i], hasBarcode(sent, "84190000011") && all.contains("沪A66666"));
        }
    }

    @Test
    public void printingWithNoPrinterConnectedAsksToConnect() throws Exception {
        BridgeWebView web = Robolectric.buildActivity(JSWebViewActivity.class).setup().get().findViewById(R.id.webView);
        pagePrints(web, "printLoadingList", LOADING);
        // With no printer connected the print fails at once: a toast, the printer screen, and a
        // false result.
        assertEquals("请先选择打印机", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectPrinterActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertEquals(Collections.singletonList(false), printResults(web));

        // with Bluetooth off it asks to turn it on first
        shadowOf(adapter).setEnabled(false);
        pagePrints(web, "printLoadingList", LOADING);
        assertEquals("蓝牙未打开，请先打开蓝牙",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog starts the system's enable-Bluetooth request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted(1000).getAction());
        // The Bluetooth-off path reports no second result, so the count stays at the first false.
        assertEquals(1, printResults(web).size());
        // Neither QR family received any command.
        assertTrue(com.qr.a.a_2.recorded().isEmpty() && com.qr.a_2.recorded().isEmpty());
    }

    @Test
    public void btpWaybillKeepsEveryCharacterOfALongAddress() throws Exception {
        BridgeWebView web = Robolectric.buildActivity(JSWebViewActivity.class).setup().get().findViewById(R.id.webView);
        String address = "上海市青浦区华志路1685号申通快递总部大楼三层东侧收发室";
        // A JSON round trip copies WAYBILL so changing the address leaves the shared bean as it
        // was.
        PrintBean bill = GsonUtils.fromJson(GsonUtils.toJson(WAYBILL), PrintBean.class);
        bill.setReceiverAddress(address);
        bond(device("BTP-P32-01", "00:11:22:33:44:13", 0x0680));
        pagePrints(web, "doPrinterWithBLE", bill);
        connectFirstBonded((SelectPrinterActivity) open(nextStarted(1000)));

        // the customer copy cuts the receiver address into rows of 14
        List<String> sent = new ArrayList<>(com.d.a.a.session.BplDriver.recorded());
        // The 29-character address splits into 14, 14 and the single last character, drawn in font
        // 55 at y 798, 818 and 835.
        assertTrue(sent.contains("TEXT 40,798 font=55 " + address.substring(0, 14)));
        assertTrue(sent.contains("TEXT 40,818 font=55 " + address.substring(14, 28)));
        assertTrue(sent.contains("TEXT 40,835 font=55 " + address.substring(28)));
    }

    @Test
    public void connectingAnotherPrinterDoesNotPrintTheLastJobAgain() throws Exception {
        BridgeWebView web = Robolectric.buildActivity(JSWebViewActivity.class).setup().get().findViewById(R.id.webView);
        bond(device("QR-386A-01", "00:11:22:33:44:10", 0x0680));
        pagePrints(web, "printLoadingList", LOADING);
        connectFirstBonded((SelectPrinterActivity) open(nextStarted(1000)));
        // The job fails with no printer, then prints once one connects: false then true.
        assertEquals(Arrays.asList(false, true), printResults(web));

        bond(device("QR-386A-02", "00:11:22:33:44:11", 0x0680));
        // Connecting a second printer adds no result, so the finished job is not sent again.
        connectFirstBonded(Robolectric.buildActivity(SelectPrinterActivity.class).setup().get());
        assertEquals(Arrays.asList(false, true), printResults(web));
    }
}
