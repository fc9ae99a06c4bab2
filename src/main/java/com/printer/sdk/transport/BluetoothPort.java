package com.printer.sdk.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.util.Log;

import com.printer.sdk.port.PrinterPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.UUID;

/**
 * Bluetooth connect type.
 * Users can send print macro cmd to printer through bluetooth.
 */

public class BluetoothPort implements PrinterPort {

	private BluetoothAdapter adapter = null;
	private BluetoothDevice device = null;
	private BluetoothSocket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private int timeout = 3000;
	protected int readDelay = 100;
	protected int writeDelay = 200;
	private byte[] buffer = null;
	private int bytesRead = 0;
	private Boolean readFailed = false;
	private String encoding = null;
	private ReadThread pendingThread = null;

	/**
	 * Constructor
	 * @param macAddress   MAC address of the remote device
	 * @param adapter      for reflect device information
	 */
	public BluetoothPort(BluetoothAdapter adapter, String macAddress) {
		// getRemoteDevice throws on a malformed address. No connection is made until connect().
		this.adapter = adapter;
		device = this.adapter.getRemoteDevice(macAddress);
	}

	/**
	 * Connect the remote Bluetooth
	 */
	@Override
	public void connect() throws IOException {
		// Opens an RFCOMM channel to the Serial Port Profile service. socket.connect() blocks
		// until it succeeds or throws.
		socket = device
				.createRfcommSocketToServiceRecord(SPP_UUID);
		inputStream = socket.getInputStream();
		outputStream = socket.getOutputStream();
		socket.connect();
	}

	/**
	 * set the encoding
	 */
	@Override
	public void setEncoding(String encoding) {

		this.encoding = encoding;
	}

	/**
	 * write the byte cmd
	 * @param data bytes to send
	 */
	@Override
	public void write(byte[] data) throws IOException,
			SocketTimeoutException, InterruptedException {
		if (data == null) {
			return;
		}
		try {
			outputStream.write(data);
			// The pause scales with size at 1 ms per 5 bytes, at least 1 ms: 1000 bytes sleep 200
			// ms, 4 bytes sleep 1 ms.
			int delayTime = data.length / 5;
			if (delayTime == 0) {
				delayTime = 1;
			}
			try {
				Thread.sleep(delayTime);
			} catch (InterruptedException e1) {
			}
			Log.i("write", new String(data));
		} catch (Exception ex) {
			Log.i("write", new String("bluetooth write Io Error!"));
			// Any failure, including a null stream before connect(), becomes a bare IOException
			// with no cause.
			throw new IOException();
		}
	}

	/**
	 * write the String cmd
	 * @param data text to send
	 */
	@Override
	public void write(String data) throws IOException,
			SocketTimeoutException, InterruptedException {
		if (null != data) {
			try {
				// getBytes(null) throws, so setEncoding must be called before writing strings. The
				// pause counts characters, not encoded bytes.
				outputStream.write(data.getBytes(encoding));
				int delayTime = data.length() / 5;
				if (delayTime == 0) {
					delayTime = 1;
				}
				try {
					Thread.sleep(delayTime);
				} catch (InterruptedException e1) {

				}
				Log.i("write", data);
			} catch (Exception e) {
				Log.i("Error", new String("bluetooth write Io Error!"));
				throw new IOException();
			}
		}
	}

	/**
	 * Disconnect Bluetooth
	 */
	@Override
	public void disconnect() throws IOException {
		try {
			// Streams close in this order, and the first failure skips the rest and is reported as
			// an IOException.
			outputStream.close();
			inputStream.close();
			socket.close();
		} catch (Exception e) {
			Log.i("Error", new String("bluetooth disconnect Io Error!"));
			throw new IOException();
		}
	}

	/**
	 * set the Parameter
	 * @param timeout read timeout in ms
	 */
	@Override
	public void setTimeout(int timeout) throws IllegalArgumentException {

		if (timeout < 0) {
			throw new IllegalArgumentException();
		}
		this.timeout = timeout;
	}

	/**
	 * set the Parameter
	 * @param readDelay delay after a read in ms
	 */
	@Override
	public void setReadDelay(int readDelay) throws IllegalArgumentException {

		if (readDelay < 0) {
			throw new IllegalArgumentException();
		}
		this.readDelay = readDelay;
	}

	/**
	 * set the Parameter
	 * @param writeDelay write delay
	 */
	@Override
	public void setWriteDelay(int writeDelay) throws IllegalArgumentException {

		if (writeDelay < 0) {
			throw new IllegalArgumentException();
		}

		this.writeDelay = writeDelay;
	}

	/**
	 * read function
	 * @param buffer receives the data read
	 */
	@Override
	public int read(byte[] buffer) throws IOException,
	SocketTimeoutException, InterruptedException{
		if (buffer == null) {
			return 0;
		}
		int bytesToRead = buffer.length;
		Boolean blReadTimeout = false;
		// The read runs on a helper thread so this call can give up after timeout ms. With timeout
		// 0 it does not wait at all.
		// A helper left running by an earlier timed-out call is waited on again instead of
		// starting another one.
		ReadThread thread = this.pendingThread;
		this.pendingThread = null;
		if (thread == null) {
			thread = new ReadThread();
			thread.start();
		}
		long startTime = System.currentTimeMillis();
		// wait until the read thread finishes or the timeout passes
		while (thread.isAlive()
				&& (System.currentTimeMillis() < (startTime + this.timeout))) {
			;
		}
		// On timeout the helper is interrupted, kept for the next call, and nothing is copied.
		// The returned count is whatever the helper has stored by then.
		if (thread.isAlive()) {
			thread.interrupt();
			blReadTimeout = true;
			this.pendingThread = thread;
		}

		if (this.readFailed) {
			this.readFailed = false;
			return 0;
		}
		if (!blReadTimeout) {
			// Data is copied up to buffer.length. The helper reads up to 2048 bytes, so a smaller
			// caller buffer receives only the first buffer.length bytes.
			if (this.bytesRead > 0) {
				System.arraycopy(this.buffer, 0, buffer, 0, Math.min(this.bytesRead, bytesToRead));
				Log.i("Test", new String(buffer));
			}
		}
		// readDelay is applied after every read that did not fail, including timed-out ones.
		Thread.sleep(this.readDelay);
		return Math.min(this.bytesRead, bytesToRead);
	}

	/**
	 * Thread read data function
	 */
	private class ReadThread extends Thread {
		/**
		 * run the thread
		 */
		@Override
		public void run() {
			super.run();
			// A fresh 2048-byte buffer and reset flags on each call keep a previous read from
			// leaking into this one.
			BluetoothPort.this.buffer = new byte[2048];
			BluetoothPort.this.bytesRead = 0;
			BluetoothPort.this.readFailed = false;
			int len = 0;
			try {
				len = inputStream.read(BluetoothPort.this.buffer);
				BluetoothPort.this.bytesRead = len;
				Log.i("Blue",new String(buffer));
			} catch (IOException e) {
				BluetoothPort.this.readFailed = true;
				e.printStackTrace();
			}
		}
	};

	private static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public static final int DEFAULT_TIMEOUT = 90 * 1000;

	@Override
	public int readUntil(byte[] buffer, String string) throws IOException,
	SocketTimeoutException, InterruptedException {
		String str = new String();
		byte[] temp = new byte[10240];
		int bytesToRead = buffer.length;

		// read the buffer
		StringBuffer bf = new StringBuffer();
		// The total is bounded by DEFAULT_TIMEOUT (90 s), but each empty read may itself wait up
		// to timeout ms and then retries without the 200 ms pause.
		long end = System.currentTimeMillis() + DEFAULT_TIMEOUT;
		while (System.currentTimeMillis() < end) {
			Arrays.fill(temp, (byte) 0);
			int bytesRead = this.read(temp);
			if (bytesRead <= 0) {
				continue;
			}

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
		// Returns the data up to and including the terminator, only when it is shorter than
		// buffer.length. For "ab READY" with terminator "READY", index 3 gives len 8, so
		// buffer.length must be at least 9.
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
}
