package nc.vo.gl.cashflowcase.analyze;

import java.util.Arrays;
import java.util.Comparator;

import nc.vo.gl.cashflowcase.SubrelationVO;

/**
 * Orders the relations of subjects to cash-flow items by subject code.
 */
public class CashFlowSortTool {
	public void SortVos(SubrelationVO[] vos) {
		if (vos != null)
			Arrays.sort(vos, new Comparator<SubrelationVO>() {
				public int compare(SubrelationVO a, SubrelationVO b) {
					return String.valueOf(a.getSubjcode()).compareTo(String.valueOf(b.getSubjcode()));
				}
			});
	}
}
