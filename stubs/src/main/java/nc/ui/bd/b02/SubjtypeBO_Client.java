/*
 * Stand-in for the platform's SubjtypeBO_Client: the client's static access to the subject types
 * (bd_subjtype) of an org book (a company key stands for its first org book).
 */
package nc.ui.bd.b02;

import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.vo.bd.b02.SubjtypeVO;

public class SubjtypeBO_Client {
	public static SubjtypeVO[] queryAll(String pk_glorgbook) {
		return BeanRows.array(SubjtypeVO.class, "select * from bd_subjtype where pk_glorgbook = ? and isnull(dr,0)=0 order by subjtypecode",
				BaseData.toOrgbook(pk_glorgbook));
	}
}
