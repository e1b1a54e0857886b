/*
 * Builds a Swing panel that shows subject-assembly rows in two linked tables: a frozen table used
 * as the scroll pane's row header, and the main scrolling table. Both tables share one
 * TableFormatTackle holding twelve column formats. The no-argument constructor lays out a header
 * of read-only fields and a format combo box, binds both models and links their row selections.
 * setData loads rows into both models, reads currency settings from GLParaDataCache and calls
 * resetFormat. resetFormat turns the BillFormatVO flags into a list of column keys to hide, and
 * the combo box toggles the quantity flag and reruns it.
 */
package nc.ui.gl.subjassemble;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;

public class SubjAssembleUI extends UIPanel
implements java.awt.event.ItemListener{
/**
 * Keeps the row-header table's viewport as wide as the sum of its column widths while a header
 * border is dragged, so the frozen area grows or shrinks with the column instead of keeping its
 * old width. The getResizingColumn check limits this to resizes, not column moves.
 */
class MyMouseMotionAdapter extends MouseMotionAdapter{    
    public void mouseDragged(MouseEvent e){
        if(e.getSource()==fixTable.getTableHeader()){            
            if(fixTable.getTableHeader().getResizingColumn()!=null){
                fixTable.setPreferredScrollableViewportSize(new Dimension(fixTable.getColumnModel().getTotalColumnWidth(),fixTable.getHeight()));
                }
        }
    }
}    
  private nc.ui.pub.beans.UIComboBox ivjcbSubjLevel1 = null;
	private nc.ui.pub.beans.UIComboBox ivjcbSubjLevel2 = null;
	private nc.ui.pub.beans.UITextField ivjlbPeriod = null;
	private nc.ui.pub.beans.UITextField ivjlbVoucherNO = null;
	private nc.ui.pub.beans.UILabel ivjUILabel1 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel2 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel3 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel5 = null;
	private nc.ui.pub.beans.UITablePane ivjUITablePane = null;
	private nc.ui.pub.beans.UIComboBox ivjcbFormat = null;
	private nc.ui.pub.beans.UILabel ivjUILabel4 = null;
	UITable fixTable = new UITable();
	FixTableModel fixModel = new FixTableModel();
	/**
	 * Column keys that resetFormat always hides; it is empty, so it adds nothing to the hidden
	 * list.
	 */
	int[] commonVis = new int[0];
	int[] corpVis = new int[0];
	/**
	 * These are colKey values, not indexes into the format array: key 3 is colFormat[4] and key 7
	 * is colFormat[8]. Both are hidden when the number format is off.
	 */
	int[] numberVis = {3,7}; 
	/**
	 * Column key hidden by resetFormat when the format is not multi-currency.
	 */
	int currtypeVis = 2;
	/**
	 * Each pair holds one key from the first multi-head group (keys 3 to 6) and its twin from the
	 * second group (keys 7 to 10).
	 */
	int[] oriCurrTypeVis = {4,8};
	int[] locCurrTypeVis = {6,10};
	int[] auxCurrTypeVis = {5,9};
	private BillFormatVO format;
    /**
     * Main table model; initTable replaces it and shares the format object with fixModel.
     */
    public TableModel m_model;
    private nc.ui.pub.beans.UIPanel ivjHeadPanel = null;
    private nc.ui.pub.beans.UITextField ivjlbOtherInfo = null;
    private nc.ui.pub.beans.UILabel ivjUILabel31 = null;
public SubjAssembleUI() {
	super();
	initialize();
}
public SubjAssembleUI(LayoutManager layout) {
	super(layout);
}
public SubjAssembleUI(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public SubjAssembleUI(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
  
private nc.ui.pub.beans.UIComboBox getcbFormat() {
	if (ivjcbFormat == null) {
		try {
			ivjcbFormat = new nc.ui.pub.beans.UIComboBox();
			ivjcbFormat.setName("cbFormat");
			// Placed directly after UILabel4 on the same row, with the width taken from a fixed
			// sample text.
			ivjcbFormat.setBounds(CompConsts.getXByBefore(getUILabel4(), 0), getUILabel4().getY(),
            		CompConsts.getSelWidth("数量金额式"), CompConsts.getTextHeight());
			// The first item added is selected by default. Item 000125 is the one itemStateChanged
			// and resetFormat treat as the number format.
			ivjcbFormat.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
			ivjcbFormat.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcbFormat;
}
private nc.ui.pub.beans.UIComboBox getcbSubjLevel1() {
	if (ivjcbSubjLevel1 == null) {
		try {
			ivjcbSubjLevel1 = new nc.ui.pub.beans.UIComboBox();
			ivjcbSubjLevel1.setName("cbSubjLevel1");
			// Fixed pixel bounds and hidden; the level combos and labels 2 and 5 are added to the
			// header but not shown.
			ivjcbSubjLevel1.setBounds(507, 3, 35, 22);
			ivjcbSubjLevel1.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcbSubjLevel1;
}
private nc.ui.pub.beans.UIComboBox getcbSubjLevel2() {
	if (ivjcbSubjLevel2 == null) {
		try {
			ivjcbSubjLevel2 = new nc.ui.pub.beans.UIComboBox();
			ivjcbSubjLevel2.setName("cbSubjLevel2");
			ivjcbSubjLevel2.setBounds(567, 3, 39, 22);
			ivjcbSubjLevel2.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcbSubjLevel2;
}
/**
 * Lazily created shared format state. setData and itemStateChanged write its flags, and
 * resetFormat reads them.
 */
public BillFormatVO getFormat() {
	if (format == null) {
		format = new BillFormatVO();
	}
	return format;
}
private nc.ui.pub.beans.UIPanel getHeadPanel() {
    if (ivjHeadPanel == null) {
        try {
            ivjHeadPanel = new nc.ui.pub.beans.UIPanel();
            ivjHeadPanel.setName("HeadPanel");
            ivjHeadPanel.setLayout(null);
            PanelContent.getTopPanel(ivjHeadPanel,2);
            // Each getter's bounds depend on an earlier component (lbPeriod on UILabel1, UILabel4
            // on lbPeriod, cbFormat on UILabel4). Lazy creation resolves that chain whatever the
            // add order.
            getHeadPanel().add(getUILabel1(), getUILabel1().getName());
            getHeadPanel().add(getlbPeriod(), getlbPeriod().getName());
            getHeadPanel().add(getUILabel4(), getUILabel4().getName());
            getHeadPanel().add(getcbFormat(), getcbFormat().getName());
            getHeadPanel().add(getUILabel3(), getUILabel3().getName());
            getHeadPanel().add(getlbVoucherNO(), getlbVoucherNO().getName());
            getHeadPanel().add(getUILabel5(), getUILabel5().getName());
            getHeadPanel().add(getcbSubjLevel1(), getcbSubjLevel1().getName());
            getHeadPanel().add(getUILabel2(), getUILabel2().getName());
            getHeadPanel().add(getcbSubjLevel2(), getcbSubjLevel2().getName());
            getHeadPanel().add(getlbOtherInfo(), getlbOtherInfo().getName());
            // Height runs from the top margin to the bottom of the second row (UILabel3). Width is
            // 0 because the BorderLayout North slot stretches the panel to full width anyway.
            int height = CompConsts.getListAboveEmpV() + getUILabel3().getY()+getUILabel3().getHeight();
            ivjHeadPanel.setPreferredSize(new Dimension(0,height));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjHeadPanel;
}
private nc.ui.pub.beans.UITextField getlbOtherInfo() {
    if (ivjlbOtherInfo == null) {
        try {
            ivjlbOtherInfo = new nc.ui.pub.beans.UITextField();
            ivjlbOtherInfo.setName("lbOtherInfo");
            ivjlbOtherInfo.setEditable(false);
            ivjlbOtherInfo.setText("");
            // Second row, aligned under UILabel4, twice the maximum text field width.
            ivjlbOtherInfo.setBounds(getUILabel4().getX(), getUILabel3().getY(), CompConsts.getTextFieldMaxWidth()*2, CompConsts.getTextHeight());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjlbOtherInfo;
}
/**
 * Shares the ivjlbOtherInfo field with getlbOtherInfo. Whichever runs first creates the field with
 * its own bounds and border, and the other returns that same instance. After construction the
 * header has already created it, so this returns the header field.
 */
public nc.ui.pub.beans.UITextField getlbOtherInfoForPrint() {
    if (ivjlbOtherInfo == null) {
        try {
            ivjlbOtherInfo = new nc.ui.pub.beans.UITextField();
            ivjlbOtherInfo.setName("lbOtherInfo");
            ivjlbOtherInfo.setBorder(new javax.swing.border.EtchedBorder());
            ivjlbOtherInfo.setText("");
            ivjlbOtherInfo.setBounds(459, 29, 283, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjlbOtherInfo;
}
private nc.ui.pub.beans.UITextField getlbPeriod() {
    if (ivjlbPeriod == null) {
        try {
            ivjlbPeriod = new nc.ui.pub.beans.UITextField();
            ivjlbPeriod.setName("lbPeriod");
            ivjlbPeriod.setEditable(false);
            ivjlbPeriod.setText("");
            // Sits right after UILabel1 on the first row.
            ivjlbPeriod.setBounds(CompConsts.getXByBefore(getUILabel1(), 0), getUILabel1().getY(),
                	CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
            ivjlbPeriod.setEditable(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjlbPeriod;
}
private nc.ui.pub.beans.UITextField getlbVoucherNO() {
    if (ivjlbVoucherNO == null) {
        try {
            ivjlbVoucherNO = new nc.ui.pub.beans.UITextField();
            ivjlbVoucherNO.setName("lbVoucherNO");
            ivjlbVoucherNO.setEditable(false);
            ivjlbVoucherNO.setText("");
            // Placed under the period field with the same x and width, on UILabel3's row.
            ivjlbVoucherNO.setBounds(getlbPeriod().getX(), getUILabel3().getY(),
                	getlbPeriod().getWidth(), getUILabel3().getHeight());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjlbVoucherNO;
}
/**
 * Like getlbOtherInfoForPrint, this returns the header's field once getHeadPanel has created it,
 * and the fixed print bounds are then not applied.
 */
public nc.ui.pub.beans.UITextField getlbVoucherNOForPrint() {
    if (ivjlbVoucherNO == null) {
        try {
            ivjlbVoucherNO = new nc.ui.pub.beans.UITextField();
            ivjlbVoucherNO.setName("lbVoucherNO");
            ivjlbVoucherNO.setEditable(false);
            ivjlbVoucherNO.setText("");
            ivjlbVoucherNO.setBounds(82, 29, 283, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjlbVoucherNO;
}
private nc.ui.pub.beans.UILabel getUILabel1() {
    if (ivjUILabel1 == null) {
        try {
            ivjUILabel1 = new nc.ui.pub.beans.UILabel();
            ivjUILabel1.setName("UILabel1");
            ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000445"));
            // Origin of the layout chain: every other header component's position derives from
            // this label's bounds.
            ivjUILabel1.setBoundsAutoSize(CompConsts.getListAboveEmpH(), CompConsts.getListAboveEmpV());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUILabel1;
}
private nc.ui.pub.beans.UILabel getUILabel2() {
	if (ivjUILabel2 == null) {
		try {
			ivjUILabel2 = new nc.ui.pub.beans.UILabel();
			ivjUILabel2.setName("UILabel2");
			ivjUILabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000528"));
			ivjUILabel2.setBounds(552, 3, 16, 22);
			ivjUILabel2.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel2;
}
private nc.ui.pub.beans.UILabel getUILabel3() {
	if (ivjUILabel3 == null) {
		try {
			ivjUILabel3 = new nc.ui.pub.beans.UILabel();
			ivjUILabel3.setName("UILabel3");
			ivjUILabel3.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000442"));
            // Directly below UILabel1 with the same size, forming the second row.
            ivjUILabel3.setBounds(getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()), getUILabel1().getWidth(), getUILabel1().getHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel3;
}
private nc.ui.pub.beans.UILabel getUILabel31() {
    if (ivjUILabel31 == null) {
        try {
            ivjUILabel31 = new nc.ui.pub.beans.UILabel();
            ivjUILabel31.setName("UILabel31");
            ivjUILabel31.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000529"));
            ivjUILabel31.setBounds(821, 143, 62, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUILabel31;
}
private nc.ui.pub.beans.UILabel getUILabel4() {
	if (ivjUILabel4 == null) {
		try {
			ivjUILabel4 = new nc.ui.pub.beans.UILabel();
			ivjUILabel4.setName("UILabel4");
			ivjUILabel4.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000542"));
			// Text is set on the line above first because the width is measured from it. The label
			// sits one gap after the period field.
			ivjUILabel4.setBounds(CompConsts.getXByBefore(getlbPeriod(), 1), getlbPeriod().getY(), 
            		CompConsts.getTextWidth(ivjUILabel4.getText()), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel4;
}
private nc.ui.pub.beans.UILabel getUILabel5() {
	if (ivjUILabel5 == null) {
		try {
			ivjUILabel5 = new nc.ui.pub.beans.UILabel();
			ivjUILabel5.setName("UILabel5");
			ivjUILabel5.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000531"));
			ivjUILabel5.setBounds(448, 3, 44, 22);
			ivjUILabel5.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel5;
}
private nc.ui.pub.beans.UITablePane getUITablePane() {
	if (ivjUITablePane == null) {
		try {
			ivjUITablePane = new nc.ui.pub.beans.UITablePane();
			ivjUITablePane.setName("UITablePane");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane;
}
private void handleException(java.lang.Throwable exception) {

}
/**
 * Returns twelve column formats. The first four are frozen; index 3 carries key 16, and indexes 4
 * to 11 carry keys 3 to 10, so visibility code must match by colKey, not by index. Entries 4 to 7
 * sit under multi-head 000074 and entries 8 to 11 under 000076, each group in the same column-name
 * order.
 */
private ColFormatVO[] initColFormat(){
	ColFormatVO[] colFormat = new ColFormatVO[12];  
	
	colFormat[0] = new ColFormatVO();
	colFormat[0].setColKey(0);
	colFormat[0].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000010"));
	colFormat[0].setFrozen(true);  
	colFormat[0].setVisiablity(true);   
	colFormat[0].setMultiHeadStr(null);
    colFormat[0].setColWidth(100);
	
	colFormat[1] = new ColFormatVO();
	colFormat[1].setColKey(1);
	colFormat[1].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000011"));
	colFormat[1].setFrozen(true);  
	colFormat[1].setMultiHeadStr(null);
    colFormat[1].setColWidth(100);
	
	colFormat[2] = new ColFormatVO();
	colFormat[2].setColKey(2);
	colFormat[2].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));
	colFormat[2].setFrozen(true);  
	colFormat[2].setMultiHeadStr(null);
    colFormat[2].setColWidth(40);
  
	colFormat[3]= new ColFormatVO();
	colFormat[3].setColKey(16);
	colFormat[3].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000532"));
	colFormat[3].setFrozen(true);  
	colFormat[3].setMultiHeadStr(null);
    colFormat[3].setColWidth(100);

	colFormat[4] = new ColFormatVO();
	colFormat[4].setColKey(3);
	colFormat[4].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
	colFormat[4].setFrozen(false);  
	colFormat[4].setAlignment(4);
	colFormat[4].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

	colFormat[5] = new ColFormatVO();
	colFormat[5].setColKey(4);
	colFormat[5].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
	colFormat[5].setFrozen(false); 
	colFormat[5].setAlignment(4); 
	colFormat[5].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	colFormat[5].setColWidth(85);
	
	colFormat[6] = new ColFormatVO();
	colFormat[6].setColKey(5);
	colFormat[6].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
	colFormat[6].setFrozen(false); 
	colFormat[6].setAlignment(4); 
	colFormat[6].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	colFormat[6].setColWidth(85);
	
	colFormat[7] = new ColFormatVO();
	colFormat[7].setColKey(6);
	colFormat[7].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
	colFormat[7].setFrozen(false); 
	colFormat[7].setAlignment(4); 
	colFormat[7].setColWidth(85);
	colFormat[7].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	
	colFormat[8] = new ColFormatVO();
	colFormat[8].setColKey(7);
	colFormat[8].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
	colFormat[8].setFrozen(false); 
	colFormat[8].setAlignment(4); 
	colFormat[8].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormat[8].setColWidth(60);
	  
	colFormat[9] = new ColFormatVO();
	colFormat[9].setColKey(8);
	colFormat[9].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
	colFormat[9].setFrozen(false); 
	colFormat[9].setAlignment(4); 
	colFormat[9].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormat[9].setColWidth(85);
	  
	colFormat[10] = new ColFormatVO();
	colFormat[10].setColKey(9);
	colFormat[10].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
	colFormat[10].setFrozen(false); 
	colFormat[10].setAlignment(4); 
	colFormat[10].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormat[10].setColWidth(85);

	colFormat[11] = new ColFormatVO();
	colFormat[11].setColKey(10);
	colFormat[11].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
	colFormat[11].setFrozen(false); 
	colFormat[11].setAlignment(4); 
	colFormat[11].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormat[11].setColWidth(85);

	return colFormat;
}
/**
 * Order matters. The table pane must exist before initTable, and initTable must set the row header
 * before resetFormat, which reads the row header's first component and the main model's format.
 * The item listener is added after resetFormat, so the selection made inside resetFormat does not
 * call itemStateChanged here. Only this constructor runs initialize.
 */
private void initialize() {
	try {
		setName("SubjAssembleUI");
		setLayout(new java.awt.BorderLayout());
		setSize(770, 410);	
		add(getHeadPanel(), "North");
		add(getUITablePane(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	initTable();
	resetFormat(getFormat());
	getcbFormat().addItemListener(this);
	fixTable.getTableHeader().addMouseMotionListener(new MyMouseMotionAdapter());
	// One listener object is registered on both selection models to keep the selected row aligned
	// across the two tables.
	TwoTableListSelectionListener listener = new TwoTableListSelectionListener(fixTable,getUITablePane().getTable());
	getUITablePane().getTable().getSelectionModel().addListSelectionListener(listener);
	fixTable.getSelectionModel().addListSelectionListener(listener);
	CopyTwoTableUtil.getInstance().replaceCopy(fixTable, getUITablePane().getTable());
}

/**
 * Both models get the same TableFormatTackle, so a visibility change to its ColFormatVOs applies
 * to both tables when the set*Visiablity calls run.
 */
private void initTable(){
	UITable table= getUITablePane().getTable();
	m_model = new TableModel();
	ColFormatVO[] colVOs = initColFormat();
	
	TableFormatTackle vo = new TableFormatTackle();
	vo.setColFormatVO(colVOs);
	m_model.setFormatVO(vo);
	fixModel.setFormatVO(vo);
	// Models are set before the vo.set* calls because those calls work on the tables' current
	// columns.
	table.setModel(m_model);
	fixTable.setModel(fixModel);
	vo.setColWidth(table);
	vo.setAlignment(table);
	vo.setVisiablity(table);
	vo.setMultiHead(table);
	
	vo.setFixColWidth(fixTable);
	vo.setFixVisiablity(fixTable);
	vo.setFixMultiHead(fixTable);
	((TableModel)table.getModel()).setFormatVO(vo);
	((FixTableModel)fixTable.getModel()).setFormatVO(vo);
	// Auto-resize is off on both tables so the configured widths hold and the main table scrolls
	// horizontally.
	fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	// As the row header, fixTable stays put while the main table scrolls sideways. Its header in
	// the upper-left corner lines up the two header rows. Other methods fetch fixTable through
	// getRowHeader().getComponents()[0], so they depend on this.
	getUITablePane().setRowHeaderView (fixTable);
	getUITablePane().setCorner("UPPER_LEFT_CORNER",fixTable.getTableHeader());
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.sizeColumnsToFitTitle();
	fixTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

}


/**
 * Acts only on SELECTED, because the combo also fires DESELECTED for the old item, so resetFormat
 * runs once per change. Selecting item 000125 turns the number format on, and any other item turns
 * it off.
 */
public void itemStateChanged(ItemEvent e) {
    if (e.getSource() == getcbFormat() && e.getStateChange() == ItemEvent.SELECTED){
    	if(getcbFormat().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125") )){
    		getFormat().setNumberFormat(true);
    	}else{
    		getFormat().setNumberFormat(false);
    	}
    	resetFormat(getFormat());
    }
}
/**
 * Standalone harness: shows the panel in a frame, then grows the frame by its insets so the
 * content area matches the panel's 770x410 size.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		SubjAssembleUI aSubjAssembleUI;
		aSubjAssembleUI = new SubjAssembleUI();
		frame.setContentPane(aSubjAssembleUI);
		frame.setSize(aSubjAssembleUI.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}

/**
 * Makes every column visible in both tables. This is needed because setTableColVisibility only
 * hides columns, so columns hidden by an earlier format come back before the new hide list is
 * applied.
 */
private void recoveTableFormat(){
	UITable table = this.getUITablePane().getTable();
	UITable fixTable= (UITable) this.getUITablePane().getRowHeader().getComponents()[0];
	TableFormatTackle vo = ((TableModel)table.getModel()).getFormatVO();  
	ColFormatVO[] colFormats=vo.getColFormatVOs();
	for(int i=0;i<colFormats.length;i++){
		colFormats[i].setVisiablity(true);
	}
	vo.setFixVisiablity(fixTable);
	vo.setVisiablity(table);
}
/**
 * Works in two passes: first it counts len, then it fills invisCols, and the two passes must
 * branch the same way. An extra counted slot is left as 0 and hides key 0, and a missing one
 * overflows the array. Example: multi-currency off, number format off, local auxiliary on, local
 * currency on, auxiliary off gives len = 1 + 2 + 4 = 7 and keys 2, 3, 7, 5, 9, 4, 8.
 */
private void resetFormat(BillFormatVO format){
	
	boolean isMultiCurrType = format.isMultiCurrType();
	boolean isNumberFormat = format.isNumberFormat();
	boolean isLocAuxCurrtype = format.isLocAuxCurrType();
	boolean isLocCurrType = format.isLocCurrType();
	boolean isAuxCurrType = format.isAuxCurrType();
	int[] invisCols = null;
	int len = commonVis.length;
	if(!isMultiCurrType){
		len += 1;
	}
	if(!isNumberFormat){
		len += numberVis.length;
	}
	// Without a local auxiliary currency the auxiliary columns (5, 9) are hidden, and when local
	// currency is also set the original-currency columns (4, 8) are hidden too.
	if(!isLocAuxCurrtype){
		len += auxCurrTypeVis.length;
        if(isLocCurrType){
			len += oriCurrTypeVis.length;
		}
	}else{
		if(isLocCurrType){
			len += oriCurrTypeVis.length + auxCurrTypeVis.length;
		}
		if(isAuxCurrType){
			len += oriCurrTypeVis.length + locCurrTypeVis.length;
		}
	}
	invisCols = new int[len];
	int i=0;
	int pos = 0;
	
	for(i=0;i<commonVis.length;i++){
		invisCols[pos] = commonVis[i];
		pos++;
	}
	if(!isMultiCurrType){
		invisCols[pos] = currtypeVis;
		pos++;
	}
	if(!isNumberFormat){
		for(i=0;i< numberVis.length;i++){
			invisCols[pos] = numberVis[i];
			pos ++;
		}
	}
	if(!isLocAuxCurrtype){
		for(i=0;i< auxCurrTypeVis.length;i++){
			invisCols[pos] = auxCurrTypeVis[i];
			pos ++;
		}
		if(isLocCurrType){
			for(int k=0;k< oriCurrTypeVis.length;k++){
				invisCols[pos] = oriCurrTypeVis[k];
				pos ++;
			}
		}
	}else{
		if(isLocCurrType){
			for(int k=0;k< auxCurrTypeVis.length;k++){
				invisCols[pos] = auxCurrTypeVis[k];
				pos ++;
			}
			for(i=0;i< oriCurrTypeVis.length;i++){
				invisCols[pos] = oriCurrTypeVis[i];
				pos ++;
			}
		}
		// If local and auxiliary currency are both set, keys 4 and 8 are listed twice. Hiding a
		// column twice has the same effect as hiding it once.
		if(isAuxCurrType){
			for(i=0;i< oriCurrTypeVis.length;i++){
				invisCols[pos] = oriCurrTypeVis[i];
				pos ++;
			}
			for(i=0;i< locCurrTypeVis.length;i++){
				invisCols[pos] = locCurrTypeVis[i];
				pos ++;
			}
		}
	}

	recoveTableFormat();
	setTableColVisibility(invisCols,false);
	// Brings the combo in line with the flag. If this changes the selection, itemStateChanged sets
	// the same flag and reruns resetFormat with the same result.
	if(isNumberFormat){
		this.getcbFormat().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125") );
	}else{
		this.getcbFormat().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126") );
	}
}

/**
 * For each key, it scans the formats for the first matching colKey and sets its visibility; keys
 * with no match are ignored. It then reapplies visibility to both tables and rebuilds the main
 * table's multi-head.
 */
private void setTableColVisibility(int[] colsNum,boolean isVisiabled){
	UITable table = this.getUITablePane().getTable();
	UITable fixTable= (UITable) this.getUITablePane().getRowHeader().getComponents()[0];
	TableFormatTackle vo = ((TableModel)table.getModel()).getFormatVO();  
	ColFormatVO[] colFormats=vo.getColFormatVOs();
	int i=0,j=0;
	for(i=0;i<colsNum.length;i++){
		for(j=0;j<colFormats.length;j++){
			if(colFormats[j].getColKey()==colsNum[i] ){
				colFormats[j].setVisiablity(isVisiabled);
				break;
			}
		}
	}
	vo.setFixVisiablity(fixTable);
	vo.setVisiablity(table);
	vo.setMultiHead(table);
}
/**
 * Mirrors the selected row from one table to the other. When the selection comes from the fixed
 * table, it also scrolls the main table so that row shows in the currently selected column.
 */
public void valueChanged(ListSelectionEvent e) {
    if(e.getSource()==fixTable.getSelectionModel()){
        int i = fixTable.getSelectedRow();
        getUITablePane().getTable().setRowSelectionInterval(i,i);
        getUITablePane().getTable().scrollRectToVisible(getUITablePane().getTable().getCellRect(i,getUITablePane().getTable().getSelectedColumn(),true));
    }
    if(e.getSource()==getUITablePane().getTable().getSelectionModel()){       
        int i = getUITablePane().getTable().getSelectedRow();
        fixTable.setRowSelectionInterval(i,i);
    }
}
/**
 * Returns null if the orgbook lookup throws; the exception is printed.
 */
private String getPk_corp(String Pk_orgbook){
	String corp = null;
	try{
		corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
	}catch(Exception ex){
		ex.printStackTrace();
	}
	return corp;
}
/**
 * Null rows become an empty array. The same array goes to both models, so row i is the same record
 * in the fixed and main tables.
 */
public void setData(SubjAssembleVO[] vos, SubjAssembleQryVO qryVO,String[] strVoucherScope) {
	if (vos == null){
		vos = new SubjAssembleVO[0];
	}
	((TableModel) getUITablePane().getTable().getModel()).setData(vos);
	fixModel.setData(vos);
	// An exception from any of these calls skips the setters that follow it in this block.
	try {
        String pk_auxCurrType = GLParaDataCache.getInstance().PkFracCurr(qryVO.getPk_glorgbook());
        String pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(qryVO.getPk_glorgbook());
        ((TableModel)getUITablePane().getTable().getModel()).setLocCurrTypePK(pk_locCurrType);
        ((TableModel) getUITablePane().getTable().getModel()).setAuxCurrTypePK(pk_auxCurrType);
        ((TableModel) getUITablePane().getTable().getModel()).setPk_Corp(getPk_corp(qryVO.getPk_glorgbook()));
    } catch (Exception e) {
    }
	getFormat().setMultiOrg(false);
	// Stays false if the cache lookup throws, and resetFormat then hides the auxiliary columns (5,
	// 9).
	Boolean isLocAuxCurrType = new Boolean(false);
	try {
        isLocAuxCurrType = GLParaDataCache.getInstance().IsLocalFrac(qryVO.getPk_glorgbook());
    } catch (Exception e) {
    }
	
	getFormat().setLocAuxCurrType(isLocAuxCurrType.booleanValue());
	// Multi-currency is forced on, so key 2 is never hidden after setData.
	getFormat().setMultiCurrType(true);
	resetFormat(getFormat());
	// userData is cast to String[]. For a period query, entries 0 and 1 give the start as
	// "year.period" followed by "-endYear.endPeriod". Otherwise entry 2 gives the start date
	// followed by "-endDate".
	if (qryVO.isBlnQueryByPeriod()) {
		getUILabel1().setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000061") );
		getlbPeriod().setText(((String[])qryVO.getUserData())[0] + "." + ((String[])qryVO.getUserData())[1] + "-" + qryVO.getEndYear() + "." + qryVO.getEndPeriod());
	}else {
		getUILabel1().setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000061") );
		getlbPeriod().setText(((String[])qryVO.getUserData())[2] + "-" + qryVO.getEndDate());
	}
	// strVoucherScope needs at least two entries: entry 0 goes to the voucher field and entry 1 to
	// the other-info field.
	getlbVoucherNO().setText(strVoucherScope[0]);
	getlbOtherInfo().setText(strVoucherScope[1]);
	
	// Revalidates and refreshes both tables and the pane so the new rows and column visibility are
	// laid out again.
	getUITablePane().getTable().revalidate();
	fixTable.updateUI();
	fixTable.invalidate();
	getUITablePane().invalidate();
}
}
