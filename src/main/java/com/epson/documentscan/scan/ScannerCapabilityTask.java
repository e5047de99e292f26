/*
 * Runs a maintenance exchange with the scanner at a given IP address on a background thread and
 * reports back through a callback on the UI thread. Only type 1 does any work; other types finish
 * with false. Action 0 reads the applied sleep and power-off times plus a list from the scanner,
 * and action 1 writes new sleep and power-off times given as the first two execute arguments. The
 * library is initialized, bound to the scanner, used and then released, in that order.
 */
package com.epson.documentscan.scan;

import android.os.AsyncTask;

import com.epson.lib.escani2.EscanI2Lib;

import java.util.ArrayList;

public class ScannerCapabilityTask extends AsyncTask<Object, Integer, Boolean> {
    private static final int TIMEOUT_WIFI_ENABLE = 30000;
    private static final int WAIT_TIME = 100;

    /**
     * May be null, and onPostExecute then reports nothing.
     */
    private ScannerCapabilityTaskCallback _ScannerCapabilityTaskCallback;
    /**
     * Stays null when action 0 fails or both returned lists are empty, and the callback then
     * receives null.
     */
    private int[] _list;
    private int _type;
    private int _action;
    private int mode;
    private int _current_sleep;
    private int _current_power_off;

    private int _setvalue_sleep;
    private int _setvalue_poweroff;
    private String _ipAddress;
    private EscanI2Lib _EscanI2Lib;

    /**
     * type picks the routine, action picks read (0) or write (1), and ip names the scanner that
     * setScanner binds to.
     */
    public ScannerCapabilityTask(int type, int action, String ip,
                                 ScannerCapabilityTaskCallback callback
                                  ) {
        _ScannerCapabilityTaskCallback = callback;
        _type = type;
        _action = action;
        _ipAddress = ip;
    }

    @Override
    protected Boolean doInBackground(Object... params) {

        // Any other type returns false without touching the library.
        if (_type == 1) {
            return ScanaCapabilityType1(params);
        }

        return false;
    }

    /**
     * Each library call returns 0 on success; the first nonzero result sets rc to false, and every
     * later step checks rc, so it is skipped.
     */
    private Boolean ScanaCapabilityType1(Object... params) {
        boolean rc = true;
        // Receives the applied sleep time in slot 0 and the power-off time in slot 1.
        int[] p = new int[2];
        EscanI2Lib escanI2Lib = EscanI2Lib.getInstance();
        _EscanI2Lib = escanI2Lib;

        if (escanI2Lib != null) {

            try {

                if (escanI2Lib.initializeLibrary() != 0) {// Success is 0.
                    rc = false;
                }

                // setScanner runs only after the library initialized successfully.
                if (rc && escanI2Lib.setScanner(_ipAddress) != 0) {
                    rc = false;
                }

                if (rc) {
                    if (_action == 0) {

                        if (escanI2Lib.getMaintAppliedParameters(p) != 0) {
                            rc = false;
                        }
                        if (rc) {

                            _current_sleep = p[0];
                            _current_power_off = p[1];

                        }

                        if (rc) {
                            ArrayList<Integer> capabilityList = new ArrayList<Integer>();
                            ArrayList<Integer> statusList = new ArrayList<Integer>();

                            if (escanI2Lib.getMaintCapability(capabilityList, statusList) != 0) {
                                rc = false;
                            }

                            if (rc) {

                                if (capabilityList.size() > 0) {
                                    _list = new int[capabilityList.size()];

                                    for (int i = 0; i < capabilityList.size(); i++) {
                                        _list[i] = capabilityList.get(i);

                                    }
                                }
                                if (statusList.size() > 0) {
                                    _list = new int[statusList.size()];

                                    for (int i = 0; i < statusList.size(); i++) {
                                        _list[i] = statusList.get(i);
                                    }
                                }

                            }

                        }

                    } else if (_action == 1) {

                        // Action 1 needs two Integer arguments to execute; fewer throws
                        // ArrayIndexOutOfBoundsException and a non-Integer throws
                        // ClassCastException, though release still runs in finally.
                        _setvalue_sleep = (Integer) params[0];
                        _setvalue_poweroff = (Integer) params[1];

                        // The power-off time is sent only after the sleep time was accepted.
                        if (escanI2Lib.setPowerSaveTime(_setvalue_sleep) != 0) {
                            rc = false;
                        } else if (escanI2Lib.setPowerOffTime(_setvalue_poweroff) != 0) {
                            rc = false;
                        }

                    }
                }

            } finally {
                // Runs even when a call above threw, so once getInstance returned an instance,
                // release of scanner and library is always attempted.
                _EscanI2Lib.releaseScanner();
                _EscanI2Lib.releaseLibrary();
            }
        }
        return rc;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread; action 0 hands over the read values, and action 1 echoes the
        // values it tried to write together with the success flag.
        if (_action == 0) {
            if (_ScannerCapabilityTaskCallback != null) {
                _ScannerCapabilityTaskCallback.notifyCapabilityGet(result, _type, _list, _current_sleep, _current_power_off);
            }
        } else if (_action == 1) {
            if (_ScannerCapabilityTaskCallback != null) {
                _ScannerCapabilityTaskCallback.notifyCapabilitySet(result, mode, _type, _setvalue_sleep, _setvalue_poweroff);
            }
        }

    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * Implemented by the caller to receive results on the UI thread.
     */
    public interface ScannerCapabilityTaskCallback {
        public void notifyCapabilityGet(boolean result, int type, int[] list, int current_sleep, int current_power_off);

        public void notifyCapabilitySet(boolean result, int mode, int type, int setvalue_sleep, int setvalue_poweroff);
    }
}
