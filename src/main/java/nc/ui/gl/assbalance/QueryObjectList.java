/*
 * Shows a ten-row Swing table in which each row picks a query object (a basic-data type loaded for
 * one general-ledger org book, or the subject entry when it is offered) and sets its value range,
 * display position and check-box flags. Construction runs initialize, which builds the table model
 * and installs combo editors. It then fills the type combo through initData, and only after that
 * creates the cache of reference panels. When a value cell is about to be edited, isCellEditable
 * builds or reuses a reference panel for that row's type and installs it as the value column's
 * editor. setValueAt writes every edit into the GLQueryObj array that the model shares with the
 * outer pane through m_vos.
 */
package nc.ui.gl.assbalance;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.def.DefaultDefdocRefModel;
import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.gl.accsubjref.AccsubjRefPane;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.ass.RefModel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.datacache.BDInfoDataCache;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.ValueObject;

public class QueryObjectList extends UITablePane {

    /**
     * Built lazily by getTableModel and kept across refresh calls until setTableModel clears it.
     */
    protected QueryObjectListTableModel m_tableModel = null;

    /**
     * Editor for the position column. It holds two entries in a fixed order, and getValueAt and
     * setValueAt compare cell text against the same two resource strings.
     */
    private UIComboBox ivjcbDspPos = null;

    private ClientEnvironment env = null;

    /**
     * Basic-data types returned for the current org book. Its order matches the type combo's items
     * after the leading fixed entries, and lookups by display name search it from the start.
     */
    private BdinfoVO refData1[] = null;

    /**
     * Holds only a display name, which initData sets from a resource string; no other field is
     * filled here.
     */
    private BdinfoVO subjRefDate = null;

    /**
     * Version parameters for the subject reference. When this is non-null, isCellEditable builds a
     * multi-version subject panel and joins elements 0 and 1 into its cache key, so it needs at
     * least two elements.
     */
    private String[] verInfo = null;

    protected nc.vo.bd.b02.BdinfoVO getSubjRefDate() {
        return subjRefDate;
    }

    /**
     * Display names in the same order as refData1. It is replaced only when the cache returns at
     * least one type.
     */
    private String[] showName = null;

    private AssRefPanel ivjAssRefPanel1 = null;

    /**
     * 0 gives the model six columns, the last being the level-display flag. Any other value gives
     * five columns.
     */
    private int iUsedByBookStyle = 0;

    /**
     * Stays null for the one-argument constructor. refresh reads it to pick which initialize
     * overload to rerun.
     */
    private Boolean nosubjMode = null;

    /**
     * The style is stored before initialize so that getTableModel copies it into the new model,
     * which fixes the column count.
     */
    public QueryObjectList(int iUsedByBookStyle) {
        this.setiUsedByBookStyle(iUsedByBookStyle);
        initialize();
    }

    /**
     * Remembers the mode so that refresh later rebuilds with the same setup.
     */
    public QueryObjectList(int iUsedByBookStyle, boolean nosubj) {
        this.setiUsedByBookStyle(iUsedByBookStyle);
        nosubjMode = Boolean.valueOf(nosubj);
        initialize(nosubj);
    }

    public int getiUsedByBookStyle() {
        return iUsedByBookStyle;
    }

    public void setiUsedByBookStyle(int iUsedByBookStyle) {
        this.iUsedByBookStyle = iUsedByBookStyle;
    }

    /**
     * Only sizes the pane. No model, editors or combo items are set up here because initialize is
     * not called.
     */
    public QueryObjectList(int width, int height) {
        super(width, height);
    }

    /**
     * Creates the panel once and returns the same instance afterwards. If construction throws, the
     * field stays null and null is returned.
     */
    private AssRefPanel getAssRefPanel1() {
        if (ivjAssRefPanel1 == null) {
            try {
                ivjAssRefPanel1 = new nc.ui.glcom.ass.AssRefPanel();
                ivjAssRefPanel1.setName("AssRefPanel1");
                ivjAssRefPanel1.setLocation(328, 180);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAssRefPanel1;
    }

    /**
     * Item order matters: index 0 is the text that getValueAt shows for head rows, and index 1 is
     * the text for body rows.
     */
    private UIComboBox getcbDspPos() {
        if (ivjcbDspPos == null) {
            try {
                ivjcbDspPos = new UIComboBox();
                ivjcbDspPos.setName("cbDspPos");
                ivjcbDspPos.setLocation(484, 143);
                ivjcbDspPos.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000197"));
                ivjcbDspPos.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000192"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbDspPos;
    }

    /**
     * Builds ten empty GLQueryObj rows, matching getRowCount. setQuryObjVOs then also stores that
     * array in m_vos, so the pane and the model edit the same objects. The style is copied only at
     * creation, so a later setiUsedByBookStyle on the pane reaches the model only after
     * setTableModel forces a rebuild.
     */
    public QueryObjectListTableModel getTableModel() {
        if (m_tableModel == null) {
            try {
                GLQueryObj[] glQryObjs = new GLQueryObj[10];
                for (int i = 0; i < 10; i++) {
                    glQryObjs[i] = new GLQueryObj();
                }
                m_tableModel = new QueryObjectListTableModel(glQryObjs);
                m_tableModel.setQuryObjVOs(glQryObjs);
                m_tableModel.setiUsedByBookStyle(this.getiUsedByBookStyle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return m_tableModel;
    }

    /**
     * Discards the throwable. The lazy getters that call it then return whatever their field held
     * when the failure occurred.
     */
    private void handleException(Throwable exception) {

    }

    /**
     * Used by the one-argument constructor and by refresh when nosubjMode is null.
     */
    private void initialize() {
        try {
            setName("QueryObjectList");

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // The model must be set before getColumn is called, because column identifiers come from
        // the model's column names. JTable.getColumn throws IllegalArgumentException when no
        // column has the given header.
        getTable().setModel(getTableModel());
        getTable().setCellSelectionEnabled(true);
        getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // DefaultCellEditor commits the combo's selected item, so setValueAt receives the chosen
        // position text as the value.
        javax.swing.table.TableCellEditor positionEditer = new javax.swing.DefaultCellEditor(
                getcbDspPos());
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000231")).setCellEditor(
                        positionEditer);
        // The type column's combo is filled by initData below, so the editor is bound before the
        // items exist.
        javax.swing.table.TableCellEditor qryObjEditer = new javax.swing.DefaultCellEditor(
                getcbQryObj());
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000140")).setCellEditor(
                        qryObjEditer);
        // getPk_orgbook falls back to the client environment's book when no book has been set.
        initData(this.getPk_orgbook());
        // Created after initData and replaced on every refresh, so reference panels cached for an
        // earlier book are dropped.
        hashTblRefValues = new Hashtable();
    }

    private GlComboBox ivjcbQryObj = null;

    /**
     * Shared by both initData overloads, which clear and refill it. Each item pairs a display name
     * with its BdinfoVO, or with null for the fixed entries.
     */
    protected GlComboBox getcbQryObj() {
        if (ivjcbQryObj == null) {
            try {
                ivjcbQryObj = new GlComboBox();
                ivjcbQryObj.setName("cbQryObj");
                ivjcbQryObj.setLocation(466, 55);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbQryObj;
    }

    /**
     * Cache of reference panels. Type rows use the key book pk plus display name, and subject rows
     * use the subject text plus the joined version info.
     */
    private Hashtable hashTblRefValues = null;

    private AccsubjRefPane ivjAccsubjRefPane1 = null;

    /**
     * The same array the model renders; see setQuryObjVOs.
     */
    protected GLQueryObj[] m_vos = null; // 查询对象集合
    
    /**
     * Null until set explicitly or read once from the client environment.
     */
    private String pk_orgbook = null;

    public void editingCanceled(ChangeEvent e) {

    }

    public void editingStopped(ChangeEvent e) {

    }

    /**
     * Returns the same shared panel as getAssRefPanel1, creating it on the first call.
     */
    private AssRefPanel getAssRefP(String strKey) {
        if (ivjAssRefPanel1 == null) {
            try {
                ivjAssRefPanel1 = new nc.ui.glcom.ass.AssRefPanel();
                ivjAssRefPanel1.setName("AssRefPanel1");
                ivjAssRefPanel1.setLocation(328, 180);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAssRefPanel1;
    }

    public Hashtable getHashTblRefValues() {
        return hashTblRefValues;
    }
    
    public String getPk_orgbook() {
        if (pk_orgbook == null){
            // Casts the environment value to GlorgbookVO. Once read, the result is kept until
            // setPk_orgbook or refresh replaces it.
            pk_orgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
        }
        return pk_orgbook;
    }

    public GLQueryObj[] getQryObjVOs() {
        return m_vos;
    }

    /**
     * Only rebinds the field. The model keeps the rows it was given in setQuryObjVOs, although
     * getQuryObjVOs will read this new array.
     */
    public void setQryObjVOs(GLQueryObj[] vos) {
        m_vos = vos;
    }

    /**
     * Fills the type combo with a blank entry, the subject entry and then one entry per basic-data
     * type of the book. Any exception is printed, and the combo keeps the items added so far.
     */
    public void initData(String sOrgbook) {
        try {
            subjRefDate = new BdinfoVO();
            subjRefDate.setBdname(NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000061"));
            // Clearing first keeps repeated refreshes from stacking duplicate items.
            getcbQryObj().removeAllItems();
            // Choosing this blank entry makes setValueAt clear the row.
            getcbQryObj().addItem("", null);// 添加空行
            // The subject entry carries no BdinfoVO. setValueAt recognises it by its text and not
            // by a lookup in refData1.
            getcbQryObj().addItem(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000031"), null);
            // refData1 is replaced even when the result is null or empty.
            refData1 = BDInfoDataCache.getInstance()
                    .queryBdinfoAll(sOrgbook);
            // When there are no types, the combo keeps only the fixed entries and showName keeps
            // its earlier value.
            if (refData1 == null || refData1.length == 0)
                return;
            showName = new String[refData1.length];
            for (int i = 0; i < showName.length; i++) {
                showName[i] = refData1[i].getDispName();
                getcbQryObj().addItem(showName[i], refData1[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reruns the full setup for another book. The cached table model and its rows survive unless
     * setTableModel was called first.
     */
    public void refresh(String orgbook) {
        setPk_orgbook(orgbook);
        // Chooses the same setup path as the constructor that built this pane.
        if (nosubjMode != null)
            initialize(nosubjMode.booleanValue());
        else
            initialize();
    }

    public void setHashTblRefValues(Hashtable newHashTblRefValues) {
        hashTblRefValues = newHashTblRefValues;
    }
    
    public void setPk_orgbook(String newPk_orgbook) {
        pk_orgbook = newPk_orgbook;
    }

    /**
     * Nulls the model so that the next getTableModel call, for example during refresh, builds ten
     * fresh rows and re-reads the style.
     */
    public void setTableModel() {
        m_tableModel = null;
    }

    /**
     * Installs the value-column editor for a basic-data type row. It finds the row's type in
     * refData1 by display name, then reuses or builds an AssRefPanel for it. The type must be
     * found in refData1, because the loop leaves i equal to refData1.length when nothing matches.
     */
    protected void setValueRef(int row) {
        try {
            GLQueryObj[] glQryvo = getTableModel().getQuryObjVOs();
            int i = 0;
            for (i = 0; i < refData1.length; i++) {
                if (glQryvo[row].getType().equals(refData1[i].getDispName()))
                    break;
            }
            BdinfoVO bdinfoVO = refData1[i];
            String strNodeName = bdinfoVO.getRefnodename();
            String strBdName = bdinfoVO.getDispName();
            String strBdInfo = bdinfoVO.getPk_bdinfo();
            // The corp comes from the org book currently set on this pane, and the ref models
            // below are restricted with it.
            String sCorpPk = getPk_corp(this.getPk_orgbook());// 得到账簿相应的公司
            // 先检查hashtable中是否已经存入了相应的辅助核算对象参照(模型)

            String key = this.getPk_orgbook() + strBdName;
            // The cache key joins book pk and display name; for example, book "B1" and type "Dept"
            // give the key "B1Dept". Panels therefore differ per book even when type names match.
            if (!hashTblRefValues.containsKey(key)) {
                AssRefPanel assrefTemp = null;
                try {
                    assrefTemp = new nc.ui.glcom.ass.AssRefPanel(strBdInfo,
                            sCorpPk); // 设置公司参照
                    // The shared settings below (sealed data shown, multi-select) are applied
                    // separately in each branch because each branch may replace the ref model.
                    assrefTemp.setSealedDataButtonShow(true);
                    // 如果模型定义中设置了节点名
                    if (strNodeName != null && !strNodeName.trim().equals("")) {
                        // When a node name is defined, the panel built from pk_bdinfo and corp
                        // supplies its own model, and only the flags are set here.
                        assrefTemp.getRefModel().setSealedDataShow(true);// 封存数据
                        assrefTemp.setMultiSelectedEnabled(true);// 多选
                    } else {
                        // 模型的类名不为空
                        if (bdinfoVO.getSelfrefclass() != null) {
                            // 自定义档案
                            if (bdinfoVO.getIsdef() != null
                                    && bdinfoVO.getIsdef().booleanValue()) {
                                // The user-defined archive model is created through its
                                // no-argument constructor, then bound to its definition pk and to
                                // the book's corp before it is attached.
                                DefaultDefdocRefModel refModel = (DefaultDefdocRefModel) Class
                                        .forName(bdinfoVO.getSelfrefclass())
                                        .newInstance();
                                refModel.setPkdefdef(bdinfoVO.getPk_defdef());
                                assrefTemp.setIsCustomDefined(true);
                                refModel.setPk_corp(sCorpPk);
                                assrefTemp.setRefModel(refModel);
                                // 封存数据
                                assrefTemp.getRefModel().setSealedDataShow(true);
                                // 多选
                                assrefTemp.setMultiSelectedEnabled(true);
                            } else {
                                // 新的自定义参照
                                Class classTemp = Class
                                        .forName(bdinfoVO.getSelfrefclass());
                                // 生成AbstractRefModel
                                try {
                                    AbstractRefModel model;
                                    // 优先使用带公司参数的构造方法
                                    try {
                                        Constructor cs = null;
                                        cs = classTemp
                                                .getConstructor(new Class[] { String.class });
                                        model = (AbstractRefModel) cs
                                                .newInstance(new Object[] { ClientEnvironment
                                                        .getInstance()
                                                        .getCorporation()
                                                        .getPk_corp() });
                                    } catch (NoSuchMethodException ee) {
                                        // Falls back to the no-argument constructor when the class
                                        // has no String constructor.
                                        model = (AbstractRefModel) classTemp
                                                .newInstance();
                                    }

                                    assrefTemp.setIsCustomDefined(true);
                                    assrefTemp.setRefModel(model);
                                    // 封存数据
                                    assrefTemp.getRefModel().setSealedDataShow(
                                            true);
                                    // 多选
                                    assrefTemp.setMultiSelectedEnabled(true);
                                    // Sets the corp after the model is attached, so the panel's
                                    // model and this model are the same object here.
                                    assrefTemp.getRefModel().setPk_corp(sCorpPk);

                                } catch (Exception ee) {
                                    throw ee;
                                }

                            }
                        } else {

                            // 否则采用默认的格式
                            RefModel model = new RefModel();
                            // Generic fallback that builds a two-field code/name reference
                            // directly from the BdinfoVO's table metadata.
                            model.setDefaultFieldCount(2);
                            model.setTableName(bdinfoVO.getDispName());
                            model
                                    .setBlurFields(new String[] { bdinfoVO
                                            .getCodefieldname() });
                            model
                                    .setFieldCode(new String[] {
                                            bdinfoVO.getCodefieldname(),
                                            bdinfoVO.getNamefieldname() });
                            // 隐藏主键
                            model
                                    .setHiddenFieldCode(new String[] { bdinfoVO
                                            .getTablepkname() });
                            // This overwrites the display name set two lines earlier, so the
                            // physical table name is the one used.
                            model.setTableName(bdinfoVO.getTablename());
                            model.setPkFieldCode(bdinfoVO.getTablepkname());
                            // Only when the type has a corp field are rows limited to those of
                            // the book's corp.
                            if (bdinfoVO.getCorpfieldname() != null)
                                model.setWherePart(bdinfoVO.getCorpfieldname()
                                        + " ='" + sCorpPk + "'");
                            // Attached only after every field, including the optional where part,
                            // has been set.
                            assrefTemp.setRefModel(model);
                            assrefTemp.setIsCustomDefined(true);
                            // 封存数据
                            assrefTemp.getRefModel().setSealedDataShow(true);
                            // 多选
                            assrefTemp.setMultiSelectedEnabled(true);
                        }
                    }
                    // Reached by every branch that did not throw. The panel is cached before it is
                    // installed, so the next edit of the same type in the same book hits the
                    // cache.
                    assrefTemp.setTreeGridNodeMultiSelected(true);
                    hashTblRefValues.put(key, assrefTemp);
                    getTable().getColumn(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000230"))
                            .setCellEditor(assrefTemp);
                } catch (Exception e) {
                    // Nothing is cached on failure, so every later edit of this type retries the
                    // whole build.
                    Logger.error(bdinfoVO.getRefnodename() + "初始化错误", e);
                    getTable().getColumn(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000230"))
                            .setCellEditor(
                                    new javax.swing.DefaultCellEditor(
                                            new javax.swing.JTextField()) {
                                        // This editor refuses every edit event, which leaves the
                                        // value cell read-only for this attempt.
                                        public boolean isCellEditable(
                                                java.util.EventObject anEvent) {
                                            return false;
                                        }
                                    });
                }
            } else
                getTable().getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000230"))
                        .setCellEditor(
                                (AssRefPanel) hashTblRefValues.get(key));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Returns null when the lookup throws. A null corp then flows into the ref models and the
     * where part built by setValueRef.
     */
    public String getPk_corp(String Pk_orgbook){
        String corp = null;
        try{
           corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
        } catch(Exception ex){
            ex.printStackTrace();
        }
        return corp;
    }

    public BdinfoVO[] getRefData1() {
        return refData1;
    }

    public String[] getVerInfo() {
        return verInfo;
    }

    public void setVerInfo(String[] verInfo) {
        this.verInfo = verInfo;
    }

    /**
     * Setup used when the pane is built or refreshed with the mode flag. It sizes the pane, sets
     * the widths of the type and value columns, and installs a combo editor only on the type
     * column.
     */
    private void initialize(boolean nosubj) {
        try {
            setName("QueryObjectList");
            setSize(460, 145);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        getTable().setModel(getTableModel());
        getTable().setCellSelectionEnabled(true);
        getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Installed before initData fills the combo, as in the other setup.
        javax.swing.table.TableCellEditor qryObjEditer = new javax.swing.DefaultCellEditor(
                getcbQryObj());
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000140")).setCellEditor(
                        qryObjEditer);
        // Both preferred width and current width are set because AUTO_RESIZE_OFF leaves column
        // widths as assigned.
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000140")).setPreferredWidth(70);
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000140")).setWidth(70);
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000230")).setPreferredWidth(140);
        getTable()
                .getColumn(
                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000230")).setWidth(140);
        // Uses the overload that omits the subject entry from the type combo.
        initData(this.getPk_orgbook(), nosubj);
        hashTblRefValues = new Hashtable();
    }

    /**
     * Same as the single-argument initData but without the subject entry, so the combo holds the
     * blank item followed by the book's types. The flag argument is not read here.
     */
    public void initData(String sOrgbook, boolean nosubj) {
        try {
            getcbQryObj().removeAllItems();
            getcbQryObj().addItem("", null);// 添加空行
            refData1 = BDInfoDataCache.getInstance()
                    .queryBdinfoAll(sOrgbook);
            if (refData1 == null || refData1.length == 0)
                return;
            showName = new String[refData1.length];
            for (int i = 0; i < showName.length; i++) {
                showName[i] = refData1[i].getDispName();
                getcbQryObj().addItem(showName[i], refData1[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Model for the ten query-object rows. It reads and writes the outer pane's GLQueryObj array
     * and decides per row which cells accept edits. Its column order is fixed: 0 type, 1 value
     * range, 2 position, 3 output flag, 4 include-sub, 5 level display.
     */
    @SuppressWarnings("serial")
    public class QueryObjectListTableModel extends VOTableModel implements
            CellEditorListener {
        /**
         * Set from the outer pane only when getTableModel creates the model.
         */
        private int iUsedByBookStyle = 0;

        /**
         * Six headers used when the style is 0. The outer class looks columns up by these same
         * resource strings, so any text change must stay in step.
         */
        String[] ColumnName = {
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000140"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000230"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000231"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000232"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000233"), "分级展现" };

        /**
         * The first five headers without the level-display column, for any other style.
         */
        String[] ColumnNameDetail = {
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000140"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000230"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000231"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000232"),
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000233") };

        public QueryObjectListTableModel(ValueObject[] newVos) {
            super(newVos);
        }

        public QueryObjectListTableModel(Class newVoClass) {
            super(newVoClass);
        }

        public QueryObjectListTableModel(ValueObject newVo) {
            super(newVo);
        }

        /**
         * Columns 3 to 5 report Boolean, so JTable's default renderer and editor show them as
         * check boxes.
         */
        public Class getColumnClass(int col) {
            if (col != 3 && col != 4 && col != 5) {
                return String.class;
            }
            return Boolean.class;
        }

        public int getiUsedByBookStyle() {
            return iUsedByBookStyle;
        }

        public void setiUsedByBookStyle(int iUsedByBookStyle) {
            this.iUsedByBookStyle = iUsedByBookStyle;
        }

        /**
         * Dropping the sixth column means column 5 is never shown or edited when the style is not
         * 0.
         */
        public int getColumnCount() {
            if (this.getiUsedByBookStyle() == 0)
                return 6;
            else
                return 5;
        }

        /**
         * col must be below getColumnCount, otherwise the array index is out of range.
         */
        public String getColumnName(int col) {
            if (this.getiUsedByBookStyle() == 0)
                return ColumnName[col];
            else
                return ColumnNameDetail[col];
        }

        /**
         * Reads the outer pane's array on every call, so setQryObjVOs on the pane changes what
         * this model edits.
         */
        public GLQueryObj[] getQuryObjVOs() {
            return QueryObjectList.this.getQryObjVOs();
        }

        /**
         * Fixed at ten, matching the ten rows built by getTableModel and the ten-row loops below.
         */
        public int getRowCount() {
            return 10;
        }

        public void editingCanceled(ChangeEvent e) {

        }

        public void editingStopped(ChangeEvent e) {

        }

        /**
         * Maps each column to a GLQueryObj field. Booleans are wrapped for the check-box columns,
         * and the position is turned back into the combo's text.
         */
        public Object getValueAt(int row, int col) {
            GLQueryObj tempVO = (GLQueryObj) getVO(row);
            switch (col) {
            case 0:
                return tempVO.getType();
            case 1:
                // A null range shows as an empty cell.
                if (tempVO.getValueRange() == null) {
                    return tempVO.getValueRange();
                }
                AssVO[] aAssVo = (AssVO[]) tempVO.getValueRange();
                // Each name is prefixed with a comma and the first comma is then dropped; for
                // example, names A and B give ",A,B", which becomes "A,B".
                StringBuffer strNames = new StringBuffer("");
                for (int i = 0; i < aAssVo.length; i++) {
                    strNames.append("," + aAssVo[i].getCheckvaluename());
                }
                // An empty array leaves the buffer empty, and substring(1) would throw, so "" is
                // returned instead.
                if (strNames.length() == 0)
                    return "";
                else
                    return strNames.substring(1, strNames.length());

            case 2:
                // headEle true maps to the combo's first item, otherwise the second item is shown.
                if (tempVO.getHeadEle()) {
                    return NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000197");
                } else {
                    return NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000192");
                }
            case 3:
                return new Boolean(tempVO.getAccEle());

            case 4:
                return new Boolean(tempVO.getIncludeSub());

            case 5:
                return new Boolean(tempVO.isShowEveryLevel());

            default:
                return null;
            }
        }

        /**
         * Besides answering, this method installs the value-column editor for the row, because
         * JTable asks isCellEditable before it fetches the editor, and the right reference panel
         * depends on the row's type.
         */
        public boolean isCellEditable(int row, int col) {
            // Every column except the type is locked until a non-blank type is chosen.
            if (col != 0
                    && (this.getValueAt(row, 0) == null || this.getValueAt(row,
                            0).equals(""))) {
                return false;
            }
            if (col == 0) {
                return true;
            } else if (col == 1) {
                // With no version info, Java string concatenation turns the null into "null", so
                // the subject key becomes the subject text followed by "null".
                String strVsionInf = null;
                if (getVerInfo() != null) {
                    strVsionInf = getVerInfo()[0] + getVerInfo()[1];
                    // 获取版本信息
                }
                // The subject row gets a subject reference panel bound to the org book rather than
                // a basic-data panel.
                if (this.getValueAt(row, 0)
                        .equals(
                                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030", "UPP20023030-000031"))) {
                    // A panel is built only on a cache miss. Hits reuse the panel stored under the
                    // key for this version info.
                    if (!hashTblRefValues
                            .containsKey(nc.vo.ml.NCLangRes4VoTransl
                                    .getNCLangRes().getStrByID("20023030",
                                            "UPP20023030-000031")
                                    + strVsionInf)) {
                        // Single-version subject panel, selected by node name and bound to the
                        // current book.
                        if (getVerInfo() == null) {

                            AssRefPanel assRefTmp = new AssRefPanel();
                            assRefTmp.setSealedDataButtonShow(true);
                            assRefTmp.setRefNodeName("会计科目");
                            assRefTmp.getRefModel().setPk_GlOrgBook("2",
                                    getPk_orgbook());
                            assRefTmp.getRefModel().setSealedDataShow(true);
                            assRefTmp.setMultiSelectedEnabled(true);
                            hashTblRefValues
                                    .put(
                                            nc.vo.ml.NCLangRes4VoTransl
                                                    .getNCLangRes().getStrByID(
                                                            "20023030",
                                                            "UPP20023030-000031")
                                                    + strVsionInf, assRefTmp);
                            getTable()
                                    .getColumn(
                                            nc.ui.ml.NCLangRes.getInstance()
                                                    .getStrByID("20023030",
                                                            "UPP20023030-000230"))
                                    .setCellEditor(assRefTmp);
                        } else {

                            // Multi-version subject panel: it receives the version parameters, and
                            // its version button is hidden.
                            AssRefPanel acc_multi = new AssRefPanel();
                            acc_multi.setRefNodeName("会计科目多版本");
                            acc_multi.setSealedDataButtonShow(true);
                            acc_multi.getRefModel().setPara(getVerInfo());
                            acc_multi.getRefModel().setPk_GlOrgBook("2",
                                    getPk_orgbook());
                            acc_multi.getRefModel().setSealedDataShow(true);
                            acc_multi.setVersionButtonShow(false);
                            acc_multi.setMultiSelectedEnabled(true);
                            hashTblRefValues.put(nc.vo.ml.NCLangRes4VoTransl
                                    .getNCLangRes().getStrByID("2002gl55",
                                            "UPP2002gl55-000061")
                                    + strVsionInf, acc_multi);
                            getTable()
                                    .getColumn(
                                            nc.ui.ml.NCLangRes.getInstance()
                                                    .getStrByID("20023030",
                                                            "UPP20023030-000230"))
                                    .setCellEditor(acc_multi);
                        }
                    } else {

                        // Installs the cached subject panel for this version info.
                        getTable()
                                .getColumn(
                                        nc.ui.ml.NCLangRes.getInstance()
                                                .getStrByID("20023030",
                                                        "UPP20023030-000230"))
                                .setCellEditor(
                                        (AssRefPanel) hashTblRefValues
                                                .get(nc.vo.ml.NCLangRes4VoTransl
                                                        .getNCLangRes()
                                                        .getStrByID(
                                                                "2002gl55",
                                                                "UPP2002gl55-000061")
                                                        + strVsionInf));
                    }

                } else {
                    // Every non-subject type is handled through setValueRef, which searches
                    // refData1 for the row's type.
                    setValueRef(row);
                }
                return true;
            } else if (col == 3) {
                // Rows positioned in the table head cannot be flagged for output.
                if (this.getValueAt(row, 2).toString().equals(
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000197"))) {
                    return false;// 表头项不可编辑
                }
                // 检查所有的核算单元
                for (int i = 0; i < 10; i++) {
                    if (this.getValueAt(i, 2).toString().equals(
                            NCLangRes.getInstance().getStrByID("20023030",
                                    "UPP20023030-000192"))
                            && getQuryObjVOs()[i].getAccEle()) {

                    }
                }

            } else if (col == 4 || col == 5) {
                // Subject rows cannot use the include-sub or level-display flags.
                if (this.getValueAt(row, 0).toString().equals(
                        NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000031"))) {
                    return false;// 科目不可选
                }
            }
            // Columns 2 and 3 for body rows fall through to here and are editable.
            return true; // 默认为可编辑状态
        }

        /**
         * Replaces the model's rows and shares the same array with the outer pane, so later edits
         * through either one reach the same GLQueryObj objects.
         */
        public void setQuryObjVOs(GLQueryObj[] vos) throws Exception {
            clearTable();
            addVO(vos);
            QueryObjectList.this.setQryObjVOs(vos);
            // Fires for a single cell only; a view caching other cells would not be notified of
            // their change.
            fireTableCellUpdated(0, 0);
        }

        /**
         * Writes an edit into the row's GLQueryObj and resets dependent fields, so a row never
         * keeps a range or flags left over from an earlier type. Each handled edit ends with a
         * cell-update event, except a null type, which returns early.
         */
        public void setValueAt(Object value, int r, int c) {
            switch (c) {
            case 0:
                // Null is ignored, so the row keeps its previous type.
                if (value == null) {
                    return;
                }
                // For the subject, the type is set directly because the subject is not in
                // refData1.
                if (value.toString()
                        .equals(
                                NCLangRes.getInstance().getStrByID("20023030",
                                        "UPP20023030-000031"))) {
                    getQuryObjVOs()[r]
                            .setType(nc.vo.ml.NCLangRes4VoTransl
                                    .getNCLangRes().getStrByID("20023030",
                                            "UPP20023030-000031"));
                    getQuryObjVOs()[r].setIncludeSub(false);
                } else if (value.toString().equals("")) {
                    // Choosing the blank entry clears the type and both flags, which locks the
                    // row's other cells in isCellEditable.
                    getQuryObjVOs()[r].setType(""); // 删除原有数据
                    getQuryObjVOs()[r].setAccEle(false);
                    getQuryObjVOs()[r].setShowEveryLevel(false);
                }

                // A row inherits the output flag when any earlier row (index below r) is a named
                // body row with the output flag set; for example, if row 0 is such a row and row 2
                // picks a type, row 2 gets output true.
                for (int i = 0; i < 10; i++) {
                    if (getQuryObjVOs()[i].getTypeName() != null
                            && !getQuryObjVOs()[i].getTypeName().equals("")
                            && !getQuryObjVOs()[i].getHeadEle()
                            && getQuryObjVOs()[i].getAccEle() && i < r) {
                        getQuryObjVOs()[r].setAccEle(true);
                    }
                }
                // The type name is stored as shown, even when it matches no known type.
                getQuryObjVOs()[r].setTypeName(value.toString());
                // The type changes only when the text matches a loaded display name, so an
                // unmatched name leaves the earlier type in place.
                for (int i = 0; refData1 != null && i < refData1.length; i++) {
                    if (value.toString().equals(refData1[i].getDispName())) {
                        getQuryObjVOs()[r].setType(value.toString());
                        break;
                    }
                }
                // A new type invalidates the old value range and resets the row to the body
                // position with include-sub off.
                getQuryObjVOs()[r].setValueRange(null);
                getQuryObjVOs()[r].setHeadEle(false);
                getQuryObjVOs()[r].setIncludeSub(false);

                break;
            case 1:
                // An empty edit still stores one blank AssVO instead of null, so getValueAt then
                // renders a single empty name.
                AssVO[] aAssVosTemp = null;
                if (value == null || "".equals(value)) {
                    aAssVosTemp = new AssVO[1];
                    aAssVosTemp[0] = new AssVO();
                } else {
                    aAssVosTemp = (AssVO[]) value;
                }
                // Only basic-data ranges are stamped with their type; subject ranges are stored
                // exactly as given.
                if (getQuryObjVOs()[r].getType() != null
                        && !getQuryObjVOs()[r].getType().equals(
                                NCLangRes.getInstance().getStrByID("20023030",
                                        "UPP20023030-000031"))) {
                    // 查找类型对应的档案索引
                    int iIndex = 0;
                    // The loop stops at the first display name equal to the row's type; the type
                    // must be in refData1 for the index to be valid.
                    for (iIndex = 0; iIndex < refData1.length; iIndex++) {
                        if (getQuryObjVOs()[r].getType().equals(
                                refData1[iIndex].getDispName()))
                            break;
                    }
                    // Every selected AssVO is tagged with the type's name, pk and code.
                    for (int i = 0; i < aAssVosTemp.length; i++) {
                        aAssVosTemp[i]
                                .setChecktypename(refData1[iIndex]
                                        .getDispName());
                        aAssVosTemp[i].setPk_Checktype(refData1[iIndex]
                                .getPk_bdinfo());
                        aAssVosTemp[i].setChecktypecode(refData1[iIndex]
                                .getBdcode());
                    }
                }
                getQuryObjVOs()[r].setValueRange(aAssVosTemp);
                break;
            case 2:
                // Compares against the two combo texts. Any other text leaves the row unchanged.
                if (value.toString().equals(
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000197"))) {
                    // Moving a row to the head also turns off its output flag, matching the lock
                    // in isCellEditable.
                    getQuryObjVOs()[r].setHeadEle(true);
                    getQuryObjVOs()[r].setAccEle(false);
                } else if (value.toString().equals(
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000192"))) {
                    getQuryObjVOs()[r].setHeadEle(false);
                    // 前面有出表的表体项时本行也出表
                    for (int i = 0; i < 10; i++) {
                        // Same inheritance rule as the type edit, but it tests the type field
                        // instead of the type name.
                        if (getQuryObjVOs()[i].getType() != null
                                && !getQuryObjVOs()[i].getType().equals("")
                                && !getQuryObjVOs()[i].getHeadEle()
                                && getQuryObjVOs()[i].getAccEle() && i < r) {
                            getQuryObjVOs()[r].setAccEle(true);
                        }
                    }
                }
                break;
            case 3:
                // Head rows always keep output off, whatever value arrives.
                if (getQuryObjVOs()[r].getHeadEle()) {
                    getQuryObjVOs()[r].setAccEle(false);
                } else {
                    // new Boolean(String) gives true only for "true", ignoring case; any other
                    // text gives false.
                    getQuryObjVOs()[r].setAccEle(new Boolean(value.toString()));// 设置出表标志
                    if (((new Boolean(value.toString())).booleanValue()) == false) {
                        getQuryObjVOs()[r].setAccEle(new Boolean(false));
                    }
                }
                break;
            case 4:
                // The subject row's include-sub flag is forced off. The type must be non-null
                // here, otherwise equals throws.
                if (getQuryObjVOs()[r].getType().equals(
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000031"))) {
                    getQuryObjVOs()[r].setIncludeSub(false);// 科目不可点选
                } else {
                    getQuryObjVOs()[r].setIncludeSub(new Boolean(value
                            .toString()));
                }
                break;
            case 5:
                // Level display is stored first; when it is checked, include-sub is also checked.
                getQuryObjVOs()[r].setShowEveryLevel(new Boolean(value
                        .toString()));
                // The nested setValueAt call for column 4 fires its own update event, so the
                // include-sub check box repaints as well.
                if (((new Boolean(value.toString()).booleanValue())) == true) {
                    setValueAt(value, r, 4);
                    getQuryObjVOs()[r].setIncludeSub(new Boolean(value
                            .toString()));// 同时设置包含下级
                }
                break;
            default:
                break;
            }
            // Notifies only the edited cell. Dependent fields changed above, such as the cleared
            // range or the output flag, show once their cells repaint.
            fireTableCellUpdated(r, c);
        }

    }

}
