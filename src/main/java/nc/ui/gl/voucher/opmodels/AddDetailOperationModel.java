/*
 * Inserts one blank entry row into the voucher being edited, at the position of the first selected
 * row, and hands the new row list back to the master model. Nothing happens in sum mode, with no
 * voucher, or when the voucher is discarded, has pk_casher, pk_checked or pk_manager set, or its
 * detailmodflag is not true. The new row gets zero amounts, the voucher's book keys, a currency
 * and exchange rates from the book settings, and copies of chosen columns from the row above. All
 * rows are then renumbered, and the selection and focus move to the new row.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.Set;
import java.util.Vector;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.lang.UFDouble;

/**
 * 增加分录操作
 *
 */
public class AddDetailOperationModel extends AbstractOperationModel {

	public Object doOperation() {
		//合并模式下不增加分录
		Boolean isInSum = (Boolean)getMasterModel().getParameter("isInSumMode");
		if( isInSum!=null && isInSum.booleanValue()){
			return null;
		}

		//结束当前编辑
		getMasterModel().setParameter("stopediting",null);
		
		//得到修改的journal
		VoucherVO voucher=(VoucherVO)getMasterModel().getParameter("vouchervo");

		// Only the first selected index counts. With no selection, the new row goes to the top,
		// and the row currently at index moves down by one.
		int[] indexes=(int[])getMasterModel().getParameter("selectedindexes");
		int index=0;
		if(indexes !=null && indexes.length>0){
			index=indexes[0];
		}
		if(voucher==null ||voucher.getDiscardflag().booleanValue() || voucher.getPk_casher()!=null ||voucher.getPk_checked()!=null ||voucher.getPk_manager()!=null ||voucher.getDetailmodflag() ==null ||!voucher.getDetailmodflag().booleanValue())
			return null;

		DetailVO detail=new DetailVO();
		detail.setAssid(null);
		detail.setCreditamount(new UFDouble(0));
		detail.setCreditquantity(new UFDouble(0));

		detail.setDebitamount(new UFDouble(0));
		detail.setDebitquantity(new UFDouble(0));
		// detailindex is 1-based, so inserting at index 2 gives the new row the number 3.
		detail.setDetailindex(new Integer(index+1));

		detail.setFraccreditamount(new UFDouble(0));
		detail.setFracdebitamount(new UFDouble(0));
		detail.setLocalcreditamount(new UFDouble(0));
		detail.setLocaldebitamount(new UFDouble(0));

		detail.setModifyflag("YYYYYYYYYYYYYYYY");		//回填标记
		detail.setPrice(new UFDouble(0));

		detail.setPk_glorgbook(voucher.getPk_glorgbook());

		detail.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(voucher.getPk_glorgbook()));

		detail.setPk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(voucher.getPk_glorgbook()).getPk_glorg());

		detail.setPk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(voucher.getPk_glorgbook()).getPk_glbook());

		detail.setPk_voucher(voucher.getPk_voucher());
		String pk_defaultcurr = null;
		try{
			// Uses the voucher type's default currency. If the lookup throws or yields null, the
			// book's main currency is used instead.
			pk_defaultcurr = VoucherDataCenter.getVouchertypeByPk_orgbook(voucher.getPk_glorgbook(),voucher.getPk_vouchertype()).getPk_currtype();
		}catch(Exception e){
			//取不到凭证类别默认币种时使用本币
		}
		detail.setPk_currtype(pk_defaultcurr==null?(VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook())):pk_defaultcurr);
		detail.setCurrtypecode(
			VoucherDataCenter.getCurrtypeByPk_orgbook(voucher.getPk_glorgbook(), detail.getPk_currtype()).getCurrtypecode());

		// Under local frac, excrate1 converts the entry currency to the frac currency and excrate2
		// converts the frac currency to the main currency. A currency-to-itself rate is 1 rounded
		// to that currency's rate digits. In the main-currency branch, excrate1 is 0.
		if (VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {
			if (VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())) {
				UFDouble dbl1 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), null));
				// Rates are looked up for the voucher's prepared date. A null lookup is stored as
				// 0.
				UFDouble dbl2 = VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), voucher.getPrepareddate().toString());
				detail.setExcrate1(dbl1==null?new UFDouble(0):dbl1);
				detail.setExcrate2(dbl2==null?new UFDouble(0):dbl2);
			} else if (VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals((detail.getPk_currtype()))) {
				UFDouble dbl2 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null));
				detail.setExcrate1(new UFDouble(0));
				detail.setExcrate2(dbl2==null?new UFDouble(0):dbl2);
			} else {
				UFDouble dbl1 = VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), detail.getPk_currtype(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), voucher.getPrepareddate().toString());
				UFDouble dbl2 = VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), voucher.getPrepareddate().toString());
				detail.setExcrate1(dbl1==null?new UFDouble(0):dbl1);
				detail.setExcrate2(dbl2==null?new UFDouble(0):dbl2);
			}
		} else {
			// Without frac, excrate1 is always 0, and excrate2 converts the entry currency
			// straight to the main currency, or is a rounded 1 when the two are the same.
			if (VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals((detail.getPk_currtype()))) {
				UFDouble dbl2 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null));
				detail.setExcrate1(new UFDouble(0));
				detail.setExcrate2(dbl2==null?new UFDouble(0):dbl2);
			} else {
				UFDouble dbl2 = VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), detail.getPk_currtype(), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), voucher.getPrepareddate().toString());
				detail.setExcrate1(new UFDouble(0));
				detail.setExcrate2(dbl2==null?new UFDouble(0):dbl2);
			}
		}
		
		//新增分录时，沿用上一条分录的指定列
		if(index>0){
			// colsToRetain must be set whenever index > 0. Each named bean property is copied from
			// the row just above the insertion point, overriding the defaults set above.
			Set colsToRetain = (Set) getMasterModel().getParameter("colsToRetain");
			DetailVO lastDetail = voucher.getDetail(index-1);
			for (Object col : colsToRetain) {
				BeanHelper.setProperty(detail, (String)col, BeanHelper.getProperty(lastDetail, (String)col));
			}
		}

		//加入向量
		Vector vecdetails=new Vector();
		// Rebuilds the list in order while renumbering: rows before index become 1..index, the new
		// row sits at index, and later rows shift to i+2. For example, with three rows and index
		// 1, old row 0 becomes 1, the new row is 2, and old rows 1 and 2 become 3 and 4. A later
		// row with a null detailindex stays null.
		for (int i = 0; i < index; i++) {
			voucher.getDetail(i).setDetailindex(new Integer(i+1));
			vecdetails.addElement(voucher.getDetail(i));
		}
		vecdetails.addElement(detail);
		for (int i = index; i < voucher.getNumDetails(); i++) {
			if(voucher.getDetail(i).getDetailindex()!=null)
				voucher.getDetail(i).setDetailindex(new Integer(i+2));
			vecdetails.addElement(voucher.getDetail(i));
		}

		//加入vec
		DetailVO[] details=new DetailVO[vecdetails.size()];
		vecdetails.copyInto(details);
		// The new array goes back through the details parameter, and the selection points at the
		// new row, so another add inserts above it.
		getMasterModel().setParameter("details",details);
		getMasterModel().setParameter("selectedindexes",new int []{index});
		// Focus moves to the new row, column 109, only when the UI is a VoucherUI.
		if(getMasterModel().getUI() instanceof VoucherUI){
			((VoucherUI) getMasterModel().getUI()).setFocus(index,new Integer(109));
		}
		return null;
	}
}
