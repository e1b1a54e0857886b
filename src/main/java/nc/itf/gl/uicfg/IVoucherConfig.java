package nc.itf.gl.uicfg;

import java.awt.Dimension;

import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.pub.BusinessException;

/**
 * Stored layouts of the voucher card, per org book, user and module.
 */
public interface IVoucherConfig {
	UIConfigVO load(String pk_glorgbook, String pk_user, String modulecode, String classname, String reserve1, String reserve2)
			throws BusinessException;

	/** The layout that fits the screen size. */
	UIConfigVO loadSize(String pk_glorgbook, String pk_user, String modulecode, String classname, String reserve1,
			String reserve2, Dimension screenSize) throws BusinessException;

	/** Removes the stored layout; the layout to use instead. */
	UIConfigVO delete(String pk_glorgbook, String pk_user, String modulecode) throws BusinessException;

	void save(UIConfigVO vo, String pk_glorgbook, String pk_user, String modulecode, String classname, String charset,
			String reserve) throws BusinessException;

	/** Stores the layout for every company, user and role given. */
	void batchsave(UIConfigVO vo, String[] pk_corps, String[] pk_users, String modulecode, String classname, String reserve1,
			String reserve2, String[] pk_roles) throws BusinessException;
}
