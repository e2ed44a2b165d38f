/*
 * Sets up, once for all tests, a MicroEmulator J2SE device with a minimal EmulatorContext, so that
 * Font and Image work in plain JUnit; LEVEL is built from the default font only after the device
 * is installed. The helpers paint to off-screen images and read pixels back with alpha masked off,
 * so every comparison is on RGB values alone.
 */
package platform;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import engine.Level;

/** Sets up MicroEmulator's device once, so that Font and Image work without a window; draws and reads pixels. */
public abstract class MidpTestCase {
  protected static final int WHITE = 0xFFFFFF;
  protected static final Level LEVEL;

  static {
    EmulatorContext context = new EmulatorContext() {
      // The display takes the context itself as its argument, so it is built as a field of the
      // anonymous class.
      private final DeviceDisplay display = new J2SEDeviceDisplay(this);
      private final FontManager fonts = new J2SEFontManager();
      private final InputMethod input = new J2SEInputMethod();
      // No window exists, so no display component is returned.
      public DisplayComponent getDisplayComponent() { return null; }
      public InputMethod getDeviceInputMethod() { return input; }
      public DeviceDisplay getDeviceDisplay() { return display; }
      public FontManager getDeviceFontManager() { return fonts; }
      // Resources are read from the test class path.
      public InputStream getResourceAsStream(String name) { return MidpTestCase.class.getResourceAsStream(name); }
      public boolean platformRequest(String url) { return false; }
    };
    J2SEDevice device = new J2SEDevice();
    device.init(context);
    DeviceFactory.setDevice(device);
    // Built after setDevice, because fonts come from the installed device's font manager.
    LEVEL = new Level(Font.getDefaultFont());
  }

  /** The canvas as the screen shows it, with room below the screen to see anything drawn past it. */
  protected static Image paint(Canvas2 canvas) {
    // The 40 extra rows below the screen show anything drawn past its bottom.
    Image image = Image.createImage(canvas.width, canvas.height + 40);
    canvas.paint(image.getGraphics());
    return image;
  }

  /** s drawn alone with its top-left at x, y, as a Level draws it. */
  protected static Image text(int width, int height, int x, int y, String s) {
    Image image = Image.createImage(width, height);
    Graphics g = image.getGraphics();
    // Black matches the colour Canvas2.paint sets before painting items, so reference text
    // compares equal.
    g.setColor(0);
    LEVEL.drawString(g, x, y, s);
    return image;
  }

  protected static int[] pixels(Image image, int x, int y, int w, int h) {
    int[] rgb = new int[w * h];
    image.getRGB(rgb, 0, w, x, y, w, h);
    for (int i = 0; i < rgb.length; i++)
      rgb[i] &= 0xFFFFFF;
    return rgb;
  }

  protected static int rgb(Image image, int x, int y) { return pixels(image, x, y, 1, 1)[0]; }

  /**
   * True only when every pixel in the area is white, the colour Canvas2.paint fills with first.
   */
  protected static boolean blank(Image image, int x, int y, int w, int h) {
    int[] rgb = pixels(image, x, y, w, h);
    for (int i = 0; i < rgb.length; i++) {
      if (rgb[i] != WHITE)
        return false;
    }
    return true;
  }
}
