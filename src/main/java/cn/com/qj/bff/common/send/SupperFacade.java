/*
 * Base class for the platform-calling services: each subclass gets a logger named after its own
 * runtime class and the injected HtmlIBaseService.
 */
package cn.com.qj.bff.common.send;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class SupperFacade {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
