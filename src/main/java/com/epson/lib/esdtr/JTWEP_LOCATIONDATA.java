package com.epson.lib.esdtr;

public class JTWEP_LOCATIONDATA
{
	public short	BitsPerPixel;		//	出力							(Out)
	public int	topPoint;				//	出力							(Out)
	public int	leftPoint;				//	出力							(Out)
	public int	locateH;				//	出力							(Out)
	public int	locateW;				//	出力							(Out)
	/**
	 * Deskewed output size; callers allocate ActualImgW*ActualImgH ints for the result.
	 */
	public int	ActualImgW;
	public int	ActualImgH;
	public int	xTangent;				//	出力							(Out)	in 32.10 fixpoint
	public int	yTangent;				//	出力							(Out)	in 32.10 fixpoint


	public JTW_FIX32	Theta;				//	出力							(Out)
	
	public JTWEP_LOCATIONDATA()
	{
		Theta=new JTW_FIX32();
	}
};
