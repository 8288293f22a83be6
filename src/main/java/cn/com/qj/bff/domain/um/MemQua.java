package cn.com.qj.bff.domain.um;

/** Member qualities (userinfoQuality) of a seller. */
public enum MemQua {

    MERCHANT("merchant"),
    SUPPLIER("supplier");

    /**
     * Lowercase text; match it against a user's userinfoQuality with equals.
     */
    private final String code;

    MemQua(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
