/*
 * Draws the header for a money column: the column name on a vertical gradient above a strip of
 * Chinese digit-unit characters laid out right to left. The unit strip is painted by hand in the
 * unit label's paintComponent, starting at the right edge less the insets and border, and its
 * children are then painted by a LinePainter given the digit count dig. dig defaults to 2 and is
 * read on every paint, so setDig changes the layout at the next repaint; setDig itself does not
 * repaint.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;

public class AmountHeadPane extends UIPanel{
	
	private UILabel lineLabel;
	private UILabel txtLabel;
	/**
	 * Eleven unit characters ordered from the largest unit to the smallest, ending with 元角分.
	 */
	private final static String headStrs="亿千百十万千百十元角分";
	private String colName;
	private int dig=2;

public AmountHeadPane(String colName) {
	super();
	this.colName=colName;
	init();
}
private void init(){
	this.setLayout(new BorderLayout());
	this.add(getTxtLabel(), BorderLayout.CENTER);
	this.add(getLineLabel(), BorderLayout.SOUTH);
}
public Insets getInsets(){
  	return new Insets(1, 1, 0, 2);
}

/**
 * @return the label showing the digit units
 */
public UILabel getLineLabel() {
	if(lineLabel==null) {
	    lineLabel=new UILabel(headStrs){
			private LinePainter painter=new LinePainter();
			private int tracking=2;
			public void paintChildren(Graphics g) {
				Graphics2D g2d=(Graphics2D)g;
				painter.setDigNum(dig);
				painter.paint(this,g2d,null);
				super.paintChildren(g);
			}
			
		    protected void paintComponent(Graphics g) {
				// reverse the text so the units can be drawn from the right edge leftwards
				char[] chars=getText().toCharArray();
				// Reversing puts the smallest unit first so index 0 lands at the right edge; with
				// eleven characters n is 10 and j runs from 5 down to 0, swapping 0 with 10, 1
				// with 9, and the middle one with itself.
				int n=chars.length-1;
				for (int j=n>>1;j>=0;j--){
					char temp=chars[j];
					char temp2=chars[n-j];
					chars[j]=temp2;
					chars[n-j]=temp;
				}
						
				FontMetrics fm=this.getFontMetrics(this.getFont());
				int h=fm.getAscent();
				g.setFont(getFont());

				int x=getWidth();
				int rightGap=0;
				if (this.getInsets()!=null) {
					rightGap=this.getInsets().right;
				}
				if (this.getBorder()!=null) {
					rightGap+=this.getBorder().getBorderInsets(this).right;
				}
				x= x- rightGap;
				// leave empty slots for the extra decimal digits
				for (int i=0;i<=dig-2;i++) {
					char ch=chars[0];
					int w=fm.charWidth(ch)+tracking;
					g.drawString("",x+1,h);
					x-=w;
				}
				for (int i=0;i<chars.length; i++) {
					char ch=chars[i];
					int w=fm.charWidth(ch)+tracking;
					g.drawString(""+chars[i],x+1,h);
					x-=w;
				}
				((Graphics2D)g).setRenderingHint(
					RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
			}
	    };
	    
	}
	// Set on every call, not only on creation.
	lineLabel.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.cyan.darker()));
	return lineLabel;
}

/**
 * @return the label showing the column name
 */
public UILabel getTxtLabel() {
	if(txtLabel==null){
	    txtLabel=new UILabel(colName,SwingConstants.CENTER){
			
			private Color c1=new Color(0xf7fbff);
			private Color c2=new Color(0xcedbe7);
			private void paintCellBackground(Graphics2D g2,Rectangle rect){
				Paint old=g2.getPaint();
				GradientPaint gp=new GradientPaint(rect.x,rect.y,c1,
				rect.x,rect.y+rect.height,c2);
				g2.setPaint(gp);
				g2.fill(rect);
				g2.setPaint(old);
			}
			protected void paintComponent(Graphics g) {
				Dimension d=getSize();
				Rectangle groupRect=new Rectangle(d.width,d.height);
				paintCellBackground((Graphics2D)g,groupRect);
				super.paintComponent(g);
			}
			// Any alignment passed in is replaced by CENTER, so the name stays centred whatever
			// callers or the look and feel request.
			public void setHorizontalAlignment(int alignment) {
				super.setHorizontalAlignment(SwingConstants.CENTER);
			}
	    };
	}
	return txtLabel;
}

/**
 * @return int
 */
   public int getDig() {
   	return dig;
   }

/**
 * @param newDig int
 */
   public void setDig(int newDig) {
	dig = newDig;
   }
}
