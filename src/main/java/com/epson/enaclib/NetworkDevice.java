/*
 * Java face of one device held by native code: each method hands the native handle m_nativeRef to
 * a matching native method. The getters pass the handle straight through. The operation and
 * validation methods first check that the handle is nonzero, and turn a null native result into an
 * UNKNOWN_ERROR result, so callers always get a non-null ResultCode or ValidationResult. The do*
 * operations report their final outcome later through the DeviceOperationListener they are given,
 * and stopOperation() halts a running one. Only code in this package can build instances, since
 * both the class and its constructor are package-private.
 */
package com.epson.enaclib;

import com.epson.enaclib.data.DetailInfo;
import com.epson.enaclib.data.IPAddressInfo;
import com.epson.enaclib.data.VersionInfo;
import com.epson.enaclib.data.WirelessLANInfo;

import java.io.Serializable;

final class NetworkDevice implements Device, Serializable {
	private static final long serialVersionUID = -8301979141224222965L;
	
	/**
	 * Native handle for this device, set once in the constructor and never changed here. 0 means
	 * there is no native object, and the operation methods then report NOT_INITIALIZED.
	 */
	private long m_nativeRef = 0L;

	NetworkDevice(long nativeRef) {
		this.m_nativeRef = nativeRef;
	}
	
	/**
	 * Unlike the do* and validate methods, the getters pass the handle on without checking it for
	 * 0.
	 */
	@Override
	public DeviceManager getDeviceManager() {
		return getDeviceManagerNative(m_nativeRef);
	}

	@Override
	public String getMACAddress() {
		return getMACAddressNative(m_nativeRef);
	}

	@Override
	public String getModelName() {
		return getModelNameNative(m_nativeRef);
	}

	@Override
	public byte getConnectType() {
		return getConnectTypeNative(m_nativeRef);
	}

	@Override
	public boolean isIPUnicast() {
		return isIPUnicastNative(m_nativeRef);
	}

	@Override
	public String getIPAddress() {
		return getIPAddressNative(m_nativeRef);
	}

	@Override
	public String getBonjourName() {
		return getBonjourNameNative(m_nativeRef);
	}

	/**
	 * Calls the private native overload of the same name, chosen by its long argument, so this is
	 * not recursion.
	 */
	@Override
	public VersionInfo getNICFirmwareVersion() {
		return getNICFirmwareVersion(m_nativeRef);
	}
	
	@Override
	public DetailInfo getDetailInfo() {
		return getDetailInfoNative(m_nativeRef);
	}
	
	/**
	 * The returned code only tells whether the request was accepted; the final result arrives
	 * through listener.onGetDetailInfo().
	 */
	@Override
	public ResultCode doGetDetailInfo(DeviceOperationListener listener) {
		ENLog.d("doGetDetailInfo()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		// Pattern shared by every do* method: a 0 handle returns NOT_INITIALIZED without calling
		// native code, and a null from native becomes UNKNOWN_ERROR. The exit log line and the
		// caller therefore never see null.
		if (m_nativeRef != 0L) {
			resultCode = doGetDetailInfoNative(m_nativeRef, listener);
			if (resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			} 
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doGetDetailInfo()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public ResultCode doFactoryReset(DeviceOperationListener listener, String password) {
		ENLog.d("doFactoryReset()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		if (m_nativeRef != 0L) {
			// The listener is handed to native code, which later calls onFactoryReset() on it with
			// the outcome.
			resultCode = doDoFactoryResetNative(m_nativeRef, listener, password);
			if (resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			} 
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doFactoryReset()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public ResultCode doSetIPAddressInfo(DeviceOperationListener listener, String password, IPAddressInfo ipAddressInfo) {
		ENLog.d("doSetIPAddressInfo()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		if (m_nativeRef != 0L) {
			resultCode = doSetIPAddressInfoNative(m_nativeRef, listener, password, ipAddressInfo);
			if (resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			} 
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doSetIPAddressInfo()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public ResultCode doSetWirelessLANInfo(DeviceOperationListener listener, String password, WirelessLANInfo wirelessLANinfo) {
		ENLog.d("doSetWirelessLANInfo()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		if (m_nativeRef != 0L) {
			// Only this operation passes an extra object to native code, and a new
			// FunctionsFromNative is created on each call.
			FunctionsFromNative functions = new FunctionsFromNative();
			resultCode = doSetWirelessLANInfoNative(m_nativeRef, listener, password, wirelessLANinfo, functions);
			if (resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			} 
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doSetWirelessLANInfo()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public ResultCode doRebootPolling(DeviceOperationListener listener) {
		ENLog.d("doRebootPolling()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		if (m_nativeRef != 0L) {
			resultCode = doRebootPollingNative(m_nativeRef, listener);
			if (resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			} 
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doRebootPolling()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public void stopOperation() {
		ENLog.d("stopOperation()+ : m_nativeRef="+m_nativeRef);
		// Does nothing on a 0 handle; otherwise asks native code to stop whatever operation this
		// device is running.
		if (m_nativeRef != 0L) {
			stopOperationNative(m_nativeRef);
		} 
		ENLog.d("stopOperation()-");
	}

	@Override
	public ValidationResult validateIPAddressInfo(IPAddressInfo ipAddressInfo) {
		ENLog.d("validateIPAddressInfo()+ : m_nativeRef="+m_nativeRef);
		ValidationResult ret = null;
		// The validation methods report a 0 handle as UNKNOWN_ERROR, not NOT_INITIALIZED as the
		// do* methods do. A null native result is reported the same way, with a null second
		// argument in both fallbacks.
		if (m_nativeRef != 0L) {
			ret = validateIPAddressInfoNative(m_nativeRef, ipAddressInfo);
			if (ret == null) {
				ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
			} 
		} else {
			ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
		}
		ENLog.d("validateIPAddressInfo()- : return=" + ret.getResultCode() + ":" + ret.getResultName() + ", m_nativeRef="+m_nativeRef);
		return ret;
	}

	@Override
	public ValidationResult validateWirelessLANInfo(WirelessLANInfo wirelessLANInfo) {
		ENLog.d("validateWirelessLANInfo()+ : m_nativeRef="+m_nativeRef);
		ValidationResult ret = null;
		if (m_nativeRef != 0L) {
			ret = validateWirelessLANInfoNative(m_nativeRef, wirelessLANInfo);
			if (ret == null) {
				ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
			} 
		} else {
			ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
		}
		ENLog.d("validateWirelessLANInfo()- : return=" + ret.getResultCode() + ":" + ret.getResultName() + ", m_nativeRef="+m_nativeRef);
		return ret;
	}

	@Override
	public ValidationResult validateOneItem(String itemName, String data) {
		ENLog.d("validateOneItem()+ : m_nativeRef="+m_nativeRef);
		ValidationResult ret = null;
		if (m_nativeRef != 0L) {
			// The long first argument selects the private three-argument native overload below, so
			// this is not a recursive call.
			ret = validateOneItem(m_nativeRef, itemName, data);
			if (ret == null) {
				ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
			} 
		} else {
			ret = new ValidationResult(ResultCode.UNKNOWN_ERROR, null);
		}
		ENLog.d("validateOneItem()- : return=" + ret.getResultCode() + ":" + ret.getResultName() + ", m_nativeRef="+m_nativeRef);
		return ret;
	}

	/**
	 * Native bindings; each takes this device's handle as its first argument.
	 */
	private native DeviceManager getDeviceManagerNative(long nativeRef);

	private native String getMACAddressNative(long nativeRef);

	private native String getModelNameNative(long nativeRef);

	private native byte getConnectTypeNative(long nativeRef);

	private native boolean isIPUnicastNative(long nativeRef);

	private native String getIPAddressNative(long nativeRef);

	private native String getBonjourNameNative(long nativeRef);

	private native VersionInfo getNICFirmwareVersion(long nativeRef);

	private native DetailInfo getDetailInfoNative(long nativeRef);
	
	private native ResultCode doGetDetailInfoNative(long nativeRef, DeviceOperationListener listener);

	private native ResultCode doDoFactoryResetNative(long nativeRef, DeviceOperationListener listener, String password);

	private native ResultCode doSetIPAddressInfoNative(long nativeRef, DeviceOperationListener listener, String password, IPAddressInfo ipAddressInfo);

	private native ResultCode doSetWirelessLANInfoNative(long nativeRef, DeviceOperationListener listener, String password, WirelessLANInfo wirelessLANinfo, FunctionsFromNative functions);
	
	private native ResultCode doRebootPollingNative(long nativeRef, DeviceOperationListener listener);

	private native void stopOperationNative(long nativeRef);

	private native ValidationResult validateIPAddressInfoNative(long nativeRef, IPAddressInfo ipAddressInfo);

	private native ValidationResult validateWirelessLANInfoNative(long nativeRef, WirelessLANInfo wirelessLANInfo);

	private native ValidationResult validateOneItem(long nativeRef, String itemName, String data);
}
