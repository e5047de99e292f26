/*
 * Keeps the device picked during onboarding and the router SSID. When asked, it saves that device
 * as the selected scanner, reusing a registered entry whose address matches.
 */
package com.epson.fastfoto.onboarding.viewmodel

import android.content.Context
import com.epson.documentscan.device.MacAddress
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.device.ScannerInfo
import com.epson.documentscan.util.WiFiSettings
import com.epson.enaclib.Device
import com.epson.fastfoto.base.viewmodel.BaseViewModel

class OnBoardingViewModel :BaseViewModel() {
    var currentDevice: Device? = null
    var mSSIDRouter: String = ""
    override fun onCreated() {

    }
    fun storeDataDevice(context: Context) {
        var scanner: ScannerInfo?
        val mac = MacAddress(currentDevice?.macAddress)
        val address = mac.getString(":")
        val scannerList = RegistedScannerList
            .getInstance(context)
        scanner = scannerList.getItem(address)
        // A new entry is built only when no registered scanner has this colon-separated address.
        // Its user name then starts out as the scanner's reply name.
        if (scanner == null) {
            scanner = ScannerInfo(currentDevice?.modelName, mac)
            scanner.userDefineName = scanner.scannerReplyName
        }
        scanner.ssid = WiFiSettings(context).wiFiSSID
        // Wi-Fi Direct is read from the prefix of mSSIDRouter, so that field must be set before
        // this call.
        scanner.wifiDirect = mSSIDRouter.startsWith("DIRECT-")
        scannerList.select(scanner)
    }

}
