/*
 * Pairs scanned photos with sizeAfterFinished, which ScanRepo sets to -1 while scanning.
 */
package com.epson.fastfoto.scan.model

data class PhotosScan(var listPhotoItemScan: ArrayList<PhotoItemScan>, var sizeAfterFinished: Int)
