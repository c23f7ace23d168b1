/*
 * Builds a Panel under a GridBagLayout. Each add makes fresh constraints from its cell, span, fill
 * and anchor, and the short form uses one cell, no fill and a centred anchor; getContainer returns
 * the panel to place elsewhere.
 */
package caida.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

/*
* A Panel laid out by a GridBagLayout, filled one component a cell. */
public class GridPanel {

  Panel panel = new Panel(new GridBagLayout());

  public void add(Component c, int x, int y) {
    add(c, x, y, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER);
  }

  public void add(Component c, int x, int y, int width, int height, int fill, int anchor) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.fill = fill;
    gbc.anchor = anchor;
    panel.add(c, gbc);
  }

  public Container getContainer() {
    return panel;
  }
}
