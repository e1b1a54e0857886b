package nc.ui.gl.assbalance;

import java.util.Vector;

import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Settles the rows of one page of the assistant balance: the closing balance (27-34) from the
 * opening (3-10) and the period's occurrence (11-18), each debit/credit pair netted to one side
 * with its orientation (35 opening, 36 closing: 0 level, 1 debit, 2 credit), then the rows the
 * query's result conditions (zero rows, balance orientation and range) leave out are dropped.
 * A column group holds quantity, amount, auxiliary and local amount, debit (n) before credit
 * (n+4).
 */
public class BlnSbjAssMdlSttl {

	/** The settled rows, or null when none is left. */
	public BalanceSubjAssBSVO[] getSettleedDatas(BalanceSubjAssBSVO[] vos, GlQueryVO qryVO) throws Exception {
		if (vos == null || vos.length == 0)
			return null;
		GlQryFormatVO f = qryVO.getFormatVO();
		double from = f.getBalanceRangeFrom() == null ? 0 : f.getBalanceRangeFrom().doubleValue();
		double to = f.getBalanceRangeTo() == null ? 0 : f.getBalanceRangeTo().doubleValue();
		int orient = f.getBalanceOrient() == 3 ? 0 : f.getBalanceOrient();
		Vector<BalanceSubjAssBSVO> v = new Vector<BalanceSubjAssBSVO>();
		for (BalanceSubjAssBSVO vo : vos) {
			for (int i = 0; i < 8; i++) {
				vo.setValue(11 + i, amount(vo, 11 + i));
				vo.setValue(27 + i, amount(vo, 3 + i).add(amount(vo, 11 + i)));
			}
			boolean noOccur = isZero(vo, 11), noBalance = isZero(vo, 3) && isZero(vo, 27);
			vo.setValue(35, net(vo, 3));
			int endOrient = net(vo, 27);
			vo.setValue(36, endOrient);
			if (noOccur && noBalance ? !f.isShowZeroAmountRec() : noOccur && !f.isShowHasBalanceButZeroOccur())
				continue;
			if (f.getBalanceOrient() != 0 && endOrient != orient)
				continue;
			double end = amount(vo, endOrient == 2 ? 34 : 30).doubleValue();
			if ((from != 0 || to != 0) && (end < from || (to != 0 && end > to)))
				continue;
			v.addElement(vo);
		}
		if (v.isEmpty())
			return null;
		return v.toArray(new BalanceSubjAssBSVO[v.size()]);
	}

	private static UFDouble amount(BalanceSubjAssBSVO vo, int key) {
		Object o = vo.getValue(key);
		return o == null ? UFDouble.ZERO_DBL : new UFDouble(o.toString());
	}

	/** Whether the 8 columns from start are all zero. */
	private static boolean isZero(BalanceSubjAssBSVO vo, int start) {
		for (int i = 0; i < 8; i++)
			if (amount(vo, start + i).doubleValue() != 0)
				return false;
		return true;
	}

	/** Nets the group's debit and credit by its local amounts; answers the orientation. */
	private static int net(BalanceSubjAssBSVO vo, int start) {
		double d = amount(vo, start + 3).sub(amount(vo, start + 7)).doubleValue();
		int orient = d > 0 ? 1 : d < 0 ? 2 : 0;
		for (int i = 0; i < 4; i++) {
			UFDouble diff = amount(vo, start + i).sub(amount(vo, start + 4 + i));
			vo.setValue(start + i, orient == 1 ? diff : UFDouble.ZERO_DBL);
			vo.setValue(start + 4 + i, orient == 2 ? diff.multiply(-1) : UFDouble.ZERO_DBL);
		}
		return orient;
	}
}
