package com.epson.documentscan.device;

/**
 * Implements specific behavior of scanner.
 */
public class ScannerOparation {

    ScannerInfo mScannerInfo;

    /**
     * Keeps a reference, not a copy, so later changes to the ScannerInfo are seen here.
     */
    public ScannerOparation(ScannerInfo scannerInfo) {
        mScannerInfo = scannerInfo;
    }

    /**
     * Make it locked state after connected to the scanner
     */
    public void lockScanner() {
    }

    /**
     * Release locked state of the scanner
     */
    public void releaseScanner() {
    }

    /**
     * Implement scan operation
     */
    public void scan() {
    }

}
