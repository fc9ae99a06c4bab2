/*
 * Keeps one shared helper that lists bonded Bluetooth devices, runs discovery through
 * ScanDeviceHelper and listens for adapter and link broadcasts. The receiver is registered on the
 * application context, so it outlives the Activity, which is held weakly and used to start the
 * enable request. Adapter-off and link connect and disconnect broadcasts update the connection
 * state in BluetoothPrinterManager. getBondedDevices and the BLUE_TOOTH_OPENED broadcast work as a
 * pair: when Bluetooth is off, the bonded-device lookup waits until that broadcast arrives.
 */
package com.jaldavo.bluetoothlib.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothHelper {
    /**
     * Custom broadcast actions handled by the same receiver as the system Bluetooth actions:
     * BLUE_TOOTH_OPENED runs a pending bonded-device lookup, and BLUE_TOOTH_REJECT notifies the
     * reject listener.
     */
    public static final String BLUE_TOOTH_OPENED = "bluetoothOpened";
    public static final String BLUE_TOOTH_REJECT = "bluetoothReject";
    private static final String TAG = "BluetoothHelper";
    /**
     * Request code passed to startActivityForResult when asking the user to turn Bluetooth on; the
     * Activity's result handler receives it with the answer.
     */
    public static final int REQUEST_ENABLE_BT = 1001;
    private static BluetoothHelper instance;
    /**
     * Held weakly so the helper does not keep a finished Activity alive; getInstance rebinds it
     * once the reference is cleared.
     */
    private WeakReference<Activity> context;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Devices already reported, used to filter duplicates in onDeviceAdded; onDevicesChanged
     * replaces its contents and stopScan empties it.
     */
    private Set<BluetoothDevice> mDeviceSet = new HashSet<>();
    private DeviceChangeListener deviceChangeListener;
    private DeviceAddedListener deviceAddedListener;
    private BluetoothRejectListener bluetoothRejectListener;
    private BluthoothStateChangeListener bluthoothStateChangeListener;
    private ScanDeviceHelper scanDeviceHelper;
    /**
     * -1 means nothing is pending; 0 means a bonded-device lookup is waiting for the
     * BLUE_TOOTH_OPENED broadcast.
     */
    private int actionWhenReceiveBroadcast = -1;

    private BroadcastReceiver registerReceiver;
    /**
     * Name from the last ACL_CONNECTED broadcast, used to ignore disconnects of other devices.
     */
    private String lastConnectedDeviceName;

    private BluetoothHelper(Activity context) {
        this.context = new WeakReference<>(context);

    }

    private void onDeviceAdded(BluetoothDevice dev) {
        // HashSet.add returns false for a device already present, so each device is reported once
        // until the set is cleared; with no listener set the device is not recorded either,
        // because the check short-circuits first.
        if (deviceAddedListener != null && mDeviceSet.add(dev)) {//是新的设备
            deviceAddedListener.onDeviceAdded(dev);
        }
    }

    private void onDevicesChanged(Set<BluetoothDevice> deviceSet) {
        // A null set is ignored; otherwise it becomes the whole known set and replaces earlier
        // scan results.
        if (deviceSet != null) {
            mDeviceSet.clear();
            mDeviceSet.addAll(deviceSet);
            if (deviceChangeListener != null) {
                deviceChangeListener.onDeviceChange(deviceSet);
            }
        }
    }


    /**
     * 创建一个新的
     */
    public static BluetoothHelper newInstance(Activity context) {
        init(context);
        return instance;
    }

    private static void init(Activity context) {
        // The old receiver is moved onto the new instance so that unRegisterBluetoothBroadcast can
        // remove it before a fresh one is registered; without this, each newInstance call would
        // leave one more receiver running on the application context.
        BluetoothHelper old = instance;
        instance = new BluetoothHelper(context);
        if (old != null) {
            instance.registerReceiver = old.registerReceiver;
        }
        instance.unRegisterBluetoothBroadcast();
        instance.registerBluetoothBroadcast();
        // The scan helper is built after the receiver and uses the Activity bound in the
        // constructor.
        instance.initScanDeviceHelper();
    }


    public static BluetoothHelper getInstance(Activity context) {
        // The context is used on the first call, or to rebind the helper once the earlier
        // Activity is gone.
        if (instance == null) {
            init(context);
        } else if (instance.context.get() == null) {
            instance.context = new WeakReference<>(context);
        }
        return instance;
    }

    private void initScanDeviceHelper() {

        scanDeviceHelper = new ScanDeviceHelper(context.get(), new ScanDeviceHelper.DeviceAddedListener() {
            @Override
            public void onDeviceAdded(BluetoothDevice dev) {
                BluetoothHelper.this.onDeviceAdded(dev);
            }
        });
    }


    /**
     * @return 当前手机是否支持蓝牙功能
     */
    public boolean isSupportBluetooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (mBluetoothAdapter == null)
            return false;
        else return true;
    }

    /**
     * 开启蓝牙功能
     */
    private boolean enableBluetooth() {
        // When the adapter is off, this starts the system enable dialog and returns false at once;
        // the user's answer arrives later, not within this call.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.get().startActivityForResult(intent, REQUEST_ENABLE_BT);
            return false;
        }
        return true;
    }

    /**
     * 注册一个蓝牙状态监听广播
     */
    private void registerBluetoothBroadcast() {
        registerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                            case BluetoothAdapter.STATE_OFF:
                                // With the adapter fully off, no printer link can remain, so the
                                // shared connection state is cleared.
                                BluetoothPrinterManager.getInstance().setDisconnected();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Log.d(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Log.d(TAG, "STATE_ON 手机蓝牙开启");
                                if (bluthoothStateChangeListener != null) {
                                    bluthoothStateChangeListener.onBluthoothStaeChange(false);
                                }
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.d(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");
                                if (bluthoothStateChangeListener != null) {
                                    bluthoothStateChangeListener.onBluthoothStaeChange(true);
                                }
                                break;
                        }
                        break;
                    case BLUE_TOOTH_OPENED:
                        if (actionWhenReceiveBroadcast == 0) {
                            getBondedDevices();
                        }
                        break;
                    case BLUE_TOOTH_REJECT:
                        if (bluetoothRejectListener != null) {
                            bluetoothRejectListener.onBluetoothReject();
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // The name is kept so that a later ACL_DISCONNECTED can be matched to this
                        // device.
                        lastConnectedDeviceName = device.getName();
                        BluetoothPrinterManager.getInstance().setConnected(device.getName(), device.getAddress());
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        BluetoothDevice device1 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Only a disconnect from the device named in the last ACL_CONNECTED clears
                        // the state; other devices, and devices with an empty name, leave it
                        // unchanged.
                        if (!TextUtils.isEmpty(device1.getName()) && device1.getName().equals(lastConnectedDeviceName)) {
                            BluetoothPrinterManager.getInstance().setDisconnected();
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BLUE_TOOTH_OPENED);
        filter.addAction(BLUE_TOOTH_REJECT);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // Registered on the application context rather than the Activity, so it keeps receiving
        // after the Activity is destroyed, until unRegisterBluetoothBroadcast runs.
        context.get().getApplicationContext().registerReceiver(registerReceiver, filter);
    }

    /**
     * 注销广播
     */
    private void unRegisterBluetoothBroadcast() {
        if (registerReceiver != null) {
            context.get().getApplicationContext().unregisterReceiver(registerReceiver);
            registerReceiver = null;
        }
    }


    /**
     * 获取已经绑定的打印机的地址和名字
     */
    public void getBondedDevices() {
        // If Bluetooth is on, the bonded set goes to the change listener right away; otherwise the
        // flag makes the BLUE_TOOTH_OPENED case repeat this call.
        if (enableBluetooth()) {
            //如果已经打开蓝牙
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            onDevicesChanged(bondedDevices);
        } else {
            actionWhenReceiveBroadcast = 0;
        }
    }

    /**
     * 扫蓝牙
     */
    public void scanDevice() {
        scanDeviceHelper.scanDevice();
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        scanDeviceHelper.stopScan();
        // Clearing the set lets the next scan report the same devices again as new.
        mDeviceSet.clear();
    }


    public void setDeviceChangeListener(DeviceChangeListener deviceChangeListener) {
        this.deviceChangeListener = deviceChangeListener;
    }

    public void setDeviceAddedListener(DeviceAddedListener deviceAddedListener) {
        this.deviceAddedListener = deviceAddedListener;
    }

    public void setBluetoothRejectListener(BluetoothRejectListener bluetoothRejectListener) {
        this.bluetoothRejectListener = bluetoothRejectListener;
    }


    public void setDiscoveryFinishedListener(ScanDeviceHelper.DiscoveryFinishedListener discoveryFinishedListener) {
        scanDeviceHelper.setDiscoveryFinishedListener(discoveryFinishedListener);
    }


    public List<BluetoothDevice> getMyBondBluetooth() {
        return scanDeviceHelper.getBondBluetooth();
    }


    public void setBluthoothStateChangeListener(BluthoothStateChangeListener bluthoothStateChangeListener) {
        this.bluthoothStateChangeListener = bluthoothStateChangeListener;
    }

    public interface DeviceChangeListener {
        void onDeviceChange(Set<BluetoothDevice> deviceSet);
    }

    public interface DeviceAddedListener {
        void onDeviceAdded(BluetoothDevice dev);
    }

    public interface BluetoothRejectListener {
        void onBluetoothReject();
    }

    public interface BluthoothStateChangeListener {
        /**
         * 蓝牙开启状态变化
         */
        void onBluthoothStaeChange(boolean isTurnOn);
    }


}
