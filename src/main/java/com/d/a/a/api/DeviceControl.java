package com.d.a.a.api;

import com.printer.sdk.exception.DeviceException;
import com.printer.sdk.constants.PostPrintAction;
import com.printer.sdk.constants.PrintDirection;
import com.printer.sdk.constants.PrintMethod;
import com.printer.sdk.constants.SensorMode;

import java.io.IOException;
import java.util.Calendar;

/**
 * The basic device control interface.
 */
public interface DeviceControl {

    /**
     * Start capturing.
     *
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void startCapture() throws IOException, InterruptedException, DeviceException;

    /**
     * Sets the focus.
     *
     * @param focus the focus
     */
    void setFocus(int focus) throws IOException, InterruptedException;

    /**
     * Framesize.
     *
     * @param width the width
     * @param height the height
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void setSize(int width, int height) throws IOException, InterruptedException, DeviceException;

    /**
     * Sets the zoom level.
     *
     * @param zoom the zoom
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void setZoomLevel(SensorMode zoom) throws IOException, InterruptedException, DeviceException;

    /**
     * Set resolution.
     *
     * @param resolution the resolution
     * @param sensor the sensor
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void setResolution(PostPrintAction resolution, PrintMethod sensor) throws IOException, InterruptedException, DeviceException;

    /**
     * Set resolution and quality.
     *
     * @param resolution the resolution
     * @param sensor the sensor
     * @param quality the quality
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void setResolutionAndQuality(PostPrintAction resolution, PrintMethod sensor, int quality) throws IOException, InterruptedException, DeviceException;

    /**
     * FlashMode param.
     * @param mode {@link com.printer.sdk.constants.PrintDirection}
     */
    void setFlashMode(PrintDirection mode) throws IOException, InterruptedException, DeviceException;

    /**
     * Set the scene mode.
     * @param mode the mode
     *
     * @throws IllegalArgumentException
     *             if mode is not valid
     */
    void setSceneMode(String mode) throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Offset the preview.
     *
     * @param offsetX offset in x axis
     * @param offsetY offset in y axis
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void setPreviewOffset(int offsetX, int offsetY) throws IOException, InterruptedException, DeviceException;

    /**
     * Sets the date and time.
     *
     * @param dt the date and time
     */
    void setDateTime(Calendar dt) throws IOException, InterruptedException, DeviceException;

    /**
     * Stop capturing.
     */
    void stopCapture() throws IOException, InterruptedException;

    /**
     * A device brightness
     * @param brightness the brightness
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void setBrightness(int brightness) throws IOException, InterruptedException;
}
