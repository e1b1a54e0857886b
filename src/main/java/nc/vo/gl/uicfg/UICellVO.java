package nc.vo.gl.uicfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A cell of a configured screen: the cell to create (class, constructor arguments, setters), its
 * key (how the screen finds it) and the extra arguments of the parent's add call ("inwardly"
 * parameters, e.g. a BorderLayout place).
 */
public class UICellVO extends CellCreatorVO {
	private static final long serialVersionUID = 1L;

	private Object cellKey;
	private ParameterVO[] inwardlyParam;

	public Object getCellKey() {
		return cellKey;
	}

	public void setCellKey(Object cellKey) {
		this.cellKey = cellKey;
	}

	public ParameterVO[] getInwardlyParam() {
		return inwardlyParam;
	}

	public void setInwardlyParam(ParameterVO[] inwardlyParam) {
		this.inwardlyParam = inwardlyParam;
	}

	/** Appends the setters, after those there are. */
	public void addSetterMethods(SetterMethodVO[] methods) {
		List<SetterMethodVO> l = new ArrayList<SetterMethodVO>();
		if (getSetterMethods() != null)
			l.addAll(Arrays.asList(getSetterMethods()));
		if (methods != null)
			l.addAll(Arrays.asList(methods));
		setSetterMethods(l.toArray(new SetterMethodVO[l.size()]));
	}

	/** Puts the setter in place of the one calling the same method, or appends it. */
	public void modSetterMethods(SetterMethodVO method) {
		SetterMethodVO[] ms = getSetterMethods();
		for (int i = 0; ms != null && i < ms.length; i++)
			if (ms[i] != null && ms[i].sameMethod(method)) {
				ms[i] = method;
				return;
			}
		addSetterMethods(new SetterMethodVO[] { method });
	}

	public CellCreatorVO convertToCellCreatorVO() {
		CellCreatorVO vo = new CellCreatorVO();
		vo.setCellClass(getCellClass());
		vo.setParameters(getParameters());
		vo.setSetterMethods(getSetterMethods());
		return vo;
	}
}
