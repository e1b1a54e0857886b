/*
 * Stand-in for the platform's ButtonObject: the description of one toolbar button of a function
 * node (name, hint, code, tag, state, child buttons). The launcher turns it into a Swing button.
 */
package nc.ui.pub;

import java.util.ArrayList;
import java.util.List;

public class ButtonObject {
	private String name;
	private String hint;
	private String code;
	private String tag;
	private int power;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean selected = false;
	private Object data;
	private ButtonObject parent;
	private final List<ButtonObject> children = new ArrayList<ButtonObject>();
	private final List<Runnable> changeListeners = new ArrayList<Runnable>();

	public ButtonObject(String name) {
		this(name, name, 0, name);
	}

	public ButtonObject(String name, String hint) {
		this(name, hint, 0, name);
	}

	public ButtonObject(String name, String hint, String code) {
		this(name, hint, 0, code);
	}

	public ButtonObject(String name, String hint, int power) {
		this(name, hint, power, name);
	}

	public ButtonObject(String name, String hint, int power, String code) {
		this.name = name;
		this.hint = hint;
		this.power = power;
		this.code = code;
		this.tag = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		fireChanged();
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		enabled = b;
		fireChanged();
	}

	/** Whether the button is subject to the user's function rights (all rights are granted here). */
	public void setPowerContrl(boolean b) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean b) {
		visible = b;
		fireChanged();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean b) {
		selected = b;
		fireChanged();
	}

	public ButtonObject getParent() {
		return parent;
	}

	public void addChildButton(ButtonObject child) {
		child.parent = this;
		children.add(child);
		fireChanged();
	}

	public void removeAllChildren() {
		children.clear();
		fireChanged();
	}

	public ButtonObject[] getChildButtonGroup() {
		return children.toArray(new ButtonObject[children.size()]);
	}

	public int getChildCount() {
		return children.size();
	}

	/** The host listens here to redraw the button when the node changes its state. */
	public void addChangeListener(Runnable r) {
		changeListeners.add(r);
	}

	private void fireChanged() {
		for (Runnable r : new ArrayList<Runnable>(changeListeners))
			r.run();
		if (parent != null)
			parent.fireChanged();
	}

	public String toString() {
		return name;
	}
}
