/*
 * Stand-in for the platform's FileManageUI: the files attached to a key (a voucher, a voucher
 * line), as a tree of folders and files with upload, new-folder and delete buttons. The files live
 * in a directory per key under the directory named by the system property gl.files (default: the
 * temporary directory's "glfiles").
 */
package nc.ui.pub.filesystem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIFileChooser;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITree;

public class FileManageUI extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final File root;
	private final UITree tree = new UITree();
	private final UIButton upload = new UIButton("上传");
	private final UIButton newFolder = new UIButton("新建文件夹");
	private final UIButton delete = new UIButton("删除");

	public FileManageUI(String key) {
		super(new BorderLayout());
		root = new File(new File(System.getProperty("gl.files", new File(System.getProperty("java.io.tmpdir"), "glfiles").getPath())), key);
		root.mkdirs();
		UIPanel buttons = new UIPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(upload);
		buttons.add(newFolder);
		buttons.add(delete);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(tree), BorderLayout.CENTER);
		upload.addActionListener(e -> {
			UIFileChooser c = new UIFileChooser();
			if (c.showOpenDialog(this) == UIFileChooser.APPROVE_OPTION)
				try {
					Files.copy(c.getSelectedFile().toPath(), new File(folder(), c.getSelectedFile().getName()).toPath());
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(this, ex.getMessage());
				}
			reload();
		});
		newFolder.addActionListener(e -> {
			String name = JOptionPane.showInputDialog(this, "文件夹名称");
			if (name != null && name.trim().length() > 0)
				new File(folder(), name.trim()).mkdirs();
			reload();
		});
		delete.addActionListener(e -> {
			File f = selected();
			if (f != null && !f.equals(root))
				delete(f);
			reload();
		});
		reload();
	}

	private File selected() {
		TreePath p = tree.getSelectionPath();
		return p == null ? null : (File) ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
	}

	private File folder() {
		File f = selected();
		return f == null ? root : f.isDirectory() ? f : f.getParentFile();
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		f.delete();
	}

	private void reload() {
		tree.setModel(new DefaultTreeModel(node(root)));
	}

	private static DefaultMutableTreeNode node(File f) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(f) {
			private static final long serialVersionUID = 1L;

			@Override
			public String toString() {
				return ((File) getUserObject()).getName();
			}
		};
		File[] children = f.listFiles();
		if (children != null) {
			java.util.Arrays.sort(children);
			for (File c : children)
				n.add(node(c));
		}
		return n;
	}

	public void setUploadFileEnable(boolean b) {
		upload.setEnabled(b);
	}

	public void setDeleteNodeEnable(boolean b) {
		delete.setEnabled(b);
	}

	public void setCreateNewFolderEnable(boolean b) {
		newFolder.setEnabled(b);
	}

	public void setTreeEditable(boolean b) {
		tree.setEditable(b);
	}
}
