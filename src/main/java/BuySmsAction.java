/**
 * Action that passes a fixed message text and SMS address to GameLevel.sendRequest when executed.
 */
final class BuySmsAction implements Action {
    BuySmsAction(GameLevel ref) {}

    public final void execute() {
        String content = "GO BUY BANVIT";
        String number = "sms://6755";
        GameLevel.sendRequest(content, number);
    }
}
