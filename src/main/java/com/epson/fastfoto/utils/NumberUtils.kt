package com.epson.fastfoto.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

object NumberUtils {

    /**
     * 秒を1秒単位で切り上げれるメソッド.
     * @param number 秒.(ミリ秒)
     * @return 1秒単位に切り上げた秒数(ミリ秒)
     */
    fun ceilMilSecond(number: Int): Int = (ceil(number / 1000.0) * 1000.0).toInt()

    /**
     * 四捨五入を行い、その値を Double型で取得
     * @param value 四捨五入する値[Double]
     * @return 四捨五入した値. [Double]
     */
    fun roundHalfUp(value: Double): Double {
        // BigDecimal takes the exact binary value of the double, and HALF_UP rounds away from
        // zero. So 2.5 gives 3.0 and -2.5 gives -3.0.
        return BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * ミリ秒を1秒単位で四捨五入します
     * ※表記はミリ秒で取得します
     * @param value ミリ秒
     */
    fun roundHalfUpMs(value: Long): Int {
        //小数点が表現できるように、1000で割り切り小数点を表現させる
        val per100Second:Double = (value / 1000F).toDouble()
        //四捨五入を行わせる
        val roundHalfUpMs = roundHalfUp(per100Second)
        //表記はミリ秒
        return (roundHalfUpMs * 1000).toInt()
    }
}
