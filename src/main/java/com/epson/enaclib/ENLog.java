/*
 * Thin wrappers that forward log messages to EpLog. Each tag names the calling class, method and
 * source line, so callers need not pass a tag.
 */
package com.epson.enaclib;

import com.epson.sd.common.util.EpLog;

final class ENLog {

	private static final String UNKNOWN_CALLSTACK = "Unknown";
	
	private ENLog() {
	}

	static void d(String msg) {
		EpLog.d(createTag(), msg);
	}

	static void i(String msg) {
		EpLog.i(createTag(), msg);
	}
	
	static void e(String msg) {
		EpLog.e(createTag(), msg);
	}
	
	static void v(String msg) {
		EpLog.v(createTag(), msg);
	}
	
	static void w(String msg) {
		EpLog.w(createTag(), msg);
	}
	
	// Tag is the caller's "class.method(line)"
	private static String createTag() {
		String tag;
		try {
			// Index 4 assumes a fixed stack depth from getStackTrace to the caller of d/i/e/v/w.
			// Adding another wrapper level would tag the wrong frame. A shorter stack falls into
			// the catch and gives "Unknown".
			StackTraceElement element = Thread.currentThread().getStackTrace()[4];
			StringBuffer buffer = new StringBuffer();
			buffer.append(element.getClassName()).append(".").append(element.getMethodName()).append("(").append(element.getLineNumber()).append(")");
			tag = buffer.toString();
		} catch(Exception e) {
			tag = UNKNOWN_CALLSTACK;
		}
		return tag;
	}

}
