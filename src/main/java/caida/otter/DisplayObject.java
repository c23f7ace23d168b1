package caida.otter;

import java.awt.Graphics;

/* What the Display draws, a Node or a Link, painting itself for a file index. */
interface DisplayObject {
  void paint(Graphics g, int file);
}
