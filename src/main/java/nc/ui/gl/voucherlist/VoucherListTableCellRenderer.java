/*
 * Renders the cells of a voucher list table. With line wrap on, every value is shown as text in a
 * shared JTextArea. With wrap off, Boolean and UFBoolean values are shown as a JCheckBox and all
 * other values as the default label. Row colours come from two per-row maps filled by
 * setForeground and setBackground; rows without an entry fall back to alternating background tints
 * and to m_tebleforegroundcolor for text. The text area and check box are each created once and
 * reused for every cell, so each call resets the properties it relies on.
 */
package nc.ui.gl.voucherlist;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import nc.vo.pub.lang.UFBoolean;

/** 
 * 表的元素渲染器,该对象负责加工具体表元素
 * <i>做这个类目的是使表具有多行文本显示的功能</i>
 */
public class VoucherListTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Maps an Integer row index to a Color override; rows missing from the map use the defaults in
	 * getBackground and getForeground.
	 */
	private Hashtable m_foreground = new Hashtable();
	private Hashtable m_background = new Hashtable();
	private Color m_tebleforegroundcolor;
	private boolean m_islinewrap = false;
	private JCheckBox checkboxComponent;
	private JTextArea textareaComponent;
	/**
	 * 构造函数
	 */
	public VoucherListTableCellRenderer() {
		super();
	}
	/** 
	 * 清除前景,后景属性
	 */
	public void clear() {
		m_background.clear();
		m_foreground.clear();
	}
	/** 
	 * 获得给定行的后景颜色
	 */
	public Color getBackground(int row) {
		// Without an override, even rows get (255,255,250) and odd rows get (245,255,245); for
		// example row 3 gives 3 % 2 = 1 and so the second tint. A new Color is built on every
		// call.
		Object color = m_background.get(new Integer(row));
		if (color == null)
			return row % 2 == 0 ? new Color(255, 255, 250) : new Color(245,255,245);
		else
			return (Color) color;
	}
	//获得选择框组件
	private JCheckBox getCheckBoxComponent() {
		// One check box serves every boolean cell; JTable only paints the returned component and
		// does not keep it, so reusing it is valid.
		if (checkboxComponent == null)
			checkboxComponent = new JCheckBox();
		return checkboxComponent;

	}
	/** 
	 * 获得给定行的前景颜色
	 */
	public Color getForeground(int row) {
		Object color = m_foreground.get(new Integer(row));
		if (color == null)
			return this.m_tebleforegroundcolor;
		else
			return (Color) color;
	}
	/** 
	 *  获得表元素的渲染组件
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		Component component = null;
		// 不同的类型需要的简单生成器不一样
		if (isLineWrap()) {
			// 选择对应的生成器
			getTextAreaComponent().setLineWrap(true);
			// Selection changes only the background; the text keeps the row colour in both cases.
			if (isSelected) {
				getTextAreaComponent().setForeground(getForeground(row));
				getTextAreaComponent().setBackground(table.getSelectionBackground());
			} else {
				getTextAreaComponent().setForeground(getForeground(row));
				getTextAreaComponent().setBackground(getBackground(row));
			}
			getTextAreaComponent().setFont(table.getFont());
			if (hasFocus) {
				getTextAreaComponent().setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); //$NON-NLS-1$
				// Editable focused cells take the look-and-feel focus colours, which overwrite the
				// row colours set above, so this step must come after them.
				if (table.isCellEditable(row, column)) {
					getTextAreaComponent().setForeground(UIManager.getColor("Table.focusCellForeground")); //$NON-NLS-1$
					getTextAreaComponent().setBackground(UIManager.getColor("Table.focusCellBackground")); //$NON-NLS-1$
				}
			} else {
				getTextAreaComponent().setBorder(noFocusBorder);
			}
			// Null becomes an empty string, so the word null is never shown.
			getTextAreaComponent().setText(value == null ? "" : value.toString()); //$NON-NLS-1$
			component = getTextAreaComponent();
		} else {
			// For a UFBoolean its own booleanValue is used; otherwise the value is unboxed as a
			// plain Boolean.
			if ((value instanceof Boolean) || (value instanceof UFBoolean)) {
				component = getCheckBoxComponent();
				((JCheckBox) component).setSelected(value instanceof UFBoolean
					? ((UFBoolean) value).booleanValue()
					: ((Boolean) value).booleanValue());
				((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
				if (!hasFocus)
					((JCheckBox) component).setBorder(noFocusBorder);
			} else {
				// Other values fall back to DefaultTableCellRenderer's own label, and setValue
				// turns the value into its text.
				this.setValue(value);
				component = this;
			}
			if (isSelected) {
				component.setForeground(this.getForeground(row));
				component.setBackground(table.getSelectionBackground());
			} else {
				component.setForeground(this.getForeground(row));
				component.setBackground(this.getBackground(row));
			}
			this.setFont(table.getFont());

			if (hasFocus) {
				this.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); //$NON-NLS-1$
				if (table.isCellEditable(row, column)) {
					component.setForeground(UIManager.getColor("Table.focusCellForeground")); //$NON-NLS-1$
					component.setBackground(UIManager.getColor("Table.focusCellBackground")); //$NON-NLS-1$
				}
			} else {
				this.setBorder(noFocusBorder);
			}
		}

		return component;
	}
	//获得文本生成器
	private JTextArea getTextAreaComponent() {
		if (textareaComponent == null)
			textareaComponent = new JTextArea();
		return textareaComponent;
	}
	/**
	 * 是否多行显示
	 * @return boolean
	 */
	public boolean isLineWrap() {
		return m_islinewrap;
	}
	/** 
	 * 设置给定行的后景颜色
	 */
	public void setBackground(Color c, int row) {
		m_background.put(new Integer(row), c);
	}
	/** 
	 * 设置给定行的前景颜色
	 */
	public void setForeground(Color c, int row) {
		m_foreground.put(new Integer(row), c);
	}
	/**
	 * 设置是否多行显示
	 * @param newM_islinewrap boolean
	 */
	public void setLineWrap(boolean newM_islinewrap) {
		m_islinewrap = newM_islinewrap;
	}
}
