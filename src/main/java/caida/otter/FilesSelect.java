/*
 * Lets the user pick files from one directory, with multiple selection allowed. Pressing Enter in
 * the path field or calling Show relists the directory, and OK hands the selected names, without
 * their directory, to the parent and hides the frame.
 */
package caida.otter;

import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.io.File;
import java.util.Arrays;

/*
* A Frame that lists the files of a directory and hands the selected
* names to a FileInterface. */
public class FilesSelect extends Frame {

  FileInterface parent;
  TextField path;
  java.awt.List list = new java.awt.List(10, true);
  Button OK = new Button("OK");

  public FilesSelect(FileInterface parent, String where) {
    super("Select Files");
    this.parent = parent;
    path = new TextField(where);
    add("North", path);
    add("Center", list);
    add("South", OK);
    pack();
  }

  public boolean handleEvent(Event e) {
    if(e.id == Event.ACTION_EVENT) {
      if(e.target == path) {
	listFiles();
      }
      if(e.target == OK) {
	parent.setFiles(list.getSelectedItems());
	hide();
      }
    }
    return super.handleEvent(e);
  }

  /* Lists the directory's files, sorted. */
  void listFiles() {
    list.clear();
    File dir = new File(getPath());
    String names[] = dir.list();
    // dir.list gives null when the path is not a readable directory, which leaves the list empty.
    if(names == null) return;
    Arrays.sort(names);
    for(int i=0; i < names.length; i++) {
      // Only regular files are listed; subdirectories are skipped.
      if(new File(dir, names[i]).isFile()) list.addItem(names[i]);
    }
  }

  public void Show() {
    listFiles();
    show();
  }

  public String getPath() {
    return path.getText();
  }

  public String getFullAddress() {
    return new File(getPath()).getAbsolutePath();
  }
}
