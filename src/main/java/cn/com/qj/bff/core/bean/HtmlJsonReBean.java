/*
 * Carries the outcome of a platform call, either success with dataObj or failure with errorCode
 * and msg, chosen by which constructor is used. sendMesReBean binds each write reply into this
 * type.
 */
package cn.com.qj.bff.core.bean;

/** The answer of a call: a success carrying its data, or an error with its code and message. */
public class HtmlJsonReBean {

    private boolean success;

    private String errorCode;

    private String msg;

    private Object dataObj;

    /**
     * Leaves success false and every field null, so an object built here reads as a failure until
     * setSuccess(true) is called.
     */
    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    /**
     * Sets success true but leaves errorCode and msg null; dataObj may itself be null.
     */
    public HtmlJsonReBean(Object dataObj) {
        this.success = true;
        this.dataObj = dataObj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
