/*
 * Holds a device's proxy settings: an enable flag, a server address and port, and an optional user
 * name and password. Every field is a primitive or an immutable String, so the copy constructor
 * and clone give an independent object. The setters store values as given.
 */
package com.epson.enaclib.data;

public final class ProxyServerInfo implements Cloneable {

	public static final String ITEM_NAME_ENABLE_PROXY = "Proxy.EnableProxy";
	
	public static final String ITEM_NAME_SERVER_ADDRESS = "Proxy.ServerAddress";
		
	public static final String ITEM_NAME_SERVER_PORT = "Proxy.ServerPort";
		
	public static final String ITEM_NAME_USER_NAME = "Proxy.UserName";
		
	public static final String ITEM_NAME_USER_PASSWORD = "Proxy.UserPassword";
	
	
	
	private boolean m_bEnableProxy = false;
	private String m_strServerAddress = null;
	/**
	 * Stays 0 until setServerPort is called, and setServerPort stores any int unchanged.
	 */
	private int m_nServerPort = 0;
	private String m_strUserName =null;
	private String m_strUserPassword = null;
	
	public ProxyServerInfo(){
		
	}
	

	
	/**
	 * A null argument fails the instanceof test and throws ClassCastException. The address, user
	 * name and password strings are shared by reference with the source.
	 */
	public ProxyServerInfo(ProxyServerInfo objInstance) {

		if (this != objInstance) {
			if (objInstance instanceof ProxyServerInfo) {
				if (this != objInstance) {
					this.m_bEnableProxy = objInstance.m_bEnableProxy;
					this.m_strServerAddress= objInstance.m_strServerAddress;
					this.m_nServerPort = objInstance.m_nServerPort;
					this.m_strUserName = objInstance.m_strUserName;
					this.m_strUserPassword = objInstance.m_strUserPassword;
					
				}
			} else {
				throw new ClassCastException();
			}
		}

	}
	
	public ProxyServerInfo clone() {
		return new ProxyServerInfo(this);
	}
	public String getServerAddress(){
		return this.m_strServerAddress;
	}
	public int getServerPort(){
		return this.m_nServerPort;
	}
	public String getUserName(){
		return this.m_strUserName;
	}
	public String getUserPassword(){
		return this.m_strUserPassword;
	}
	public void  setServerAddress( String strAddress){
		this.m_strServerAddress=strAddress;
	}
	public void setServerPort(int nPort){
		this.m_nServerPort= nPort;
	}

	public void  setUserName( String strUserName ){
		this.m_strUserName = strUserName;
	}
	

	public void  setUserPassword( String strUserPassword){
		this.m_strUserPassword=strUserPassword;
	}
	
	
	public void setEnableProxy(boolean bNewEnableProxy) {
		m_bEnableProxy = bNewEnableProxy;
	}
	
	public boolean isEnableProxy() {
		return m_bEnableProxy;
	}
}
