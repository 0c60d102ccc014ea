/**
 * Action that only closes the dialog; the owner argument is ignored.
 */
final class DialogCancelAction
  implements Action
{
  DialogCancelAction(SendExtraLivesTask owner)
  {
  }

  public final void execute()
  {
    Dialog.hide();
  }
}
