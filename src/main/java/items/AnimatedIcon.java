/*
 * A non-selectable component that draws one frame of a tile sheet at its own position and takes
 * the sheet's frame size as its size. While running is set, update() steps through the frames and
 * reports when a repaint is needed.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.TileSheet;
import platform.Canvas2;
import platform.Component;

public final class AnimatedIcon extends Component {
  public TileSheet sprite;
  public int row;
  public int column;
  public boolean running;
  private int counter;
  
  public final void layout() {}
  
  public final boolean isSelectable() { return false; }
  
  public final void paint(Graphics g) { this.sprite.drawFrame(g, this.row, this.column, this.x, this.y); }
  
  public AnimatedIcon(Canvas2 canvas, TileSheet sprite, int row, int column) {
    super(canvas);
    this.sprite = sprite;
    this.row = row;
    this.column = column;
    this.width = sprite.frameWidth;
    this.height = sprite.frameHeight;
  }

  // Advances to the next frame every fifth call; returns true when a repaint is needed.
  public final boolean update() {
    if (this.running) {
      this.counter++;
      this.counter %= 5;
      if (this.counter == 0) {
        this.column++;
        // Frames are read row by row. Past the last column the next row starts, and past the last
        // row it wraps back to row 0, so a 4x2 sheet cycles through 8 frames.
        if (this.column >= this.sprite.columns) {
          this.column = 0;
          this.row++;
          if (this.row >= this.sprite.rows)
            this.row = 0; 
        } 
        return true;
      } 
    } 
    return false;
  }
}
