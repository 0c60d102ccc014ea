/**
 * Action that only hides the current Dialog; its GameLevel argument is not kept.
 */
final class NoticeAction implements Action {
    NoticeAction(GameLevel ref) {}

    public final void execute() {
        Dialog.hide();
    }
}
