package platform;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.Level;

/**
 * The full screen that items are placed on; it ticks them while it is shown.
 */
public class Canvas2 extends Canvas {
  public int width;
  public int height;
  // How far the content is scrolled up.
  public int scrollY;
  // Set by a component that wants a repaint outside its own update() result.
  public boolean needsRepaint;
  // The default font of the components.
  public Level font;
  public Component focused;
  private Vector components;
  private Timer timer;

  public Canvas2(Level font) {
    this.font = font;
    this.components = new Vector();
    // Full-screen mode is set before the size is read, since it can change the size the canvas
    // reports.
    setFullScreenMode(true);
    this.width = getWidth();
    this.height = getHeight();
  }

  public void add(Component c) {
    // layout runs before the item joins the list, so it is never painted or ticked before it has a
    // height.
    c.layout();
    this.components.addElement(c);
  }

  protected void paint(Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, this.width, this.height);
    g.setColor(0);
    // Moves every item up by scrollY; the reverse translate afterwards gives g back unshifted.
    g.translate(0, -this.scrollY);
    for (int i = 0; i < this.components.size(); i++)
      ((Component)this.components.elementAt(i)).paint(g);
    g.translate(0, this.scrollY);
  }

  // Ticks every component; returns true when it asked for a repaint.
  public boolean update() {
    boolean repaint = false;
    // Every component is ticked even after one asks for a repaint, so each keeps its own count.
    for (int i = 0; i < this.components.size(); i++) {
      if (((Component)this.components.elementAt(i)).update())
        repaint = true;
    }
    if (this.needsRepaint) {
      // Cleared here, so one request gives one repaint.
      this.needsRepaint = false;
      repaint = true;
    }
    if (repaint)
      repaint();
    return repaint;
  }

  protected void showNotify() {
    // A new Timer on each show, since a cancelled Timer cannot schedule again. A tick every 50 ms
    // is 20 a second, run on the timer thread.
    this.timer = new Timer();
    this.timer.schedule(new TimerTask() {
      public void run() { update(); }
    }, 0, 50);
  }

  protected void hideNotify() {
    this.timer.cancel();
  }
}
