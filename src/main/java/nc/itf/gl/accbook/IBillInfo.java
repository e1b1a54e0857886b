package nc.itf.gl.accbook;

/**
 * What a book's list tells its model on request, by name (e.g. "accsubj": the subjects queried).
 */
public interface IBillInfo {
	Object getInfo(String id) throws Exception;
}
