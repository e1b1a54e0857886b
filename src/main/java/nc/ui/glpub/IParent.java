package nc.ui.glpub;

/**
 * The holder of a stack of IUiPanel pages (the UiManager): opens the next page, goes back to the
 * first or the previous one, and gives its pages the container they show themselves in.
 */
public interface IParent {
	java.awt.Container getUiManager();

	nc.ui.pub.FramePanel getFrame();

	nc.ui.pub.ClientEnvironment getClientEnvironment();

	/** Creates the page of that class, puts it on top and shows it. */
	Object showNext(String className);

	/** The same, the page made with the given constructor arguments when it has such a constructor. */
	Object showNext(String className, Integer[] args);

	/** Puts a page made before on top again and shows it. */
	void showNext(IUiPanel panel);

	/** Drops every page above the first and shows the first. */
	Object showFirst();

	/** Drops the top page and shows the one below it. */
	void closeMe();
}
