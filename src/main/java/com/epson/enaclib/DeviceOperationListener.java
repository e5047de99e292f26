package com.epson.enaclib;

/**
 * Event listener interface for device operation.
 * 
 *
 */
public interface DeviceOperationListener {
	/**
	 * notification to the event related to the obtaining of detail information.<br>
	 * @param device device of sender
	 * @param resultCode result
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public void onGetDetailInfo(Device device, ResultCode resultCode);
	/**
	 * notification to the event related to the factory reset .<br>
	 * @param device device of sender
	 * @param resultCode result
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public void onFactoryReset(Device device, ResultCode resultCode);
	/**
	 * notification to the event related to the setting of IP address information.<br>
	 * @param device device of sender
	 * @param resultCode result
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public void onSetIPAddressInfo(Device device, ResultCode resultCode);
	/**
	 * notification to the event related to the setting of wireless LAN settings.<br>
	 * @param device device of sender
	 * @param resultCode result
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public void onSetWirelessLANInfo(Device device, ResultCode resultCode);
	/**
	 * notification to the event related to the device connection for Reboot Polling.<br>
 	 * @param device device of sender
	 * @param resultCode result
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public void onRebootPolling(Device device, ResultCode resultCode);
}
