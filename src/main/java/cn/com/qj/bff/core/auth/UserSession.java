/*
 * Holds four String codes of the signed-in user as plain fields with getters and setters; nothing
 * here fills, checks or derives them, and each stays null until its setter runs.
 */
package cn.com.qj.bff.core.auth;

/** The signed-in user. */
public class UserSession {

    private String tenantCode;

    private String userPcode;

    /**
     * Kept as spelled; the getter and setter use the same spelling, so a rename must touch all
     * three.
     */
    private String merberCompname;

    private String userinfoParentCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }
}
