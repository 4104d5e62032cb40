/**
 * Holds a flat set of mutable game values as package fields: screen size, cursor, timing, score,
 * position, combat stats and a byte grid. The constructor ignores its GameScreen argument and sets
 * nothing.
 */
final class GameState {

    int screenWidth;
    int screenHeight;

    int cursorX, cursorY;

    int frameCount, speed, stage;
    int life;
    boolean paused;

    int score;
    int combo;
    int timer;

    int level;
    int posX, posY, targetX, targetY, angle;
    int hitCount;
    int ammo;
    boolean visible;
    int dirX, dirY;
    int offsetX, offsetY;
    int width, height;
    int tileSize;
    boolean dead;
    int attackPower, defense;
    boolean active;
    int hpMax, hp, mp, mpMax;
    boolean selected;
    int cooldown;
    byte[][] data;

    int id;
    int inGameState;

    GameState(GameScreen game) {}
}
