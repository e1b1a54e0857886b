/*
 * Serves lookup rows from an in-memory list instead of a query. setData turns account subject
 * value objects into code and name rows, and getData and reloadData both return that same list.
 * Until setData runs, both return null.
 */
package nc.ui.gl.accbook;

import java.util.Vector;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;

public class AccbookSubjRefModel extends AbstractRefModel {
 /**
  * Null before setData; after that, a Vector of two-element Vectors holding code and then name.
  */
 Vector data;
 public Vector getData() {
  return data;
 }
 /* （非 Javadoc）
       * @see nc.ui.bd.ref.AbstractRefModel#getFieldCode()
       */
 public String[] getFieldCode() {
  return new String[]{"code","name"};
 }

 /* （非 Javadoc）
  * @see nc.ui.bd.ref.AbstractRefModel#getFieldName()
  */
 public String[] getFieldName() {
  return new String[]{NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000033"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000034")};
 }

 /* （非 Javadoc）
  * @see nc.ui.bd.ref.AbstractRefModel#getPkFieldCode()
  */
 public String getPkFieldCode() {
  // No key column is declared for these rows.
  return null;
 }

 /* （非 Javadoc）
  * @see nc.ui.bd.ref.AbstractRefModel#getRefTitle()
  */
 public String getRefTitle() {
  return NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000035");
 }

 /* （非 Javadoc）
  * @see nc.ui.bd.ref.AbstractRefModel#getTableName()
  */
 public String getTableName() {
  // Returns a language-resource string, not a fixed table expression.
  return NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000036");
 }

 /* （非 Javadoc）
  * @see nc.ui.bd.ref.AbstractRefModel#reloadData()
  */
 public Vector reloadData() {
  // No database access: this returns the rows from the latest setData call.
  return data;
 }
 public void setData(AccsubjVO[] vos){
  // A new list is made before the empty check, so null or empty input leaves an empty list and no
  // old rows.
  data=new Vector();
  if(vos==null || vos.length==0)
   return;
  for(int i=0;i<vos.length;i++){
   Vector tmp=new Vector();
   // Null entries are skipped, so three entries with one null give two rows.
   if(vos[i]!=null){
    tmp.addElement(vos [i].getSubjcode());
    tmp.addElement(vos[i].getSubjname());
    data.addElement(tmp);
   }
  }
 }
}
