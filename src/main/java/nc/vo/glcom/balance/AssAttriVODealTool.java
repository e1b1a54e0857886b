package nc.vo.glcom.balance;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.glcom.ass.AssVO;

/**
 * Turns attribute values of assistant-attribute queries into assistant values.
 */
public class AssAttriVODealTool {
	/**
	 * The value pk_value of a document attribute as an assistant value of the document it refers
	 * to (its kind attr.getAttrBdpk()), named attribute name + suffix.
	 */
	public static AssVO getAssvoByAttr(String pk_corp, String pk_value, AttrsValueVO attr, String suffix) {
		AssVO vo = new AssVO();
		vo.setPk_Checktype(attr.getAttrBdpk());
		vo.setChecktypename(attr.getName() + suffix);
		vo.setPk_Checkvalue(pk_value);
		BddataVO doc = AccessorManager.getAccessor(attr.getAttrBdpk(), pk_corp).getDocByPk(pk_value);
		if (doc != null) {
			vo.setCheckvaluecode(doc.getCode());
			vo.setCheckvaluename(doc.getName());
		}
		return vo;
	}
}
