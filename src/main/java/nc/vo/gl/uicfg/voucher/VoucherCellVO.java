package nc.vo.gl.uicfg.voucher;

import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.UICellVO;

/**
 * A cell of the voucher card: a VoucherCell made for a voucher key, which is also the cell key.
 */
public class VoucherCellVO extends UICellVO {
	private static final long serialVersionUID = 1L;

	static final String CELL = "nc.ui.gl.uicfg.voucher.VoucherCell";

	/** The cell of the voucher key, as it comes. */
	public static VoucherCellVO getDefaultVO(int voucherkey) {
		VoucherCellVO vo = new VoucherCellVO();
		vo.setCellClass(CELL);
		vo.setCellKey(Integer.valueOf(voucherkey));
		ParameterVO key = new ParameterVO();
		key.setParamClass(Integer.class);
		key.setValue(String.valueOf(voucherkey));
		vo.setParameters(new ParameterVO[] { key });
		return vo;
	}

	/** The cell of the voucher key in the entry area (the rows under the table). */
	public static VoucherCellVO getSysDefaultVO(int voucherkey) {
		return getDefaultVO(voucherkey);
	}

	/** The details cell (key 2): the entry table, for a screen of the given width. */
	public static VoucherCellVO getDefaultDetailsVONewUE(int screenwidth) {
		VoucherCellVO vo = new VoucherCellVO();
		vo.setCellClass("nc.ui.gl.uicfg.voucher.VoucherTablePane");
		vo.setCellKey(Integer.valueOf(2));
		return vo;
	}

	/** A VoucherCellVO holding what the given cell holds. */
	public static VoucherCellVO cloneFromUICellVO(UICellVO cell) {
		if (cell == null)
			return null;
		VoucherCellVO vo = new VoucherCellVO();
		vo.setCellClass(cell.getCellClass());
		vo.setCellKey(cell.getCellKey());
		vo.setParameters(cell.getParameters());
		vo.setSetterMethods(cell.getSetterMethods());
		vo.setInwardlyParam(cell.getInwardlyParam());
		return vo;
	}
}
