/*
 * Holds one goods line of an inquiry as a mutable bean, with no checks in its setters.
 * EqAuctionGoodsServiceRepository binds paged query replies to it, and it is the element type of
 * the goods list in EqAuctionEnrollDomain.
 */
package cn.com.qj.bff.domain.eq;

import java.math.BigDecimal;

/** A goods line of an inquiry. */
public class EqAuctionGoodsDomain {

    private Integer auctionGoodsId;

    private String auctionGoodsCode;

    /**
     * Uses the same field name as EqAuctionEnrollDomain; nothing in this class checks that it
     * matches the code of the inquiry that holds the line.
     */
    private String auctionEnrollCode;

    private String skuCode;

    /**
     * BigDecimal equals also compares scale, so 2.0 and 2.00 are not equal; compare quantities
     * with compareTo, which returns 0 for those two.
     */
    private BigDecimal goodsNum;

    private String goodsWebremark;

    private String goodsSpec1;

    private String memberCcode;

    private String tenantCode;

    public Integer getAuctionGoodsId() {
        return auctionGoodsId;
    }

    public void setAuctionGoodsId(Integer auctionGoodsId) {
        this.auctionGoodsId = auctionGoodsId;
    }

    public String getAuctionGoodsCode() {
        return auctionGoodsCode;
    }

    public void setAuctionGoodsCode(String auctionGoodsCode) {
        this.auctionGoodsCode = auctionGoodsCode;
    }

    public String getAuctionEnrollCode() {
        return auctionEnrollCode;
    }

    public void setAuctionEnrollCode(String auctionEnrollCode) {
        this.auctionEnrollCode = auctionEnrollCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public String getGoodsSpec1() {
        return goodsSpec1;
    }

    public void setGoodsSpec1(String goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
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
