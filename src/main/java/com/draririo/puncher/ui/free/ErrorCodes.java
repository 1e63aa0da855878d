/*
 * Holds four shared ErrorCode instances for the codes 1000, 1002, 1007 and 1008, created once in
 * the static block, plus a factory for any other code.
 */
package com.draririo.puncher.ui.free;

public abstract class ErrorCodes {
    public static final ErrorCode CODE_1000;
    public static final ErrorCode CODE_1002;
    public static final ErrorCode CODE_1007;
    public static final ErrorCode CODE_1008;

    static {
        CODE_1008 = new ErrorCodeImpl(1008);
        CODE_1007 = new ErrorCodeImpl(1007);

        CODE_1000 = new ErrorCodeImpl(1000);

        CODE_1002 = new ErrorCodeImpl(1002);
    }

    /**
     * Builds a new instance on every call, so of(1000) is a different object from CODE_1000.
     */
    public static final ErrorCode of(int code) {
        return new ErrorCodeImpl(code);
    }

    public static final ErrorCode getCode1008() {
        return CODE_1008;
    }

    public static final ErrorCode getCode1007() {
        return CODE_1007;
    }

    public static final ErrorCode getCode1000() {
        return CODE_1000;
    }

    public static final ErrorCode getCode1002() {
        return CODE_1002;
    }

}
