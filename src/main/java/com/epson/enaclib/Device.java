package com.epson.enaclib;

import com.epson.enaclib.data.DetailInfo;
import com.epson.enaclib.data.VersionInfo;

import java.io.Serializable;

/**
 * Device object.<br>
 * Device Detailed Information Object. 
 * 
 */
public interface Device extends DeviceOperation, Serializable {
	/**
	 * @return	Bonjour name
	 */
	public String getBonjourName();
	/**
	 * @return	Device Connection Type.
	 */
	public byte getConnectType();
	/**
	 * Detailed device information.<br>
	 * Use doGetDetailInfo() to obtain it from the device.
	 * @return	detailed device information
	 */
	public DetailInfo getDetailInfo();
	/**
	 * Return Device Manager who makes this Device object.<br>
	 * @return	Device Manager
	 */
	public DeviceManager getDeviceManager();
	/**
	 * @return	IP address
	 */
	public String getIPAddress();
	/**
	 * @return	MAC address
	 */
	public String getMACAddress();
	/**
	 * @return	Product name
	 */
	public String getModelName();
	/**
	 * @return	NIC FW version
	 */
	public VersionInfo getNICFirmwareVersion();
	/**
	 * @return whether this device uses a unicast IP address
	 */
	public boolean isIPUnicast();

}
