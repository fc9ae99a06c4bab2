/*
 * Wraps the platform Bluetooth adapter for device discovery. scanDevice registers one broadcast
 * receiver for found-device and discovery-finished events, then restarts discovery. The receiver
 * passes each event to whichever listener is set when the event arrives. stopScan cancels
 * discovery and unregisters the receiver, and getBondBluetooth reads already bonded devices
 * without scanning. The receiver field keeps registration to one at a time, so scanDevice may be
 * called repeatedly, but each registration must be ended by stopScan.
 */
package com.jaldavo.bluetoothlib.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Runs Bluetooth discovery for BluetoothHelper and hands each found device to its listener.
 */
public class ScanDeviceHelper {
    private Context context;
    /**
     * Read once at construction and null on hardware without Bluetooth; scanDevice then returns at
     * once and getBondBluetooth returns an empty list.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private DeviceAddedListener deviceAddedListener;
    private DiscoveryFinishedListener discoveryFinishedListener;
    private BroadcastReceiver scanReceiver;

    public ScanDeviceHelper(Context context, DeviceAddedListener deviceAddedListener) {
        // Keeps the application context, so registering the receiver does not tie it to an
        // activity's lifetime.
        this.context = context.getApplicationContext();
        this.deviceAddedListener = deviceAddedListener;
    }

    /**
     * 开始扫描，扫到的设备逐个回调
     */
    public void scanDevice() {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (scanReceiver == null) {
            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null && deviceAddedListener != null) {
                            deviceAddedListener.onDeviceAdded(device);
                        }
                    } else if (discoveryFinishedListener != null) {
                        discoveryFinishedListener.onDiscoveryFinished();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(scanReceiver, filter);
        }
        // Cancelling a discovery already in progress makes each call start a fresh one.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    /**
     * 已配对的设备
     */
    public List<BluetoothDevice> getBondBluetooth() {
        List<BluetoothDevice> devices = new ArrayList<>();
        Set<BluetoothDevice> bonded = mBluetoothAdapter == null ? null : mBluetoothAdapter.getBondedDevices();
        if (bonded != null) {
            devices.addAll(bonded);
        }
        return devices;
    }

    public void setDiscoveryFinishedListener(DiscoveryFinishedListener discoveryFinishedListener) {
        this.discoveryFinishedListener = discoveryFinishedListener;
    }

    public interface DeviceAddedListener {
        void onDeviceAdded(BluetoothDevice dev);
    }

    public interface DiscoveryFinishedListener {
        void onDiscoveryFinished();
    }
}
