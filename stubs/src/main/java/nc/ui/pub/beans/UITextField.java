/*
 * Stand-in for the platform's UITextField: a Swing text field that checks what is typed — text
 * type (TextStr, TextInt, TextDbl with a number of decimals), maximum length and value, and which
 * kinds of characters are allowed.
 */
package nc.ui.pub.beans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class UITextField extends javax.swing.JTextField {
	private String textType = "TextStr";
	private int maxLength = -1;
	private int numPoint = -1;
	private Double maxValue;
	private boolean allowAlphabetic = true;
	private boolean allowUnicode = true;
	private boolean allowOther = true;
	private String delStr = "";
	private boolean selectAllWhenFocus;
	/** True while the program sets the text. */
	boolean bypass;

	public UITextField() {
		super();
		((AbstractDocument) getDocument()).setDocumentFilter(new Checker());
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				if (selectAllWhenFocus)
					selectAll();
			}
		});
	}

	public UITextField(String text) {
		this();
		setText(text);
	}

	/** Text set by the program is taken as it is; only typing is checked. */
	public void setText(String t) {
		bypass = true;
		try {
			super.setText(t);
		} finally {
			bypass = false;
		}
	}

	public void setTextType(String type) {
		textType = type == null ? "TextStr" : type;
	}

	public void setNumPoint(int n) {
		numPoint = n;
	}

	public void setMaxLength(int n) {
		maxLength = n;
	}

	public void setMaxValue(int v) {
		maxValue = Double.valueOf(v);
	}

	public void setAllowAlphabetic(boolean b) {
		allowAlphabetic = b;
	}

	public void setAllowUnicode(boolean b) {
		allowUnicode = b;
	}

	public void setAllowOtherCharacter(boolean b) {
		allowOther = b;
	}

	/** Characters that may not be typed. */
	public void setDelStr(String s) {
		delStr = s == null ? "" : s;
	}

	public void setSelectallWhenFocus(boolean b) {
		selectAllWhenFocus = b;
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, UIManager.getInt("TextField.standardWidth"));
	}

	public void setBoundsDefaultSize(int x, int y) {
		BeanLayout.setBoundsDefaultSize(this, x, y, UIManager.getInt("TextField.standardWidth"));
	}

	private boolean isNumeric() {
		return textType.endsWith("Int") || textType.endsWith("Dbl");
	}

	boolean accepts(String inserted, String result) {
		for (int i = 0; i < inserted.length(); i++) {
			char c = inserted.charAt(i);
			if (delStr.indexOf(c) >= 0)
				return false;
			if (c > 127) {
				if (!allowUnicode)
					return false;
			} else if (Character.isLetter(c)) {
				if (!allowAlphabetic || isNumeric())
					return false;
			} else if (!Character.isDigit(c) && !allowOther && !(isNumeric() && (c == '-' || c == '.')))
				return false;
		}
		if (maxLength >= 0 && result.length() > maxLength)
			return false;
		if (isNumeric()) {
			String re = textType.endsWith("Int") ? "-?\\d*"
					: numPoint < 0 ? "-?\\d*(\\.\\d*)?" : numPoint == 0 ? "-?\\d*" : "-?\\d*(\\.\\d{0," + numPoint + "})?";
			if (!result.matches(re))
				return false;
		}
		if (maxValue != null && result.matches("-?\\d+(\\.\\d*)?")
				&& new BigDecimal(result).doubleValue() > maxValue.doubleValue())
			return false;
		return true;
	}

	private class Checker extends DocumentFilter {
		public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
			replace(fb, offset, 0, s, a);
		}

		public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
				throws BadLocationException {
			String old = fb.getDocument().getText(0, fb.getDocument().getLength());
			String ins = s == null ? "" : s;
			String result = old.substring(0, offset) + ins + old.substring(offset + length);
			if (bypass || accepts(ins, result))
				fb.replace(offset, length, s, a);
			else
				java.awt.Toolkit.getDefaultToolkit().beep();
		}
	}
}
