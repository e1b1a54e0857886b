/*
 * Deprecated enum of three analysis modes whose autoAanalyze only prints the constant name. The
 * constructor discards its label.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import nc.ui.gl.vouchercard.DIffAnalyzeButtonUIPanel;

/**
 * 差异自动分析方式
 *
 */
@Deprecated
public enum DIffAnalyzeType implements IAutoAnalyze{
	//@formatter:off
    //（名称）
    EVERYDETAILANALYZE("各分录单独分析金额对应"){
        // These labels differ from the keys in AnalyzeFactory, so they cannot be used to look up
        // an analyzer there.
        @Override
        public void autoAanalyze(DIffAnalyzeButtonUIPanel buttonui) {        	
        	System.out.println("EVERYDETAILANALYZE");
        }
    },
    SUMDETAILRATIOANALYZE("差异汇总后分析比例分配"){
        @Override
        public void autoAanalyze(DIffAnalyzeButtonUIPanel buttonui) {        	
        	System.out.println("SUMDETAILRATIOANALYZE");
        }
    }, 
    SUMDETAILMAXANALYZE("差异汇总后分析取大优先"){
        @Override
        public void autoAanalyze(DIffAnalyzeButtonUIPanel buttonui) {        	
        	System.out.println("SUMDETAILMAXANALYZE");
        }
    };
	//@formatter:on

	DIffAnalyzeType(String name) {
	}
}
