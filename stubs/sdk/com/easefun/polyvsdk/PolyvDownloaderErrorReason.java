// Stand-in for Polyv's PolyvDownloaderErrorReason (com.easefun.polyvsdk), which no registry serves:
// why a download failed, as handed to IPolyvDownloaderProgressListener.onDownloadFail.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        /** The server answered with an HTTP error status. */
        HTTP_ERROR,
        /** The connection failed or broke off. */
        NETWORK_ERROR,
        /** The download folder could not be created or written. */
        WRITE_ERROR
    }

    private final ErrorType type;
    private final String message;

    public PolyvDownloaderErrorReason(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
