package cn.com.qj.bff.domain.eq;

/** Whether an inquiry is handed on to its seller. */
public enum TransferState {

    NOT_TRANSFERRED(0),
    TRANSFERRED(1),
    WAITING_TRANSFERRED(2);

    /**
     * Boxed to match transferState; compare with equals rather than ==.
     */
    private final Integer code;

    TransferState(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
