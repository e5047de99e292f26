/*
 * Value type holding a six-byte hardware address as six ints, parsed from text and printed back as
 * two-digit lowercase hex. Equality and hash use only the six values, so objects built from
 * different text forms of the same address compare equal.
 */
package com.epson.documentscan.device;

import java.io.Serializable;
import java.util.Arrays;

public class MacAddress implements Serializable {

    private static final long serialVersionUID = 1L;
    int[] mMacAddress;

    /**
     * Splits on delim, read as a regular expression, and parses each field as hex; fields past the
     * sixth are ignored and missing ones stay 0, so "0a:1b:2c" with ":" gives 0a,1b,2c,0,0,0. A
     * non-hex field throws NumberFormatException.
     */
    public MacAddress(String macAddressString, String delim) {
        String[] splits = macAddressString.split(delim);
        mMacAddress = new int[6];
        int i = 0;
        for (String num : splits) {
            if (i >= 6) {
                return;
            }
            mMacAddress[i++] = Integer.parseInt(num, 16);
        }
    }

    /**
     * Reads consecutive two-character hex pairs; a string shorter than twelve characters leaves
     * the rest at 0, so "0a1b2c" gives 0a,1b,2c,0,0,0.
     */
    public MacAddress(String macAddressString) {
        mMacAddress = new int[6];
        int i = 0;
        while (i < 6) {
            if (macAddressString.length() < (i + 1) * 2) {
                return;
            }
            String num = macAddressString.substring(i * 2, (i + 1) * 2);
            mMacAddress[i++] = Integer.parseInt(num, 16);
        }
    }

    public MacAddress(int[] newMac) {
        mMacAddress = Arrays.copyOf(newMac, 6);
    }

    /**
     * Each value becomes two lowercase hex digits, with delim only between them: ":" gives
     * "0a:1b:2c:00:00:00" and "" gives "0a1b2c000000".
     */
    public String getString(String delim) {
        StringBuffer stringBuffer = new StringBuffer();
        String d = "";
        for (int n : mMacAddress) {
            stringBuffer.append(String.format("%s%02x", d, n));
            d = delim;
        }
        return stringBuffer.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + Arrays.hashCode(mMacAddress);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MacAddress other = (MacAddress) obj;
        if (!Arrays.equals(mMacAddress, other.mMacAddress))
            return false;
        return true;
    }

    /**
     * Returns the internal array itself, so writes to it change this address, its equality and its
     * hash.
     */
    public int[] getCode() {
        return mMacAddress;
    }


}
