package nc.ui.gl.assbalance;
import java.util.Vector;
import javax.swing.UIManager;
import nc.pub.gl.chart.IChartModel;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.querytemplate.querytype.IQueryTypeEditor;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlChartConditionVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;
import nc.vo.querytemplate.querytype.QueryTypeInfo;

/**
 * Query dialog whose settings getqryVO gathers into a GlQueryVO. iUsedByBookStyle switches
 * controls: 0 hides the local currency sum box and adds chart settings, and 1 hides the multi-unit
 * display panel.
 */
@SuppressWarnings("serial")
public class QueryDlg1 extends UIDialog implements
		UIDialogListener,
		MyAccountListener, IPrintCenterQryDialog {
	private boolean isLocalFrac = false;
	private UILabel ivjlabel11 = null;
	private UILabel ivjlabel12 = null;
	private UIRadioButton ivjrbCorpJun = null;
	private int iUsedByBookStyle = 0;
	private boolean blnSubjSelectAll = false;
	private UIPanel ivjmultiUnitDispUIPanel = null;
	private QueryObjectListPanel ivjQueryObjectListPanel1 = null;
	private UILabel ivjlabel121 = null;
	private UIRadioButton ivjrbCorpPlusQryObjs = null;
	private UILabel ivjlabel1211 = null;
	private UICheckBox ivjDisLocalCurySum = null;
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;

	/**
	 * Built lazily on first call. Errors during setup go to handleException, and the partly set up
	 * label is still returned.
	 */
	private UILabel getlabel11() {
		if (ivjlabel11 == null) {
			try {
				ivjlabel11 = new UILabel();
				ivjlabel11.setName("label11");
				ivjlabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
				ivjlabel11.setBoundsAutoSize(0, 0);
				ivjlabel11.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel11;
	}

	private UILabel getlabel12() {
		if (ivjlabel12 == null) {
			try {
				ivjlabel12 = new UILabel();
				ivjlabel12.setName("label12");
				ivjlabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
				ivjlabel12.setBoundsAutoSize(UIManager
						.getInt("InnerDlg.hEmptyBorder"), UIManager
						.getInt("InnerDlg.vEmptyBorder"));
				ivjlabel12.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel12.setHorizontalTextPosition(UILabel.RIGHT);
				ivjlabel12.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel12;
	}

	private UILabel getlabel121() {
		if (ivjlabel121 == null) {
			try {
				ivjlabel121 = new UILabel();
				ivjlabel121.setName("label121");
				ivjlabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
				// Placed on the row below label12.
				ivjlabel121
						.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
								CompConsts
										.getYByBefore(getlabel12()));
				ivjlabel121.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel121.setHorizontalTextPosition(UILabel.RIGHT);
				ivjlabel121.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel121;
	}

	private UILabel getlabel1211() {
		if (ivjlabel1211 == null) {
			try {
				ivjlabel1211 = new UILabel();
				ivjlabel1211.setName("label1211");
				ivjlabel1211.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
				ivjlabel1211.setBoundsAutoSize(0, 0);
				ivjlabel1211.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel1211.setHorizontalTextPosition(UILabel.RIGHT);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel1211;
	}

	private UIPanel getmultiUnitDispUIPanel() {
		if (ivjmultiUnitDispUIPanel == null) {
			try {
				ivjmultiUnitDispUIPanel = new UIPanel();
				ivjmultiUnitDispUIPanel.setName("multiUnitDispUIPanel");
				ivjmultiUnitDispUIPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjmultiUnitDispUIPanel.setLayout(null);
				// The field is already assigned here, so these getter calls return it instead of
				// recursing.
				getmultiUnitDispUIPanel().add(getlabel12(),
						getlabel12().getName());
				getmultiUnitDispUIPanel().add(getrbCorpJun(),
						getrbCorpJun().getName());
				getmultiUnitDispUIPanel().add(getrbListPerCorp(),
                        getrbListPerCorp().getName());
				getmultiUnitDispUIPanel().add(getlabel121(),
						getlabel121().getName());
				getmultiUnitDispUIPanel().add(getrbCorpPlusQryObjs(),
						getrbCorpPlusQryObjs().getName());
				
				getmultiUnitDispUIPanel().add(getrbQryObjsPlusCorp(),
						getrbQryObjsPlusCorp().getName());
				
				getmultiUnitDispUIPanel().add(
						getcbCorpSubjDspBase(),
						getcbCorpSubjDspBase().getName());
				
				getmultiUnitDispUIPanel().add(
						getcbQryByCorpAss(),
                        getcbQryByCorpAss().getName());
				// The size is taken from the children's bounds, so they must be created and placed
				// first. The layout is null, so nothing resizes them later.
				int width = getrbQryObjsPlusCorp().getX()
						+ getrbQryObjsPlusCorp().getWidth()
						+ UIManager.getInt("InnerDlg.hEmptyBorder");
				int height =
						getcbCorpSubjDspBase().getY() + getcbCorpSubjDspBase().getHeight()
								+ UIManager.getInt("InnerDlg.vEmptyBorder");
				ivjmultiUnitDispUIPanel
						.setBounds(
								getincludeVouchUIPanel().getX(),
								CompConsts
										.getYByBefore(getIvjckNotShowZeroOccurZeroBalance()), width,
								height);
				ivjmultiUnitDispUIPanel.setBackground(CompConsts
						.getSmallPaneBgcolor());
				if (this.iUsedByBookStyle == 1) {
					getmultiUnitDispUIPanel().setVisible(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmultiUnitDispUIPanel;
	}

	private UICheckBox getDisLocalCurySum() {
		if (ivjDisLocalCurySum == null) {
			try {
				ivjDisLocalCurySum = new UICheckBox();
				ivjDisLocalCurySum.setName("cbDisLocalCurySum");
				ivjDisLocalCurySum.setSelected(false);
				ivjDisLocalCurySum.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000617") );
				// Placed right of the currency combo on the same row, so that combo is built
				// first.
				ivjDisLocalCurySum.setBoundsAutoSize(CompConsts.getXByBefore(getcbCurrtype(), 1),getcbCurrtype().getY());
				if (this.iUsedByBookStyle == 0) {
					ivjDisLocalCurySum.setVisible(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDisLocalCurySum;
	}

	/**
	 * Builds a new query VO from the current control state on every call. An empty org book
	 * selection falls back to the login org book.
	 */
	public GlQueryVO getqryVO() {
		GlQueryVO qryVO = new GlQueryVO();
		String[] pk_glorgbooks = this.getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;
		String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// The base org book is chosen from the raw selection, before the empty fallback below, so
		// it may be computed from a null or empty array.
		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,pk_loginGlorgbook);
		qryVO.setBaseGlOrgBook(newBase);
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0) {
			pk_glorgbooks = new String[] { pk_loginGlorgbook };
		}
		qryVO.setPk_glorgbook(pk_glorgbooks);
		GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
		// Selection state 0 means query by period. Any other state means query by date.
		if (this.getYearPeriodDatePane1().getSelectionState() == 0){
			qryVO.setQueryByPeriod(true);	
		}else{
			qryVO.setQueryByPeriod(false);
		}
		// Any Throwable while filling the range goes to handleException, and building continues
		// with whatever fields were set.
		try {
			if (qryVO.isQueryByPeriod()) {
				
				String[] startYP =  new String[2];
				startYP[0] = this.getYearPeriodDatePane1().getBeginyear();
				startYP[1] = this.getYearPeriodDatePane1().getBeginperiod();
				// User data keeps the begin year and period as the user typed them, before the
				// clamp. The clamped values go into year and period.
				qryVO.setUserData(startYP) ;
				
				qryVO.setDate(this.getYearPeriodDatePane1().getBegindate());
				
				// Clamp the begin year and period so the query never starts before the GL start
				// period of the base org book. The comparison is on strings, so it only orders
				// correctly when years and periods have a fixed width. Example: start period is
				// year Y period 03 and the user picks year Y period 01, so the query begins at
				// Y/03.
				String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(qryVO.getBaseGlOrgBook(), "2002");
				if(startPeriod[0].compareTo(this.getYearPeriodDatePane1().getBeginyear())>0){
					qryVO.setYear(startPeriod[0]);
					qryVO.setPeriod(startPeriod[1]);
				}else if (startPeriod[0].compareTo(this.getYearPeriodDatePane1()
						.getBeginyear()) == 0) {
					qryVO.setYear(startPeriod[0]);
					if (startPeriod[1].compareTo(getYearPeriodDatePane1()
							.getBeginperiod()) > 0) {
						qryVO.setPeriod(startPeriod[1]);
					} else {
						qryVO.setPeriod(this.getYearPeriodDatePane1()
								.getBeginperiod());
					}
				} else {
					qryVO.setYear(this.getYearPeriodDatePane1().getBeginyear());
					qryVO.setPeriod(this.getYearPeriodDatePane1()
							.getBeginperiod());
				}
				// The end year and period get the same clamp. If the GL start lies after the
				// chosen end, the end moves up to the start period, so begin and end can both
				// become the start period.
				if (startPeriod[0].compareTo(this.getYearPeriodDatePane1()
						.getEndyear()) > 0) {
					qryVO.setEndYear(startPeriod[0]);
					qryVO.setEndPeriod(startPeriod[1]);
				} else if (startPeriod[0].compareTo(this
						.getYearPeriodDatePane1().getEndyear()) == 0) {
					qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
					if (startPeriod[1].compareTo(this.getYearPeriodDatePane1()
							.getEndperiod()) > 0) {
						qryVO.setEndPeriod(startPeriod[1]);
					} else {
						qryVO.setEndPeriod(this.getYearPeriodDatePane1()
								.getEndperiod());
					}
				} else {
					qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
					qryVO.setEndPeriod(this.getYearPeriodDatePane1()
							.getEndperiod());
				}
				qryVO.setEndDate(this.getYearPeriodDatePane1().getEnddate());
			} else {
				// In date mode only the dates are clamped to the GL start date. Year and period
				// are copied unclamped, and user data keeps the unclamped begin date.
				UFDate startDate = GLParaDataCacheUseUap.getStartDate(qryVO
						.getBaseGlOrgBook(), "GL");
				UFDate begindate = this.getYearPeriodDatePane1().getBegindate();
				UFDate enddate = this.getYearPeriodDatePane1().getEnddate();
				if (begindate.before(startDate))
					qryVO.setDate(startDate);
				else
					qryVO.setDate(begindate);
				if (enddate.before(startDate))
					qryVO.setEndDate(startDate);
				else
					qryVO.setEndDate(enddate);
				qryVO.setUserData(begindate);
				
				qryVO.setYear(this.getYearPeriodDatePane1().getBeginyear());
				qryVO.setPeriod(this.getYearPeriodDatePane1().getBeginperiod());
			    qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
			    qryVO.setEndPeriod(this.getYearPeriodDatePane1().getEndperiod());
			}

		
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
		qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
		String accsubjType = (String) getcbAccsubjType().getSelectdItemValue();
		qryVO.setAccsubjType(accsubjType);
		qryVO.setShowAssEveryLevel(isSelectShowEverLevel());
		qryVO.setIncludeError(getCkIncludeError().isSelected());
		qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
		java.lang.Object currtype = getcbCurrtype().getSelectedUserData();
		qryVO.setCurrTypeName(getcbCurrtype().getSelectedItem().toString());
		qryVO.setLocalFrac(isLocalFrac);
		
		// Auxiliary and local currency carry no currency pk. Auxiliary currency also forces the
		// local fraction flag on.
		if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()) || qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE()))
		{
		    qryVO.setPk_currtype(null);
		    if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()))
		        qryVO.setLocalFrac(true);
		}
		else
		    qryVO.setPk_currtype(currtype == null ? null : ((CurrtypeVO) currtype).getPk_currtype());
        
		// For all currencies, the local fraction flag is read for the login org book and stored in
		// the field. Later calls start from that value.
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()))
		{
		    isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
		    qryVO.setLocalFrac(isLocalFrac);
		}
		qryFormatVo.setMultiCorpCombine(getrbCorpJun().isSelected());
		// Maps the direction text to 0..3. Text that matches none of the four keeps 0.
		int iBalanceOri = 0;
		if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018")))
			iBalanceOri = 0;
		else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025")))
			iBalanceOri = 1;
		else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026")))
			iBalanceOri = 2;
		else if(this.getcbBalanceDirection().getSelectedItem().equals(
		        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201")))
		    iBalanceOri = 3;

		qryFormatVo.setBalanceOrient(iBalanceOri);
		// The balance range fields must hold numeric text for UFDouble.
		qryFormatVo.setBalanceRangeFrom(new UFDouble(this.gettfBalanceFrom().getText()));
		qryFormatVo.setBalanceRangeTo(new UFDouble(this.gettfBalanceTo().getText()));

		// 0 when query objects are listed before the corp, 1 otherwise.
		qryFormatVo.setCorpDispLocation(getrbQryObjsPlusCorp().isSelected() ? 0
				: 1);

		GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel()
				.getQuryObjVOs();
		Vector<GLQueryObj> vTemp0 = new Vector<GLQueryObj>();
		// Rows with a null or empty type are blank and are left out of the query objects.
		for (int i = 0; i < aVosTemp.length; i++) {
			if (aVosTemp[i].getType() != null
					&& !aVosTemp[i].getType().equals(""))
				vTemp0.add(aVosTemp[i]);
		}
		GLQueryObj[] aGlQueryObjs = (GLQueryObj[]) Convertor
				.convertVectorToArray(vTemp0);
		qryFormatVo.setQryObjs(aGlQueryObjs);
		qryFormatVo.setMultiCorpCombine(getrbCorpJun().isSelected());
		qryFormatVo.setIsSubjSelectAll(blnSubjSelectAll);
		qryFormatVo.setSortType(getSortSelect());
		
		// Inverted: a selected checkbox sets the flag false.
		qryFormatVo.setIsCorpSubjDspBase(!getcbCorpSubjDspBase().isSelected());
		
		qryFormatVo.setIsQryByCorpAss(getcbQryByCorpAss().isSelected());
		
		qryFormatVo.setShowDayAcc(getckAddupByDay().isSelected());
		// These checkboxes mean "do not show", so their selection is negated into the show flags.
		qryFormatVo.setShowHasBalanceButZeroOccur(!getckNoAccurNoDsp().isSelected());
		qryFormatVo.setShowYearAcc(getckDspAccumu().isSelected());
		qryFormatVo.setCombineVoucher(getCkCombineVoucher().isSelected());
        qryFormatVo.setShowHasOccurButZeroBalance(!getIvjckNotShowZeroBalanceButHasOccur().isSelected());
        qryFormatVo.setShowZeroAmountRec(!getIvjckNotShowZeroOccurZeroBalance().isSelected());
		// Book style 0 overrides the balance-but-zero-occurrence flag with the show-zero-amount
		// checkbox, replacing the value set above.
		if (this.iUsedByBookStyle == 0) {
			qryFormatVo.setShowHasBalanceButZeroOccur(!getckShowZeroAmount().isSelected());
	        qryFormatVo.setShowZeroAmountRec(!getIvjckNotShowZeroOccurZeroBalance().isSelected());
		}

		qryVO.setFormatVO(qryFormatVo);
		qryVO.setPk_user(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		qryVO.setDefaultAdjust(false);

		qryVO.setDisLocalCurySum(getDisLocalCurySum().isSelected());
		qryVO.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
		if(qryVO.isUseSubjVersion())
		{
			qryVO.setSubjVersionYear(getivjsubjVerChooser().getSubjVerYear());
			qryVO.setSubjVerisonPeriod(getivjsubjVerChooser().getSubjVerPeriod());
		}
		qryVO.setCombinYearShow(getck_CombineYear().isSelected());
		// Returns null when the query objects fail the check, so callers must handle null. Chart
		// settings are only built for a query that passes.
		if(!checkQryObjs(qryFormatVo))
			return null;
		if(iUsedByBookStyle == 0)
        {
            GlChartConditionVO chartVO = new GlChartConditionVO();
            IChartModel chartType = (IChartModel)getChartSettingPanel().getCmbType().getSelectedUserData();
            // The content item's user data must parse as an int, otherwise NumberFormatException
            // escapes this method.
            int contentKey = Integer.parseInt(getChartSettingPanel().getCmbContent().getSelectedUserData().toString());
            String idxX =  getChartSettingPanel().getCmbX().getSelectedItem().toString();
            String idxZ = getChartSettingPanel().getCmbLegend().getSelectedItem().toString();
            
            
            chartVO.setContentKey(contentKey);
            chartVO.setIdxX(idxX);
            chartVO.setIdxZ(idxZ);
            chartVO.setChartType(chartType);
            chartVO.setShowChart(getChartSettingPanel().isShowChart());
            chartVO.setCmbTypeModel(getChartSettingPanel().getCmbType().getModel());
            chartVO.setCmbXModel(getChartSettingPanel().getCmbX().getModel());
            chartVO.setCmbYModel(getChartSettingPanel().getCmbY().getModel());
            chartVO.setCmbContentModel(getChartSettingPanel().getCmbContent().getModel());
            chartVO.setCmbLegendModel(getChartSettingPanel().getCmbLegend().getModel());
            qryVO.setGlChartConditionVO(chartVO);
        }
			
		return qryVO;
	}

	public QueryTypeInfo getQueryTypeInfo() {
	    IQueryTypeEditor panel = getQueryTypeEditor();
		QueryTypeInfo info = panel.getQueryTypeInfo();

		return info;
	}	

	private QueryObjectListPanel getQueryObjectListPanel1() {
		if (ivjQueryObjectListPanel1 == null) {
			try {
				ivjQueryObjectListPanel1 = new QueryObjectListPanel(this.getIUsedByBookStyle());
				ivjQueryObjectListPanel1.setName("QueryObjectListPanel1");
				// Fixed 800 by 160 size, placed below UIPanel. The book style is passed so the
				// list matches this dialog's mode.
				ivjQueryObjectListPanel1.setBounds(this.getUIPanel()
						.getX(), CompConsts.getYByBefore(getUIPanel()),
						800, 160);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQueryObjectListPanel1;
	}

	private UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000217"));
				ivjrbCorpJun.setBounds(
						CompConsts.getXByBefore(getlabel12(), 1),
						getlabel12().getY(),
						CompConsts
								.getRbtnTxtWidth(ivjrbCorpJun
										.getText()), CompConsts.getTextHeight());
				ivjrbCorpJun.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}
	
	
	
	private UIRadioButton getrbCorpPlusQryObjs() {
		if (ivjrbCorpPlusQryObjs == null) {
			try {
				ivjrbCorpPlusQryObjs = new UIRadioButton();
				ivjrbCorpPlusQryObjs.setName("rbCorpPlusQryObjs");
				ivjrbCorpPlusQryObjs.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000218"));
				ivjrbCorpPlusQryObjs.setBounds(CompConsts
						.getXByBefore(getlabel121(), 1),
						getlabel121().getY(),
						CompConsts
								.getRbtnTxtWidth(ivjrbCorpPlusQryObjs
										.getText()), CompConsts
								.getTextHeight());
				// This option starts selected.
				ivjrbCorpPlusQryObjs.setSelected(true);
				ivjrbCorpPlusQryObjs.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000218"));
				ivjrbCorpPlusQryObjs.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpPlusQryObjs;
	}

}
