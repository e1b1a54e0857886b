/*
 * Paints a voucher money cell normally or, when the cached display setting is classic, as a ledger
 * grid of thirteen equal digit columns with the amount right-aligned one digit per column. A
 * missing or non-classic setting falls back to the superclass. The grid width is saved to wwidth
 * during the classic paint and read by xPoint when it places digits.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTable;

import nc.ui.gl.voucher.DisplaySettingVO;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.style.Style;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;
import nc.vo.pub.lang.UFDouble;

import sun.swing.SwingUtilities2;

public class MoneyTableCellRenderer extends VoucherTableCellRenderer {

    private int wwidth = 0;
  protected void paintComponent(Graphics g) {
    CacheConfig cacheConfig = new CacheConfig();
    cacheConfig.setRegionName("VoucherDisplaySetting");
    cacheConfig.setCacheType(4);

    //从缓存中获取数据
    ICache cache = CacheManager.getInstance().getCache(cacheConfig);
    Object settingVO = cache.get("VoucherDisplaySetting");
    if(settingVO != null) {
      DisplaySettingVO realSettingVO = (DisplaySettingVO)settingVO;
      boolean isClassic = realSettingVO.isClassic();
      if(isClassic) {
        String value = getText();
        // Clearing the text lets the superclass paint only the background and border; the saved
        // value is drawn digit by digit afterwards.
        setText(null);
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g.create();
        Color grayClr = new Color(0xEAEAEA);
        Color blueClr = new Color(0xA8DBF8);
        Color redClr = new Color(0xEC9F9E);
        int width = (this.getWidth());
        // Dropping the remainder gives every column the same whole width: a 140-pixel cell becomes
        // 130, so w = 10.
        width = width - (width % 13);
        int w = width / 13;
        int hgap = w;
        wwidth = width;
          g2.setColor(Style.NCborderColor);
          g2.drawLine(0,0,0,this.getHeight());
        // 13 digit columns in groups of three; the middle line of each group is highlighted
        for(int i = 0; i < 4; i++){
          for(int j = 0; j < 3; j++){
            if(j == 1 ){
                if(i == 3) {
                  g2.setColor(redClr);
                }else{
                  g2.setColor(blueClr);
                }
            }else{
                  g2.setColor(grayClr);
            }
            // Twelve lines at w, 2w … 12w split the grid into thirteen columns; with w = 10 the
            // blue lines fall at 20, 50 and 80 and the red one at 110.
            g2.drawLine(hgap,0,hgap,this.getHeight());
            hgap += w;
          }
        }
        if(value != null) {
          g.setColor(Color.BLACK);
          UFDouble money = new UFDouble(value);
          // Negative amounts are drawn red as their absolute value, so no minus sign takes a
          // column.
          if(money.compareTo(UFDouble.ZERO_DBL) < 0){
            g.setColor(Color.red);
            money = money.abs();
          }
          money = money.setScale(2, 4);
          if(money.abs().compareTo(new UFDouble(0.00000000001)) > 0){
            String moneyString = money.toString();
            moneyString = moneyString.replace(".","");
            for (int i = 0; i < moneyString.length(); i++) {
              String currentStr = String.valueOf(moneyString.charAt(i));
              // Character i goes to column 14 - length + i, so the last character lands in column
              // 13; a string 12345 fills columns 9 to 13.
              SwingUtilities2.drawString(this,g,
                      currentStr
                                         ,xPoint(14 - moneyString.length() + i,g,currentStr,w),
                                         yPoint(g)
                                         );
            }
          }
        }

        g2.dispose();

      }else {
        super.paintComponent(g);
      }
    }else {
      super.paintComponent(g);
    }
  }

  /**
   * Left x that centres str in column x (1 to 13): the column's right edge wwidth * x / 13, less
   * half a column and half the glyph width; with wwidth 130, column 13 centres at 125.
   */
  private int xPoint(int x,Graphics g,String str,int w){
    return  wwidth * x / 13 - w/2 - getFontWidth(g,str) / 2;
  }

  private int yPoint(Graphics g){
    return (this.getHeight() + (UIManager.getInt("TableHeader.height")) - getFontHeight(g)) / 2;
  }

  private int getFontWidth(Graphics g, String str) {
    return getFontMetrics(g.getFont()).stringWidth(str);
  }

  private int getFontHeight(Graphics g) {
    return getFontMetrics(g.getFont()).getHeight();
  }

  /**
   * 返回表格单元格绘图组件。
   */
  public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus,int row, int column){
    return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
  }
}
