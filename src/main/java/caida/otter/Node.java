package caida.otter;

import java.awt.Color;
import java.awt.Graphics;

/*
* A node: its name, the position the files gave it if any, where it is
* drawn, and its value in each file (0 where a file gives none). */
public class Node implements DisplayObject {

  String name;
  boolean placed;
  int fileX, fileY;
  int x, y;
  double values[];

  Node(String name, int numFiles) {
    this.name = name;
    values = new double[numFiles];
  }

  public void setXY() {
    x = fileX;
    y = fileY;
  }

  /* A file index out of range gives 0. */
  double value(int file) {
    return file >= 0 && file < values.length ? values[file] : 0;
  }

  int radius(int file) {
    return 4 + (int)Math.sqrt(value(file));
  }

  public void paint(Graphics g, int file) {
    int r = radius(file);
    g.setColor(Color.red);
    g.fillOval(x - r, y - r, 2 * r, 2 * r);
  }
}
