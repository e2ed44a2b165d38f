/*
 * Checks that Canvas2.update reports a repaint only when a component or needsRepaint asks for one,
 * that it clears needsRepaint, and that paint draws items moved up by scrollY.
 */
package platform;

import static example.ItemsMIDlet.sheet;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import items.AnimatedIcon;

public class Canvas2Test extends MidpTestCase {
  @Test
  public void repaintsWhenAComponentAsksAndPaintsScrolled() {
    Canvas2 canvas = new Canvas2(LEVEL);
    AnimatedIcon icon = new AnimatedIcon(canvas, sheet(4, 4, 2, new int[] {0xFF0000, 0x00FF00}), 0, 0);
    icon.x = 10;
    icon.y = 30;
    canvas.add(icon);
    icon.running = true;
    for (int i = 1; i < 5; i++)
      assertFalse(canvas.update());
    assertTrue(canvas.update());
    canvas.needsRepaint = true;
    assertTrue(canvas.update());
    assertFalse(canvas.needsRepaint);
    assertFalse(canvas.update());

    canvas.scrollY = 20;
    Image screen = paint(canvas);
    // An icon at y 30 with scrollY 20 shows at y 10, in frame 1's green after the step.
    assertEquals(0x00FF00, rgb(screen, 10, 10));
    assertTrue(blank(screen, 0, 20, canvas.width, canvas.height - 20));
  }
}
