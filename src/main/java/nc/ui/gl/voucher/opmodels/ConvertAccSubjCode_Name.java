/*
 * Stops cell editing, posts the value 103 under the "convert" parameter, then sets back the row
 * selection read before those changes.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * 科目编码转换为科目名称
 *  
 */
public class ConvertAccSubjCode_Name extends AbstractOperationModel {

	public Object doOperation() {

		int[] selectedindexes = (int[]) getMasterModel().getParameter(
				"selectedindexes");

		getMasterModel().setParameter("stopediting", null);

		
		getMasterModel().setParameter("convert", new Integer(103));
		
		getMasterModel().setParameter("selectedindexes", selectedindexes);
		return null;
	}
}
