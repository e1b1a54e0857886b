/*
 * The server stand-in's implementation of the ledger's IVoucherLoad: the voucher card's
 * configuration (as IVoucherConfig loads it) and the org books' parameters (gl_para).
 */
package nc.stub.server.gl;

import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.uicfg.IVoucherConfig;
import nc.itf.gl.voucher.IVoucherLoad;
import nc.stub.server.ServerDB;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.voucher.VoucherDataPreLoadVO;
import nc.vo.pub.BusinessException;

/**
 * Loads the voucher card's layout through IVoucherConfig and reads gl_para values, splitting a key
 * into org book, user and module by matching stored prefixes.
 */
public class VoucherLoadImpl implements IVoucherLoad {
	public VoucherDataPreLoadVO addCardLoad(VoucherDataPreLoadVO vo) throws BusinessException {
		IVoucherConfig layouts = (IVoucherConfig) NCLocator.getInstance().lookup(IVoucherConfig.class.getName());
		vo.setUiconfig(layouts.load(vo.getPk_glorgbook(), vo.getUserid(), vo.getModulecode(), "nc.ui.gl.vouchercard.VoucherPanel", null, null));
		return vo;
	}

	public UIConfigVO getVoucherConfigVO(String key) throws BusinessException {
		List<Object[]> r = ServerDB.query("select b.pk_glorgbook, u.cuserid from bd_glorgbook b, sm_user u"
				+ " where left(?, length(b.pk_glorgbook)+length(u.cuserid))=b.pk_glorgbook||u.cuserid", key);
		if (r.isEmpty())
			return null;
		VoucherDataPreLoadVO vo = new VoucherDataPreLoadVO();
		vo.setPk_glorgbook(r.get(0)[0].toString());
		vo.setUserid(r.get(0)[1].toString());
		vo.setModulecode(key.substring(vo.getPk_glorgbook().length() + vo.getUserid().length()));
		return addCardLoad(vo).getUiconfig();
	}

	public String getPara(String key) throws BusinessException {
		List<Object[]> r = ServerDB.query("select paravalue from gl_para where pk_glorgbook||paracode=?", key);
		return r.isEmpty() || r.get(0)[0] == null ? null : r.get(0)[0].toString();
	}
}
