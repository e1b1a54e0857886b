/*
 * Stand-in for the platform's HotkeyRegisterVO: a shortcut key registered for a button of a
 * function node (sm_hotkeyregister).
 */
package nc.vo.pub.hotkey;

public class HotkeyRegisterVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_hotkeyregister;
	private String funcode;
	private String button_name;
	private String display;

	public String getPk_hotkeyregister() {
		return pk_hotkeyregister;
	}

	public void setPk_hotkeyregister(String pk_hotkeyregister) {
		this.pk_hotkeyregister = pk_hotkeyregister;
	}

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getButton_name() {
		return button_name;
	}

	public void setButton_name(String button_name) {
		this.button_name = button_name;
	}

	/** The key as shown, e.g. "Ctrl+S". */
	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}
}
