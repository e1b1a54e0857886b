/*
 * Holds a screen's view tree and button list, and converts them to and from DOM elements by
 * reflection. translateToXMLNode writes a uiconfig element holding a view element, with recursive
 * node elements, and a buttons element; convertFromXML reads that same layout back. Each value
 * element carries either a class attribute (arrays as the component name plus "[]") or
 * null="true". It holds text for simple types, item children for arrays, or property children for
 * beans found through matching public getter and setter pairs. setValueByMethodName stands apart:
 * it applies a setter to a live component and records the call in the enclosing Wrapper.
 */
package nc.vo.gl.uicfg;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The configuration of a configurable screen: its view tree (nodes holding the cells) and its
 * buttons. In XML a node is written with its cell as a bean (class and properties) and its
 * child nodes; values are strings, wrappers, arrays or beans again.
 */
public class UIConfigVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private NodeDataVO m_viewConfigTree;
	private ButtonRegistVO[] m_buttons;

	public NodeDataVO getViewConfigTree() {
		return m_viewConfigTree;
	}

	public void setViewConfigTree(NodeDataVO tree) {
		m_viewConfigTree = tree;
	}

	public ButtonRegistVO[] getButtons() {
		return m_buttons;
	}

	public void setButtons(ButtonRegistVO[] buttons) {
		m_buttons = buttons;
	}

	/**
	 * Calls the named setter on a cell's component and records the call in the configuration of
	 * the cell (the Wrapper holding the component).
	 */
	public static void setValueByMethodName(java.awt.Component comp, String methodName, Object[] values) {
		// Calls the first public method in getMethods order that has this name and argument count.
		// Java fixes no such order, so among overloads of equal arity the pick is arbitrary. With
		// no match, nothing is called or recorded.
		for (Method m : comp.getClass().getMethods())
			if (m.getName().equals(methodName) && m.getParameterTypes().length == values.length) {
				try {
					m.invoke(comp, values);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				// The search starts at comp itself and climbs through its parents, so the nearest
				// enclosing Wrapper records the call. Without one, the call is made but not
				// recorded.
				for (java.awt.Component c = comp; c != null; c = c.getParent())
					if (c instanceof nc.ui.gl.uicfg.Wrapper) {
						((nc.ui.gl.uicfg.Wrapper) c).modifySetterMethod(m, values);
						break;
					}
				return;
			}
	}

	/**
	 * Builds the element but does not attach it to doc. buttons is always written, as a
	 * null-marked element when there are none, so convertFromXML reads it back as null.
	 */
	public Node translateToXMLNode(Document doc) {
		Element root = doc.createElement("uiconfig");
		Element view = doc.createElement("view");
		if (m_viewConfigTree != null)
			view.appendChild(writeTreeNode(doc, m_viewConfigTree));
		root.appendChild(view);
		root.appendChild(writeValue(doc, "buttons", m_buttons));
		return root;
	}

	/**
	 * Only the first view child and its first node child are read, and a missing view or node
	 * leaves the tree null. The root element's name is not checked.
	 */
	public static UIConfigVO convertFromXML(Document doc) {
		UIConfigVO vo = new UIConfigVO();
		Element root = doc.getDocumentElement();
		Element view = child(root, "view");
		Element node = view == null ? null : child(view, "node");
		if (node != null)
			vo.setViewConfigTree((NodeDataVO) readTreeNode(node));
		Element buttons = child(root, "buttons");
		if (buttons != null)
			vo.setButtons((ButtonRegistVO[]) readValue(buttons));
		return vo;
	}

	private static Element writeTreeNode(Document doc, Object node) {
		Element e = doc.createElement("node");
		e.setAttribute("class", node.getClass().getName());
		e.appendChild(writeValue(doc, "cell", invoke(node, "getUserObject")));
		// A Vector such as NodeDataVO has no children() method, so invoke returns null and
		// elements() is used instead, which keeps the element order.
		Object en = invoke(node, "children");
		if (!(en instanceof Enumeration))
			en = invoke(node, "elements");
		if (en instanceof Enumeration)
			for (Enumeration<?> c = (Enumeration<?>) en; c.hasMoreElements();)
				e.appendChild(writeTreeNode(doc, c.nextElement()));
		return e;
	}

	private static Object readTreeNode(Element e) {
		// The node class needs a public no-argument constructor.
		Object node = newInstance(e.getAttribute("class"));
		Element cell = child(e, "cell");
		if (cell != null)
			call(node, "setUserObject", readValue(cell));
		// Children are added in document order through a one-argument add, so a NodeDataVO gets
		// them back as its elements in the order they were written.
		for (Element c : children(e, "node"))
			call(node, "add", readTreeNode(c));
		return node;
	}

	private static Element writeValue(Document doc, String tag, Object v) {
		Element e = doc.createElement(tag);
		if (v == null) {
			e.setAttribute("null", "true");
			return e;
		}
		Class<?> c = v.getClass();
		// For example, a ButtonRegistVO[] gets the class "nc.vo.gl.uicfg.ButtonRegistVO[]", which
		// readValue splits back apart at the "[]".
		e.setAttribute("class", c.isArray() ? c.getComponentType().getName() + "[]" : c.getName());
		if (c.isArray()) {
			for (int i = 0; i < Array.getLength(v); i++)
				e.appendChild(writeValue(doc, "item", Array.get(v, i)));
		} else if (v instanceof Class) {
			e.appendChild(doc.createTextNode(((Class<?>) v).getName()));
		} else if (v instanceof java.awt.Color) {
			// Written as the packed ARGB int from getRGB, which readValue passes to Color(int,
			// true) so that alpha survives.
			e.appendChild(doc.createTextNode(String.valueOf(((java.awt.Color) v).getRGB())));
		} else if (isSimple(c)) {
			e.appendChild(doc.createTextNode(v.toString()));
		} else {
			// A property is written only when a setter takes exactly the getter's return type. For
			// example, getButtonName with setButtonName(String) gives a property element named
			// ButtonName of class java.lang.String. Read-only getters are left out, and property
			// order follows getMethods.
			for (Method g : c.getMethods()) {
				String p = property(g);
				if (p != null && setter(c, p, g.getReturnType()) != null) {
					Element pe = writeValue(doc, "property", invoke(v, g.getName()));
					pe.setAttribute("name", p);
					e.appendChild(pe);
				}
			}
		}
		return e;
	}

	private static Object readValue(Element e) {
		if ("true".equals(e.getAttribute("null")))
			return null;
		String cls = e.getAttribute("class");
		try {
			if (cls.endsWith("[]")) {
				List<Element> items = children(e, "item");
				Object a = Array.newInstance(classFor(cls.substring(0, cls.length() - 2)), items.size());
				for (int i = 0; i < items.size(); i++)
					Array.set(a, i, readValue(items.get(i)));
				return a;
			}
			Class<?> c = classFor(cls);
			if (c == Class.class)
				return classFor(e.getTextContent().trim());
			if (c == java.awt.Color.class)
				return new java.awt.Color(Integer.parseInt(e.getTextContent().trim()), true);
			// Strings keep their text untrimmed. Other simple types are trimmed and passed to a
			// public String constructor, so an nc.vo.pub.lang type must accept its own toString
			// output to round-trip.
			if (isSimple(c))
				return c == String.class ? e.getTextContent()
						: c == Character.class ? Character.valueOf(e.getTextContent().charAt(0))
						: c.getConstructor(String.class).newInstance(e.getTextContent().trim());
			Object bean = c.getDeclaredConstructor().newInstance();
			// Properties in the file that lack a getter and a matching setter on the class are
			// skipped silently, so renamed properties drop out rather than fail.
			for (Element pe : children(e, "property")) {
				String p = pe.getAttribute("name");
				Method g = getter(c, p);
				Method m = g == null ? null : setter(c, p, g.getReturnType());
				if (m != null)
					m.invoke(bean, readValue(pe));
			}
			return bean;
		} catch (Exception ex) {
			throw new IllegalStateException("cannot read " + cls + " from the configuration", ex);
		}
	}

	private static boolean isSimple(Class<?> c) {
		return c == String.class || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class
				|| c.getName().startsWith("nc.vo.pub.lang.");
	}

	/** The property a public getter reads (its name after get/is, as written), or null. */
	private static String property(Method g) {
		if (g.getParameterTypes().length != 0 || g.getDeclaringClass() == Object.class)
			return null;
		String n = g.getName();
		if (n.startsWith("get") && n.length() > 3)
			return n.substring(3);
		// An is-prefixed getter counts only with a primitive boolean result, so a
		// Boolean-returning isX is not a property.
		if (n.startsWith("is") && n.length() > 2 && (g.getReturnType() == boolean.class))
			return n.substring(2);
		return null;
	}

	private static Method getter(Class<?> c, String p) {
		try {
			return c.getMethod("get" + p);
		} catch (NoSuchMethodException e) {
			try {
				return c.getMethod("is" + p);
			} catch (NoSuchMethodException e2) {
				return null;
			}
		}
	}

	/**
	 * The parameter type must equal the getter's return type exactly, so a setter taking a boxed
	 * or wider type is not found.
	 */
	private static Method setter(Class<?> c, String p, Class<?> type) {
		try {
			return c.getMethod("set" + p, type);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static Class<?> classFor(String name) throws ClassNotFoundException {
		// Class.forName cannot load primitive names, so they are mapped here. For example, an
		// int[] value has the class "int[]" and needs int.class.
		switch (name) {
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "double": return double.class;
		case "long": return long.class;
		case "float": return float.class;
		case "char": return char.class;
		case "short": return short.class;
		case "byte": return byte.class;
		default: return Class.forName(name);
		}
	}

	private static Object newInstance(String cls) {
		try {
			return Class.forName(cls).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + cls, e);
		}
	}

	private static Object invoke(Object o, String name) {
		try {
			return o.getClass().getMethod(name).invoke(o);
		} catch (NoSuchMethodException e) {
			// A missing method yields null rather than an error, which lets writeTreeNode probe
			// for getUserObject and children().
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void call(Object o, String name, Object arg) {
		// Calls the first public method with this name and one parameter that accepts arg; a null
		// arg is accepted by any. If none fits, nothing happens.
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 1
					&& (arg == null || m.getParameterTypes()[0].isInstance(arg))) {
				try {
					m.invoke(o, arg);
					return;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
	}

	private static Element child(Element e, String tag) {
		List<Element> l = children(e, tag);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * Only direct children are scanned, so a nested node's own node elements are never picked up
	 * by its parent.
	 */
	private static List<Element> children(Element e, String tag) {
		List<Element> l = new ArrayList<Element>();
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
			if (nl.item(i) instanceof Element && nl.item(i).getNodeName().equals(tag))
				l.add((Element) nl.item(i));
		return l;
	}
}
