/*
 * Holds a member price group as a mutable bean: header codes, a version number, three pairs of
 * price and mprice amounts, a start and end date, and nested condition and tier objects. It keeps
 * one MpMpriceConfDomain on its own, plus lists of goods conditions, member conditions and
 * quantity tiers; nothing here keeps the single one in the list or checks the lists against each
 * other. Every field starts null, and the setters store what they get without checks or copies.
 * MpMpriceReDomain extends it without additions.
 */
package cn.com.qj.bff.domain.mpr;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/** A member price group (价格组). */
public class MpMpriceDomain {

    private String mpriceCode;

    private String tenantCode;

    private String channelCode;

    private String mpricePro;

    private String mpriceSync;

    /**
     * Integer rather than int, so an unset version is null and must be checked before unboxing.
     */
    private Integer mpriceVer;

    private String mpriceType;

    private String mpriceOpcode;

    private String mpriceOpcode1;

    /**
     * The price fields come in pairs, price with mprice, in plain, Old and def forms; each is set
     * on its own, and none is derived from another here.
     */
    private BigDecimal mpricePrice;

    private BigDecimal mpriceMprice;

    private BigDecimal mpricePriceOld;

    private BigDecimal mpriceMpriceOld;

    private BigDecimal mpricePricedef;

    private BigDecimal mpriceMpricedef;

    /**
     * Dates are mutable java.util.Date objects returned as stored, so changing one through its
     * getter changes this group; nothing here checks that mpriceSydate comes before mpriceEydate.
     */
    private Date mpriceSydate;

    private Date mpriceEydate;

    /**
     * A single condition held apart from mpMpriceConfDomainList; the two are separate references,
     * and setting one does not change the other.
     */
    private MpMpriceConfDomain mpMpriceConfDomain;

    /**
     * The lists are stored and returned as the same objects, with no copying, so a caller that
     * adds to a returned list changes this group; each list may be null or empty.
     */
    private List<MpMpriceConfDomain> mpMpriceConfDomainList;

    private List<MpMpriceMemDomain> mpMpriceMemDomainList;

    private List<MpMpriceStairDomain> mpMpriceStairDomainList;

    public String getMpriceCode() {
        return mpriceCode;
    }

    public void setMpriceCode(String mpriceCode) {
        this.mpriceCode = mpriceCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMpricePro() {
        return mpricePro;
    }

    public void setMpricePro(String mpricePro) {
        this.mpricePro = mpricePro;
    }

    public String getMpriceSync() {
        return mpriceSync;
    }

    public void setMpriceSync(String mpriceSync) {
        this.mpriceSync = mpriceSync;
    }

    public Integer getMpriceVer() {
        return mpriceVer;
    }

    public void setMpriceVer(Integer mpriceVer) {
        this.mpriceVer = mpriceVer;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    public String getMpriceOpcode() {
        return mpriceOpcode;
    }

    public void setMpriceOpcode(String mpriceOpcode) {
        this.mpriceOpcode = mpriceOpcode;
    }

    public String getMpriceOpcode1() {
        return mpriceOpcode1;
    }

    public void setMpriceOpcode1(String mpriceOpcode1) {
        this.mpriceOpcode1 = mpriceOpcode1;
    }

    public BigDecimal getMpricePrice() {
        return mpricePrice;
    }

    public void setMpricePrice(BigDecimal mpricePrice) {
        this.mpricePrice = mpricePrice;
    }

    public BigDecimal getMpriceMprice() {
        return mpriceMprice;
    }

    public void setMpriceMprice(BigDecimal mpriceMprice) {
        this.mpriceMprice = mpriceMprice;
    }

    public BigDecimal getMpricePriceOld() {
        return mpricePriceOld;
    }

    public void setMpricePriceOld(BigDecimal mpricePriceOld) {
        this.mpricePriceOld = mpricePriceOld;
    }

    public BigDecimal getMpriceMpriceOld() {
        return mpriceMpriceOld;
    }

    public void setMpriceMpriceOld(BigDecimal mpriceMpriceOld) {
        this.mpriceMpriceOld = mpriceMpriceOld;
    }

    public BigDecimal getMpricePricedef() {
        return mpricePricedef;
    }

    public void setMpricePricedef(BigDecimal mpricePricedef) {
        this.mpricePricedef = mpricePricedef;
    }

    public BigDecimal getMpriceMpricedef() {
        return mpriceMpricedef;
    }

    public void setMpriceMpricedef(BigDecimal mpriceMpricedef) {
        this.mpriceMpricedef = mpriceMpricedef;
    }

    public Date getMpriceSydate() {
        return mpriceSydate;
    }

    public void setMpriceSydate(Date mpriceSydate) {
        this.mpriceSydate = mpriceSydate;
    }

    public Date getMpriceEydate() {
        return mpriceEydate;
    }

    public void setMpriceEydate(Date mpriceEydate) {
        this.mpriceEydate = mpriceEydate;
    }

    public MpMpriceConfDomain getMpMpriceConfDomain() {
        return mpMpriceConfDomain;
    }

    public void setMpMpriceConfDomain(MpMpriceConfDomain mpMpriceConfDomain) {
        this.mpMpriceConfDomain = mpMpriceConfDomain;
    }

    public List<MpMpriceConfDomain> getMpMpriceConfDomainList() {
        return mpMpriceConfDomainList;
    }

    public void setMpMpriceConfDomainList(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
        this.mpMpriceConfDomainList = mpMpriceConfDomainList;
    }

    public List<MpMpriceMemDomain> getMpMpriceMemDomainList() {
        return mpMpriceMemDomainList;
    }

    public void setMpMpriceMemDomainList(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
        this.mpMpriceMemDomainList = mpMpriceMemDomainList;
    }

    public List<MpMpriceStairDomain> getMpMpriceStairDomainList() {
        return mpMpriceStairDomainList;
    }

    public void setMpMpriceStairDomainList(List<MpMpriceStairDomain> mpMpriceStairDomainList) {
        this.mpMpriceStairDomainList = mpMpriceStairDomainList;
    }
}
