/*
 * Writes log lines tagged with the calling code's file name and prefixed with its method and line,
 * which are read from a stack trace. Each public method checks the debug flag, stores the caller
 * frame in shared fields, then formats and logs the message.
 */
package com.epson.fastfoto.utils

import android.util.Log

object Logger {
    /**
     * Fixed at false, so every logging call returns before it creates a stack trace.
     */
    private val mIsDebuggable = false
    private var mClassName: String = ""
    private var mMethodName: String = ""
    private var mLineNumber = 0
    private fun createLog(log: String): String {
        return "[" + mMethodName + ":" + mLineNumber + "] " + log
    }

    private fun getMethodNames(sElements: Array<StackTraceElement>) {
        mClassName = sElements[1].fileName
        mMethodName = sElements[1].methodName
        mLineNumber = sElements[1].lineNumber
    }

    fun e(message: String) {
        if (!mIsDebuggable) {
            return
        }
        val sElements = Throwable().stackTrace
        getMethodNames(sElements)
        Log.e(mClassName, createLog(message))
    }

    fun i(message: String) {
        if (!mIsDebuggable) {
            return
        }
        val sElements = Throwable().stackTrace
        getMethodNames(sElements)
        Log.i(mClassName, createLog(message))
    }

    fun v(message: String) {
        if (!mIsDebuggable) {
            return
        }
        val sElements = Throwable().stackTrace
        getMethodNames(sElements)
        Log.v(mClassName, createLog(message))
    }

    fun w(message: String) {
        if (!mIsDebuggable) {
            return
        }
        val sElements = Throwable().stackTrace
        getMethodNames(sElements)
        Log.w(mClassName, createLog(message))
    }

    fun d(obj: Any) {
        if (!mIsDebuggable) {
            return
        }
        val sElements = Throwable().stackTrace
        getMethodNames(sElements)
        Log.d(mClassName, createLog(obj.toString()))
    }

}
