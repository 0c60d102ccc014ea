/**
 * Action that closes the dialog, then activates the result screen; owner is ignored.
 */
final class DialogConfirmAction
  implements Action
{
  DialogConfirmAction(SendExtraLivesTask owner)
  {
  }

  public final void execute()
  {
    Dialog.hide();
    GameCanvas.resultScreen.activate();
  }
}
