/*
 * Reports free and total space of the internal and external storage volumes, and turns free
 * internal space into an estimate of how many photos can still be scanned. Each size is the StatFs
 * block count times the block size. getNumberScanablePhotos converts free internal bytes to
 * megabytes and divides by a per-photo size chosen from ScanSettings.resolution.
 */
package com.epson.fastfoto.utils

import android.os.Environment
import android.os.StatFs
import com.epson.fastfoto.settings.ScanSettings
import java.io.File

object MemoryUtils {
    /**
     * 1,048,576 bytes; dividing by it turns bytes into binary megabytes.
     */
    const val ONE_MEGA_IN_BYTE = (1024 * 1024).toLong()

    /**
     * 内部ストレージメモリ空き容量取得
     * @return 空きメモリ容量[byte]をLong型で返す
     */
    fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.getPath())
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Multiplies in Long, so 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes.
        return availableBlocks * blockSize
    }

    /**
     * 内部ストレージメモリ空き容量取得
     * @return 空きメモリ容量[Megabyte]をFloat型で返す
     */
    fun getAvailableInternalMemoryInMegabyte(): Float {
        val size:Long = getAvailableInternalMemorySize()
        // With 4,096,000,000 free bytes this gives 3906.25.
        return (size.toFloat() / ONE_MEGA_IN_BYTE.toFloat())
    }

    /**
     * 内部ストレージトータルメモリ容量取得
     * @return トータルメモリ容量[byte]をLong型で返す
     */
    fun getTotalInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.getPath())
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    /**
     * 外部ストレージメモリ空き容量取得
     * @return 空きメモリ容量[byte]をLong型で返す
     */
    fun getAvailableExternalMemorySize(): Long {
        var availableSpace: Long = 0L
        // When external storage is not mounted, 0 is returned and StatFs is never read.
        if (externalMemoryAvailable()) {
            val path: File = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.getPath())
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            availableSpace = availableBlocks * blockSize
        }
        return availableSpace
    }

    /**
     * 外部ストレージトータルメモリ容量取得
     * @return 外部ストレージトータルメモリ容量[byte]をLong型で返す
     */
    fun getTotalExternalMemorySize(): Long {
        var totalSpace: Long = 0L
        if (externalMemoryAvailable()) {
            val path: File = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.getPath())
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            totalSpace = totalBlocks * blockSize
        }
        return totalSpace
    }

    /**
     * 外部ストレージのメモリ確認
     * @return マウント状態か判定
     */
    private fun externalMemoryAvailable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 取り込み可能枚数取得
     * 現在の取り込み解像度で取り込み可能な画像枚数を返す
     * @return　取り込み可能な画像枚数[int]
     */
    fun getNumberScanablePhotos(): Int {
        //空きメモリ容量[MGB]取得
        val availableInternalMemorySize = getAvailableInternalMemoryInMegabyte()

        //現在のスキャン解像度推定1枚あたりの平均容量[MGB]の取得
        val sizeOfPhotoInMegabyte:Float = when (ScanSettings.resolution) {
            // Any resolution other than 600 is treated like 300 at 0.5 MB per photo; 600 assumes
            // 6.0 MB per photo.
            300 -> { //300dpi
                 0.5f
            }
            600 -> { //600dpi
                 6.0f
            }
            else -> { //300dpi
                 0.5f
            }
        }
        // These calls produce output only if Logger's debug flag is enabled.
        Logger.d("availableInternalMemorySize: $availableInternalMemorySize Megabyte")
        Logger.d("scanPhotoDpiSettingType: " + ScanSettings.resolution)
        Logger.d("sizeOfPhotoInMegabyte: $sizeOfPhotoInMegabyte")

        //取り込み可能枚数[int]を取得
        val numberScanablePhotos:Int = (availableInternalMemorySize / sizeOfPhotoInMegabyte).toInt()
        // The count is the truncated quotient: 3906.25 MB gives 651 photos at 600 dpi and 7812 at
        // 300 dpi.
        Logger.d("getNumberScanablePhotos: $numberScanablePhotos")
        return numberScanablePhotos
    }
}
