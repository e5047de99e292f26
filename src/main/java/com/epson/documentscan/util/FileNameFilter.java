package com.epson.documentscan.util;

/**
 * Makes user text (e.g. a story title) usable as a file name.
 */
public final class FileNameFilter {

    /**
     * Characters that file systems or the media store do not accept in a name.
     */
    private static final String INVALID_CHARACTERS = "\\/:*?\"<>|";

    private static final int MAX_LENGTH = 100;

    private FileNameFilter() {
    }

    /**
     * Replaces characters that are not allowed in a file name ({@code \ / : * ? " < > |} and
     * control characters) with "_", trims spaces and leading dots, and shortens the result to 100
     * characters. Returns null for null.
     */
    public static String fileNameTextValidate(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == 0x7f || INVALID_CHARACTERS.indexOf(c) >= 0) {
                builder.append('_');
            } else {
                builder.append(c);
            }
        }
        String name = Utils.trimSpace(builder.toString());
        if (name == null) {
            return "";
        }
        int start = 0;
        while (start < name.length() && name.charAt(start) == '.') {
            start++;
        }
        name = name.substring(start);
        if (name.length() > MAX_LENGTH) {
            name = name.substring(0, MAX_LENGTH);
        }
        return name;
    }
}
