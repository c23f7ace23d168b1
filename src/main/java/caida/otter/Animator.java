/*
 * Collects a list of file names, loads them on a background IOHandler thread, formats the result
 * on a Format thread and then runs the Display's animation on a thread of its own. Choose opens a
 * FilesSelect dialog that fills the list through setFiles. Load builds the per-file paths and
 * starts the IOHandler, which reports back through FinishedLoading. FinishedLoading hands the
 * loaded list to the display and either places the nodes directly or starts Format, after which
 * finished runs. Stop aborts whichever loading or animation thread is current.
 */
package caida.otter;

import static java.awt.GridBagConstraints.BOTH;
import static java.awt.GridBagConstraints.CENTER;

import caida.tools.GridPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.util.Date;

/* 
* A Frame for interface widgets related to animation. Acts as mediator
* between widgets and Display */
public class Animator extends Frame implements
	FileInterface,
	IOInterface,
	FormatInterface,
	DisplayInterface {

  TextField message = new TextField("Try loading two and three first to test delay.");
  List list = new List();
  Button Choose = new Button("Select Files");
  Button Load = new Button("Load Files");
  Button Remove = new Button("Remove file");
  Button Animate = new Button("Animate Files");
  Button Stop = new Button("Stop");
  Button Cancel = new Button("Cancel");

  Choice Parameters = new Choice();
  final String PARAM_DEFAULT = "Default";

  TextField delayField = new TextField("1000");
  TextField timesField = new TextField("1");

  boolean isApplet = false;
  /**
   * Set to true only in FinishedLoading and finished, and cleared by Choose, so Animate can
   * proceed only after a load has reported back.
   */
  boolean files_loaded = false;

  String where;
  Thread animationThread;
  /**
   * Holds the IOHandler while files are read and then the Format thread, so Stop can abort either
   * stage.
   */
  Thread loadThread;

  FilesSelect filesSelect;
  Display display;

  int num_left_to_load;
  DList dlists[];
  Date dates[];
  int largest_num_aNodes, num_aNodes;
  Node aNodes[];
  Format format;


  public Animator(
	  Frame parent,
	  Display display,
	  boolean isApplet,
	  String where) {
    super("Animator");
    this.display = display;
    this.isApplet = isApplet;
    this.where = where;

    Parameters.addItem(PARAM_DEFAULT);

    GridPanel gp = new GridPanel();
    gp.add(Choose, 0, 0);
    gp.add(Load, 1, 0);
    gp.add(new Label(" ---Animation--- "), 0, 1, 2, 1, BOTH, CENTER);
    gp.add(Animate, 0, 2);
    gp.add(Stop, 1, 2);
    gp.add(new Label("Num. Times:"), 0, 3);
    gp.add(timesField, 1, 3);
    gp.add(new Label("Delay (millisec)"), 0, 4);
    gp.add(delayField, 1, 4);
    gp.add(Cancel, 0, 5, 2, 1, BOTH, CENTER);

    setLayout(new BorderLayout());
    add("North", new Label("Select files to animate"));
    add("Center", list);
    add("West", gp.getContainer());
    add("South", message);
    pack();
  }

  /**
   * Animate and Cancel are checked as one if/else pair, so a Cancel action runs only that branch.
   * A list selection moves the display to the chosen file. Every event is still passed to super.
   */
  public boolean handleEvent(Event e) {
    if(e.id == Event.ACTION_EVENT) {
      if (e.target == Choose) {
	Choose();
      }
      if (e.target == Load) {
	Load();
      }
      if (e.target == Stop) {
	Stop();
      }
      if(e.target == Animate) {
	Animate();
      }
      else if (e.target == Cancel) {
        Stop();
	// An empty array empties the list, because setFiles clears it whenever it has items.
	setFiles(new String[0]);
        if(filesSelect != null) filesSelect.hide();
	hide();
      }
    }
    else if(e.id == Event.LIST_SELECT) {
      display.setFileIndex(list.getSelectedIndex());
    }
    return super.handleEvent(e);
  }

  public synchronized void Choose() {

    // reset aNodes
    largest_num_aNodes = 0;
    // Drops node bookkeeping from the previous selection before new files are chosen.
    aNodes = null;

    if(filesSelect == null) {
      filesSelect = new FilesSelect(this, where);
    }
    files_loaded = false;
    filesSelect.Show();

  }

  public synchronized void Load() {

    // checks
    if(list.countItems() == 0) {
      message.setText("You must first select files to load.");
      return;
    }
    // A second Load while the previous load thread is alive is ignored.
    if(loadThread != null && loadThread.isAlive()) return;
    if(filesSelect == null) return;

    num_left_to_load = list.countItems();
    dlists = new DList[num_left_to_load];
    dates = new Date[num_left_to_load];

    String where = filesSelect.getPath();
    String path = filesSelect.getFullAddress();

    printMessage("Loading files .. ");

    IOHandler IO = new IOHandler(this);
    loadThread = IO;
    String[] files = new String[num_left_to_load];
    String[] wheres = new String[num_left_to_load];
    // In applet mode the full address is prefixed, so "base" and "a.dat" give "base/a.dat".
    // Otherwise the names and the shared directory from getPath go in parallel arrays.
    for(int i=0; i < num_left_to_load; i++) {
      String file = list.getItem(i);
      if(isApplet) {
	files[i] = path + "/" + file;
      }
      else {
	files[i] = file;
	wheres[i] = where;
      }
    }
    if(isApplet) {
      IO.Load(files);
    }
    else {
      IO.Load(files, wheres);
    }
  }

  public synchronized void Animate() {

    // Load only starts a thread, and files_loaded is set later by its callback. So the first
    // Animate usually just starts loading and returns at the next check.
    if(!files_loaded) Load();
    if(!files_loaded) return;

    int times = 1;
    long delay = 1000;


    try {
      times = Integer.parseInt(timesField.getText());
    }
    catch(java.lang.NumberFormatException e) {
      message.setText("Time must be set to a long.");
      return;
    }

    try {
      delay = Long.parseLong(delayField.getText());
    }
    catch(java.lang.NumberFormatException e) {
      message.setText("Delay must be set to a integer.");
      return;
    }

    // stop the last thread.
    if(animationThread != null) {
      // Stops the running animation so two threads never drive the display at once.
      animationThread.stop();
    }

    // create a new thread
    animationThread = new Thread(display);
    display.setThread(animationThread);
    display.setAnimator(this);

    // animationThread needs the delay
    display.setSleep(delay);
    display.setTimes(times);
    // begin running the animation
    animationThread.start();

  }

  /**
   * Nulls both fields after stopping them, so a later Load is not blocked by the alive check.
   */
  public void Stop() {
    if(loadThread != null) {
      loadThread.stop();
      loadThread = null;
    }

    if(animationThread != null) {
      animationThread.stop();
      animationThread = null;
    }
    message.setText("Aborted");
    return;
  }

  /**
   * Mirrors an index into the list selection, the reverse of the LIST_SELECT handling.
   */
  public void setFileIndex(int i) {
    list.select(i);
  }

  /**
   * Runs at the end of formatting, or directly for type 2 nodes. It clears loadThread once nothing
   * is left to stop.
   */
  public void finished() {
    printMessage("Finished Loading");
    display.printMessage("Finished Loading");
    display.repaintNodes();
    files_loaded = true;
    loadThread = null;
  }

  /**
   * Callback from the IOHandler with the loaded list. It always selects file 0 in both the display
   * and the list.
   */
  public synchronized void
	  FinishedLoading(
	  DList _dlist,
	  ValuesGroup[] values,
	  int nodesType,
	  Date date[]) {

    DList dlist;

    this.dates = date;
    display.setListNoPaint(_dlist);

    display.setNumFiles(list.countItems());

    display.setFileIndex(0);
    list.select(0);
    // format the files before animation
    Format format = new Format(display);
    // Stored as loadThread so Stop can abort formatting too.
    loadThread = format;
    format.setParent(this);

    // type 2: nodes already carry positions, just place them
    if(nodesType == 2) {
      dlist = _dlist.copy();
      dlist.reset();
      DisplayObject dobj;
      while(!dlist.end()) {
	if((dobj = dlist.next()) instanceof Node) {
	  Node node = (Node)dobj;
	  node.setXY();
	}
      }
      finished();
    }
    else {
      // nodesType 1 selects mode 3, and any other value except 2 selects mode 1.
      if(nodesType == 1) format.setMode(3);
      else format.setMode(1);
      format.start();
    }

    // Resets the map and geographic view flags and sets the resolution to 0 without repainting.
    display.setMap(false);
    display.setResNoPaint(0);
    display.setShowMap(false);
    display.setViewGeo(false);

    // Set even while Format may still be running, so Animate can start before finished is called.
    files_loaded = true;

  }

  public synchronized void FinishedSaving() { }
  public synchronized void printMessage(String msg) {
    message.setText(msg);
  }

  public void setFile(String f) {  }
  public void setFiles(String f[]) {
    if(this.list.countItems() > 0) {
      list.clear();
    }
    for(int i=0; i<f.length; i++) {
      this.list.addItem(f[i]);
    }
  }

  public boolean isApplet() {
    return isApplet;
  }

  /* Returns the file names currently in the list. */
  public String[] getStrings() {

    String[] s = new String[list.countItems()];

    for(int i=0; i<s.length; i++) {
      s[i] = list.getItem(i);
    }
    return s;
  }

}
