/*
 * Holds printer state for the whole process: a registry mapping model-name prefixes to factories
 * and type codes, the factory chosen for the current printer, the name and address of the current
 * connection, and a single-thread pool for print work. Lookups match a device name against the
 * registered prefixes, so a key such as "QR380" serves every device name that starts with it. The
 * Bluetooth broadcast handling sets the connection fields, and getPrinterType and
 * getConnectedDevice read them back. Printers must be registered first, or selectPrinterFactory
 * stores null and getPrinterType returns 0.
 */
package com.jaldavo.bluetoothlib.printer;

import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙打印机管理
 */
public class BluetoothPrinterManager {
    private static BluetoothPrinterManager printerManager;
    /**
     * Keyed by model-name prefix; when a device name starts with two registered prefixes, HashMap
     * iteration order decides which one wins.
     */
    private HashMap<String, CNCPrinterFactory> printerFactories = new HashMap<>();

    private HashMap<String, Integer> name2Type = new HashMap<>();

    private CNCPrinterFactory selectedPrinterFactory;

    private ExecutorService printPool;
    private boolean isConnected;
    private String connectedName;
    private String connectedAddress;


    private BluetoothPrinterManager() {
        // A single worker thread runs print tasks one at a time, in the order they are submitted.
        printPool = Executors.newSingleThreadExecutor();
        isConnected = false;
        connectedName = "";
        connectedAddress = "";
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BluetoothPrinterManager getInstance() {
        if (printerManager == null) {
            printerManager = new BluetoothPrinterManager();
        }

        return printerManager;
    }


    /**
     * 注册一个打印机
     */
    public void registerPrinter(String printerModelName, CNCPrinterFactory printerFactory, int type) {
        // Empty names are rejected because every name starts with the empty string, so such a key
        // would match any device in getPrinter.
        if (printerModelName == null || printerModelName.length() < 1 || printerFactory == null)
            throw new IllegalArgumentException("printerModelName or AbstractPrinterFactory can't be null");
        printerFactories.put(printerModelName, printerFactory);
        name2Type.put(printerModelName, type);
    }

    /**
     * 根据设备打印机名称注销设备
     */
    public void unregisterPrinter(String printerModelName) {
        if (printerModelName == null || printerModelName.length() < 1)
            throw new IllegalArgumentException("printerModelName  can't be empty");
        printerFactories.remove(printerModelName);
    }

    /**
     * 获取一个用于管理打印机的工厂，根据  打印机名字进行区分，
     */
    public CNCPrinterFactory getPrinter(String printerModelName) {
        // Returns the factory of the first registered prefix the given name starts with; for
        // example, key "KM300" matches "KM300-1234".
        for (String start : printerFactories.keySet()) {
            if (printerModelName.startsWith(start)) {
                return printerFactories.get(start);
            }
        }
        return null;
    }

    /**
     * 选择打印机
     */
    public void selectPrinterFactory(String printerModelName) {
        // Stores null when no registered prefix matches.
        selectedPrinterFactory = getPrinter(printerModelName);
    }

    public CNCPrinterFactory getSelectedPrinterFactory() {
        return selectedPrinterFactory;
    }

    /**
     * 是否已经连接上打印机
     */
    public boolean isConnected() {
        return isConnected;
    }


    /**
     * 设置打印机蓝牙已连接
     */
    public void setConnected(String connectedName, String address) {
        isConnected = true;
        this.connectedName = connectedName;
        this.connectedAddress = address;
    }

    /**
     * 设置打印机蓝牙断开连接
     */
    public void setDisconnected() {
        isConnected = false;
        this.connectedName = "";
        this.connectedAddress = "";
    }


    /**
     * 获取已经注册了的打印机
     */
    public Set<String> getRegisterDevices() {
        // Returns the map's live key view, so later register and unregister calls show through it.
        return printerFactories.keySet();
    }


    /**
     * 获取已连接打印机的名字和地址
     */
    public JSONObject getConnectedDevice() {
        // When disconnected, both fields are empty strings, so the JSON still holds both keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", connectedAddress);
            jsonObject.put("name", connectedName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取打印机类型
     */
    public int getPrinterType() {
        Set<Map.Entry<String, Integer>> entries = name2Type.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            // Uses the same prefix matching as getPrinter, against the connected name. With no
            // connection the name is empty and no non-empty key matches, so 0 is returned, the
            // same value as PrinterType.HMA350.
            if (connectedName.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return 0;
    }

    /**
     * 获取打印机线程池
     */
    public ExecutorService getPrintPool() {
        return printPool;
    }


    /**
     * 是否已经注册了打印机
     */
    public boolean isRegistered() {
        return printerFactories.size() > 0;
    }
}
