// Stand-in for the label-printer driver SDK behind ServiceBundle (com.d.a.a.session): the part the
// five language drivers (BplaDriver ... BplzDriver) share, with the six api implementations that
// ServiceBundle.Builder makes from a driver. Nothing goes to the device: every command is written
// to a readable log, BplDriver.recorded(), e.g. "TEXT 316,64 font=24 123456", "LINE 2,88,555,88 w=1",
// "BARCODE 230,5 Code128 h=48 123456", "PRINT 1,1". Not the vendor's code.
package com.d.a.a.session;

import android.graphics.Bitmap;

import com.d.a.a.api.DeviceControl;
import com.d.a.a.api.ImageRenderer;
import com.d.a.a.api.Parameters;
import com.d.a.a.api.Storage;
import com.d.a.a.api.Uploader;
import com.d.a.a.api.Viewfinder;
import com.printer.sdk.constants.Alignment;
import com.printer.sdk.constants.BarcodeType;
import com.printer.sdk.constants.PostPrintAction;
import com.printer.sdk.constants.PrintDirection;
import com.printer.sdk.constants.PrintMethod;
import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.constants.Rotation;
import com.printer.sdk.constants.SensorMode;
import com.printer.sdk.constants.SensorType;
import com.printer.sdk.event.Listener;
import com.printer.sdk.port.PrinterPort;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BplDriver {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    final PrinterPort port;
    final PrinterLanguage language;
    private int pageWidth;
    private int pageHeight;

    BplDriver(PrinterPort port, PrinterLanguage language) {
        this.port = port;
        this.language = language;
    }

    /** Every command sent through any driver, oldest first. A test may clear it. */
    public static List<String> recorded() {
        return LOG;
    }

    void record(String command) {
        LOG.add(command);
    }

    /** Commands the app never sends are logged as their name and arguments. */
    void record(String name, Object... args) {
        LOG.add(name + " " + Arrays.deepToString(args));
    }

    static UnsupportedOperationException unused(String name) {
        return new UnsupportedOperationException(name + " is not used by the app");
    }

    public class DeviceControlImpl implements DeviceControl {
        /** The call the templates use to set the print direction. */
        @Override
        public void setFlashMode(PrintDirection mode) {
            record("DIRECTION " + mode);
        }

        @Override
        public void startCapture() {
            record("startCapture");
        }

        @Override
        public void setFocus(int focus) {
            record("setFocus", focus);
        }

        @Override
        public void setSize(int width, int height) {
            record("setSize", width, height);
        }

        @Override
        public void setZoomLevel(SensorMode zoom) {
            record("setZoomLevel", zoom);
        }

        @Override
        public void setResolution(PostPrintAction resolution, PrintMethod sensor) {
            record("setResolution", resolution, sensor);
        }

        @Override
        public void setResolutionAndQuality(PostPrintAction resolution, PrintMethod sensor, int quality) {
            record("setResolutionAndQuality", resolution, sensor, quality);
        }

        @Override
        public void setSceneMode(String mode) {
            record("setSceneMode", mode);
        }

        @Override
        public void setPreviewOffset(int offsetX, int offsetY) {
            record("setPreviewOffset", offsetX, offsetY);
        }

        @Override
        public void setDateTime(Calendar dt) {
            record("setDateTime", dt.getTime());
        }

        @Override
        public void stopCapture() {
            record("stopCapture");
        }

        @Override
        public void setBrightness(int brightness) {
            record("setBrightness", brightness);
        }
    }

    public class ViewfinderImpl implements Viewfinder {
        /** The call the templates use to print the drawn label (feed). */
        @Override
        public void setPreviewSize(int width, int height) {
            record("PRINT " + width + "," + height);
        }

        @Override
        public void startPreview() {
            record("startPreview");
        }

        @Override
        public void stopPreview() {
            record("stopPreview");
        }

        @Override
        public void lockFocus() {
            record("lockFocus");
        }

        @Override
        public void unlockFocus() {
            record("unlockFocus");
        }

        @Override
        public void pausePreview() {
            record("pausePreview");
        }

        @Override
        public void resumePreview() {
            record("resumePreview");
        }

        @Override
        public void release() {
            record("release");
        }
    }

    public class ImageRendererImpl implements ImageRenderer {
        @Override
        public void setScale(int widthPixel, int heightPixel) {
            record("SCALE " + widthPixel + "," + heightPixel);
        }

        /** The templates set the label size (width, height) with this. */
        @Override
        public void setViewport(int x, int y) {
            pageWidth = x;
            pageHeight = y;
            record("PAGE " + x + "x" + y);
        }

        @Override
        public void drawBitmap(int x, int y, Bitmap bitmap) {
            if (bitmap == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            record("IMAGE " + x + "," + y + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        /** The templates draw lines with this: start x, start y, end x, end y, line width. */
        @Override
        public void clearRect(int x, int y, int width, int height, int color) {
            record("LINE " + x + "," + y + "," + width + "," + height + " w=" + color);
        }

        /** The templates pass the font size as text and the text itself as textConfig. */
        @Override
        public void drawLabelLayout(int x, int y, String text, String textConfig, Rotation orientation, int width, int height, int lines) {
            record("TEXT " + x + "," + y + " font=" + text + " " + textConfig);
        }

        @Override
        public void drawRect(int x, int y, int width, int height, int color) {
            record("RECT " + x + "," + y + " " + width + "x" + height);
        }

        /** The templates draw barcodes with this. */
        @Override
        public void drawFrameData(int x, int y, BarcodeType type, Rotation orientation, byte[] content, int height, Alignment columns, int errorLevel, int width) {
            record("BARCODE " + x + "," + y + " " + type + " h=" + height + " " + new String(content, Charset.forName("GB18030")));
        }

        @Override
        public int getWidth() {
            return pageWidth;
        }

        @Override
        public int getHeight() {
            return pageHeight;
        }

        @Override
        public int getDepth() {
            return 1;
        }

        @Override
        public int getIntOption(String key, int defaultValue) {
            return defaultValue;
        }

        @Override
        public void drawFrame() {
            record("drawFrame");
        }

        @Override
        public void setBackground(int color) {
            record("setBackground", color);
        }

        @Override
        public void drawLabel(int xPixelStart, int yPixelStart, String text) {
            record("drawLabel", xPixelStart, yPixelStart, text);
        }

        @Override
        public void drawLabelWithColor(int x, int y, String text, int color) {
            record("drawLabelWithColor", x, y, text, color);
        }

        @Override
        public void drawRectWithBorder(int x, int y, int width, int height, int borderWidth, int borderColor, int fillcolor) {
            record("drawRectWithBorder", x, y, width, height, borderWidth, borderColor, fillcolor);
        }

        @Override
        public void drawTextWithFont(int x, int y, Rotation r, String text, String fontNameValue, int fontSize, int fillColor) {
            record("drawTextWithFont", x, y, r, text, fontNameValue, fontSize, fillColor);
        }

        @Override
        public void drawText(int x, int y, Rotation r, String text, int fontSize, int fillColor, int lines) {
            record("drawText", x, y, r, text, fontSize, fillColor, lines);
        }

        @Override
        public void drawTextStyled(int x, int y, Rotation r, String text, int fontSize, int fillColor, int lines, int wordBold, int size) {
            record("drawTextStyled", x, y, r, text, fontSize, fillColor, lines, wordBold, size);
        }

        @Override
        public void saveImage(int density, int bitDepth, String format) {
            record("saveImage", density, bitDepth, format);
        }

        @Override
        public void fillRect(int x, int y, int width, int height, int color) {
            record("fillRect", x, y, width, height, color);
        }

        @Override
        public void setListener(Listener listener) {
            record("setListener", listener);
        }
    }

    public class UploaderImpl implements Uploader {
        @Override
        public void upload(String url) {
            record("upload", url);
        }

        @Override
        public void uploadWithHeaders(String url, Map<String, String> headers) {
            record("uploadWithHeaders", url, headers);
        }

        @Override
        public void uploadBytes(byte[] urlData) {
            record("uploadBytes", urlData);
        }
    }

    public class StorageImpl implements Storage {
        @Override
        public void putString(String data, String filePath) {
            record("putString", data, filePath);
        }

        @Override
        public void putBytes(byte[] data, String filePath) {
            record("putBytes", data, filePath);
        }

        @Override
        public void appendString(String data, String filePath) {
            record("appendString", data, filePath);
        }

        @Override
        public void appendBytes(byte[] data, String filePath) {
            record("appendBytes", data, filePath);
        }

        @Override
        public void replaceString(String stringBytes, String filePath) {
            record("replaceString", stringBytes, filePath);
        }

        @Override
        public void replaceBytes(byte[] data, String filePath) {
            record("replaceBytes", data, filePath);
        }
    }

    /** Only the language is known to the stand-in; the other queries are never made by the app. */
    public class ParametersImpl implements Parameters {
        @Override
        public PrinterLanguage getScanMode() {
            return language;
        }

        @Override
        public String getLastError() {
            throw unused("getLastError");
        }

        @Override
        public String getFocusMode() {
            throw unused("getFocusMode");
        }

        @Override
        public int getMaxZoom() {
            throw unused("getMaxZoom");
        }

        @Override
        public PostPrintAction getPictureSize() {
            throw unused("getPictureSize");
        }

        @Override
        public PrintMethod getPictureFormat() {
            throw unused("getPictureFormat");
        }

        @Override
        public int getMinExposure() {
            throw unused("getMinExposure");
        }

        @Override
        public int getMaxExposure() {
            throw unused("getMaxExposure");
        }

        @Override
        public PrintDirection getFlashModeSetting() {
            throw unused("getFlashModeSetting");
        }

        @Override
        public String getOption(String key) {
            throw unused("getOption");
        }

        @Override
        public String getDeviceName() {
            throw unused("getDeviceName");
        }

        @Override
        public int getZoomStep() {
            throw unused("getZoomStep");
        }

        @Override
        public Boolean isAutoFocus() {
            throw unused("isAutoFocus");
        }

        @Override
        public Boolean isAutoExposure() {
            throw unused("isAutoExposure");
        }

        @Override
        public Boolean isAutoWhiteBalance() {
            throw unused("isAutoWhiteBalance");
        }

        @Override
        public Boolean isFlashAvailable() {
            throw unused("isFlashAvailable");
        }

        @Override
        public Boolean isSmileDetection() {
            throw unused("isSmileDetection");
        }

        @Override
        public Boolean isFaceDetection() {
            throw unused("isFaceDetection");
        }

        @Override
        public Boolean isVideoStabilization() {
            throw unused("isVideoStabilization");
        }

        @Override
        public Boolean isRecording() {
            throw unused("isRecording");
        }

        @Override
        public Boolean isSupported() {
            throw unused("isSupported");
        }

        @Override
        public Boolean isLocked() {
            throw unused("isLocked");
        }

        @Override
        public Boolean isZoomSupported() {
            throw unused("isZoomSupported");
        }

        @Override
        public Boolean isPreviewRunning() {
            throw unused("isPreviewRunning");
        }

        @Override
        public Set<String> getSupportedScenes() {
            throw unused("getSupportedScenes");
        }

        @Override
        public Set<String> getSupportedFlashModes() {
            throw unused("getSupportedFlashModes");
        }

        @Override
        public Set<String> getSupportedEffects() {
            throw unused("getSupportedEffects");
        }

        @Override
        public Map<String, Integer> getSupportedFrameRates() {
            throw unused("getSupportedFrameRates");
        }

        @Override
        public String getModel() {
            throw unused("getModel");
        }

        @Override
        public int getBrightness() {
            throw unused("getBrightness");
        }

        @Override
        public int getContrast() {
            throw unused("getContrast");
        }

        @Override
        public SensorMode getZoom() {
            throw unused("getZoom");
        }

        @Override
        public int getExposure() {
            throw unused("getExposure");
        }

        @Override
        public SensorType getOrientation() {
            throw unused("getOrientation");
        }

        @Override
        public int getSaturation() {
            throw unused("getSaturation");
        }
    }
}
