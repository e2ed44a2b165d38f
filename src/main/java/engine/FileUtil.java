package engine;

/**
 * Text helpers for the items: vowels for hyphenation and capitals.
 */
public final class FileUtil {
  // Russian and Latin vowels in both cases.
  private static final String VOWELS = "\u0430\u0435\u0451\u0438\u043e\u0443\u044b\u044d\u044e\u044f"
      + "\u0410\u0415\u0401\u0418\u041e\u0423\u042b\u042d\u042e\u042faeiouyAEIOUY";

  // s is one letter.
  public static boolean isVowel(String s) { return VOWELS.indexOf(s) >= 0; }

  /**
   * True as soon as any char of s is a vowel; false for an empty s.
   */
  public static boolean hasVowel(String s) {
    for (int i = 0; i < s.length(); i++) {
      if (VOWELS.indexOf(s.charAt(i)) >= 0)
        return true;
    }
    return false;
  }

  // CLDC upper-cases Latin letters only, so Cyrillic is shifted by hand.
  public static StringBuffer convert(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Lower-case Cyrillic а..я sits 0x20 above its capitals, so subtracting gives А..Я. ё lies
      // outside that range and maps to Ё on its own.
      if (c >= '\u0430' && c <= '\u044f')
        c -= 0x20;
      else if (c == '\u0451')
        c = '\u0401';
      else
        c = Character.toUpperCase(c);
      sb.append(c);
    }
    return sb;
  }
}
