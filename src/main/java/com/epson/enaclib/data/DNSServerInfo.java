/*
 * Holds the DNS settings of one device: a flag saying whether the servers are set by hand, and the
 * primary and secondary server addresses as strings. clone copies all three values, and because
 * the address strings are immutable, the copy can be changed without affecting the source.
 */
package com.epson.enaclib.data;

public final class DNSServerInfo implements Cloneable {

	public static final String ITEM_NAME_SETUP_MODE = "DNS.SetupMode";
	
	public static final String ITEM_NAME_PRIMARY_ADDRESS = "DNS.PrimaryAddress";
		
	public static final String ITEM_NAME_SECONDARY_ADDRESS = "DNS.SecondaryAddress";
	 /**
	  * false means automatic setup. The addresses stay null until they are set, and the setters do
	  * not check their format.
	  */
	 private boolean m_bManualSetup = false;
	private String m_strPrimaryAddress = null;
	private String m_strSecondaryAddress =null;
	
	public DNSServerInfo(){
		
	}
	
	/**
	 * A null argument fails the instanceof test and throws ClassCastException.
	 */
	public DNSServerInfo(DNSServerInfo objInstance){
		if (objInstance instanceof DNSServerInfo) {
			if (this != objInstance) {
				m_bManualSetup = objInstance.m_bManualSetup;
				m_strPrimaryAddress = objInstance.m_strPrimaryAddress;
				m_strSecondaryAddress =objInstance.m_strSecondaryAddress;
			}
			
		} else {
			throw new ClassCastException();
		}
	}
	
	public DNSServerInfo clone() {
		return new DNSServerInfo(this);
	}
	public String getPrimaryAddress(){
		return m_strPrimaryAddress;
	}
	public String getSecondaryAddress(){
		return m_strSecondaryAddress;
	}
	public boolean isManualSetup(){
		return m_bManualSetup;
	}
	
	public void setManualSetup(boolean bManualSetup){
		m_bManualSetup = bManualSetup;
	}
	public void setPrimaryAddress(String strAddress){
		m_strPrimaryAddress=strAddress;
	}
	public void setSecondaryAddress(String strAddress){
		m_strSecondaryAddress=strAddress;
	}
	
	
}
