/*
 * Implements one labelled field of a voucher form: a panel with a tag label on the west and, in
 * the center, either a read-only value label or an editor built on demand. An integer voucher key
 * set by setVoucherKey picks the tag caption and styling, the editor type createEditor builds, and
 * how setValue turns a value into text. setEditable, setCellEditing and startEditing swap the
 * label and the editor, and stored state (value, account book key, flags) is pushed back into
 * whichever is shown. Editor events go through the inner EventAdaptor to registered listeners
 * unless the refreshing flag is set. setVoucherKey should run before the other calls, since most
 * branches switch on the key.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.gl.datacache.CashFlowDataCache;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.gl.uicfg.IUICell;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.uicfg.ValueChangeListener;
import nc.ui.gl.uicfg.ValueChangeSupport;
import nc.ui.gl.voucher.dlg.Diamonds;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.FocusUtils;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.para.SysInitBO_Client;
import nc.ui.pub.style.Style;
import nc.ui.trade.business.HYPubBO_Client;
import nc.uif.pub.exception.UifException;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

/**
 * Serves as an IUICell whose behaviour is driven almost entirely by the voucher key; the key's
 * value decides which casts in the event, editing and value code are valid, so the editor type and
 * the key must stay consistent.
 */
public class VoucherCell extends UIPanel implements IUICell {

	/**
	 * Tag label placed at BorderLayout.WEST by initialize and created lazily by getLTag. Its text
	 * matters beyond display: setVoucherKey only assigns a default caption while this text is
	 * blank.
	 */
	private UILabel m_LTag = null;

	/**
	 * Read-only display in the center while not editing; setValue always writes formatted text
	 * into it. For keys 12, 14 and 15 createEditor returns this same label, so showing the
	 * "editor" leaves the label in place.
	 */
	private UILabel m_LValue = null;

	/**
	 * Null until createEditor or setEditor runs; after that the same component is reused and only
	 * moved in and out of the panel, so its listeners are attached once.
	 */
	private Component m_editor = null;

	/**
	 * Null until setVoucherKey runs; getVoucherKey reports -1 in that case, which no switch branch
	 * matches.
	 */
	Integer m_voucherkey = null;

	/**
	 * Set only by setEditable. startEditing, setCellEditing, grabFocus and requestFocus do nothing
	 * with the editor while it is false.
	 */
	boolean m_isEditable = false;

	/**
	 * True between startEditing and stopEditing. setPk_glorgbook reads it to decide whether to
	 * just store a new book key or also reconfigure the live editor.
	 */
	boolean m_isEditing = false;

	/**
	 * While true, fireValueChange drops every event. It is raised around refreshByPk_orgbook so
	 * that reloading the voucher type combo's items does not report a spurious selection to
	 * listeners, and can also be set from outside through setRefreshing.
	 */
	boolean m_isRefreshing = false;

	/**
	 * Last value handed to setValue. startEditing and setCellEditing replay it into a freshly
	 * shown editor; setValue resets it to null when the voucher type combo rejects a primary key.
	 */
	Object m_value = null;

	/**
	 * Account book key used to reload the voucher type combo, read the GL097 parameter, and
	 * resolve user names, check styles, free item definitions, corp and currency digits in
	 * setValue.
	 */
	private String m_pk_orgbook = null;

	/**
	 * Holds the registered ValueChangeListeners and dispatches every event that fireValueChange
	 * lets through, with this cell as the event source.
	 */
	ValueChangeSupport listeners = new ValueChangeSupport(this);

	/**
	 * A single adaptor instance shared by all editors: createEditor registers it on each component
	 * it builds, and setEditor attaches it by reflection.
	 */
	EventAdaptor eventlistener = new EventAdaptor();

	/**
	 * Converts Swing and NC bean events from the editor into ValueChangeEvents. Each handler reads
	 * the component through getEditor and casts it according to the voucher key, not the event
	 * source, so it assumes the event came from the current editor.
	 */
	class EventAdaptor implements ValueChangedListener, ItemListener,
			DocumentListener, FocusListener, PropertyChangeListener {

		/**
		 * Text fields register this as a document listener, but all three document callbacks are
		 * empty; typed text is reported only on focus loss or by stopEditing.
		 */
		public void changedUpdate(DocumentEvent e) {

		}

		public void insertUpdate(DocumentEvent e) {

		}

		/**
		 * Reports checkbox and combo box item changes. The checkbox cases pick the encoding of the
		 * reported value by comparing the box's current caption with a localized resource string,
		 * so the caption set by setValue decides what a click sends.
		 */
		public void itemStateChanged(ItemEvent e) {
			switch (getVoucherKey().intValue()) {
			// Key 11 reports the primary key of the voucher type now selected in the combo, not
			// its display text.
			case 11:
				fireValueChange(new ValueChangeEvent(VoucherCell.this,
						0, getVoucherKey(), null,
						((VoucherTypeComboBox) getEditor()).getSelectedPk()));
				break;
			case 510:
				if (((UICheckBox) getEditor())
						.getText()
						.equals(
								NCLangRes
										.getInstance()
										.getStrByID("20021005", "UPP20021005-000754"))) {
					// Key 510 reports the checked state as a UFBoolean, only while the box shows
					// the matching resource caption.
					fireValueChange(new ValueChangeEvent(VoucherCell.this,
							0, getVoucherKey(),
							null,
							((UICheckBox) getEditor()).isSelected() ? new UFBoolean(
									true) : new UFBoolean(false)));
				}
			case 32:
				// Key 32 encodes the state as an Integer: with caption 317 checked sends 3, with
				// caption 318 checked sends 1, and unchecked sends 0 either way. For example,
				// after setValue(0) the caption is 317, so ticking the box reports 3; after
				// setValue(1) the caption is 318 and unticking reports 0. Other captions set by
				// setValue (such as 319 or 320) report nothing.
				if (((UICheckBox) getEditor())
						.getText()
						.equals(
								NCLangRes
										.getInstance()
										.getStrByID("20021005", "UPP20021005-000317"))) {
					fireValueChange(new ValueChangeEvent(
							VoucherCell.this,
							0,
							getVoucherKey(),
							null,
							((UICheckBox) getEditor()).isSelected() ? new Integer(
									3)
									: new Integer(0)));
				} else if (((UICheckBox) getEditor())
						.getText()
						.equals(
								NCLangRes
										.getInstance()
										.getStrByID("20021005", "UPP20021005-000318"))) {
					fireValueChange(new ValueChangeEvent(
							VoucherCell.this,
							0,
							getVoucherKey(),
							null,
							((UICheckBox) getEditor()).isSelected() ? new Integer(
									1)
									: new Integer(0)));
				}
				break;
			case 401:
				// Key 401 reports only a UFBoolean for the checked state; the part after "@" that
				// setValue parses from its input is not sent back.
				if (((UICheckBox) getEditor())
						.getText()
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000320"))) {
					fireValueChange(new ValueChangeEvent(VoucherCell.this,
							0, getVoucherKey(),
							null,
							((UICheckBox) getEditor()).isSelected() ? new UFBoolean(
									true) : new UFBoolean(false)));
				}
				break;
			}

		}

		public void removeUpdate(DocumentEvent e) {

		}

		/**
		 * Fired by UIRefPane editors (keys 17, 18 and 55, and any editor given through setEditor
		 * that accepts the listener); it reports the reference PK, not the text shown in the
		 * field.
		 */
		public void valueChanged(ValueChangedEvent event) {
			fireValueChange(new ValueChangeEvent(VoucherCell.this,
					0, getVoucherKey(), null,
					((UIRefPane) getEditor()).getRefPK()));
		}

		/**
		 * Registered on the text fields of keys 16, 19 and 48 to 52. The text is read from the
		 * current editor, and only when the component losing focus is a text component, so focus
		 * loss of combos or checkboxes sends nothing here.
		 */
		public void focusLost(FocusEvent e) {
			if (e.getSource() instanceof JTextComponent) {

				fireValueChange(new ValueChangeEvent(VoucherCell.this,
						0, getVoucherKey(), null,
						((JTextComponent) getEditor()).getText()));
			}
		}

		public void focusGained(FocusEvent e) {

		}

		/**
		 * Registered only as the voucher type change listener of the key 11 combo; any other key
		 * falls through the switch and sends nothing.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			switch (getVoucherKey().intValue()) {
			case 11:
				fireValueChange(new ValueChangeEvent(VoucherCell.this,
						0, getVoucherKey(), null,
						((VoucherTypeComboBox) getEditor()).getSelectedPk()));
				break;
			}

		}
	}

	/**
	 * Lays out the empty tag and value labels but sets no key; setVoucherKey is still needed
	 * before editing or setting values, since with key -1 createEditor returns null and setValue
	 * falls to its default text branch.
	 */
	public VoucherCell() {
		super();
		initialize();
	}

	/**
	 * @param layout
	 */
	public VoucherCell(LayoutManager layout) {
		// Unlike the no-argument and key constructors this skips initialize, so the tag and value
		// labels are not added to the panel by this constructor.
		super(layout);
	}

	/**
	 * @param layout
	 * @param doubleBuffered
	 *            boolean
	 */
	public VoucherCell(LayoutManager layout, boolean doubleBuffered) {
		// Also skips initialize, so the labels are created lazily by their getters but not placed
		// in the layout.
		super(layout, doubleBuffered);

	}

	/**
	 * Builds the layout, applies the key and then sizes the tag to its caption so the caption is
	 * not clipped.
	 */
	public VoucherCell(Integer voucherKey) {
		super();
		initialize();
		setVoucherKey(voucherKey);
		// The text here is the caption setVoucherKey just assigned; it can be empty (key 2 leaves
		// it blank and hides the tag), which the null check below also covers.
		String stext = this.getLTag().getText();
		stext = stext == null ? "" : stext;
		this.getLTag().setFont(Style.getDefaultFont());
		FontMetrics fm = getFontMetrics(Style.getDefaultFont());
		char[] stextChr = stext.toCharArray();
		int width = 0;
		// Sums per-character advances of the default font; for a caption of 4 characters 12 pixels
		// wide each the loop gives 48, and the tag becomes 58 by 20 pixels with the padding added
		// below.
		for (int i = 0; i < stextChr.length; i++) {
			width += fm.charWidth(stextChr[i]);
		}
		// Adds 10 pixels of padding to the measured width and fixes the height at 20; later
		// setTagText calls do not recompute this size.
		this.getLTag().setPreferredSize(new Dimension(width + 10, 20));
	}

	/**
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public VoucherCell(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Delegates to the shared support object; adding the same listener twice is handled by that
	 * object, not here.
	 */
	public void addValueChangeListener(ValueChangeListener listener) {
		listeners.addValueChangeListener(listener);
	}

	/**
	 * 创建编辑器控件
	 * 
	 * @return java.awt.Component
	 */
	public Component createEditor() {
		// Builds the component that replaces the value label while editing. Keys 12, 14 and 15
		// return the value label itself, every other listed key gets a new component wired to the
		// shared adaptor, and any key not listed (including -1) yields null, which every caller
		// checks before swapping. Callers keep the result in m_editor, so this runs at most once
		// per cell through those paths.
		Component comp = null;
		switch (getVoucherKey().intValue()) {
		case 11:
			// The combo reports changes through the voucher type change listener, which the
			// adaptor receives as propertyChange.
			comp = new VoucherTypeComboBox();
			((VoucherTypeComboBox) comp).addVouchertypeChangeListener(eventlistener);
			break;
		case 12:
			comp = getLValue();
			break;
		case 13:


			UIRefPane tmpRefCorp = new UIRefPane();
			tmpRefCorp.setRefNodeName("公司目录");
			String tmp_pk_user = ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			String sAddWhere = "";
			sAddWhere = " and bd_corp.pk_corp in (SELECT distinct pk_corp FROM v_sm_userpower1 where v_sm_userpower1.fun_code ='2002100509'"
					+ "and v_sm_userpower1.userid='"
					+ tmp_pk_user
					+ "')";
			AbstractRefModel model = tmpRefCorp.getRefModel();
			tmpRefCorp.setRefModel(model);
			tmpRefCorp.addValueChangedListener(eventlistener);
			comp = tmpRefCorp;

			break;
		case 14:

			comp = getLValue();
			break;
		case 15:
			comp = getLValue();
			break;
		case 16:
			// Key 16: integer-only, right-aligned field limited to 8 characters; its value is
			// reported when it loses focus.
			comp = new UITextField();
			((UITextField) comp).setTextType("TextInt");
			((UITextField) comp).setDelStr("-");
			((UITextField) comp).setMaxLength(8);
			((UITextField) comp).setHorizontalAlignment(SwingConstants.RIGHT);
			((UITextField) comp).getDocument().addDocumentListener(
					eventlistener);
			comp.addFocusListener(eventlistener);
			break;
		case 17:
			// Key 17 uses a calendar reference. The bounds set here are overridden once
			// BorderLayout lays the panel out, since the editor is added to the center.
			UIRefPane tmpRefDate = new UIRefPane();
			tmpRefDate.setName("RefDate");
			tmpRefDate.setBounds(40, 1, 100, 22);
			tmpRefDate.setRefNodeName("日历");
			tmpRefDate.addValueChangedListener(eventlistener);
			comp = tmpRefDate;

			break;
		case 18:
			// Key 18 builds the same calendar reference as 17, but setValue, setCellEditing and
			// stopEditing treat only key 17 as a date, so key 18 goes through the generic setPK
			// path instead of setText.
			tmpRefDate = new UIRefPane();
			tmpRefDate.setName("RefDate");

			tmpRefDate.setBounds(40, 1, 100, 22);
			tmpRefDate.setRefNodeName("日历");
			tmpRefDate.addValueChangedListener(eventlistener);
			comp = tmpRefDate;
			break;
		case 19:
			// Key 19: same integer field as key 16 but limited to 5 characters.
			comp = new UITextField();
			((UITextField) comp).setTextType("TextInt");
			((UITextField) comp).setDelStr("-");
			((UITextField) comp).setMaxLength(5);
			((UITextField) comp).setHorizontalAlignment(SwingConstants.RIGHT);
			((UITextField) comp).getDocument().addDocumentListener(
					eventlistener);
			comp.addFocusListener(eventlistener);
			break;
		case 32:

			// The initial caption is resource 317, which itemStateChanged compares against, so a
			// fresh box reports 3 when ticked and 0 when cleared.
			comp = new UICheckBox(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000317"));

			((UICheckBox) comp).addItemListener(eventlistener);
			break;
		case 37:
			// Key 37 gets no focus listener, so its edits reach listeners only through stopEditing
			// while the field still has focus.
			comp = new UITextField();
			((UITextField) comp).setMaxLength(60);
			break;
		case 48:
			// Keys 48 to 52 build identical 60-character text fields reported on focus loss.
			comp = new UITextField();
			((UITextField) comp).setMaxLength(60);
			comp.addFocusListener(eventlistener);
			break;
		case 49:
			comp = new UITextField();
			((UITextField) comp).setMaxLength(60);
			comp.addFocusListener(eventlistener);
			break;
		case 50:

			comp = new UITextField();
			((UITextField) comp).setMaxLength(60);
			comp.addFocusListener(eventlistener);
			break;
		case 51:
			comp = new UITextField();

			((UITextField) comp).setMaxLength(60);
			comp.addFocusListener(eventlistener);
			break;
		case 52:

			comp = new UITextField();

			((UITextField) comp).setMaxLength(60);
			comp.addFocusListener(eventlistener);
			break;
		case 55:
			// Key 55 uses a multi-select tree reference over account books; setPk_glorgbook later
			// narrows the model's where part while editing.
			tmpRefCorp = new UIRefPane();
			GlbookorgTreeModel refmodel = new GlbookorgTreeModel();
			refmodel.setRefNodeName("账簿主体");
			refmodel.setFunc_code("20021005");

			tmpRefCorp.setTreeGridNodeMultiSelected(true);

			tmpRefCorp.setRefModel(refmodel);
			tmpRefCorp.addValueChangedListener(eventlistener);
			comp = tmpRefCorp;
			break;
		case 401:

			// Key 401 uses a checkbox whose caption is matched in itemStateChanged to report a
			// UFBoolean.
			comp = new UICheckBox(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UPP2002gl55-000320"));

			((UICheckBox) comp).addItemListener(eventlistener);
			break;
		case 510:

			comp = new UICheckBox(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000754"));
			((UICheckBox) comp).addItemListener(eventlistener);
			// Enabled at creation, but setValue always disables the key 510 box afterwards, so it
			// is only clickable until a value is set.
			comp.setEnabled(true);
		}
		// Runs for every result, including null and non-text components, which registerKey
		// ignores.
		registerKey(comp);// 注册快捷键
		return comp;
	}

	/**
	 * Rebinds Enter on text fields (directly, or the text field inside a UIRefPane) so that
	 * releasing Enter moves focus to the next component. Checkboxes, combos and labels get no
	 * binding.
	 */
	private void registerKey(Component c) {
		if (c != null) {
			UITextField textfield = null;
			if (c instanceof UIRefPane) {
				textfield = ((UIRefPane) c).getUITextField();
			}
			if (c instanceof UITextField) {
				textfield = (UITextField) c;
			}
			if (textfield != null) {
				// Uses the WHEN_FOCUSED map, so the binding applies only while the text field
				// itself owns the focus.
				InputMap map = textfield.getInputMap(WHEN_FOCUSED);
				ActionMap am = textfield.getActionMap();

				// 1, 移除回车按下时的原有绑定
				map.remove(KeyStroke.getKeyStroke(ShortCutKeyAction.VK_ENTER, 0, false));
				// 2, 回车释放时转移焦点
				map.put(KeyStroke.getKeyStroke(ShortCutKeyAction.VK_ENTER, 0, true),
						ShortCutKeyAction.KEY_FOCUS_TRANSFER);
				// 3, 挂上新的Action
				am.put(ShortCutKeyAction.KEY_FOCUS_TRANSFER,
						new ShortCutKeyAction(ShortCutKeyAction.VK_ENTER));

			}
		}
	}

	/**
	 * Action bound to a key in registerKey; the stored key code selects what it does, and only
	 * Enter is handled.
	 */
	private class ShortCutKeyAction extends AbstractAction {

		int keycode = -1;

		/**
		 * Same value as KeyEvent.VK_ENTER, so KeyStroke.getKeyStroke with it matches the Enter
		 * key.
		 */
		static final int VK_ENTER = 10;

		/**
		 * Action map key that links the input map entry for Enter release to this action.
		 */
		static final String KEY_FOCUS_TRANSFER = "transFocus";

		public ShortCutKeyAction(int keycode) {
			this.keycode = keycode;
		}

		/**
		 * The source is the text field that received the key; disabled fields ignore Enter, and
		 * key codes other than Enter do nothing.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JComponent) {
				JComponent c = (JComponent) e.getSource();
				if (c.isEnabled()) {
					switch (keycode) {
					case VK_ENTER:
						focusNextComponent(c);
						break;
					default:
					}
				}
			}

		}

		private void focusNextComponent(Component tmpComp) {
			// The field's parent is checked directly for a JTable, and for a reference editor the
			// field sits inside a UIRefPane whose parent is the table, hence the two-level check.
			// In those cases Enter is left to the table.
			Component parent = tmpComp.getParent();
			// 表格内的编辑器不做焦点转移
			if (parent instanceof javax.swing.JTable
					|| (parent instanceof nc.ui.pub.beans.UIRefPane && parent
							.getParent() instanceof javax.swing.JTable))
				return;
			FocusUtils.focusNextComponent(tmpComp);

		}
	}

	/**
	 * Public so outside code can also send events; any call made while the refreshing flag is set
	 * is dropped, not queued.
	 */
	public void fireValueChange(ValueChangeEvent evt) {
		if (m_isRefreshing)
			return;
		listeners.fireValueChange(evt);
	}

	/**
	 * @return the editor for the VoucherCell.
	 */
	public Component getEditor() {
		// May be null before an editor is created, and for keys 12, 14 and 15 it is the value
		// label.
		return m_editor;
	}

	/**
	 * @return the LTag for the VoucherCell.
	 */
	public UILabel getLTag() {
		// Created with empty text, which setVoucherKey treats as "no caption yet".
		if (m_LTag == null) {
			m_LTag = new UILabel();
			m_LTag.setText("");
		}

		return m_LTag;
	}

	/**
	 * @return the LValue for the VoucherCell.
	 */
	public UILabel getLValue() {
		// Created with empty text; every setValue branch that shows text writes here, even while
		// an editor is displayed instead.
		if (m_LValue == null) {
			m_LValue = new UILabel();
			m_LValue.setText("");
		}

		return m_LValue;
	}

	/**
	 * @return the TagBackground for the VoucherCell.
	 */
	public Color getTagBackground() {
		return getLTag().getBackground();
	}

	/**
	 * @return the TagForeground for the VoucherCell.
	 */
	public Color getTagForeground() {
		return getLTag().getForeground();
	}

	/**
	 * @return the TagSize for the VoucherCell.
	 */
	public Dimension getTagSize() {
		// Returns the preferred size, which the key constructor computed from the caption width.
		return getLTag().getPreferredSize();
	}

	/**
	 * @return the TagText for the VoucherCell.
	 */
	public String getTagText() {
		return getLTag().getText();
	}

	/**
	 * @return the VoucherKey for the VoucherCell.
	 */
	public Integer getVoucherKey() {
		// Returns -1 instead of null before a key is set, so callers can call intValue without a
		// null check; the null checks elsewhere on its result are therefore always true.
		return m_voucherkey == null ? new Integer(-1) : m_voucherkey;
	}

	/**
	 * 将焦点（Focus）定位在本单元上
	 */
	public void grabFocus() {
		// Focuses the editor component itself; unlike requestFocus it does not reach into a
		// UIRefPane's text field or select its text.
		if (isEditable() && getEditor() != null) {

			getEditor().requestFocusInWindow();
		}
	}

	/**
	 * Initializes the Bean.
	 */
	private void initialize() {
		// The tag stays in WEST for the cell's whole life; only the CENTER slot is swapped between
		// value label and editor.
		this.setLayout(new BorderLayout());
		this.add(getLTag(), BorderLayout.WEST);
		this.add(getLValue(), BorderLayout.CENTER);
	}

	/**
	 * 获取元素可编辑状态
	 * 
	 * @return boolean
	 */
	public boolean isEditable() {
		// Reflects only the last setEditable call, not whether an editor is actually shown.
		return m_isEditable;
	}

	/**
	 * 获取元素编辑状态
	 * 
	 * @return boolean
	 */
	public boolean isEditing() {
		// Can be true without an editor on screen, because startEditing sets it even when the cell
		// is not editable.
		return m_isEditing;
	}

	/**
	 * @return Returns the TagVisible for the VoucherCell.
	 */
	public boolean isTagVisible() {
		// Reads the tag's own visibility flag, which setTagVisible and key 2 change.
		return getLTag().isVisible();
	}

	public void removeValueChangeListener(ValueChangeListener listener) {
		// Delegates to the shared support object.
		listeners.removeValueChangeListener(listener);
	}

	/**
	 * Overrides the component method so focus goes to the editor instead of the panel, and does
	 * nothing when not editable or without an editor.
	 */
	public void requestFocus() {
		if (isEditable() && getEditor() != null) {
			// For reference editors the inner text field is focused and its text selected, so
			// typing replaces the current content.
			if (getEditor() instanceof UIRefPane) {
				((UIRefPane) getEditor()).getUITextField()
						.requestFocusInWindow();
				((UIRefPane) getEditor()).getUITextField().selectAll();
			} else {
				getEditor().requestFocusInWindow();
			}
		}
	}

	/**
	 * 设置背景色
	 * 
	 * @param c
	 *            java.awt.Color
	 */
	public void setBackground(Color c) {
		// Colors only visible parts; text components and combo box editors keep their own
		// background so input areas stay distinct, and the panel itself is colored last.
		if (getLTag().isVisible())
			getLTag().setBackground(c);
		if (getLValue().isVisible())
			getLValue().setBackground(c);
		if (getEditor() != null
				&& getEditor().isVisible()
				&& !(getEditor() instanceof javax.swing.text.JTextComponent)
				&& !(getEditor() instanceof javax.swing.JComboBox))
			getEditor().setBackground(c);

		super.setBackground(c);
	}

	/**
	 * Shows the editor loaded with the stored value when both the argument and the editable flag
	 * are true; otherwise puts the value label back. The editing flag ends up true only in the
	 * first case.
	 */
	public void setCellEditing(boolean editable) {
		// 从不可编辑状态，切换为可编辑
		if (editable && m_isEditable) {
			// Key 32 keeps its checkbox on screen; entering edit mode only enables it, and the
			// return skips the editing flag update at the end.
			if (getVoucherKey() != null
					&& getVoucherKey().intValue() == 32) {
				getEditor().setEnabled(editable);
				return;
			}
			// Creates the editor lazily and reuses it afterwards; a null result from createEditor
			// leaves the label in place.
			if (getEditor() == null)
				m_editor = createEditor();

			if (m_editor != null) {
				remove(getLValue());
				add(getEditor(), BorderLayout.CENTER);
			}
			if (editable && getEditor() != null) {
				switch (getVoucherKey().intValue()) {

				case 11:
					// Reloads the combo's voucher types when the book differs from the one it was
					// loaded for, with events suppressed so the reload's own selection changes are
					// not reported.
					if (m_pk_orgbook != null
							&& !m_pk_orgbook.equals(((VoucherTypeComboBox) getEditor())
									.getPk_orgbook())) {
						m_isRefreshing = true;
						((VoucherTypeComboBox) getEditor())
								.refreshByPk_orgbook(m_pk_orgbook);
						m_isRefreshing = false;
					}

					// With no stored value the first voucher type is selected and reported, so
					// listeners receive a default PK; for example, with three items loaded, index
					// 0 is selected and its PK is sent. An empty combo sends nothing.
					if (m_value == null) {
						if (((VoucherTypeComboBox) getEditor()).getItemCount() > 0) {
							((VoucherTypeComboBox) getEditor())
									.setSelectedIndex(0);
							fireValueChange(new ValueChangeEvent(
									this,
									0,
									new Integer(11),
									null,
									((VoucherTypeComboBox) getEditor())
											.getSelectedPk()));
						}
					} else {
						((VoucherTypeComboBox) getEditor())
								.setSelectedPk(m_value.toString().trim());
					}
					break;
				case 17:
					// The comparison uses String.equals against the stored Object, so any
					// non-String value (or null) makes the text be reset; null becomes an empty
					// string.
					if (!((UIRefPane) getEditor()).getUITextField().getText()
							.equals(m_value)) {
						((UIRefPane) getEditor())
								.setText(m_value == null ? "" : m_value
										.toString().trim());
					}
					break;
				default:
					// Reference editors get the stored value as PK; plain text fields get its
					// trimmed string form, only when it differs from what is shown.
					if (getEditor() instanceof UIRefPane) {
						((UIRefPane) getEditor()).setPK(m_value);
					} else if (getEditor() instanceof JTextField) {
						if (!((JTextField) getEditor()).getText().equals(m_value)) {
							((JTextField) getEditor())
									.setText(m_value == null ? "" : m_value
											.toString().trim());
							((JTextField) getEditor()).updateUI();
						}
					}
					break;
				}
			}

		} else {
			// Key 32 stays as is on the way out as well: the checkbox is neither removed nor
			// disabled here, and the editing flag is left unchanged.
			if (getVoucherKey() != null
					&& getVoucherKey().intValue() == 32) {
				return;
			}
			// Swaps the label back without rewriting its text; the label keeps whatever the last
			// setValue put there.
			if (getEditor() != null) {
				remove(getEditor());
			}
			add(getLValue(), BorderLayout.CENTER);
		}
		// Editing counts only when requested and permitted; a request while not editable ends up
		// clearing the flag.
		m_isEditing = editable && m_isEditable;
	}

	/**
	 * 设置元素编辑状态
	 * 
	 * @param editable
	 *            boolean
	 */
	public void setEditable(boolean editable) {
		// Records the flag, then decides which component to show. Keys 16 and 11 with a known book
		// are gated by the book parameter GL097: for example, editable true with GL097 true shows
		// the enabled editor, while GL097 false, a null result or a failed query shows the label.
		// Other keys, or these keys before a book is set, use the generic path below.
		m_isEditable = editable;
		if (getVoucherKey().intValue() == 16
				|| getVoucherKey().intValue() == 11) {
			if (m_pk_orgbook != null) {
				// 按账簿参数 GL097 决定是否可编辑
				Object o = null;
				try {
					// The last argument is the default the query is given; a BusinessException is
					// printed and leaves o null, which is then treated as "N".
					o = SysInitBO_Client
					.getParaByPk_GlOrgBook(
							"2", m_pk_orgbook, "GL097", new UFBoolean(false));
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				if (editable
						&& new UFBoolean(o == null ? "N" : o.toString())
								.booleanValue()) {
					if (getEditor() == null)
						m_editor = createEditor();
					if (getEditor() != null) {
						remove(getLValue());
						add(getEditor(), BorderLayout.CENTER);
						getEditor().setEnabled(editable);
					}
				} else {
					if (getEditor() != null)
						remove(getEditor());
					add(getLValue(), BorderLayout.CENTER);
				}
				// Returns so the generic show and hide logic below does not undo the GL097
				// decision.
				return;
			}
		}
		// 从不可编辑状态，切换为可编辑
		if (m_isEditable) {
			if (getVoucherKey().intValue() == 16
					|| getVoucherKey().intValue() == 11) {
				if (getEditor() == null)
					m_editor = createEditor();
			} else {
				if (getEditor() == null)
					m_editor = createEditor();
			}
			if (getEditor() != null) {
				remove(getLValue());
				add(getEditor(), BorderLayout.CENTER);
				getEditor().setEnabled(editable);
			}
		}

		// When not editable and an editor exists, the checkbox keys 32, 401 and 510 stay on screen
		// but disabled, while every other key switches back to the value label.
		if (!m_isEditable) {
			if (getEditor() != null && getEditor().isVisible()) {

				if (getVoucherKey().intValue() == 32
						|| getVoucherKey().intValue() == 401
						|| getVoucherKey().intValue() == 510) {
					getEditor().setEnabled(false);
					return;
				}
				remove(getEditor());
				add(getLValue(), BorderLayout.CENTER);
			}
		}
	}

	/**
	 * @param editor
	 *            set the editor for the VoucherCell.
	 */
	public void setEditor(Component editor) {
		// Installs a caller-supplied editor and, by reflection, attaches the shared adaptor if the
		// component has a public addValueChangedListener(ValueChangedListener) method; any
		// reflection failure is swallowed, so components without that method are accepted
		// silently. The component is not added to the panel here; callers such as setVoucherKey
		// for key 2 add it themselves.
		m_editor = editor;
		try {
			Method method = m_editor
					.getClass()
					.getMethod("addValueChangedListener",
							new Class[] { ValueChangedListener.class });
			method.invoke(m_editor, new Object[] { eventlistener });
		} catch (SecurityException e) {

		} catch (NoSuchMethodException e) {

		} catch (InvocationTargetException e) {

		} catch (IllegalAccessException e) {

		}

	}

	/**
	 * While not editing, only stores the key; setCellEditing and setValue apply it to the combo
	 * later. While editing, a null or unchanged key is ignored, otherwise the live editor is
	 * adjusted for the key before the new key is stored.
	 */
	public void setPk_glorgbook(String pk_orgbook) {
		if (!isEditing()) {
			m_pk_orgbook = pk_orgbook;
			return;
		}

		if (pk_orgbook == null)
			return;
		if (pk_orgbook.equals(m_pk_orgbook))
			return;
		switch (getVoucherKey().intValue()) {


		case 11:
			// Reloads the combo for the new book with events suppressed so listeners are not told
			// about the reload's selection changes.
			m_isRefreshing = true;
			((VoucherTypeComboBox) getEditor())
					.refreshByPk_orgbook(pk_orgbook);
			m_isRefreshing = false;
			break;
		case 16:
			((UITextField) getEditor()).setEditable(false);
			break;
		case 55:

			GlbookorgTreeModel model = (GlbookorgTreeModel) ((UIRefPane) getEditor()).getRefModel();
			// The book used for the filter comes from the client environment's current
			// "pk_glorgbook", not from the argument.
			String pk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			GlbookVO bookVO = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook);
			String pk_main_currtype = bookVO.getPk_main_currtype();
			String pk_accperiodscheme = bookVO.getPk_accperiodscheme();
			// 只能选主币和会计期间方案都相同的账簿
			StringBuffer strWherePart = new StringBuffer();
			strWherePart.append(model.getClassWherePart());
			strWherePart.append(" and bd_glbook.pk_main_currtype = '");
			strWherePart.append(pk_main_currtype);
			strWherePart.append("' and bd_glbook.pk_accperiodscheme = '");
			strWherePart.append(pk_accperiodscheme);
			strWherePart.append("'");

			// The narrowed condition is written back to the reference model and multi-select is
			// reapplied.
			model.setClassWherePart(strWherePart.toString());

			((UIRefPane) getEditor()).setTreeGridNodeMultiSelected(true);
			break;

		}

		// Reached only on the editing path, after the editor has been adjusted for the new key.
		m_pk_orgbook = pk_orgbook;
	}

	/**
	 * @param color
	 *            set the TagBackground for the VoucherCell.
	 */
	public void setTagBackground(Color color) {
		// Sets the tag's background directly, regardless of its visibility, unlike setBackground.
		getLTag().setBackground(color);

	}

	/**
	 * @param color
	 *            set the TagForeground for the VoucherCell.
	 */
	public void setTagForeground(Color color) {
		// Key-specific styling in setVoucherKey may also set this color, so the later call wins.
		getLTag().setForeground(color);
	}

	/**
	 * @param size
	 *            set the TagSize for the VoucherCell.
	 */
	public void setTagSize(Dimension size) {
		// Overrides the size the key constructor computed from the caption.
		getLTag().setPreferredSize(size);

	}

	/**
	 * @param text
	 *            set the TagText for the VoucherCell.
	 */
	public void setTagText(String text) {
		// Calling this with non-blank text before setVoucherKey keeps that text, because
		// setVoucherKey only fills in a caption while the tag is blank; the tag size is not
		// recomputed.
		getLTag().setText(text);

	}

	/**
	 * @param visible
	 *            set the TagVisible for the VoucherCell.
	 */
	public void setTagVisible(boolean visible) {
		// Hiding the tag also makes setBackground skip it.
		getLTag().setVisible(visible);

	}

	/**
	 * 设置值
	 */
	public void setValue(Object value) {
		// Works in two phases: if an editor exists it is loaded with the value, then the value
		// label is always refreshed by a key-specific switch. Some keys cast the value, so its
		// runtime type must suit the key.
		m_value = value;
		// isVisible is the component's own flag, true by default, so an editor created earlier is
		// still updated here after it has been swapped out for the label.
		if (getEditor() != null && getEditor().isVisible()) {
			switch (getVoucherKey().intValue()) {
			case 11:
				// Same reload as in setCellEditing: the combo is refreshed for the stored book
				// with events suppressed whenever its loaded book differs.
				if (m_pk_orgbook != null
						&& !m_pk_orgbook.equals(((VoucherTypeComboBox) getEditor())
								.getPk_orgbook())) {
					m_isRefreshing = true;
					((VoucherTypeComboBox) getEditor())
							.refreshByPk_orgbook(m_pk_orgbook);
					m_isRefreshing = false;

				}
				// A null value selects and reports the first voucher type if there is one, so
				// listeners receive a concrete PK.
				if (value == null) {
					if (((VoucherTypeComboBox) getEditor()).getItemCount() > 0) {
						((VoucherTypeComboBox) getEditor()).setSelectedIndex(0);
						fireValueChange(new ValueChangeEvent(
								this,
								0,
								new Integer(11),
								null,
								((VoucherTypeComboBox) getEditor())
										.getSelectedPk()));
					}
				} else {

					// The PK is only pushed while the combo is editable; if it is rejected the
					// stored value is cleared before rethrowing, so a later startEditing does not
					// replay the bad PK, and the label update below is skipped.
					try {
						if (((VoucherTypeComboBox) getEditor()).isEditable())
							((VoucherTypeComboBox) getEditor())
									.setSelectedPk(value.toString().trim());
					} catch (GlBusinessException ex) {
						m_value = null;
						throw ex;
					}

				}
				break;
			case 17:
				// For the date reference the text is compared with the raw value; a non-String
				// value never equals and is rewritten, null becomes an empty string.
				if (!((UIRefPane) getEditor()).getUITextField().getText()
						.equals(value)) {
					((UIRefPane) getEditor()).setText(value == null ? ""
							: value.toString().trim());
				}
				break;
			default:
				// Other editors: reference panes take the value as PK, text fields take its
				// trimmed string when it differs; other component types are left alone.
				if (getEditor() instanceof UIRefPane) {
					((UIRefPane) getEditor()).setPK(value);
				} else if (getEditor() instanceof JTextField) {
					if (!((JTextField) getEditor()).getText().equals(value)) {
						((JTextField) getEditor())
								.setText(value == null ? "" : value.toString()
										.trim());
						((JTextField) getEditor()).updateUI();
					}

				}
				break;

			}

		}
		// Refreshes the read-only label from the value; each branch resolves a display text for
		// one key or group of keys.
		switch (getVoucherKey().intValue()) {
		case 1:
			// Key 1 shows only String values; anything else, including null, clears the label.
			if (value instanceof String) {
				getLValue().setText(value.toString().trim());
			} else {
				getLValue().setText("");
			}
			break;
		case 11:
			// Key 11 resolves the voucher type name from DbUICache; if that returns null it asks
			// the cache once more, then the basic data accessor with the fixed id, then the same
			// accessor with the extra "0001" argument, and shows an empty string if all fail. A
			// null value leaves the label untouched.
			if (value != null) {
				String str = "";
				String name = DbUICache.getInstance().getVTNameBypk(
						value.toString());
				if (name == null) {
					str = DbUICache.getInstance().getVTNameBypk(
							value.toString());
					// 缓存中取不到时从基础档案中查找
					if (str == null) {
						BddataVO data = AccessorManager.getAccessor(
								"00010000000000000035").getDocByPk(
								value.toString());
						if (null == data) {
							data = AccessorManager.getAccessor(
									"00010000000000000035", "0001")
									.getDocByPk(value.toString());
						}
						str = data == null ? "" : data.getName();
					}
					getLValue().setText(str);
					break;
				}
				str = name;
				getLValue().setText(str);
			}
			break;
		case 13: {
			CorpVO corp = VoucherDataCenter.getCorpByPk_corp(value == null ? null
					: value.toString());

			String str = corp == null ? "" : corp.getUnitname();
			getLValue().setText(str);
			break;
		}
		case 20:
		case 21:
		case 22:
		case 23: {
			// Keys 20 to 23 show a user name resolved through the current book; an unknown user or
			// a null value gives an empty label.
			UserVO user = VoucherDataCenter.getUserVOByPk_orgbook(m_pk_orgbook,
					value == null ? null : value.toString());
			String str = user == null ? "" : user.getUserName();
			getLValue().setText(str);
			break;
		}
		// Key 27 shows a red marker: a true UFBoolean gives caption 014, and a String that is not
		// blank gives caption 000 with the trimmed string as tooltip. Any other value, including
		// false, null and a blank string, clears the border and text; the red foreground and any
		// old tooltip are not reset.
		case 27: {
			String str = "";
			if (value != null) {
				if (value instanceof UFBoolean) {
					if (((UFBoolean) value).booleanValue()) {
						getLValue().setBorder(
								BorderFactory.createLineBorder(Color.red));
						getLValue().setForeground(Color.red);
						str = NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000014");
					}
				} else if (value instanceof String) {
					if (value.toString().trim().length() > 0) {
						getLValue().setBorder(
								BorderFactory.createLineBorder(Color.red));
						getLValue().setForeground(Color.red);
						str = NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000000");
						getLValue().setToolTipText(value.toString().trim());
					}
				}
			}
			if (str.equals("")) {
				getLValue().setBorder(null);
			}
			getLValue().setText(str);
			break;
		}
		case 28: {
			// Key 28 resolves a system name through VoucherDataCenter; null is passed as an empty
			// string.
			String str = VoucherDataCenter.getInstance().getDapsystemName(
					value == null ? "" : value.toString());
			getLValue().setText(str);
			break;
		}
		case 32: {
			// Key 32 expects a number (null counts as 0); a non-numeric string makes the Integer
			// constructor throw NumberFormatException. The checkbox editor must already exist,
			// since it is cast directly.
			Integer intvalue = null;
			if (value == null)
				intvalue = new Integer(0); // 默认为不选
			else
				intvalue = new Integer(value.toString().trim());
			// Maps the code to the box state and caption: 0 unchecked with 317, 1 checked with
			// 318, 2 checked with 319, 3 checked with 317, 223 unchecked and disabled, 255 checked
			// with 320. Any other number leaves the box as it was. The caption chosen here decides
			// what itemStateChanged reports on the next click.
			switch (intvalue.intValue()) {

			case 0:
				((JCheckBox) getEditor())
						.setText(NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000317"));
				((JCheckBox) getEditor()).setSelected(false);
				break;
			case 1:
				((JCheckBox) getEditor())
						.setText(NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000318"));
				((JCheckBox) getEditor()).setSelected(true);
				break;
			case 2:
				((JCheckBox) getEditor())
						.setText(NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000319"));
				((JCheckBox) getEditor()).setSelected(true);
				break;
			case 3:
				((JCheckBox) getEditor()).setSelected(true);
				((JCheckBox) getEditor())
						.setText(NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000317"));
				break;
			case 223:
				((JCheckBox) getEditor()).setSelected(false);
				((JCheckBox) getEditor()).setEnabled(false);
				break;
			case 255:
				((JCheckBox) getEditor()).setSelected(true);
				((JCheckBox) getEditor())
						.setText(NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000320"));
				break;

			}

			break;
		}
		case 33:
		case 34:
		case 60:
		case 61:
		case 63:
		case 111:
		case 112:
		case 218:
		case 310:
		case 311:
		case 312:
		case 313:
			// These amount keys cast the value to UFDouble, so any other type throws
			// ClassCastException; the formatted result replaces the local value only for display.
			value = GlNumberFormat.formatUFDouble((UFDouble) value);
			getLValue().setText(value.toString());
			break;
		case 55: {
			// Key 55 shows the account book name for the PK; a null or unknown PK gives an empty
			// label.
			GlorgbookVO vo = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(value == null ? null
					: value.toString());
			String str = vo == null ? "" : vo.getGlorgbookname();
			getLValue().setText(str);
			break;
		}
		case 62: {
			String str = "";
			if (value != null) {
				// Keys 62 and 208 show the value passed through MoneyFormat.translate with the
				// client's language; null gives an empty label.
				str = MoneyFormat.translate(value.toString(), 0,
						ClientEnvironment.getInstance().getLanguage());
			}
			getLValue().setText(str);
			break;
		}
		case 104:
			// Key 104 casts to String, so a non-String value throws ClassCastException; null shows
			// as empty.
			getLValue().setText((String) value);
			break;
		case 110:
			// Key 110 formats UFDouble values and shows any other non-null value as its string
			// form.
			if (value instanceof UFDouble) {
				value = GlNumberFormat.formatUFDouble((UFDouble) value);
			}
			getLValue().setText(value == null ? "" : value.toString());
			break;
		case 126: {
			String str = "";
			if (value != null) {
				// Key 126 resolves a check style name for the current book; the value is cast to
				// String.
				str = VoucherDataCenter.getCheckstyleNameByPk_orgbook(
						m_pk_orgbook, (String) value);
			}
			getLValue().setText(str);
			break;
		}
		case 208: {
			String str = "";
			if (value != null) {
				str = MoneyFormat.translate(value.toString(), 0,
						ClientEnvironment.getInstance().getLanguage());
			}
			getLValue().setText(str);
			break;
		}
		case 350: {
			// Key 350 expects a SubjfreevalueVO and builds one text segment per filled free value
			// whose free item definition also exists at the same position: resource 321, the
			// definition name, resource 322, the value, resource 323. For example, with values 1
			// and 3 set and definitions present, the label shows two segments in that order. The
			// definition array is indexed 0 to 29, so it must hold at least 30 entries.
			SubjfreevalueVO fvo = (SubjfreevalueVO) value;


			String freevalue = "";
			if (fvo != null) {
				// 科目自由项定义
				GLFreeItemVO[] fi = VoucherDataCenter
						.getFreeItemVOs(m_pk_orgbook);
				if (fvo.getSubjfreevalue1() != null && fi[0] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[0]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue1()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue2() != null && fi[1] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[1]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue2()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue3() != null && fi[2] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[2]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue3()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue4() != null && fi[3] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[3]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue4()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue5() != null && fi[4] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[4]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue5()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue6() != null && fi[5] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[5]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue6()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue7() != null && fi[6] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[6]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue7()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue8() != null && fi[7] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[7]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue8()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue9() != null && fi[8] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[8]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue9()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue10() != null && fi[9] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[9]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue10()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue11() != null && fi[10] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[10]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue11()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue12() != null && fi[11] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[11]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue12()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue13() != null && fi[12] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[12]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue13()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue14() != null && fi[13] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[13]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue14()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue15() != null && fi[14] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[14]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue15()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue16() != null && fi[15] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[15]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue16()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue17() != null && fi[16] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[16]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue17()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue18() != null && fi[17] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[17]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue18()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue19() != null && fi[18] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[18]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue19()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue20() != null && fi[19] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[19]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue20()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue21() != null && fi[20] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[20]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue21()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue22() != null && fi[21] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[21]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue22()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue23() != null && fi[22] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[22]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue23()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue24() != null && fi[23] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[23]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue24()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue25() != null && fi[24] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[24]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue25()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue26() != null && fi[25] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[25]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue26()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue27() != null && fi[26] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[26]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue27()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue28() != null && fi[27] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[27]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue28()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue29() != null && fi[28] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[28]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue29()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
				if (fvo.getSubjfreevalue30() != null && fi[29] != null) {
					freevalue += NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000321")
							+ VoucherDataCenter.getFreeItemVO(m_pk_orgbook, fi[29]
									.getPk_glFreeItem()).getDetail()
									.getDefname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000322")
							+ fvo.getSubjfreevalue30()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000323");
				}
			}

			// A null SubjfreevalueVO shows an empty label.
			getLValue().setText(freevalue);
			break;
		}
		case 400: {
			// Key 400 expects an array of CashflowcaseVO and shows one segment per entry with the
			// cash flow code, name and main currency amount; a null or empty array gives an empty
			// label.
			CashflowcaseVO[] vo = (CashflowcaseVO[]) value;

			String str = "";
			if(vo!=null&&vo.length>0){
				for (int i=0; i<vo.length; i++) {
					CashflowcaseVO cashflowcaseVO = vo[i];

					if(cashflowcaseVO.getCashflowcode()==null){
						// Fills a missing code and name from the cash flow cache using the book's
						// corp, writing them into the passed VO so later calls with the same
						// objects skip the lookup.
						CashflowVO cfvo = CashFlowDataCache.getInstance().getCashflowVOByPkcorpandPk(BDGLOrgBookAccessor.getPk_corp(m_pk_orgbook), cashflowcaseVO.getPk_cashflow());
						cashflowcaseVO.setCashflowcode(cfvo.getCfitemcode());
						cashflowcaseVO.setCashflowName(cfvo.getCfitemname());
					}

					// 按主币精度格式化金额
					GlNumberFormat format = new GlNumberFormat();
					// Formats the amount with the digit count of the book's main currency, so the
					// label shows the same precision as the book.
					String fdouble = format.format(cashflowcaseVO.getMoneymain(),
							VoucherDataCenter.getCurrtypeByPk_orgbook(m_pk_orgbook,
									VoucherDataCenter
											.getMainCurrencyPK(m_pk_orgbook))
									.getCurrdigit().intValue()).toString();

					str += NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000321")
							+ cashflowcaseVO.getCashflowcode()
							+ "/"
							+ cashflowcaseVO.getCashflowName()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000322")
							+ fdouble
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000323");
				}
			}
			getLValue().setText(str);
			break;
		}
		case 401: {
			// Key 401 expects a string of the form "flag@kind". The flag decides the checked
			// state; a kind of "223" disables the box, any other kind enables it. For example, a
			// true flag with kind 223 gives a checked, disabled box. A null value unchecks the box
			// and leaves its enabled state alone.
			String[] values = null;
			String selected = "";
			String voucherKind = "";
			if (value != null) {
				values = value.toString().split("@");
				selected = values[0];
				if (values.length > 1) {
					voucherKind = values[1];
				}
			}

			if (value == null) {
				((JCheckBox) getEditor())
						.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002gl55", "UPP2002gl55-000320"));
				((JCheckBox) getEditor()).setSelected(false);
			} else if (new UFBoolean(selected).booleanValue()) {
				((JCheckBox) getEditor())
						.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002gl55", "UPP2002gl55-000320"));
				((JCheckBox) getEditor()).setSelected(true);
				if (voucherKind.equals("223")) {
					((JCheckBox) getEditor()).setEnabled(false);
				} else {
					((JCheckBox) getEditor()).setEnabled(true);
				}
			} else {
				((JCheckBox) getEditor())
						.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002gl55", "UPP2002gl55-000320"));
				((JCheckBox) getEditor()).setSelected(false);
				if (voucherKind.equals("223")) {
					((JCheckBox) getEditor()).setEnabled(false);
				} else {
					((JCheckBox) getEditor()).setEnabled(true);
				}
			}
			break;
		}
		case 420: {
			// Key 420 expects an array of DiffAnalyzeVO; each entry's main item is looked up as a
			// DiffanalysisVO through one server query per entry, and its code, name and amount are
			// shown in the same segment layout as keys 350 and 400.
			DiffAnalyzeVO[] dvo = (DiffAnalyzeVO[]) value;
			String dstr = "";
			if(dvo!=null&&dvo.length>0){
				for (int n=0; n<dvo.length; n++) {
					DiffAnalyzeVO cashflowcaseVO = dvo[n];
					if (cashflowcaseVO.getMainitem() == null) {
					}

					DiffanalysisVO dfvo = null;
					try {
						dfvo = (DiffanalysisVO) HYPubBO_Client.queryByPrimaryKey(
								DiffanalysisVO.class, cashflowcaseVO.getMainitem());
					} catch (UifException e) {
						// A query failure is rethrown as an unchecked BusinessRuntimeException
						// carrying only the message, so it leaves setValue.
						throw new BusinessRuntimeException(e.getMessage());
					}

					GlNumberFormat format = new GlNumberFormat();
					String fdouble = format.format(cashflowcaseVO.getAmount(),
							VoucherDataCenter.getCurrtypeByPk_orgbook(m_pk_orgbook,
									VoucherDataCenter
											.getMainCurrencyPK(m_pk_orgbook))
									.getCurrdigit().intValue()).toString();

					dstr += NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000321")
							+ dfvo.getVcode()
							+ "/"
							+ dfvo.getVname()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000322")
							+ fdouble
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000323");
				}
			}
			getLValue().setText(dstr);
			break;
		}
		case 510:
			
			// Key 510 checks the box only for the string "1"; any other value, including null,
			// unchecks it, and the box always ends up disabled.
			if (value != null && value.toString().equals("1")) {
				((JCheckBox) getEditor()).setSelected(true);
			} else {
				((JCheckBox) getEditor()).setSelected(false);
			}
			((JCheckBox) getEditor()).setEnabled(false);
			
			break;
		case 620:
			// Key 620 casts to String like key 104.
			getLValue().setText((String) value);
			break;
		default:
			// Every other key shows the trimmed string form, or an empty label for null.
			getLValue().setText(value == null ? "" : value.toString().trim());
			break;
		}
		// Refreshes the UI delegates of the cell so the changed label or editor repaints with
		// current settings.
		this.updateUI();
	}

	/**
	 * 指定 VoucherKey，并设置对应的标签
	 * 
	 * @param voucherKey
	 *            java.lang.Integer
	 */
	public void setVoucherKey(Integer voucherKey) {

		// Read once per call; it decides whether captions of keys 33, 34, 208 and 218 get the
		// extra prefix from resource 245.
		boolean isPxjz = PXJZCheckUtils.isPxjz();
		// 公司按账簿主体处理
		if (voucherKey.intValue() == 13) {
			// After this remap the stored key is 55, so the key 55 branches elsewhere apply to it.
			voucherKey = new Integer(55);
		}

		String strTag = getLTag().getText();
		// Shared styling for the footer-like keys: grey caption, bold value font and the default
		// text color.
		Color bottomTagForeClr = new Color(0x666666);
		Color bottomValueForeClr = Style.defaultTextClr;
		Font bottomValueFont = Style.getDefaultBoldFont();
		// Captions and styling are applied only while the tag is blank, so a caption set earlier
		// through setTagText wins, and calling this twice keeps the first key's caption and
		// styling. The unknown-key exception is thrown only on this path; with a preset caption
		// any key is accepted.
		if (strTag == null || strTag.trim().equals("")) {
			switch (voucherKey.intValue()) {
			case 0:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000321");
				getLValue().setText("");
				break;
			case 1:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000322");
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);

				break;
			case 2:

				// Key 2 has no caption: the tag is hidden and a VoucherTablePane is installed and
				// shown as the editor at once, instead of being created later by createEditor.
				getLTag().setVisible(false);
				setEditor(new VoucherTablePane());
				remove(getLValue());
				add(getEditor(), BorderLayout.CENTER);

				break;
			case 11:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000298");
				break;
			case 12:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000323");
				break;
			case 13:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000173");
				break;
			case 14:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000324");
				break;
			case 15:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000325");
				break;
			case 16:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000296");
				getLValue().setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 17:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000326");
				break;
			case 18:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000327");
				break;
			case 19:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000289");
				getLValue().setHorizontalAlignment(SwingConstants.RIGHT);

				break;
			case 20:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000293");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 21:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000291");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 22:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000328");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 23:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000295");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 27:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000329");
				// Key 27 gets a fixed narrow, centered red value area for the marker text set by
				// setValue.
				getLValue().setForeground(Color.red);
				getLValue().setHorizontalAlignment(SwingConstants.CENTER);
				getLValue().setPreferredSize(new Dimension(30, 20));
				// 连续点击 20 次打开 Diamonds 窗口
				getLValue().addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if (e.getClickCount() == 20) {
							Diamonds.Matrix.newInstance();
							new Diamonds().setVisible(true);
						}
					}
				});
				break;
			case 28:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000330");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;

			case 32:

				m_voucherkey = voucherKey;
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000331");
				break;
			case 33:
				// With the condition read at the top true, the amount caption gets the resource
				// 245 prefix; otherwise only the base caption is used.
				if (isPxjz) {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000245")
							+ NCLangRes.getInstance().getStrByID("20021005",
									"UPP20021005-000332");
				} else {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000332");
				}

				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 34:
				if (isPxjz) {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000245")
							+ NCLangRes.getInstance().getStrByID("20021005",
									"UPP20021005-000333");
				} else {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000333");
				}

				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 35:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000272");
				break;
			case 37:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000336");
				break;
			case 48:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000337");
				break;
			case 49:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000338");
				break;
			case 50:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000339");
				break;
			case 51:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000340");
				break;
			case 52:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000341");
				break;
			case 55:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000179");
				break;
			case 60:

				// Keys 60 to 63 prefix the amount captions with resource 008 unconditionally,
				// unlike keys 33, 34, 208 and 218 where the prefix depends on the condition.
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000008")
						+ NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000332");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 61:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000008")
						+ NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000333");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 62:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000008")
						+ NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000334");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 63:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000008")
						+ NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000335");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				// Key 63 shows its value in red instead of the default value color.
				getLValue().setForeground(Color.red);
				getLValue().setFont(bottomValueFont);
				break;
			case 65:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000753");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 103:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000342");
				break;
			case 104:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000343");
				break;
			case 107:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000344");
				break;
			case 108:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000345");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 109:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000272");
				break;
			case 110:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000238");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 111:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000234");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 112:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000235");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 113:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000346");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 114:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000347");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 115:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000348");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 116:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000349");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 117:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000350");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 118:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000351");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 119:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000352");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 120:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000353");
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 123:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000274");
				break;
			case 125:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000336");
				break;
			case 126:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000354");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 127:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000355");

				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 128:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000356");

				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 129:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000357");
				break;
			case 130:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000358");
				break;
			case 131:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000359");
				break;
			case 132:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000174");
				break;
			case 151:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000360");
				break;
			case 152:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000361");
				break;
			case 153:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000362");
				break;
			case 154:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000363");
				break;
			case 155:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000364");
				break;
			case 156:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000365");
				break;
			case 157:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000366");
				break;
			case 158:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000367");
				break;
			case 159:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000368");
				break;
			case 160:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000369");
				break;
			case 161:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000370");
				break;
			case 162:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000371");
				break;
			case 163:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000372");
				break;
			case 164:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000373");
				break;

			case 165:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000374");
				break;
			case 166:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000375");
				break;
			case 167:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000376");
				break;
			case 168:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000377");
				break;
			case 169:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000378");
				break;
			case 170:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000379");
				break;
			case 171:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000380");
				break;
			case 172:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000381");
				break;
			case 173:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000382");
				break;
			case 174:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000383");
				break;
			case 175:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000384");
				break;
			case 176:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000385");
				break;
			case 177:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000386");
				break;
			case 178:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000387");
				break;
			case 179:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000388");
				break;
			case 180:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000389");
				break;
			case 188:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPT200210036-000007");
				break;
			case 191:

				// Keys 191 to 195 use fixed literal captions rather than resource strings, so they
				// are not localized.
				strTag = "未定义字段1";
				break;
			case 192:

				strTag = "未定义字段2";
				break;
			case 193:

				strTag = "未定义字段3";
				break;
			case 194:

				strTag = "未定义字段4";
				break;
			case 195:

				strTag = "未定义字段5";
				break;
			case 208:

				if (isPxjz) {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000245")
							+ NCLangRes.getInstance().getStrByID("20021005",
									"UPP20021005-000334");
				} else {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000334");
				}

				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 218:
				if (isPxjz) {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000245")
							+ NCLangRes.getInstance().getStrByID("20021005",
									"UPP20021005-000335");
				} else {
					strTag = NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000335");
				}

				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				// Key 218 also shows its value in red, like key 63.
				this.getLValue().setForeground(Color.red);
				this.getLValue().setFont(bottomValueFont);
				break;
			case 310:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000232");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 311:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000239");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 312:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000236");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 313:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000237");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 350:

				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000390");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 400:

				strTag = NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002GL502", "UPP2002GL502-000290");
				getLTag().setForeground(bottomTagForeClr);
				getLValue().setFont(bottomValueFont);
				getLValue().setForeground(bottomValueForeClr);
				break;
			case 401:

				m_voucherkey = voucherKey;
				strTag = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000324");
				break;
			case 420:
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000742");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);

				break;
			case 510:
				m_voucherkey = voucherKey;
				strTag = NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000754");
				break;
			case 610:

				// Key 610 uses a fixed literal caption instead of a resource string.
				strTag = "号";
				this.getLValue().setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 620:

				strTag = NCLangRes.getInstance().getStrByID("2002033381",
						"UPP2002033381-000092");
				this.getLTag().setForeground(bottomTagForeClr);
				this.getLValue().setFont(bottomValueFont);
				this.getLValue().setForeground(bottomValueForeClr);
				break;
			default:
				// Any key without a branch is rejected here, before the tag text or the stored key
				// change.
				throw new GlBusinessException("No suck VoucherKey::"
						+ voucherKey);
			}
			// Writes the chosen caption; for key 2 this writes back the blank text read at the
			// start.
			getLTag().setText(strTag);
		}

		// Stored last, so a rejected key leaves the previous key in place.
		m_voucherkey = voucherKey;
	}

	/**
	 * Enters edit mode once: repeated calls return early, and the editing flag is set even when
	 * the cell is not editable, though only editable cells get their editor shown.
	 */
	public void startEditing() {


		if (isEditing())
			return;

		m_isEditing = true;
		if (isEditable()) {

			if (getEditor() == null)
				m_editor = createEditor();

			if (m_editor != null) {
				remove(getLValue());
				add(getEditor(), BorderLayout.CENTER);
			}
			// Key 32 only enables its checkbox; every other key replays the stored value through
			// setValue, which for key 11 with no value selects and reports the first voucher type.
			if (getEditor() != null) {
				if (getVoucherKey() != null
						&& getVoucherKey().intValue() == 32) {
					getEditor().setEnabled(true);
				} else {
					setValue(m_value);
				}
			}

		}
	}

	/**
	 * Leaves edit mode without swapping the editor back; setCellEditing(false) or
	 * setEditable(false) do that. Text still in a focused editor is reported here because its
	 * focus-lost event has not fired yet and would otherwise come after editing ended.
	 */
	public void stopEditing() {


		if (getEditor() != null && getEditor().hasFocus()
				&& (getEditor() instanceof JTextComponent)) {
			fireValueChange(new ValueChangeEvent(this,
					0, getVoucherKey(), null,
					((JTextComponent) getEditor()).getText()));

		}
		if (getEditor() != null && getEditor() instanceof UIRefPane) {
			if (((UIRefPane) getEditor()).getUITextField().hasFocus()) {
				// Only the key 17 date reference reports its typed text here; other reference
				// editors rely on their valueChanged events.
				if (getVoucherKey().intValue() == 17) {
					fireValueChange(new ValueChangeEvent(this,
							0, getVoucherKey(), null,
							((UIRefPane) getEditor()).getUITextField()
									.getText()));

				}

			}

		}

		// Cleared unconditionally, even when no editor exists.
		m_isEditing = false;

	}

	public boolean isRefreshing() {
		// Exposes the flag that makes fireValueChange drop events.
		return m_isRefreshing;
	}

	/**
	 * 
	 * @param refreshing
	 *            设置单元格是否处于刷新过程，防止循环刷新。
	 */
	public void setRefreshing(boolean refreshing) {
		// Lets outside code suppress events around its own bulk updates; it must be set back to
		// false, or this cell stays silent.
		m_isRefreshing = refreshing;
	}

}
