package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/** Stand-in (IM chat-room SDK, part of the IM component that is not in this app): the chat-room types. */
public enum ChatRoomType {
    ANONYMOUS(1);

    private final int value;

    ChatRoomType(int value) {
        this.value = value;
    }

    /** The type of that value, or null. */
    public static ChatRoomType getType(int value) {
        for (ChatRoomType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
