/*
 * Stand-in for the phone's messaging API (WMA, JSR 120), which no registry serves: only the
 * members the game calls. The SMS gateway (billing) is not rebuilt: MicroEmulator has no "sms"
 * protocol, so Connector.open("sms://...") fails and the purchase answers unpaid.
 */
package javax.wireless.messaging;

public interface Message
{
    void setAddress(String address);
}
