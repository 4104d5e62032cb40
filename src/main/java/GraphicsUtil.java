import javax.microedition.lcdui.Graphics;

/**
 * Holds the drawing Graphics and the screen size, and sets up the bitmap font.
 */
public final class GraphicsUtil {
	static Graphics graphics;
	static int screenWidth, screenHeight;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	// Creates TextUtil.instance drawing into the stored Graphics, with the font /font.mcd
	public static void initialize() {
		TextUtil.instance = new TextUtil();
		TextUtil.instance.graphics = graphics;
		try {
			TextUtil.instance.load("font");
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}
}
