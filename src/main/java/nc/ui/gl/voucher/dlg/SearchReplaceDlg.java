/*
 * Finds, and optionally replaces, text in one column of the detail rows of the voucher held by the
 * SearchReplaceModel's master VoucherModel. Hits are shown by selecting rows in the voucher card's
 * table. convertToVoucherKey maps the scope combo's label to a VoucherModel key, and each action
 * reads the search text, scope and row count afresh when its button is pressed. The two Next
 * actions share searchRow, so a search-next followed by a replace-next continues from the same
 * position. For the subject code or name scopes, a replacement looks up an account subject and
 * writes three keys instead of editing text.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import nc.bs.framework.common.NCLocator;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.ui.gl.uicfg.voucher.VoucherTable;
import nc.ui.gl.voucher.opmodels.SearchReplaceModel;
import nc.ui.gl.vouchercard.VoucherModel;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

@SuppressWarnings("all")
public class SearchReplaceDlg extends UIDialog {

	private static final long serialVersionUID = 1L;
	private UIPanel uiPanelContent = null;
	private UIPanel uiPanelReplace = null;
	private UILabel uiLabelSearch = null;
	private UITextField uiSearch = null;
	private UILabel uiLabelReplace = null;
	private UITextField uiReplace = null;
	private UILabel uiLabelscope = null;
	private UIComboBox uiScope = null;
	private UIButton b_replaceAll = null;
	private UIButton b_replaceNext = null;
	private UIButton b_searchAll = null;
	private UIButton b_searchNext = null;
	private SearchReplaceModel model;
	/**
	 * Index of the last row found by searchNext or replaceNext. A value of -1 means the next scan
	 * starts at row 0.
	 */
	private int searchRow = -1;
	/**
	 * One listener serves all four buttons and dispatches on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * SearchReplaceDlg 构造子。
	 * 
	 * @param model
	 */
	public SearchReplaceDlg(Container parent, SearchReplaceModel model) {
		super(parent);
		this.model = model;
		initialize();
	}

	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A BusinessException from a subject lookup ends the replace and its message is shown.
			// Rows changed before it keep their new values.
			if (e.getSource() == SearchReplaceDlg.this.getB_replaceAll()) {
				try {
					SearchReplaceDlg.this.replaceAll(e);
				} catch (BusinessException e1) {
					MessageDialog.showErrorDlg(SearchReplaceDlg.this, SearchReplaceDlg.this.getTitle(),
							e1.getMessage());
				}
			} else if (e.getSource() == SearchReplaceDlg.this.getB_replaceNext()) {
				try {
					SearchReplaceDlg.this.replaceNext(e);
				} catch (BusinessException e1) {
					MessageDialog.showErrorDlg(SearchReplaceDlg.this, SearchReplaceDlg.this.getTitle(),
							e1.getMessage());
				}
			} else if (e.getSource() == SearchReplaceDlg.this.getB_searchAll()) {
				SearchReplaceDlg.this.searchAll(e);
			} else if (e.getSource() == SearchReplaceDlg.this.getB_searchNext()) {
				SearchReplaceDlg.this.searchNext(e);
			}
		}
	}

	/**
	 * Scans every detail row. For each row whose scoped text contains the search string, it
	 * applies the replacement and adds the row to the selection. An empty search string matches
	 * nothing and leaves only a cleared selection.
	 */
	private void replaceAll(ActionEvent e) throws BusinessException {
		String searchString = getUiSearch().getText();
		String replaceString = getUiReplace().getText();
		String itemvalue = (String) getUiScope().getSelectdItemValue();
		int key = convertToVoucherKey(itemvalue);
		VoucherModel voumodel = (VoucherModel) model.getMasterModel();
		VoucherUI ui = (VoucherUI) model.getMasterModel().getUI();
		VoucherTable table = (VoucherTable) ui.getTablePane().getUITablePane().getTable();
		int size = voumodel.getDetail().size();
		if (size < 1) {
			return;
		}
		// Cleared first so that the selection built below reflects only this run's matches.
		table.clearSelection();
		for (int row = 0; row < size; row++) {
			// For the amount scope the key is chosen per row. If the value under 116 is non-null
			// and nonzero, key 114 is read; otherwise key 118 is read. For example, a row whose
			// 116 value is zero is matched and replaced against 118.
			if (itemvalue.equals("原币金额")) {
				UFDouble dlocal = (UFDouble) voumodel.getValue(row, 116);
				if (dlocal != null && dlocal.compareTo(UFDouble.ZERO_DBL) != 0) {
					key = 114;
				} else {
					key = 118;
				}
			}
			Object obj = voumodel.getValue(row, key);
			if (obj != null) {
				String realStr = null;
				// Amounts are matched on their toString text, so a numeric value is searched as a
				// substring like any string.
				if (obj instanceof UFDouble) {
					realStr = ((UFDouble) obj).toString();
				} else {
					realStr = (String) obj;
				}
				// contains("") is true for every string, so without the empty check a blank search
				// would match every row.
				if (!"".equals(searchString) && realStr.contains(searchString)) {
					// The account book key limits both subject lookups below to the voucher's own
					// book.
					String pk_glorgbook = voumodel.getVoucherVO().getPk_glorgbook();
					IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator
							.getInstance().lookup(IAccsubjBusiQueryForeign.class);
					if (itemvalue.equals("科目编码")) {
						// The replacement text is taken as a whole subject code. If a subject is
						// found, its code, name and key 103 value are written together. If none is
						// found, the row is left unchanged but is still selected.
						AccsubjVO subjvo = foreign.findByCodeAndCorp(replaceString, pk_glorgbook);
						if (subjvo != null) {
							voumodel.setValue(row, 301, subjvo.getSubjcode());
							voumodel.setValue(row, 302, subjvo.getSubjname());
							voumodel.setValue(row, 103,
									subjvo.getPk_accsubj());
						}
					} else if (itemvalue.equals("科目名称")) {
						// Looks up subjects whose name equals the replacement text exactly. Single
						// quotes are doubled so the name stays inside its quoted literal. When
						// several subjects match, the first one returned is used.
						AccsubjVO[] subjvo = foreign.findAccSubjVOsByWhereClauseWithSub(" acc.pk_glorgbook = '"
								+ pk_glorgbook + "' and acc.subjname = '" + replaceString.replace("'", "''") + "' ");
						if (subjvo != null && subjvo.length > 0) {
							voumodel.setValue(row, 301, subjvo[0].getSubjcode());
							voumodel.setValue(row, 302, subjvo[0].getSubjname());
							voumodel.setValue(row, 103,
									subjvo[0].getPk_accsubj());
						}
					} else {
						// Every occurrence within the cell is replaced; for example, search "ab"
						// with replace "x" turns "abcab" into "xcx". For an amount, the edited
						// text is written back as a String.
						realStr = realStr.replace(searchString, replaceString);
						voumodel.setValue(row, key, realStr);
					}
					table.addRowSelectionInterval(row, row);
				}
			}
		}
	}

	/**
	 * Finds the first match after searchRow, replaces it as replaceAll does, and selects only that
	 * row. Each press handles at most one row, because every branch breaks after the first match.
	 */
	private void replaceNext(ActionEvent e) throws BusinessException {
		String searchString = getUiSearch().getText();
		String replaceString = getUiReplace().getText();
		String itemvalue = (String) getUiScope().getSelectdItemValue();
		int key = convertToVoucherKey(itemvalue);
		VoucherModel voumodel = (VoucherModel) model.getMasterModel();
		VoucherUI ui = (VoucherUI) model.getMasterModel().getUI();
		VoucherTable table = (VoucherTable) ui.getTablePane().getUITablePane().getTable();
		int size = voumodel.getDetail().size();
		if (size < 1) {
			return;
		}
		// Wrap-around: when the previous hit was the last row, the scan restarts at row 0. For
		// example, with 5 rows and searchRow 4, searchRow becomes -1 and row 0 is checked first.
		if (searchRow >= (size - 1)) {
			searchRow = -1;
		}
		boolean isSearched = false;
		for (int row = searchRow + 1; row < size; row++) {
			if (itemvalue.equals("原币金额")) {
				UFDouble dlocal = (UFDouble) voumodel.getValue(row, 116);
				if (dlocal != null && dlocal.compareTo(UFDouble.ZERO_DBL) != 0) {
					key = 114;
				} else {
					key = 118;
				}
			}
			Object obj = voumodel.getValue(row, key);
			if (obj != null) {
				String realStr = null;
				if (obj instanceof UFDouble) {
					realStr = ((UFDouble) obj).toString();
				} else {
					realStr = (String) obj;
				}
				if (!"".equals(searchString) && realStr.contains(searchString)) {
					// Set before the lookup, so the next press resumes after this row even if the
					// lookup throws.
					searchRow = row;
					isSearched = true;
					String pk_glorgbook = voumodel.getVoucherVO().getPk_glorgbook();
					IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator
							.getInstance().lookup(IAccsubjBusiQueryForeign.class);
					if (itemvalue.equals("科目编码")) {
						AccsubjVO subjvo = foreign.findByCodeAndCorp(replaceString, pk_glorgbook);
						if (subjvo != null) {
							voumodel.setValue(row, 301, subjvo.getSubjcode());
							voumodel.setValue(row, 302, subjvo.getSubjname());
							voumodel.setValue(row, 103,
									subjvo.getPk_accsubj());
						}
						break;
					} else if (itemvalue.equals("科目名称")) {
						AccsubjVO[] subjvo = foreign.findAccSubjVOsByWhereClauseWithSub(" acc.pk_glorgbook = '"
								+ pk_glorgbook + "' and acc.subjname = '" + replaceString.replace("'", "''") + "' ");
						if (subjvo != null && subjvo.length > 0) {
							voumodel.setValue(row, 301, subjvo[0].getSubjcode());
							voumodel.setValue(row, 302, subjvo[0].getSubjname());
							voumodel.setValue(row, 103,
									subjvo[0].getPk_accsubj());
						}
						break;
					} else {
						realStr = realStr.replace(searchString, replaceString);
						voumodel.setValue(row, key, realStr);
						break;
					}
				}
			}
		}
		// If nothing further matches, the selection is cleared and searchRow is reset, so the
		// following press scans from the top. Rows before the start position are not checked in
		// the same pass.
		if (isSearched) {
			table.setRowSelectionInterval(searchRow, searchRow);
		} else {
			table.clearSelection();
			searchRow = -1;
		}
	}

	/**
	 * Selects every row whose scoped value contains the search text, choosing keys per row as
	 * replaceAll does. It changes no data and leaves searchRow untouched.
	 */
	private void searchAll(ActionEvent e) {
		String searchString = getUiSearch().getText();
		String itemvalue = (String) getUiScope().getSelectdItemValue();
		int key = convertToVoucherKey(itemvalue);
		VoucherModel voumodel = (VoucherModel) model.getMasterModel();
		VoucherUI ui = (VoucherUI) model.getMasterModel().getUI();
		VoucherTable table = (VoucherTable) ui.getTablePane().getUITablePane().getTable();
		int size = voumodel.getDetail().size();
		if (size < 1) {
			return;
		}
		table.clearSelection();
		for (int row = 0; row < size; row++) {
			if (itemvalue.equals("原币金额")) {
				UFDouble dlocal = (UFDouble) voumodel.getValue(row, 116);
				if (dlocal != null && dlocal.compareTo(UFDouble.ZERO_DBL) != 0) {
					key = 114;
				} else {
					key = 118;
				}
			}
			Object obj = voumodel.getValue(row, key);
			if (obj != null) {
				String realStr = null;
				if (obj instanceof UFDouble) {
					realStr = ((UFDouble) obj).toString();
				} else {
					realStr = (String) obj;
				}
				if (!"".equals(searchString) && realStr.contains(searchString)) {
					table.addRowSelectionInterval(row, row);
				}
			}
		}
	}

	/**
	 * Moves the selection to the next matching row after searchRow, using the same wrap and reset
	 * rules as replaceNext, without editing anything.
	 */
	private void searchNext(ActionEvent e) {
		String searchString = getUiSearch().getText();
		String itemvalue = (String) getUiScope().getSelectdItemValue();
		int key = convertToVoucherKey(itemvalue);
		VoucherModel voumodel = (VoucherModel) model.getMasterModel();
		VoucherUI ui = (VoucherUI) model.getMasterModel().getUI();
		VoucherTable table = (VoucherTable) ui.getTablePane().getUITablePane().getTable();
		int size = voumodel.getDetail().size();
		if (size < 1) {
			return;
		}
		if (searchRow >= (size - 1)) {
			searchRow = -1;
		}
		boolean isSearched = false;
		for (int row = searchRow + 1; row < size; row++) {
			if (itemvalue.equals("原币金额")) {
				UFDouble dlocal = (UFDouble) voumodel.getValue(row, 116);
				if (dlocal != null && dlocal.compareTo(UFDouble.ZERO_DBL) != 0) {
					key = 114;
				} else {
					key = 118;
				}
			}
			Object obj = voumodel.getValue(row, key);
			if (obj != null) {
				String realStr = null;
				if (obj instanceof UFDouble) {
					realStr = ((UFDouble) obj).toString();
				} else {
					realStr = (String) obj;
				}
				if (!"".equals(searchString) && realStr.contains(searchString)) {
					searchRow = row;
					isSearched = true;
					break;
				}
			}
		}
		if (isSearched) {
			table.setRowSelectionInterval(searchRow, searchRow);
		} else {
			table.clearSelection();
			searchRow = -1;
		}
	}

	/**
	 * 将范围选中的类型转换为保存在VoucherModel数组中的键值
	 * 
	 * @param itemvalue
	 * @return
	 */
	private int convertToVoucherKey(String itemvalue) {
		// Maps the scope labels offered by getUiScope to VoucherModel keys, so the strings must
		// match the combo items exactly. The amount label's 114 is only a starting value, since
		// callers pick 114 or 118 per row. An unknown label gives -1.
		switch (itemvalue) {
		case "摘要":
			return 109;
		case "科目编码":
			return 301;
		case "科目名称":
			return 302;
		case "原币金额":
			return 114;
		case "本币借方金额":
			return 116;
		case "本币贷方金额":
			return 120;
		}
		return -1;
	}

	/**
	 * [初始化窗口]
	 */
	private void initialize() {
		this.setName("searchReplace");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());
		// This size is provisional. getUiPanelReplace, called just below, resizes the dialog from
		// its contents.
		setSize(350, 250);
		setLayout(new BorderLayout());
		add(getUiPanelReplace(), BorderLayout.CENTER);
		// The four buttons go into the standard bottom panel in this order.
		JPanel btnPane = DlgComponentUtil.getDlgBottomPanel(new UIPanel(), new JButton[] {
				getB_replaceAll(), getB_replaceNext(), getB_searchAll(), getB_searchNext() });
		add(btnPane, BorderLayout.SOUTH);
		setTitle("查找和替换");
	}

	private UIButton getB_replaceAll() {
		// Buttons are created on first access and all report to ivjEventHandler. The handler
		// compares the event source against these same getters, so each getter must keep returning
		// one instance.
		if (b_replaceAll == null) {
			b_replaceAll = new UIButton();
			b_replaceAll.setName("b_replaceAll");
			b_replaceAll.setText("替换全部");
			b_replaceAll.addActionListener(ivjEventHandler);
			b_replaceAll.setDefaultSize();
		}
		return b_replaceAll;
	}

	private UIButton getB_replaceNext() {
		if (b_replaceNext == null) {
			b_replaceNext = new UIButton();
			b_replaceNext.setName("b_replaceNext");
			b_replaceNext.setText("替换下一个");
			b_replaceNext.addActionListener(ivjEventHandler);
			b_replaceNext.setDefaultSize();
		}
		return b_replaceNext;
	}

	private UIButton getB_searchAll() {
		if (b_searchAll == null) {
			b_searchAll = new UIButton();
			b_searchAll.setName("b_searchAll");
			b_searchAll.setText("查找全部");
			b_searchAll.addActionListener(ivjEventHandler);
			b_searchAll.setDefaultSize();
		}
		return b_searchAll;
	}

	private UIButton getB_searchNext() {
		if (b_searchNext == null) {
			b_searchNext = new UIButton();
			b_searchNext.setName("b_searchNext");
			b_searchNext.setText("查找下一个");
			b_searchNext.addActionListener(ivjEventHandler);
			b_searchNext.setDefaultSize();
		}
		return b_searchNext;
	}

	private UILabel getUiLabelSearch() {
		if (uiLabelSearch == null) {
			uiLabelSearch = new UILabel();
			uiLabelSearch.setText("查找内容:");
			uiLabelSearch.setName("uiLabelSearch");
			uiLabelSearch.setBoundsAutoSize(StyleParams.getEmptyX(), StyleParams.getEmptyY());
		}
		return uiLabelSearch;

	}

	private UILabel getUiLabelReplace() {
		if (uiLabelReplace == null) {
			uiLabelReplace = new UILabel();
			uiLabelReplace.setText("替换内容:");
			uiLabelReplace.setName("uiLabelReplace");
			// Labels stack downward: each is placed below the previous one at the same x, starting
			// from the search label.
			uiLabelReplace.setBoundsAutoSize(getUiLabelSearch().getX(),
					StyleParams.getYByBefore(getUiLabelSearch()));

		}
		return uiLabelReplace;
	}

	private UILabel getUiLabelscope() {
		if (uiLabelscope == null) {
			uiLabelscope = new UILabel();
			uiLabelscope.setText("范围:");
			uiLabelscope.setName("uiLabelscope");
			uiLabelscope.setBoundsAutoSize(getUiLabelReplace().getX(),
					StyleParams.getYByBefore(getUiLabelReplace()));

		}
		return uiLabelscope;
	}

	private UIComboBox getUiScope() {
		if (uiScope == null) {
			uiScope = new UIComboBox();
			// The combo sits under the replace field. Its items are the labels that
			// convertToVoucherKey recognizes.
			uiScope.setBoundsDefaultSize(getUiReplace().getX(),
					StyleParams.getYByBefore(getUiReplace()));
			String[] items = { "摘要", "科目编码", "科目名称", "原币金额", "本币借方金额", "本币贷方金额" };
			uiScope.addItems(items);
		}
		return uiScope;
	}

	private UITextField getUiReplace() {
		if (uiReplace == null) {
			uiReplace = new UITextField();
			uiReplace.setBoundsDefaultSize(getUiSearch().getX(),
					StyleParams.getYByBefore(getUiSearch()));
			uiReplace.setText("");
		}
		return uiReplace;
	}

	private UITextField getUiSearch() {
		if (uiSearch == null) {
			uiSearch = new UITextField();
			// The search field sits to the right of its label. The replace field and the combo are
			// placed under it, so this field anchors the input column.
			uiSearch.setBoundsDefaultSize(StyleParams.getXByBefore(getUiLabelSearch(), 0),
					getUiLabelSearch().getY());
			uiSearch.setText("");
		}
		return uiSearch;
	}

	private UIPanel getUIDialogContentPane() {
		if (uiPanelContent == null) {
			uiPanelContent = new UIPanel();
			uiPanelContent.setLayout(null);
			uiPanelContent.add(getUiPanelReplace());
		}
		return uiPanelContent;
	}

	private UIPanel getUiPanelReplace() {
		if (uiPanelReplace == null) {
			uiPanelReplace = new UIPanel();
			uiPanelReplace.setLayout(null);
			// The panel uses absolute layout, so its size is computed. Width is label plus field
			// plus one spacing; height is three label rows plus two vertical gaps.
			int w = getUiLabelSearch().getPreferredSize().width
					+ getUiSearch().getPreferredSize().width + StyleParams.getSpace();
			int h = getUiLabelSearch().getPreferredSize().height * 3 + StyleParams.getSpaceY()
					* 2;
			uiPanelReplace.setSize(w, h);
			uiPanelReplace.add(getUiLabelSearch());
			uiPanelReplace.add(getUiSearch());
			uiPanelReplace.add(getUiLabelReplace());
			uiPanelReplace.add(getUiReplace());
			uiPanelReplace.add(getUiLabelscope());
			uiPanelReplace.add(getUiScope());
			int height = getDlgHeight(getUiScope());
			int width = getDlgWidth(getUiScope());
			// The dialog is widened if needed so that four buttons of the replace-next width, plus
			// two side margins, fit on one row.
			width = Math.max(width, getB_replaceNext().getPreferredSize().width * 4
					+ StyleParams.getEmptyX() * 2);
			this.setSize(width, height);
		}
		return uiPanelReplace;
	}
}
