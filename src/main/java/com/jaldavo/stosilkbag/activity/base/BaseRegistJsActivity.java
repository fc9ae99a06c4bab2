/*
 * Connects a JavaScript page in a BridgeWebView to native features. registerHandlers maps named
 * calls from the page to native screens, Alipay authorisation and Bluetooth label printing, and
 * pushes the login JSON to the page. Answers reach the page later through named JS handlers, sent
 * by the EventBus subscribers and the send/notify methods, which all fetch the view through
 * initToolbar(). Print requests share printData and printType: a failed request stays stored, so a
 * later Bluetooth connection event replays it, and only a successful print clears it.
 * printerHelper is created in onCreate, and every print or printer-status path depends on it.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.DialogHelper;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.jaldavo.bluetoothlib.StoPrinterHelper;
import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.entity.PrintTaskBean;
import com.jaldavo.bluetoothlib.entity.PrintTrailerTaskBean;
import com.jaldavo.bluetoothlib.printer.BluetoothPrinterManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.bluetooth.SelectPrinterActivity;
import com.jaldavo.stosilkbag.activity.contacts.SelectOneUserActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.download.DownloadActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.activity.web.bridge.DataBridgeHandler;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AlipayBindBean;
import com.jaldavo.stosilkbag.module.BLEPrintResultBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.eventbus.BLEMessages;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;
import com.jaldavo.stosilkbag.module.eventbus.SelectMoreMessages;
import com.jaldavo.stosilkbag.module.eventbus.VoiceMessages;
import com.jaldavo.stosilkbag.pay.AuthUtil;
import com.jaldavo.stosilkbag.utils.Base64;
import com.jaldavo.stosilkbag.utils.GsonUtils;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.views.dialog.VoiceDialog;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRegistJsActivity extends BaseActivity {

    /**
     * The same string is used as both the extra name and its value, so the opened screen only has
     * to check whether the extra is present to know it was started for single selection.
     */
    public static final String SELECT_ONE_KEY = "SELECT_ONE";
    public static final String SELECT_MORE_KEY = "SELECT_MORE";
    /**
     * Base64 payload of the latest print request that has not yet printed successfully; null means
     * onBleEvent has nothing to replay.
     */
    private String printData;
    /**
     * Kind of document held in printData, using the same codes as the switch in printByType: 0
     * waybill, 1 transport task sheet, 2 loading list.
     */
    private int printType;
    /**
     * Null until onCreate runs; printByType, onBleEvent and checkBluetoothStatus all dereference
     * it.
     */
    private StoPrinterHelper printerHelper;
    /**
     * Reassigned on every ensureBluetoothEnabled call, so it only reflects the latest check.
     */
    private BluetoothAdapter bluetoothAdapter;
    private final String TAG = "JSWebViewActivity";

    /**
     * Supplies the bridge view for every native-to-JS message; it is called afresh for each
     * outbound callHandler, so whatever it does runs once per message.
     */
    public abstract BridgeWebView initToolbar();

    /**
     * 注册jsbridge通道.
     */
    protected void registerHandlers(BridgeWebView bridgeWebView) {
        // The incoming string is only logged; the reply is always the current login bean
        // serialised by Gson, which is the JSON text null when there is no login bean.
        bridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                Log.i(TAG, "handler = submitFromWeb, data from web = " + s);

                // 返回登录信息
                LoginBean loginBean = STOApplication.getLoginBean();
                function.onCallBack(new Gson().toJson(loginBean));
            }
        });
        // All dataBridge calls are handled entirely by DataBridgeHandler.
        bridgeWebView.registerHandler("dataBridge", new DataBridgeHandler());
        // 关闭当前界面
        bridgeWebView.registerHandler("finishBridge", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                BaseRegistJsActivity.this.finish();
            }
        });
        // 启动摄像头扫描二维码
        bridgeWebView.registerHandler("openCameraScanner", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The scan result does not come back through this callback; it arrives later as a
                // ScannerResultBean event and is forwarded by openCameraScanner to
                // openCameraScannerCallBack.
                ActivityUtils.startActivity(CameraScannerActivity.class);
            }
        });
        // 打开userId的名片详情界面
        bridgeWebView.registerHandler("openUserPage", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The string is taken as the user id exactly as given; an empty or null string
                // only shows a toast and opens nothing.
                if (TextUtils.isEmpty(s)) {
                    MyToastUtils.showInfoToast("用户id为空");
                } else {
                    PersonalCardActivity.start(context, s);
                }
            }
        });
        // 打开语音录入
        bridgeWebView.registerHandler("openVoicePage", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The recognised text returns through a VoiceMessages event handled by
                // onVoiceEvent, not through this callback.
                ActivityUtils.startActivity(VoiceDialog.class);
            }
        });
        // 打开选择单个用户的界面
        bridgeWebView.registerHandler("selectUserBridge", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // Clears the shared selection held by CreateGroupUtils before opening the picker,
                // so picks from an earlier session are not returned again; the choice comes back
                // via onSelectOneEvent.
                CreateGroupUtils.getInstance().clear();
                Intent intent = new Intent(BaseRegistJsActivity.this, SelectOneUserActivity.class);
                intent.putExtra(SELECT_ONE_KEY, SELECT_ONE_KEY);
                ActivityUtils.startActivity(intent);
            }
        });
        // 选择多个联系人的方式
        bridgeWebView.registerHandler("selectMoreUserBridge", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // Same reset as for single selection; the multi-select result arrives as a
                // SelectMoreMessages event in onSelectMoreEvent.
                CreateGroupUtils.getInstance().clear();
                Intent intent = new Intent(BaseRegistJsActivity.this, CreateGroupActivity.class);
                intent.putExtra(SELECT_MORE_KEY, SELECT_MORE_KEY);
                ActivityUtils.startActivity(intent);
            }
        });
        // 打开传入的 url
        bridgeWebView.registerHandler("openWebView", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The page's string is passed to NetWorkUtils.openUrl without any check here.
                NetWorkUtils.openUrl(context, s);
            }
        });
        // 发起支付宝绑定授权
        bridgeWebView.registerHandler("openBindAliPay", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The string from the page is passed straight to the authorisation call;
                // authListener turns the outcome into an AlipayBindBean sent to
                // onAlipayBindCallBack.
                AuthUtil.getInstance().auth(activity, s, authListener);
            }
        });

        // 打开下载界面下载传入的 url
        bridgeWebView.registerHandler("downloadWithOpenFile", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                Intent intent = new Intent(BaseRegistJsActivity.this.activity, DownloadActivity.class);
                // The URL is handed over under the extra key DOWNLOAD_URL; the string is not
                // validated here.
                intent.putExtra("DOWNLOAD_URL", s);
                ActivityUtils.startActivity(intent);
            }
        });

        bridgeWebView.registerHandler("checkBlueStatus", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // The JS callback is never used; any printer name reaches the page later through
                // blueToothBridgeCallBack.
                checkBluetoothStatus();
            }
        });
        // 点击打开打印机界面
        bridgeWebView.registerHandler("openBlueToothConnectPage", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                ActivityUtils.startActivity(SelectPrinterActivity.class);
            }
        });
        // 传打印机打印面单的数据(Base64)
        bridgeWebView.registerHandler("doPrinterWithBLE", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                // Payload and type are stored before printing so that, if no printer is connected
                // yet, onBleEvent can replay this exact request once a connection event arrives.
                printData = s;
                printType = 0;
                printByType(s, 0);
            }
        });
        // 传打印机打印运输任务单的数据(Base64)
        bridgeWebView.registerHandler("printTransportTaskSheet", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                printData = s;
                printType = 1;
                printByType(s, 1);
            }
        });
        // 传打印机打印装车清单的数据(Base64)
        bridgeWebView.registerHandler("printLoadingList", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {

                printData = s;
                printType = 2;
                printByType(s, 2);
            }
        });

        LoginBean loginBean = STOApplication.getLoginBean();
        bridgeWebView.callHandler("functionInJs", new Gson().toJson(loginBean), new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /**
     * Decodes the Base64 payload into JSON, checks Bluetooth and the printer connection, parses
     * the JSON into the bean for the given type, and prints it. The page is told the outcome
     * through onBLEPrintFinished, except when ensureBluetoothEnabled fails: then the method
     * returns with no report, and printData stays set.
     */
    private void printByType(String s, int type) {

        try {
            Log.e("http", new String(Base64.decode(s)));
            // new String(byte[]) decodes with the platform default charset; a payload that decodes
            // to no bytes is treated as bad data.
            String datas = (new String(Base64.decode(s)));

            if (TextUtils.isEmpty(datas)) {
                MyToastUtils.showInfoToast("数据错误!");
                sendBlePrintResult(false);
                return;
            }

            if (!ensureBluetoothEnabled()) {
                return;
            }

            // With no connected printer, the selection screen opens and the page gets succ false.
            // printData is kept, so connecting a printer triggers onBleEvent and the request
            // prints without the page resending it.
            if (!BluetoothPrinterManager.getInstance().isConnected()) {
                MyToastUtils.showWarnToast("请先选择打印机");
                ActivityUtils.startActivity(SelectPrinterActivity.class);
                sendBlePrintResult(false);
                return;
            }

            boolean printResult = false;
            // 0: 面单, 1: 运输任务单, 2: 装车清单
            switch (type) {
                case 0:
                    PrintBean printBean = GsonUtils.fromJson(datas, PrintBean.class);
                    printResult = printerHelper.print(printBean, false);
                    break;
                case 1:
                    PrintTaskBean printTaskBean = GsonUtils.fromJson(datas, PrintTaskBean.class);
                    printResult = printerHelper.print(printTaskBean);
                    break;
                case 2:
                    PrintTrailerTaskBean printTrailerTaskBean = GsonUtils.fromJson(datas, PrintTrailerTaskBean.class);
                    printResult = printerHelper.print(printTrailerTaskBean);
                    break;
            }
            // Only a successful print clears the stored request. For example, if type 1 prints and
            // returns false, printData keeps the payload, the page gets succ false, and the next
            // BLE event tries again.
            if (printResult) {
                printData = null;
            }
            sendBlePrintResult(printResult);
        } catch (IOException e) {
            MyToastUtils.showInfoToast("数据错误!");
            e.printStackTrace();
            sendBlePrintResult(false);
        }
    }

    /**
     * 支付宝授权结果的回调
     */
    AuthUtil.SuccessListener authListener = new AuthUtil.SuccessListener() {

        // Wraps the auth code returned by the authorisation flow into a success result for the
        // page.
        public void success(String authCode) {

            AlipayBindBean alipayBindBean = new AlipayBindBean();
            alipayBindBean.setSucc(true);
            alipayBindBean.setAuthCode(authCode);
            sendAlipayBindResult(alipayBindBean);
        }

        public void failed() {

            AlipayBindBean alipayBindBean = new AlipayBindBean();
            alipayBindBean.setSucc(false);
            // An empty auth code is set on failure, so the page always receives the authCode field
            // together with succ false.
            alipayBindBean.setAuthCode("");
            sendAlipayBindResult(alipayBindBean);
        }
    };

    /**
     * MAIN thread mode matters because callHandler drives the WebView, which Android requires to
     * be used from the main thread; the bean is the single user picked in SelectOneUserActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectOneEvent(OrganizationUserBean bean) {

        // 单选用户返回的数据(只有一条数据)
        initToolbar().callHandler("selectUserBridgeCallBack", JsonUtils.obj2Str(bean), new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /**
     * Logs the serialised selection and then sends the same JSON to selectMoreUserBridgeCallBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMoreEvent(SelectMoreMessages bean) {

        // 多选用户返回的数据
        Log.i("onSelectMoreEvent", JsonUtils.obj2Str(bean));
        initToolbar().callHandler("selectMoreUserBridgeCallBack", JsonUtils.obj2Str(bean), new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /**
     * 当用户触发当语音录入时，通过该方法调用js
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceMessages bean) {

        // 语音录入返回的数据
        initToolbar().callHandler("voiceBridgeCallBack", JsonUtils.obj2Str(bean), new CallBackFunction() {

            // Whatever the page replies to voiceBridgeCallBack is only shown as a warning toast.
            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /**
     * 扫描后得到的结果通过此方法返回到js界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openCameraScanner(ScannerResultBean bean) {

        // 二维码信息返回的数据
        initToolbar().callHandler("openCameraScannerCallBack", JsonUtils.obj2Str(bean), new CallBackFunction() {

            // The page's reply to openCameraScannerCallBack is only shown as a warning toast; the
            // scan data itself travels in the request.
            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /**
     * 蓝牙连接事件：把打印机名称回调给js，并重新执行上一次的打印
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BLEMessages ble) {

        // Syncs the helper's own connection flag with the manager before any replay, so the
        // reprint below does not treat the printer as disconnected.
        if (BluetoothPrinterManager.getInstance().isConnected()) {
            printerHelper.isConnected.set(true);
        }
        notifyBluetoothConnected(ble.bluetoohName);
        // Replays the pending request with its stored type. After a successful print printData is
        // null, so later connection events print nothing; a failed print leaves it set for the
        // next event.
        if (printData != null) {
            printByType(printData, printType);
        }
    }

    /**
     * 把支付宝绑定结果返回给js界面
     */
    public void sendAlipayBindResult(AlipayBindBean success) {

        // The bean is serialised with JsonUtils; the page's reply is only shown as a toast.
        initToolbar().callHandler("onAlipayBindCallBack", JsonUtils.obj2Str(success), new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    public void sendBlePrintResult(boolean success) {

        // The page only learns a success flag; the reason for a failure is shown natively as a
        // toast, if at all.
        BLEPrintResultBean blePrintResultBean = new BLEPrintResultBean();
        blePrintResultBean.setSucc(success);
        initToolbar().callHandler("onBLEPrintFinished", JsonUtils.obj2Str(blePrintResultBean), new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    /***
     * 通知js文件选择完成
     */
    protected void notifySelectFileFinished() {

        // No payload is sent; the empty string only signals that file selection has ended.
        initToolbar().callHandler("selectFileFinished", "", new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

                MyToastUtils.showWarnToast(s);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any bridge call that reaches printByType or checkBluetoothStatus before this line would
        // find printerHelper null.
        printerHelper = new StoPrinterHelper(activity);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key is always consumed here and the page decides what happens: the activity
        // closes only if the page replies with exactly exit. Any other reply, or none, keeps the
        // screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当手机有返回键的手机时，点击手机的返回键时调用到js返回到上一页的方法
            initToolbar().callHandler("goBack", null, new CallBackFunction() {

                @Override
                public void onCallBack(String s) {

                    if ("exit".equals(s)) {
                        finish();
                    }
                }
            });
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void checkBluetoothStatus() {

        if (ensureBluetoothEnabled()) {// 判断蓝牙是否开启

            // Uses the device record kept by BluetoothPrinterManager; if either the address or the
            // name key is missing, nothing happens and the page gets no message.
            final JSONObject jsonObject = BluetoothPrinterManager.getInstance().getConnectedDevice();
            if (jsonObject.has("address") && jsonObject.has("name")) {
                try {
                    // Already connected: marks the helper connected and sends the name at once,
                    // without reconnecting.
                    if (BluetoothPrinterManager.getInstance().isConnected()) {
                        printerHelper.isConnected.set(true);
                        notifyBluetoothConnected(jsonObject.getString("name"));
                    } else {
                        // Known but disconnected device: reconnects using the stored address and
                        // name, and tells the page only on success; a failed connection sends
                        // nothing.
                        if (!TextUtils.isEmpty(jsonObject.getString("address"))
                                && !TextUtils.isEmpty(jsonObject.getString("name"))) {
                            printerHelper.connectPrinter(jsonObject.getString("address"), jsonObject.getString("name"),
                                    new CNCBluetoothCentralManagerProtocol.ConnectCallback() {

                                        @Override
                                        public void onConnectSuccess() {

                                            try {
                                                // js界面的回调
                                                notifyBluetoothConnected(jsonObject.getString("name"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onConnectFail(String error) {

                                        }
                                    });
                        } else {
                            // The keys exist but hold empty values, so there is no printer to
                            // reconnect to and the user is sent to pick one.
                            MyToastUtils.showWarnToast("请先选择打印机");
                            ActivityUtils.startActivity(SelectPrinterActivity.class);
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error while reading the name or address is only printed, so the page
                    // is not notified.
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyBluetoothConnected(String ret) {

        // Sends the printer name as a raw string, not JSON; the page's reply is ignored.
        initToolbar().callHandler("blueToothBridgeCallBack", ret, new CallBackFunction() {

            @Override
            public void onCallBack(String s) {

            }
        });
    }

    /**
     * Returns true only when the device supports Bluetooth LE, has an adapter, and Bluetooth is
     * already switched on. Every other case shows a message or builds a prompt and returns false,
     * so callers stop there.
     */
    private boolean ensureBluetoothEnabled() {

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToastUtils.showWarnToast(getResources().getString(R.string.no_support_bluetooh));
            return false;
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Checks if Bluetooth is supported on the device.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // BluetoothManager exists from API 18 on; below that, the adapter from getDefaultAdapter
        // is kept.
        if (Build.VERSION.SDK_INT >= 18) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // 如果BluetoothAdapter为null，表示设备不支持蓝牙通讯功能
        if (bluetoothAdapter == null) {
            MyToastUtils.showWarnToast(getResources().getString(R.string.no_find_bluetooh));
            return false;
        }

        // 如果没有开启，则提示开启蓝牙
        boolean isEnabled = bluetoothAdapter.isEnabled();
        // When Bluetooth is off, a confirm listener requests enabling with
        // enableBluetoothRequestCode and a cancel listener closes this activity. The method still
        // returns false, so the current print or status check is abandoned, and the enable result
        // is not handled here.
        if (!isEnabled) {
            DialogHelper dialogHelper = new DialogHelper(this, DialogHelper.BLUETOOTH_NO_OPEN);
            dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {

                @Override
                public void onclick() {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    BaseRegistJsActivity.this.startActivityForResult(enableBtIntent, enableBluetoothRequestCode);
                }
            });
            dialogHelper.setOnCancelClickListener(new DialogHelper.OnCancelClickListener() {

                @Override
                public void onclick() {

                    BaseRegistJsActivity.this.finish();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Request code passed with ACTION_REQUEST_ENABLE; an onActivityResult override can match it to
     * recognise the Bluetooth enable answer.
     */
    public int enableBluetoothRequestCode = 101;
}
