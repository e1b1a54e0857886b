/*
 * Runs the difference analysis for the voucher on the card. It collects the subject keys of the
 * detail rows and asks PxjzAccsubjCheckUtil which of them fall into four type groups. It opens
 * DiffAnalyzeUI for the voucher, with the module code of the enclosing VoucherToftPanel, only when
 * at least one group is present. When no row has a subject, or no group is present, it shows a
 * warning and returns null. After the UI is built, the master model gets the voucher back with
 * saveflag false and isNoChanged true.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.vouchercard.DiffAnalyzeUI;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.vo.pub.MapList;

public class DiffAnalysisOperationModel extends AbstractOperationModel{
	
		@Override
		public Object doOperation() {
			Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
			if (isInSum != null && isInSum) {
				return null;
			}

			getMasterModel().setParameter("stopediting", null);
			VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
			// A voucher without an accounting book key stops with a RuntimeException before any
			// detail is examined.
			String pk_glorgbook = voucher.getPk_glorgbook();
			if(pk_glorgbook==null){
				throw new RuntimeException("请选择核算账簿!");
			}
			String pk_corp =voucher.getPk_corp();
			DetailVO[] details = voucher.getDetails();
			if (details == null) {
				return null;
			}
			Map<String,List<String>> cwTypeSubj = new HashMap<String, List<String>>();
			// A set, so a subject used on several rows is sent once; rows without a subject are
			// left out.
			Set<String> accsubjSets = new HashSet<String>();
			for(DetailVO detail :details){
				if(detail.getPk_accsubj()!=null){
					accsubjSets.add(detail.getPk_accsubj());
				}
			}
			if(accsubjSets.size()==0){
				MessageDialog.showWarningDlg((Container) getMasterModel().getUI(), "提示", "无对应科目的分录，不能进行差异分析");
				return null;
			}
			// 根据voucher的分录获得分析的分录
			MapList<String,String> objs = PxjzAccsubjCheckUtil.querytypeAccsubj(accsubjSets.toArray(new String[0]));
			
			// Keys of the four groups in the MapList returned above; getTypeDetails reads one
			// group per key.
			String cwsr = "cwsr";
			String cwfy = "cwfy";
			String yssr = "yssr";
			String ysfy = "ysfy";
			
			List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, cwsr);
			List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, yssr);
			List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, cwfy);
			List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, ysfy);
			// getTypeDetails returns null only when a group has no subjects, so a group whose
			// subjects match no row gives an empty list and still counts; the warning appears only
			// when all four groups are missing.
			if(incomeCWDeails==null&&incomeYSDeails==null&&outcomeCWDeails==null&&outcomeYSDeails==null){
				MessageDialog.showWarningDlg((Container) getMasterModel().getUI(), "提示", "无需要分析的损益类科目，不能进行差异分析");
				return null;
			}
			
			
			if (details == null || details.length == 0) {
				return null;
			}
			Component jc = getMasterModel().getUI();
			// Climbs the parent chain to the enclosing VoucherToftPanel, whose module code is
			// passed to the analysis UI.
			while(!(jc instanceof VoucherToftPanel)){ 
				jc = jc.getParent();
			}
			VoucherToftPanel tfpanel = (VoucherToftPanel) jc;
			// The analysis UI is built with the card UI as owner, the voucher and that module
			// code.
			DiffAnalyzeUI panel=new DiffAnalyzeUI((Container) getMasterModel().getUI(),voucher,tfpanel.getModuleCode());
			getMasterModel().setParameter("vouchervo", voucher);
			getMasterModel().setParameter("saveflag", Boolean.FALSE);
			getMasterModel().setParameter("isNoChanged", Boolean.TRUE);

			return null;
		}
		
		/**
		 * Returns the rows whose subject key is in the group's list, in row order; e.g. group
		 * subjects {A} and rows with A, B, A give the first and third rows.
		 */
		private List<DetailVO> getTypeDetails (MapList<String,String> objs,DetailVO[] details,String type){
			List<String> typeAccsubjs = objs.get(type);
			if(typeAccsubjs==null||typeAccsubjs.size()==0){
				return null;
			}
			List<DetailVO> typeDetails = new ArrayList<DetailVO>();
			
			for(DetailVO detail:details){
				if(typeAccsubjs.contains(detail.getPk_accsubj())){
					typeDetails.add(detail);
				}
			}
			return typeDetails;
		}
		
		/**
		 * Queries the analysis records by the first row's voucher key, groups them by detail key,
		 * and fills diffanalys only on rows that have none, so rows that already carry records
		 * keep them.
		 */
		private void catDiff (DetailVO[] details)throws BusinessException{
			if(details==null||details.length==0){
				return;
			}
			IDiffAnaly diff = (IDiffAnaly) NCLocator.getInstance().lookup(IDiffAnaly.class);
			DiffAnalyzeVO[] vos = diff.queryDiffByVoucher(details[0].getPk_voucher());
			Map<String, List<DiffAnalyzeVO>> map = new HashMap<String, List<DiffAnalyzeVO>>();
			// Each detail key gets one list, created on its first record and extended by later
			// ones.
			for(DiffAnalyzeVO vo:vos){
				if(map.keySet().contains(vo.getPk_detail())){
					map.get(vo.getPk_detail()).add(vo);
				}
				else{
					List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
					list.add(vo);
					map.put(vo.getPk_detail(), list);
				}
			}
			for(DetailVO vo:details){
				if(vo.getDiffanalys()==null||vo.getDiffanalys().length==0){
					if(map.get(vo.getPk_detail())!=null){
						vo.setDiffanalys(map.get(vo.getPk_detail()).toArray(new DiffAnalyzeVO[0]));
					}
				}
			}
		}
	

}
