/*
 * A map-backed value object that exposes fields of a cash-flow case or a difference-analysis
 * record under fixed attribute names for export. Each constructor copies its source fields into
 * valueMap and then captures the key set as attributeNames. getAttributeValue reads from the map.
 */
package nc.ui.gl.excel;

import java.util.HashMap;

import nc.ui.gl.cache.CurrtypeDataCache;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ValidationException;

public class VoucherExportSubVO extends CircularlyAccessibleValueObject{
    private static final long serialVersionUID = 1L;
    private String[] attributeNames=null;
    private HashMap<String,Object> valueMap = new HashMap<String,Object>();
	public VoucherExportSubVO(){
		
	}
	public VoucherExportSubVO(CashflowcaseVO cashFlowVO){
		if(cashFlowVO !=null){
			valueMap.put("m_flag", cashFlowVO.getFlag());
			valueMap.put("m_money", cashFlowVO.getMoney());
			valueMap.put("m_moneymain", cashFlowVO.getMoneymain());
			valueMap.put("m_moneyass", cashFlowVO.getMoneyass());
			valueMap.put("cashflowName", cashFlowVO.getCashflowName());
			valueMap.put("cashflowCode", cashFlowVO.getCashflowcode());
			// The currency name comes from CurrtypeDataCache via the record's currency key, not
			// from the record itself.
			valueMap.put("cashflowcurr", CurrtypeDataCache.getInstance().getCurrByPK(cashFlowVO.getM_pk_currtype()).getCurrtypename());
			// The names come from a HashMap key set, so their order is not fixed. Keys added later
			// through setAttributeValue are not included.
			attributeNames = valueMap.keySet().toArray(new String[0]);
		}
	}
	public VoucherExportSubVO(DiffAnalyzeVO diffVO){
		if(diffVO !=null){
			valueMap.put("amount", diffVO.getAmount());
			valueMap.put("mainitemcode", diffVO.getMainitemcode());
			valueMap.put("mainitemname", diffVO.getMainitemname());
			attributeNames = valueMap.keySet().toArray(new String[0]);
		}
	}
	
	/* 返回所有属性名    
	 * @see nc.vo.pub.CircularlyAccessibleValueObject#getAttributeNames()
	 */
	@Override
	public String[] getAttributeNames() {
        // Null after the no-argument constructor or when the constructor argument was null.
        return attributeNames;
	}

	@Override
	public Object getAttributeValue(String attributeName) {
        // Null is returned both for an unknown name and for a key stored with a null value.
        if(attributeName == null)
            return null;
        if(valueMap.containsKey(attributeName))
            return valueMap.get(attributeName);
        else
            return null;
	}

    public void setAttributeValue(String name, Object value) {
        valueMap.put(name, value);
    }
	
	/**
	 * 返回实体名称
	 */
	public String getEntityName() {
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "02002003-0158");//"现金流量表"
	}

	public void validate() throws ValidationException {
		
	}

}
