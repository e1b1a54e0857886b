/*
 * Loads voucher screen XML files into DOM documents and writes them back as indented UTF-8 text.
 * writeXMLFormatString walks the DOM recursively through writeChildren, adding two spaces per
 * level, and escape guards text and attributes. saveToFile then writes the built buffer to disk.
 */
package nc.vo.gl.vouchertools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes the voucher screens' XML files (layouts and function registers).
 */
public class XML_VoucherTranslator {
	/** The parsed file, or null when it is missing or not XML. */
	public static Document getDocument(String path) {
		// A null or non-file path gives null instead of an exception.
		if (path == null)
			return null;
		File f = new File(path);
		if (!f.isFile())
			return null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// This flag only drops whitespace a DTD marks ignorable; whitespace-only text nodes
			// are otherwise kept and are dropped later by the TEXT_NODE branch.
			factory.setIgnoringElementContentWhitespace(true);
			return factory.newDocumentBuilder().parse(f);
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveToFile(String path, StringBuffer content) throws Exception {
		// Encodes as UTF-8 to match the declaration written for document nodes; an existing file
		// is replaced.
		Writer w = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			w.write(content.toString());
		} finally {
			// Closes in finally so the file handle is released even if the write fails.
			w.close();
		}
	}

	/**
	 * Appends node as indented XML text. level is the node's depth times two less two, so a
	 * document is written with -2 and its root element starts at the margin.
	 */
	public static void writeXMLFormatString(StringBuffer sb, Node node, int level) {
		if (node == null)
			return;
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			// The declaration is added only when a whole document is passed; writing a single
			// element produces no declaration.
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			writeChildren(sb, node, level);
			break;
		case Node.ELEMENT_NODE:
			indent(sb, level);
			sb.append('<').append(node.getNodeName());
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; attrs != null && i < attrs.getLength(); i++)
				sb.append(' ').append(attrs.item(i).getNodeName()).append("=\"").append(escape(attrs.item(i).getNodeValue())).append('"');
			NodeList children = node.getChildNodes();
			// An element with no children is written self-closing, e.g. <col/>.
			if (children.getLength() == 0) {
				sb.append("/>\n");
			} else if (children.getLength() == 1 && children.item(0).getNodeType() == Node.TEXT_NODE) {
				sb.append('>').append(escape(children.item(0).getNodeValue())).append("</").append(node.getNodeName()).append(">\n");
			} else {
				sb.append(">\n");
				// Children are written two spaces deeper; with the document at -2 the root lands
				// at 0 and its children at 2.
				writeChildren(sb, node, level);
				indent(sb, level);
				sb.append("</").append(node.getNodeName()).append(">\n");
			}
			break;
		case Node.TEXT_NODE:
			// Mixed-content text is trimmed and written on its own line; whitespace-only text is
			// dropped.
			String text = node.getNodeValue();
			if (text != null && text.trim().length() > 0) {
				indent(sb, level);
				sb.append(escape(text.trim())).append('\n');
			}
			break;
		// Comments, CDATA, processing instructions and other node types are skipped and lost on
		// save.
		default:
			break;
		}
	}

	private static void writeChildren(StringBuffer sb, Node node, int level) {
		NodeList children = node.getChildNodes();
		// Each child is one level deeper, two spaces per level.
		for (int i = 0; i < children.getLength(); i++)
			writeXMLFormatString(sb, children.item(i), level + 2);
	}

	private static void indent(StringBuffer sb, int level) {
		// A negative level writes no spaces, which keeps the document node's -2 harmless.
		for (int i = 0; i < level; i++)
			sb.append(' ');
	}

	private static String escape(String s) {
		if (s == null)
			return "";
		// & is replaced first so the entities added next are not escaped again; apostrophes are
		// left as is.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
