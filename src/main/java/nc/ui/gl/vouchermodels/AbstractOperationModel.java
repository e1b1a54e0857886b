/*
 * Base for operation models: holds the master model that registered it and offers reflective
 * helpers that find a public method or build a UIDialog subclass from its class name. Subclasses
 * implement doOperation and reach shared state through getMasterModel, which throws until
 * setMasterModel has been called, so an operation must be installed in a master model before it
 * runs. Each getUIDialog overload loads the class, picks the public constructor whose parameter
 * types match, invokes it and casts the result to UIDialog; reflection errors and a failed cast
 * propagate to the caller.
 */
package nc.ui.gl.vouchermodels;

import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import nc.ui.pub.beans.UIDialog;
import nc.vo.glpub.GlBusinessException;

/** 
 * 模型接口中定义方法实现类
 */
public abstract class AbstractOperationModel implements IOperationModel {
	private IMasterModel m_MasterModel;

	public AbstractOperationModel() {
		super();
	}

	public abstract Object doOperation();

	/**
	 * @return java.lang.reflect.Method
	 * @param ownerclass
	 *            java.lang.Class
	 * @param methodName
	 *            java.lang.String
	 * @param parameters
	 *            java.lang.Class[]
	 */
	protected synchronized static Method findMethod(Class ownerclass,
			String methodName, Class[] parameters) throws NoSuchMethodException {
		// getMethod finds only public methods, inherited ones included, whose parameter types
		// match exactly; otherwise NoSuchMethodException reaches the caller.
		Method method = ownerclass.getMethod(methodName, parameters);
		return method;
	}

	public IMasterModel getMasterModel() {
		// Set by AbstractMasterModel.installOperationModel before registration, so it is null only
		// for an operation used outside a master model.
		if (m_MasterModel == null) {
			throw new GlBusinessException(
					"The MasterModel for this OperationModel has not defined.");
		}
		return m_MasterModel;
	}

	/**
	 * @param classname
	 *            java.lang.String
	 * @param paramClass
	 *            java.lang.Class[]
	 * @param paramValue
	 *            java.lang.Object[]
	 */
	protected UIDialog getUIDialog(String classname, Class[] paramClass,
			Object[] paramValue) throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// The explicit type array lets a caller match a constructor declared with supertypes or
		// primitives, which the overload that infers types cannot.
		Constructor cons = m_classopdialog.getConstructor(paramClass);
		Object m_objectopdialog = cons.newInstance(paramValue);
		UIDialog m_Dialog = (UIDialog) m_objectopdialog;
		return m_Dialog;
	}

	/**
	 * @param classname
	 *            java.lang.String
	 * @param paramters
	 *            java.lang.Object[]
	 */
	protected UIDialog getUIDialog(String classname, Object[] paramters)
			throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// A null array selects the no-argument constructor.
		if (paramters == null) {
			Object m_objectopdialog = m_classopdialog.newInstance();
			UIDialog m_Dialog = (UIDialog) m_objectopdialog;
			return m_Dialog;
		} else {
			Class[] paramClass = new Class[paramters.length];
			for (int i = 0; i < paramters.length; i++) {
				// Types come from each argument's runtime class, so an Integer argument looks for
				// a constructor taking Integer, not int or Object; a null element throws
				// NullPointerException here.
				paramClass[i] = paramters[i].getClass();
			}
			Constructor cons = m_classopdialog.getConstructor(paramClass);
			Object m_objectopdialog = cons.newInstance(paramters);
			UIDialog m_Dialog = (UIDialog) m_objectopdialog;
			return m_Dialog;
		}

	}

	/**
	 * @param classname
	 *            java.lang.String
	 * @param parentContainer
	 *            java.awt.Container
	 */
	protected UIDialog getUIDialog(String classname, Container parentContainer)
			throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// Only a constructor declared exactly with a Container parameter matches; one taking a
		// Frame or a panel type is not found.
		Constructor cons = m_classopdialog.getConstructor(Container.class);
		Object m_objectopdialog = cons.newInstance(parentContainer);
		UIDialog m_Dialog = (UIDialog) m_objectopdialog;
		return m_Dialog;
	}

	/**
	 * @return nc.ui.pub.beans.UIDialog
	 * @param classname
	 *            java.lang.String
	 * @param parentContainer
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	protected UIDialog getUIDialog(String classname, Container parentContainer,
			String title) throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// Needs a constructor declared as (Container, String), in that order.
		Constructor cons = m_classopdialog.getConstructor(Container.class,
				String.class);
		Object m_objectopdialog = cons.newInstance(parentContainer, title);
		UIDialog m_Dialog = (UIDialog) m_objectopdialog;
		return m_Dialog;
	}

	/**
	 * @param classname
	 *            java.lang.String
	 * @param parentFrame
	 *            java.awt.Frame
	 */
	protected UIDialog getUIDialog(String classname, Frame parentFrame)
			throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// Only a constructor declared exactly with a Frame parameter matches.
		Constructor cons = m_classopdialog.getConstructor(Frame.class);
		Object m_objectopdialog = cons.newInstance(parentFrame);
		UIDialog m_Dialog = (UIDialog) m_objectopdialog;
		return m_Dialog;
	}

	/**
	 * @return nc.ui.pub.beans.UIDialog
	 * @param classname
	 *            java.lang.String
	 * @param parentFrame
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	protected UIDialog getUIDialog(String classname, Frame parentFrame,
			String title) throws Exception {
		Class m_classopdialog = Class.forName(classname);
		// Needs a constructor declared as (Frame, String), in that order.
		Constructor cons = m_classopdialog.getConstructor(Frame.class,
				String.class);
		Object m_objectopdialog = cons.newInstance(parentFrame, title);
		UIDialog m_Dialog = (UIDialog) m_objectopdialog;
		return m_Dialog;
	}

	public void setMasterModel(IMasterModel mastermodel) {
		m_MasterModel = mastermodel;
	}

}
