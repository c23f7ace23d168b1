package caida.otter;

/*
* Thread that polls for a pending mouse position and,
* when one is set, asks the display for the string at it.
*/
class Check_Hover extends Thread {

  protected final int WAIT = 10;
  protected volatile boolean set = false;
  protected int x, y;
  protected Display display;

  /**
   * Polls every WAIT (10) ms for a position set by set.
   */
  public Check_Hover(Display display) {
    super("Check_HoverThread");
    this.display = display;
  }

  public void run() {
    try {
      for(;;) {
	if (set) {
	  set = false;
	  display.GetString(x, y);
	}
	sleep(WAIT);
      }
    }
    catch(InterruptedException e) {
      // An interrupt ends the thread.
      System.err.println("Hover_check.run():" + e.toString());
      return;
    }
  }

  public synchronized void set(int x, int y) {
    this.x = x;
    this.y = y;
    set = true;
  }
}
