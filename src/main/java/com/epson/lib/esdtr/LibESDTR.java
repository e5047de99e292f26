/*
 * Wraps the native "esdtr" library and runs two demonstration pipelines over an Android bitmap.
 * Test builds a detection record per stage from the bitmap's pixels, runs image-type, blank-page
 * and document-location detection, then deskews the whole image in one call and shows the located
 * geometry and stage timings in a TextView. Test2 only locates the document, crops the bitmap to
 * that rectangle and deskews the crop in ten bands through one skew object. Both use the order
 * DTR_Initialize, detection, DTR_SkewInit, DTR_Skew_GetSendInLine, DTR_Skew_DoDeskew,
 * DTR_SkewClose, and return the input or the crop when a stage reports a nonzero status.
 */
package com.epson.lib.esdtr;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.epson.sd.common.util.EpLog;

/**
 * Note: This lib is define JNI level.
 * ハンドリング処理は上位で実装しておくこと。
 */
public class LibESDTR
{
	/**
	 * Log tag for every warning and info message written by Test and Test2.
	 */
	private String		tag = "LibESDTR";

	static {
		// Runs once when the class loads, so the library is in place before any native method
		// below is called.
		System.loadLibrary("esdtr");
	}

	public static native int convertColor24bitTo8bitGrayscale(String inputPath, String outputPath, int converType);
	public static native int stressGrayscaleContrast(String inputPath, String outputPath, int intensity);

	public static native int sttchSide(String sttchFirstPath, String sttchFacingPath, String outputPath, int facingRotate);


	/**
	 * Called first in Test and Test2, with model ID 250 and the app's AssetManager, before any
	 * detection or skew call.
	 */
	public native int			DTR_Initialize(
			ESDTR_ConditionCode esdtrConditionCode,
			long modelID,
			AssetManager assetManager
	);
	/**
	 * The detection calls write the Out fields of the record they receive; Test and Test2 treat
	 * any return value other than 0 as failure.
	 */
	public native int			DTR_JudgeImageType(	ESDTR_ConditionCode 		esdtrConditionCode,
													JTWEP_JUDGEIMAGETYPE			pJTWEP_JUDGEIMAGETYPE);
	public native int			DTR_JudgeBlankPage(ESDTR_ConditionCode 	esdtrConditionCode,
												   JTWEP_BLANKPAGE		 pJTWEP_BLANKPAGE);
	public native int			DTR_GetDocumentLocation(
			ESDTR_ConditionCode esdtrConditionCode,
			JTWEP_DOCLOCATION			pJTWEP_DOCLOCATION,
			double 	overscanRate);
	/**
	 * Builds the skew object from the located document's LocationData; after a successful init,
	 * Test and Test2 call DTR_SkewClose on each later failure path and at the end.
	 */
	public native int			DTR_SkewInit(
			ESDTR_ConditionCode esdtrConditionCode,
			long modelID,
			long	decodeOption,
			JTWEP_LOCATIONDATA	pLocationdata,
			ESDTR_SkewObject esdtrSkewObject);
	/**
	 * Test2 passes a count of output rows and uses the result as the number of source rows to feed
	 * the next DoDeskew call.
	 */
	public native long		DTR_Skew_GetSendInLine(long	lines,
												   ESDTR_SkewObject esdtrSkewObject);
	public native int			DTR_Skew_DoDeskew(ESDTR_ConditionCode esdtrConditionCode,
												  JIMAGE_SKEW_INFO jsrcImageInfo,
												  JIMAGE_SKEW_INFO jdstImageInfo,
												  ESDTR_SkewObject esdtrSkewObject);
	/**
	 * Takes the same source, destination and skew-object arguments as DTR_Skew_DoDeskew, plus an
	 * output path and a save type.
	 */
	public native int			DTR_Skew_DoDeskew_wr(ESDTR_ConditionCode esdtrConditionCode,
													 JIMAGE_SKEW_INFO jsrcImageInfo,
													 JIMAGE_SKEW_INFO jdstImageInfo,
													 ESDTR_SkewObject esdtrSkewObject,
													 String output,
													 int savetype);
	public native int			DTR_SkewClose(ESDTR_ConditionCode esdtrConditionCode,
											  ESDTR_SkewObject esdtrSkewObject);

	public native int		DTR_BandAutoLocation(
			String imageFile,
			String bandImageFileOut,
			AssetManager assetManager,
			long modelID,
			int offsetLeft, // 左からのオフセットピクセル
			int offsetRight // 右からのオフセットピクセル
	);


	public LibESDTR()
	{
	}


	/**
	 * Runs every stage on the full bitmap: one ARGB int array is shared by three detection records
	 * that all describe it as type 0 at 300 dpi, and the deskew writes into a buffer sized from
	 * ActualImgW by ActualImgH. Returns the deskewed bitmap, or srcImage if any stage returns
	 * nonzero.
	 */
	public Bitmap Test( AssetManager assetManager, Bitmap srcImage, TextView viewer )
	{
		int[]	srcPixels;
		int		resultState;
		//スキューオブジェクト
		ESDTR_SkewObject esdtrSkewObject =new ESDTR_SkewObject();
		//スキューの初期化と削除で使う
		ESDTR_ConditionCode	esdtrConditionCode	=new ESDTR_ConditionCode();

		//初期化
		DTR_Initialize(new ESDTR_ConditionCode(), 250L, assetManager);

		// One int per pixel in row-major order; a 1000 by 1400 bitmap gives 1,400,000 entries, and
		// getPixels fills it with a stride equal to the width, so rows are packed with no gap.
		srcPixels	=new int[srcImage.getWidth()*srcImage.getHeight()];
		srcImage.getPixels( srcPixels, 0, srcImage.getWidth(), 0, 0, srcImage.getWidth(), srcImage.getHeight() );

		// Each stage stores a timestamp when it ends; the final text subtracts consecutive stamps,
		// so the figures shown are per-stage durations.
		long startTime		=System.currentTimeMillis();
		long judgeTime;
		long blankTime;
		long locationTime;
		long skewTime;

		// Declared outside the stage blocks because the final report reads IsColor and IsBlankPage
		// from them.
		JTWEP_JUDGEIMAGETYPE	jImageType	=null;
		JTWEP_BLANKPAGE	jBlandPage	=null;

		{//イメージタイプ判別
			jImageType	=new JTWEP_JUDGEIMAGETYPE();

			jImageType.DetectionData.ImageWidth		=srcImage.getWidth();
			jImageType.DetectionData.ImageLength	=srcImage.getHeight();
			jImageType.DetectionData.ImageDataType	=0;
			// Row bytes are the width times 3, so a 1000-pixel-wide image gives 3000; the same
			// formula is used for every record and for the deskew source.
			jImageType.DetectionData.ImageRowByte	=srcImage.getWidth() * 3;
			jImageType.DetectionData.ImageResolution	=300;
			jImageType.ModelID	=250L;
			jImageType.IsCarrierSheet	=false;
			jImageType.DetectionData.pImageBaseAddr	=srcPixels;	//イメージデータ配列

			// A fresh condition code is passed, so only the returned int decides whether the
			// method goes on.
			resultState	=DTR_JudgeImageType( new ESDTR_ConditionCode(), jImageType );
			if( resultState!=0 )
			{
				EpLog.w(tag, "DTR_JudgeImageType failed.");
				return srcImage;
			}

			judgeTime	=System.currentTimeMillis();
		}


		{//白紙判別
			jBlandPage		=new JTWEP_BLANKPAGE();

			jBlandPage.DetectionData.ImageWidth		=srcImage.getWidth();
			jBlandPage.DetectionData.ImageLength	=srcImage.getHeight();
			//ここも前のタイプ判別と同じ
			jBlandPage.DetectionData.ImageDataType		=0;
			jBlandPage.DetectionData.ImageRowByte	=srcImage.getWidth() * 3;
			jBlandPage.DetectionData.ImageResolution	=300;
			jBlandPage.ModelID	=250L;
			// Skip level 3 is passed with the same image description as the type check.
			jBlandPage.PageSkipLevel	=3;
			jBlandPage.DetectionData.pImageBaseAddr	=srcPixels;

			resultState	=DTR_JudgeBlankPage( new ESDTR_ConditionCode(), jBlandPage );
			if( resultState!=0 )
			{
				EpLog.w(tag, "DTR_JudgeBlankPage failed.");
				return srcImage;
			}

			blankTime	=System.currentTimeMillis();
		}


		{//位置取得
			JTWEP_DOCLOCATION		jImageLocation	=null;
			jImageLocation	=new JTWEP_DOCLOCATION();
			jImageLocation.DetectionData.ImageWidth	=srcImage.getWidth();
			jImageLocation.DetectionData.ImageLength	=srcImage.getHeight();
			jImageLocation.DetectionData.ImageDataType	=0;
			jImageLocation.DetectionData.ImageRowByte	=srcImage.getWidth() * 3;
			jImageLocation.DetectionData.ImageResolution	=300;
			jImageLocation.ModelID	=250L;
			jImageLocation.DetectionData.pImageBaseAddr	=srcPixels;

			// 1.8 is passed as the overscan rate; the LocationData written here, including
			// ActualImgW, ActualImgH and Theta, feeds the skew stage and the report.
			resultState	=DTR_GetDocumentLocation( new ESDTR_ConditionCode(), jImageLocation, 1.8 );
			//オーバースキャン度合い

			if( resultState!=0 )
			{
				EpLog.w(tag, "DTR_GetDocumentLocation failed.");
				return srcImage;
			}

			locationTime	=System.currentTimeMillis();

			//スキューオブジェクトの初期化
			resultState	=DTR_SkewInit( esdtrConditionCode, 250L, 0, jImageLocation.LocationData, esdtrSkewObject );
			// SkewInit reads the LocationData just filled, so it has to come after a successful
			// location call; on its own failure there is nothing to close yet.
			if( resultState!=0 )
			{
				EpLog.w(tag, "DTR_SkewInit failed.");
				return srcImage;
			}

			//戻り値は使用していない
			DTR_Skew_GetSendInLine( jImageLocation.LocationData.ActualImgH, esdtrSkewObject );

			{//スキュー補正
				ESDTR_ConditionCode esdtrSkewResult =new ESDTR_ConditionCode();

				JIMAGE_SKEW_INFO	jsrcImage	=new JIMAGE_SKEW_INFO();
				jsrcImage.Img_Height	=srcImage.getHeight();
				jsrcImage.Img_Width	=srcImage.getWidth();
				jsrcImage.Img_RowBytes	=srcImage.getWidth() * 3;
				jsrcImage.pImg_Buf	=srcPixels;

				JIMAGE_SKEW_INFO	jdstImage	=new JIMAGE_SKEW_INFO();
				// The destination size comes from the located ActualImgW and ActualImgH rather
				// than from srcImage, so the output bitmap can differ in shape from the input.
				jdstImage.Img_Height	=jImageLocation.LocationData.ActualImgH;
				jdstImage.Img_Width	=jImageLocation.LocationData.ActualImgW;
				jdstImage.Img_RowBytes	=jImageLocation.LocationData.ActualImgW*3;
				// Sized exactly width times height so createBitmap below can read it as one packed
				// image.
				jdstImage.pImg_Buf	=new int[jImageLocation.LocationData.ActualImgW*jImageLocation.LocationData.ActualImgH];

				resultState	=DTR_Skew_DoDeskew( esdtrSkewResult, jsrcImage, jdstImage, esdtrSkewObject );
				if( resultState!=0 )
				{
					EpLog.w(tag, "DTR_Skew_DoDeskew failed.");
					// Closes the skew object set up by DTR_SkewInit before leaving on this
					// failure.
					DTR_SkewClose( esdtrConditionCode, esdtrSkewObject );
					return srcImage;
				}


				{//スキューObject削除
					resultState	=DTR_SkewClose( esdtrConditionCode, esdtrSkewObject );
					// Taken after the close, so the skew time covers init, line count, deskew and
					// close.
					skewTime	=System.currentTimeMillis();
					if( resultState!=0 )
					{
						EpLog.w(tag, "DTR_SkewClose failed.");
						return srcImage;
					}
				}


				Bitmap	mOutImage;
				// Builds an ARGB_8888 bitmap from the deskewed ints at the located width and
				// height.
				mOutImage	=Bitmap.createBitmap( jdstImage.pImg_Buf, jdstImage.Img_Width, jdstImage.Img_Height, Bitmap.Config.ARGB_8888 );


				viewer.setText(
						"Location Data\n"
								+"topPoint = "+jImageLocation.LocationData.topPoint+"\n"
								+"leftPoint = "+jImageLocation.LocationData.leftPoint+"\n"
								+"ActualImgH = "+jImageLocation.LocationData.ActualImgH+"\n"
								+"ActualImgW = "+jImageLocation.LocationData.ActualImgW+"\n"
								+"LocateH = "+jImageLocation.LocationData.locateH+"\n"
								+"LocateW = "+jImageLocation.LocationData.locateW+"\n"
								+"Whole = "+jImageLocation.LocationData.Theta.Whole+"\n"
								+"Frac = "+jImageLocation.LocationData.Theta.Frac+"\n"
								+"isBlankPage = "+jBlandPage.IsBlankPage+"\n"
								+"isColor = "+jImageType.IsColor+"\n"
								+"JudgeImageType: "+(judgeTime-startTime)+" ms\n"
								+"BlankPage: "+(blankTime-judgeTime)+" ms\n"
								+"Location: "+(locationTime-blankTime)+" ms\n"
								+"Skew: "+(skewTime-locationTime)+" ms"
				);

				return	mOutImage;
			}

		}


	}



	/**
	 * Deskews only the located document: it crops srcImage to leftPoint, topPoint, locateW and
	 * locateH, rebases the location on the crop's origin, and feeds the crop to the skew object in
	 * ten output bands that are copied into one full-size pixel array. Returns srcImage if
	 * location fails, the unrotated crop if a skew step fails, and the deskewed bitmap otherwise;
	 * imageView is not used.
	 */
	public Bitmap Test2( AssetManager assetManager, Bitmap srcImage, TextView viewer, ImageView imageView )
	{
		int[]	srcPixels;
		int[]	outPixels;

		long	startTime;

		//スキューオブジェクト
		ESDTR_SkewObject esdtrSkewObject =new ESDTR_SkewObject();
		//スキューの初期化と削除で使う
		ESDTR_ConditionCode	esdtrConditionCode	=new ESDTR_ConditionCode();
		// Created only once skew setup succeeds, then reused for every band.
		ESDTR_ConditionCode esdtrSkewResult =null;
		int		resultState;


		//初期化
		DTR_Initialize(new ESDTR_ConditionCode(), 250L, assetManager);

		srcPixels	=new int[srcImage.getWidth()*srcImage.getHeight()];
		srcImage.getPixels( srcPixels, 0, srcImage.getWidth(), 0, 0, srcImage.getWidth(), srcImage.getHeight() );

		startTime	=System.currentTimeMillis();


		{//位置取得
			JTWEP_DOCLOCATION		jImageLocation	=null;
			jImageLocation	=new JTWEP_DOCLOCATION();
			jImageLocation.DetectionData.ImageWidth	=srcImage.getWidth();
			jImageLocation.DetectionData.ImageLength	=srcImage.getHeight();
			jImageLocation.DetectionData.ImageDataType	=0;
			jImageLocation.DetectionData.ImageRowByte	=srcImage.getWidth() * 3;
			jImageLocation.DetectionData.ImageResolution	=300;
			jImageLocation.ModelID	=250L;
			jImageLocation.DetectionData.pImageBaseAddr	=srcPixels;

			resultState	=DTR_GetDocumentLocation( new ESDTR_ConditionCode(), jImageLocation, 1.8 );
			//オーバースキャン度合い

			if( resultState!=0 )
			{
				EpLog.w(tag, "DTR_GetDocumentLocation failed.");
				return srcImage;
			}

			long	stageTime;
			stageTime	=System.currentTimeMillis();

			Bitmap 	mOutImage;
			// Crops srcImage to the located rectangle; from here the crop, not the source, is the
			// skew input.
			mOutImage	=Bitmap.createBitmap( srcImage, jImageLocation.LocationData.leftPoint, jImageLocation.LocationData.topPoint, jImageLocation.LocationData.locateW, jImageLocation.LocationData.locateH );

			int		clipWidth	=mOutImage.getWidth();
			int		clipHeight	=mOutImage.getHeight();

			//切り出した画像に合わせて原点を0にした位置情報
			JTWEP_LOCATIONDATA	jClipLocation	=new JTWEP_LOCATIONDATA();
			// Copies every location field but sets topPoint and leftPoint to 0, because the skew
			// source is now the crop, whose origin is the document's top-left corner.
			jClipLocation.BitsPerPixel	=jImageLocation.LocationData.BitsPerPixel;
			jClipLocation.topPoint	=0;
			jClipLocation.leftPoint	=0;
			jClipLocation.locateW	=jImageLocation.LocationData.locateW;
			jClipLocation.locateH	=jImageLocation.LocationData.locateH;
			jClipLocation.ActualImgW	=jImageLocation.LocationData.ActualImgW;
			jClipLocation.ActualImgH	=jImageLocation.LocationData.ActualImgH;
			jClipLocation.xTangent	=jImageLocation.LocationData.xTangent;
			jClipLocation.yTangent	=jImageLocation.LocationData.yTangent;
			jClipLocation.Theta.Whole	=jImageLocation.LocationData.Theta.Whole;
			jClipLocation.Theta.Frac	=jImageLocation.LocationData.Theta.Frac;


			{//ここからスキューかけ

				// Bytes per pixel used for the row-byte values, as in Test.
				final int Def_SkewBtRGBSIZE = 3;
				// Number of bands the output height is split into.
				int blockSize = 10;

				int		 		nWidth;							// SKEW幅（画像幅ピクセル数）
				int		 		nHeight;						// SKEW高さ（画像高さラスタ数）
				// The skew size is the located ActualImgW and ActualImgH, which can differ from
				// the crop's clipWidth by clipHeight.
				nWidth = jClipLocation.ActualImgW;
				nHeight = jClipLocation.ActualImgH;

				resultState	=DTR_SkewInit( esdtrConditionCode, 250L, 0, jClipLocation, esdtrSkewObject );
				if( resultState!=0 )
				{
					EpLog.w(tag, "DTR_SkewInit failed.");
					return mOutImage;
				}

				// 1ブロックの出力ライン数（10分割）
				int nOutPutSrcSkewAfter = nHeight / blockSize;

				// Source height starts at 0; each band sets it to the number of crop rows read for
				// that band.
				JIMAGE_SKEW_INFO jNativeSrcInfo	=new JIMAGE_SKEW_INFO();
				jNativeSrcInfo.Img_Height	=0;
				jNativeSrcInfo.Img_Width	=clipWidth;
				jNativeSrcInfo.Img_RowBytes	=clipWidth*Def_SkewBtRGBSIZE;

				JIMAGE_SKEW_INFO jNativeDstInfo	=new JIMAGE_SKEW_INFO();
				// 最初のブロックには割り切れなかった余りのラインも含める
				int imageDstTotalLine = nHeight - nOutPutSrcSkewAfter * blockSize + nOutPutSrcSkewAfter;
				// The first band also carries the remainder: for nHeight 1005 each band is 1005 /
				// 10 = 100 rows and the first is 1005 − 1000 + 100 = 105, so 105 + 9 × 100 = 1005.
				jNativeDstInfo.Img_Height	=imageDstTotalLine;
				jNativeDstInfo.Img_Width	=nWidth;
				jNativeDstInfo.Img_RowBytes	=nWidth*Def_SkewBtRGBSIZE;

				// Holds the whole deskewed image; each band is copied in after the rows already
				// written.
				outPixels	=new int[nWidth*nHeight];
				esdtrSkewResult = new ESDTR_ConditionCode();

				//ここから再入力ルーチン 上ブロック
				long nOutLinesSrc = DTR_Skew_GetSendInLine( imageDstTotalLine, esdtrSkewObject );
				// imageSrcTotalLine counts crop rows used so far and is the y at which the next
				// band's source rows are read.
				int imageSrcTotalLine = jNativeSrcInfo.Img_Height = ( int )nOutLinesSrc;
				EpLog.i(tag, "DTR_Skew_GetSendInLine: Output lines = " + imageDstTotalLine + ", Input lines = " + nOutLinesSrc);

				// 入力バッファは最初のブロックの入力ライン数の1.5倍を確保して使い回す
				int[] pszInputBuffer = new int[( int )( nOutLinesSrc * 1.5 ) * clipWidth];
				// The input buffer holds 1.5 times the first band's source rows, for example 160
				// rows when GetSendInLine returns 107, and later bands reuse it, so each later
				// request has to fit in that many rows.
				mOutImage.getPixels( pszInputBuffer, 0, clipWidth, 0, 0, clipWidth, jNativeSrcInfo.Img_Height );
				jNativeSrcInfo.pImg_Buf	=pszInputBuffer;
				// Sized for the first band, which is the tallest because it holds the remainder,
				// so the later 100-row bands fit in the same buffer.
				int nOutBufSize = nWidth * imageDstTotalLine;
				int[] pszOutputBuffer = new int[nOutBufSize];
				jNativeDstInfo.pImg_Buf	=pszOutputBuffer;

				resultState	=DTR_Skew_DoDeskew( esdtrSkewResult, jNativeSrcInfo, jNativeDstInfo, esdtrSkewObject );
				if( resultState!=0 )
				{
					EpLog.w(tag, "DTR_Skew_DoDeskew Loop No.1 failed.");
					DTR_SkewClose( esdtrConditionCode, esdtrSkewObject );
					return mOutImage;
				}
				// The first band fills output rows 0 to imageDstTotalLine − 1 of outPixels.
				System.arraycopy( pszOutputBuffer, 0, outPixels, 0, nOutBufSize );
				EpLog.i(tag, "Copy to pixelsOutput of Block No.1");

				//2ブロック目以降は1ブロック分ずつ入力する
				jNativeDstInfo.Img_Height	=nOutPutSrcSkewAfter;
				int blockNo = 1;
				// Runs nine more times, blockNo 1 to 9, each asking for nOutPutSrcSkewAfter output
				// rows.
				while( blockNo < blockSize )
				{
					long nBlockInLines = DTR_Skew_GetSendInLine( nOutPutSrcSkewAfter, esdtrSkewObject );
					int nInputLine = ( int )nBlockInLines;
					jNativeSrcInfo.Img_Height	=nInputLine;
					EpLog.i(tag, "DTR_Skew_GetSendInLine: Output lines = " + nOutPutSrcSkewAfter + ", Input lines = " + nBlockInLines);
					// Reads this band's crop rows starting at imageSrcTotalLine, overwriting the
					// start of the shared input buffer.
					mOutImage.getPixels( pszInputBuffer, 0, clipWidth, 0, imageSrcTotalLine, clipWidth, nInputLine );
					jNativeSrcInfo.pImg_Buf	=pszInputBuffer;
					jNativeDstInfo.pImg_Buf	=pszOutputBuffer;

					resultState	= DTR_Skew_DoDeskew( esdtrSkewResult, jNativeSrcInfo, jNativeDstInfo, esdtrSkewObject );
					if( resultState!=0 )
					{
						EpLog.w(tag, "DTR_Skew_DoDeskew Loop No. " + (blockNo + 1) + "failed.");
						DTR_SkewClose( esdtrConditionCode, esdtrSkewObject );
						return mOutImage;
					}

					// The offset nWidth × imageDstTotalLine puts the band right after the rows
					// already written; in the 1005-row example the second band starts at row 105.
					System.arraycopy( pszOutputBuffer, 0, outPixels, nWidth * imageDstTotalLine, nWidth * nOutPutSrcSkewAfter );
					blockNo++;
					EpLog.i(tag, "Copy to pixelsOutput of Block No." + blockNo);
					// Both counters advance only after a band succeeds, so they end at the total
					// crop rows read and output rows written.
					imageSrcTotalLine += nInputLine;
					imageDstTotalLine += nOutPutSrcSkewAfter;
				}

				// A mismatch between rows read and the crop height, or between rows written and
				// nHeight, is only logged; the image is still built.
				if( clipHeight != imageSrcTotalLine )
				{
					EpLog.w(tag, "Not match Clip image height. Original heigh = " + clipHeight + ", Block total height = " + imageSrcTotalLine);
				}
				if( nHeight != imageDstTotalLine )
				{
					EpLog.w(tag, "Not match skew image height. Original heigh = " + nHeight + ", Block total height = " + imageDstTotalLine);
				}

				{//スキューObject削除
					// Closes the skew object once all bands are done; stageTime2 is taken after
					// the close.
					resultState	=DTR_SkewClose( esdtrConditionCode, esdtrSkewObject );
				}
				long	stageTime2	=System.currentTimeMillis();
				if( resultState!=0 )
				{
					EpLog.w(tag, "DTR_SkewClose failed.");
					return mOutImage;
				}

				System.gc();
				// Builds the result from the full outPixels array at ActualImgW by ActualImgH.
				Bitmap	skewImage	=Bitmap.createBitmap( outPixels, nWidth, nHeight, Bitmap.Config.ARGB_8888 );


				viewer.setText(
						"Location Data\n"
								+"topPoint = "+jImageLocation.LocationData.topPoint+"\n"
								+"leftPoint = "+jImageLocation.LocationData.leftPoint+"\n"
								+"ActualImgH = "+jImageLocation.LocationData.ActualImgH+"\n"
								+"ActualImgW = "+jImageLocation.LocationData.ActualImgW+"\n"
								+"LocateH = "+jImageLocation.LocationData.locateH+"\n"
								+"LocateW = "+jImageLocation.LocationData.locateW+"\n"
								+"Whole = "+jImageLocation.LocationData.Theta.Whole+"\n"
								+"Frac = "+jImageLocation.LocationData.Theta.Frac+"\n"
								+"Location: "+(stageTime-startTime)+" ms\n"
								+"Skew: "+(stageTime2-stageTime)+" ms"
				);

				return skewImage;
			}

		}

	}

}
