/*
 * Extends Label with an animated tile icon on the left and text that scrolls while the label has
 * focus, if it is wider than the space beside the icon. layout() measures the text and derives the
 * offsets and the scroll limit. paint() draws the icon, then the text shifted by xOffset inside a
 * clip. update() advances the icon frame and a three-phase scroll cycle, returning true when a
 * repaint is wanted.
 */
package items;

import javax.microedition.lcdui.Graphics;

import engine.TileSheet;
import platform.Canvas2;

public final class ScrollingLabel extends Label {
  public TileSheet sprite;
  
  public int column;
  
  public int row;
  
  public boolean running;
  
  private boolean scrolls;
  
  private int xOffset;
  
  private int maxScroll;
  
  private int iconY;
  
  private int textY;
  
  private int labelTextX;
  
  private byte step;
  
  private byte tick;
  
  private byte phase;
  
  private int frameCounter;

  public final void layout() {
    this.height = Math.max(this.font.lineHeight, this.sprite.frameHeight);
    int textLength = this.font.stringWidth(this.text);
    // maxScroll is how far the text overflows once the icon and a 4-pixel gap are taken out, e.g.
    // text 100, width 80 and icon 16 give 100 - 80 + 16 + 4 = 40; scrolling is on only when this
    // is positive.
    this.maxScroll = textLength - this.width + this.sprite.frameWidth + 4;
    this.scrolls = (this.maxScroll > 0);
    this.iconY = this.height - this.sprite.frameHeight >> 1;
    this.textY = this.height - this.font.lineHeight >> 1;
    this.labelTextX = this.sprite.frameWidth + 4;
  }

  public final void paint(Graphics g) {
    this.sprite.drawFrame(g, this.row, this.column, this.x, this.y + this.iconY);
    int tx = this.x + this.labelTextX;
    int ty = this.y + this.textY;
    if (this.scrolls) {
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipW = g.getClipWidth();
      int clipH = g.getClipHeight();
      // The clip spans one font line and stops 2 pixels short of the right edge, so shifted text
      // is cut off at the text area.
      g.setClip(tx, ty, this.width - this.labelTextX - 2, this.font.lineHeight);
      this.font.drawString(g, tx - this.xOffset, ty, this.text);
      g.setClip(clipX, clipY, clipW, clipH);
    } else {
      this.font.drawString(g, tx, ty, this.text);
    } 
  }

  // Animates the icon and, while focused, scrolls text that does not fit: pause, scroll, pause, reset.
  public final boolean update() {
    if (this.running) {
      this.frameCounter++;
      // The icon steps on every tenth update. A frame change returns at once, leaving the scroll
      // state untouched for that call.
      this.frameCounter %= 10;
      if (this.frameCounter == 0) {
        this.column++;
        if (this.column >= this.sprite.columns) {
          this.column = 0;
          this.row++;
          if (this.row >= this.sprite.rows)
            this.row = 0; 
        } 
        this.canvas.needsRepaint = true;
        return true;
      } 
    } 
    if (this.scrolls) {
      if (hasFocus()) {
        // Phase 0 waits 16 updates, and phase 1 moves the text one pixel every second update up to
        // maxScroll + 4. Phase 2 counts the same 16 updates back down, then returns the text to
        // its start.
        switch (this.phase) {
          case 0:
            this.step++;
            if (this.step == 16)
              this.phase = 1; 
            return true;
          case 1:
            this.tick++;
            if (this.tick == 2) {
              this.xOffset++;
              int len = this.maxScroll + 4;
              if (this.xOffset >= len) {
                this.xOffset = len;
                this.phase = 2;
              } 
              this.tick = 0;
              return true;
            } 
            return false;
          case 2:
            this.step--;
            if (this.step == 0) {
              this.phase = 0;
              this.xOffset = 0;
              return true;
            } 
            return false;
        } 
        return false;
      } 
      // Without focus the scroll state is reset, so the text shows from its start again.
      this.tick = 0;
      this.step = 0;
      this.phase = 0;
      this.xOffset = 0;
      return false;
    } 
    return false;
  }
  
  public ScrollingLabel(Canvas2 parent, String text, TileSheet sprite, int row, int column) {
    super(parent, text);
    this.sprite = sprite;
    this.row = row;
    this.column = column;
    this.step = 0;
    this.tick = 0;
    this.running = false;
  }
}
