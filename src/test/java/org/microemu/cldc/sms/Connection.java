/*
 * A test's SMS gateway for MicroEmulator's "sms" protocol: unpaid (no such protocol) unless a test
 * sets it to paid, then it takes the message.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection
{
    public static boolean paid;
    public static String sentTo;
    public static String sentText;

    private String address;
    private String text;

    /**
     * Returning this makes one instance both the protocol handler and the open connection. Because
     * paid is static, once a test sets it, every later open in the same JVM succeeds until it is
     * reset.
     */
    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException
    {
        if (!paid)
        {
            throw new ConnectionNotFoundException(name);
        }
        return this;
    }

    public Message newMessage(String type)
    {
        // The message writes straight into this connection's fields, so only the most recent
        // address and text reach send.
        return new TextMessage()
        {
            public void setAddress(String value)
            {
                address = value;
            }

            public void setPayloadText(String value)
            {
                text = value;
            }
        };
    }

    /**
     * Copying into static fields lets a test read the destination and body after the game has
     * closed the connection.
     */
    public void send(Message message)
    {
        sentTo = address;
        sentText = text;
    }

    public void close()
    {
    }
}
