/*
 * Paints digit guide lines over a numeric field. Vertical lines are drawn one "0" width apart,
 * from the right edge inward, with the decimal position in red, thousands groups in darker cyan
 * and other digits in light grey, plus an optional bottom line.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class LinePainter {
    private Stroke normalStroke = new BasicStroke(1);
    private Stroke thickStroke = new BasicStroke(1);
    private Color normalColor = new Color(240,240,240);
    private Color tickColor = Color.cyan.darker();
    private Color decimalColor = Color.red;
    private int digNum = 2;
    private int digMax = 2;

    public void paint(JComponent component,Graphics2D g,Color lineColor){
	g.setColor(Color.gray);
	g.setFont(component.getFont());
	Rectangle2D bounds = g.getFontMetrics().getStringBounds("0", g);
	int unitWidth = (int)bounds.getWidth();
	int x = component.getWidth();
	// The right gap adds insets, border insets and, for text components, the margin plus 2 pixels
	// for the caret.
	int rightGap = 0;
	if(component.getInsets()!=null)
	    rightGap = component.getInsets().right;
	if(component.getBorder()!=null)
	    rightGap += component.getBorder().getBorderInsets(component).right;
	if(component instanceof JTextComponent){
	    JTextComponent textComponent = (JTextComponent)component;
	    Insets insets = textComponent.getMargin();
	    rightGap += insets.right;
	    rightGap += 2; //caret
	}
	x -= rightGap;
	g.drawLine(x,0,x,component.getHeight());
	//从右向左逐位画竖线
	int index = 0;
	int digIndex = 1; //点位置
	// With digNum 2, index 1 is drawn red and sets digIndex to 1. After that, indexes 4, 7, 10 and
	// so on satisfy (index-1)%3==0 with index>2 and get the tick colour. Drawing stops once x is
	// within two digit widths of the left edge.
	while(x > unitWidth*2){
	    x -= unitWidth;
	    if(index == digNum - 1){ //当index=实际的小数位值后，开始标记红色
		g.setStroke(thickStroke);
		g.setColor(decimalColor);
		digIndex = index;
	    }
	    else if(((index - digIndex)%3==0)&&index > digNum) //千分位
		g.setColor(tickColor);
	    else
		g.setColor(normalColor);
	    g.drawLine(x,0,x,component.getHeight());
	    index++;
	}
	// The bottom line is drawn on the last pixel row with the normal stroke, only when a colour is
	// given.
	if(lineColor!=null){
	    g.setColor(lineColor);
	    g.setStroke(normalStroke);
	    g.drawLine(0,component.getHeight()-1,component.getWidth(),component.getHeight()-1);
	}
	
	
    }

    public int getDigNum() {
	return digNum;
    }

    public void setDigNum(int digNum) {
	this.digNum = digNum;
    }

    public int getDigMax() {
	return digMax;
    }

    public void setDigMax(int digMax) {
	this.digMax = digMax;
    }
}
