/*
 * A passive, non-selectable component that draws one line of text at its position, with its height
 * set to one font line on layout; ScrollingLabel builds on it.
 */
package items;

import javax.microedition.lcdui.Graphics;

import platform.Canvas2;
import platform.Component;

public class Label extends Component {
  public boolean update() { return false; }

  public void layout() { this.height = this.font.lineHeight; }

  public void paint(Graphics g) { this.font.drawString(g, this.x, this.y, this.text); }

  public final boolean isSelectable() { return false; }
  
  public String text;
  
  public Label(Canvas2 parent, String text) {
    super(parent);
    this.passive = true;
    this.text = text;
  }
}
