package nc.vo.gl.accbookprint;

/**
 * The last page number printed for a query; the next print continues after it.
 */
public class PrintpagenoVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private Integer no;

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}
}
