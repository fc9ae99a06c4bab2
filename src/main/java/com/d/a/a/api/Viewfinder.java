package com.d.a.a.api;

import com.printer.sdk.exception.DeviceException;

import java.io.IOException;

/**
 * The basic preview operations.
 */
public interface Viewfinder {

    /**
     * Declares no DeviceException, unlike the focus and pause operations.
     */
    public void startPreview() throws IOException, InterruptedException;


    /**
     * Sets the dimensions for preview.
     * @param width The width, in pixels
     * @param height The height, in pixels.
     */
    public void setPreviewSize(int width, int height) throws IllegalArgumentException, IOException, InterruptedException;


    public void stopPreview() throws IOException, InterruptedException;

    public void lockFocus() throws IOException, InterruptedException, DeviceException;

    public void unlockFocus() throws IOException, InterruptedException, DeviceException;

    /**
     * Pause preview.
     *
     * @throws IOException the io exception
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    public void pausePreview() throws IOException, InterruptedException, DeviceException;


    /**
     * Resume the preview.
     *
     * @throws IOException the io exception
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    public void resumePreview() throws IOException, InterruptedException, DeviceException;

    /**
     * Declares no InterruptedException, so callers need not handle interruption when releasing.
     */
    public void release() throws IOException, DeviceException;
}
