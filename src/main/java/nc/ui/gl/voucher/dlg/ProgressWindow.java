/*
 * Shows a small borderless window holding a progress bar centred over a component, animated from a
 * background thread. showProgressWindow keeps the bar in step with the fraction set through
 * setCurrentpercent. showRunningProgressWindow instead advances the bar in shrinking steps and
 * wraps around without any caller input. Both factories keep their worker in the static th and
 * share the static isStopped flag. confirmStop on any window therefore ends every running worker
 * loop at its next check, and dispose also stops the last started thread.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import nc.bs.logging.Logger;

/**
 * 显示一个简单的进度条窗口
 * 可以通过setCurrentpercent()设置新的当前进度,0-1
 * 通过showProgressWindow获得一个这样的窗口,并在动作消除的时候通过dispose销毁
 */
public class ProgressWindow extends JWindow {
	/**
	 * Worker from the most recent factory call; each later call overwrites it.
	 */
	static Thread th = null;
    static ProgressWindow pw = null;
	static boolean isStopped = false;

	/**
	 * Fraction of work done, read by the showProgressWindow worker; volatile so that thread sees
	 * values set from other threads.
	 */
	volatile double currentpercent = 0.0;
	private JProgressBar ivjJProgressBar = null;
	private JPanel ivjJWindowContentPane = null;
	/**
	 * ProgressWindow 构造子注解。
	 */
	public ProgressWindow() {
		super();
		initialize();
	}

	/**
	 * ProgressWindow 构造子注解。
	 */
	public ProgressWindow(Component comp) {
		super(SwingUtilities.windowForComponent(comp));
		initialize();
	}
	/**
	 * ProgressWindow 构造子注解。
	 * @param owner java.awt.Frame
	 */
	public ProgressWindow(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * ProgressWindow 构造子注解。
	 * @param owner java.awt.Window
	 */
	public ProgressWindow(Window owner) {
		super(owner);
		initialize();
	}
	public void confirmStop() {
		  isStopped = true;  
	   }    
	public void dispose() {
		// The flag is set before the thread is stopped, any exception is ignored, and the window
		// is disposed in every case. Because th is static, this ends the latest worker even if
		// another window started it.
		if (th != null) {
			try {
				confirmStop();
				th.stop();
				th = null;
			} catch (Exception ex) {
			}
		}
		super.dispose();
	}
	public double getCurrentpercent() {
		return currentpercent;
	}

	/**
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBar() {
		if (ivjJProgressBar == null) {
				ivjJProgressBar = new javax.swing.JProgressBar();

		}
		return ivjJProgressBar;
	}

	/**
	 * @return javax.swing.JPanel
	 */

	private javax.swing.JPanel getJWindowContentPane() {
		if (ivjJWindowContentPane == null) {

				ivjJWindowContentPane = new javax.swing.JPanel();
				ivjJWindowContentPane.setLayout(new BorderLayout());
				getJWindowContentPane().add(getJProgressBar(), "Center");

		}
		return ivjJWindowContentPane;
	}
	/**
	 * 从这里开始初始连接。
	 */
	private void initConnections() {
	}
	/**
	 * initialize 方法注解。
	 */

	private void initialize() {
		setName("ProgressWindow");
		// Both factories resize the window before showing it.
		setSize(20, 20);
		setContentPane(getJWindowContentPane());
		initConnections();

	}
	/**
	 * @param newCurrentpercent double
	 */
	public void setCurrentpercent(double newCurrentpercent) {
		currentpercent = newCurrentpercent;
	}

	/**
	 * @return nc.ui.gl.voucher.dlg.ProgressWindow
	 * @param comp java.awt.Component
	 */
	public static ProgressWindow showProgressWindow(Component comp) {
		final ProgressWindow pw1 = new ProgressWindow(comp);
		pw1.setSize(200, 10);
		Point p1 = new Point(0, 0);
		// If comp is not on screen its position counts as 0,0. For comp at 100,50 sized 600 by
		// 400, the 200 by 10 window goes to 300,245, and negative coordinates are clamped to 0.
		if (comp.isVisible() && comp.isShowing())
			p1 = comp.getLocationOnScreen();
		Dimension s1 = comp.getSize();
		Dimension s2 = pw1.getSize();
		Point p2 = new Point();
		p2.x = p1.x + (s1.width / 2) - (s2.width / 2);
		p2.y = p1.y + (s1.height / 2) - (s2.height / 2);
		if (p2.x < 0)
			p2.x = 0;
		if (p2.y < 0)
			p2.y = 0;
		pw1.setLocation(p2);
		pw1.show();
		th = new Thread() {
			public void run() {
				int maxValue = pw1.getJProgressBar().getMaximum();
				// Read again on each pass, so later setCurrentpercent() calls move the
				// bar. With the default maximum of 100 and a percent of 0.25, the value is 25. It
				// is repainted every 20 ms until stopped, then filled; a percent of 1 or more
				// skips the loop.
				int currValue = (int) (maxValue * pw1.getCurrentpercent());
                Logger.debug(pw1.getCurrentpercent());
				while (currValue < maxValue) {
					try {
                        Logger.debug(currValue);                        
						currValue = (int) (maxValue * pw1.getCurrentpercent());
						pw1.getJProgressBar().setValue(currValue);
						pw1.getJWindowContentPane().paintImmediately(
							pw1.getJWindowContentPane().getBounds());
						pw1.getJProgressBar().paintImmediately(
							pw1.getJProgressBar().getVisibleRect());
						sleep(20);
						if (isStopped)
							break;
					} catch (InterruptedException ex) {
					}
				}
				currValue = maxValue;
				pw1.getJProgressBar().setValue(currValue);
				pw1.getJWindowContentPane().paintImmediately(
					pw1.getJWindowContentPane().getBounds());
				pw1.getJProgressBar().paintImmediately(
					pw1.getJProgressBar().getVisibleRect());
			}
		};
        // Cleared before start so a stop meant for an earlier worker does not end this one at
        // once.
        isStopped=false;
		th.start();
		return pw1;
	}

	public static ProgressWindow showRunningProgressWindow(Component comp) {
		pw = new ProgressWindow(comp);
        isStopped=false;
		pw.setSize(200, 12);
		Point p1 = new Point(0, 0);
		if (comp.isVisible() && comp.isShowing())
			p1 = comp.getLocationOnScreen();
		Dimension s1 = comp.getSize();
		Dimension s2 = pw.getSize();
		Point p2 = new Point();
		p2.x = p1.x + (s1.width / 2) - (s2.width / 2);
		p2.y = p1.y + (s1.height / 2) - (s2.height / 2);
		// If the centred window would start left of the screen, it moves to 0 and takes comp's
		// width, and height is handled the same way. For comp 100 wide at x 0, x = 0+50-100 = -50,
		// so x becomes 0 and the width 100.
		if (p2.x < 0) {
			p2.x = 0;
			s2.width = s1.width;
		}
		if (p2.y < 0) {
			p2.y = 0;
			s2.height = s1.height;
		}
		pw.setSize(s2);
		pw.setLocation(p2);
		pw.show();
		th = new Thread() {
			public void run() {
				pw.getJProgressBar().setMaximum(65536);
				int currValue = 0;
				int maxValue = pw.getJProgressBar().getMaximum();
				int step = 1024;
				int stepValue = maxValue;
				int powerstep = 0;
				// The loop ends only through isStopped, since currValue resets to 0 on reaching
				// the maximum. Once currValue passes powerstep by a quarter step, powerstep moves
				// on by a quarter of stepValue and both steps shrink to three quarters. First
				// pass: 1024 - 0 >= 256, so powerstep becomes 16384, stepValue 49152 and step 768.
				while (currValue < maxValue) {
					try {
						pw.getJWindowContentPane().paintImmediately(
							pw.getJWindowContentPane().getBounds());
						pw.getJProgressBar().paintImmediately(
							pw.getJProgressBar().getVisibleRect());
						sleep(20);
						currValue += step;
						pw.getJProgressBar().setValue(currValue);
						if (isStopped)
							break;
						else {
							if (currValue - powerstep >= step / 4) {
								powerstep += stepValue / 4;
								stepValue = stepValue * 3 / 4;
								step = step * 3 / 4;
							}
							if (currValue >= maxValue)
								currValue = 0;
						}
					} catch (InterruptedException ex) {
					}
				}
				// After the loop ends the bar is shown full once before the thread finishes.
				currValue = maxValue;
				pw.getJProgressBar().setValue(currValue);
				pw.getJWindowContentPane().paintImmediately(
					pw.getJWindowContentPane().getBounds());
				pw.getJProgressBar().paintImmediately(
					pw.getJProgressBar().getVisibleRect());
			}
		};
		th.start();
		return pw;
	}

}
