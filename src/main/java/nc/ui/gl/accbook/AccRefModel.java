/*
 * Configures a lookup over account subject rows joined to their subject types and limited to one
 * company. Each override returns fixed metadata: the table expression, the column codes, their
 * localized labels, the hidden and key columns, and a WHERE fragment. The fragment uses the
 * company key stored by the base class through setPk_corp, so that key should be set before
 * getWherePart is called.
 */
package nc.ui.gl.accbook;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.ml.NCLangRes;

public class AccRefModel extends AbstractRefModel {

    public AccRefModel() {
        super();
    }

    /**
     * The argument is ignored; the subject code column is always returned.
     */
    public String getBlurField(String strBlurField) {
        return "bd_accsubj.subjcode";
    }

    /**
     * Five equals the number of labels from getFieldName and covers the codes up to
     * bd_subjtype.subjtypename, leaving bd_accsubj.unit outside that count.
     */
    public int getDefaultFieldCount() {
        return 5;
    }

    public String[] getFieldCode() {
        // Every column is table-qualified because both joined tables have a pk_subjtype column.
        String[] str =
                new String[] { "bd_accsubj.subjcode", "bd_accsubj.subjname",
                        "bd_accsubj.dispname", "bd_accsubj.remcode",
                        "bd_subjtype.subjtypename",
                        "bd_accsubj.unit" };

        return str;
    }

    public String[] getFieldName() {
        // Built anew on each call, with five labels for six field codes.
        String[] str =
                new String[] {
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000010"),/*  查询该模块的语言资源文件*/
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000011"),
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000037"),
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000038"),
                        NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000039") };

        return str;
    }

    public String[] getHiddenFieldCode() {
        // bd_accsubj.unit is also listed in getFieldCode.
        return new String[] { "bd_accsubj.pk_accsubj", "bd_accsubj.unit" };
    }

    public String getPkFieldCode() {
        return "bd_accsubj.pk_accsubj";
    }

    public String getRefTitle() {
        return NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000031");
    }

    public String getTableName() {
        // The inner join drops any subject whose pk_subjtype has no matching subject type row.
        return "bd_accsubj INNER JOIN bd_subjtype ON bd_accsubj.pk_subjtype = bd_subjtype.pk_subjtype";
    }

    /**
     *  返回参照的主句
     */
    @Override
    public String getWherePart() {
        // With company key 1001 this gives " bd_accsubj.pk_corp='1001' ". A null key becomes the
        // text null through string concatenation.
        String str = " bd_accsubj.pk_corp='" + getPk_corp() + "' ";
        return str;
    }

    @Override
    public void setPk_corp(String m_pk_corp) {
        // Only delegates to the base class, where getWherePart reads the value back.
        super.setPk_corp(m_pk_corp);

    }
}
