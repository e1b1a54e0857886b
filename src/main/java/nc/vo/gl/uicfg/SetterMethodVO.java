package nc.vo.gl.uicfg;

/**
 * A setter call kept in a cell's configuration: the method name and its arguments.
 */
public class SetterMethodVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String methodName;
	private ParameterVO[] parameters;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public ParameterVO[] getParameters() {
		return parameters;
	}

	public void setParameters(ParameterVO[] parameters) {
		this.parameters = parameters;
	}

	/** Whether this and the other call the same method (name and argument classes). */
	boolean sameMethod(SetterMethodVO other) {
		if (other == null || methodName == null || !methodName.equals(other.methodName))
			return false;
		int n = parameters == null ? 0 : parameters.length;
		int m = other.parameters == null ? 0 : other.parameters.length;
		if (n != m)
			return false;
		for (int i = 0; i < n; i++)
			if (parameters[i].getParamClass() != other.parameters[i].getParamClass())
				return false;
		return true;
	}
}
