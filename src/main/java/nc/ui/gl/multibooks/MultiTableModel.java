/*
 * A Swing table model that shows an array of MultiUIVO rows as a multi-column ledger grid and
 * formats each cell by its column key. A TableFormatTackle describes the columns: visible column
 * col plus the fixed size selects the format entry whose key picks a row field. getValueAt sends
 * key 70 (TopicVO arrays) and key 60 (AssVO arrays) through index arrays held in that entry's user
 * data, and sends every other key to getValue. Currency and book keys stored by the setters are
 * read while formatting. The book setters also derive the matching corp key.
 */
package nc.ui.gl.multibooks;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.gl.multibooks.TopicVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFDouble;

public class MultiTableModel extends AbstractTableModel {

	/**
	 * Column format table, replaced by setFormatVO; visible columns begin after its fixed entries.
	 */
	TableFormatTackle vo = new TableFormatTackle();

	/**
	 * Starts empty, so getRowCount returns 0 until setData supplies rows.
	 */
	MultiUIVO[] data = new MultiUIVO[0];

	/**
	 * Created on first use by getCurrAmountFormat and then reused for every amount cell.
	 */
	private GlCurrAmountFormat format;

	GlNumberFormat numFormat;

	private String auxCurrTypePK;

	private String locCurrTypePK;

	private String pk_corp;

	private String pk_DefaultCorp;

	private String pk_glorgbook;

	private String defaultPk_glorgbook;

	// 缓存已获得的汇率位数
	private Hashtable rateDigHash = new Hashtable();
	// 缓存科目的余额方向
	private Hashtable subjOrientMap = new Hashtable();

	public String getAuxCurrTypePK() {
		return auxCurrTypePK;
	}

	/**
	 * Hides the fixed entries, e.g. 12 format entries with 3 fixed gives 9 visible columns.
	 */
	public int getColumnCount() {
		return vo.getColFormatVOs().length - vo.getFixedSize();
	}

	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
	}

	private GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null)
			format = new GlCurrAmountFormat();
		return format;
	}

	public MultiUIVO[] getData() {
		return data;
	}

	public int getFixedColSize() {
		return vo.getFixedColSize();
	}

	public TableFormatTackle getFormatVO() {
		return vo;
	}

	public String getlocCurrTypePK() {
		return locCurrTypePK;
	}

	private GlNumberFormat getNumFormat() {
		if (numFormat == null)
			numFormat = new GlNumberFormat();
		return numFormat;
	}

	/**
	 * Orient 1 returns the value unchanged; any other orient flips the sign through its string
	 * form: 5 becomes "-5", and -5 becomes "5" by dropping the leading minus. Zero is returned as
	 * is. Both arguments must be non-null.
	 */
	public UFDouble getOrientValue(final UFDouble value, final Integer topicOrient) {
		if (topicOrient.intValue() == 1) {
			return value;
		} else {
			UFDouble rst = value;
			final UFDouble flag = new UFDouble(0);
			if (value.compareTo(flag) > 0) {
				rst = new UFDouble("-" + value.toString());
			}
			if (value.compareTo(flag) < 0) {
				rst = new UFDouble(value.toString().substring(1));
			}
			return rst;
		}
	}

	private int getRateDigit(String pk_currtype) {

		String pk_tmpCorp = null;
		if (pk_corp == null || pk_corp.trim().equals("")) { //$NON-NLS-1$
			pk_tmpCorp = pk_DefaultCorp;
		} else {
			pk_tmpCorp = pk_corp;
		}

		String pk_tmpGlorgbook = null;
		if (pk_glorgbook == null || pk_glorgbook.trim().equals("")) {
			pk_tmpGlorgbook = defaultPk_glorgbook;
		} else {
			pk_tmpGlorgbook = pk_glorgbook;
		}
		String oppPk_currtype = (BDGLOrgBookAccessor
				.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype == null
				|| BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype
						.equals("") ? BDGLOrgBookAccessor
				.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_main_currtype
				: BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype);

		try {
			if (!rateDigHash.containsKey(pk_currtype)) {

				Integer digit = null;

				if (pk_tmpCorp != null && !pk_tmpCorp.trim().equals("")) { // 只有在pk_tmpCorp不为null和不为空时，才去查汇率
					if (pk_currtype != null) {
						digit = new Integer(Currency.getRateDigit(pk_tmpCorp, pk_currtype,
								oppPk_currtype));
					} else {
						digit = new Integer(Currency.getRateDigit(pk_tmpCorp,
								oppPk_currtype, oppPk_currtype));
					}
				}
				rateDigHash.put(pk_currtype, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return 2;
		}

		return ((Integer) rateDigHash.get(pk_currtype)).intValue();
	}

	public int getRowCount() {
		return data.length;
	}

	/**
	 * Reads field iKey of the row and returns null when it is absent. Otherwise it converts the
	 * field by key into a display string or label. Any exception, such as a bad row index or a
	 * cast failure, is logged and yields null.
	 */
	public Object getValue(int row, int iKey) {

		Object objtemp = null;
		String strDay = null;

		// The book key is set at class level on DigitFormatTackle, so each call sets this model's
		// book, or the default book, before any digit lookup below.
		if (pk_glorgbook != null) {
			DigitFormatTackle.setPk_glorgbook(pk_glorgbook);
		} else {
			DigitFormatTackle.setPk_glorgbook(defaultPk_glorgbook);
		}

		try {
			objtemp = data[row].getValue(iKey);
			if (objtemp == null)
				return null;

			switch (iKey) {
			// Takes the month from the date in field 45, e.g. "2004-03-15" becomes "03-15" and
			// then "03". If no second dash follows, the break falls through to the day extraction
			// after the switch.
			case 0:
					// 从日期数据中取月份
					strDay = (String) data[row].getValue(45);
					if (strDay != null) {
						int index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);

						index = strDay.indexOf('-');
						if (index > 0) {
							strDay = strDay.substring(0, index);

							return strDay;
						}
						break;
					}
				return null;

			// Breaks to the day extraction after the switch, e.g. "2004-03-15" gives "15".
			case 1:
				break;

			// Prefixes field 25 and a dash when it is present, e.g. "A01" and "Cash" give
			// "A01-Cash". An empty value gives "".
			case 2:
				objtemp = data[row].getValue(iKey);

				Object tt = data[row].getValue(25);
				objtemp = (objtemp == null || (objtemp).toString().equals("") ? "" //$NON-NLS-1$
						: ((tt == null || tt.toString().equals("") ? "" : tt.toString() + "-" ) + (objtemp == null ? "" : objtemp.toString()))); //$NON-NLS-1$//$NON-NLS-2$
				return objtemp;
			// Unit price, formatted with the book's price digits.
			case 6:
				objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
						DigitFormatTackle.getPriceDigit());
				return objtemp;

			// Uses rate digits for the row's currency in field 40, or for the local currency when
			// that field is absent.
			case 7:
				Object currtype1 = data[row].getValue(40);
				if (currtype1 != null) {
					objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
							DigitFormatTackle.getRateDigit(currtype1.toString()));
					return objtemp;
				}

				objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
						DigitFormatTackle.getRateDigit(locCurrTypePK));
				return objtemp;

			// Same as above with the second rate digits. With no row currency, a null
			// locCurrTypePK makes toString throw, which is logged and gives null.
			case 8:

				Object currtype2 = data[row].getValue(40);
				if (currtype2 != null) {
					objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
							DigitFormatTackle.getRate2Digit(currtype2.toString()));
					return objtemp;
				}

				objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
						DigitFormatTackle.getRate2Digit(locCurrTypePK.toString()));
				return objtemp;

			// Quantity columns, formatted with the book's number digits.
			case 9:
			case 13:
			case 31:
				objtemp = DigitFormatTackle.getNumFormat().format((UFDouble) objtemp,
						DigitFormatTackle.getNumDigit());
				return objtemp;
			// Amounts in the row's own currency. When field 40 is absent, null is passed as the
			// currency.
			case 10:
			case 14:
			case 32:
				objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
						data[row].getValue(40) == null ? (String) null : data[row].getValue(40).toString());

				return objtemp;

			// Amounts in the auxiliary currency set through setAuxCurrTypePK.
			case 11:
			case 15:
			case 33:
				objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, auxCurrTypePK);

				return objtemp;

			// Amounts in the local currency set through setLocCurrTypePK.
			case 12:
			case 16:
			case 34:
				objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, locCurrTypePK);

				return objtemp;

			// Direction code: 1 shows the debit label, 2 the credit label, and any other code the
			// zero label.
			case 30:
				Integer iTemp = (Integer) objtemp;
				if (iTemp.intValue() == 1) {
					objtemp = OrientConst.DEBIT;
					return objtemp;
				} else if (iTemp.intValue() == 2) {
					objtemp = OrientConst.CREDIT;
					return objtemp;
				}
					objtemp = OrientConst.ZERO;
				return objtemp;

			default:
				return objtemp;

			}
			// 从日期数据中取日
			strDay = (String) data[row].getValue(45);
			// Reached only from keys 0 and 1. Text after the second dash is the day; with no dash
			// at all, the whole string is returned.
			if (strDay != null) {
				int index = strDay.indexOf('-');
				strDay = strDay.substring(index + 1);

				index = strDay.indexOf('-');
				strDay = strDay.substring(index + 1);
				return strDay;
			}
			return null;
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}
	}

	/**
	 * Maps the visible column to a key through the fixed size. Only keys 70 and 60 get special
	 * handling here.
	 */
	public Object getValueAt(int row, int col) {

		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
		Object objtemp = getValue(row, iKey);
		try {
			// User data is {section, topic index, kind}. Section 1 and section 2 read stored
			// fields, and section 3 computes a closing balance. Kind 1, 2 and 3 are original,
			// group one and group two amounts, and kind 0 is quantity. currTypeData records the
			// kind so that the formatting at the end can pick a currency.
			if (iKey == 70) {
				int currTypeData = 1;

				Object userData = vo.getColFormatVOs()[col + vo.getFixedSize()].getUserData();
				if (userData == null)
					return null;
				int[] ti = (int[]) userData;

				Object value = null;

				// Section 1 reads TopicVO fields 3 to 6; a missing topic or value leaves the cell
				// blank.
				if (ti[0] == 1) {
					if (objtemp == null || ((TopicVO[]) objtemp)[ti[1]] == null) {
						return null;
					}
					if (ti[2] == 1) {
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(4);
						currTypeData = 1;
					}

					if (ti[2] == 2) {
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(5);
						currTypeData = 2;
					}
					if (ti[2] == 3) {
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(6);
						currTypeData = 3;
					}
					if (ti[2] == 0) {
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(3);
						currTypeData = 4;
					}

					if (value == null)
						return null;

				}//期初
				if (ti[0] == 2) {

					if (objtemp == null || ((TopicVO[]) objtemp)[ti[1]] == null) {
						return null;
					}
					if (ti[2] == 1) {//原币
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(8);
						currTypeData = 1;
					}
					if (ti[2] == 2) {//组一
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(9);
						currTypeData = 2;
					}
					if (ti[2] == 3) {//组二
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(10);
						currTypeData = 3;
					}
					if (ti[2] == 0) {//数量
						value = ((TopicVO[]) objtemp)[ti[1]].getValue(7);
						currTypeData = 4;
					}

					if (value == null) {
						return null;
					}
				}
				//期末
				if (ti[0] == 3) {
					if (objtemp == null || ((TopicVO[]) objtemp)[ti[1]] == null) {
						return null;
					}

					/*定义期末公司：
					如果账户为0，那么其期末为０
					如果账户为借方，期末=　借方发生额－贷方发生额
					如果账户为贷方，期末= 　贷方发生额－借方发生额
					*/
					UFDouble balance = null;
					// The closing balance comes from the topic's debit and credit totals, combined
					// according to the subject's balance direction.
					String pksubj = (String)((TopicVO[]) objtemp)[ti[1]].getValue(1);
					if(pksubj != null && !"".equals(pksubj.trim())){
						// A cached direction outside 1..2 is treated as unknown and looked up
						// again.
						Integer subjOrient = (Integer)subjOrientMap.get(pksubj);
						if(subjOrient == null || subjOrient.intValue() <= 0 || subjOrient.intValue() > 2){
							AccsubjVO subjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pksubj);
							// Falls back to the subject key in field 62 of the first row, so data
							// must hold at least one row here.
							if(subjvo == null){
								MultiUIVO multiUIVO  = data[0];
								Object pk_accsubjObj = multiUIVO.getValue(62);
								if(pk_accsubjObj != null){
									String pk_accsubj = (String)pk_accsubjObj;
									subjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
								}
							}
							// With no subject found, debit (1) is assumed, and that result is
							// cached under the same key.
							if(subjvo == null){
								subjOrient = 1;
							}else{
								subjOrient = subjvo.getBalanorient();
							}
							subjOrientMap.put(pksubj,subjOrient);
						}

						if(subjOrient != null && subjOrient.intValue() > 0){
							Object debit = null;
							Object credit = null;
							if (ti[2] == 1) {//原币
								debit = ((TopicVO[]) objtemp)[ti[1]].getValue(12);
								credit = ((TopicVO[]) objtemp)[ti[1]].getValue(16);
								currTypeData = 1;
							}
							if (ti[2] == 2) {//组一
								debit = ((TopicVO[]) objtemp)[ti[1]].getValue(13);
								credit = ((TopicVO[]) objtemp)[ti[1]].getValue(17);
								currTypeData = 2;
							}
							if (ti[2] == 3) {//组二
								debit = ((TopicVO[]) objtemp)[ti[1]].getValue(14);
								credit = ((TopicVO[]) objtemp)[ti[1]].getValue(18);
								currTypeData = 3;
							}
							if (ti[2] == 0) {//数量
								debit = ((TopicVO[]) objtemp)[ti[1]].getValue(11);
								credit = ((TopicVO[]) objtemp)[ti[1]].getValue(15);
								currTypeData = 4;
							}
							// A missing total counts as 0. For example, debit 100 and credit 30
							// give 70 on a debit subject and -30 on a credit subject.
							if(subjOrient.intValue() == 1){//借方
								balance = new UFDouble(debit==null?"0":debit.toString()).
										sub(new UFDouble(credit==null?"0":credit.toString()));
							}
							if(subjOrient.intValue() == 2){//贷方
								balance = new UFDouble(credit==null?"0":credit.toString()).
										sub(new UFDouble(debit==null?"0":debit.toString()));
							}
						}
					}

					// A zero or uncomputed balance shows as a blank cell rather than a formatted
					// zero.
					value = (balance == null || balance.equals(new UFDouble(0))) ? null : balance;

					if (value == null) {
						return null;
					}
				}

				// Unlike getValue, a missing row currency falls back to the local currency.
				if (currTypeData == 1) {
					return getCurrAmountFormat().formatAmount((UFDouble) value,
							data[row].getValue(40) == null ? locCurrTypePK : data[row].getValue(40).toString());
				}
				if (currTypeData == 2) {

					return getCurrAmountFormat().formatAmount((UFDouble) value, auxCurrTypePK);
				}
				if (currTypeData == 3) {

					return getCurrAmountFormat().formatAmount((UFDouble) value, locCurrTypePK);
				}
				if (currTypeData == 4) {
					// Number digits of -1 mean the raw quantity is shown unformatted.
					if (DigitFormatTackle.getNumDigit() == -1)
						return value;
					return getNumFormat().format(new Double(value.toString()), DigitFormatTackle.getNumDigit());
				}

			} else if (iKey == 60) {
				// User data is {auxiliary index, field key} into the AssVO array; a null array
				// gives a blank cell.
				int[] info = (int[]) vo.getColFormatVOs()[col + vo.getFixedSize()].getUserData();
				objtemp = (objtemp == null ? null : ((AssVO[]) objtemp)[info[0]].getValue(info[1]));

				return objtemp;
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}

		// Any exception in the topic or assistant branches is logged and leaves the cell blank;
		// otherwise the cell falls back to the plain value for the key.
		return getValue( row, iKey);
	}

	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	public void setData(MultiUIVO[] p_data) {
		data = p_data;
	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}

	public void setLocCurrTypePK(String pk) {
		locCurrTypePK = pk;
	}

	public void setPk_Corp(String pkcorp) {
		pk_corp = pkcorp;
	}

	public void setPk_DefaultCorp(String p_pk_defaultCorp) {
		pk_DefaultCorp = p_pk_defaultCorp;
	}

	public String getDefaultPk_glorgbook() {
		return defaultPk_glorgbook;
	}

	/**
	 * Also derives the default corp from the book, which getValue does not need but digit lookups
	 * elsewhere may.
	 */
	public void setDefaultPk_glorgbook(String defaultPk_glorgbook) {
		this.defaultPk_glorgbook = defaultPk_glorgbook;
		this.pk_DefaultCorp = BDGLOrgBookAccessor.getPk_corp(defaultPk_glorgbook);
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	/**
	 * Also overwrites pk_corp from the book, so a setPk_Corp call made before this is replaced.
	 */
	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
		this.pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
	}

}
