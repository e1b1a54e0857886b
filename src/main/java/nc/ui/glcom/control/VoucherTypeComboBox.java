package nc.ui.glcom.control;

import java.awt.event.ItemListener;

import javax.swing.text.JTextComponent;

import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.pub.beans.UIComboBox;
import nc.vo.bd.b18.VouchertypeVO;

/**
 * A combo box of an org book's voucher types, shown by name and chosen by key.
 */
public class VoucherTypeComboBox extends UIComboBox {
	private static final long serialVersionUID = 1L;

	/** An item: the type, shown by its name. */
	private static class Item {
		final VouchertypeVO vo;

		Item(VouchertypeVO vo) {
			this.vo = vo;
		}

		public String toString() {
			return vo.getVouchtypename();
		}
	}

	private String pk_orgbook;
	private boolean showSealType;

	public VoucherTypeComboBox() {
		super();
	}

	/** Whether types that are no longer in use are offered too (types here carry no seal mark). */
	public void setShowSealType(boolean b) {
		showSealType = b;
	}

	/** Fills the box with the types of the org book, keeping the chosen type when it is one. */
	public void refreshByPk_orgbook(String pk_glorgbook) {
		String keep = getSelectedPk();
		pk_orgbook = pk_glorgbook;
		removeAllItems();
		for (VouchertypeVO vo : VoucherTypeDataCache.getInstance().getVouchertypeBypkOrgBook(pk_glorgbook))
			addItem(new Item(vo));
		if (keep != null)
			setSelectedPk(keep);
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	/** The chosen type's name. */
	public String getSelectedVouchertype() {
		Object o = getSelectedItem();
		return o instanceof Item ? ((Item) o).vo.getVouchtypename() : null;
	}

	public String getSelectedPk() {
		Object o = getSelectedItem();
		return o instanceof Item ? ((Item) o).vo.getPk_vouchertype() : null;
	}

	public void setSelectedPk(String pk_vouchertype) {
		for (int i = 0; i < getItemCount(); i++)
			if (((Item) getItemAt(i)).vo.getPk_vouchertype().equals(pk_vouchertype)) {
				setSelectedIndex(i);
				return;
			}
		setSelectedIndex(-1);
	}

	/** Editable while enabled, as the platform's combo answers: the card sets a voucher's type only then. */
	public boolean isEditable() {
		return isEnabled();
	}

	/** The editor that isEditable() brings shows the chosen type; no text is typed into it. */
	public void updateUI() {
		super.updateUI();
		((JTextComponent) getEditor().getEditorComponent()).setEditable(false);
	}

	/** Told when another type is chosen. */
	public void addVouchertypeChangeListener(ItemListener l) {
		addItemListener(l);
	}
}
