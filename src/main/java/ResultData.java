/**
 * Bundles four package int fields; the constructor ignores its GameScreen argument.
 */
final class ResultData {

    int rankValue;

    int scoreValue;

    int pointValue;

    int slotValue;

    ResultData(GameScreen game) {}
}
