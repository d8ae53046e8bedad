package nd.sdp.android.im.sdk.im.message;

/** Stand-in (IM SDK, part of the IM component that is not in this app): a chat message. */
public interface ISDPMessage {
    String getSender();

    String getContent();
}
