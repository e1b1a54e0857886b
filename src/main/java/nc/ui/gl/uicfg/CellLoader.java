/*
 * Builds a component tree from a tree of NodeDataVO nodes whose user objects are UICellVO
 * descriptions. installCell recurses depth-first. The root node configures the container passed in
 * through reflective setter calls. Every other node gets a new component from CellCreator, which
 * is added to its parent's component. Along the way each IUICell receives the value listener, and
 * each keyed non-root component is appended to a per-key Vector in the cache, so each Vector lists
 * its cells in tree order.
 */
package nc.ui.gl.uicfg;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import nc.ui.pub.beans.UIScrollPane;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.glpub.GlBusinessException;

public class CellLoader {
	/**
	 * Maps a cell key to a Vector of components. It stays null unless setKey_Cell_Cache is called,
	 * and while it is null nothing is cached.
	 */
	HashMap m_key_cell_cache;
	
	Component m_rootpane;
	
	public CellLoader() {
		super();
	};
	
	private Component creareCell(UICellVO cellvo) {
		return CellCreator.createCell(cellvo.convertToCellCreatorVO());
	}

	public HashMap getKey_Cell_Cache() {
		return m_key_cell_cache;
	}

	/**
	 * For each setter description, looks up a public method on the root pane's class with the
	 * described parameter classes and invokes it with freshly built parameter values. Null entries
	 * are skipped, and lookup or invocation failures become GlBusinessException.
	 */
	private Component initRootPane(UICellVO cellvo) {
		if (cellvo.getSetterMethods() != null)
		{
			for (int i = 0; i < cellvo.getSetterMethods().length; i++) {
				SetterMethodVO settervo = cellvo.getSetterMethods()[i];
				if (settervo == null) {
					continue;
				}
				Class[] paramclasses = new Class[settervo.getParameters().length];
				Object[] paramvalues = new Object[settervo.getParameters().length];
				for (int j = 0; j < settervo.getParameters().length; j++) {
					paramclasses[j] = settervo.getParameters()[j].getParamClass();
					paramvalues[j] = settervo.getParameters()[j].newValueInstance();
				}
				java.lang.reflect.Method paramSetter = null;
				try {
					// getMethod matches only public methods whose parameter types equal these
					// classes exactly, so a described subclass type will not match a setter
					// declared for its superclass.
					paramSetter = m_rootpane.getClass().getMethod(settervo.getMethodName(), paramclasses);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					throw new GlBusinessException(
						nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093") );
				}
				if (paramSetter == null) {
					throw new GlBusinessException(
						nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093") );
				}
				try {
					paramSetter.invoke(m_rootpane, paramvalues);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new GlBusinessException(
						nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000094") );
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					// The exception thrown inside the setter is unwrapped so that its own message
					// is reported.
					throw new GlBusinessException(e.getTargetException().getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getMessage());
				}
			}
		}
		return m_rootpane;
	}
	
	public void installCell(Container c, NodeDataVO node, ValueChangeListener valueListener) {
		UICellVO uicell = (UICellVO) node.getUserObject();
		Component comp = null;
		if (node.isRoot()) {
			// The root's component is the container itself. c is cleared so the root is not added
			// to anything, and its children are then added directly to the container.
			m_rootpane = c;
			c = null;
			comp = initRootPane(uicell);
			// Clearing here lets one cache be reused, so each load from a root starts with no
			// cells.
			if (getKey_Cell_Cache() != null) {
				getKey_Cell_Cache().clear();
			}
		} else {
			comp = creareCell(uicell);
		}
		if (comp instanceof IUICell) {
			((IUICell)comp).addValueChangeListener(valueListener);
		}

		// The root is never cached. Cells that share a key accumulate in encounter order: two
		// cells keyed 5 give the Vector [first, second] at indexes 0 and 1, and DefaultBasicView
		// uses those indexes as model row indexes.
		if (getKey_Cell_Cache() != null && uicell.getCellKey() != null && !node.isRoot()) {
			Vector cells = (Vector) getKey_Cell_Cache().get(uicell.getCellKey());
			if (cells == null) {
				cells = new Vector();
			}
			cells.addElement(comp);
			getKey_Cell_Cache().put(uicell.getCellKey(), cells);
		}
		if (c != null) {
			ParameterVO[] inwardlyparam = uicell.getInwardlyParam();
			if (inwardlyparam != null && inwardlyparam.length != 0) {
				// Slot 0 always holds the child component, so one inward parameter of class X
				// looks up add(Component, X) on the parent's class.
				Class[] paramclasses = new Class[inwardlyparam.length + 1];
				Object[] paramvalues = new Object[inwardlyparam.length + 1];
				paramclasses[0] = Component.class;
				paramvalues[0] = comp;
				for (int j = 0; j < inwardlyparam.length; j++) {
					paramclasses[j + 1] = inwardlyparam[j].getParamClass();
					paramvalues[j + 1] = inwardlyparam[j].newValueInstance();
				}
				java.lang.reflect.Method addMethod = null;
				try {
					addMethod = c.getClass().getMethod("add", paramclasses);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093") );
				}
				if (addMethod == null) {
					throw new GlBusinessException(
						nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093") );
				}
				try {
					addMethod.invoke(c, paramvalues);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new GlBusinessException(
						nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000094") );
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getTargetException().getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getMessage());
				}
			} else {
				// Without inward parameters, a scroll pane receives the child in its viewport
				// instead of as a direct child.
				if (c instanceof UIScrollPane) {
					UIScrollPane scroll = (UIScrollPane) c;
					scroll.getViewport().add(comp);
				} else {
					c.add(comp);
				}
			}
		}
		{
			// Children are installed into this node's component, which must therefore be a
			// Container. The root's children go into the container that was passed in.
			Enumeration enu = node.elements();
			if (enu != null) {
				while (enu.hasMoreElements()) {
					installCell((Container) comp, (NodeDataVO) enu.nextElement(), valueListener);
				}
			}
		}
	}

	public void setKey_Cell_Cache(HashMap newM_key_cell_cache) {
		m_key_cell_cache = newM_key_cell_cache;
	}
}
