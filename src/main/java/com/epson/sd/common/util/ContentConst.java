package com.epson.sd.common.util;

/**
 * Content-type constants shared by the string utilities (EpS extends this class).
 */
public class ContentConst {

    protected ContentConst() {
    }

    /**
     * MIME types of the documents the app handles. {@link #toMimeType} maps a MIME type string
     * to its entry.
     */
    public enum MimeType {
        IMAGE_TYPE("image/jpeg"),
        PDF_TYPE("application/pdf"),
        DOC_TYPE_1("application/msword"),
        DOCX_TYPE_2("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        EXCEL_TYPE_1("application/vnd.ms-excel"),
        EXCEL_TYPE_2("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        POWERPOINT_TYPE("application/vnd.ms-powerpoint"),
        TEXT_TYPE("text/plain"),
        RTF_TYPE("application/rtf"),
        CSV_TYPE("text/csv"),
        HTML_TYPE("text/html"),
        UNKNOWN_TYPE("");

        private final String name;

        MimeType(String s) {
            name = s;
        }

        /**
         * The entry whose MIME type equals {@code s}, ignoring case; UNKNOWN_TYPE for null or any
         * other text, never null.
         */
        public static MimeType toMimeType(String s) {
            if (s != null && !s.isEmpty()) {
                for (MimeType type : values()) {
                    if (type.name.equalsIgnoreCase(s)) {
                        return type;
                    }
                }
            }
            return UNKNOWN_TYPE;
        }

        /**
         * Returns the MIME type string, not the constant name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
