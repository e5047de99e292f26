/*
 * Holds one page of a saved scan: its owning scan and page number.
 */
package com.epson.documentscan.dataaccess;

public class SavedScanPage {
    public SavedScan savedScan;
    public String pageNumber;
}
