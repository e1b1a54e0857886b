package nc.ui.gl.vouchercard;

import nc.ui.gl.uicfg.DefaultBasicView;
import nc.ui.gl.uicfg.IBasicModel;
import nc.ui.gl.uicfg.IBasicView;
import nc.ui.gl.uicfg.ValueChangeEvent;

/**
 * The voucher card's control: every change the model reports is shown in the view (a new voucher,
 * key 0, all of it); a change on the card leaves the voucher unsaved and resets the data that hang
 * on the field.
 */
public class VoucherControl implements IVoucherControl {
	private IBasicModel m_model;
	private IBasicView m_view;

	public void setBasicModel(IBasicModel basicModel) {
		m_model = basicModel;
	}

	public void setBasicView(IBasicView basicView) {
		m_view = basicView;
	}

	public void valueChanged(ValueChangeEvent evt) {
		if (m_view == null || m_model == null || !(evt.getKey() instanceof Integer))
			return;
		int key = ((Integer) evt.getKey()).intValue();
		if (key == 0 && m_view instanceof DefaultBasicView)
			((DefaultBasicView) m_view).refreshAll();
		else
			m_view.refresh(evt.getIndex(), evt.getKey(), evt.getNewValue());
		// while a whole voucher is loaded its fields stay as they come; the names shown again (302) are no edit
		if (key == 302 || !m_view.isEditable() || !(m_model instanceof VoucherModel) || ((VoucherModel) m_model).isSetVO)
			return;
		((VoucherModel) m_model).setSaved(false);
		if (key == 103)
			((VoucherModel) m_model).resetDataByField(evt.getIndex(), key, evt);
		else if (key == 17 || key == 13 || key == 55 || key == 11 || key == 109)
			((VoucherModel) m_model).resetDataByField(evt.getIndex(), key);
	}
}
