/*
 * Loads the native ENAC library once, when this class is first used, and records whether it can be
 * used. The static initializer passes the Java-side version numbers and the emulator flag to
 * native code and stores the status it returns. Each public initialize, terminate and query call
 * requires that status to equal ENACLIBRARY_STATUS_AVAILABLE, and otherwise returns false or does
 * nothing. DeviceManagerFactory hands out a manager only after isInitializeENACLibrary() reports
 * true, so initializeENACLibrary() has to succeed before a DeviceManager is created.
 */
package com.epson.enaclib;

import android.os.Build;

import com.epson.sd.common.util.EpLog;

/**
 * This class manages the status of the ENACLibrary.
 */
public final class ENACLibraryManager {

	// Status of ENACLibrary
	private static int ENACLIBRARY_STATUS = 0;
	
	/**
	 * Status values stored by the static block. Only AVAILABLE (0) lets the native init, terminate
	 * and query calls run; any other value the native check returns blocks them too.
	 */
	public static final int ENACLIBRARY_STATUS_AVAILABLE = 0;
	public static final int ENACLIBRARY_STATUS_NATIVELIB_LOAD_ERROR = 1;
	public static final int ENACLIBRARY_STATUS_NATIVELIB_VERSION_MISMATCH = 2;
	public static final int ENACLIBRARY_STATUS_NATIVELIB_ENVIRONMENT_MISMATCH = 3;
	
	// Version of ENACLibrary
	private static final String LIBRALY_NAME = "EpsonNet Android Communication Libraly";
	private static final int MAJOR_VERSION = 1;
	private static final int MINOR_VERSION = 0;
	private static final int REVISION = 0;
	private static final int BUILD_NUMBER = 2100;
	/**
	 * Joins the four numbers with dots, giving "1.0.0.2100", and DISPLAY_NAME then appends it
	 * after the library name and ". Version ". Both are declared above the static block, so they
	 * are already set when that block logs them.
	 */
	private static final String VERSION_STRING = new StringBuffer().append(MAJOR_VERSION)
															.append(".").append(MINOR_VERSION)
															.append(".").append(REVISION)
															.append(".").append(BUILD_NUMBER).toString();
	private static final String DISPLAY_NAME = new StringBuffer().append(LIBRALY_NAME)
															.append(". Version ").append(VERSION_STRING).toString();
	
	static {
		// UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. Both
		// catches mark the library as not loadable, so later calls skip the native methods instead
		// of failing.
		try {
			EpLog.setDebuggable(false);
			System.loadLibrary("ENAC");
			// Only reached after the library loads. The native side judges the version numbers and
			// emulator flag and returns the status to keep.
			ENACLIBRARY_STATUS = checkENACLibraryStatusNative(getMajorVersion(), getMinorVersion(), getRevision(), getBuildNumber(), isAndroidEmurator());
			
		} catch(UnsatisfiedLinkError e) {
			ENACLIBRARY_STATUS = ENACLIBRARY_STATUS_NATIVELIB_LOAD_ERROR;
			ENLog.e("static initialization blocks() : loadLibrary() Error."+e);
		} catch(Exception e) {
			ENACLIBRARY_STATUS = ENACLIBRARY_STATUS_NATIVELIB_LOAD_ERROR;
			ENLog.e("static initialization blocks() : loadLibrary() Exception."+e);
		}
		
		// These log lines run whatever the outcome above, so the final status and version are
		// always recorded.
		ENLog.i(new StringBuilder().append("static initialization blocks() : isAndroidEmurator=")
								   .append(isAndroidEmurator())
								   .toString()
				);
		ENLog.i(new StringBuilder().append("static initialization blocks() : ENACLIBRARY_STATUS=")
								   .append(ENACLIBRARY_STATUS)
								   .toString()
				);
		ENLog.i(new StringBuilder().append("static initialization blocks() : VERSION_STRING=")
								   .append(VERSION_STRING)
								   .toString()
				);
		ENLog.i(new StringBuilder().append("static initialization blocks() : DISPLAY_NAME=")
								   .append(DISPLAY_NAME)
								   .toString()
				);
	}
	
	/**
	 * Whether the native layer of the ENACLibrary has been initialized.
	 * @return true     : Initialized
	 *		   false    : Not initialized or library not available
	 */
	public static boolean isInitializeENACLibrary() {
		boolean result = false;
		if(getENACLibraryStatus() == ENACLIBRARY_STATUS_AVAILABLE) {
			result = isInitializeENACLibraryNative();
		}
		return result;
	}
	
	/**
	 * Initialize Native Layer of the ENACLibrary.
	 * This method must call before using DeviceManager.
	 * @return true     : Success
	 *		   false    : Failed
	 */
	public static boolean initializeENACLibrary() {
		boolean result = false;
		if(getENACLibraryStatus() == ENACLIBRARY_STATUS_AVAILABLE) {
			result = initializeENACLibraryNative();
		}
		return result;
	}
	
	/**
	 * Terminate Native Layer of the ENACLibrary.
	 */
	public static void terminateENACLibrary() {
		// The status check matters here: calling a native method whose library failed to load
		// would throw UnsatisfiedLinkError.
		if(getENACLibraryStatus() == ENACLIBRARY_STATUS_AVAILABLE) {
			terminateENACLibraryNative();
		}
	}
	
	/**
	 * @return true : Build model of the Emurator
	 */
	public static boolean isAndroidEmurator() {
		// equals() is called on the literals, so a null Build.PRODUCT yields false rather than
		// throwing.
		return ("sdk".equals( Build.PRODUCT ) || "google_sdk".equals( Build.PRODUCT ) );
	}
	
	private ENACLibraryManager() {
	}

	private static native int checkENACLibraryStatusNative(int majorVersion, int minorVersion, int revision, int buildNumber, boolean isEmulator);	
	
	private static native boolean initializeENACLibraryNative();
	
	private static native boolean isInitializeENACLibraryNative();

	private static native void terminateENACLibraryNative();
	
	public static int getBuildNumber() {
		return ENACLibraryManager.BUILD_NUMBER;
	}
	
	public static String getDisplayName() {
		return ENACLibraryManager.DISPLAY_NAME;
	}
	
	public static int getENACLibraryStatus() {
		return ENACLibraryManager.ENACLIBRARY_STATUS;
	}
	
	public static String getLibraryName() {
		return ENACLibraryManager.LIBRALY_NAME;
	}
	
	public static int getMajorVersion() {
		return ENACLibraryManager.MAJOR_VERSION;
	}
	
	public static int getMinorVersion() {
		return ENACLibraryManager.MINOR_VERSION;
	}
	
	public static int getRevision() {
		return ENACLibraryManager.REVISION;
	}
	
	public static String getVersionString() {
		return ENACLibraryManager.VERSION_STRING;
	}

}
