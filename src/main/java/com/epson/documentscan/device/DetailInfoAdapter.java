/*
 * Wraps one library Device to read its detail information and to push new wireless settings to it,
 * reporting each outcome through a small callback interface. doGetDetailInfo asks the device for
 * its details, and its listener replaces the held device with the one the reply carries.
 * doSetDetailInfo edits the wireless block of the held device's cached detail info and sends it
 * with the admin password. It needs that cached detail info with a wireless block to be present,
 * otherwise it reports failure without contacting the device. In each listener only the method
 * matching the request acts; the others are empty.
 */
package com.epson.documentscan.device;

import com.epson.enaclib.Device;
import com.epson.enaclib.DeviceOperationListener;
import com.epson.enaclib.ResultCode;
import com.epson.enaclib.data.DetailInfo;
import com.epson.enaclib.data.WirelessLANInfo;

import java.io.Serializable;

public class DetailInfoAdapter implements Serializable {
    private static final String TAG = "DetailInfoAdapter";

    /**
     * The device all requests go to; each matching listener reply replaces it with the device
     * object the library hands back, so later calls work on that one.
     */
    Device mDevice;

    public interface DetailInfoGetCallback {
        void onDetailInfoGet(int result, Device device);
    }

    public DetailInfoAdapter(Device device) {
        mDevice = device;
    }

    public void doGetDetailInfo(final DetailInfoGetCallback callback) {
        mDevice.doGetDetailInfo(new DeviceOperationListener() {
            @Override
            public void onGetDetailInfo(Device device, ResultCode resultCode) {
                // Keep the returned device so a following doSetDetailInfo works on the device this
                // reply carried.
                mDevice = device;
                // The raw library result code is passed through unchanged; the caller interprets
                // it.
                callback.onDetailInfoGet(resultCode.getCode(), device);
            }

            // Do nothing
            @Override
            public void onRebootPolling(Device device, ResultCode resultCode) {
            }

            // Do nothing
            @Override
            public void onSetWirelessLANInfo(Device device, ResultCode resultCode) {
            }

            // Do nothing
            @Override
            public void onSetIPAddressInfo(Device device, ResultCode resultCode) {
            }

            // Do nothing
            @Override
            public void onFactoryReset(Device device, ResultCode resultCode) {
            }
        });
    }

    public interface DetailInfoSetCallback {
        void onDetailInfoSet(Device device);

        void onDetailInfoSetAdminPassError();

        void onDetailInfoSetFail();
    }

    /**
     * A missing device, detail info or wireless block ends with onDetailInfoSetFail and no device
     * call.
     */
    public void doSetDetailInfo(final DetailInfoSetCallback callback, final String ssid, final String securityPassword, String adminPassword) {
        DetailInfo detailInfo = mDevice != null ? mDevice.getDetailInfo() : null;
        if (mDevice == null || detailInfo == null ||
                detailInfo.getWirelessLANInfo() == null) {
            callback.onDetailInfoSetFail();
            return;
        }

        // securityPassword must be non-null, since its isEmpty() decides the security flag below;
        // an empty string turns security off.
        WirelessLANInfo info = detailInfo.getWirelessLANInfo();
        info.setSSID(ssid);
        info.setSecurityPassword(securityPassword);

        // If a security password is input, security is enabled.
        // Security settings will be disabled if the security password is not input.
        info.setEnableSecurity(!securityPassword.isEmpty());

        // Always enable WiFi
        info.setEnableWirelessLAN(true);
        info.setMode(1);

        mDevice.doSetWirelessLANInfo(new DeviceOperationListener() {
            // Do nothing
            @Override
            public void onRebootPolling(Device device, ResultCode resultCode) {
            }

            // Do nothing
            @Override
            public void onGetDetailInfo(Device device, ResultCode resultCode) {
            }

            @Override
            public void onSetWirelessLANInfo(Device device, ResultCode resultCode) {
                mDevice = device;
                // Code 0 goes to onDetailInfoSet, code 7 to onDetailInfoSetAdminPassError, and
                // every other code to onDetailInfoSetFail, so each reply triggers exactly one
                // callback.
                if (resultCode.getCode() == 0) {
                    callback.onDetailInfoSet(device);
                } else if (resultCode.getCode() == 7) {
                    callback.onDetailInfoSetAdminPassError();
                } else {
                    callback.onDetailInfoSetFail();
                }
            }

            // Do nothing
            @Override
            public void onSetIPAddressInfo(Device device, ResultCode resultCode) {
            }

            // Do nothing
            @Override
            public void onFactoryReset(Device device, ResultCode resultCode) {
            }

        }, adminPassword, info);
    }
}
