package com.d.a.a.api;

import android.graphics.Bitmap;

import com.printer.sdk.exception.DeviceException;
import com.printer.sdk.event.Listener;
import com.printer.sdk.constants.Alignment;
import com.printer.sdk.constants.BarcodeType;
import com.printer.sdk.constants.Rotation;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The interface provide basic way of canvas operations.
 */
public interface ImageRenderer {

    /**
     * Get integer config from page.
     * @param key the config key
     * @param defaultValue the default value
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    int getIntOption(String key, int defaultValue) throws IOException, InterruptedException, DeviceException;

    /**
     * Add a frame.
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void drawFrame() throws IOException, InterruptedException, DeviceException;

    /**
     * Clear the background and reset the page.
     *
     * @param color         the color to clear with
     * @throws IOException      Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     *
     */
    void setBackground(int color) throws IOException, InterruptedException, DeviceException;

    /**
     * To set viewport.
     * @param x the x offset
     * @param y the y offset
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void setViewport(int x, int y) throws IOException, InterruptedException;

    /**
     * Draw bitmap.
     * @param x Position x.
     * @param y Position y.
     * @param bitmap Bitmap image.
     * @throws IllegalArgumentException Argument is invalid
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawBitmap(int x, int y, Bitmap bitmap) throws IllegalArgumentException, IOException, InterruptedException;

    /**
     * Draw a text label at a specific position.
     *
     * @param xPixelStart x of start drawing position
     * @param yPixelStart y of start drawing position
     * @param text        value of the label
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawLabel(int xPixelStart, int yPixelStart, String text)
            throws IllegalArgumentException, IOException, InterruptedException;

    /**
     * Draw a text label with a layout.
     *
     * @param x    x of start drawing position
     * @param y    y of start drawing position
     * @param text the value
     * @param textConfig the text config
     * @param orientation the orientation
     * @param width the width
     * @param height the height
     * @param lines the lines
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException              Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawLabelLayout(int x, int y, String text, String textConfig, Rotation orientation,
                           int width, int height, int lines)
            throws IllegalArgumentException, IOException, InterruptedException;

    /**
     * Draw text label with a color.
     *
     * @param x     x of start drawing position
     * @param y     y of start drawing position
     * @param text  the value
     * @param color the color
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException              Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void drawLabelWithColor(int x, int y, String text, int color)
            throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Draw a barcode on a specific position of the print area.
     *
     * @param x        X start position of the barcode in print area
     * @param y        Y start position of the barcode in print area
     * @param type     the barcode type
     * @param orientation the orientation
     * @param content  the barcode content
     * @param height   the barcode height
     * @param columns  the alignment
     * @param errorLevel the error level
     * @param width    the width
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException              Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void drawFrameData(int x, int y, BarcodeType type,
                       Rotation orientation, byte[] content, int height, Alignment columns, int errorLevel, int width)
            throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Draw a rectangle with color
     *
     * @param x      the x coordinate of the left up corner
     * @param y      the y coordinate of the left up corner
     * @param width  width
     * @param height height
     * @param color  the color
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawRect(int x, int y, int width, int height, int color)
            throws IOException, InterruptedException;

    /**
     * Draw a rectangle with border and fill color
     * @param x x of upper left corner
     * @param y y of upper left corner
     * @param width of the rect
     * @param height of the rect
     * @param borderWidth width of the border of the rect
     * @param borderColor color of the border of the rect
     * @param fillcolor Fill color
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawRectWithBorder(int x, int y, int width, int height,
                            int borderWidth, int borderColor, int fillcolor)
            throws IOException, InterruptedException;

    /**
     * Draw a text label with a specific font and a specific position.
     * @param x x of start drawing position
     * @param y y of start drawing position
     * @param r the rotation
     * @param text value of the label
     * @param fontNameValue font name string
     * @param fontSize text size
     * @param fillColor fill color
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawTextWithFont(int x, int y, Rotation r, String text, String fontNameValue,
                          int fontSize, int fillColor)
            throws IllegalArgumentException, IOException, InterruptedException;

    /**
     * Draw text.
     * @param x x of start drawing position
     * @param y y of start drawing position
     * @param r the rotation
     * @param text the value
     * @param fontSize text size
     * @param fillColor fill color
     * @param lines the lines
     * @throws IllegalArgumentException raise when argument not valid
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     *
     */
    void drawText(int x, int y, Rotation r, String text,
                    int fontSize, int fillColor, int lines)
            throws IllegalArgumentException, IOException, InterruptedException, DeviceException;

    /**
     * Draw a styled text label at a specific position.
     * @param x x of start drawing position
     * @param y y start drawing position
     * @param r the rotation
     * @param text the value
     * @param fontSize text size
     * @param fillColor fill color
     * @param lines the lines
     * @param wordBold the bold setting
     * @param size the size
     * @throws IllegalArgumentException raised when arguments error
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void drawTextStyled(int x, int y, Rotation r, String text, int fontSize,
                        int fillColor, int lines, int wordBold, int size)
            throws IllegalArgumentException, IOException, InterruptedException;

    /**
     * @return width of the canvas
     */
    int getWidth();

    /**
     * Scale to width x height.
     * @param widthPixel the width
     * @param heightPixel height
     * @throws IOException Signals that an I/O exception has occurred.
     */
    void setScale(int widthPixel, int heightPixel) throws IOException;

    /**
     * Saves current page canvas.
     * @param density the density
     * @param bitDepth the bit depth
     * @param format the format of the output
     * @throws FileNotFoundException the file was not found
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void saveImage(int density, int bitDepth, String format) throws FileNotFoundException, IOException, InterruptedException;

    /**
     * Fill a rectangle with color.
     *
     * @param x      the x coordinate of the left up corner
     * @param y      the y coordinate of the left up corner
     * @param width  width
     * @param height height
     * @param color  the color
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     * @throws DeviceException the device exception
     */
    void fillRect(int x, int y, int width, int height, int color)
            throws IOException, InterruptedException, DeviceException;

    /**
     * @return height of the canvas
     */
    int getHeight();

    /**
     * Clear a rectangle.
     *
     * @param x      the x coordinate of the left up corner
     * @param y      the y coordinate of the left up corner
     * @param width  width
     * @param height height
     * @param color  the color
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws InterruptedException the interrupted exception
     */
    void clearRect(int x, int y, int width, int height, int color) throws IOException, InterruptedException;

    /**
     * @return the depth
     */
    int getDepth();

    /**
     * Declares only IOException, unlike the drawing calls, which may also throw
     * InterruptedException or DeviceException.
     */
    void setListener(Listener listener) throws IOException;
}
