/*
 * Builds one condition of a voucher query as a Swing panel and turns it into QueryElementVO
 * objects over gl_detail, gl_voucher and bd_accsubj columns. The int voucherkey given to
 * setVoucherKey drives everything else: which components are laid out with absolute bounds,
 * whether FirstRef is an AccsubjRefPane or a plain UIRefPane, how a ref selection is written into
 * FirstTextField, and which column getQueryVOs restricts. Selections in FirstRef reach
 * firstRef_ValueChanged through IvjEventHandler and connEtoC1 and are stored as comma-separated
 * text, which getQueryVOs later splits with getDataFromString. For keys 310 to 313 the two text
 * fields become bound or equality conditions in getBetweenCondition. setQueryVO goes the other way
 * and puts saved data back into the fields.
 */
package nc.ui.gl.voucherquery;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Logger;
import nc.ui.gl.accsubjref.AccsubjRefPane;
import nc.ui.gl.cache.CurrtypeDataCache;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.RefPaneIconFactory;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 出现表达式时,一个域的描述
 */
public class VoucherQueryCell extends UIPanel {
	/**
	 * Used only by keys 310 to 313: its selected index picks the columns getBetweenCondition
	 * restricts, 0 for both columns from getFieldByKey, 1 for the true-flag column, 2 for the
	 * false-flag column, and any later index for gl_voucher.totaldebit.
	 */
	private UIComboBox ivjDirection = null;

	private UILabel ivjFirstTag = null;

	private UITextField ivjFirstTextField = null;

	/**
	 * getBetweenCondition treats only the first entry as true; any other choice sets t_isand
	 * false, which becomes the isAnd flag of the second field's leading element and wraps the
	 * whole result in one more pair of parentheses.
	 */
	private UIComboBox ivjIsAnd = null;

	/**
	 * Used by key 104: in getQueryVOs the first entry gives operator "=" and any other entry gives
	 * "!=" on gl_detail.pk_currtype.
	 */
	private UIComboBox ivjInclude = null;

	private UILabel ivjLessThen = null;

	private UILabel ivjMoreThen = null;

	private UILabel ivjSecondTag = null;

	private UITextField ivjSecondTextField = null;

	private FlowLayout ivjVoucherQueryCellFlowLayout = null;

	/**
	 * Created lazily by getFirstRef, and its concrete class depends on voucherkey at that first
	 * call, so the key must be set before anything touches the ref.
	 */
	private UIRefPane ivjFirstRef = null;

	/**
	 * Selects the kind of condition this cell edits and is read by layout, ref creation, event
	 * handling and query building; keys 103, 104, 109, 123, 301 and 310 to 313 have branches, and
	 * getQueryVOs returns null for any other key.
	 */
	private int voucherkey = 0;

	/**
	 * One listener instance, attached to FirstRef in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Last value applied by setPk_corp; a repeat call with an equal value returns at once.
	 */
	private String m_pk_corp = null;

	/**
	 * Last value applied by setPk_glorgbook, compared the same way to skip repeat calls.
	 */
	private String m_pk_glorgbook = null;

	// 取外币名称对应的主键
	Vector valuesForMultSelect = new Vector();

	/**
	 * Passes a ValueChanged event to connEtoC1 only when its source is FirstRef; events from any
	 * other source are ignored.
	 */
	class IvjEventHandler implements ValueChangedListener {
		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == VoucherQueryCell.this.getFirstRef())
				connEtoC1(event);
		}
	};

	/**
	 * Leaves voucherkey at 0, so initialize creates FirstRef through the default branch as a plain
	 * UIRefPane, and a later setVoucherKey keeps that same instance.
	 */
	public VoucherQueryCell() {
		super();
		initialize();
	}

	/**
	 * The key is set before initialize so that the getFirstRef calls inside setVoucherKey create
	 * the ref class that matches the key, and initConnections then attaches the listener to that
	 * same instance.
	 */
	public VoucherQueryCell(int voucherkey) {
		setVoucherKey(voucherkey);
		initialize();
	}

	/**
	 * connEtoC1:(FirstRef.valueChanged(nc.ui.pub.beans.ValueChangedEvent) -->
	 * VoucherQueryCell.firstRef_ValueChanged(Lnc.ui.pub.beans.ValueChangedEvent;)V)
	 */
	private void connEtoC1(ValueChangedEvent arg1) {
		// Any Throwable from the handler goes to handleException, so a failing update does not
		// propagate back into the ref pane that fired the event.
		try {
			firstRef_ValueChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Writes the current ref selection into FirstTextField in the text form that getQueryVOs later
	 * parses: keys 103, 301 and 123 append subject codes, 104 replaces the text with currency
	 * names, 109 appends the chosen name with a trailing "*", and other keys do nothing.
	 */
	public void firstRef_ValueChanged(ValueChangedEvent newParameter) {
		String refname = null;
		switch (voucherkey) {
		case 103:
		case 301:
			if (getFirstRef() instanceof AccsubjRefPane) {
				// Example: selecting codes 1001 with getEndflag true and 1002 with getEndflag
				// false gives "1001,1002*"; getQueryVOs later turns the "*" into "%", so only the
				// code with a false flag is sent with a wildcard.
				Object vos[] = ((AccsubjRefPane) getFirstRef()).getVOs();
				if (vos != null) {
					refname = "";
					for (int i = 0; i < vos.length; i++) {
						AccsubjVO accvo = (AccsubjVO) vos[i];
						// Null entries in the VO array are skipped, so they add neither a code nor
						// a comma.
						if (accvo != null) {
							if (accvo.getEndflag().booleanValue())
								refname += accvo.getSubjcode() + ",";
							else
								refname += accvo.getSubjcode() + "*" + ",";
						}
					}

					// 去除最后一个","逗号
					if (refname.length() > 0) {
						// Drops the comma written after the last code; if every entry was null,
						// refname stays "" and the length check keeps substring from getting an
						// end index of -1.
						refname = refname.substring(0, refname.length() - 1);
					}
				}
			} else
				refname = (getFirstRef().getRefCode());

			// New codes are appended after a comma to whatever the field already holds, so
			// repeated selections accumulate; a null refname leaves the field unchanged.
			if (refname != null)
				getFirstTextField().setText(
						((getFirstTextField().getText().length() == 0) ? ""
								: getFirstTextField().getText() + ",")
								+ refname);
			break;
		case 104:
			// The vector is cleared first and then refilled with the selected PKs in order; a null
			// or empty selection leaves it empty while the text field keeps its old content.
			String pks[] = getFirstRef().getRefPKs();
			valuesForMultSelect.removeAllElements();
			if (pks != null && pks.length > 0) {
				String str1 = "";
				for (int i = 0; i < pks.length; i++) {
					valuesForMultSelect.addElement(pks[i]);

					// Each PK is turned into a currency name through CurrtypeDataCache; two PKs
					// give "nameA,nameB,", which then replaces the field text rather than being
					// appended.
					str1 += CurrtypeDataCache.getInstance()
							.getCurrByPK(pks[i]).getCurrtypename() + ",";
				}
				// The pks.length > 0 check guarantees at least one trailing comma to cut.
				str1 = str1.substring(0, str1.length() - 1);
				getFirstTextField().setText(str1);
			}
			break;
		case 109:
			// 参照选择变化后, 在输入框中追加带“*”的摘要
			refname = getFirstRef().getRefName();
			if (refname == null || refname.trim().length() <= 0)
				return;
			refname += "*";
			String oldRefText = getFirstTextField().getText();
			// The marked name is skipped if its first occurrence ends the text or is followed by a
			// comma. Example: with text "a*,b*", choosing b gives "b*" at index 3, and 3 + 2
			// equals the length 5, so nothing is added; choosing a finds "," at index 2 and also
			// returns.
			int ind = oldRefText.indexOf(refname);
			if (ind != -1 && oldRefText.length() == (ind + refname.length()))
				return;

			if (ind != -1
					&& oldRefText.charAt(ind + refname.length()) == ',')
				return;

			// Otherwise the marked name is appended with a comma separator; "a*" plus a choice of
			// c gives "a*,c*".
			getFirstTextField().setText(
					((getFirstTextField().getText().length() == 0) ? ""
							: getFirstTextField().getText() + ",")
							+ refname);
			break;
		// Uses the same code-joining logic as keys 103 and 301, but getQueryVOs sends the
		// resulting text against gl_detail.oppositesubj instead of bd_accsubj.subjcode.
		case 123:
			if (getFirstRef() instanceof AccsubjRefPane) {
				Object vos[] = ((AccsubjRefPane) getFirstRef()).getVOs();
				if (vos != null) {
					refname = "";
					for (int i = 0; i < vos.length; i++) {
						AccsubjVO accvo = (AccsubjVO) vos[i];
						if (accvo != null) {
							if (accvo.getEndflag().booleanValue())
								refname += accvo.getSubjcode() + ",";
							else
								refname += accvo.getSubjcode() + "*" + ",";
						}
					}

					// 去除最后一个","逗号
					if (refname.length() > 0) {
						refname = refname.substring(0, refname.length() - 1);
					}
				}
			} else
				refname = (getFirstRef().getRefCode());

			if (refname != null)
				getFirstTextField().setText(
						((getFirstTextField().getText().length() == 0) ? ""
								: getFirstTextField().getText() + ",")
								+ refname);
			break;
		default:
		}
	}

	/**
	 * Expands the two text fields for keys 310 to 313 into a flat list of QueryElementVO items,
	 * where each item is either a bare "(" or ")" or an operator, data, "double" type and column,
	 * and each item carries an isAnd flag. chnkey picks the column pair through getFieldByKey. The
	 * first field normally gives ">=" items and the second field gives "<=" items, both added to
	 * the same vector.
	 */
	private Vector getBetweenCondition(int chnkey) {

		Vector vecR = new Vector();
		String tmpString = getFirstTextField().getText();
		// t_isand starts true only when the selected IsAnd item equals the text of the first
		// entry, compared by its localized string.
		boolean t_isand = this.getIsAnd().getSelectedItem().toString().equals(
				NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000247"));

		String tmpSendString = this.getSecondTextField().getText();
		// Non-empty and identical text in both fields is treated as an exact-match query instead
		// of a range.
		boolean tmp_specialdeal = tmpSendString.length() > 0
				&& tmpSendString.equals(tmpString);
		// 处理特殊情况，两个框输入相同值的处理
		if (tmp_specialdeal) {
			// Only text without a comma after its first character takes this shortcut; text with
			// such a comma falls through to the general path below with vecR still empty.
			if (tmpString.indexOf(",") <= 0) {
				// Direction 0 tests the value against both columns; for key 310 and value 50 the
				// items read "(", debitamount = 50, creditamount = 50 with isAnd false, ")".
				if (this.getDirection().getSelectedIndex() == 0) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(false));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 1) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 2) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
				} else {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield("gl_voucher.totaldebit");
					vecR.addElement(tmpvo);
				}
			}
			// If the shortcut built anything it is returned directly and skips the extra wrapping
			// at the end; otherwise processing continues.
			if (vecR.size() > 0) {
				return vecR;
			}
		}
		if (tmpString != null && !tmpString.trim().equals("")) {

			// A comma after position 0 makes the first field a value list: every branch uses "="
			// with all values from getDataFromString, and t_isand is forced false so the result is
			// wrapped at the end.
			if (tmpString.indexOf(",") > 0) {
				t_isand = false;
				if (this.getDirection().getSelectedIndex() == 0) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(false));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 1) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 2) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
				} else {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield("gl_voucher.totaldebit");
					vecR.addElement(tmpvo);
				}
			} else {
				// A single value becomes a ">=" lower bound paired with "!= 0" on the same column,
				// so rows holding zero in that column are excluded.
				if (this.getDirection().getSelectedIndex() == 0) {

					// 下面为借、贷之间切换
					QueryElementVO tmpvo = new QueryElementVO();
					// For key 310 and text 100 this builds ( ( debitamount >= 100, debitamount !=
					// 0 ) ( creditamount >= 100, creditamount != 0 ) ), nesting both groups inside
					// one outer pair.
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					// 下面为借部分
					tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator(">=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);

					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);

					// 下面为贷部分
					tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					// This opening bracket of the second group is the only bracket in the group
					// built with isAnd false.
					tmpvo.setIsAnd(new UFBoolean(false));
					vecR.addElement(tmpvo);

					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator(">=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);

					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 1) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator(">=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);

				} else if (this.getDirection().getSelectedIndex() == 2) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator(">=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);

				} else {
					// The else branch is reachable only when Direction has a fourth entry, which
					// exists only for key 313; it uses gl_voucher.totaldebit and adds no "!= 0"
					// item.
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator(">=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield("gl_voucher.totaldebit");
					vecR.addElement(tmpvo);
				}
			}

		}
		// The second field is read after the first and appended to the same vector; the leading
		// item of most of its branches gets t_isand, so the IsAnd choice, or a list in either
		// field, applies between the two parts.
		tmpString = getSecondTextField().getText();
		if (tmpString != null && !tmpString.trim().equals("")) {
			if (tmpString.indexOf(",") > 0) {
				// A list in the second field also forces t_isand false, so the "(" just below
				// carries isAnd false.
				t_isand = false;
				if (this.getDirection().getSelectedIndex() == 0) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(t_isand));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(false));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 1) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 2) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
				} else {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("=");
					tmpvo.setDatas(getDataFromString(tmpString));
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield("gl_voucher.totaldebit");
					vecR.addElement(tmpvo);
				}
			} else {

				if (this.getDirection().getSelectedIndex() == 0) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(t_isand));
					vecR.addElement(tmpvo);
					// 下面为借部分
					tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("<=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					// 下面为贷部分
					tmpvo = new QueryElementVO();
					tmpvo.setOperator("(");
					tmpvo.setIsAnd(new UFBoolean(false));
					vecR.addElement(tmpvo);

					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("<=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);

					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setOperator(")");
					tmpvo.setIsAnd(new UFBoolean(true));
					vecR.addElement(tmpvo);
				} else if (this.getDirection().getSelectedIndex() == 1) {
					// For key 310, Direction 1, "100" and "500" with the first IsAnd entry, the
					// full list is debitamount >= 100, debitamount != 0, debitamount <= 500,
					// debitamount != 0, all with isAnd true.
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(t_isand));
					tmpvo.setOperator("<=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, true));
					vecR.addElement(tmpvo);

				} else if (this.getDirection().getSelectedIndex() == 2) {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(t_isand));
					tmpvo.setOperator("<=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);
					tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(true));
					tmpvo.setOperator("!=");
					tmpvo.setDatas(new String[] { "0" });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield(getFieldByKey(chnkey, false));
					vecR.addElement(tmpvo);

				} else {
					QueryElementVO tmpvo = new QueryElementVO();
					tmpvo.setIsAnd(new UFBoolean(t_isand));
					tmpvo.setOperator("<=");
					tmpvo.setDatas(new String[] { tmpString });
					tmpvo.setDatatype("double");
					tmpvo.setRestrictfield("gl_voucher.totaldebit");
					vecR.addElement(tmpvo);
				}
			}
		}
		// When t_isand is false and anything was built, the whole list gets one more "(" at the
		// front and ")" at the end, both with isAnd true.
		if (t_isand == false && vecR.size() > 0) {
			QueryElementVO tmpvo = new QueryElementVO();
			tmpvo.setOperator("(");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.insertElementAt(tmpvo, 0);
			tmpvo = new QueryElementVO();
			tmpvo.setOperator(")");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.addElement(tmpvo);
		}
		return vecR;
	}

	/**
	 * Splits on commas: "1,2,3" gives {"1","2","3"} and "1," gives {"1",""}. Splitting stops at a
	 * comma in position 0, so ",5" stays one element and "1,,2" gives {"1", ",2"}. The result
	 * always has at least one element.
	 */
	private String[] getDataFromString(String str) {
		int subflag = str.indexOf(",");
		Vector tmpVecR = new Vector();
		while (subflag > 0) {
			tmpVecR.addElement(str.substring(0, subflag));
			str = str.substring(subflag + 1, str.length());
			subflag = str.indexOf(",");
		}
		tmpVecR.addElement(str);
		String datas[] = new String[tmpVecR.size()];
		tmpVecR.copyInto(datas);
		return datas;
	}

	/**
	 * Builds the combo lazily with three entries; a fourth is added only when voucherkey is 313 at
	 * creation time, and a later key change does not add or remove it.
	 */
	public UIComboBox getDirection() {
		if (ivjDirection == null) {
			try {
				ivjDirection = new UIComboBox();
				ivjDirection.setName("Direction");
				ivjDirection.setBounds(0, 0, CompConsts
						.getTextWidth("常用摘要"), CompConsts
						.getTextHeight());
				ivjDirection.addItem(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000271"));
				ivjDirection.addItem(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000233"));
				ivjDirection.addItem(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000240"));
				if (voucherkey == 313) {
					ivjDirection.addItem(NCLangRes.getInstance().getStrByID(
							"20021005", "UPP20021005-001271"));
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDirection;
	}

	/**
	 * The x position comes from FirstTag's width, which getFirstTag fixes from the text width of
	 * "常用摘要"; the combo width is taken from the second entry's text.
	 */
	public UIComboBox getInclude() {
		if (ivjInclude == null) {
			try {
				ivjInclude = new UIComboBox();
				ivjInclude.setName("Include");
				int width = CompConsts.getSelWidth(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000038"));
				ivjInclude.setBounds(getFirstTag().getWidth()
						+ CompConsts.getSpace(), 0, width, CompConsts
						.getTextHeight());
				ivjInclude.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000037"));
				ivjInclude.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000038"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInclude;

	}

	/**
	 * Maps chnkey to a pair of gl_detail columns, and the flag picks the debit-named or
	 * credit-named member; for example (312, false) gives gl_detail.fraccreditamount. Any key
	 * outside 310 to 313 gives null.
	 */
	private String getFieldByKey(int chnkey, boolean isdebit) {
		String r = null;
		switch (chnkey) {
		case 310:
			if (isdebit)
				r = "gl_detail.debitamount";
			else
				r = "gl_detail.creditamount";
			break;
		case 311:
			if (isdebit)
				r = "gl_detail.debitquantity";
			else
				r = "gl_detail.creditquantity";
			break;
		case 312:
			if (isdebit)
				r = "gl_detail.fracdebitamount";
			else
				r = "gl_detail.fraccreditamount";
			break;
		case 313:
			if (isdebit)
				r = "gl_detail.localdebitamount";
			else
				r = "gl_detail.localcreditamount";
			break;
		}
		return r;
	}

	/**
	 * Keys 103, 123 and 301 get an AccsubjRefPane that allows multiple selection, middle-level
	 * nodes and sealed entries; every other key gets a plain UIRefPane.
	 */
	public UIRefPane getFirstRef() {
		if (ivjFirstRef == null) {
			try {
				switch (voucherkey) {
				case 103:
				case 123:
				case 301:
					ivjFirstRef = new AccsubjRefPane();
					((AccsubjRefPane) ivjFirstRef).setMultilSelectable(true);
					((AccsubjRefPane) ivjFirstRef).setMiddleLevelSelectable(true);

					((AccsubjRefPane) ivjFirstRef).getTreefilter()
							.setSealVisible(true);
					((AccsubjRefPane) ivjFirstRef).getTreefilter()
							.setSealSelectable(true);
					((AccsubjRefPane) ivjFirstRef).setMiddleLevelSelectable(true);
					((AccsubjRefPane) ivjFirstRef).getTreefilter()
							.setMidLevSelectable(true);
					break;
				default:
					// After the superclass handles a button click, this pane fires a
					// ValueChangedEvent with a null value, so firstRef_ValueChanged runs after
					// each click for every key that uses the plain pane.
					ivjFirstRef = new UIRefPane() {
						public void onButtonClicked() {
							super.onButtonClicked();
							this
									.fireValueChanged(new ValueChangedEvent(
											this, null));
						}
					};
					break;
				}
				ivjFirstRef.setName("FirstRef");
				int refwidth = RefPaneIconFactory.getInstance().getImageIcon(
						"参照", RefPaneIconFactory.REFENABLE)
						.getIconWidth();
				int refheight = RefPaneIconFactory.getInstance().getImageIcon(
						"参照", RefPaneIconFactory.REFENABLE)
						.getIconHeight();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFirstRef;
	}

	/**
	 * "Tag" is placeholder text that setVoucherKey replaces per key; the width set here also
	 * decides where getInclude places its combo.
	 */
	public UILabel getFirstTag() {
		if (ivjFirstTag == null) {
			try {
				ivjFirstTag = new UILabel();
				ivjFirstTag.setName("FirstTag");
				ivjFirstTag.setText("Tag");
				ivjFirstTag.setBounds(0, 0, CompConsts.getTextWidth("常用摘要"), CompConsts
						.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFirstTag;
	}

	/**
	 * Enter in the field calls firstUitfChanged and losing focus calls firstUitfChangedWithFocus;
	 * both act only for keys 104 and 109.
	 */
	public UITextField getFirstTextField() {
		if (ivjFirstTextField == null) {
			try {
				ivjFirstTextField = new UITextField();
				ivjFirstTextField.setName("FirstTextField");
				ivjFirstTextField.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Logger.debug("actionPerformed()");
						firstUitfChanged(e);
					}
				});
				ivjFirstTextField.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
					}
					public void focusLost(FocusEvent e) {
						 firstUitfChangedWithFocus(e);
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFirstTextField;
	}

	/**
	 * Holds two entries, and getBetweenCondition compares the selected item with the first entry's
	 * text to decide t_isand.
	 */
	public UIComboBox getIsAnd() {
		if (ivjIsAnd == null) {
			try {
				ivjIsAnd = new UIComboBox();
				ivjIsAnd.setName("IsAnd");
				ivjIsAnd.addItem(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000247"));
				ivjIsAnd.addItem(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000253"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIsAnd;
	}

	public UILabel getLessThen() {
		if (ivjLessThen == null) {
			try {
				ivjLessThen = new UILabel();
				ivjLessThen.setName("LessThen");
				ivjLessThen.setText("<=");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLessThen;
	}

	/**
	 * Clears the ref's PK on Enter only when the text is null; key 109 also reloads the ref model
	 * so its data is fetched again.
	 */
	private void firstUitfChanged(ActionEvent e) {
		switch (voucherkey) {
		case 104:
			if (getFirstTextField().getText() == null)
				getFirstRef().setPK(null);

			break;
		case 109:
			if (getFirstTextField().getText() == null) {
				getFirstRef().setPK(null);
				getFirstRef().getRefModel().reloadData();
			}
			break;
		}
	}

	
	/**
	 * For key 109 every focus loss clears the ref's PK and reloads its model, whatever the text
	 * holds, so the ref has no selected PK after the user leaves the field.
	 */
	private void firstUitfChangedWithFocus(FocusEvent e) {
		switch (voucherkey) {
		case 109:
			getFirstRef().setPK(null);
			getFirstRef().getRefModel().reloadData();
			break;
		}
	}
	
	public UILabel getMoreThen() {
		if (ivjMoreThen == null) {
			try {
				ivjMoreThen = new UILabel();
				ivjMoreThen.setName("MoreThen");
				ivjMoreThen.setText(">=");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMoreThen;
	}

	/**
	 * Builds the elements for the current key from FirstTextField, or from the ref PKs for key
	 * 104. It returns null rather than an empty array when nothing applies, for example blank text
	 * or a key without a case.
	 */
	public QueryElementVO[] getQueryVOs() {
		Vector vecR = new Vector();
		String tmpString = "";
		boolean t_isand = true;
		switch (voucherkey) {
		case 103:
		case 301:
			tmpString = getFirstTextField().getText();
			if (tmpString == null || tmpString.trim().equals(""))
				break;
			// "*" markers, whether written by firstRef_ValueChanged or typed, become "%" before
			// the text is split.
			tmpString = tmpString.replace('*', '%');

			QueryElementVO tmpvo = new QueryElementVO();
			tmpvo.setDatas(getDataFromString(tmpString));
			tmpvo.setDatatype("String");
			tmpvo.setRestrictfield("bd_accsubj.subjcode");
			tmpvo.setOperator("=");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.addElement(tmpvo);
			break;
		case 104:
			// Key 104 sends the ref's selected PKs, not the displayed names; a blank field clears
			// the ref PK so that later calls see no selection.
			tmpString = getFirstTextField().getText();
			if (tmpString == null || tmpString.trim().equals("")) {
				getFirstRef().setPK(null);
				break;
			}
			tmpvo = new QueryElementVO();
			String datas[] = getFirstRef().getRefPKs();

			tmpvo.setDatas(datas);
			tmpvo.setDatatype("String");
			tmpvo.setRestrictfield("gl_detail.pk_currtype");
			// The selected Include item is compared with the first entry's text: a match gives
			// "=", and anything else gives "!=".
			if (getInclude().getSelectedItem().equals(
					NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002GL502", "UPP2002GL502-000037")))
				tmpvo.setOperator("=");
			else
				tmpvo.setOperator("!=");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.addElement(tmpvo);
			break;
		case 109:
			tmpString = getFirstTextField().getText();
			if (tmpString == null || tmpString.trim().equals(""))
				break;
			tmpvo = new QueryElementVO();
			String str[] = getDataFromString(tmpString);
			for (int i = 0; i < str.length; i++) {
				// Blank entries, such as the "" produced by a trailing comma, are left unchanged
				// and still stay in the array.
				if (str[i] == null || str[i].trim().length() <= 0)
					continue;

				// 未含“*”时两端加通配符做模糊查询
				if (str[i].indexOf(42) < 0)
					str[i] = "*" + str[i] + "*";
				// For example, "rent" becomes "%rent%", while "rent*" from a ref pick becomes
				// "rent%".
				str[i] = str[i].replace('*', '%');
			}
			tmpvo.setDatas(str);

			tmpvo.setDatatype("String");
			tmpvo.setRestrictfield("gl_detail.explanation");
			tmpvo.setOperator("=");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.addElement(tmpvo);
			break;
		case 123:
			tmpString = getFirstTextField().getText();
			if (tmpString == null || tmpString.trim().equals(""))
				break;
			tmpString = tmpString.replace('*', '%');
			tmpvo = new QueryElementVO();
			tmpvo.setDatas(getDataFromString(tmpString));
			tmpvo.setDatatype("String");
			tmpvo.setRestrictfield("gl_detail.oppositesubj");
			tmpvo.setOperator("=");
			tmpvo.setIsAnd(new UFBoolean(true));
			vecR.addElement(tmpvo);
			break;
		case 310:
		case 311:
		case 312:
		case 313:
			// voucherkey is passed as chnkey, and getFieldByKey maps it to its column pair.
			vecR = this.getBetweenCondition(voucherkey);
			break;
		}
		QueryElementVO r[] = new QueryElementVO[vecR.size()];
		vecR.copyInto(r);
		return (r.length == 0) ? null : r;
	}

	/**
	 * Puts a saved element back into the fields: 103 falls through to 301 and fills the joined
	 * subject codes, 104 sets the ref PKs and shows the currency names, and 310 to 313 fill only
	 * FirstTextField; every other key is ignored.
	 */
	public void setQueryVO(QueryElementVO queryElementVo) {
		switch (voucherkey) {
		case 103:

		case 301:
			String[] subjCodes = queryElementVo.getDatas();
			String subjcodes = GlTools.getValuesFromStrArray2(subjCodes);
			getFirstTextField().setText(subjcodes);
			break;
		case 104:
			String[] curytype = queryElementVo.getDatas();
			getFirstRef().setPKs(curytype);

			String str = "";
			// Names are joined with commas and the last comma is removed, matching the text that
			// firstRef_ValueChanged writes for key 104.
			for (int i = 0; i < curytype.length; i++) {
				str += CurrtypeDataCache.getInstance().getCurrByPK(
						curytype[i]).getCurrtypename() + ",";
			}
			str = str.substring(0, str.length() - 1);
			getFirstTextField().setText(str);
			break;
		case 310:
		case 311:
		case 312:
		case 313:
			String[] localAmount = queryElementVo.getDatas();
			String localAmounts = GlTools.getValuesFromStrArray2(localAmount);
			getFirstTextField().setText(localAmounts);
			break;
		default:
		}
	}

	private UILabel getSecondTag() {
		if (ivjSecondTag == null) {
			try {
				ivjSecondTag = new UILabel();
				ivjSecondTag.setName("SecondTag");
				ivjSecondTag.setPreferredSize(new Dimension(60, 22));
				ivjSecondTag.setText("Tag");
				ivjSecondTag.setBounds(187, 51, 60, 22);
				ivjSecondTag.setMaximumSize(new Dimension(60, 22));
				ivjSecondTag.setMinimumSize(new Dimension(60, 22));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecondTag;
	}

	public UITextField getSecondTextField() {
		if (ivjSecondTextField == null) {
			try {
				ivjSecondTextField = new UITextField();
				ivjSecondTextField.setName("SecondTextField");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecondTextField;
	}

	/**
	 * Creates a new left-aligned FlowLayout with zero gaps on each call; the local variable hides
	 * the field of the same name, which is never assigned.
	 */
	private FlowLayout getVoucherQueryCellFlowLayout() {
		FlowLayout ivjVoucherQueryCellFlowLayout = null;
		try {
			ivjVoucherQueryCellFlowLayout = new FlowLayout();
			ivjVoucherQueryCellFlowLayout.setAlignment(FlowLayout.LEFT);
			ivjVoucherQueryCellFlowLayout.setVgap(0);
			ivjVoucherQueryCellFlowLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjVoucherQueryCellFlowLayout;
	}

	/**
	 * Logs a debug line and prints the stack trace to System.out, then lets the caller continue,
	 * so a lazy getter can return a component that is only partly set up, or null if its
	 * constructor threw.
	 */
	private void handleException(java.lang.Throwable exception) {
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		getFirstRef().addValueChangedListener(ivjEventHandler);
	}

	/**
	 * With a null layout, every child is placed only by the setBounds calls in setVoucherKey;
	 * initConnections attaches the listener to whatever ref getFirstRef returns at this moment.
	 */
	private void initialize() {
		try {
			setName("VoucherQueryCell");
			setLayout(null);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * An equal value is skipped; for keys 301, 103 and 123 the corp goes to the AccsubjRefPane,
	 * and for 109 it goes to the ref model.
	 */
	public void setPk_corp(String pk_corp) {
		if (m_pk_corp != null && m_pk_corp.equals(pk_corp))
			return;

		// The cast holds only if FirstRef was first created while voucherkey was one of these
		// three keys.
		if (voucherkey == 301 || voucherkey == 103 || voucherkey == 123) {
			((AccsubjRefPane) getFirstRef()).setPk_corp(pk_corp);
		}
		if (voucherkey == 109) {
			getFirstRef().getRefModel().setPk_corp(pk_corp);
		}
		m_pk_corp = pk_corp;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		if (m_pk_glorgbook != null && m_pk_glorgbook.equals(pk_glorgbook))
			return;

		// For the subject keys, the ref receives the book together with the year and month that
		// the book's calendar gives for the client business date.
		if (voucherkey == 301 || voucherkey == 103 || voucherkey == 123) {
			try {
				AccountCalendar c = AccountCalendar
						.getInstanceByGlorgbook(pk_glorgbook);
				// The calendar is moved to the business date first so that getYearVO and
				// getMonthVO return that date's period.
				c.setDate(ClientEnvironment.getInstance().getBusinessDate());
				((AccsubjRefPane) getFirstRef()).setPk_GlOrgBook(null,
						pk_glorgbook, c.getYearVO().getPeriodyear(), c
								.getMonthVO().getMonth());
			} catch (BusinessException e) {
				e.printStackTrace();
				return;
			}
		}
		if (voucherkey == 109) {
			// For key 109 the ref model receives the corp that VoucherDataCenter looks up for the
			// book.
			getFirstRef().getRefModel().setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(pk_glorgbook));
		}

		// Not recorded when the calendar lookup failed, so a second call with the same book tries
		// again.
		m_pk_glorgbook = pk_glorgbook;
	}

	/**
	 * Stores the key and, for keys with a case, clears the panel and adds components with absolute
	 * bounds. Keys 103, 109 and 123 lay out the tag, the text field and the ref; 104 puts Include
	 * between the tag and the field; 310, 312 and 313 build the range row. Any other key leaves
	 * the current children in place.
	 */
	public void setVoucherKey(int voucherkey) {
		this.voucherkey = voucherkey;
		// Xwidth is the width of one localized label and is the x offset of the text field for
		// keys 103, 109 and 123.
		int Xwidth = CompConsts.getTextWidth(NCLangRes.getInstance().getStrByID(
				"20021005", "UPP20021005-000273"));
		int refheight;
		switch (voucherkey) {
		case 103: {
			// 会计科目
			this.removeAll();
			getFirstTag().setText(
					NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000273"));
			add(getFirstTag());
			refheight = RefPaneIconFactory.getInstance().getImageIcon(
					"参照", RefPaneIconFactory.REFENABLE)
					.getIconHeight();
			getFirstTextField().setBounds(Xwidth + CompConsts.getSpace(), 0,
					CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
			add(getFirstTextField());

			getFirstRef().setRefNodeName("会计科目");
			// The ref sits directly right of the text field: x = Xwidth + one space + the maximum
			// field width.
			getFirstRef().setBounds(Xwidth + CompConsts.getSpace()
					+ CompConsts.getTextFieldMaxWidth(), 0,
					CompConsts.getRefWidth(), CompConsts.getTextHeight());
			add(getFirstRef());
			break;
		}
		case 104: {
			removeAll();
			getFirstTag().setText(
					NCLangRes.getInstance().getStrByID("common",
							"UC000-0001755"));
			add(getFirstTag());
			add(getInclude());
			refheight = RefPaneIconFactory.getInstance().getImageIcon(
					"参照", RefPaneIconFactory.REFENABLE)
					.getIconHeight();
			// The field starts one space after Include's right edge, and the ref is placed flush
			// against the field's right edge with no gap.
			getFirstTextField().setBounds(
					getInclude().getX() + getInclude().getWidth()
							+ CompConsts.getSpace(),
					0,
					CompConsts.getTextFieldWidth() ,
					CompConsts.getTextHeight());
			add(getFirstTextField());
			getFirstRef().setRefNodeName("外币档案");
			// Multiple selection lets getRefPKs return several currencies, which
			// firstRef_ValueChanged and getQueryVOs both handle.
			getFirstRef().setMultiSelectedEnabled(true);

			getFirstRef().setBounds(
					getFirstTextField().getX() + getFirstTextField().getWidth(),
					0,
					CompConsts.getRefWidth(),
					CompConsts.getTextHeight());
			add(getFirstRef());
			break;
		}
		case 109: {
			// 摘要
			this.removeAll();
			getFirstTag().setText(
					NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000272"));
			add(getFirstTag());
			refheight = RefPaneIconFactory.getInstance().getImageIcon(
					"参照", RefPaneIconFactory.REFENABLE)
					.getIconHeight();
			getFirstTextField().setBounds(Xwidth + CompConsts.getSpace(), 0,
					CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
			add(getFirstTextField());
			getFirstRef().setRefNodeName("常用摘要");
			// setReturnCode(false) is set for key 109, and firstRef_ValueChanged reads getRefName
			// for this key; manual input is limited to 120 characters.
			getFirstRef().setReturnCode(false);
			getFirstRef().setRefInputType(1);
			getFirstRef().setAutoCheck(false);
			getFirstRef().setMaxLength(120);
			getFirstRef().setBounds(Xwidth + CompConsts.getSpace()
					+ CompConsts.getTextFieldMaxWidth(), 0,
					CompConsts.getRefWidth(), CompConsts.getTextHeight());
			add(getFirstRef());
			break;
		}
		case 123:
			removeAll();
			getFirstTag().setText(
					NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000274"));
			add(getFirstTag());
			refheight = RefPaneIconFactory.getInstance().getImageIcon(
					"参照", RefPaneIconFactory.REFENABLE)
					.getIconHeight();
			getFirstTextField().setBounds(Xwidth + CompConsts.getSpace(), 0,
					CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
			add(getFirstTextField());
			getFirstRef().setRefNodeName("会计科目");
			getFirstRef().setBounds(Xwidth + CompConsts.getSpace()
					+ CompConsts.getTextFieldMaxWidth(), 0,
					CompConsts.getRefWidth(), CompConsts.getTextHeight());
			add(getFirstRef());
			break;
		// Lays out one row from left to right: Direction, FirstTag, the ">=" label,
		// FirstTextField, IsAnd, the "<=" label, SecondTextField. Each x is the previous x plus
		// the previous width plus one getSpace(), so the k-th item after Direction is preceded by
		// k spaces.
		case 310:
		case 312:
		case 313:
			removeAll();
			int derectWidth = CompConsts.getSelWidth(NCLangRes.getInstance()
					.getStrByID("20021005", "UPP20021005-000271"));

			int andLBWidth = CompConsts.getSelWidth(NCLangRes.getInstance().getStrByID(
					"common", "UC000-0000901"));
			// The tag width used below is this getTextWidth result, which replaces the getSelWidth
			// value computed just above.
			andLBWidth = CompConsts.getTextWidth(NCLangRes.getInstance().getStrByID(
					"common", "UC000-0000901"));

			int andWidth = CompConsts.getSelWidth(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000247"));

			getDirection().setBounds(0, 0, derectWidth, CompConsts.getTextHeight());
			add(getDirection());
			getFirstTag().setBounds(derectWidth + CompConsts.getSpace(), 0,
					derectWidth, CompConsts.getTextHeight());
			if (voucherkey == 310)
				getFirstTag()
						.setText(
								NCLangRes.getInstance().getStrByID("common",
										"UC000-0000901"));
			else if (voucherkey == 313)
				getFirstTag()
						.setText(
								NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000237"));
			else if (voucherkey == 312)
				getFirstTag()
						.setText(
								NCLangRes.getInstance().getStrByID("common",
										"UC000-0003946"));
			getFirstTag().setBounds(derectWidth + CompConsts.getSpace(), 0,
					andLBWidth, CompConsts.getTextHeight());
			add(getFirstTag());
			getMoreThen()
					.setBounds(
							derectWidth + CompConsts.getSpace() * 2 + andLBWidth, 0,
							CompConsts.getMlEqWidth(),CompConsts
									.getTextHeight());
			add(getMoreThen());
			getFirstTextField()
					.setBounds(
							derectWidth
									+ CompConsts.getSpace()
									* 3
									+ andLBWidth
									+ CompConsts.getMlEqWidth(),
							0,CompConsts.getNumberWidth(),
							CompConsts.getTextHeight());
			add(getFirstTextField());
			getIsAnd()
					.setBounds(
							derectWidth
									+ CompConsts.getSpace()
									* 4
									+ andLBWidth
									+ CompConsts.getMlEqWidth()
									+ CompConsts.getNumberWidth(),
							0, andWidth,
							CompConsts.getTextHeight());
			add(getIsAnd());
			getLessThen().setBounds(
					derectWidth + CompConsts.getSpace() * 5 + andLBWidth
							+ CompConsts.getMlEqWidth() + CompConsts.getNumberWidth()
							+ andWidth, 0,
					CompConsts.getMlEqWidth(),CompConsts
							.getTextHeight());
			add(getLessThen());
			getSecondTextField()
					.setBounds(
							derectWidth + CompConsts.getSpace() * 6 + andLBWidth
									+ CompConsts.getMlEqWidth()
									+ CompConsts.getNumberWidth() + andWidth
									+ CompConsts.getMlEqWidth(), 0,
									CompConsts.getNumberWidth(), CompConsts
									.getTextHeight());
			add(getSecondTextField());
			break;
		}
	}

	public int getVoucherkey(){
		return voucherkey;
	}
}
