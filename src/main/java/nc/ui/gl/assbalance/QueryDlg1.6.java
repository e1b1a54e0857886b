package nc.ui.gl.assbalance;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.beans.GLTextField;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.query.GlAsynQueryDeal;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.style.Style;
import nc.ui.querytemplate.querytype.IQueryTypeEditor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * Dialog laid out with absolute bounds. Most components are built lazily by getters that place
 * themselves relative to another component, so the first call to one getter can create a whole
 * chain of others.
 */
public class QueryDlg1 extends UIDialog implements UIDialogListener, MyAccountListener, IPrintCenterQryDialog{

	
	
	private JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel121 = null;
	/**
	 * Evaluated when the dialog is constructed, so the client environment must already hold a
	 * GlorgbookVO under "pk_glorgbook" at that point.
	 */
	private String strBaseOrg = ((GlorgbookVO)  ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel1211 = null;
	private GLTextField ivjtfBalanceFrom = null;
	private GLTextField ivjtfBalanceTo = null;
	private UILabel ivjUILabel1212 = null;
	private UIRadioButton ivjrbListPerCorp = null;

	//主账簿使用的查询模板，还是单账簿使用的查询模板，默认值是单账簿
	private int iUsedByBookStyle=0;
	
	private UIRadioButton ivjrbQryObjsPlusCorp = null;
	private UIRadioButton ivjrbFillDate = null;
	private UIRadioButton ivjrbVoucherNo = null;
	private UIRadioButton ivjrbAccountCode = null;
	
	private UIPanel ivjuiPTree = null;
	private UIPanel ivjuiPQry = null;
	private UIPanel UIPanel=null;
	private UILabel UILabel=null;
	private IQueryTypeEditor asySetpanel = null;
	private UITabbedPane ivjUITabbedPane = null;
	

	
	private UIRadioButton getrbFillDate() {
		// On failure the exception goes to handleException, and the field stays null or partly
		// configured. The same pattern is used by every lazy getter here.
		if (ivjrbFillDate == null) {
			try {
				ivjrbFillDate = new UIRadioButton();
				ivjrbFillDate.setName("rbFillDate");
				// Selected by default, so getSortSelect returns 0 until the user picks another
				// option.
				ivjrbFillDate.setSelected(true);
				ivjrbFillDate.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000219"));
				ivjrbFillDate.setBoundsAutoSize(CompConsts.getXByBefore(getlabel1211(), 1), getlabel1211().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbFillDate;
	}

	
	private UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000220"));
				ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000220"));
				ivjrbListPerCorp.setBounds(CompConsts.getXByBefore(getrbCorpJun(),1),
						getrbCorpJun().getY(), 
						CompConsts.getRbtnTxtWidth(ivjrbListPerCorp.getText()),
						CompConsts.getTextHeight());
				ivjrbListPerCorp.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbListPerCorp;
	}
	
	
	private UIRadioButton getrbQryObjsPlusCorp() {
		if (ivjrbQryObjsPlusCorp == null) {
			try {
				ivjrbQryObjsPlusCorp = new UIRadioButton();
				ivjrbQryObjsPlusCorp.setName("rbQryObjsPlusCorp");
				ivjrbQryObjsPlusCorp.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000221"));
			
				ivjrbQryObjsPlusCorp.setBounds(CompConsts.getXByBefore(getrbCorpPlusQryObjs(),1),getrbCorpPlusQryObjs().getY(),  CompConsts.getRbtnTxtWidth(ivjrbQryObjsPlusCorp.getText()),CompConsts.getTextHeight());
				ivjrbQryObjsPlusCorp.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000221"));
				ivjrbQryObjsPlusCorp.setBackground(CompConsts.getSmallPaneBgcolor()); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbQryObjsPlusCorp;
	}

	/**
	 * Sort code: 0 for fill date, 1 for voucher number, and 2 for anything else, including account
	 * code or no selection.
	 */
	public int getSortSelect() {
	if(getrbFillDate().isSelected())
		return 0;
	else if(getrbVoucherNo().isSelected())
		return 1;
	return 2;
}
	
	private UIRadioButton getrbVoucherNo() {
		if (ivjrbVoucherNo == null) {
			try {
				ivjrbVoucherNo = new UIRadioButton();
				ivjrbVoucherNo.setName("rbVoucherNo");
				ivjrbVoucherNo.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000008"));
				// The sort options form a chain, each placed right of the previous one: label1211,
				// fill date, voucher number, account code.
				ivjrbVoucherNo.setBoundsAutoSize(CompConsts.getXByBefore(getrbFillDate(), 1), getrbFillDate().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbVoucherNo;
	}

	private UIRadioButton getAccountCode() {
		if (ivjrbAccountCode == null) {
			try {
				ivjrbAccountCode = new UIRadioButton();
				ivjrbAccountCode.setName("rbAccountCode");
				ivjrbAccountCode.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"));
				ivjrbAccountCode.setBoundsAutoSize(CompConsts.getXByBefore(getrbVoucherNo(), 1), getrbVoucherNo().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbAccountCode;
	}
	
	private String getStrBaseOrg(){
		return strBaseOrg;
	}

	private GLTextField gettfBalanceFrom() {
		if (ivjtfBalanceFrom == null) {
			try {
				ivjtfBalanceFrom = new GLTextField();
				ivjtfBalanceFrom.setName("tfBalanceFrom");
				// The balance range row reads left to right as direction box, From field, "~"
				// label, To field, with each item positioned off its left neighbour.
				ivjtfBalanceFrom.setBounds(CompConsts.getXByBefore(getcbBalanceDirection(),0),
				getcbBalanceDirection().getY(),CompConsts.getNumberWidth(),CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjtfBalanceFrom;
	}

	private GLTextField gettfBalanceTo() {
		if (ivjtfBalanceTo == null) {
			try {
				ivjtfBalanceTo = new GLTextField();
				ivjtfBalanceTo.setName("tfBalanceTo");
				ivjtfBalanceTo.setBounds(CompConsts.getXByBefore(getUILabel1211(),0), 
												 getUILabel1211().getY(),
												 CompConsts.getNumberWidth(),
												 CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjtfBalanceTo;
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				getUIDialogContentPane().add(getUITabbedPane(),getUITabbedPane().getName());
				
				getUIDialogContentPane().add(getuiPTree(),getuiPTree().getName());
				
				// The tree panel sits at the left edge, and the tabbed pane is shifted right by
				// the tree's right edge so the two do not overlap.
				getUITabbedPane().setLocation(getuiPTree().getX()+getuiPTree().getWidth(), getUITabbedPane().getY());
				// Computed after the shift, so the dialog size includes the tree panel's width.
				int width = getDlgWidth(getUITabbedPane());
				int height = getDlgHeight(getUITabbedPane());
				setSize(width,height);
				setPreferredSize(new Dimension(width,height));
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(this.getUITabbedPane(), getUITabbedPane(), getbnOk(),getbnCancel());
				getUIDialogContentPane().add(btnPanel);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000222"));
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000223"));
				ivjUILabel1.setBounds(398, 616, 40, 22);
				ivjUILabel1.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000012"));
				ivjUILabel121.setBoundsAutoSize(CompConsts.getXByBefore(getcbAccsubjType(), 1), getcbAccsubjType().getY());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}

		}
		return ivjUILabel121;
	}

	private UILabel getUILabel1211() {
		if (ivjUILabel1211 == null) {
			try {
				ivjUILabel1211 = new UILabel();
				ivjUILabel1211.setName("UILabel1211");
				ivjUILabel1211.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000225"));
				ivjUILabel1211.setText("~");
				ivjUILabel1211.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjUILabel1211.setBounds(CompConsts.getXByBefore(gettfBalanceFrom(),0), gettfBalanceFrom().getY(), CompConsts.getToCharWidth(), CompConsts.getTextHeight());
				ivjUILabel1211.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjUILabel1211;
	}

	private UILabel getUILabel1212() {
		if (ivjUILabel1212 == null) {
			try {
				ivjUILabel1212 = new UILabel();
				ivjUILabel1212.setName("UILabel1212");
				ivjUILabel1212.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000226"));
				ivjUILabel1212.setBounds(388, 669, 71, 22);
				ivjUILabel1212.setHorizontalTextPosition(SwingConstants.RIGHT);
				ivjUILabel1212.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
				}
		return ivjUILabel1212;
	}

	
	/**
	 * iUsedByBookStyle is read only during this first construction, so it must be set before the
	 * tabbed pane is first requested.
	 */
	private UITabbedPane getUITabbedPane() {
		if (ivjUITabbedPane == null) {
			try {
				ivjUITabbedPane = new UITabbedPane();
				ivjUITabbedPane.setName("UITabbedPane");
				ivjUITabbedPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Style.NCborderColor));
				ivjUITabbedPane.setBounds(260, 0, 680, 821);
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000323"), null, getuiPQry(), null, 0);
				
				// Replaces the earlier fixed bounds. The pane is sized to the query panel plus the
				// tab header height from UIManager plus 2.
				ivjUITabbedPane.setBounds(260, 0, getuiPQry().getWidth()+8, getuiPQry().getHeight()+UIManager.getInt("TabbedPane.height")+2);
				ivjUITabbedPane.setPreferredSize(ivjUITabbedPane.getSize());
				// The query-type tab, and the chart tab when isUseChineseType holds, are added
				// only in the single-book style (0).
				if(iUsedByBookStyle==0)
				{
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000646"), null, getQueryTypeEditor().getComponent(),null , 1);
				if(isUseChineseType())
					ivjUITabbedPane.insertTab("图形化展示设置", null, getChartSettingPanel(), null, 2);
				}

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjUITabbedPane;
	}

	/**
	 * Created once and cached, so every caller shares the same editor instance.
	 */
	public IQueryTypeEditor getQueryTypeEditor()
	{
		if (asySetpanel == null)
		{
			asySetpanel = GlAsynQueryDeal.getQueryTypeEditor("20023055");
		}
		return asySetpanel;
	}

	private UIPanel getuiPQry() {
		if (ivjuiPQry == null) {
			try {
				ivjuiPQry = new UIPanel();
				ivjuiPQry.setName("uiPQry");
				ivjuiPQry.setLayout(null);
				ivjuiPQry.setBounds(0, 0, 862, 820);
				getuiPQry().add(getUIPanel(),null);
				getuiPQry().add(getQueryObjectListPanel1(),getQueryObjectListPanel1().getName());
				getuiPQry().add(getYearPeriodDatePane1(),getYearPeriodDatePane1().getName());

				getuiPQry().add(getbalanceRangeUIPanel(),getbalanceRangeUIPanel().getName());
				getuiPQry().add(getincludeVouchUIPanel(),getincludeVouchUIPanel().getName());
				if (PXJZCheckUtils.isPxjz()) {
					getuiPQry().add(getLabelAccsubj(),getLabelAccsubj().getName());
					getuiPQry().add(getcbAccsubjType(),getcbAccsubjType().getName());
					getuiPQry().add(getUILabel121(),getUILabel121().getName());
					getuiPQry().add(getcbCurrtype(),getcbCurrtype().getName());
					if(iUsedByBookStyle==0){
						getuiPQry().add(getck_CombineYear(),getck_CombineYear().getName());
					}else {
						getuiPQry().add(getDisLocalCurySum(),getDisLocalCurySum().getName());
					}
				}
				if(iUsedByBookStyle==0){
					getuiPQry().add(getckShowZeroAmount(),null);
					getuiPQry().add(getIvjckNotShowZeroOccurZeroBalance(),null);
					getuiPQry().add(getIvjckNotShowZeroBalanceButHasOccur(),null);
				}else{
					getuiPQry().add(getIvjckNotShowZeroOccurZeroBalance(),null);
					// In the other style the zero-amount checkboxes are left out, and this
					// checkbox is moved directly below the subject label.
					getIvjckNotShowZeroOccurZeroBalance().setLocation(getLabelAccsubj().getX(), CompConsts.getYByBefore(getLabelAccsubj()));
				}
			
				
				int height=getIvjckNotShowZeroOccurZeroBalance().getY()+getIvjckNotShowZeroOccurZeroBalance().getWidth();
				getuiPQry().add(getmultiUnitDispUIPanel(),getmultiUnitDispUIPanel().getName());
				getuiPQry().add(getdeatailSortTypeUIPanel(),getdeatailSortTypeUIPanel().getName());
				// The default width is the right edge of the first child panel. The single-book
				// style widens it to the multi-unit panel's right edge.
				int width=getUIPanel().getX()+getUIPanel().getWidth();
				// The panel height ends one pixel below the last panel shown in each style.
				if(iUsedByBookStyle==0){
					height=getmultiUnitDispUIPanel().getY()+getmultiUnitDispUIPanel().getHeight()+1;
					getYearPeriodDatePane1().setSize(getmultiUnitDispUIPanel().getWidth(),getYearPeriodDatePane1().getHeight());
					width=getmultiUnitDispUIPanel().getX()+getmultiUnitDispUIPanel().getWidth();
				}else{
					height=getdeatailSortTypeUIPanel().getY()+getdeatailSortTypeUIPanel().getHeight()+1;
					getYearPeriodDatePane1().setSize(getUIPanel().getWidth(),getYearPeriodDatePane1().getHeight());
				}
				// The query object list is stretched to the final panel width.
				getQueryObjectListPanel1().setSize(width, getQueryObjectListPanel1().getHeight());
				getuiPQry().setBounds(0, 0,width,height);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjuiPQry;
	}
	

	private UIPanel getuiPTree() {
		if (ivjuiPTree == null) {
			try {
				ivjuiPTree = new UIPanel();
				ivjuiPTree.setName("uiPTree");
				ivjuiPTree.setLayout(new BorderLayout());
				UIButton btt=new UIButton();
				btt.setText("新账簿");
				btt.setDefaultSize();
				// The width adds the preferred width of a button labelled "新账簿" to the tree width
				// from UIManager. The button is only measured here. The height is taken from the
				// tabbed pane, which therefore gets built first.
				ivjuiPTree.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(), UIManager.getInt("LeftTreeInDlg.width")+btt.getPreferredSize().width, getUITabbedPane().getHeight()-CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjuiPTree;
	}


	/**
	 * Flattens the query VO into a vector read by position. Entries 0-19 are scalar settings,
	 * 20-69 are ten query-object slots of five entries each, and 70 onward are display flags.
	 * Every slot must be appended even when empty, and new entries belong only at the end.
	 */
	private Vector getVector() {
		GlQueryVO qryvoTemp = getqryVO();
		GlQryFormatVO formatvoTemp = qryvoTemp.getFormatVO();
		GLQueryObj[] glQueryObjs = formatvoTemp.getQryObjs();

		Vector v = new Vector();
		v.addElement(qryvoTemp.getPk_glorgbook()); 					// 0
		v.addElement(new Boolean(qryvoTemp.isQueryByPeriod()));		// 1
		v.addElement(qryvoTemp.getYear());					 		// 2
		v.addElement(qryvoTemp.getEndYear());						// 3
		v.addElement(qryvoTemp.getPeriod());				 	 	// 4
		v.addElement(qryvoTemp.getEndPeriod());						// 5
		v.addElement(qryvoTemp.getDate());			   			 	// 6
		v.addElement(qryvoTemp.getEndDate());						// 7
		v.addElement(new Boolean(qryvoTemp.isIncludeUnTallyed()));	// 8
		v.addElement(new Boolean(qryvoTemp.isIncludeRealtimeVoucher())); 	// 9
		v.addElement(qryvoTemp.getCurrTypeName()); 					// 10
		v.addElement(new Boolean(formatvoTemp.isMultiCorpCombine()));		// 11
		v.addElement(new Integer(formatvoTemp.getCorpDispLocation()));		// 12
		v.addElement(new Integer(formatvoTemp.getBalanceOrient()));	 		// 13
		v.addElement(new Integer(formatvoTemp.getSortType())); 				// 14
		v.addElement(formatvoTemp.getBalanceRangeFrom().toString());		// 15
		v.addElement(formatvoTemp.getBalanceRangeTo().toString());			// 16
		v.addElement(new Boolean(formatvoTemp.isIsCorpSubjDspBase()));		// 17
		v.addElement(new Boolean(formatvoTemp.isIsQryByCorpAss()));			// 18
		v.addElement(new Boolean(qryvoTemp.isLocalFrac()));					// 19


		// 一行中有五个条件对象,列分别为：类型、取值、表头、合计、按核算要素，按顺序排列：
        GLQueryObj[] EmptyObjs = new GLQueryObj[10];
        // Blank objects pad the unused slots. With 3 query objects, slots 3-9 still add their
        // default values, so entry 70 stays at index 70.
        for(int i = 0; i < 10; i++)
            EmptyObjs[i] = new GLQueryObj();
        // Real query objects fill slots from 0 in their given order, and each one is cloned before
        // it is stored.
        for(int i = 0; i < glQueryObjs.length; i++)
        {
            EmptyObjs[i] = (GLQueryObj)glQueryObjs[i].clone();

        }
        // Slot i starts at index 20 + 5*i, so slot 2 starts at 30. Its fields are type, value
        // range, header flag, include-sub flag and accounting-element flag.
        for(int i = 0; i < 10; i++) {
			v.addElement(EmptyObjs[i].getType());
			v.addElement(EmptyObjs[i].getValueRange());
			v.addElement(new Boolean(EmptyObjs[i].getHeadEle()));
			v.addElement(new Boolean(EmptyObjs[i].getIncludeSub()));
			v.addElement(new Boolean(EmptyObjs[i].getAccEle()));

		}
		
		v.addElement(new Boolean(formatvoTemp.isShowDayAcc())); 		// 70
		// Entry 71 is stored negated in the single-book style (0) and as-is otherwise, so its
		// meaning flips with iUsedByBookStyle.
		if(iUsedByBookStyle==0)
			v.addElement(new Boolean(!formatvoTemp.isShowHasBalanceButZeroOccur()));
		else
			v.addElement(new Boolean(formatvoTemp.isShowHasBalanceButZeroOccur()));

		v.addElement(new Boolean(formatvoTemp.isShowYearAcc()));		// 72
		v.addElement(new Boolean(formatvoTemp.isCombineVoucher()));		// 73

		//科目版本
		v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));		// 74
		v.addElement(qryvoTemp.getSubjVersionYear());				// 75
		v.addElement(qryvoTemp.getSubjVerisonPeriod());				// 76
		//是否包含来源错误凭证
		v.addElement(new Boolean(qryvoTemp.isIncludeError()));		// 77
		//余额为0的不显示
		if(iUsedByBookStyle==0)
			v.addElement(new Boolean(!formatvoTemp.isShowZeroAmountRec()));
		else
			v.addElement(new Boolean(false));
		
		// Entry 78 above is the negated zero-amount flag in style 0 and always false otherwise.
		// This is entry 79, and the last one is 80. Both are autoboxed rather than wrapped
		// explicitly.
		v.addElement(qryvoTemp.isDisLocalCurySum());
		
		v.addElement(formatvoTemp.isShowHasOccurButZeroBalance());
		
		
		return v;
	}

	
}
