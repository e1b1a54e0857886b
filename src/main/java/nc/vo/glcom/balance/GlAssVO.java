package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;

/**
 * An assistant combination: its id (the key the books group rows by) and its items.
 */
public class GlAssVO implements java.io.Serializable {
	private String assID;
	private AssVO[] assVos;

	public GlAssVO() {
	}

	public GlAssVO(String assID, AssVO[] assVos) {
		this.assID = assID;
		this.assVos = assVos;
	}

	public String getAssID() {
		return assID;
	}

	public void setAssID(String assID) {
		this.assID = assID;
	}

	public AssVO[] getAssVos() {
		return assVos;
	}

	public void setAssVos(AssVO[] assVos) {
		this.assVos = assVos;
	}
}
