/*
 * Tests choosing, loading, placing, animating, stopping, cancelling and hovering through an
 * Animator's controls, with files written into a temporary directory. Clicks are posted as action
 * events and loading runs on its own thread, so the tests poll with waitFor until the message line
 * reports a result.
 */
package caida.otter;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/* Drives an Animator and a Display joined as Main joins them. */
public class AnimatorTest {

  @Rule public TemporaryFolder dir = new TemporaryFolder();
  String shown = "";
  /**
   * Records each index shown as a digit, so animates can check the order, for example "0101".
   */
  Display display = new Display() {
    public void setFileIndex(int i) {
      shown += i;
      super.setFileIndex(i);
    }
  };
  Animator animator;
  BooleanSupplier finished = () -> animator.message.getText().equals("Finished Loading");

  @Before public void start() {
    Frame frame = new Frame();
    frame.add("Center", display);
    frame.resize(500, 500);
    frame.show();
    animator = new Animator(frame, display, false, dir.getRoot().getPath());
    animator.show();
  }

  void click(Component c) {
    assertTrue(c.isShowing());
    // The isShowing check makes a click on a hidden control fail instead of passing silently.
    c.postEvent(new Event(c, Event.ACTION_EVENT, null));
  }

  void waitFor(BooleanSupplier b) throws Exception {
    // Polls up to 500 times at 10 ms each, about five seconds, then asserts once more.
    for(int i=0; i < 500 && !b.getAsBoolean(); i++) Thread.sleep(10);
    assertTrue(b.getAsBoolean());
  }

  void write(String name, String text) throws Exception {
    Files.writeString(dir.getRoot().toPath().resolve(name), text);
  }

  /* Writes, selects and loads the files. */
  void load(String... texts) throws Exception {
    // The names 0, 1 and so on sort in the same order as the texts, so file i holds text i.
    for(int i=0; i < texts.length; i++) write("" + i, texts[i]);
    click(animator.Choose);
    // Selects every listed file directly, instead of going through the select frame's OK button.
    animator.setFiles(animator.filesSelect.list.getItems());
    click(animator.Load);
  }

  Node node(String name) {
    for(DisplayObject o : display.dlist.objects) {
      if(o instanceof Node && ((Node)o).name.equals(name)) return (Node)o;
    }
    return null;
  }

  @Test public void selectsFiles() throws Exception {
    for(String f : new String[] {"b", "a", "c"}) write(f, "");
    click(animator.Choose);
    FilesSelect fs = animator.filesSelect;
    assertArrayEquals(new String[] {"a", "b", "c"}, fs.list.getItems());
    fs.list.select(0);
    fs.list.select(2);
    click(fs.OK);
    assertArrayEquals(new String[] {"a", "c"}, animator.getStrings());
  }

  @Test public void loadsFiles() throws Exception {
    // The blank line is skipped, and b appears only in the first file, so its second value stays
    // 0.
    load("L a b\nV a 4\n\nV b 9", "V a 16");
    waitFor(finished);
    assertTrue(display.contains(node("a").x, node("a").y) && display.contains(node("b").x, node("b").y));
    assertArrayEquals(new double[] {4, 16}, node("a").values, 0);
    assertArrayEquals(new double[] {9, 0}, node("b").values, 0);
  }

  @Test public void reportsLoadErrors() throws Exception {
    click(animator.Load);
    assertEquals("You must first select files to load.", animator.message.getText());
    BooleanSupplier failed = () -> animator.message.getText().startsWith("Could not load");
    // A value that is not a number and an unknown tag each fail the load.
    for(String text : new String[] {"V a x", "X a b"}) {
      load(text);
      waitFor(failed);
    }
    // A file that does not exist also fails, and a good load afterwards still finishes.
    animator.setFiles(new String[] {"none"});
    click(animator.Load);
    waitFor(failed);
    load("V a 1");
    waitFor(finished);
  }

  @Test public void placesNodes() throws Exception {
    load("N a 10 20\nN b 30 40");
    waitFor(finished);
    assertEquals(40, node("b").y);
    // Only a is placed, so b and c go on the circle at angles 0 and pi. Their x values are width/2
    // + r and width/2 - r, which sum to the width within 1 for truncation.
    load("N a 10 20\nV b 1\nV c 1");
    waitFor(finished);
    assertEquals(20, node("a").y);
    // b and c across the circle
    assertEquals(display.getWidth(), node("b").x + node("c").x, 1);
  }

  @Test public void animates() throws Exception {
    load("V a 1", "V a 2");
    waitFor(finished);
    animator.timesField.setText("2");
    animator.delayField.setText("10");
    shown = "";
    // This runs two passes over two files at 10 ms each. The join waits up to five seconds for the
    // thread to end, and the list is left on the last file.
    click(animator.Animate);
    Thread t = animator.animationThread;
    t.join(5000);
    assertEquals("0101", shown);
    assertEquals(1, animator.list.getSelectedIndex());
    // Bad times or delay values only set a message; no new thread starts, as assertSame checks.
    animator.timesField.setText("x");
    click(animator.Animate);
    assertEquals("Time must be set to a long.", animator.message.getText());
    animator.timesField.setText("1");
    animator.delayField.setText("x");
    click(animator.Animate);
    assertEquals("Delay must be set to a integer.", animator.message.getText());
    assertSame(t, animator.animationThread);
  }

  @Test public void stops() throws Exception {
    load("V a 1");
    waitFor(finished);
    click(animator.Animate);
    Thread t = animator.animationThread;
    // Stop must end the running thread within a second.
    click(animator.Stop);
    t.join(1000);
    assertFalse(t.isAlive());
    assertEquals("Aborted", animator.message.getText());
  }

  @Test public void cancels() throws Exception {
    load("V a 1");
    // Cancel is clicked without waiting for the load; the file list empties and both frames hide.
    click(animator.Cancel);
    assertEquals(0, animator.list.getItemCount());
    assertFalse(animator.isVisible() || animator.filesSelect.isVisible());
  }

  @Test public void hovers() throws Exception {
    load("V a 4");
    waitFor(finished);
    Node a = node("a");
    for(String text : new String[] {"a: 4.0", "a: 0.0"}) {
      // The move lands on the centre of a, inside radius 6 for value 4, and still inside radius 4
      // when the value is 0.
      display.dispatchEvent(new MouseEvent(display, MouseEvent.MOUSE_MOVED, 0, 0, a.x, a.y, 0, false));
      waitFor(() -> display.message.equals(text));
      // no file selected: index -1, value 0
      animator.list.deselect(0);
      animator.list.postEvent(new Event(animator.list, Event.LIST_SELECT, null));
    }
  }
}
