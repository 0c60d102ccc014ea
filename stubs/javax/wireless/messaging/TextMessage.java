/*
 * Stand-in for the phone's messaging API (WMA, JSR 120), which no registry serves: only the
 * members the game calls. The SMS gateway (billing) is not rebuilt: see Message.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message
{
    void setPayloadText(String text);
}
