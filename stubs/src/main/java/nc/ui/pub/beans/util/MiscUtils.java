/*
 * Stand-in for the platform's MiscUtils: compares the texts of two values by their bytes (GBK, as
 * the platform does, so Chinese text sorts by its pinyin-ordered codes).
 */
package nc.ui.pub.beans.util;

import java.nio.charset.Charset;

public class MiscUtils {
	public static int compareStringByBytes(Object o1, Object o2) {
		byte[] a = String.valueOf(o1).getBytes(Charset.forName("GBK"));
		byte[] b = String.valueOf(o2).getBytes(Charset.forName("GBK"));
		for (int i = 0; i < a.length && i < b.length; i++)
			if (a[i] != b[i])
				return (a[i] & 0xff) - (b[i] & 0xff);
		return a.length - b.length;
	}
}
