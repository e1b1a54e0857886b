/*
 * Supplies column definitions for a voucher table as arrays of ColumnmodeVO, each holding an
 * integer key, a display name and layout flags. getAllUsableColumns builds a 65-entry list and
 * getUsingColumns a 23-entry subset in the same relative order. Each list is built on its first
 * call, kept in a static field and returned as that same array afterwards. setUsingColumns
 * replaces the second cache, and storing null brings back the built-in list on the next call.
 * getNameByKey maps a key to its display name without reading either cache, and returns null for
 * keys it does not list.
 */
package nc.ui.gl.uicfg.voucher;

import java.util.Vector;

import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 实现数据列的属性数据
 */
public class ColumnsFinder {
	/**
	 * Cache for getAllUsableColumns, null until the first call builds it. Nothing in the class
	 * assigns it afterwards, so once built the same array, with the same element objects, stays in
	 * use while the class is loaded.
	 */
	static ColumnmodeVO[] allColumns;
	/**
	 * Returns every selectable column in a fixed display order. On the first call it creates one
	 * ColumnmodeVO per key, sets its name and flags, appends it to a Vector and copies the Vector
	 * into an array; later calls skip all of this and return the cached array. The array is
	 * shared, so a caller that edits an element's width or visibility changes what every later
	 * caller sees.
	 */
	public static ColumnmodeVO[] getAllUsableColumns() {
		// The null test makes the build run once. Names are fetched from NCLangRes only during
		// that build and are never fetched again, so later calls return the text obtained at the
		// first call.
		if (allColumns == null) {
			// Receives the finished array, which is assigned to the cache only after every entry
			// has been appended.
			ColumnmodeVO [] cms = null;
			// The Vector keeps insertion order, and that order becomes the array order and
			// therefore the column order callers receive.
			Vector vec = new Vector();
			// Key 301 becomes index 0. Like almost every entry it is visible, editable, unwrapped,
			// unfrozen, width 60, alignment 1 and data type 0; only keys 108 and 600 depart from
			// this pattern.
			ColumnmodeVO cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(301));
			// The name comes from NCLangRes.getInstance().getStrByID with module 20021005 and a
			// resource id; getNameByKey looks up the same pair for key 301.
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000265"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 302 is index 1 here and also index 1 in getUsingColumns, since both lists open
			// with the same six keys in the same positions.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(302));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000413"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 103 is index 2. It is the first 1xx key, and because the lists are not sorted by
			// key, code must search by columnkey rather than assume numeric order.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(103));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000201"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 108 is index 3 and is the only entry in this list whose line-wrap flag is set to
			// true; every other entry keeps it false.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(108));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000202"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(true));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 322 is index 4. getNameByKey resolves it with the same resource id used here, so
			// both paths give one name.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(322));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000399"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 310 is index 5, the last of the six leading entries that getUsingColumns repeats
			// at the same indices.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(310));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000414"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 128 is index 6 here but is absent from getUsingColumns. From this point the
			// indices of shared keys differ between the two lists: index 6 means key 128 here and
			// key 118 there.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(128));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000207"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 127 is index 7. Like 128 and 126, it appears only in this list, so it can appear
			// in the using list only if a caller adds it through setUsingColumns.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(127));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000415"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 126 is index 8. getNameByKey returns the same localized text for it even though
			// the default using list never contains it.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(126));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000185"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 118 is index 9 here and index 6 in getUsingColumns, three lower because keys
			// 128, 127 and 126 are skipped there.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(118));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000416"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 117 is index 10 here and index 7 in the using list. Keys descend through this
			// stretch, so the order does not follow key value.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(117));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000417"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 304 is index 11 here and index 8 in the using list. A 3xx key sits among 1xx
			// keys, so key ranges do not group the display.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(304));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000418"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 305 is index 12 here and index 9 in the using list, directly after 304 in both.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(305));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000419"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 114 is index 13 here and index 10 in the using list, and its resource id matches
			// getNameByKey case 114.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(114));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000420"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 113 is index 14 here and index 11 in the using list, still three lower because
			// of the three keys left out there.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(113));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000421"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 107 is index 15 here and index 12 in the using list. It is the last shared entry
			// before the offset between the lists grows from three to four.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(107));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000200"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 125 is index 16 and is absent from getUsingColumns, which raises the offset for
			// every later shared key to four; for example, 111 is index 17 here but index 13
			// there.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(125));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000422"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 111 is index 17 here and index 13 in the using list (17 minus 4).
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(111));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000423"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 112 is index 18 here and index 14 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(112));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000424"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 109 is index 19 here and index 15 in the using list. It follows 112 rather than
			// coming before 111, so position, not key, sets the order.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(109));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000171"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 312 is index 20 here and index 16 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(312));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000425"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 119 is index 21 here and index 17 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(119));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000426"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 115 is index 22 here and index 18 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(115));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000427"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 313 is index 23 here and index 19 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(313));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000428"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 120 is index 24 here and index 20 in the using list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(120));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000429"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 116 is index 25 here and index 21 in the using list, the last key the two lists
			// share before the row-operation column.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(116));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000430"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 131 is index 26. From here through index 63, every entry exists only in this
			// list, so the default using list goes straight from 116 to 600.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(131));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000163"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 132 is index 27, the last entry before the ascending run that starts at 151.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(132));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000431"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Keys 151 to 180 follow as one ascending run starting with key 151 at index 28. Each
			// next key is one index higher, so key k sits at index k minus 123; for example, 180
			// lands at 57.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(151));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000432"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 152 is index 29 (152 minus 123). Its resource id is one above that of key 151,
			// and getNameByKey keeps the same step.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(152));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000433"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 153 is index 30. Like the rest of the run it has width 60, is editable and stays
			// unwrapped and unfrozen.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(153));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000434"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 154 is index 31, and its resource id agrees with getNameByKey case 154, one step
			// after key 153's.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(154));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000435"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 155 is index 32, following the rule of index equals key minus 123 that holds
			// across this run.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(155));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000436"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 156 is index 33. None of these run keys appear in the default using list, so
			// they reach it only through setUsingColumns.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(156));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000437"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 157 is index 34 (157 minus 123).
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(157));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000438"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 158 is index 35. Its resource id ends 000439, which is 158 plus 281, the same
			// offset as the rest of the run.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(158));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000439"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 159 is index 36.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(159));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000440"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 160 is index 37, the tenth of the thirty keys in this run.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(160));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000441"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 161 is index 38.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(161));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000442"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 162 is index 39. Its resource id, 162 plus 281 giving 000443, matches
			// getNameByKey case 162.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(162));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000443"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 163 is index 40.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(163));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000444"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 164 is index 41.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(164));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000445"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 165 is index 42.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(165));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000446"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 166 is index 43.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(166));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000447"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 167 is index 44.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(167));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000448"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 168 is index 45.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(168));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000449"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 169 is index 46.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(169));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000450"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 170 is index 47, the twentieth key of the run.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(170));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000451"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 171 is index 48.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(171));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000452"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 172 is index 49.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(172));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000453"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 173 is index 50.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(173));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000454"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 174 is index 51.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(174));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000455"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 175 is index 52. Its resource id, 175 plus 281 giving 000456, matches
			// getNameByKey case 175.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(175));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000456"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 176 is index 53.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(176));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000457"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 177 is index 54.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(177));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000458"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 178 is index 55.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(178));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000459"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 179 is index 56.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(179));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000460"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 180 is index 57 and closes the run. getNameByKey has a case for every key from
			// 151 to 180, so each of these entries can be named by key.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(180));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000461"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 188 is index 58. It is the only entry whose resource id uses the UPT200210036
			// prefix while keeping module 20021005.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(188));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000007"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 191 is index 59 and the first of five entries, keys 191 to 195 at indices 59 to
			// 63. Their names are fixed Chinese literals rather than NCLangRes lookups, so they
			// are the same whatever language resources are loaded.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(191));
			// This literal must stay identical to getNameByKey case 191, because the two are
			// written separately and nothing links them.
			cm.setColumnname("未定义字段1");
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 192 is index 60, and its literal is repeated in getNameByKey case 192.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(192));
			cm.setColumnname("未定义字段2");
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 193 is index 61.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(193));
			cm.setColumnname("未定义字段3");
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 194 is index 62.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(194));
			cm.setColumnname("未定义字段4");
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 195 is index 63, the last of the literal-named entries before the row-operation
			// column.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(195));
			cm.setColumnname("未定义字段5");
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 600 is index 64, the last entry, with a literal name like keys 191 to 195.
			cm = new ColumnmodeVO();//为行操作增加一列
			cm.setColumnkey(new Integer(600));
			cm.setColumnname("行操作");
			// Width 120 is double the 60 used by every other entry in both lists.
			cm.setColumnwidth(new Integer(120));
			cm.setColumnvisiable(new UFBoolean(true));
			// This is the only editable flag set to false in this list; every other entry is
			// created editable.
			cm.setColumneditable(new UFBoolean(false)); 
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Copies the Vector into an array of exactly its size, 65 here, keeping insertion
			// order; Vector.copyInto needs the target to be at least that long.
			if (vec.size() > 0) {
				cms = new ColumnmodeVO[vec.size()];
				vec.copyInto(cms);
			}
			// Publishes the finished array. From now on the null test fails and this array is
			// returned.
			allColumns = cms;
		}
		// Returns the same array reference on every call, holding the element objects created on
		// the first call.
		return allColumns;
	}
	/**
	 * Maps a column key to its display name with a switch. Each call fetches the text from
	 * NCLangRes again or returns a literal, and nothing here reads allColumns or usingColumns.
	 * Keys without a case leave the switch and give null; for example, 0, 110 or 599 all return
	 * null, so callers must handle null. It also answers 303, 320 and 321, which neither built
	 * list contains.
	 */
	public static String getNameByKey(int voucherkey) {
		// Every case returns directly and none falls through, so the order of the cases has no
		// effect on the result.
		switch(voucherkey) {
			case 103:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000201");
			case 107:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000200");
			case 108:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000202");
			case 109:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000171");
			case 111:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000423");
			case 112:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000424");
			case 113:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000421");
			case 114:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000420");
			case 115:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000427");
			case 116:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000430");
			case 117:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000417");
			case 118:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000416");
			case 119:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000426");
			case 120:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000429");
			case 125:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000422");
			case 126:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000185");
			case 127:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000415");
			case 128:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000207");
			case 131:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000163");
			case 132:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000431");
			case 151:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000432");
			case 152:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000433");
			case 153:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000434");
			case 154:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000435");
			case 155:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000436");
			case 156:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000437");
			case 157:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000438");
			case 158:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000439");
			case 159:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000440");
			case 160:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000441");
			case 161:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000442");
			case 162:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000443");
			case 163:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000444");
			case 164:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000445");
			case 165:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000446");
			case 166:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000447");
			case 167:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000448");
			case 168:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000449");
			case 169:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000450");
			case 170:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000451");
			case 171:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000452");
			case 172:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000453");
			case 173:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000454");
			case 174:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000455");
			case 175:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000456");
			case 176:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000457");
			case 177:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000458");
			case 178:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000459");
			case 179:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000460");
			case 180:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000461");
			case 188:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000007");
			case 191:
				return "未定义字段1";
			case 192:
				return "未定义字段2";
			case 193:
				return "未定义字段3";
			case 194:
				return "未定义字段4";
			case 195:
				return "未定义字段5";
			// Key 600 and keys 191 to 195 return the same literals the lists use, so changing one
			// side means changing the other by hand.
			case 600:
				return "行操作";
			case 301:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000265");
			case 302:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000462");
			case 303:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000202");
			case 304:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000418");
			case 305:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000419");
			case 310:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000414");
			case 312:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000425");
			case 313:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000428");
			case 320:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000463");
			case 321:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000464");
			case 322:
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000399");
		}
		// Reached for any key without a case; this null is the only not-found signal the method
		// gives.
		return null;
	}
	/**
	 * Cache for getUsingColumns, shared by every caller. Unlike allColumns, it can be replaced
	 * from outside through setUsingColumns, and a null value makes the next getUsingColumns call
	 * rebuild the built-in 23-entry list.
	 */
	static ColumnmodeVO[] usingColumns;

	/**
	 * Returns the active column list: whatever setUsingColumns last stored or, when the field is
	 * null, a freshly built default of 23 entries whose keys all occur in getAllUsableColumns. The
	 * default entries are new ColumnmodeVO objects with the same settings as their counterparts
	 * there, not the same instances, so editing one does not change the other.
	 */
	public static nc.vo.gl.voucher.ColumnmodeVO[] getUsingColumns() {
		// Only null triggers the build. A non-null array of any length, even zero, is returned
		// unchanged.
		if (usingColumns == null) {
			ColumnmodeVO [] cms = null;
			Vector vec = new Vector();
			// Key 301 is index 0, built with the same name and flag values as in
			// getAllUsableColumns.
			ColumnmodeVO cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(301));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000265"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 302 is index 1, matching its position in the full list.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(302));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000413"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 103 is index 2.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(103));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000201"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 108 is index 3 and again the single entry with line wrap set to true.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(108));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000202"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(true));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 322 is index 4.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(322));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000399"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 310 is index 5, the last position where this list and the full list agree.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(310));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000414"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 118 is index 6 here. Keys 128, 127 and 126, which come before it in
			// getAllUsableColumns, are left out.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(118));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000416"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 117 is index 7.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(117));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000417"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 304 is index 8.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(304));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000418"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 305 is index 9.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(305));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000419"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 114 is index 10.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(114));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000420"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 113 is index 11.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(113));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000421"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 107 is index 12.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(107));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000200"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 111 is index 13. Key 125, which sits before it in the full list, is left out
			// here.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(111));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000423"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 112 is index 14.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(112));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000424"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 109 is index 15.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(109));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000171"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 312 is index 16.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(312));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000425"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 119 is index 17.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(119));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000426"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 115 is index 18.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(115));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000427"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 313 is index 19.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(313));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000428"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 120 is index 20.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(120));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000429"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 116 is index 21, the last data key before the row-operation column.
			cm = new ColumnmodeVO();
			cm.setColumnkey(new Integer(116));
			cm.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000430"));
			cm.setColumnwidth(new Integer(60));
			cm.setColumnvisiable(new UFBoolean(true));
			cm.setColumneditable(new UFBoolean(true));
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Key 600 is index 22. It jumps straight past keys 131 to 195, which the full list
			// holds at indices 26 to 63.
			cm = new ColumnmodeVO();//为行操作增加一列
			cm.setColumnkey(new Integer(600));
			cm.setColumnname("行操作");
			// Same width of 120 as the key-600 entry in the full list.
			cm.setColumnwidth(new Integer(120));
			cm.setColumnvisiable(new UFBoolean(true));
			// As in the full list, this is the only entry created non-editable.
			cm.setColumneditable(new UFBoolean(false)); 
			cm.setIslinewrap(new UFBoolean(false));
			cm.setAlignment(new Integer(1));
			cm.setIsfrozen(new UFBoolean(false));
			cm.setDatatype(new Integer(0));
			vec.addElement(cm);
			// Builds an array of exactly 23 entries in append order.
			if (vec.size() > 0) {
				cms = new ColumnmodeVO[vec.size()];
				vec.copyInto(cms);
			}
			// Stores the default so later calls return it until setUsingColumns replaces it.
			usingColumns = cms;
		}
		// Either the default or the array most recently passed to setUsingColumns, returned by
		// reference.
		return usingColumns;
	}
	/**
	 * Replaces the shared using list with the given array reference, so later changes the caller
	 * makes to that array show up in getUsingColumns. Passing null makes the next getUsingColumns
	 * call rebuild the 23-entry default, and passing an array of length zero makes it return that
	 * empty array.
	 */
	public static void setUsingColumns(nc.vo.gl.voucher.ColumnmodeVO[] cms) {
		usingColumns = cms;
	}
}
