/*
 * Draws a line between the current positions of its two nodes, whatever the file index.
 */
package caida.otter;

import java.awt.Graphics;

/* A line between two nodes. */
class Link implements DisplayObject {

  Node from, to;

  Link(Node from, Node to) {
    this.from = from;
    this.to = to;
  }

  public void paint(Graphics g, int file) {
    g.drawLine(from.x, from.y, to.x, to.y);
  }
}
