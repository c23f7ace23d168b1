package caida.otter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

/*
* Thread that reads the data files into one DList and reports them.
* A line is "N name x y", "L name name" or "V name value". */
public class IOHandler extends Thread {

  IOInterface parent;
  File files[];
  DList dlist = new DList();
  Hashtable<String, Node> nodes = new Hashtable<>();

  public IOHandler(IOInterface parent) {
    super("IOHandlerThread");
    this.parent = parent;
  }

  /* Reads file i in directory wheres[i]. */
  public void Load(String files[], String wheres[]) {
    this.files = new File[files.length];
    for(int i=0; i < files.length; i++) {
      this.files[i] = new File(wheres[i], files[i]);
    }
    start();
  }

  /* Reads files given by full address. */
  public void Load(String files[]) {
    Load(files, new String[files.length]);
  }

  public void run() {
    ValuesGroup values[] = new ValuesGroup[files.length];
    Date dates[] = new Date[files.length];
    for(int i=0; i < files.length; i++) {
      values[i] = new ValuesGroup();
      dates[i] = new Date(files[i].lastModified());
      try(BufferedReader in = new BufferedReader(new FileReader(files[i]))) {
	String line;
	while((line = in.readLine()) != null) {
	  String w[] = line.trim().split("\\s+");
	  Node node = w.length == 3 || w.length == 4 ? node(w[1]) : null;
	  if(w[0].equals("N") && w.length == 4) {
	    node.fileX = Integer.parseInt(w[2]);
	    node.fileY = Integer.parseInt(w[3]);
	    node.placed = true;
	  }
	  else if(w[0].equals("L") && w.length == 3) {
	    // links go first, to be drawn under the nodes
	    dlist.objects.insertElementAt(new Link(node, node(w[2])), 0);
	  }
	  else if(w[0].equals("V") && w.length == 3) {
	    node.values[i] = Double.parseDouble(w[2]);
	    values[i].put(w[1], node.values[i]);
	  }
	  else if(w[0].length() > 0) {
	    throw new IOException("cannot parse " + line);
	  }
	}
      }
      catch(IOException | NumberFormatException e) {
	parent.printMessage("Could not load " + files[i] + ": " + e.getMessage());
	return;
      }
    }
    int placed = 0;
    for(Node node : nodes.values()) {
      if(node.placed) placed++;
    }
    parent.FinishedLoading(dlist, values,
			   placed == 0 ? 0 : placed < nodes.size() ? 1 : 2, dates);
  }

  /* The node of that name, made when it is new. */
  Node node(String name) {
    Node node = nodes.get(name);
    if(node == null) {
      node = new Node(name, files.length);
      nodes.put(name, node);
      dlist.objects.addElement(node);
    }
    return node;
  }
}
