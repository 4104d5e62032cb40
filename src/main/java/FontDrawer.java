/*
 * Draws text with a bitmap font loaded from a resource. loadFont fills charset, where a char's
 * position is its glyph index, and glyphData, one int per pixel row. drawAligned turns the anchor
 * into a top-left point, and drawText plots each set bit as a one-pixel line on graphics, which
 * must be assigned first. Until loadFont runs, charset is empty, so every char draws as a filled
 * 12 by 12 block.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * mcdフォントファイルの描画クラス
 */
public final class FontDrawer {
	
    public static FontDrawer instance;
    /**グラフィクス変数。*/
    public Graphics graphics;
	/**字符库 */
	private String charset;
	/**全角文字幅 */
	private int wideCharWidth;
	/**半角文字幅 */
	private int narrowCharWidth;
	/**文字高 */
	private int charHeight;
	/**グリフのビットデータ(1行1要素)*/
	private int[] glyphData;
	/**1行のビット数*/
	private int bitsPerRow;
	
	public FontDrawer(){
		charset = "";
		wideCharWidth = 12;
		narrowCharWidth = 6;
		charHeight = 12;
	}
	/**
	 * 载入字体
	 * @param name フォント名
	 * @throws IOException 
	 */
	public final void loadFont(final String name) throws IOException{
		// If the resource is missing, getResourceAsStream returns null and the first read throws
		// NullPointerException. The file is big-endian: a 4-byte char count, one size byte, two
		// bytes per char, then the glyph rows.
		final InputStream in = getClass().getResourceAsStream("/" + name + ".mcd");
		int i;
		final int charCount = (in.read() << 24) | (in.read() << 16) | (in.read() << 8) | (in.read());
		// Glyphs are square: the size byte sets both width and height, and half-width chars get
		// half of it; 16 gives 16, 16 and 8.
		bitsPerRow = in.read();
		wideCharWidth = bitsPerRow;
		charHeight = bitsPerRow;
		narrowCharWidth = bitsPerRow >> 1;
		for (int j = 0; j < charCount; j++) {
			final int a = in.read();
			final int b = in.read();
			charset += (char) (a << 8 | b);
		}
		// Rows take 2 bytes up to 16 bits, 3 up to 24 and 4 up to 32; a size above 32 reads
		// nothing and leaves the rows zero.
		glyphData = new int[charCount * bitsPerRow];
		for (i = 0; i < glyphData.length; i++) {
			if(bitsPerRow <= 16){
				final int a = in.read();
				final int b = in.read();
				glyphData[i] = (a << 8) | b;
			}
			else if(bitsPerRow > 16 && bitsPerRow <= 24){
				final int a = in.read();
				final int b = in.read();
				final int c = in.read();						
				glyphData[i] = (a << 16) | (b << 8) | c;					
			}
			else if(bitsPerRow > 24 && bitsPerRow <= 32){
				final int a = in.read();
				final int b = in.read();
				final int c = in.read();
				final int d = in.read();	
				glyphData[i] = (a << 24) | (b << 16) | (c << 8) | d;
			}
		}
		in.close();
	}
	/**
	 * 全角文字の幅を取得する
	 * @param c 文字(未使用)
	 * @return 全角文字幅
	 */
	public final int getWideCharWidth(final char c) {
		return wideCharWidth;
	}
	/**
	 * 文字の高さを取得する
	 * @return 高さ
	 */
	public final int getHeight() {
		return charHeight;
	}
	/**
	 * 指定された文字列の幅を取得する
	 * @param s -
	 * @return 幅
	 */
	public final int getStringWidth(final String s) {
		if (s.equals(""))
			return 0;
		final char[] chars = s.toCharArray();
		int texWidth = 0;
		for (int i = 0; i < chars.length; i++) {
			// With a 12-pixel font, "A中" measures 6 + 12 = 18; code 127 and above counts at full
			// width.
			if (chars[i] < 127)
				texWidth += narrowCharWidth;
			else
				texWidth += wideCharWidth;
		}
		return texWidth;
	}
	/**
	 * 指定された文字列を描画する
	 * @param s -
	 * @param x -
	 * @param y -
	 * @param anchor -
	 */
	public final void drawAligned(final String s, final int x, final int y, final int anchor) {
		// BASELINE and any other anchor fall to top-left.
		switch (anchor) {
		// Horizontal anchors subtract all or half of the string width, vertical ones all or half
		// of charHeight; "AB" with HCENTER at x 100 in a 12-pixel font starts at 100 - 6 = 94.
		case Graphics.TOP | Graphics.HCENTER:
			drawText(s, x-(getStringWidth(s)>>1), y);
			break;
			
		case Graphics.TOP | Graphics.LEFT:
			drawText(s, x, y);
			break;
			
		case Graphics.TOP | Graphics.RIGHT:
			drawText(s, x-getStringWidth(s), y);
			break;
			
		case Graphics.HCENTER | Graphics.VCENTER:
			drawText(s, x-(getStringWidth(s)>>1), y-(charHeight>>1));
			break;
		
		case Graphics.VCENTER | Graphics.LEFT:
			drawText(s, x,y-(charHeight>>1));
			break;
		
		case Graphics.VCENTER | Graphics.RIGHT:
			drawText(s, x-getStringWidth(s),y-(charHeight>>1));
			break;
		case Graphics.BOTTOM | Graphics.HCENTER:
			drawText(s, x-(getStringWidth(s)>>1), y-charHeight);
			break;
		
		case Graphics.BOTTOM | Graphics.LEFT:
			drawText(s, x,y-charHeight);
			break;
		
		case Graphics.BOTTOM | Graphics.RIGHT:
			drawText(s, x-getStringWidth(s),y-charHeight);
			break;
			
		default:// TOP | LEFT
			drawText(s, x, y);
			break;
		}
	}
	
	private void drawText(final String textStr, final int posX, final int posY) {   
		int offset = 0;
		final char[] chars = textStr.toCharArray();
		int i;
		int h;
		// One slot per glyph row; glyph h starts at h * wideCharWidth in glyphData, which relies
		// on the width equalling the row count, as loadFont sets it.
		final int [] dest = new int[wideCharWidth];
		for (i = 0; i < chars.length; i++) {
			// 字符库にない文字は塗りつぶした四角で描く
			boolean notFound = true;
			if ((h = charset.indexOf(chars[i])) != -1) {
				System.arraycopy(glyphData, h * wideCharWidth, dest, 0, wideCharWidth);
				notFound = false;
			}
			for (int j = 0; j < wideCharWidth * charHeight; j++) {
				// Bit w-1 holds column 0, because the shift binds looser than the minus; in a
				// 12-pixel font column 0 tests 0x800 and column 11 tests 1.
				final int t = 1 << (wideCharWidth-1) - (j % wideCharWidth);
				final int jyou = dest[j / wideCharWidth] & t; 
				if (notFound) {
					graphics.drawLine(posX + offset + (j % wideCharWidth), posY + (j / wideCharWidth),
							posX + offset + (j % wideCharWidth), posY + (j / wideCharWidth));
				} else if (jyou != 0) {
					graphics.drawLine(posX + offset + (j % wideCharWidth), posY + (j / wideCharWidth),
							posX + offset + (j % wideCharWidth), posY + (j / wideCharWidth));
				}
			}
			// The advance is half of wideCharWidth, which matches getStringWidth because the
			// constructor and loadFont both set narrowCharWidth to half the wide width.
			if (chars[i] < 127)
				offset += (wideCharWidth >> 1);
			else
				offset += wideCharWidth;
		}
	}
}
