/*
 * Stand-in for the platform's ModelUtil: helpers of the query model; field groups for the column
 * headers of a cross table.
 */
package nc.vo.pub.querymodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.vo.pub.cquery.FldgroupVO;

public class ModelUtil {
	/**
	 * Header groups over the columns: a column named with parts aˉbˉv (QueryConst.CROSS_SEPERATOR)
	 * goes under the group "aˉb", itself under the group "a". Each group lists its members two
	 * at a time; item1 and item2 hold column indexes (offset + position) or sub-group names, and the
	 * group type tells which: "0" both columns, "1" column then group, "2" group then column, "3"
	 * both groups. Deeper groups come first; the first entry of a top group is flagged "Y".
	 */
	public static FldgroupVO[] makeFldgroups(String[] colNames, int offset) {
		Map<String, List<String>> members = new LinkedHashMap<String, List<String>>();
		Map<String, Set<String>> subgroups = new HashMap<String, Set<String>>();
		for (int i = 0; i < colNames.length; i++) {
			String[] parts = colNames[i].split(QueryConst.CROSS_SEPERATOR);
			String child = String.valueOf(offset + i);
			for (int d = parts.length - 1; d >= 1; d--) {
				String group = join(parts, d);
				if (!members.containsKey(group)) {
					members.put(group, new ArrayList<String>());
					subgroups.put(group, new HashSet<String>());
				}
				if (!members.get(group).contains(child)) {
					members.get(group).add(child);
				}
				if (d < parts.length - 1) {
					subgroups.get(group).add(child);
				}
				child = group;
			}
		}
		List<String> order = new ArrayList<String>(members.keySet());
		Collections.sort(order, new Comparator<String>() {
			public int compare(String a, String b) {
				return depth(b) - depth(a);
			}
		});
		List<FldgroupVO> groups = new ArrayList<FldgroupVO>();
		for (String group : order) {
			List<String> m = members.get(group);
			for (int k = 0; k < m.size(); k += 2) {
				String item1 = m.get(k), item2 = k + 1 < m.size() ? m.get(k + 1) : null;
				boolean g1 = subgroups.get(group).contains(item1), g2 = item2 != null && subgroups.get(group).contains(item2);
				FldgroupVO g = new FldgroupVO();
				g.setGroupname(group);
				g.setItem1(item1);
				g.setItem2(item2);
				g.setGrouptype(g1 ? (g2 ? "3" : "2") : (g2 ? "1" : "0"));
				g.setToplevelflag(k == 0 && depth(group) == 1 ? "Y" : "N");
				groups.add(g);
			}
		}
		return groups.toArray(new FldgroupVO[0]);
	}

	private static String join(String[] parts, int n) {
		StringBuilder b = new StringBuilder(parts[0]);
		for (int i = 1; i < n; i++) {
			b.append(QueryConst.CROSS_SEPERATOR).append(parts[i]);
		}
		return b.toString();
	}

	private static int depth(String group) {
		return group.split(QueryConst.CROSS_SEPERATOR).length;
	}

	/** The row headers of simple cross tables; those are not stood in for. */
	public static String[] getRowHeaders(SimpleCrossVO[] scs) {
		throw new UnsupportedOperationException("simple cross tables of the query engine are not stood in for");
	}
}
