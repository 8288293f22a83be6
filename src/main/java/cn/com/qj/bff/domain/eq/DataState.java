package cn.com.qj.bff.domain.eq;

/** States of an inquiry that may no longer move. */
public enum DataState {

    DATASTATE_MINUS_TWO(-2),
    DATASTATE_MINUS_ONE(-1);

    /**
     * Boxed to match dataState fields; compare with equals rather than ==.
     */
    private final Integer code;

    DataState(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
