/*
 * Action that leaves play for the start screen: it may move on to the next level, restarts the
 * menu music, saves below level 7 and resets the game.
 */
import javax.microedition.media.MediaException;

final class ResumeAction implements Action {
    private GameLevel game;

    ResumeAction(GameLevel game) {
        this.game = game;
    }

    public final void execute() {
        // The level goes up and the wave counter returns to zero only when wave 9's final stage
        // has no enemies left.
        if (game.wave == 9 && game.finalWave && GameLevel.enemies.size() == 0) {
            game.level++;
            game.wave = 0;
        }
        try {
            MusicPlayer.stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        GameCanvas.startScreen.activate();
        MusicPlayer.play("/m00");
        if (game.level < 7) {
            game.saveGame();
        }
        game.reset();
    }
}
