/*
 * Adapts the query results of three general-ledger report screens to IQueryExternalAdjust, so an
 * external adjuster can read the rows and write adjusted rows back. Each instance comes from one
 * of the three static factory overloads, which fixes typecode: 1 for BalancebookUI with rows
 * queried in advance, 2 for TriAccbookUI and 3 for BalanceSubjAssUI. Reads go through
 * getQueryResult for type 1 and getQueryResultIAccess for types 2 and 3. Writes go through the
 * matching setQueryResult overload, which puts the rows into the screen's table and redraws it
 * with the stored qryVO; any other type code gives null or does nothing.
 */
package nc.ui.gl.accbookextend;

import nc.bs.logging.Logger;
import nc.itf.gl.extquery.IQueryExternalAdjust;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.gl.balancebooks.BalancebookUI;
import nc.ui.gl.triaccbooks.TriAccbookUI;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.ValueObject;

/**
 * 查询结果外部调整：按 typecode 区分余额表(1)、三栏账(2)、辅助余额表(3)。
 */
public class AccbookQueryAdjust implements IQueryExternalAdjust {
	/**
	 * Stays -1 when no factory is used; with -1 every read returns null and every write does
	 * nothing.
	 */
	private int typecode = -1;
	GlQueryVO qryVO = null;
	private BalanceBSVO[] qryedData = null;
	BalancebookUI balancebookui = null;
	BalanceSubjAssUI balanceAssUi;
	TriAccbookUI tribookui;

	public AccbookQueryAdjust() {
		super();
	}

	/**
	 * Type 1 is the only path that stores qryedData, and getQueryResult later returns exactly that
	 * array.
	 */
	public static IQueryExternalAdjust factory(BalanceBSVO[] qryedData, GlQueryVO qryVO, BalancebookUI balancebookui) {
		AccbookQueryAdjust adjust = new AccbookQueryAdjust();
		adjust.setQryedData(qryedData);
		adjust.setQryVO(qryVO);
		adjust.setBalancebookui(balancebookui);
		adjust.setTypecode(1);
		return adjust;
	}


	/**
	 * Type 2 keeps no rows here; they are read from the screen's table model when asked for.
	 */
	public static IQueryExternalAdjust factory(GlQueryVO qryVO, TriAccbookUI tribookui) {
		AccbookQueryAdjust adjust = new AccbookQueryAdjust();
		adjust.setQryVO(qryVO);
		adjust.setTribookui(tribookui);
		adjust.setTypecode(2);
		return adjust;
	}

	/**
	 * Type 3 also reads its rows from the screen's table model, at the time getQueryResultIAccess
	 * is called.
	 */
	public static IQueryExternalAdjust factory(GlQueryVO qryVO, BalanceSubjAssUI balanceAssUi) {
		AccbookQueryAdjust adjust = new AccbookQueryAdjust();
		adjust.setQryVO(qryVO);
		adjust.setBalanceAssUi(balanceAssUi);
		adjust.setTypecode(3);
		return adjust;
	}

	public Object[] getQueryContext() {
		return null;
	}

	public nc.vo.pub.ValueObject[] getQueryResult() {
		if (typecode == 1) {
			// Returns the array passed to the type-1 factory, cast through Object, or null if that
			// factory received null.
			return (ValueObject[]) (Object) getQryedData();
		} else
			return null;
	}

	public IVoAccess[] getQueryResultIAccess() {
		// Reads whatever the three-column book's data model holds when called, not a snapshot
		// taken at construction.
		if (typecode == 2)
			return tribookui.getModel().getDataModel().getData();
		if (typecode == 3) {
			// The table model's data is cast through Object to IVoAccess[], so its runtime element
			// type must fit IVoAccess.
			return (IVoAccess[]) (Object) balanceAssUi.getM_TableModel().getData();
		}
		return null;
	}

	public void setQueryResult(IVoAccess[] adjsutResult) {
		if (typecode == 2) {
			// When the screen has no data model, the rows are dropped, but refresh below still
			// runs with a null model.
			TableDataModel tablemodel = tribookui.getModel().getDataModel();
			if (tablemodel != null) {
				tablemodel.setData(adjsutResult);
			}
			try {
				// A failed redraw is logged and shown as an error dialog on the screen instead of
				// being thrown to the adjuster.
				tribookui.refresh(tablemodel, qryVO);
			} catch (Exception e) {
				Logger.error(e);
				MessageDialog.showErrorDlg(tribookui, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000066"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000067"));
			}
		}
		if (typecode == 3) {
			try {
				// Type 3 wraps the rows in a new TableDataModel rather than reusing the screen's
				// model, then hands it over together with the query.
				TableDataModel model = new TableDataModel();
				model.setData(adjsutResult);
				balanceAssUi.setTableData(model, qryVO);
			} catch (Exception e) {
				Logger.error(e);
				MessageDialog.showErrorDlg(balanceAssUi, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000066"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000067"));
			}

		}

	}


	public void setQueryResult(nc.vo.pub.ValueObject[] adjsutResult) {
		// Only type 1 acts here; the cast needs the runtime array to be a BalanceBSVO[], otherwise
		// a ClassCastException is thrown.
		if (typecode == 1) {
			// 设置表格数据,现在暂时不判断是否有数据
			balancebookui.setTableData((BalanceBSVO[]) adjsutResult, qryVO);

		}
	}


	public void setQueryVO() {
	}
	/**
	 * Returns null whatever qryVO holds; the stored query is read through getQryVO.
	 */
	public GlQueryVO getQueryVO() {
		return null;
	}
	/**
	 * 返回 qryedData。
	 * @return BalanceBSVO[]
	 */
	public BalanceBSVO[] getQryedData() {
		return qryedData;
	}
	/**
	 * 设置 qryedData。
	 * @param qryedData qryedData 要设置的 qryedData。
	 */
	public void setQryedData(BalanceBSVO[] qryedData) {
		this.qryedData = qryedData;
	}
	/**
	 * 返回 qryVO。
	 * @return GlQueryVO
	 */
	public GlQueryVO getQryVO() {
		return qryVO;
	}
	/**
	 * 设置 qryVO。
	 * @param qryVO qryVO 要设置的 qryVO。
	 */
	public void setQryVO(GlQueryVO qryVO) {
		this.qryVO = qryVO;
	}
	/**
	 * 返回 typecode。
	 * @return int
	 */
	public int getTypecode() {
		return typecode;
	}
	/**
	 * 设置 typecode。
	 * @param typecode typecode 要设置的 typecode。
	 */
	public void setTypecode(int typecode) {
		this.typecode = typecode;
	}
	/**
	 * 返回 balancebookui。
	 * @return BalancebookUI
	 */
	public BalancebookUI getBalancebookui() {
		return balancebookui;
	}
	/**
	 * 设置 balancebookui。
	 * @param balancebookui balancebookui 要设置的 balancebookui。
	 */
	public void setBalancebookui(BalancebookUI balancebookui) {
		this.balancebookui = balancebookui;
	}

	public TriAccbookUI getTribookui() {
		return tribookui;
	}
	public void setTribookui(TriAccbookUI tribookui) {
		this.tribookui = tribookui;
	}

	public BalanceSubjAssUI getBalanceAssUi() {
		return balanceAssUi;
	}
	public void setBalanceAssUi(BalanceSubjAssUI balanceAssUi) {
		this.balanceAssUi = balanceAssUi;
	}
}
