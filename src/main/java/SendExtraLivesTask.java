/*
 * Runnable that sends one text message to the stored address and, on success, sets the lives to 15
 * and saves them. A waiting dialog shows first. A success dialog replaces it if every step
 * completes, and a failure dialog replaces it if any step throws.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SendExtraLivesTask implements Runnable {
    private final String address;   // SMS destination address
    private final String payload;

    SendExtraLivesTask(String address, String payload) {
        this.address = address;
        this.payload = payload;
    }

    public final void run() {
        try {
            Dialog.show("Vui lòng chờ", null, null, new ClosePopupAction(this), 0);
            // The same address string both opens the connection and addresses the message, so it
            // must be a URL that Connector accepts.
            MessageConnection conn = (MessageConnection) Connector.open(this.address);
            TextMessage message = (TextMessage) conn.newMessage("text");
            message.setAddress(this.address);
            message.setPayloadText(this.payload);
            // The inner finally closes the connection whether or not send throws, and a send error
            // still reaches the failure dialog.
            try {
                conn.send(message);
            } finally {
                conn.close();
            }

            // Lives are set to 15, not added to, and are saved only after send returns.
            Player2.lives = 15;
            GameLevel.saveValue("mang", Player2.lives);

            Dialog.show("Chúc mừng bạn đã có thêm 15 mạng để tiếp tục chơi",
                    null, null,
                    new DialogCancelAction(this), 0);
        } catch (Exception e) {
            Dialog.show("Tin nhắn gửi không thành công", null, null,
                    new DialogConfirmAction(this), 0);
        }
    }
}
