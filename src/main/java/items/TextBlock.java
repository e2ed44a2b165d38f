/*
 * Wraps a passive block of text into lines and draws only those inside the canvas's visible scroll
 * window. layout() records in lineStarts the character offset where each line begins, ending with
 * the text length, and sets the height to one font line per line. paint() cuts each line from
 * those offsets, drops trailing line breaks, optionally centres the line and draws it. layout()
 * must run before paint().
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import platform.Canvas2;
import platform.Component;

public final class TextBlock extends Component {
  public Vector lineStarts;
  public byte align;
  public String text;
  public int topLine;
  
  public final void paint(Graphics g) {
    int top = this.y;
    int visibleTop = this.canvas.scrollY;
    int visibleBottom = this.canvas.scrollY + this.canvas.height;
    // Each row indexes the end offset of a line, and top is then that line's bottom edge. Lines
    // whose bottom is above the view are skipped, and drawing stops once a bottom passes the
    // view's bottom.
    for (int row = 1, count = this.lineStarts.size(); row < count; row++) {
      top += this.font.lineHeight;
      
      if (top >= visibleTop) {
        if (top > visibleBottom)
          break;
        
        int start = ((Integer)this.lineStarts.elementAt(row - 1)).intValue();
        int end = ((Integer)this.lineStarts.elementAt(row)).intValue();
        String line = this.text.substring(start, end);
        int last;
        // strip trailing line breaks
        for (last = end - start - 1; last >= 0 && (line.charAt(last) == '\n' || line.charAt(last) == '\r'); last--);
        line = line.substring(0, last + 1);
        int x = this.x;
        // Align 1 centres the trimmed line in the width; any other value keeps it flush left.
        switch (this.align) {
          case 1:
            line = line.trim();
            x += this.width - this.font.stringWidth(line) >> 1;
            break;
        } 
        // Lines starting above topLine, which layout() sets to the block's own y, are not drawn.
        if (top - this.font.lineHeight >= this.topLine)
          this.font.drawString(g, x, top - this.font.lineHeight, line); 
      } 
    } 
  }
  
  // Splits the text into lines that fit the width, breaking after spaces and newlines.
  public final void layout() {
    int start = 0;
    int len = this.text.length();
    this.lineStarts = new Vector();
    this.lineStarts.addElement(new Integer(0));
    this.topLine = this.y;
    int end;
    for (; start < len; start = end) {
      int offset = 0;
      int lineWidth = 0;
      end = 0;
      int foundBreak = 0;
      // Characters are added until their summed width reaches the width; the last space seen marks
      // a possible line end just after it.
      while (lineWidth < this.width) {
        if (start + offset >= len) {
          this.lineStarts.addElement(new Integer(len));
          // Reaching the end of the text closes the last line at len and returns before the outer
          // loop's own height step.
          this.height = (this.lineStarts.size() - 1) * this.font.lineHeight;
          return;
        } 
        char c = this.text.charAt(start + offset);
        if (c != '\n') {
          if (c == ' ') {
            end = start + offset + 1;
            foundBreak = 1;
          } 
          lineWidth += this.font.charWidth(c);
          offset++;
          continue;
        } 
        // A newline ends the line just after itself, and a '\r' directly following it is taken
        // into the same line.
        foundBreak = 1;
        if ((end = start + offset + 1) < len)
          c = this.text.charAt(end); 
        if (c == '\r')
          end++; 
        break;
      } 
      // With no break the line drops the character that overflowed and the one before it, but keeps
      // at least one.
      if (foundBreak == 0)
        end = start + Math.max(offset - 2, 1); 
      this.lineStarts.addElement(new Integer(end));
    } 
    this.height = (this.lineStarts.size() - 1) * this.font.lineHeight;
  }
  
  public final boolean update() {
    return false;
  }
  
  public final boolean isSelectable() {
    return false;
  }
  
  public TextBlock(Canvas2 parent, String text) {
    super(parent);
    this.align = 0;
    this.passive = true;
    this.text = text;
  }
}
