/*
 * Base for a master model that maps operation keys to IOperationModel instances and dispatches to
 * them by key. An operation is registered either as an instance or by class name; a class name is
 * built reflectively through its no-argument constructor and then goes through the instance path.
 * Registration first gives the operation this master model, so it can later call back for
 * parameters or the UI. Subclasses supply getParameter, setParameter and getUI.
 */
package nc.ui.gl.vouchermodels;

import java.awt.Component;
import java.util.HashMap;

import nc.ui.ml.NCLangRes;
import nc.vo.glpub.GlBusinessException;

public abstract class AbstractMasterModel implements IMasterModel {
	private HashMap m_operationmodels = new HashMap();

	public AbstractMasterModel() {
		super();
	}

	public Object doOperation(Object operationkey) {
		// An unknown key does nothing and returns null. Otherwise the operation's result is
		// returned.
		IOperationModel op = (IOperationModel) m_operationmodels
				.get(operationkey);
		if (op != null) {
			return op.doOperation();
		}
		return null;
	}

	/**
	 * @return HashMap
	 */
	private HashMap getOperationModelCache() {
		// Rebuilds an empty map if the field is ever null, so install and uninstall never hit a
		// null map.
		if (m_operationmodels == null) {
			m_operationmodels = new HashMap();
		}
		return m_operationmodels;
	}

	public abstract Object getParameter(Object key);

	public abstract Component getUI();

	public void installOperationModel(Object operationkey, String classname) {
		try {
			Class m_classopmodel = Class.forName(classname);

			Object m_objectopmodel = m_classopmodel.newInstance();
			IOperationModel m_opmodelclass = (IOperationModel) m_objectopmodel;
			installOperationModel(operationkey, m_opmodelclass);
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000041")
					+ operationkey + NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000042") + classname);
		}
	}

	public void installOperationModel(Object operationkey,
			IOperationModel operationmodel) {
		try {
			operationmodel.setMasterModel(this);
			// Installing again under an existing key replaces the earlier operation.
			getOperationModelCache().put(operationkey, operationmodel);
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000043")
					+ operationkey);
		}
	}

	public abstract Object setParameter(Object key, Object value);

	public void uninstallOperationModel(Object operationkey) {
		getOperationModelCache().remove(operationkey);
	}

}
