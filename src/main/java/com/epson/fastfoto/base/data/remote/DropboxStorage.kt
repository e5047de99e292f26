package com.epson.fastfoto.base.data.remote

class DropboxStorage: ICloudApi {
    override fun saveFile(fileName: String, fileContent: ByteArray) {
        TODO("not implemented")
    }

    override fun loadFile(fileName: String) {
        TODO("not implemented")
    }

    override fun connect() {
        TODO("not implemented")
    }
}
