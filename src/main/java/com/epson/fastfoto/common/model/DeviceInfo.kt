/*
 * Holds a device's CPU and RAM usage values as floats.
 */
package com.epson.fastfoto.common.model

class DeviceInfo(
    val cpuUsage: Float,
    val ramUsage: Float,
)
