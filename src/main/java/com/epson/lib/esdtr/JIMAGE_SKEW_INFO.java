package com.epson.lib.esdtr;

/**
 * Buffer holds one int per pixel, but callers set Img_RowBytes to width times three.
 */
public class JIMAGE_SKEW_INFO
{
	public long Img_RowBytes;   // RowBytes of image

	public int Img_Width;       // Width of image
	public int Img_Height;      // Height of image

	public int[] pImg_Buf;      // Image buffer
};
