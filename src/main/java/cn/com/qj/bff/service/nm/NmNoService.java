/*
 * Asks the platform for the next bill number by posting the four given codes under
 * nm.nbill.createMaxBillNumber, and returns the reply bound as a String.
 */
package cn.com.qj.bff.service.nm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Service;

@Service
public class NmNoService extends SupperFacade {

	/** The next bill number of the tenant's bill type. */
	public String createMaxBillNumber(String nbillCode, String nbillType, String nbillName, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("nm.nbill.createMaxBillNumber");
		// send drops any null argument from the post instead of sending it as an empty value.
		pmap.putParam("nbillCode", nbillCode);
		pmap.putParam("nbillType", nbillType);
		pmap.putParam("nbillName", nbillName);
		pmap.putParam("tenantCode", tenantCode);
		return (String) htmlIBaseService.senReObject(pmap, String.class);
	}
}
