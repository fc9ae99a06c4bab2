/*
 * Screens drive scanning through startScan and stopScan, then connectPrinter, then one of the
 * print overloads. Each print overload wraps a template choice in a Callable and hands it to the
 * private print, which refuses work until isConnected is set and blocks the caller until the job's
 * boolean comes back. The printer type is read inside the job, so the template follows whatever
 * type the manager reports when the job runs.
 */
package com.jaldavo.bluetoothlib;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.entity.PrintTaskBean;
import com.jaldavo.bluetoothlib.entity.PrintTrailerTaskBean;
import com.jaldavo.bluetoothlib.printer.BluetoothHelper;
import com.jaldavo.bluetoothlib.printer.BluetoothPrinterManager;
import com.jaldavo.bluetoothlib.printer.PrinterType;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.template.BtpPrintTemplate;
import com.jaldavo.bluetoothlib.template.HanYPrintTemplate;
import com.jaldavo.bluetoothlib.template.KmPrintTemplate;
import com.jaldavo.bluetoothlib.template.QrPrintTemplate;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What a screen uses for printing: scans and lists devices through BluetoothHelper, connects
 * through the factory registered for the device name, and prints with the template of the
 * connected printer's type on BluetoothPrinterManager's print thread.
 */
public class StoPrinterHelper {
    /**
     * Prints only go out while this is set. connectPrinter sets it; a screen that finds the
     * manager already connected sets it itself.
     */
    public AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Kept so the templates can be given a context when a job runs.
     */
    private Activity activity;
    private BluetoothHelper bluetoothHelper;

    public StoPrinterHelper(Activity activity) {
        this.activity = activity;
        // Each helper gets its own BluetoothHelper, and the scan listener set in startScan belongs
        // to that instance.
        bluetoothHelper = BluetoothHelper.newInstance(activity);
    }

    public void startScan(BluetoothHelper.DeviceAddedListener deviceAddedListener) {
        // The listener is set before scanDevice, so devices reported once scanning begins reach
        // the new listener.
        bluetoothHelper.setDeviceAddedListener(deviceAddedListener);
        bluetoothHelper.scanDevice();
    }

    public void stopScan() {
        bluetoothHelper.stopScan();
    }

    public List<BluetoothDevice> getMyBondBluetooth() {
        return bluetoothHelper.getMyBondBluetooth();
    }

    /**
     * 连接打印机：按名字选出注册的打印机工厂，连上后记下名字和地址
     */
    public void connectPrinter(final String address, final String name, final CNCBluetoothCentralManagerProtocol.ConnectCallback connectCb) {
        final BluetoothPrinterManager manager = BluetoothPrinterManager.getInstance();
        // An empty name, or one with no registered printer, fails at once through connectCb
        // without touching the current selection or isConnected.
        if (TextUtils.isEmpty(name) || manager.getPrinter(name) == null) {
            connectCb.onConnectFail("不支持的打印机");
            return;
        }
        // The factory must be selected here, because getSelectedPrinterFactory reads it on the
        // next line.
        manager.selectPrinterFactory(name);
        manager.getSelectedPrinterFactory().createBluetoothCentralManager().connectPrinter(address, new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
            @Override
            public void onConnectSuccess() {
                // The manager records name and address before the flag is raised and the caller is
                // told, so a print started from onConnectSuccess already sees the recorded
                // connection.
                manager.setConnected(name, address);
                isConnected.set(true);
                connectCb.onConnectSuccess();
            }

            @Override
            public void onConnectFail(String reason) {
                // A failed attempt clears the flag even if an earlier connection had set it.
                isConnected.set(false);
                connectCb.onConnectFail(reason);
            }
        });
    }

    /**
     * 打印面单
     *
     * @param isNewTemplate 用新版模板；LOGO 是否打印由 printBean 决定
     */
    public boolean print(final PrintBean printBean, final boolean isNewTemplate) {
        return print(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean logo = printBean.isShowLogo();
                // HMA350 has separate old-template calls for with and without a logo, while KM300,
                // QR386 and QR380 pass the logo choice into one call; QR386 and QR380 share the
                // old template but not the new one.
                switch (BluetoothPrinterManager.getInstance().getPrinterType()) {
                    case PrinterType.HMA350:
                        if (isNewTemplate) {
                            return HanYPrintTemplate.printNew(activity, printBean, logo);
                        }
                        return logo ? HanYPrintTemplate.printerHanYinWithLogo(printBean, activity) : HanYPrintTemplate.printerHanYin(activity, printBean);
                    case PrinterType.KM300:
                        return isNewTemplate ? KmPrintTemplate.printNew(activity, printBean, logo) : KmPrintTemplate.print(activity, printBean, logo);
                    case PrinterType.QR386:
                        return isNewTemplate ? QrPrintTemplate.printNew386(activity, printBean, logo) : QrPrintTemplate.print(activity, printBean, logo);
                    case PrinterType.QR380:
                        return isNewTemplate ? QrPrintTemplate.printNew380(activity, printBean, logo) : QrPrintTemplate.print(activity, printBean, logo);
                    case PrinterType.BTP:
                        // BTP has a single template, so isNewTemplate is not consulted.
                        return BtpPrintTemplate.STOexpressForSNBC(activity, printBean, logo);
                    default:
                        // 桌面打印机没有面单模板
                        return false;
                }
            }
        });
    }

    /**
     * 打印运输任务单
     */
    public boolean print(final PrintTaskBean printTaskBean) {
        return print(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Task lists exist only for QR386, QR380 and QR488_588; any other type returns
                // false without printing.
                switch (BluetoothPrinterManager.getInstance().getPrinterType()) {
                    case PrinterType.QR386:
                    case PrinterType.QR380:
                        return QrPrintTemplate.printCarTaskNo(activity, printTaskBean);
                    case PrinterType.QR488_588:
                        return QrPrintTemplate.printCarTaskNo488(activity, printTaskBean);
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 打印挂车装车清单
     */
    public boolean print(final PrintTrailerTaskBean printTrailerTaskBean) {
        return print(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Same type split as the task list, with separate calls for QR488_588.
                switch (BluetoothPrinterManager.getInstance().getPrinterType()) {
                    case PrinterType.QR386:
                    case PrinterType.QR380:
                        return QrPrintTemplate.printGcZcNo(activity, printTrailerTaskBean);
                    case PrinterType.QR488_588:
                        return QrPrintTemplate.printGcZcNo488(activity, printTrailerTaskBean);
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Runs the job on the print thread, one print at a time, and waits for its result.
     */
    private boolean print(Callable<Boolean> job) {
        // Without a connection the job is never submitted.
        if (!isConnected.get()) {
            return false;
        }
        try {
            // get() blocks the calling thread until the job finishes; a job that throws, or an
            // interrupted wait, lands in the catch and reports false.
            return BluetoothPrinterManager.getInstance().getPrintPool().submit(job).get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
