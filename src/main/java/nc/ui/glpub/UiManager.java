package nc.ui.glpub;

import java.awt.CardLayout;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.FramePanel;
import nc.ui.pub.ToftPanel;

/**
 * The host-side frame of a ledger node made of pages (IUiPanel): opens the page named by the
 * node's parameter "classname", keeps the pages opened from it on a stack, shows the top one and
 * gives the node's toolbar, title and clicks to it.
 */
public class UiManager extends ToftPanel implements IParent {
	private static final long serialVersionUID = 1L;

	private final List<IUiPanel> pages = new ArrayList<IUiPanel>();

	public UiManager(FramePanel fp) {
		super(fp);
		setLayout(new CardLayout());
		String first = getParameter("classname");
		if (first != null && first.trim().length() > 0)
			showNext(first.trim());
	}

	/** A page adds itself with its name, which may be unset: the card then takes the class name. */
	@Override
	protected void addImpl(java.awt.Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints instanceof String ? constraints : comp.getClass().getName(), index);
	}

	public IUiPanel getCurrentPanel() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	public Container getUiManager() {
		return this;
	}

	public Object showNext(String className) {
		return showNext(className, null);
	}

	public Object showNext(String className, Integer[] args) {
		IUiPanel page;
		try {
			page = (IUiPanel) create(Class.forName(className), args);
		} catch (Exception e) {
			throw new IllegalStateException("cannot open " + className + ": " + e, e);
		}
		if (page instanceof ToftPanel) {
			ToftPanel tp = (ToftPanel) page;
			if (tp.getFrame() == null)
				tp.setFrame(getFrame());
			tp.setHost(new PageHost());
		}
		push(page);
		if (page instanceof ToftPanel)
			((ToftPanel) page).startUp();
		return page;
	}

	private static Object create(Class<?> c, Integer[] args) throws Exception {
		if (args != null && args.length > 0)
			for (Constructor<?> k : c.getConstructors()) {
				Class<?>[] types = k.getParameterTypes();
				if (types.length != args.length)
					continue;
				boolean ok = true;
				for (Class<?> t : types)
					ok &= t == Integer.class || t == int.class;
				if (ok)
					return k.newInstance((Object[]) args);
			}
		return c.getConstructor().newInstance();
	}

	public void showNext(IUiPanel panel) {
		pages.remove(panel);
		push(panel);
	}

	private void push(IUiPanel page) {
		pages.add(page);
		show(page);
	}

	private void show(IUiPanel page) {
		page.showMe(this);
		revalidate();
		repaint();
		updateButtons();
	}

	public Object showFirst() {
		if (pages.isEmpty())
			return null;
		while (pages.size() > 1)
			pages.remove(pages.size() - 1);
		IUiPanel first = pages.get(0);
		first.nextClosed();
		show(first);
		return first;
	}

	/** Closes the top page; closing the last one closes the node. */
	@Override
	public void closeMe() {
		if (pages.size() <= 1) {
			super.closeMe();
			return;
		}
		pages.remove(pages.size() - 1);
		IUiPanel previous = getCurrentPanel();
		previous.nextClosed();
		show(previous);
	}

	@Override
	public String getTitle() {
		IUiPanel p = getCurrentPanel();
		if (p instanceof ToftPanel)
			return ((ToftPanel) p).getTitle();
		return getFrame() == null ? "" : getFrame().getNodeName();
	}

	@Override
	public ButtonObject[] getButtons() {
		IUiPanel p = getCurrentPanel();
		return p instanceof ToftPanel ? ((ToftPanel) p).getButtons() : super.getButtons();
	}

	@Override
	public void onButtonClicked(ButtonObject bo) {
		IUiPanel p = getCurrentPanel();
		if (p instanceof ToftPanel)
			((ToftPanel) p).onButtonClicked(bo);
	}

	@Override
	public boolean onClosing() {
		for (IUiPanel p : pages)
			if (p instanceof ToftPanel && !((ToftPanel) p).onClosing())
				return false;
		return true;
	}

	@Override
	public ClientEnvironment getClientEnvironment() {
		return ClientEnvironment.getInstance();
	}

	/** Passes what a page asks of its host on to this node's host. */
	private class PageHost implements ToftPanel.Host {
		public void buttonsChanged(ToftPanel panel) {
			if (panel == getCurrentPanel())
				updateButtons();
		}

		public void showMessage(String msg, boolean error) {
			if (getHost() != null)
				getHost().showMessage(msg, error);
		}

		public void showAccount(String msg) {
			updateStatusBarAccountMsg(msg);
		}

		public void close(ToftPanel panel) {
			if (panel == getCurrentPanel())
				closeMe();
		}
	}
}
