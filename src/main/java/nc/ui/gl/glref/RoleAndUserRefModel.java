package nc.ui.gl.glref;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;

/**
 * The roles and users of the companies of some org books, to choose whom something is given to.
 * A row is code, name, kind ("角色" role or "用户" user) and the key.
 */
public class RoleAndUserRefModel extends AbstractRefModel {
	private static final String ROLE = "角色";

	private String funid;
	private String[] pk_glorgbooks;

	public RoleAndUserRefModel() {
		super();
		setRefTitle("角色和用户");
		setTableName("(select cuserid as pk, user_code as code, user_name as name, '用户' as kind, pk_corp from sm_user where isnull(dr,0)=0"
				+ " union select distinct pk_role, pk_role, pk_role, '" + ROLE + "', pk_corp from sm_user_role where isnull(dr,0)=0) ru");
		setFieldCode(new String[] { "code", "name", "kind" });
		setFieldName(new String[] { "编码", "名称", "类型" });
		setHiddenFieldCode(new String[] { "pk" });
		setPkFieldCode("pk");
	}

	/** The function node the choice is made for. */
	public void setFunid(String funid) {
		this.funid = funid;
	}

	public String getFunid() {
		return funid;
	}

	/** Keeps the rows to the companies of the org books. */
	public void setPk_glorgbooks(String[] pk_glorgbooks) {
		this.pk_glorgbooks = pk_glorgbooks;
		StringBuilder in = new StringBuilder();
		for (int i = 0; pk_glorgbooks != null && i < pk_glorgbooks.length; i++)
			in.append(in.length() == 0 ? "?" : ",?");
		setWherePart(in.length() == 0 ? "1=0" : "pk_corp in (" + in + ")");
	}

	/** The companies of the org books, the values of the where part. */
	@Override
	protected Object[] getWhereParams() {
		Object[] corps = new Object[pk_glorgbooks == null ? 0 : pk_glorgbooks.length];
		for (int i = 0; i < corps.length; i++)
			corps[i] = VoucherDataCenter.getPk_corpByPk_glorgbook(pk_glorgbooks[i]);
		return corps;
	}

	public String[] getPk_glorgbooks() {
		return pk_glorgbooks;
	}

	public String[] getSelectedRoles() {
		return selected(true);
	}

	public String[] getSelectedUsers() {
		return selected(false);
	}

	private String[] selected(boolean roles) {
		List<String> l = new ArrayList<String>();
		Vector rows = getSelectedData();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			Vector r = (Vector) rows.get(i);
			if (ROLE.equals(r.get(2)) == roles)
				l.add((String) r.get(3));
		}
		return l.toArray(new String[l.size()]);
	}
}
