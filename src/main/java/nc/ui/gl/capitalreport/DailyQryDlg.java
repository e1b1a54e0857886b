/*
 * Query-condition dialog for daily reports that inherits everything else from the general-ledger
 * daily report dialog it extends, and also registers as a UIDialogListener. The only state it adds
 * is a module code string, which the caller supplies through a setter.
 */
package nc.ui.gl.capitalreport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

import nc.ui.bd.util.MultiCorpDlg;
import nc.ui.gl.accbook.DateChooser;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.CheckQueryDlgCond;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 日报查询条件对话框
 */
@SuppressWarnings("serial")
public class DailyQryDlg extends nc.ui.gl.dailyreport.DailyQryDlg implements UIDialogListener
{
    private UIButtonHolder unusedHolderPlaceholder;

    /**
     * Starts as null and changes only through setStrModuleCode, so it stays null until a caller
     * sets it.
     */
    private String strModuleCode;

    /** The module the report is queried for (its node's module code). */
    public void setStrModuleCode(String strModuleCode) {
        // Stores the argument as given, with no check, so a null or empty code is kept and
        // replaces any earlier value.
        this.strModuleCode = strModuleCode;
    }
}
