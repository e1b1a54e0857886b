/*
 * Reference model listing extended reports from gl_extendreport by code and name, with the primary
 * key hidden, filtered to the current org book and user.
 */
package nc.ui.gl.querymodel;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;

public class ExtendreportModel extends AbstractRefModel {
    public ExtendreportModel() {
    }

    public String getCorp() {
        return ClientEnvironment.getInstance().getCorporation().getPk_corp();
    }

    public String[] getFieldCode() {
        return new String[] {
            "reportcode", "reportname"
        };
    }

    public String[] getFieldName() {
        return new String[] {
		    NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000028"),  //"表名"
		    NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000007")  //"名称"
        };
    }

    public String[] getHiddenFieldCode() {
        return new String[] {
            "pk_extendreport"
        };
    }

    public String getPkFieldCode() {
        return "pk_extendreport";
    }

    public String getRefTitle() {
        return NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000116");  //"报表列表"
    }

    public String getTableName() {
        return "gl_extendreport";
    }

    public String getUser() {
        return ClientEnvironment.getInstance().getUser().getPrimaryKey();
    }

    @Override
    public String getWherePart() {
    	// Shows reports of apply range C in the book from getPk_GlOrgBook, plus range P reports in
    	// that book only where gl_extendreport_p links them to the current user under the fixed
    	// pk_bdinfo value.
    	String sql = " (applyrange = 'C' and pk_glorgbook = '" + getPk_GlOrgBook() + "') or (applyrange = 'P' and pk_glorgbook = '" + getPk_GlOrgBook() + "' and pk_extendreport in (select pk_extendreport from gl_extendreport_p where pk_bdtable='" + getUser() + "' and pk_bdinfo = '00010000000000000030'))";
    	return sql;
    }
}
