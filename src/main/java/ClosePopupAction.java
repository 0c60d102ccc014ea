/**
 * Action that only hides the current Dialog; the task passed to the constructor is not kept.
 */
final class ClosePopupAction implements Action {
    ClosePopupAction(SendExtraLivesTask task) {}

    public final void execute() {
        Dialog.hide();
    }
}
