/*
 * Stand-in for the platform's MessageListener: told of the messages a node passes on.
 */
package nc.ui.pub;

public interface MessageListener extends java.util.EventListener {
	void onMessage(Object source, Object message);
}
