package engine;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text font of the items and its line height.
 */
public class Level {
  private Font font;
  public int lineHeight;

  /**
   * The line height is read once here; items use it as the height of one text line.
   */
  public Level(Font font) {
    this.font = font;
    this.lineHeight = font.getHeight();
  }

  // Draws s with its top-left at x, y in the current colour.
  public void drawString(Graphics g, int x, int y, String s) {
    // The font is set on every draw, since g may carry another font from an earlier paint.
    g.setFont(this.font);
    g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
  }

  public int stringWidth(String s) { return this.font.stringWidth(s); }

  public int charWidth(char c) { return this.font.charWidth(c); }
}
