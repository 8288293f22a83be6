/*
 * Carries only userinfoQuality; UserService.getUserInfoByUserinfoCode binds the platform reply to
 * this type.
 */
package cn.com.qj.bff.domain.um;

/** A user info. */
public class UmUserinfoReDomainBean {

    private String userinfoQuality;

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }
}
