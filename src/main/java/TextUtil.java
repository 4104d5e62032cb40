/*
 * Loads a bitmap font from a bundled .mcd resource and draws strings with it pixel by pixel on a
 * MIDP Graphics. load must run first, since it fills the character list, the row bitmaps and the
 * glyph size that drawing and measuring read. drawAligned turns an anchor into a top-left origin
 * using getStringWidth, then drawText plots each lit bit through the graphics field, which a
 * caller must set beforehand. Characters below 0x7F advance by half the glyph width, all others by
 * the full width.
 */
import javax.microedition.lcdui.Graphics;

public final class TextUtil {
    public static TextUtil instance;

    /**
     * One int per glyph row, glyph after glyph: glyph n occupies entries n*bitsPerRow up to
     * n*bitsPerRow+bitsPerRow-1.
     */
    private int[] bitmapData;

    private int bitsPerRow;
    private int wideWidth = 12, glyphHeight = 12;
    private int narrowWidth = 6;
    /**
     * A character's position in this string is its glyph number in bitmapData, found by a linear
     * indexOf.
     */
    private String charMap = "";

    Graphics graphics;

    public final void load(String fontName) throws java.io.IOException {
        java.io.InputStream stream = getClass().getResourceAsStream("/" + fontName + ".mcd");
        // Header is a four-byte big-endian glyph count, then one byte giving the glyph size, used
        // as row width, row count and bits per row alike.
        int charCount = (stream.read() << 24) | (stream.read() << 16) | (stream.read() << 8) | stream.read();
        bitsPerRow = stream.read();
        narrowWidth = wideWidth = glyphHeight = bitsPerRow;
        // Narrow cells are half width, so a size of 12 gives 6.
        narrowWidth >>= 1;

        // 글자식별자각각두바이트
        for (int i = 0; i < charCount; ++i) {
            int high = stream.read();
            int low = stream.read();
            charMap += (char) (high << 8 | low);
        }

        // 글자정형점
        bitmapData = new int[charCount * bitsPerRow];
        for (int i = 0; i < bitmapData.length; ++i) {
            // Each row takes the fewest whole bytes that hold bitsPerRow bits, big-endian: two
            // bytes up to 16, three up to 24, four up to 32.
            if (bitsPerRow <= 16) {
                int high = stream.read();
                int low = stream.read();
                bitmapData[i] = high << 8 | low;
            } else if (bitsPerRow > 16 && bitsPerRow <= 24) {
                int high = stream.read();
                int mid = stream.read();
                int low = stream.read();
                bitmapData[i] = high << 16 | mid << 8 | low;
            } else if (bitsPerRow > 24 && bitsPerRow <= 32) {
                int high = stream.read();
                int mid1 = stream.read();
                int mid2 = stream.read();
                int low = stream.read();
                bitmapData[i] = high << 24 | mid1 << 16 | mid2 << 8 | low;
            }
        }
        stream.close();
    }

    /**
     * Draws text positioned by a Graphics anchor combination.
     *
     * @param text 출력글자렬
     * @param x    X 평면좌표
     * @param y    Y 평면좌표
     * @param alignTo anchor flags
     */
    public final void drawAligned(String text, int x, int y, int alignTo) {
        // Any other anchor draws as top-left.
        switch (alignTo) {
        case Graphics.HCENTER | Graphics.VCENTER:
            // Halving by shift rounds down, so a 25-pixel-wide string centred at x 100 starts at
            // 88.
            drawText(text, x - (getStringWidth(text) >> 1), y - (glyphHeight >> 1));
            break;
        
        case Graphics.VCENTER | Graphics.LEFT:
            drawText(text, x, y - (glyphHeight >> 1));
            break;
        
        case Graphics.VCENTER | Graphics.RIGHT:
            drawText(text, x - getStringWidth(text), y - (glyphHeight >> 1));
            break;
        
        case Graphics.TOP | Graphics.HCENTER:
            drawText(text, x - (getStringWidth(text) >> 1), y);
            break;
        
        case Graphics.TOP | Graphics.LEFT:
            drawText(text, x, y);
            break;
        
        case Graphics.TOP | Graphics.RIGHT:
            drawText(text, x - getStringWidth(text), y);
            break;
        
        case Graphics.BOTTOM | Graphics.HCENTER:
            drawText(text, x - (getStringWidth(text) >> 1), y - glyphHeight);
            break;
        
        case Graphics.BOTTOM | Graphics.LEFT:
            drawText(text, x, y - glyphHeight);
            break;
        
        case Graphics.BOTTOM | Graphics.RIGHT:
            drawText(text, x - getStringWidth(text), y - glyphHeight);
            break;
        
        default:
            drawText(text, x, y);
            break;
        }
    }

    /**
     * Draws text glyph by glyph; '\uFEFF' characters are skipped and
     * characters missing from the font are drawn as filled blocks.
     *
     * @param text 출력글자렬
     * @param x    X 평면좌표
     * @param y    Y 평면좌표
     */
    private void drawText(String text, int x, int y) {
        char[] chars = text.toCharArray();
        int xOffset = 0;

        // 점자정형점 line 단위
        int[] bitmapLines = new int[wideWidth];

        for (int charIdx = 0; charIdx < chars.length; ++charIdx) {
            if (chars[charIdx] == '\uFEFF') {
                continue;
            }

            // look up the glyph in charMap
            boolean isEmpty = false;
            int charIndex;
            if ((charIndex = charMap.indexOf(chars[charIdx])) != -1) {
                // Copies this glyph's wideWidth rows; rows and columns both count wideWidth
                // because load makes them equal.
                System.arraycopy(bitmapData, charIndex * wideWidth, bitmapLines, 0, wideWidth);
            } else {
                // bitmapLines still holds the previous glyph's rows here, but the empty branch
                // below never reads their bits.
                isEmpty = true;
            }

            // i 는 x % wideWidth + y * wideWidth，
            // y = i / wideWidth，x = i % wideWidth
            for (int i = 0; i < wideWidth * glyphHeight; ++i) {
                int nLine = bitmapLines[i / wideWidth];
                // Column c maps to bit wideWidth-1-c, so the leftmost pixel is the top bit: with
                // width 12, i = 13 is row 1, column 1, mask 0x400.
                boolean isDark = (nLine & 1 << wideWidth - 1 - i % wideWidth) != 0;

                if (isEmpty) {
                    // A character missing from the font sets every pixel of its cell, giving a
                    // solid block; a drawLine with equal endpoints plots one pixel in the current
                    // colour.
                    graphics.drawLine(x + xOffset + i % wideWidth, y + (i / wideWidth), x + xOffset + i % wideWidth, y + (i / wideWidth));
                } else if (isDark) {
                    graphics.drawLine(x + xOffset + i % wideWidth, y + (i / wideWidth), x + xOffset + i % wideWidth, y + (i / wideWidth));
                }
            }

            // This advance matches getStringWidth, since narrowWidth is wideWidth halved, so
            // aligned text lands where it was measured.
            if (chars[charIdx] < 0x7F) {
                xOffset += wideWidth >> 1;
            } else {
                xOffset += wideWidth;
            }
        }
    }

    public final int getCharWidth(char c) {
        return c < 0x7F ? this.narrowWidth : this.wideWidth;
    }

    public final int getGlyphHeight() {
        return glyphHeight;
    }

    public final int getStringWidth(String text) {
        if (text.equals("")) {
            return 0;
        }

        int totalWidth = 0;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] < 0x7F) {
                totalWidth += narrowWidth;
            } else {
                totalWidth += wideWidth;
            }
        }
        return totalWidth;
    }
}
