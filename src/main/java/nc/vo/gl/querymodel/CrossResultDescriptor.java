package nc.vo.gl.querymodel;

import java.util.HashMap;

import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.ValueObject;

/**
 * One result of a query-model report with what the screens need to lay it out: the rows, the rotation, the subject code maps, the items and the subject rules of the report.
 */
public class CrossResultDescriptor extends ValueObject {
	private static final long serialVersionUID = 1L;
	private MemoryResultSet mrs;
	private CacheRotateCrossVO rotatevo;
	private HashMap accsubjCodeToName;
	private HashMap accsubjCodeToPK;
	private HashMap accsubjIsNotLeast;
	private ExtendreportItemVO[] itemvos;
	private ExtendreportRuleVO[] accsubjRules;

	public MemoryResultSet getMrs() {
		return mrs;
	}

	public void setMrs(MemoryResultSet mrs) {
		this.mrs = mrs;
	}

	public CacheRotateCrossVO getRotatevo() {
		return rotatevo;
	}

	public void setRotatevo(CacheRotateCrossVO rotatevo) {
		this.rotatevo = rotatevo;
	}

	/** subject code to name */
	public HashMap getAccsubjCodeToName() {
		return accsubjCodeToName;
	}

	public void setAccsubjCodeToName(HashMap accsubjCodeToName) {
		this.accsubjCodeToName = accsubjCodeToName;
	}

	/** subject code to pk_accsubj */
	public HashMap getAccsubjCodeToPK() {
		return accsubjCodeToPK;
	}

	public void setAccsubjCodeToPK(HashMap accsubjCodeToPK) {
		this.accsubjCodeToPK = accsubjCodeToPK;
	}

	/** subject codes that are not leaves */
	public HashMap getAccsubjIsNotLeast() {
		return accsubjIsNotLeast;
	}

	public void setAccsubjIsNotLeast(HashMap accsubjIsNotLeast) {
		this.accsubjIsNotLeast = accsubjIsNotLeast;
	}

	public ExtendreportItemVO[] getItemvos() {
		return itemvos;
	}

	public void setItemvos(ExtendreportItemVO[] itemvos) {
		this.itemvos = itemvos;
	}

	public ExtendreportRuleVO[] getAccsubjRules() {
		return accsubjRules;
	}

	public void setAccsubjRules(ExtendreportRuleVO[] accsubjRules) {
		this.accsubjRules = accsubjRules;
	}
}
