/*
 * Static helpers that query device state. They cover network connectivity through
 * ConnectivityManager, the Wi-Fi SSID, free external storage, and a plain HTTP fetch of one page.
 * Several checks fall back to reflection on hidden platform methods and log their outcome through
 * EpLog. canConnectLocalPrinter builds on isWifiDirectP2P. isWifiDirectP2P in turn uses the
 * isSamsung flag, which is computed once when the class loads.
 */
package com.epson.sd.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;

public final class DevI {
	private static final String 		TAG 				= "com.epson.sd.common.util";

	public static String 	MANUFACTOR_SAMSONG 	= "samsung";

	/**
	 * Evaluated once at class load from Build.MANUFACTURER; the comparison is case-sensitive, so
	 * only an exact lower-case match sets it.
	 */
	public static Boolean	isSamsung			= MANUFACTOR_SAMSONG.equals(Build.MANUFACTURER) ? true : false;

	private DevI() {
		super();
	}

	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is why the null check
		// comes before isConnected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}

		return false;
	}

	public static boolean isConnectedWifi(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ninfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (ninfoWifi != null) {
			return ninfoWifi.isConnected();
		} else {
			return false;
		}
	}

	public static boolean isEnableMobileData(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo lni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean connected = false;
		if (lni != null) {
			connected = lni.isAvailable();
		}

		// Only when the mobile network is available does it ask the hidden getMobileDataEnabled
		// method by reflection. If that call fails, connected keeps the availability result and so
		// stays true.
		if (connected) {
			try {
				final Method getMobileDataEnabledMethod = cm.getClass().getMethod("getMobileDataEnabled");
				// Boolean.TRUE.equals maps a null or non-Boolean return to false.
				connected = Boolean.TRUE.equals(getMobileDataEnabledMethod.invoke(cm));
				EpLog.i(TAG, "getMobileDataEnabled :" + Boolean.valueOf(connected).toString());
			} catch (Exception exeGetMobileDataEnabled) {
				EpLog.e(TAG, "getMobileDataEnabled : Error");
			}
		}

		EpLog.i(TAG, "isEnableMobileData :" + Boolean.valueOf(connected).toString());
		return connected;
	}

	public static boolean isWifiDirectP2P(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ninfoWifiP2P = cm.getNetworkInfo(13 );

		if (ninfoWifiP2P != null && ninfoWifiP2P.isConnected()) {
			EpLog.i("isWifiDirectP2P", "WifiP2P Enabled (ICS)");
			return true;
		}

		// When the standard query reports no connection, Samsung devices are also asked through
		// the hidden isDirectConnected method. Any exception there is ignored and the method
		// returns false.
		if (isSamsung) {
			EpLog.d(TAG, "Samsung Device");

			final WifiManager wim = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			try {
				if (wim != null) {
					final Method isWifiApEnabledMethod = wim.getClass().getMethod("isDirectConnected");
					final Boolean ret = (Boolean) isWifiApEnabledMethod.invoke(wim);

					if (ret != null && ret.booleanValue() == true) {
						EpLog.i("isWifiDirectP2P", "WifiP2P Enabled (Gallaxy S2)");
						return true;
					}
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	public static boolean canConnectLocalPrinter(Context ctx){
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] ninfoAll = cm.getAllNetworkInfo();
		// Returns true on the first connected network of the listed types. Otherwise it falls
		// through to isWifiDirectP2P, which adds the Samsung-specific check.
		for (final NetworkInfo ninfo : ninfoAll) {
			final int ninfoType = ninfo.getType();
			switch(ninfoType){
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_ETHERNET:
			case 13:
				if (ninfo.isConnected()) {
					EpLog.i(TAG, String.format("canConnectLocalPrinter = true : TypeName = %s", ninfo.getTypeName()));
					return true;
				}
				break;
			}
		}

		if (DevI.isWifiDirectP2P(ctx)) {
			return true;
		}

		EpLog.i(TAG, "canConnectLocalPrinter = false");
		return false;
	}

	public static String getSSID(Context ctx) {
        final WifiManager wim = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        String ssid = null;
        try {
        	// Returns null when reading the connection info throws SecurityException, so callers
        	// must handle a null SSID.
        	ssid = wim.getConnectionInfo().getSSID();
		} catch (java.lang.SecurityException e) {
			e.printStackTrace();
		}
        return ssid;
	}

	/**
	 * nLimit is in bytes, and free bytes are available blocks times block size. The cast to double
	 * happens before multiplying, so large counts cannot overflow int. The result is true only
	 * when free space is strictly above the limit: 1000 blocks of 4096 bytes is 4,096,000 bytes,
	 * so a limit of 4,096,000 returns false.
	 */
	public static boolean checkFreeSdcard(double nLimit){
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double size = (double)fs.getAvailableBlocks() * fs.getBlockSize();
		if( size <= nLimit ) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Joins the whole response body into one string with the line breaks dropped, since readLine
	 * strips them. On an IOException it returns whatever was read so far, or the empty starting
	 * value.
	 */
	public static String doNet(){
	    String info = "";
	    try {
	    	URL updateUrl = new URL("http://support.printer.example/healthcheck/iPrint.html");
	        URLConnection urlConnection  = updateUrl.openConnection();
	        InputStream is = urlConnection.getInputStream();
	        BufferedReader br = new BufferedReader(new InputStreamReader(is));
	        try {
	            for(;;){
	                String line = br.readLine();
	                if( line == null ) break;
	                info += line;
	            }
	        } finally {
	            br.close();
	        }
	    } catch (IOException ioException) {
	    }

		return info;
	}

	/**
	 * Unlike isOnline, this checks every network and not only the active one, returning true on
	 * the first in the CONNECTED state. A missing manager is logged and treated as offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (manager == null) {
            EpLog.w("INTERNET", "couldn't get connectivity manager");
	    } else {
	    	NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
	        if (networkInfo != null) {
	            for (int i = 0; i < networkInfo.length; i++) {
	                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
	                    return true;
	                }
	            }
	        }
	    }
        return false;
	}
}
