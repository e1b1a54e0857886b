package nc.vo.glcom.inteltool;

/**
 * A data source of the merge engines: its records one by one, null at the end.
 */
public interface IDataSource {
	Object getNext();
}
