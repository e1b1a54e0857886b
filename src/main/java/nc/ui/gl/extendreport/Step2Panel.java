/*
 * Lays out the item chooser, a checkbox and two alignment radio buttons with absolute bounds.
 * initList fills the chooser from m_model.getItem(), and getBData reads the chooser's data back as
 * ExtendreportBVO items. clearData resets the checkbox and the radio pair and then reloads the
 * list, so m_model must be assigned before clearData or initList is called. setEnable enables or
 * disables the checkbox, both radio buttons and the chooser together.
 */
package nc.ui.gl.extendreport;

import java.awt.LayoutManager;

import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.vo.gl.extendreport.ExtendreportBVO;

public class Step2Panel extends UIPanel {
	private UICheckBox uiCheckBox1 = null;
	private UILabel uiLabel1 = null;
	private UILabel uiLabel2 = null;
	private UIRadioButton uiRadioButton1 = null;
	private UIRadioButton uiRadioButton11 = null;
	/**
	 * Created when the field is initialized, before any constructor body runs. Each radio getter
	 * adds its button here, so at most one of the pair can be selected.
	 */
	private javax.swing.ButtonGroup alignGroup = new javax.swing.ButtonGroup();
	private ExpListtoList expListtoList1 = null;

public Step2Panel() {
	super();
	initialize();
}
/**
 * Step2Panel 构造子注解。
 */
public Step2Panel(LayoutManager layout) {
	super(layout);
}
/**
 * Step2Panel 构造子注解。
 */
public Step2Panel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Step2Panel 构造子注解。
 */
public Step2Panel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}


private ExpListtoList getExpListtoList1() {
	if (expListtoList1 == null) {
		try {
			expListtoList1 = new ExpListtoList();
			expListtoList1.setName("ExpListtoList1");
			// Spans x 57 to 764 and y 42 to 353, which ends above the controls row at y 362, so
			// nothing overlaps.
			expListtoList1.setBounds(57, 42, 707, 311);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return expListtoList1;
}
private UICheckBox getUICheckBox1() {
	if (uiCheckBox1 == null) {
		try {
			uiCheckBox1 = new UICheckBox();
			uiCheckBox1.setName("UICheckBox1");
			uiCheckBox1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000033"));//"批列"
			uiCheckBox1.setBounds(57, 362, 100, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiCheckBox1;
}
private UILabel getUILabel1() {
	if (uiLabel1 == null) {
		try {
			uiLabel1 = new UILabel();
			uiLabel1.setName("UILabel1");
			uiLabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000008"));//始发项目
			uiLabel1.setBounds(59, 16, 113, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiLabel1;
}
private UILabel getUILabel2() {
	if (uiLabel2 == null) {
		try {
			uiLabel2 = new UILabel();
			uiLabel2.setName("UILabel2");
			uiLabel2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000034"));//计算机默认对齐
			// The label spans x 300 to 417, leaving an 11 px gap before the first radio button at
			// 428.
			uiLabel2.setBounds(300, 362, 117, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiLabel2;
}
private UIRadioButton getUIRadioButton1() {
	if (uiRadioButton1 == null) {
		try {
			uiRadioButton1 = new UIRadioButton();
			uiRadioButton1.setName("UIRadioButton1");
			uiRadioButton1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000035"));//左
			// Spans x 428 to 478. The second button starts at 488, leaving a 10 px gap.
			uiRadioButton1.setBounds(428, 362, 50, 22);
			alignGroup.add(uiRadioButton1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiRadioButton1;
}
private UIRadioButton getUIRadioButton11() {
	if (uiRadioButton11 == null) {
		try {
			uiRadioButton11 = new UIRadioButton();
			uiRadioButton11.setName("UIRadioButton11");
			uiRadioButton11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000036"));//右
			uiRadioButton11.setBounds(488, 362, 44, 22);
			alignGroup.add(uiRadioButton11);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiRadioButton11;
}
/**
 * Does nothing, so a failure in any getter leaves its field null without any notice.
 */
private void handleException(Throwable exception) {
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("Step2Panel");
		setLayout(null);
		// The panel is 822 px wide, which leaves 58 px to the right of the list's edge at 764.
		setSize(822, 401);
		add(getUILabel1(), getUILabel1().getName());
		add(getUICheckBox1(), getUICheckBox1().getName());
		add(getUIRadioButton1(), getUIRadioButton1().getName());
		add(getUILabel2(), getUILabel2().getName());
		add(getUIRadioButton11(), getUIRadioButton11().getName());
		add(getExpListtoList1(), getExpListtoList1().getName());
	} catch (Throwable e) {
		handleException(e);
	}
}
/**
 * 启动程序注解。
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Step2Panel aStep2Panel;
		aStep2Panel = new Step2Panel();
		frame.setContentPane(aStep2Panel);
		frame.setSize(aStep2Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
  /**
   * Public and null by default. Callers must assign it before initList, because initList calls
   * getItem on it.
   */
  public ExReportModel m_model = null;
  public void clearData() {
	getUICheckBox1().setSelected(false);
	// Leaves neither radio button selected, a state that clicking alone cannot return to.
	alignGroup.clearSelection();
	initList();
  }

	public ExtendreportBVO[] getBData() {

		return getExpListtoList1().getData();
	}
   public ExtendreportBVO[] getRow(){
   	return null;
   }
	public void initList() {
		
		// Replaces the chooser's items with the model's current items each time it is called.
		getExpListtoList1().setItem(m_model.getItem());
	}

	  public void setBData(ExtendreportBVO[] bvos) {
	        }

		/**
		 * Neither label is touched, so they keep their enabled look while the controls are
		 * disabled.
		 */
		public void setEnable(boolean isEnable) {
			getUICheckBox1().setEnabled(isEnable);
			getUIRadioButton1().setEnabled(isEnable);
			getUIRadioButton11().setEnabled(isEnable);
			getExpListtoList1().setEnabled(isEnable);
		}
}
