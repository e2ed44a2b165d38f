package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite sheet cut into equal frames, addressed by row and column.
 */
public class TileSheet {
  private Image image;
  public int frameWidth;
  public int frameHeight;
  public int columns;
  public int rows;

  public TileSheet(Image image, int frameWidth, int frameHeight) {
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    // Columns and rows round down, so a part frame at the right or bottom edge is never addressed.
    this.columns = image.getWidth() / frameWidth;
    this.rows = image.getHeight() / frameHeight;
  }

  /**
   * Copies only the one frame and leaves the clip as it was.
   */
  public void drawFrame(Graphics g, int row, int column, int x, int y) {
    g.drawRegion(this.image, column * this.frameWidth, row * this.frameHeight, this.frameWidth, this.frameHeight,
        Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
  }

  // Narrows the current clip to the frame and leaves it narrowed, so a clip set before still applies.
  public void drawTile(Graphics g, int row, int column, int x, int y) {
    g.clipRect(x, y, this.frameWidth, this.frameHeight);
    // The whole sheet is drawn shifted so the wanted frame lands at x, y, and the clip hides the
    // rest. Row 1, column 2 of 10-pixel frames draws the image at x - 20, y - 10.
    g.drawImage(this.image, x - column * this.frameWidth, y - row * this.frameHeight, Graphics.TOP | Graphics.LEFT);
  }
}
