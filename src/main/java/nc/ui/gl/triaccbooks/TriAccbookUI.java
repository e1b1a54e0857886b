/*
 * Swing panel that shows a trial-balance account book for one subject at a time. A header of
 * read-only fields for subject, output format, currency, period and organisation sits above a
 * table split into a frozen row-header table and a scrolling main table, and both share one
 * column-format object. A parent TriAccbooksView drives it by calling refresh with a data model
 * and a query. refresh rebuilds the subject drop-down, derives a BillFormatVO from the query, and
 * resetFormat hides columns by key to match that format. The format combo, the subject drop-down
 * and double-clicks report back through itemStateChanged, the parent's getDataByLocation, a
 * "subjChange" property event and IDetailView.openDetails.
 */
package nc.ui.gl.triaccbooks;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.gl.accbook.IBillInfo;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.GLComBox;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 试算余额表账簿式界面
 */
public class TriAccbookUI extends UIPanel implements MouseListener, ItemListener, ValueChangedListener, PopupMenuListener
{
    /**
     * Lazily builds the read-only period field right after the period label on the first header
     * row. It takes the subject reference pane's height so the row lines up. Calling it first
     * forces every earlier link in the position chain to be built too.
     */
    private UITextField gettime() {
        if (timeField == null) {
            try {
                timeField = new UITextField();
                timeField.setName("time");
                timeField.setText("");
                timeField.setBounds(CompConsts.getXByBefore(getUILabel2(), 0), getUILabel2().getY(), StyleParams.getTextFieldWidth(), getSubjRefPane().getHeight());
                timeField.setEditable(false);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return timeField;
    }

    /**
     * Keeps the frozen row-header viewport in step with its columns. Only drags on the frozen
     * table's header that are resizing a column call onColResized.
     */
    class MyMouseMotionAdapter extends MouseMotionAdapter {
        public void mouseDragged(MouseEvent e) {
            if (e.getSource() == fixTable.getTableHeader() && fixTable.getTableHeader().getResizingColumn() != null)
                onColResized();
        }
    }

    /**
     * Combo box type used for the subject drop-down; key events pass straight to the superclass
     * handler.
     */
    public class TricGLCombox extends nc.ui.glcom.control.GlComboBox {
        public void processKeyEvent(KeyEvent e) {
            super.processKeyEvent(e);
        }
    }
    //输出格式
    private UILabel billFormatLabel = null;
    //币种显示
    private UITextField cashTypeField = null;
    //币种
    private UILabel currTypeLabel = null;
    private UITextField timeField = null;
    //科目
    private UILabel uiLabel1 = null;
    //期间
    private UILabel uiLabel2 = null;
    //创建表的窗口
    private UITablePane myTablePane = null;
    /**
     * Frozen row-header table, created with the panel. initTable installs it as the scroll pane's
     * row header, and other methods later fetch it back as component 0 of that row header.
     */
    UITable fixTable = new UITable();
    /**
     * Model of the frozen table; it receives the same TableFormatTackle and TableDataModel as
     * m_model, so both tables show the same rows.
     */
    TriAccFixTableModel fixModel = new TriAccFixTableModel();
    //创建表的数据模型
    TriAccTableModel m_model;
    //头格式选项之组合框中选择值能够控制的表格可视列
    int[] commonVis = { 2, 3 };
    /**
     * Column key hidden unless the format is multi-org.
     */
    int corpVis = 49;

    /**
     * Column keys hidden when quantities are not output; each is the first column of one of the
     * three header groups (keys 7 to 10, 11 to 14 and 31 to 34).
     */
    int[] numberVis = { 7, 11, 31 };

    /**
     * Column key hidden when the query covers only one currency.
     */
    int currtypeVis = 5;
    /**
     * Second column of each header group; hidden with local currency when local-aux mode is off,
     * and in local-aux mode whenever local or auxiliary currency is chosen.
     */
    int[] origCurrTypeVis = { 8, 12, 32 };
    /**
     * Third column of each header group; hidden whenever local-aux mode is off, and in local-aux
     * mode when local currency is chosen.
     */
    int[] auxCurrTypeVis = { 9, 13, 33 };
    /**
     * Fourth column of each header group; hidden only in local-aux mode when auxiliary currency is
     * chosen.
     */
    int[] locCurrTypeVis = { 10, 14, 34 };
    //格式
    private BillFormatVO format;
    //试算余额表账簿式接口
    IBillInfo info;
    /**
     * Plain subject name from the last refresh, kept apart from the header text, which may use
     * another display mode or the foreign form.
     */
    String subjName = null;
    //头面板
    private UIPanel headPanel = null;
    private UIRefPane subjRefPane = null;
    //输出格式选项
    private UIComboBox cbFormat = null;
    private UILabel orgLabel = null;
    private UITextField UILabelOrgCodeName = null;
    private TricGLCombox glCBSubj = null;
    private GLComBox glCBSubj1 = null;
    /**
     * Code of the subject last picked from the drop-down, handed to setValueItemChanged.
     */
    private String m_subjcode = null;
    private int iFucosHashCode = 0;
    /**
     * Display mode for subject names; null until switchDispMode first runs, then rotated by
     * DispnameModeSwitchUtil on each call.
     */
    Integer subjDispMode=null;
    /**
     * Whether subject names use the foreign form; toggled by switchForeign and read again by
     * refresh.
     */
    boolean subjDispForeign=false;
    //切换科目显示模式
    public int switchDispMode(GlQueryVO queryVo){
        // Rotates the display mode and redraws the header subject text from the query's first
        // subject key. With a null query nothing changes and the current mode is returned. The
        // result is -1 while no mode has ever been set.
        if(queryVo!=null){
            subjDispMode = nc.ui.glcom.displayformattool.DispnameModeSwitchUtil.switchDispMode(subjDispMode);
            setSubjName(
            nc.ui.glcom.displayformattool.DispnameModeSwitchUtil.getSubjDispNameGL011(subjDispMode,subjDispForeign,
            nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(queryVo.getPk_accsubj()[0]))
            );
        }
        return subjDispMode==null?-1:subjDispMode.intValue();
    }
    //切换科目名称的外文显示
    public boolean switchForeign(GlQueryVO queryVo){
        // Flips the foreign-name flag and redraws the subject text the same way switchDispMode
        // does. With a null query only the current flag is returned.
        if(queryVo!=null){
            subjDispForeign = !subjDispForeign;
            setSubjName(
            nc.ui.glcom.displayformattool.DispnameModeSwitchUtil.getSubjDispNameGL011(subjDispMode,subjDispForeign,
            nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(queryVo.getPk_accsubj()[0]))
            );
        }
        return subjDispForeign;
    }


    /**
     * TriAccbookUI 构造子注解。
     */
    public TriAccbookUI() {
        super();
        // initialize builds the header, both tables and all listeners; the other constructors do
        // not call it.
        initialize();
    }

    /**
     * TriAccbookUI 构造子注解。
     * 
     * @param layout java.awt.LayoutManager
     */
    public TriAccbookUI(java.awt.LayoutManager layout) {
        // Does not call initialize, so no header, tables or listeners are created by this
        // constructor.
        super(layout);
    }

    /**
     * TriAccbookUI 构造子注解。
     * 
     * @param layout java.awt.LayoutManager
     * @param isDoubleBuffered boolean
     */
    public TriAccbookUI(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * TriAccbookUI 构造子注解。
     * 
     * @param isDoubleBuffered boolean
     */
    public TriAccbookUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * 返回 billFormatLabel 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getbillFormat() {
        // Lazily builds the output-format label, placed one gap after the subject reference pane
        // on the first header row.
        if (billFormatLabel == null) {
            try {
                billFormatLabel = new UILabel();
                billFormatLabel.setName("billFormat");
                billFormatLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000530"));
                billFormatLabel.setBoundsAutoSize(CompConsts.getXByBefore(getSubjRefPane(),1), getSubjRefPane().getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return billFormatLabel;
    }
    /**
     * 功能：根据选中的科目编码定位数据
     * @param subjcode 选中的科目编码
     */
    private void setValueItemChanged(String subjcode) {
        // Finds the first exact match of subjcode in the parent's subject code list. If no code
        // matches, location stays -1 and is passed on unchanged. A failure while loading is only
        // logged, so the parent's button state is refreshed in every case.
        String[] subjs = ((TriAccbooksView) getParent()).getDataList().getAccSubjsCodes();
        int location = -1;
        for (int i = 0; i < subjs.length; i++) {
            if (subjcode.equals(subjs[i])) {
                location = i;
                break;
            }
        }
        try {
            ((TriAccbooksView) getParent()).getDataByLocation(location);
        } catch (Exception ex1) {
            nc.bs.logging.Log.getInstance(this.getClass().getName()).info("定位数据出错");
        }
        ((TriAccbooksView) getParent()).setButtonState();

    }
    /**
     * 返回 cashTypeField 特性值。
     * 
     * @return nc.ui.pub.beans.UITextField
     */
    private UITextField getcashType() {
        // Currency field placed right after the currency label. Its width comes from getSelWidth
        // of a literal text, not from the currency name later set by refresh.
        if (cashTypeField == null) {
            try {
                cashTypeField = new UITextField();
                cashTypeField.setName("cashType");
                cashTypeField.setText("");
                cashTypeField.setBounds(CompConsts.getXByBefore(getcurrType(),0), getcurrType().getY(), CompConsts.getSelWidth("所有币种"), CompConsts.getTextHeight());
                cashTypeField.setEditable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cashTypeField;
    }

    /**
     * 返回 cbFormat 特性值。
     * 
     * @return nc.ui.pub.beans.UIComboBox
     */
    private UIComboBox getCbFormat() {
        // Format combo placed after its label. Its two items are added in initialize, and its
        // width is measured from a fixed literal rather than from those items.
        if (cbFormat == null) {
            try {
                cbFormat = new UIComboBox();
                cbFormat.setName("CbFormat");
                cbFormat.setBounds(CompConsts.getXByBefore(getbillFormat(),0), getbillFormat().getY(), CompConsts.getSelWidth("数量金额式"), getbillFormat().getHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cbFormat;
    }

    /**
     * 返回 currTypeLabel 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getcurrType() {
        // Currency label, one gap after the format combo on the first header row.
        if (currTypeLabel == null) {
            try {
                currTypeLabel = new UILabel();
                currTypeLabel.setName("currType");
                currTypeLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000282"));
                currTypeLabel.setBoundsAutoSize(CompConsts.getXByBefore(getCbFormat(),1), getCbFormat().getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return currTypeLabel;
    }

    /**
     * 返回 format 特性值。
     * 
     * @return nc.ui.gl.accbook.BillFormatVO
     */
    public BillFormatVO getFormat() {
        // Lazily creates the single BillFormatVO. setTableData and itemStateChanged mutate this
        // same instance before passing it to resetFormat.
        if (format == null) {
            format = new BillFormatVO();
        }
        return format;
    }

    /**
     * 返回 headPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getHeadPanel() {
        if (headPanel == null) {
            try {
                // The header uses absolute positioning (null layout) because every component is
                // placed from the one before it. The first row runs subject label, subject pane,
                // format label, format combo, currency label, currency field, period label and
                // period field. The second row holds the subject drop-down under the subject
                // label, then the organisation label and field. The organisation field exists only
                // after this runs.
                UILabelOrgCodeName = new UITextField();
                orgLabel = new UILabel();
                headPanel = new UIPanel();
                headPanel.setName("HeadPanel");
                headPanel.setLayout(null);
                nc.ui.pub.bill.panel.PanelContent.getTopPanel(headPanel, 2);
                headPanel.add(getUILabel1(), getUILabel1().getName());
                headPanel.add(getSubjRefPane(), getSubjRefPane().getName());
                headPanel.add(getUILabel2(), getUILabel2().getName());
                headPanel.add(gettime(), gettime().getName());
                headPanel.add(getbillFormat(), getbillFormat().getName());
                headPanel.add(getCbFormat(), getCbFormat().getName());
                headPanel.add(getcurrType(), getcurrType().getName());
                headPanel.add(getcashType(), getcashType().getName());
                headPanel.add(getCbSubj(), null);

                orgLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000285"));//组织
                orgLabel.setBoundsAutoSize(CompConsts.getXByBefore(getCbSubj(),1),getCbSubj().getY());

                UILabelOrgCodeName.setBounds(CompConsts.getXByBefore(orgLabel,0),orgLabel.getY(),CompConsts.getTextFieldMaxWidth()*2,CompConsts.getTextHeight());
                UILabelOrgCodeName.setText( "");
                UILabelOrgCodeName.setEditable(false);
                headPanel.add(orgLabel, null);
                headPanel.add(UILabelOrgCodeName, null);
                // Width 0 is enough because the BorderLayout North slot stretches the header
                // horizontally. The height ends one vertical gap below the second row.
                headPanel.setPreferredSize(new java.awt.Dimension(0, getCbSubj().getY() + getCbSubj().getHeight() + CompConsts.getListAboveEmpV()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return headPanel;
    }

    /**
     * 返回 info 特性值。
     * 
     * @return nc.itf.gl.accbook.IBillInfo
     */
    public IBillInfo getInfo() {
        // setInfo must be called before refresh, because setSubjRef reads the subject list from
        // this object.
        return info;
    }

    /**
     * 返回 model 特性值。
     * 
     * @return TriAccTableModel
     */
    public TriAccTableModel getModel() {
        // Created in initTable, so it stays null on a panel built by a constructor that skips
        // initialize.
        return m_model;
    }

    /**
     * 返回 myTablePane 特性值。
     * 
     * @return nc.ui.pub.beans.UITablePane
     */
    private UITablePane getMyTablePane() {
        if (myTablePane == null) {
            try {
                myTablePane = new UITablePane();
                myTablePane.setName("MyTablePane");
                myTablePane.setAutoscrolls(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return myTablePane;
    }

    /**
     * 返回表格当前选中行。
     * 
     * @return int
     */
    public int getSelectedRow() {

        // Row selected in the scrolling table, or -1 when no row is selected.
        return getMyTablePane().getTable().getSelectedRow();
    }

    /**
      * getSubjName
      * @return java.lang.String
      */
    public String getSubjName() {
        // Returns the shown text, which may differ from subjName in display mode or language.
        return getSubjRefPane().getText();
    }

    /**
     * 返回 SubjRefPane 特性值。
     * 
     * @return nc.ui.pub.beans.UIRefPane
     */
    private UIRefPane getSubjRefPane() {
        if (subjRefPane == null) {
            try {
                subjRefPane = new UIRefPane();
                subjRefPane.setName("SubjRefPane");
                // The pane is disabled and not editable, so its text is set only from code through
                // setSubjName.
                subjRefPane.setBounds(CompConsts.getXByBefore(getUILabel1(), 0), getUILabel1().getY(), 2*CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
                subjRefPane.setEnabled(false);
                subjRefPane.setEditable(true);
                subjRefPane.setEditable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return subjRefPane;
    }

    /**
     * 返回 UILabel1 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getUILabel1() {
        if (uiLabel1 == null) {
            try {
                uiLabel1 = new UILabel();
                uiLabel1.setName("UILabel1");
                uiLabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000307")); //科目
                // The subject label is anchored at the list's top-left margins, and every other
                // header position is derived from it.
                uiLabel1.setBoundsAutoSize(CompConsts.getListAboveEmpH(), CompConsts.getListAboveEmpV());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiLabel1;
    }

    /**
     * 返回 uiLabel2 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getUILabel2() {
        if (uiLabel2 == null) {
            try {
                uiLabel2 = new UILabel();
                uiLabel2.setName("UILabel2");
                uiLabel2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000478")); //期间
                // Period label placed one gap after the currency field, with the same size as the
                // subject label.
                uiLabel2.setBounds(CompConsts.getXByBefore(getcashType(), 1), getcashType().getY(), getUILabel1().getWidth(), getUILabel1().getHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiLabel2;
    }

    /**
     * 记录未捕获的异常。
     * 
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
        // Logs a marker line and prints the stack trace to standard output. Nothing is rethrown,
        // so the calling getter returns its field in whatever state construction reached.
        nc.bs.logging.Log.getInstance(this.getClass().getName()).info("--------- 未捕获到的异常 ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * 返回 ColFormat 特性值。
     * 
     * @return nc.vo.gl.accbook.ColFormatVO
     */
    private nc.vo.gl.accbook.ColFormatVO[] initColFormatVO() {
        // Builds 20 column formats, each identified by colKey. resetFormat and
        // setTableColVisibility look columns up by this key, never by position. Keys 1, 2, 3, 49,
        // 6, 5 and 50 are marked frozen. The three groups of four right-aligned amount columns
        // each share one header string through setMultiHeadStr.
        nc.vo.gl.accbook.ColFormatVO[] colFormats = new nc.vo.gl.accbook.ColFormatVO[20];
        colFormats[0] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[0].setColKey(1);
        colFormats[0].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000538"));
        colFormats[0].setColWidth(60);
        //      被冻结
        colFormats[0].setFrozen(true);
        //      可见
        colFormats[0].setVisiablity(true);
        colFormats[0].setAlignment(javax.swing.JLabel.LEFT);
        colFormats[0].setMultiHeadStr(null);

        colFormats[1] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[1].setColKey(2);
        colFormats[1].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000010"));
        colFormats[1].setColWidth(60);
        //被冻结
        colFormats[1].setFrozen(true);
        //可见
        colFormats[1].setVisiablity(true);
        colFormats[1].setAlignment(javax.swing.JLabel.LEFT);
        colFormats[1].setMultiHeadStr(null);

        colFormats[2] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[2].setColKey(3);
        colFormats[2].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000011"));
        colFormats[2].setColWidth(100);
        //      被冻结
        colFormats[2].setFrozen(true);
        //      可见
        colFormats[2].setVisiablity(true);
        colFormats[2].setAlignment(javax.swing.JLabel.LEFT);
        colFormats[2].setMultiHeadStr(null);

        colFormats[3] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[3].setColKey(49);
        colFormats[3].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000131"));
        colFormats[3].setColWidth(60);
        colFormats[3].setFrozen(true);
        //可见
        colFormats[3].setVisiablity(true);
        colFormats[3].setMultiHeadStr(null);
        colFormats[3].setAlignment(javax.swing.JLabel.LEFT);

        colFormats[4] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[4].setColKey(6);
        colFormats[4].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000009"));
        colFormats[4].setColWidth(250);
        //被冻结
        colFormats[4].setFrozen(true);
        colFormats[4].setVisiablity(true);
        colFormats[4].setAlignment(javax.swing.JLabel.LEFT);
        colFormats[4].setMultiHeadStr(null);

        colFormats[5] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[5].setColKey(5);
        colFormats[5].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));
        colFormats[5].setColWidth(50);
        // 被冻结
        colFormats[5].setFrozen(true);
        //可见
        colFormats[5].setVisiablity(true);
        colFormats[5].setAlignment(javax.swing.JLabel.LEFT);
        colFormats[5].setMultiHeadStr(null);

        colFormats[6] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[6].setColKey(7);
        colFormats[6].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
        colFormats[6].setColWidth(90);
        colFormats[6].setFrozen(false);
        colFormats[6].setVisiablity(true);
        //设置值对齐方式
        colFormats[6].setAlignment(javax.swing.JLabel.RIGHT);
        //设置主标题
        colFormats[6].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

        colFormats[7] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[7].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
        colFormats[7].setColKey(8);
        colFormats[7].setColWidth(100);
        colFormats[7].setFrozen(false);
        colFormats[7].setVisiablity(true);
        colFormats[7].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[7].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

        colFormats[8] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[8].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
        colFormats[8].setColKey(9);
        colFormats[8].setColWidth(100);
        colFormats[8].setFrozen(false);
        colFormats[8].setVisiablity(true);
        colFormats[8].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[8].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

        colFormats[9] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[9].setColKey(10);
        colFormats[9].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
        colFormats[9].setColWidth(100);
        colFormats[9].setFrozen(false);
        colFormats[9].setVisiablity(true);
        colFormats[9].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[9].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

        colFormats[10] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[10].setColKey(11);
        colFormats[10].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
        colFormats[10].setColWidth(90);
        colFormats[10].setFrozen(false);
        colFormats[10].setVisiablity(true);
        colFormats[10].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[10].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

        colFormats[11] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[11].setColKey(12);
        colFormats[11].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
        colFormats[11].setColWidth(100);
        colFormats[11].setFrozen(false);
        colFormats[11].setVisiablity(true);
        colFormats[11].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[11].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

        colFormats[12] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[12].setColKey(13);
        colFormats[12].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
        colFormats[12].setColWidth(100);
        colFormats[12].setFrozen(false);
        colFormats[12].setVisiablity(true);
        colFormats[12].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[12].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

        colFormats[13] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[13].setColKey(14);
        colFormats[13].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
        colFormats[13].setColWidth(100);
        colFormats[13].setFrozen(false);
        colFormats[13].setVisiablity(true);
        colFormats[13].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[13].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

        colFormats[14] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[14].setColKey(30);
        colFormats[14].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000134"));
        colFormats[14].setColWidth(40);
        //      被冻结
        colFormats[14].setFrozen(false);
        //      可见
        colFormats[14].setVisiablity(true);
        //居中
        colFormats[14].setAlignment(javax.swing.JLabel.CENTER);
        colFormats[14].setMultiHeadStr(null);

        colFormats[15] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[15].setColKey(31);
        colFormats[15].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
        colFormats[15].setColWidth(90);
        colFormats[15].setFrozen(false);
        colFormats[15].setVisiablity(true);
        colFormats[15].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[15].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));

        colFormats[16] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[16].setColKey(32);
        colFormats[16].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
        colFormats[16].setColWidth(100);
        colFormats[16].setFrozen(false);
        colFormats[16].setVisiablity(true);
        colFormats[16].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[16].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));

        colFormats[17] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[17].setColKey(33);
        colFormats[17].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
        colFormats[17].setColWidth(100);
        colFormats[17].setFrozen(false);
        colFormats[17].setVisiablity(true);
        colFormats[17].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[17].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));

        colFormats[18] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[18].setColKey(34);
        colFormats[18].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
        colFormats[18].setColWidth(100);
        colFormats[18].setFrozen(false);
        colFormats[18].setVisiablity(true);
        colFormats[18].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[18].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));

        colFormats[19] = new nc.vo.gl.accbook.ColFormatVO();
        colFormats[19].setColKey(50);
        colFormats[19].setColName("  " + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UC000-0001787") + "  ");
        colFormats[19].setColWidth(100);
        colFormats[19].setFrozen(true);
        colFormats[19].setVisiablity(true);
        colFormats[19].setAlignment(javax.swing.JLabel.RIGHT);
        colFormats[19].setMultiHeadStr(null);
        colFormats[19].setDataType(2);
        //将最后一列移到首位
        Vector v = new Vector();
        v.add(colFormats[19]);
        for (int i = 0; i < colFormats.length - 1; i++)
            v.add(colFormats[i]);
        colFormats = (nc.vo.gl.accbook.ColFormatVO[]) v.toArray(new nc.vo.gl.accbook.ColFormatVO[v.size()]);
        return colFormats;
    }

    /**
     * 初始化。
     */
    private void initialize() {
        try {
            // Items are added before addItemListener runs further down, so filling the combo does
            // not call itemStateChanged.
            getCbFormat().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
            //"数量金额式"
            getCbFormat().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
            //"标准金额式"
            setName("TricolAccbookUI");
            setLayout(new java.awt.BorderLayout());
            setSize(688, 436);
            add(getHeadPanel(), "North");
            add(getMyTablePane(), "Center");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // initTable must run before resetFormat, because resetFormat reaches the frozen table
        // through the row header that initTable installs.
        initTable();
        // One listener is shared by both selection models so that selecting a row in either table
        // selects it in the other.
        TwoTableListSelectionListener listener = new TwoTableListSelectionListener(fixTable, getMyTablePane().getTable());
        getMyTablePane().getTable().getSelectionModel().addListSelectionListener(listener);
        fixTable.getSelectionModel().addListSelectionListener(listener);
        // Double clicks on either table are handled by mouseClicked, which opens details.
        fixTable.addMouseListener(this);
        getMyTablePane().getTable().addMouseListener(this);

        CopyTwoTableUtil.getInstance().replaceCopy(fixTable, getMyTablePane().getTable());
        // Header drags on the frozen table resize its viewport through MyMouseMotionAdapter.
        fixTable.getTableHeader().addMouseMotionListener(new MyMouseMotionAdapter());
        getCbFormat().addItemListener(this);
        getSubjRefPane().addValueChangedListener(this);
        // Applies the default format once, so the initial visible columns match it. The item
        // listener is already registered, so a selection change made here runs itemStateChanged as
        // well.
        resetFormat(getFormat());
        // Moving to another subject is driven by the drop-down's popup closing, not by its item
        // events.
        getCbSubj().addPopupMenuListener(this);
    }

    /**
     * 初始化科目参照
     */
    private void initSubjRef() {
        nc.ui.gl.accbook.AccbookSubjRefModel refModel = new nc.ui.gl.accbook.AccbookSubjRefModel();
        nc.vo.bd.b02.AccsubjVO[] vos = new nc.vo.bd.b02.AccsubjVO[2];
        getSubjRefPane().setRefInputType(1);
        getSubjRefPane().setRefModel(refModel);

    }

    /**
     * 初始化表格。
     */
    private void initTable() {
        UITable table = getMyTablePane().getTable();
        // A new main model is created here, and m_model keeps the reference other methods use.
        m_model = new TriAccTableModel();
        //设置ColFormatVO
        nc.vo.gl.accbook.ColFormatVO[] colVOs = initColFormatVO();
        //设置FormatVO
        TableFormatTackle vo = new TableFormatTackle();
        // A single TableFormatTackle instance is handed to both models. A visibility change made
        // through either model's getFormatVO therefore applies to both tables.
        vo.setColFormatVO(colVOs);
        m_model.setFormatVO(vo);
        fixModel.setFormatVO(vo);
        //设置表格Model
        table.setModel(m_model);
        fixTable.setModel(fixModel);
        //设置VO to Table
        vo.setColWidth(table);
        //设置VO to Table
        vo.setAlignment(table);
        //设置VO to Table
        vo.setVisiablity(table);
        //设置VO to Table
        vo.setMultiHead(table);

        vo.setFixColWidth(fixTable);
        vo.setFixVisiablity(fixTable);
        vo.setFixMultiHead(fixTable);
        //设置Model to Model
        ((TriAccTableModel) table.getModel()).setFormatVO(vo);
        ((TriAccFixTableModel) fixTable.getModel()).setFormatVO(vo);

        // Auto resize is off on both tables, so the widths from the column formats hold and the
        // main table scrolls horizontally. The row header and the upper-left corner place the
        // frozen table and its header beside the scrolling one.
        fixTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        getMyTablePane().setRowHeaderView(fixTable);
        getMyTablePane().setCorner(javax.swing.ScrollPaneConstants.UPPER_LEFT_CORNER, fixTable.getTableHeader());
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

    }

    /**
     * 输出格式切换
     */
    public void itemStateChanged(ItemEvent e) {
        // Acts only on a selection in the format combo; deselect events and the subject
        // drop-down's item events also arrive here and are ignored. Text matching neither known
        // item leaves the quantity flag as it was but still reapplies the format. resetFormat then
        // selects the item matching the flag just set, which is already the current selection.
        if ((e.getStateChange() == ItemEvent.SELECTED) && (e.getSource().equals(getCbFormat()))) {
            String str = getCbFormat().getSelectedItem().toString().trim();
            if (str.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"))) //"标准金额式"
                getFormat().setNumberFormat(false);
            else if (str.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"))) //"数量金额式"
                getFormat().setNumberFormat(true);
            resetFormat(getFormat());
            return;
        }

    }

    /**
     * Stand-alone launcher that shows the panel in a frame and exits the JVM when the window
     * closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            //创建窗口
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TriAccbookUI aTricolAccbookUI;
            aTricolAccbookUI = new TriAccbookUI();
            frame.setContentPane(aTricolAccbookUI);
            frame.setSize(aTricolAccbookUI.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are known only once the frame is shown. Growing the frame by them gives the
            // content area the panel's full 688 by 436 size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    private void onColResized() {
        // Sets the row-header viewport width to the sum of the frozen columns' widths, keeping the
        // current height, so a widened frozen column is not clipped.
        fixTable.setPreferredScrollableViewportSize(new java.awt.Dimension(fixTable.getColumnModel().getTotalColumnWidth(),
                fixTable.getHeight()));
    }

    /**
     * 恢复所有列可见。
     */
    private void recoveTableFormat() {

        // Marks every column visible in the shared format object and applies that to both tables.
        // Running it before columns are hidden keeps hidden sets from different formats from
        // piling up.
        UITable table = getMyTablePane().getTable();
        // This local table is the same frozen table as the field, fetched through the row header.
        UITable fixTable = (UITable) getMyTablePane().getRowHeader().getComponents()[0];
        TableFormatTackle vo = ((TriAccTableModel) table.getModel()).getFormatVO();
        nc.vo.gl.accbook.ColFormatVO[] colFormats = vo.getColFormatVOs();
        //设置所有列可见
        for (int i = 0; i < colFormats.length; i++)
            colFormats[i].setVisiablity(true);
        //设置VO to Table
        vo.setFixVisiablity(fixTable);
        vo.setVisiablity(table);
        //设置VO to Table
        vo.setMultiHead(table);

    }

    /**
     * refresh 方法注解。
     * 
     * @param data
     *            nc.ui.gl.accbook.TableDataModel
     * @param qryVO
     *            nc.vo.glcom.balance.GlQueryVO
     */
    public void refresh(TableDataModel data, nc.vo.glcom.balance.GlQueryVO qryVO) throws Exception {
        // A null query leaves the panel unchanged. Otherwise setTableData rebuilds the drop-down,
        // format and data first, and the header fields are filled afterwards.
        if (qryVO == null)
            return;
        //根据查询条件设置界面
        setTableData(data, qryVO);
        //设置科目名称        
        nc.vo.bd.b02.AccsubjVO voSubj = nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(qryVO.getPk_accsubj()[0]);
        new nc.ui.glcom.displayformattool.ShowContentCenter();
        //设置显示模式
        String dispSubjName = nc.ui.glcom.displayformattool.DispnameModeSwitchUtil.getSubjDispNameGL011(subjDispMode,subjDispForeign,voSubj);
        setSubjName(dispSubjName);
        subjName = voSubj.getSubjname();
        //设置期间
        gettime().setText(qryVO.getYear() + "-" + qryVO.getPeriod() + "-----" + qryVO.getEndYear() + "-" + qryVO.getEndPeriod());
        getcashType().setText(qryVO.getCurrTypeName());
        // The organisation field is created by getHeadPanel, so the header must already exist when
        // this runs.
        getUILabelOrgCodeName().setText(getOrgNames(qryVO));
    }

    public void resetFormat(BillFormatVO format) {

        // These flags are read once, so changes made to format after this point have no effect
        // until the next call.
        boolean isMultiCorp = format.isMultiOrg(); //是否多账簿
        boolean isMultiCurrType = format.isMultiCurrType(); //是否多币种
        boolean isNumberFormat = format.isNumberFormat(); //是否输出数量
        boolean isLocAuxCurrtype = format.isLocAuxCurrType(); //是否同时输出本位币和辅币
        boolean isLocCurrType = format.isLocCurrType();
        boolean isAuxCurrType = format.isAuxCurrType();

        //计算当前格式应该隐藏的列
        int[] invisCols = null;
        // Sizes the hidden-key array first and then fills it in the same branch order, so both
        // passes must stay in step. Example: single org book, one currency, amounts only,
        // local-aux mode off and local currency chosen give 2 common + 1 org + 1 currency + 3
        // quantity + 3 auxiliary + 3 original = 13 keys.
        int len = commonVis.length;

        if (!isMultiCorp) //非多账簿
            len += 1;

        if (!isMultiCurrType) //非多币种
            len += 1;

        if (!isNumberFormat) //不输出数量
            len += numberVis.length;

        // With local-aux mode off the third column of each group is always hidden. The second
        // column of each group is hidden as well when local currency is chosen.
        if (!isLocAuxCurrtype) { //不输出本位币辅币

            len += auxCurrTypeVis.length;
            if (isLocCurrType)
                len += origCurrTypeVis.length;
        } else {
            // In local-aux mode, choosing local currency leaves only the fourth column of each
            // group, and choosing auxiliary leaves only the third. With neither chosen, all amount
            // columns stay visible.
            if (isLocCurrType)
                len = len + origCurrTypeVis.length + auxCurrTypeVis.length;
            if (isAuxCurrType)
                len = len + origCurrTypeVis.length + locCurrTypeVis.length;
        }
        invisCols = new int[len];
        int pos = 0;

        // Fill order: common keys, org, currency, quantity, then the currency groups, matching the
        // sizing pass above.
        for (int i = 0; i < commonVis.length; i++) {
            invisCols[pos] = commonVis[i];
            pos++;
        }

        if (!isMultiCorp) { //非多账簿
            invisCols[pos] = corpVis;
            pos++;
        }

        if (!isMultiCurrType) { //非多币种
            invisCols[pos] = currtypeVis;
            pos++;
        }

        if (!isNumberFormat) { //不输出数量
            for (int i = 0; i < numberVis.length; i++) {
                invisCols[pos] = numberVis[i];
                pos++;
            }
        }

        if (!isLocAuxCurrtype) { //不输出本位币辅币
            for (int i = 0; i < auxCurrTypeVis.length; i++) {
                invisCols[pos] = auxCurrTypeVis[i];
                pos++;
            }
            if (isLocCurrType) {
                for (int k = 0; k < origCurrTypeVis.length; k++) {
                    invisCols[pos] = origCurrTypeVis[k];
                    pos++;
                }
            }
        } else {
            if (isLocCurrType) {
                for (int k = 0; k < auxCurrTypeVis.length; k++) {
                    invisCols[pos] = auxCurrTypeVis[k];
                    pos++;
                }
                for (int i = 0; i < origCurrTypeVis.length; i++) {
                    invisCols[pos] = origCurrTypeVis[i];
                    pos++;
                }
            }
            if (isAuxCurrType) {
                for (int i = 0; i < origCurrTypeVis.length; i++) {
                    invisCols[pos] = origCurrTypeVis[i];
                    pos++;
                }
                for (int i = 0; i < locCurrTypeVis.length; i++) {
                    invisCols[pos] = locCurrTypeVis[i];
                    pos++;
                }
            }
        }
        //恢复初始布局
        recoveTableFormat();
        //设置为隐藏列

        setTableColVisibility(invisCols, false);
        // The key-50 column, first in the layout, appears only when the query spans more than one
        // year.
        if (!format.isIsMultiyear())//非多年度
            setTableColVisibility(new int[] { 50 }, false);
        
        // Brings the format combo in line with the quantity flag. If this changes the selection,
        // itemStateChanged runs once more with the same flag.
        if (isNumberFormat) { //输出数量
            getCbFormat().setSelectedItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
            //"数量金额式"
        } else {
            getCbFormat().setSelectedItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
            //"标准金额式"
        }
    }

    /**
     * 设置 info 特性值。
     * 
     * @param newInfo
     *            nc.itf.gl.accbook.IBillInfo
     */
    public void setInfo(IBillInfo newInfo) {
        info = newInfo;
    }

    /**
     * setSubjName
     * 
     * @param p_subjName
     *            java.lang.String
     */
    private void setSubjName(String p_subjName) {
        getSubjRefPane().setText(p_subjName);
    }

    /**
     * 设置科目参照。
     * 
     * @param p_qryVO
     *            nc.vo.glcom.balance.GlQueryVO
     */
    private void setSubjRef(GlQueryVO p_qryVO) throws Exception {
        // Rebuilds the subject reference model from the "accsubj" entry of info on each refresh.
        // info must therefore be set first, and any exception propagates to refresh's caller.
        nc.vo.bd.b02.AccsubjVO[] vos = (nc.vo.bd.b02.AccsubjVO[]) getInfo().getInfo("accsubj");
        nc.ui.gl.accbook.AccbookSubjRefModel refModel = new nc.ui.gl.accbook.AccbookSubjRefModel();
        refModel.setData(vos);
        getSubjRefPane().setRefInputType(1);
        getSubjRefPane().setRefModel(refModel);

    }

    /**
     * 设置 表格可视列 参数：
     * colsNum 列号 参数：
     * isVisiabled 是否可见 返回：无 异常：无
     */
    private void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
        // Sets the visibility of each requested key's column, using the first column that carries
        // the key; keys with no column are skipped. The change goes into the shared format object,
        // which is then applied to both tables, and the header groups are rebuilt.
        UITable table = getMyTablePane().getTable();
        UITable fixTable = (UITable) getMyTablePane().getRowHeader().getComponents()[0];
        TableFormatTackle vo = ((TriAccTableModel) table.getModel()).getFormatVO();
        nc.vo.gl.accbook.ColFormatVO[] colFormats = vo.getColFormatVOs();

        //设置所有参数列的可见性
        for (int i = 0; i < colsNum.length; i++) {
            for (int j = 0; j < colFormats.length; j++) {
                if (colFormats[j].getColKey() == colsNum[i]) {
                    colFormats[j].setVisiablity(isVisiabled);
                    break;
                }
            }
        }
        //设置VO to Table
        vo.setFixVisiablity(fixTable);
        vo.setVisiablity(table);
        //设置VO to Table
        vo.setMultiHead(table);
    }

    /**
     *科目的下拉列表过滤
     * @param vos
     * @param accsubjType
     * @return
     */
    private nc.vo.bd.b02.AccsubjVO[] filterByAccsubjType(nc.vo.bd.b02.AccsubjVO[] vos, String accsubjType)
    {
        // Compares the type label with three resource strings. The first keeps every subject, the
        // second keeps check type 0 and the third keeps check type 1. Any other value, null
        // included, gives an empty array.
        List<nc.vo.bd.b02.AccsubjVO> accsubjList = new ArrayList<nc.vo.bd.b02.AccsubjVO>();
        for (nc.vo.bd.b02.AccsubjVO vo : vos)
        {
            int checkType = vo.getChecktype();
            if (nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649").equals(accsubjType))
            {
                accsubjList.add(vo);
            }
            else if (nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650").equals(accsubjType) && checkType == 0)
            {
                accsubjList.add(vo);
            }
            else if (nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651").equals(accsubjType) && checkType == 1)
            {
                accsubjList.add(vo);
            }
        }

        return accsubjList.toArray(new nc.vo.bd.b02.AccsubjVO[0]);
    }
    /**
     * 设置数据模型
     * 
     * @param vos
     *            nc.ui.gl.accbook.TableDataModel
     * @param qryVO
     *            nc.vo.glcom.balance.GlQueryVO
     */
    private void setTableData(TableDataModel vos, GlQueryVO qryVO) throws Exception {
        // The item listener is removed while the drop-down is emptied and refilled and added back
        // afterwards, so the rebuild sends no item events to this panel.
        getCbSubj().removeItemListener(this);
        //清空科目选择框
        getCbSubj().removeAllItems();
        // The query's first subject code decides which drop-down item is preselected.
        String curSubj = ((String[]) qryVO.getSubjCodes())[0];
        String curSubjInfo = null;

        // Two sources fill the drop-down. In the parent's old-debug mode, subjects are queried by
        // code for the base org book and subject version, and filtered by type when
        // PXJZCheckUtils.isPxjz allows. Otherwise they come from the parent's key vector through
        // the local subject cache. Each item shows code followed by name and carries its AccsubjVO
        // as user data.
        if (((TriAccbooksView) getParent()).isBlOldDebug()) 
        {
            String[] subjs = ((TriAccbooksView) getParent()).getDataList().getAccSubjsCodes();
            try {

                nc.vo.bd.b02.AccsubjVO[] subjVOs = AccsubjBookBO_Client.queryByCodes(qryVO.getBaseGlOrgBook(), null, subjs, qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod());
                //按科目类型过滤
                if (PXJZCheckUtils.isPxjz())
                    subjVOs = filterByAccsubjType(subjVOs, qryVO.getAccsubjType());
                
                for (int i = 0; i < subjVOs.length; i++) {
                    getCbSubj().addItem(subjVOs[i].getSubjcode() + subjVOs[i].getSubjname(), subjVOs[i]);
                    if (curSubj.equals(subjVOs[i].getSubjcode())) {
                        // The matching item is remembered by its display text. If no code matches,
                        // curSubjInfo stays null and null is selected.
                        curSubjInfo = subjVOs[i].getSubjcode() + subjVOs[i].getSubjname();
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        } else {
            Vector vKeys = ((TriAccbooksView) getParent()).getGlQryCtner().getVKeys();
            String[] subjs = null;
            // An empty key vector leaves the drop-down with no items.
            if (vKeys.size() > 0) {
                subjs = new String[vKeys.size()];
                vKeys.copyInto(subjs);
                try {
                    for (int i = 0; i < vKeys.size(); i++) {
                        String pk_subj = (String) vKeys.elementAt(i);
                        String subjcode = nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj).getSubjcode();
                        String subjname = nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj).getSubjname();

                        nc.vo.bd.b02.AccsubjVO subjVO = nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
                        getCbSubj().addItem(subjcode + subjname, subjVO);
                        if (curSubj.equals(subjcode)) {
                            curSubjInfo = subjcode + subjname;
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
        getCbSubj().setSelectedItem(curSubjInfo);
        getCbSubj().addItemListener(this);
        // Enabled only here, after the first fill; getCbSubj creates it disabled.
        getCbSubj().setEnabled(true);

        // Uses info, so setInfo must have been called before the first refresh.
        setSubjRef(qryVO);

        //多账簿
        if (!qryVO.isMultiCorpCombine() && qryVO.getPk_glorgbook().length > 1) {
            //设置显示为多账簿
            getFormat().setMultiOrg(true);
        } else {
            //设置显示为单账簿
            getFormat().setMultiOrg(false);
        }

        // Just above, the org column is switched on only for more than one org book without
        // combining. The local and auxiliary flags are cleared here before the currency name is
        // checked, so a previous query's choice cannot linger.
        getFormat().setLocAuxCurrType(qryVO.isLocalFrac());

        getFormat().setLocCurrType(false);
        getFormat().setAuxCurrType(false);

        // The all-currency name turns on the currency column. A local or auxiliary name sets the
        // matching flag, and any other single currency sets neither.
        if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) { //全币种
            getFormat().setMultiCurrType(true);
        } else { //单一币种
            //设置显示为单一币种
            getFormat().setMultiCurrType(false);

            if (qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE)) {
                getFormat().setLocCurrType(true);
            }

            if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE)) {
                getFormat().setAuxCurrType(true);
            }
        }

        //设置数据和数据格式
        ((TriAccTableModel) getMyTablePane().getTable().getModel()).setDataModel(vos);
        // Both models receive the same data model so their rows stay aligned.
        fixModel.setDataModel(vos);
        //设置默认本位币和账簿
        try {
            // Default currency and org book come from the query's base org book. A failure is
            // ignored and leaves whatever defaults the model already had.
            String pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(qryVO.getBaseGlOrgBook());
            ((TriAccTableModel) getMyTablePane().getTable().getModel()).setDefaultCurrtypePk(pk_locCurrType);
            ((TriAccTableModel) getMyTablePane().getTable().getModel()).setDefaultOrgbookPk(qryVO.getBaseGlOrgBook());
        } catch (Exception e) {

        }

        //恢复初始布局
        recoveTableFormat();
        // A start year different from the end year marks the format multi-year, which keeps the
        // key-50 column visible.
        if (!qryVO.getYear().equals(qryVO.getEndYear())) //跨年度
            getFormat().setIsMultiyear(true);
        else
            getFormat().setIsMultiyear(false);
        //根据格式重新组织表格
        resetFormat(getFormat());

        //刷新
        getMyTablePane().invalidate();
        getMyTablePane().repaint();
        repaint();

    }

    /**
     * @param event
     * nc.ui.pub.beans.ValueChangedEvent
     */
    public void valueChanged(nc.ui.pub.beans.ValueChangedEvent event) {
        // Reacts only to the subject reference pane. It publishes the pane's reference code as a
        // "subjChange" property change with a null old value.
        if (event.getSource() == getSubjRefPane()) {
            String subCode = getSubjRefPane().getRefCode();
            nc.bs.logging.Log.getInstance(this.getClass().getName()).info(subCode);
            firePropertyChange("subjChange", null, subCode);
        }
    }

    private TricGLCombox getCbSubj() {
        if (glCBSubj == null) {
            glCBSubj = new TricGLCombox();
            // Placed on the second header row under the subject label, at double field width, and
            // disabled until setTableData fills it.
            glCBSubj.setBounds(getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()),CompConsts.getTextFieldMaxWidth()*2, CompConsts.getTextHeight());
            glCBSubj.setEnabled(false);
        }
        return glCBSubj;
    }

    /**
     * Getter method for UILabelOrgCodeName.
     * 
     * @return Returns the UILabelOrgCodeName.
     */
    private UITextField getUILabelOrgCodeName() {
        // Returns null until getHeadPanel has created the field.
        return UILabelOrgCodeName;
    }

    /**
     * 功能：计算账簿组织的名称
     */
    private String getOrgNames(nc.vo.glcom.balance.GlQueryVO qryVO) {
        // Joins each org book's code and name, separated by commas. Books with code A1 and name X
        // and code B2 and name Y give "A1X,B2Y". Each piece is written with a leading comma and
        // the first comma is cut at the end, and no books give an empty string. If a lookup fails,
        // the error is logged and the names gathered so far are returned.
        String[] strPkorgbooks = qryVO.getPk_glorgbook();
        String strorgName = "";
        nc.vo.bd.b54.GlorgbookVO[] orgbookVOs = new nc.vo.bd.b54.GlorgbookVO[strPkorgbooks.length];
        try {
            for (int i = 0; i < strPkorgbooks.length; i++) {
                orgbookVOs[i] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
                strorgName = strorgName + "," + orgbookVOs[i].getGlorgbookcode() + orgbookVOs[i].getGlorgbookname();
            }
        } catch (Exception ee) {
            handleException(ee);
        }
        //去掉开头的逗号
        if (strorgName.length() > 0) {
            strorgName = strorgName.substring(1);
        }
        return strorgName;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        //按选中的科目定位数据
        if (e.getSource() == getCbSubj()) {
            // Reads the AccsubjVO user data of the chosen item, which setTableData attaches to
            // every item it adds, and locates that subject's data.
            m_subjcode = ((nc.vo.bd.b02.AccsubjVO) getCbSubj().getSelectedUserData()).getSubjcode();
            setValueItemChanged(m_subjcode);
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

    }

    public void valueChanged(ListSelectionEvent e) {
        // Copies the frozen table's selected row to the main table and scrolls the main table to
        // that row's cell in the selected column. The other direction only sets the frozen table's
        // row.
        if (e.getSource() == fixTable.getSelectionModel()) {
            int i = fixTable.getSelectedRow();
            getMyTablePane().getTable().setRowSelectionInterval(i, i);
            getMyTablePane().getTable().scrollRectToVisible(getMyTablePane().getTable().getCellRect(i, getMyTablePane().getTable().getSelectedColumn(), true


            ));
        }
        if (e.getSource() == getMyTablePane().getTable().getSelectionModel()) {
            int i = getMyTablePane().getTable().getSelectedRow();
            fixTable.setRowSelectionInterval(i, i);
        }
    }
    /**
     * Detail opener set by addDetailViewListener and called on double click.
     */
    private IDetailView m_triaccbooksView = null; //打开分账接口

    public void addDetailViewListener(IDetailView triaccbooksView) {
        m_triaccbooksView = triaccbooksView;
    }

    public void mouseClicked(MouseEvent paramMouseEvent) {
        if (paramMouseEvent.getSource() == getMyTablePane().getTable()) {
            // A double click on either table opens details, so addDetailViewListener must have
            // been called beforehand.
            if (paramMouseEvent.getClickCount() == 2) {
                m_triaccbooksView.openDetails();
            }
        } else if (paramMouseEvent.getSource() == fixTable) {
            if (paramMouseEvent.getClickCount() == 2) {
                m_triaccbooksView.openDetails();
            }
        }
    }

    public void mousePressed(MouseEvent paramMouseEvent) {

    }

    public void mouseReleased(MouseEvent paramMouseEvent) {

    }

    public void mouseEntered(MouseEvent paramMouseEvent) {

    }

    public void mouseExited(MouseEvent paramMouseEvent) {

    }
}
