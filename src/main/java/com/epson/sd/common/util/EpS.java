/*
 * Static helpers for file names and types: splitting a name at its last dot, building time-stamped
 * names, and mapping between extensions and MIME type strings. getSuffix underlies the extension
 * helpers: getExtention adds a dot to its result and toExtentionLowerCase lowercases that, all
 * treating a name with no dot or only a leading dot as having no extension. getMimeExt goes
 * through MimeType.toMimeType and getExtMime through ExtType.toExtType, and both return null for
 * any type their switch does not list.
 */
package com.epson.sd.common.util;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文字列処理
 *
 */
public final class EpS extends ContentConst {

    private EpS() {

    }

    /**
     * 一時ファイルに保存するファイル名の生成メソッド
     *
     * @param name 元ファイル名
     * @return 保存名(例 12345678912345.pdf)
     * @throws FileNotFoundException NULL値
     */
    public static String makeTempFileName(final String name) throws FileNotFoundException {
        // The name part is the current time in milliseconds, so two calls within the same
        // millisecond produce the same name.
        final String fileName = String.valueOf(System.currentTimeMillis());
        String suffix = getMimeExt(name);
        // A null name, or one whose MIME type has no case in getMimeExt, yields null here and is
        // reported as FileNotFoundException instead of returning a name without suffix.
        if (suffix == null) {
            throw new FileNotFoundException();
        }
        return new StringBuilder(fileName).append(suffix).toString();
    }

    /**
     * 日付付きファイル名生成メソッド(例 abc20110101_000000_000.tmp)
     *
     * @param name   ファイル名
     * @param pre    日付の後に付加する文字列
     * @param suffix 拡張子
     * @return 日付付きファイル名
     */
    public static String makeDateFileName(final String name, final String pre, final String suffix) {
        // 規定値（エラーガード）
        String _name = name;
        // Null parts are replaced so the builder never sees null: name and pre become empty and
        // suffix becomes .tmp.
        if (_name == null) {
            _name = new String();
        }
        String _pre = pre;
        if (_pre == null) {
            _pre = new String();
        }
        String _suffix = suffix;
        if (_suffix == null) {
            _suffix = new String(".tmp");
        }

        // 日付設定
        final Date date = new Date();
        // The pattern gives year, month, day, then 24-hour time with seconds and milliseconds; a
        // new formatter is created on each call.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

        // 拡張子チェック
        String _suffix2 = null;
        // A suffix with no dot anywhere gets one prepended, e.g. pdf becomes .pdf; one containing
        // a dot anywhere, such as tar.gz, is used unchanged.
        if (-1 == _suffix.indexOf(".")) {
            _suffix2 = "." + _suffix;
        } else {
            _suffix2 = _suffix;
        }
        // Order is name, timestamp, pre, suffix; e.g. abc, _p and pdf give abc + timestamp +
        // _p.pdf.
        return new StringBuilder(_name).append(dateFormat.format(date)).append(_pre).append(_suffix2).toString();
    }

    /**
     * MIMEタイプに合わせた拡張子を渡す
     *
     * @param fileName MIMEタイプ
     * @return 拡張子名
     */
    public static String getMimeExt(final String fileName) {
        if (fileName == null) {
            return null;
        }
        String suffix = null;
        // MimeType.toMimeType picks the case; types without a branch fall to default and leave
        // suffix null.
        switch (MimeType.toMimeType(fileName)) {
            case IMAGE_TYPE:
                suffix = ".jpg";
                break;
            case PDF_TYPE:
                suffix = ".pdf";
                break;
            case DOC_TYPE_1:
                suffix = ".doc";
                break;
            case DOCX_TYPE_2:
                suffix = ".docx";
                break;
            case EXCEL_TYPE_1:
                suffix = ".xls";
                break;
            case EXCEL_TYPE_2:
                suffix = ".xlsx";
                break;
            case POWERPOINT_TYPE:
                suffix = ".ppt";
                break;
            case TEXT_TYPE:
                suffix = ".txt";
                break;
            case RTF_TYPE:
                suffix = ".rtf";
                break;
            case CSV_TYPE:
                suffix = ".csv";
                break;
            case HTML_TYPE:
                suffix = ".htm";
                break;
            default:
        }

        return suffix;
    }

    /**
     * ファイル名から拡張子を除いた文字列を渡す
     *
     * @param fileName ファイル名
     * @return 拡張子を除いたファイル名
     */
    public static String getPreffix(final String fileName) {
        if (fileName == null) {
            return null;
        }
        final int cPoint = fileName.lastIndexOf(".");
        String _preffix = null;
        // A dot at index 0, as in .profile, counts as no extension and the whole name is kept;
        // otherwise text up to the last dot remains, e.g. a.b.pdf gives a.b.
        if (cPoint == -1 || cPoint == 0) {
            _preffix = fileName;
        } else {
            _preffix = fileName.substring(0, cPoint);
        }
        return _preffix;
    }

    /**
     * ファイル名から拡張子(ドットなし)のみの文字列を渡す
     *
     * @param fileName ファイル名
     * @return 拡張子名
     */
    public static String getSuffix(final String fileName) {
        if (fileName == null) {
            return null;
        }
        final int cPoint = fileName.lastIndexOf(".");
        String _suffix = null;
        if (cPoint == -1 || cPoint == 0) {
            _suffix = null;
        } else {
            // A trailing dot, as in report., gives an empty string rather than null.
            _suffix = fileName.substring(cPoint + 1);
        }
        return _suffix;
    }

    /**
     * ファイル名からドット付きの拡張子を渡す
     *
     * @param fileName ファイル名
     * @return ドット付きの拡張子
     */
    public static String getExtention(final String fileName) {
        String _extention = null;
        final String _suffix = getSuffix(fileName);
        if (_suffix == null) {
            _extention = null;
        } else {
            _extention = "." + _suffix;
        }
        return _extention;
    }

    /**
     * ファイルの拡張子部分を小文字に変換
     *
     * @param fileName ファイル名
     * @return 拡張子部分小文字のファイル名
     */
    public static String toExtentionLowerCase(final String fileName) {
        String ret = null;
        // fileName must not be null. The > 0 test matches the rule in getPreffix and getSuffix, so
        // getExtention is non-null here; e.g. Doc.PDF becomes Doc.pdf.
        if (fileName.lastIndexOf('.') > 0) {
            ret = getPreffix(fileName) + getExtention(fileName).toLowerCase();
        } else {
            ret = fileName;
        }

        return ret;
    }

    /**
     * ファイルの拡張子部分を小文字に変換
     *
     * @param fileName ファイル名
     * @param locale   ロケール
     * @return 拡張子部分小文字のファイル名
     */
    public static String toExtentionLowerCase(final String fileName, final Locale locale) {
        String ret = null;
        if (fileName.lastIndexOf('.') > 0) {
            // Same as the overload above, but lowercases with the given locale instead of the
            // default one.
            ret = getPreffix(fileName) + getExtention(fileName).toLowerCase(locale);
        } else {
            ret = fileName;
        }

        return ret;
    }

    /**
     * 拡張子に合わせたMIMEタイプを返す
     *
     * @param url 拡張子
     * @return MIMEのタイプ
     */
    public static String getExtMime(String url) {

        String mimetype = null;

        if (url == null) {
            return null;
        }

        // ストリングを小文字へ変換
        url = url.toLowerCase(Locale.ENGLISH);

        // The whole argument is lowercased and matched exactly against ExtType strings, so it must
        // be a bare extension with its dot: .PDF gives application/pdf, but report.pdf maps to
        // UNKNOWN_TYPE and returns null, as does .jpg, which has no case here.
        switch (ExtType.toExtType(url)) {
            case FileType_PDF:
                mimetype = "application/pdf";
                break;
            case FileType_WORD_1:
                mimetype = "application/msword";
                break;
            case FileType_WORD_2:
                mimetype = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case FileType_EXCEL_1:
                mimetype = "application/vnd.ms-excel";
                break;
            case FileType_EXCEL_2:
                mimetype = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case FileType_POWERPOINT_1:
                mimetype = "application/vnd.ms-powerpoint";
                break;
            case FileType_POWERPOINT_2:
                mimetype = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case FileType_TXT:
                mimetype = "text/plain";
                break;
            case FileType_RTF:
                mimetype = "application/rtf";
                break;
            case FileType_CSV:
                mimetype = "text/csv";
                break;
            case FileType_HTML_1:
                mimetype = "text/html";
                break;
            case FileType_HTML_2:
                mimetype = "text/html";
                break;

            default:
        }

        return mimetype;

    }

    /**
     * 番号を002形式の文字列で返す
     *
     * @param oNumber 入力対象番号
     * @return 文字列形式の番号
     */
    public static String editNumber(int oNumber) {
        String num = null;
        // Pads to at least three digits: 7 gives 007, 42 gives 042, and 123 or 1234 are unchanged.
        if (oNumber < 10) {
            num = "00" + String.valueOf(oNumber);
        } else if (oNumber < 100) {
            num = "0" + String.valueOf(oNumber);
        } else {
            num = String.valueOf(oNumber);
        }

        return num;
    }
}
