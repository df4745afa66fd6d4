/*
 * An Exception that carries a failure code plus the parsed error body of the back-end;
 * RxUtil.handleException builds it, and getMessage prefers the body's text.
 */
package com.meltavel.sc.basenetworkframe.net.exception;

/**
 * The error a call ends with, as the screens' showError receives it. code says what kind of
 * failure it was (see RxUtil); errorInfo carries the server's own error fields.
 */
public class ApiException extends Exception {
    /** HTTP status of the failed call, or one of RxUtil's codes for failures without one. */
    public int code;
    public ErrorInfo errorInfo = new ErrorInfo();

    /**
     * Leaves code 0 and an empty errorInfo; getMessage then returns null unless errorInfo.error is
     * set.
     */
    public ApiException() {
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * The server's message when there is one, else the cause's.
     */
    @Override
    public String getMessage() {
        // With the cause constructor, super.getMessage() is the cause's toString(), that is, its
        // class name followed by its message.
        return errorInfo.error != null ? errorInfo.error : super.getMessage();
    }

    /**
     * Error body of the back-end: an OAuth style {error, error_description} or the envelope's
     * {code, message, error_message}.
     */
    public static class ErrorInfo {
        public String error;
        public String error_description;
        public String error_message;
        public String message;
        public int code;
    }
}
