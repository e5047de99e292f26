/*
 * Record for DTR_JudgeImageType; Test reads IsColor back after the call, and the constructor
 * allocates DetectionData.
 */
package com.epson.lib.esdtr;

public class JTWEP_JUDGEIMAGETYPE
{
	public long	ModelID;
	public JTWEP_DETECTIONDATA	DetectionData;

	public boolean IsCarrierSheet;
	public boolean IsColor;  //	出力							(Out)
	
	public int Status;
	
	public JTWEP_JUDGEIMAGETYPE()
	{
		DetectionData	=new JTWEP_DETECTIONDATA();
	}
};
