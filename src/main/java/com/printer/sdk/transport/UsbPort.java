/*
 * Talks to a USB printer through Android's UsbManager. A constructor picks a device, connect()
 * requests and checks permission and opens it, and the read and write methods run bulk transfers
 * on interface 0 of the selected device. Writes go out on endpoint 0 in chunks of at most 4096
 * bytes, while reads come from endpoint 1 unless readFromEndpoint is given another. Writes throw
 * an IOException until connect() has set selectedDevice and opened connection. readUntil builds on
 * read() to gather text until a terminator appears.
 */
package com.printer.sdk.transport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.util.Log;

import com.printer.sdk.port.PrinterPort;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class UsbPort implements PrinterPort {
	private String encoding = null;
	public static final int INTERVAL_MS = 1000;
	public static final int ALT_INTERVAL_MS = 1001;
	/**
	 * Shared by the permission PendingIntent and the receiver's IntentFilter, so the permission
	 * reply is delivered to permissionReceiver.
	 */
	private static final String PERMISSION_ACTION = "com.android.example.USB_PERMISSION";
	private boolean permissionPending;
	private PendingIntent permissionIntent;
	public UsbManager usbManager;
	protected int timeout = 3000;
	protected int readDelay = 100;
	protected int writeDelay = 200;
	private UsbDevice device = null;
	/**
	 * Device actually used for I/O; set in connect() at the moment permission is first requested.
	 */
	private UsbDevice selectedDevice = null;
	private UsbDeviceConnection connection = null;
	public UsbAccessory accessory;
	/**
	 * Stays true until connect() has requested permission once; after that connect() only checks
	 * hasPermission.
	 */
	private boolean needsPermission = true;
	private Context context;

	/**
	 * Constructor
	 * @param context		used to get the USB service
	 */
	public UsbPort(Context context) {
		this.context = context;
		usbManager = (UsbManager) context
				.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		// Stops at the first device with vendor id 5455 or 1008. If none matches, device stays
		// null.
		while (deviceIterator.hasNext()) {
			UsbDevice candidate = deviceIterator.next();
			if (candidate.getVendorId() == 5455 || candidate.getVendorId() == 1008) {
				device = candidate;
				break;
			}
		}

	}

	/**
	 * Constructor
	 * @param context
	 * @param vendorId		device`s vendorId
	 * @param productId		device`s productId
	 */
	public UsbPort(Context context, int vendorId, int productId) {
		this.context = context;
		usbManager = (UsbManager) context
				.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		// Same scan, matching both ids. Without a match, device stays null.
		while (deviceIterator.hasNext()) {
			UsbDevice candidate = deviceIterator.next();
			if (candidate.getVendorId() == vendorId
					&& candidate.getProductId() == productId) {
				device = candidate;
				break;
			}
		}
	}

	/**
	 * Registered by connect() for PERMISSION_ACTION; that action replaces device with the intent's
	 * extra and clears permissionPending, and selectedDevice is not touched, so I/O keeps using
	 * the device chosen in connect().
	 */
	private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
		/**
		 * handle the permission result and accessory detach
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (PERMISSION_ACTION.equals(action)) {
				synchronized (this) {
					device = (UsbDevice) intent
							.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
					boolean granted = intent.getBooleanExtra(
							UsbManager.EXTRA_PERMISSION_GRANTED, false);
					permissionPending = false;
				}
			} else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
				UsbAccessory usbAccessory = (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
				if (usbAccessory!=null) {
					if (usbAccessory.equals(accessory)) {

					}
				}
			}
		}
	};

	/**
	 * connect to usb device
	 */
	@Override
	public void connect() throws IOException {
		// Rescans by vendor id only while no device was found, no permission was requested yet and
		// nothing is selected; otherwise this block is skipped.
		if (this.device == null && this.needsPermission
				&& this.selectedDevice == null) {
			usbManager = (UsbManager) context
					.getSystemService(Context.USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			Iterator<UsbDevice> deviceIterator = deviceList.values()
					.iterator();
			while (deviceIterator.hasNext()) {
				UsbDevice candidate = deviceIterator.next();
				if (candidate.getVendorId() == 5455
						|| candidate.getVendorId() == 1008) {
					this.device = candidate;
					break;
				}
			}
			if (device == null) {
				Log.i("Error", new String("no usb device found"));
				throw new IOException();
			}
		}
		// A new PendingIntent is built and the receiver registered on every call, before any of
		// the checks below can throw.
		permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				PERMISSION_ACTION), 0);
		IntentFilter filter = new IntentFilter(PERMISSION_ACTION);
		context.registerReceiver(permissionReceiver, filter);
		// Permission is requested once per instance, and the chosen device becomes selectedDevice
		// at that point.
		if (this.needsPermission && this.device != null) {
			this.selectedDevice = device;
			usbManager.requestPermission(this.device, permissionIntent);
			this.needsPermission = false;
		}
		if (this.selectedDevice == null) {
			Log.i("Error", new String("usbdevice is null"));
			throw new IOException();
		}
		// requestPermission returns at once, so this connect fails with an IOException until
		// access is granted and connect() is called again.
		if (!usbManager.hasPermission(this.selectedDevice)) {
			Log.i("Error", new String("usb permission not granted"));
			throw new IOException();
		}
		// openDevice returns null when the device cannot be opened; connection then stays null and
		// the write methods keep throwing.
		connection = usbManager.openDevice(this.selectedDevice);
		if (connection == null) {
			Log.i("Error", new String("usb connection is null"));
			throw new IOException();
		}
	}

	/**
	 * set the encoding
	 */
	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;

	}

	/**
	 * read the usb
	 * @param buffer		receives the data read
	 */
	@Override
	public int read(byte[] buffer) throws IOException,
	SocketTimeoutException, InterruptedException {
		// Replies are read from endpoint 1 of interface 0.
		return this.readFromEndpoint(buffer, 1);
	}

	/**
	 * read the data from usb
	 * @param buffer			receives the data read
	 * @param epNumber			index of the endpoint to read from
	 */
	public int readFromEndpoint(byte[] buffer, int epNumber)
	throws IOException, SocketTimeoutException,
	InterruptedException {
		int bytesRead = 0;

		// && binds tighter than ||, so the open-connection check applies only to endpoints 1 and
		// 2; a null buffer or no selected device returns 0.
		if (buffer == null
				|| selectedDevice == null
				||  (epNumber > 0 && epNumber < 3) &&  (connection == null))
			return bytesRead;

		UsbInterface usbInterface = this.selectedDevice.getInterface(0);
		UsbEndpoint usbEndpoint = usbInterface.getEndpoint(epNumber);
		connection.claimInterface(usbInterface, true);

		// The transfer lands in a scratch array of the caller's size and is copied only when bytes
		// arrived, so a failed read leaves buffer untouched.
		byte[] temp = new byte[buffer.length];
		if (epNumber == 1) {
			bytesRead = connection.bulkTransfer(usbEndpoint, temp, buffer.length, this.timeout);
			Log.i("read", new String(temp));
		} else {
			// For endpoints other than 1 the first transfer's data is overwritten and only the
			// second transfer's count is kept.
			connection.bulkTransfer(usbEndpoint, temp, buffer.length, this.timeout);
			bytesRead = connection.bulkTransfer(usbEndpoint, temp,
					buffer.length, this.timeout);
			Log.i("read", new String(temp));
		}

		// bulkTransfer reports failure as a negative count, which becomes 0 here.
		if (bytesRead > 0) {
			System.arraycopy(temp, 0, buffer, 0, bytesRead);
		} else {
			Log.i("read", new String("read fail"));
			bytesRead = 0;
		}
		return bytesRead;
	}

	/**
	 * Upper bound in ms, 90 seconds, on how long readUntil keeps polling.
	 */
	public static final int DEFAULT_TIMEOUT = 90 * 1000;

	/**
	 * Polls read() until the terminator string shows up in the accumulated text or DEFAULT_TIMEOUT
	 * passes; empty reads retry at once, non-empty reads without the terminator wait 200 ms.
	 */
	@Override
	public int readUntil(byte[] buffer, String string) throws IOException,
	SocketTimeoutException, InterruptedException {
		String str = new String();
		byte[] temp = new byte[10240];
		int bytesToRead = buffer.length;

		StringBuffer bf = new StringBuffer();
		long end = System.currentTimeMillis() + DEFAULT_TIMEOUT;
		while (System.currentTimeMillis() < end) {
			Arrays.fill(temp, (byte) 0);
			int bytesRead = this.read(temp);
			if (bytesRead <= 0) {
				continue;
			}
			// All 10240 bytes are decoded with the platform default charset and cut to bytesRead
			// characters.
			bf.append(new String(temp).substring(0, bytesRead));
			str = bf.toString();
			if (!(str.indexOf(string) < 0)) {
				break;
			}
			SystemClock.sleep(200);
		}

		int index = -1;
		int strLength = string.length();
		index = str.indexOf(string);
		int i = 0;
		Arrays.fill(temp, (byte) 0);
		byte[] bytes = str.getBytes();
		// The buffer must be strictly longer than the text through the terminator: with str "ABOK"
		// and terminator "OK", index 2 gives len 4, so a 5-byte buffer gets 4 bytes and returns 4
		// while a 4-byte buffer returns 0; a missing terminator also returns 0.
		if (index < 0 || strLength + index >= bytesToRead) {
			return 0;
		} else {
			int len = strLength + index;
			for (i = 0; i < len; i++) {
				buffer[i] = bytes[i];
			}
			return len;
		}
	}

	/**
	 * Largest single bulk transfer that write(byte[]) sends.
	 */
	private static final int CHUNK_SIZE = 4096;

	@Override
	public void write(byte[] data) throws IOException,
	SocketTimeoutException, InterruptedException {
		int length = 0;
		// Before a successful connect() this throws an IOException; null data is ignored.
		if (data == null) {
			return;
		}
		if (selectedDevice == null || connection == null) {
			throw new IOException();
		}
		UsbInterface usbInterface = selectedDevice.getInterface(0);
		UsbEndpoint usbEndpoint = usbInterface.getEndpoint(0);
		connection.claimInterface(usbInterface, true);
		byte[] bytes = new byte[data.length];
		Arrays.fill(bytes, (byte) 0);
		System.arraycopy(data, 0, bytes, 0, data.length);

		// Example: 10000 bytes go out as two 4096-byte chunks (packageCount 2) and a final
		// 1808-byte transfer; exactly 4096 bytes take the single-transfer branch below.
		if (bytes.length > CHUNK_SIZE) {
			byte[] temp = new byte[CHUNK_SIZE];
			Arrays.fill(temp, (byte) 0);
			int packageCount = bytes.length / CHUNK_SIZE;
			int remainBytes = bytes.length % CHUNK_SIZE;
			for (int i = 0; i < packageCount; i++) {
				System.arraycopy(bytes, i * CHUNK_SIZE + 0, temp, 0,
						CHUNK_SIZE);
				// A failed or short transfer stops the remaining chunks with an IOException.
				length = connection.bulkTransfer(usbEndpoint, temp,
						CHUNK_SIZE, this.timeout);
				Log.i("write", new String(temp));
				if (length != CHUNK_SIZE) {
					throw new IOException();
				}
			}
			if (remainBytes != 0) {
				// length is the copy index here before it holds the transfer result; bytes of temp
				// past remainBytes still hold the previous chunk but are not sent.
				for (length = 0; length < remainBytes; length++) {
					temp[length] = bytes[packageCount * CHUNK_SIZE + length];
				}
				length = connection.bulkTransfer(usbEndpoint, temp, remainBytes, this.timeout);
				Log.i("write", new String(temp));
				if (length != remainBytes) {
					throw new IOException();
				}
			}
		} else {
			length = connection.bulkTransfer(usbEndpoint, bytes, data.length, this.timeout);
			Log.i("write", new String(bytes));
			if (length != data.length) {
				throw new IOException();
			}
		}
	}

	/**
	 * output the String data
	 */
	@Override
	public void write(String data) throws IOException,
	SocketTimeoutException, InterruptedException {
		// The GBK default is stored in the field, so later calls keep it until setEncoding changes
		// it.
		if (encoding == null || encoding.length() == 0) {// Default GBK
			encoding = "GBK";
		}
		try {
			this.write(data.getBytes(encoding));
			// Pauses writeDelay ms after the whole byte array has been sent.
			Thread.sleep(this.writeDelay);
			Log.i("write", data);
		} catch (Exception e) {
			// Any failure, including a null string, an unsupported encoding or an IOException from
			// write(byte[]), is rethrown as a new IOException without its cause, and the
			// writeDelay pause is skipped.
			Log.i("Error", new String("USB write Io Error!"));
			throw new IOException();
		}
	}

	/**
	 * close the usb connection
	 */
	@Override
	public void disconnect() throws IOException {
		try {
			Context context = this.context;
			// Only an open connection is closed and the receiver unregistered; selectedDevice and
			// needsPermission are kept, so a later connect() reopens the same device without a new
			// permission request.
			if (null != connection) {
				connection.close();
				connection = null;
				context.unregisterReceiver(permissionReceiver);
			}
		} catch (Exception e) {
			Log.i("Error", new String("usb disconnect Io Error!"));
			throw new IOException();
		}
	}

	/**
	 * set parameter of usb
	 * @param timeout			print timeout
	 */
	@Override
	public void setTimeout(int timeout) throws IllegalArgumentException {
		// Used as the bulkTransfer timeout in ms for every read and write; negative values are
		// rejected.
		if (timeout < 0) {
			throw new IllegalArgumentException();
		}
		this.timeout = timeout;
	}

	/**
	 * set parameter of usb
	 * @param readDelay			print readDelay
	 */
	@Override
	public void setReadDelay(int readDelay) throws IllegalArgumentException {
		// Negative values are rejected.
		if (readDelay < 0) {
			throw new IllegalArgumentException();
		}
		this.readDelay = readDelay;
	}

	/**
	 * set parameter of usb
	 * @param writeDelay			print writeDelay
	 */
	@Override
	public void setWriteDelay(int writeDelay) throws IllegalArgumentException {
		// Negative values are rejected; the stored value is the pause write(String) takes after
		// sending.
		if (writeDelay < 0) {
			throw new IllegalArgumentException();
		}
		this.writeDelay = writeDelay;
	}
}
