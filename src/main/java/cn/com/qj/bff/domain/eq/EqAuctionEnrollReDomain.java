/*
 * Adds dataState to EqAuctionEnrollDomain; the query methods of EqAuctionEnrollServiceRepository
 * bind their replies to this type.
 */
package cn.com.qj.bff.domain.eq;

public class EqAuctionEnrollReDomain extends EqAuctionEnrollDomain {

    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
