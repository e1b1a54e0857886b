/*
 * Signs the selected vouchers as cashier. The vouchers in the "selectedvouchers" parameter are
 * grouped by account book. For each book the code picks a sign date, checks each voucher on the
 * client, sends the vouchers that pass to the remote sign service, and writes the signer and date
 * back onto the vouchers that succeeded. Within a book, local check failures and server results
 * share one map keyed by voucher pk. A result whose m_intSuccess is not 0 is collected, and one
 * result dialog lists them all after every book is processed.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.ui.gl.voucher.dlg.DateInputDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.ProgressWindow;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDate;

public class SignVoucherOperationModel extends AbstractOperationModel {
	/**
	 * 签字日期对话框
	 * @see #getDialog()
	 */
	private DateInputDialog m_Dialog=null;
/**
 * Always returns null. Outcomes reach the user only through the result dialog, the
 * "updatevouchers" parameter and the final hint message.
 */
public Object doOperation() {
	Vector falseresults=new Vector();
	// Walks up the parent chain from the master model's UI to the enclosing ToftPanel, which shows
	// the closing hint message.
	Component jc=getMasterModel().getUI();	
	while(!(jc instanceof ToftPanel) && jc!=null)
		jc=jc.getParent();
	ToftPanel tfpanel=(ToftPanel)jc;

	UFDate date=null;
	String userID=ClientEnvironment.getInstance().getUser().getPrimaryKey();
	// The same op flag is passed unchanged to every signVoucherByPks call.
	Boolean op=new Boolean(true);

	VoucherVO vouchersL[]=(VoucherVO[])getMasterModel().getParameter("selectedvouchers");
	// A missing or empty selection returns at once, with no dialog and no hint.
	if(vouchersL==null||vouchersL.length==0)
		return null;
	//按照账簿将选中的凭证分组
	HashMap corp_cache=new HashMap();
	Vector vecVouchers=null;
	// Builds a map from book pk to a Vector of vouchers. For example, A(book1), B(book2), C(book1)
	// gives {book1:[A,C], book2:[B]}. HashMap does not fix the order in which the books are
	// processed.
	for(int i=0;i<vouchersL.length;i++)
	{
		vecVouchers=(Vector)corp_cache.get(vouchersL[i].getPk_glorgbook());
		if(vecVouchers==null)
			vecVouchers=new java.util.Vector();
		vecVouchers.addElement(vouchersL[i]);
		corp_cache.put(vouchersL[i].getPk_glorgbook(),vecVouchers);
	}
	Iterator it=corp_cache.keySet().iterator();
	Object key=null;
	Vector values=null;
	while(it.hasNext())
	{	
		key=it.next();
		values=(Vector)corp_cache.get(key);
		if(values!=null&&values.size()>0)
		{
			VoucherVO vouchers[]=new VoucherVO[values.size()];
			values.copyInto(vouchers);

			if(vouchers==null||vouchers.length==0)
				continue;
			
			// The sign-date mode is read per book, so one run can mix server time, client date and
			// a user-entered date across books.
			switch(VoucherDataCenter.getSigndateCreateMode(vouchers[0].getPk_glorgbook()))
			{
			    //取服务器时间
				case 0:{					
					date=ClientEnvironment.getInstance().getServerTime().getDate();						
					break;
				}
				//取客户端时间
				case 1:{
					date=ClientEnvironment.getInstance().getDate();						
					break;
				}
				//按用户指定时间
				case 2:{
					// In mode 2 the shared dialog is opened once per book and reset to the client
					// date each time.
					getDialog().setDate(ClientEnvironment.getInstance().getDate());
					int r=getDialog().showModal();
					date=null;
					// Only OK takes the entered date.
					if(r==UIDialog.ID_OK)
						date=getDialog().getDate();
					break;
				}	
			}	
			// A null date, such as from cancelling the dialog, skips this book entirely: none of
			// its vouchers is signed or listed in the result dialog.
			if(date==null)
				continue;
			// A failed or empty period lookup throws GlBusinessException and ends the whole
			// operation. Books handled earlier have already been sent to the server.
			GlPeriodVO accperiod=null;
			try{
			//获得日期的会计区间
				accperiod=new GlPeriodForClient().getPeriod(vouchers[0].getPk_glorgbook(),date);
			}
			catch(Exception e){
				e.printStackTrace();			
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000125"));	
			}
			//会计区间为空则不签字
			if(accperiod==null)
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000126"));

			String pks[]=null;
			Vector vecpks=new java.util.Vector();
			VoucherVO tempVO;
			// Local checks only add failure entries (m_intSuccess 2). Each failed check appends
			// its text to the voucher's existing entry, so a voucher failing several checks
			// carries every reason in one entry.
			HashMap result_cache=new HashMap();
			OperationResultVO rs=null;
			for(int i=0;i<vouchers.length;i++)
			{
				tempVO=vouchers[i];
				//判断是否需要出纳签字
				if(VoucherDataCenter.isRequireCasherSigned(tempVO.getPk_glorgbook())&&tempVO.getSignflag()!=null&&tempVO.getSignflag().booleanValue())
				{
						//作废凭证不能签字
						if(tempVO.getDiscardflag()!=null&&tempVO.getDiscardflag().booleanValue())
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000066");
							result_cache.put(rs.m_strPK,rs);
						}						
						//凭证带有错误信息则不能签字
						if(tempVO.getErrmessage()!=null)
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000067");
							result_cache.put(rs.m_strPK,rs);
						}						
						//凭证已有记账人则不能签字
						if(tempVO.getPk_manager()!=null)
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000063");
							result_cache.put(rs.m_strPK,rs);							
						}
						//凭证已审核时，按流程控制模式判断能否签字
						if(tempVO.getPk_checked()!=null)
						{
							// Flow-control model 0 blocks signing an already checked voucher.
							if(VoucherDataCenter.getVoucherFlowControlModel(tempVO.getPk_glorgbook())==0)
							{
								rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
								if(rs==null)
									rs=new OperationResultVO();
								rs.m_intSuccess=2;
								rs.m_strPK=tempVO.getPk_voucher();
								rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000064");
								result_cache.put(rs.m_strPK,rs);	
							}
						}
						//凭证未审核时，按审核后记账参数判断
						else if(VoucherDataCenter.isTallyAfterChecked(tempVO.getPk_glorgbook()))
						{
							//审核过后才能签字
							if(VoucherDataCenter.getVoucherFlowControlModel(tempVO.getPk_glorgbook())==1)
							{
								rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
								if(rs==null)
									rs=new OperationResultVO();
								rs.m_intSuccess=2;
								rs.m_strPK=tempVO.getPk_voucher();
								rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000070");
								result_cache.put(rs.m_strPK,rs);							
							}
						}
						//如果凭证已经被签字则不被签
						if(tempVO.getPk_casher()!=null)
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000065");
							result_cache.put(rs.m_strPK,rs);
						}
						
						//准备签字的凭证制单日期必须小于等于签字日期
						if(tempVO.getPrepareddate().compareTo(date)>0)
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000128");
							result_cache.put(rs.m_strPK,rs);
						}
						//准备签字的凭证年度、期间必须与签字的年度、期间一致
						else if((tempVO.getYear().compareTo(accperiod.getYear())!=0)||(tempVO.getPeriod().compareTo(accperiod.getMonth())!=0))
						{
							rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
							if(rs==null)
								rs=new OperationResultVO();
							rs.m_intSuccess=2;
							rs.m_strPK=tempVO.getPk_voucher();
							rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000129");
							result_cache.put(rs.m_strPK,rs);
						}
				
				}
				else
				{
					rs=(OperationResultVO)result_cache.get(tempVO.getPk_voucher());
					if(rs==null)
						rs=new OperationResultVO();
					rs.m_intSuccess=2;
					rs.m_strPK=tempVO.getPk_voucher();
					rs.m_strDescription=(rs.m_strDescription==null?"":rs.m_strDescription)+NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000127");
					result_cache.put(rs.m_strPK,rs);
				}	
			}

			//确定在后台执行的语句对应的vouchervo
			for(int i=0;i<vouchers.length;i++)
			{
				if(result_cache.get(vouchers[i].getPk_voucher())==null)
					vecpks.addElement(vouchers[i].getPk_voucher());
			}
			if(vecpks.size()>0)
			{
				pks=new String[vecpks.size()];
				vecpks.copyInto(pks);
			}

			if(pks!=null)
			{
				OperationResultVO[] result=null;
				try{
				// More than 2000 pks are sent in batches of 1000, with a progress window. For
				// example, 2500 pks give count = 2499/1000+1 = 3 batches of 1000, 1000 and 500,
				// and progress steps 1/3, 2/3 and 1. Exactly 2000 pks go in one call.
				if(pks.length>2000)
				{
					//分批次执行签字操作，以步长为尺
					int step=1000;
					int count=(pks.length-1)/step+1,j;
					String tmp_pks[]=null;
					ProgressWindow pw=ProgressWindow.showProgressWindow(getMasterModel().getUI());
					try{
					for(int i=0;i<count;i++)
					{
						// Only the last batch is shorter; it takes the remainder pks.length -
						// step*i.
						if(i==count-1)
							tmp_pks=new String[pks.length-step*i];
						else
							tmp_pks=new String[step];
						
						for(j=0;j<tmp_pks.length;j++)
							tmp_pks[j]=pks[step*i+j];
						
						OperationResultVO result1[]=GLPubProxy.getRemoteVoucherSign().signVoucherByPks(tmp_pks,userID,date,op);
						
						result=OperationResultVO.appendResultVO(result,result1);	
						pw.setCurrentpercent((i+1.0)/count);
					}
					}finally{
					pw.dispose();
					}
				}
				else
				{
					OperationResultVO result1[]=GLPubProxy.getRemoteVoucherSign().signVoucherByPks(pks,userID,date,op);
					result=OperationResultVO.appendResultVO(result,result1);
				}
				if(result!=null)
				{
					// Server results are stored by pk in the same map as the local failures,
					// including results that are not failures.
					for(int i=0;i<result.length;i++)
						result_cache.put(result[i].m_strPK, result[i]);
				}
				}					
				catch(Exception e)
				{
					e.printStackTrace();
					throw new GlBusinessException(e.getMessage());
				}
			}
			
			//整理成功的凭证的原型
			Vector tmp_successVOs=new java.util.Vector();
			HashMap waring_cache=new HashMap();
			OperationResultVO rr=null,vo=null;
			Vector falseresult=new java.util.Vector();
			for(int i=0;i<vouchers.length;i++)
			{
				rr=(OperationResultVO)result_cache.get(vouchers[i].getPk_voucher());
				//若成功
				if(rr==null||rr.m_intSuccess!=2)
				{
					// The signer fields are set on the client-side VoucherVO objects, which are
					// then handed back through "updatevouchers".
					vouchers[i].setPk_casher(userID);
					vouchers[i].setCashername(ClientEnvironment.getInstance().getUser().getUserName());
					vouchers[i].setSigndate(date);
					tmp_successVOs.addElement(vouchers[i]);					
				}
				//若未完全成功
				if(rr!=null && rr.m_intSuccess!=0)
				{ 
							falseresult.addElement(rr);
							waring_cache.put(vouchers[i].getPk_voucher(), vouchers[i]);
				}
			}
			
			//更新VOucherUIModelUI
			if(tmp_successVOs.size()>0)
			{
				VoucherVO success[]=new VoucherVO[tmp_successVOs.size()];
				tmp_successVOs.copyInto(success);
				// "updatevouchers" is set once for each book that has at least one success.
				getMasterModel().setParameter("updatevouchers",success);				
			}
			if(falseresult.size()>0)
			{
				for(int i=0;i<falseresult.size();i++)
				{
					vo=(OperationResultVO)falseresult.elementAt(i);
					// When the server left m_userIdentical null, the voucher VO is attached to
					// that result.
					if(vo!=null&&vo.m_userIdentical==null)
							vo.m_userIdentical=waring_cache.get(vo.m_strPK);
					falseresults.addElement(vo);
				}
			}
		}
	}
	// The result dialog is shown once, after every book, and only if something was collected.
	if(falseresults.size()>0)
	{
		//显示不能进行签字操作凭证
		OperationResultVO [] tmp_falseresultvos=new OperationResultVO[falseresults.size()];
		falseresults.copyInto(tmp_falseresultvos);
		OperationResultDialog.showResultMsgDialog((Container)getMasterModel().getUI(),tmp_falseresultvos);				
	}

	// The hint is shown whatever the outcome, including when nothing was signed.
	tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000044"));	
	return null;
}
/**
 * Creates the dialog on first use and then reuses it for later books and later runs.
 */
private DateInputDialog getDialog() {
	if(m_Dialog==null)
	{
		m_Dialog=new DateInputDialog((Container)getMasterModel().getUI());
		m_Dialog.setSize(200,100);
	}
	return m_Dialog;
}
}
