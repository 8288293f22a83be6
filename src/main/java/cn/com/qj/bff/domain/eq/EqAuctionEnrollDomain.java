/*
 * Holds one inquiry's header fields and its goods lines as a mutable bean.
 * EqAuctionEnrollServiceRepository turns it, or a list of it, into JSON when saving or updating,
 * and EqAuctionEnrollReDomain extends it for query replies. Every field starts null, and the
 * setters store values without checks.
 */
package cn.com.qj.bff.domain.eq;

import java.util.Date;
import java.util.List;

/** An inquiry (询价单) with its goods. */
public class EqAuctionEnrollDomain {

    private Integer auctionEnrollId;

    private String auctionEnrollCode;

    /**
     * Both dates are java.util.Date, which is mutable; the getter hands back the stored instance,
     * so calling setTime on it changes this inquiry too.
     */
    private Date auctionEdate;

    private Date auctionAudit;

    private String tenantCode;

    private String memberBcode;

    private String memberBname;

    private String memberCode;

    private String parentCode;

    private String auctionEnrollType;

    private String channelCode;

    /**
     * Integer rather than int, so it can be null; callers that unbox it must check for null first.
     */
    private Integer transferState;

    /**
     * Goods lines of this inquiry; the field can be null or an empty list, since nothing here
     * creates the list.
     */
    private List<EqAuctionGoodsDomain> eqAuctionGoodsDomainList;

    public Integer getAuctionEnrollId() {
        return auctionEnrollId;
    }

    public void setAuctionEnrollId(Integer auctionEnrollId) {
        this.auctionEnrollId = auctionEnrollId;
    }

    public String getAuctionEnrollCode() {
        return auctionEnrollCode;
    }

    public void setAuctionEnrollCode(String auctionEnrollCode) {
        this.auctionEnrollCode = auctionEnrollCode;
    }

    public Date getAuctionEdate() {
        return auctionEdate;
    }

    public void setAuctionEdate(Date auctionEdate) {
        this.auctionEdate = auctionEdate;
    }

    public Date getAuctionAudit() {
        return auctionAudit;
    }

    public void setAuctionAudit(Date auctionAudit) {
        this.auctionAudit = auctionAudit;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getAuctionEnrollType() {
        return auctionEnrollType;
    }

    public void setAuctionEnrollType(String auctionEnrollType) {
        this.auctionEnrollType = auctionEnrollType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getTransferState() {
        return transferState;
    }

    public void setTransferState(Integer transferState) {
        this.transferState = transferState;
    }

    public List<EqAuctionGoodsDomain> getEqAuctionGoodsDomainList() {
        return eqAuctionGoodsDomainList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here and in
     * any JSON built from this object afterwards.
     */
    public void setEqAuctionGoodsDomainList(List<EqAuctionGoodsDomain> eqAuctionGoodsDomainList) {
        this.eqAuctionGoodsDomainList = eqAuctionGoodsDomainList;
    }
}
