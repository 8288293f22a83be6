/*
 * Holds a SKU's code, name, memberCcode and tenant code as plain Strings;
 * RsSkuService.getSkuByCode binds the platform reply to this type.
 */
package cn.com.qj.bff.domain.rs;

/** A SKU. */
public class RsSkuReDomain {

    private String skuCode;

    private String skuName;

    /**
     * Has the same name as the field on EqAuctionGoodsDomain; nothing in this class links the two.
     */
    private String memberCcode;

    private String tenantCode;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
