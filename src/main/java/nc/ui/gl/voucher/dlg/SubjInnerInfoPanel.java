/*
 * Shows and edits the inner-entity fields of a voucher detail: an entity reference, a number text
 * field and a date reference. setDetail stores the DetailVO and copies its inner book key, Free4
 * and Free5 into the controls. getDetail writes the edited values back into that same object and
 * returns it, so setDetail must run before getDetail. Child controls are built lazily by their
 * getters on first call and then reused. Only the no-argument constructor runs initialize; the
 * other constructors leave the panel without its labels and fields.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.layout.ContentFlowLayout;
import nc.vo.gl.pubvoucher.DetailVO;

public class SubjInnerInfoPanel extends UIPanel
{

	private UILabel ivjLCorp = null;

	private UILabel ivjLDate = null;

	private UILabel ivjLNumber = null;

	private UIPanel ivjPCorp = null;

	private UIPanel ivjPDate = null;

	private UIPanel ivjPNumber = null;

	private UIPanel ivjPSob = null;

	private UIRefPane ivjRefCorp = null;

	private UIRefPane ivjRefDate = null;

	private UITextField ivjTNumber = null;

	/**
	 * The detail being edited. It stays null until setDetail is called, and getDetail changes and
	 * returns this same instance.
	 */
	private DetailVO m_detail = null;

	public SubjInnerInfoPanel() {
		super();
		initialize();
	}

	public SubjInnerInfoPanel(LayoutManager layout) {
		super(layout);
	}

	public SubjInnerInfoPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public SubjInnerInfoPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Writes the values entered on the panel back into the detail.
	 */
	public DetailVO getDetail()
	{
		//主体
		m_detail.setPk_innersob(getRefCorp().getRefPK());
		// The inner corp is derived from the selected book key through BDGLOrgBookAccessor. With
		// no selection, both the book key and the corp are set to null.
		m_detail.setPk_innercorp(getRefCorp().getRefPK() ==null ? null : BDGLOrgBookAccessor.getPk_corp(getRefCorp().getRefPK()));
		// Free4 takes the trimmed number text, and blank input becomes null rather than an empty
		// string. For example, "  A12 " is stored as "A12", and "   " is stored as null.
		m_detail.setFree4(getTNumber().getText() != null
				&& getTNumber().getText().trim().length() != 0 ? getTNumber().getText().trim() : null);
		// Free5 takes the trimmed date text under the same blank-to-null rule. Because setDetail
		// fills an absent date with the client date, this writes that date back unless the user
		// clears the field.
		m_detail.setFree5(getRefDate().getUITextField().getText() != null
				&& getRefDate().getUITextField().getText().trim().length() != 0 ? getRefDate().getUITextField().getText().trim()
				: null);
		return m_detail;
	}

	/**
	 * @return Returns the ivjLCorp.
	 */
	private UILabel getLCorp() {
		// Built once and cached. A failure is only logged, so the label may stay null or be only
		// partly set up.
		if (ivjLCorp == null) {
			try {
				ivjLCorp = new UILabel();
				ivjLCorp.setName("LCorp");
				ivjLCorp.setPreferredSize(new java.awt.Dimension(60, 22));

				//主体
				ivjLCorp.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000179"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLCorp;
	}

	/**
	 * @return Returns the ivjLDate.
	 */
	private UILabel getLDate() {
		if (ivjLDate == null) {
			try {
				ivjLDate = new UILabel();
				ivjLDate.setName("LDate");
				ivjLDate.setPreferredSize(new java.awt.Dimension(60, 22));

				ivjLDate.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000174"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLDate;
	}

	/**
	 * @return Returns the ivjLNumber.
	 */
	private UILabel getLNumber() {
		if (ivjLNumber == null) {
			try {
				ivjLNumber = new UILabel();
				ivjLNumber.setName("LNumber");
				ivjLNumber.setPreferredSize(new java.awt.Dimension(60, 22));

				ivjLNumber.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000175"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLNumber;
	}

	/**
	 * @return Returns the ivjPCorp.
	 */
	private UIPanel getPCorp() {
		// The label sits on the west edge and the reference in the center, so the reference takes
		// all the spare width.
		if (ivjPCorp == null) {
			try {
				ivjPCorp = new UIPanel();
				ivjPCorp.setName("PCorp");
				ivjPCorp.setPreferredSize(new Dimension(200, 22));
				ivjPCorp.setLayout(new BorderLayout());
				getPCorp().add(getLCorp(), BorderLayout.WEST);
				getPCorp().add(getRefCorp(), BorderLayout.CENTER);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPCorp;
	}

	/**
	 * @return Returns the ivjPDate.
	 */
	private UIPanel getPDate() {
		if (ivjPDate == null) {
			try {
				ivjPDate = new UIPanel();
				ivjPDate.setName("PDate");
				ivjPDate.setPreferredSize(new Dimension(200, 22));
				ivjPDate.setLayout(new BorderLayout());
				getPDate().add(getLDate(), BorderLayout.WEST);
				getPDate().add(getRefDate(), BorderLayout.CENTER);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPDate;
	}

	/**
	 * @return Returns the ivjPNumber.
	 */
	private UIPanel getPNumber() {
		if (ivjPNumber == null) {
			try {
				ivjPNumber = new UIPanel();
				ivjPNumber.setName("PNumber");
				ivjPNumber.setPreferredSize(new Dimension(200, 22));
				ivjPNumber.setLayout(new BorderLayout());
				getPNumber().add(getLNumber(), BorderLayout.WEST);
				getPNumber().add(getTNumber(), BorderLayout.CENTER);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPNumber;
	}

	/**
	 * @return Returns the ivjPSob.
	 */
	private UIPanel getPSob() {
		if (ivjPSob == null) {
			try {
				ivjPSob = new UIPanel();
				ivjPSob.setName("PSob");
				ivjPSob.setPreferredSize(new Dimension(200, 22));
				ivjPSob.setVisible(false);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPSob;
	}

	/**
	 * @return Returns the ivjRefCorp.
	 */
	private UIRefPane getRefCorp() {
		// The reference uses a Glbookorgmodel with show-all enabled. Its selected key is the book
		// key that getDetail stores as the inner book and maps to a corp.
		if (ivjRefCorp == null) {
			try {
				ivjRefCorp = new UIRefPane();
				Glbookorgmodel refmodel = new Glbookorgmodel();
				refmodel.setRefNodeName("主体账簿");
				refmodel.setShowAll(true);
				
				ivjRefCorp.setRefModel(refmodel);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefCorp;
	}

	/**
	 * @return Returns the ivjRefDate.
	 */
	private UIRefPane getRefDate() {
		// The date reference only gets a node name. Its value is read and written as plain text
		// through its inner text field, not through a key.
		if (ivjRefDate == null) {
			try {
				ivjRefDate = new UIRefPane();
				ivjRefDate.setName("RefDate");
				ivjRefDate.setRefNodeName("日历");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefDate;
	}

	/**
	 * @return Returns the ivjTNumber.
	 */
	private UITextField getTNumber() {
		if (ivjTNumber == null) {
			try {
				ivjTNumber = new UITextField();
				ivjTNumber.setName("TNumber");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTNumber;
	}

	/**
	 * Logs a fixed marker at debug level and prints the stack trace to standard output. Nothing is
	 * rethrown, so callers carry on with whatever state the failed step left.
	 */
	private void handleException(java.lang.Throwable exception) {

		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes the panel and lays out its components.
	 */
	private void initialize() {
		try {
			setName("SubjInnerInfoPanel");
			// This size is provisional; it is replaced at the end with the size the content layout
			// computes.
			setPreferredSize(new java.awt.Dimension(200, 81));
			setLayout(new FlowLayout());
			ContentFlowLayout contentFlowLayout = new ContentFlowLayout(this,
					SwingConstants.VERTICAL);
			contentFlowLayout.setCompDefaultSize(true);
			// The three label-and-field pairs are registered in this order: entity, number, then
			// date. The layout's size is read only after all three are added.
			contentFlowLayout.addComponent(new JComponent[] { getLCorp(),
					getRefCorp() }).addComponent(new JComponent[] { getLNumber(),
					getTNumber() }).addComponentNewLin(new JComponent[] { getLDate(),
					getRefDate() });
			setPreferredSize(contentFlowLayout.getSize());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 过程：setDetail，基本 
	 * 接收一个 VO类的参数，数据传送进来后，将其中的数据分别显示在界面上，
	 * 用户可以对其中的数据进行编辑和修改。
	 * 如果传送进来的参数VO类是一个空，则系统返回一个对应于该类的空的对像显示在界面上。
	 * 
	 * @param newM_detail
	 */
	public void setDetail(DetailVO newM_detail)
	{
		// A null argument is replaced by an empty DetailVO, so the panel always holds a detail
		// that getDetail can write into.
		if (newM_detail == null) {
			newM_detail = new DetailVO();
		}
		m_detail = newM_detail;
		//主体
		getRefCorp().setPK(m_detail.getPk_innersob());
		getTNumber().setText(m_detail.getFree4() == null ? "" : m_detail.getFree4());
		// When the detail has no Free5, the field shows the client environment's date as trimmed
		// text, so the current date becomes the default.
		getRefDate().getUITextField().setText(m_detail.getFree5()==null?ClientEnvironment.getInstance().getDate().toString().trim():m_detail.getFree5());
	}

	/**
	 * Puts the cursor in the entity reference's text and selects it, so typing replaces the
	 * current value. It always returns true.
	 */
	public boolean startEditing()
	{
		//设置默认光标
		getRefCorp().getUITextField().requestFocus();

		getRefCorp().getUITextField().selectAll();

		return true;
	}

}
