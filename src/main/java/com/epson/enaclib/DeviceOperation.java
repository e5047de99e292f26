package com.epson.enaclib;

import com.epson.enaclib.data.IPAddressInfo;
import com.epson.enaclib.data.WirelessLANInfo;

/**
 * Device operation.
 * 
 *
 */
public interface DeviceOperation {
	/**
	 * Obtain detailed information (Get Detail).<br>
	 * The result is notified with DeviceOperationListener.onGetDetailInfo().
	 * @param	listener	setting for the result event listener
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doGetDetailInfo(DeviceOperationListener listener);

	/**
	 * Reset network environment to default settings.<br>
	 * The result is notified with DeviceOperationListener.onFactoryReset().
	 * 
	 * @param	listener	setting for the result event listener
	 * @param	password	administrator password
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doFactoryReset(DeviceOperationListener listener, String password);
	/**
	 * Change network setting (IP address)<br>
	 * The result is notified with DeviceOperationListener.onSetIPAddressInfo().
	 * @param	listener	setting for the result event listener
	 * @param	password	administrator password
	 * @param	ipAddressInfo	IP address value
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doSetIPAddressInfo(DeviceOperationListener listener, String password, IPAddressInfo ipAddressInfo);
	/**
	 * Change network setting (wireless LAN)<br>
	 * The result is notified with DeviceOperationListener.onSetWirelessLANInfo().
	 * @param	listener	setting for the result event listener
	 * @param	password	administrator's password
	 * @param	wirelessLANinfo	wireless LAN settings
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doSetWirelessLANInfo(DeviceOperationListener listener, String password, WirelessLANInfo wirelessLANinfo);
	/**
	 * Check the connection of the device that was rebooted.<br>
	 * The result is notified with DeviceOperationListener.onRebootPolling().
	 * @param	listener	setting value of the listener for the result event
	 * @return	result code
	 * @see	ResultCode#UNKNOWN_ERROR
	 * @see	ResultCode#SUCCESS
	 * @see	ResultCode#NOT_INITIALIZED
	 */
	public ResultCode doRebootPolling(DeviceOperationListener listener);
	/**
	 * Stop the running operation.
	 */
	public void stopOperation();
	/**
	 * Verification of all the IP address setting value.
	 * @param	ipAddressInfo	IP address value
	 * @return	verification result
	 */
	public ValidationResult validateIPAddressInfo(IPAddressInfo ipAddressInfo);
	/**
	 * Verification of all wireless LAN setting value.
	 * @param	wirelessLANInfo	wireless LAN settings
	 * @return	verification result
	 */
	public ValidationResult validateWirelessLANInfo(WirelessLANInfo wirelessLANInfo);
	/**
	 * Verification of one setting value.
	 *
	 * @param	key		setting value of the confirmation name
	 * @param	value	setting value of the confirmation value
	 * @return	verification result
	 */
	public ValidationResult validateOneItem(String key, String value);
}
