/*
 * Panel that builds its cells from a UIConfigVO tree through CellLoader and then drives them by
 * key. The key-to-cells map produced by loading is the shared state. refresh and refreshAll copy
 * model values into cells, setEditable, startEditing and stopEditing apply to every cell, and
 * setFocus requests focus on the cells of one key. Cells are reached only by reflection, so a cell
 * that lacks the looked-up method is left alone. The value listener must be set before
 * setUIConfigVO, which loads the cells.
 */
package nc.ui.gl.uicfg;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.glpub.GlBusinessException;

public abstract class DefaultBasicView extends nc.ui.pub.beans.UIPanel implements IBasicView{

	IBasicModel m_model;
	IBasicControl m_control;
	
	/**
	 * Replaced by the cache of each load, and null until a non-null configuration tree has been
	 * loaded.
	 */
	HashMap m_key_cell_map;

	boolean m_isEditable;
	boolean m_isEditing;
	
	ValueChangeListener valueChangeListener;
	
	UIConfigVO m_UIConfigVO = null;

	public void afterUILoad() {		
	}
	
	public void beforeUILoad() {
	}
	
	protected IBasicControl getControl(){
		return m_control;
	}
	protected HashMap getKey_Cell_Map() {
		return m_key_cell_map;
	}
	protected IBasicModel getModel(){
		return m_model;
	}
	
	/**
	 * isUsing is raised around the load and cleared in finally, so a load that fails does not
	 * leave CellCreator refusing to install another creator.
	 */
	private void initUI(NodeDataVO uiconfigtree) {
		if (uiconfigtree == null) {
			return;
		}

		beforeUILoad();
		
		CellLoader cellloader = new CellLoader();
		CellCreator.setIsUsing(true);
		try {
			// A new map for each load means cells from a previous configuration are no longer
			// reached by refresh or editing calls.
			cellloader.setKey_Cell_Cache(new HashMap());
			cellloader.installCell(this, uiconfigtree, getValueChangeListener());
			m_key_cell_map = cellloader.getKey_Cell_Cache();
		} finally {
			CellCreator.setIsUsing(false);
		}
		
		afterUILoad();
	}
	
	/**
	 * A component qualifies only when it is visible, showing and enabled.
	 */
	public boolean isCanRequestFocus(Component comp) {
		if (!comp.isVisible()) {
			return false;
		} else if (!comp.isShowing()) {
			return false;
		} else if (!comp.isEnabled()) {
			return false;
		}

		return true;

	}
	public boolean isEditable() {
		return m_isEditable;
	}

	/**
	 * An index within the key's cell list updates only that cell. Any other index, such as -1,
	 * updates every cell of the key while still reading the model at that same index. A null value
	 * means the model's value is used.
	 */
	public void refresh(int index, Object okey, Object value) {
		if (getKey_Cell_Map() != null) {
			Vector vv = (Vector) getKey_Cell_Map().get(okey);
			if (vv != null)
			{
				if (index >= 0 && index < vv.size())
				{
					Object o = vv.elementAt(index);
					setCellValue(o, value == null ? getModel().getValue(index, okey) : value);
				} else
				{
					for (int i = 0; i < vv.size(); i++) {
						Object o = vv.elementAt(i);
						
						// The model value under key 32 is read as text, with null treated as
						// empty. It decides whether a key-401 value gets the "@223" suffix.
						String voucherKind = getModel().getValue(index, new Integer(32)) == null ? 
											"" :
											getModel().getValue(index, new Integer(32)).toString();
						// For example, value "A" with a key-32 value of "223" under key 401 gives
						// "A@223".
						if ("223".equals(voucherKind) && okey.toString().equals("401")) {
							setCellValue(o, value == null ? getModel().getValue(index, okey) + "@223" : value + "@223");							
						}
						else {
							setCellValue(o, value == null ? getModel().getValue(index, okey) : value);							
						}
					}
				}
			}
		}		
	}

	/**
	 * Every key's text is parsed as an integer, so a key that is not an integer throws
	 * NumberFormatException. Keys other than 11 follow HashMap iteration order, which is
	 * unspecified.
	 */
	public void refreshAll() {
		if (getKey_Cell_Map() != null && getKey_Cell_Map().size() > 0) {
			Iterator keyiter = getKey_Cell_Map().keySet().iterator();
			Vector vecKeys = new Vector();
			// cells of key 11 are refreshed after all others
			while (keyiter.hasNext()) {
				Integer cellkey = new Integer(keyiter.next().toString());
				if( cellkey.intValue() != 11){
					vecKeys.addElement(cellkey);
				}
			}
			// Key 11 is appended even when it is absent from the map; its lookup then returns null
			// and is skipped.
			vecKeys.addElement(new Integer(11));
			for (int i = 0; i < vecKeys.size(); i++) {
				Vector vv = (Vector) getKey_Cell_Map().get(vecKeys.elementAt(i));
				if (vv != null) {
					for (int j = 0; j < vv.size(); j++) {
						Object o = vv.elementAt(j);

						// The cell's position j in its key's Vector is used as the model row index
						// for that cell.
						String voucherKind = getModel().getValue(j, new Integer(32)) == null ? 
											"" :
											getModel().getValue(j, new Integer(32)).toString();
						if("223".equals(voucherKind) && vecKeys.elementAt(i).toString().equals("401")){
							setCellValue(o, getModel().getValue(j, vecKeys.elementAt(i)) + "@223");							
						}
						else if ("223".equals(voucherKind) && vecKeys.elementAt(i).toString().equals("510")){
							// When the key-32 value is "223", cells of key 510 are set to "1"
							// whatever the model holds.
							setCellValue(o, "1");
						}
						else {
							setCellValue(o, getModel().getValue(j, vecKeys.elementAt(i)));							
						}
					}
				}
			}
		}
	}

	public void setBasicControl(IBasicControl control) {
		m_control = control;
	}
	
	public void setBasicModel(IBasicModel model) {
		m_model = model;
	}

	protected void setCellEditable(Object cell, boolean value) {
		java.lang.reflect.Method setMethod = null;
		try {
			setMethod = cell.getClass().getMethod("setEditable", boolean.class);
		} catch (NoSuchMethodException e) {
		}
		if (setMethod != null) {
			try {
				setMethod.invoke(cell, new Boolean(value));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			}
		}
	}
	/**
	 * Prefers a public setValue(Object). Failing that, setText(String) receives value.toString(),
	 * or null for a null value. A cell with neither method is left unchanged. Reflective failures
	 * become GlBusinessException, with the cell's own exception message unwrapped.
	 */
	protected void setCellValue(Object cell, Object value) {
		java.lang.reflect.Method setMethod = null;
		try {
			setMethod = cell.getClass().getMethod("setValue", Object.class);
		} catch (NoSuchMethodException e) {
		}
		if (setMethod == null) {
			try {
				setMethod = cell.getClass().getMethod("setText", String.class);
			} catch (NoSuchMethodException e2) {
			}
			if (setMethod != null) {
				try {
					setMethod.invoke(cell, value == null ? null : value.toString());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getMessage());
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getTargetException().getMessage());
				}
			}
		} else {
			try {
				setMethod.invoke(cell, value);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			}
		}
	}

	public void setEditable(boolean isEditable) {
		if (getKey_Cell_Map() != null && getKey_Cell_Map().size() > 0) {
			Iterator keyiter = getKey_Cell_Map().keySet().iterator();
			Vector vecKeys = new Vector();
			while (keyiter.hasNext()) {
				vecKeys.addElement(keyiter.next());
			}
			for (int i = 0; i < vecKeys.size(); i++) {
				Vector vv = (Vector) getKey_Cell_Map().get(vecKeys.elementAt(i));
				if (vv != null) {
					for (int j = 0; j < vv.size(); j++) {
						Object o = vv.elementAt(j);
						setCellEditable(o, isEditable);
					}
				}
			}
		}
		// The flag is stored even when no cells are loaded, so isEditable reports the last
		// request, not the state of the cells.
		m_isEditable = isEditable;
	}

	/**
	 * Only a negative index has an effect: each focusable cell of the key is asked for focus, in
	 * list order. A non-negative index leaves focus unchanged.
	 */
	public void setFocus(int index, Object okey) {
		Vector cells = (Vector) getKey_Cell_Map().get(okey);
		if (cells == null) {
			return;
		}
		if (index < 0) {
			for (int i = 0; i < cells.size(); i++) {
				if (isCanRequestFocus((Component) cells.elementAt(i))) {
					((Component) cells.elementAt(i)).requestFocus();
				}
			}
		}
	}

	public void setUIConfigVO(UIConfigVO configvo) {
		// With a null layout the panel does not reposition the loaded cells.
		setLayout(null);
	
		removeAll();
		
		if (configvo != null)
		{
			initUI(configvo.getViewConfigTree());
		}
		
		updateUI();
		
		// Stored after loading, so if loading throws, getUIConfigVO still returns the previous
		// configuration.
		m_UIConfigVO = configvo;
	}
	
	public UIConfigVO getUIConfigVO(){
		return m_UIConfigVO;
	}

	public boolean isEditing() {
		return m_isEditing;
	}

	/**
	 * Uses the same ordering as refreshAll, so cells of key 11 start editing last.
	 */
	public void startEditing() {
		if (getKey_Cell_Map() != null && getKey_Cell_Map().size() > 0) {
			Iterator keyiter = getKey_Cell_Map().keySet().iterator();
			Vector vecKeys = new Vector();
			// cells of key 11 start editing after all others
			while (keyiter.hasNext()) {
				Integer cellkey = new Integer(keyiter.next().toString());
				if( cellkey.intValue() != 11){
					vecKeys.addElement(cellkey);
				}				
			}
			vecKeys.addElement(new Integer(11));
			for (int i = 0; i < vecKeys.size(); i++) {
				Vector vv = (Vector) getKey_Cell_Map().get(vecKeys.elementAt(i));
				if (vv != null) {
					for (int j = 0; j < vv.size(); j++) {
						Object o = vv.elementAt(j);
						startCellEditing(o);
					}
				}
			}
		}
		m_isEditing = true;
	}
	public void stopEditing() {
		if (getKey_Cell_Map() != null && getKey_Cell_Map().size() > 0) {
			Iterator keyiter = getKey_Cell_Map().keySet().iterator();
			Vector vecKeys = new Vector();
			while (keyiter.hasNext()) {
				vecKeys.addElement(keyiter.next());
			}
			for (int i = 0; i < vecKeys.size(); i++) {
				Vector vv = (Vector) getKey_Cell_Map().get(vecKeys.elementAt(i));
				if (vv != null) {
					for (int j = 0; j < vv.size(); j++) {
						Object o = vv.elementAt(j);
						stopCellEditing(o);
					}
				}
			}
		}
		m_isEditing = false;
	}
	
	/**
	 * Invokes the cell's public no-argument startEditing when it has one; otherwise nothing
	 * happens.
	 */
	public void startCellEditing(Object cell){
		java.lang.reflect.Method setMethod = null;
		try {
			setMethod = cell.getClass().getMethod("startEditing");
		} catch (NoSuchMethodException e) {
		}
		if (setMethod != null) {
			try {
				setMethod.invoke(cell);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			}
		}
	}
	
	public void stopCellEditing(Object cell){
		java.lang.reflect.Method setMethod = null;
		try {
			setMethod = cell.getClass().getMethod("stopEditing");
		} catch (NoSuchMethodException e) {
		}
		if (setMethod != null) {
			try {
				setMethod.invoke(cell);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			}
		}
	}


	public ValueChangeListener getValueChangeListener() {
		return valueChangeListener;
	}


	public void setValueChangeListener(ValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
	}

}
