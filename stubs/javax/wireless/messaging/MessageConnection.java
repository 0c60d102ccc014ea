/*
 * Stand-in for the phone's messaging API (WMA, JSR 120), which no registry serves: only the
 * members the game calls. The SMS gateway (billing) is not rebuilt: see Message.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
