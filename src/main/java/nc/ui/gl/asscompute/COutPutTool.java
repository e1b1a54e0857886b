/*
 * Extends COutputTool's output so that rows are also produced for periods 01 to 12 that have no
 * data of their own. A row one generation below getUpSumGen records its period in strPrePeriod.
 * The next row at getUpSumGen becomes the template, voPre. When a later record differs at or above
 * that generation, clones of the template are emitted for each period after strPrePeriod up to the
 * current one. The real row follows them, and then the state is cleared.
 */
package nc.ui.gl.asscompute;

import java.util.Vector;

import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

public class COutPutTool extends COutputTool {
	String[] strPeriods = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12" };

	IVoAccess voPre = null;

	String strPrePeriod = null;

	public String getNextPeriod() throws Exception {
		// Returns null after "12" or for a period that is not in the list.
		for (int i = 0; i < strPeriods.length - 1; i++) {
			if (strPrePeriod.equals(strPeriods[i]))
				return strPeriods[i + 1];
		}
		return null;
	}

	/**
	 * @param vo
	 * @return String
	 */
	public String getPeriod(IVoAccess vo) throws Exception {
		int iKey = getGenTool().getKey(getGenTool().getUpSumGen());
		return (String) vo.getValue(iKey);
	}

	/**
	 * @param vo
	 *            nc.vo.glpub.IVoAccess
	 * @return nc.vo.glpub.IVoAccess[]
	 */
	public IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord)
			throws Exception {
		IVoAccess[] voResult = super.output(vo, isOriginalRecord);

		if (voResult == null || voResult.length == 0)
			;
		else {
			int iSumGen = getGenTool().getSumGen(voResult[0]);
			if (iSumGen == getGenTool().getUpSumGen() + 1 && voPre == null) {
				int iPeriodKey = getGenTool().getKey(iSumGen - 1);
				strPrePeriod = (String) voResult[0].getValue(iPeriodKey);

			} else if (iSumGen == getGenTool().getUpSumGen()
					&& strPrePeriod != null) {
				voPre = voResult[0];
				voPre
						.setValue(getGenTool().getKey(getGenTool().getUpSumGen()),
								strPrePeriod);
				// The row returned here carries strPrePeriod as its period, because setValue ran
				// on it before the clone.
				voPre = (IVoAccess) voPre.clone();
				return voResult;
			}
		}

		// 打包前一条记录到该记录之间的待汇总月
		Vector vecResult = new Vector();
		if (voPre == null)
			;
		else {
			int iSimGen = getGenTool().getSimilarGen(voPre, vo);
			// "ZZZZ" matches no period, so unless the current row is at that generation, the loop
			// fills every remaining period through "12". For example, from "03" with a current
			// period of "06", it emits "04" and "05".
			String strCurPeriod = "ZZZZ";
			if (iSimGen > getGenTool().getUpSumGen())
				;
			else {
				// 本期末级合计
				if (iSimGen == getGenTool().getUpSumGen() && voResult != null
						&& voResult.length > 0) {
					int iPeriodKey = getGenTool().getKey(
							getGenTool().getUpSumGen());
					strCurPeriod = (String) voResult[0].getValue(iPeriodKey);
				}
				String strNext = getNextPeriod();
				while (strNext != null && !strNext.equals(strCurPeriod)) {
					voPre.setValue(getGenTool().getKey(getGenTool().getUpSumGen()), strNext);
					vecResult.addElement(voPre.clone());
					strPrePeriod = strNext;
					strNext = getNextPeriod();
				}

				voPre = null;
				strPrePeriod = null;

				if (voResult != null && voResult.length > 0)
					vecResult.addElement(voResult[0]);
				voResult = new IVoAccess[vecResult.size()];
				vecResult.copyInto(voResult);
			}
		}
		return voResult;
	}
}
