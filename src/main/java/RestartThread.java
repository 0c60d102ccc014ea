/**
 * Thread that resets the static GameLevel player and then saves the game, in that order.
 */
final class RestartThread extends Thread {
    private GameLevel game;

    RestartThread(GameLevel game) {
        this.game = game;
    }

    public final void run() {
        GameLevel.player.reset();
        game.saveGame();
    }
}
