import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas: draws into an offscreen image and runs about ten frames a second.
 */
public final class GameScreen extends BaseCanvas implements Runnable {
	// Colour phases that Level reads: blinkPhase picks a pair member (0 or 1), pulsePhase steps a group (0 to 6)
	int blinkPhase, pulsePhase;
	// Sound volume 0 to 5, 0 is silent
	int volume = 5;
	// Frames since the last sound
	int framesSinceSound;

	Image image;
	Level level;
	SoundPlayer sound;
	GameState gameState;
	RankNetworkThread rank;

	public GameScreen(JMM3 app) {
		image = Image.createImage(getWidth(), getHeight());
		BaseCanvas.init(app, this, image.getGraphics());
		level = new Level(this);
		sound = new SoundPlayer(this);
		gameState = new GameState(this);
		sound.playSound(26);
		requestRank(1);
		new Thread(this).start();
	}

	// One RankNetworkThread a request: 0 registers the score and lists, 1 lists
	void requestRank(int type) {
		rank = new RankNetworkThread("", 0);
		rank.requestType = type;
		rank.score = gameState.score;
		rank.start();
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_POUND) {
			requestRank(0);
		}
	}

	public void run() {
		while (true) {
			blinkPhase ^= 1;
			pulsePhase = (pulsePhase + 1) % 7;
			++framesSinceSound;
			repaint();
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		Graphics mg = GraphicsUtil.graphics;
		int w = GraphicsUtil.screenWidth;
		mg.setColor(level.getColor(3));
		mg.fillRect(0, 0, w, GraphicsUtil.screenHeight);
		// yellow and white, by turns
		mg.setColor(level.getColor(144));
		TextUtil.instance.drawAligned(textStrings[33], w >> 1, 4, Graphics.TOP | Graphics.HCENTER);
		mg.setColor(level.getColor(0));
		if (rank.state == 2 || rank.state == 4) {
			// connecting, or the connection error
			TextUtil.instance.drawAligned(textStrings[rank.state == 2 ? 50 : 65], w >> 1, GraphicsUtil.screenHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		} else if (rank.state == 7) {
			// the own rank, then places 1 to 5
			drawRankRow(rank.rank, rank.resultFields[5], rank.resultScore, 20);
			for (int i = 0; i < 5; i++) {
				drawRankRow(i + 1, rank.resultFields[i], rank.resultValues[i], 40 + i * 14);
			}
		}
		TextUtil.instance.drawAligned(textStrings[32], w >> 1, GraphicsUtil.screenHeight - 4, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	private void drawRankRow(int place, String name, int score, int y) {
		TextUtil.instance.drawAligned(String.valueOf(place), 4, y, Graphics.TOP | Graphics.LEFT);
		TextUtil.instance.drawAligned(name, 28, y, Graphics.TOP | Graphics.LEFT);
		TextUtil.instance.drawAligned(String.valueOf(score), GraphicsUtil.screenWidth - 4, y, Graphics.TOP | Graphics.RIGHT);
	}
}
