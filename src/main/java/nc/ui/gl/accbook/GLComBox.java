package nc.ui.gl.accbook;

/**
 * The books' combo box (of subjects and formats).
 */
@SuppressWarnings("serial")
public class GLComBox extends nc.ui.glcom.control.GlComboBox {
}
