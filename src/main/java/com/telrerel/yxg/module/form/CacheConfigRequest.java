/*
 * Request object prefilled with fixed mf, sf and req_id values and an empty body.
 */
package com.telrerel.yxg.module.form;

public class CacheConfigRequest {
    public int mf = 112;
    public int sf = 2;
    public String req_id = "xxx";
    public BodyBean body = new BodyBean();
    public class BodyBean {}
}
