/*
 * Copies the selected detail rows of the current voucher into VoucherDataCenter's copied-details
 * buffer, as clones with their identity and status fields reset.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;

public class CopyDetailOperationModel extends AbstractOperationModel
{

  public CopyDetailOperationModel()
  {
    super();
  }

  public Object doOperation()
  {
	  
	  // Summary mode and an empty selection both return without touching the buffer, so any
	  // earlier copy stays in place.
	  Boolean isInSum= (Boolean) getMasterModel().getParameter("isInSumMode");
	  if(isInSum!=null&&isInSum.booleanValue()){
		  return null;
	  }
      VoucherVO voucher = (VoucherVO)getMasterModel().getParameter(
          "vouchervo");
      int[] indexes = (int[]) getMasterModel().getParameter(
      	"selectedindexes");
      if(indexes==null||indexes.length==0)
      {
        return null;
      }
      DetailVO[] details = new DetailVO[ indexes.length];
      for (int i = 0; i < details.length; i++)
      {
      	// Cloning leaves the voucher's own rows unchanged; the clones lose their primary key,
      	// matched and verify flags and user data, and have every modify-flag position set to Y.
      	details[i]=(DetailVO)voucher.getDetail(indexes[i]).clone();
      	details[i].setPk_detail(null);
      	details[i].setIsmatched(new UFBoolean(false));
      	details[i].setModifyflag("YYYYYYYYYYYYYYYYYYYY");
        details[i].setVerify(false);
        //拷贝分录时清空该行的用户数据
      	details[i].setUserData(null);
      }
      VoucherDataCenter.getInstance().setCopiedDetails(details);
    return null;
  }
}
