package nc.vo.gl.glreport;

/**
 * The query a report cell hands to a ledger book when the user links from the report to the book.
 */
public class GlQueryLinkUFOVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
