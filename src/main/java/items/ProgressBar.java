/*
 * Draws a bar from a tile sheet. Tile 0 is drawn whole, and tile 1 is drawn over it clipped to a
 * width proportional to filled out of segments, starting margin pixels in. Callers set filled
 * between 0 and segments, and segments must be non-zero for paint() to divide by it.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.TileSheet;
import platform.Canvas2;
import platform.Component;

public final class ProgressBar extends Component {
  TileSheet sprite;
  
  Canvas2 screen;
  
  public int offsetX;
  
  public int filled;
  
  public int segments;
  
  public final boolean isSelectable() { return false; }
  
  public final boolean update() { return false; }
  
  public final void layout() {}

  public final void paint(Graphics g) {
    this.sprite.drawFrame(g, 0, 0, this.x + this.offsetX, this.y);
    // The current clip is saved because Graphics.setClip replaces the clip rather than
    // intersecting with it.
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    // Clips the second tile to the filled share of the track, e.g. track 50 with 3 segments and 2
    // filled gives 33 pixels, and all 3 the whole track.
    g.setClip(this.x + this.offsetX + this.margin, this.y, this.trackWidth * this.filled / this.segments, this.sprite.frameHeight);
    this.sprite.drawTile(g, 1, 0, this.x + this.offsetX, this.y);
    // Restores the caller's clip.
    g.setClip(clipX, clipY, clipW, clipH);
  }

  private int margin;
  
  private int trackWidth;
  
  public ProgressBar(Canvas2 parent, TileSheet sprite, int segments, int margin) {
    super(parent);
    this.passive = true;
    this.sprite = sprite;
    this.segments = segments;
    this.screen = parent;
    this.filled = 0;
    this.height = sprite.frameHeight;
    this.width = sprite.frameWidth;
    this.margin = margin;
    // The fillable track is the frame width less margin on each side, e.g. 60 - 2 * 5 = 50.
    this.trackWidth = sprite.frameWidth - this.margin * 2;
  }
}
