/*
 * Holds the app's shared constants in one class that cannot be instantiated: message and result
 * codes for image processing and saved scans, dialog and activity request codes, scanner model
 * name strings, paper size and scan side codes, storage paths, and the keys and file name patterns
 * for saved scan data. Each group uses its own numeric range, but ranges repeat across groups, so
 * a value such as 0 or -1000 means different things depending on which group the receiving code
 * checks. Many fields are public static but not final, so an assignment to one changes it
 * everywhere. Fields computed from other values or from the device are fixed once when the class
 * loads.
 */
package com.epson.documentscan.common;

import android.os.Environment;

/**
 * CommonDefine
 */
public class CommonDefine
{
    /**
     * Private so the class cannot be instantiated; every member is reached statically.
     */
    private CommonDefine() {
    }

    /******* イメージ処理 *******/
    // イメージ処理の制御
    public static final int MESSAGE_IMAGEPROCESS_START        = 0;		// 画像処理を開始する
    /**
     * Stage progress codes step by 10 from 1010 to 1090, so no stage value coincides with START
     * (0) or END (-1).
     */
    public static final int MESSAGE_IMAGEPROCESS_REDUCE       = 1010;   // リダクト処理中
    public static final int MESSAGE_IMAGEPROCESS_AUTOSIZE     = 1020;   // サイズ自動判別中
    public static final int MESSAGE_IMAGEPROCESS_LUT          = 1030;   // 画像補正処理中
    public static final int MESSAGE_IMAGEPROCESS_SKIP_BLANK_PAGE = 1040;    // ブランクページのスキップ処理中
    public static final int MESSAGE_IMAGEPROCESS_MONO         = 1050;   // モノクロ処理中
    public static final int MESSAGE_IMAGEPROCESS_STITCH       = 1060;   // 合成処理中
    public static final int MESSAGE_IMAGEPROCESS_IMAGETYPE    = 1070;   // カラーモード判別処理中
    public static final int MESSAGE_IMAGEPROCESS_GRAYSCALE    = 1080;   // グレースケール変換処理中
    public static final int MESSAGE_IMAGEPROCESS_HALF_TURN    = 1090;  // 180度回転処理中
    public static final int MESSAGE_IMAGEPROCESS_END          = -1;		// 画像処理が終了した。

    /**
     * Image processing errors count down from -1000 and stay apart from the stage codes. They
     * share -1000 to -1002 with the SAVED_SCAN_ codes below, so the two groups must not be mixed
     * in one check.
     */
    public static final int ERROR_CODE_IMAGEPROCESS_FILE_WRITE_ERROR  = -1000;    //ファイル書き込みエラー
    public static final int ERROR_CODE_IMAGEPROCESS_OUT_OF_MEMORY_ERROR = -1001; //メモリー不足
    public static final int ERROR_CODE_IMAGEPROCESS_ODD_PAGES_ERROR = -1002; // 両面読み取りでズレが発生(奇数ページになった)

    /**
     * Success is 0, the same number as MESSAGE_IMAGEPROCESS_START and MESSAGE_DONE_PROBE, so 0
     * means success only where a result code is expected.
     */
    public static final int RESULT_CODE_IMAGEPROCESS_SUCCESS = 0; //正常終了でエラー無し
    public static final int ERROR_CODE_IMAGEPROCESS_UNKNOWN_ERROR = -1999; // 予期せぬエラー

    /**
     * Probe and detail message codes 0 to 4 form their own small series and overlap values used by
     * other groups in this class.
     */
    public static final int MESSAGE_DONE_PROBE = 0;
    public static final int MESSAGE_FIND_SCANNER = 1;
    public static final int MESSAGE_GET_DETAIL = 2;
    public static final int MESSAGE_SET_DETAIL = 3;
    public static final int MESSAGE_SET_DETAIL_TIME_OUT = 4;

    public static final int MESSAGE_REGISTER_SCANNED_IMAGES = 2000;

    /******* イメージ処理 end *******/

    public static class ScannerModelInfoConstants {
        /**
         * Private constructor; the nested class only carries model name strings under the
         * identifiers as they stand.
         */
        private ScannerModelInfoConstants(){
        }
        // サポートするスキャナー情報
        public static final String STR_SUSHI_SAW_AA = "ES-500W";
        public static final String STR_SUSHI_SAW_AA2 = "DS-575W";
        public static final String STR_SUSHI_SAW_R = "ES-500WR";
        public static final String STR_CARAMEL = "ES-60W";
        public static final String STR_CARAMEL2 = "DS-80W";
        public static final String STR_CARAMEL3 = "ES-65WR";
        public static final String STR_CHIGE_SA_WW = "DS-40";
        public static final String STR_SHAOMAI_SAW_AA = "ES-300W";
        public static final String STR_SHAOMAI_SAW_R = "ES-300WR";
        public static final String STR_HOTDOG_AAW_WW = "DS-1660W";
        public static final String STR_SUSHI_SAW_WW = "DS-570W";
        public static final String STR_SUSHI_SAP_WW = "FF-680W";
        public static final String STR_SHAOMAI_SAW_WW = "DS-360W";
        public static final String STR_JIAOZI_SB_WW = "DS-560";
    }

    /**
     * Request codes 1, 2, 4 and REQUEST_SHOW_WIFI_SETTINGS (5) differ from each other.
     * RESULT_LOCATION_PERMISSION and RESULT_ONBOARDING (3 and 4) are a separate series, so 4
     * appears in both.
     */
    public static final int REQUEST_CODE_LICENSE_CHECK = 1;
    public static final int REQUEST_CODE_SCAN_ACTIVITY = 2;
    /** Location source settings request code. */
    public static final int REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 4;

    /**
     * Dialog type codes run from 1 to 9 without repeats; 8 is declared after 9.
     */
    public static final int DIALOG_OKCANCEL = 1;
    public static final int DIALOG_OK = 2;
    public static final int DIALOG_YESNO = 3;
    public static final int DIALOG_OK_NO_SSID = 4;
    public static final int DIALOG_OK_NO_PASSWORD = 5;
    public static final int DIALOG_LICENSE4LOGGER = 6;
    public static final int DIALOG_3G_LOGGER_CONFIRM = 7;
    public static final int DIALOG_SELECT_OR_CANCEL = 9;
    public static final int DIALOG_COMMUNICATION_ERROR = 8;
    /**
     * product type
     */
    public static final int PRODUCT_TYPE_SHEETFEED = 1;
    public static final int PRODUCT_TYPE_MOBILE = 2;
    public static final int PRODUCT_TYPE_SUSHI = 3;
    public static final int PRODUCT_TYPE_HOTDOG = 4;
    public static final int PRODUCT_TYPE_SHAOMAI = 5;
    public static final int PRODUCT_TYPE_CARAMEL = 6;
    // location permission
    public static final int RESULT_LOCATION_PERMISSION = 3;
    public static final int RESULT_ONBOARDING = 4;

    /**
     * Read from Environment once at class load, so later changes to external storage, such as
     * unmounting, are not reflected in DEFAULT_DIR or IS_MEDIAMOUNTED.
     */
    public static String DEFAULT_DIR = Environment.getExternalStorageDirectory().getPath();
    public static String MOUNT_DIR = "/mnt/";
    public static boolean IS_MEDIAMOUNTED = Environment.MEDIA_MOUNTED.equals(Environment
            .getExternalStorageState());
    public static int MAX_SIZE_DISPLAY_MENUTEXT = 10;

    /**
     * 30 * 1000 gives 30000 milliseconds, i.e. 30 seconds.
     */
    public static int TIMEOUT_MSEC = 30 * 1000;
    public static String URL_TUTORIAL = "iPrintOtherInfo";
    public static String URL_FAQ = "iprt";
    public static String URL_INK = "buyink";
    public static String URL_ONLINE_REGISTRATION = "eRegistration";

    /**
     * LG2 is the only fragment without a leading '&', matching the '?' that ends headUrl, so it
     * goes first and the '&' fragments follow it.
     */
    public static String headUrl = "http://redirect.example/redirect.aspx?";
    public static String LG2 = "LG2=";
    public static String CN2 = "&CN2=";
    public static String CTC = "&CTC=";
    public static String PRN = "&PRN=";
    public static String APP = "DocumentScan";
    public static String OSC = "&OSC=";
    public static String ARD = "ARD";
    public static String ARDAPI = "ARDAPI";
    public static String OSV = "&OSV=";
    public static String SID = "&SID=";
    /**
     * Ends with a dot, so it forms a full version only once another number is appended.
     */
    public static String ARDAPINUM = "1.0.";
    public static String OATR = "&OATR=";
    public static String SPACE = " ";

    public static int MAX_ITEM_SIZE = 10;

    public static String SETUP_CURRENT_SSID = "current_ssid";
    public static String SETUP_CURRENT_DEVICE = "current_device";
    public static String SETUP_TITLE = "setup_title";
    public static String SCANNER_DISPLAY_NAME = "display_name";
    public static String SCANNER_PRODUCT_NAME = "product_name";
    public static String SCANNER_MACADDRESS = "macaddress";
    /**
     * Wi-Fi Direct group SSIDs begin with this prefix, which tells a direct connection apart from
     * an ordinary network.
     */
    public static final String SETUP_DIRECT_SSID_PREFIX = "DIRECT-";
    public static String PACKAGENAME_IPRINT = "epson.print";
    /**
     * Ends with 'id=', so a package name such as PACKAGENAME_IPRINT appended to it forms the store
     * page address.
     */
    public static String URL_PLAYSTORE = "https://play.google.com/store/apps/details?id=";
    /** Under bar */
    public static String UNDER_BAR = "_";
    public static String SETUP_PRODUCT_TYPE = "product_type";

    public static final int INPUT_UNIT_FLATBED = 0;
    public static final int INPUT_UNIT_ADF = 1;
    public static final int EXPORT_FOLDER_APP_LOCAL = 0;
    public static final int EXPORT_FOLDER_USER_SPECIFIED = 1;
    public static final String PreviousExportFolder = "/Epson FastFoto";
    public static final String DefaultExportFolder = "/DCIM/Epson FastFoto";
    public static final int SLEEP_TIME_DEFALUT = 10;
    public static final int POWER_OFF_TIME_DEFALUT = 10;
    public static final int LONGTAP_SCROLL_DEFALUT = 100;
    public static final int LAYOUT_TYPE_WPS = 1;
    public static final int LAYOUT_TYPE_MANUAL = 2;
    public static final int LAYOUT_TYPE_AUTO = 3;
    public static final int SAVE_FILE_FORMAT_PDF = 0;
    public static final int SAVE_FILE_FORMAT_JPEG = 1;
    /**
     * Scan side codes are spaced by 100 and so stay distinct from the 0/1 input unit and save
     * format codes above.
     */
    public static final int SCAN_SIDE_SINGLE = 100;
    public static final int SCAN_SIDE_DOUBLE = 200;
    public static final int SCAN_SIDE_STITCH = 300;

    /**
     * Paper sizes group by hundreds: 1xx for special modes, and 2xx for A sizes, whose last digit
     * is the A number (A4 is 204, A8 is 208). 3xx holds B sizes, which do not follow that pattern
     * (B5 is 303), and 4xx holds other formats.
     */
    public static final int PAPER_SIZE_AUTO = 100;
    public static final int PAPER_SIZE_PANORAMA = 101;
    public static final int PAPER_SIZE_A4 = 204;
    public static final int PAPER_SIZE_A5 = 205;
    public static final int PAPER_SIZE_A6 = 206;
    public static final int PAPER_SIZE_A8 = 208;
    public static final int PAPER_SIZE_B5 = 303;
    public static final int PAPER_SIZE_B6 = 304;
    public static final int PAPER_SIZE_LEGAL = 401;
    public static final int PAPER_SIZE_LETTER = 402;
    public static final int PAPER_SIZE_NAMECARD = 403;
    public static final int PAPER_SIZE_PLASTICCARD = 404;
    public static final int PAPER_SIZE_PLASTICCARD_P = 405;

    /**
     * These keys spell the InfoPlist field names pages, dateScanned, filenamePrefix,
     * exportFileType and pageDPI, so the two must be kept in step when renaming.
     */
    public static String InfoPlistName = "info.plist";
    public static String PagesKey = "pages";
    public static String DateScannedKey = "dateScanned";
    public static String FilenamePrefixKey = "filenamePrefix";
    public static String ExportFileTypeKey = "exportFileType";
    public static String PageDPIKey = "pageDPI";

    public static String ThumbnailsFolderName = "thumbnails";
    public static String ThumbnailsType = "jpg";
    public static float ThumbnailQuality = 0.5f;

    public static String SavedScanIncompleteMarkingFilename = "incomplete";
    /**
     * Format patterns for an int sheet number: String.format with 3 gives sc_3_a.jpg and
     * sc_3_b.jpg for the two sides of the same sheet.
     */
    public static String ScannedRawImageSideA = "sc_%d_a.jpg";
    public static String ScannedRawImageSideB = "sc_%d_b.jpg";

    public static int MaxScanSheet = 720;
    /**
     * Computed once at class load from MaxScanSheet, 720 / 2 = 360; assigning MaxScanSheet later
     * does not update it.
     */
    public static int LowNumberScannedPhotos = MaxScanSheet / 2;

    public static int WriteBitmapQuality = 92;

    public static int SS_STATUS_FOLDER = 0;
    public static int SS_STATUS_FILE = 1;
    public static int MAX_SIZE_SAVEDSCAN = 10000;
    public static int MAX_FILE_NAME_LENGTH = 64;

    /**
     * Saved scan outcome codes: 0 for success and -1000 to -1006 for each kind of failure.
     */
    public static int SAVED_SCAN_SUCCESS = 0;
    public static int SAVED_SCAN_ALREADY_FINISHED = -1000;
    public static int SAVED_SCAN_CANNOT_CREATE_FOLDER = -1001;
    public static int SAVED_SCAN_CANNOT_MOVE_SCAN_DATA = -1002;
    public static int SAVED_SCAN_UNKNOW_EXPORT_TYPE = -1003;
    public static int SAVED_SCAN_CANNOT_COPY_SCAN_DATA = -1004;
    public static int SAVED_SCAN_CANNOT_CREATE_OBJECT = -1005;
    public static int SAVED_SCAN_CANNOT_CREATE_PDF_FILE = -1006;

    public static String MIMETYPE_PDF = "application/pdf";
    public static String MIMETYPE_JPG = "image/jpg";
    public static String FILE_EXT_PDF = "pdf";
    public static String FILE_EXT_JPEG = "jpeg";
    public static String FILE_EXT_JPG = "jpg";

    public static final int REQUEST_SHOW_WIFI_SETTINGS = 5;
    /**
     * Wi-Fi check results: 0 means usable and each negative value names a distinct reason.
     */
    public static int WIFI_ENABLE_OK = 0;
    public static int WIFI_ENABLE_NOT_CONNECT = -1;
    public static int WIFI_ENABLE_NOT_CONFIRM = -2;
    public static int WIFI_ENABLE_NOT_PERMIT = -3;
    /**
     * Same text Android reports as the SSID when it cannot be read, so comparing against it
     * detects an unknown network name.
     */
    public static String WIFI_UNKNOWN_SSID = "<unknown ssid>";
}
