/*
 * Answers every level query with a fixed value, whatever corporation, check type or value is
 * passed: nothing is leveled or an end level, level and relation are 0, and the array methods
 * return null.
 */
package nc.ui.gl.asscompute;

public class AssLevel implements IAssLevel
{

	public String[] getAllSubLevel(String pk_corp,String pk_checkType, String pk_checkValue) {
		return null;
	}

	public boolean isLeveled(String pk_corp,String pk_checkType) {
		return false;
	}

	public boolean isEndLevel(String pk_corp,String pk_checkType, String pk_checkValue) {
		return false;
	}

	public int getLevel(String pk_corp,String pk_checkType, String pk_checkValue) {
		return 0;
	}

	public int[] getLevelScheme(String pk_corp,String pk_checkType) {
		return null;
	}

	public int getLevelRelation(String pk_corp,String pk_checkType, String pk_checkValue1, String pk_checkValue2) {
		return 0;
	}

}
