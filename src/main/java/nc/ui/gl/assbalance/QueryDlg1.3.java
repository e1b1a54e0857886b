package nc.ui.gl.assbalance;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.accsubj.ISubjassQry;
import nc.ui.dbcache.DBCacheFacade;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.report.MyAccountListener;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class QueryDlg1 extends UIDialog
	implements UIDialogListener, MyAccountListener, IPrintCenterQryDialog {
 
	/**
	 * Set to true in fillQryObjs once a subject row has been filled with every subject.
	 */
	private boolean blnSubjSelectAll = false; 

	/**
	 * Base document list loaded lazily in fillQryObjs and reused afterwards.
	 */
	private BdinfoVO[] aBdInfoVos;
	
	/**
	 * 按位置把条件向量中的各项转换为查询VO，每个下标对应一个固定的查询属性
	 */
	private GlQueryVO convertVecToQueryVo(Vector vec) {
		GlQueryVO qryVO = new GlQueryVO();
		GlQryFormatVO qryFormatVo = new GlQryFormatVO(); 
		// There are always ten objects, one per row of the query object table. This way the format
		// VO gets ten non-null entries even when the vector stops before position 20.
		GLQueryObj[] EmptyObjs = new GLQueryObj[10];
		for (int i = 0; i < 10; i++) {
			EmptyObjs[i] = new GLQueryObj();
		}

		// Each vector position maps to one fixed property: 0 to 19 are header options, 20 to 69
		// fill the ten query objects with five slots each, and 70 to 80 are display options.
		// Positions past 80 are ignored, and a vector shorter than 81 leaves the remaining
		// properties at their defaults.
		for (int i = 0; i < vec.size(); i++) {

			// The try wraps each element separately. A bad element, such as a null where a Boolean
			// or Integer is cast, leaves only that property unset, and the loop goes on with the
			// next position.
			try {
				switch (i) {
					case 0 :
						qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
						break;
					case 1 :
						qryVO.setQueryByPeriod(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 2 :
						qryVO.setYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 3 :
						qryVO.setEndYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 4 :
						qryVO.setPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 5 :
						qryVO.setEndPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 6 :
						// A null element is handed to UFDate as a null string.
						qryVO.setDate(
							new UFDate(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 7 :
						qryVO.setEndDate(
							new UFDate(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 8 :
						qryVO.setIncludeUnTallyed(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 9 :
						qryVO.setIncludeRealtimeVoucher(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 10 :
						qryVO.setCurrTypeName(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;					
					case 11 :
						qryFormatVo.setMultiCorpCombine(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 12 :
						// Only 0 stays 0; any other value becomes 1.
						qryFormatVo.setCorpDispLocation(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: 1);
						break;
					case 13 :
						// Values 0, 1 and 2 pass through unchanged; any other value, negatives
						// included, becomes 3.
						qryFormatVo.setBalanceOrient(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: ((Integer) vec.elementAt(i)).compareTo(
									new Integer(1))
									== 0
								? 1
								: ((Integer) vec.elementAt(i)).compareTo(
									new Integer(2))
									== 0
								? 2
								: 3);
						break;
					case 14 :
						// Same mapping as position 12: 0 stays 0, anything else becomes 1.
						qryFormatVo.setSortType(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: 1);
						break;
					case 15 :
						qryFormatVo.setBalanceRangeFrom(
							new UFDouble(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 16 :
						qryFormatVo.setBalanceRangeTo(
							new UFDouble(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 17 :
						qryFormatVo.setIsCorpSubjDspBase(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 18 :
						qryFormatVo.setIsQryByCorpAss(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 19 :
						qryVO.setLocalFrac(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 20 :
						// Query object k takes positions 20+5k to 24+5k, in the order type, value
						// range, head element, include-sub, acc element. For example, object 3
						// reads positions 35 to 39.
						EmptyObjs[0].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 21 :
						EmptyObjs[0].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 22 :
						EmptyObjs[0].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 23 :
						EmptyObjs[0].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 24 :
						EmptyObjs[0].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 25 :
						EmptyObjs[1].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 26 :
						EmptyObjs[1].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 27 :
						EmptyObjs[1].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 28 :
						EmptyObjs[1].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 29 :
						EmptyObjs[1].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 30 :
						EmptyObjs[2].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 31 :
						EmptyObjs[2].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 32 :
						EmptyObjs[2].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 33 :
						EmptyObjs[2].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 34 :
						EmptyObjs[2].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 35 :
						EmptyObjs[3].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 36 :
						EmptyObjs[3].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 37 :
						EmptyObjs[3].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 38 :
						EmptyObjs[3].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 39 :
						EmptyObjs[3].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 40 :
						EmptyObjs[4].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 41 :
						EmptyObjs[4].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 42 :
						EmptyObjs[4].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 43 :
						EmptyObjs[4].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 44 :
						EmptyObjs[4].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 45 :
						EmptyObjs[5].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 46 :
						EmptyObjs[5].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 47 :
						EmptyObjs[5].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 48 :
						EmptyObjs[5].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 49 :
						EmptyObjs[5].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 50 :
						EmptyObjs[6].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 51 :
						EmptyObjs[6].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 52 :
						EmptyObjs[6].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 53 :
						EmptyObjs[6].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 54 :
						EmptyObjs[6].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 55 :
						EmptyObjs[7].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 56 :
						EmptyObjs[7].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 57 :
						EmptyObjs[7].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 58 :
						EmptyObjs[7].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 59 :
						EmptyObjs[7].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 60 :
						EmptyObjs[8].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 61 :
						EmptyObjs[8].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 62 :
						EmptyObjs[8].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 63 :
						EmptyObjs[8].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 64 :
						EmptyObjs[8].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 65 :
						EmptyObjs[9].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 66 :
						EmptyObjs[9].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 67 :
						EmptyObjs[9].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 68 :
						EmptyObjs[9].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 69 :
						EmptyObjs[9].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 70 :
						qryFormatVo.setShowDayAcc(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 71 :
						// The stored flag is the inverse of the element, so TRUE at position 71
						// turns this display off.
						qryFormatVo.setShowHasBalanceButZeroOccur(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 72 :
						qryFormatVo.setShowYearAcc(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 73 :
						qryFormatVo.setCombineVoucher(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 74 :
						qryVO.setUseSubjVersion(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 75 :
						qryVO.setSubjVersionYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 76 :
						qryVO.setSubjVerisonPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;		
					case 77 :
						qryVO.setIncludeError(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;	
					case 78 :
						// A null here sets zero-amount display off on both the query VO and the
						// format VO instead of reaching the cast. Otherwise both get the inverse
						// of the element.
						if(vec.elementAt(i)==null){
							qryVO.setShowZeroAmountRec(false);
							qryFormatVo.setShowZeroAmountRec(false);	
							break;
						}
						qryVO.setShowZeroAmountRec(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));	
						qryFormatVo.setShowZeroAmountRec(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));						
						break;		
					case 79 :
						qryVO.setDisLocalCurySum(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));						
						break;	
				   case 80 :
					    // Inverted the same way as positions 71 and 78.
					    qryFormatVo.setShowHasOccurButZeroBalance(
                        !((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
					default :
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		qryFormatVo.setQryObjs(EmptyObjs);
		qryVO.setFormatVO(qryFormatVo);

		return qryVO;
	}

	public void dialogClosed(UIDialogEvent event) {
	}

	/**
	 * 把所有科目全部填入到科目查询对象中去
	 */
	private AssVO[] fillAccSubj(boolean blnIsTableHead) {
		GLQueryObj[] aQryObjs =
			getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		AssVO[] assVOs = null;
		Vector vAssTemp = new Vector();
		// Only rows with a non-empty type other than the subject entry contribute. Each such row
		// must hold at least one AssVO in its value range, and the check type is taken from the
		// first one.
		for (int i = 0; i < aQryObjs.length; i++) {
			if (aQryObjs[i].getType() != null
				&& !aQryObjs[i].getType().equals("")
				&& !aQryObjs[i].getType().equals(
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {
				vAssTemp.addElement(
					((AssVO[]) aQryObjs[i].getValueRange())[0].getPk_Checktype());
			}
		}
		String[] pk_bdinfos = new String[vAssTemp.size()];
		vAssTemp.copyInto(pk_bdinfos);

		try {
			String[] strOrgbookTemp =
				new String[]{this.getStrBaseOrg()};
			ISubjassQry subjQuery =
				(ISubjassQry) NCLocator.getInstance().lookup(
					ISubjassQry.class.getName());
			SubjassVO[] subj = null;

			// With subject versions enabled, subjects are queried for the chosen version year and
			// period; otherwise they are queried without a version.
			if (!this.getivjsubjVerChooser().isEnableSubjVer()) {
				subj =
					subjQuery.querySubjassVos(pk_bdinfos,
											  strOrgbookTemp[0],
											  null);
			} else {
				subj =
					subjQuery.querySubjassVos(
						pk_bdinfos,
						strOrgbookTemp[0],
						null,
						this.getivjsubjVerChooser().getSubjVerYear(),
						this.getivjsubjVerChooser().getSubjVerPeriod());
			}
			// The result stays null when no subject comes back or the query throws; fillQryObjs
			// then shows an error for the null.
			if (subj.length > 0) {
				Vector vSubjAccs = new Vector();
				for (int j = 0; j < subj.length; j++) {
					AssVO assvoTemp = new AssVO();
					assvoTemp.setCheckvaluecode(subj[j].getSubjcode());
					assvoTemp.setCheckvaluename(subj[j].getSubjName());
					assvoTemp.setPk_Checkvalue(subj[j].getPk_accsubj());
					vSubjAccs.addElement(assvoTemp);
				}

				assVOs = new AssVO[vSubjAccs.size()];
				vSubjAccs.copyInto(assVOs);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assVOs;
	}

	private boolean fillQryObjs() {
		AssVO[] assVOs = null;

		AbstractTableModel model =((AbstractTableModel)getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel());
		// First pass: rows with a type but no value, or the value "ALL", get a single AssVO
		// standing for every element of that base document. The subject entry is skipped here, so
		// its rows stay empty for the second pass.
		for (int i = 0; i < 10; i++) {
			nc.vo.bd.access.BdinfoVO aBdInfoVo=null;
			if (model.getValueAt(i,0) != null 
				&& !model.getValueAt(i, 0).equals("")
				&& (model.getValueAt(i, 1)==null 
				|| model.getValueAt(i, 1).equals("") 
				|| model.getValueAt(i, 1).equals("ALL"))) {
				BdinfoVO[] refData1 = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
				String bdinfoDipName = model.getValueAt(i, 0).toString();
				String bdinfoName = "";
                // The table shows display names, and this maps the display name to the base
                // document name through the reference data. With no match the name stays empty and
                // the row is left as it is.
                for (int j = 0; j < refData1.length; j++) {
                	if(bdinfoDipName.equals(refData1[j].getDispName())) {
						bdinfoName = refData1[j].getBdname();
						break;
                	}
			    }
				if (!bdinfoName.equals(
						NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")) 
						&& !bdinfoName.equals("")) {
					// 设定为所有时，把所对应档案所有元素填充进去
					if (aBdInfoVos == null
						&& DBCacheFacade.isTableCached("bd_bdinfo", null)) {
						// Loaded at most once while unset, and only when the bd_bdinfo table is
						// cached; later rows and calls reuse the same array.
						aBdInfoVos =
							DbUICache
								.getInstance()
								.querySubjBdinfoVosByGlorgbook(
								this.getStrBaseOrg(),
								null);
					}
					// When the cached list exists but no entry matches, the cell keeps its old
					// value. The lookup by name runs only when nothing was loaded.
					if(aBdInfoVos != null){
						for (int j = 0; j < aBdInfoVos.length; j++) {
							BdinfoVO bdinfoVO = aBdInfoVos[j];
							if(bdinfoVO.getDispName().equals(bdinfoName)){
								assVOs = new AssVO[1];
								AssVO assvoTemp = new AssVO();
								assvoTemp.setPk_Checktype(
									bdinfoVO.getPk_bdinfo());
								assvoTemp.setPk_Checkvalue(null);
								assvoTemp.setCheckvaluecode(null);
								assvoTemp.setCheckvaluename("ALL");
								assVOs[0] = assvoTemp;
								model.setValueAt(assVOs,i,1);
							}
						}
					}else{
						// 设定为所有时，把所对应档案所有元素填充进去
						aBdInfoVo=BdinfoManager.getBdInfoVObyName(bdinfoName);	
						assVOs = new AssVO[1];
						AssVO assvoTemp = new AssVO();
						assvoTemp.setPk_Checktype(
							aBdInfoVo.getPk_bdinfo());
						assvoTemp.setPk_Checkvalue(null);
						assvoTemp.setCheckvaluecode(null);
						assvoTemp.setCheckvaluename("ALL");
						assVOs[0] = assvoTemp;
						model.setValueAt(assVOs,i,1);
					}
				}
			} else if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("") && model.getValueAt(i, 1).toString().toLowerCase().equals("null")) {
				// Column 1 is non-null here, since the first branch took null. A value whose text
				// is "null", in any letter case, becomes a placeholder AssVO with an empty check
				// value.
				String bdinfoName = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i].getType();
				if (!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {
					aBdInfoVo=BdinfoManager.getBdInfoVObyName(bdinfoName);	
					assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(
						aBdInfoVo.getPk_bdinfo());
					assvoTemp.setPk_Checkvalue("");
					assvoTemp.setCheckvaluecode(null);
					assvoTemp.setCheckvaluename(null);
			
					assVOs[0] = assvoTemp;
					
					model.setValueAt(assVOs,i,1);
				}
			}
			
		}
		//填充多选的科目情况
		for (int i = 0; i < 10; i++) {
			// Second pass: subject rows that are still empty are filled with every subject. The
			// column 2 entry decides the flag passed to fillAccSubj.
			if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("") && (model.getValueAt(i, 1)==null || model.getValueAt(i, 1).equals(""))) {
				String bdinfoName =this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).toString();				
				if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {					
					
					if(model.getValueAt(i,2).equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197"))){
						assVOs=fillAccSubj(true);				
					}
					else{
						assVOs=fillAccSubj(false);	
					}
					model.setValueAt(assVOs,i,1);
					blnSubjSelectAll = true;
				}
				//如果没查到科目，报错
				if (assVOs == null) {
						// assVOs is shared by all rows of both passes, so this check sees the last
						// array assigned in this method. It runs for every row reaching this
						// point, not only subject rows.
						MessageDialog.showErrorDlg(this,
							NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164") ,
							NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000198") );
				}
			}
		}	

		// Always true; problems surface only through the error dialog.
		return true;
	}

	/**
	 * 结束查询对象表中所有单元格的编辑
	 */
	private void fireStopEditing() {
		// Ends editing in all ten rows and five columns, so values typed into a cell reach the
		// model before it is read.
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 10; i++) {
				this
					.getQueryObjectListPanel1()
					.getIvjQueryObjectList1()
					.getTable()
					.getCellEditor(i, j)
					.stopCellEditing();
			}
		}
	}
}
