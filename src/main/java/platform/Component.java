package platform;

import javax.microedition.lcdui.Graphics;

import engine.Level;

/**
 * The base of every item placed on a Canvas2.
 */
public abstract class Component {
  public Canvas2 canvas;
  public Level font;
  public int x;
  public int y;
  public int width;
  public int height;
  // Set by items that only show something and never take focus.
  public boolean passive;

  public Component(Canvas2 canvas) {
    this.canvas = canvas;
    // The font is copied at construction; a later change to canvas.font does not reach existing
    // items.
    this.font = canvas.font;
  }

  // Called by Canvas2.add once x, y and width are set.
  public abstract void layout();

  public abstract void paint(Graphics g);

  // Called on every tick of the canvas; returns true when a repaint is needed.
  public abstract boolean update();

  public abstract boolean isSelectable();

  /**
   * Focus is held by the canvas, so at most one component has it.
   */
  public boolean hasFocus() { return this.canvas.focused == this; }
}
