/*
 * Stand-in for the platform's IBDAccessor: reads the documents of one assistant type.
 */
package nc.vo.bd.access;

public interface IBDAccessor {
	BddataVO[] getAllDocs();

	BddataVO getDocByPk(String pk);

	BddataVO getDocByCode(String code);

	BddataVO getDocByName(String name);

	BddataVO[] getChildDocs(String pk);

	boolean isHasLevel();
}
