/*
 * Stand-in for the maker's DMC push message (obfuscated package, no registry serves it): one
 * message of a DMC type as the push hub hands it to a handler, its JSON body already parsed into
 * the handler's own type (null when the body was missing or did not parse).
 */
package ch;

public class DmcMsg<T> {
    public final int msgType;
    public final T msgBody;

    public DmcMsg(int msgType, T msgBody) {
        this.msgType = msgType;
        this.msgBody = msgBody;
    }
}
