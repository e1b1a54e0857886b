/*
 * Shows a dialog that compares a voucher's financial and budget income and expense entries and
 * records how their differences are analysed. Constructing it sizes, lays out and shows the
 * dialog: a top panel of read-only totals, a middle table of analysis rows gathered from every
 * entry's attached analysis records, and a button panel handed the same entries and table. Entry
 * totals are computed once, by subject type. The analysed and pending amounts are recomputed when
 * a row's item or amount is edited, using each row's analysis item code. The totals panel is
 * positioned absolutely, so its getters need spaceX to be set before the first label is built.
 */
package nc.ui.gl.vouchercard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIPopupMenu;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.beans.constenum.DefaultConstEnum;
import nc.ui.pub.bill.BillCellEditor;
import nc.ui.pub.bill.BillEditEvent;
import nc.ui.pub.bill.BillEditListener;
import nc.ui.pub.bill.BillEditListener2;
import nc.ui.pub.bill.BillModel;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.pub.bill.BillTableSelectionChangeListener;
import nc.ui.pub.bill.BillTableSelectionEvent;
import nc.ui.pub.style.Style;
import nc.ui.trade.bsdelegate.BusinessDelegator;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import u8c.bs.dao.IDQueryBuilder;
import u8c.vo.pub.MapList;

/**
 * Acts as its own listener: afterEdit rebuilds rows and summaries, beforeEdit prepares the item
 * cell for its reference editor, and selectionChanged keeps a trailing blank row available.
 */
public class DiffAnalyzeUI extends UIDialog
		implements ValueChangedListener, BillEditListener, BillEditListener2, BillTableSelectionChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Entries of the voucher, read once in the constructor; fillDiffAnalyse, handleDiff,
	 * getIndexMap and afterEdit all work on this same array.
	 */
	private final DetailVO[] details;// 分录
	private final VoucherVO voucher;// 当前凭证
	/**
	 * Set from the voucher, but afterEdit stamps rows with the logged-in company from
	 * ClientEnvironment instead of this value.
	 */
	private final String pk_corp;// 当前凭证所属公司
	private String m_pk_glorgbook;// vo的会计账簿
	private BillScrollPane bodyTable;
	private BillCellEditor moneyMainEditor;// 编辑器
	private String moudlecode;

	private UILabel lincomeMny = null;// 收入分录金额
	private UITextField tincomeMny = null;
	private UILabel lysincomeMny = null;// 预算收入分录金额
	private UITextField tysincomeMny = null;
	private UILabel lcyincomeMny = null;// 收入差异（财务-预算）
	private UITextField tcyincomeMny = null;
	private UILabel lConfirmCWincomeMny = null;// 当期确认为收入但没有确认为预算收入金额
	private UITextField tConfirmCWincomeMny = null;
	private UILabel lConfirmYSincomeMny = null;// 当期确认为预算收入但没有确认为收入金额
	private UITextField tConfirmYSincomeMny = null;
	private UILabel lCYAincomeMny = null;// 收入差异已分析金额
	private UITextField tCYAincomeMny = null;
	private UILabel lCYincomeMny = null;// 收入差异待分析金额
	private UITextField tCYincomeMny = null;
	private UILabel lincomeNO = null;// 收入相关分录号
	private UITextField tincomeNO = null;

	private UILabel loutcomeMny = null;// 费用分录金额
	private UITextField toutcomeMny = null;
	private UILabel lysoutcomeMny = null;// 预算支出分录金额
	private UITextField tysoutcomeMny = null;
	private UILabel lcyoutcomeMny = null;// 支出差异（财务-预算）
	private UITextField tcyoutcomeMny = null;
	private UILabel lConfirmCWoutcomeMny = null;// 当期确认为费用但没有确认为预算支出的已分析金额
	private UITextField tConfirmCWoutcomeMny = null;
	private UILabel lConfirmYSoutcomeMny = null;// 当期确认为预算支出但没有确认为费用的已分析金额
	private UITextField tConfirmYSoutcomeMny = null;
	private UILabel lCYAoutcomeMny = null;// 支出差异已分析金额
	private UITextField tCYAoutcomeMny = null;
	private UILabel lCYoutcomeMny = null;// 支出差异待分析金额
	private UITextField tCYoutcomeMny = null;
	private UILabel loutcomeNO = null;// 费用支出相关分录号
	private UITextField toutcomeNO = null;
	private UILabel analyType = null;// 分析方式
	private UIComboBox analyTypeBox = null;// 分析方式下拉框
	private UILabel arrangeType = null;// 调整方式
	private UIComboBox arrangeTypeBox = null;// 调整方式下拉框

	public UILabel getLanalyType() {
		if (analyType == null) {
			analyType = new UILabel();
			analyType.setName("analyType");
			analyType.setText("分析方式");
			analyType.setPreferredSize(new java.awt.Dimension(60, CompConsts.getTextHeight()));
		}
		return analyType;
	}

	/**
	 * Offers five fixed analysis choices; initialize may preselect one by matching the exact
	 * string stored in ClientEnvironment under "analyTypeBox".
	 */
	public UIComboBox getCanalyTypeBox() {
		if (analyTypeBox == null) {
			analyTypeBox = new UIComboBox();
			analyTypeBox.setName("analyTypeBox");
			analyTypeBox.setPreferredSize(new java.awt.Dimension(260, CompConsts.getTextHeight()));
			UIManager.getInt("");
			String[] type = { "分析为对应分录，按预算方匹配", "分析为对应分录，按财务方匹配", "各分录单独分析直接计入各分录", "差异汇总后分析按金额比例计入",
					"差异汇总后分析计入最大额分录" };
			analyTypeBox.addItems(type);
		}
		return analyTypeBox;
	}

	/**
	 * First label of the income column: its left edge is spaceX and its top is the dialog's
	 * top-content border inset, and every later income row is chained below it.
	 */
	public UILabel getLincomeMny() {
		if (lincomeMny == null) {
			lincomeMny = new UILabel();
			lincomeMny.setName("lincomeMny");
			lincomeMny.setText("收入分录金额");
			lincomeMny.setBounds(spaceX,
					UIManager.getInt("DialogTopContent.vEmptyBorder"),
					labWidth, CompConsts.getTextHeight());
		}
		return lincomeMny;
	}

	/**
	 * Each value field sits directly right of its label (getXByBefore with no gap) at the label's
	 * Y, so moving a label moves its field.
	 */
	public UITextField getTincomeMny() {
		if (tincomeMny == null) {
			tincomeMny = new UITextField();
			tincomeMny.setName("tincomeMny");
			tincomeMny.setText("");
			tincomeMny.setEditable(false);
			tincomeMny.setBounds(CompConsts.getXByBefore(getLincomeMny(), 0),
					getLincomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tincomeMny;
	}

	/**
	 * The next row's Y comes from CompConsts.getYByBefore on the label above, so rows stack in the
	 * order these getters chain, not the order they are added to the panel.
	 */
	public UILabel getLysincomeMny() {
		if (lysincomeMny == null) {
			lysincomeMny = new UILabel();
			lysincomeMny.setName("lysincomeMny");
			lysincomeMny.setText("预算收入分录金额");
			lysincomeMny.setBounds(getLincomeMny().getX(),
					CompConsts.getYByBefore(getLincomeMny()), labWidth,
					CompConsts.getTextHeight());
			;
		}
		return lysincomeMny;
	}

	public UITextField getTysincomeMny() {
		if (tysincomeMny == null) {
			tysincomeMny = new UITextField();
			tysincomeMny.setName("tysincomeMny");
			tysincomeMny.setText("");
			tysincomeMny.setEditable(false);
			tysincomeMny.setBounds(CompConsts.getXByBefore(getLysincomeMny(),
					0), getLysincomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tysincomeMny;
	}

	public UILabel getLcyincomeMny() {
		if (lcyincomeMny == null) {
			lcyincomeMny = new UILabel();
			lcyincomeMny.setName("lcyincomeMny");
			lcyincomeMny.setText("收入差异（财务-预算）");
			lcyincomeMny.setBounds(getLysincomeMny().getX(),
					CompConsts.getYByBefore(getLysincomeMny()), labWidth,
					CompConsts.getTextHeight());
		}
		return lcyincomeMny;
	}

	public UITextField getTcyincomeMny() {
		if (tcyincomeMny == null) {
			tcyincomeMny = new UITextField();
			tcyincomeMny.setName("tcyincomeMny");
			tcyincomeMny.setText("");
			tcyincomeMny.setEditable(false);
			tcyincomeMny.setBounds(CompConsts.getXByBefore(getLcyincomeMny(),
					0), getLcyincomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tcyincomeMny;
	}

	/**
	 * Two-line HTML label with height (textHeight - 3) * 2; its Y is the previous label's Y plus
	 * height, so the following label starts below both lines.
	 */
	public UILabel getLConfirmCWincomeMny() {
		if (lConfirmCWincomeMny == null) {
			lConfirmCWincomeMny = new UILabel();
			lConfirmCWincomeMny.setName("lConfirmCWincomeMny");
			lConfirmCWincomeMny
					.setText("<html>当期确认为收入但没有确认<br>为预算收入的已分析金额</html>");
			lConfirmCWincomeMny.setBounds(getLcyincomeMny().getX(),
					getLcyincomeMny().getY() + getLcyincomeMny().getHeight(), labWidth,
					(CompConsts.getTextHeight() - 3) * 2);
		}
		return lConfirmCWincomeMny;
	}

	/**
	 * The field is placed at getYByBefore of the label above, which puts it level with the top
	 * line of the taller two-line label.
	 */
	public UITextField getTConfirmCWincomeMny() {
		if (tConfirmCWincomeMny == null) {
			tConfirmCWincomeMny = new UITextField();
			tConfirmCWincomeMny.setName("tConfirmCWincomeMny");
			tConfirmCWincomeMny.setText("");
			tConfirmCWincomeMny.setEditable(false);
			tConfirmCWincomeMny.setBounds(CompConsts
					.getXByBefore(getLConfirmCWincomeMny(), 0),
					CompConsts.getYByBefore(getLcyincomeMny()),
					CompConsts.getNumberWidth(), CompConsts.getTextHeight());
		}
		return tConfirmCWincomeMny;
	}

	public UILabel getLConfirmYSincomeMny() {
		if (lConfirmYSincomeMny == null) {
			lConfirmYSincomeMny = new UILabel();
			lConfirmYSincomeMny.setName("lConfirmYSincomeMny");
			lConfirmYSincomeMny
					.setText("<html>当期确认为预算收入但没有<br>确认为收入的已分析金额</html>");
			// Chained directly under the first two-line label by adding that label's full height,
			// not through getYByBefore.
			lConfirmYSincomeMny.setBounds(getLConfirmCWincomeMny().getX(),
					getLConfirmCWincomeMny().getY() + getLConfirmCWincomeMny().getHeight(), labWidth,
					(CompConsts.getTextHeight() - 3) * 2);
		}
		return lConfirmYSincomeMny;
	}

	public UITextField getTConfirmYSincomeMny() {
		if (tConfirmYSincomeMny == null) {
			tConfirmYSincomeMny = new UITextField();
			tConfirmYSincomeMny.setName("tConfirmYSincomeMny");
			tConfirmYSincomeMny.setText("");
			tConfirmYSincomeMny.setEditable(false);
			tConfirmYSincomeMny.setBounds(CompConsts
					.getXByBefore(getLConfirmYSincomeMny(), 0),
					CompConsts.getYByBefore(getLConfirmCWincomeMny()),
					CompConsts.getNumberWidth(), CompConsts.getTextHeight());
		}
		return tConfirmYSincomeMny;
	}

	public UILabel getLCYAincomeMny() {
		if (lCYAincomeMny == null) {
			lCYAincomeMny = new UILabel();
			lCYAincomeMny.setName("lCYAincomeMny");
			lCYAincomeMny.setText("收入差异已分析金额");
			lCYAincomeMny.setBounds(getLConfirmYSincomeMny().getX(),
					getLConfirmYSincomeMny().getY() + getLConfirmYSincomeMny().getHeight(), labWidth,
					CompConsts.getTextHeight());
		}
		return lCYAincomeMny;
	}

	public UITextField getTCYAincomeMny() {
		if (tCYAincomeMny == null) {
			tCYAincomeMny = new UITextField();
			tCYAincomeMny.setName("tCYAincomeMny");
			tCYAincomeMny.setText("");
			tCYAincomeMny.setEditable(false);
			tCYAincomeMny.setBounds(CompConsts.getXByBefore(getLCYAincomeMny(),
					0), getLCYAincomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tCYAincomeMny;
	}

	/**
	 * Drawn in blue to mark the pending amount that handleDiff and handlediffByDiffvos derive as
	 * difference minus analysed.
	 */
	public UILabel getLCYincomeMny() {
		if (lCYincomeMny == null) {
			lCYincomeMny = new UILabel();
			lCYincomeMny.setName("lCYincomeMny");
			lCYincomeMny.setText("收入差异待分析金额");
			lCYincomeMny.setForeground(Color.BLUE);
			lCYincomeMny.setBounds(getLCYAincomeMny().getX(),
					CompConsts.getYByBefore(getLCYAincomeMny()), labWidth,
					CompConsts.getTextHeight());
		}
		return lCYincomeMny;
	}

	public UITextField getTCYincomeMny() {
		if (tCYincomeMny == null) {
			tCYincomeMny = new UITextField();
			tCYincomeMny.setName("tCYincomeMny");
			tCYincomeMny.setText("");
			tCYincomeMny.setEditable(false);
			tCYincomeMny.setBounds(CompConsts.getXByBefore(getLCYincomeMny(),
					0), getLCYincomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tCYincomeMny;
	}

	public UILabel getLincomeNO() {
		if (lincomeNO == null) {
			lincomeNO = new UILabel();
			lincomeNO.setName("lincomeNO");
			lincomeNO.setText("收入相关分录号");
			lincomeNO.setBounds(getLCYincomeMny().getX(),
					CompConsts.getYByBefore(getLCYincomeMny()), labWidth,
					CompConsts.getTextHeight());
		}
		return lincomeNO;
	}

	public UITextField getTincomeNO() {
		if (tincomeNO == null) {
			tincomeNO = new UITextField();
			tincomeNO.setName("tincomeNO");
			tincomeNO.setText("");
			tincomeNO.setEditable(false);
			tincomeNO.setBounds(CompConsts.getXByBefore(getLincomeNO(), 0),
					getLincomeNO().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tincomeNO;
	}

	/**
	 * Heads the expense column: X is the income value field's right edge plus spaceX, Y is the
	 * income field's Y, so both columns start on the same row.
	 */
	public UILabel getLoutcomeMny() {
		if (loutcomeMny == null) {
			loutcomeMny = new UILabel();
			loutcomeMny.setName("loutcomeMny");
			loutcomeMny.setText("费用分录金额");
			int X = this.getWidth() - labWidth - CompConsts.getSpace()
					- CompConsts.getNumberWidth() - CompConsts.getEmptyX()
					- this.getRootPane().getInsets().left - this.getRootPane().getInsets().right;
			loutcomeMny.setBounds(
					getTincomeMny().getX() + getTincomeMny().getWidth()
							+ spaceX, getTincomeMny().getY(), labWidth,
					CompConsts.getTextHeight());
		}
		return loutcomeMny;
	}

	public UITextField getToutcomeMny() {
		if (toutcomeMny == null) {
			toutcomeMny = new UITextField();
			toutcomeMny.setName("toutcomeMny");
			toutcomeMny.setText("");
			toutcomeMny.setEditable(false);
			toutcomeMny.setBounds(CompConsts.getXByBefore(getLoutcomeMny(), 0),
					getLoutcomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return toutcomeMny;
	}

	/**
	 * Every expense-column label takes X from the expense head label and Y from the matching
	 * income-column field, so both columns stay aligned row by row.
	 */
	public UILabel getLysoutcomeMny() {
		if (lysoutcomeMny == null) {
			lysoutcomeMny = new UILabel();
			lysoutcomeMny.setName("lysoutcomeMny");
			lysoutcomeMny.setText("预算支出分录金额");
			lysoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getTysincomeMny().getY(), labWidth,
					CompConsts.getTextHeight());
			;
		}
		return lysoutcomeMny;
	}

	public UITextField getTysoutcomeMny() {
		if (tysoutcomeMny == null) {
			tysoutcomeMny = new UITextField();
			tysoutcomeMny.setName("tysoutcomeMny");
			tysoutcomeMny.setText("");
			tysoutcomeMny.setEditable(false);
			tysoutcomeMny.setBounds(CompConsts.getXByBefore(getLysoutcomeMny(),
					0), getLysoutcomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tysoutcomeMny;
	}

	public UILabel getLcyoutcomeMny() {
		if (lcyoutcomeMny == null) {
			lcyoutcomeMny = new UILabel();
			lcyoutcomeMny.setName("lcyoutcomeMny");
			lcyoutcomeMny.setText("支出差异（财务-预算）");
			lcyoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getTcyincomeMny().getY(), labWidth,
					CompConsts.getTextHeight());
			;
		}
		return lcyoutcomeMny;
	}

	public UITextField getTcyoutcomeMny() {
		if (tcyoutcomeMny == null) {
			tcyoutcomeMny = new UITextField();
			tcyoutcomeMny.setName("tcyoutcomeMny");
			tcyoutcomeMny.setText("");
			tcyoutcomeMny.setEditable(false);
			tcyoutcomeMny.setBounds(CompConsts.getXByBefore(getLcyoutcomeMny(),
					0), getLcyoutcomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tcyoutcomeMny;
	}

	/**
	 * Two-line label sized at twice the text height; its Y copies the matching income two-line
	 * label.
	 */
	public UILabel getLConfirmCWoutcomeMny() {
		if (lConfirmCWoutcomeMny == null) {
			lConfirmCWoutcomeMny = new UILabel();
			lConfirmCWoutcomeMny.setName("lConfirmCWoutcomeMny");
			lConfirmCWoutcomeMny
					.setText("<html>当期确认为费用但没有确认<br>为预算支出的已分析金额</html>");
			lConfirmCWoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getLConfirmCWincomeMny().getY(), labWidth,
					CompConsts.getTextHeight() * 2);
		}
		return lConfirmCWoutcomeMny;
	}

	public UITextField getTConfirmCWoutcomeMny() {
		if (tConfirmCWoutcomeMny == null) {
			tConfirmCWoutcomeMny = new UITextField();
			tConfirmCWoutcomeMny.setName("tConfirmCWoutcomeMny");
			tConfirmCWoutcomeMny.setText("");
			tConfirmCWoutcomeMny.setEditable(false);
			tConfirmCWoutcomeMny.setBounds(CompConsts
					.getXByBefore(getLConfirmCWoutcomeMny(), 0),
					getTConfirmCWincomeMny().getY(),
					CompConsts.getNumberWidth(), CompConsts.getTextHeight());
		}
		return tConfirmCWoutcomeMny;
	}

	public UILabel getLConfirmYSoutcomeMny() {
		if (lConfirmYSoutcomeMny == null) {
			lConfirmYSoutcomeMny = new UILabel();
			lConfirmYSoutcomeMny.setName("lConfirmYSoutcomeMny");
			lConfirmYSoutcomeMny
					.setText("<html>当期确认为预算支出但没有<br>确认为费用的已分析金额</html>");
			lConfirmYSoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getLConfirmYSincomeMny().getY(), labWidth,
					CompConsts.getTextHeight() * 2);
		}
		return lConfirmYSoutcomeMny;
	}

	public UITextField getTConfirmYSoutcomeMny() {
		if (tConfirmYSoutcomeMny == null) {
			tConfirmYSoutcomeMny = new UITextField();
			tConfirmYSoutcomeMny.setName("tConfirmYSoutcomeMny");
			tConfirmYSoutcomeMny.setText("");
			tConfirmYSoutcomeMny.setEditable(false);
			tConfirmYSoutcomeMny.setBounds(CompConsts
					.getXByBefore(getLConfirmYSoutcomeMny(), 0),
					getTConfirmYSincomeMny().getY(),
					CompConsts.getNumberWidth(), CompConsts.getTextHeight());
		}
		return tConfirmYSoutcomeMny;
	}

	public UILabel getLCYAoutcomeMny() {
		if (lCYAoutcomeMny == null) {
			lCYAoutcomeMny = new UILabel();
			lCYAoutcomeMny.setName("lCYAoutcomeMny");
			lCYAoutcomeMny.setText("支出差异已分析金额");
			lCYAoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getTCYAincomeMny().getY(), labWidth,
					CompConsts.getTextHeight());
		}
		return lCYAoutcomeMny;
	}

	public UITextField getTCYAoutcomeMny() {
		if (tCYAoutcomeMny == null) {
			tCYAoutcomeMny = new UITextField();
			tCYAoutcomeMny.setName("tCYAoutcomeMny");
			tCYAoutcomeMny.setText("");
			tCYAoutcomeMny.setEditable(false);
			tCYAoutcomeMny.setBounds(CompConsts
					.getXByBefore(getLCYAoutcomeMny(), 0),
					getLCYAoutcomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tCYAoutcomeMny;
	}

	public UILabel getLCYoutcomeMny() {
		if (lCYoutcomeMny == null) {
			lCYoutcomeMny = new UILabel();
			lCYoutcomeMny.setName("lCYoutcomeMny");
			lCYoutcomeMny.setText("支出差异待分析金额");
			lCYoutcomeMny.setForeground(Color.BLUE);
			lCYoutcomeMny.setBounds(getLoutcomeMny().getX(),
					getTCYincomeMny().getY(), labWidth,
					CompConsts.getTextHeight());
		}
		return lCYoutcomeMny;
	}

	public UITextField getTCYoutcomeMny() {
		if (tCYoutcomeMny == null) {
			tCYoutcomeMny = new UITextField();
			tCYoutcomeMny.setName("tCYoutcomeMny");
			tCYoutcomeMny.setText("");
			tCYoutcomeMny.setEditable(false);
			tCYoutcomeMny.setBounds(CompConsts
					.getXByBefore(getLCYoutcomeMny(), 0),
					getLCYoutcomeMny().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return tCYoutcomeMny;
	}

	/**
	 * Last row of the expense column, aligned with the income entry-number row.
	 */
	public UILabel getLoutcomeNO() {
		if (loutcomeNO == null) {
			loutcomeNO = new UILabel();
			loutcomeNO.setName("loutcomeNO");
			loutcomeNO.setText("费用支出相关分录号");
			loutcomeNO.setBounds(getLoutcomeMny().getX(),
					getLincomeNO().getY(), labWidth, CompConsts.getTextHeight());
		}
		return loutcomeNO;
	}

	public UITextField getToutcomeNO() {
		if (toutcomeNO == null) {
			toutcomeNO = new UITextField();
			toutcomeNO.setName("toutcomeNO");
			toutcomeNO.setText("");
			toutcomeNO.setEditable(false);
			toutcomeNO.setBounds(CompConsts.getXByBefore(getLoutcomeNO(), 0),
					getLoutcomeNO().getY(), CompConsts.getNumberWidth(),
					CompConsts.getTextHeight());
		}
		return toutcomeNO;
	}

	/**
	 * 是否关联查询
	 * 
	 * 当此属性的值为true的时候为关联查询，表格不可编辑，否则为凭证录入，表格可编辑
	 */
	private boolean isLinkQueryFlag = false;

	public String getMoudlecode() {
		return moudlecode;
	}

	/**
	 * Building the dialog also shows it, because initialize ends with setVisible(true); the other
	 * constructor is the same but leaves moudlecode null.
	 */
	public DiffAnalyzeUI(Container parent, VoucherVO voucher,
			String moudlecode) {
		super(parent);
		this.voucher = voucher;
		this.details = voucher.getDetails();
		this.pk_corp = voucher.getPk_corp();
		this.moudlecode = moudlecode;
		setPk_glorgbook(voucher.getPk_glorgbook());
		initialize();
	}

	public DiffAnalyzeUI(Container ui, VoucherVO voucher) {
		super(ui);
		this.voucher = voucher;
		this.details = voucher.getDetails();
		this.pk_corp = voucher.getPk_corp();
		setPk_glorgbook(voucher.getPk_glorgbook());
		initialize();
	}

	/**
	 * 填充界面差异分析数据
	 */
	private void fillDiffAnalyse() {
		// 2.按照会计科目分类获取增值金额发生额合计
		final DetailVO[] details = this.details;
		if (details == null || details.length == 0) {
			return;
		}
		// 2.1 根据分录金额获取财务收费、预算收费、财务支出、预算支出

		Set<String> accsubjSets = new HashSet<>();
		for (DetailVO detail : details) {
			if (detail.getPk_accsubj() != null) {
				accsubjSets.add(detail.getPk_accsubj());
			}
		}
		// 传入会计科目判断是什么类型（收入、支出、收费、预算）
		if (accsubjSets.size() == 0) {
			return;
		}
		// Classifies the distinct subjects once; the result maps each type key (cwsr, cwfy, yssr,
		// ysfy) to the subjects of that kind, and getTypeDetails uses it to split the entries.
		MapList<String, String> objs = PxjzAccsubjCheckUtil
				.querytypeAccsubj(accsubjSets.toArray(new String[0]));
		final String cwsr = "cwsr";
		final String cwfy = "cwfy";
		final String yssr = "yssr";
		final String ysfy = "ysfy";

		// 按照类型获取分录信息
		List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, cwsr);
		List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, yssr);
		List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, cwfy);
		List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, ysfy);
		// 获取对应的精度
		String pkcurrency = GLParaDataCache.getInstance().PkLocalCurr(
				voucher.getPk_glorgbook());

		int digit = VoucherDataCenter
				.getCurrtypeByPk_orgbook(voucher.getPk_glorgbook(), pkcurrency)
				.getCurrdigit();
		// Income totals count credit as positive and expense totals count debit as positive; the
		// difference shown is financial minus budget, e.g. financial income 1000, budget income
		// 800 gives 200.
		UFDouble incomeCW = getSRAmount(incomeCWDeails);
		UFDouble incomeYS = getSRAmount(incomeYSDeails);
		UFDouble outcomeCW = getFYAmount(outcomeCWDeails);
		UFDouble outcomeYS = getFYAmount(outcomeYSDeails);

		getTincomeMny().setText(
				GlNumberFormat.formatUFDouble(incomeCW, digit).toString());
		getTysincomeMny().setText(
				GlNumberFormat.formatUFDouble(incomeYS, digit).toString());
		getTcyincomeMny().setText(
				GlNumberFormat.formatUFDouble(incomeCW.sub(incomeYS), digit)
						.toString());

		getToutcomeMny().setText(
				GlNumberFormat.formatUFDouble(outcomeCW, digit).toString());
		getTysoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(outcomeYS, digit).toString());
		getTcyoutcomeMny().setText(
				GlNumberFormat
						.formatUFDouble(outcomeCW.sub(outcomeYS), digit)
						.toString());

		// Entry numbers are joined with a trailing space each, financial first then budget, e.g.
		// financial entries 1 and 3 plus budget entry 2 gives "1 3 2 ".
		String incomeCWno = getDetailNoByType(incomeCWDeails);
		String incomeYSno = getDetailNoByType(incomeYSDeails);
		getTincomeNO().setText(incomeCWno + incomeYSno);
		String outcomeCWno = getDetailNoByType(outcomeCWDeails);
		String outcomeYSno = getDetailNoByType(outcomeYSDeails);
		getToutcomeNO().setText(outcomeCWno + outcomeYSno);

		// 获取已分析金额
		handleDiff();

	}

	/**
	 * 获取差异分析赋值
	 * 
	 * @param alldiffvos
	 */
	public void handlediffByDiffvos(DiffAnalyzeVO[] alldiffvos) {

		String pkcurrency = GLParaDataCache.getInstance().PkLocalCurr(
				voucher.getPk_glorgbook());

		int digit = VoucherDataCenter
				.getCurrtypeByPk_orgbook(voucher.getPk_glorgbook(), pkcurrency)
				.getCurrdigit();
		UFDouble confirmCWincomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmYSincomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmCWoutcomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmYSoutcomeMny = UFDouble.ZERO_DBL;
		// 获取对应的主表信息
		Set<String> pk_diffanalys = new HashSet<String>();
		// Collects the distinct analysis item keys so one query fetches all referenced items.
		for (DiffAnalyzeVO diffvo : alldiffvos) {
			String pk_diffanaly = diffvo.getMainitem();
			pk_diffanalys.add(pk_diffanaly);
		}
		if (pk_diffanalys.size() > 0) {
			BusinessDelegator business = new BusinessDelegator();
			StringBuffer sb = new StringBuffer();
			IDQueryBuilder idb = new IDQueryBuilder("diff");
			// Only items not marked deleted (dr null or 0) are kept; the key condition comes from
			// IDQueryBuilder over the collected set.
			sb.append(" isnull(dr,0) = 0 ");
			sb.append(" and ");
			sb.append(idb.buildSQL("pk_diffanaly", pk_diffanalys));
			SuperVO[] diffvos = null;
			try {
				diffvos = business.queryByCondition(DiffanalysisVO.class,
						sb.toString());
			} catch (Exception e) {

				e.printStackTrace();
				MessageDialog.showErrorDlg(this, "提示", "查询差异分析项目出错！" + e.getMessage());
			}
			if (diffvos == null) {
				return;
			}
			Map<String, String> pkdiffcode = new HashMap<String, String>();
			for (SuperVO diffvo : diffvos) {
				String pk_diffanaly = (String) diffvo
						.getAttributeValue("pk_diffanaly");
				String vcode = (String) diffvo.getAttributeValue("vcode");
				pkdiffcode.put(pk_diffanaly, vcode);
			}
			// Each row's amount goes to one of four totals by the prefix of its item's vcode,
			// checked in a fixed order so the first matching prefix wins; rows whose item was not
			// returned have no code and are skipped.
			for (DiffAnalyzeVO diffvo : alldiffvos) {
				String pk_diffanaly = diffvo.getMainitem();
				String vcode = pkdiffcode.get(pk_diffanaly);
				if (vcode != null && vcode.startsWith("D0101")) {
					confirmCWincomeMny = confirmCWincomeMny.add(diffvo
							.getAmount());

				} else if (vcode != null && vcode.startsWith("D0103")) {
					confirmYSincomeMny = confirmYSincomeMny.add(diffvo
							.getAmount());

				} else if (vcode != null && vcode.startsWith("D0104")) {
					confirmCWoutcomeMny = confirmCWoutcomeMny.add(diffvo
							.getAmount());

				} else if (vcode != null && vcode.startsWith("D0102")) {
					confirmYSoutcomeMny = confirmYSoutcomeMny.add(diffvo
							.getAmount());

				}
			}
		}
		getTConfirmCWincomeMny().setText(
				GlNumberFormat.formatUFDouble(confirmCWincomeMny, digit)
						.toString());
		getTConfirmYSincomeMny().setText(
				GlNumberFormat.formatUFDouble(confirmYSincomeMny, digit)
						.toString());
		getTConfirmCWoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(confirmCWoutcomeMny, digit)
						.toString());
		getTConfirmYSoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(confirmYSoutcomeMny, digit)
						.toString());

		// Analysed = financial-confirmed minus budget-confirmed; pending = the difference already
		// shown minus analysed. E.g. difference 500, financial-confirmed 300, budget-confirmed 100
		// gives analysed 200 and pending 300.
		getTCYAincomeMny().setText(
				GlNumberFormat.formatUFDouble(
						confirmCWincomeMny.sub(confirmYSincomeMny), digit)
						.toString());
		UFDouble tcyincom = new UFDouble(getTcyincomeMny().getText());
		getTCYincomeMny().setText(
				GlNumberFormat.formatUFDouble(
						tcyincom.sub(confirmCWincomeMny.sub(confirmYSincomeMny)),
						digit).toString());
		getTCYAoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(
						confirmCWoutcomeMny.sub(confirmYSoutcomeMny), digit)
						.toString());
		UFDouble tcyoutcome = new UFDouble(getTcyoutcomeMny().getText());
		getTCYoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(
						tcyoutcome.sub(confirmCWoutcomeMny
								.sub(confirmYSoutcomeMny)), digit).toString());

	}

	/**
	 * 获取已分析金额
	 */
	private void handleDiff() {

		String pkcurrency = GLParaDataCache.getInstance().PkLocalCurr(voucher.getPk_glorgbook());
		int digit = VoucherDataCenter.getCurrtypeByPk_orgbook(
				voucher.getPk_glorgbook(), pkcurrency).getCurrdigit();
		// 获取差异分析主表信息
		List<DiffAnalyzeVO> list_diff = new ArrayList<DiffAnalyzeVO>();
		for (DetailVO vo : getDetails()) {
			DiffAnalyzeVO[] diffvos = vo.getDiffanalys();
			if (diffvos == null || diffvos.length == 0) {
				continue;
			}
			list_diff.addAll(Arrays.asList(diffvos));
		}
		UFDouble confirmCWincomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmYSincomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmCWoutcomeMny = UFDouble.ZERO_DBL;
		UFDouble confirmYSoutcomeMny = UFDouble.ZERO_DBL;
		// 获取对应的主表信息
		Set<String> pk_diffanalys = new HashSet<String>();
		for (DiffAnalyzeVO diffvo : list_diff) {
			String pk_diffanaly = diffvo.getMainitem();
			pk_diffanalys.add(pk_diffanaly);
		}
		// Unlike handlediffByDiffvos, the four confirmed fields are only written when at least one
		// item key exists. A failed query is only printed, and the method then returns without
		// touching the summaries.
		if (pk_diffanalys.size() != 0) {
			BusinessDelegator business = new BusinessDelegator();
			StringBuffer sb = new StringBuffer();
			IDQueryBuilder idb = new IDQueryBuilder("diff");
			sb.append(" isnull(dr,0) = 0 ");
			sb.append(" and ");
			sb.append(idb.buildSQL("pk_diffanaly", pk_diffanalys));
			SuperVO[] diffvos = null;
			try {
				diffvos = business.queryByCondition(DiffanalysisVO.class,
						sb.toString());
			} catch (Exception e) {

				e.printStackTrace();
			}
			if (diffvos == null) {
				return;
			}

			Map<String, String> pkdiffcode = new HashMap<String, String>();
			for (SuperVO diffvo : diffvos) {
				String pk_diffanaly = (String) diffvo
						.getAttributeValue("pk_diffanaly");
				String vcode = (String) diffvo.getAttributeValue("vcode");
				pkdiffcode.put(pk_diffanaly, vcode);
			}

			for (DiffAnalyzeVO diffvo : list_diff) {
				String pk_diffanaly = diffvo.getMainitem();
				String vcode = pkdiffcode.get(pk_diffanaly);
				if (vcode != null && vcode.startsWith("D0101")) {
					confirmCWincomeMny = confirmCWincomeMny.add(diffvo
							.getAmount());
				} else if (vcode != null && vcode.startsWith("D0103")) {
					confirmYSincomeMny = confirmYSincomeMny.add(diffvo
							.getAmount());

				} else if (vcode != null && vcode.startsWith("D0104")) {
					confirmCWoutcomeMny = confirmCWoutcomeMny.add(diffvo
							.getAmount());

				} else if (vcode != null && vcode.startsWith("D0102")) {
					confirmYSoutcomeMny = confirmYSoutcomeMny.add(diffvo
							.getAmount());

				}
			}
			getTConfirmCWincomeMny().setText(
					GlNumberFormat.formatUFDouble(confirmCWincomeMny, digit)
							.toString());
			getTConfirmYSincomeMny().setText(
					GlNumberFormat.formatUFDouble(confirmYSincomeMny, digit)
							.toString());
			getTConfirmCWoutcomeMny().setText(
					GlNumberFormat.formatUFDouble(confirmCWoutcomeMny, digit)
							.toString());
			getTConfirmYSoutcomeMny().setText(
					GlNumberFormat.formatUFDouble(confirmYSoutcomeMny, digit)
							.toString());
		}
		// Runs even when no records exist, so the pending fields then equal the raw differences
		// and the analysed fields show zero.
		getTCYAincomeMny().setText(
				GlNumberFormat.formatUFDouble(
						confirmCWincomeMny.sub(confirmYSincomeMny), digit)
						.toString());
		UFDouble tcyincom = new UFDouble(getTcyincomeMny().getText());
		getTCYincomeMny().setText(
				GlNumberFormat.formatUFDouble(
						tcyincom.sub(confirmCWincomeMny.sub(confirmYSincomeMny)),
						digit).toString());
		getTCYAoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(
						confirmCWoutcomeMny.sub(confirmYSoutcomeMny), digit)
						.toString());
		UFDouble tcyoutcome = new UFDouble(getTcyoutcomeMny().getText());
		getTCYoutcomeMny().setText(
				GlNumberFormat.formatUFDouble(
						tcyoutcome.sub(confirmCWoutcomeMny
								.sub(confirmYSoutcomeMny)), digit).toString());
	}

	/**
	 * Returns "" for a null list, so a type with no subjects adds nothing to the joined entry
	 * numbers; entries without an index are skipped.
	 */
	private String getDetailNoByType(List<DetailVO> deails) {
		if (deails == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (DetailVO deail : deails) {
			if (deail.getDetailindex() != null) {
				sb.append(deail.getDetailindex() + " ");
			}
		}
		return sb.toString();
	}

	/**
	 * Income sign rule: when getDirection() is true the debit amount is subtracted, otherwise the
	 * credit amount is added, e.g. credit 100 and debit 30 give 70.
	 */
	private UFDouble getSRAmount(List<DetailVO> deails) {
		UFDouble amount = UFDouble.ZERO_DBL;
		if (deails == null || deails.size() == 0) {
			return amount;
		}
		for (DetailVO deail : deails) {
			if (deail.getDirection()) {
				amount = amount.sub(deail.getLocaldebitamount());
			} else {
				amount = amount.add(deail.getLocalcreditamount());
			}
		}
		return amount;
	}

	/**
	 * Expense sign rule, opposite of getSRAmount: debit adds and credit subtracts, e.g. debit 80
	 * and credit 20 give 60.
	 */
	private UFDouble getFYAmount(List<DetailVO> deails) {
		UFDouble amount = UFDouble.ZERO_DBL;
		if (deails == null || deails.size() == 0) {
			return amount;
		}
		for (DetailVO deail : deails) {
			if (deail.getDirection()) {
				amount = amount.add(deail.getLocaldebitamount());
			} else {
				amount = amount.sub(deail.getLocalcreditamount());
			}
		}
		return amount;
	}

	/**
	 * 根据可能的科目获取分录信息
	 * 
	 * @param objs
	 * @param details
	 * @param type
	 * @return
	 */
	private List<DetailVO> getTypeDetails(MapList<String, String> objs,
			DetailVO[] details, String type) {
		List<String> typeAccsubjs = objs.get(type);
		if (typeAccsubjs == null || typeAccsubjs.size() == 0) {
			return null;
		}
		List<DetailVO> typeDetails = new ArrayList<DetailVO>();
		for (DetailVO detail : details) {
			if (typeAccsubjs.contains(detail.getPk_accsubj())) {
				typeDetails.add(detail);
			}
		}
		return typeDetails;
	}

	/**
	 * Order matters: setSize runs before the panels are built because getNorthTextPanel derives
	 * spaceX from the dialog width, and fillDiffAnalyse runs after the panels exist because it
	 * writes into their fields.
	 */
	private void initialize() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(UIManager.getInt("DialogType1.width") + 120,
				UIManager.getInt("DialogType1.height") + 40);
		setTitle("差异分析");
		setLayout(new BorderLayout());
		add(getNorthPanel(), BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);
		add(getSouthPanel(), BorderLayout.SOUTH);
		
		// Passing null centres the dialog on the screen rather than on its parent.
		setLocationRelativeTo(null);
		String analyTypeBox = (String) ClientEnvironment.getInstance()
				.getValue("analyTypeBox");
		if (analyTypeBox != null) {
			getCanalyTypeBox().setSelectedItem(analyTypeBox);
		}
		// 生成表格数据
		fillDiffAnalyse();
		setVisible(true);
	}


	public void setPk_glorgbook(String pk_glorgbook) {
		this.m_pk_glorgbook = pk_glorgbook;
	}


	/**
	 * Returns a new wrapper on each call around the cached text panel; copying that panel's size
	 * lets the absolute-layout content reserve its height in BorderLayout.NORTH.
	 */
	public UIPanel getNorthPanel() {
		UIPanel panel = new UIPanel();
		panel.setLayout(null);
		panel.add(getNorthTextPanel());
		panel.setPreferredSize(getNorthTextPanel().getPreferredSize());
		panel.setSize(getNorthTextPanel().getSize());
		return panel;
	}

	private UIPanel getCenterPanel() {
		UIPanel panel = new UIPanel();
		panel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
				Style.NCborderColor));
		panel.setLayout(new BorderLayout());
		panel.add(getCenterTextPanel(), BorderLayout.NORTH);
		panel.add(getBodyTable(), BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(0, 400));
		return panel;
	}

	private UIPanel getSouthPanel() {
		// The button panel gets the same entries and table instance, so rows it works on are the
		// rows edited here.
		DIffAnalyzeButtonUIPanel panel = new DIffAnalyzeButtonUIPanel(this);
		panel.setDetails(details);
		panel.setBodyTable(getBodyTable());
		panel.setCurrencyMap(DiffAnalyzeUtils.getCurrtypeMap());
		panel.setParentUI(this);
		return panel;
	}

	private UIPanel getCenterTextPanel() {
		UIPanel uipanel = new UIPanel();
		uipanel.setSize(new Dimension(100, CompConsts.getTextHeight()));
		uipanel.add(getLanalyType());
		uipanel.add(getCanalyTypeBox());
		return uipanel;

	}

	/**
	 * Cache for the totals panel; non-null means all the label and field getters have already run.
	 */
	UIPanel uipanel = null;
	/**
	 * 差异分析中文字符串最长的字符串
	 */
	private int labWidth = CompConsts.getTextWidth("当期确认为预算支出但没有");
	/**
	 * Horizontal space left after two label-plus-field columns. The value set here uses the width
	 * the dialog has before initialize sizes it, so getNorthTextPanel recomputes it. E.g. width
	 * 900, labWidth 150, space 5, number width 120, no insets: 900 - 2*275 = 350.
	 */
	private int spaceAll = this.getWidth() - 2 * (labWidth+ CompConsts.getSpace() 
																		+ CompConsts.getNumberWidth()) 
																		- this.getRootPane().getInsets().left - this.getRootPane().getInsets().right;
	/**
	 * One third of the spare width, used as both the left margin and the gap between the columns;
	 * in the example above, 350 / 3 = 116.
	 */
	private int spaceX = spaceAll / 3;

	private UIPanel getNorthTextPanel() {
		if (uipanel == null) {
			// Recomputed here, after setSize, because getLincomeMny reads spaceX only once, when
			// it first builds the label.
			spaceAll = this.getWidth() - 2 * (labWidth+ CompConsts.getSpace() 
					+ CompConsts.getNumberWidth()) 
					- this.getRootPane().getInsets().left - this.getRootPane().getInsets().right;
			spaceX = spaceAll / 3;
			uipanel = new UIPanel();
			uipanel.setLayout(null);
			uipanel.add(getLincomeMny());// 收入分录金额
			uipanel.add(getTincomeMny());
			uipanel.add(getLoutcomeMny());// 费用分录金额
			uipanel.add(getToutcomeMny());
			uipanel.add(getLysincomeMny());// 预算收入分录金额
			uipanel.add(getTysincomeMny());
			uipanel.add(getLysoutcomeMny());// 预算支出分录金额
			uipanel.add(getTysoutcomeMny());
			uipanel.add(getLcyincomeMny());// 收入差异（财务-预算）
			uipanel.add(getTcyincomeMny());
			uipanel.add(getLcyoutcomeMny());// 支出差异（财务-预算）
			uipanel.add(getTcyoutcomeMny());
			uipanel.add(getLConfirmCWincomeMny());// 当期确认为收入但没有确认的已分析金额
			uipanel.add(getTConfirmCWincomeMny());
			uipanel.add(getLConfirmCWoutcomeMny());// 当期确认为费用但没有确认的已分析金额
			uipanel.add(getTConfirmCWoutcomeMny());
			uipanel.add(getLConfirmYSincomeMny());// 当期确认为预算收入但没有确认的已分析金额
			uipanel.add(getTConfirmYSincomeMny());
			uipanel.add(getLConfirmYSoutcomeMny());// 当期确认为预算支出但没有确认的已分析金额
			uipanel.add(getTConfirmYSoutcomeMny());
			uipanel.add(getLCYAincomeMny());// 收入差异已分析金额
			uipanel.add(getTCYAincomeMny());
			uipanel.add(getLCYAoutcomeMny());// 支出差异已分析金额
			uipanel.add(getTCYAoutcomeMny());
			uipanel.add(getLCYincomeMny());// 收入差异待分析金额
			uipanel.add(getTCYincomeMny());
			uipanel.add(getLCYoutcomeMny());// 支出差异待分析金额
			uipanel.add(getTCYoutcomeMny());
			uipanel.add(getLincomeNO());// 收入相关分录号
			uipanel.add(getTincomeNO());
			uipanel.add(getLoutcomeNO());// 费用支出相关分录号
			uipanel.add(getToutcomeNO());
			// Sized to reach 10 pixels past the last expense field and down to the last
			// entry-number row plus the top border, since a null layout has no size of its own.
			uipanel.setBounds(0, 0, getToutcomeNO().getX() + getToutcomeNO().getWidth() + 10,
					getLincomeNO().getY() +  getToutcomeNO().getHeight() + UIManager.getInt("DialogTopContent.vEmptyBorder"));
		}
		return uipanel;
	}

	/**
	 * 获取表体数据
	 * 
	 * @return
	 */
	private BillScrollPane getBodyTable() {
		if (bodyTable == null) {
			bodyTable = new BillScrollPane();
			DIffAnalyzeTableModel model = new DIffAnalyzeTableModel(
					DiffAnalyzeUtils.getcurrTypes());
			bodyTable.setTableModel(model);
			bodyTable.setTableModel(model);
			bodyTable.addEditListener(this);
			bodyTable.addEditListener2(this);
			bodyTable.addRowSelectionChangeListener(this);
			// Removes the item at index 3 of the header popup menu.
			UIPopupMenu menu = bodyTable.getTable().getHeaderPopupMenu();
			 Component component = menu.getComponent(3);
			 menu.remove(component);
			UIRefPane refpane = (UIRefPane) bodyTable.getTableModel()
					.getItemByKey("mainitem")
					.getComponent();
			refpane.addValueChangedListener(this);
			// The amount editor is attached by the position of "amount" in DiffAnalyzeUtils' show
			// keys, so that key order must match the model's column order.
			List<String> keys = Arrays.asList(DiffAnalyzeUtils.getshow_keys());
			bodyTable
					.getTable()
					.getColumnModel()
					.getColumn(keys.indexOf("amount"))
					.setCellEditor(getMoneyMainEditor());
			for (int i = 0; i < bodyTable.getTable().getColumnCount(); i++) {
				bodyTable.getTable().getColumnModel().getColumn(i)
						.setCellRenderer(new DiffAnalyzeTableCellRenderer());
			}
			List<DiffAnalyzeVO> list_diff = new ArrayList<DiffAnalyzeVO>();
			for (DetailVO vo : getDetails()) {
				DiffAnalyzeVO[] diffvos = vo.getDiffanalys();
				if (diffvos == null || diffvos.length == 0) {
					continue;
				}
				list_diff.addAll(Arrays.asList(diffvos));
			}
			if (list_diff.size() > 0) {
				bodyTable.getTableModel().setBodyDataVO(
						DiffAnalyzeUtils.convertToShowDIff(list_diff
								.toArray(new DiffAnalyzeVO[0])));
			}
			// One blank row is always added. A voucher that is cashed, checked, signed by a
			// manager or discarded, or a link-query view, gets a disabled table; otherwise a
			// second blank row is added for entry.
			bodyTable.getTableModel().addLine();
			if ((voucher.getPk_casher() != null)
					|| (voucher.getPk_checked() != null)
					|| (voucher.getPk_manager() != null)
					|| (voucher.getDiscardflag() == UFBoolean.TRUE)) {
				bodyTable.getTable().setEnabled(false);

			} else {
				// 若关联查询，则设置不可编辑
				if (isLinkQueryFlag()) {
					bodyTable.getTable().setEnabled(false);
				} else {
					bodyTable.getTableModel().addLine();
				}
			}
		}
		return bodyTable;
	}

	/**
	 * The amount editor takes doubles with two decimal places, whatever digit count the currency
	 * uses for the totals.
	 */
	private BillCellEditor getMoneyMainEditor() {
		if (moneyMainEditor == null) {
			UITextField field = new UITextField();
			field.setTextType("TextDbl");
			int pre = 2;
			field.setNumPoint(pre);
			moneyMainEditor = new BillCellEditor(field);
		}
		return moneyMainEditor;
	}

	@Override
	public void valueChanged(ValueChangedEvent event) {
	}

	/**
	 * 值改变
	 */
	@Override
	public void afterEdit(BillEditEvent event) {

		int row = event.getRow();
		if (event.getKey().equals("detailno")) {// 分录号变化
			BillModel modal = getBodyTable().getTableModel();
			// The item is cleared first because it belonged to the previously chosen entry.
			modal.clearRowData(row, new String[] { "mainitem" });
			Integer detailindex = (Integer) modal.getValueAt(row, 0);
			// Column 0 is read as the entry index; an unknown index or an entry without a subject
			// shows an error and deletes the row.
			DetailVO detail = getIndexMap().get(detailindex);
			if (detail == null) {
				MessageDialog.showErrorDlg(this, "提示", "没有选择记录！");
				getBodyTable().getTableModel().delLine(new int[] { row });
				return;
			}
			if (detail.getPk_accsubj() == null) {
				MessageDialog.showErrorDlg(this, "提示", "当前分录会计科目不能为空！");
				bodyTable.getTableModel().delLine(new int[] { row });
				return;
			}
			String pk_accsubj = detail.getPk_accsubj();
			DiffAnalyzeAdapterVO adaptor = DiffAnalyzeUtils.convertToDiff(detail);
			// Only this entry's subject is classified, so at most one of the four lists below is
			// expected to be non-null. Each list holds every voucher entry with this subject, and
			// get(0) is the first of them in voucher order.
			final MapList<String, String> objs = PxjzAccsubjCheckUtil
					.querytypeAccsubj(new String[] { pk_accsubj });
			final String cwsr = "cwsr";
			final String cwfy = "cwfy";
			final String yssr = "yssr";
			final String ysfy = "ysfy";
			// 按照类型获取分录信息
			List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, cwsr);
			List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, yssr);
			List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, cwfy);
			List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, ysfy);
			// The starting amount follows the same sign rules as the totals: income types give
			// credit positive and debit negated, expense types give debit positive and credit
			// negated. A subject of no listed type gives zero.
			UFDouble amount = UFDouble.ZERO_DBL;
			if (incomeCWDeails != null) {
				DetailVO detailCW = incomeCWDeails.get(0);
				if (detailCW.getDirection()) {
					amount = UFDouble.ZERO_DBL.sub(detailCW
							.getLocaldebitamount());

				} else {
					amount = detailCW.getLocalcreditamount();

				}
			} else if (incomeYSDeails != null) {
				DetailVO detailYS = incomeYSDeails.get(0);
				if (detailYS.getDirection()) {
					amount = UFDouble.ZERO_DBL.sub(detailYS
							.getLocaldebitamount());
				} else {
					amount = detailYS.getLocalcreditamount();

				}
			} else if (outcomeCWDeails != null) {
				DetailVO detailCW = outcomeCWDeails.get(0);
				if (detailCW.getDirection()) {
					amount = detailCW.getLocaldebitamount();

				} else {
					amount = UFDouble.ZERO_DBL.sub(detailCW
							.getLocalcreditamount());

				}
			} else if (outcomeYSDeails != null) {
				DetailVO detailYS = outcomeYSDeails.get(0);
				if (detailYS.getDirection()) {
					amount = detailYS.getLocaldebitamount();

				} else {
					amount = UFDouble.ZERO_DBL.sub(detailYS
							.getLocalcreditamount());

				}
			}
			adaptor.setAmount(amount);
			bodyTable.getTableModel().setBodyRowVO(adaptor, row);

		} else {

			DiffAnalyzeAdapterVO vo = (DiffAnalyzeAdapterVO) bodyTable
					.getTableModel().getBodyValueRowVO(row,
							"nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");
			String pk_corp = ClientEnvironment.getInstance().getCorporation()
					.getPk_corp();
			vo.setPk_corp(pk_corp);
			if (event.getKey().equals("currtypename")) {
				Object currtypename = ((UIComboBox) bodyTable
						.getTableModel()
						.getItemByKey("currtypename")
						.getComponent()).getSelectdItemValue();
				vo.setCurrtype(DiffAnalyzeUtils.getCurrencyMap().get(
						currtypename));

			}
			
			if (event.getKey()
					.equals("mainitem")) {
				// A non-leaf item removes the whole row rather than restoring its previous value.
				DefaultConstEnum value = (DefaultConstEnum)event.getValue();
				// 非末级项目不允许选择
				if(value != null && isNotMoji(value.getName())){
					bodyTable.getTableModel().delLine(new int[]{row});
					MessageDialog.showErrorDlg(this, "提示", "当前差异分析项目为非末级,请重新分析!");
					return;
				}
				// 主表id
				String mainitempk = ((UIRefPane) bodyTable.getTableModel()
						.getItemByKey("mainitem")
						.getComponent()).getRefPK();
				if (value != null && mainitempk != null) {
					vo.setmainitem(mainitempk);
				}

			}
			getBodyTable().getTableModel().setBodyRowVO(vo, row);

			if ((event.getKey().equals("mainitem"))
					|| (event.getKey().equals("detailno"))
					|| (event.getKey().equals("amount"))) {
				DiffAnalyzeAdapterVO[] diffvos = (DiffAnalyzeAdapterVO[]) getBodyTable()
						.getTableModel().getBodyValueVOs(
								"nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO");
				//清除空行
				diffvos = clean(diffvos);
				DiffAnalyzeVO[] result = DiffAnalyzeUtils
						.convertToResultDiff(diffvos);
				handlediffByDiffvos(result);
			}

		}

	}

	/**
	 * 判断差异分析项目是否为非末级
	 * @param vname
	 * @return
	 */
	private boolean isNotMoji(String vname) {
		// An item is treated as non-leaf only when its display name matches one of these five
		// fixed names exactly.
		if(vname.equals("重要事项的差异")||vname.equals("当期确认为收入但没有确认为预算收入")
				||vname.equals("当期确认为预算支出但没有确认为费用")||vname.equals("当期确认为预算收入但没有确认为收入")
				||vname.equals("当期确认为费用但没有确认为预算支出")){
			return true;
		}
		return false;
	}

	/**
	 * 清除空行数据
	 * @param vos
	 * @return
	 */
	private DiffAnalyzeAdapterVO[] clean(DiffAnalyzeAdapterVO[] vos) {
		List<DiffAnalyzeAdapterVO> list = new ArrayList<DiffAnalyzeAdapterVO>();
		if(vos==null||vos.length==0){
			return null;
		}
		for(DiffAnalyzeAdapterVO vo:vos){
			if(vo!=null){
				if(vo.getDetailno()!=0){
					list.add(vo);
				}
			}	
		}
		return list.toArray(new DiffAnalyzeAdapterVO[0]);
	}


	/**
	 * Rebuilt from the entries on every call; if two entries share an index, the later one
	 * replaces the earlier.
	 */
	public Map<Integer, DetailVO> getIndexMap() {
		Map<Integer, DetailVO> map = new HashMap<Integer, DetailVO>();
		for (DetailVO vo : details) {
			map.put(vo.getDetailindex(), vo);
		}
		return map;
	}

	@Override
	public void bodyRowChange(BillEditEvent event) {
	}

	@Override
	public void selectionChanged(BillTableSelectionEvent event) {
		// 选中末行时追加空行
		if(getBodyTable().getTable().getSelectedRow()==getBodyTable().getTable().getRowCount()-1){
			getBodyTable().getTableModel().addLine();
		}
		
	};

	public String getM_pk_glorgbook() {
		return m_pk_glorgbook;
	}

	public DetailVO[] getDetails() {
		return details;
	}

	public boolean isLinkQueryFlag() {
		return isLinkQueryFlag;
	}

	public void setLinkQueryFlag(boolean isLinkQueryFlag) {
		this.isLinkQueryFlag = isLinkQueryFlag;
	}

	@Override
	public boolean beforeEdit(BillEditEvent e) {
		if(e.getKey().equals("mainitem")){
				// The value in column 9 is used as the item key; without one the cell opens as it
				// is.
				Object id = getBodyTable().getTableModel().getValueAt(e.getRow(), 9);
				if(id==null){
					return true;
				}
				if(id instanceof DefaultConstEnum){
					id = ((DefaultConstEnum)id).getValue();
				}
				// The name is taken from the column 4 renderer's text; if that is empty it is
				// fetched by key through IUAPQueryBS, and a lookup failure is rethrown as a
				// RuntimeException.
				DiffAnalyzeTableCellRenderer cell = (DiffAnalyzeTableCellRenderer) getBodyTable().getTable().getCellRenderer(e.getRow(), 4);
				String name = cell.getText();
				if(name==null||name.equals("")){
					IUAPQueryBS diff;
					diff = (IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class);
					try {
						DiffanalysisVO vo = (DiffanalysisVO) diff.retrieveByPK(DiffanalysisVO.class, id.toString());
						if(vo!=null){
							name = vo.getVname();
						}
					} catch (BusinessException e1) {
							throw new RuntimeException("查询差异项出错！"+e1.getMessage());
					}
				}
				DefaultConstEnum value = new DefaultConstEnum(id, name);
				getBodyTable().getTableModel().setValueAt(value,e.getRow(), e.getKey());
		}
		return true;
	};

}
