/*
 * Declares the corporation hierarchy queries that CCorpLevel implements. Its relation codes 0 to 3
 * match those of IAssLevel.
 */
package nc.ui.gl.asscompute;

/**
 * 类描述：处理公司之间的级别关系。本接口要注意：此使用与科目结构无关。即，科目需要统一有一套结构才可以。
 */
public interface ICorpLevel {

	// 公司关系
	public static final int NON_RELATION = 0;

	public static final int SAME_RELATION = 1;

	public static final int SUB_RELATION = 2;

	public static final int SUPER_RELATION = 3;

	public String[] getAllSubLevel(String corppk);

	public int getLevel(String corppk);

	public int getLevelRelation(String pk_corp1, String pk_corp2);

	public boolean isEndLevel(String corppk);
}
