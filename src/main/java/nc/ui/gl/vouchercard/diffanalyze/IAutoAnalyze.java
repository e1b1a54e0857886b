/*
 * Declares the single callback that runs automatic analysis for a button panel.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import nc.ui.gl.vouchercard.DIffAnalyzeButtonUIPanel;

/**
 * 
 * <p>
 * 简述类的功能:点击"再分析"是处理分析所需数据过程中的信息提示也可以定义到此类中来   
 * <p>
 * 
 */
public interface IAutoAnalyze {
	public void autoAanalyze(DIffAnalyzeButtonUIPanel biz);
}
