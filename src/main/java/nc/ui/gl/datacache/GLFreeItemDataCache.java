package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * The client's cache of the ledger's free items of each org book (bd_glfreeitem), read once a
 * book.
 */
public class GLFreeItemDataCache {
	private static final GLFreeItemDataCache INSTANCE = new GLFreeItemDataCache();

	private final Map<String, GLFreeItemVO[]> byBook = new HashMap<String, GLFreeItemVO[]>();

	public static GLFreeItemDataCache getInstance() {
		return INSTANCE;
	}

	/** The free items of the org book, in their order. */
	@SuppressWarnings("unchecked")
	public synchronized GLFreeItemVO[] getGLFreeItemVOByPk_corp(String pk_glorgbook) {
		GLFreeItemVO[] vos = byBook.get(pk_glorgbook);
		if (vos == null) {
			SQLParameter p = new SQLParameter();
			p.addParam(pk_glorgbook);
			try {
				List<GLFreeItemVO> l = (List<GLFreeItemVO>) NCLocator.getInstance().lookup(IUAPQueryBS.class).executeQuery(
						"select * from bd_glfreeitem where pk_glorgbook=? and isnull(dr,0)=0 order by \"order\"", p, new BeanListProcessor(GLFreeItemVO.class));
				vos = l.toArray(new GLFreeItemVO[l.size()]);
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
			byBook.put(pk_glorgbook, vos);
		}
		return vos;
	}

	/** The free item of that key in the org book; null when it has none. */
	public GLFreeItemVO getGLFreeItemVOByPK(String pk_glorgbook, String pk_freeitem) {
		for (GLFreeItemVO vo : getGLFreeItemVOByPk_corp(pk_glorgbook))
			if (vo.getPk_glFreeItem().equals(pk_freeitem))
				return vo;
		return null;
	}
}
