package com.epson.lib.esdtr;

/**
 * Copy Whole and Frac together; Test2 does this when moving Theta to the clip location.
 */
public class JTW_FIX32
{
	public short Whole;						// Signed integer part
	public int Frac;		// Fractional part
};
