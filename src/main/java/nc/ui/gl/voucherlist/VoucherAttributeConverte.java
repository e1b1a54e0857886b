/*
 * Turns a string into the Java type of a named field on a value-object class, found by reflection.
 * The supported field types are UFDate, UFDateTime, UFBoolean, Integer, UFDouble and String; any
 * other type yields null. The four static class fields hold value-object classes, and their
 * setters replace them for every user of this class.
 */
package nc.ui.gl.voucherlist;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

public class VoucherAttributeConverte {
    /**
     * Public and mutable; it and the three fields below can be changed directly or through their
     * setters.
     */
    public static Class voucherClass = VoucherVO.class;

    public static Class detailVoucherClass = DetailVO.class;

    public static Class assClass = AssVO.class;

    public static Class cashFlowVoucherClass = CashflowVO.class;

    public static Object getConvertData(String srcValue,String attributeCode,Class tclass) throws SecurityException, NoSuchFieldException
    {
        // getDeclaredField sees only fields declared directly on tclass, not inherited ones; an
        // unknown name throws NoSuchFieldException.
        Class paramType = tclass.getDeclaredField(attributeCode).getType();
        if (paramType.equals(UFDate.class))
        {
            return convertToUFDate(srcValue);
        }
        else
            if (paramType.equals(UFDateTime.class))
            {
                return convertToUFDateTime(srcValue);
            }
            else
                if (paramType.equals(UFBoolean.class))
                {
                    return convertToUFBoolean(srcValue);
                }
                else
                    if (paramType.equals(Integer.class))
                    {
                        return convertToInteger(srcValue);
                    }
                    else
                        if (paramType.equals(UFDouble.class))
                        {
                            return convertUFDouble(srcValue);
                        }
                        else if (paramType.equals(String.class))
                        {
                          // Strings pass through unchanged, null included.
                          return srcValue;
                        }

        return null;
    }

    private static UFDate convertToUFDate(String srcValue)
    {
        // Null or blank text gives null rather than a date.
        if ((srcValue == null) || srcValue.trim().equals(""))
        {
            return null;
        }
        else
        {
            return new UFDate(srcValue);
        }
    }

    private static UFDateTime convertToUFDateTime(String srcValue)
    {
        // Unlike dates, the text goes to the constructor with no blank check; the UFBoolean and
        // UFDouble converters do the same.
        return new UFDateTime(srcValue);
    }

    private static UFBoolean convertToUFBoolean(String srcValue)
    {
        return new UFBoolean(srcValue);
    }

    private static Integer convertToInteger(String srcValue)
    {
        // Null or blank gives 0. Example: "" gives 0 and "12" gives 12; the untrimmed text is
        // parsed, so " 12" or "abc" throws NumberFormatException.
        if ((srcValue == null) || (srcValue.trim().equalsIgnoreCase("")))
            return new Integer(0);
        else
            return Integer.parseInt(srcValue);
    }

    private static UFDouble convertUFDouble(String srcValue)
    {
        return new UFDouble(srcValue);
    }

    public VoucherAttributeConverte() {
        super();
    }

	public static Class getVoucherClass() {
		return voucherClass;
	}

	public static void setVoucherClass(Class voucherClass) {
		VoucherAttributeConverte.voucherClass = voucherClass;
	}

	public static Class getDetailVoucherClass() {
		return detailVoucherClass;
	}

	public static void setDetailVoucherClass(Class detailVoucherClass) {
		VoucherAttributeConverte.detailVoucherClass = detailVoucherClass;
	}

	public static Class getAssClass() {
		return assClass;
	}

	public static void setAssClass(Class assClass) {
		VoucherAttributeConverte.assClass = assClass;
	}

	public static Class getCashFlowVoucherClass() {
		return cashFlowVoucherClass;
	}

	public static void setCashFlowVoucherClass(Class cashFlowVoucherClass) {
		VoucherAttributeConverte.cashFlowVoucherClass = cashFlowVoucherClass;
	}


}
