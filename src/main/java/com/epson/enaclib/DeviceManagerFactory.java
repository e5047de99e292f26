package com.epson.enaclib;

/**
 * factory class of Device Manager.
 * 
 */
public final class DeviceManagerFactory {
	/**
	 * @return instance of DeviceManager class.<br>
	 * 		Element : Success<br>
	 * 		null : Failed<br>
	 */
	public static DeviceManager createNetworkDeviceManager() {
		DeviceManager deviceMgr = null;
		// Returns null, not a manager, when the native library is unavailable, not yet initialized
		// or construction throws.
		if (ENACLibraryManager.isInitializeENACLibrary()) {
			try {
				deviceMgr = new NetworkDeviceManager();
			} catch (Exception e) {
				deviceMgr = null;
			}
		}
		return deviceMgr;
	}

	private DeviceManagerFactory() {
	}
}
