package nc.vo.gl.uicfg;

/**
 * What the cell factory needs to make a cell: its class, its constructor arguments (none: the
 * no-argument constructor) and the setters to call on it.
 */
public class CellCreatorVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String cellClass;
	private ParameterVO[] parameters;
	private SetterMethodVO[] setterMethods;

	public String getCellClass() {
		return cellClass;
	}

	public void setCellClass(String cellClass) {
		this.cellClass = cellClass;
	}

	public ParameterVO[] getParameters() {
		return parameters;
	}

	public void setParameters(ParameterVO[] parameters) {
		this.parameters = parameters;
	}

	public SetterMethodVO[] getSetterMethods() {
		return setterMethods;
	}

	public void setSetterMethods(SetterMethodVO[] setterMethods) {
		this.setterMethods = setterMethods;
	}
}
