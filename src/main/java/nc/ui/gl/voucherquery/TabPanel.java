/*
 * Builds one tab of a query condition panel whose controls and output depend on the integer key
 * given to the constructor. initialize places a control strip above a read-only help area, and
 * init adds and positions only the controls that key uses. EventHandler routes reference picks and
 * button clicks: keys 104 and 126 collect PK strings in m_pks, deduplicated through checksame,
 * while keys 150, 303 and 350 collect QueryElementVO groups from their dialogs. getQueryVOs turns
 * the current state into a flat array of condition elements, with bracket elements marking groups.
 * setPk_corp and setPk_glorgbook re-filter the reference models and dialogs.
 */
package nc.ui.gl.voucherquery;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.voucher.dlg.QuerySubjFreeDialog;
import nc.ui.gl.voucher.dlg.detaildef.QueryDetailDefDialog;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.ass.FreeValueEditDialog;
import nc.ui.pub.beans.RefPaneIconFactory;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.gl.voucher.dlg.DetailDefInputVO;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 *  选项卡界面
 */
public class TabPanel extends nc.ui.pub.beans.UIPanel {
    /**
     * Direction selector used by keys 310 to 313. getBetweenCondition reads only its selected
     * index: 0 builds conditions on both columns from getFieldByKey, 1 on the column returned for
     * isdebit true, and 2 on the column returned for isdebit false.
     */
    private UIComboBox ivjCmbDir = null;
    /**
     * Join selector. Callers compare the selected item with the localized string that getCmbIsAnd
     * adds first, so index 0 keeps the IsAnd flag true and the other item makes it false.
     */
    private UIComboBox ivjCmbIsAnd = null;
    /**
     * Reference pane whose value changes reach firstRefPane_valueChanged. For key 128 it is not
     * listened to for content; instead its text is read directly as the lower date bound.
     */
    private UIRefPane ivjFirstRefPane = null;
    /**
     * Holds the lower bound or a comma list for keys 127, 188 and 310 to 313. For keys 104, 109,
     * 126 and 301 it holds the accumulated picked text. A comma after the first character turns
     * its content into a list of equality values.
     */
    private UITextField ivjFirstTextField = null;
    /**
     * Upper bound or comma list, read at query time by getQueryVOs and getBetweenCondition; only
     * shown for the keys where init adds it.
     */
    private UITextField ivjLastTextField = null;
    /**
     * Upper date bound for key 128, read as plain text by getQueryVOs without any parsing.
     */
    private UIRefPane ivjSecondRefPane = null;
    private UIPanel ivjUIPanel2 = null;
    private UIPanel ivjUIPanel3 = null;
    private UIPanel ivjUIPanel4 = null;
    // 控件的标签类型；
    private int m_key;
    /**
     * Read-only help area in the centre region. init fills it from QueryHelpMessage for the key,
     * and the browse dialog handlers rewrite it with a readable summary of the chosen conditions.
     */
    private UITextArea ivjMessageTextArea = null;
    /**
     * Top strip with a null layout, so every child added by init needs explicit bounds. Its
     * preferred height is one text row plus the vertical dialog border on each side.
     */
    private UIPanel ivjUsedPanel = null;

    // 事件处理；
    public class EventHandler implements ValueChangedListener, ActionListener {
        /**
         * Only the first reference pane registers this listener, so changes in SecondRefPane never
         * arrive here.
         */
        public void valueChanged(ValueChangedEvent evt) {
            if (evt.getSource() == getFirstRefPane()) {
                firstRefPane_valueChanged(evt);
            }
        }

        /**
         * Both buttons share this handler; the key-specific work is done in
         * bnClear_actionPerformed and bnShow_actionPerformed.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == getBnClear()) {
                bnClear_actionPerformed(evt);
            } else if (evt.getSource() == getBnShow()) {
                bnShow_actionPerformed(evt);
            }
        }
    }

    /**
     * Assigned by a field initializer, which runs before the constructor body, so the handler
     * already exists when initialize triggers the lazy getters that register it.
     */
    EventHandler m_eventhandler = new EventHandler();

    /**
     * Membership test for reference PKs already added under keys 104 and 126; key and value are
     * the same PK. It must be cleared together with m_pks, otherwise a removed PK could not be
     * picked again.
     */
    private HashMap checksame = new HashMap();

    /**
     * Holds PK strings for keys 104 and 126 but QueryElementVO objects for keys 150, 303 and 350.
     * getQueryVOs copies it into an array of the matching type, so elements of the other kind
     * would make that copy throw ArrayStoreException.
     */
    private Vector m_pks = new Vector();

    // 标签名字；
    private String m_tabname;

    /**
     * Clear button. init places it only for keys 104, 126, 150, 303 and 350, the same keys
     * bnClear_actionPerformed handles.
     */
    private UIButton ivjBnClear = null;

    private UILabel ivjUILabel1 = null;

    private UILabel ivjUILabel2 = null;

    private UILabel ivjLLess = null;

    private UILabel ivjLMore = null;

    /**
     * Browse button placed at the right edge of UITextField1; it opens the dialog that belongs to
     * the key.
     */
    private UIButton ivjBnShow = null;

    private UIPanel ivjUIPanel1 = null;

    /**
     * Non-editable summary field for keys 150, 303 and 350, written only by the dialog handlers
     * and emptied by the clear button.
     */
    private UITextField ivjUITextField1 = null;

    // 辅助核算中参照对话框

    private FreeValueEditDialog ivjFreeValueDialog = null;

    /**
     * Last company PK passed to setPk_corp. It is null until the first call, so that call is never
     * skipped, and it is pushed into the subject free value dialog before each showing.
     */
    private String m_pk_corp;

    /**
     * Last book PK passed to setPk_glorgbook, kept for the same skip-if-unchanged test.
     */
    String m_pk_glorgbook;

    /**
     * Created once; showSubjFreeValueDialog resets its company and data before every showing.
     */
    private QuerySubjFreeDialog ivjQuerySubjFreeDialog = null;

    /**
     * Created once and reused, so values entered in it persist between showings;
     * showDetailDefDialog relies on that and seeds it only while it holds no data.
     */
    private QueryDetailDefDialog ivjQueryDetailDefDialog = null;

    /**
     * TabPanel 构造子注解。
     */
    public TabPanel(int VoucherKey, String tabname) {
        super();
        // The key must be stored before initialize, because init switches on it to decide which
        // controls exist.
        m_key = VoucherKey;

        // Also needed before initialize: the two caption labels show the tab name, and init
        // measures it for some widths.
        m_tabname = tabname;

        // initialize builds the layout and then calls init, so the panel is fully populated when
        // the constructor returns.
        initialize();
    }

    /**
	 * 得到 VoucherKey 含义：选项卡的标签值
	 */

    public int getVoucherKey() {
        // Returns the key given to the constructor; nothing in the class reassigns it.
        return m_key;
    }

    /**
	 * 响应 "清除" 按钮点击事件
	 * 
	 * @param evt
	 *            java.awt.event.ActionEvent
	 */
    private void bnClear_actionPerformed(ActionEvent evt) {
        // Resets whatever the matching input path collected. Keys 104 and 126 also drop the
        // reference pane PK and the dedupe map so the same entries can be picked again. Keys
        // without a clear button fall to the default and do nothing.
        switch (m_key) {
        case 104:
            getFirstRefPane().setPK(null);
            m_pks.clear();
            checksame.clear();
            getFirstTextField().setText("");
            break;
        case 126:
            getFirstRefPane().setPK(null);
            m_pks.clear();
            checksame.clear();
            getFirstTextField().setText("");
            break;
        case 150:
            // For the dialog-driven keys the summary field, the message area and the element list
            // are emptied together; the help text set by init is not restored, so the message area
            // stays blank.
            m_pks.clear();
            getUITextField1().setText("");
            getMessageTextArea().setText("");

            break;
        case 303:
            m_pks.clear();
            checksame.clear();
            getUITextField1().setText("");
            getMessageTextArea().setText("");
            break;
        case 350:
            m_pks.clear();
            getUITextField1().setText("");
            getMessageTextArea().setText("");

            break;
        default:
            break;
        }
    }
    /**
	 * 响应 "浏览" 按钮点击事件
	 * 
	 * @param evt
	 *            java.awt.event.ActionEvent
	 */
    private void bnShow_actionPerformed(ActionEvent evt) {
        // Each browse key opens its own dialog. The handlers for 303 and 350 append to m_pks,
        // while the one for 150 replaces its content.
        switch (m_key) {
        case 150:
            showDetailDefDialog();
            break;
        case 303:
            showFreeValueDialog();
            break;
        case 350:
            showSubjFreeValueDialog();
            break;
        default:
            break;
        }
    }

    /**
	 * 响应 "参照" 值改变事件
	 * 
	 * @param evt
	 *            nc.ui.pub.beans.ValueChangedEvent
	 */
    private void firstRefPane_valueChanged(ValueChangedEvent evt) {
        String refname = null;
        // Keys 104 and 126 store PKs and show names; keys 109 and 301 only append text, without
        // dedupe, and getQueryVOs splits that text later.
        switch (m_key) {
        case 104:
            refname = getFirstRefPane().getRefPK();
            // A null PK, as after setPK(null), or a PK already in checksame adds nothing. Example:
            // picking A, then B, then A again shows A,B and leaves m_pks as [pkA, pkB].
            if (refname != null && checksame.get(refname) == null) {
                // A comma is prepended only when the field already has text, so the first pick
                // never produces a leading comma.
                getFirstTextField().setText(
                        (getFirstTextField().getText().length() == 0 ? ""
                                : getFirstTextField().getText() + ",")
                                + getFirstRefPane().getRefName());
                checksame.put(refname, refname);
                m_pks.addElement(refname);
            }
            break;
        case 126:
            refname = getFirstRefPane().getRefPK();
            if (refname != null && checksame.get(refname) == null) {
                getFirstTextField().setText(
                        (getFirstTextField().getText().length() == 0 ? ""
                                : getFirstTextField().getText() + ",")
                                + getFirstRefPane().getRefName());
                checksame.put(refname, refname);
                m_pks.addElement(refname);
            }
            break;

        case 109:
            // Appends the display name; picking the same entry twice repeats it in the list.
            refname = getFirstRefPane().getRefName();
            getFirstTextField().setText(
                    (getFirstTextField().getText().length() == 0 ? ""
                            : getFirstTextField().getText() + ",")
                            + refname);
            break;
        case 301:
            // Appends the reference code rather than the name, because getQueryVOs matches this
            // text against bd_accsubj.subjcode.
            refname = getFirstRefPane().getRefCode();
            getFirstTextField().setText(
                    (getFirstTextField().getText().length() == 0 ? ""
                            : getFirstTextField().getText() + ",")
                            + refname);
            break;
        default:
            break;
        }
    }

    /**
	 * 取得 checksame 属性值。
	 * 
	 * @return HashMap
	 */
    public HashMap getChecksame() {
        // Returns the live map, not a copy, so changes made by a caller affect later dedupe
        // checks.
        return checksame;
    }

    /**
	 * 取得 pks 属性值。
	 * 
	 * @return Vector
	 */
    public Vector getPks() {
        // Returns the live list; its element type depends on the key, as noted on m_pks.
        return m_pks;
    }

    /**
	 * 设置 pks 属性值。
	 * 
	 * @param pks
	 *            Vector
	 */
    public void setPks(Vector pks) {
        // A null argument is replaced by an empty list so later size and clear calls never hit
        // null.
        if (pks == null)
            pks = new Vector();
        this.m_pks = pks;
    }

    /**
	 * 设置 checksame 属性值。
	 * 
	 * @param checksames
	 *            HashMap
	 */
    public void setChecksame(HashMap checksames) {
        // A null argument is replaced by an empty map so later get and clear calls never hit null.
        if (checksames == null)
            checksames = new HashMap();
        this.checksame = checksames;
    }

    /**
	 * 取得 包含区间之间的数值的过滤条件。
	 * 
	 * @return Vector
	 */
    private Vector getBetweenCondition(int key) {
        // Builds the amount conditions for keys 310 to 313. The first field gives a >= bound and
        // the last a <= bound, or an = test when the field holds a comma list, and every bound is
        // paired with a != 0 test on the same column. Example: key 310, direction index 1, first
        // field 100, last empty, join index 0 gives [gl_detail.debitamount >= 100,
        // gl_detail.debitamount != 0].
        Vector vecR = new Vector();
        String tmpString = getFirstTextField().getText();
        // True when the first join item is selected; a comma list in either field forces it to
        // false below.
        boolean t_isand = getCmbIsAnd().getSelectedItem().toString().equals(
                nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                        "UPP20021005-000247"));
        if (tmpString != null && !tmpString.trim().equals("")) {
            // indexOf greater than 0 means a comma after the first character; a text such as ,5
            // goes to the range branch and is used as one value.
            if (tmpString.indexOf(",") > 0) {
                t_isand = false;
                // Index 0 with a list: one bracket holding an = test on each column, the second
                // flagged IsAnd false, so the list may match either column.
                if (getCmbDir().getSelectedIndex() == 0) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(false));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);
                } else if (getCmbDir().getSelectedIndex() == 1) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);
                }
            } else {

                // Index 0 with a single bound: two inner groups, column >= value and column != 0,
                // one per column, inside an outer bracket; the second group's opening bracket is
                // flagged IsAnd false. Example for key 310 and 100: ( ( debitamount >= 100, != 0 )
                // ( creditamount >= 100, != 0 ) ).
                if (getCmbDir().getSelectedIndex() == 0) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator(">=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator(">=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);
                } else if (getCmbDir().getSelectedIndex() == 1) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator(">=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator(">=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);
                }
            }
        }
        // Same construction for the upper bound, except that the first element it adds carries
        // t_isand, which links this part to the lower-bound part by the chosen join.
        tmpString = getLastTextField().getText();
        if (tmpString != null && !tmpString.trim().equals("")) {
            if (tmpString.indexOf(",") > 0) {
                // A list here also switches to the non-AND form, even when the first field held a
                // single bound.
                t_isand = false;
                if (getCmbDir().getSelectedIndex() == 0) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(false));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);
                } else if (getCmbDir().getSelectedIndex() == 1) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);
                }
            } else {
                if (getCmbDir().getSelectedIndex() == 0) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    // Carries the join flag, so with the second join item this upper group is not
                    // AND-linked to the lower group.
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("<=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator("(");
                    tmpvo.setIsAnd(new UFBoolean(false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("<=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setOperator(")");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    vecR.addElement(tmpvo);
                } else if (getCmbDir().getSelectedIndex() == 1) {
                    QueryElementVO tmpvo = new QueryElementVO();
                    // In the single-column forms the join flag sits on the <= element itself
                    // rather than on a bracket.
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    tmpvo.setOperator("<=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, true));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    tmpvo.setOperator("<=");
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);

                    tmpvo = new QueryElementVO();
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("!=");
                    tmpvo.setDatas(new String[] { "0" });
                    tmpvo.setDatatype("double");
                    tmpvo.setRestrictfield(getFieldByKey(key, false));
                    vecR.addElement(tmpvo);
                }
            }
        }
        // When the join is not AND, the whole result gets one more bracket pair so the non-AND
        // parts stay inside a single group.
        if (!t_isand && vecR.size() > 0) {
            QueryElementVO tmpvo = new QueryElementVO();
            tmpvo.setOperator("(");
            tmpvo.setIsAnd(new UFBoolean(true));
            vecR.insertElementAt(tmpvo, 0);

            tmpvo = new QueryElementVO();
            tmpvo.setOperator(")");
            tmpvo.setIsAnd(new UFBoolean(true));
            vecR.addElement(tmpvo);
        }
        // An empty list when both fields are blank; getQueryVOs then returns null.
        return vecR;
    }

    /**
     * The lazy getters share one pattern: create once, configure, and on any Throwable log through
     * handleException and return whatever was assigned, which may be a partly configured
     * component.
     */
    private UIButton getBnClear() {
        if (ivjBnClear == null) {
            try {
                ivjBnClear = new UIButton();
                ivjBnClear.setName("BnClear");
                ivjBnClear.setText(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000248"));
                // The size comes from the preferred size after setDefaultSize; init reads this
                // width when it places the button.
                ivjBnClear.setDefaultSize();
                ivjBnClear.setSize(ivjBnClear.getPreferredSize());
                ivjBnClear.addActionListener(m_eventhandler);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnClear;
    }

    /**
	 * 返回 BnShow 特性值。
	 * 
	 * @return UIButton
	 */
    private UIButton getBnShow() {
        if (ivjBnShow == null) {
            try {
                ivjBnShow = new UIButton();
                ivjBnShow.setName("BnShow");
                ivjBnShow.setIcon(null);
                ivjBnShow.setText("");
                ivjBnShow.setIcon(RefPaneIconFactory.getInstance()
                        .getImageIcon("参照", RefPaneIconFactory.REFENABLE));
                ivjBnShow.addActionListener(m_eventhandler);
                // Placed right after UITextField1 inside UIPanel1, so it reads that field's
                // bounds; calling getUITextField1 here creates the field first if needed.
                ivjBnShow.setBounds(getUITextField1().getX()
                        + getUITextField1().getWidth(), 0,
                        CompConsts.getRefWidth(), CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnShow;
    }

    /**
	 * 返回 CmbDir 特性值。
	 * 
	 * @return UIComboBox
	 */
    public UIComboBox getCmbDir() {
        if (ivjCmbDir == null) {
            try {
                ivjCmbDir = new UIComboBox();
                ivjCmbDir.setName("CmbDir");

                // This location is overwritten by init for the keys that show the combo.
                ivjCmbDir.setLocation(259, 360);

                ivjCmbDir.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000250"));
                ivjCmbDir.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000251"));
                ivjCmbDir.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000252"));
                // Starting on index 0 makes getBetweenCondition default to the both-columns form.
                ivjCmbDir.setSelectedIndex(0);

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCmbDir;
    }

    /**
	 * 返回 CmbIsAnd 特性值。
	 * 
	 * @return UIComboBox
	 */
    public UIComboBox getCmbIsAnd() {
        if (ivjCmbIsAnd == null) {
            try {
                ivjCmbIsAnd = new UIComboBox();
                ivjCmbIsAnd.setName("CmbIsAnd");
                ivjCmbIsAnd.setBounds(353, 397, 60, 28);

                ivjCmbIsAnd.addItem(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000247"));
                ivjCmbIsAnd.addItem(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000253"));
                // Index 0 is the item that getBetweenCondition and getQueryVOs compare against, so
                // the default is the AND form.
                ivjCmbIsAnd.setSelectedIndex(0);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCmbIsAnd;
    }

    /**
	 * 取得 表示串。
	 * 
	 * @return String[]
	 */
    private String[] getDataFromString(String text) {
        // Splits on commas only while the next comma lies after the first character. Examples:
        // 1,2,3 gives [1, 2, 3]; 1, gives [1, empty]; 1,,2 gives [1, ,2] because splitting stops
        // at a leading comma; text without a comma gives one element.
        int subflag = text.indexOf(",");
        Vector tmpVecR = new Vector();
        while (subflag > 0) {
            tmpVecR.addElement(text.substring(0, subflag));
            text = text.substring(subflag + 1, text.length());
            subflag = text.indexOf(",");
        }
        // The remainder is always added, so the result has at least one element, possibly an empty
        // string.
        tmpVecR.addElement(text);
        String[] datas = new String[tmpVecR.size()];
        tmpVecR.copyInto(datas);
        return datas;
    }

    /**
	 * 根据KEY取得所对应的字段名称
	 */
    private String getFieldByKey(int key, boolean isdebit) {
        // Maps keys 310 to 313 to a pair of gl_detail columns, returning the first of each pair
        // for isdebit true; any other key yields null, which is why only those four keys reach
        // getBetweenCondition.
        String field = null;
        switch (key) {
        case 310:
            if (isdebit)
                field = "gl_detail.debitamount";
            else
                field = "gl_detail.creditamount";
            break;
        case 311:
            if (isdebit)
                field = "gl_detail.debitquantity";
            else
                field = "gl_detail.creditquantity";
            break;
        case 312:
            if (isdebit)
                field = "gl_detail.fracdebitamount";
            else
                field = "gl_detail.fraccreditamount";
            break;
        case 313:
            if (isdebit)
                field = "gl_detail.localdebitamount";
            else
                field = "gl_detail.localcreditamount";
            break;
        default:
            field = null;
        }
        return field;
    }

    /**
	 * 返回 FirstRefPane 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
    private UIRefPane getFirstRefPane() {
        if (ivjFirstRefPane == null) {
            try {
                ivjFirstRefPane = new nc.ui.pub.beans.UIRefPane();
                ivjFirstRefPane.setName("FirstRefPane");
                // This location is overwritten by init for every key that uses the pane.
                ivjFirstRefPane.setLocation(37, 274);
                ivjFirstRefPane.addValueChangedListener(m_eventhandler);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFirstRefPane;
    }

    /**
	 * 返回 FirstTextField 特性值。
	 * 
	 * @return UITextField
	 */
    public UITextField getFirstTextField() {
        if (ivjFirstTextField == null) {
            try {
                ivjFirstTextField = new UITextField();
                ivjFirstTextField.setName("FirstTextField");
                ivjFirstTextField.setBounds(54, 365, 150,
                        CompConsts.getTextHeight());
                // At most 400 characters, which also limits how many picked names can accumulate
                // in the field.
                ivjFirstTextField.setMaxLength(400);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFirstTextField;
    }

    /**
	 * 返回 FreeValueDialog 特性值。
	 * 
	 * @return FreeValueEditDialog
	 */
    private FreeValueEditDialog getFreeValueDialog() {
        if (ivjFreeValueDialog == null) {
            try {
                // Created with this panel as parent; the close behaviour and partial-fill setting
                // are applied once here.
                ivjFreeValueDialog = new FreeValueEditDialog(this);
                ivjFreeValueDialog.setName("FreeValueDialog");
                ivjFreeValueDialog
                        .setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                // Lets the user confirm with only some check types filled; showFreeValueDialog
                // copies whatever AssVO entries the dialog returns.
                ivjFreeValueDialog.setMustFullFill(false);
                // Starts with the client's current org book from VoucherDataCenter;
                // setPk_glorgbook later reloads the check types for another book.
                ivjFreeValueDialog.setOrgBook(VoucherDataCenter
                        .getClientGlOrgBookVO().getPrimaryKey());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFreeValueDialog;
    }

    /**
	 * 返回 LastTextField 特性值。
	 * 
	 * @return UITextField
	 */
    public UITextField getLastTextField() {
        if (ivjLastTextField == null) {
            try {
                ivjLastTextField = new UITextField();
                ivjLastTextField.setName("LastTextField");
                ivjLastTextField.setBounds(435, 398, 150,
                        CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLastTextField;
    }

    /**
	 * 返回 LLess 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
    private UILabel getLLess() {
        if (ivjLLess == null) {
            try {
                ivjLLess = new UILabel();
                ivjLLess.setName("LLess");
                ivjLLess.setText("<=");
                ivjLLess.setBounds(621, 259, 30, 28);
                ivjLLess.setHorizontalAlignment(SwingConstants.CENTER);
                ivjLLess.setILabelType(0);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLLess;
    }

    /**
	 * 返回 LMore 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
    private UILabel getLMore() {
        if (ivjLMore == null) {
            try {
                ivjLMore = new UILabel();
                ivjLMore.setName("LMore");
                ivjLMore.setText(">=");
                ivjLMore.setBounds(560, 262, 30, 28);
                ivjLMore.setHorizontalAlignment(SwingConstants.CENTER);
                ivjLMore.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjLMore.setILabelType(0);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLMore;
    }

    /**
	 * 返回 MessageTextArea 特性值。
	 * 
	 * @return nc.ui.pub.beans.UITextArea
	 */
    public UITextArea getMessageTextArea() {
        if (ivjMessageTextArea == null) {
            try {
                ivjMessageTextArea = new nc.ui.pub.beans.UITextArea();
                ivjMessageTextArea.setName("MessageTextArea");
                // Wrapped blue text that the user cannot edit; the zero preferred width leaves the
                // width to the BorderLayout centre region.
                ivjMessageTextArea.setLineWrap(true);
                ivjMessageTextArea.setText("");
                ivjMessageTextArea.setForeground(java.awt.Color.blue);
                ivjMessageTextArea.setPreferredSize(new java.awt.Dimension(0,
                        60));
                ivjMessageTextArea
                        .setEditable(false);
                ivjMessageTextArea.setEnabled(true);
                ivjMessageTextArea.setAutoscrolls(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMessageTextArea;
    }

    /**
	 * 返回 QueryDetailDefDialog 特性值。
	 * 
	 * @return QueryDetailDefDialog
	 */
    private QueryDetailDefDialog getQueryDetailDefDialog()
 {
        if (ivjQueryDetailDefDialog == null) {
            try {
                // Created with this panel as parent and reused on later showings.
                ivjQueryDetailDefDialog = new QueryDetailDefDialog(
                        this);
                ivjQueryDetailDefDialog
                        .setName("ivjQueryDetailDefDialog");
                ivjQueryDetailDefDialog
                        .setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjQueryDetailDefDialog;
    }

    /**
	 * 返回 QuerySubjFreeDialog 特性值。
	 * 
	 * @return QuerySubjFreeDialog
	 */
    private QuerySubjFreeDialog getQuerySubjFreeDialog() {
        if (ivjQuerySubjFreeDialog == null) {
            try {
                ivjQuerySubjFreeDialog = new QuerySubjFreeDialog(
                        this);
                ivjQuerySubjFreeDialog.setName("QuerySubjFreeDialog");
                ivjQuerySubjFreeDialog
                        .setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjQuerySubjFreeDialog;
    }

    /**
	 * 得到 QueryVO 数组。
	 */
    public QueryElementVO[] getQueryVOs() {
        // Converts the tab's current state into condition elements for its key. List keys read
        // m_pks, text keys read the fields at call time, and keys 310 to 313 delegate to
        // getBetweenCondition. Nothing is cached, so each call reflects the widgets as they are
        // now, and an empty result gives null instead of an empty array.
        Vector vecR = new Vector();
        String tmpString = "";
        boolean t_isand = true;
        switch (m_key) {
        case 104:
            // Keys 104 and 126 give one = element whose data is every collected PK; the copy into
            // String[] needs m_pks to hold strings only.
            if (m_pks.size() > 0) {
                String[] dates = new String[m_pks.size()];
                m_pks.copyInto(dates);

                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(dates);
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("gl_detail.pk_currtype");
                tmpvo.setOperator("=");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }
            break;
        case 109:
            tmpString = getFirstTextField().getText();
            if (tmpString != null && !tmpString.trim().equals("")) {
                // Each * becomes % before splitting; example pay*,fee gives the data [pay%, fee].
                tmpString = tmpString.replace('*', '%');
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(getDataFromString(tmpString));
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("gl_detail.explanation");
                tmpvo.setOperator("=");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }

            break;
        case 303:
            // Copies m_pks so the brackets added below never enter the stored list; each element
            // from showFreeValueDialog sits between them.
            vecR = new Vector(m_pks);
            if (vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator("(");
                tmpvo.setRestrictfield("gl_freevalue");
                vecR.insertElementAt(tmpvo, 0);
                tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator(")");
                tmpvo.setRestrictfield("gl_freevalue");
                vecR.addElement(tmpvo);
            }

            break;
        case 127:
            tmpString = getFirstTextField().getText();
            // Keys 127 and 188 share one shape: >= on the first field and <= on the last, or =
            // over a comma list, and a list forces the non-AND join.
            t_isand = getCmbIsAnd().getSelectedItem().toString().equals(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                            "UPP20021005-000247"));
            if (tmpString != null && !tmpString.trim().equals("")) {
                if (tmpString.indexOf(",") > 0) {
                    t_isand = false;
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.checkno");
                    tmpvo.setOperator("=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.checkno");
                    tmpvo.setOperator(">=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                }
            }
            tmpString = getLastTextField().getText();
            if (tmpString != null && !tmpString.trim().equals("")) {
                if (tmpString.indexOf(",") > 0) {
                    t_isand = false;
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.checkno");
                    tmpvo.setOperator("=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.checkno");
                    tmpvo.setOperator("<=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                }
            }
            // Non-AND results get an outer bracket pair so they stay one group, as in
            // getBetweenCondition.
            if (!t_isand && vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setOperator("(");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.insertElementAt(tmpvo, 0);

                tmpvo = new QueryElementVO();
                tmpvo.setOperator(")");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }
            break;
        case 126:
            if (m_pks.size() > 0) {
                String[] dates = new String[m_pks.size()];
                m_pks.copyInto(dates);

                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(dates);
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("gl_detail.checkstyle");
                tmpvo.setOperator("=");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }
            break;
        case 128:
            // Dates are taken as the reference panes' text; an empty pane adds no bound, so either
            // end may be left open.
            tmpString = getFirstRefPane().getText();
            t_isand = getCmbIsAnd().getSelectedItem().toString().equals(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                            "UPP20021005-000247"));
            if (tmpString != null && !tmpString.trim().equals("")) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(new String[] { tmpString });
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("gl_detail.checkdate");
                tmpvo.setOperator(">=");
                tmpvo.setIsAnd(new UFBoolean(t_isand));
                vecR.addElement(tmpvo);
            }
            tmpString = getSecondRefPane().getText();
            if (tmpString != null && !tmpString.trim().equals("")) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(new String[] { tmpString });
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("gl_detail.checkdate");
                tmpvo.setOperator("<=");
                tmpvo.setIsAnd(new UFBoolean(t_isand));
                vecR.addElement(tmpvo);
            }
            if (!t_isand && vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setOperator("(");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.insertElementAt(tmpvo, 0);

                // The closing element carries no restrict field, like the other wrapper brackets.
                QueryElementVO n_tmpvo = new QueryElementVO();
                n_tmpvo.setIsAnd(new UFBoolean(true));
                n_tmpvo.setOperator(")");
                vecR.addElement(n_tmpvo);
            }
            break;
        case 150:
            // Same wrapping as key 303 but marked gl_dtlfreevalue; m_pks holds the group built by
            // the last confirmed showDetailDefDialog.
            vecR = new Vector(m_pks);
            if (vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator("(");
                tmpvo.setRestrictfield("gl_dtlfreevalue");
                vecR.insertElementAt(tmpvo, 0);
                tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator(")");
                tmpvo.setRestrictfield("gl_dtlfreevalue");
                vecR.addElement(tmpvo);
            }

            break;
        case 188:
            tmpString = getFirstTextField().getText();
            t_isand = getCmbIsAnd().getSelectedItem().toString().equals(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                            "UPP20021005-000247"));
            if (tmpString != null && !tmpString.trim().equals("")) {
                if (tmpString.indexOf(",") > 0) {
                    t_isand = false;
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.bank_relate_no");
                    tmpvo.setOperator("=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.bank_relate_no");
                    tmpvo.setOperator(">=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                }
            }
            tmpString = getLastTextField().getText();
            if (tmpString != null && !tmpString.trim().equals("")) {
                if (tmpString.indexOf(",") > 0) {
                    t_isand = false;
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(getDataFromString(tmpString));
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.bank_relate_no");
                    tmpvo.setOperator("=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                } else {
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatas(new String[] { tmpString });
                    tmpvo.setDatatype("String");
                    tmpvo.setRestrictfield("gl_detail.bank_relate_no");
                    tmpvo.setOperator("<=");
                    tmpvo.setIsAnd(new UFBoolean(t_isand));
                    vecR.addElement(tmpvo);
                }
            }
            if (!t_isand && vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setOperator("(");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.insertElementAt(tmpvo, 0);

                tmpvo = new QueryElementVO();
                tmpvo.setOperator(")");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }
            break;
        case 301:
            tmpString = getFirstTextField().getText();
            if (tmpString != null && !tmpString.trim().equals("")) {
                // Each * becomes % before the text is split into the data list.
                tmpString = tmpString.replace('*', '%');
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setDatas(getDataFromString(tmpString));
                tmpvo.setDatatype("String");
                tmpvo.setRestrictfield("bd_accsubj.subjcode");
                tmpvo.setOperator("=");
                tmpvo.setIsAnd(new UFBoolean(true));
                vecR.addElement(tmpvo);
            }
            break;
        case 350:
            // m_pks may hold several groups, one per confirmed showSubjFreeValueDialog; all of
            // them end up inside this outer bracket.
            vecR = new Vector(m_pks);
            if (vecR.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator("(");
                tmpvo.setRestrictfield("gl_subjfreevalue");
                vecR.insertElementAt(tmpvo, 0);
                tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator(")");
                tmpvo.setRestrictfield("gl_subjfreevalue");
                vecR.addElement(tmpvo);
            }

            break;
        case 310:
        case 311:
        case 312:
        case 313:
            // Replaces vecR entirely with the amount conditions for this key.
            vecR = getBetweenCondition(m_key);
            break;

        default:
            break;
        }
        QueryElementVO[] voArray = new QueryElementVO[vecR.size()];
        vecR.copyInto(voArray);
        // null rather than an empty array when no condition applies, so callers must test for
        // null.
        return voArray.length == 0 ? null : voArray;
    }

    /**
	 * 返回 SecondRefPane 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
    private UIRefPane getSecondRefPane() {
        if (ivjSecondRefPane == null) {
            try {
                ivjSecondRefPane = new nc.ui.pub.beans.UIRefPane();
                ivjSecondRefPane.setName("SecondRefPane");
                // This location is overwritten by init for key 128, the only key that shows this
                // pane.
                ivjSecondRefPane.setLocation(452, 343);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecondRefPane;
    }

    /**
	 * 返回 UILabel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
    private UILabel getUILabel1() {
        if (ivjUILabel1 == null) {
            try {
                ivjUILabel1 = new nc.ui.pub.beans.UILabel();
                ivjUILabel1.setName("UILabel1");
                ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000254"));
                ivjUILabel1.setLocation(431, 263);
                ivjUILabel1.setHorizontalAlignment(SwingConstants.RIGHT);
                ivjUILabel1.setILabelType(0);
                // The tab name, set last, is what the label shows.
                ivjUILabel1.setText(m_tabname);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel1;
    }

    /**
	 * 返回 UILabel2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
    private UILabel getUILabel2() {
        if (ivjUILabel2 == null) {
            try {
                ivjUILabel2 = new nc.ui.pub.beans.UILabel();
                ivjUILabel2.setName("UILabel2");
                ivjUILabel2.setText(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000254"));
                ivjUILabel2.setLocation(495, 261);
                ivjUILabel2.setHorizontalAlignment(SwingConstants.RIGHT);
                ivjUILabel2.setILabelType(0);
                ivjUILabel2.setText(m_tabname);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel2;
    }

    /**
	 * 返回 UIPanel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
    private UIPanel getUIPanel1() {
        if (ivjUIPanel1 == null) {
            try {
                ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel1.setName("UIPanel1");
                ivjUIPanel1.setLayout(null);
                ivjUIPanel1.add(getUITextField1(), getUITextField1().getName());
                ivjUIPanel1.add(getBnShow(), getBnShow().getName());
                // Sized to hold exactly the text field and the browse button that getBnShow placed
                // at the field's right edge.
                int width = getUITextField1().getWidth() + getBnShow().getWidth();
                ivjUIPanel1.setBounds(UIManager.getInt("DialogTopContent.hEmptyBorder"),UIManager.getInt("DialogTopContent.vEmptyBorder"),width,CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel1;
    }

    /**
	 * 返回 UIPanel2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
    private UIPanel getUIPanel2() {
        if (ivjUIPanel2 == null) {
            try {
                ivjUIPanel2 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel2.setName("UIPanel2");
                // Spacer for the West region, as wide as the dialog's horizontal border; UIPanel3
                // plays the same role in the East region.
                ivjUIPanel2.setPreferredSize(new java.awt.Dimension(UIManager.getInt("DialogTopContent.hEmptyBorder"), 10));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel2;
    }

    /**
	 * 返回 UIPanel3 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
    private UIPanel getUIPanel3() {
        if (ivjUIPanel3 == null) {
            try {
                ivjUIPanel3 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel3.setName("UIPanel3");
                ivjUIPanel3.setPreferredSize(new java.awt.Dimension(UIManager.getInt("DialogTopContent.hEmptyBorder"), 10));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel3;
    }

    /**
	 * 返回 UIPanel4 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
    private UIPanel getUIPanel4() {
        if (ivjUIPanel4 == null) {
            try {
                ivjUIPanel4 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel4.setName("UIPanel4");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel4;
    }

    /**
	 * 返回 UITextField1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UITextField
	 */
    public UITextField getUITextField1() {
        if (ivjUITextField1 == null) {
            try {
                ivjUITextField1 = new nc.ui.pub.beans.UITextField();
                ivjUITextField1.setName("UITextField1");
                // Not editable: it only summarizes, and the conditions live in m_pks, so typed
                // text would never reach getQueryVOs.
                ivjUITextField1.setEditable(false);
                ivjUITextField1.setMaxLength(400);
                ivjUITextField1.setBounds(0, 0, CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUITextField1;
    }

    /**
	 * 返回 UsedPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
    private UIPanel getUsedPanel() {
        if (ivjUsedPanel == null) {
            try {
                ivjUsedPanel = new nc.ui.pub.beans.UIPanel();
                ivjUsedPanel.setName("UsedPanel");
                // Height of one text row plus the vertical border above and below.
                ivjUsedPanel.setPreferredSize(new java.awt.Dimension(10,
                        CompConsts.getTextHeight() + 2
                                * UIManager
                                        .getInt("DialogTopContent.vEmptyBorder")));
                ivjUsedPanel.setLayout(null);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUsedPanel;
    }

    /**
	 * 处理未捕获的异常。
	 */
    private void handleException(Throwable exception) {
        // Writes a debug header and prints the stack trace to standard output; nothing is
        // rethrown, so the calling getter carries on with whatever it assigned.
        Logger.debug("--------- 未捕捉到的异常 ---------");
        exception.printStackTrace(System.out);
    }

    /**
	 * 根据标签类型来设置不同的显示内容。
	 */
    private void init() {
        // Each case adds its controls to the null-layout strip, then positions them left to right,
        // with each x taken from CompConsts.getXByBefore on the previous control. The steps must
        // stay in this order because each placement reads bounds set just before it.
        switch (m_key) {
        case 104:
            // Keys 104, 109, 126 and 301 use the reference pane with different node names; the
            // node name decides which list the pane offers.
            getFirstRefPane().setRefNodeName("外币档案");
            // Not editable, so the field only shows names picked through the pane and stays in
            // step with m_pks.
            getFirstTextField().setEditable(false);
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getFirstRefPane());
            getUsedPanel().add(getBnClear());
            getFirstTextField().setBounds(20, 20, 400,
                    CompConsts.getTextHeight());
            // A square pane, one text height wide, placed right after the 400 pixel field.
            getFirstRefPane().setBounds(420, 20, CompConsts.getTextHeight(),
                    CompConsts.getTextHeight());
            getBnClear().setBounds(460, 20, getBnClear().getWidth(),
                    CompConsts.getTextHeight());
            break;
        case 127:
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getLMore());
            getUsedPanel().add(getUILabel1());
            getUsedPanel().add(getLastTextField());
            getUsedPanel().add(getLLess());
            getUsedPanel().add(getUILabel2());
            getUsedPanel().add(getCmbIsAnd());
            // The first label's width comes from a fixed caption, and the second label reuses that
            // width.
            getUILabel1().setBounds(
                    UIManager.getInt("DialogTopContent.hEmptyBorder"),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextWidth("结算号"), CompConsts.getTextHeight());
            getLMore().setBounds(
                    CompConsts.getXByBefore(getUILabel1(), 0),
                    getUILabel1().getY(), CompConsts.getMlEqWidth(),
                    CompConsts.getTextHeight());
            getFirstTextField().setBounds(
                    CompConsts.getXByBefore(getLMore(), 0),
                    getUILabel1().getY(), CompConsts.getTextFieldWidth(),
                    CompConsts.getTextHeight());
            getCmbIsAnd().setBounds(
                    CompConsts.getXByBefore(getFirstTextField(), 0),
                    getUILabel1().getY(), CompConsts.getSelWidth("且"),
                    CompConsts.getTextHeight());
            getUILabel2().setBounds(
                    CompConsts.getXByBefore(getCmbIsAnd(), 0),
                    getUILabel1().getY(), getUILabel1().getWidth(),
                    CompConsts.getTextHeight());
            getLLess().setBounds(
                    CompConsts.getXByBefore(getUILabel2(), 0),
                    getUILabel1().getY(), CompConsts.getMlEqWidth(),
                    CompConsts.getTextHeight());
            getLastTextField().setBounds(
                    CompConsts.getXByBefore(getLLess(), 0),
                    getUILabel1().getY(), CompConsts.getTextFieldWidth(),
                    CompConsts.getTextHeight());
            break;
        case 109:
            getFirstRefPane().setRefNodeName("常用摘要");
            // Left editable for key 109, so typed text and picked names mix in one comma list.
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getFirstRefPane());
            getFirstTextField().setBounds(20, 20, 400,
                    CompConsts.getTextHeight());
            getFirstRefPane().setBounds(420, 20, CompConsts.getTextHeight(),
                    CompConsts.getTextHeight());
            break;
        case 303:
            // Dialog keys 303, 150 and 350 show the summary field with its browse button, then the
            // clear button one gap to the right.
            getUsedPanel().add(getUIPanel1());
            getUsedPanel().add(getBnClear());
            getBnClear().setBounds(
                    CompConsts.getXByBefore(getUIPanel1(), 1),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    getBnClear().getWidth(), CompConsts.getTextHeight());
            break;
        case 126:
            getFirstRefPane().setRefNodeName("结算方式");
            getFirstTextField().setEditable(false);
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getFirstRefPane());
            getUsedPanel().add(getBnClear());
            getFirstTextField().setBounds(
                    UIManager.getInt("DialogTopContent.hEmptyBorder"),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextFieldWidth(),
                    CompConsts.getTextHeight());
            getFirstRefPane().setBounds(
                    getFirstTextField().getX() + getFirstTextField().getWidth(),
                    getFirstTextField().getY(), getFirstTextField().getHeight(),
                    getFirstTextField().getHeight());
            getBnClear().setBounds(
                    CompConsts.getXByBefore(getFirstRefPane(), 1),
                    getFirstTextField().getY(),
                    getBnClear().getWidth(), getFirstTextField().getHeight());
            break;
        case 128:
            getFirstRefPane().setRefNodeName("日历");
            getSecondRefPane().setRefNodeName("日历");
            getUsedPanel().add(getFirstRefPane());
            getUsedPanel().add(getLMore());
            getUsedPanel().add(getUILabel1());
            getUsedPanel().add(getSecondRefPane());
            getUsedPanel().add(getLLess());
            getUsedPanel().add(getUILabel2());
            getUsedPanel().add(getCmbIsAnd());
            // The label width is the measured width of the tab name, which both labels show.
            getUILabel1().setBounds(
                    UIManager.getInt("DialogTopContent.hEmptyBorder"),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextWidth(m_tabname),
                    CompConsts.getTextHeight());
            getLMore().setBounds(
                    CompConsts.getXByBefore(getUILabel1(), 0),
                    getUILabel1().getY(), CompConsts.getMlEqWidth(),
                    CompConsts.getTextHeight());
            getFirstRefPane().setBounds(
                    CompConsts.getXByBefore(getLMore(), 0),
                    getUILabel1().getY(), CompConsts.getYmdWidth(),
                    CompConsts.getTextHeight());
            getCmbIsAnd().setBounds(
                    CompConsts.getXByBefore(getFirstRefPane(), 0),
                    getUILabel1().getY(), CompConsts.getSelWidth("且"),
                    CompConsts.getTextHeight());
            getUILabel2().setBounds(
                    CompConsts.getXByBefore(getCmbIsAnd(), 0),
                    getUILabel1().getY(), getUILabel1().getWidth(),
                    getUILabel1().getHeight());
            getLLess().setBounds(
                    CompConsts.getXByBefore(getUILabel2(), 0),
                    getUILabel1().getY(), CompConsts.getMlEqWidth(),
                    getUILabel1().getHeight());
            getSecondRefPane().setBounds(
                    CompConsts.getXByBefore(getLLess(), 0),
                    getUILabel1().getY(), CompConsts.getYmdWidth(),
                    CompConsts.getTextHeight());
            break;
        case 150:
            getUsedPanel().add(getUIPanel1());
            getUsedPanel().add(getBnClear());
            getBnClear().setBounds(
                    CompConsts.getXByBefore(getUIPanel1(), 1),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"), 60,
                    CompConsts.getTextHeight());
            break;
        case 188:
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getLMore());
            getUsedPanel().add(getUILabel1());
            getUsedPanel().add(getLastTextField());
            getUsedPanel().add(getLLess());
            getUsedPanel().add(getUILabel2());
            getUsedPanel().add(getCmbIsAnd());
            getUILabel1().setBounds(
                    UIManager.getInt("DialogTopContent.hEmptyBorder"),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextWidth(m_tabname),
                    CompConsts.getTextHeight());
            getLMore().setBounds(
                    CompConsts.getXByBefore(getUILabel1(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getMlEqWidth(), CompConsts.getTextHeight());
            getFirstTextField().setBounds(
                    CompConsts.getXByBefore(getLMore(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextFieldWidth(),
                    CompConsts.getTextHeight());
            getCmbIsAnd().setBounds(
                    CompConsts.getXByBefore(getFirstTextField(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getSelWidth("且"), CompConsts.getTextHeight());
            getUILabel2().setBounds(
                    CompConsts.getXByBefore(getCmbIsAnd(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    getUILabel1().getWidth(), CompConsts.getTextHeight());
            getLLess().setBounds(
                    CompConsts.getXByBefore(getUILabel2(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getMlEqWidth(), CompConsts.getTextHeight());
            getLastTextField().setBounds(
                    CompConsts.getXByBefore(getLLess(), 0),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getTextFieldWidth(),
                    CompConsts.getTextHeight());
            break;
        case 301:
            getFirstRefPane().setRefNodeName("会计科目");
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getFirstRefPane());
            getFirstTextField().setBounds(20, 20, 400,
                    CompConsts.getTextHeight());
            getFirstRefPane().setBounds(420, 20, CompConsts.getTextHeight(),
                    CompConsts.getTextHeight());
            break;
        case 350:
            getUsedPanel().add(getUIPanel1());
            getUsedPanel().add(getBnClear());
            getBnClear().setBounds(
                    CompConsts.getXByBefore(getUIPanel1(), 1),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    getBnClear().getWidth(), CompConsts.getTextHeight());
            break;
        case 310:
        case 311:
        case 312:
        case 313:
            getUsedPanel().add(getFirstTextField());
            getUsedPanel().add(getLMore());
            getUsedPanel().add(getUILabel1());
            getUsedPanel().add(getLastTextField());
            getUsedPanel().add(getLLess());
            getUsedPanel().add(getUILabel2());
            getUsedPanel().add(getCmbDir());
            getUsedPanel().add(getCmbIsAnd());
            // The direction combo starts the row, and every later control shares its y.
            getCmbDir().setBounds(
                    UIManager.getInt("DialogTopContent.hEmptyBorder"),
                    UIManager.getInt("DialogTopContent.vEmptyBorder"),
                    CompConsts.getSelWidth("双向"),
                    CompConsts.getTextHeight());
            getUILabel1().setBounds(
                    CompConsts.getXByBefore(getCmbDir(), 1),
                    getCmbDir().getY(), CompConsts.getTextWidth("数量"),
                    CompConsts.getTextHeight());
            getLMore().setBounds(
                    CompConsts.getXByBefore(getUILabel1(), 0),
                    getCmbDir().getY(), CompConsts.getMlEqWidth(),
                    CompConsts.getTextHeight());
            getFirstTextField().setBounds(
                    CompConsts.getXByBefore(getLMore(), 0),
                    getCmbDir().getY(), CompConsts.getNumberWidth(),
                    CompConsts.getTextHeight());
            getCmbIsAnd().setBounds(
                    CompConsts.getXByBefore(getFirstTextField(), 0),
                    getCmbDir().getY(), CompConsts.getSelWidth("且"),
                    CompConsts.getTextHeight());
            getUILabel2().setBounds(
                    CompConsts.getXByBefore(getCmbIsAnd(), 0),
                    getCmbDir().getY(), getUILabel1().getWidth(),
                    CompConsts.getTextHeight());
            getLLess().setBounds(
                    CompConsts.getXByBefore(getUILabel2(), 0),
                    getCmbDir().getY(), CompConsts.getMlEqWidth(),
                    CompConsts.getTextHeight());
            getLastTextField().setBounds(
                    CompConsts.getXByBefore(getLLess(), 0),
                    getCmbDir().getY(), CompConsts.getNumberWidth(),
                    CompConsts.getTextHeight());
            break;

        default:
            break;
        }
        // Runs for every key, so an unknown key still gets its help text and nothing else.
        getMessageTextArea().setText(
                nc.vo.gl.voucherquery.QueryHelpMessage.getMessage(m_key));
    }

    /**
	 * 初始化类。
	 */
    private void initialize() {
        try {
            this.setName("TabPanel");
            // A zero preferred size leaves sizing to the container; setSize only gives a starting
            // size.
            this.setPreferredSize(new java.awt.Dimension(0, 0));
            this.setLayout(new BorderLayout());
            setSize(500, 191);
            // Strip in North, border spacers in West and East, help text in Center.
            add(getUsedPanel(), "North");
            add(getUIPanel2(), "West");
            add(getUIPanel3(), "East");
            add(getMessageTextArea(), "Center");
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // init runs outside the try, so a failure in it propagates out of the constructor.
        init();

    }

    /**
	 * 设置 pk_corp 值。
	 * 
	 * @param pk_corp
	 *            String
	 */
    public void setPk_corp(String pk_corp) {
        // Skips the reload when the company is unchanged; while the stored value is null the call
        // always proceeds.
        if (m_pk_corp != null && m_pk_corp.equals(pk_corp))
            return;
        // Company filtering reaches the reference model for keys 301 and 103 and the subject free
        // value dialog for key 350; other keys only record the PK.
        if (m_key == 301
                || m_key == 103){
            getFirstRefPane().getRefModel().setPk_corp(pk_corp);
            getFirstRefPane().getRefModel().reloadData();
        }
        else if (m_key == 350)
            getQuerySubjFreeDialog().setPk_corp(pk_corp);
        m_pk_corp = pk_corp;
    }

    /*
	 * 设置所属账簿；
	 */
    public void setPk_glorgbook(String pk_glorgbook) {
        if (m_pk_glorgbook != null && m_pk_glorgbook.equals(pk_glorgbook)){
            return;
        }
        // Keys 301, 103 and 126 filter their reference model by the book and reload it.
        if (m_key == 301 || m_key == 103) {
            //按当前账簿过滤
            getFirstRefPane().getRefModel().setPk_GlOrgBook(
                        "2", pk_glorgbook);
            getFirstRefPane().getRefModel().reloadData();
        }
        if (m_key == 126) {
            //按当前账簿过滤
            getFirstRefPane().getRefModel().setPk_GlOrgBook(
                        "2", pk_glorgbook);
            getFirstRefPane().getRefModel().reloadData();
        }
        // For key 303 the check types are reloaded for the book. A failure is printed and rethrown
        // as GlBusinessException with the original message, and m_pk_glorgbook stays as it was, so
        // the next call with the same book retries.
        if (m_key == 303){
            try{
                getFreeValueDialog().setAllCheckTypesByorgbook(pk_glorgbook);
            }catch(Exception e){
                e.printStackTrace();
                throw new GlBusinessException(e.getMessage());
            }
        }
        else if (m_key == 350)
            getQuerySubjFreeDialog().setPk_glorgbook(pk_glorgbook);
        
        // Stored last, only after every reload has succeeded.
        m_pk_glorgbook=pk_glorgbook;
     }

    /**
	 * 显示辅助核算输入界面
	 */
    private void showFreeValueDialog() {
        // A dialog holding no AssVO data is given an empty ID first; a failure there is rethrown
        // as GlBusinessException with a localized message.
        if (getFreeValueDialog().getAssVo() == null) {
            try {
                getFreeValueDialog().setID("");
            } catch (Exception e) {
                throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000255"));
            }
        }
        // Only a showModal result of OK applies the input. Any other result leaves the text, the
        // message and m_pks as they were.
        if (getFreeValueDialog().showModal() == UIDialog.ID_OK) {
            AssVO[] ass = getFreeValueDialog().getAssVo();
            // Confirming without entries changes nothing.
            if (ass == null || ass.length == 0)
                return;
            Vector tmpR = new Vector();
            String text1 = getUITextField1().getText();
            String text2 = getMessageTextArea().getText();

            // The first group opens with ( in the summary field and later groups with ,( ; the
            // message area gets a different localized lead-in in the two cases.
            if (!text1.trim().equals("")) {
                text1 += ",(";
                text2 = text2.trim()
                        + nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                "20021005", "UPP20021005-000256");
            } else {
                text1 += "(";
                text2 += nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000257");
            }
            for (int i = 0; i < ass.length; i++) {
                String tmptext = "";
                tmptext += "[";
                tmptext += ass[i].getChecktypename()
                        + nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                "20021005", "UPP20021005-000196");
                // The data value is the check type PK directly followed by the value PK, matching
                // the concatenated restrict field below; with no value chosen only the type PK is
                // used. Example: type T1 and value V9 give T1V9.
                String tmpS = ass[i].getPk_Checktype();
                if (ass[i].getPk_Checkvalue() != null) {
                    tmptext += ass[i].getCheckvaluename();
                    tmpS += ass[i].getPk_Checkvalue();
                }
                tmpR.addElement(tmpS);
                tmptext += "]";
                text1 += tmptext;
                text2 += tmptext;
            }
            text1 += ")";
            text2 += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000258");
            getUITextField1().setText(text1);
            getMessageTextArea().setText(text2);
            String[] data = new String[tmpR.size()];
            tmpR.copyInto(data);
            QueryElementVO tmpvo = new QueryElementVO();
            tmpvo.setDatatype("String");
            // One element per confirmed dialog, flagged IsAnd false; getQueryVOs later wraps all
            // of them in one gl_freevalue bracket pair.
            tmpvo.setIsAnd(new UFBoolean(false));
            tmpvo.setOperator("=");
            tmpvo
                    .setRestrictfield("gl_freevalue.checktype+gl_freevalue.checkvalue");
            tmpvo.setDatas(data);

            // Appended, so each confirmation adds a group instead of replacing earlier ones; only
            // the clear button empties the list.
            m_pks.addElement(tmpvo);
        }
    }

    /**
	 * 显示自由辅助核算输入界面
	 */
    private void showSubjFreeValueDialog() {
        // Pushes the current company and clears previous input before each showing, so the dialog
        // always opens empty.
        getQuerySubjFreeDialog().setPk_corp(m_pk_corp);
        getQuerySubjFreeDialog().setData(null);
        if (getQuerySubjFreeDialog().showModal() == UIDialog.ID_OK) {
            
            Vector vecVOs = new Vector();

            SubjFreeValueInputVO[] data = getQuerySubjFreeDialog().getData();
            new Vector();
            String text, text1 = getUITextField1().getText();
            String text2 = getMessageTextArea().getText();
            if (!text1.trim().equals("")) {
                text1 += ",(";
                text2 = text2.trim()
                        + nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                "20021005", "UPP20021005-000259");
            } else {
                text1 += "(";
                text2 += nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000260");
            }
            for (int i = 0; i < data.length; i++) {
                // Blank values are skipped entirely: they add neither summary text nor an element.
                if (data[i].getValue() == null
                        || data[i].getValue().toString().trim().length() == 0)
                    continue;

                Vector vv = new Vector();
                text = data[i].getValue().toString().trim();

                if (text.length() > 0) {
                    String tmptext = "";
                    tmptext += "[";
                    tmptext += data[i].getFreeitem().getDetail().getDefname()
                            + ":" + text;
                    tmptext += "]";
                    text1 += tmptext;
                    text2 += tmptext;
                }
                // Each * becomes % and the value is split on every comma, because the loop tests
                // index >= 0. Example: a*,b gives [a%, b]; a trailing comma adds no empty item,
                // but ,a gives an empty first item.
                text = text.replace('*', '%');
                int index = text.indexOf(",");

                while (index >= 0) {
                    vv.addElement(text.substring(0, index));
                    text = text.substring(index + 1, text.length());
                    index = text.indexOf(",");
                }
                if (text.length() > 0)
                    vv.addElement(text);
                if (vv.size() > 0) {
                    String[] ss = new String[vv.size()];
                    vv.copyInto(ss);
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatatype("String");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    tmpvo
                            .setRestrictfield("gl_subjfreevalue.subjfreevalue"
                                    + (data[i].getFreeitem()
                                            .getOrder().intValue() + 1));
                    tmpvo.setDatas(ss);
                    vecVOs.addElement(tmpvo);
                }
            }
            text1 += ")";
            text2 += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000258");
            getUITextField1().setText(text1);
            getMessageTextArea().setText(text2);
            // The group's opening bracket carries IsAnd false and is added only when at least one
            // value was entered; the summary text is updated even when none was.
            if (vecVOs.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(false));
                tmpvo.setOperator("(");
                vecVOs.insertElementAt(tmpvo, 0);
                tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator(")");
                vecVOs.addElement(tmpvo);
                // Appended after earlier groups, so successive confirmations accumulate in m_pks.
                for (int i = 0; i < vecVOs.size(); i++)
                    m_pks.addElement(vecVOs.elementAt(i));
            }
        }
    }

    private DetailDefInputVO[] getDetailDefVOs() {
        // Thirty blank items with codes freevalue1 to freevalue30, each with a numbered caption.
        DetailDefInputVO[] realDatas = new DetailDefInputVO[30];
        for (int i = 1; i <= 30; i++) {
            DetailDefInputVO vo = new DetailDefInputVO();
            vo.setDetailDefItemName("分录自定义项" + i);
            vo.setDetailDefItemCode("freevalue" + i);
            vo.setValue("");
            realDatas[i - 1] = vo;
        }
        return realDatas;
    }

    /**
	 * 显示分录自定义项输入界面
	 */
    private void showDetailDefDialog() {
        // Seeds the dialog only on first use; afterwards it keeps the values from the previous
        // showing.
        DetailDefInputVO[] oldDatas = getQueryDetailDefDialog().getData();
        if(oldDatas==null)
            getQueryDetailDefDialog().setData(getDetailDefVOs());

        if (getQueryDetailDefDialog().showModal() == UIDialog.ID_OK) {
            // Clearing both displays here, and m_pks further down, makes each confirmation replace
            // the previous selection; because of this clearing text1 is empty below and the first
            // branch is not taken.
            getUITextField1().setText("");
            getMessageTextArea().setText("");
            
            Vector vecVOs = new Vector();

            DetailDefInputVO[] data = getQueryDetailDefDialog().getData();
            new Vector();
            String text, text1;
            String text2;
            text1 = getUITextField1().getText();
            text2 = getMessageTextArea().getText();

            if(!text1.trim().equals("")) {
                text1 += ",(";
                text2 = text2.trim() + "(";
            } else {
                text1 += "(";
                text2 += "";
            }
            for (int i = 0; i < data.length; i++) {
                if (data[i].getValue() == null
                        || data[i].getValue().toString().trim().length() == 0)
                    continue;

                Vector vv = new Vector();
                text = data[i].getValue().toString().trim();

                if (text.length() > 0) {
                    String tmptext = "";
                    tmptext += "[";
                    tmptext += data[i].getDetailDefItemName() + ":" + text;
                    tmptext += "]";
                    text1 += tmptext;
                    text2 += tmptext;
                }
                // Each * becomes % before splitting, in the same way as the subject free value
                // handler.
                text = text.replace('*', '%');
                int index = text.indexOf(",");

                while (index >= 0) {
                    vv.addElement(text.substring(0, index));
                    text = text.substring(index + 1, text.length());
                    index = text.indexOf(",");
                }
                if (text.length() > 0)
                    vv.addElement(text);
                if (vv.size() > 0) {
                    String[] ss = new String[vv.size()];
                    vv.copyInto(ss);
                    QueryElementVO tmpvo = new QueryElementVO();
                    tmpvo.setDatatype("String");
                    tmpvo.setIsAnd(new UFBoolean(true));
                    tmpvo.setOperator("=");
                    // The column is the item code under gl_dtlfreevalue, for example
                    // gl_dtlfreevalue.freevalue3 for the third item.
                    tmpvo.setRestrictfield("gl_dtlfreevalue"
                            + "." + data[i].getDetailDefItemCode());
                    // Each value gets a % on both sides: abc becomes %abc% and a*b becomes %a%b%.
                    for (int num = 0; num < ss.length; num++)
                        ss[num] = "%" + ss[num] + "%";
                    tmpvo.setDatas(ss);
                    vecVOs.addElement(tmpvo);
                }
            }
            text1 += ")";
            text2 += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000258");
            getUITextField1().setText(text1);
            getMessageTextArea().setText(text2);
            // Emptied even when no value was entered, so confirming an empty dialog removes the
            // previous condition.
            m_pks.clear();
            if (vecVOs.size() > 0) {
                QueryElementVO tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(false));
                tmpvo.setOperator("(");
                vecVOs.insertElementAt(tmpvo, 0);
                tmpvo = new QueryElementVO();
                tmpvo.setIsAnd(new UFBoolean(true));
                tmpvo.setOperator(")");
                vecVOs.addElement(tmpvo);
                for (int i = 0; i < vecVOs.size(); i++)
                    m_pks.addElement(vecVOs.elementAt(i));
            }
        }
    }
}
