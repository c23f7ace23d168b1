package caida.otter;

import java.awt.Event;
import java.awt.Frame;

/*
* The start: a Display in a Frame, and the Animator that steps it through
* the files of a directory (the first argument, else "."). */
public class Main {

  public static void main(String args[]) {
    Frame frame = new Frame("Display") {
      public boolean handleEvent(Event e) {
	if(e.id == Event.WINDOW_DESTROY) System.exit(0);
	return super.handleEvent(e);
      }
    };
    Display display = new Display();
    frame.add("Center", display);
    frame.resize(500, 500);
    frame.show();
    new Animator(frame, display, false, args.length > 0 ? args[0] : ".").show();
  }
}
