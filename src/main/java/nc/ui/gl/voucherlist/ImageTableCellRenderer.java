/*
 * Renders the voucher-number column of the voucher list with an icon chosen by the row's account
 * type, read from that row's VoucherIndexVO through the list model; other columns fall back to the
 * parent renderer. Each such cell is a panel with the value on the left and the icon on the right,
 * and a selected row gets a selection color that depends on the type.
 */
package nc.ui.gl.voucherlist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.gl.util.GLVoucherUtil;

/**
 * 凭证列表中凭证号列的表格渲染器
 */
public class ImageTableCellRenderer extends VoucherListTableCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * If unset, the lookup below fails inside the try and the cell gets no icon.
	 */
	private ListUi ListUi;

	public ListUi getListUi() {
		return ListUi;
	}

	public void setListUi(ListUi listUi) {
		this.ListUi = listUi;

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The column is matched by its header text in three languages, so any other header text
		// gets the parent rendering.
		if (!"凭证号".equals(table.getColumnName(column))
				&& !"憑證號".equals(table.getColumnName(column))
				&& !"Voucher No.".equals(table.getColumnName(column))) {
			return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);

		} else {
			JLabel label;
			Color backGround= this.getBackground(row);
			ImageIcon img = null;
			Color selectColor = new Color(249, 226, 208);

			Object acctypeValue = null;
			int acctype;

			try {
				acctypeValue = getListUi().getListmodel().getVoucherIndexVO(row).getValue(5555);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A missing value gives -1, which matches none of the types below, so the label has no
			// icon.
			acctype = acctypeValue == null ? -1 : Integer.valueOf(acctypeValue
					.toString());

			// This type gets a wider 45×25 icon and a selection color that follows the row's
			// background; the other two types use 25×25 icons with fixed colors.
			if (ParallelAccounts.ACC_VOUCHERTYPE_CWYS.intValue() == acctype) {
				img = new ImageIcon(this.getClass().getClassLoader()
						.getResource("glparam/c.png"));
				if (GLVoucherUtil.two_ys_color.equals(this.getBackground(row))) {
					selectColor = new Color(201, 194, 208);
				} else {
					selectColor = new Color(249, 226, 208);
				}
				img.setImage(img.getImage().getScaledInstance(45, 25,
						java.awt.Image.SCALE_DEFAULT));
			}
			if (ParallelAccounts.ACC_VOUCHERTYPE_CW.intValue() == acctype) {
				img = new ImageIcon(this.getClass().getClassLoader()
						.getResource("glparam/b.png"));
				selectColor = new Color(249, 226, 208);
				img.setImage(img.getImage().getScaledInstance(25, 25,
						java.awt.Image.SCALE_DEFAULT));
			}
			if (ParallelAccounts.ACC_VOUCHERTYPE_YS.intValue() == acctype) {
				img = new ImageIcon(this.getClass().getClassLoader()
						.getResource("glparam/a.png"));
				selectColor = new Color(201, 194, 208);
				img.setImage(img.getImage().getScaledInstance(25, 25,
						java.awt.Image.SCALE_DEFAULT));
			}
			label = new JLabel(null, img, JLabel.RIGHT);

			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.setBackground(this.getBackground(row));
			JLabel label_value = new JLabel(String.valueOf(value));
			label_value.setBackground(null);
			label_value.setForeground(this.getForeground(row));
			label_value.setOpaque(false);
			label.setBackground(null);
			label.setOpaque(false);
			// Selection is decided from the table's selected rows, not from isSelected.
			int[] selectRows = table.getSelectedRows();
			for (int i : selectRows) {
				if (row == i) {
					panel.setBackground(selectColor); // 设置普通行选中颜色
					break;
				}
			}
			panel.add(label_value, BorderLayout.WEST);
			panel.add(label, BorderLayout.EAST);
			return panel;
		}

	}
}
