package nc.vo.glcom.sorttool;

/**
 * Hands out the comparer of a column's values (null: natural order).
 */
public interface ISortToolProvider {
	ISortTool getSortTool(Object objCompared);
}
