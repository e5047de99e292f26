/*
 * Holds a major and a minor version number, orders versions by major number and then minor, and
 * prints them as two hexadecimal fields joined by a dot. Both numbers start at -1 until they are
 * set. equals, hashCode and compareTo all use the same two fields, so they agree with each other.
 */
package com.epson.enaclib.data;

public final class VersionInfo  implements Cloneable, Comparable<VersionInfo>{
	private int m_nMajorVersion = -1;
	private int m_nMinorVersion = -1;
	
	public VersionInfo() {

	}

	public VersionInfo(VersionInfo objInstance) {

		if (this != objInstance) {
			if (objInstance instanceof VersionInfo) {
				if (this != objInstance) {
					this.m_nMajorVersion
						= objInstance.m_nMajorVersion;
					this.m_nMinorVersion
						= objInstance.m_nMinorVersion;
				}
			} else {
				throw new ClassCastException();
			}
		}

	}
	
	public VersionInfo clone() {
		return new VersionInfo(this);
	}
	
	
	public boolean equals(Object objInstance) {
		boolean bRet = false;

		if (objInstance instanceof VersionInfo) {
			if (this.compareTo((VersionInfo) objInstance) == 0) {
				bRet = true;
			}
		}

		return bRet;
	}

	public int hashCode() {
		// Example: version 1.2 hashes to 31 * 1 + 2 = 33.
		return 31 * this.m_nMajorVersion + this.m_nMinorVersion;
	}

	
	
	/**
	 * Each part is formatted with %02X, so major 1 and minor 10 print as "01.0A". Values above
	 * 0xFF print more than two digits, and an unset -1 prints as FFFFFFFF.
	 */
	public String toString() {
		String strSep = ".";
		final String strTwoDigits = "%1$02X";
		final int nDigitMaxBytes=2;
		StringBuilder buff = new StringBuilder(	 nDigitMaxBytes
				+ strSep.length() + nDigitMaxBytes);
		buff.append(String.format(strTwoDigits, this.m_nMajorVersion))
			.append(strSep)
			.append(String.format(strTwoDigits, this.m_nMinorVersion));

		return buff.toString();
	}

	/**
	 * Example: 2.0 compares greater than 1.9 because the major numbers differ, so the minor
	 * numbers are never compared. A null argument throws ClassCastException.
	 */
	public int compareTo(VersionInfo objInstance) {
		int nRet = 0;

		if (this == objInstance) {
			nRet = 0;
		} else if (objInstance instanceof VersionInfo) {
			if(this.m_nMajorVersion==objInstance.m_nMajorVersion){
				if(this.m_nMinorVersion==objInstance.m_nMinorVersion){
					nRet = 0;
				}
				else if(this.m_nMinorVersion>objInstance.m_nMinorVersion){
					nRet = 1;
				}
				else {
					nRet = -1;
				}
			}
			else if(this.m_nMajorVersion>objInstance.m_nMajorVersion){
				nRet = 1;
			}
			else {
				nRet = -1;
			}
		} else {
			throw new ClassCastException();
		}

		return nRet;
	}

	
	public int getMajorVersion() {
		return m_nMajorVersion;
	}
	
	
	public int getMinorVersion() {
		return m_nMinorVersion;
	}
	
	public void setMajorVersion(int nNewMajorVersion) {
		this.m_nMajorVersion = nNewMajorVersion;
	}
	
	
	public void setMinorVersion(int nNewMinorVersion) {
		this.m_nMinorVersion = nNewMinorVersion;
	}

	
	
	public String getVersionString() {
		return this.toString();
	}
	
}
