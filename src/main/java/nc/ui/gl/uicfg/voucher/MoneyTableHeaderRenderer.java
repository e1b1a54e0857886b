/*
 * Paints the header of a money column: in classic display mode the upper half shows the column
 * title in bold and the lower half shows thirteen place-value labels over the same digit grid the
 * cell renderer draws; otherwise the superclass paints it. getPreferredSize asks for twice the
 * header height so both rows fit, and reuses the grid width saved by the last classic paint.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import nc.ui.bill.tools.DefaultTableHeaderCellRenderer;
import nc.ui.gl.voucher.DisplaySettingVO;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.style.Style;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;

import sun.swing.SwingUtilities2;

/**
 * 金额列表头绘制器。
 */
public class MoneyTableHeaderRenderer extends DefaultTableHeaderCellRenderer  {

	/**
	 * Thirteen place-value labels, one per digit column from left to right, so label i is placed
	 * in column i + 1.
	 */
	String moneyString = "百十亿千百十万千百十元角分";
	private int wwidth = 0;

	/**
	 * 绘制组件。
	 * @param g
	 */
	protected void paintComponent(Graphics g) {
		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setRegionName("VoucherDisplaySetting");
		cacheConfig.setCacheType(4);

		//从缓存中获取数据
		ICache cache = CacheManager.getInstance().getCache(cacheConfig);
		Object settingVO = cache.get("VoucherDisplaySetting");
		if(settingVO != null) {
			DisplaySettingVO realSettingVO = (DisplaySettingVO) settingVO;
			boolean isClassic = realSettingVO.isClassic();
			if(isClassic) {
				String value = getText();
				setText(null);
				super.paintComponent(g);
				Graphics2D g2 = (Graphics2D) g.create();
				Color grayClr = new Color(0xEAEAEA);
				Color blueClr = new Color(0xA8DBF8);
				Color redClr = new Color(0xEC9F9E);
				// The extra pixel lets a header one pixel short of a multiple of 13 keep the full
				// grid: 129 becomes 130, so w = 10.
				int width = (this.getWidth() + 1);
				width = width - (width % 13);
				int w = width / 13;
				wwidth = width;
				int hgap = w;
				g2.setColor(UIManager.getColor("TableHeader.lineColor"));
				g2.drawLine(0,this.getHeight()/2,this.getWidth(),this.getHeight()/2);
				// 13 digit columns in groups of three; the middle line of each group is highlighted
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 3; j++) {
						if (j == 1) {
							if (i == 3) {
								g2.setColor(redClr);
							} else {
								g2.setColor(blueClr);
							}
						} else {
							g2.setColor(grayClr);
						}
						// Column lines start at mid-height, leaving the title row unruled.
						g2.drawLine(hgap, this.getHeight()/2, hgap, this.getHeight());
						hgap += w;
					}
				}
				if (value != null) {
					g.setColor(Color.BLACK);
					for (int i = 0; i < moneyString.length(); i++) {
						String currentStr = String.valueOf(moneyString.charAt(i));
						SwingUtilities2.drawString(this,g, currentStr,
												   xPoint(14 - moneyString.length() + i,g,currentStr,w), yPoint(g));
					}
				}
				g.setFont(Style.getDefaultBoldFont());
				// The title is centred across the grid width in the bold font set just before; the
				// labels were drawn earlier in the original font.
				SwingUtilities2.drawString(this,g, value,(wwidth - getFontWidth(g,value))/2,(this.getHeight() - getFontHeight(g))/2);
				g2.dispose();
			}else{
				super.paintComponent(g);
			}
		}else {
			super.paintComponent(g);
		}
	}

	private int yPoint(Graphics g) {
		return this.getHeight() / 2 + getFontHeight(g);
	}

	private int xPoint(int x, Graphics g, String str, int w) {
		return wwidth * x / 13 - w / 2 - getFontWidth(g, str) / 2;
	}

	private int getFontWidth(Graphics g, String str) {
		return getFontMetrics(g.getFont()).stringWidth(str);
	}

	private int getFontHeight(Graphics g) {
		return getFontMetrics(g.getFont()).getHeight();
	}

	public Dimension getPreferredSize(){
	  // Width stays zero until a classic paint has set wwidth.
	  return new Dimension(wwidth,UIManager.getInt("TableHeader.height")*2);
	}
}
