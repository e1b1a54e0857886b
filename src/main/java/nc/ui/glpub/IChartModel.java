package nc.ui.glpub;

/**
 * A list model of value objects with a current row, as the book and definition screens keep
 * their rows: read, add, change and remove rows, move the current index, read/write a property.
 */
public interface IChartModel {
	Object getVO(int iIndex) throws Exception;

	void addVO(Object objValue) throws Exception;

	void modifyVO(Object objValue) throws Exception;

	void removeVO(Object objValue) throws Exception;

	int getCurrentIndex() throws Exception;

	void setCurrentIndex(int currentIndex) throws Exception;

	int getSize() throws Exception;

	Object getValue(int intKey) throws Exception;

	void setValue(int intKey, Object objValue) throws Exception;
}
