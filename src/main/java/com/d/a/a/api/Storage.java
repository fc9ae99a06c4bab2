package com.d.a.a.api;

import com.printer.sdk.exception.DeviceException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The bundle's getStorage returns null when the selected printer language has no driver.
 */
public interface Storage {

    /**
     * Write string data to filePath.
     * @param data the data
     * @param filePath the file path
     */
    void putString(String data, String filePath) throws FileNotFoundException, IOException, InterruptedException, DeviceException;

    /**
     * Write data bytes to filePath.
     *
     * @param data     the data
     * @param filePath the file path
     */
    void putBytes(byte[] data, String filePath) throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Append a string.
     *
     * @param data     the data
     * @param filePath the file path
     */
    void appendString(String data, String filePath) throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Append bytes.
     * @param data the bytes
     * @param filePath the file path
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void appendBytes(byte[] data , String filePath) throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * The stringBytes parameter takes a String. Unlike replaceBytes, this method declares
     * FileNotFoundException but not DeviceException.
     */
    void replaceString(String stringBytes, String filePath) throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException;

    /**
     * Replace with bytes.
     * @param data the bytes
     * @param filePath  the file path
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws DeviceException the device exception
     */
    void replaceBytes(byte[] data, String filePath) throws IllegalArgumentException, IOException, InterruptedException, DeviceException;
}
