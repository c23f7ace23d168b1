package caida.otter;

import java.util.Vector;

/* The list of DisplayObjects that the Display draws, with a walk of its own. */
public class DList {

  Vector<DisplayObject> objects = new Vector<DisplayObject>();
  int at;

  public DList copy() {
    DList dlist = new DList();
    dlist.objects = objects;
    return dlist;
  }

  public void reset() {
    at = 0;
  }

  public boolean end() {
    return at >= objects.size();
  }

  public DisplayObject next() {
    return objects.elementAt(at++);
  }
}
