/*
 * Declares no methods; it only inherits the logger and htmlIBaseService from SupperFacade.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Service;

@Service
public class RsSkuOneService extends SupperFacade {
}
