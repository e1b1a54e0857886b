package nc.ui.gl.accbookprint;

import java.util.Vector;

import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 *打印接口
 */
public interface IPrintCenterDealClass {
	  /**
	   * 打印
	   */
	   void PrintAtCenter(GlQueryVO qryVO, PrintCondVO printVO)throws Exception ;
	  

	   /**
	    * 打印
		*/

	   Vector PrintAtCenter(GlQueryVO qryVO, PrintCondVO printCondVO,boolean b) throws Exception ;

}
