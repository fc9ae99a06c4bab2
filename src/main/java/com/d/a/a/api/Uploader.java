package com.d.a.a.api;

import com.printer.sdk.exception.DeviceException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * The bundle's getUploader returns null when the selected printer language has no driver.
 */
public interface Uploader {

    /**
     * Upload to the given url.
     * @param url the url
     */
    public void upload(String url) throws FileNotFoundException, IOException, InterruptedException, DeviceException;

    /**
     * Upload to the given url with headers.
     * @param url specified url
     * @param headers the headers
     */
    void uploadWithHeaders(String url, Map<String, String> headers) throws IOException, InterruptedException, DeviceException;

    /**
     * Upload bytes.
     *
     * @param urlData the data
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void uploadBytes(byte[] urlData) throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

}
