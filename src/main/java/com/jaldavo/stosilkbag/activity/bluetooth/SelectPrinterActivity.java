/*
 * Lets the user pick a Bluetooth label printer and connect to it. On setup it checks Bluetooth
 * support and state, registers one factory per printer model with the shared
 * BluetoothPrinterManager, builds a vertical list of scanned devices and a horizontal list of
 * bonded ones, shows the current connection if there is one, and starts a scan whose results feed
 * the scanned list. Tapping an entry in either list connects on a background thread, and success
 * broadcasts the device over EventBus and closes the screen. Long-pressing a bonded entry offers
 * to remove its bond, and the scan is stopped when the activity is destroyed.
 */
package com.jaldavo.stosilkbag.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.DialogHelper;
import com.jaldavo.bluetoothlib.StoPrinterHelper;
import com.jaldavo.bluetoothlib.entity.PrintBean;
import com.jaldavo.bluetoothlib.entity.PrintTaskBean;
import com.jaldavo.bluetoothlib.printer.BluetoothHelper;
import com.jaldavo.bluetoothlib.printer.BluetoothPrinterManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;
import com.jaldavo.bluetoothlib.printer.factory.BtpFactory;
import com.jaldavo.bluetoothlib.printer.factory.HprtFactory;
import com.jaldavo.bluetoothlib.printer.factory.KmFactory;
import com.jaldavo.bluetoothlib.printer.factory.QRDeskFactory;
import com.jaldavo.bluetoothlib.printer.factory.QrFactory;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.eventbus.BLEMessages;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPrinterActivity extends BaseActivity {

    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.tv_unpairedDevice)
    TextView tv_unpairedDevice;
    @BindView(R.id.rv_unpairedDevice)
    RecyclerView rv_unpairedDevice;
    @BindView(R.id.rv_pairedDevice)
    RecyclerView rv_pairedDevice;
    @BindView(R.id.rv_discoverDevice)
    RecyclerView rv_discoverDevice;
    /**
     * Each adapter is built over the list declared just below it, and the row click handlers read
     * the device back from that list by position.
     */
    private BaseRecyclerAdapter<BluetoothDevice, RecyclerViewHolder> discoverAdapter;
    private BaseRecyclerAdapter<BluetoothDevice, RecyclerViewHolder> pairedAdapter;
    private List<BluetoothDevice> discoverDevices = new ArrayList<>();
    private List<BluetoothDevice> pairedDevices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address of the printer already connected when the screen opened; connectPrinter treats a tap
     * on this address as nothing to do and just closes. It stays null when nothing is connected.
     */
    private String connectedAddress;
    /**
     * Addresses already put into the scanned list, so a device reported several times during one
     * scan appears only once.
     */
    private List<String> addedAddresses = new ArrayList<>();
    StoPrinterHelper printerHelper;

    /**
     * Request code sent with the enable-Bluetooth intent in checkBluetoothState.
     */
    public int requestCode = 101;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_printer;
    }

    @Override
    public void initViews() {
        printerHelper = new StoPrinterHelper(this);
        // The help button is hidden, so its click handler below runs only if the view is made
        // visible elsewhere.
        tv_rightBtn.setVisibility(View.GONE);
        tv_rightBtn.setText("打印帮助");
        tv_rightBtn.setTextColor(Color.parseColor("#0077FF"));
        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintBean printBean = new PrintBean();
                printBean.setRemark("掉面单件");
                printBean.setWayBillNumber("222222222222");
                printBean.setSendAddress("河北省石家庄塔沟村");
                printBean.setSendName("王大锤");
                printBean.setSendPhoneNumber("13812345678");
                printBean.setReceiverAddress("天津市牛逼存牛逼啦");
                printBean.setReceiveName("李四");
                printBean.setReceivePhoneNumber("13255555555");
                printBean.setGoodsWeight("1");
                printBean.setGoodsName("ssss");
                PrintTaskBean printTaskBean = new PrintTaskBean();
                printerHelper.print(printTaskBean);
            }
        });
        /**
         * 检查蓝牙初始化情况
         */
        checkBluetoothState();
        /**
         * 注册所有打印机工厂
         */
        registerPrinters();

        // checkBluetoothState may call finish(), but finish only schedules the close, so the rest
        // of this method still runs. initDiscoverList must run before startScan, because the scan
        // listener adds to discoverAdapter, which would still be null otherwise.
        initDiscoverList();
        /**
         * 获取当前打印设备
         */
        JSONObject devObj = BluetoothPrinterManager.getInstance().getConnectedDevice();
        // Both keys must be present before reading them, and the address is kept only while the
        // manager also reports a live connection, so a stale record leaves connectedAddress null
        // and the label unchanged.
        if(devObj.has("address") && devObj.has("name")) {
            try {
                if(BluetoothPrinterManager.getInstance().isConnected()) {
                    connectedAddress = devObj.getString("address");
                    tv_unpairedDevice.setText("当前连接设备：" + devObj.getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        printerHelper.startScan(new BluetoothHelper.DeviceAddedListener() {
            @Override
            public void onDeviceAdded(BluetoothDevice device) {
                // Only imaging-class devices that have a name starting with one of four prefixes
                // are listed. For example, a matching device reported twice with the same address
                // passes the filter the first time, is recorded in addedAddresses and added to the
                // adapter, and is skipped the second time.
                if(device.getBluetoothClass().getMajorDeviceClass()
                        == BluetoothClass.Device.Major.IMAGING && device.getName() != null) {
                    if(device.getName().startsWith("HM") || device.getName().startsWith("KM-300S")
                            || device.getName().startsWith("QR") || device.getName().startsWith("BTP")) {
                        if(!addedAddresses.contains(device.getAddress())) {
                            addedAddresses.add(device.getAddress());
                            discoverAdapter.addData(device);
                        }
                    }
                }
            }
        });
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan started in initViews so the listener no longer adds devices to this
        // screen's adapter after it is gone.
        printerHelper.stopScan();
    }

    private void initToolbar() {
        // The helper's bonded list replaces the field before the adapter is built, so the adapter,
        // the click handlers and unpairDevice all work on this same list.
        pairedDevices = printerHelper.getMyBondBluetooth();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pairedDevice.setLayoutManager(linearLayoutManager);
        pairedAdapter =new BaseRecyclerAdapter<BluetoothDevice, RecyclerViewHolder>(rv_pairedDevice, R.layout.rcv_printer_item, pairedDevices) {
            @Override
            protected void convert(final RecyclerViewHolder helper, BluetoothDevice device, final int position, boolean isScrolling) {
                helper.setText(R.id.tvPrinterName, device.getName());
                helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connects using the name and address at the position this row was bound
                        // with.
                        connectPrinter(pairedDevices.get(position).getName(), pairedDevices.get(position).getAddress());
                    }
                });
                helper.getView(R.id.llItem).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogHelper dialogHelper = new DialogHelper(SelectPrinterActivity.this,DialogHelper.DELETE_BLUETOOTH);
                        dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick() {
                                // The bond is removed only after the user confirms in the dialog.
                                unpairDevice(pairedDevices.get(position),position);
                            }
                        });
                        // Returning true consumes the long press, so the row's click handler does
                        // not also fire.
                        return true;
                    }
                });
            }
        };
        rv_pairedDevice.setAdapter(pairedAdapter);
    }

    /**
     * 初始化数据列表
     */
    private void initDiscoverList() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv_discoverDevice.setLayoutManager(linearLayoutManager);
        discoverAdapter =new BaseRecyclerAdapter<BluetoothDevice, RecyclerViewHolder>(rv_discoverDevice, R.layout.rcv_bluetooth_item, discoverDevices) {
            @Override
            protected void convert(final RecyclerViewHolder helper, BluetoothDevice device, final int position, boolean isScrolling) {
                // Rows show the name and address joined by a semicolon.
                helper.setText(R.id.tvBlueTooth, device.getName()+";"+device.getAddress());
                helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectPrinter(discoverDevices.get(position).getName(), discoverDevices.get(position).getAddress());
                    }
                });
            }
        };
        rv_discoverDevice.setAdapter(discoverAdapter);
    }

    /**
     * 注册打印工厂
     */
    private void registerPrinters() {
        // 注册汉印HM-A350
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A350", new CNCPrinterFactory() {
            // Every registration passes a key string, a factory and an integer: 0, 1, 2, 4, 3, 6
            // and 6 in this order. Only the central manager is produced:
            // createBluetoothCentralManager delegates to createCommonCentralManager, which builds
            // it from the model's library factory, while createBluetoothPrinter returns null.
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                // This is the only factory here that takes the activity as a constructor argument.
                return new HprtFactory(SelectPrinterActivity.this).createBluetoothCentralManager();
            }
        }, 0);

        // 注册KM打印机KM-300S
        BluetoothPrinterManager.getInstance().registerPrinter("KM-300S", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                return new KmFactory().createBluetoothCentralManager();
            }
        }, 1);

        // 注册QR-386A
        BluetoothPrinterManager.getInstance().registerPrinter("QR-386A", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                // This registration and the next one both build their central manager through
                // QrFactory, under different keys and integers.
                return new QrFactory().createBluetoothCentralManager();
            }
        }, 2);
        // 注册QR380A
        BluetoothPrinterManager.getInstance().registerPrinter("QR380A", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                return new QrFactory().createBluetoothCentralManager();
            }
        }, 4);

        // 注册BTP
        BluetoothPrinterManager.getInstance().registerPrinter("BTP", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                return new BtpFactory().createBluetoothCentralManager();
            }
        },3);
        // 注册QR-488桌面打印机
        BluetoothPrinterManager.getInstance().registerPrinter("QR-488", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                // This registration and the next one both use QRDeskFactory and pass the same
                // integer, 6.
                return new QRDeskFactory().createBluetoothCentralManager();
            }
        }, 6);
        // 注册QR-588桌面打印机
        BluetoothPrinterManager.getInstance().registerPrinter("QR-588", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return createCommonCentralManager();
            }

            @Override
            public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
                return null;
            }

            public CNCCommonBluetoothCentralManagerProtocol createCommonCentralManager() {
                return new QRDeskFactory().createBluetoothCentralManager();
            }
        }, 6);
    }

    /**
     * 解除绑定设备
     * @param device
     */
    private void unpairDevice(BluetoothDevice device,int position) {
        try {
            // removeBond is not part of the public BluetoothDevice API, so it is looked up and
            // called by reflection.
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            // The local list and adapter are updated only if the call returns without throwing;
            // any exception, including a missing method, is swallowed and leaves the list and the
            // screen as they were.
            pairedDevices.remove(position);
            pairedAdapter.setData(pairedDevices);
        } catch (Exception e) {

        }
    }

    /**
     * 检查蓝牙初始化情况
     */
    private void checkBluetoothState() {
        //检查蓝牙设备支持
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without Bluetooth LE support the screen closes after the warning.
            MyToastUtils.showWarnToast(getResources().getString(R.string.no_support_bluetooh));
            finish();
        } else {
            // 蓝牙适配器
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            //获取蓝牙管理器
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

            //如果是安卓4.3及以上版本，获取本地蓝牙适配器。
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // On API 18 and above the adapter from BluetoothManager replaces the one from
                // getDefaultAdapter.
                bluetoothAdapter = bluetoothManager.getAdapter();
            }

            //检查蓝牙设备情况
            if (bluetoothAdapter == null) {
                // A missing adapter only shows a warning, and the screen stays open.
                MyToastUtils.showWarnToast(getResources().getString(R.string.no_find_bluetooh));
            } else if(!bluetoothAdapter.isEnabled()){
                //检查蓝牙
                DialogHelper dialogHelper = new DialogHelper(this,DialogHelper.BLUETOOTH_NO_OPEN);
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick() {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Asks the system to turn Bluetooth on; the user's answer comes back
                        // tagged with requestCode.
                        startActivityForResult(enableBtIntent, requestCode);
                    }
                });
                dialogHelper.setOnCancelClickListener(new DialogHelper.OnCancelClickListener() {
                    @Override
                    public void onclick() {
                        // Declining to enable Bluetooth closes the screen.
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 连接打印机
     * @param name
     * @param address
     */
    private void connectPrinter(final String name, final String address) {
        // TextUtils.equals treats a null against a real address as different, so when nothing was
        // connected at startup every tap goes on to connect.
        if (TextUtils.equals(address, connectedAddress)) {
            finish();
        } else {
            showDefaultLoading();
            // The connect call runs off the main thread; both callbacks switch back with
            // runOnUiThread before touching views, toasts or finish, and each one hides the
            // loading shown just above.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    printerHelper.connectPrinter(address, name, new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                        @Override
                        public void onConnectSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading2();
                                    tv_unpairedDevice.setText("已连接打印机：" + name+";"+address);
                                    // Other screens learn of the new printer, and receive the
                                    // helper that holds the connection, through this EventBus
                                    // message before this screen closes.
                                    EventBus.getDefault().post(new BLEMessages(name,address,printerHelper));
                                    MyToastUtils.showSucessToast("连接成功");
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onConnectFail(final String reason) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading2();
                                    // On failure the screen stays open with the library's reason
                                    // shown, so the user can pick another device.
                                    MyToastUtils.showErrorToast(reason);
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }
}
