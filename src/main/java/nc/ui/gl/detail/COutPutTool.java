/*
 * Post-processes records from the COutputTool base class so that an opening-balance row is
 * repeated for each period that has no records of its own. State in voPre and strPrePeriod carries
 * across output calls, so records must arrive in order. getNextPeriod walks strPeriods, which
 * setPeriod may replace.
 */
package nc.ui.gl.detail;

import java.util.Vector;

import nc.ui.ml.NCLangRes;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

public class COutPutTool extends COutputTool {
	String[] strPeriods = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12" };

	IVoAccess voPre = null;// 期初

	String strPrePeriod = null;// 上一个期间

	public COutPutTool() {
		super();
	}

	/**
	 * 取下一个期间，没有时返回null
	 */
	public String getNextPeriod(String period) throws Exception {

		// The loop stops one short of the end, so the last period and any unlisted one yield null;
		// a null argument throws.
		for (int i = 0; i < strPeriods.length - 1; i++) {

			if (period.equals(strPeriods[i])) {
				return strPeriods[i + 1];
			}
		}

		return null;
	}

	public String getPeriod(IVoAccess vo) throws Exception {

		int iKey = getGenTool().getKey(getGenTool().getUpSumGen());

		return (String) vo.getValue(iKey);
	}

	/**
	 * 取上一个期间，没有时返回null
	 */
	public String getPrevPeriod(String period) throws Exception {

		// The first listed period has no predecessor and yields null.
		for (int i = 1; i < strPeriods.length; i++) {

			if (period.equals(strPeriods[i])) {
				return strPeriods[i - 1];
			}
		}

		return null;
	}

	/**
	 * 对输入的数据进行加工，最后形成符合输出要求的IVoAccess[]
	 * 
	 * @param vo
	 *            输入的数据
	 * @throws Exception
	 */
	@Override
	public IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord)
			throws Exception {

		// 直接调用父类的output()方法，正常情况下，可以得到正确的返回结果。即：
		// 1)当多余加上一个期初的时候，可以返回这个期初的记录
		// 2)在没有多余加一个期初的情况下，返回数据源本身的记录

		// 在这两种情况下，父类对于期初的处理已经比较好了，再进行后续部分的处理
		IVoAccess[] voResult = super.output(vo, isOriginalRecord);

		// 取得期间所在的位置
		int iPeriodKey = getGenTool().getKey(getGenTool().getUpSumGen());

		if (voResult != null && voResult.length != 0) {

			// 第一层会事先进行判断，否则会对结果造成一些影响
			int iSumGen = getGenTool().getSumGen(voResult[0]);

			// 先保存第一笔记录的期间
			if (iSumGen == getGenTool().getUpSumGen() + 1 && voPre == null) {
				// Saves the period of a first-level detail row while no opening row is held, so
				// that a later opening row can be stamped with it.
				strPrePeriod = (String) voResult[0].getValue(iPeriodKey);
			}
			// 父类已经向外输出期初了
			else if (iSumGen == getGenTool().getUpSumGen()
					&& strPrePeriod != null) {
				// The base class has just emitted an opening row, so it is stamped with the saved
				// period. A clone is kept for filling later gaps, and the row is returned
				// unchanged.
				voPre = voResult[0];
				voPre.setValue(iPeriodKey, strPrePeriod);

				// 将期初克隆出来
				voPre = (IVoAccess) voPre.clone();
				return voResult;
			}
		}

		Vector vecResult = new Vector();

		// 通过前面的一系列工作，已经得到了所有的数据，下面通过对他们的操作，形成最后的结果
		if (voPre != null) {

			int iSimGen = getGenTool().getSimilarGen(voPre, vo);

			// 假定一层跳变时不取期初
			String strCurPeriod = "ZZZZ";

			if (iSimGen <= getGenTool().getUpSumGen()) {

				// 合计行不向外输出
				Object exp = voPre.getValue(3);

				if (exp != null
						&& exp.toString().trim().equals(
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000000"))) {
					return voResult;
				}

				// 期初到最后的跳变
				if (iSimGen == getGenTool().getUpSumGen() && voResult != null
						&& voResult.length > 0) {
					strCurPeriod = (String) voResult[0].getValue(iPeriodKey);
				}

				// 期初到当前期间的跳变，进行逻辑处理
				String strNext = getNextPeriod(strPrePeriod);

				// Emits one clone of the opening row for each skipped period. With saved period 03
				// and current period 06 it adds rows for 04 and 05, then stops at 06.
				while (strNext != null && !strNext.equals(strCurPeriod)) {

					voPre.setValue(iPeriodKey, strNext);
					vecResult.addElement(voPre.clone());

					strPrePeriod = strNext;
					strNext = getNextPeriod(strPrePeriod);
				}

				voPre = null;
				strPrePeriod = null;

				// 加入从父类得到的当前记录
				if (voResult != null && voResult.length > 0) {
					vecResult.addElement(voResult[0]);
				}

				// 将结果转换为数组的形式
				voResult = new IVoAccess[vecResult.size()];
				vecResult.copyInto(voResult);
			}
		}

		return voResult;
	}

	public void setPeriod(String[] p_period) {

		strPeriods = p_period;
	}
}
