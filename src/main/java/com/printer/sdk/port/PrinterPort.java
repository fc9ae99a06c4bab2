package com.printer.sdk.port;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Byte transport to a printer. In both ports here, readUntil waits up to 90 s in total for the
 * terminator and returns 0 if it is not found in time. The timeout and delay setters accept zero
 * but reject negative values with IllegalArgumentException.
 */
public interface PrinterPort {
	/** Connect **/
	void connect() throws IOException;

	/** DisConnect **/
	void disconnect() throws IOException;

	/**
	 * Reading printstate
	 * @param buffer	byte
	 * @throws IOException	IOException
	 * @throws SocketTimeoutException	SocketTimeoutException
	 * @throws InterruptedException		InterruptedException
	 * @return	readstate
	 */
	public int read(byte[] buffer) throws IOException,
	SocketTimeoutException, InterruptedException;

	/**
	 * Writing String
	 * @param data	print content
	 * @throws IOException	IOException
	 * @throws SocketTimeoutException	SocketTimeoutException
	 * @throws InterruptedException	InterruptedException
	 */
	public void write(String data) throws IOException,
	SocketTimeoutException, InterruptedException;

	/**
	 * Writing byte
	 * @param data	print content
	 * @throws IOException	IOException
	 * @throws SocketTimeoutException	SocketTimeoutException
	 * @throws InterruptedException	InterruptedException
	 */
	public void write(byte[] data) throws IOException,
	SocketTimeoutException, InterruptedException;

	/**
	 * Print encoding
	 * @param encoding	print encoding
	 */
	public void setEncoding(String encoding);

	/**
	 * Reading printstate until a stringis read
	 * @param buffer	byte
	 * @param terminator	string to wait for
	 * @throws IOException	IOException
	 * @throws SocketTimeoutException	SocketTimeoutException
	 * @throws InterruptedException	InterruptedException
	 * @return	readstate
	 */
	public int readUntil(byte[] buffer, String terminator)
	throws IOException, SocketTimeoutException,
	InterruptedException;

	/**
	 * Setting Timeout
	 * @param timeout	setting timeout
	 */
	public void setTimeout(int timeout) throws IllegalArgumentException;;

	/**
	 * Setting ReadDelay
	 * @param readDelay	setting read delay
	 */
	public void setReadDelay(int readDelay) throws IllegalArgumentException;

	/**
	 * Setting WriteDelay
	 * @param writeDelay	setting write delay
	 */
	public void setWriteDelay(int writeDelay)
	throws IllegalArgumentException;
}
