/*
 * Declares subject-level queries scoped by corporation and orgbook primary keys. They cover
 * descendants, the level number, the relation between two subjects, the per-level code-length
 * scheme, the end-level test, and whether a scheme is leveled. Relation codes run from 0 to 3.
 */
package nc.ui.gl.asscompute;

/**
 * 类描述：用于处理科目级别信息
 */
public interface IAssLevel {

	// 科目关系
	public static final int NON_RELATION = 0;

	public static final int SAME_RELATION = 1;

	public static final int SUB_RELATION = 2;

	public static final int SUPER_RELATION = 3;

	public String[] getAllSubLevel(String corppk, String orgbookpk,
			String subjpk);

	public int getLevel(String corppk, String orgbookpk, String subjpk);

	public int getLevelRelation(String corppk, String orgbookpk,
			String subPK1, String subPK2);

	/**
	 * 返回各级科目组合级长数组
	 * 
	 * @param corppk
	 * @param orgbookpk
	 * @return
	 */
	public int[] getLevelScheme(String corppk, String orgbookpk);

	public boolean isEndLevel(String corppk, String orgbookpk,
			String subjpk);

	public boolean isLeveled(String corppk, String orgbookpk);
}
