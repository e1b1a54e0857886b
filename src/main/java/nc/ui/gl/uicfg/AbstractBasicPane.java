/*
 * Hosts a model, view and control triple inside an AWT container and keeps the three linked to one
 * another. Each setter stores its part and then registers it with whichever other parts are
 * already present, so the parts may be set in any order. setUIConfigVO builds the view from a
 * configuration. The inner adaptor carries value changes raised by cells inside this pane back
 * into the model. Operations are forwarded to the model only when it implements IMasterModel.
 */
package nc.ui.gl.uicfg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import nc.ui.gl.vouchermodels.IMasterModel;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.glpub.GlBusinessException;

public abstract class AbstractBasicPane extends Container {
	IBasicControl m_control;

	IBasicModel m_model;

	IBasicView m_view;

	/**
	 * setUIConfigVO hands this to the view. After clearValueListener it is null, and the view then
	 * receives null on the next setUIConfigVO.
	 */
	ValueAdaptor valuelistener = new ValueAdaptor();

	class ValueAdaptor implements ValueChangeListener {
		public void valueChanged(ValueChangeEvent evt) {
			// Events whose source is neither this pane nor one of its descendants are dropped, so
			// only cells of this pane write to its model. The source must be a Component or the
			// cast fails.
			if (!isSourceInContainer((Component) evt.getSource(), AbstractBasicPane.this)) {
				return;
			}
			if (getModel() != null) {
				getModel().setValue(
						evt.getIndex(),
						evt.getKey(),
						evt.getNewValue()
						);
			}
		}

		public boolean isSourceInContainer(Component source, Component container) {
			if (source == container) {
				return true;
			}
			// Walks up the parent chain from the source. Reaching a null parent without meeting
			// the container means the source lies outside it.
			while (source.getParent() != null) {
				if (source.getParent() == container) {
					return true;
				}
				source = source.getParent();
			}
			return false;
		}
	};

	/**
	 * Only setModel sets this, so getMasterModel works only for a model installed through
	 * setModel.
	 */
	boolean m_isMasterModel = false;

	public AbstractBasicPane() {
		super();
		setLayout(new java.awt.BorderLayout());
	}

	public ValueChangeListener getValueListener() {
		return valuelistener;
	}

	public void clearValueListener() {
		valuelistener = null;
	}

	protected abstract IBasicControl createDefaultControl();

	protected abstract IBasicModel createDefaultModel();

	protected abstract IBasicView createDefaultView();

	/**
	 * When the current model is not an IMasterModel, getMasterModel throws GlBusinessException
	 * before any operation runs.
	 */
	public Object doOperation(Object operationkey) {
		return getMasterModel().doOperation(operationkey);
	};

	public IBasicControl getControl() {
		return m_control;
	}

	public IMasterModel getMasterModel() {
		if (!m_isMasterModel) {
			throw new GlBusinessException("This Model is not a IMasterModel and you can not use it like this!");
		}

		return (IMasterModel) getModel();
	}

	public IBasicModel getModel() {
		return m_model;
	}

	public IBasicView getView() {
		return m_view;
	}

	public void installOperation(String operationkey) {
	};

	public void setControl(IBasicControl newM_control) {
		m_control = newM_control;
		if (m_view != null) {
			m_view.setBasicControl(m_control);
			if (m_control != null) {
				m_control.setBasicView(m_view);
			}
		}
		if (m_model != null) {
			m_model.setBasicControl(m_control);
			if (m_control != null) {
				m_control.setBasicModel(m_model);
			}
		}
	}

	public void setModel(IBasicModel newM_model) {
		m_model = newM_model;
		if (m_view != null) {
			m_view.setBasicModel(m_model);
			if (m_model != null) {
				m_model.setBasicView(m_view);
			}
		}
		if (m_control != null) {
			m_control.setBasicModel(m_model);
			if (m_model != null) {
				m_model.setBasicControl(m_control);
			}
		}
		if (m_model instanceof IMasterModel) {
			m_isMasterModel = true;
		} else {
			m_isMasterModel = false;
		}
	}

	public void setUIConfigVO(UIConfigVO configvo) {
		if (getView() == null) {
			setView(createDefaultView());
		}

		// The listener must reach the view before the view's setUIConfigVO runs, because the cells
		// are created and given their listener during that call.
		if (getView() instanceof DefaultBasicView) {
			((DefaultBasicView) getView()).setValueChangeListener(valuelistener);
		}

		getView().setUIConfigVO(configvo);
	}
	
	public void setView(IBasicView newM_view) {
		m_view = newM_view;

		if (m_control != null) {
			m_control.setBasicView(m_view);
			if (m_view != null) {
				m_view.setBasicControl(m_control);
			}
		}

		if (m_model != null) {
			m_model.setBasicView(m_view);
			if (m_view != null) {
				m_view.setBasicModel(m_model);
			}
		}
		// A view is shown only when it is itself a Component. It replaces all current children and
		// fills the center of the BorderLayout set in the constructor.
		if (m_view instanceof Component) {
			removeAll();
			add(((Component)m_view), BorderLayout.CENTER);
			validate();
		}
	}

	public abstract void setVO(Object vo);
}
