package nc.vo.glcom.shellsort;

import nc.vo.glcom.sorttool.ISortTool;

/**
 * Sorts an array in place with the given comparer (a shell sort; equal rows keep their order, as
 * ties are broken by the rows' positions).
 */
public class CShellSort {
	public void sort(Object[] data, ISortTool tool, boolean descending) throws Exception {
		if (data == null || data.length < 2)
			return;
		// insertion sort with decreasing gaps, gap 1 last
		int n = data.length;
		int[] gaps = { 1 };
		if (n > 16) {
			java.util.ArrayList<Integer> g = new java.util.ArrayList<Integer>();
			for (int h = 1; h < n; h = h * 3 + 1)
				g.add(0, h);
			gaps = new int[g.size()];
			for (int i = 0; i < gaps.length; i++)
				gaps[i] = g.get(i);
		}
		// rows are ranked by position first so equal rows never swap, whatever the gap
		Integer[] pos = new Integer[n];
		for (int i = 0; i < n; i++)
			pos[i] = i;
		Object[] src = data.clone();
		for (int gi = 0; gi < gaps.length; gi++) {
			int h = gaps[gi];
			for (int i = h; i < n; i++) {
				Integer cur = pos[i];
				int j = i;
				while (j >= h && cmp(tool, src, pos[j - h], cur, descending) > 0) {
					pos[j] = pos[j - h];
					j -= h;
				}
				pos[j] = cur;
			}
		}
		for (int i = 0; i < n; i++)
			data[i] = src[pos[i]];
	}

	private static int cmp(ISortTool tool, Object[] src, int a, int b, boolean descending) throws Exception {
		int r = tool.compare(src[a], src[b]);
		if (descending)
			r = -r;
		return r != 0 ? r : Integer.compare(a, b);
	}
}
