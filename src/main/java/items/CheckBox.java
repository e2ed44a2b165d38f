/*
 * Draws a label beside a two-frame tile icon whose frame follows a state set by select() and
 * deselect(), which RadioGroup drives. Its height is the taller of the icon frame and the level's
 * line height. paint() centres whichever of icon and text is shorter within that height, and the
 * label starts gap pixels right of the icon.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.Level;
import engine.TileSheet;
import platform.Canvas2;
import platform.Component;

public final class CheckBox extends Component {
  private TileSheet icon;
  private String label = null;
  
  public final boolean isSelectable() { return false; }
  
  public final boolean update() { return false; }

  public final void layout() {}

  /**
   * State 2 shows frame column 0 and state 3 shows frame column 1; any other state value paints
   * the label with no icon.
   */
  public final void select() { this.state = 2; }
  
  public final void deselect() { this.state = 3; }

  public final void paint(Graphics g) {
    if (this.icon.frameHeight > this.font.lineHeight) {
      switch (this.state) {
        case 2:
          this.icon.drawFrame(g, 0, 0, this.x + this.offsetX, this.y + this.offsetY);
          break;
        case 3:
          this.icon.drawFrame(g, 0, 1, this.x + this.offsetX, this.y + this.offsetY);
          break;
      } 
      // The text is centred in the height and then raised one pixel, e.g. height 20 and line
      // height 12 put it at offset (20 - 12) / 2 - 1 = 3.
      this.font.drawString(g, this.x + this.offsetX + this.gap + this.icon.frameWidth, this.y + (this.height - this.font.lineHeight >> 1) + this.offsetY - 1, this.label);
    } else {
      this.font.drawString(g, this.x + this.offsetX + this.gap + this.icon.frameWidth, this.y + this.offsetY, this.label);
      switch (this.state) {
        case 2:
          this.icon.drawFrame(g, 0, 0, this.x + this.offsetX, this.y + this.offsetY + (this.height - this.icon.frameHeight >> 1));
          break;
        case 3:
          this.icon.drawFrame(g, 0, 1, this.x + this.offsetX, this.y + this.offsetY + (this.height - this.icon.frameHeight >> 1));
          break;
      } 
    } 
  }

  public CheckBox(Canvas2 parent, byte style, String label, TileSheet icon, Level level) {
    super(parent);
    this.label = label;
    this.icon = icon;
    this.height = (this.icon.frameHeight > level.lineHeight) ? this.icon.frameHeight : level.lineHeight;
  }

  public int gap;
  
  public int offsetY;
  
  public int offsetX;
  /**
   * Starts at 0, which draws no icon until select() or deselect() is called.
   */
  public int state;
}
