/*
 * Stand-in for the platform's VarryVO: the variable names of a parsed formula.
 */
package nc.vo.pub.formulaset;

public class VarryVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String[] varry;

	public VarryVO(String[] varry) {
		this.varry = varry;
	}

	public String[] getVarry() {
		return varry;
	}
}
