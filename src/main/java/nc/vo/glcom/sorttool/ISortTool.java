package nc.vo.glcom.sorttool;

/**
 * Compares two values of one column.
 */
public interface ISortTool {
	int compare(Object x1, Object x2) throws Exception;
}
