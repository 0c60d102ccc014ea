final class DialogCancelAction
  implements Action
{
  DialogCancelAction(GameScreen owner)
  {
  }

  public final void execute()
  {
    Dialog.hide();
  }
}
