/*
 * Builds Excel export data for the vouchers that failed to sync under one contrast key.
 * getVoucherAttributes appends an editable error-message column to the inherited attribute list.
 * getValue fetches the failed vouchers through IVoucherMaintainAPI.syncFailVoucher and stores the
 * preparer map in PrepareSingleton. It then produces one export row per detail line, carrying that
 * line's assistant, cash flow and difference analysis entries.
 */
package nc.ui.gl.voucherlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.ui.gl.excel.ExportDataInfo;
import nc.ui.gl.excel.HSSFWorkbookUtil;
import nc.ui.gl.excel.VoucherExportSubVO;
import nc.ui.gl.util.PrepareSingleton;
import nc.ui.trade.excelimport.InputItem;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherExportForExcelVO;
import nc.vo.gl.pubvoucher.VoucherExportMainTableVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;

import org.apache.commons.lang.StringUtils;

import u8c.pubitf.gl.voucher.IVoucherMaintainAPI;

/**
 * 导出同步失败的凭证，并附带错误信息列
 */
public class EditorAgentForDoubleU extends EditorAgent{
	
	
	private String pk_u8c_contrast;

	public EditorAgentForDoubleU(JComponent parent, String pk_u8c_contrast) {
		super(parent);
		this.pk_u8c_contrast = pk_u8c_contrast;
	}
	
	@Override
    public List<InputItem> getVoucherAttributes() {
		List<InputItem> list = super.getVoucherAttributes();
		VoucherExportItem newItem = new VoucherExportItem();
		newItem.setItemKey("main_m_errmessage");
		newItem.setPos(0);
		// The order equals the count of inherited items, so the error column sorts after all of
		// them.
		newItem.setOrder(list.size());
		newItem.setShow(true);
		newItem.setShowName("错误信息");
		newItem.setTabName(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0",
				"02002003-0221"));
		newItem.setNotNull(false);
		newItem.setEdit(true);
		((List) list).add(newItem);
		
		return list;
		
	}
	
	/**
     * 冲突库获取需要同步失败的凭证，需要将错误信息一同带出
     */
    @Override
    public ExportDataInfo getValue(List<InputItem> exportItems) {
		IVoucherMaintainAPI inf = (IVoucherMaintainAPI) NCLocator.getInstance().lookup(IVoucherMaintainAPI.class.getName());

		VoucherVO[] vouchers = inf.syncFailVoucher(pk_u8c_contrast);
			
		/*
		 * 收集制单人主键，预先查询制单人映射并放入PrepareSingleton
		 */
		List<String> userpkList = new ArrayList<>();
		// Blank preparer keys are skipped and duplicates are kept. An exception on one voucher is
		// logged and the loop continues with the next.
		for (VoucherVO voucher : vouchers) {
			try {
				String pk_prepared = voucher.getPk_prepared();
				if(StringUtils.isNotEmpty(pk_prepared)){
					userpkList.add(voucher.getPk_prepared());
				}

			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		String[] pks = new String[userpkList.size()];
		// The preparer map is placed in the PrepareSingleton before any export row is built.
		Map map = HSSFWorkbookUtil.getPreparedMap(userpkList.toArray(pks));
		PrepareSingleton ps = PrepareSingleton.getInstance();
		ps.setMap(map);
		/*
		 * 调用export主构造类，传递可能需要的数据
		 */
		DetailVO[] detail = null;
		VoucherVO[] voucher = vouchers;		
		VoucherExportMainTableVO main = null;
		List<VoucherExportForExcelVO> exportMainVOs = new ArrayList<VoucherExportForExcelVO>();
		// Each detail line becomes one VoucherExportForExcelVO; a voucher with three detail lines
		// gives three rows, and one with an empty detail array gives none.
		for (int i = 0; i < voucher.length; i++) {
			detail = voucher[i].getDetailS();
			for (int j = 0; j < detail.length; j++) {
				// 现金流量辅助核算表
				VoucherExportSubVO[] cashFlow = null;
				main = new VoucherExportMainTableVO(voucher[i], detail[j],
						detail[j].getAss());
				if(detail[j].getAss()!=null){
					// Assistant entries fill attributes ass_1, ass_2 and so on in array order.
					// Each value joins the check type code, a localized separator and the check
					// value code.
					for (int k = 0; k < detail[j].getAss().length; k++) {
						String assValue = detail[j].getAss()[k]
								.getChecktypecode()
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
										"UPP2002gl55-000322")
								+ detail[j].getAss()[k].getCheckvaluecode();
						main.setAttributeValue("ass_" + (k + 1), assValue);
					}
				}				
				CashflowcaseVO[] cashFlowVOs = detail[j].getCashFlow();
				// When a detail line has no cash flow or difference analysis array, the row gets
				// null for that part instead of an empty array.
				if (cashFlowVOs != null) {
					cashFlow = new VoucherExportSubVO[cashFlowVOs.length];
					for (int k = 0; k < cashFlow.length; k++) {
						cashFlow[k] = new VoucherExportSubVO(cashFlowVOs[k]);
					}
				}
				DiffAnalyzeVO[] diffvos = detail[j].getDiffanalys();
				//差异化辅助核算
				VoucherExportSubVO[] diff = null;
				if(diffvos != null){
					diff = new VoucherExportSubVO[diffvos.length];
					for(int k = 0 ;k < diffvos.length;k++){
						diff[k] = new VoucherExportSubVO(diffvos[k]);
					}
				}
				exportMainVOs.add(new VoucherExportForExcelVO(main, cashFlow,diff));
			}
		}
		ExportDataInfo exportDataInfo = new ExportDataInfo();
		// The rows keep the order of vouchers and, within each voucher, the order of its detail
		// lines.
		exportDataInfo.setExportDatas(exportMainVOs
				.toArray(new VoucherExportForExcelVO[0]));
		return exportDataInfo;
	
		
	}
}
