/*
 * The server stand-in's implementation of the ledger's ICommonvoucher: common (template) vouchers
 * (gl_commonvoucher, lines in gl_commondetail with their assistant values in gl_freevalue) filed
 * under classes (gl_commnvclass) of an org book.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.itf.gl.voucher.ICommonvoucher;
import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommondetailVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;

public class CommonvoucherImpl implements ICommonvoucher {
	/** Whom a common voucher shows to: its user, everyone when public or filed under a public class. */
	private static final String VISIBLE = "isnull(dr,0)=0 and pk_glorgbook=? and (pk_user=? or ispublic='Y'"
			+ " or pk_commnvclass in (select pk_commnvclass from gl_commnvclass where property='COMMON'))";

	private static CommonvoucherVO[] read(String where, Object... params) {
		List<CommonvoucherVO> l = BeanRows.list(CommonvoucherVO.class, "select * from gl_commonvoucher where " + where + " order by commoncode",
				params);
		for (CommonvoucherVO c : l) {
			List<CommondetailVO> ds = BeanRows.list(CommondetailVO.class,
					"select * from gl_commondetail where pk_commonvoucher=? order by detailindex", c.getPk_commonvoucher());
			List<String> ids = new ArrayList<String>();
			for (CommondetailVO d : ds)
				if (d.getAssid() != null)
					ids.add(d.getAssid());
			Map<String, AssVO[]> ass = new HashMap<String, AssVO[]>();
			for (GlAssVO g : new DataCacheQryImpl().queryAssVOs(ids.toArray(new String[ids.size()])))
				ass.put(g.getAssID(), g.getAssVos());
			for (CommondetailVO d : ds)
				if (d.getAssid() != null)
					d.setAss(ass.get(d.getAssid()));
			c.setCommonDetails(new Vector(ds));
		}
		return l.toArray(new CommonvoucherVO[l.size()]);
	}

	public CommonvoucherVO[] query(String pk_glorgbook, String pk_user) throws BusinessException {
		return read(VISIBLE, pk_glorgbook, pk_user);
	}

	public CommnvClassVO[] queryForClass(String pk_glorgbook, String pk_user) throws BusinessException {
		CommnvClassVO[] cs = BeanRows.array(CommnvClassVO.class,
				"select * from gl_commnvclass where isnull(dr,0)=0 and pk_glorgbook=? and (property='COMMON' or property=?) order by name",
				pk_glorgbook, pk_user);
		for (CommnvClassVO c : cs)
			c.setCommonvouchers(read(VISIBLE + " and pk_commnvclass=?", pk_glorgbook, pk_user, c.getPk_commnvclass()));
		return cs;
	}

	public CommonvoucherVO saveCommonvoucher(CommonvoucherVO vo) throws BusinessException {
		if (vo.getCommoncode() == null || vo.getCommoncode().trim().length() == 0)
			throw new BusinessException("常用凭证编码不能为空");
		if (!ServerDB.query("select 1 from gl_commonvoucher where isnull(dr,0)=0 and pk_glorgbook=? and commoncode=? and pk_commonvoucher<>?",
				vo.getPk_glorgbook(), vo.getCommoncode(), String.valueOf(vo.getPk_commonvoucher())).isEmpty())
			throw new BusinessException("常用凭证编码重复: " + vo.getCommoncode());
		store(vo);
		return vo;
	}

	/** Inserts the common voucher (or replaces it, lines and all). */
	private static synchronized void store(CommonvoucherVO vo) {
		if (vo.getPk_commonvoucher() == null)
			vo.setPk_commonvoucher(VoucherImpl.newPk("CMV"));
		else
			remove(vo.getPk_commonvoucher());
		VoucherImpl.insert("gl_commonvoucher", vo, null);
		Vector ds = vo.getCommonDetails();
		for (int i = 0; ds != null && i < ds.size(); i++) {
			CommondetailVO d = (CommondetailVO) ds.get(i);
			d.setPk_commonvoucher(vo.getPk_commonvoucher());
			d.setPk_commondetail(VoucherImpl.newPk("CMD"));
			d.setDetailindex(Integer.valueOf(i + 1));
			if (d.getAssid() == null && d.getAss() != null && d.getAss().length > 0)
				d.setAssid(VoucherImpl.storeAss(d.getAss(), vo.getPk_corp()));
			VoucherImpl.insert("gl_commondetail", d, null);
		}
	}

	private static void remove(String pk_commonvoucher) {
		ServerDB.update("delete from gl_commondetail where pk_commonvoucher=?", pk_commonvoucher);
		ServerDB.update("delete from gl_commonvoucher where pk_commonvoucher=?", pk_commonvoucher);
	}

	public void update(CommonvoucherVO vo) throws BusinessException {
		store(vo);
	}

	public void delete(CommonvoucherVO vo) throws BusinessException {
		remove(vo.getPk_commonvoucher());
	}

	public CommonvoucherVO coverCommonvoucher(CommonvoucherVO old, CommonvoucherVO vo) throws BusinessException {
		vo.setPk_commonvoucher(old.getPk_commonvoucher());
		return saveCommonvoucher(vo);
	}

	public CommnvClassVO saveCommnvClassVO(CommnvClassVO vo) throws BusinessException {
		if (vo.getName() == null || vo.getName().trim().length() == 0)
			throw new BusinessException("分类名称不能为空");
		if (vo.getPk_commnvclass() == null) {
			vo.setPk_commnvclass(VoucherImpl.newPk("CMC"));
			ServerDB.update("insert into gl_commnvclass (pk_commnvclass, name, property, pk_glorgbook) values (?,?,?,?)", vo.getPk_commnvclass(),
					vo.getName(), vo.getProperty(), vo.getPk_glorgbook());
		} else
			ServerDB.update("update gl_commnvclass set name=?, property=? where pk_commnvclass=?", vo.getName(), vo.getProperty(),
					vo.getPk_commnvclass());
		vo.setCommonvouchers(read("isnull(dr,0)=0 and pk_commnvclass=?", vo.getPk_commnvclass()));
		return vo;
	}

	public void deleteByCommnvclassVO(CommnvClassVO vo) throws BusinessException {
		for (Object[] r : ServerDB.query("select pk_commonvoucher from gl_commonvoucher where pk_commnvclass=?", vo.getPk_commnvclass()))
			remove((String) r[0]);
		ServerDB.update("delete from gl_commnvclass where pk_commnvclass=?", vo.getPk_commnvclass());
	}

	/** Stores a copy in the first org book of each company (a company without one is passed over). */
	public void distribute(CommonvoucherVO vo, String[] pk_corps) throws BusinessException {
		for (int i = 0; pk_corps != null && i < pk_corps.length; i++) {
			String book = BaseData.toOrgbook(pk_corps[i]);
			if (BaseData.orgbook(book) == null)
				continue;
			CommonvoucherVO copy = read("pk_commonvoucher=?", vo.getPk_commonvoucher())[0];
			copy.setPk_commonvoucher(null);
			copy.setPk_commnvclass(null);
			copy.setPk_corp(pk_corps[i]);
			copy.setPk_glorgbook(book);
			copy.setPk_glbook(BaseData.orgbook(book).getPk_glbook());
			copy.setPk_glorg(BaseData.orgbook(book).getPk_glorg());
			if (ServerDB.query("select 1 from gl_commonvoucher where pk_glorgbook=? and commoncode=?", book, copy.getCommoncode()).isEmpty())
				store(copy);
		}
	}
}
