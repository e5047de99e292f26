/*
 * Maps file extensions, stored with their leading dot and returned by toString, to constants;
 * toExtType finds one by exact, case-sensitive match.
 */
package com.epson.sd.common.util;

/**
 * ファイルタイプ 文字列定義
 *
 */
public enum ExtType {
    IMAGE_EXTENSIVE_1(".jpg"),
    FileType_PDF(".pdf"),
    FileType_WORD_1(".doc"),
    FileType_WORD_2(".docx"),
    FileType_EXCEL_1(".xls"),
    FileType_EXCEL_2(".xlsx"),
    FileType_POWERPOINT_1(".ppt"),
    FileType_POWERPOINT_2(".pptx"),
    FileType_TXT(".txt"),
    FileType_RTF(".rtf"),
    FileType_CSV(".csv"),
    FileType_HTML_1(".htm"),
    FileType_HTML_2(".html"),
    UNKNOWN_TYPE("");
    private final String name;

    private ExtType(String s) {
        name = s;
    }

    /**
     * A linear scan over values(); null or unmatched input yields UNKNOWN_TYPE, never null, and an
     * empty string matches UNKNOWN_TYPE itself.
     */
    public static ExtType toExtType(String s) {
        ExtType exttype = null;
        for (ExtType et : values()) {
            if (et.toString().equals(s)) {
                exttype = et;
                break;
            }
        }
        if (exttype == null) {
            exttype = UNKNOWN_TYPE;
        }
        return exttype;
    }

    @Override
    public String toString() {
        return name;
    }
}
