package com.epson.enaclib;

import com.epson.enaclib.filter.DeviceFilter;

import java.util.List;

/**
 * Device Manager
 * 
 */
public interface DeviceManager {
	/**
	 * initialize.
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 * @see	ResultCode#MEMORY_ALLOCATE_ERROR
	 */
	public ResultCode initialize();
	/**
	 * terminate.
	 */
	public void terminate();
	/**
	 * Start probing process.
	 * @param	listener		Setting of the callback receiver.
	 * @param	filter				Filter for probing process.
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doProbe(ProbeListener listener, DeviceFilter filter);
	/**
	 * Stop probing process.
	 */
	public void stopProbe();
	/**
	 * Get current device list.
	 * @return	List of device (null when not initialized).
	 */
	public List<Device> getCurrentDeviceList();
}
