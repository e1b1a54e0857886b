/*
 * Bundles one export row for Excel: the entry line as the parent value object, plus its cash flow
 * and difference rows as named child tables.
 */
package nc.vo.gl.pubvoucher;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ExtendedAggregatedValueObject;

/**
 * 导出到 Excel 的一行：分录行（含凭证表头各列），及其现金流量（表 "cashflow"）和差异分析（表 "diff"）。
 */
public class VoucherExportForExcelVO extends ExtendedAggregatedValueObject {
	private static final long serialVersionUID = 1L;

	public VoucherExportForExcelVO(VoucherExportMainTableVO main, CircularlyAccessibleValueObject[] cashFlow,
			CircularlyAccessibleValueObject[] diff) {
		setParentVO(main);
		// A null array is skipped, so no table is stored under that name.
		if (cashFlow != null)
			setTableVO("cashflow", cashFlow);
		if (diff != null)
			setTableVO("diff", diff);
	}
}
