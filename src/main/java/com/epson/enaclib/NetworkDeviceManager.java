/*
 * Drives a native device manager through the handle m_nativeRef. initialize() creates and starts
 * it, doProbe() and stopProbe() run the device search, getCurrentDeviceList() reads the devices
 * found so far, and terminate() frees it. A 0 handle means not initialized: every method except
 * initialize() checks for it and then returns NOT_INITIALIZED or null, or does nothing.
 * initialize() must therefore be called first.
 */
package com.epson.enaclib;

import com.epson.enaclib.filter.DeviceFilter;
import com.epson.sd.common.util.EpLog;

import java.util.List;

final class NetworkDeviceManager implements DeviceManager {
	
	private long m_nativeRef=0L;
	
	@Override
	public ResultCode initialize() {
		EpLog.setDebuggable(false);
		ResultCode resultCode = null;
		ENLog.d("initialize()+ : m_nativeRef="+m_nativeRef);
		// Frees any earlier native manager first, so a second initialize() releases the previous
		// one before creating a new one.
		terminate();
		m_nativeRef=createManagerNative();
		// A 0 handle from createManagerNative() is reported as MEMORY_ALLOCATE_ERROR. If the
		// manager is created but initializeNative() returns null, the result is UNKNOWN_ERROR and
		// the handle stays set.
		if (m_nativeRef != 0L) {
			resultCode = initializeNative(m_nativeRef);
			if(resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			}
		} else {
			resultCode = new ResultCode(ResultCode.MEMORY_ALLOCATE_ERROR);
		}
		ENLog.d("initialize()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public void terminate() {
		ENLog.d("terminate()+ : m_nativeRef="+m_nativeRef);
		if(m_nativeRef != 0L) {
			// Stops the manager before destroying it, then clears the handle. Repeated terminate()
			// calls then do nothing, and the other methods report not initialized.
			terminateNative(m_nativeRef);
			destroyManagerNative(m_nativeRef);
			m_nativeRef = 0L;
		}
		ENLog.d("terminate()- : m_nativeRef="+m_nativeRef);
	}

	@Override
	public ResultCode doProbe(ProbeListener listener, DeviceFilter filter) {
		ENLog.d("doProbe()+ : m_nativeRef="+m_nativeRef);
		ResultCode resultCode = null;
		if(m_nativeRef != 0L) {
			resultCode = doProbeNative(m_nativeRef, listener, filter);
			if(resultCode == null) {
				resultCode = new ResultCode(ResultCode.UNKNOWN_ERROR);
			}
		} else {
			resultCode = new ResultCode(ResultCode.NOT_INITIALIZED);
		}
		ENLog.d("doProbe()- : return=" + resultCode.getCode() + ":" + resultCode.getName() + ", m_nativeRef="+m_nativeRef);
		return resultCode;
	}

	@Override
	public void stopProbe() {
		ENLog.d("stopProbe()+ : m_nativeRef="+m_nativeRef);
		if(m_nativeRef != 0L) {
			stopProbeNative(m_nativeRef);
		}
		ENLog.d("stopProbe()-");
	}

	@Override
	public List<Device> getCurrentDeviceList() {
		ENLog.d("getCurrentDeviceList()+ : m_nativeRef="+m_nativeRef);
		List<Device> list = null;
		// Returns null, not an empty list, when the manager is not initialized.
		if(m_nativeRef != 0L) {
			list = getCurrentDeviceListNative(m_nativeRef);
		}
		ENLog.d("getCurrentDeviceList()-");
		return list;
	}

	private native void terminateNative(long nativeRef);
	private native ResultCode initializeNative(long nativeRef);
	private native void destroyManagerNative(long nativeRef);
	private native long createManagerNative();
	private native ResultCode doProbeNative(long nativeRef, ProbeListener listener, DeviceFilter filter);
	private native void stopProbeNative(long nativeRef);
	private native List<Device> getCurrentDeviceListNative(long nativeRef);
}
