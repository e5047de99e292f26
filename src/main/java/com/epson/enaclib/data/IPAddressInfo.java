/*
 * Holds the IP settings of one device (setup mode, address, subnet mask and default gateway, all
 * as strings) together with the DNS and proxy settings attached to it. The copy constructor, and
 * so clone, copies the strings by reference and clones the nested DNSServerInfo and
 * ProxyServerInfo, so changing a copy's nested settings leaves the source untouched. The setters
 * store values exactly as given, without format checks.
 */
package com.epson.enaclib.data;

public final class IPAddressInfo implements Cloneable {

	public static final String ITEM_NAME_SETUP_MODE = "IP.SetupMode";
	
	public static final String ITEM_NAME_IPADDRESS = "IP.IPAddress";
	
	public static final String ITEM_NAME_SUBNETMASK = "IP.SubnetMask";
	
	public static final String ITEM_NAME_DEFAULTGATEWAY = "IP.DefaultGateway";
	
	
	 private boolean m_bManualSetup = false;
	 private String m_strIPAddress = null;
	 private String m_strSubnetMask = null;
	 private String m_strDefaultGateway = null;
	
	 /**
	  * Both nested objects start as null and stay null until a setter is called, so callers of the
	  * getters must handle null.
	  */
	 private DNSServerInfo m_objDNSServerInfo =null;
private ProxyServerInfo m_objProxyServerInfo =null;

	public IPAddressInfo() {

	}

	

	/**
	 * A null argument fails the instanceof test and throws ClassCastException.
	 */
	public IPAddressInfo(IPAddressInfo objInstance) {

		if (this != objInstance) {
			if (objInstance instanceof IPAddressInfo) {
				if (this != objInstance) {
					this.m_bManualSetup = objInstance.m_bManualSetup;
					this.m_strIPAddress = objInstance.m_strIPAddress;
					this.m_strSubnetMask = objInstance.m_strSubnetMask;
					this.m_strDefaultGateway =objInstance.m_strDefaultGateway;
					if(objInstance.m_objDNSServerInfo != null){
						this.m_objDNSServerInfo = objInstance.m_objDNSServerInfo.clone();
					}
					if(objInstance.m_objProxyServerInfo != null){
						this.m_objProxyServerInfo = objInstance.m_objProxyServerInfo.clone();
					}
				}
			} else {
				throw new ClassCastException();
			}
		}

	}
	
	public IPAddressInfo clone() {
		return new IPAddressInfo(this);
	}

	
	
	/**
	 * Passing null clears the DNS settings. The caller's own object is stored, not a copy, so
	 * later changes the caller makes to it show through this instance.
	 */
	public void setDNSServerInfo(DNSServerInfo objNewDNSServerInfo){
		if(objNewDNSServerInfo==null||(objNewDNSServerInfo instanceof DNSServerInfo)){
		this.m_objDNSServerInfo=objNewDNSServerInfo;
		}
		else
		{
			throw new ClassCastException();
		}
	}
	
	 /**
	  * Works the same way as setDNSServerInfo: null clears the proxy settings, and the caller's
	  * object is kept by reference.
	  */
	 public void setProxyServerInfo(ProxyServerInfo objNewProxyServerInfo){
		if( objNewProxyServerInfo ==null||
				objNewProxyServerInfo instanceof ProxyServerInfo){
			this.m_objProxyServerInfo=objNewProxyServerInfo;
		}
		else
		{
			throw new ClassCastException();
		}
	}
	
	 public DNSServerInfo getDNSServerInfo(){
		return this.m_objDNSServerInfo ;
	}
	
	 public String getDefaultGateway(){
		return m_strDefaultGateway;
	}
	
	 public String getIPAddress(){
		return m_strIPAddress;
	}
	
	 public ProxyServerInfo getProxyServerInfo(){
		return this.m_objProxyServerInfo;
	}
	
	public String getSubnetMask(){
		return this.m_strSubnetMask;
	}
	
	
	 public boolean isManualSetup(){
		return m_bManualSetup;
	}
	
	public void setDefaultGateway(String strDefaultGateway){
		m_strDefaultGateway=strDefaultGateway;
	}
	
	public void setIPAddress(String strNewIPAddress){
		m_strIPAddress=strNewIPAddress;
	}

	public void setManualSetup(boolean bNewManualSetup){
		m_bManualSetup=bNewManualSetup;
	}
	
	public void setSubnetMask(String strNewSubnetMask){
		m_strSubnetMask=strNewSubnetMask;
	}
}
