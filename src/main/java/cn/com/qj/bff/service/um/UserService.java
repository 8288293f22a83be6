/*
 * Looks up a user info by its code and tenant through um.user.getUserinfoByCode, and returns the
 * reply bound to UmUserinfoReDomainBean.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import org.springframework.stereotype.Service;

@Service
public class UserService extends SupperFacade {

	public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserinfoByCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		// senReObject is typed Object, so the cast narrows it; a missing reply gives null here.
		return (UmUserinfoReDomainBean) htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}
}
