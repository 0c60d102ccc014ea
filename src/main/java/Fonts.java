/*
 * Wraps the phone's system font in six fixed styles, each a Fonts object holding one Font that is
 * picked once when the class loads. Drawing first sets that font on the Graphics, then maps the
 * align index through the anchors table, so callers pass 0, 1 or 2 rather than anchor bit masks.
 * wrap measures with the same font, so the lines it returns fit what drawString will show.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * The game's text styles: the phone's own fonts, drawn in the current colour.
 * align: 0 left, 1 right, 2 centre, all from the top edge.
 */
public final class Fonts
{
    public static Fonts bodyFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Fonts headingFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Fonts menuFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Fonts smallFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Fonts normal = new Fonts(Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static Fonts title = new Fonts(Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * Indexed by align, so any value other than 0, 1 or 2 throws ArrayIndexOutOfBoundsException in
     * drawString.
     */
    private static int[] anchors = { Graphics.LEFT | Graphics.TOP, Graphics.RIGHT | Graphics.TOP, Graphics.HCENTER | Graphics.TOP };

    private Font font;

    private Fonts(int style, int size)
    {
        font = Font.getFont(Font.FACE_SYSTEM, style, size);
    }

    public void drawString(Graphics g, String text, int x, int y, int align)
    {
        // The font is set on every call because the Graphics is shared and another style may have
        // changed its font since.
        g.setFont(font);
        g.drawString(text, x, y, anchors[align]);
    }

    public void drawText(Graphics g, String text, int x, int y, int align)
    {
        drawString(g, text, x, y, align);
    }

    // The lines of text, broken between words, each no wider than width where a word allows.
    public String[] wrap(String text, int width)
    {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length())
        {
            // Each word runs from start to the next space, and the last word ends at the end of
            // the text. Two spaces in a row give an empty word.
            int end = text.indexOf(' ', start);
            if (end < 0)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // Words are never split, so a line's first word stays even when it is wider than
            // width. For example, with "ab cd" and room for only one word, "ab" is stored once "ab
            // cd" is too wide, and the line restarts at "cd", giving {"ab", "cd"}.
            if (line.length() > 0 && font.stringWidth(joined) > width)
            {
                lines.addElement(line);
                joined = word;
            }
            line = joined;
            start = end + 1;
        }
        // The last line is always added, so empty text gives one empty line.
        lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public int getHeight()
    {
        return font.getHeight();
    }
}
