/*
 * Pairs a cloud file path with an id that may be null.
 */
package com.epson.fastfoto.cloudimport.model

class PathCloudFile(val id: String?, val path: String)
