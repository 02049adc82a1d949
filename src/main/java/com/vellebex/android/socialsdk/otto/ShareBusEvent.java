package com.vellebex.android.socialsdk.otto;

/**
 * The result of a share: its type, the id of the shared scene, and on failure the exception.
 */
public class ShareBusEvent {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;
    private final int id;
    private final Exception exception;

    public ShareBusEvent(int type, int id) {
        this(type, id, null);
    }

    public ShareBusEvent(int type, int id, Exception exception) {
        this.type = type;
        this.id = id;
        this.exception = exception;
    }

    public int getType() { return type; }
    public int getId() { return id; }
    public Exception getException() { return exception; }
}
