package com.epson.enaclib;

/**
 * Event listener interface for device probing.
 * 
 *
 */
public interface ProbeListener {
	/**
	 * Notify when the probing device is found.
	 * @param manager device manager of the sender
	 * @param device device found
	 */
	public void onProbe(DeviceManager manager, Device device);
}
