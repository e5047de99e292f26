/*
 * Holds the native skew pointer that DTR_SkewInit sets and that the line-count, deskew and close
 * calls share.
 */
package com.epson.lib.esdtr;

//DTR_SkewInitで設定されるスキューオブジェクト
public class ESDTR_SkewObject
{
	public long pointerSkewObject;                //skewオブジェクトポインタ
};
