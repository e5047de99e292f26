/*
 * Carries the outcome of one validation check as an integer result code plus the name of the item
 * it concerns, and maps each code to a fixed English message. Codes fall into ranges: 0 is
 * success, -1 an internal error, 1 to 5 general item problems, 1001 to 1103 IP address and subnet
 * mask rules, 2101 and 2102 DNS rules, 3001 and 3101 wireless LAN rules, and 4001 to 4006 host
 * name, domain and port rules. Ordering, equality and hashing all use the same pair of code and
 * item name, so a result behaves the same way in sorted and hashed collections.
 */
package com.epson.enaclib;

public final class ValidationResult implements Cloneable, Comparable<ValidationResult>{

	public static final int PORT_INVALID_VALUE = 4006;
	public static final int IP_SUBNETMASK_NOT_SET_ALL_BIT0 = 1003;
	public static final int IP_SUBNETMASK_NOT_SET_ALL_BIT1 = 1004;
	public static final int IP_NOT_SET_LOOPBACK_ADDRESS = 1006;
	public static final int IP_NOT_SET_THIS_NETWORK_ADDRESS = 1005;
	public static final int IP_NOT_SET_MULTICAST_ADDRESS = 1007;
	public static final int IP_NOT_SET_CLASS_E_ADDRESS = 1008;
	public static final int IP_NOT_SET_LIMITED_BROADCAST_ADDRESS = 1009;
	
	
	public static final int IP_NOT_SET_NETWORK_ADDRESS = 1101;
	public static final int IP_NOT_SET_DIRECTED_BROADCAST_ADDRESS = 1102;
	public static final int IP_NOT_SET_OTHER_NETWORK_ADDRESS = 1103;
	
	public static final int WLAN_PASSWORD_ILLEGAL_HEX_TEXT = 3001;
	public static final int NO_DOMAIN_NAME = 4004;
	public static final int HOST_DOMAIN_ILLEGAL_CHARACTER_LENGTH = 4005;
	
	public static final int DNS_DUPLICATE_PRIMARY_AND_SECONDARY_ADDRESSES = 2102;
	
	public static final int DNS_NOT_SET_AUTO_WHEN_IP_MANUAL_SETUP = 2101;
	
	public static final int FQDN_ILLEGAL_CHARACTER_LENGTH = 4001;

	
	public static final int FQDN_ILLEGAL_FIRST_CHAR = 4002;
	public static final int FQDN_ILLEGAL_LAST_CHAR = 4003;
	
	public static final int INTERNAL_ERROR = -1;
	public static final int SUCCESS = 0;
	
	public static final int IP_ADDRESS_FORMAT_ERROR = 1001;
	
	public static final int IP_SUBNETMASK_FORMAT_ERROR = 1002;
	
	
	/**
	 * Because compareTo orders by the numeric code first, these general codes 1 to 5 sort after
	 * SUCCESS and INTERNAL_ERROR but before every area-specific code in the thousands.
	 */
	public static final int ILLEGAL_ITEM_NAME = 1;
	public static final int ILLEGAL_VALUE = 2;
	
	public static final int ILLEGAL_CHARACTER = 3;

	public static final int ILLEGAL_CHARACTER_LENGTH = 4;
	
	public static final int ITEM_NOT_SUPPORTED = 5;
	
	public static final int WLAN_WPA_CANT_BE_SET_WHEN_ADHOC = 3101;

	
  	/**
  	 * Each message text is read only by getResultName and returned unchanged, so any change to the
  	 * wording reaches callers directly.
  	 */
  	private static final String NAME_DNS_NOT_SET_AUTO_WHEN_IP_MANUAL_SETUP = 
    		"DNS Not Set Anto When IP Manual Setup!";
  	
  	private static final String NAME_DNS_DUPLICATE_PRIMARY_AND_SECONDARY_ADDRESSES = 
  			"Duplicate primary and secondary addresses!";
  			
	private static final String NAME_FQDN_ILLEGAL_CHARACTER_LENGTH = "Proxy Length Too Short Or Too Long!";
	private static final String NAME_ILLEGAL_ITEM_NAME = "Illegal Item Name!";
	private static final String NAME_FQDN_ILLEGAL_FIRST_CHAR = "Illegal FQDN First Char !";
	private static final String NAME_FQDN_ILLEGAL_LAST_CHAR = "Illegal FQDN Last Char!";
	private static final String NAME_ILLEGAL_VALUE = "Illegal Value!";
	private static final String NAME_PORT_INVALID_VALUE = "Port Invalid Value!";
	private static final String NAME_ILLEGAL_CHARACTER = "Illegal Character!";
	private static final String NAME_IP_SUBNETMASK_FORMAT_ERROR = "Subnetmask Format Error!";
	private static final String NAME_IP_SUBNETMASK_NOT_SET_ALL_BIT0 = "Subnetmask Not Set All Bit0!";
	private static final String NAME_IP_SUBNETMASK_NOT_SET_ALL_BIT1 =  "Subnetmask Not Set All Bit1!";
	private static final String NAME_IP_NOT_SET_LOOPBACK_ADDRESS = "Not Set Loopback Address!";
	private static final String NAME_IP_NOT_SET_THIS_NETWORK_ADDRESS = "Not Set This Network Address!";
	private static final String NAME_IP_NOT_SET_MULTICAST_ADDRESS = "Not Set Multicast Address!";
    private static final String NAME_IP_NOT_SET_CLASS_E_ADDRESS = "Not Set Class E Address!";
	private static final String NAME_IP_NOT_SET_LIMITED_BROADCAST_ADDRESS = "Not Set Limited Breadcast Address!";
	
	
	private static final String NAME_IP_ADDRESS_FORMAT_ERROR = "IP Address Format Error!";
	private static final String NAME_ILLEGAL_CHARACTER_LENGTH = "Illegal Character Length!";
	private static final String NAME_IP_NOT_SET_NETWORK_ADDRESS = "Not Set Network Address!";
	private static final String NAME_IP_NOT_SET_DIRECTED_BROADCAST_ADDRESS = "Not Set Directed Broadcast Address!";
	private static final String NAME_IP_NOT_SET_OTHER_NETWORK_ADDRESS = "Not Set Other Network Address!";
	private static final String NAME_WLAN_WPA_CANT_BE_SET_WHEN_ADHOC = "WPA can not be set when ad-hoc!";
	

	

	
	
	private static final String NAME_SUCCESS = "Success!";

	
	/**
	 * getResultName returns this for any code that has no case of its own, including undeclared
	 * codes stored through setResultCode or the two-argument constructor.
	 */
	private static final String NAME_UNKNOWN_ERROR = "Unknown Error!";

	private static final String NAME_INTERNAL_ERROR = "Internal Error!";
	private static final String NAME_ITEM_NOT_SUPPORTED = "Item Not Supported!";
	
	private static final String NAME_WLAN_PASSWORD_ILLEGAL_HEX_TEXT = "Wireless LAN Password Can Set Only Hex Character When 64 Characters!";

	
	private static final String NAME_HOST_DOMAIN_ILLEGAL_CHARACTER_LENGTH = "Host(Domain) Too Short Or Too Long!";
	
	private static final String NAME_NO_DOMAIN_NAME = "No Domain Name!";
	
	/**
	 * Starts as INTERNAL_ERROR, so a result made with the no-argument constructor reports an error
	 * until setResultCode is called.
	 */
	private int m_nErrorCode = INTERNAL_ERROR;
	
	/**
	 * May stay null; when two results share a code, compareTo places the one with a null item name
	 * before the one with a non-null name.
	 */
	private String m_strErrorItem = null;
	
	
	public ValidationResult() {
	}
	
	/**
	 * Copy constructor used by clone. Both fields are an int and an immutable String, so copying
	 * them gives an independent result. A null argument throws NullPointerException when its
	 * fields are read.
	 */
	public ValidationResult(ValidationResult objInstance) {

		if (this == objInstance) {
			return;
		}
		this.m_nErrorCode = objInstance.m_nErrorCode;
		this.m_strErrorItem = objInstance.m_strErrorItem;
		
	}

	public ValidationResult(int nErrorCode,String strErrorItem) {
		
		super();

		this.m_nErrorCode =nErrorCode;
		this.m_strErrorItem = strErrorItem;
	
	}

	
	@Override
	public ValidationResult clone() {
		return new ValidationResult(this);
	}

	/**
	 * Equal exactly when compareTo returns 0, which means the same code and the same item name,
	 * with two nulls counting as the same. Any other type, and null, gives false.
	 */
	@Override
	public boolean equals(Object objInstance) {
		boolean bRet = false;

		if (objInstance instanceof ValidationResult) {
			if (this.compareTo((ValidationResult) objInstance) == 0) {
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * Built from the same code and item name that equals compares, so equal results hash alike.
	 */
	@Override
	public int hashCode() {
		// Example: code 4006 with a null item name hashes to 4006. With an item name set, the hash
		// becomes 31 * 4006 = 124186 plus the hash of that name.
		int nHash = this.m_nErrorCode;
		nHash = 31 * nHash + (this.m_strErrorItem == null ? 0 : this.m_strErrorItem.hashCode());
		return nHash;
	}

	/**
	 * Compares by numeric code first, then by item name, with null before non-null and two
	 * non-null names in String natural order. Example: (1001, "IP.IPAddress") sorts before (1002,
	 * null) because 1001 < 1002, and (1001, null) sorts before (1001, "IP.IPAddress").
	 */
	public int compareTo(ValidationResult objInstance) {
		int nRet = 0;

		if (this == objInstance) {
			nRet = 0;
		} else {
			// A null argument fails this test, so compareTo(null) throws ClassCastException
			// instead of NullPointerException.
			if (!(objInstance instanceof ValidationResult)) {
				throw new ClassCastException();
			}
			if(this.m_nErrorCode==objInstance.m_nErrorCode)
			{
				if(this.m_strErrorItem==null&&objInstance.m_strErrorItem==null)
				{
					nRet = 0;
				}
				else if(this.m_strErrorItem!=null&&objInstance.m_strErrorItem==null)
				{
					nRet = 1;
				}
				else if(this.m_strErrorItem==null&&objInstance.m_strErrorItem!=null)
				{
					nRet = -1;
				}
				else
				{
					nRet = this.m_strErrorItem.compareTo(objInstance.m_strErrorItem);
				}
			}
			else if(this.m_nErrorCode>objInstance.m_nErrorCode)
			{
				nRet = 1;
			}
			else
			{
				nRet = -1;
			}
	
		}

		return nRet;
	}

	public String getErrorItemName() {
		return this.m_strErrorItem;
	}

	
	public int getResultCode() {
		return this.m_nErrorCode;
	}
	
	/**
	 * Chooses the message through the switch using only the code. Codes with no case keep
	 * NAME_UNKNOWN_ERROR, and results that differ only in item name get the same message.
	 */
	public String getResultName() {
		String strName = NAME_UNKNOWN_ERROR;
		switch(this.m_nErrorCode)
		{
		case PORT_INVALID_VALUE:
			strName = NAME_PORT_INVALID_VALUE;
			break;
		case NO_DOMAIN_NAME :
			strName = NAME_NO_DOMAIN_NAME;
			break;
		case HOST_DOMAIN_ILLEGAL_CHARACTER_LENGTH:
			strName = NAME_HOST_DOMAIN_ILLEGAL_CHARACTER_LENGTH;
			break;
		case INTERNAL_ERROR:
			strName = NAME_INTERNAL_ERROR;
			break;
		case ILLEGAL_ITEM_NAME:
			strName = NAME_ILLEGAL_ITEM_NAME;
			break;
		case ILLEGAL_VALUE:
			strName = NAME_ILLEGAL_VALUE;
			break;
		case ILLEGAL_CHARACTER:
			strName = NAME_ILLEGAL_CHARACTER;
			break;
		case ILLEGAL_CHARACTER_LENGTH:
			strName = NAME_ILLEGAL_CHARACTER_LENGTH;
			break;
		case ITEM_NOT_SUPPORTED:
			strName = NAME_ITEM_NOT_SUPPORTED;
			break;
		case SUCCESS:
			strName = NAME_SUCCESS;
			break;
		case WLAN_PASSWORD_ILLEGAL_HEX_TEXT:
			strName =NAME_WLAN_PASSWORD_ILLEGAL_HEX_TEXT ;
			break;
		case IP_SUBNETMASK_FORMAT_ERROR:
			strName =NAME_IP_SUBNETMASK_FORMAT_ERROR ;
			break;
		case IP_ADDRESS_FORMAT_ERROR:
			strName  =NAME_IP_ADDRESS_FORMAT_ERROR ;
			break;
		case IP_SUBNETMASK_NOT_SET_ALL_BIT0:
			strName =NAME_IP_SUBNETMASK_NOT_SET_ALL_BIT0  ;
			break;
		case IP_SUBNETMASK_NOT_SET_ALL_BIT1:
			strName =NAME_IP_SUBNETMASK_NOT_SET_ALL_BIT1 ;
			break;
		case IP_NOT_SET_LOOPBACK_ADDRESS:
			strName =NAME_IP_NOT_SET_LOOPBACK_ADDRESS   ;
			break;
		case IP_NOT_SET_THIS_NETWORK_ADDRESS:			
			strName =NAME_IP_NOT_SET_THIS_NETWORK_ADDRESS  ;
			break;
		case IP_NOT_SET_MULTICAST_ADDRESS:
			strName =NAME_IP_NOT_SET_MULTICAST_ADDRESS    ;
			break;
		case IP_NOT_SET_CLASS_E_ADDRESS:
			strName =NAME_IP_NOT_SET_CLASS_E_ADDRESS   ;
			break;
		case IP_NOT_SET_LIMITED_BROADCAST_ADDRESS :
			strName =NAME_IP_NOT_SET_LIMITED_BROADCAST_ADDRESS   ;
			break;
		case IP_NOT_SET_NETWORK_ADDRESS:
			strName =NAME_IP_NOT_SET_NETWORK_ADDRESS  ;
			break;
		case IP_NOT_SET_DIRECTED_BROADCAST_ADDRESS:
			strName =NAME_IP_NOT_SET_DIRECTED_BROADCAST_ADDRESS   ;
			break;
		case IP_NOT_SET_OTHER_NETWORK_ADDRESS:
			strName =NAME_IP_NOT_SET_OTHER_NETWORK_ADDRESS   ;
			break;
		case FQDN_ILLEGAL_CHARACTER_LENGTH:
			strName =NAME_FQDN_ILLEGAL_CHARACTER_LENGTH;
			break;
		case FQDN_ILLEGAL_FIRST_CHAR:
			strName =this.NAME_FQDN_ILLEGAL_FIRST_CHAR;
			break;
		case FQDN_ILLEGAL_LAST_CHAR:
			strName =this.NAME_FQDN_ILLEGAL_LAST_CHAR;
			break;
		case WLAN_WPA_CANT_BE_SET_WHEN_ADHOC:
			strName=this.NAME_WLAN_WPA_CANT_BE_SET_WHEN_ADHOC;
			break;
		case DNS_DUPLICATE_PRIMARY_AND_SECONDARY_ADDRESSES:
			strName = NAME_DNS_DUPLICATE_PRIMARY_AND_SECONDARY_ADDRESSES;
			break;
		case DNS_NOT_SET_AUTO_WHEN_IP_MANUAL_SETUP:
			strName = NAME_DNS_NOT_SET_AUTO_WHEN_IP_MANUAL_SETUP;
			break;
		}
		return strName;
	}
	
	
	/**
	 * Changing the item name or the code of a result that is already in a sorted or hashed
	 * collection changes its order and hash under the collection, so set both before storing it.
	 */
	public void setErrorItemName(String strName) {
		this.m_strErrorItem = strName;
	}

	
	public void setResultCode(int nCode) {
		this.m_nErrorCode = nCode;
	}

	
}
