/*
 * Hosts one VoucherQueryCell per query key, stacked in a single column, and acts as the hub
 * between callers and those cells. setQueryElements creates the cells; setConditionVO, setPk_corp
 * and setPk_orgbook then push values into the cells present at that moment, and getConditionVOs
 * gathers their conditions back in display order. Cells are rebuilt from scratch each time the key
 * list is set, so values pushed earlier must be pushed again.
 */
package nc.ui.gl.voucherquery;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.vouchertools.QueryElementVO;

/**
 * 分录自定义项的查询定义界面。
 */
public class SelfDefQueryPanel extends UIPanel {
    private GridLayout selfDefQueryPanelGridLayout = null;
    private int[] queryelements;

    /**
     * Only this constructor runs initialize; the other three leave the name, grid layout and size
     * unset.
     */
    public SelfDefQueryPanel() {
        super();
        initialize();
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     */
    public SelfDefQueryPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     * @param isDoubleBuffered
     *            boolean
     */
    public SelfDefQueryPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * @param isDoubleBuffered
     *            boolean
     */
    public SelfDefQueryPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * 收集所有查询单元的查询条件。
     */
    public QueryElementVO[] getConditionVOs() {
        Vector vecR = new Vector();
        // Walks the child components in order and skips any that are not query cells; a cell
        // returning null adds nothing, and with no cells the result is an empty array.
        for (int i = 0; i < getComponents().length; i++) {
            if (getComponents()[i] instanceof VoucherQueryCell) {

                QueryElementVO[] tmpvos = ((VoucherQueryCell) getComponents()[i]).getQueryVOs();
                if (tmpvos != null) {
                    for (int j = 0; j < tmpvos.length; j++) {
                        vecR.addElement(tmpvos[j]);
                    }
                }
            }
        }
        QueryElementVO[] conditionvos = new QueryElementVO[vecR.size()];
        vecR.copyInto(conditionvos);
        return conditionvos;
    }

    /**
     * 将查询条件设置到对应 key 的查询单元。
     */
    public void setConditionVO(int key, QueryElementVO queryElementVo) {
        for (int i = 0; i < getComponents().length; i++) {
            if (getComponents()[i] instanceof VoucherQueryCell) {
                // Every cell whose key matches receives the same condition object; a key with no
                // matching cell is ignored.
                if (((VoucherQueryCell) getComponents()[i]).getVoucherkey() == key) {
                    ((VoucherQueryCell) getComponents()[i]).setQueryVO(queryElementVo);
                }
            }
        }
    }

    private GridLayout getSelfDefQueryPanelGridLayout() {
        GridLayout selfDefQueryPanelGridLayout = null;
        try {
            // Zero rows with one column lets the grid grow one row per added cell, with the shared
            // vertical spacing between rows.
            selfDefQueryPanelGridLayout = new GridLayout(0, 1);
            selfDefQueryPanelGridLayout.setVgap(CompConsts.getSpaceY());
        } catch (Throwable ex) {
            handleException(ex);
        }
        return selfDefQueryPanelGridLayout;
    }

    private void handleException(Throwable exception) {
        Logger.debug("--------- 未捕捉到的异常 ---------");
        // Setup errors are only printed to standard output, so construction continues with
        // whatever was set before the failure.
        exception.printStackTrace(System.out);
    }

    private void initialize() {
        try {
            setName("SelfDefQueryPanel");
            setLayout(getSelfDefQueryPanelGridLayout());
            setSize(314, 300);
        } catch (Throwable ex) {
            handleException(ex);
        }
    }

    public void setPk_corp(String pk_corp) {
        if (getComponents() == null) {
            return;
        }
        // Reaches only cells already present; call this after setQueryElements, since that method
        // replaces every cell.
        for (int i = 0; i < getComponents().length; i++) {
            if (getComponents()[i] instanceof VoucherQueryCell) {
                ((VoucherQueryCell) getComponents()[i]).setPk_corp(pk_corp);
            }
        }
    }

    public void setPk_orgbook(String pk_orgbook) {
        if (getComponents() == null) {
            return;
        }
        for (int i = 0; i < getComponents().length; i++) {
            if (getComponents()[i] instanceof VoucherQueryCell) {
                ((VoucherQueryCell) getComponents()[i]).setPk_glorgbook(pk_orgbook);
            }
        }
    }

    public void setQueryElements(int[] newQueryelements) {
        // Discards the previous cells together with any conditions they held.
        removeAll();
        for (int i = 0; i < newQueryelements.length; i++) {
            add(new VoucherQueryCell(newQueryelements[i]));
        }
        // Height is one row per key: with Content.vgap 5 and TextField.height 22, three keys give
        // (5 + 22) * 3 = 81 pixels, while the width stays as it was.
        setPreferredSize(new Dimension(getSize().width, (UIManager.getInt("Content.vgap") + UIManager.getInt("TextField.height")) * newQueryelements.length));
        setSize(new Dimension(getSize().width, (UIManager.getInt("Content.vgap") + UIManager.getInt("TextField.height")) * newQueryelements.length));
        queryelements = newQueryelements;
    }
}
