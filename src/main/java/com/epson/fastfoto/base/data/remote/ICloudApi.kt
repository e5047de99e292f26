/*
 * Declares the cloud storage contract: connect, save named bytes, load by name.
 */
package com.epson.fastfoto.base.data.remote

interface ICloudApi {

    fun saveFile(fileName: String, fileContent: ByteArray)

    fun loadFile(fileName: String)

    fun connect()

}
