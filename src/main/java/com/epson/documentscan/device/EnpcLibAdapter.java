/*
 * Owns the network device manager of the device-discovery library and filters its probe results
 * down to supported document scanners. init brings the library up and creates the manager, doProbe
 * starts discovery and forwards matching devices to a caller callback, stopProbe halts discovery
 * and release tears everything down. A volatile release flag is set by release and checked both
 * before starting a probe and inside every probe reply, so results arriving after release are
 * dropped. init, release, both doProbe variants and stopProbe are synchronized on the adapter,
 * while probe replies arrive through the library listener.
 */
package com.epson.documentscan.device;

import com.epson.enaclib.Device;
import com.epson.enaclib.DeviceManager;
import com.epson.enaclib.DeviceManagerFactory;
import com.epson.enaclib.ENACLibraryManager;
import com.epson.enaclib.ProbeListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class EnpcLibAdapter {
    /**
     * Created only by a successful init; while it is null both doProbe variants return without
     * probing.
     */
    DeviceManager mDeviceManager;

    volatile boolean mReleaseRequested;

    public interface ScannerFindCallback {
        void onScannerFind(ScannerInfo scannerInfo);
    }

    public interface ScannerFindCallback2 {
        void onScannerFind(Device device);
    }

    /**
     * Clears the release flag first so the adapter can probe again after a release. Returns early,
     * without creating a manager, when the library reports a nonzero status or its initialization
     * returns false.
     */
    public synchronized void init() {
        mReleaseRequested = false;
        if (ENACLibraryManager.getENACLibraryStatus() != 0) {
            return;
        }
        if (!ENACLibraryManager.initializeENACLibrary()) {
            return;
        }
        mDeviceManager = DeviceManagerFactory.createNetworkDeviceManager();
        mDeviceManager.initialize();
    }

    /**
     * Terminates the manager if one exists and always terminates the library, even when init
     * returned early.
     */
    public synchronized void release() {
        mReleaseRequested = true;

        if (mDeviceManager != null) {
            mDeviceManager.terminate();
        }
        ENACLibraryManager.terminateENACLibrary();
    }

    public synchronized void doProbe(final ScannerFindCallback callback) {
        if (mReleaseRequested || mDeviceManager == null) {
            return;
        }
        mDeviceManager.doProbe(new ProbeListener() {
            @Override
            public void onProbe(DeviceManager deviceManager, Device device) {
                // Probe replies can arrive after release; the volatile flag turns them into
                // no-ops.
                if (mReleaseRequested) {
                    return;
                }
                if (isDocumentScanner(device)) {
                    // The device's MAC string goes through the undelimited constructor, which
                    // reads it as consecutive two-digit hex pairs.
                    MacAddress macAddress = new MacAddress(device.getMACAddress());
                    ScannerInfo scanner = new ScannerInfo(device.getModelName(), macAddress);
                    callback.onScannerFind(scanner);
                }
            }

        }, null);

    }

    public synchronized void doProbe(final ScannerFindCallback2 callback) {
        if (mReleaseRequested || mDeviceManager == null) {
            return;
        }
        // Only a weak reference to the callback is kept, so each reply calls it only while get()
        // still returns it; once the callback has been collected, results are dropped.
        final WeakReference weakReferenceCallback = new WeakReference<ScannerFindCallback2>(callback);
        mDeviceManager.doProbe(new ProbeListener() {
            @Override
            public void onProbe(DeviceManager deviceManager, Device device) {
                if (mReleaseRequested) {
                    return;
                }
                if (isDocumentScanner(device) && weakReferenceCallback.get() != null) {
                    ((ScannerFindCallback2)weakReferenceCallback.get()).onScannerFind(device);
                }
            }

        }, null);

    }

    public synchronized void stopProbe() {
        if (mDeviceManager != null) {
            mDeviceManager.stopProbe();
        }
    }

    /**
     * Delegates straight to the manager, so it needs a prior successful init.
     */
    public List<Device> getCurrentDeviceList() {
        return mDeviceManager.getCurrentDeviceList();
    }

    /**
     * Returns true only when the model name starts with one of the fixed prefixes below and the
     * connect type equals 4; a null model name, any other prefix or any other connect type gives
     * false. For example, a name with a listed prefix but connect type 3 falls through every
     * branch to the final false.
     */
    public boolean isDocumentScanner(Device device) {
        String modelName = device.getModelName();
        final byte connectType = device.getConnectType();
        if(modelName == null){
            return false;
        }

        if (modelName.startsWith("DS-560") && connectType == 4) {
            return true;

        } else {
            if (modelName.startsWith("DS-40") && connectType == 4) {
                return true;

            } else {
                if ((( modelName.startsWith("DS-570W")    ||
                       modelName.startsWith("ES-500W")    ||
                       modelName.startsWith("DS-575W")     ) &&
                      connectType == 4 )) {
                    return true;

                } else {
                    if ( modelName.startsWith("DS-1660W") && connectType == 4 ){
                        return true;
                    } else{
                        if ( modelName.startsWith("DS-360W") || modelName.startsWith("ES-300W") ){
                            if (connectType == 4) {
                                return true;
                            }
                        }else  if (( modelName.startsWith("FF-680W")   ||
                                     modelName.startsWith("ES-300WR") ||
                                     modelName.startsWith("ES-500WR") ) && connectType == 4){
                            return true;
                        } else  if (( modelName.startsWith("ES-60W")   ||
                                      modelName.startsWith("DS-80W")  ||
                                      modelName.startsWith("ES-65WR") ) && connectType == 4){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean releaseRequested() {
        return mReleaseRequested;
    }

}
