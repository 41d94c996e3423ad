/*
 * Carries an operation's outcome as a code, a message and an optional payload. Only the static
 * builders create it, and each one fixes its code: 0 means success, and 1 to 3 mark a null input,
 * a missing file or a failed unzip.
 */
package com.galvolix.sdk.others;

public class ResponseModel<T> {
    private static final int CODE_OK = 0;
    private static final int CODE_NULL_OBJECT = 1;
    private static final int CODE_NOT_FILE = 2;
    private static final int CODE_UNZIP_ERROR = 3;

    private int code;
    private String msg;
    private T data;

    private ResponseModel(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResponseModel<T> buildOk(T data) {
        return new ResponseModel<>(CODE_OK, "success", data);
    }

    public static <T> ResponseModel<T> buildNullObjectError(String name) {
        return new ResponseModel<>(CODE_NULL_OBJECT, name + " is null or empty", null);
    }

    public static <T> ResponseModel<T> buildNotFileError(String msg) {
        return new ResponseModel<>(CODE_NOT_FILE, msg, null);
    }

    public static <T> ResponseModel<T> buildUnZipError(Exception e) {
        // A null exception message prints as "unzip error: null".
        return new ResponseModel<>(CODE_UNZIP_ERROR, "unzip error: " + e.getMessage(), null);
    }

    public boolean isSucceed() {
        return code == CODE_OK;
    }

    public String getMsg() {
        return msg;
    }
}
