/*
 * Record passed to DTR_JudgeBlankPage; the constructor allocates DetectionData so callers can fill
 * it directly.
 */
package com.epson.lib.esdtr;

public class JTWEP_BLANKPAGE
{
	public long	ModelID;
	public int		PageSkipLevel;
	public JTWEP_DETECTIONDATA	DetectionData;

	public int		Status;
	public boolean	IsBlankPage;
	
	public JTWEP_BLANKPAGE()
	{
		DetectionData	=new JTWEP_DETECTIONDATA();
	}
};
