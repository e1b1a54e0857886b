package nc.vo.gl.cashflowcase.analyze;

import java.util.Arrays;

import nc.vo.gl.cashflowcase.SubrelationVO;

/**
 * Orders the relations of subjects to cash-flow items by subject code.
 */
public class CashFlowSortTool {
	public void SortVos(SubrelationVO[] vos) {
		if (vos != null)
			Arrays.sort(vos, (a, b) -> String.valueOf(a.getSubjcode()).compareTo(String.valueOf(b.getSubjcode())));
	}
}
