/*
 * Paints every object of its list for the current file index, with a message line on top, and when
 * run as a thread steps that index through the files. The list is swapped in by setListNoPaint,
 * and fileIndex is shared by paint, GetString and the animation loop; mouse moves go to the hover
 * helper, started in the constructor.
 */
package caida.otter;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

/*
* Canvas that draws the loaded nodes and links with the values of one
* file, and, run as a thread, steps through the files. */
public class Display extends Canvas implements Runnable {

  DList dlist = new DList();
  int fileIndex, numFiles, times, res;
  long sleep;
  boolean map, showMap, viewGeo;
  String message = "";
  Thread thread;
  DisplayInterface animator;
  Check_Hover hover = new Check_Hover(this);

  public Display() {
    hover.start();
  }

  public void run() {
    try {
      // Each pass shows indexes 0 to numFiles-1 in order, so times 2 with two files gives 0,1,0,1;
      // an interrupt ends the loop early.
      for(int t=0; t < times; t++) {
	for(int i=0; i < numFiles; i++) {
	  setFileIndex(i);
	  animator.setFileIndex(i);
	  Thread.sleep(sleep);
	}
      }
    }
    catch(InterruptedException e) { }
  }

  public void paint(Graphics g) {
    // A copy shares the same objects but has its own cursor, so this walk does not move the
    // position of another walk over the list.
    DList list = dlist.copy();
    list.reset();
    while(!list.end()) {
      list.next().paint(g, fileIndex);
    }
    // Drawn after the objects so the message sits above them; black is set because Node paint
    // leaves the colour red.
    g.setColor(Color.black);
    g.drawString(message, 5, 15);
  }

  public boolean mouseMove(Event e, int x, int y) {
    hover.set(x, y);
    return true;
  }

  /* Shows the name and value of the node at x y. */
  public void GetString(int x, int y) {
    DList list = dlist.copy();
    list.reset();
    while(!list.end()) {
      DisplayObject dobj = list.next();
      if(dobj instanceof Node) {
	Node node = (Node)dobj;
	// A point counts when it is inside the radius drawn for this file, so value 4 gives radius 6.
	// When several nodes match, the last in list order sets the message.
	if(Math.hypot(node.x - x, node.y - y) <= node.radius(fileIndex)) {
	  printMessage(node.name + ": " + node.value(fileIndex));
	}
      }
    }
  }

  public void printMessage(String msg) {
    message = msg;
    repaint();
  }

  public void repaintNodes() {
    repaint();
  }

  public void setFileIndex(int i) {
    fileIndex = i;
    repaint();
  }

  /**
   * Unlike most setters here, this does not repaint; call repaintNodes to show the new list.
   */
  public void setListNoPaint(DList dlist) {
    this.dlist = dlist;
  }

  public void setNumFiles(int n) {
    numFiles = n;
  }

  public void setSleep(long sleep) {
    this.sleep = sleep;
  }

  public void setTimes(int times) {
    this.times = times;
  }

  public void setThread(Thread thread) {
    this.thread = thread;
  }

  public void setAnimator(DisplayInterface animator) {
    this.animator = animator;
  }

  public void setResNoPaint(int res) {
    this.res = res;
  }

  public void setMap(boolean map) {
    this.map = map;
    repaint();
  }

  public void setShowMap(boolean showMap) {
    this.showMap = showMap;
    repaint();
  }

  public void setViewGeo(boolean viewGeo) {
    this.viewGeo = viewGeo;
    repaint();
  }
}
