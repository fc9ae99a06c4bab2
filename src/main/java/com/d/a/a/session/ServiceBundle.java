/*
 * Groups six service objects made from one printer driver: device control, viewfinder, renderer,
 * uploader, storage and parameters. Getters hand them out. The constructor is private, so only the
 * nested Builder creates a bundle; it does so up front, and setMode picks a driver class by
 * PrinterLanguage and fills all six slots from it. build returns that same bundle. setInput must
 * come before setMode, because setMode passes the current port to the driver's getInstance, and
 * build checks only that both were set, not their order.
 */
package com.d.a.a.session;

import com.d.a.a.api.DeviceControl;
import com.d.a.a.api.ImageRenderer;
import com.d.a.a.api.Parameters;
import com.d.a.a.api.Storage;
import com.d.a.a.api.Uploader;
import com.d.a.a.api.Viewfinder;
import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

/**
 * Holds the interface implementations selected for one printer language.
 */
public class ServiceBundle {

    /**
     * Each service field stays null until Builder.setMode fills it, and it is null again after
     * setMode with a language outside the five handled cases.
     */
    private Viewfinder preview = null;

    /**
     * The ImageRenderer page canvas draw utilities.
     */
    private ImageRenderer renderer = null;

    private DeviceControl deviceControl = null;

    /**
     * The uploader.
     */
    private Uploader uploader = null;

    /**
     * The storage.
     */
    private Storage storage = null;

    /**
     * The parameters.
     */
    private Parameters parameters = null;

    /**
     * Private, so instances come only from the nested Builder.
     */
    private ServiceBundle(){
        //no extra work
    }

    @Override
    protected void finalize() {
    }

    /**
     * Protected setters are reachable only from this package and subclasses, so outside callers
     * can only read through the getters below.
     */
    protected void setDeviceControl(DeviceControl deviceControl) {
        this.deviceControl = deviceControl;
    }

    protected void setPreview(Viewfinder preview){
        this.preview = preview;
    }

    protected void setRenderer(ImageRenderer devicectl) {
        this.renderer = devicectl;
    }

    protected void setUploader(Uploader uploader) {
        this.uploader = uploader;
    }

    protected void setStorage(Storage storage) {
        this.storage = storage;
    }

    protected void setParameters(Parameters params) {
        this.parameters = params;
    }


    /**
     * Getters return whatever setMode last stored, which is null for an unhandled language.
     */
    public DeviceControl getDeviceControl() {
        return deviceControl;
    }

    public Viewfinder getPreview() {
        return preview;
    }

    public ImageRenderer getRenderer() {
        return renderer;
    }

    public Uploader getUploader() {
        return uploader;
    }

    public Storage getStorage() {
        return storage;
    }

    public Parameters getParameters() {
        return parameters;
    }


    /**
     * Each Builder owns one bundle, created in its constructor, and setMode changes that bundle in
     * place. So two build calls on one Builder return the same object, and a later setMode also
     * changes a bundle already returned.
     */
    public static class Builder {

        private PrinterPort input;
        /**
         * Stays null until setMode runs, and build rejects a null value.
         */
        private PrinterLanguage mode = null;
        private ServiceBundle bundle = null;

        public Builder() {
            bundle = new ServiceBundle();
        }

        /**
         * Only stores the port; it reaches a driver at the next setMode call, so calling this
         * after setMode does not change services already built.
         */
        public void setInput(PrinterPort input) {
            this.input = input;
        }

        /**
         * Selects the driver for the given language and fills the bundle with its implementations.
         */
        public void setMode(PrinterLanguage mode) {
            // The mode is recorded before the switch, so build accepts the builder even when the
            // switch falls to default and every service is null.
            this.mode = mode;
            DeviceControl deviceControl = null;
            Viewfinder preview = null;
            ImageRenderer renderer = null;
            Uploader uploader = null;
            Storage storage = null;
            Parameters parameters = null;
            // Switching on a null enum throws NullPointerException; by then mode has already been
            // set to null but the bundle is unchanged.
            switch (mode) {
                case BPLT: {
                    // Every service is an inner-class instance made with driver.new, so all six
                    // are bound to the one driver object getInstance returned for this port; the
                    // other four cases follow the same pattern with their own driver class.
                    BpltDriver driver = BpltDriver.getInstance(input);
                    deviceControl = driver.new DeviceControlImpl();
                    preview = driver.new ViewfinderImpl();
                    renderer = driver.new ImageRendererImpl();
                    uploader = driver.new UploaderImpl();
                    storage = driver.new StorageImpl();
                    parameters = driver.new ParametersImpl();
                    break;
                }
                case BPLZ: {
                    BplzDriver driver = BplzDriver.getInstance(input);
                    deviceControl = driver.new DeviceControlImpl();
                    preview = driver.new ViewfinderImpl();
                    renderer = driver.new ImageRendererImpl();
                    uploader = driver.new UploaderImpl();
                    storage = driver.new StorageImpl();
                    parameters = driver.new ParametersImpl();
                    break;
                }
                case BPLC: {
                    BplcDriver driver = BplcDriver.getInstance(input);
                    deviceControl = driver.new DeviceControlImpl();
                    preview = driver.new ViewfinderImpl();
                    renderer = driver.new ImageRendererImpl();
                    uploader = driver.new UploaderImpl();
                    storage = driver.new StorageImpl();
                    parameters = driver.new ParametersImpl();
                    break;
                }
                case BPLE: {
                    BpleDriver driver = BpleDriver.getInstance(input);
                    deviceControl = driver.new DeviceControlImpl();
                    preview = driver.new ViewfinderImpl();
                    renderer = driver.new ImageRendererImpl();
                    uploader = driver.new UploaderImpl();
                    storage = driver.new StorageImpl();
                    parameters = driver.new ParametersImpl();
                    break;
                }
                case BPLA: {
                    BplaDriver driver = BplaDriver.getInstance(input);
                    deviceControl = driver.new DeviceControlImpl();
                    preview = driver.new ViewfinderImpl();
                    renderer = driver.new ImageRendererImpl();
                    uploader = driver.new UploaderImpl();
                    storage = driver.new StorageImpl();
                    parameters = driver.new ParametersImpl();
                    break;
                }
                // Any other language clears all six locals, so a second setMode with such a value
                // drops services stored by an earlier call.
                default: {
                    deviceControl = null;
                    preview = null;
                    renderer = null;
                    uploader = null;
                    storage = null;
                    parameters = null;
                    break;
                }
            }
            // All six setters run on every path through the switch, so a bundle never holds
            // services from two different drivers.
            bundle.setDeviceControl(deviceControl);
            bundle.setPreview(preview);
            bundle.setRenderer(renderer);
            bundle.setUploader(uploader);
            bundle.setStorage(storage);
            bundle.setParameters(parameters);
        }

        public ServiceBundle build() {
            // Both checks throw IllegalArgumentException with no message, and neither verifies
            // that setInput was called before setMode.
            if (input == null) {
                throw new IllegalArgumentException();
            }
            if (mode == null) {
                throw new IllegalArgumentException();
            }
            return bundle;
        }
    }
}
