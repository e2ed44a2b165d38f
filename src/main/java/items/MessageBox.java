/*
 * Turns a message into a framed box. layout() wraps the text into lines that fit between the side
 * icons within the cap sprite's width and sets the height from the line count. paint() then draws
 * a top cap, a filler strip one pixel row at a time, a bottom cap, optional icons on both sides
 * and the centred lines. layout() must run before paint(), which reads the line list and height it
 * builds. Break points are chosen with FileUtil's vowel tests, and lines pass through
 * FileUtil.convert when hyphenate is set.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.FileUtil;
import engine.TileSheet;
import platform.Canvas2;
import platform.Component;

public final class MessageBox extends Component {
  public final boolean update() { return false; }
  
  public String text;
  
  public boolean hyphenate;
  
  Vector lines;
  
  public int leftPad;
  
  public int rightPad;
  
  public boolean hasIcon;
  
  public int lineHeight;
  
  public int lineGap;
  
  private TileSheet capSprite;
  
  private TileSheet fillSprite;
  
  private TileSheet iconSprite;
  
  public final void paint(Graphics g) {
    // textHeight counts lineHeight (16 by default) per line rather than the font's line height, so
    // the box grows by that step for each wrapped line.
    int textHeight = this.lines.size() * this.lineHeight;
    this.capSprite.drawFrame(g, 0, 0, this.x + this.offsetX, this.y);
    // The fill tile is drawn once per pixel row, stacking it downwards from just under the top
    // cap.
    for (int row = 0; row < textHeight; row++)
      this.fillSprite.drawFrame(g, 0, 0, this.x + this.offsetX, this.y + this.capSprite.frameHeight + row); 
    // Extra fill covers lineHeight - lineGap - capHeight rows below the text, e.g. 16 - 3 - 5 = 8
    // with a 5-pixel cap; there are none when the cap is taller.
    for (int row = 0; row < this.lineHeight - this.lineGap - this.capSprite.frameHeight; row++)
      this.fillSprite.drawFrame(g, 0, 0, this.x + this.offsetX, this.y + this.capSprite.frameHeight + textHeight + row); 
    // Row 1 of the cap sheet is the bottom cap. Its y reduces to y + (lineHeight - lineGap) +
    // textHeight, so it ends exactly at the height layout() set.
    this.capSprite.drawFrame(g, 1, 0, this.x + this.offsetX, this.y + this.capSprite.frameHeight + (this.lineHeight - this.lineGap) + textHeight - this.capSprite.frameHeight);
    if (this.hasIcon) {
      // The icon sheet's two frames sit leftPad in from the left edge and mirrored from the right
      // edge of the cap width, both centred vertically.
      this.iconSprite.drawFrame(g, 0, 0, this.x + this.leftPad + this.offsetX, this.y + (this.height - this.iconSprite.frameHeight) / 2); 
      this.iconSprite.drawFrame(g, 0, 1, this.x + this.offsetX + (this.capSprite.frameWidth - this.leftPad - this.iconSprite.frameWidth), this.y + (this.height - this.iconSprite.frameHeight) / 2);
    }
    // The top offset that centres the text block vertically.
    int textTop = (this.height - this.lines.size() * this.font.lineHeight - (this.lines.size() - 1) * this.lineGap) / 2;
    for (int line = 0; line < this.lines.size(); line++) {
      String s = (String)this.lines.elementAt(line);
      // Each line is centred horizontally in the cap width, and lines are spaced font line height
      // plus lineGap apart, one pixel above the centred position.
      this.font.drawString(g, this.x + this.offsetX + (this.capSprite.frameWidth - this.font.stringWidth(s)) / 2, this.y - 1 + textTop + (this.font.lineHeight + this.lineGap) * line, s);
    } 
  }
  
  public final void layout() {
    String trimmed = this.text;
    this.lines = new Vector();
    int hyphenWidth = this.font.stringWidth("-");
    // Text must fit inside the cap width minus padding and an icon on each side, and minus room
    // for a trailing hyphen, e.g. cap 120, pads 2, icon 10 and hyphen 4 give 120 - 28 - 4 = 88.
    int maxLineWidth = this.capSprite.frameWidth - (this.leftPad + this.iconSprite.frameWidth + this.rightPad) * 2 - hyphenWidth;
    // Lines are peeled off the front while the remainder is as wide as the limit or wider;
    // whatever is left becomes the last line.
    while (this.font.stringWidth(trimmed) >= maxLineWidth) {
      // Each line's search starts at 10 characters, so text is assumed to be longer than that when
      // it needs splitting.
      int split = 10;
      // The prefix grows until it reaches the limit, and the step back below leaves the longest
      // prefix that fits.
      while (this.font.stringWidth(trimmed.substring(0, split)) < maxLineWidth)
        split++; 
      split--;
      // The longest prefix that fits is the break when no syllable break qualifies.
      int fits = split;
      boolean foundSplit = false;
      // step back until the word may be hyphenated at this position
      while (!foundSplit && split > 0) {
        if (trimmed.substring(split).length() > 1 && FileUtil.hasVowel(trimmed.substring(split))
            && (FileUtil.isVowel(trimmed.substring(split - 1, split))
                && (!FileUtil.isVowel(trimmed.substring(split, split + 1)) && FileUtil.isVowel(trimmed.substring(split + 1, split + 2))
                    || FileUtil.isVowel(trimmed.substring(split, split + 1)))
                || !FileUtil.isVowel(trimmed.substring(split - 1, split))
                    && !FileUtil.isVowel(trimmed.substring(split, split + 1))
                    && trimmed.substring(split, split + 1).compareTo("\u044c") != 0)) {
          foundSplit = true;
          continue;
        } 
        split--;
      } 
      // If the search reaches position 0 with no match, the break falls back to the longest
      // fitting prefix.
      if (split == 0)
        split = fits; 
      // Only a break inside a word gets a hyphen, not one at a space.
      this.lines.addElement((new StringBuffer()).append(this.hyphenate ? FileUtil.convert(trimmed.substring(0, split)).toString() : trimmed.substring(0, split)).append(trimmed.charAt(split - 1) == ' ' || trimmed.charAt(split) == ' ' ? "" : "-").toString());
      // A space at the break stays as the first character of the remaining text.
      trimmed = trimmed.substring(split);
    } 
    if (trimmed.length() > 0)
      this.lines.addElement(this.hyphenate ? FileUtil.convert(trimmed).toString() : trimmed); 
    // The height is the top cap plus lineHeight - lineGap for the bottom plus one lineHeight per
    // line, e.g. a 5-pixel cap with 2 lines gives 5 + 13 + 32 = 50.
    this.height = this.capSprite.frameHeight + (this.lineHeight - this.lineGap) + this.lines.size() * this.lineHeight;
  }
  
  public final boolean isSelectable() { return false; }
  
  public MessageBox(Canvas2 canvas, String msg, TileSheet capSprite, TileSheet fillSprite, TileSheet iconSprite) {
    super(canvas);
    // These defaults are public fields, so callers can change them before layout() uses them.
    this.leftPad = 2;
    this.rightPad = 2;
    this.lineHeight = 16;
    this.lineGap = 3;
    this.passive = true;
    this.text = msg;
    this.capSprite = capSprite;
    this.fillSprite = fillSprite;
    this.iconSprite = iconSprite;
  }

  public int offsetX;
}
