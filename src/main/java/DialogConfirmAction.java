final class DialogConfirmAction
  implements Action
{
  DialogConfirmAction(GameScreen owner)
  {
  }

  public final void execute()
  {
    Dialog.hide();
    GameCanvas.resultScreen.activate();
  }
}
