package com.epson.fastfoto.beforescan.data.model

import com.google.gson.Gson
import java.io.Serializable

/**
 * data use to describe image when photos complete scan
 */
data class PhotoDescription(
    var year: String = "",
    var month: String = "",
    var currentTag: String = "",
    var tags: ArrayList<String> = ArrayList()
) : Serializable {
    /**
     * Returns JSON, which PhotoDescribeLocal stores and parses back, so changing this format
     * breaks saved descriptions.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
