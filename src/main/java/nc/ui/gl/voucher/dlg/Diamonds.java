/*
 * Runs a falling-block game in a Swing frame: four buttons start, pause, resume and end a game,
 * and the arrow keys steer the falling piece. The outer frame only wires buttons and keys to
 * DiamondsPanel, which draws the board and holds the score, the speed and a background thread that
 * drops the piece one row per tick. All board logic sits in the Matrix singleton. The panel and
 * the thread reach it through getInstance, and it reports moves, landings, cleared rows and game
 * over back to the panel as property-change events. The Matrix methods that move or read the piece
 * are synchronized, so the timer thread and key handling on the event thread take turns on the
 * shared board.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import nc.bs.logging.Logger;

/**
 * Frame holding the game panel in the center and a one-row button strip below it; its parts are
 * built lazily by getters.
 */
public class Diamonds extends JFrame
{
	/**
	 * Created on the first getDiamondsPanel call; every button action and key press is forwarded
	 * to this one panel.
	 */
	DiamondsPanel diamondsPanel = null;
	private JButton ivjBnBreak = null;
	private JButton ivjBnContinue = null;
	private JButton ivjBnStart = null;
	private JButton ivjBnStop = null;
	/**
	 * One handler serves all four buttons and every key listener installed over the frame's
	 * component tree.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JPanel ivjJFrameContentPane = null;
	private JPanel ivjJPanel1 = null;

	class IvjEventHandler implements ActionListener, KeyListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Buttons are told apart by identity against the lazily built instances, so the
			// getters must keep returning the same objects that initConnections registered.
			if (e.getSource() == Diamonds.this.getBnStart())
				connEtoC1(e);
			if (e.getSource() == Diamonds.this.getBnBreak())
				connEtoC2(e);
			if (e.getSource() == Diamonds.this.getBnContinue())
				connEtoC3(e);
			if (e.getSource() == Diamonds.this.getBnStop())
				connEtoC4(e);
		}

		/**
		 * Every key press anywhere in the frame reaches the panel; only the arrow keys have an
		 * effect there.
		 */
		public void keyPressed(KeyEvent e)
		{
			connEtoC5(e);
		}

		public void keyReleased(KeyEvent e)
		{}

		public void keyTyped(KeyEvent e)
		{}
	}

	/**
	 * Only this constructor calls initialize; a frame made with the title constructor gets no
	 * content pane or listeners.
	 */
	public Diamonds()
	{
		initialize();
	}

	public Diamonds(String title)
	{
		super(title);
	}

	public void bnBreak_ActionPerformed(ActionEvent actionEvent)
	{
		getDiamondsPanel().topause();
	}

	public void bnContinue_ActionPerformed(ActionEvent actionEvent)
	{
		getDiamondsPanel().tocontinue();
	}

	public void bnStart_ActionPerformed(ActionEvent actionEvent)
	{
		getDiamondsPanel().start();
	}

	/**
	 * Ending the game sets the panel's over flag, so its falling thread exits after its current
	 * sleep, and then the frame is released.
	 */
	public void bnStop_ActionPerformed(ActionEvent actionEvent)
	{
		getDiamondsPanel().stop();
		this.dispose();
	}

	/**
	 * Each connEtoC wrapper catches any Throwable from its handler and only logs it, so a failing
	 * game action never propagates into Swing's event dispatch.
	 */
	private void connEtoC1(ActionEvent arg1)
	{
		try
		{
			this.bnStart_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1)
	{
		try
		{
			this.bnBreak_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1)
	{
		try
		{
			this.bnContinue_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent arg1)
	{
		try
		{
			this.bnStop_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1)
	{
		try
		{
			this.game1_KeyPressed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	public void game1_KeyPressed(KeyEvent keyEvent)
	{
		getDiamondsPanel().keyEvent(keyEvent);
	}

	/**
	 * Built once; later calls return the same button, which the identity checks in the action
	 * handler depend on.
	 */
	private JButton getBnBreak()
	{
		if (ivjBnBreak == null)
		{
			try
			{
				ivjBnBreak = new JButton();
				ivjBnBreak.setName("BnBreak");
				// The label comes from the localized resource lookup rather than a literal.
				ivjBnBreak.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000209"));
				ivjBnBreak.setMargin(new java.awt.Insets(2, 2, 2, 2));
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBnBreak;
	}

	private JButton getBnContinue()
	{
		if (ivjBnContinue == null)
		{
			try
			{
				ivjBnContinue = new JButton();
				ivjBnContinue.setName("BnContinue");
				ivjBnContinue.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000210"));
				ivjBnContinue.setMargin(new java.awt.Insets(2, 2, 2, 2));
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBnContinue;
	}

	private JButton getBnStart()
	{
		if (ivjBnStart == null)
		{
			try
			{
				ivjBnStart = new JButton();
				ivjBnStart.setName("BnStart");
				ivjBnStart.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000211"));
				ivjBnStart.setMargin(new java.awt.Insets(2, 2, 2, 2));
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBnStart;
	}

	private JButton getBnStop()
	{
		if (ivjBnStop == null)
		{
			try
			{
				ivjBnStop = new JButton();
				ivjBnStop.setName("BnStop");
				ivjBnStop.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000212"));
				ivjBnStop.setMargin(new java.awt.Insets(2, 2, 2, 2));
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBnStop;
	}

	/**
	 * Unlike the other getters this one has no exception guard; the panel's own initialize logs
	 * its failures.
	 */
	private DiamondsPanel getDiamondsPanel()
	{
		if (diamondsPanel == null)
		{
			diamondsPanel = new DiamondsPanel();
		}
		return diamondsPanel;
	}

	private JPanel getJFrameContentPane()
	{
		if (ivjJFrameContentPane == null)
		{
			try
			{
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				// The button strip goes south and the game panel fills the center, so resizing the
				// frame resizes the board area and fires the panel's resize handler.
				getJFrameContentPane().add(getJPanel1(), "South");
				getJFrameContentPane().add(getDiamondsPanel(), "Center");
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	private JPanel getJPanel1()
	{
		if (ivjJPanel1 == null)
		{
			try
			{
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				// The preferred height of 20 fixes the strip's height; GridLayout with no
				// arguments is one row, so the four buttons share the width equally.
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(156, 20));
				ivjJPanel1.setLayout(new java.awt.GridLayout());
				getJPanel1().add(getBnStart(), getBnStart().getName());
				getJPanel1().add(getBnBreak(), getBnBreak().getName());
				getJPanel1().add(getBnContinue(), getBnContinue().getName());
				getJPanel1().add(getBnStop(), getBnStop().getName());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Logs a fixed debug line and prints the stack trace to standard output; callers carry on as
	 * if the step had succeeded.
	 */
	private void handleException(Throwable exception)
	{
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws Exception
	{
		getBnStart().addActionListener(ivjEventHandler);
		getBnBreak().addActionListener(ivjEventHandler);
		getBnContinue().addActionListener(ivjEventHandler);
		getBnStop().addActionListener(ivjEventHandler);
		// The key listener is added only to components already in the tree at this call, so this
		// must run after setContentPane.
		installKeyListener(this);
	}

	/**
	 * Walks the component tree depth first and adds the shared key listener to c and to every
	 * descendant, so key presses reach the game whichever child has focus.
	 */
	private void installKeyListener(java.awt.Component c)
	{
		if (c != null)
			c.addKeyListener(ivjEventHandler);

		if (c instanceof java.awt.Container)
		{
			for (int i = 0; i < ((java.awt.Container) c).getComponentCount(); i++)
				installKeyListener(((java.awt.Container) c).getComponent(i));
		}
	}

	private void initialize()
	{
		try
		{
			setName("Game1");
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			setSize(205, 425);
			setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000213"));
			setContentPane(getJFrameContentPane());
			// Connections come last so the listener walk in initConnections sees the finished
			// content pane.
			initConnections();
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	
	/**
	 * Component that paints the board, keeps the score and fall speed, and runs the falling
	 * thread; it listens to the current Matrix for game events and to its own resizes to rescale
	 * the cells.
	 */
	public class DiamondsPanel extends JComponent implements
			PropertyChangeListener
	{

		/**
		 * Pixel side of one board cell, recomputed on every resize.
		 */
		int steplength = 10;//一长度

		/**
		 * Pixel area of the board inside the panel, centered along any axis where the panel is
		 * larger than the board.
		 */
		Rectangle backrect = new Rectangle();//背景位置大小

		IvjEventHandler ivjEventHandler = new IvjEventHandler();

		/**
		 * Set by a game-over event or by stop; it ends the falling loop and switches paint to the
		 * game-over text.
		 */
		boolean isOver = false;

		/**
		 * Milliseconds between automatic drops; it shrinks as the score rises.
		 */
		int sleepstep = 500;

		/**
		 * Pause flag; while it is set the falling thread keeps sleeping but skips its drops.
		 */
		boolean isBreak = false;

		/**
		 * Score, drawn in the top-left corner of the board.
		 */
		long record = 0;

		/**
		 * Thread of the running game, kept so that a new start can interrupt it.
		 */
		Thread fallthread = null;

		class IvjEventHandler implements ComponentListener
		{
			public void componentHidden(ComponentEvent e)
			{}

			public void componentMoved(ComponentEvent e)
			{}

			public void componentResized(ComponentEvent e)
			{
				if (e.getSource() == DiamondsPanel.this)
					connEtoC1(e);
			}

			public void componentShown(ComponentEvent e)
			{

			}
		}

		public DiamondsPanel()
		{
			super();
			initialize();
		}

		private void connEtoC1(ComponentEvent arg1)
		{
			try
			{
				this.diamondsPanel_ComponentResized(arg1);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		/**
		 * Cell size is the smaller of height per row and width per column, so whole square cells
		 * fit both ways. For a 205 by 400 panel and the 20 by 10 board, hei is 20, wid is 20 and
		 * steplength is 20. The board is then 200 by 400, x becomes (205 - 200) / 2 = 2, and y
		 * keeps its previous value because the height is used in full.
		 */
		public void diamondsPanel_ComponentResized(ComponentEvent componentEvent)
		{
			int hei = this.getSize().height
					/ Matrix.getInstance().getBackgroundMatrix().length;
			int wid = this.getSize().width
					/ Matrix.getInstance().getBackgroundMatrix()[0].length;
			steplength = Math.min(hei, wid);
			Dimension size = new Dimension(
					steplength * Matrix.getInstance().getBackgroundMatrix()[0].length,
					steplength * Matrix.getInstance().getBackgroundMatrix().length);
			backrect.setSize(size);
			if (size.width < this.getSize().width)
				backrect.x = (this.getSize().width - size.width) / 2;
			if (size.height < this.getSize().height)
				backrect.y = (this.getSize().height - size.height) / 2;
		}

		private void handleException(Throwable exception)
		{
			Logger.debug("--------- 未捕捉到的异常 ---------");
			exception.printStackTrace(System.out);
		}

		private void initConnections() throws Exception
		{
			this.addComponentListener(ivjEventHandler);
		}

		private void initialize()
		{
			try
			{
				setName("DiamondsPanel");
				setSize(212, 138);
				initConnections();
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		/**
		 * Both the key char and the key code are compared with the arrow constants: down drops one
		 * row, left and right shift, and up rotates. Each call is a synchronized Matrix method, so
		 * it cannot interleave with a drop from the falling thread. Repainting happens through the
		 * events Matrix fires, not here.
		 */
		public void keyEvent(KeyEvent e)
		{
			if (e.getID() == KeyEvent.KEY_PRESSED)
				if (e.getKeyChar() == KeyEvent.VK_DOWN
						|| e.getKeyCode() == KeyEvent.VK_DOWN)
					Matrix.getInstance().activeDown();
				else if (e.getKeyChar() == KeyEvent.VK_RIGHT
						|| e.getKeyCode() == KeyEvent.VK_RIGHT)
					Matrix.getInstance().activeRight();
				else if (e.getKeyChar() == KeyEvent.VK_LEFT
						|| e.getKeyCode() == KeyEvent.VK_LEFT)
					Matrix.getInstance().activeLeft();
				else if (e.getKeyChar() == KeyEvent.VK_UP
						|| e.getKeyCode() == KeyEvent.VK_UP)
					Matrix.getInstance().activeTurn();
		}

		/**
		 * Draws the panel background, then the black board, the score, and either the game-over
		 * text or every occupied cell. It paints from getMixMatrix, a copy of the board with the
		 * active piece ORed in, so drawing never changes the board. Cell (row i, column j) starts
		 * at steplength * j + backrect.x, steplength * i + backrect.y; with steplength 20 and the
		 * board at (2, 0), cell (3, 4) starts at (82, 60).
		 */
		public void paint(Graphics g)
		{
			Dimension size = this.getSize();
			g.setColor(this.getBackground());
			g.fillRect(0, 0, size.width, size.height);
			g.setColor(Color.black);
			g.fillRect(backrect.x, backrect.y, backrect.width, backrect.height);
			g.setColor(Color.yellow);
			g.drawString("" + record, backrect.x, backrect.y + 10);
			if (isOver)
			{
				g.setColor(Color.red);
				g.drawString("Game Over", size.width / 2 - 30, size.height / 2);
			}
			else
			{
				g.setColor(Color.green);
				boolean[][] matrix = Matrix.getInstance().getMixMatrix();

				for (int i = 0; i < matrix.length; i++)
					for (int j = 0; j < matrix[i].length; j++)
						if (matrix[i][j])
							g.fill3DRect(steplength * j + backrect.x, steplength * i
									+ backrect.y, steplength, steplength, false);
			}
		}

		/**
		 * Runs on whichever thread fired the event: the falling thread for drops, or the event
		 * thread for key moves. It ends with repaint for every event name, including the move
		 * events it otherwise ignores.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			// 方块落定,开始新方块
			if (evt.getPropertyName().equals("stopDown"))
			{
				// setActiveMatrix drops the new piece at once; if the piece cannot enter the
				// board, the failed merge raises the index error that activeDown turns into the
				// over event.
				Matrix.getInstance().setActiveMatrix(
						Matrix.getInstance().createRandomMatrix());
			}
			// 跳出时引发Game Over
			else if (evt.getPropertyName().equals("over"))
			{
				isOver = true;
			}
			// 消去一行后提高计分和速度
			else if (evt.getPropertyName().equals("clearFull"))
			{
				// The score gains 10 times the square of the rows cleared, and each time it
				// crosses a multiple of 500 the drop delay is divided by the square root of 2.
				// From 480, clearing 2 rows adds 40 to reach 520; t1 is 0 and t2 is 1, so a 500 ms
				// delay becomes 353. A landing that clears 0 rows adds 0.
				long t1 = record / 500;
				record += 10 * Math.pow(((Integer) evt.getNewValue()).intValue(), 2);
				long t2 = record / 500;
				if (t1 != t2)
					sleepstep = (int) (sleepstep / Math.sqrt(2));
			}

			this.repaint();
		}

		/**
		 * Order matters: the singleton is replaced first so the listener and the first piece go to
		 * the fresh board, and the flags and speed are reset before the new thread can read them.
		 */
		public void start()
		{
			Matrix.newInstance();
			isBreak = false;
			isOver = false;
			sleepstep = 500;
			record = 0;
			Matrix.getInstance().addPropertyChangeListener(this);
			Matrix.getInstance().setActiveMatrix(
					Matrix.getInstance().createRandomMatrix());
			// 进行游戏
			Thread newthread = new Thread()
			{
				public void run()
				{
					// Exceptions from a step are swallowed and the loop carries on. The thread
					// ends once isOver is set, or when a new start interrupts it. sleepstep is
					// read on every tick, so speed changes apply from the next step.
					while (true)
						try
						{
							while (!isOver)
							{
								this.sleep(sleepstep);
								// Drops only while the panel is on screen and not paused;
								// otherwise the tick is spent sleeping.
								if (isVisible() && isShowing() && !isBreak)
									Matrix.getInstance().activeDown();
							}
							return;
						}
						catch (InterruptedException e)
						{
							return;
						}
						catch (ArrayIndexOutOfBoundsException e)
						{}
						catch (Exception e)
						{}
				}
			};
			// A game already running ends its falling thread, so only the new one moves the piece.
			if (fallthread != null)
				fallthread.interrupt();
			fallthread = newthread;
			newthread.start();
		}

		public void stop()
		{
			// Only sets the flag; the falling thread notices it after its current sleep.
			isOver = true;
		}

		public void tocontinue()
		{
			isBreak = false;
		}

		public void topause()
		{
			// Pausing stops automatic drops only; key presses still move the piece through Matrix.
			isBreak = true;
		}
	}

	/**
	 * 方块类，全部逻辑由它来完成
	 */
	public static class Matrix
	{
		/**
		 * Shared by the panel, the key handler and the falling thread; start swaps it through
		 * newInstance, so callers fetch it again on each use instead of holding a reference.
		 */
		private static Matrix instance = new Matrix();

		/**
		 * Settled cells, 20 rows of 10 columns, indexed [row][column] with row 0 at the top.
		 */
		boolean[][] matrix = new boolean[20][10];

		/**
		 * Cells of the falling piece relative to activepoint; the empty 4 by 10 start value is
		 * replaced by setActiveMatrix.
		 */
		boolean[][] activematrix = new boolean[4][10];

		/**
		 * Board column (x) and row (y) of the piece's top-left cell; y is -1 briefly while a new
		 * piece enters.
		 */
		Point activepoint = new Point();//活动块的位置

		Random random = new Random();

		PropertyChangeSupport listenersupport = new PropertyChangeSupport(this);

		private Matrix()
		{}

		/**
		 * 使活动块下降一格，并判断形成躺下状态和结束状态,抛出异常为Game Over状态
		 */
		public synchronized void activeDown()
		{
			// An out-of-bounds index during landing means the piece is stuck above the top row; it
			// is reported as the over event rather than thrown.
			try
			{
				if (tryDown())
					doDown();
				else
					stopDown();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				firePropertyChange("over", null, null);
			}
		}

		public synchronized void activeLeft()
		{
			// Left, right and rotate change nothing when blocked; only a successful move fires its
			// event.
			if (tryLeft())
				doLeft();
		}

		public synchronized void activeRight()
		{
			if (tryRight())
				doRight();
		}

		public synchronized void activeTurn()
		{
			if (tryTurn())
				doTurn();
		}

		public synchronized void addPropertyChangeListener(
				PropertyChangeListener listener)
		{
			listenersupport.addPropertyChangeListener(listener);
		}

		/**
		 * 消除满行
		 */
		private void clearFullRow()
		{
			// Scans from the bottom row up. For a full row, every row above it shifts down one by
			// reference, a new empty row goes on top, and i++ makes the loop test the same index
			// again, because it now holds the row that was above. With rows 19 and 18 full, row 19
			// is cleared, the old row 18 moves down to 19 and is cleared on the recheck, so
			// rowcount ends at 2.
			int rowcount = 0;
			for (int i = matrix.length - 1; i >= 0; i--)
			{
				boolean flag = true;
				for (int j = 0; j < matrix[i].length; j++)
				{
					flag = flag && matrix[i][j];
					if (!flag)
						break;
				}
				if (flag)
				{
					rowcount++;
					for (int k = i; k > 0; k--)
						matrix[k] = matrix[k - 1];
					// The shift leaves rows 0 and 1 sharing one array, so row 0 must get a fresh
					// one.
					matrix[0] = new boolean[(matrix[0]).length];
					i++;
				}
			}
			// Fired after every landing, even with a count of 0; because the old value is null,
			// PropertyChangeSupport always delivers it.
			firePropertyChange("clearFull", null, new Integer(rowcount));
		}

		/**
		 * 随机产生一个活动形状
		 */
		public boolean[][] createRandomMatrix()
		{
			// nextInt(6) yields 0 to 5, one for each case, so returnmatrix is never left null.
			int k = random.nextInt(6);
			boolean[][] returnmatrix = null;
			switch (k)
			{
			case 0:
				// Shapes are indexed [row][column]; this one is a vertical bar one column wide and
				// four rows tall, and the others are two rows by three columns.
				returnmatrix = new boolean[][] { { true }, { true }, { true },
						{ true } };// IIII,up
				break;
			case 1:
				returnmatrix = new boolean[][] { { true, true, true },
						{ false, true, false } };// TTT
				break;
			case 2:
				returnmatrix = new boolean[][] { { false, true, true },
						{ true, true, false } };// SS
				break;
			case 3:
				returnmatrix = new boolean[][] { { true, true, false },
						{ false, true, true } };// ZZ
				break;
			case 4:
				returnmatrix = new boolean[][] { { true, true, true },
						{ false, false, true } };// LLL
				break;
			case 5:
				returnmatrix = new boolean[][] { { true, true, true },
						{ true, false, false } };// LLL
				break;
			}
			return returnmatrix;
		}

		/**
		 * 实际下降一格
		 */
		private void doDown()
		{
			// No checks here; callers run tryDown first.
			activepoint.y = activepoint.y + 1;
			firePropertyChange("doDown", null, null);
		}

		private void doLeft()
		{
			activepoint.x = activepoint.x - 1;
			firePropertyChange("doLeft", null, null);
		}

		private void doRight()
		{
			activepoint.x = activepoint.x + 1;
			firePropertyChange("doRight", null, null);
		}

		public void doTurn()
		{
			// Rotates clockwise: cell [i][j] goes to [j][rows - 1 - i], so the old column count
			// becomes the row count. The T shape {TTT, FTF} becomes three rows {FT, TT, FT}.
			// activeTurn checks the result with tryTurn first and holds the lock while this runs.
			boolean[][] turnMatrix = new boolean[activematrix[0].length][activematrix.length];
			for (int i = 0; i < activematrix.length; i++)
				for (int j = 0; j < activematrix[i].length; j++)
					turnMatrix[j][turnMatrix[j].length - i - 1] = activematrix[i][j];
			activematrix = turnMatrix;
			firePropertyChange("turn", null, null);
		}

		/**
		 * Old values are always null at the call sites, so each event is delivered whatever its
		 * new value.
		 */
		public void firePropertyChange(String propertyName, Object oldValue,
				Object newValue)
		{
			listenersupport.firePropertyChange(propertyName, oldValue, newValue);
		}

		/**
		 * Returns the live array, not a copy.
		 */
		public boolean[][] getActiveMatrix()
		{
			return activematrix;
		}

		public boolean[][] getBackgroundMatrix()
		{
			return matrix;
		}

		public static Matrix getInstance()
		{
			return instance;
		}

		/**
		 * Copies every board row into a new array, then ORs the piece cells in at activepoint, so
		 * the caller can draw the result while moves continue.
		 */
		public synchronized boolean[][] getMixMatrix()
		{
			boolean[][] returnmatrix = new boolean[matrix.length][matrix[0].length];
			for (int i = 0; i < matrix.length; i++)
				for (int j = 0; j < matrix[0].length; j++)
					returnmatrix[i][j] = matrix[i][j];
			for (int i = activematrix.length - 1; i >= 0; i--)
				for (int j = 0; j < activematrix[i].length; j++)
					returnmatrix[activepoint.y + i][j + activepoint.x] = matrix[activepoint.y
							+ i][j + activepoint.x]
							|| activematrix[i][j];
			return returnmatrix;
		}

		/**
		 * Replaces the shared instance; listeners of the previous instance do not carry over, so
		 * start registers again on the new one.
		 */
		public static Matrix newInstance()
		{
			instance = new Matrix();
			return instance;
		}

		public synchronized void removePropertyChangeListener(
				PropertyChangeListener listener)
		{
			listenersupport.removePropertyChangeListener(listener);
		}

		public synchronized void setActiveMatrix(boolean[][] newActivematrix)
		{
			activematrix = newActivematrix;
			// Centers the piece: with 10 columns, a 3-wide shape gets x = (10 - 3) / 2 = 3 and the
			// 1-wide bar gets x = 4. Starting at y = -1 lets the following activeDown move the
			// piece into row 0 and also detect at once when it has no room.
			activepoint = new Point((matrix[0].length - activematrix[0].length) / 2, -1);
			activeDown();
		}

		public void setBackgroundMatrix(boolean[][] newMatrix)
		{
			matrix = newMatrix;
		}

		/**
		 * Merges the piece into the board by ORing its cells in at activepoint. With y still -1
		 * the write to row y + 0 fails, which activeDown turns into game over.
		 */
		private void stopDown()
		{
			for (int i = activematrix.length - 1; i >= 0; i--)
				for (int j = 0; j < activematrix[i].length; j++)
					matrix[activepoint.y + i][j + activepoint.x] = matrix[activepoint.y
							+ i][j + activepoint.x]
							|| activematrix[i][j];
			// Full rows are removed before listeners get "stopDown", as the panel spawns the next
			// piece inside that callback.
			clearFullRow();
			firePropertyChange("stopDown", null, null);
		}

		/**
		 * 判断能否下降一格
		 */
		private boolean tryDown()
		{
			// The first test stops the piece at the floor: a 2-row piece at y = 18 fills rows 18
			// and 19, and 18 + 2 >= 20 ends the fall. Then each piece cell is tested against the
			// board cell one row below it.
			if (activepoint.y + activematrix.length >= matrix.length)
				return false;
			for (int i = activematrix.length - 1; i >= 0; i--)
				for (int j = 0; j < activematrix[i].length; j++)
					if (matrix[activepoint.y + i + 1][j + activepoint.x]
							&& activematrix[i][j])
						return false;
			return true;
		}

		private boolean tryLeft()
		{
			// Refuses at the left wall, then tests each piece cell against the board cell to its
			// left.
			if (activepoint.x <= 0)
				return false;
			for (int i = activematrix.length - 1; i >= 0; i--)
				for (int j = 0; j < activematrix[i].length; j++)
					if (matrix[activepoint.y + i][j + activepoint.x - 1]
							&& activematrix[i][j])
						return false;
			return true;
		}

		private boolean tryRight()
		{
			// Width comes from row 0, which works because every row of each shape here has the
			// same length; a 3-wide piece at x = 7 reaches column 9 and cannot move right.
			if (activepoint.x + activematrix[0].length >= matrix[0].length)
				return false;
			for (int i = activematrix.length - 1; i >= 0; i--)
				for (int j = 0; j < activematrix[i].length; j++)
					if (matrix[activepoint.y + i][j + activepoint.x + 1]
							&& activematrix[i][j])
						return false;
			return true;
		}

		private boolean tryTurn()
		{
			// Builds the same clockwise rotation as doTurn and accepts it only if it stays within
			// the bottom and right edges and overlaps no settled cell. The piece keeps its
			// top-left corner and is never shifted to make room.
			boolean[][] turnMatrix = new boolean[activematrix[0].length][activematrix.length];
			for (int i = 0; i < activematrix.length; i++)
				for (int j = 0; j < activematrix[i].length; j++)
					turnMatrix[j][turnMatrix[j].length - i - 1] = activematrix[i][j];
			if (activepoint.y + turnMatrix.length > matrix.length)
				return false;
			if (activepoint.x + turnMatrix[0].length > matrix[0].length)
				return false;
			for (int i = turnMatrix.length - 1; i >= 0; i--)
				for (int j = 0; j < turnMatrix[i].length; j++)
					if (matrix[activepoint.y + i][j + activepoint.x] && turnMatrix[i][j])
						return false;
			return true;
		}
	}
}
