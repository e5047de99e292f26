/*
 * Record for DTR_GetDocumentLocation: callers fill ModelID and DetectionData, and LocationData
 * receives the located rectangle and angle; the constructor allocates every nested object.
 */
package com.epson.lib.esdtr;

//位置情報関係
public class JTWEP_DOCLOCATION
{
	public long	ModelID;
	public JTWEP_DETECTIONDATA	DetectionData;

	public boolean	IsBackSide;		//	任意入力						(In)	0:表面 1:裏面
	public boolean	bIsCarrierSheet;
	public JTWEP_LOCATIONDATA	LocationData;	//	出力							(Out)
	public JTW_FIX32	OverScanMargin;			//	出力							(Out)

	public int Status;

	public JTWEP_DOCLOCATION()
	{
		DetectionData	=new JTWEP_DETECTIONDATA();
		LocationData	=new JTWEP_LOCATIONDATA();
		OverScanMargin	=new JTW_FIX32();
	}
};
