/*
 * Declares read-only queries over device settings, and getOption is the only method that takes an
 * argument. Results come back as printer SDK enum constants, ints, strings, string sets, a
 * string-to-integer map or boxed Boolean. Most methods declare IOException and
 * InterruptedException, and many also declare DeviceException. getLastError, getScanMode and
 * isSupported declare no checked exceptions. ServiceBundle.Builder.setMode fills a bundle's
 * parameters slot with a driver's ParametersImpl, and getParameters hands out that object.
 */
package com.d.a.a.api;

import com.printer.sdk.exception.DeviceException;
import com.printer.sdk.constants.PostPrintAction;
import com.printer.sdk.constants.PrintDirection;
import com.printer.sdk.constants.PrintMethod;
import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.constants.SensorMode;
import com.printer.sdk.constants.SensorType;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public interface Parameters {

    public String getFocusMode() throws IOException, InterruptedException, DeviceException;

    /**
     * This is one of three methods with no checked exceptions, so it can be called without a try
     * block or a throws clause.
     */
    public String getLastError();

    public int getMaxZoom() throws IOException, InterruptedException, DeviceException;

    /**
     * Returns a PostPrintAction, the type DeviceControl.setResolution takes as its first argument;
     * getPictureFormat below returns the PrintMethod it takes as the second.
     */
    public PostPrintAction getPictureSize() throws IOException, InterruptedException, DeviceException;

    public PrintMethod getPictureFormat() throws IOException, InterruptedException, DeviceException;

    public int getMinExposure() throws IOException, InterruptedException, DeviceException;

    public int getMaxExposure() throws IOException, InterruptedException, DeviceException;

    /**
     * Returns a PrintDirection, the same type DeviceControl.setFlashMode accepts.
     */
    public PrintDirection getFlashModeSetting() throws IOException, InterruptedException, DeviceException;

    public PrinterLanguage getScanMode();

    /**
     * The string key is the only input in this interface, and the interface itself does not define
     * which keys are accepted.
     */
    public String getOption(String key) throws IOException, InterruptedException, DeviceException;

    public String getDeviceName() throws IOException, InterruptedException;

    public int getZoomStep() throws IOException, InterruptedException;

    /**
     * Returns a boxed Boolean, so the type allows null, and assigning a null result to a boolean
     * throws NullPointerException on unboxing; the same holds for every is-method below.
     */
    public Boolean isAutoFocus() throws IOException, InterruptedException;

    public Boolean isAutoExposure() throws IOException, InterruptedException;

    public Boolean isAutoWhiteBalance() throws IOException, InterruptedException;

    public Boolean isFlashAvailable() throws IOException, InterruptedException;

    public Boolean isSmileDetection() throws IOException, InterruptedException;

    public Boolean isFaceDetection() throws IOException, InterruptedException;

    public Boolean isVideoStabilization() throws IOException, InterruptedException;

    public Boolean isRecording() throws IOException, InterruptedException;

    /**
     * Unlike the other is-methods, this one declares no checked exceptions.
     */
    public Boolean isSupported();

    public Boolean isLocked() throws IOException, InterruptedException;

    public Boolean isZoomSupported() throws IOException, InterruptedException;

    /**
     * @return if preview running
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    public Boolean isPreviewRunning() throws IOException, InterruptedException;

    /**
     * Scenes, flash modes and effects come back as sets of strings, so callers match them by
     * string value; of the three, only this one also declares DeviceException.
     */
    public Set<String> getSupportedScenes() throws IOException, InterruptedException, DeviceException;

    public Set<String> getSupportedFlashModes() throws IOException, InterruptedException;

    public Set<String> getSupportedEffects() throws IOException, InterruptedException;

    /**
     * Values are boxed Integers, so get on an absent key returns null, which throws
     * NullPointerException when unboxed to int.
     */
    public Map<String, Integer> getSupportedFrameRates() throws IOException, InterruptedException, DeviceException;

    /**
     * Return a device's model name.
     * @return the model name
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    public String getModel() throws IOException, InterruptedException;

    public int getBrightness() throws IOException, InterruptedException, DeviceException;

    public int getContrast() throws IOException, InterruptedException, DeviceException;

    /**
     * Returns the same SensorMode type that DeviceControl.setZoomLevel accepts, so a value read
     * here can be passed back to it.
     */
    public SensorMode getZoom() throws IOException, InterruptedException, DeviceException;

    public int getExposure() throws IOException, InterruptedException, DeviceException;

    public SensorType getOrientation() throws IOException, InterruptedException, DeviceException;

    public int getSaturation() throws IOException, InterruptedException, DeviceException;
}
