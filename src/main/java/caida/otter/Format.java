package caida.otter;

import java.awt.Dimension;
import java.util.Vector;

/*
* Thread that places the nodes of the display's list inside the display.
* Mode 1 puts every node on a circle; mode 3 keeps the nodes that the
* files placed and puts the others on the circle. */
public class Format extends Thread {

  Display display;
  FormatInterface parent;
  int mode;

  public Format(Display display) {
    super("FormatThread");
    this.display = display;
  }

  public void setParent(FormatInterface parent) {
    this.parent = parent;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void run() {
    Vector<Node> circle = new Vector<>();
    DList dlist = display.dlist.copy();
    dlist.reset();
    while(!dlist.end()) {
      DisplayObject dobj = dlist.next();
      if(dobj instanceof Node) {
	Node node = (Node)dobj;
	if(mode == 3 && node.placed) node.setXY();
	else circle.addElement(node);
      }
    }
    Dimension d = display.getSize();
    int r = Math.min(d.width, d.height) / 2 - 20;
    for(int i=0; i < circle.size(); i++) {
      double a = 2 * Math.PI * i / circle.size();
      Node node = circle.elementAt(i);
      node.x = d.width / 2 + (int)(r * Math.cos(a));
      node.y = d.height / 2 + (int)(r * Math.sin(a));
    }
    parent.finished();
  }
}
