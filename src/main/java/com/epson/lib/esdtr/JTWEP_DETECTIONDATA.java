/*
 * Describes an image for the detection calls: its size, type, row bytes, resolution and pixel
 * ints.
 */
package com.epson.lib.esdtr;

public class JTWEP_DETECTIONDATA
{
	public int ImageWidth;
	public int ImageLength;
	public int	ImageDataType;
	public long	ImageRowByte;	//このパラメータはロングになっている。
	public int ImageResolution;
	public int[] pImageBaseAddr;
};
