package com.epson.enaclib.filter;

/**
 * Narrows a network probe (DeviceManager.doProbe) to some devices. The app always probes without
 * a filter (null), which finds every device; a filter with no conditions does the same.
 */
public class DeviceFilter {

    public DeviceFilter() {
    }
}
