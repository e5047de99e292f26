/*
 * Holds the shared file name under which registered scanners are saved.
 */
package com.epson.documentscan.device;

public class Config {
    public static final String REGISTED_SCANNER_LIST_FILE_NAME = "registed_scanner.bin";
}
