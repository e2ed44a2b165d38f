/*
 * Keeps a list of CheckBoxes and tracks the chosen one by index in selected, which is -1 for none.
 * select() unchecks the old box before checking the new one. A group of one box instead toggles,
 * using selected as a 1/0 flag.
 */
package items;

import java.util.Vector;

public final class RadioGroup {
  private Vector items;
  
  /**
   * Without disableDeselect, only the first box added as selected is checked and its index stored;
   * later ones are unchecked. With it, selected becomes 1 or 0, the flag form the single-box
   * toggle reads.
   */
  public final void add(CheckBox cb, boolean selected, boolean disableDeselect) {
    if (!disableDeselect) {
      if (selected && this.selected == -1) {
        cb.select();
        this.selected = size();
      } else {
        cb.deselect();
      }
    } else if (selected) {
      cb.select();
      this.selected = 1;
    } else {
      cb.deselect();
      this.selected = 0;
    } 
    this.items.addElement(cb);
  }
  
  public final boolean select(int i) {
    // a single box toggles between checked (1) and unchecked (0)
    if (size() == 1) {
      System.out.println("selected " + this.selected);
      if (this.selected == 0) {
        ((CheckBox)this.items.elementAt(0)).select();
        this.selected = 1;
        System.out.println("selected " + this.selected);
      } else {
        ((CheckBox)this.items.elementAt(0)).deselect();
        this.selected = 0;
        System.out.println("selected " + this.selected);
      } 
      return true;
    } 
    // Choosing the current index changes nothing and returns false.
    if (i != this.selected) {
      if (this.selected != -1)
        ((CheckBox)this.items.elementAt(this.selected)).deselect(); 
      ((CheckBox)this.items.elementAt(i)).select();
      this.selected = i;
      return true;
    } 
    return false;
  }

  public RadioGroup() {
    this.items = new Vector();
  }

  private int size() { return this.items.size(); }

  public int selected = -1;
}
