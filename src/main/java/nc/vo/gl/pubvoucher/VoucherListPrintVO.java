/*
 * Supplies a list of vouchers to a print template, one row per voucher. getItemValuesByExpress
 * turns an item expression into a numeric key and maps it through VoucherOldKey. A switch then
 * reads, looks up or formats one field for each element of m_vos, keeping array order. Call
 * setVoucherVOs before asking for values, because nearly every case reads m_vos.length. Amount
 * columns go through formatUFDoubleForUI, which uses the one shared GlNumberFormat.
 */
package nc.vo.gl.pubvoucher;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.access.AccessorManager;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

public class VoucherListPrintVO extends ValueObject implements IDataSource {
	/**
	 * Holds the vouchers being printed. Position i in any returned column belongs to m_vos[i]. It
	 * stays null until setVoucherVOs is called.
	 */
	protected VoucherVO[] m_vos = null;
	/**
	 * Shared by every amount column through formatUFDoubleForUI.
	 */
	private GlNumberFormat numberformat = new GlNumberFormat();

	/**
	 * Returns an empty string for zero, so a zero total prints blank rather than as 0.00. value
	 * must not be null, because doubleValue() is called on it straight away. Keys 33 and 34 take
	 * their decimal digits from the main currency of the org book of voucher iIndex; every other
	 * key uses two decimals.
	 */
	private String formatUFDoubleForUI(UFDouble value, int iKey, int iIndex) {
		String f = "";
		if (value.doubleValue() == 0)
			return f;
		switch (iKey) {
			case 33:
			case 34:
				// Totals use the decimal digits of the org book's main currency
				return numberformat.format(
					value,
					VoucherDataCenter
						.getCurrtypeByPk_orgbook(
							getVoucherVO(iIndex).getPk_glorgbook(),
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO(iIndex).getPk_glorgbook()))
						.getCurrdigit()
						.intValue());
		}
		// Reached for every key except 33 and 34, for example the budget totals 60 and 61, which
		// pass index 0 because the index is unused on this path.
		return  numberformat.format(value, 2);
	}

	/**
	 * Lists the expressions the template can offer. Each is "voucher" followed by a number, and
	 * that number goes through VoucherOldKey.getNewKey before the switch. Because of this mapping,
	 * the numbers here need not equal the case labels below.
	 */
	public String[] getAllDataItemExpress() {
		return new String[] {
			"voucher36","voucher35","voucher16","voucher15",
			"voucher56","voucher79","voucher77","voucher76","voucher80",
			"voucher59","voucher75","voucher60","voucher81","voucher61","voucher65","voucher69","voucher82",
			"voucher39","voucher37","voucher38","voucher40",
			"voucher18",
			"voucher31","voucher32",
			"voucher42","voucher78","voucher79","voucher0","voucher0","voucher43",
			"voucher26","voucher255"};
	}

	/**
	 * No display names are provided for the items.
	 */
	public String[] getAllDataItemNames() {
		return null;
	}

	/**
	 * No item depends on another.
	 */
	public String[] getDependentItemExpressByExpress(String itemName) {
		return null;
	}

	/**
	 * No entity name is supplied.
	 */
	public String getEntityName() {
		return null;
	}
	
	/**
	 * 根据指定表达式取出对应的值。
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		// Drops the seven-character prefix "voucher" and parses the rest, so "voucher16" gives 16.
		// A remainder that is not a number throws NumberFormatException.
		int iKey = new Integer(itemExpress.substring(7,itemExpress.length())).intValue();
		// Map the legacy item key to the current key
		iKey = VoucherOldKey.getNewKey(iKey);
		// Each case fills an array of length m_vos.length, so an empty voucher array yields empty
		// columns.
		switch (iKey) {
			case 10:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						value[i] = getVoucherVO(i).getPk_voucher();
					}
					return value;
				}
			case 14:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						// A null year prints as an empty string. Cases 15, 17, 18, 28 and 38 treat
						// their fields the same way.
						String tempvalue = getVoucherVO(i).getYear() == null ? "" : getVoucherVO(i).getYear().toString();
						value[i] = tempvalue;
					}
					return value;
				}
			case 15:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = getVoucherVO(i).getPeriod() == null ? "": getVoucherVO(i).getPeriod().toString();
				
					value[i] = tempvalue;
				}
				return value;
			}
			case 16:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						// A null voucher number becomes "0" and is then padded like any other.
						String tempvalue = getVoucherVO(i).getNo() == null? "0" : getVoucherVO(i).getNo().toString();
						// Left-pads with zeros to at least four characters: 7 becomes "0007", null
						// becomes "0000", and 12345 stays unchanged.
						while (tempvalue.length() < 4) {
							tempvalue = "0" + tempvalue;
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 17:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = 
						getVoucherVO(i).getPrepareddate()==null?"":getVoucherVO(i).getPrepareddate().toString();
					value[i] = tempvalue;
				}
				return value;
			}
			case 18:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = getVoucherVO(i).getTallydate() == null? "": getVoucherVO(i).getTallydate().toString();
					value[i] = tempvalue;
				}
				return value;
			}
			case 19:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					// A null attachment count prints as "0", not as an empty string.
					String tempvalue = 
						getVoucherVO(i).getAttachment()==null?"0":getVoucherVO(i).getAttachment().toString();
					
					value[i] = tempvalue;
				}
				return value;
			}
			case 24:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					// A null sign flag and false both map to the same resource text; only true
					// maps to the other one.
					String tempvalue = getVoucherVO(i).getSignflag()==null? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000056"):
						getVoucherVO(i).getSignflag().booleanValue()?NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000057"):
							NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000056");
					value[i] = tempvalue;
				}
				return value;
			}
			case 27:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = null;
					// The discard flag is checked before the error message, so a voucher that is
					// discarded and also has an error shows only the discard text. Case 37 applies
					// the same rule.
					if((getVoucherVO(i).getDiscardflag()!= null)&&(getVoucherVO(i).getDiscardflag().booleanValue())){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000036");
					}else if(getVoucherVO(i).getErrmessage() != null){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000055");	
					}else{
						tempvalue = "";	
					}
					value[i] = tempvalue;
				}
				return value;
			}
		case 28:
		{
			String[] value = new String[m_vos.length];
			for (int i = 0; i < m_vos.length; i++) {
				String tempvalue = getVoucherVO(i).getPk_system()==null?"":getVoucherVO(i).getPk_system().toString();
				value[i] = tempvalue;
			}
			return value;
		}
			case 32:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = "";
						// Only kinds 0, 1 and 2 have texts; any other kind leaves an empty string.
						int itempvalue = getVoucherVO(i).getVoucherkind();
						switch (itempvalue) {
							case 0 :
								tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000058");
								break;
							case 1 :
								tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000059");
								break;
							case 2 :
								tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000060");
								break;
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 33:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						// Passes this voucher's own index, so the digits come from its own org
						// book's main currency.
						String tempvalue = formatUFDoubleForUI(getVoucherVO(i).getTotaldebit(), 33, i);
						value[i] = tempvalue;
					}
					return value;
				}
			case 34:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = formatUFDoubleForUI(getVoucherVO(i).getTotalcredit(), 34, i);
						value[i] = tempvalue;
					}
					return value;
				}
			case 35:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = getVoucherVO(i).getExplanation();
						value[i] = tempvalue;
					}
					return value;
				}
			case 37:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = null;
						if((getVoucherVO(i).getDiscardflag()!= null)&&(getVoucherVO(i).getDiscardflag().booleanValue())){
							tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000036");
						}else if(getVoucherVO(i).getErrmessage() != null){
							tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000055");
						}else{
							tempvalue = "";
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 38:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = getVoucherVO(i).getFree1() == null ? "":getVoucherVO(i).getFree1().toString();
						value[i] = tempvalue;
					}
					return value;
				}
			case 55:
			{
				String[] value = new String[m_vos.length];
				for(int i = 0; i < m_vos.length; i++){
					String tempvalue = getVoucherVO(i).getPk_glorgbook();
					// Resolves the org book's primary key to its record and prints its name.
					tempvalue = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(getVoucherVO(i).getPk_glorgbook()).getGlorgbookname();
					value[i] = tempvalue;
				}
				return value;	
			}
			case 60:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						// A null budget total becomes zero, which formatUFDoubleForUI prints as an
						// empty string.
						String tempvalue = formatUFDoubleForUI((null == getVoucherVO(i).getM_budgettotaldebit() ? new UFDouble("0.00") : getVoucherVO(i).getM_budgettotaldebit()), 60, 0);
						value[i] = tempvalue;
					}
					return value;
				}
			case 61:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = formatUFDoubleForUI((null == getVoucherVO(i).getM_budgettotalcredit() ? new UFDouble("0.00") : getVoucherVO(i).getM_budgettotalcredit()), 61, 0);
						value[i] = tempvalue;
					}
					return value;
				}
			case 201:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = null;
						if (tempvalue == null && getVoucherVO(i).getPk_vouchertype() != null) {
							// The voucher type name comes from the accessor for this doc type in
							// the voucher's org book. A null type key leaves null in that row.
							tempvalue =
								AccessorManager
									.getAccessor(
										"00010000000000000035",
										"2",
										getVoucherVO(i).getPk_glorgbook())
									.getDocByPk(
										getVoucherVO(i).getPk_vouchertype())
									.getName();
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 202 :
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = null;
						// The guard tests pk_corp, but the company is found through the voucher's
						// org book key.
						if (tempvalue == null
							&& getVoucherVO(i).getPk_corp() != null) {
							tempvalue =
								VoucherDataCenter
									.getCorpByPk_orgbook(getVoucherVO(i).getPk_glorgbook())
										.getUnitname();
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 203 :
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = null;
						if (tempvalue == null
							&& getVoucherVO(i).getPk_prepared() != null) {
							// User names are resolved within the voucher's org book. Cases 204 to
							// 206 follow the same pattern for the checker, cashier and manager,
							// and a null user key leaves null.
							tempvalue = VoucherDataCenter.getUserVOByPk_orgbook(getVoucherVO(i).getPk_glorgbook(),getVoucherVO(i).getPk_prepared()).getUserName();
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 204:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = null;
					if (tempvalue == null
						&& getVoucherVO(i).getPk_checked() != null) {
						tempvalue = VoucherDataCenter.getUserVOByPk_orgbook(getVoucherVO(i).getPk_glorgbook(),getVoucherVO(i).getPk_checked()).getUserName();
					}
					value[i] = tempvalue;
				}
				return value;	
			}
			case 205:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = null;
					if (tempvalue == null
						&& getVoucherVO(i).getPk_casher() != null) {
						tempvalue = VoucherDataCenter.getUserVOByPk_orgbook(getVoucherVO(i).getPk_glorgbook(),getVoucherVO(i).getPk_casher()).getUserName();
					}
					value[i] = tempvalue;
				}
				return value;	
			}
			case 206:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = null;
					if (tempvalue == null
						&& getVoucherVO(i).getPk_manager() != null) {
						tempvalue = VoucherDataCenter.getUserVOByPk_orgbook(getVoucherVO(i).getPk_glorgbook(),getVoucherVO(i).getPk_manager()).getUserName();
					}
					value[i] = tempvalue;
				}
				return value;	
			}
			case 207:
				{
					String[] value = new String[m_vos.length];
					for (int i = 0; i < m_vos.length; i++) {
						String tempvalue = null;
						if (tempvalue == null
							&& getVoucherVO(i).getPk_system() != null) {
							// Looks up the source system's name through the shared
							// VoucherDataCenter instance, unlike the static calls used elsewhere.
							tempvalue = VoucherDataCenter.getInstance().getDapsystemName(getVoucherVO(i).getPk_system());
						
						}
						value[i] = tempvalue;
					}
					return value;
				}
			case 208 :
				{
					// Returns null for the whole column, as unknown keys do.
					return null;
				}
			case 209:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					// Only a true match flag shows text; false and null both print an empty
					// string.
					String tempvalue = getVoucherVO(i).getIsmatched()==null?"":getVoucherVO(i).getIsmatched().booleanValue()?NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000061"):"";
					
					value[i] = tempvalue;
				}
				return value;
			}	
			case 210:
			{
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					// Prints the voucher type's short name. pk_vouchertype is not checked for null
					// here, unlike in case 201.
					String tempvalue = VoucherDataCenter.getVouchertypeByPk_orgbook(getVoucherVO(i).getPk_glorgbook(),getVoucherVO(i).getPk_vouchertype()).getForshort();
					value[i] = tempvalue;
				}
				return value;	
			}			 
			case 217 :
				{
					return null;
				}
		}
		// Any key that no case handles ends up here.
		return null;
	}

	public String getModuleName() {
		// Fixed module code reported to the print framework.
		return "20021010";
	}

	/**
	 * No bounds check is made, so an index outside m_vos throws ArrayIndexOutOfBoundsException.
	 */
	protected VoucherVO getVoucherVO(int index) {
		return m_vos[index];
	}

	/**
	 * Reports every item as non-numeric, so amounts reach the template as the preformatted strings
	 * built above.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array appear in values read
	 * afterwards.
	 */
	public void setVoucherVOs(VoucherVO[] vos) {
		m_vos = vos;
	}

	/**
	 * Performs no checks, so validation always passes.
	 */
	public void validate() throws ValidationException {
	}
}
