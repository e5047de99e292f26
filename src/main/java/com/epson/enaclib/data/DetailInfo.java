/*
 * Describes what one device can configure: whether an admin password is needed, which setting
 * areas are supported (IP address, DNS, proxy, wireless LAN), and the current IP address and
 * wireless LAN settings. The class has no setters, so a new instance keeps its defaults, with
 * every flag false and both nested objects null, and filled values reach an instance only by
 * copying another one. Copying goes deep: the nested objects are cloned, and IPAddressInfo's clone
 * in turn clones its DNS and proxy objects.
 */
package com.epson.enaclib.data;

public final class DetailInfo implements Cloneable {
	public static final String ITEM_NAME_ADMIN_PASSWORD = "Admin.AdminPassword";
	private boolean m_bNeedAdminPassword = false;
	
	
	private boolean m_bSupportIPAddressSettings = false;
	private boolean m_bSupportDNSServerSettings = false;
	
	private boolean m_bSupportProxyServerSettings = false;
	
	private boolean m_bSupportWirelessLANSettings = false;

	private IPAddressInfo m_objIPAddressInfo = null;
	
	private WirelessLANInfo m_objWirelessLANInfo = null;
	
	public DetailInfo() {
	}
	
	/**
	 * A null argument reaches the instanceof test and throws ClassCastException. Each nested
	 * object is cloned only when the source has one, so a null in the source stays null in the
	 * copy.
	 */
	public DetailInfo(DetailInfo objInstance) {

		if (this != objInstance) {
			if (objInstance instanceof DetailInfo) {
				if (this != objInstance) {
					this.m_bNeedAdminPassword = objInstance.m_bNeedAdminPassword;
					this.m_bSupportIPAddressSettings = objInstance.m_bSupportIPAddressSettings;
					this.m_bSupportDNSServerSettings = objInstance.m_bSupportDNSServerSettings;
					this.m_bSupportProxyServerSettings = objInstance.m_bSupportProxyServerSettings;
					this.m_bSupportWirelessLANSettings = objInstance.m_bSupportWirelessLANSettings;
					if (objInstance.m_objIPAddressInfo != null) {
						this.m_objIPAddressInfo = objInstance.m_objIPAddressInfo.clone();
					}
					if (objInstance.m_objWirelessLANInfo != null) {
						this.m_objWirelessLANInfo = objInstance.m_objWirelessLANInfo.clone();
					}
				}
			} else {
				throw new ClassCastException();
			}
		}
		
	}
	
	public DetailInfo clone() {
		return new DetailInfo(this);
	}

	public IPAddressInfo getIPAddressInfo() {
		return this.m_objIPAddressInfo;
	}
	
	public WirelessLANInfo getWirelessLANInfo() {
		return this.m_objWirelessLANInfo;
	}
	public boolean isNeedAdminPassword() {
		return m_bNeedAdminPassword;
	}

	
	public boolean isSupportDNSServerSettings(){
		return m_bSupportDNSServerSettings;
	}
	
	public boolean isSupportWirelessLANSettings(){
		return m_bSupportWirelessLANSettings;
	}
	public boolean isSupportIPAddressSettings(){
		return m_bSupportIPAddressSettings;
	}
	public boolean isSupportProxyServerSettings(){
		return m_bSupportProxyServerSettings;
	}
	
	
}
