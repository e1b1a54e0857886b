/*
 * Colors the text of balance-book table cells. A row is painted in a highlight color when its
 * subject carries auxiliary accounting, and in black otherwise. The row objects and the query
 * object are both set from outside. getTableCellRendererComponent takes the row object at the same
 * index as the table row and asks isSubjFreeValueed about it. That check reads the query's
 * subject-display map when the row has a non-blank value at index 59, and otherwise looks the
 * subject up by the key at index 50 in the shared subject cache.
 */
package nc.ui.gl.balancebooks;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;

import nc.bs.logging.Logger;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjDispVO;

public class BalanceBookCellRender extends GlBillTableCellRenderer {
    /**
     * Row objects indexed by table row; they must be set in the same order as the table rows for
     * the colors to line up. When null or empty, every cell is drawn black.
     */
    private BalanceBSVO[] vos = null;

    /**
     * Query settings read by isSubjFreeValueed. While it is null, rows with a value at index 59
     * are never highlighted.
     */
    private GlQueryVO qryvo = null;

    /**
     * 返回 vos 属性值。
     *
     * @return the vos
     */
    public BalanceBSVO[] getVos() {
        return this.vos;
    }

    /**
     * 设置 vos 属性值。
     *
     * @param vos
     *            the vos to set
     */
    public void setVos(BalanceBSVO[] vos) {
        this.vos = vos;
    }

    // 用科目编码和主体PK 取辅助核算的值。
    public boolean isSubjFreeValueed(BalanceBSVO vo) {
        // With a non-blank index-59 value, the answer comes from the display-map entry "<index-0
        // value>@@HASASS", and only the exact string "Y" gives true. Otherwise the subject is
        // fetched from AccsubjDataCache by the index-50 key, and it counts as having auxiliary
        // accounting when its subjass vector is non-empty. Failed reads are logged and treated as
        // missing values.
        boolean isFreeValueed = false;

        Object pk_glorgbook = null;
        try {
            // 主体PK
            pk_glorgbook = vo.getValue(59);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        // A value that is blank after trim counts as missing, so that row takes the cache path in
        // the else branch.
        if (pk_glorgbook != null && pk_glorgbook.toString().trim().length() > 0) {
            Object subjcode = null;
            try {
                // 科目编码
                subjcode = vo.getValue(0);
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
            if (subjcode != null) {// 科目编码存在
                AccsubjVO tempSubjvo = null;
                // 如果使用科目版本
                if (this.getQryvo() != null && this.getQryvo().isUseSubjVersion()) {// 是否使用科目方案
                    if (!this.getQryvo().isMultiCorpCombine()) {
                        SubjDispVO subjdispvo = this.getQryvo().getSubjdispinfo();

                        if (subjdispvo != null) {
                            // Example: subject code 1001 reads the key "1001@@HASASS" from the map
                            // stored under the row's org book.
                            String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(pk_glorgbook)).get(
                                    subjcode + "@@HASASS");
                            if (hasass != null && hasass.equals("Y")) {
                                return true;
                            }
                        }
                    } else {// 多主体组合的科目的辅助核算，全部取基准主体的数据
                        // Multi-corp combine ignores the row's own org book and reads the base org
                        // book's map, so every row with the same subject code gets the same
                        // answer.
                        SubjDispVO subjdispvo = this.getQryvo().getSubjdispinfo();

                        if (subjdispvo != null) {
                            String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(this.getQryvo().getBaseGlOrgBook())).get(
                                    subjcode + "@@HASASS");
                            if (hasass != null && hasass.equals("Y")) {
                                return true;
                            }
                        }
                    }
                }// 如果没使用科目版本
                else if (this.getQryvo() != null) {
                    if (!this.getQryvo().isMultiCorpCombine()) {// 单主体组合（全主体或单主体）
                        SubjDispVO subjdispvo = this.getQryvo().getSubjdispinfo();

                        // This branch checks that the row's org book has a map entry before
                        // reading it. If there is none, the method goes on to return false.
                        if (subjdispvo != null && subjdispvo.getSubjDispInfo().get(pk_glorgbook) != null) {
                            String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(pk_glorgbook)).get(
                                    subjcode + "@@HASASS");
                            if (hasass != null && hasass.equals("Y")) {
                                return true;
                            }
                        }
                    } else {// 多主体组合
                        SubjDispVO subjdispvo = this.getQryvo().getSubjdispinfo();

                        if (subjdispvo != null) {
                            String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(this.getQryvo().getBaseGlOrgBook())).get(
                                    subjcode + "@@HASASS");
                            if (hasass != null && hasass.equals("Y")) {
                                return true;
                            }
                        }

                    }
                }

                if (tempSubjvo != null) {
                    Vector tempVector = tempSubjvo.getSubjass();
                    if (tempVector == null) {
                        isFreeValueed = false;
                    } else {

                        if (tempVector == null || tempVector.size() <= 0) {
                            isFreeValueed = false;// 单主体的
                        } else {
                            isFreeValueed = true;
                        }

                    }
                }

            }
        } else {
            Object o_PK_Subj = null;
            try {
                // 科目PK
                o_PK_Subj = vo.getValue(50);
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }

            if (o_PK_Subj != null) {
                String pk_subj = o_PK_Subj.toString();

                // The lookup uses only the subject key. A cache miss leaves the result false.
                AccsubjVO tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
                if (tempSubjvo != null) {
                    Vector tempVector = tempSubjvo.getSubjass();
                    if (tempVector == null) {
                        isFreeValueed = false;
                    } else {
                        if (tempVector == null || tempVector.size() <= 0) {
                            isFreeValueed = false;// 基准版本的
                        } else {
                            isFreeValueed = true;
                        }

                    }
                }

            }
        }
        return isFreeValueed;
    }

    /**
     * getTableCellRendererComponent 方法注解
     *
     *
     * @param table
     *            javax.swing.JTable
     * @param value
     *            java.lang.Object
     * @param isSelected
     *            boolean
     * @param hasFocus
     *            boolean
     * @param row
     *            int
     * @param column
     *            int
     * @return java.awt.Component
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // 根据查询结果对象BalanceBSVO的科目是否有辅助核算设置颜色
        if (vos != null && vos.length > 0) {
            // A row index at or beyond vos.length, e.g. row 5 with five row objects, gets the
            // superclass component with no foreground set.
            if (row >= vos.length) {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
            // The color is chosen per row, so every column of a highlighted row uses
            // ColorFactory.CLISFREEVALUEFORBLC.
            if (this.isSubjFreeValueed(vos[row])) {
                Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (tempCom != null) {
                    tempCom.setForeground(ColorFactory.CLISFREEVALUEFORBLC);
                }
                return tempCom;
            }
            Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (tempCom != null) {
                // Black is set explicitly so that a highlight set earlier does not remain if the
                // superclass returns the same component object for this cell.
                tempCom.setForeground(new Color(0, 0, 0));
            }
            return tempCom;
        }
        // With no row objects set, every cell is drawn black.
        Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        tempCom.setForeground(new Color(0, 0, 0));
        return tempCom;
    }

    public GlQueryVO getQryvo() {
        return qryvo;
    }

    /**
     * Must be set before rendering for the display-map lookups in isSubjFreeValueed to run.
     */
    public void setQryvo(GlQueryVO qryvo) {
        this.qryvo = qryvo;
    }
}
