/*
 * Prints general-ledger vouchers chosen in the master model. It confirms saving, reads the
 * selected vouchers, shows a print-options dialog, picks a template through a PrintEntry, then
 * screens each voucher and hands it to the entry as a VoucherPrintVO before printing or
 * previewing. A voucher is screened out when it lacks a primary key or when a break-number check
 * finds a gap for its book, year, period and voucher type; answers are cached in breakNo_cache,
 * which each run clears first. Vouchers without details are reloaded by key, and
 * appendCashflowInfo writes a cash-flow summary into each detail's freevalue30 before printing.
 * doOperation keeps its dialog and FIPrintTool across calls, while doOperation2 builds fresh ones
 * each time.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.ui.fi_print.tool.FIPrintTool;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.VoucherPrintDialog;
import nc.ui.gl.voucher.dlg.VoucherPrintDlg;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherPrintVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPrvProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * 凭证打印
 */
public class VoucherPrintOperationModel extends AbstractOperationModel {
	// 断号检查结果缓存，按账簿+年度+期间+凭证类别
	HashMap breakNo_cache = new HashMap();

	/**
	 * Created on the first doOperation call together with printTool and reused afterwards, so
	 * later runs keep the same dialog and the PrintEntry bound to it.
	 */
	private VoucherPrintDlg printdlg;
	/**
	 * Supplies the PrintEntry used by doOperation; its voucher keys are cleared at the start of
	 * each later run and refilled with the vouchers about to print.
	 */
	private FIPrintTool printTool;

	/**
	 * Print path that creates a new VoucherPrintDialog and PrintEntry on every call, so no dialog
	 * state carries over; it always returns null and reports unprintable vouchers in a result
	 * dialog instead.
	 */
	public Object doOperation2() {
		// Clears cached break-number answers so each print run asks the server afresh.
		breakNo_cache.clear();
		getMasterModel().setParameter("stopediting", null);
		String modulecode = (String) getMasterModel().getParameter(
				"modulecode");
		// The template is always looked up under module code 20021005, whatever the master model's
		// parameter held.
		modulecode = "20021005";
		String userid = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		// Asks the master model to confirm saving first; only an explicit false saveflag stops
		// printing, a null flag lets it go on.
		getMasterModel().doOperation("CONFIRMSAVE");
		Boolean isSaved = (Boolean) getMasterModel().getParameter(
				"saveflag");
		if (isSaved != null && !isSaved.booleanValue())
			return null;

		VoucherVO[] vouchers = (VoucherVO[]) getMasterModel().getParameter(
				"selectedvouchers");

		if (vouchers == null || vouchers.length == 0) {
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(),
					"",
					NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000073"));
			return null;
		}

		// These defaults are replaced from the dialog; if the dialog is cancelled nothing prints
		// and the method returns null.
		int m_printsubjlevel = -1;
		int m_printasslevel = -1;
		int m_printmode = 0;
		boolean needpreview = false;

		VoucherPrintDialog printdlg = new VoucherPrintDialog((Container) getMasterModel()
						.getUI());
		if (printdlg.showModal() == UIDialog.ID_OK) {
			m_printsubjlevel = printdlg.getSubjLevel();
			// Summed auxiliary items map to an asslevel of -1, otherwise 0.
			m_printasslevel = printdlg.isSumAss() ? -1
					: 0;

			m_printmode = printdlg.getPrintmode();
			needpreview = printdlg.isNeedPreview();

			Vector falseresult = new Vector();

			// The template ID is keyed by the client's org book, the module code and the current
			// user, with type "2".
			PrintEntry pEntry = new PrintEntry(getMasterModel()
					.getUI());
			// 设置参数
			pEntry.setTemplateID(VoucherDataCenter.getClientPk_orgbook(),
					modulecode, ClientEnvironment.getInstance().getUser()
							.getPrimaryKey(), null, null, "2");
			// 按选中分录逐条拆分打印
			if (m_printmode == 1) {
				// Mode 1 replaces the selection with one single-detail voucher per selected entry
				// of the open voucher, and selects templates by the D_ prefix.
				pEntry.setPreString("D_");
				vouchers = getPrintRequistionVOs();
				if (vouchers == null || vouchers.length == 0) {
					MessageDialog.showHintDlg((Container) getMasterModel()
							.getUI(), "", NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl56", "UPP2002gl56-000018"));
					return null;
				}
			}

			// A negative selectTemplate result means no template was chosen, so printing stops
			// without a message.
			if (pEntry.selectTemplate() < 0)
				return null;
			// Break position of the chosen template, passed to every VoucherPrintVO as its page
			// length.
			int printpagelength = pEntry.getBreakPos();

			// A single voucher is printed or previewed on its own; several are queued as data
			// sources and sent as one job further down.
			if (vouchers.length == 1) {
				// 权限判断
				Boolean ispower = new Boolean(false);
				// When the user has subject permission, details outside that permission are
				// filtered out of the voucher before it is screened.
				ispower = VoucherDataBridge.getInstance().isAccsubjPower(
						vouchers[0], userid);
				// 用户有科目权限
				if (ispower.booleanValue()) {
					vouchers[0] = VoucherDataBridge.getInstance()
							.filterDetailByAccsubjPower(vouchers[0], userid);
				}

				VoucherVO voucher = vouchers[0];
				if (voucher != null) {
					// A voucher with no primary key cannot be printed; it is recorded with failure
					// status 2, carrying the voucher itself for the result dialog.
					if (voucher.getPk_voucher() == null) {
						OperationResultVO rs = new OperationResultVO();
						rs.m_intSuccess = 2;
						rs.m_strPK = voucher.getPk_voucher();
						rs.m_strDescription = (rs.m_strDescription == null ? ""
								: rs.m_strDescription)
								+ NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000074");
						rs.m_userIdentical = voucher;
						falseresult.addElement(rs);
					}
					else if ((voucher
							.getVoucherkind()
							.intValue() != 1)// 凭证类别为1时不检查断号
							&& VoucherDataCenter.isCheckBreakNoBeforePrint(voucher
									.getPk_glorgbook())// 参照无断号规则，打印前检查断号
							&& isExistBreakNo(voucher)) { // 如果存在断号，不能打印
						// Reached only when the voucher kind is not 1, the org book requires the
						// check, and isExistBreakNo reports a gap; the && chain queries the server
						// only after both earlier tests pass.
						OperationResultVO rs = new OperationResultVO();
						rs.m_intSuccess = 2;
						rs.m_strPK = voucher.getPk_voucher();
						rs.m_strDescription = (rs.m_strDescription == null ? ""
								: rs.m_strDescription)
								+ NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000075");
						rs.m_userIdentical = voucher;
						falseresult.addElement(rs);
					}
					else if (voucher.getNumDetails() == 0 && !ispower) {
						try {
							VoucherVO[] tmp_vouchers = VoucherDataBridge
									.getInstance().queryByPks(
											new String[] { voucher
													.getPk_voucher() });
							if (tmp_vouchers != null
									&& tmp_vouchers.length != 0) {
								voucher = tmp_vouchers[0];
							}
							else {
								OperationResultVO rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = voucher.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000076");
								rs.m_userIdentical = voucher;
								falseresult.addElement(rs);
							}
							// If the reloaded voucher still has no details, the method returns at
							// once, before the failure dialog at the end is reached.
							if (voucher.getNumDetails() == 0)
								return null;

							// 从打印模板名称中获取_pxjz标记
							PrintTempletmanageHeaderVO[] printTemplate = pEntry
									.getAllTemplates();
							// Only the first template's name is checked: a name ending in _pxjz
							// sets the print VO's IsPxjz flag, anything else leaves it false.
							UFBoolean ispxjz = UFBoolean.FALSE;
							if (printTemplate != null
									&& printTemplate.length > 0) {
								String tempname = printTemplate[0]
										.getVtemplatename();
								boolean pxjz = tempname.endsWith("_pxjz");
								ispxjz = new UFBoolean(pxjz);
							}
							
							VoucherPrintVO printvo = new VoucherPrintVO();
							printvo.setPrintpagelength(printpagelength);
							printvo.setPrintsubjlevel(m_printsubjlevel);
							printvo.setPrintasslevel(m_printasslevel);
							printvo.setIsPxjz(ispxjz);
							// The cash-flow text is written into the voucher's details before the
							// voucher is attached, so the template sees freevalue30 filled.
							appendCashflowInfo(new VoucherVO[]{voucher});
							printvo.setVoucherVO(voucher);
							pEntry.setDataSource(printvo);
							if (needpreview)
								pEntry.preview();
							else
								pEntry.print();
						}
						catch (Exception e) {
							// Any exception while reloading or printing becomes a failure entry
							// for this voucher instead of ending the run.
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000077");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
					}
					else {
						// 从打印模板名称中获取_pxjz标记
						PrintTempletmanageHeaderVO[] printTemplate = pEntry
								.getAllTemplates();
						// Same template-name test as above: a first template ending in _pxjz gives
						// true.
						UFBoolean ispxjz = UFBoolean.FALSE;
						if (printTemplate != null && printTemplate.length > 0) {
							String tempname = printTemplate[0].getVtemplatename();
							boolean pxjz = tempname.endsWith("_pxjz");
							ispxjz = new UFBoolean(pxjz);
						}
						
						VoucherPrintVO printvo = new VoucherPrintVO();
						printvo.setPrintpagelength(printpagelength);
						printvo.setPrintsubjlevel(m_printsubjlevel);
						printvo.setPrintasslevel(m_printasslevel);
						printvo.setIsPxjz(ispxjz);
						// Cash-flow text is appended for this one voucher just before it is bound
						// to the print VO.
						appendCashflowInfo(new VoucherVO[]{voucher});
						printvo.setVoucherVO(voucher);
						pEntry.setDataSource(printvo);
						if (needpreview)
							pEntry.preview();
						else
							pEntry.print();
					}
				}
			}
			else {
				// voucherpkhm drops duplicate keys before the batch query; voucherhm maps each key
				// to its reloaded voucher for lookup in the loop below.
				HashMap<String, String> voucherpkhm = new HashMap<String, String>();
				HashMap<String, VoucherVO> voucherhm = new HashMap<String, VoucherVO>();

				for (int i = 0; i < vouchers.length; i++) {
					VoucherVO voucher = vouchers[i];
					if (voucher.getPk_voucher() != null)
						voucherpkhm.put(voucher.getPk_voucher(), voucher
								.getPk_voucher());
				}

				VoucherVO[] _tmp_vouchers = null;
				// One batched query reloads all keyed vouchers; if it throws, _tmp_vouchers stays
				// null, every lookup misses and those vouchers are reported as not found.
				try {
					if (voucherpkhm.size() > 0)
						_tmp_vouchers =  VoucherDataBridge.getInstance()
						.queryByPks(voucherpkhm.values().toArray(new String[voucherpkhm.size()]));
				}
				catch (Exception e) {
				}

				for (int i = 0; _tmp_vouchers != null && i < _tmp_vouchers.length; i++) {
					VoucherVO voucherVO = _tmp_vouchers[i];
					voucherhm.put(voucherVO.getPk_voucher(), voucherVO);
				}

				// Same screening as the single-voucher path, but accepted vouchers are only
				// queued; each setDataSource call adds one more voucher to the whole-job print.
				for (int i = 0; i < vouchers.length; i++) {
					// 权限判断
					Boolean ispower = new Boolean(false);
					ispower = VoucherDataBridge.getInstance()
							.isAccsubjPower(vouchers[i], userid);
					// 用户有科目权限
					if (ispower.booleanValue()) {
						vouchers[i] = VoucherDataBridge.getInstance()
								.filterDetailByAccsubjPower(vouchers[i], userid);
					}

					VoucherVO voucher = vouchers[i];
					if (voucher != null) {
						if (voucher.getPk_voucher() == null) {
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000074");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
						else if ((voucher
								.getVoucherkind()
								.intValue() != 1)// 凭证类别为1时不检查断号
								&& VoucherDataCenter.isCheckBreakNoBeforePrint(voucher
								.getPk_glorgbook())// 参照无断号规则，打印前检查断号
								&& isExistBreakNo(voucher)) { // 如果存在断号，不能打印
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000075");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
						else {
							// Only vouchers lacking both details and subject permission take their
							// reloaded copy from voucherhm; others print as they are.
							if (voucher.getNumDetails() == 0 && !ispower) {
								try {
									VoucherVO tmp_vouchers = voucherhm
											.get(voucher.getPk_voucher());
									if (tmp_vouchers == null) {
										OperationResultVO rs = new OperationResultVO();
										rs.m_intSuccess = 2;
										rs.m_strPK = voucher.getPk_voucher();
										rs.m_strDescription = (rs.m_strDescription == null ? ""
												: rs.m_strDescription)
												+ NCLangRes.getInstance()
														.getStrByID(
																"20021005",
																"UPP20021005-000076");
										rs.m_userIdentical = voucher;
										falseresult.addElement(rs);
										// continue skips the print setup, so this voucher is never
										// queued.
										continue;
									}
									voucher = tmp_vouchers;
								}
								catch (Exception e) {
									OperationResultVO rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = voucher.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance()
													.getStrByID("20021005",
															"UPP20021005-000077");
									rs.m_userIdentical = voucher;
									falseresult.addElement(rs);
									continue;
								}
							}
							// 从打印模板名称中获取_pxjz标记
							PrintTempletmanageHeaderVO[] printTemplate = pEntry
									.getAllTemplates();
							UFBoolean ispxjz = UFBoolean.FALSE;
							if (printTemplate != null
									&& printTemplate.length > 0) {
								String tempname = printTemplate[0]
										.getVtemplatename();
								boolean pxjz = tempname.endsWith("_pxjz");
								ispxjz = new UFBoolean(pxjz);
							}
							
							VoucherPrintVO printvo = new VoucherPrintVO();
							printvo.setPrintpagelength(printpagelength);
							printvo.setPrintsubjlevel(m_printsubjlevel);
							printvo.setPrintasslevel(m_printasslevel);
							printvo.setIsPxjz(ispxjz);
							// Here cash-flow info is fetched per voucher, one remote query each.
							appendCashflowInfo(new VoucherVO[]{voucher});
							printvo.setVoucherVO(voucher);
							pEntry.setDataSource(printvo);
						}
					}
				}
				// All queued vouchers go out as one preview or print job.
				if (needpreview)
					pEntry.previewVouchersAsWhole();
				else
					pEntry.printVouchersAsWhole();
			}

			// Failures from either path are shown together after printing; a cancelled dialog or
			// an early return shows none.
			if (falseresult.size() > 0) {
				OperationResultVO[] tmp_falseresultvos = new OperationResultVO[falseresult
						.size()];
				falseresult.copyInto(tmp_falseresultvos);
				OperationResultDialog.showResultMsgDialog((Container) getMasterModel()
						.getUI(), tmp_falseresultvos);
			}
		}
		return null;
	}

	/**
	 * 将选中的分录逐条拆分为单分录凭证
	 * 
	 * @return nc.vo.gl.pubvoucher.VoucherVO[]
	 */
	public nc.vo.gl.pubvoucher.VoucherVO[] getPrintRequistionVOs() {
		// Uses the voucher open in the editor and its selected row indexes; with no rows selected
		// it returns null, which the caller treats as nothing to print.
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter(
				"vouchervo");
		int[] indexes = (int[]) getMasterModel().getParameter(
				"selectedindexes");
		if (indexes == null || indexes.length == 0)
			return null;

		// Each selected detail is cloned, then placed alone in its own clone of the voucher, so
		// three selected rows give three one-detail vouchers.
		DetailVO[] details = new DetailVO[indexes.length];
		for (int i = 0; i < details.length; i++) {
			details[i] = (DetailVO) voucher.getDetail(indexes[i]).clone();
		}

		Vector vecresult = new Vector();
		for (int i = 0; i < details.length; i++) {
			VoucherVO tmpaavo = (VoucherVO) voucher.clone();
			DetailVO tmpdetail = details[i];
			tmpaavo.setDetails(new DetailVO[] { tmpdetail });
			vecresult.addElement(tmpaavo);
		}

		VoucherVO[] result = null;
		// Since indexes is non-empty at this point, the vector always holds at least one voucher
		// and result is not null.
		if (vecresult.size() > 0) {
			result = new VoucherVO[vecresult.size()];
			vecresult.copyInto(result);
		}
		return result;
	}

	/**
	 * Reports whether a gap exists in the numbering, asking the server once per org book, year,
	 * period and voucher type within a run; the cache key is the four values joined with no
	 * separator, so book A, year Y, period 03 and type T give AY03T.
	 */
	public boolean isExistBreakNo(VoucherVO voucher) {
		Boolean r = (Boolean) breakNo_cache.get(voucher.getPk_glorgbook()
				+ voucher.getYear() + voucher.getPeriod()
				+ voucher.getPk_vouchertype());
		if (r == null) {
			try {
				// A remote failure is printed and rethrown as GlBusinessException; the shown
				// callers do not catch it around this check, so it ends the print run.
				r = new Boolean(GLPrvProxy.getRemoteIVoucherquery()
						.isExistBreakNo(voucher).booleanValue());
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
			// Stores the answer so later vouchers with the same book, year, period and type skip
			// the server call.
			breakNo_cache.put(voucher.getPk_glorgbook() + voucher.getYear()
					+ voucher.getPeriod() + voucher.getPk_vouchertype(), r);

		}
		return r.booleanValue();
	}

	/**
	 * Queries the cash-flow cases of every detail of the given vouchers in one remote call and
	 * stores a text summary per detail in freevalue30; details with no case keep their old value.
	 */
	public void appendCashflowInfo(VoucherVO[] vouchers) {
		DetailVO[] details = null;

		Vector v_details = new Vector();
		for (int i = 0; i < vouchers.length; i++) {
			// Gathers the details of all vouchers into one array; with none at all the method
			// returns before querying.
			int detailcount = vouchers[i].getDetails().length;
			if (detailcount > 0) {
				for (int j = 0; j < detailcount; j++)
					v_details.addElement(vouchers[i].getDetails()[j]);
			}
		}

		if (v_details.size() > 0) {
			details = new DetailVO[v_details.size()];
			v_details.copyInto(details);
		}
		else
			return;

		// 设置数字的精度
		GlNumberFormat numberformat = new GlNumberFormat();

		/** query cashflow info * */
		// sql
		String strInCondition = "(";
		// Builds an IN list of quoted detail keys: keys k1 and k2 give ('k1','k2'), with the
		// trailing comma cut before the closing bracket.
		for (int i = 0; i < details.length; i++) {
			strInCondition = strInCondition + "'" + details[i].getPk_detail()
					+ "'" + ",";
		}
		strInCondition = strInCondition
				.substring(0, strInCondition.length() - 1);
		strInCondition = strInCondition + ")";
		// Each row holds the detail key, cash-flow item code, item name and main amount, joining
		// the cash-flow item table to the case table.
		String sql = "select pk_detail,bd_cashflow.cfitemcode,bd_cashflow.cfitemname,moneymain "
				+ "from bd_cashflow,gl_cashflowcase "
				+ "where bd_cashflow.pk_cashflow = gl_cashflowcase.pk_cashflow and pk_detail in "
				+ strInCondition;
		String[][] rtnValue = (String[][]) null;
		// A failed query is only logged; rtnValue stays null, so the loops below change no detail.
		try {
			// query
			rtnValue = CFPubProxy.getRemoteCashFlowCase().queryInData(sql,
					false);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// parse query data
		HashMap cashflowMap = new HashMap();
		// Groups rows by detail key; each entry is code, name and the amount formatted to 2
		// decimals, separated by spaces, so code C01 and name Sales give "C01 Sales " followed by
		// the amount.
		if (rtnValue != null && rtnValue.length > 0)
			for (int i = 0; i < rtnValue.length; i++) {
				if (cashflowMap.get(rtnValue[i][0]) != null) {
					Vector vtemp = (Vector) cashflowMap.get(rtnValue[i][0]);
					vtemp.addElement(rtnValue[i][1]
							+ " "
							+ rtnValue[i][2]
							+ " "
							+ numberformat
									.format(new Double(rtnValue[i][3]), 2));
					cashflowMap.put(rtnValue[i][0], vtemp);
				}
				else {
					Vector vtemp = new Vector();
					vtemp.addElement(rtnValue[i][1]
							+ " "
							+ rtnValue[i][2]
							+ " "
							+ numberformat
									.format(new Double(rtnValue[i][3]), 2));
					cashflowMap.put(rtnValue[i][0], vtemp);
				}
			}
		// add cashflow info to detail
		for (int i = 0; i < details.length; i++) {
			// A detail's entries are joined with semicolons and the last semicolon is cut, so two
			// cases give "A;B".
			if (cashflowMap.get(details[i].getPk_detail()) != null) {
				Vector vtemp = (Vector) cashflowMap
						.get(details[i].getPk_detail());
				String printvalue = "";
				for (int j = 0; j < vtemp.size(); j++) {
					printvalue = printvalue + (String) vtemp.elementAt(j)
							+ ";";
				}
				details[i].setFreevalue30(printvalue.substring(0, printvalue
						.length()
						- 1));
			}
		}

	}

	/**
	 * Operation entry point; it follows doOperation2 but reuses one VoucherPrintDlg and
	 * FIPrintTool across calls, records the printed voucher keys in the tool, and uses the
	 * dialog's output and paper settings.
	 */
	@Override
	public Object doOperation() {
		breakNo_cache.clear();
		getMasterModel().setParameter("stopediting", null);
		String modulecode = (String) getMasterModel().getParameter("modulecode");
		modulecode ="20021005";
		String userid = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		getMasterModel().doOperation("CONFIRMSAVE");
		Boolean isSaved = (Boolean) getMasterModel().getParameter("saveflag");
		if (isSaved != null && !isSaved.booleanValue())
			return null;

		VoucherVO[] vouchers = (VoucherVO[]) getMasterModel().getParameter("selectedvouchers");

		if (vouchers == null || vouchers.length == 0) {
			MessageDialog
					.showErrorDlg(
							(Container) getMasterModel().getUI(),
							"",
							NCLangRes.getInstance().getStrByID("20021005",
									"UPP20021005-000073"));
			return null;
		}

		int m_printsubjlevel = -1;
		int m_printasslevel = -1;
		int m_printmode = 0;
		boolean needpreview = false;

        PrintEntry pEntry = null;
        // First call builds the print tool, sets the template ID on its PrintEntry and binds that
        // entry to a new dialog; later calls reuse them and only clear the keys left from the last
        // run.
        if(printdlg==null){
        	printTool  = new FIPrintTool(getMasterModel().getUI());
        	pEntry = printTool.getPrintEntry();
        	pEntry.setTemplateID(VoucherDataCenter.getClientPk_orgbook(),
    				modulecode, ClientEnvironment.getInstance().getUser()
    						.getPrimaryKey(), null, null, "2");
        	printdlg = new VoucherPrintDlg((Container) getMasterModel().getUI());
        	printdlg.setPrintEntry(pEntry);
        }else{
        	printTool.clearPrimaryKeys();
        	pEntry = printTool.getPrintEntry();
        }
		
		if (printdlg.showModal() == UIDialog.ID_OK) {
			m_printsubjlevel = printdlg.getSubjLevel();
			m_printasslevel = printdlg.isSumAss() ? -1
					: 0;

			m_printmode = printdlg.getPrintmode();
			needpreview = printdlg.isNeedPreview();

			Vector falseresult = new Vector();

			
			// 按选中分录逐条拆分打印
			pEntry.setPreString("");
			// The prefix is reset to empty before this test because the reused PrintEntry may
			// still carry D_ from an earlier split print.
			if (m_printmode == 1) {
				pEntry.setPreString("D_");
				vouchers = getPrintRequistionVOs();
				if (vouchers==null||vouchers.length == 0) {
					MessageDialog.showHintDlg((Container) getMasterModel()
							.getUI(), "", NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl56", "UPP2002gl56-000018"));
					return null;
				}
			}
			
			if (pEntry.selectTemplate() < 0)
				return null;
			int printpagelength = pEntry.getBreakPos();

			// Every voucher's key, null ones included, is handed to the print tool before any
			// screening happens.
			List<String> voucherPks = new ArrayList<>();
            for(VoucherVO voucherVO:vouchers){
                voucherPks.add(voucherVO.getPk_voucher());
            }
            printTool.addVoucherPks(voucherPks.toArray(new String[0]));
			
			// vouchers is non-null here, because an empty split result already returned.
			if (vouchers != null && vouchers.length == 1) {
				// 权限判断
				Boolean ispower = new Boolean(false);
				ispower = VoucherDataBridge.getInstance()
						.isAccsubjPower(vouchers[0], userid);
				// 用户有科目权限
				if (ispower.booleanValue()) {
					vouchers[0] = VoucherDataBridge.getInstance()
							.filterDetailByAccsubjPower(vouchers[0], userid);
				}

				VoucherVO voucher = vouchers[0];
				if (voucher != null) {
					// A voucher is blocked only when its kind is not 1, its book requires the
					// check and a gap exists; the server is asked only after the first two tests
					// pass.
					if ((voucher
							.getVoucherkind()
							.intValue() != 1)// 凭证类别为1时不检查断号
							&& VoucherDataCenter.isCheckBreakNoBeforePrint(voucher
									.getPk_glorgbook())// 参照无断号规则，打印前检查断号
							&& isExistBreakNo(voucher)) { // 如果存在断号，不能打印
						OperationResultVO rs = new OperationResultVO();
						rs.m_intSuccess = 2;
						rs.m_strPK = voucher.getPk_voucher();
						rs.m_strDescription = (rs.m_strDescription == null ? ""
								: rs.m_strDescription)
								+ NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000075");
						rs.m_userIdentical = voucher;
						falseresult.addElement(rs);
					}
					else if (voucher.getNumDetails() == 0 && !ispower) {
						try {
							VoucherVO[] tmp_vouchers = VoucherDataBridge
									.getInstance().queryByPks(
											new String[] { voucher
													.getPk_voucher() });
							if (tmp_vouchers != null
									&& tmp_vouchers.length != 0) {
								voucher = tmp_vouchers[0];
							}
							else {
								OperationResultVO rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = voucher.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000076");
								rs.m_userIdentical = voucher;
								falseresult.addElement(rs);
							}
							// Printing happens only when the voucher has details; a reloaded
							// voucher that still has none is skipped with no failure entry.
							if (voucher.getNumDetails() > 0) {

							// 从打印模板名称中获取_pxjz标记
							PrintTempletmanageHeaderVO[] printTemplate = pEntry
									.getAllTemplates();
							UFBoolean ispxjz = UFBoolean.FALSE;
							if (printTemplate != null
									&& printTemplate.length > 0) {
								String tempname = printTemplate[0]
										.getVtemplatename();
								boolean pxjz = tempname.endsWith("_pxjz");
								ispxjz = new UFBoolean(pxjz);
							}
							
							VoucherPrintVO printvo = new VoucherPrintVO();
							printvo.setPrintpagelength(printpagelength);
							printvo.setPrintsubjlevel(m_printsubjlevel);
							printvo.setPrintasslevel(m_printasslevel);
							printvo.setIsPxjz(ispxjz);
							appendCashflowInfo(new VoucherVO[]{voucher});
							printvo.setVoucherVO(voucher);
							pEntry.setDataSource(printvo);
							// With no print-setting dialog, the entry prints via print(true,
							// false); otherwise the dialog's output setting and the setting
							// dialog's printer paper are used.
							if (needpreview)
								pEntry.preview();
							else if (printdlg.getPrintsetdlg() == null)
								pEntry.print(true, false);
							else
								pEntry.print(printdlg.getPrintoutputsetting(),
										printdlg.getPrintsetdlg()
												.getPrinterPaper(), false);
							}
						}
						catch (Exception e) {
							// Any exception while reloading or printing becomes a failure entry
							// for this voucher instead of ending the run.
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000077");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
					}
					else {
						// 从打印模板名称中获取_pxjz标记
						PrintTempletmanageHeaderVO[] printTemplate = pEntry
								.getAllTemplates();
						UFBoolean ispxjz = UFBoolean.FALSE;
						if (printTemplate != null && printTemplate.length > 0) {
							String tempname = printTemplate[0].getVtemplatename();
							boolean pxjz = tempname.endsWith("_pxjz");
							ispxjz = new UFBoolean(pxjz);
						}
						
						
						VoucherPrintVO printvo = new VoucherPrintVO();
						printvo.setPrintpagelength(printpagelength);
						printvo.setPrintsubjlevel(m_printsubjlevel);
						printvo.setPrintasslevel(m_printasslevel);
						printvo.setIsPxjz(ispxjz);
						appendCashflowInfo(new VoucherVO[]{voucher});
						printvo.setVoucherVO(voucher);
						pEntry.setDataSource(printvo);
						if (needpreview)
							pEntry.preview();
						else if (printdlg.getPrintsetdlg() == null) {
							printdlg.initPrintSetting();
							if(printdlg.getPrintoutputsetting() == null){
								pEntry.print(true, false);
							}else{
								pEntry.print(printdlg.getPrintoutputsetting(),
										printdlg.getPaper(), false);
							}
							
						}	
						else
							pEntry.print(printdlg.getPrintoutputsetting(),
									printdlg.getPaper(), false);
					}
				}
			}
			else {
				// voucherpkhm drops duplicate keys before the batch query; voucherhm maps each key
				// to its reloaded voucher.
				HashMap<String, String> voucherpkhm = new HashMap<String, String>();
				HashMap<String, VoucherVO> voucherhm = new HashMap<String, VoucherVO>();

				for (int i = 0; (vouchers != null) && (i < vouchers.length); i++) {
					VoucherVO voucher = vouchers[i];
					if (voucher.getPk_voucher() != null)
						voucherpkhm.put(voucher.getPk_voucher(), voucher
								.getPk_voucher());
				}

				VoucherVO[] _tmp_vouchers = null;
				// A batch-query failure is kept and rethrown below only for vouchers that need
				// reloading, so each of them gets a failure entry while the rest still print.
				Exception queryError = null;
				try {
					if (voucherpkhm.size() > 0){
						String[] array = voucherpkhm.values().toArray(new String[voucherpkhm.size()]);
						_tmp_vouchers = VoucherDataBridge.getInstance().queryByPks(
										voucherpkhm.values().toArray(new String[voucherpkhm.size()]));
					}
				}
				catch (Exception e) {
					queryError = e;
				}

				for (int i = 0; _tmp_vouchers != null && i < _tmp_vouchers.length; i++) {
					VoucherVO voucherVO = _tmp_vouchers[i];
					voucherhm.put(voucherVO.getPk_voucher(), voucherVO);
				}

				// Same screening as the single-voucher path, but accepted vouchers are only queued
				// with setDataSource for the whole-job print.
				for (int i = 0; (vouchers != null) && (i < vouchers.length); i++) {
					// 权限判断
					Boolean ispower = new Boolean(false);
					ispower = VoucherDataBridge.getInstance()
							.isAccsubjPower(vouchers[i], userid);
					// 用户有科目权限
					if (ispower.booleanValue()) {
						vouchers[i] = VoucherDataBridge.getInstance()
								.filterDetailByAccsubjPower(vouchers[i], userid);
					}

					VoucherVO voucher = vouchers[i];
					if (voucher != null) {
						if (voucher.getPk_voucher() == null) {
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000074");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
						else if ((voucher
								.getVoucherkind()
								.intValue() != 1)// 凭证类别为1时不检查断号
								&& (VoucherDataCenter.isCheckBreakNoBeforePrint(voucher
								.getPk_glorgbook()))// 参照无断号规则，打印前检查断号
								&& isExistBreakNo(voucher)) { // 如果存在断号，不能打印
							OperationResultVO rs = new OperationResultVO();
							rs.m_intSuccess = 2;
							rs.m_strPK = voucher.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ NCLangRes.getInstance().getStrByID(
											"20021005", "UPP20021005-000075");
							rs.m_userIdentical = voucher;
							falseresult.addElement(rs);
						}
						else {
							if (voucher.getNumDetails() == 0 && !ispower) {
								try {
									// Rethrowing the stored query error sends this voucher to the
									// catch block's failure entry.
									if (queryError != null)
										throw queryError;
									VoucherVO tmp_vouchers = voucherhm.get(voucher.getPk_voucher());
									if (tmp_vouchers == null) {
										OperationResultVO rs = new OperationResultVO();
										rs.m_intSuccess = 2;
										rs.m_strPK = voucher.getPk_voucher();
										rs.m_strDescription = (rs.m_strDescription == null ? ""
												: rs.m_strDescription)
												+ NCLangRes.getInstance().getStrByID("20021005",
																					 "UPP20021005-000076");
										rs.m_userIdentical = voucher;
										falseresult.addElement(rs);
										// continue skips the print setup, so a voucher missing
										// from the reload is not queued.
										continue;
									}
									voucher = tmp_vouchers;
								}
								catch (Exception e) {
									OperationResultVO rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = voucher.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID("20021005",
																				 "UPP20021005-000077");
									rs.m_userIdentical = voucher;
									falseresult.addElement(rs);
									continue;
								}
							}
							
							// 从打印模板名称中获取_pxjz标记
							PrintTempletmanageHeaderVO[] printTemplate = pEntry
									.getAllTemplates();
							UFBoolean ispxjz = UFBoolean.FALSE;
							if (printTemplate != null
									&& printTemplate.length > 0) {
								String tempname = printTemplate[0]
										.getVtemplatename();
								boolean pxjz = tempname.endsWith("_pxjz");
								ispxjz = new UFBoolean(pxjz);
							}
							
							VoucherPrintVO printvo = new VoucherPrintVO();
							printvo.setPrintpagelength(printpagelength);
							printvo.setPrintsubjlevel(m_printsubjlevel);
							printvo.setPrintasslevel(m_printasslevel);
							printvo.setIsPxjz(ispxjz);
							// The reloaded voucher is written back into the array so that
							// appendCashflowInfo below reads its details.
							vouchers[i] = voucher;
							printvo.setVoucherVO(voucher);
							pEntry.setDataSource(printvo);
						}
					}
				}
				// Cash-flow info for all vouchers is fetched in one query after queueing, not one
				// query per voucher.
				appendCashflowInfo(vouchers);
				// Queued vouchers print as one job, choosing the printer output the same way as
				// the single path but without the initPrintSetting step.
				if (needpreview)
					pEntry.previewVouchersAsWhole();
				else if (printdlg.getPrintsetdlg() == null)
					pEntry.print(true, false);
				else
					pEntry.print(printdlg.getPrintoutputsetting(), printdlg
							.getPaper(), false);
			}
			// Failures from either path are shown together after printing; a cancelled dialog or
			// an early return shows none.
			if (falseresult.size() > 0) {
				OperationResultVO[] tmp_falseresultvos = new OperationResultVO[falseresult
						.size()];
				falseresult.copyInto(tmp_falseresultvos);
				OperationResultDialog.showResultMsgDialog((Container) getMasterModel()
						.getUI(), tmp_falseresultvos);
			}
		}
		return null;
	}
}
