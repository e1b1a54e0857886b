package nc.ui.gl.assbalance;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import nc.ui.bd.CorpBO_Client;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.report.MyAccountListener;
import nc.vo.bd.CorpVO;
import nc.vo.pub.report.MyAccountDef;

/**
 * One query dialog serves both the balance layout and the detail layout, chosen by
 * iUsedByBookStyle. Components are built lazily by their getters and placed with absolute bounds,
 * so every position depends on the component it is chained to.
 */
public class QueryDlg1 extends nc.ui.pub.beans.UIDialog implements
		nc.ui.pub.beans.UIDialogListener, MyAccountListener,
		IPrintCenterQryDialog
{

	private nc.ui.pub.beans.UIButton ivjbnCancel = null;

	private nc.ui.pub.beans.UIButton ivjbnCorpChooser = null;

	private nc.ui.pub.beans.UIButton ivjbnOk = null;

	private UICheckBox ivjckRealTimeVoucher = null;

	private UICheckBox ivjckNotShowZeroOccur = null;
	
	private UICheckBox ivjckIncludeError = null;

	private UICheckBox ivjckUntallied = null;

	private GlComboBox ivjcbCurrtype = null;

	private UILabel ivjlabel1 = null;

	private GlComboBox ivjcbBookStyle = null;

	private GlComboBox ivjcbBalanceDirection = null;

	private UICheckBox ivjcbDisplayUnitAfterQueryItem = null;

	private UICheckBox ivjcbIncludeInner = null;

	private UICheckBox ivjcbIncludeSubUnit = null;

	private GlComboBox ivjcbSOB = null;
	/**
	 * 0：余额表界面，其他：明细账界面
	 */
	private int iUsedByBookStyle = 0;

	private UIPanel ivjincludeVouchUIPanel = null;

	private UIPanel ivjbalanceRangeUIPanel = null;

	private UIPanel ivjdeatailSortTypeUIPanel = null;

	private UICheckBox ivjcbCorpSubjDspBase = null;

	private UICheckBox ivjcbQryByCorpAss = null;

	private UICheckBox ivjckAddupByDay = null;

	private UICheckBox ivjckDspAccumu = null;

	private UICheckBox ivjckNoAccurNoDsp = null;

	private UIPanel UIPanel = null;

	private UILabel UILabel = null;

	/**
	 * Builds the balance-range row. Mode 0 shows the from/to amount fields; other modes show the
	 * combine-voucher check box instead.
	 */
	private UIPanel getbalanceRangeUIPanel()
	{
		if (ivjbalanceRangeUIPanel == null)
		{
			try
			{
				ivjbalanceRangeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjbalanceRangeUIPanel.setName("balanceRangeUIPanel");
				// A null layout means the child bounds set by each getter are final.
				ivjbalanceRangeUIPanel.setLayout(null);

				getbalanceRangeUIPanel().add(getlabel11(),
						getlabel11().getName());
				getbalanceRangeUIPanel().add(getcbBalanceDirection(),
						getcbBalanceDirection().getName());
				// Must be set before this getter first runs, because the choice is made only once
				// when the panel is created.
				if (iUsedByBookStyle == 0)
				{
					getbalanceRangeUIPanel().add(gettfBalanceFrom(),
							gettfBalanceFrom().getName());
					getbalanceRangeUIPanel().add(getUILabel1211(),
							getUILabel1211().getName());
					getbalanceRangeUIPanel().add(gettfBalanceTo(),
							gettfBalanceTo().getName());
				} else
				{
					getbalanceRangeUIPanel().add(getCkCombineVoucher(),
							getCkCombineVoucher().getName());
				}
				// The width is always taken from the right edge of the balance-to field, whichever
				// children were added.
				getbalanceRangeUIPanel().setBounds(
						getYearPeriodDatePane1().getX(),
						CompConsts.getYByBefore(getYearPeriodDatePane1()),
						gettfBalanceTo().getX() + gettfBalanceTo().getWidth(),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbalanceRangeUIPanel;
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnCancel()
	{
		if (ivjbnCancel == null)
		{
			try
			{
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000066"));
				ivjbnCancel.setBounds(501, 466, 71, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnCorpChooser 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnCorpChooser()
	{
		if (ivjbnCorpChooser == null)
		{
			try
			{
				ivjbnCorpChooser = new nc.ui.pub.beans.UIButton();
				ivjbnCorpChooser.setName("bnCorpChooser");
				ivjbnCorpChooser.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000200"));
				// A small margin lets the button text fit a narrow button. Its bounds are not set
				// in this getter.
				ivjbnCorpChooser.setMargin(new Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCorpChooser;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnOk()
	{
		if (ivjbnOk == null)
		{
			try
			{
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000054"));
				ivjbnOk.setBounds(336, 466, 71, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbBalanceDirection 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBalanceDirection()
	{
		if (ivjcbBalanceDirection == null)
		{
			try
			{
				// Callers depend on the item order below, because they read the selection by
				// index.
				ivjcbBalanceDirection = new GlComboBox();
				ivjcbBalanceDirection.setName("cbBalanceDirection");
				// The width is computed from a sample label so the box fits its entries.
				ivjcbBalanceDirection.setBounds(CompConsts.getXByBefore(getlabel11(), 0),
						getlabel11().getY(), CompConsts.getSelWidth("双向"),
						CompConsts.getTextHeight());
				// Entries are added in a fixed order. Inserting or reordering items shifts the
				// index every reader sees.
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000018"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000025"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000026"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000201"));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbBalanceDirection;
	}

	/**
	 * 返回 cbBookStyle 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBookStyle()
	{
		if (ivjcbBookStyle == null)
		{
			try
			{
				ivjcbBookStyle = new GlComboBox();
				ivjcbBookStyle.setName("cbBookStyle");
				ivjcbBookStyle.setBounds(471, 666, 129, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbBookStyle;
	}

	/**
	 * 返回 cbCorpSubjDspBase 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbCorpSubjDspBase()
	{
		if (ivjcbCorpSubjDspBase == null)
		{
			try
			{
				ivjcbCorpSubjDspBase = new nc.ui.pub.beans.UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				ivjcbCorpSubjDspBase.setSelected(false);
				ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000202"));
				// Sits one row below label121, indented by the look-and-feel's inner border.
				ivjcbCorpSubjDspBase.setBounds(UIManager
						.getInt("InnerDlg.hEmptyBorder"),
						CompConsts.getYByBefore(getlabel121()),
						CompConsts.getCbxTxtWidth(ivjcbCorpSubjDspBase.getText()),
						CompConsts.getTextHeight());
				// Uses the small-pane background so it matches its enclosing panel.
				ivjcbCorpSubjDspBase.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	/**
	 * 返回 cbCurrtype 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbCurrtype()
	{
		if (ivjcbCurrtype == null)
		{
			try
			{
				ivjcbCurrtype = new GlComboBox();
				ivjcbCurrtype.setName("cbCurrtype");
				// Placed directly right of UILabel121 on the same row.
				ivjcbCurrtype.setBounds(
						CompConsts.getXByBefore(getUILabel121(), 0),
						getUILabel121().getY(),
						CompConsts.getSelWidth("所有币种"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbCurrtype;
	}

	/**
	 * 返回 cbDisplayUnitAfterQueryItem 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbDisplayUnitAfterQueryItem()
	{
		if (ivjcbDisplayUnitAfterQueryItem == null)
		{
			try
			{
				ivjcbDisplayUnitAfterQueryItem = new nc.ui.pub.beans.UICheckBox();
				ivjcbDisplayUnitAfterQueryItem
						.setName("cbDisplayUnitAfterQueryItem");
				ivjcbDisplayUnitAfterQueryItem.setSelected(false);
				ivjcbDisplayUnitAfterQueryItem.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000203"));
				ivjcbDisplayUnitAfterQueryItem.setBounds(510, 602, 174, 22);
				// Hidden by default, so its fixed bounds matter only if another part shows it.
				ivjcbDisplayUnitAfterQueryItem.setTranslate(true);

				ivjcbDisplayUnitAfterQueryItem.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbDisplayUnitAfterQueryItem;
	}

	/**
	 * 返回 cbIncludeInner 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getcbIncludeInner()
	{
		if (ivjcbIncludeInner == null)
		{
			try
			{
				ivjcbIncludeInner = new nc.ui.pub.beans.UICheckBox();
				ivjcbIncludeInner.setName("cbIncludeInner");
				ivjcbIncludeInner.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000204"));
				ivjcbIncludeInner.setBounds(709, 641, 113, 22);
				ivjcbIncludeInner.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeInner;
	}

	/**
	 * 返回 cbIncludeSubUnit 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getcbIncludeSubUnit()
	{
		if (ivjcbIncludeSubUnit == null)
		{
			try
			{
				ivjcbIncludeSubUnit = new nc.ui.pub.beans.UICheckBox();
				ivjcbIncludeSubUnit.setName("cbIncludeSubUnit");
				ivjcbIncludeSubUnit.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000205"));
				ivjcbIncludeSubUnit.setBounds(704, 692, 129, 22);
				ivjcbIncludeSubUnit.setVisible(true);
				// The last call wins, so the box starts hidden.
				ivjcbIncludeSubUnit.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeSubUnit;
	}

	/**
	 * 返回 cbQryByCorpAss 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss()
	{
		if (ivjcbQryByCorpAss == null)
		{
			try
			{
				ivjcbQryByCorpAss = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss.setName("cbQryByCorpAss");
				ivjcbQryByCorpAss.setSelected(false);
				ivjcbQryByCorpAss.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000206"));
				// Chained to the right of cbCorpSubjDspBase, which is therefore created first.
				ivjcbQryByCorpAss.setBounds(
						CompConsts.getXByBefore(getcbCorpSubjDspBase(), 1),
						getcbCorpSubjDspBase().getY(),
						CompConsts.getCbxTxtWidth(ivjcbQryByCorpAss.getText()),
						CompConsts.getTextHeight());
				ivjcbQryByCorpAss.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss;
	}

	/**
	 * 返回 cbSOB 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbSOB()
	{
		if (ivjcbSOB == null)
		{
			try
			{
				ivjcbSOB = new GlComboBox();
				ivjcbSOB.setName("cbSOB");
				ivjcbSOB.setBounds(387, 639, 280, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbSOB;
	}

	/**
	 * ckAddupByDay 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckAddupByDay()
	{
		if (ivjckAddupByDay == null)
		{
			try
			{
				ivjckAddupByDay = new UICheckBox();
				ivjckAddupByDay.setName("ckAddupByDay");
				ivjckAddupByDay.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000207"));
				// Starts a new row below label1211. The two check boxes that follow are chained
				// off this one.
				ivjckAddupByDay.setBoundsAutoSize(
						getlabel1211().getX(),
						CompConsts.getYByBefore(getlabel1211())
						);


			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckAddupByDay;
	}

	/**
	 * ckDspAccumu 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckDspAccumu()
	{
		if (ivjckDspAccumu == null)
		{
			try
			{
				ivjckDspAccumu = new UICheckBox();
				ivjckDspAccumu.setName("ckDspAccumu");
				ivjckDspAccumu.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000208"));
				// Chained right of ckNoAccurNoDsp. Its right edge sets the width of the detail
				// sort panel.
				ivjckDspAccumu.setBoundsAutoSize(
						CompConsts.getXByBefore(getckNoAccurNoDsp(), 1),
						getckNoAccurNoDsp().getY());

				ivjckDspAccumu.setVisible(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckDspAccumu;
	}
	
	/**
	 * ckNoAccurNoDsp 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckNoAccurNoDsp()
	{
		if (ivjckNoAccurNoDsp == null)
		{
			try
			{
				ivjckNoAccurNoDsp = new UICheckBox();
				ivjckNoAccurNoDsp.setName("ckNoAccurNoDsp");
				ivjckNoAccurNoDsp.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000209"));

				// Chained right of ckAddupByDay on the same row.
				ivjckNoAccurNoDsp.setBoundsAutoSize(
						CompConsts.getXByBefore(getckAddupByDay(), 1),
						getckAddupByDay().getY());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckNoAccurNoDsp;
	}

	/**
	 * ckRealTimeVoucher 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckRealTimeVoucher()
	{
		if (ivjckRealTimeVoucher == null)
		{
			try
			{
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000210"));
				// Second in the include-voucher row, after ckUntallied.
				ivjckRealTimeVoucher.setBounds(
						CompConsts.getXByBefore(getckUntallied(), 1),
						getckUntallied().getY(),
						CompConsts.getCbxTxtWidth(ivjckRealTimeVoucher.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}

	private UICheckBox getckShowZeroAmount()
	{
		if (ivjckNotShowZeroOccur == null)
		{
			try
			{
				ivjckNotShowZeroOccur = new UICheckBox();
				// The component name differs from the field name, so any lookup by name must use
				// "ckShowZeroAmount". It shares its text key with ckNoAccurNoDsp.
				ivjckNotShowZeroOccur.setName("ckShowZeroAmount");
				ivjckNotShowZeroOccur.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209"));
				ivjckNotShowZeroOccur.setVisible(true);
				ivjckNotShowZeroOccur.setBounds(getLabelAccsubj().getX(),
						CompConsts.getYByBefore(getLabelAccsubj()),
						CompConsts.getCbxTxtWidth(ivjckNotShowZeroOccur.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckNotShowZeroOccur;
	}
	/**
	 * ckIncludeError 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getCkIncludeError()
	{
		if (ivjckIncludeError == null)
		{
			try
			{
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// The label is two resource strings joined with no separator.
				ivjckIncludeError.setText(
						NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000164")+
						NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000333"));
				// Last in the include-voucher row. Its right edge fixes that panel's width.
				ivjckIncludeError.setBounds(
						CompConsts.getXByBefore(getckRealTimeVoucher(), 1),
						getckRealTimeVoucher().getY(),
						CompConsts.getCbxTxtWidth(ivjckIncludeError.getText()),
						CompConsts.getTextHeight());
				ivjckIncludeError.setVisible(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}
	/**
	 * ckUntallied 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckUntallied()
	{
		if (ivjckUntallied == null)
		{
			try
			{
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000211"));
				// First box of the include-voucher row, placed right of label1.
				ivjckUntallied.setBounds(CompConsts.getXByBefore(getlabel1(), 1),
						getlabel1().getY(),
						CompConsts.getCbxTxtWidth(ivjckUntallied.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}

	/**
	 * 返回查询条件及表格列宽
	 * 
	 * @return MyAccountDef
	 */
	public Object getCondition()
	{
		// Commits any cell edit still in progress so the widths and conditions read below reflect
		// what is on screen.
		fireStopEditing();
		MyAccountDef def = new MyAccountDef();
		def.setUserDefCondition(getVector());

		// Slot 0 holds the fixed (frozen) table's columns and slot 1 the scrollable table's
		// columns. Widths are stored in that order, so a consumer must split the flat list at the
		// fixed table's column count.
		Object[] colWs = new Object[2];
		Vector v1 = new Vector();
		// Mode 0 reads the balance layout's tables. Any other value reads the detail layout's
		// tables.
		if (iUsedByBookStyle == 0)
		{
			colWs[0] = getAssUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssUi().getUITablePane().getTable().getColumnModel()
					.getColumns();
		} else
		{
			colWs[0] = getAssDetailUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssDetailUi().getMyTablePane().getTable()
					.getColumnModel().getColumns();
		}
		// Each Enumeration can be walked only once. For example, fixed widths 80, 60 and scroll
		// widths 100, 120 give the list [80, 60, 100, 120].
		while (((Enumeration) colWs[0]).hasMoreElements())
		{
			v1.addElement(new Integer(
					((TableColumn) ((Enumeration) colWs[0]).nextElement())
							.getWidth()));
		}
		while (((Enumeration) colWs[1]).hasMoreElements())
		{
			v1.addElement(new Integer(
					((TableColumn) ((Enumeration) colWs[1]).nextElement())
							.getWidth()));
		}
		def.setQryTempletCondition(v1);
		return def;
	}

	/**
	 * 根据用户ID&节点编码取得指定公司列
	 * 
	 * @param pk_user
	 *            用户ID
	 * @param node
	 *            功能点编码
	 * @return CorpVO[]
	 * @throws Exception
	 */
	private CorpVO[] getCorpByUserAndNode(String pk_user, String node)
			throws Exception
	{

		// Only companies the user may open for this function node are returned.
		String[] pk_corps = nc.ui.sm.user.UserPowerBO_Client
				.queryCorpByUserAndFunc(pk_user, node);

		StringBuffer whereSql = new StringBuffer(100);

		// A null or empty result leaves the buffer empty and falls through to the placeholder
		// below.
		if (pk_corps != null && pk_corps.length > 0)
		{
			for (int i = 0; i < pk_corps.length; i++)
			{
				// Every id is prefixed with a comma, so the list starts with one extra comma that
				// substring(1) removes.
				whereSql.append(",'" + pk_corps[i] + "'");
			}
		}

		// With ids "1001" and "1002" this builds "pk_corp in ( '1001','1002')". With no ids, a
		// single empty literal keeps the IN list syntactically valid.
		String sql = "pk_corp in ( "
				+ (whereSql.toString().trim().equals("") ? "''" : whereSql
						.toString().substring(1)) + ")";

		return CorpBO_Client.queryByWhereSQL(sql);

	}

	/**
	 * 返回 deatailSortTypeUIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getdeatailSortTypeUIPanel()
	{
		// Holds the detail sort options and the daily add-up and accumulation check boxes.
		if (ivjdeatailSortTypeUIPanel == null)
		{

			try
			{
				ivjdeatailSortTypeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjdeatailSortTypeUIPanel.setName("deatailSortTypeUIPanel");
				ivjdeatailSortTypeUIPanel.setLayout(null);
				getdeatailSortTypeUIPanel().add(getlabel1211(),
						getlabel1211().getName());
				getdeatailSortTypeUIPanel().add(getrbFillDate(),
						getrbFillDate().getName());
				getdeatailSortTypeUIPanel().add(getrbVoucherNo(),
						getrbVoucherNo().getName());
				getdeatailSortTypeUIPanel().add(getAccountCode(),
						getAccountCode().getName());
				getdeatailSortTypeUIPanel().add(getckAddupByDay(),
						getckAddupByDay().getName());
				getdeatailSortTypeUIPanel().add(getckNoAccurNoDsp(),
						getckNoAccurNoDsp().getName());
				getdeatailSortTypeUIPanel().add(getckDspAccumu(),
						getckDspAccumu().getName());

				// Positioned below the not-show-zero box and sized to reach the far corner of
				// ckDspAccumu.
				ivjdeatailSortTypeUIPanel.setBounds(getUIPanel().getX(),
						CompConsts.getYByBefore(getIvjckNotShowZeroOccurZeroBalance()),
						getckDspAccumu().getX() + getckDspAccumu().getWidth(),
						getckDspAccumu().getY() + getckDspAccumu().getHeight());

				// In the balance layout the panel is still built, but it is hidden.
				if (iUsedByBookStyle == 0)
				{
					getdeatailSortTypeUIPanel().setVisible(false);
				}

			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjdeatailSortTypeUIPanel;
	}

	/**
	 * includeVouchUIPanel 返回特性值。
	 * 
	 * @return UIPanel
	 */
	private UIPanel getincludeVouchUIPanel()
	{
		// Row of voucher-inclusion options, placed one row below the balance-range panel.
		if (ivjincludeVouchUIPanel == null)
		{
			try
			{
				ivjincludeVouchUIPanel = new UIPanel();
				ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
				ivjincludeVouchUIPanel.setLayout(null);

				getincludeVouchUIPanel().add(getlabel1(),
						getlabel1().getName());
				// Order here matches the chain of getter calls: label1, then untallied, then
				// real-time, then include-error.
				ivjincludeVouchUIPanel.add(getckUntallied(), null);
				ivjincludeVouchUIPanel.add(getckRealTimeVoucher(), null);
				ivjincludeVouchUIPanel.add(getCkIncludeError(), null);
				// The width is the right edge of the last check box, so it grows with the
				// translated text.
				int width = getCkIncludeError().getWidth()
						+ getCkIncludeError().getX();
				ivjincludeVouchUIPanel.setBounds(
						getbalanceRangeUIPanel().getX(),
						CompConsts.getYByBefore(getbalanceRangeUIPanel()), width,
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjincludeVouchUIPanel;
	}

	/**
	 * Returns 0 for the balance layout; any other value means the detail layout.
	 */
	public int getIUsedByBookStyle()
	{
		return iUsedByBookStyle;
	}

	/**
	 * 返回 label1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel1()
	{
		if (ivjlabel1 == null)
		{
			try
			{
				ivjlabel1 = new UILabel();
				ivjlabel1.setName("label1");
				ivjlabel1.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000212"));
				// Placed at the origin because it anchors the include-voucher row. The other boxes
				// in that row take their positions from it.
				ivjlabel1.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel1;
	}
}
