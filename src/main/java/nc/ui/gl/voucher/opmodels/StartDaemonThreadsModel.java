/*
 * Creates and then starts the voucher-preparation daemon thread with this model as its data
 * source. getData supplies the master model's current "vouchervo".
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

public class StartDaemonThreadsModel extends AbstractOperationModel implements IDataSource
{	
public Object doOperation() 
{
	PrepareVoucherDaemonThreads.createDaemonThread(this);
	PrepareVoucherDaemonThreads.startDaemonThread();
	return null;
}
/**
 * @return java.lang.Object
 */
public Object getData() {return getMasterModel().getParameter("vouchervo");}
}
