/*
 * Translates numeric printer codes for settings, status, errors and inks into string and colour
 * ids from R, and paper-size codes into Info_paper records. The setting tables extend
 * AbstractInfo. Each instance builds its own Hashtable in its constructor, and a lookup of a code
 * it lacks returns -1. PaperSize_constants extends AbstractInfo_size and returns null for a
 * missing code. ErrorTable, ColorTable and StatusTable each fill one static Hashtable when the
 * class is first loaded, and their static lookups return a shared Integer array or null. Nothing
 * links the tables at run time, so a code added to one table must be added by hand to every other
 * table that should know it.
 */
package com.epson.sd.common.escpr2;

import com.epson.common.util.R;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * 用紙情報
 *
 */
public interface MediaInfo {

	/** 待機中 */
	public static final int EPS_PRNST_IDLE = 0;
	/** 印刷中 */
	public static final int EPS_PRNST_PRINTING = 1;
	/** ビジー */
	public static final int EPS_PRNST_BUSY = 2;
	/** キャンセル中 */
	public static final int EPS_PRNST_CANCELLING = 3;
	/** エラー */
	public static final int EPS_PRNST_ERROR = 4;

	/**
	 * Base for the per-instance setting tables. A subclass constructor fills sCodeTable, and the
	 * methods below only read, overwrite or clear it. The key set is fixed after construction
	 * because putID refuses new keys.
	 */
	abstract class AbstractInfo {

		/** 給紙源 ID */
		public static final int EPS_MPID_ALL_ESCPAGE = 0x706;
		/**
		 * 0x9F is the bitwise OR of REAR, FRONT1, FRONT2, CDTRAY, REARMANUAL and AUTO
		 * (1+2+4+8+0x10+0x80). The 0x706 above is FRONT1|FRONT2|MPTRAY|FRONT3|FRONT4
		 * (2+4+0x100+0x200+0x400).
		 */
		public static final int EPS_MPID_ALL_ESCPR = 0x9F;
		public static final int EPS_MPID_NOT_SPEC = 0;
		/**
		 * Each source id from REAR to FRONT4 is a distinct single bit, so sources can be combined
		 * into masks. NOT_SPEC, being 0, sets no bit.
		 */
		public static final int EPS_MPID_REAR = 1;
		public static final int EPS_MPID_FRONT1 = 2;
		public static final int EPS_MPID_FRONT2 = 4;
		public static final int EPS_MPID_FRONT3 = 0x200;
		public static final int EPS_MPID_FRONT4 = 0x400;
		public static final int EPS_MPID_CDTRAY = 8;
		public static final int EPS_MPID_REARMANUAL = 0x10;
		public static final int EPS_MPID_AUTO = 0x80;
		public static final int EPS_MPID_MPTRAY = 0x100;
		/**
		 * <pre>
		 *  エラー値 ： -1 = 取得不可
		 * </pre>
		 */
		public static final int ERROR_GET_LAYOUT = -1;
		
		/**
		 * Code-to-value map owned by one instance. Hashtable rejects null keys and values, so once
		 * containsKey succeeds, get returns a non-null Integer that can be unboxed.
		 */
		protected final Hashtable<Integer, Integer> sCodeTable = new Hashtable<Integer, Integer>();

		/**
		 * <pre>
		 *  IDに該当する文字列のIDを返却します。該当する文字列が無ければ-1を返します。
		 * </pre>
		 * @param type
		 * @return
		 */
		public int getStringId(int type) {
			// A code that was never registered, or any code after destructor, yields -1; for
			// example, a Duplex table asked for 3 returns -1.
			if (sCodeTable.containsKey(type)) {
				return sCodeTable.get(type).intValue();
			}
			return -1;
		}

		/**
		 * <pre>
		 *  登録済みのキーに任意のIDを設定します。キーが無ければfalseを返します。
		 * </pre>
		 * @param key
		 * @param value
		 * @return
		 */
		public boolean putID(int key, int value) {
			// Only keys placed by the constructor can change, so the set of known codes stays
			// fixed; putID(5, x) on a Duplex table returns false and leaves the table as it was.
			if (sCodeTable.containsKey(key)) {
				sCodeTable.put(key, value);
				return true;
			}
			return false;
		}

		/**
		 * <pre>
		 *  指定されたキーに対応するIDの値を返します。
		 * </pre>
		 * @param key
		 * @return
		 */
		public int getID(int key) {
			// Same lookup as getStringId, using auto-unboxing instead of intValue. For
			// PaperSizeType the result is the stored type number (0 or 11), not a string id.
			if (sCodeTable.containsKey(key)) {
				return sCodeTable.get(key);
			}
			return -1;
		}

		/**
		 * Raw Enumeration over the registered codes in Hashtable order, which is neither insertion
		 * nor numeric order, so callers that need sorted codes must sort them.
		 */
		public Enumeration getKeys() {
			return sCodeTable.keys();
		}

		/**
		 * Empties the map, and the keys cannot be restored because putID only updates existing
		 * keys. From then on every lookup on this instance returns -1, and only a new instance has
		 * codes again.
		 */
		public void destructor() {
			sCodeTable.clear();
		}
	}
	
	/**
	 * Counterpart of AbstractInfo whose values are Info_paper objects. It has no putID or getKeys,
	 * and a miss returns null rather than -1.
	 */
	abstract class AbstractInfo_size {
		
		/**
		 * Filled only by the subclass constructor; the Info_paper objects stored here are the same
		 * ones handed to every caller of getStringId.
		 */
		protected final Hashtable<Integer, Info_paper> sCodeTable = new Hashtable<Integer, Info_paper>();

		/**
		 * Returns the stored Info_paper object, not an id. Callers must check for null, for
		 * example with code 99, which PaperSize lists but this table does not.
		 */
		public Info_paper getStringId(int type) {
			if (sCodeTable.containsKey(type)) {
				return sCodeTable.get(type);
			}
			return null;
		}

		public void destructor() {
			// After this every getStringId returns null, and nothing in this class can refill the
			// table.
			sCodeTable.clear();
		}
	}
	
	/** 給紙源 */
	class PaperSource extends AbstractInfo {

		/**
		 * Registers the nine single-bit sources and nothing else. NOT_SPEC and the two ALL masks
		 * get no label, so getStringId on a combined mask such as 0x9F returns -1, and callers
		 * must look up each bit on its own.
		 */
		public PaperSource() {
			sCodeTable.put(EPS_MPID_REAR, R.string.EPS_MPID_REAR);
			sCodeTable.put(EPS_MPID_FRONT1, R.string.EPS_MPID_FRONT1);
			sCodeTable.put(EPS_MPID_FRONT2, R.string.EPS_MPID_FRONT2);
			sCodeTable.put(EPS_MPID_CDTRAY, R.string.EPS_MPID_CDTRAY);
			sCodeTable.put(EPS_MPID_REARMANUAL, R.string.EPS_MPID_REARMANUAL);
			sCodeTable.put(EPS_MPID_AUTO, R.string.EPS_MPID_AUTO);
			sCodeTable.put(EPS_MPID_MPTRAY, R.string.EPS_MPID_MPTRAY);
			sCodeTable.put(EPS_MPID_FRONT3, R.string.EPS_MPID_FRONT3);
			sCodeTable.put(EPS_MPID_FRONT4, R.string.EPS_MPID_FRONT4);
		}
	}

	/** 両面印刷 */
	class Duplex extends AbstractInfo {

		public Duplex() {
			// Duplex codes run 0 to 2 in sequence, unlike the bit-style source ids.
			sCodeTable.put(0, R.string.EPS_DUPLEX_NONE);
			sCodeTable.put(1, R.string.EPS_DUPLEX_LONG);
			sCodeTable.put(2, R.string.EPS_DUPLEX_SHORT);
		}
	}
	
	/** 給紙方向	 */
	class FeedDirection extends AbstractInfo {

		public FeedDirection() {
			sCodeTable.put(0, R.string.EPS_FEEDDIR_PORTRAIT);
			sCodeTable.put(1, R.string.EPS_FEEDDIR_LANDSCAPE);
		}
	}

	/** 用紙のレイアウト */
	class Layout extends AbstractInfo {

		/**
		 * Layout codes skip 3: only 0, 1, 2 and 4 are registered, so getStringId(3) returns -1.
		 */
		public Layout() {
			sCodeTable.put(0, R.string.EPS_MLID_CUSTOM);
			sCodeTable.put(1, R.string.EPS_MLID_BORDERLESS);
			sCodeTable.put(2, R.string.EPS_MLID_BORDERS);
			sCodeTable.put(4, R.string.EPS_MLID_CDLABEL);
		}
	}

	/** 用紙サイズ */
	class PaperSize_constants extends AbstractInfo_size {

		/**
		 * Each row passes eight ints to Info_paper. Many rows follow fixed offsets; A4, for
		 * example, gives 2976−84=2892, 4209−84=4125, 2976+72=3048 and 4209+112=4321. Rows such as
		 * CHOKEI_3 (3685 against 3247) and KAKU_2 break that pattern, so each row must be kept as
		 * written rather than computed from the first two values.
		 */
		public PaperSize_constants() {
			// 360/inch
			sCodeTable.put(0, new Info_paper(2976, 4209, 2892, 4125, -36, -42, 3048, 4321));	// A4
			sCodeTable.put(1, new Info_paper(3060, 3960, 2976, 3876, -36, -42, 3132, 4072));	// LETTER
			sCodeTable.put(2, new Info_paper(3060, 5040, 2976, 4956, -36, -42, 3132, 5152));	// LEGAL
			sCodeTable.put(3, new Info_paper(2098, 2976, 2014, 2892, -36, -42, 2170, 3088));	// A5
			sCodeTable.put(4, new Info_paper(1488, 2098, 1404, 2014, -36, -42, 1560, 2210));	// A6
			sCodeTable.put(5, new Info_paper(2580, 3643, 2496, 3559, -36, -42, 2652, 3755));	// B5
			sCodeTable.put(6, new Info_paper(2610, 3780, 2526, 3696, -36, -42, 2682, 3892));	// EXECUTIVE
			sCodeTable.put(7, new Info_paper(1980, 3060, 1896, 2976, -36, -42, 2052, 3172));	// HALFLETTER
			sCodeTable.put(8, new Info_paper(2976, 8419, 2892, 8335, -36, -42, 3048, 8531));	// PANORAMIC
			sCodeTable.put(9, new Info_paper(1610, 2330, 1526, 2246, -36, -42, 1682, 2442));	// TRIM_4X6
			sCodeTable.put(10, new Info_paper(1440, 2160, 1356, 2076, -36, -42, 1512, 2272));	// 4X6
			sCodeTable.put(11, new Info_paper(1800, 2880, 1716, 2796, -36, -42, 1872, 2992));	// 5X8
			sCodeTable.put(12, new Info_paper(2880, 3600, 2796, 3516, -36, -42, 2952, 3712));	// 8X10
			sCodeTable.put(13, new Info_paper(1417, 2125, 1333, 2041, -36, -42, 1489, 2237));	// 10X15
			sCodeTable.put(14, new Info_paper(3061, 4790, 2977, 4706, -36, -42, 3133, 4902));	// 200X300
			sCodeTable.put(15, new Info_paper(1260, 1800, 1176, 1716, -36, -42, 1332, 1912));	// L
			sCodeTable.put(16, new Info_paper(1417, 2098, 1333, 2013, -36, -42, 1489, 2210));	// POSTCARD
			sCodeTable.put(17, new Info_paper(2835, 2098, 2751, 2014, -36, -42, 2907, 2210));	// DBLPOSTCARD
			sCodeTable.put(18, new Info_paper(3420, 1485, 3336, 1401, -36, -42, 3492, 1597));	// ENV_10_L
			sCodeTable.put(19, new Info_paper(2296, 1616, 2212, 1532, -36, -42, 2368, 1728));	// ENV_C6_L
			sCodeTable.put(20, new Info_paper(3118, 1559, 3034, 1475, -36, -42, 3190, 1671));	// ENV_DL_L
			sCodeTable.put(21, new Info_paper(3118, 1871, 3034, 1787, -36, -42, 3190, 1983));	// NEWEVN_L
			sCodeTable.put(22, new Info_paper(1701, 3685, 1617, 3247, -36, -42, 1773, 3797));	// CHOKEI_3
			sCodeTable.put(23, new Info_paper(1276, 3161, 1192, 2822, -36, -42, 1348, 3273));	// CHOKEI_4
			sCodeTable.put(24, new Info_paper(1701, 2494, 1617, 2410, -36, -42, 1773, 2606));	// YOKEI_1
			sCodeTable.put(25, new Info_paper(1616, 2296, 1532, 2212, -36, -42, 1688, 2408));	// YOKEI_2
			sCodeTable.put(26, new Info_paper(1389, 2098, 1305, 2014, -36, -42, 1461, 2210));	// YOKEI_3
			sCodeTable.put(27, new Info_paper(1488, 3331, 1404, 3247, -36, -42, 1560, 3443));	// YOKEI_4
			sCodeTable.put(28, new Info_paper(1800, 2522, 1716, 2436, -36, -42, 1872, 2634));	// 2L
			sCodeTable.put(29, new Info_paper(1485, 3420, 1401, 3336, -36, -42, 1557, 3532));	// ENV_10_P
			sCodeTable.put(30, new Info_paper(1616, 2296, 1532, 2212, -36, -42, 1688, 2408));	// ENV_C6_P
			sCodeTable.put(31, new Info_paper(1559, 3118, 1475, 3034, -36, -42, 1631, 3230));	// ENV_DL_P
			sCodeTable.put(32, new Info_paper(1871, 3118, 1787, 3034, -36, -42, 1943, 3230));	// NEWENV_P
			sCodeTable.put(33, new Info_paper(1261, 779, 1177, 695, -36, -42, 1333, 891));	// MEISHI
			sCodeTable.put(34, new Info_paper(1261, 709, 1177, 625, -36, -42, 1333, 821));	// BUZCARD_89X50
			sCodeTable.put(35, new Info_paper(765, 1219, 681, 1135, -36, -42, 837, 1331));	// CARD_54X86
			sCodeTable.put(36, new Info_paper(780, 1290, 696, 1206, -36, -42, 852, 1402));	// BUZCARD_55X91
			sCodeTable.put(37, new Info_paper(1800, 2607, 1716, 2523, -36, -42, 1872, 2719));	// ALBUM_L
			sCodeTable.put(38, new Info_paper(2976, 4294, 2892, 4210, -36, -42, 3048, 4406));	// ALBUM_A5
			sCodeTable.put(39, new Info_paper(1800, 1260, 1716, 1176, -36, -42, 1872, 1372));	// PALBUM_L_L
			sCodeTable.put(40, new Info_paper(1800, 2521, 1716, 2437, -36, -42, 1872, 2633));	// PALBUM_2L
			sCodeTable.put(41, new Info_paper(2976, 2101, 2892, 2017, -36, -42, 3048, 2213));	// PALBUM_A5_L
			sCodeTable.put(42, new Info_paper(2976, 4203, 2892, 4119, -36, -42, 3048, 4315));	// PALBUM_A4
			sCodeTable.put(43, new Info_paper(1440, 2560, 1356, 2476, -36, -42, 1512, 2672));	// HIVISION
			// KAKU_2 and ENV_C4_P use −30 and −35 where most rows use −36 and −42. Codes 46 to 60
			// are not registered, so lookups for them return null.
			sCodeTable.put(44, new Info_paper(2833, 3920, 2763, 3850, -30, -35, 2913, 4041));	// KAKU_2
			sCodeTable.put(45, new Info_paper(2704, 3826, 2468, 3756, -30, -35, 2764, 3919));	// ENV_C4_P
			// Codes 61 to 70 form a second block; several rows in it, such as 61, 62 and 66 to 68,
			// pass −48 instead of −36.
			sCodeTable.put(61, new Info_paper(4663, 6846, 4578, 6761, -48, -42, 4759, 6958));	// A3NOBI
			sCodeTable.put(62, new Info_paper(4209, 5953, 4125, 5868, -48, -42, 4305, 6065));	// A3
			sCodeTable.put(63, new Info_paper(3643, 5159, 3559, 5075, -36, -42, 3715, 5271));	// B4
			sCodeTable.put(64, new Info_paper(3960, 6120, 3876, 6036, -36, -42, 4032, 6232));	// USB
			sCodeTable.put(65, new Info_paper(3960, 5040, 3876, 4956, -36, -42, 4032, 5152));	// 11X14
			sCodeTable.put(66, new Info_paper(5159, 7285, 5075, 7201, -48, -42, 5255, 7397));	// B3
			sCodeTable.put(67, new Info_paper(5953, 8419, 5869, 8335, -48, -42, 6049, 8531));	// A2
			sCodeTable.put(68, new Info_paper(6120, 7920, 6036, 7836, -48, -42, 6216, 8032));	// USC
			sCodeTable.put(69, new Info_paper(3600, 4320, 3516, 4236, -36, -42, 3672, 4432));	// 10X12
			sCodeTable.put(70, new Info_paper(4320, 4320, 4236, 4236, -36, -42, 4392, 4432));	// 12X12
			// Codes 102 and 255 carry no label comment and have no PaperSize string. 102 keeps the
			// −36, −42 pair with zeros elsewhere, while 255 is zero throughout.
			sCodeTable.put(102, new Info_paper(0, 0, 0, 0, -36, -42, 0, 0));
			sCodeTable.put(255, new Info_paper(0, 0, 0, 0, 0, 0, 0, 0));
		}
	}
	
	/** 用紙サイズ */
	class PaperSize extends AbstractInfo {

		/**
		 * Covers the same codes as PaperSize_constants except 102 and 255, and adds 99, which has
		 * no Info_paper row, so a size chosen as 99 yields null from PaperSize_constants.
		 */
		public PaperSize() {
			sCodeTable.put(0, R.string.EPS_MSID_A4);
			sCodeTable.put(1, R.string.EPS_MSID_LETTER);
			sCodeTable.put(2, R.string.EPS_MSID_LEGAL);
			sCodeTable.put(3, R.string.EPS_MSID_A5);
			sCodeTable.put(4, R.string.EPS_MSID_A6);
			sCodeTable.put(5, R.string.EPS_MSID_B5);
			sCodeTable.put(6, R.string.EPS_MSID_EXECUTIVE);
			sCodeTable.put(7, R.string.EPS_MSID_HALFLETTER);
			sCodeTable.put(8, R.string.EPS_MSID_PANORAMIC);
			sCodeTable.put(9, R.string.EPS_MSID_TRIM_4X6);
			sCodeTable.put(10, R.string.EPS_MSID_4X6);
			sCodeTable.put(11, R.string.EPS_MSID_5X8);
			sCodeTable.put(12, R.string.EPS_MSID_8X10);
			sCodeTable.put(13, R.string.EPS_MSID_10X15);
			sCodeTable.put(14, R.string.EPS_MSID_200X300);
			sCodeTable.put(15, R.string.EPS_MSID_L);
			sCodeTable.put(16, R.string.EPS_MSID_POSTCARD);
			sCodeTable.put(17, R.string.EPS_MSID_DBLPOSTCARD);
			sCodeTable.put(18, R.string.EPS_MSID_ENV_10_L);
			sCodeTable.put(19, R.string.EPS_MSID_ENV_C6_L);
			sCodeTable.put(20, R.string.EPS_MSID_ENV_DL_L);
			sCodeTable.put(21, R.string.EPS_MSID_NEWEVN_L);
			sCodeTable.put(22, R.string.EPS_MSID_CHOKEI_3);
			sCodeTable.put(23, R.string.EPS_MSID_CHOKEI_4);
			sCodeTable.put(24, R.string.EPS_MSID_YOKEI_1);
			sCodeTable.put(25, R.string.EPS_MSID_YOKEI_2);
			sCodeTable.put(26, R.string.EPS_MSID_YOKEI_3);
			sCodeTable.put(27, R.string.EPS_MSID_YOKEI_4);
			sCodeTable.put(28, R.string.EPS_MSID_2L);
			sCodeTable.put(29, R.string.EPS_MSID_ENV_10_P);
			sCodeTable.put(30, R.string.EPS_MSID_ENV_C6_P);
			sCodeTable.put(31, R.string.EPS_MSID_ENV_DL_P);
			sCodeTable.put(32, R.string.EPS_MSID_NEWENV_P);
			sCodeTable.put(33, R.string.EPS_MSID_MEISHI);
			sCodeTable.put(34, R.string.EPS_MSID_BUZCARD_89X50);
			sCodeTable.put(35, R.string.EPS_MSID_CARD_54X86);
			sCodeTable.put(36, R.string.EPS_MSID_BUZCARD_55X91);
			sCodeTable.put(37, R.string.EPS_MSID_ALBUM_L);
			sCodeTable.put(38, R.string.EPS_MSID_ALBUM_A5);
			sCodeTable.put(39, R.string.EPS_MSID_PALBUM_L_L);
			sCodeTable.put(40, R.string.EPS_MSID_PALBUM_2L);
			sCodeTable.put(41, R.string.EPS_MSID_PALBUM_A5_L);
			sCodeTable.put(42, R.string.EPS_MSID_PALBUM_A4);
			sCodeTable.put(43, R.string.EPS_MSID_HIVISION);
			sCodeTable.put(44, R.string.EPS_MSID_KAKU_2);
			sCodeTable.put(45, R.string.EPS_MSID_ENV_C4_P);
			sCodeTable.put(61, R.string.EPS_MSID_A3NOBI);
			sCodeTable.put(62, R.string.EPS_MSID_A3);
			sCodeTable.put(63, R.string.EPS_MSID_B4);
			sCodeTable.put(64, R.string.EPS_MSID_USB);
			sCodeTable.put(65, R.string.EPS_MSID_11X14);
			sCodeTable.put(66, R.string.EPS_MSID_B3);
			sCodeTable.put(67, R.string.EPS_MSID_A2);
			sCodeTable.put(68, R.string.EPS_MSID_USC);
			sCodeTable.put(69, R.string.EPS_MSID_10X12);
            sCodeTable.put(70, R.string.EPS_MSID_12X12);
			sCodeTable.put(99, R.string.EPS_MSID_USER);
		}
	}
	
	/** 用紙サイズタイプ */
	class PaperSizeType extends AbstractInfo {

		/**
		 * Unlike the other AbstractInfo subclasses, the values here are type numbers, not R ids,
		 * so read them with getID. Codes 44 and 45 are absent, so both lookups return -1 for them.
		 */
		public PaperSizeType() {
			sCodeTable.put(0, 0);	// A4
			sCodeTable.put(1, 0);	// LETTER
			sCodeTable.put(2, 0);	// LEGAL
			sCodeTable.put(3, 11);	// A5
			sCodeTable.put(4, 11);	// A6
			sCodeTable.put(5, 11);	// B5
			sCodeTable.put(6, 11);	// EXECUTIVE
			sCodeTable.put(7, 11);	// HALFLETTER
			sCodeTable.put(8, 11);	// PANORAMIC
			sCodeTable.put(9, 11);	// TRIM_4X6
			sCodeTable.put(10, 11);	// 4X6
			sCodeTable.put(11, 11);	// 5X8
			sCodeTable.put(12, 11);	// 8X10
			sCodeTable.put(13, 11);	// 10X15
			sCodeTable.put(14, 11);	// 200X300
			sCodeTable.put(15, 11);	// L
			sCodeTable.put(16, 11);	// POSTCARD
			sCodeTable.put(17, 11);	// DBLPOSTCARD
			sCodeTable.put(18, 11);	// ENV_10_L
			sCodeTable.put(19, 11);	// ENV_C6_L
			sCodeTable.put(20, 11);	// ENV_DL_L
			sCodeTable.put(21, 11);	// NEWEVN_L
			sCodeTable.put(22, 11);	// CHOKEI_3
			sCodeTable.put(23, 11);	// CHOKEI_4
			sCodeTable.put(24, 11);	// YOKEI_1
			sCodeTable.put(25, 11);	// YOKEI_2
			sCodeTable.put(26, 11);	// YOKEI_3
			sCodeTable.put(27, 11);	// YOKEI_4
			sCodeTable.put(28, 11);	// 2L
			sCodeTable.put(29, 11);	// ENV_10_P
			sCodeTable.put(30, 11);	// ENV_C6_P
			sCodeTable.put(31, 11);	// ENV_DL_P
			sCodeTable.put(32, 11);	// NEWENV_P
			sCodeTable.put(33, 11);	// MEISHI
			sCodeTable.put(34, 11);	// BUZCARD_89X50
			sCodeTable.put(35, 11);	// CARD_54X86
			sCodeTable.put(36, 11);	// BUZCARD_55X91
			sCodeTable.put(37, 11);	// ALBUM_L
			sCodeTable.put(38, 11);	// ALBUM_A5
			sCodeTable.put(39, 11);	// PALBUM_L_L
			sCodeTable.put(40, 11);	// PALBUM_2L
			sCodeTable.put(41, 11);	// PALBUM_A5_L
			sCodeTable.put(42, 11);	// PALBUM_A4
			sCodeTable.put(43, 11);	// HIVISION
			sCodeTable.put(61, 11);	// A3NOBI
			sCodeTable.put(62, 11);	// A3
			sCodeTable.put(63, 11);	// B4
			// Code 64 is the only code above 2 stored with type 0; every other code above 2 gets
			// 11.
			sCodeTable.put(64, 0);	// USB
			sCodeTable.put(65, 11);	// 11X14
			sCodeTable.put(66, 11);	// B3
			sCodeTable.put(67, 11);	// A2
			sCodeTable.put(68, 11);	// USC
			sCodeTable.put(69, 11);	// 10X12
			sCodeTable.put(70, 11);	// 12X12
			sCodeTable.put(99, 11);	// USER
		}
	}

	/** 用紙タイプ */
	class PaperType extends AbstractInfo {

		/**
		 * Paper-type codes are sparse (0, 2, 3, 5, … 91, 92), so a code such as 1 or 4 returns -1,
		 * and the caller has to handle that case.
		 */
		public PaperType() {
			sCodeTable.put(0, R.string.EPS_MTID_PLAIN);
			sCodeTable.put(2, R.string.EPS_MTID_IRON);
			sCodeTable.put(3, R.string.EPS_MTID_PHOTOINKJET);
			sCodeTable.put(5, R.string.EPS_MTID_MATTE);
			sCodeTable.put(6, R.string.EPS_MTID_PHOTO);
			sCodeTable.put(8, R.string.EPS_MTID_MINIPHOTO);
			sCodeTable.put(11, R.string.EPS_MTID_PGPHOTO);
			sCodeTable.put(12, R.string.EPS_MTID_PSPHOTO);
			sCodeTable.put(13, R.string.EPS_MTID_PLPHOTO);
			sCodeTable.put(24, R.string.EPS_MTID_ECOPHOTO);
			sCodeTable.put(25, R.string.EPS_MTID_VELVETFINEART);
			sCodeTable.put(27, R.string.EPS_MTID_HAGAKIRECL);
			sCodeTable.put(28, R.string.EPS_MTID_HAGAKIINKJET);
			sCodeTable.put(29, R.string.EPS_MTID_PHOTOINKJET2);
			sCodeTable.put(31, R.string.EPS_MTID_MATTEMEISHI);
			sCodeTable.put(37, R.string.EPS_MTID_ENVELOPE);
			sCodeTable.put(38, R.string.EPS_MTID_PLATINA);
			sCodeTable.put(41, R.string.EPS_MTID_PHOTOSTD);
			sCodeTable.put(42, R.string.EPS_MTID_GLOSSYHAGAKI);
			sCodeTable.put(43, R.string.EPS_MTID_GLOSSYPHOTO);
			sCodeTable.put(44, R.string.EPS_MTID_GLOSSYCAST);
			sCodeTable.put(47, R.string.EPS_MTID_THICKPAPER);
			sCodeTable.put(91, R.string.EPS_MTID_CDDVD);
			sCodeTable.put(92, R.string.EPS_MTID_CDDVDHIGH);

		}
	}

	/** 品質 */
	class Quality extends AbstractInfo {

		/**
		 * Quality codes are 1, 2 and 4; 3 is not registered and returns -1.
		 */
		public Quality() {
			sCodeTable.put(1, R.string.EPS_MQID_DRAFT);
			sCodeTable.put(2, R.string.EPS_MQID_STANDARD);
			sCodeTable.put(4, R.string.EPS_MQID_BEST);
		}
	}

	/** カラーモード */
	class Color extends AbstractInfo {

		public Color() {
			// Instance table for the two colour-mode codes, separate from the static ColorTable of
			// ink colours further down.
			sCodeTable.put(0, R.string.EPS_CM_COLOR);
			sCodeTable.put(1, R.string.EPS_CM_MONOCHROME);
		}
	}

	/** 印刷日付 */
	class PrintDate extends AbstractInfo {

		public PrintDate() {
			sCodeTable.put(0, R.string.EPS_PD_NONE);
			sCodeTable.put(1, R.string.EPS_PD_DATETYPE1);
			sCodeTable.put(2, R.string.EPS_PD_DATETYPE2);
			sCodeTable.put(3, R.string.EPS_PD_DATETYPE3);
		}
	}
	
	/**
	 * Static lookup from printer and communication error codes to a three-element Integer array:
	 * two string resource ids followed by a flag that is 0 or 1 in every row. The table is built
	 * once, in the static block, and shared by all callers.
	 */
	class ErrorTable {
		
		/**
		 * Static and shared across the process. The arrays stored here are returned directly, so a
		 * caller that writes into one changes what every later lookup sees.
		 */
		protected static Hashtable<Integer, Integer[]> sCodeTable = new Hashtable<Integer, Integer[]>();
		
		static {			
			// Codes 1 to 24 run without gaps. Codes 1, 2 and −5201 all reuse
			// EPS_PRNERR_GENERAL_ERR as their second id.
			sCodeTable.put(1, new Integer[] { R.string.EPS_PRNERR_GENERAL, R.string.EPS_PRNERR_GENERAL_ERR, 0 });	// 一般的な障害
			sCodeTable.put(2, new Integer[] { R.string.EPS_PRNERR_FATAL, R.string.EPS_PRNERR_GENERAL_ERR, 0 });		// 重篤なエラー
			sCodeTable.put(3, new Integer[] { R.string.EPS_PRNERR_INTERFACE, R.string.EPS_PRNERR_INTERFACE_TITLE, 1 });		// インターフェースエラー
			sCodeTable.put(4, new Integer[] { R.string.EPS_PRNERR_COVEROPEN, R.string.EPS_PRNERR_COVEROPEN_TITLE, 1 });		// カバーオープン
			sCodeTable.put(5, new Integer[] { R.string.EPS_PRNERR_PAPERJAM, R.string.EPS_PRNERR_PAPERJAM_TITLE, 0 });		// 紙詰まり
			sCodeTable.put(6, new Integer[] { R.string.EPS_PRNERR_INKOUT, R.string.EPS_PRNERR_INKOUT_TITLE, 1 });			// インク切れ
			sCodeTable.put(7, new Integer[] { R.string.EPS_PRNERR_PAPEROUT, R.string.EPS_PRNERR_PAPEROUT_TITLE, 1 });		// 紙切れエラー
			sCodeTable.put(8, new Integer[] { R.string.EPS_PRNERR_SIZE_TYPE_PATH, R.string.EPS_PRNERR_SIZE_TYPE_PATH_TITLE, 0 });	// 用紙サイズ/タイプ/給紙経路エラー
			sCodeTable.put(9, new Integer[] { R.string.EPS_PRNERR_SERVICEREQ, R.string.EPS_PRNERR_SERVICEREQ_TITLE, 0 });		// サービスコール
			sCodeTable.put(10, new Integer[] { R.string.EPS_PRNERR_DOUBLEFEED, R.string.EPS_PRNERR_DOUBLEFEED_TITLE, 1 });	// 重送エラー
			sCodeTable.put(11, new Integer[] { R.string.EPS_PRNERR_INKCOVEROPEN, R.string.EPS_PRNERR_INKCOVEROPEN_TITLE, 1 });	// インクカバーオープン
			sCodeTable.put(12, new Integer[] { R.string.EPS_PRNERR_NOTRAY, R.string.EPS_PRNERR_NOTRAY_TITLE, 1 });		// トレイ未装着
			sCodeTable.put(13, new Integer[] { R.string.EPS_PRNERR_CARDLOADING, R.string.EPS_PRNERR_CARDLOADING_TITLE, 0 });	// カードローディング中
			sCodeTable.put(14, new Integer[] { R.string.EPS_PRNERR_CARTRIDGEOVERFLOW, R.string.EPS_PRNERR_CARTRIDGEOVERFLOW_TITLE, 1 });	// カートリッジオーバーフロー
			sCodeTable.put(15, new Integer[] { R.string.EPS_PRNERR_BATTERYVOLTAGE, R.string.EPS_PRNERR_BATTERYVOLTAGE_TITLE, 0 });		// バッテリー電圧エラー
			sCodeTable.put(16, new Integer[] { R.string.EPS_PRNERR_BATTERYTEMPERATURE, R.string.EPS_PRNERR_BATTERYTEMPERATURE_TITLE, 0 });	//バッテリー温度エラー
			sCodeTable.put(17, new Integer[] { R.string.EPS_PRNERR_BATTERYEMPTY, R.string.EPS_PRNERR_BATTERYEMPTY_TITLE, 0 });	// バッテリー残量なし
			sCodeTable.put(18, new Integer[] { R.string.EPS_PRNERR_SHUTOFF, R.string.EPS_PRNERR_SHUTOFF_TITLE, 1 });		// 電力のシャットオフ
			sCodeTable.put(19, new Integer[] { R.string.EPS_PRNERR_NOT_INITIALFILL, R.string.EPS_PRNERR_NOT_INITIALFILL_TITLE, 1 });// 初期充填未了
			sCodeTable.put(20, new Integer[] { R.string.EPS_PRNERR_PRINTPACKEND, R.string.EPS_PRNERR_PRINTPACKEND_TITLE, 1 });	// 印刷パック終了
			sCodeTable.put(21, new Integer[] { R.string.EPS_PRNERR_SCANNEROPEN, R.string.EPS_PRNERR_SCANNEROPEN_TITLE, 1 });	// スキャナーオープン
			sCodeTable.put(22, new Integer[] { R.string.EPS_PRNERR_CDRGUIDEOPEN, R.string.EPS_PRNERR_CDRGUIDEOPEN_TITLE, 1 });	// CDRガイドオープン
			sCodeTable.put(23, new Integer[] { R.string.EPS_PRNERR_CDDVDCONFIG, R.string.EPS_PRNERR_CDDVDCONFIG_TITLE, 1 });		// CD/DVD未設定
			sCodeTable.put(24, new Integer[] { R.string.EPS_PRNERR_CDREXIST_MAINTE, R.string.EPS_PRNERR_CDREXIST_MAINTE_TITLE, 1 });
			
			// Codes from 100 up skip 107, so getStringId(107) returns null.
			sCodeTable.put(100, new Integer[] { R.string.EPS_PRNERR_BUSY, R.string.EPS_PRNERR_BUSY_TITLE, 1 });//ビジー
			sCodeTable.put(101, new Integer[] { R.string.EPS_PRNERR_FACTORY, R.string.EPS_PRNERR_FACTORY_TITLE, 1 });	// ファクトリーモード中
			// Code 102 has the same resource pair as −1300 below, so both codes show the same
			// text.
			sCodeTable.put(102, new Integer[] { R.string.EPS_PRNERR_COMM3, R.string.EPS_PRNERR_COMM_TITLE3, 0 });		// 通信異常
			sCodeTable.put(103, new Integer[] { R.string.EPS_PRNERR_CEMPTY, R.string.EPS_PRNERR_CEMPTY_TITLE, 1 });	// インク切れアラーム
			sCodeTable.put(104, new Integer[] { R.string.EPS_PRNERR_CFAIL, R.string.EPS_PRNERR_CFAIL_TITLE, 1 });	// インクカートリッジ情報無し
			sCodeTable.put(105, new Integer[] { R.string.EPS_PRNERR_TRAYCLOSE, R.string.EPS_PRNERR_TRAYCLOSE_TITLE, 1 });	// トレイが引き出されていません
			sCodeTable.put(106, new Integer[] { R.string.EPS_PRNERR_CDGUIDECLOSE, R.string.EPS_PRNERR_CDGUIDECLOSE_TITLE, 1 });// CDガイドが閉じています
			sCodeTable.put(108, new Integer[] { R.string.EPS_PRNERR_DISABEL_CLEANING, R.string.EPS_PRNERR_DISABEL_CLEANING_TITLE, 1 });//プリントヘッドのクリーニング不可
			
			// 通信エラー
			sCodeTable.put(-1300, new Integer[] { R.string.EPS_PRNERR_COMM3, R.string.EPS_PRNERR_COMM_TITLE3, 0 });
			// −13001 and −1351 also map to one shared COMM2 pair, so different error numbers can
			// produce the same message.
			sCodeTable.put(-1100, new Integer[] { R.string.EPS_PRNERR_COMM1, R.string.EPS_PRNERR_COMM_TITLE1, 0 });
			sCodeTable.put(-11001, new Integer[] { R.string.EPS_PRNERR_COMM4, R.string.EPS_PRNERR_COMM_TITLE4, 0 });
			sCodeTable.put(-13001, new Integer[] { R.string.EPS_PRNERR_COMM2, R.string.EPS_PRNERR_COMM_TITLE2, 0 });
			sCodeTable.put(-1351, new Integer[] { R.string.EPS_PRNERR_COMM2, R.string.EPS_PRNERR_COMM_TITLE2, 0 });
			sCodeTable.put(-11005, new Integer[] { R.string.EPS_PRNERR_COMM5, R.string.EPS_PRNERR_COMM_TITLE5, 0 });
			
			// メモリ不足
			sCodeTable.put(-5201, new Integer[] { R.string.str_err_msg_out_of_memory_title, R.string.EPS_PRNERR_GENERAL_ERR, 0 });
			
		}
		
		/**
		 * IDに該当する文字列IDを配列で返却します。
		 * 該当する文字列が無ければnullを返します。
		 */
		public static Integer[] getStringId(int type) {
			// Returns the shared array itself, or null for any unlisted code, including 0, which
			// has no entry.
			if (sCodeTable.containsKey(type)) {
				return sCodeTable.get(type);
			}
			return null;
		}
	}
	
	/**
	 * Static lookup from ink colour codes to a pair: element 0 is an R.color id and element 1 an
	 * R.string name.
	 */
	class ColorTable {
		
		/**
		 * Filled once at class load. Codes 0x0B, 0x0D, 0x0F and 0x10 are not present, so lookups
		 * for them return null.
		 */
		protected static Hashtable<Integer, Integer[]> mHashMap = new Hashtable<Integer, Integer[]>();
	
		static {
			mHashMap.put(0x00, new Integer[] { R.color.all_black, R.string.str_color_black });
			mHashMap.put(0x01, new Integer[] { R.color.cyan, R.string.str_color_cyan });
			mHashMap.put(0x02, new Integer[] { R.color.magenta, R.string.str_color_magenta });
			mHashMap.put(0x03, new Integer[] { R.color.yellow, R.string.str_color_yellow });
			mHashMap.put(0x04, new Integer[] { R.color.light_cyan, R.string.str_color_lightcyan });
			mHashMap.put(0x05, new Integer[] { R.color.light_magenta, R.string.str_color_lightmagenta });
			mHashMap.put(0x06, new Integer[] { R.color.light_yellow, R.string.str_color_lightyellow });
			mHashMap.put(0x07, new Integer[] { R.color.dark_yellow, R.string.str_color_darkyellow });
			mHashMap.put(0x08, new Integer[] { R.color.light_black, R.string.str_color_lightblack });
			mHashMap.put(0x09, new Integer[] { R.color.red, R.string.str_color_red });
			mHashMap.put(0x0A, new Integer[] { R.color.violet, R.string.str_color_violet });
			mHashMap.put(0x0C, new Integer[] { R.color.light_light_black, R.string.str_color_lightlightblack });
			mHashMap.put(0x0E, new Integer[] { R.color.clear, R.string.str_color_clear });
			mHashMap.put(0x11, new Integer[] { R.color.black2, R.string.str_color_black2 });
			mHashMap.put(0x12, new Integer[] { R.color.orange, R.string.str_color_orange });
			mHashMap.put(0x13, new Integer[] { R.color.green, R.string.str_color_green });
			mHashMap.put(0x14, new Integer[] { R.color.all_white, R.string.str_color_white });
			mHashMap.put(0x15, new Integer[] { R.color.clean, R.string.str_color_clean });
		}
	
		/**
		 * <pre>
		 *  IDに該当する色IDと文字列IDを返却します。  
		 *  該当する文字列が無ければnullを返します。
		 * </pre>
		 * @param type
		 * @return
		 */
		public static Integer[] getColorName(int type) {
			// Returns the shared array, not a copy; a code in one of the gaps or above 0x15
			// returns null.
			if (mHashMap.containsKey(type)) {
				return mHashMap.get(type);
			}
			return null;
		}
	}
	
	/**
	 * Static lookup for printer state labels, keyed by the EPS_PRNST_ constants at the top of the
	 * interface.
	 */
	class StatusTable {
		
		protected static Hashtable<Integer, Integer[]> sCodeTable = new Hashtable<Integer, Integer[]>();
	
		static {
			// Only idle, printing, busy and cancelling are registered; EPS_PRNST_ERROR (4) has no
			// row, so getStringId(4) returns null.
			sCodeTable.put(EPS_PRNST_IDLE, new Integer[] { R.string.EPS_PRNST_IDLE_TITLE, R.string.EPS_PRNST_IDLE });
			sCodeTable.put(EPS_PRNST_PRINTING, new Integer[] { R.string.EPS_PRNST_PRINTING_TITLE, R.string.EPS_PRNST_PRINTING });
			sCodeTable.put(EPS_PRNST_BUSY, new Integer[] { R.string.EPS_PRNST_BUSY_TITLE, R.string.EPS_PRNST_BUSY });
			sCodeTable.put(EPS_PRNST_CANCELLING, new Integer[] { R.string.EPS_PRNST_CANCELLING_TITLE, R.string.EPS_PRNST_CANCELLING });
		}
	
		
		/**
		 *  IDに該当する文字列IDを配列で返却します。  
		 *  該当する文字列が無ければnullを返します。
		 * 0 : ステータスの大分類文字列ID 
		 *  1 : ステータス文字列ID 
		 *  
		 */
		public static Integer[] getStringId(int type) {
			// Same containsKey-then-get lookup as the other static tables, and the array it
			// returns is shared by all callers.
			if (sCodeTable.containsKey(type)) {
				return sCodeTable.get(type);
			}
			return null;
		}
	}
}
