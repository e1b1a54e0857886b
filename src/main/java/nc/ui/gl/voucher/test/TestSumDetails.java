/*
 * Test case for entry summing: testSumDetails stores a ModelsetvoucherVO as user data on a
 * DetailVO and reads it back cast to AppendVO. doByPeriod queries vouchers matching a template
 * through the remote voucher service and runs ShowSumDetailsOperationModel.sumDetails on each one.
 */
package nc.ui.gl.voucher.test;

import nc.bs.framework.test.AbstractTestCase;
import nc.ui.gl.voucher.opmodels.ShowSumDetailsOperationModel;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.reconcileinit.ModelsetvoucherVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * 分录结转逻辑测试
 */
public class TestSumDetails extends AbstractTestCase{
	
	/**
	 * 测试分录结转方式
	 * @throws BusinessException 
	 */
	public void testSumDetails() throws BusinessException{
		
		DetailVO vecSimilar = new DetailVO();
		ModelsetvoucherVO modelsetVo = new ModelsetvoucherVO();
		
		vecSimilar.setUserData(modelsetVo);
		
		AppendVO append = (AppendVO)vecSimilar.getUserData();
	}
	
	private void doByPeriod(VoucherVO vo) throws BusinessException{

		// The template voucher is the query condition; a null or empty result means no voucher is
		// summed.
		VoucherVO[] vos = GLPubProxy.getRemoteVoucher().queryByVO(vo, true);
		
		// One operation model is shared by every voucher in the loop.
		ShowSumDetailsOperationModel model = new ShowSumDetailsOperationModel();

		if( null != vos && vos.length > 0 )
		{
			for( int i=0;i<vos.length;i++ )
			{
				doSumAction(vos[i],model);
			} 
		}		
	}
	
	private void doSumAction(VoucherVO vo,ShowSumDetailsOperationModel model){
		model.sumDetails(vo);
	}
}
