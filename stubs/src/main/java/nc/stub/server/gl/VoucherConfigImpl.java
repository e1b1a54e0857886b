/*
 * The server stand-in's IVoucherConfig: voucher card layouts stored as XML in table gl_uiconfig,
 * one per org (org book or company), owner (a user or a role) and module. A layout is looked up
 * for the org book, then its company, then the group, each for the user before the user's roles;
 * where none is stored the system default layout is the answer.
 */
package nc.stub.server.gl;

import java.awt.Dimension;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import nc.itf.gl.uicfg.IVoucherConfig;
import nc.stub.server.BaseData;
import nc.stub.server.ServerDB;
import nc.stub.server.SysInitQryImpl;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.pub.BusinessException;

public class VoucherConfigImpl implements IVoucherConfig {

	public UIConfigVO load(String pk_glorgbook, String pk_user, String modulecode, String classname, String reserve1,
			String reserve2) throws BusinessException {
		UIConfigVO vo = stored(pk_glorgbook, pk_user, modulecode);
		return vo != null ? vo : VoucherConfigVO.getSysDefaultVO(modulecode);
	}

	public UIConfigVO loadSize(String pk_glorgbook, String pk_user, String modulecode, String classname, String reserve1,
			String reserve2, Dimension screenSize) throws BusinessException {
		UIConfigVO vo = stored(pk_glorgbook, pk_user, modulecode);
		return vo != null ? vo : VoucherConfigVO.getSysDefaultVOSize(modulecode, screenSize);
	}

	public UIConfigVO delete(String pk_glorgbook, String pk_user, String modulecode) throws BusinessException {
		ServerDB.update("delete from gl_uiconfig where pk_org = ? and pk_owner = ? and modulecode = ?", pk_glorgbook, pk_user,
				modulecode);
		return load(pk_glorgbook, pk_user, modulecode, null, null, null);
	}

	public void save(UIConfigVO vo, String pk_glorgbook, String pk_user, String modulecode, String classname, String charset,
			String reserve) throws BusinessException {
		store(vo, pk_glorgbook, pk_user, modulecode, classname);
	}

	public void batchsave(UIConfigVO vo, String[] pk_corps, String[] pk_users, String modulecode, String classname,
			String reserve1, String reserve2, String[] pk_roles) throws BusinessException {
		for (int i = 0; pk_corps != null && i < pk_corps.length; i++) {
			for (int j = 0; pk_users != null && j < pk_users.length; j++)
				store(vo, pk_corps[i], pk_users[j], modulecode, classname);
			for (int j = 0; pk_roles != null && j < pk_roles.length; j++)
				store(vo, pk_corps[i], pk_roles[j], modulecode, classname);
		}
	}

	private static void store(UIConfigVO vo, String pk_org, String pk_owner, String modulecode, String classname)
			throws BusinessException {
		String xml = toXML(vo);
		ServerDB.update("delete from gl_uiconfig where pk_org = ? and pk_owner = ? and modulecode = ?", pk_org, pk_owner, modulecode);
		ServerDB.update("insert into gl_uiconfig (pk_org, pk_owner, modulecode, classname, content) values (?, ?, ?, ?, ?)", pk_org,
				pk_owner, modulecode, classname, xml);
	}

	private static UIConfigVO stored(String pk_glorgbook, String pk_user, String modulecode) throws BusinessException {
		List<String> orgs = new ArrayList<String>();
		orgs.add(pk_glorgbook);
		String corp = BaseData.corpOfOrgbook(pk_glorgbook);
		if (corp != null)
			orgs.add(corp);
		orgs.add(SysInitQryImpl.GROUP);
		List<String> owners = new ArrayList<String>();
		owners.add(pk_user);
		for (Object[] r : ServerDB.query("select pk_role from sm_user_role where cuserid = ? and isnull(dr, 0) = 0", pk_user))
			owners.add((String) r[0]);
		for (String org : orgs)
			for (String owner : owners) {
				List<Object[]> rows = ServerDB.query(
						"select content from gl_uiconfig where pk_org = ? and pk_owner = ? and modulecode = ?", org, owner, modulecode);
				if (!rows.isEmpty())
					return fromXML((String) rows.get(0)[0]);
			}
		return null;
	}

	private static String toXML(UIConfigVO vo) throws BusinessException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(vo.translateToXMLNode(doc));
			StringWriter w = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
			return w.toString();
		} catch (Exception e) {
			throw new BusinessException("cannot write the layout: " + e.getMessage());
		}
	}

	private static UIConfigVO fromXML(String xml) throws BusinessException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			return VoucherConfigVO.convertFromXML(doc);
		} catch (Exception e) {
			throw new BusinessException("cannot read the layout: " + e.getMessage());
		}
	}
}
