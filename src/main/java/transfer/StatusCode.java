package transfer;

/**
 * The order of constants fixes their ordinal values, so reordering changes any ordinal-based
 * comparison or storage.
 */
public enum StatusCode {
    // when the client just connected
    Connected,
    // when the client is running properly
    Running,
    // when the client is in the process of recording
    Recording,
    // when the client is unable to be called
    Busy,
    // when the client is not connected to middleware
    Error,
    // when the client is about to shut down
    Termination,
    // when the client that it asked for is not available
    NotAvailable

}
