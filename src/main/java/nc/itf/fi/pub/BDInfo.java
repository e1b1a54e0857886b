package nc.itf.fi.pub;

import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

/**
 * The base-document types a ledger book can analyse by (the assistant types of bd_bdinfo).
 */
public class BDInfo {
	/**
	 * The document types of the base documents (refsystem bd) and of the condition's system, by
	 * code; self-defined ones only when withDef is true.
	 */
	@SuppressWarnings("unchecked")
	public static BdinfoVO[] queryBySubjBdinfoVOs(BdinfoVO condition, Boolean withDef, String pk_corp) throws BusinessException {
		SQLParameter p = new SQLParameter();
		p.addParam(condition == null || condition.getRefsystem() == null ? "bd" : condition.getRefsystem());
		String sql = "select * from bd_bdinfo where isnull(dr,0)=0 and (refsystem='bd' or refsystem=?)"
				+ (withDef != null && withDef.booleanValue() ? "" : " and isnull(isdef,'N')<>'Y'") + " order by bdcode";
		List<BdinfoVO> l = (List<BdinfoVO>) NCLocator.getInstance().lookup(IUAPQueryBS.class)
				.executeQuery(sql, p, new BeanListProcessor(BdinfoVO.class));
		return l.toArray(new BdinfoVO[0]);
	}
}
