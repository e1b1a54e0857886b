/*
 * Converts imported spreadsheet rows into general-ledger vouchers and exports vouchers selected in
 * the list view back into spreadsheet rows. getInputItems defines the column keys: header columns
 * prefixed "main_", entry columns, nine "ass_" assistant columns, and two sub-tables with the
 * table codes "cashflow" and "diff". The import methods read those same keys back.
 * convertToVoucherVOByObj builds a voucher header from a row and adds that row as the first entry,
 * and convertToVoucherVOByObjDetail appends later rows to an existing voucher. Both go through
 * convertToDetailVo, which resolves codes and names against data caches and raises
 * BusinessException on bad input. Export reloads the selected vouchers by primary key and flattens
 * each entry into one row, and save stores the voucher given to setValue.
 */
package nc.ui.gl.voucherlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Logger;
import nc.itf.trade.excelimport.ImportableInfo;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.FreeValueDataCache;
import nc.ui.gl.datacache.OrgBookDataCache;
import nc.ui.gl.excel.ExportDataInfo;
import nc.ui.gl.excel.HSSFWorkbookUtil;
import nc.ui.gl.excel.IImportableEditor;
import nc.ui.gl.excel.VoucherExportSubVO;
import nc.ui.gl.util.PrepareSingleton;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.trade.business.HYPubBO_Client;
import nc.ui.trade.excelimport.InputItem;
import nc.uif.pub.exception.UifException;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherExportForExcelVO;
import nc.vo.gl.pubvoucher.VoucherExportMainTableVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.BDInfoDataCache;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ExtendedAggregatedValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.cmenu.GlorgbookExtVO;

import org.apache.commons.lang.StringUtils;

public class EditorAgent implements IImportableEditor {

	private HashMap<String, VoucherVO> voucherMap = new HashMap<String, VoucherVO>();

	private int currentIndex = 0;
	/**
	 * Owner of the confirmation dialog in convertToVoucherVOByObj and the component that
	 * getValue(List) casts to ListView, so export needs it to be a ListView; the no-argument
	 * constructor leaves it null.
	 */
	private JComponent parent;
	/**
	 * Held only for callers through setSetValueEx and getSetValueEx; nothing in this class reads
	 * it.
	 */
	private Exception setValueEx = null;
	/**
	 * Flag kept for callers through isCanSave and setCanSave; no method here checks it.
	 */
	private boolean canSave = false;

	public EditorAgent() {
		super();
	}

	public EditorAgent(JComponent parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void addNew() {
	}

	@Override
	public void cancel() {
	}

	public ImportableInfo getImportableInfo() {
		return null;
	}

	/**
	 * Column order is header, entry, assistant, then cash flow and diff. The first three share
	 * position 0 with consecutive orders 1–5, 6–61 and 62–70. Cash flow and diff are position 1
	 * and are numbered from 1 within their own table codes.
	 */
	@Override
	public List<InputItem> getInputItems() {
		List<InputItem> list = new ArrayList<InputItem>();
		list.addAll(getVoucherAttributes());
		list.addAll(getVoucherDetailVOAttributes());
		list.addAll(getVoucherAssVOAttributes());
		list.addAll(getVoucherCashFlowVOAttributes());
		list.addAll(getVoucherDiffVOAttributes());
		return list;
	}

	@Override
	public ExportDataInfo getValue(List<InputItem> exportItems) {
		// The parent must be a ListView, otherwise this cast throws ClassCastException.
		ListModel listmodel = ((ListView) getJComponent()).getListModel();
		List<String> voucherpkList = new ArrayList<String>();
		int[] selectIndex = listmodel.getCurrentIndexs();
		for (int i = 0; i < selectIndex.length; i++) {
			// A selected row whose voucher cannot be read is logged and skipped, so this list can
			// be shorter than the selection.
			try {
				voucherpkList.add(listmodel.getVoucherVO(selectIndex[i]).getPk_voucher());
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}

		List<String> userpkList = new ArrayList<String>();
		// Second pass over the same selection for preparer keys; its skips are independent of the
		// first pass, so the two lists need not line up index by index.
		for (int i = 0; i < selectIndex.length; i++) {
			try {
				userpkList.add(listmodel.getVoucherVO(selectIndex[i]).getPk_prepared());
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}

		// 设置每个凭证的查询制单人Map
		String[] pks = new String[userpkList.size()];
		// The preparer map is published through the PrepareSingleton instance before any export
		// row is built below.
		Map map = HSSFWorkbookUtil.getPreparedMap(userpkList.toArray(pks));
		PrepareSingleton ps = PrepareSingleton.getInstance();
		ps.setMap(map);

		// getVoucherVOs returns vouchers in the order of the keys passed in, or null when none are
		// found; the loop condition below handles the null.
		VoucherVO[] vouchers = getVoucherVOs(voucherpkList.toArray(new String[0]));
		DetailVO[] detail = null;
		VoucherExportMainTableVO main = null;

		List<VoucherExportForExcelVO> exportMainVOs = new ArrayList<VoucherExportForExcelVO>();
		// Each entry becomes one export row. For example, vouchers with 3 and 2 entries give 5
		// rows, ordered by selection and then by entry.
		for (int i = 0; vouchers != null && i < vouchers.length; i++) {
			detail = vouchers[i].getDetailS();
			for (int j = 0; j < detail.length; j++) {

				VoucherExportSubVO[] cashFlow = null;

				main = new VoucherExportMainTableVO(vouchers[i], detail[j], detail[j].getAss());
				CashflowcaseVO[] cashFlowVOs = detail[j].getCashFlow();
				// cashFlow stays null for an entry without cash flow rows, and diff below does the
				// same, so a row can carry null sub-arrays.
				if (cashFlowVOs != null) {
					cashFlow = new VoucherExportSubVO[cashFlowVOs.length];
					for (int k = 0; k < cashFlow.length; k++) {
						cashFlow[k] = new VoucherExportSubVO(cashFlowVOs[k]);
					}
				}

				DiffAnalyzeVO[] diffvos = detail[j].getDiffanalys();
				VoucherExportSubVO[] diff = null;
				if (diffvos != null) {
					diff = new VoucherExportSubVO[diffvos.length];
					for (int k = 0; k < diffvos.length; k++) {
						diff[k] = new VoucherExportSubVO(diffvos[k]);
					}
				}

				exportMainVOs.add(new VoucherExportForExcelVO(main, cashFlow, diff));
			}
		}

		ExportDataInfo exportDataInfo = new ExportDataInfo();
		// An empty selection yields an empty array, not null.
		exportDataInfo.setExportDatas(exportMainVOs.toArray(new VoucherExportForExcelVO[0]));
		return exportDataInfo;
	}

	@Override
	public void save() throws Exception {
		// Only a VoucherVO passed earlier to setValue is saved; a null value or any other type
		// makes this a no-op.
		Object value = this.getValue();
		if (value != null && value instanceof VoucherVO) {
			VoucherDataBridge.getInstance().save((VoucherVO) value, new Boolean(true));
		}
	}

	@Override
	public void setValue(Object obj) {
		this.obj = obj;
	}

	/**
	 * Value handed over through setValue and read back by getValue() and save.
	 */
	private Object obj;

	public Object getValue() {
		return obj;
	}

	/**
	 * Builds one entry from a parsed row. The parent VO carries the header, entry and "ass_"
	 * columns, and the "cashflow" and "diff" tables carry the sub-rows. mainVoucherVo supplies the
	 * date, book and org, and this method may set its cash-flow-modified flag. Any bad code, name
	 * or amount ends in a BusinessException.
	 */
	public DetailVO convertToDetailVo(VoucherVO mainVoucherVo, Object obj) throws Exception {
		StringBuffer errorMessage = new StringBuffer();
		ExtendedAggregatedValueObject aggvo = (ExtendedAggregatedValueObject) obj;
		CircularlyAccessibleValueObject detail = aggvo.getParentVO();
		String voucherKey = "";
		String[] detailRowCodes = detail.getAttributeNames();

		for (int i = 0; i < detailRowCodes.length; i++) {
			if (detailRowCodes[i].startsWith("main_")) {
				voucherKey += detail.getAttributeValue(detailRowCodes[i]);
			}
		}

		// There is no null check here, so the row's book code must name an existing book.
		// convertToVoucherVOByObj rejects unknown codes first, but rows appended through
		// convertToVoucherVOByObjDetail reach this line directly.
		String accountbookpk = OrgBookDataCache.getInstance().getorgbookByCode(detail.getAttributeValue("main_m_pk_glorgbook").toString()).getPrimaryKey();
		// 加入分录的信息
		DetailVO detailVo = new DetailVO();
		// This reflective pass copies every non-blank plain detail column into the bean. The explicit
		// setters below run afterwards, so their values override anything set here.
		for (int i = 0; i < detailRowCodes.length; i++) {
			// Header columns, the attachment and voucher-kind columns (header fields) and the
			// "ass_" columns (parsed further down) are skipped. Null cells keep the bean's
			// default.
			if (detailRowCodes[i].startsWith("main_") || detailRowCodes[i].equals("m_attachment") || detailRowCodes[i].equals("m_voucherkind")
					|| detailRowCodes[i].startsWith("ass_") || detail.getAttributeValue(detailRowCodes[i]) == null) {
				continue;
			}

			// VoucherAttributeConverte turns the text into the type of the DetailVO property with
			// the same name before it is set.
			BeanHelper.setProperty(detailVo, detailRowCodes[i], VoucherAttributeConverte.getConvertData(detail.getAttributeValue(detailRowCodes[i]).toString(),
					detailRowCodes[i], VoucherAttributeConverte.getDetailVoucherClass()));
		}

		// A missing subject code and an unknown one (below) produce the same localized message.
		if (detail.getAttributeValue("m_accsubjcode") == null) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0272") + System.getProperty("line.separator"));
			throw new BusinessException(errorMessage.toString());
		}

		AccsubjVO subjVo = AccsubjDataCache.getInstance().getAccsubjVOByCode(accountbookpk, detail.getAttributeValue("m_accsubjcode").toString());
		if (subjVo == null) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0272") + System.getProperty("line.separator"));
			throw new BusinessException(errorMessage.toString());
		}

		detailVo.setPk_accsubj(subjVo.getPk_accsubj());
		// The stored subject code comes from the resolved subject's parent VO, not from the cell
		// text.
		detailVo.setAccsubjcode(subjVo.getAccsubjParentVO().getSubjcode());
		String CurrtypePK = null;
		// Any failure while resolving the currency name, and an unknown name, is replaced by this
		// fixed message, and the original exception is dropped.
		try {
			CurrtypePK = java.util.Objects.requireNonNull(VoucherExportImportConvert.getCurrtypePKByName(detail.getAttributeValue("m_pk_currtype").toString()));
		} catch (Exception e1) {
			throw new BusinessException("币种输入不正确，请确认后再次录入！");
		}
		detailVo.setPk_currtype(CurrtypePK);
		// Prepared date and book come from the header, so every entry of a voucher shares them.
		detailVo.setPrepareddate(mainVoucherVo.getPrepareddate());
		detailVo.setExplanation(getValueNotNull(detail.getAttributeValue("m_explanation")));
		detailVo.setDebitamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_debitamount"))));
		detailVo.setCreditamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_creditamount"))));
		detailVo.setLocalcreditamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_localcreditamount"))));
		detailVo.setLocaldebitamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_localdebitamount"))));
		detailVo.setPk_glorgbook(mainVoucherVo.getPk_glorgbook());
		detailVo.setFracdebitamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_fracdebitamount"))));
		detailVo.setFraccreditamount(new UFDouble(getValueNotNull(detail.getAttributeValue("m_fraccreditamount"))));
		detailVo.setExcrate2(new UFDouble(getValueNotNull(detail.getAttributeValue("m_excrate2"))));
		detailVo.setExcrate1(new UFDouble(getValueNotNull(detail.getAttributeValue("m_excrate1"))));
		detailVo.setPrice(new UFDouble(getValueNotNull(detail.getAttributeValue("m_price"))));
		detailVo.setDebitquantity(new UFDouble(getValueNotNull(detail.getAttributeValue("m_debitquantity"))));
		detailVo.setCreditquantity(new UFDouble(getValueNotNull(detail.getAttributeValue("m_creditquantity"))));

		// Price check: the debit quantity is tested first, and the credit quantity only when the
		// debit quantity is zero; when both are zero nothing is checked. For example, price 2.5 ×
		// debit quantity 4 = 10 must compare equal to a debit amount of 10, and 9.99 fails. The
		// comparison is exact, with no tolerance.
		UFDouble m_debitquantity = detailVo.getDebitquantity();
		UFDouble m_creditquantity = detailVo.getCreditquantity();
		boolean isCorrect = true;
		if (m_debitquantity.compareTo(UFDouble.ZERO_DBL) != 0) {
			UFDouble debitAmount = detailVo.getPrice().multiply(m_debitquantity);
			if (debitAmount.compareTo(detailVo.getDebitamount()) != 0) {
				isCorrect = false;
			}
		} else if (m_creditquantity.compareTo(UFDouble.ZERO_DBL) != 0) {
			UFDouble creditAmount = detailVo.getPrice().multiply(m_creditquantity);
			if (creditAmount.compareTo(detailVo.getCreditamount()) != 0) {
				isCorrect = false;
			}
		}
		if (!isCorrect) {
			throw new BusinessException("单价*数量不等于金额");
		}

		// Free items 1 and 2 are stored as raw text when the cell is not blank.
		Object assInfo = detail.getAttributeValue("m_free1");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			detailVo.setFree1(assInfo.toString());
		}

		assInfo = detail.getAttributeValue("m_free2");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			detailVo.setFree2(assInfo.toString());
		}

		// 辅助核算银行账号
		assInfo = detail.getAttributeValue("m_bankaccount");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			// A failed bank-account lookup is only logged, so the field stays unset and the row
			// still imports.
			try {
				detailVo.setBankaccount(AccessorManager.getAccessor("00010000000000000096", "2", detailVo.getPk_glorgbook()).getDocByCode(assInfo.toString()).getPk());
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		// 辅助核算结算方式
		assInfo = detail.getAttributeValue("m_checkstyle");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			// Unlike the bank account, the settlement-style and free-item-3 lookups are not
			// wrapped, so their exceptions propagate and fail the row.
			detailVo.setCheckstyle(AccessorManager.getAccessor("00010000000000000007", "2", detailVo.getPk_glorgbook()).getDocByCode(assInfo.toString())
					.getPk());
		}
		// 辅助核算供应商
		assInfo = detail.getAttributeValue("m_free3");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			detailVo.setFree3(AccessorManager.getAccessor("ARAPAA00000000002M9Z", "2", detailVo.getPk_glorgbook()).getDocByCode(assInfo.toString()).getPk());
		}

		// 支票
		assInfo = detail.getAttributeValue("m_checkno");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			detailVo.setCheckno(assInfo.toString());
		}
		// 支票日期
		assInfo = detail.getAttributeValue("m_checkdate");
		if (assInfo != null && !StringUtils.isEmpty(assInfo.toString())) {
			// The check date text is parsed by UFDate.
			detailVo.setCheckdate(new UFDate(assInfo.toString()));
		}

		// The org is copied only when the header has one.
		if (mainVoucherVo.getPk_glorg() != null) {
			detailVo.setPk_glorg(mainVoucherVo.getPk_glorg());
		}
		// Null when the row has no cash flow table.
		CircularlyAccessibleValueObject[] cashFlows = aggvo.getTableVO("cashflow");
		aggvo.getTableCodes();
		if (cashFlows != null) {
			CashflowcaseVO[] cashFlowVos = new CashflowcaseVO[cashFlows.length];
			for (int i = 0; i < cashFlowVos.length; i++) {
				cashFlowVos[i] = new CashflowcaseVO();
				// The flag cell is parsed as an Integer; a blank cell becomes "" through
				// getValueNotNull and then throws NumberFormatException.
				cashFlowVos[i].setCashflowFlag(new Integer(getValueNotNull(cashFlows[i].getAttributeValue("m_flag"))));
				cashFlowVos[i].setCashflowcode(getValueNotNull(cashFlows[i].getAttributeValue("cashflowCode")));
				cashFlowVos[i].setCashflowName(getValueNotNull(cashFlows[i].getAttributeValue("cashflowName")));
				// The company key comes from the login environment, not from the row's book.
				String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
				String pk_cashFlow = VoucherExportImportConvert.getInstance().getCashFlowPkByCode(pk_corp, cashFlowVos[i].getCashflowcode());
				cashFlowVos[i].setPk_cashflow(pk_cashFlow);

				cashFlowVos[i].setMoney(new UFDouble(getValueNotNull(cashFlows[i].getAttributeValue("m_money"))));
				cashFlowVos[i].setMoneymain(new UFDouble(getValueNotNull(cashFlows[i].getAttributeValue("m_moneymain"))));
				cashFlowVos[i].setMoneyass(new UFDouble(getValueNotNull(cashFlows[i].getAttributeValue("m_moneyass"))));
				cashFlowVos[i].setPk_glorgbook(detailVo.getPk_glorgbook());
				// Cash flow currency is resolved by name like the entry currency, but without its
				// null check or replacement message.
				String cfcurr = VoucherExportImportConvert.getCurrtypePKByName(getValueNotNull(cashFlows[i].getAttributeValue("cashflowcurr")));
				cashFlowVos[i].setM_pk_currtype(cfcurr);
			}
			// An empty cashflow table leaves the entry without cash flow. For a cash or bank
			// subject, checkIsCashBankSubj adds an error that is thrown at the end of this method;
			// otherwise the header is marked as having modified cash flow.
			if (cashFlowVos.length > 0) {
				detailVo.setCashFlow(cashFlowVos);
				if (checkIsCashBankSubj(detailVo, errorMessage)) {
					mainVoucherVo.setHasCashflowModified(true);
				}
			}
		}

		CircularlyAccessibleValueObject[] diffs = aggvo.getTableVO("diff");
		if (diffs != null) {
			DiffAnalyzeVO[] diffVos = new DiffAnalyzeVO[diffs.length];
			for (int i = 0; i < diffs.length; i++) {
				DiffAnalyzeVO diff = new DiffAnalyzeVO();
				Object objCode = diffs[i].getAttributeValue("mainitemcode");
				// Each diff row needs an item code; null or "" rejects the whole row.
				if (objCode == null || objCode.equals("")) {
					throw new BusinessException("差异分析项目编码不能为空");
				}
				diff.setAmount(new UFDouble(getValueNotNull(diffs[i].getAttributeValue("amount"))));
				diff.setMainitemcode(getValueNotNull(diffs[i].getAttributeValue("mainitemcode")));
				diff.setMainitemname(getValueNotNull(diffs[i].getAttributeValue("mainitemname")));
				String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
				diff.setPk_corp(pk_corp);
				diff.setPk_accountbook(detailVo.getPk_glorgbook());
				diff.setPk_accasoa(detailVo.getPk_accsubj());
				diff.setCurrtype(detailVo.getPk_currtype());
				String direct = "";
				// Direction follows the local debit amount: non-zero gives 借 and anything else
				// gives 贷, so an entry with both sides zero is treated as credit.
				if (UFDouble.ZERO_DBL.compareTo(detailVo.getLocaldebitamount()) != 0) {
					direct = "借";
				} else {
					direct = "贷";
				}
				diff.setDirect(direct);
				DiffanalysisVO[] fvo = null;
				try {
					// 单引号转义，避免编码拼入查询条件后改变语句
					fvo = (DiffanalysisVO[]) HYPubBO_Client.queryByCondition(DiffanalysisVO.class, "vcode = '" + diff.getMainitemcode().replace("'", "''") + "'");
				} catch (UifException e) {
					// The UifException is rethrown unchecked with only its message.
					throw new BusinessRuntimeException(e.getMessage());
				}
				// When the query returns records, the first one supplies the item key and name;
				// when it returns null, both stay unset.
				if (fvo != null) {
					diff.setMainitem(fvo[0].getPk_diffanaly());
					diff.setAssid(fvo[0].getVname());
				}
				diffVos[i] = diff;
			}
			detailVo.setDiffanalys(diffVos);
		}
		List<AssVO> assVoList = new ArrayList<AssVO>();
		AccsubjVO account = AccsubjDataCache.getInstance().getAccsubjVOByPK(detailVo.getPk_glorgbook(), detailVo.getPk_accsubj(), detailVo.getYear(), detailVo.getPeriod());
		HashMap<String, SubjassVO> accassMap = new HashMap<String, SubjassVO>();
		if ((account.getSubjass() != null) && (account.getSubjass().size() > 0)) {
			SubjassVO ass = null;
			for (Iterator itor = account.getSubjass().iterator(); itor.hasNext();) {
				ass = (SubjassVO) itor.next();
				accassMap.put(ass.getPk_bdinfo(), ass);
			}
		}

		for (int i = 0; i < detailRowCodes.length; i++) {
			// Each "ass_" column holds one assistant pair as "type name" separator "value code",
			// optionally followed by three spaces and more text.
			if (detailRowCodes[i].startsWith("ass_")) {
				AssVO tempAss = new AssVO();
				// The column is read by detailRowCodes[i]; a blank value adds no assistant entry.
				String value = getValueNotNull(detail.getAttributeValue(detailRowCodes[i]));
				if (value != null && !value.trim().equals("")) {
					// The localized separator is used when the value contains it, otherwise ":".
					// For example, "Dept:D01   Sales" splits into type name "Dept" and "D01
					// Sales", and the split on three spaces yields code "D01".
					String sSplit = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000322");
					if (!value.contains(sSplit)) {
						sSplit = ":";
					}

					// The type name is looked up under the voucher's org first and then under the
					// login company; if neither finds it, the row fails with the name in the
					// message.
					BdinfoVO itemVO = BDInfoDataCache.getInstance().getBDPKByName(mainVoucherVo.getPk_glorg(), value.split(sSplit)[0]);
					if (itemVO == null) {
						String pkcorp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
						itemVO = BDInfoDataCache.getInstance().getBDPKByName(pkcorp, value.split(sSplit)[0]);
					}
					if (itemVO == null) {
						String bdinfoName = value.split(sSplit)[0];
						throw new BusinessException("档案名称:" + bdinfoName + ",在U8C中没有该名称的基本档案，请检查是否填写错误");
					}
					tempAss.setPk_Checktype(itemVO.getPk_bdinfo());
					tempAss.setChecktypecode(itemVO.getBdcode());
					tempAss.setChecktypename(itemVO.getBdname());

					BddataVO valuedata = null;
					try {
						// With no text after the separator (for example "Dept:"), split drops the
						// trailing empty part and index 1 throws, which is reported as an empty
						// assistant value.
						String assvalue = value.split(sSplit)[1];
						if (assvalue == null) {
							throw new BusinessException("辅助核算不能为空");
						}
						String asscode = assvalue.split("   ")[0];
						valuedata = AccessorManager.getAccessor(itemVO.getPk_bdinfo(), "2", detailVo.getPk_glorgbook()).getDocByCode(asscode);
					} catch (ArrayIndexOutOfBoundsException e) {
						throw new BusinessException("辅助核算不能为空");
					}
					// When no document matches the code, the whole text after the separator (for
					// example "D01   Sales") is stored as the value code, with no key or name.
					if (valuedata != null) {
						tempAss.setPk_Checkvalue(valuedata.getPk());
						tempAss.setCheckvaluecode(valuedata.getCode());
						tempAss.setCheckvaluename(valuedata.getName().toString());
					} else {
						tempAss.setCheckvaluecode(value.split(sSplit)[1]);
					}
					assVoList.add(tempAss);
				}
			}
		}

		if (assVoList.size() > 0) {
			detailVo.setAss(assVoList.toArray(new AssVO[0]));
			// The assistant id is derived from the full set of assistant entries, and only when at
			// least one exists.
			String assID = FreeValueDataCache.getInstance().getIdByAssvos(detailVo.getAss());
			detailVo.setAssid(assID);
		}
		// Errors gathered along the way, such as the cash-subject message from
		// checkIsCashBankSubj, are thrown here after the entry has been built.
		if (errorMessage != null && StringUtils.isNotEmpty(errorMessage.toString())) {

			throw new BusinessException(errorMessage.toString());
		}

		return detailVo;
	}

	/**
	 * 取当前登录环境的会计期间
	 * 
	 * @param year
	 * @return
	 * @throws Exception
	 */
	private String getPeriod(String year) throws Exception {

		// The year argument is ignored; the result is always the login environment's account
		// month.
		return ClientEnvironment.getInstance().getAccountMonth();

	}

	/**
	 * 包含现金、银行科目或者现金等价物
	 * 
	 * @param detailVo
	 * @param errorMessage
	 * @return
	 * @throws Exception
	 */
	private boolean checkIsCashBankSubj(DetailVO detailVo, StringBuffer errorMessage) throws Exception {

		// Year and month come from the login book and environment, not from the entry's own date,
		// so the subject is read as of the current login period.
		String curYear = ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodYear().toString();
		String period = getPeriod(curYear);
		AccsubjVO subjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(detailVo.getPk_glorgbook(), detailVo.getPk_accsubj(), curYear, period);

		// A non-zero cash/bank flag appends the message and returns false; a zero flag returns
		// true with no message.
		if (subjvo.getCashbankflag().intValue() != 0) {
			errorMessage.append("现金科目、银行科目以及现金等价物不允许进行现金流量分析" + System.getProperty("line.separator"));
			return false;
		}
		return true;
	}

	/**
	 * 获得object的非空值
	 * 
	 * @param value
	 * @return
	 */
	private String getValueNotNull(Object value) {
		// Null becomes "" so callers can trim or parse without a null check; any other value uses
		// toString.
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	/**
	 * Adds one more row to an existing voucher. The row's header cells are not applied again; the
	 * entry takes the voucher's own book, date and org. getDetailS must return a non-null array.
	 * The index stored on the entry is 1-based, so curr 0 becomes 1.
	 */
	public VoucherVO convertToVoucherVOByObjDetail(VoucherVO voucherVo, Object obj, int curr) throws Exception {
		DetailVO convertToDetailVo = convertToDetailVo(voucherVo, obj);
		convertToDetailVo.setCurrentDetailVOIndex(curr + 1);
		DetailVO[] oldDetailVos = voucherVo.getDetailS();
		List<DetailVO> detailList = new ArrayList<DetailVO>();
		for (int i = 0; i < oldDetailVos.length; i++) {
			detailList.add(oldDetailVos[i]);
		}
		detailList.add(convertToDetailVo);
		voucherVo.setDetailS(detailList.toArray(new DetailVO[0]));
		return voucherVo;
	}

	/**
	 * Concatenates the "main_" cell values in attribute-name order with no separator, so rows with
	 * equal header cells get equal keys. For example, "B01", "T" and "12" give "B01T12", and a
	 * null cell contributes the text "null".
	 */
	public String getVoucherKey(Object obj) {
		ExtendedAggregatedValueObject aggvo = (ExtendedAggregatedValueObject) obj;
		CircularlyAccessibleValueObject detail = aggvo.getParentVO();
		String voucherKey = "";
		String[] detailRowCodes = detail.getAttributeNames();
		for (int i = 0; i < detailRowCodes.length; i++) {
			if (detailRowCodes[i].startsWith("main_")) {
				voucherKey += detail.getAttributeValue(detailRowCodes[i]);
			}
		}
		return voucherKey;
	}

	/**
	 * Gives the header labels in brackets followed by the row's "main_" values, each value
	 * followed by "、". The last "、" is then replaced by "]", so values A and 1 give
	 * "[labels][A、1]".
	 */
	public String getErrorMessageTitle(Object obj) {
		StringBuffer rtMessage = new StringBuffer();
		rtMessage.append("[" + NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "UCMD1-000045") + "、" + NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000479")
				+ "、" + NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000475") + "、" + NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000661") + "、"
				+ NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000669") + "]");
		ExtendedAggregatedValueObject aggvo = (ExtendedAggregatedValueObject) obj;
		CircularlyAccessibleValueObject detail = aggvo.getParentVO();
		rtMessage.append("[");
		String[] detailRowCodes = detail.getAttributeNames();
		for (int i = 0; i < detailRowCodes.length; i++) {
			if (detailRowCodes[i].startsWith("main_")) {
				rtMessage.append(detail.getAttributeValue(detailRowCodes[i])).append("、");
			}
		}
		rtMessage.replace(rtMessage.length() - 1, rtMessage.length(), "]");
		return rtMessage.toString();
	}

	/**
	 * Builds a new voucher from a row that starts a voucher: header fields are resolved and
	 * checked first, then the row itself is converted into the first entry.
	 */
	public VoucherVO convertToVoucherVOByObj(Object obj) throws Exception {
		ExtendedAggregatedValueObject aggvo = (ExtendedAggregatedValueObject) obj;
		CircularlyAccessibleValueObject detail = aggvo.getParentVO();
		String voucherKey = "";
		String[] detailRowCodes = detail.getAttributeNames();
		for (int i = 0; i < detailRowCodes.length; i++) {
			if (detailRowCodes[i].startsWith("main_")) {
				voucherKey += detail.getAttributeValue(detailRowCodes[i]);
			}
		}

		StringBuffer errorMessage = new StringBuffer();
		VoucherVO mainVoucherVo = null;
		mainVoucherVo = new VoucherVO();
		// New imported vouchers are flagged as having modified entries.
		mainVoucherVo.setDetailmodflag(UFBoolean.TRUE);
		String accountbookpk = null;
		if (detail.getAttributeValue("main_m_pk_glorgbook") != null) {
			GlorgbookVO bookvo = OrgBookDataCache.getInstance().getorgbookByCode(detail.getAttributeValue("main_m_pk_glorgbook").toString());
			accountbookpk = (bookvo == null ? null : bookvo.getPrimaryKey());
		}
		// Book, preparer and voucher-type errors are collected into one buffer and thrown together
		// further down.
		if (accountbookpk == null) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0264") + System.getProperty("line.separator"));
		}
		mainVoucherVo.setPk_glorgbook(accountbookpk);
		// The client environment's "pk_glorgbook" value must be a GlorgbookExtVO; its key is the
		// book the row is compared against.
		String curAccountBookPk = ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// The prompt comes before the header errors are thrown. Unless the dialog returns Yes, this
		// method returns null and no voucher is built, so callers must handle a null result.
		if (accountbookpk != null && !accountbookpk.equals(curAccountBookPk)) {
			int num = MessageDialog.showYesNoDlg(parent, "导入提示", "导入凭证的主体账簿与当前公司主体账簿不一致，是否继续导入？");
			if (num != MessageDialog.ID_YES) {
				return null;
			}
		}

		BddataVO userVO = null;
		if (detail.getAttributeValue("main_pk_prepared") != null) {
			// The preparer is looked up by name, not by code.
			userVO = AccessorManager.getAccessor("00010000000000000030").getDocByName(detail.getAttributeValue("main_pk_prepared").toString());
		}
		if (userVO == null) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0265") + System.getProperty("line.separator"));
		}
		// This sets the preparer name for now; it is replaced by the resolved user key further
		// down.
		mainVoucherVo.setPk_prepared(getValueNotNull(detail.getAttributeValue("main_pk_prepared")));
		// 是否有差异
		if (detail.getAttributeValue("isdifflag") != null) {
			if (detail.getAttributeValue("isdifflag").toString().equals("Y")) {
				mainVoucherVo.setIsdifflag(new UFBoolean(true));
			} else if (detail.getAttributeValue("isdifflag").toString().equals("N")) {
				mainVoucherVo.setIsdifflag(new UFBoolean(false));
			} else {
				mainVoucherVo.setIsdifflag(null);
			}
		}
		// 附件
		if (detail.getAttributeValue("m_attachment") != null) {
			// Attachment and voucher-kind cells must hold numeric strings, or the cast and
			// parseInt throw.
			mainVoucherVo.setAttachment(Integer.parseInt((String) detail.getAttributeValue("m_attachment")));
		}
		// 凭证类别
		if (detail.getAttributeValue("m_voucherkind") != null) {
			mainVoucherVo.setVoucherkind(Integer.parseInt((String) detail.getAttributeValue("m_voucherkind")));
		}

		Object voucherType = detail.getAttributeValue("main_m_pk_vouchertype");
		String pk_voucherType = null;
		if (voucherType != null) {
			try {
				// A failed voucher-type lookup is logged and then reported as a missing type by
				// the check below.
				pk_voucherType = VoucherExportImportConvert.getVoucherTypePKByCode(accountbookpk, voucherType.toString());
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		mainVoucherVo.setPk_vouchertype(pk_voucherType);
		if (StringUtils.isEmpty(pk_voucherType)) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0266") + System.getProperty("line.separator"));
		}
		// All header errors are reported in one message; for example, an unknown book and an
		// unknown type give two lines.
		if (errorMessage != null && StringUtils.isNotEmpty(errorMessage.toString())) {

			throw new BusinessException(errorMessage.toString());
		}

		// 主表属性处理
		// 凭证号
		if (detail.getAttributeValue("main_m_no") != null) {
			try {
				// An unparsable number is logged and the voucher number is left unset.
				mainVoucherVo.setNo(Integer.parseInt(detail.getAttributeValue("main_m_no").toString()));
			} catch (Exception e) {
				Logger.error("导入凭证时，获取凭证号出错，将重新生成凭证号。");
				Logger.error(e.getMessage(), e);
			}
		}
		// 期间
		UFDate preparedDate = new UFDate(detail.getAttributeValue("main_m_prepareddate").toString());
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(mainVoucherVo.getPk_glorgbook());
		calendar.setDate(preparedDate);
		mainVoucherVo.setPrepareddate(preparedDate);

		mainVoucherVo.setYear(calendar.getYearVO().getPeriodyear());
		mainVoucherVo.setPeriod(calendar.getMonthVO().getMonth());

		String adjustMonth = (String) detail.getAttributeValue("free6");
		// check 调整期间
		if (adjustMonth != null && adjustMonth.endsWith("A")) {
			// 制单日期须为所在会计月的最后一天
			UFDate endDate = calendar.getMonthVO().getEnddate();
			if (!preparedDate.equals(endDate)) {
				errorMessage.append("调整期凭证制单日期要为调整期间的最后一天");
				throw new BusinessException(errorMessage.toString());
			}

			// 获得所有调整期间
			AccperiodmonthVO[] adjustMonths = calendar.getAdjustMonthVOsOfCurrentYear();
			boolean exitsAjust = isExitsAdjustMonth(adjustMonth, adjustMonths);
			if (!exitsAjust) {
				errorMessage.append("不存在该调整期");
				throw new BusinessException(errorMessage.toString());
			}
			// 检查调整期间 所在的会计月 和 制单日期 所在的会计月一样
			String month = calendar.getMonthVO().getMonth();
			if (!adjustMonth.equals(month + "A")) {
				errorMessage.append("检查调整期和该制单日期所在的会计月不匹配");
				throw new BusinessException(errorMessage.toString());
			}

			// An adjustment voucher keeps the period code in free1, takes voucher kind 1 and
			// modify flag "NYY".
			mainVoucherVo.setFree1(detail.getAttributeValue("free6").toString());
			mainVoucherVo.setVoucherkind(1);// 凭证类别1
			mainVoucherVo.setModifyflag("NYY");// 调整期调整凭证标志“NYY”
		}
		// When neither the voucher-kind cell nor an adjustment period has set the kind, it
		// defaults to 0.
		if (mainVoucherVo.getVoucherkind() == null) {
			mainVoucherVo.setVoucherkind(0);
		}
		// 不是调整期
		if (adjustMonth == null || !adjustMonth.endsWith("A")) {
			mainVoucherVo.setModifyflag("YYY");// 非调整期“YYY”
		}
		// 凭证系统
		mainVoucherVo.setPk_system("GL");
		// 是否作废
		mainVoucherVo.setDiscardflag(UFBoolean.FALSE);
		// 制单人
		String userPK = userVO.getPk();
		if (userPK == null || userPK.trim().equals("")) {
			errorMessage.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("gl20111017public_0", "02002001-0074"));
		}
		mainVoucherVo.setPk_prepared(userPK);
		// 摘要
		mainVoucherVo.setExplanation(getValueNotNull(detail.getAttributeValue("m_explanation")));

		// The header must be complete by this point, since convertToDetailVo reads its date, book
		// and org.
		DetailVO convertToDetailVo = convertToDetailVo(mainVoucherVo, obj);

		// A new VoucherVO must return a non-null entry array here; the result has exactly one
		// entry.
		DetailVO[] oldDetailVos = mainVoucherVo.getDetailS();
		List<DetailVO> detailList = new ArrayList<DetailVO>();
		for (int i = 0; i < oldDetailVos.length; i++) {
			detailList.add(oldDetailVos[i]);
		}
		detailList.add(convertToDetailVo);
		mainVoucherVo.setDetailS(detailList.toArray(new DetailVO[0]));
		return mainVoucherVo;
	}

	/**
	 * Exact string match of the given code against each adjustment month's code; a null code or a
	 * null or empty list gives false.
	 */
	private boolean isExitsAdjustMonth(String ajustMonth, AccperiodmonthVO[] adjustMonths) {
		if (adjustMonths == null || adjustMonths.length == 0) {
			return false;
		}
		for (AccperiodmonthVO adjustMonth : adjustMonths) {
			String month = adjustMonth.getMonth();
			if (ajustMonth != null && ajustMonth.equals(month)) {
				return true;
			}
		}
		return false;
	}

	public boolean isCanSave() {
		return canSave;
	}

	public void setCanSave(boolean canSave) {
		this.canSave = canSave;
	}

	/**
	 * Header columns get the "main_" prefix, which getVoucherKey, getErrorMessageTitle and
	 * convertToDetailVo filter on. itemKey and showNames are parallel arrays of five and give
	 * orders 1–5.
	 */
	public List<InputItem> getVoucherAttributes() {

		List<InputItem> list = new ArrayList<InputItem>();
		VoucherExportItem newItem = null;
		String[] itemKey = { "m_pk_glorgbook", "m_pk_vouchertype", "m_no", "pk_prepared", "m_prepareddate" };
		String[] showNames = { NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000159"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000479"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000475"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000661"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000669") };
		for (int i = 0; i < itemKey.length; i++) {
			newItem = new VoucherExportItem();
			newItem.setItemKey("main_" + itemKey[i]);
			newItem.setPos(0);
			newItem.setOrder(i + 1);
			newItem.setShow(true);
			newItem.setShowName(showNames[i]);
			newItem.setTabName(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0221"));
			newItem.setNotNull(false);
			newItem.setEdit(true);

			list.add(newItem);
		}

		return list;
	}

	private List<InputItem> getVoucherDetailVOAttributes() {
		List<InputItem> list = new ArrayList<InputItem>();
		VoucherExportItem newItem = null;
		String[] itemKey = null;
		String[] showNames = null;

		// 56 keys parallel to 56 names below; a key added without a name at the same index makes
		// the loop throw ArrayIndexOutOfBoundsException. Most keys are read back by
		// convertToDetailVo, and free6, isdifflag, m_voucherkind and m_attachment are read by the
		// header conversion.
		itemKey = new String[] { "m_explanation", "m_accsubjcode", "m_accsubjname", "m_pk_currtype", "m_debitamount", "m_localdebitamount", "m_price", "m_debitquantity",
				"m_creditquantity", "m_creditamount", "m_localcreditamount", "m_fracdebitamount", "m_fraccreditamount", "m_checkno", "m_checkdate", "m_free1", "m_free2", "free6",
				"m_bankaccount", "m_free3", "m_checkstyle", "m_excrate2", "m_excrate1", "isdifflag", "m_voucherkind", "m_attachment", "m_freevalue1", "m_freevalue2", "m_freevalue3",
				"m_freevalue4", "m_freevalue5", "m_freevalue6", "m_freevalue7", "m_freevalue8", "m_freevalue9", "m_freevalue10", "m_freevalue11", "m_freevalue12", "m_freevalue13",
				"m_freevalue14", "m_freevalue15", "m_freevalue16", "m_freevalue17", "m_freevalue18", "m_freevalue19", "m_freevalue20", "m_freevalue21", "m_freevalue22", "m_freevalue23",
				"m_freevalue24", "m_freevalue25", "m_freevalue26", "m_freevalue27", "m_freevalue28", "m_freevalue29", "m_freevalue30" };

		showNames = new String[] { NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0002185"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003072"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003069"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0001755"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0222"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0223"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000741"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000343"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003856"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0226"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0227"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0270"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0271"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003245"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003252"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0002791"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0002792"), "调整期间", NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0004117"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003020"), NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0003249"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000424"), NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000423"),
				NCLangRes.getInstance().getStrByID("2002gl55", "UPP2002gl55-000320"), NCLangRes.getInstance().getStrByID("20021010", "UPT20021010-000119"),
				NCLangRes.getInstance().getStrByID("20021010", "UC000-0004144"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "1",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "2", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "3",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "4", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "5",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "6", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "7",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "8", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "9",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "10", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "11",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "12", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "13",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "14", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "15",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "16", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "17",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "18", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "19",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "20", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "21",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "22", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "23",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "24", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "25",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "26", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "27",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "28", NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "29",
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0273") + "30" };

		for (int i = 0; i < itemKey.length; i++) {
			newItem = new VoucherExportItem();
			newItem.setItemKey(itemKey[i]);
			newItem.setPos(0);
			// Offset by the five header columns, so entry columns run from order 6 to 61.
			newItem.setOrder(i + 1 + getVoucherAttributes().size());
			newItem.setShow(true);
			newItem.setShowName(showNames[i]);
			newItem.setTabName(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0221"));
			newItem.setNotNull(false);
			newItem.setEdit(true);

			list.add(newItem);
		}

		return list;
	}

	private List<InputItem> getVoucherAssVOAttributes() {
		List<InputItem> list = new ArrayList<InputItem>();
		VoucherExportItem newItem = null;
		// Nine assistant columns; the "ass_" prefix is what makes convertToDetailVo parse them as
		// assistant pairs.
		String[] itemKey = { "ass_1", "ass_2", "ass_3", "ass_4", "ass_5", "ass_6", "ass_7", "ass_8", "ass_9" };
		String[] showNames = { NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0232"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0233"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0234"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0235"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0236"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0237"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0260"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0261"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0262") };
		for (int i = 0; i < itemKey.length; i++) {
			newItem = new VoucherExportItem();
			newItem.setItemKey(itemKey[i]);
			newItem.setPos(0);
			// Offset by 5 header and 56 entry columns, so these take orders 62 to 70.
			newItem.setOrder(i + 1 + getVoucherAttributes().size() + getVoucherDetailVOAttributes().size());
			newItem.setShow(true);
			newItem.setShowName(showNames[i]);
			newItem.setTabName(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0221"));
			newItem.setNotNull(false);
			newItem.setEdit(true);

			list.add(newItem);
		}
		return list;
	}

	private List<InputItem> getVoucherCashFlowVOAttributes() {
		List<InputItem> list = new ArrayList<InputItem>();
		VoucherExportItem newItem = null;
		// These keys and the table code "cashflow" must match what convertToDetailVo reads from
		// getTableVO("cashflow").
		String[] itemKey = { "m_flag", "cashflowcurr", "m_money", "m_moneymain", "m_moneyass", "cashflowName", "cashflowCode" };
		String[] showNames = { NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0370"), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "UCMD1-000581"),
				CurrTypeConst.CURRTYPE(), CurrTypeConst.LOC_CURRTYPE(), CurrTypeConst.AUX_CURRTYPE(), NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0238"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0239") };
		for (int i = 0; i < itemKey.length; i++) {
			newItem = new VoucherExportItem();
			newItem.setItemKey(itemKey[i]);
			newItem.setPos(1);
			newItem.setOrder(i + 1);
			newItem.setShow(true);
			newItem.setShowName(showNames[i]);
			newItem.setNotNull(false);
			newItem.setTabCode("cashflow");
			newItem.setTabName(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0240"));
			newItem.setEdit(true);

			list.add(newItem);
		}

		return list;
	}

	private List<InputItem> getVoucherDiffVOAttributes() {
		List<InputItem> list = new ArrayList<InputItem>();
		VoucherExportItem newItem = null;
		// These keys and the table code "diff" must match the diff sub-table read in
		// convertToDetailVo.
		String[] itemKey = { "amount", "mainitemname", "mainitemcode" };
		String[] showNames = { "本币金额", "差异分析项目名称", "差异分析项目编码" };
		for (int i = 0; i < itemKey.length; i++) {
			newItem = new VoucherExportItem();
			newItem.setItemKey(itemKey[i]);
			newItem.setPos(1);
			newItem.setOrder(i + 1);
			newItem.setShow(true);
			newItem.setShowName(showNames[i]);
			newItem.setNotNull(false);
			newItem.setTabCode("diff");
			newItem.setTabName("差异分析");
			newItem.setEdit(true);

			list.add(newItem);
		}
		return list;
	}

	/**
	 * 根据pk_voucher获取凭证对象
	 * 
	 * @param pk_vouchers
	 * @return
	 */
	private VoucherVO[] getVoucherVOs(String[] pk_vouchers) {
		try {
			// Results from the bridge are indexed by voucher key so they can be returned in the
			// caller's order.
			VoucherVO[] vouchers = VoucherDataBridge.getInstance().queryByPks(pk_vouchers);
			HashMap<String, VoucherVO> tmp_map = new HashMap<String, VoucherVO>();
			if (vouchers != null) {
				for (int i = 0; i < vouchers.length; i++) {
					if (vouchers[i] != null) {
						tmp_map.put(vouchers[i].getPk_voucher(), vouchers[i]);
					}
				}
			}

			// 按传入的主键顺序还原
			Vector<VoucherVO> vv = new Vector<VoucherVO>();
			// Keys with no loaded voucher are skipped; a key given twice yields that voucher
			// twice.
			for (int i = 0; i < pk_vouchers.length; i++) {
				if (tmp_map.get(pk_vouchers[i]) != null) {
					vv.addElement(tmp_map.get(pk_vouchers[i]));
				}
			}

			VoucherVO[] rr = null;
			// Null, not an empty array, when nothing was found.
			if (vv.size() > 0) {
				rr = new VoucherVO[vv.size()];
				vv.copyInto(rr);
			}
			return rr;
		} catch (Exception e) {
			// The original exception is logged and replaced by an unchecked one carrying a
			// localized message.
			Logger.error(e.getMessage(), e);
			throw new RuntimeException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000487"));
		}
	}

	/**
	 * Returns the parent given to the constructor, which is null after the no-argument
	 * constructor.
	 */
	public JComponent getJComponent() {
		return this.parent;
	}

	/**
	 * @param setValueEx
	 *            the setValueEx to set
	 */
	public void setSetValueEx(Exception setValueEx) {
		this.setValueEx = setValueEx;
	}

	/**
	 * @return the setValueEx
	 */
	public Exception getSetValueEx() {
		return setValueEx;
	}
}
