package nc.vo.glcom.inteltool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.vo.glpub.IVoAccess;

/**
 * One run of the summing engine (see nc.vo.glcom.intelvo.CIntelVO).
 */
public class IntelEngine {
	private static final class Group {
		CGenTool.Gen gen;
		int depth;
		IVoAccess acc;
		IVoAccess occ;
		boolean initOnly;
		/** Whether an opening row is in the group. */
		boolean opened;

		/**
		 * Opening rows count only in groups that hold nothing else; so do the rows accumulated
		 * before the range (passed as opening) in the groups below the running one.
		 */
		void add(IVoAccess vo, CSumTool tool, boolean opening) throws Exception {
			opened |= opening;
			if (!opening) {
				if (occ == null)
					occ = (IVoAccess) vo.clone();
				else if (tool != null)
					tool.sum(occ, vo);
			}
			if (tool != null)
				tool.sum(acc, vo);
		}

		IVoAccess row() {
			return initOnly || occ == null ? acc : occ;
		}
		boolean leaf;
		int children;
		List<IVoAccess> slot;
	}

	private final CGenTool gt;
	private final COutputTool ot;
	private final CSumTool sumTool;
	private final CSumTool totalSumTool;
	private final CBalanceTool bal;
	private final int limit;
	private final int up;
	private final boolean detail;
	private final List<List<IVoAccess>> segs = new ArrayList<List<IVoAccess>>();
	private IVoAccess chainPrev = null;

	public IntelEngine(CGenTool genTool, COutputTool outputTool, CSumTool sumTool, CSumTool totalSumTool,
			CBalanceTool balanceTool) {
		gt = genTool != null ? genTool : new CGenTool();
		ot = outputTool != null ? outputTool : new COutputTool();
		if (ot.getGenTool() == null)
			ot.setGenTool(gt);
		this.sumTool = sumTool;
		this.totalSumTool = totalSumTool;
		bal = balanceTool;
		limit = gt.getLimitSumGen();
		up = gt.getUpSumGen() > limit && gt.getUpSumGen() >= 1 ? gt.getUpSumGen() : -1;
		detail = ot.isRequireOutputDetail();
	}

	public Vector run(List<Object> rows) throws Exception {
		List<Group> stack = new ArrayList<Group>();
		IVoAccess total = null;
		for (Object o : rows) {
			IVoAccess vo = (IVoAccess) o;
			List<CGenTool.Gen> path = gt.getPath(vo, false);
			int c = 0;
			while (c < stack.size() && c < path.size() && stack.get(c).gen.sameAs(path.get(c)))
				c++;
			close(stack, c);
			if (c < limit)
				chainPrev = null;
			boolean init = isInit(vo);
			boolean opening = isOpening(vo);
			// With the source rows put out, a row accumulated before the range (its sums go to the
			// opening row) counts only in the running group and those above it, and is not put out.
			boolean before = detail && init && !opening;
			for (int i = 0; i < c; i++) {
				Group g = stack.get(i);
				g.add(vo, sumTool, opening || before && up > 0 && g.depth > up);
				g.initOnly &= init;
			}
			for (int d = c + 1; d <= path.size(); d++) {
				Group g = new Group();
				g.gen = path.get(d - 1);
				g.depth = d;
				g.acc = (IVoAccess) vo.clone();
				g.occ = opening || before && up > 0 && d > up ? null : (IVoAccess) vo.clone();
				g.initOnly = init;
				g.opened = opening;
				g.leaf = d == path.size();
				if (g.gen.level > 0 && !g.gen.lastOfKey && d > limit) {
					g.slot = new ArrayList<IVoAccess>();
					segs.add(g.slot);
				}
				stack.add(g);
			}
			if (totalSumTool != null && !opening) {
				if (total == null) {
					// the total belongs to no group and to no entry: it holds the sums alone, and the
					// org book and company its rows share
					total = (IVoAccess) vo.getClass().getDeclaredConstructor().newInstance();
					totalSumTool.start(total, vo);
					for (int k : bookKeys(vo))
						total.setValue(k, vo.getValue(k));
				} else {
					totalSumTool.sum(total, vo);
					for (int k : bookKeys(vo))
						if (!java.util.Objects.equals(total.getValue(k), vo.getValue(k)))
							total.setValue(k, null);
				}
			}
			if (before)
				continue;
			// An opening row starts the balance run with its own balances, under the opening text.
			if (bal != null && detail) {
				if (!opening)
					bal.balance(vo, chainPrev);
				chainPrev = vo;
			}
			if (opening && detail && ot.getSummaryCol() >= 0 && vo.getValue(ot.getSummaryCol()) == null)
				ot.label(vo, gt.getSortIndex().length - 1, true);
			emit(null, ot.output(vo, true));
		}
		close(stack, 0);
		emit(null, ot.output(null, false));
		if (total != null) {
			AppendVO a = new AppendVO();
			a.m_intSumGen = 0;
			total.setUserData(a);
			balanceOther(total);
			ot.label(total, -1, false);
			emit(null, ot.output(total, false));
		}
		Vector result = new Vector();
		for (List<IVoAccess> seg : segs)
			result.addAll(seg);
		return result;
	}

	private void close(List<Group> stack, int keep) throws Exception {
		// Group and running rows are sums: without a sum tool only source rows and the total go out.
		if (sumTool == null)
			stack.subList(keep, stack.size()).clear();
		while (stack.size() > keep) {
			Group g = stack.remove(stack.size() - 1);
			boolean running = g.depth == up && g.children > 0;
			boolean skipInit = g.initOnly && up > 0 && g.depth > up;
			// an opening group's balance is its own and starts the run of balances
			if (skipInit && !detail && bal != null && g.leaf && g.occ == null)
				chainPrev = g.row();
			if (g.depth > limit && !running && !skipInit) {
				IVoAccess row = makeRow(g, g.row());
				if (bal != null) {
					if (!detail && g.leaf && g.occ == null)
						chainPrev = row;
					else if (!detail && g.leaf) {
						bal.balance(row, chainPrev);
						chainPrev = row;
					} else
						balanceOther(row);
				}
				emit(g.slot, ot.output(row, false));
			}
			if (!stack.isEmpty()) {
				Group parent = stack.get(stack.size() - 1);
				parent.children++;
				// after a group of accumulated rows alone (no opening) no running row goes out
				if (parent.depth == up && !(g.initOnly && (detail || !g.opened))) {
					IVoAccess row = makeRow(parent, (IVoAccess) parent.row().clone());
					if (bal != null)
						balanceOther(row);
					emit(null, ot.output(row, false));
				}
			}
		}
	}

	private void balanceOther(IVoAccess row) throws Exception {
		if (bal == null)
			return;
		if (!bal.usesPrevious())
			bal.balance(row, null);
		else
			bal.copyBalance(row, chainPrev);
	}

	private IVoAccess makeRow(Group g, IVoAccess row) {
		int[] idx = gt.getSortIndex();
		for (int k = g.gen.keyPos + 1; k < idx.length; k++)
			row.setValue(idx[k], null);
		if (g.gen.level > 0)
			row.setValue(g.gen.column, g.gen.value);
		AppendVO a = new AppendVO();
		a.m_intSumGen = g.depth;
		a.m_blnIsInit = g.initOnly && g.opened;
		a.m_blnIsInitSum = g.initOnly && !g.opened;
		row.setUserData(a);
		ot.label(row, g.gen.keyPos, g.initOnly);
		return row;
	}

	private void emit(List<IVoAccess> slot, IVoAccess[] out) {
		if (out == null || out.length == 0)
			return;
		List<IVoAccess> target = slot;
		if (target == null) {
			target = new ArrayList<IVoAccess>();
			segs.add(target);
		}
		for (int i = 0; i < out.length; i++)
			if (out[i] != null)
				target.add(out[i]);
	}

	/** The org book and company columns of a book's row (the balance book's, the sequence book's). */
	private static int[] bookKeys(IVoAccess vo) {
		if (vo instanceof nc.vo.gl.balancebooks.BalanceBSVO)
			return new int[] { 59 };
		if (vo instanceof nc.vo.gl.squencebooks.SquenceVO)
			return new int[] { 17, 21 };
		return new int[0];
	}

	private static boolean isOpening(IVoAccess vo) {
		Object ud = vo.getUserData();
		return ud instanceof AppendVO && ((AppendVO) ud).m_blnIsInit;
	}

	private static boolean isInit(IVoAccess vo) {
		Object ud = vo.getUserData();
		return ud instanceof AppendVO && (((AppendVO) ud).m_blnIsInit || ((AppendVO) ud).m_blnIsInitSum);
	}
}
