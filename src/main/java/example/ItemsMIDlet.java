/*
 * Builds a demo screen: on the first startApp it creates a Canvas2 with a small system font,
 * stacks one of each item down it, and shows the canvas. Item artwork comes from sheet, which
 * paints solid coloured blocks into a mutable image, and the tests reuse sheet for the same
 * purpose. The field top carries the next vertical position from one place call to the next, so
 * the order of the place calls fixes the order on screen.
 */
package example;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import engine.Level;
import engine.TileSheet;
import items.AnimatedIcon;
import items.CheckBox;
import items.Label;
import items.MessageBox;
import items.ProgressBar;
import items.RadioGroup;
import items.ScrollingLabel;
import items.TextBlock;
import platform.Canvas2;
import platform.Component;

/**
 * Shows one of each item on a Canvas2.
 */
public class ItemsMIDlet extends MIDlet {
  private Canvas2 canvas;
  // Top of the next item placed.
  private int top = 2;

  // A sheet of plain blocks, one colour a frame, filled across each row and then down.
  public static TileSheet sheet(int frameWidth, int frameHeight, int columns, int[] colours) {
    // Each colour takes one frame, at column i % columns and row i / columns; with 4 colours and 2
    // columns the image is 2 by 2 frames, and colour 2 lands at row 1, column 0.
    int rows = colours.length / columns;
    Image image = Image.createImage(frameWidth * columns, frameHeight * rows);
    Graphics g = image.getGraphics();
    for (int i = 0; i < colours.length; i++) {
      g.setColor(colours[i]);
      g.fillRect(i % columns * frameWidth, i / columns * frameHeight, frameWidth, frameHeight);
    }
    return new TileSheet(image, frameWidth, frameHeight);
  }

  private void place(Component c, int x, int width) {
    c.x = x;
    c.y = this.top;
    c.width = width;
    this.canvas.add(c);
    // Canvas2.add has already called layout, so height is the laid-out height here; the next item
    // starts 3 pixels below it.
    this.top += c.height + 3;
  }

  protected void startApp() {
    // startApp can run again after a pause, and this check keeps the items from being built and
    // added a second time.
    if (this.canvas != null)
      return;
    Level level = new Level(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    this.canvas = new Canvas2(level);
    // Items are 4 pixels in from each side, matching the x of 4 passed to place.
    int w = this.canvas.width - 8;

    AnimatedIcon icon = new AnimatedIcon(this.canvas, sheet(12, 12, 2, new int[] {0xFF0000, 0xFFAA00, 0x00AA00, 0x0000FF}), 0, 0);
    icon.running = true;
    // The icon is added directly, not through place, so top does not move and the label shares its
    // row; the label is made 16 narrower to leave the icon room.
    icon.x = this.canvas.width - 16;
    icon.y = this.top;
    this.canvas.add(icon);
    place(new Label(this.canvas, "Items on a Canvas2"), 4, w - 16);

    ScrollingLabel scrolling = new ScrollingLabel(this.canvas, "A long label that scrolls while it has focus",
        sheet(10, 10, 3, new int[] {0xAA00AA, 0x00AAAA, 0xAAAA00}), 0, 0);
    scrolling.running = true;
    place(scrolling, 4, 120);
    // hasFocus compares against canvas.focused, so this gives the scrolling label focus.
    this.canvas.focused = scrolling;

    TileSheet box = sheet(10, 10, 2, new int[] {0x00AA00, 0xAAAAAA});
    RadioGroup group = new RadioGroup();
    CheckBox first = new CheckBox(this.canvas, (byte)0, "Easy", box, level);
    CheckBox second = new CheckBox(this.canvas, (byte)0, "Hard", box, level);
    first.gap = second.gap = 4;
    place(first, 4, w);
    place(second, 4, w);
    group.add(first, true, false);
    group.add(second, false, false);
    // This moves the check from the first box to the second, as radioGroupMovesTheCheck expects of
    // select.
    group.select(1);

    ProgressBar bar = new ProgressBar(this.canvas, sheet(100, 8, 1, new int[] {0x333333, 0x00CC00}), 3, 2);
    bar.filled = 2;
    place(bar, 4, 100);

    MessageBox message = new MessageBox(this.canvas,
        "Внимание! Здоровье героя на исходе.",
        sheet(w, 4, 1, new int[] {0x6666CC, 0x333399}), sheet(w, 1, 1, new int[] {0xCCCCFF}),
        sheet(12, 12, 2, new int[] {0xFF6600, 0x0066FF}));
    message.hasIcon = true;
    place(message, 4, w);

    TextBlock text = new TextBlock(this.canvas, "A text block\nwraps its words to the width and centres them.");
    text.align = 1;
    place(text, 4, w);

    // The canvas is shown only after every item is added; showNotify then starts the 50 ms update
    // timer.
    Display.getDisplay(this).setCurrent(this.canvas);
  }

  protected void pauseApp() {}

  protected void destroyApp(boolean unconditional) {}
}
