/*
 * Mutable holder of an integer result code, returned by device and manager operations. Equality,
 * hashing and ordering depend only on that code: equals() goes through compareTo(), and hashCode()
 * is the code itself, so two instances with the same code are equal and hash alike. getName()
 * turns a code into a fixed English message. Any code not listed among the constants maps to the
 * unknown-error text.
 */
package com.epson.enaclib;

/**
 * result code.
 * 
 */
public final class ResultCode implements Cloneable, Comparable<ResultCode> {
	
	/**
	 * unknown error code
	 */
	public static final int UNKNOWN_ERROR = -1;
	/**
	 * SUCCESS
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * FAILED
	 */
	public static final int FAILED = 1;
	
	/**
	 * Not initialized code
	 */
	public static final int NOT_INITIALIZED = 2;
	
	/**
	 * Unsupported process code
	 */
	public static final int NOT_SUPPORTED = 3;
	
	/**
	 * Parameter error code
	 */
	public static final int PARAMETER_ERROR = 4;
	
	/**
	 * verification failure code
	 */
	public static final int VALIDATE_ERROR = 5;
	
	/**
	 * Communication failure code
	 */
	public static final int COMMUNICATION_ERROR = 6;
	
	/**
	 * Password verification failure code
	 */
	public static final int PASSWORD_ERROR = 7;
	
	/**
	 * timeout code
	 */
	public static final int TIMEOUT_ERROR = 8;
	
	/**
	 * Invalid device code
	 */
	public static final int INVALID_TARGET = 9;
	
	/**
	 * Internal error code
	 */
	public static final int INTERNAL_ERROR = 10;
	
	/**
	 * Memory allocation failure code
	 */
	public static final int MEMORY_ALLOCATE_ERROR = 11;
	
	/**
	 * Stopped processed code
	 */
	public static final int STOP_FUNCTION = 12;
	
	/**
	 * Incomplete get detail code
	 */
	public static final int INCOMPLETE_GETDETAIL = 13;
	
	/**
	 * Unknown error description
	 */
	private static final String NAME_UNKNOWN_ERROR = "Unknown Error!";

	/**
	 * Success description
	 */
	private static final String NAME_SUCCESS = "Success!";
	
	/**
	 * Failed description
	 */
	private static final String NAME_FAILED = "Failed!";
	
	/**
	 * Not initialized description
	 */
	private static final String NAME_NOT_INITIALIZED = "Not initialized!";
	
	/**
	 * Unsupported process description
	 */
	private static final String NAME_NOT_SUPPORTED = "Not Supported!";
	
	/**
	 * Parameter error description
	 */
	private static final String NAME_PARAMETER_ERROR = "Parameter Error!";
	
	/**
	 * verification failure description
	 */
	private static final String NAME_VALIDATE_ERROR = "Validate error!";
	
	/**
	 * Communication failure description
	 */
	private static final String NAME_COMMUNICATION_ERROR = "Communication error!";
	
	/**
	 * Password verification failure description
	 */
	private static final String NAME_PASSWORD_ERROR = "Password error!";
	
	/**
	 * timeout description
	 */
	private static final String NAME_TIMEOUT_ERROR = "Timeout error!";
	
	/**
	 * Invalid device description
	 */
	private static final String NAME_INVALID_TARGET = "Invalid Target!";
	
	/**
	 * Internal error description
	 */
	private static final String NAME_INTERNAL_ERROR = "Internal error!";
	
	/**
	 * Memory allocation failure description
	 */
	private static final String NAME_MEMORY_ALLOCATE_ERROR = "Memory allocate error!";
	
	/**
	 * Stopped processed description
	 */
	private static final String NAME_STOP_FUNCTION = "Stop function!";
	
	/**
	 * Incomplete get detail description
	 */
	private static final String NAME_INCOMPLETE_GETDETAIL = "Incomplete GetDetail!";
	
	/**
	 * May hold any int, not just the constants above, since the int constructor and setCode()
	 * accept any value.
	 */
	private int m_nCode;
	/**
	 * Default constructor.
	 */
	public ResultCode() {
		super();
		this.m_nCode = UNKNOWN_ERROR;
	}
	/**
	 * Copy constructor.<br>
	 * @param original ResultCode
	 */
	public ResultCode(ResultCode original) {
		super();
		this.m_nCode = UNKNOWN_ERROR;
		// A null original throws NullPointerException before its code is read.
		if (original == null) {
			throw new NullPointerException();
		}
		if (!(original instanceof ResultCode)) {
			throw new ClassCastException();
		}
		this.m_nCode = original.m_nCode;
	}
	
	public ResultCode(int nCode) {
		this.m_nCode = nCode;
	}
	@Override
	public ResultCode clone() {
		// Built through the copy constructor instead of super.clone(), so
		// CloneNotSupportedException cannot arise and the copy has its own code field.
		return new ResultCode(this);
	}
	@Override
	public boolean equals(Object object) {
		// A null or non-ResultCode argument gives false. Instances with the same code are equal;
		// for example, new ResultCode(7) equals new ResultCode(ResultCode.PASSWORD_ERROR).
		return ((object instanceof ResultCode) && (this.compareTo((ResultCode) object) == 0));
	}
	@Override
	public int hashCode() {
		// Consistent with equals(), since both use only the code. If setCode() is called on an
		// instance kept in a hash-based collection, its hash changes and lookups stop finding it.
		return m_nCode;
	}
	@Override
	public int compareTo(ResultCode another) {
		int ret;
		// null fails this instanceof test, so compareTo(null) throws ClassCastException rather
		// than NullPointerException.
		if (!(another instanceof ResultCode)) {
			throw new ClassCastException();
		}
        // Plain numeric order: UNKNOWN_ERROR (-1) sorts before SUCCESS (0), which sorts before
        // every error code from FAILED (1) to INCOMPLETE_GETDETAIL (13).
        if(this.m_nCode == another.m_nCode) {
        	ret = 0;
        } else if (this.m_nCode > another.m_nCode) {
        	ret = 1;
        } else {
        	ret = -1;
        }
		return ret;
	}
	public int getCode() {
		return m_nCode;
	}
	public String getName() {
		String retString = null;
		// Example: code 7 gives "Password error!". Code -1, or an unlisted value such as 14, falls
		// to the default case and gives "Unknown Error!".
		switch (m_nCode) {
			case ResultCode.SUCCESS:
				retString = NAME_SUCCESS;
				break;
			case ResultCode.FAILED:
				retString = NAME_FAILED;
				break;
			case ResultCode.COMMUNICATION_ERROR:
				retString = NAME_COMMUNICATION_ERROR;
				break;
			case ResultCode.INCOMPLETE_GETDETAIL:
				retString = NAME_INCOMPLETE_GETDETAIL;
				break;
			case ResultCode.INTERNAL_ERROR:
				retString = NAME_INTERNAL_ERROR;
				break;
			case ResultCode.INVALID_TARGET:
				retString = NAME_INVALID_TARGET;
				break;
			case ResultCode.MEMORY_ALLOCATE_ERROR:
				retString = NAME_MEMORY_ALLOCATE_ERROR;
				break;
			case ResultCode.NOT_INITIALIZED:
				retString = NAME_NOT_INITIALIZED;
				break;
			case ResultCode.NOT_SUPPORTED:
				retString = NAME_NOT_SUPPORTED;
				break;
			case ResultCode.PARAMETER_ERROR:
				retString = NAME_PARAMETER_ERROR;
				break;
			case ResultCode.PASSWORD_ERROR:
				retString = NAME_PASSWORD_ERROR;
				break;
			case ResultCode.STOP_FUNCTION:
				retString = NAME_STOP_FUNCTION;
				break;
			case ResultCode.TIMEOUT_ERROR:
				retString = NAME_TIMEOUT_ERROR;
				break;
			case ResultCode.VALIDATE_ERROR:
				retString = NAME_VALIDATE_ERROR;
				break;
			default:
				retString = NAME_UNKNOWN_ERROR;
				break; 
		}
		return retString;
	}
	/**
	 * Changes the code in place, which also changes what equals(), compareTo() and hashCode()
	 * return for this instance.
	 */
	public void setCode(int nCode) {
		this.m_nCode = nCode;
	}
}
