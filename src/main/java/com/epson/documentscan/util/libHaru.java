package com.epson.documentscan.util;

import com.epson.documentscan.dataaccess.SavedScan;

import java.util.ArrayList;

public class libHaru {

    SavedScan savedScan;
    int phaseNum;

    static {
        // Loaded when the class initializes. If the library is missing, the first use of the class
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("haru");
    }

    public libHaru(){
        phaseNum = 0;
        savedScan = null;
    }

    /**
     * savedScan receives per-page progress under phaseNum. A null savedScan disables progress
     * reporting.
     */
    public libHaru(SavedScan data, int phaseNum){
        this.savedScan = data;
        this.phaseNum = phaseNum;
    }

    /**
     * JPEGファイルリストをPDF化する。
     *
     * @param srcJpegList List of JPEG files
     * @param pdfFullpath PDF file path+name
     * @return int 0:OK   処理エラーの場合、０以外の値になる
     */
    public int createPDF(ArrayList<String> srcJpegList, String pdfFullpath){
        return createPDF(srcJpegList, pdfFullpath, false);

    }

    /**
     * JPEGファイルリストをPDF化する。
     *
     * @param srcJpegList List of JPEG files
     * @param pdfFullpath PDF file path+name
     * @return int 0:OK   処理エラーの場合、０以外の値になる
     */
    public int createPDF(ArrayList<String> srcJpegList, String pdfFullpath, boolean a3PaperFlg){
        // Order is initDoc, each page, then EndDoc. The first non-zero code is returned at once,
        // and EndDoc is skipped. Progress counts pages from 1.
        int ret = -1;
        // 初期化
        ret = initDoc();
        if(ret != 0){
            return ret;
        }

        // ページの追加
        for(int loop = 0; loop < srcJpegList.size(); loop++) {
            ret = addPageUsingResolution(srcJpegList.get(loop), a3PaperFlg);
            if(ret != 0){
                return ret;
            }else {
                if(savedScan != null) {
                    savedScan.displayProgress(phaseNum, (loop+1));
                }
            }
        }

        // ストリームの書き出し
        ret = EndDoc(pdfFullpath);
        return ret;
    }

    /**
     * JPEGファイルをPDF化する。
     *
     * @param srcJpegFile  JPEG file
     * @param pdfFullpath  PDF file (with path)
     * @return int 0:OK   処理エラーの場合、０以外の値になる
     */
    public int createPDF(String srcJpegFile, String pdfFullpath){
        int ret = -1;
        // 初期化
        ret = initDoc();
        if(ret != 0){
            return ret;
        }

        // ページの追加
        ret = addPageUsingResolution(srcJpegFile, false);
        if(ret != 0){
            return ret;
        }

        // ストリームの書き出し
        ret = EndDoc(pdfFullpath);
        return ret;
    }

    /**
     * initPDF, addPDF and endPDF expose the same steps for callers adding pages one at a time, in
     * the order createPDF uses them.
     */
    public int initPDF(){
        // 初期化
        return initDoc();
    }

    public int addPDF(String srcJpegFile){
        return addPageUsingResolution(srcJpegFile, false);
    }

    public int endPDF(String pdfFullpath){
        // ストリームの書き出し
        return EndDoc(pdfFullpath);
    }

    /**
     * ドキュメントをPDFファイルに書き出す。
     */
    private native int EndDoc(String pdfFullPath);

    private native int initDoc();

    private native int addPage(String srcJpegFile);

    // A3用PDFの出力に対応
    //  加えてJPEGファイルの解像度を取り込む
    private native int addPageUsingResolution(String srcJpegFile, boolean isA3);

}
