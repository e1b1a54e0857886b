/*
 * Runs one multi-page assist-balance query. query() stores the container and the original query,
 * enriches a clone of the query, fetches rows with BlnSbjAssMdlQry, keys and sorts them through
 * AssBlcResultGetter, and derives one page key per run. Without result control the container
 * receives the keys and all rows; with it, getQryCtnwhileBlnCntrl builds a narrowed query and
 * settled rows for each key. The per-page step reads the stored container and original query, so
 * query() must set both first.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.Container;
import java.util.Vector;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

public class AssBlnMultiPageRltGetter
	
{
	private Container thisCont=null;
	private GlQueryVO oriQryvo=null;
	/**
	 * Created on first use and then reused for every page.
	 */
	private BlnSbjAssMdlSttl blnMdlSttl=null;

		private BlnSbjAssMdlSttl getMdlSttl(){
		if(blnMdlSttl==null)blnMdlSttl=new BlnSbjAssMdlSttl();
		return blnMdlSttl;
		}
	/**
	 * For each key, clones the stored original query, supplements it for results, narrows it to
	 * that key, selects the key's rows and settles them; keys whose settled rows come back null
	 * are left out. Returns null when keys or rows are empty.
	 */
	public GlQueryVOContainer getQryCtnwhileBlnCntrl(
							Vector vOrgKeys,
							BalanceSubjAssBSVO[] vos)
							throws Exception
	{
			
			GlQueryVOContainer qryCtn=new GlQueryVOContainer();
			if(vOrgKeys==null||vOrgKeys.size()==0)
				return null;
			if(vos==null||vos.length==0)
				return null;
			
			BalanceSubjAssBSVO[] tempBvos=null;
			
			for(int i=0;i<vOrgKeys.size();i++)
			{
				String assCode=(String)vOrgKeys.elementAt(i);
				GlQueryVO copyStartQryvo=(GlQueryVO)getOriQryvo().clone();
				GlQueryVOAssTool.suplyCurrentGlQueryVOForResult(copyStartQryvo);
				GlQueryVO tempQryVO=GlQueryVOAssTool.getGlQueryVOMultiPage(getThisCont(),copyStartQryvo,assCode);
				// Relies on vos being sorted by key, because the lookup stops after the first run
				// of equal keys.
				tempBvos= AssBlcResultGetter.getBlnVOsByQryVOs(assCode, vos );				
				tempBvos= getMdlSttl().getSettleedDatas(tempBvos, tempQryVO);				
				if(tempBvos!=null)qryCtn.addElement(assCode, tempQryVO, tempBvos);
			}
			return qryCtn;
	}

	public GlQueryVOContainer query(Container ctn,GlQueryVO newQryVO) throws Exception
	{		setThisCont(ctn);
		setOriQryvo(newQryVO);
		// Works on a clone, so the stored original keeps its un-supplemented objects for the
		// per-page clones.
		GlQueryVO  qryVo=(GlQueryVO)newQryVO.clone();
		GlQueryVOContainer glQryVOCtner=null;
		
			glQryVOCtner=new GlQueryVOContainer();
			BalanceSubjAssBSVO[] bvos=null;
			BlnSbjAssMdlQry billModel=new BlnSbjAssMdlQry();

			String pk_glorgbook=	newQryVO.getBaseGlOrgBook();
			String pk_corp=null;
			pk_corp=BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			
			GlQueryVOAssTool.suplyCurrentGlQueryVO(qryVo);
			GLQueryObj[] tempObjs=null;
			tempObjs=	GlQueryVOAssTool.getSuplyedGLQueryObj(
										pk_corp,
										qryVo.getFormatVO().getQryObjs());
			
			qryVo.getFormatVO().setQryObjs(tempObjs);
			bvos=	billModel.queryOnly(qryVo);
			AssBlcResultGetter.spLyCharacterCode(qryVo.getFormatVO().getQryObjs(), bvos,pk_corp);				

			// Sorting puts equal keys next to each other, which the filters and
			// getEfficiencyPagesKeys below depend on.
			BalanceSubjAssBSVO[] sttlBvos=AssBlcResultGetter.combine(bvos);
			// The filtered rows come back grouped by value-range code rather than by key, so they
			// are sorted again.
			if(GlQueryVOAssTool.isAccSbjHead(qryVo.getFormatVO().getQryObjs()))
			{
				sttlBvos=
				AssBlcResultGetter.getSpLyVosByObj(qryVo.getFormatVO().getQryObjs(),sttlBvos);
				sttlBvos=AssBlcResultGetter.combine(sttlBvos);
			}
			Vector vKeys= AssBlcResultGetter.getEfficiencyPagesKeys(sttlBvos);
			
			// An empty key list returns null, while a null key list returns an empty container.
			if(!isRsltControl(qryVo)){
				if(vKeys!=null)
				{
					int iPages=vKeys.size();
					if(iPages<=0)
						return null;
				
					glQryVOCtner.setVKeys(vKeys);			
					glQryVOCtner.setVos((IVoAccess[])sttlBvos);
				}
				return glQryVOCtner;				
			}
			else{
				glQryVOCtner=getQryCtnwhileBlnCntrl(vKeys,sttlBvos);
			}
		return glQryVOCtner;
}



	private GlQueryVO getOriQryvo() {
		return oriQryvo;
	}

	private void setOriQryvo(GlQueryVO oriQryvo) {
		this.oriQryvo = oriQryvo;
	}

/**
 * Result control is on when either balance range bound or the orientation is nonzero. Otherwise it
 * is off only when the parameter's format asks to show balances with zero occurrence, and on in
 * every other case.
 */
private boolean isRsltControl(GlQueryVO oriQryvo)
{
	boolean blRsltControl=false;
	double dblRangeFrom=new Double(0).doubleValue();	
	if(getOriQryvo().getFormatVO().getBalanceRangeFrom()!=null)
		dblRangeFrom=getOriQryvo().getFormatVO().getBalanceRangeFrom().doubleValue();
	double dblRangeTo=new Double(0).doubleValue();
	if(getOriQryvo().getFormatVO().getBalanceRangeTo()!=null)
		dblRangeTo=getOriQryvo().getFormatVO().getBalanceRangeTo().doubleValue();
	int iOrient= getOriQryvo().getFormatVO().getBalanceOrient();
	
	if(dblRangeFrom!=0||dblRangeTo!=0||iOrient!=0)
		{blRsltControl=true;return blRsltControl;}
	if(oriQryvo.getFormatVO().isShowHasBalanceButZeroOccur())
	{
		blRsltControl=false;return blRsltControl;
	}
	return true;
}	
	public Container getThisCont() {
		return thisCont;
	}
	
	public void setThisCont(Container thisCont) {
		this.thisCont = thisCont;
	}
	
}
