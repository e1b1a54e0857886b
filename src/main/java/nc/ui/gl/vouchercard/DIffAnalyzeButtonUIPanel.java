/*
 * Button bar of the difference-analysis dialog. Each button press is routed by the button's
 * position in the button list to an action that edits rows of the body table or closes the dialog
 * through the parent DiffAnalyzeUI. Deleting rows and gathering both re-read the table, drop rows
 * with detail number 0, convert the rest with DiffAnalyzeUtils and hand the result to the parent
 * for display. OK validates the rows, deletes removed records on the server, then groups the
 * results by detail number onto the parent's DetailVOs before closing. Actions read the body table
 * and parent UI from fields filled by setters, so both must be set before any button is used.
 */
package nc.ui.gl.vouchercard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.vouchercard.diffanalyze.AnalyzeFactory;
import nc.ui.gl.vouchercard.diffanalyze.IAutoAnalyze;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.bill.BillScrollPane;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * @description <p>差异分析dialog中的按钮面板类</p>
 */
public class DIffAnalyzeButtonUIPanel extends UIPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private UIButton btn_load;
    private UIButton btn_addline;
    private UIButton btn_delline;
    private UIButton btn_ok;
    private UIButton btn_cancel;
    private UIButton btn_gather;
    private UIButton btn_autoAnaly;

    private DiffAnalyzeUI parentUI;
    /**
     * Buttons in creation order; a button's position in this list selects its branch in
     * actionPerformed.
     */
    private final List<Object> btn_list = new ArrayList<Object>();

    private DetailVO[] details;
    private BillScrollPane bodyTable;
    private HashMap<String,String> currtypeMap;
    /**
     * Rows removed from the dialog; their pk_diff values are sent for deletion by delDiffAnaly
     * when OK passes validation.
     */
    private List<DiffAnalyzeAdapterVO> dellist;
    /**
     * When non-empty, ok() saves these rows instead of the rows read from the table.
     */
    private List<DiffAnalyzeAdapterVO> showlist;

    /**
     * 构造器
     * @param parentUI
     */
    public DIffAnalyzeButtonUIPanel(final DiffAnalyzeUI parentUI) {
        // 设置布局
        setLayout(CompConsts.getDlgSouthBtnLayout());
        this.setPreferredSize(CompConsts.getDlgSouthDimension());
        this.setBorder(CompConsts.getDlgSouthBorder());

        // 创建按钮
        final UIButton btn1 = createButton(this.btn_load, "载入");
        // The order of the createButton calls fixes each button's index in btn_list, from load at
        // 0 to automatic analysis at 6, and the switch in actionPerformed depends on it;
        // reordering these calls remaps every button.
        btn1.setDefaultSize();

        final UIButton btn2 = createButton(this.btn_addline, "增行");
        btn2.setDefaultSize();
        final UIButton btn3 = createButton(this.btn_delline, "删行");
        btn3.setDefaultSize();

        final UIButton btn4 = createButton(this.btn_ok, "确定");
        btn4.setDefaultSize();
        final UIButton btn5 = createButton(this.btn_cancel, "取消");
        btn5.setDefaultSize();

        final UIButton btn6 = createButton(this.btn_gather, "归集");
        btn6.setDefaultSize();

        final UIButton btn7 = createButton(this.btn_autoAnaly, "自动分析");
        btn7.setDefaultSize();
        // 设置按钮状态
        btn1.setEnabled(false);

        // 按顺序添加按钮
        add(btn2);
        // Only the second to seventh buttons are added; the load button exists to hold index 0 but
        // stays disabled and off the panel.
        add(btn3);
        add(btn4);
        add(btn5);
        add(btn6);
        add(btn7);
    }

    /**
     * 创建按钮
     * @param button
     * @param label
     * @return
     */
    private UIButton createButton(UIButton button, final String label) {
        // Each new button gets this panel as its listener and is appended to btn_list, which gives
        // it the next index.
        if (button == null) {
            button = new UIButton(label);
            button.addActionListener(this);
            this.btn_list.add(button);
        }
        return button;
    }

    /**
     * 按钮事件
     * @param e
     */
    public void actionPerformed(final ActionEvent e) {

        // 事件源
        Object obj = e.getSource();

        // 根据事件源，取得按钮索引
        int index = this.btn_list.contains(obj) ? this.btn_list.indexOf(obj) : -1;
        // A source that is not in btn_list yields -1 and falls to default, so nothing happens.
        switch (index) {
            case 0:
                this.doLoad();
                break;
            case 1:
                this.addLine();
                break;
            case 2:
                this.delLine();
                break;
            case 3:
                this.ok();
                break;
            case 4:
                this.cancle();
                break;
            case 5:
                this.gather();
                break;
            case 6:
                autoAnalyze();
                break;
            default:

                break;
        }
    }

    /**
     * 自动分析
     */
    private void autoAnalyze() {
        // A null array, or rows that all lack accasoaname, means no earlier analysis is found and
        // the confirmation is skipped.
        final DiffAnalyzeAdapterVO[] diffvos = (DiffAnalyzeAdapterVO[]) this.getBodyTable().getTableModel().getBodyValueVOs(DiffAnalyzeAdapterVO.class.getName());
        // 不需要显示警示框，
        boolean isNotWarn = true;
        if (diffvos != null) {
            for (final DiffAnalyzeAdapterVO diffvo : diffvos) {
                if (diffvo != null) {
                    if (diffvo.getAccasoaname() != null) {
                        isNotWarn = false;
                        break;
                    }
                }
            }
        }
        // Without a warning the answer stays OK, so the analysis proceeds directly.
        int ret = MessageDialog.ID_OK;
        if (!isNotWarn) {
            ret = MessageDialog.showOkCancelDlg(this.parentUI, "提示", "自动分析会清空之前分析的差异数据，是否继续？");
        }
        if (ret == MessageDialog.ID_OK) {
            final String analyType = (String) this.parentUI.getCanalyTypeBox().getSelectdItemValue();
            // The chosen type is put into ClientEnvironment under analyTypeBox before the factory
            // lookup; a type with no analyzer ends here without running anything.
            ClientEnvironment.getInstance().putValue("analyTypeBox", analyType);
            final IAutoAnalyze autoAnalyze = AnalyzeFactory.getAutoAnalyze(analyType);
            if (autoAnalyze == null) {
                return;
            }
            // The analyzer receives this panel and reaches the body table and parent UI through
            // its getters.
            autoAnalyze.autoAanalyze(this);
        }
    }

    /**
     * 归集
     */
    private void gather() {
        // 表体中存在数据且存在选定行时进行归集，否则提示用户选定需要归集的行
        if ((getBodyTable().getTable().getRowCount() >= 1) && (getBodyTable().getTable().getSelectedRow() >= 0)) {
            // getSelectedRows returns view indexes, which are used unchanged as row numbers when
            // reading and writing the VOs below.
            final int rows[] = this.bodyTable.getTable().getSelectedRows();
            if ((rows != null) && (rows.length > 0)) {
                final DiffGather gatherUI = new DiffGather(this);
                final DiffAnalyzeAdapterVO[] vos = new DiffAnalyzeAdapterVO[rows.length];
                for (int rownum = 0; rownum < rows.length; ++rownum) {
                    vos[rownum] = (DiffAnalyzeAdapterVO) this.bodyTable.getTableModel().getBodyValueRowVO(rows[rownum], "nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");
                }

                // The selected rows get the chosen item only when the dialog returns OK. Assid is
                // set to the item's name, not its key.
                if (gatherUI.showModal() == UIDialog.ID_OK) {
                    final String key = gatherUI.getUIRefPane1().getRefPK();
                    final String name = gatherUI.getUIRefPane1().getRefName();
                    for (final DiffAnalyzeAdapterVO vo : vos) {
                        vo.setmainitem(key);
                        vo.setMainitem_name(name);
                        vo.setAssid(name);
                    }
                }

                // 写回单据表中
                for (int rownum = 0; rownum < rows.length; ++rownum) {
                    // Rows are written back even when the dialog was cancelled, in which case the
                    // unchanged VOs are stored again.
                    this.bodyTable.getTableModel().setBodyRowVO(vos[rownum], rows[rownum]);
                }
            }

            // The parent receives the converted result of every remaining row, not only the
            // gathered ones.
            DiffAnalyzeAdapterVO[] diffvos = (DiffAnalyzeAdapterVO[]) this.getBodyTable().getTableModel().getBodyValueVOs("nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");

            // 去掉分录号为0的空行
            diffvos = this.clean(diffvos);

            final DiffAnalyzeVO[] result = DiffAnalyzeUtils.convertToResultDiff(diffvos);

            this.parentUI.handlediffByDiffvos(result);
        } else {
            // Reached when the table is empty or no row is selected.
            MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID("200235", "UPP200235-000044"), NCLangRes.getInstance().getStrByID("200235", "UPP200235-000081"));
        }
    }

    /**
     * 确定按钮方法
     */
    private void ok() {

        // toArray never returns null, so the table rows are used only when the show list is empty.
        DiffAnalyzeAdapterVO[] vos = this.getShowlist().toArray(new DiffAnalyzeAdapterVO[] {});
        if ((vos == null) || (vos.length == 0)) {
            vos = (DiffAnalyzeAdapterVO[]) this.bodyTable.getTableModel().getBodyValueVOs("nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");
        }

        vos = this.clean(vos);

        // An invalid row makes checkNotNull throw, which ends ok() before any server delete or
        // dialog close.
        this.checkNotNull(vos);

        // Rows removed from the dialog are deleted on the server only after validation has
        // passed.
        this.delDiffAnaly();

        final DiffAnalyzeVO[] result = DiffAnalyzeUtils.convertToResultDiff(vos);
        // With no result left, the analysis of every parent detail is cleared and the dialog still
        // closes with OK.
        if ((result == null) || (result.length == 0)) {
            final DetailVO[] details = this.parentUI.getDetails();
            for (final DetailVO vo : details) {
                vo.setDiffanalys(null);
            }
            this.parentUI.closeOK();
            return;
        }

        // Results are grouped by detail number; for example, results a, b and c with detail
        // numbers 1, 1 and 3 give {1: [a, b], 3: [c]}.
        final Map<Integer, List<DiffAnalyzeVO>> map = new HashMap<Integer, List<DiffAnalyzeVO>>();
        for (final DiffAnalyzeVO vo : result) {
            final DetailVO detail = this.parentUI.getIndexMap().get(vo.getDetailno());
            // Each result takes its account book from the detail that has the same number in the
            // parent's index map.
            vo.setPk_accountbook(detail.getPk_glorgbook());
            if (map.keySet().contains(vo.getDetailno())) {
                map.get(vo.getDetailno()).add(vo);
            } else {
                final List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
                list.add(vo);
                map.put(vo.getDetailno(), list);
            }
        }

        final DetailVO[] details = this.parentUI.getDetails();
        for (final DetailVO vo : details) {
            // Details are matched by detail index, so a detail with no group, such as index 2 in
            // the example above, gets null.
            final List<DiffAnalyzeVO> list = map.get(vo.getDetailindex());
            if ((list == null) || (list.size() == 0)) {
                vo.setDiffanalys(null);
            } else {
                vo.setDiffanalys(list.toArray(new DiffAnalyzeVO[0]));
            }
        }
        this.parentUI.closeOK();
    }

    /**
     * 取消
     */
    private void cancle() {
        this.parentUI.closeCancel();
    }

    /**
     * 删除数据库中对应的差异数据。
     */
    private void delDiffAnaly() {
        final List<DiffAnalyzeAdapterVO> list = this.getDellist();
        // Returns early when nothing was removed, or below when no removed row carries a pk_diff,
        // so the server is never called with an empty list.
        if (list.size() == 0) {
            return;
        }
        final List<String> pkdiffs = new ArrayList<String>();
        String pkdiff;
        for (final DiffAnalyzeAdapterVO vo : list) {
            pkdiff = vo.getPk_diff();
            if (pkdiff != null) {
                pkdiffs.add(pkdiff);
            }
        }
        if (pkdiffs.isEmpty()) {
            return;
        }
        final IDiffAnaly diffAnaly = (IDiffAnaly) NCLocator.getInstance().lookup(IDiffAnaly.class);
        try {
            diffAnaly.del(pkdiffs);
        } catch (final BusinessException e) {
            // The failure surfaces as an unchecked exception with a fixed message, which ends ok()
            // before any results are applied to the details.
            throw new RuntimeException("删除数据时出错！");
        }
    }

    /**
     * 检查全部数据的合法性，对于除没有进入表格的数据外，需要保证主表表项、金额均不为空。 1、分录号，-1 2、主表表项为空 3、金额为空。
     */
    private void checkNotNull(final DiffAnalyzeAdapterVO[] vos) {
        if (vos == null) {
            return;
        }
        // index counts the non-empty rows already checked, yet it is compared with the last loop
        // position; with three filled rows, the first two are checked and the third is skipped.
        int index = 0;
        // A row with a negative detail number, no main item and no amount counts as empty and is
        // neither checked nor counted.
        for (final DiffAnalyzeAdapterVO vo : vos) {
            // 如果不是最后一行，并且有数据，那么就不允许为空，如果为空，抛出异常
            if (index == (vos.length - 1)) {
                continue;
            }

            // 有任一字段有值的行，需要检查分录号、主表表项、金额
            if ((vo.getDetailno() >= 0) || (vo.getmainitem() != null) || (vo.getAmount() != null)) {
                // Negative detail numbers, including -1 for a missing one, are rejected.
                if ((vo.getDetailno() < 0) || (vo.getmainitem() == null) || (vo.getAmount() == null)) {
                    // The error dialog is shown before the throw, so the user sees the message
                    // while the exception unwinds out of ok().
                    MessageDialog.showErrorDlg(this, "错误", "【分录号】【主表表项】【金额】不可为空！");
                    throw new RuntimeException("【分录号】【主表表项】【金额】不可为空！");
                }
                index++;
            }
        }
    }

    /**
     * 如果有空行，那么需要清除空行。
     * @param vos
     * @return
     */
    public DiffAnalyzeAdapterVO[] clean(final DiffAnalyzeAdapterVO[] vos) {
        final List<DiffAnalyzeAdapterVO> list = new ArrayList<DiffAnalyzeAdapterVO>();
        // Null or empty input yields null, but input whose rows are all dropped yields an empty
        // array.
        if ((vos == null) || (vos.length == 0)) {
            return null;
        } else {
            for (final DiffAnalyzeAdapterVO vo : vos) {
                // Only null rows and rows with detail number 0 are dropped; negative detail
                // numbers are kept and left to checkNotNull.
                if ((vo != null) && (vo.getDetailno() != 0)) {
                    list.add(vo);
                }
            }
            return list.toArray(new DiffAnalyzeAdapterVO[] {});
        }

    }

    /**
     * @return the dellist
     */
    public List<DiffAnalyzeAdapterVO> getDellist() {
        // Created on first access, so callers never get null, even after setDellist(null).
        if (this.dellist == null) {
            this.dellist = new ArrayList<DiffAnalyzeAdapterVO>();
        }
        return this.dellist;
    }

    /**
     * @param dellist the dellist to set
     */
    public void setDellist(final List<DiffAnalyzeAdapterVO> dellist) {
        this.dellist = dellist;
    }

    /**
     * 载入
     */
    private void doLoad() {
    }

    /**
     * 增行
     */
    private void addLine() {
        this.bodyTable.getTableModel().addLine();
    }

    /**
     * 删行
     */
    private void delLine() {
        // The selected rows are read before delLine removes them from the model.
        final int[] rows = this.bodyTable.getTable().getSelectedRows();
        final List volist = new ArrayList();
        if ((rows != null) && (rows.length > 0)) {
            for (final int row : rows) {
                final Vector vect = (Vector) this.bodyTable.getTableModel().getDataVector().get(row);
                volist.add(vect.get(0));
            }
        }

        this.bodyTable.getTableModel().delLine(rows);

        // After the delete, the remaining rows are cleaned, converted and pushed to the parent,
        // the same way gather does it.
        DiffAnalyzeAdapterVO[] diffvos = (DiffAnalyzeAdapterVO[]) this.getBodyTable().getTableModel().getBodyValueVOs("nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");
        // 裁剪掉空行
        diffvos = this.clean(diffvos);
        final DiffAnalyzeVO[] result = DiffAnalyzeUtils.convertToResultDiff(diffvos);
        this.parentUI.handlediffByDiffvos(result);
    }

    /**
     * @return the details
     */
    public DetailVO[] getDetails() {
        return this.details;
    }

    /**
     * @param details the details to set
     */
    public void setDetails(final DetailVO[] details) {
        this.details = details;
    }

    /**
     * @return the bodyTable
     */
    public BillScrollPane getBodyTable() {
        return this.bodyTable;
    }

    /**
     * @param bodyTable the bodyTable to set
     */
    public void setBodyTable(final BillScrollPane bodyTable) {
        this.bodyTable = bodyTable;
    }

    /**
     * @return the currtypeMap
     */
    public HashMap<String,String> getCurrencyMap() {
        return this.currtypeMap;
    }

    /**
     * @param currtypeMap the currtypeMap to set
     */
    public void setCurrencyMap(final HashMap<String,String> currtypeMap) {
        this.currtypeMap = currtypeMap;
    }

    /**
     * @return the parentUI
     */
    public DiffAnalyzeUI getParentUI() {
        return this.parentUI;
    }

    /**
     * @param parentUI the parentUI to set
     */
    public void setParentUI(final DiffAnalyzeUI parentUI) {
        this.parentUI = parentUI;
    }

    /**
     * @return the showlist
     */
    public List<DiffAnalyzeAdapterVO> getShowlist() {
        // Created lazily, like dellist, so ok() can call toArray on it without a null check.
        if (this.showlist == null) {
            this.showlist = new ArrayList<DiffAnalyzeAdapterVO>();
        }
        return this.showlist;
    }

    /**
     * @param showlist the showlist to set
     */
    public void setShowlist(final List<DiffAnalyzeAdapterVO> showlist) {
        this.showlist = showlist;
    }

}
