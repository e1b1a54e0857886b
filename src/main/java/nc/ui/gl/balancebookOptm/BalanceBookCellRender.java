/*
 * Renders balance-table cells, colouring a row's text with ColorFactory.CLISFREEVALUEFORBLC when
 * the subject behind that row has a non-empty getSubjass vector, and black otherwise. The rows
 * given through setVos must be indexed the same way as the table rows, because each cell picks
 * vos[row] by its row number. The query VO from setQryvo decides whether a subject is looked up by
 * code with a version year and period or by code alone. When key 59 is blank, the lookup goes by
 * the key 50 PK instead.
 */
package nc.ui.gl.balancebookOptm;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import nc.bs.logging.Logger;
import nc.ui.gl.balancebooks.ColorFactory;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 余额表的render。
 */
public class BalanceBookCellRender extends DefaultTableCellRenderer{

    private static final long serialVersionUID = 6062668988391023275L;

    /**
     * Row data, read by row index; when it is null or empty, every cell is painted black.
     */
    private BalanceBSVO[] vos = null;
    private GlQueryVO qryvo = null;

    public BalanceBookCellRender(){
        super();
    }

    public BalanceBSVO[] getVos() {
        return vos;
    }

    public void setVos(BalanceBSVO[] vos) {
        this.vos = vos;
    }

    /**
     * Returns true only when a subject is found and its getSubjass vector has at least one
     * element. A failed read is logged and leaves the value null, so the method then returns
     * false. Rows with a non-blank key 59 are looked up by the key 0 code within that
     * pk_glorgbook, and all other rows by the key 50 PK.
     */
    public boolean isSubjFreeValueed(BalanceBSVO vo){

        boolean isFreeValueed = false;
        Object pk_glorgbook = null;
        try {
            pk_glorgbook = vo.getValue(59);
        } catch (Exception e) {
            Logger.error(e.getMessage(),e);
        }
        if(pk_glorgbook != null && pk_glorgbook.toString().trim().length() > 0){
            Object subjcode = null;
            try {
                subjcode = vo.getValue(0);
            } catch (Exception e) {
                Logger.error(e.getMessage(),e);
            }
            if(subjcode != null){

                AccsubjVO tempSubjvo = null;
                // Uses the versioned lookup only when a query VO is set and isUseSubjVersion is
                // true; in every other case, including no query VO, the plain code lookup runs.
                if(getQryvo() != null && getQryvo().isUseSubjVersion()){
                    tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByCode(
                                pk_glorgbook.toString(),
                                subjcode.toString(),
                                getQryvo().getSubjVersionYear(),
                                getQryvo().getSubjVerisonPeriod());
                }else{
                    tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByCode(
                                            pk_glorgbook.toString(),
                                            subjcode.toString());
                }

                if(tempSubjvo != null){
                    Vector tempVector = tempSubjvo.getSubjass();
                    if(tempVector != null && tempVector.size() > 0)
                        return true;
                }
            }
        }else{
            Object o_PK_Subj = null;
            try {
                o_PK_Subj = vo.getValue(50);
            } catch (Exception e) {
                Logger.error(e.getMessage(),e);
            }

            if(o_PK_Subj != null){
                String pk_subj = o_PK_Subj.toString();
                AccsubjVO tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
                if(tempSubjvo != null){
                    Vector tempVector = tempSubjvo.getSubjass();
                    if(tempVector != null && tempVector.size() > 0)
                        return true;
                }
            }
        }
        // Reached only when no non-empty list was found, so the value here is still false.
        return isFreeValueed;
    }

    @Override
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        if (vos != null && vos.length > 0){
            // Rows at or past the end of vos, when the table has more rows than data, get the
            // table's default colouring.
            if(row >= vos.length){
                    // DefaultTableCellRenderer keeps a colour passed to setForeground for later
                    // cells; passing null makes super fall back to the table's foreground, so a
                    // colour from an earlier row does not carry over.
                    setForeground(null);
                    return super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
            }
                if(isSubjFreeValueed(vos[row])){
                    // The colour is set after super, so it also replaces the selection foreground
                    // on selected rows.
                    Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
                    if(tempCom != null){
                        tempCom.setForeground(ColorFactory.CLISFREEVALUEFORBLC);
                    }
                    return tempCom;
                }else{
                    Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
                    if(tempCom != null){
                        tempCom.setForeground(new Color(0,0,0));
                    }
                    return tempCom;
                }
        }else{
            Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
            tempCom.setForeground(new Color(0,0,0));
            return tempCom;
        }
    }

    public GlQueryVO getQryvo() {
        return qryvo;
    }

    public void setQryvo(GlQueryVO qryvo) {
        this.qryvo = qryvo;
    }

}
