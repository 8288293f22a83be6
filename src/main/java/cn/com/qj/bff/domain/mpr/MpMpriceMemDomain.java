/*
 * Holds one member condition of a price group as four free Strings (code, type, term, value) with
 * plain getters and setters; MpMpriceDomain keeps these in mpMpriceMemDomainList, and
 * MpMpriceMemReDomain extends it without additions.
 */
package cn.com.qj.bff.domain.mpr;

/** A member condition of a price group. */
public class MpMpriceMemDomain {

    private String mpriceMemCode;

    /**
     * None of the strings is checked here, so null or empty values pass through as given.
     */
    private String mpriceMemType;

    private String mpriceMemTerm;

    private String mpriceMemValue;

    public String getMpriceMemCode() {
        return mpriceMemCode;
    }

    public void setMpriceMemCode(String mpriceMemCode) {
        this.mpriceMemCode = mpriceMemCode;
    }

    public String getMpriceMemType() {
        return mpriceMemType;
    }

    public void setMpriceMemType(String mpriceMemType) {
        this.mpriceMemType = mpriceMemType;
    }

    public String getMpriceMemTerm() {
        return mpriceMemTerm;
    }

    public void setMpriceMemTerm(String mpriceMemTerm) {
        this.mpriceMemTerm = mpriceMemTerm;
    }

    public String getMpriceMemValue() {
        return mpriceMemValue;
    }

    public void setMpriceMemValue(String mpriceMemValue) {
        this.mpriceMemValue = mpriceMemValue;
    }
}
