/*
 * Exercises each item on a Canvas2, placing items by hand and driving them by calling
 * canvas.update directly, so tick counts are exact and no timer runs. Results are checked pixel by
 * pixel against reference text drawn by the MidpTestCase helpers, or by reading single pixels of
 * sheets whose frames are solid colours. assertClipKept checks that an item's paint hands back the
 * caller's clip unchanged.
 */
package items;

import static example.ItemsMIDlet.sheet;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import engine.TileSheet;
import platform.Canvas2;
import platform.Component;
import platform.MidpTestCase;

/** Each item placed on a Canvas2, ticked by it and painted by it. */
public class ItemsTest extends MidpTestCase {
  /**
   * Four distinct solid colours, so a single pixel tells which frame was drawn.
   */
  private static final int[] FRAMES = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};
  /**
   * JUnit creates a new instance for each test method, so each test gets its own canvas and sees
   * only the items it adds.
   */
  private final Canvas2 canvas = new Canvas2(LEVEL);

  /**
   * Unlike ItemsMIDlet.place, this takes y directly and returns the item as its own type.
   */
  private <T extends Component> T place(T c, int x, int y, int width) {
    c.x = x;
    c.y = y;
    c.width = width;
    canvas.add(c);
    return c;
  }

  /**
   * Each call ticks every component this test has added, not only the one under study.
   */
  private void tick(int times) {
    for (int i = 0; i < times; i++)
      canvas.update();
  }

  /**
   * TileSheet.drawTile narrows the clip and leaves it narrowed, so an item that draws tiles passes
   * only if it restores the clip itself.
   */
  private static void assertClipKept(Component c) {
    Graphics g = Image.createImage(100, 100).getGraphics();
    g.setClip(5, 6, 70, 80);
    c.paint(g);
    assertArrayEquals(new int[] {5, 6, 70, 80}, new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
  }

  @Test
  public void labelDrawsItsTextOneLineHigh() {
    Label label = place(new Label(canvas, "Hello items"), 5, 7, 20);
    assertEquals(LEVEL.lineHeight, label.height);
    // The whole text is expected, although the width of 20 is narrower than the text, so the
    // label's drawing is not cut to its width.
    assertArrayEquals(pixels(text(canvas.width, 40, 5, 7, "Hello items"), 0, 0, canvas.width, 40), pixels(paint(canvas), 0, 0, canvas.width, 40));
  }

  @Test
  public void scrollingLabelPausesScrollsSnapsBackAndAnimatesItsIcon() {
    String s = "A label far too long for its room";
    ScrollingLabel label = place(new ScrollingLabel(canvas, s, sheet(8, 8, 2, FRAMES), 0, 0), 0, 0, 60);
    canvas.focused = label;
    // Text starts after the 8-pixel icon and a 4-pixel gap, at x 12, and 2 pixels are kept on the
    // right, so textW is 46.
    int textX = 8 + 4, textW = 60 - textX - 2, maxScroll = LEVEL.stringWidth(s) - 60 + 8 + 4;
    Image first = paint(canvas);
    int[] start = pixels(first, textX, 0, textW, label.height);
    // The 20 pixels to the right of the text box stay white, so the text is cut to its box.
    assertTrue(blank(first, textX + textW, 0, 20, label.height));
    assertClipKept(label);
    // Seventeen ticks with no change make the start pause; the 18th tick shifts the text left by
    // one pixel, which the loop checks column by column.
    tick(17);
    assertArrayEquals(start, pixels(paint(canvas), textX, 0, textW, label.height));
    tick(1);
    int[] moved = pixels(paint(canvas), textX, 0, textW, label.height);
    for (int y = 0; y < label.height; y++) {
      for (int x = 0; x < textW - 1; x++)
        assertEquals(start[y * textW + x + 1], moved[y * textW + x]);
    }
    // At the end 4 pixels past the overflow: the text is scrolled until the end pause is over.
    tick(2 * (maxScroll + 4) - 2 + 15);
    // Still shifted one tick before the end, and back at the start on the very next tick, so the
    // snap back takes a single tick.
    assertFalse(java.util.Arrays.equals(start, pixels(paint(canvas), textX, 0, textW, label.height)));
    tick(1);
    assertArrayEquals(start, pixels(paint(canvas), textX, 0, textW, label.height));
    tick(20);
    // After focus is dropped, one tick later the text is expected at its start position.
    canvas.focused = null;
    tick(1);
    assertArrayEquals(start, pixels(paint(canvas), textX, 0, textW, label.height));

    label.running = true;
    // Once running is set, the icon is expected on frame 0 through nine ticks and on frame 1 at
    // the tenth.
    tick(9);
    assertEquals(FRAMES[0], rgb(paint(canvas), 0, label.height / 2));
    tick(1);
    assertEquals(FRAMES[1], rgb(paint(canvas), 0, label.height / 2));
  }

  @Test
  public void animatedIconStepsEveryFifthUpdateAcrossRowsAndWraps() {
    // A width of 0 is passed; the icon still draws its 6-pixel frame at 3, 3.
    AnimatedIcon icon = place(new AnimatedIcon(canvas, sheet(6, 6, 2, FRAMES), 0, 0), 3, 3, 0);
    // While running is false, ten ticks leave frame 0 showing.
    tick(10);
    assertEquals(FRAMES[0], rgb(paint(canvas), 3, 3));
    icon.running = true;
    // The sheet is 2 by 2, so frames 1 to 3 go across row 0 and then down to row 1, and frame 4
    // wraps back to FRAMES[0]; each frame shows on the fifth tick, not the fourth.
    for (int frame = 1; frame <= 4; frame++) {
      tick(4);
      assertNotEquals(FRAMES[frame % 4], rgb(paint(canvas), 3, 3));
      tick(1);
      assertEquals(FRAMES[frame % 4], rgb(paint(canvas), 3, 3));
    }
  }

  @Test
  public void checkBoxDrawsItsStateAndCentresTextOrIcon() {
    // The icon is 6 pixels taller than a line, so the box's height follows the icon rather than
    // the font.
    TileSheet tall = sheet(10, LEVEL.lineHeight + 6, 2, new int[] {FRAMES[0], FRAMES[1]});
    CheckBox box = place(new CheckBox(canvas, (byte)0, "On", tall, LEVEL), 0, 0, 80);
    box.gap = 3;
    assertEquals(LEVEL.lineHeight + 6, box.height);
    box.select();
    Image screen = paint(canvas);
    assertEquals(FRAMES[0], rgb(screen, 0, 0));
    // The text is expected at x 13, the 10-pixel icon plus the gap of 3.
    assertArrayEquals(pixels(text(80, box.height, 13, 2, "On"), 10, 0, 70, box.height), pixels(screen, 10, 0, 70, box.height));
    box.deselect();
    assertEquals(FRAMES[1], rgb(paint(canvas), 0, 0));

    TileSheet small = sheet(6, 4, 2, new int[] {FRAMES[2], FRAMES[3]});
    CheckBox low = place(new CheckBox(canvas, (byte)0, "Off", small, LEVEL), 0, 40, 80);
    assertEquals(LEVEL.lineHeight, low.height);
    low.deselect();
    screen = paint(canvas);
    // A 4-pixel icon in a one-line row is expected at (lineHeight - 4) / 2 below the top; for a
    // 16-pixel line that is y 46, with white just above and below it.
    int iconY = 40 + (LEVEL.lineHeight - 4) / 2;
    assertEquals(WHITE, rgb(screen, 0, iconY - 1));
    assertEquals(FRAMES[3], rgb(screen, 0, iconY));
    assertEquals(WHITE, rgb(screen, 0, iconY + 4));
    // gap is left unset here, and the text is expected to start right at the icon's 6-pixel edge.
    assertArrayEquals(pixels(text(80, 80, 6, 40, "Off"), 6, 40, 74, low.height), pixels(screen, 6, 40, 74, low.height));
  }

  @Test
  public void radioGroupMovesTheCheck() {
    TileSheet icon = sheet(4, 4, 2, new int[] {FRAMES[0], FRAMES[1]});
    CheckBox[] boxes = new CheckBox[3];
    RadioGroup group = new RadioGroup();
    for (int i = 0; i < 3; i++) {
      boxes[i] = new CheckBox(canvas, (byte)0, "Box", icon, LEVEL);
      group.add(boxes[i], i < 2, false);
    }
    // In these asserts state 2 marks the checked box and state 3 the unchecked one; only the first
    // box ends up checked, although two were added with true.
    assertEquals(0, group.selected);
    assertEquals(2, boxes[0].state);
    assertEquals(3, boxes[1].state);
    assertTrue(group.select(2));
    // select returns false when that index is already selected.
    assertFalse(group.select(2));
    assertEquals(2, group.selected);
    assertEquals(3, boxes[0].state);
    assertEquals(3, boxes[1].state);
    assertEquals(2, boxes[2].state);

    RadioGroup single = new RadioGroup();
    // With the third argument true, repeated select(0) toggles: selected goes 0, 1, 0 and the box
    // goes from unchecked to checked and back.
    single.add(boxes[0], false, true);
    assertEquals(0, single.selected);
    assertTrue(single.select(0));
    assertEquals(1, single.selected);
    assertEquals(2, boxes[0].state);
    assertTrue(single.select(0));
    assertEquals(0, single.selected);
    assertEquals(3, boxes[0].state);
  }

  @Test
  public void progressBarFillsItsShareAndKeepsTheClip() {
    // The bar is 54 wide; 2 pixels on each side leave 50 for the fill, so 2 of 3 covers 33 pixels,
    // x 12 to 44, and 3 of 3 covers all 50, up to x 61.
    ProgressBar bar = place(new ProgressBar(canvas, sheet(54, 4, 1, new int[] {FRAMES[0], FRAMES[1]}), 3, 2), 10, 10, 54);
    bar.filled = 2;
    Image screen = paint(canvas);
    assertEquals(FRAMES[0], rgb(screen, 11, 11));
    assertEquals(FRAMES[1], rgb(screen, 12, 11));
    assertEquals(FRAMES[1], rgb(screen, 12 + 32, 11));
    assertEquals(FRAMES[0], rgb(screen, 12 + 33, 11));
    bar.filled = 3;
    screen = paint(canvas);
    assertEquals(FRAMES[1], rgb(screen, 12 + 49, 11));
    assertEquals(FRAMES[0], rgb(screen, 12 + 50, 11));
    assertClipKept(bar);
  }

  private static final String SAVED = "Игра сохранена. Нажмите любую клавишу, чтобы продолжить путешествие.";
  /**
   * Russian vowels in both cases, the same set as the Cyrillic part of FileUtil's list; used to
   * judge where hyphens fall.
   */
  private static final String VOWELS = "аеёиоуыэюяАЕЁИОУЫЭЮЯ";

  private MessageBox message(String text, boolean hyphenate) {
    // From the asserts: row 0 of the first sheet is the top edge and row 1 the bottom edge, the
    // 1-pixel sheet is the sides, and the two icon frames are drawn at the left and right.
    MessageBox box = new MessageBox(canvas, text, sheet(120, 4, 1, new int[] {FRAMES[0], FRAMES[1]}),
        sheet(120, 1, 1, new int[] {FRAMES[2]}), sheet(10, 10, 2, new int[] {FRAMES[3], 0x00FFFF}));
    // Setting hyphenate to true gives the same lines upper-cased, as the second half of the
    // message test checks.
    box.hyphenate = hyphenate;
    box.hasIcon = true;
    return place(box, 0, 0, 120);
  }

  // Every line fits beside the icons, and the lines less their added hyphens give the text back.
  private static String[] assertFits(MessageBox box, String text) {
    StringBuffer joined = new StringBuffer();
    String[] lines = new String[box.lines.size()];
    box.lines.copyInto(lines);
    for (int i = 0; i < lines.length; i++) {
      // Room left for text is 120 less 2 + 10 + 2 on each side for the icons, 92 pixels, and each
      // line must be strictly narrower.
      assertTrue(lines[i], LEVEL.stringWidth(lines[i]) < 120 - 2 * (2 + 10 + 2));
      // A trailing hyphen counts as added only on a line that is not the last; the last line is
      // taken whole.
      joined.append(i < lines.length - 1 && lines[i].endsWith("-") ? lines[i].substring(0, lines[i].length() - 1) : lines[i]);
    }
    assertEquals(text, joined.toString());
    return lines;
  }

  @Test
  public void messageBoxSplitsAtSyllablesAndDrawsItsBox() {
    MessageBox box = message(SAVED, false);
    Image screen = paint(canvas);
    assertEquals(FRAMES[0], rgb(screen, 60, 0));
    assertEquals(FRAMES[2], rgb(screen, 1, box.height / 2));
    assertEquals(FRAMES[1], rgb(screen, 60, box.height - 1));
    assertEquals(FRAMES[3], rgb(screen, 2, box.height / 2));
    assertEquals(0x00FFFF, rgb(screen, 120 - 3, box.height / 2));

    String[] lines = assertFits(box, SAVED);
    int hyphens = 0, spaces = 0;
    for (int i = 0; i < lines.length - 1; i++) {
      String line = lines[i], next = lines[i + 1];
      // A break beside a space must carry no hyphen, and every other break must be hyphenated.
      if (line.endsWith(" ") || next.startsWith(" ")) {
        assertFalse(line, line.endsWith("-"));
        spaces++;
        continue;
      }
      assertTrue(line, line.endsWith("-"));
      hyphens++;
      char before = line.charAt(line.length() - 2), at = next.charAt(0), after = next.charAt(1);
      // After a vowel, the next line must begin with a vowel or have one as its second letter;
      // after a consonant, it must begin with neither a vowel nor the soft sign.
      assertTrue(line + next, VOWELS.indexOf(before) >= 0 ? VOWELS.indexOf(at) >= 0 || VOWELS.indexOf(after) >= 0
          : VOWELS.indexOf(at) < 0 && at != 'ь');
    }
    // The sample text must produce both kinds of break.
    assertTrue(hyphens > 0 && spaces > 0);

    MessageBox capitals = message(SAVED, true);
    assertEquals(lines.length, capitals.lines.size());
    for (int i = 0; i < lines.length; i++)
      assertEquals(lines[i].toUpperCase(), capitals.lines.elementAt(i));
    // A long run of digits with no vowels must still split so that every line fits and no
    // character is lost.
    assertFits(message("Ваш код активации: 12345678901234567890123", false), "Ваш код активации: 12345678901234567890123");
    // Narrow letters first: each line searches its own fit, not the one before.
    String wide = "ill ill ill ill ill ill ill ill ill ill шумящий жужжащий шмель жужжит";
    assertFits(message(wide, false), wide);
  }

  @Test
  public void textBlockWrapsCentresAndDrawsOnlyVisibleRows() {
    // The width fits "aaa bbb c", so "ccc" moves to row 1; lineStarts of 8 and 12 are the string
    // indices of "ccc" and of "ddd" after the newline, giving 3 rows.
    TextBlock block = new TextBlock(canvas, "aaa bbb ccc\nddd");
    block.align = 1;
    place(block, 0, 0, LEVEL.stringWidth("aaa bbb c"));
    assertEquals(3 * LEVEL.lineHeight, block.height);
    assertEquals(8, ((Integer)block.lineStarts.elementAt(1)).intValue());
    assertEquals(12, ((Integer)block.lineStarts.elementAt(2)).intValue());
    int lh = LEVEL.lineHeight;
    // Centring puts row 1 at x (width - width of "ccc") / 2.
    assertArrayEquals(pixels(text(block.width, 3 * lh, (block.width - LEVEL.stringWidth("ccc")) / 2, lh, "ccc"), 0, lh, block.width, lh),
        pixels(paint(canvas), 0, lh, block.width, lh));

    // Rows are drawn where the item stands, so a row drawn outside the visible area would show.
    StringBuffer rows = new StringBuffer("M");
    // Five more rows than the screen holds, so some rows fall below the visible area.
    for (int i = 0; i < canvas.height / lh + 4; i++)
      rows.append("\nM");
    TextBlock tall = place(new TextBlock(canvas, rows.toString()), 0, 0, 40);
    canvas.scrollY = 2 * lh;
    Image image = Image.createImage(40, canvas.height + 6 * lh);
    tall.paint(image.getGraphics());
    // last is the bottom visible row; with a 16-pixel line and a 320-pixel screen it is (32 + 320)
    // / 16 - 1 = 21.
    int last = (canvas.scrollY + canvas.height) / lh - 1;
    assertTrue(blank(image, 0, 0, 40, lh));
    assertFalse(blank(image, 0, lh, 40, lh));
    assertFalse(blank(image, 0, last * lh, 40, lh));
    // Expected: row 0 blank, rows 1 through last drawn, and the rows after last left blank.
    assertTrue(blank(image, 0, (last + 1) * lh, 40, 3 * lh));

    // Narrower than a letter: one letter a line, not a line that ends before it starts.
    assertEquals(3 * lh, place(new TextBlock(canvas, "abc"), 0, 0, 1).height);
  }
}
