package com.epson.documentscan.dataaccess;

import java.io.Serializable;
import java.util.Date;

/**
 * The InfoPlist Object is a mapping object of the Info.plist file. it has several members,
 * <br>pages - A number. The number of scanned pages in this document.
 * <br>dateScanned - A Date. the date and time that the exported PDF or JPEG file was created.
 * <br>filenamePrefix - A String. this prefix is used when a user has exported a file.
 * <br>exportFileType - A String. Currently, 'pdf' or 'jpeg'.
 * <br>pageDPI - A float. The DPI that this saved scan uses.
 */
public class InfoPlist implements Serializable {
    /**
     * Fixed so that stored serialized instances stay readable. Change it only on an incompatible
     * field change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Held as a String even though it is a count; parse it before doing arithmetic.
     */
    public String pages;       //A number. The number of scanned pages in this document.
    public Date dateScanned;   //A Date. the date and time that the exported PDF or JPEG file was created.
    public String filenamePrefix;
    /* A String. Currently, 'pdf' or 'jpeg'.*/
    public String exportFileType;
    /* A float. The DPI that this saved scan uses. */
    public float pageDPI;
}
